package com.seltenix.api.export;

/**
 * HTML export options: the common ones of OptionInfo, read from a resource bundle, plus the
 * HTML-only ones below, which start unset (null) and are filled from an ini file.
 */
public class HtmlOptionInfo extends OptionInfo
{
	/**
	 * Wrapper types let null mean "not set from the ini file", which differs from an explicit
	 * false or 0.
	 */
	private Boolean m_displayRelativeFontSize = null;
	/**
	 * The array is stored and returned by reference, so changes the caller makes to it show up
	 * here.
	 */
	private Integer[] m_fontSizeMap = null;
	private String m_javaArchive = null;
	private Boolean m_noPictures = null;
	private Boolean m_supportFontFace = null;
	private Boolean m_supportRFC1942cols = null;
	private Boolean m_supportUserFontSizeMapping = null;
	private Boolean m_tabsToTables = null;

	/**
	 * Loads the default option values from the resource bundle com.seltenix.api.export.HtmlOptions.
	 */
	public HtmlOptionInfo()
	{
		// Only the base name of the bundle holding the defaults is passed; the HTML-only fields
		// below are not filled from it.
		super("com.seltenix.api.export.HtmlOptions");
	}

	/**
	 * Returns the DisplayRelativeFontSize setting.
	 */
	public Boolean getDisplayRelativeFontSize()
	{
		return m_displayRelativeFontSize;
	}

	/**
	 * Sets the DisplayRelativeFontSize setting.
	 */
	public void setDisplayRelativeFontSize(Boolean value)
	{
		m_displayRelativeFontSize = value;
	}

	/**
	 * Returns the FontSizeMap setting.
	 */
	public Integer[] getFontSizeMap()
	{
		return m_fontSizeMap;
	}

	/**
	 * Sets the FontSizeMap setting.
	 */
	public void setFontSizeMap(Integer[] value)
	{
		// Passing null clears the map back to unset.
		m_fontSizeMap = value;
	}

	/**
	 * Returns the JavaArchive setting.
	 */
	public String getJavaArchive()
	{
		return m_javaArchive;
	}

	/**
	 * Sets the JavaArchive setting.
	 */
	public void setJavaArchive(String value)
	{
		m_javaArchive = value;
	}

	/**
	 * Returns the NoPictures setting.
	 */
	public Boolean getNoPictures()
	{
		return m_noPictures;
	}

	/**
	 * Sets the NoPictures setting.
	 */
	public void setNoPictures(Boolean value)
	{
		m_noPictures = value;
	}

	/**
	 * Returns the SupportFontFace setting.
	 */
	public Boolean getSupportFontFace()
	{
		return m_supportFontFace;
	}

	/**
	 * Sets the SupportFontFace setting.
	 */
	public void setSupportFontFace(Boolean value)
	{
		m_supportFontFace = value;
	}

	/**
	 * Returns the SupportRFC1942cols setting.
	 */
	public Boolean getSupportRFC1942cols()
	{
		return m_supportRFC1942cols;
	}

	/**
	 * Sets the SupportRFC1942cols setting.
	 */
	public void setSupportRFC1942cols(Boolean value)
	{
		m_supportRFC1942cols = value;
	}

	/**
	 * Returns the SupportUserFontSizeMapping setting.
	 */
	public Boolean getSupportUserFontSizeMapping()
	{
		return m_supportUserFontSizeMapping;
	}

	/**
	 * Sets the SupportUserFontSizeMapping setting.
	 */
	public void setSupportUserFontSizeMapping(Boolean value)
	{
		m_supportUserFontSizeMapping = value;
	}

	/**
	 * Returns the TabsToTables setting.
	 */
	public Boolean getTabsToTables()
	{
		return m_tabsToTables;
	}

	/**
	 * Sets the TabsToTables setting.
	 */
	public void setTabsToTables(Boolean value)
	{
		m_tabsToTables = value;
	}
}
