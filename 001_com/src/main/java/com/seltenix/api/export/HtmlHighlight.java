package com.seltenix.api.export;

/**
 * Highlighting configuration for HtmlExport.setHighlight: the terms to highlight and the markup
 * written before and after each of them. Blank strings disable highlighting.
 */
public class HtmlHighlight
{
	/**
	 * These are set only in the constructor and have no setters, so changing the highlight means
	 * building a new object. Null arguments are stored as given.
	 */
	private String m_highlightTerms;
	private String m_highlightStart;
	private String m_highlightEnd;

	/**
	 * Constructor.
	 *
	 * @param highlightTerms The terms to highlight.
	 * @param highlightStart The markup written before each term.
	 * @param highlightEnd The markup written after each term.
	 */
	public HtmlHighlight(String highlightTerms, String highlightStart, String highlightEnd)
	{
		m_highlightTerms = highlightTerms;
		m_highlightStart = highlightStart;
		m_highlightEnd = highlightEnd;
	}

	public String getHighlightTerms()
	{
		return m_highlightTerms;
	}

	public String getHighlightStart()
	{
		return m_highlightStart;
	}

	public String getHighlightEnd()
	{
		return m_highlightEnd;
	}
}
