package com.seltenix.api.export;

/**
 * Table of contents options and the heading rules per level.
 */
public class XmlTOCOptionInfo
{
	/**
	 * Kept as a Boolean object, so the setter also accepts null and this getter can return it.
	 */
	private Boolean m_allowHeadingsInTables = Boolean.FALSE;
	private String m_headingCreateType = "KVHC_DocHeadingsOnly";

	/**
	 * One entry per heading level (6); a null entry ends the list passed to the exporter.
	 */
	private XmlHeadingInfo[] m_headingInfo = new XmlHeadingInfo[6];

	/**
	 * Returns the AllowHeadingsInTables setting.
	 */
	public Boolean getAllowHeadingsInTables()
	{
		return m_allowHeadingsInTables;
	}

	/**
	 * Sets the AllowHeadingsInTables setting.
	 */
	public void setAllowHeadingsInTables(Boolean value)
	{
		m_allowHeadingsInTables = value;
	}

	/**
	 * Returns the HeadingCreateType setting.
	 */
	public String getHeadingCreateType()
	{
		return m_headingCreateType;
	}

	/**
	 * Sets the HeadingCreateType setting.
	 */
	public void setHeadingCreateType(String value) throws ExportException
	{
		// Any string, including null, is stored as given; nothing here checks it against the known
		// create types.
		m_headingCreateType = value;
	}

	/**
	 * Returns the heading infos; the array itself is live, so entries may be replaced or cleared.
	 */
	public XmlHeadingInfo[] getXmlHeadingInfo()
	{
		return m_headingInfo;
	}

	/**
	 * Returns the heading info of one level, creating it when it is not there yet.
	 */
	public XmlHeadingInfo getXmlHeadingInfo(int level)
	{
		// Valid levels are 0 to 5; any other index throws ArrayIndexOutOfBoundsException. A slot
		// created here becomes non-null in the shared array as well.
		if (m_headingInfo[level] == null)
		{
			m_headingInfo[level] = new XmlHeadingInfo();
		}
		return m_headingInfo[level];
	}
}
