package com.seltenix.profiler;

/**
 *  Highlight information for the word (or phrase) that produced a
 *  given query hit.
 */

public interface VProfileHighlight
{
	/**
	 * Returns the text of the highlighted word (or phrase).
     * <br>
     * @return Returns the text of the highlighted word (or phrase)
	 * @see com.seltenix.profiler.VProfileHighlight#getLength
	 * @see com.seltenix.profiler.VProfileHighlight#getWordNum
	 * @see com.seltenix.profiler.VProfileHighlight#getWordTag
	 */
	 public String getWordText();
	
	/**
	 * 
	 * Returns the tag that identifies this highlight.
     * <br>
	 * @return the identifier of this highlight
	 * @see com.seltenix.profiler.VProfileHighlight#getLength
	 * @see com.seltenix.profiler.VProfileHighlight#getWordNum
	 * @see com.seltenix.profiler.VProfileHighlight#getWordText
	 */
	public long getWordTag();

	/**
	 *
     * Returns the number of the highlighted word.
     *<br>
	 * @return the number of the highlighted word.
	 * @see com.seltenix.profiler.VProfileHighlight#getWordTag
	 * @see com.seltenix.profiler.VProfileHighlight#getLength
	 * @see com.seltenix.profiler.VProfileHighlight#getWordText
	 */
	public long getWordNum();

	/**
	 * 
     * Returns the length of the word (or phrase) that produced
     * the query hit.
	 * <br>
	 * @return the length of the highlighted word.
	 * @see com.seltenix.profiler.VProfileHighlight#getWordNum
	 * @see com.seltenix.profiler.VProfileHighlight#getWordTag
	 * @see com.seltenix.profiler.VProfileHighlight#getWordText
	 */
	public long getLength();
}
