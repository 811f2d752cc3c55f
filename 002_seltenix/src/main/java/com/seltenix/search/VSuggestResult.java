package com.seltenix.search;

import com.seltenix.services.k2.xmit.K2AssistSuggestOut;

/**
 * The answer of {@link VSuggest#suggest()}: the suggested query, plain and highlighted, and the
 * suggestions per keyword.
 */
public class VSuggestResult
{
  private K2AssistSuggestOut _out;

  VSuggestResult(K2AssistSuggestOut out)
  {
    _out = out;
  }

  /**
   * @return the suggested query, or null when the server suggests none. VSuggest asks for one
   *         suggested query only.
   */
  public String getSuggestedQuery()
  {
    // Only the first suggestion is read. An empty suggestions array gives null here rather than an
    // exception.
    return (_out.suggestions.length == 0) ? null : _out.suggestions[0].suggestQuestion;
  }

  /**
   * @return the suggested query with the changed words between the highlight tags, or null
   */
  public String getSuggestedQueryHighlighted()
  {
    return (_out.suggestions.length == 0) ? null : _out.suggestions[0].suggestHLQuestion;
  }

  /**
   * @return one entry per keyword the server has suggestions for
   */
  public VSuggestKeyword[] getSuggestKeywords()
  {
    // Each call builds a new array, but its entries wrap the same keyword objects. An empty
    // keyWords gives an empty array.
    VSuggestKeyword[] kws = new VSuggestKeyword[_out.keyWords.length];
    for (int i = 0; i < kws.length; i++)
      kws[i] = new VSuggestKeyword(_out.keyWords[i]);
    return kws;
  }
}
