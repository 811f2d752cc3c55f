package com.seltenix.api.export;

/**
 * XML export options: the common ones of OptionInfo, read from a resource bundle, plus the
 * XML-only ones below, which start unset (null) and are filled from an ini file.
 */
public class XmlOptionInfo extends OptionInfo
{
	/**
	 * Fields start null, meaning "not set from the ini file", which differs from false or an empty
	 * string.
	 */
	private String m_emptyParaType = null;
	private String m_hardPageBreakType = null;
	private Boolean m_indexOnly = null;
	private String m_styleSheet = null;
	private Boolean m_useExistingStyleSheet = null;
	/**
	 * UseVerityDTD and VerityDTDPath are stored separately; setting one does not set or clear the
	 * other.
	 */
	private Boolean m_useVerityDTD = null;
	private String m_verityDTDPath = null;

	/**
	 * Loads the default option values from the resource bundle com.seltenix.api.export.XmlOptions.
	 */
	public XmlOptionInfo()
	{
		// Only the base name of the bundle holding the defaults is passed; the XML-only fields
		// below are not filled from it.
		super("com.seltenix.api.export.XmlOptions");
	}

	/**
	 * Returns the EmptyParaType setting.
	 */
	public String getEmptyParaType()
	{
		return m_emptyParaType;
	}

	/**
	 * Sets the EmptyParaType setting.
	 */
	public void setEmptyParaType(String value) throws ExportException
	{
		// Any string, including null, is stored without a check, although callers must still
		// handle the declared ExportException.
		m_emptyParaType = value;
	}

	/**
	 * Returns the HardPageBreakType setting.
	 */
	public String getHardPageBreakType()
	{
		return m_hardPageBreakType;
	}

	/**
	 * Sets the HardPageBreakType setting.
	 */
	public void setHardPageBreakType(String value) throws ExportException
	{
		// Stored as given with no check, like EmptyParaType, despite the declared exception.
		m_hardPageBreakType = value;
	}

	/**
	 * Returns the IndexOnly setting.
	 */
	public Boolean getIndexOnly()
	{
		return m_indexOnly;
	}

	/**
	 * Sets the IndexOnly setting.
	 */
	public void setIndexOnly(Boolean value)
	{
		m_indexOnly = value;
	}

	/**
	 * Returns the StyleSheet setting.
	 */
	public String getStyleSheet()
	{
		return m_styleSheet;
	}

	/**
	 * Sets the StyleSheet setting.
	 */
	public void setStyleSheet(String value)
	{
		m_styleSheet = value;
	}

	/**
	 * Returns the UseExistingStyleSheet setting.
	 */
	public Boolean getUseExistingStyleSheet()
	{
		return m_useExistingStyleSheet;
	}

	/**
	 * Sets the UseExistingStyleSheet setting.
	 */
	public void setUseExistingStyleSheet(Boolean value)
	{
		m_useExistingStyleSheet = value;
	}

	/**
	 * Returns the UseVerityDTD setting.
	 */
	public Boolean getUseVerityDTD()
	{
		return m_useVerityDTD;
	}

	/**
	 * Sets the UseVerityDTD setting.
	 */
	public void setUseVerityDTD(Boolean value)
	{
		m_useVerityDTD = value;
	}

	/**
	 * Returns the VerityDTDPath setting.
	 */
	public String getVerityDTDPath()
	{
		return m_verityDTDPath;
	}

	/**
	 * Sets the VerityDTDPath setting.
	 */
	public void setVerityDTDPath(String value)
	{
		m_verityDTDPath = value;
	}
}
