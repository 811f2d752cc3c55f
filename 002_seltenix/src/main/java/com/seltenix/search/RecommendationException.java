package com.seltenix.search;

/**
 * A recommendation request or one of its entities, features or settings is invalid.
 */
public class RecommendationException extends Exception
{
  /**
   * Checked, so callers must catch or declare every invalid request.
   */
  public RecommendationException(String msg)
  {
    super(msg);
  }
}
