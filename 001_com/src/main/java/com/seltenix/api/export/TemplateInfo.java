package com.seltenix.api.export;

/**
 * Template strings wrapped around the parts of the output that the HTML and XML exporters share;
 * every value starts unset (null) and is filled from the template section of an ini file.
 */
public abstract class TemplateInfo
{
	/**
	 * A Long, so null can mark the block size as unset, apart from 0.
	 */
	private Long m_blockSize = null;
	/**
	 * String fields start null, which means unset. An empty string is a set value and is different
	 * from null.
	 */
	private String m_chunkTemplate = null;
	private String m_endBlock = null;
	/**
	 * The H1 strings come in three start/end pairs: First, Middle and Last. Each of the six fields
	 * is stored on its own.
	 */
	private String m_firstH1End = null;
	private String m_firstH1Start = null;
	/**
	 * A Boolean, so null means unset, which differs from false.
	 */
	private Boolean m_hardPageMakesNewBlock = null;
	private String m_lastH1End = null;
	private String m_lastH1Start = null;
	/**
	 * MainTop and MainBottom are kept apart, and setting one does not set the other.
	 */
	private String m_mainBottom = null;
	private String m_mainTop = null;
	private String m_middleH1End = null;
	private String m_middleH1Start = null;
	/**
	 * Null means unset, which differs from an explicit false.
	 */
	private Boolean m_putBlocksInSeparateFiles = null;
	/**
	 * StartBlock and EndBlock are stored separately from the X-prefixed block strings below.
	 */
	private String m_startBlock = null;
	/**
	 * Each heading level from 1 to 6 has four TOC strings: plain, Start, End and LeafNode. That
	 * makes 24 fields, none derived from another.
	 */
	private String m_tOCH1 = null;
	private String m_tOCH1End = null;
	private String m_tOCH1LeafNode = null;
	private String m_tOCH1Start = null;
	/**
	 * The level 2 group follows the same four-field pattern as level 1, and the same holds through
	 * level 6.
	 */
	private String m_tOCH2 = null;
	private String m_tOCH2End = null;
	private String m_tOCH2LeafNode = null;
	private String m_tOCH2Start = null;
	private String m_tOCH3 = null;
	private String m_tOCH3End = null;
	private String m_tOCH3LeafNode = null;
	private String m_tOCH3Start = null;
	private String m_tOCH4 = null;
	private String m_tOCH4End = null;
	private String m_tOCH4LeafNode = null;
	private String m_tOCH4Start = null;
	private String m_tOCH5 = null;
	private String m_tOCH5End = null;
	private String m_tOCH5LeafNode = null;
	private String m_tOCH5Start = null;
	private String m_tOCH6 = null;
	private String m_tOCH6End = null;
	private String m_tOCH6LeafNode = null;
	private String m_tOCH6Start = null;
	/**
	 * UserSummary is a plain string with no link to the other template fields.
	 */
	private String m_userSummary = null;
	/**
	 * The X-prefixed fields are independent of StartBlock and EndBlock, so setting one pair leaves
	 * the other unchanged.
	 */
	private String m_xEndBlock = null;
	private String m_xFile = null;
	private String m_xStartBlock = null;

	/**
	 * Returns the BlockSize setting.
	 */
	public Long getBlockSize()
	{
		// Returns null until a value is set.
		return m_blockSize;
	}

	/**
	 * Sets the BlockSize setting.
	 */
	public void setBlockSize(Long value)
	{
		// Zero and negative values are stored as given; no range is enforced here.
		m_blockSize = value;
	}

	/**
	 * Returns the ChunkTemplate setting.
	 */
	public String getChunkTemplate()
	{
		return m_chunkTemplate;
	}

	/**
	 * Sets the ChunkTemplate setting.
	 */
	public void setChunkTemplate(String value)
	{
		m_chunkTemplate = value;
	}

	/**
	 * Returns the EndBlock setting.
	 */
	public String getEndBlock()
	{
		return m_endBlock;
	}

	/**
	 * Sets the EndBlock setting.
	 */
	public void setEndBlock(String value)
	{
		m_endBlock = value;
	}

	/**
	 * Returns the FirstH1End setting.
	 */
	public String getFirstH1End()
	{
		return m_firstH1End;
	}

	/**
	 * Sets the FirstH1End setting.
	 */
	public void setFirstH1End(String value)
	{
		m_firstH1End = value;
	}

	/**
	 * Returns the FirstH1Start setting.
	 */
	public String getFirstH1Start()
	{
		return m_firstH1Start;
	}

	/**
	 * Sets the FirstH1Start setting.
	 */
	public void setFirstH1Start(String value)
	{
		m_firstH1Start = value;
	}

	/**
	 * Returns the HardPageMakesNewBlock setting.
	 */
	public Boolean getHardPageMakesNewBlock()
	{
		return m_hardPageMakesNewBlock;
	}

	/**
	 * Sets the HardPageMakesNewBlock setting.
	 */
	public void setHardPageMakesNewBlock(Boolean value)
	{
		m_hardPageMakesNewBlock = value;
	}

	/**
	 * Returns the LastH1End setting.
	 */
	public String getLastH1End()
	{
		return m_lastH1End;
	}

	/**
	 * Sets the LastH1End setting.
	 */
	public void setLastH1End(String value)
	{
		m_lastH1End = value;
	}

	/**
	 * Returns the LastH1Start setting.
	 */
	public String getLastH1Start()
	{
		return m_lastH1Start;
	}

	/**
	 * Sets the LastH1Start setting.
	 */
	public void setLastH1Start(String value)
	{
		m_lastH1Start = value;
	}

	/**
	 * Returns the MainBottom setting.
	 */
	public String getMainBottom()
	{
		return m_mainBottom;
	}

	/**
	 * Sets the MainBottom setting.
	 */
	public void setMainBottom(String value)
	{
		m_mainBottom = value;
	}

	/**
	 * Returns the MainTop setting.
	 */
	public String getMainTop()
	{
		return m_mainTop;
	}

	/**
	 * Sets the MainTop setting.
	 */
	public void setMainTop(String value)
	{
		m_mainTop = value;
	}

	/**
	 * Returns the MiddleH1End setting.
	 */
	public String getMiddleH1End()
	{
		return m_middleH1End;
	}

	/**
	 * Sets the MiddleH1End setting.
	 */
	public void setMiddleH1End(String value)
	{
		m_middleH1End = value;
	}

	/**
	 * Returns the MiddleH1Start setting.
	 */
	public String getMiddleH1Start()
	{
		return m_middleH1Start;
	}

	/**
	 * Sets the MiddleH1Start setting.
	 */
	public void setMiddleH1Start(String value)
	{
		m_middleH1Start = value;
	}

	/**
	 * Returns the PutBlocksInSeparateFiles setting.
	 */
	public Boolean getPutBlocksInSeparateFiles()
	{
		return m_putBlocksInSeparateFiles;
	}

	/**
	 * Sets the PutBlocksInSeparateFiles setting.
	 */
	public void setPutBlocksInSeparateFiles(Boolean value)
	{
		// Passing null clears the setting back to unset.
		m_putBlocksInSeparateFiles = value;
	}

	/**
	 * Returns the StartBlock setting.
	 */
	public String getStartBlock()
	{
		return m_startBlock;
	}

	/**
	 * Sets the StartBlock setting.
	 */
	public void setStartBlock(String value)
	{
		m_startBlock = value;
	}

	/**
	 * Returns the TOCH1 setting.
	 */
	public String getTOCH1()
	{
		return m_tOCH1;
	}

	/**
	 * Sets the TOCH1 setting.
	 */
	public void setTOCH1(String value)
	{
		m_tOCH1 = value;
	}

	/**
	 * Returns the TOCH1End setting.
	 */
	public String getTOCH1End()
	{
		return m_tOCH1End;
	}

	/**
	 * Sets the TOCH1End setting.
	 */
	public void setTOCH1End(String value)
	{
		m_tOCH1End = value;
	}

	/**
	 * Returns the TOCH1LeafNode setting.
	 */
	public String getTOCH1LeafNode()
	{
		return m_tOCH1LeafNode;
	}

	/**
	 * Sets the TOCH1LeafNode setting.
	 */
	public void setTOCH1LeafNode(String value)
	{
		m_tOCH1LeafNode = value;
	}

	/**
	 * Returns the TOCH1Start setting.
	 */
	public String getTOCH1Start()
	{
		return m_tOCH1Start;
	}

	/**
	 * Sets the TOCH1Start setting.
	 */
	public void setTOCH1Start(String value)
	{
		m_tOCH1Start = value;
	}

	/**
	 * Returns the TOCH2 setting.
	 */
	public String getTOCH2()
	{
		return m_tOCH2;
	}

	/**
	 * Sets the TOCH2 setting.
	 */
	public void setTOCH2(String value)
	{
		m_tOCH2 = value;
	}

	/**
	 * Returns the TOCH2End setting.
	 */
	public String getTOCH2End()
	{
		return m_tOCH2End;
	}

	/**
	 * Sets the TOCH2End setting.
	 */
	public void setTOCH2End(String value)
	{
		m_tOCH2End = value;
	}

	/**
	 * Returns the TOCH2LeafNode setting.
	 */
	public String getTOCH2LeafNode()
	{
		return m_tOCH2LeafNode;
	}

	/**
	 * Sets the TOCH2LeafNode setting.
	 */
	public void setTOCH2LeafNode(String value)
	{
		m_tOCH2LeafNode = value;
	}

	/**
	 * Returns the TOCH2Start setting.
	 */
	public String getTOCH2Start()
	{
		return m_tOCH2Start;
	}

	/**
	 * Sets the TOCH2Start setting.
	 */
	public void setTOCH2Start(String value)
	{
		m_tOCH2Start = value;
	}

	/**
	 * Returns the TOCH3 setting.
	 */
	public String getTOCH3()
	{
		return m_tOCH3;
	}

	/**
	 * Sets the TOCH3 setting.
	 */
	public void setTOCH3(String value)
	{
		m_tOCH3 = value;
	}

	/**
	 * Returns the TOCH3End setting.
	 */
	public String getTOCH3End()
	{
		return m_tOCH3End;
	}

	/**
	 * Sets the TOCH3End setting.
	 */
	public void setTOCH3End(String value)
	{
		m_tOCH3End = value;
	}

	/**
	 * Returns the TOCH3LeafNode setting.
	 */
	public String getTOCH3LeafNode()
	{
		return m_tOCH3LeafNode;
	}

	/**
	 * Sets the TOCH3LeafNode setting.
	 */
	public void setTOCH3LeafNode(String value)
	{
		m_tOCH3LeafNode = value;
	}

	/**
	 * Returns the TOCH3Start setting.
	 */
	public String getTOCH3Start()
	{
		return m_tOCH3Start;
	}

	/**
	 * Sets the TOCH3Start setting.
	 */
	public void setTOCH3Start(String value)
	{
		m_tOCH3Start = value;
	}

	/**
	 * Returns the TOCH4 setting.
	 */
	public String getTOCH4()
	{
		return m_tOCH4;
	}

	/**
	 * Sets the TOCH4 setting.
	 */
	public void setTOCH4(String value)
	{
		m_tOCH4 = value;
	}

	/**
	 * Returns the TOCH4End setting.
	 */
	public String getTOCH4End()
	{
		return m_tOCH4End;
	}

	/**
	 * Sets the TOCH4End setting.
	 */
	public void setTOCH4End(String value)
	{
		m_tOCH4End = value;
	}

	/**
	 * Returns the TOCH4LeafNode setting.
	 */
	public String getTOCH4LeafNode()
	{
		return m_tOCH4LeafNode;
	}

	/**
	 * Sets the TOCH4LeafNode setting.
	 */
	public void setTOCH4LeafNode(String value)
	{
		m_tOCH4LeafNode = value;
	}

	/**
	 * Returns the TOCH4Start setting.
	 */
	public String getTOCH4Start()
	{
		return m_tOCH4Start;
	}

	/**
	 * Sets the TOCH4Start setting.
	 */
	public void setTOCH4Start(String value)
	{
		m_tOCH4Start = value;
	}

	/**
	 * Returns the TOCH5 setting.
	 */
	public String getTOCH5()
	{
		return m_tOCH5;
	}

	/**
	 * Sets the TOCH5 setting.
	 */
	public void setTOCH5(String value)
	{
		m_tOCH5 = value;
	}

	/**
	 * Returns the TOCH5End setting.
	 */
	public String getTOCH5End()
	{
		return m_tOCH5End;
	}

	/**
	 * Sets the TOCH5End setting.
	 */
	public void setTOCH5End(String value)
	{
		m_tOCH5End = value;
	}

	/**
	 * Returns the TOCH5LeafNode setting.
	 */
	public String getTOCH5LeafNode()
	{
		return m_tOCH5LeafNode;
	}

	/**
	 * Sets the TOCH5LeafNode setting.
	 */
	public void setTOCH5LeafNode(String value)
	{
		m_tOCH5LeafNode = value;
	}

	/**
	 * Returns the TOCH5Start setting.
	 */
	public String getTOCH5Start()
	{
		return m_tOCH5Start;
	}

	/**
	 * Sets the TOCH5Start setting.
	 */
	public void setTOCH5Start(String value)
	{
		m_tOCH5Start = value;
	}

	/**
	 * Returns the TOCH6 setting.
	 */
	public String getTOCH6()
	{
		return m_tOCH6;
	}

	/**
	 * Sets the TOCH6 setting.
	 */
	public void setTOCH6(String value)
	{
		m_tOCH6 = value;
	}

	/**
	 * Returns the TOCH6End setting.
	 */
	public String getTOCH6End()
	{
		return m_tOCH6End;
	}

	/**
	 * Sets the TOCH6End setting.
	 */
	public void setTOCH6End(String value)
	{
		m_tOCH6End = value;
	}

	/**
	 * Returns the TOCH6LeafNode setting.
	 */
	public String getTOCH6LeafNode()
	{
		return m_tOCH6LeafNode;
	}

	/**
	 * Sets the TOCH6LeafNode setting.
	 */
	public void setTOCH6LeafNode(String value)
	{
		m_tOCH6LeafNode = value;
	}

	/**
	 * Returns the TOCH6Start setting.
	 */
	public String getTOCH6Start()
	{
		return m_tOCH6Start;
	}

	/**
	 * Sets the TOCH6Start setting.
	 */
	public void setTOCH6Start(String value)
	{
		m_tOCH6Start = value;
	}

	/**
	 * Returns the UserSummary setting.
	 */
	public String getUserSummary()
	{
		return m_userSummary;
	}

	/**
	 * Sets the UserSummary setting.
	 */
	public void setUserSummary(String value)
	{
		m_userSummary = value;
	}

	/**
	 * Returns the XEndBlock setting.
	 */
	public String getXEndBlock()
	{
		return m_xEndBlock;
	}

	/**
	 * Sets the XEndBlock setting.
	 */
	public void setXEndBlock(String value)
	{
		m_xEndBlock = value;
	}

	/**
	 * Returns the XFile setting.
	 */
	public String getXFile()
	{
		return m_xFile;
	}

	/**
	 * Sets the XFile setting.
	 */
	public void setXFile(String value)
	{
		m_xFile = value;
	}

	/**
	 * Returns the XStartBlock setting.
	 */
	public String getXStartBlock()
	{
		return m_xStartBlock;
	}

	/**
	 * Sets the XStartBlock setting.
	 */
	public void setXStartBlock(String value)
	{
		m_xStartBlock = value;
	}
}
