package com.seltenix.api.export;

/**
 * Template strings wrapped around the parts of the XML output; every value starts unset (null)
 * and is filled from the [KVXMLTemplate] section of an ini file.
 */
public class XmlTemplateInfo extends TemplateInfo
{
	/**
	 * Each heading template stays null until an ini value or a setter supplies one; the setters
	 * store the string as given, with no check.
	 */
	private String m_h2XML = null;
	private String m_h3XML = null;
	private String m_h4XML = null;
	private String m_h5XML = null;
	private String m_h6XML = null;

	/**
	 * Returns the H2XML setting.
	 */
	public String getH2XML()
	{
		return m_h2XML;
	}

	/**
	 * Sets the H2XML setting.
	 */
	public void setH2XML(String value)
	{
		// Passing null puts the template back to unset.
		m_h2XML = value;
	}

	/**
	 * Returns the H3XML setting.
	 */
	public String getH3XML()
	{
		return m_h3XML;
	}

	/**
	 * Sets the H3XML setting.
	 */
	public void setH3XML(String value)
	{
		m_h3XML = value;
	}

	/**
	 * Returns the H4XML setting.
	 */
	public String getH4XML()
	{
		return m_h4XML;
	}

	/**
	 * Sets the H4XML setting.
	 */
	public void setH4XML(String value)
	{
		m_h4XML = value;
	}

	/**
	 * Returns the H5XML setting.
	 */
	public String getH5XML()
	{
		return m_h5XML;
	}

	/**
	 * Sets the H5XML setting.
	 */
	public void setH5XML(String value)
	{
		m_h5XML = value;
	}

	/**
	 * Returns the H6XML setting.
	 */
	public String getH6XML()
	{
		return m_h6XML;
	}

	/**
	 * Sets the H6XML setting.
	 */
	public void setH6XML(String value)
	{
		m_h6XML = value;
	}
}
