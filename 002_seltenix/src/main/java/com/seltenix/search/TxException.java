package com.seltenix.search;

/**
 * A transaction for the recommendation engine, or one of its subtransactions, is invalid.
 */
public class TxException extends RecommendationException
{
  /**
   * Catching RecommendationException also catches this, because it is a subclass.
   */
  public TxException(String msg)
  {
    super(msg);
  }
}
