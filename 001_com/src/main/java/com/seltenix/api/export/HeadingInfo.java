package com.seltenix.api.export;

/**
 * Rules by which a paragraph is recognised as a heading of one level, shared by the HTML and XML
 * exporters.
 */
public abstract class HeadingInfo
{
	/**
	 * Wrapper types let null mean "rule not set", which differs from a limit of 0. Values are
	 * stored as given, with no range check and no check that Min is not above Max.
	 */
	private Integer m_fontSizeMax = null;
	private Integer m_fontSizeMin = null;
	private Integer m_maxParaLen = null;
	private Integer m_minParaLen = null;
	private Integer m_spaceAfter = null;
	private Integer m_spaceBefore = null;
	/**
	 * Null means the rule is not set, which differs from false. Each rule is stored on its own, so
	 * setting one never changes another.
	 */
	private Boolean m_mustBeBold = null;
	private Boolean m_mustBeItalic = null;
	private Boolean m_mustBeUnderlined = null;
	private Boolean m_noMultiSpaces = null;
	private Boolean m_nonZeroIndent = null;
	private Boolean m_noTabs = null;

	/**
	 * Returns the FontSizeMax setting.
	 */
	public Integer getFontSizeMax()
	{
		return m_fontSizeMax;
	}

	/**
	 * Sets the FontSizeMax setting.
	 */
	public void setFontSizeMax(Integer value)
	{
		// Passing null clears the setting back to unset.
		m_fontSizeMax = value;
	}

	/**
	 * Returns the FontSizeMin setting.
	 */
	public Integer getFontSizeMin()
	{
		return m_fontSizeMin;
	}

	/**
	 * Sets the FontSizeMin setting.
	 */
	public void setFontSizeMin(Integer value)
	{
		m_fontSizeMin = value;
	}

	/**
	 * Returns the MaxParaLen setting.
	 */
	public Integer getMaxParaLen()
	{
		return m_maxParaLen;
	}

	/**
	 * Sets the MaxParaLen setting.
	 */
	public void setMaxParaLen(Integer value)
	{
		m_maxParaLen = value;
	}

	/**
	 * Returns the MinParaLen setting.
	 */
	public Integer getMinParaLen()
	{
		return m_minParaLen;
	}

	/**
	 * Sets the MinParaLen setting.
	 */
	public void setMinParaLen(Integer value)
	{
		m_minParaLen = value;
	}

	/**
	 * Returns the SpaceAfter setting.
	 */
	public Integer getSpaceAfter()
	{
		return m_spaceAfter;
	}

	/**
	 * Sets the SpaceAfter setting.
	 */
	public void setSpaceAfter(Integer value)
	{
		m_spaceAfter = value;
	}

	/**
	 * Returns the SpaceBefore setting.
	 */
	public Integer getSpaceBefore()
	{
		return m_spaceBefore;
	}

	/**
	 * Sets the SpaceBefore setting.
	 */
	public void setSpaceBefore(Integer value)
	{
		m_spaceBefore = value;
	}

	/**
	 * Returns the MustBeBold setting.
	 */
	public Boolean getMustBeBold()
	{
		return m_mustBeBold;
	}

	/**
	 * Sets the MustBeBold setting.
	 */
	public void setMustBeBold(Boolean value)
	{
		m_mustBeBold = value;
	}

	/**
	 * Returns the MustBeItalic setting.
	 */
	public Boolean getMustBeItalic()
	{
		return m_mustBeItalic;
	}

	/**
	 * Sets the MustBeItalic setting.
	 */
	public void setMustBeItalic(Boolean value)
	{
		m_mustBeItalic = value;
	}

	/**
	 * Returns the MustBeUnderlined setting.
	 */
	public Boolean getMustBeUnderlined()
	{
		return m_mustBeUnderlined;
	}

	/**
	 * Sets the MustBeUnderlined setting.
	 */
	public void setMustBeUnderlined(Boolean value)
	{
		m_mustBeUnderlined = value;
	}

	/**
	 * Returns the NoMultiSpaces setting.
	 */
	public Boolean getNoMultiSpaces()
	{
		return m_noMultiSpaces;
	}

	/**
	 * Sets the NoMultiSpaces setting.
	 */
	public void setNoMultiSpaces(Boolean value)
	{
		m_noMultiSpaces = value;
	}

	/**
	 * Returns the NonZeroIndent setting.
	 */
	public Boolean getNonZeroIndent()
	{
		return m_nonZeroIndent;
	}

	/**
	 * Sets the NonZeroIndent setting.
	 */
	public void setNonZeroIndent(Boolean value)
	{
		m_nonZeroIndent = value;
	}

	/**
	 * Returns the NoTabs setting.
	 */
	public Boolean getNoTabs()
	{
		return m_noTabs;
	}

	/**
	 * Sets the NoTabs setting.
	 */
	public void setNoTabs(Boolean value)
	{
		m_noTabs = value;
	}
}
