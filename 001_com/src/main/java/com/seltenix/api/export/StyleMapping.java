package com.seltenix.api.export;

/**
 * Maps a document style name to the markup written around text in that style.
 */
public class StyleMapping
{
	private String m_styleName = null;
	private String m_markupStart = null;
	private String m_markupEnd = null;

	/**
	 * One string holds the flag name, even though the field and getter are plural.
	 */
	private String m_processFlags = null;

	/**
	 * Returns the StyleName setting.
	 */
	public String getStyleName()
	{
		return m_styleName;
	}

	/**
	 * Sets the StyleName setting.
	 */
	public void setStyleName(String value)
	{
		m_styleName = value;
	}

	/**
	 * Returns the MarkupStart setting.
	 */
	public String getMarkupStart()
	{
		return m_markupStart;
	}

	/**
	 * Sets the MarkupStart setting.
	 */
	public void setMarkupStart(String value)
	{
		m_markupStart = value;
	}

	/**
	 * Returns the MarkupEnd setting.
	 */
	public String getMarkupEnd()
	{
		return m_markupEnd;
	}

	/**
	 * Sets the MarkupEnd setting.
	 */
	public void setMarkupEnd(String value)
	{
		m_markupEnd = value;
	}

	/**
	 * Sets the processing flag name, e.g. KVSTYLE_HEADING1.
	 */
	public void setProcessFlag(String value)
	{
		// A later call replaces the stored name instead of adding to it.
		m_processFlags = value;
	}

	/**
	 * Returns the processing flag name set with setProcessFlag.
	 */
	public String getProcessFlags()
	{
		return m_processFlags;
	}
}
