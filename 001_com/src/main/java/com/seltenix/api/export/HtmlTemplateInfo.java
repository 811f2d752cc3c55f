package com.seltenix.api.export;

/**
 * Template strings wrapped around the parts of the HTML output; every value starts unset (null)
 * and is filled from the [KVHTMLTemplateEx] section of an ini file.
 */
public class HtmlTemplateInfo extends TemplateInfo
{
	/**
	 * There is no H1HTML field. The H1 strings are the FirstH1, MiddleH1 and LastH1 pairs in
	 * TemplateInfo.
	 */
	private String m_h2HTML = null;
	private String m_h3HTML = null;
	private String m_h4HTML = null;
	private String m_h5HTML = null;
	private String m_h6HTML = null;
	private String m_tableHTML = null;
	/**
	 * Null means unset, which differs from false. Every field here is independent, and setting one
	 * never fills another.
	 */
	private Boolean m_tableHTMLForSpreadsheetOnly = null;

	/**
	 * Returns the H2HTML setting.
	 */
	public String getH2HTML()
	{
		return m_h2HTML;
	}

	/**
	 * Sets the H2HTML setting.
	 */
	public void setH2HTML(String value)
	{
		// Values are stored as given, without checking that they are well-formed markup.
		m_h2HTML = value;
	}

	/**
	 * Returns the H3HTML setting.
	 */
	public String getH3HTML()
	{
		return m_h3HTML;
	}

	/**
	 * Sets the H3HTML setting.
	 */
	public void setH3HTML(String value)
	{
		m_h3HTML = value;
	}

	/**
	 * Returns the H4HTML setting.
	 */
	public String getH4HTML()
	{
		return m_h4HTML;
	}

	/**
	 * Sets the H4HTML setting.
	 */
	public void setH4HTML(String value)
	{
		m_h4HTML = value;
	}

	/**
	 * Returns the H5HTML setting.
	 */
	public String getH5HTML()
	{
		return m_h5HTML;
	}

	/**
	 * Sets the H5HTML setting.
	 */
	public void setH5HTML(String value)
	{
		m_h5HTML = value;
	}

	/**
	 * Returns the H6HTML setting.
	 */
	public String getH6HTML()
	{
		return m_h6HTML;
	}

	/**
	 * Sets the H6HTML setting.
	 */
	public void setH6HTML(String value)
	{
		m_h6HTML = value;
	}

	/**
	 * Returns the TableHTML setting.
	 */
	public String getTableHTML()
	{
		return m_tableHTML;
	}

	/**
	 * Sets the TableHTML setting.
	 */
	public void setTableHTML(String value)
	{
		m_tableHTML = value;
	}

	/**
	 * Returns the TableHTMLForSpreadsheetOnly setting.
	 */
	public Boolean getTableHTMLForSpreadsheetOnly()
	{
		return m_tableHTMLForSpreadsheetOnly;
	}

	/**
	 * Sets the TableHTMLForSpreadsheetOnly setting.
	 */
	public void setTableHTMLForSpreadsheetOnly(Boolean value)
	{
		m_tableHTMLForSpreadsheetOnly = value;
	}
}
