package com.seltenix.admin.das.xml;

/**
 * This defines constants for use as arguments or values in
 * classes that represent relevance engine information.
 * <p>
 *
 */
public interface REConstants {
  // Relevance Engine Index Type Action Values
  static final short REIndexTypeRelevanceAction_Update         = 0;
  /**
   * Action codes are shorts with fixed values. The source type shares 0 with the Update action, so
   * the two kinds of code are told apart only by context.
   */
  static final short REIndexTypeRelevanceAction_Recommendation = 1;

  // Relevance Engine Index Source Types
  static final short REIndexSource_Collection = 0;
}
