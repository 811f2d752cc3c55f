package com.seltenix.search;

import com.seltenix.services.k2.xmit.K2KeyWord;

/**
 * The suggestions for one keyword of the user's query, each with its weight.
 */
public class VSuggestKeyword
{
  private K2KeyWord _kw;

  VSuggestKeyword(K2KeyWord kw)
  {
    _kw = kw;
  }

  /**
   * @return the keyword as the user typed it
   */
  public String getOriginalKeyword()
  {
    return _kw.origKeyword;
  }

  /**
   * @return the suggested keywords
   */
  public String[] getKeywords()
  {
    // Returns the keyword's own array, not a copy, so a caller that changes it also changes what
    // later calls return.
    return _kw.suggKeywords;
  }

  /**
   * @return the weight of each suggested keyword, in the order of getKeywords()
   */
  public int[] getKeywordWeights()
  {
    return _kw.weights;
  }
}
