/*
 * Declares what a search result set offers: hit and processed counts, fetching documents in
 * batches starting from a cookie position, and settings for field highlighting, the highlight
 * query and summary passage limits.
 */
package com.seltenix.search;

import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.Query;

import java.io.IOException;

/**
 * <p>Description: This interface defines access to the results of a search.</p>
 */

public interface VResultSet {

  public abstract long getNumHits();
  public abstract long getNumProcessed();
  public abstract int getNumFetched();
  public abstract void highlightField(
      String fieldName,
      Highlighter highlighter);
  public abstract AbstractDocument[] fetch(
      long cookie,
      long numWanted
      ) throws IOException, SearchException;
  public abstract void setHighlightQuery(Query query);
  public abstract void setSummaryMaxPassageBytes(int maxBytes);
  public abstract void setSummaryMaxPassageCount(int maxPassages);

}
