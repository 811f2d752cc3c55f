package com.seltenix.api.export;

import java.util.ResourceBundle;

/**
 *	OptionInfo is an abstract class that reads properties from a resource 
 *  bundle to set the export options.
 */
public abstract class OptionInfo 
{
	private String m_styleSheetType;
	private String m_outputCharSet;
	private Boolean m_forceOutputCharSet;
	private String m_sourceCharSet;
	private Boolean m_forceSourceCharSet;
	private String m_outputLanguageID;
	private Boolean m_useDocumentColors;
	private Boolean m_useDocumentFontInfo;
	private Boolean m_nbspEmptyCells;
	private String m_tableBorder;
	private Integer m_tableBorderWidth;
	private String m_baseURL;
	private String m_mainURL;
	private String m_defaultOutputDirectory;
	private String m_picturePath;
	private String m_pictureURL;
	private String m_javaURL;
	private Boolean m_removeFileNameSpaces;
	private Boolean m_rasterizeFiles;
	private String m_outputRasterGraphicType;
	private String m_outputVectorGraphicType;
	private Integer m_vectorToRasterXRes;
	private Integer m_vectorToRasterYRes;
	private Integer m_compressionQuality;
	private Boolean m_generateURLs;
	private Long m_maximumMemoryUsage;
	private Byte m_replaceCharacter;
	private Byte m_redact;
	private Boolean m_supportColumnHeadings;
	private Boolean m_supportRowHeadings;
	private Boolean m_supportCellSpan;
	private Boolean m_supportRowSpan;
	private Boolean m_supportColumnWidth;
	private Boolean m_removeEmptyColumns;
	private Boolean m_enableEmptyRows;
	private Integer m_rowsBeforeSplit;
	private Boolean m_removeEmptyRows;
	protected ResourceBundle m_infoBundle;
	   
  
  /**
   * 
   * @param infoFile Base name of the resource bundle.
   */
  public OptionInfo(String infoFile)
  {
    // The base name resolves through the standard ResourceBundle lookup for the default locale. A
    // missing bundle throws MissingResourceException, and so does every getString below when its
    // key is absent, so the properties file must define every key read here, even if the value is
    // empty.
    m_infoBundle = ResourceBundle.getBundle(infoFile);

    // Values read from the bundle are stored as-is, bypassing the validation done by the setters,
    // so a bundle can hold a charset, language ID or border type that the matching setter would
    // reject.
    m_styleSheetType = m_infoBundle.getString("eStyleSheetType");

    m_outputCharSet = m_infoBundle.getString("eOutputCharSet");

    // Only "true" in any case yields true; "yes", "1" or a misspelling silently yields false.
    // Every b-prefixed flag below follows this rule.
    if (m_infoBundle.getString("bForceOutputCharSet").equalsIgnoreCase("TRUE"))
    {
      m_forceOutputCharSet = new Boolean(true);
    }
    else
    {
      m_forceOutputCharSet = new Boolean(false);
    }

    m_sourceCharSet = m_infoBundle.getString("eSrcCharSet");

    if (m_infoBundle.getString("bForceSrcCharSet").equalsIgnoreCase("TRUE"))
    {
      m_forceSourceCharSet = new Boolean(true);
    }
    else
    {
      m_forceSourceCharSet = new Boolean(false);
    }

    m_outputLanguageID = m_infoBundle.getString("eOutputLanguageID");

    if (m_infoBundle.getString("bUseDocumentColors").equalsIgnoreCase("TRUE"))
    {
      m_useDocumentColors = new Boolean(true);
    }
    else
    {
      m_useDocumentColors = new Boolean(false);
    }

    if (m_infoBundle.getString("bUseDocumentFontInfo")
      .equalsIgnoreCase("TRUE"))
    {
      m_useDocumentFontInfo = new Boolean(true);
    }
    else
    {
      m_useDocumentFontInfo = new Boolean(false);
    }

    if (m_infoBundle.getString("bNbspEmptyCells").equalsIgnoreCase("TRUE"))
    {
      m_nbspEmptyCells = new Boolean(true);
    }
    else
    {
      m_nbspEmptyCells = new Boolean(false);
    }

    m_tableBorder = m_infoBundle.getString("SATableBorder");

    String tableBorderWidthText = m_infoBundle.getString("nTableBorderWidth");

    // The text must be a plain decimal integer such as "1"; an empty value or text like "1px"
    // throws NumberFormatException from the constructor.
    m_tableBorderWidth = new Integer(tableBorderWidthText);

    m_baseURL = m_infoBundle.getString("szBaseURL");

    m_mainURL = m_infoBundle.getString("szMainURL");

    m_defaultOutputDirectory =
      m_infoBundle.getString("szDefaultOutputDirectory");

    m_picturePath = m_infoBundle.getString("szPicPath");

    m_pictureURL = m_infoBundle.getString("szPicURL");

    m_javaURL = m_infoBundle.getString("szJavaURL");

    if (m_infoBundle.getString("bRemoveFileNameSpaces")
      .equalsIgnoreCase("TRUE"))
    {
      m_removeFileNameSpaces = new Boolean(true);
    }
    else
    {
      m_removeFileNameSpaces = new Boolean(false);
    }

    if (m_infoBundle.getString("bRasterizeFiles").equalsIgnoreCase("TRUE"))
    {
      m_rasterizeFiles = new Boolean(true);
    }
    else
    {
      m_rasterizeFiles = new Boolean(false);
    }

    m_outputRasterGraphicType = m_infoBundle.getString("eOutputRasterGraphicType");

    m_outputVectorGraphicType = m_infoBundle.getString("eOutputVectorGraphicType");

    // The X and Y resolutions are parsed independently, so each key needs its own integer value
    // even when they are meant to match.
    String vectorToRasterXResText = m_infoBundle.getString("cxVectorToRasterXRes");

    m_vectorToRasterXRes = new Integer(vectorToRasterXResText);

    String vectorToRasterYResText = m_infoBundle.getString("cyVectorToRasterYRes");

    m_vectorToRasterYRes = new Integer(vectorToRasterYResText);

    // Parsed like the other integers; no range is enforced here or in setCompressionQuality.
    String compressionQualityText = m_infoBundle.getString("nCompressionQuality");

    m_compressionQuality = new Integer(compressionQualityText);

    if (m_infoBundle.getString("bGenerateURLs").equalsIgnoreCase("TRUE"))
    {
      m_generateURLs = new Boolean(true);
    }
    else
    {
      m_generateURLs = new Boolean(false);
    }

    String maximumMemoryUsageText = m_infoBundle.getString("lcbMaxMemUsage");

    // "LONG_MAX" (any case) and an empty value both store 0, not Long.MAX_VALUE, so 0 stands for
    // "no explicit limit" here. Any other text must parse as a long, or a NumberFormatException
    // aborts construction.
    if (maximumMemoryUsageText.equalsIgnoreCase("LONG_MAX"))
    {
      m_maximumMemoryUsage = new Long(0l);
    }
    else if (maximumMemoryUsageText.length() == 0)
    {
      m_maximumMemoryUsage = new Long(0l);
    }
    else
    {
      m_maximumMemoryUsage = new Long(maximumMemoryUsageText);
    }

    String replaceCharText = m_infoBundle.getString("cReplaceChar");

    // An empty value stores byte 0 rather than failing on bytes[0] of an empty array.
    if (replaceCharText.length() == 0)
    {
      m_replaceCharacter = new Byte((byte) 0x0);
    }
    else
    {
      // Only the first byte of the text in the platform default charset is kept. For a single
      // ASCII character such as "*" that byte is the character itself; for a multi-byte character
      // only its leading byte survives.
      byte[] bytes = replaceCharText.getBytes();

      m_replaceCharacter = new Byte(bytes[0]);
    }

    String redactText = m_infoBundle.getString("cRedact");

    // Same rule as the replace character: empty gives byte 0, otherwise the first byte of the
    // default-charset encoding.
    if (redactText.length() == 0)
    {
      m_redact = new Byte((byte) 0x0);
    }
    else
    {
      byte[] bytes = redactText.getBytes();

      m_redact = new Byte(bytes[0]);
    }

    if (m_infoBundle.getString("bSupportColumnHeadings")
      .equalsIgnoreCase("TRUE"))
    {
      m_supportColumnHeadings = new Boolean(true);
    }
    else
    {
      m_supportColumnHeadings = new Boolean(false);
    }

    if (m_infoBundle.getString("bSupportRowHeadings")
      .equalsIgnoreCase("TRUE"))
    {
      m_supportRowHeadings = new Boolean(true);
    }
    else
    {
      m_supportRowHeadings = new Boolean(false);
    }

    if (m_infoBundle.getString("bSupportCellSpan").equalsIgnoreCase("TRUE"))
    {
      m_supportCellSpan = new Boolean(true);
    }
    else
    {
      m_supportCellSpan = new Boolean(false);
    }

    if (m_infoBundle.getString("bSupportRowSpan").equalsIgnoreCase("TRUE"))
    {
      m_supportRowSpan = new Boolean(true);
    }
    else
    {
      m_supportRowSpan = new Boolean(false);
    }

    if (m_infoBundle.getString("bSupportColumnWidth")
      .equalsIgnoreCase("TRUE"))
    {
      m_supportColumnWidth = new Boolean(true);
    }
    else
    {
      m_supportColumnWidth = new Boolean(false);
    }

    if (m_infoBundle.getString("bRemoveEmptyColumns")
      .equalsIgnoreCase("TRUE"))
    {
      m_removeEmptyColumns = new Boolean(true);
    }
    else
    {
      m_removeEmptyColumns = new Boolean(false);
    }

    if (m_infoBundle.getString("bEnableEmptyRows").equalsIgnoreCase("TRUE"))
    {
      m_enableEmptyRows = new Boolean(true);
    }
    else
    {
      m_enableEmptyRows = new Boolean(false);
    }

    // Parsed as an integer; an empty value throws NumberFormatException rather than defaulting.
    String rowsBeforeSplitText = m_infoBundle.getString("nRowsBeforeSplit");

    m_rowsBeforeSplit = new Integer(rowsBeforeSplitText);

    if (m_infoBundle.getString("bRemoveEmptyRows").equalsIgnoreCase("TRUE"))
    {
      m_removeEmptyRows = new Boolean(true);
    }
    else
    {
      m_removeEmptyRows = new Boolean(false);
    }
  }

  /**
   *  Validates character set type setting.
   *  @param charSet char set type setting
   *  @return true if valid
   */
  private boolean validateCharset(String charSet)
  {
    // Exact, case-sensitive match against the accepted names; "kvcs_utf8" or a value with trailing
    // spaces is rejected. A null argument throws NullPointerException.
    if (charSet.compareTo("KVCS_UNKNOWN") == 0
      || charSet.compareTo("KVCS_SJIS") == 0
      || charSet.compareTo("KVCS_GB") == 0
      || charSet.compareTo("KVCS_BIG5") == 0
      || charSet.compareTo("KVCS_KSC") == 0
      || charSet.compareTo("KVCS_1250") == 0
      || charSet.compareTo("KVCS_1251") == 0
      || charSet.compareTo("KVCS_1252") == 0
      || charSet.compareTo("KVCS_1253") == 0
      || charSet.compareTo("KVCS_1254") == 0
      || charSet.compareTo("KVCS_1255") == 0
      || charSet.compareTo("KVCS_1256") == 0
      || charSet.compareTo("KVCS_1257") == 0
      || charSet.compareTo("KVCS_1258") == 0
      || charSet.compareTo("KVCS_8859_1") == 0
      || charSet.compareTo("KVCS_8859_2") == 0
      || charSet.compareTo("KVCS_8859_3") == 0
      || charSet.compareTo("KVCS_8859_4") == 0
      || charSet.compareTo("KVCS_8859_5") == 0
      || charSet.compareTo("KVCS_8859_6") == 0
      || charSet.compareTo("KVCS_8859_7") == 0
      || charSet.compareTo("KVCS_8859_8") == 0
      || charSet.compareTo("KVCS_8859_9") == 0
      || charSet.compareTo("KVCS_8859_14") == 0
      || charSet.compareTo("KVCS_8859_15") == 0
      || charSet.compareTo("KVCS_437") == 0
      || charSet.compareTo("KVCS_737") == 0 
      || charSet.compareTo("KVCS_775") == 0
      || charSet.compareTo("KVCS_850") == 0
      || charSet.compareTo("KVCS_851") == 0 
      || charSet.compareTo("KVCS_852") == 0
      || charSet.compareTo("KVCS_855") == 0 
      || charSet.compareTo("KVCS_857") == 0
      || charSet.compareTo("KVCS_860") == 0 
      || charSet.compareTo("KVCS_861") == 0
      || charSet.compareTo("KVCS_862") == 0 
      || charSet.compareTo("KVCS_863") == 0
      || charSet.compareTo("KVCS_864") == 0 
      || charSet.compareTo("KVCS_865") == 0
      || charSet.compareTo("KVCS_866") == 0 
      || charSet.compareTo("KVCS_869") == 0
      || charSet.compareTo("KVCS_874") == 0 
      || charSet.compareTo("KVCS_PDFMACDOC") == 0
      || charSet.compareTo("KVCS_PDFWINDOC") == 0 
      || charSet.compareTo("KVCS_STDENC") == 0
      || charSet.compareTo("KVCS_PDFDOC") == 0 
      || charSet.compareTo("KVCS_037") == 0
      || charSet.compareTo("KVCS_1026") == 0 
      || charSet.compareTo("KVCS_500") == 0
      || charSet.compareTo("KVCS_875") == 0 
      || charSet.compareTo("KVCS_LMBCS") == 0
      || charSet.compareTo("KVCS_UNICODE") == 0 
      || charSet.compareTo("KVCS_UTF16") == 0
      || charSet.compareTo("KVCS_UTF8") == 0 
      || charSet.compareTo("KVCS_UTF7") == 0
      || charSet.compareTo("KVCS_2022_JP") == 0 
      || charSet.compareTo("KVCS_2022_CN") == 0
      || charSet.compareTo("KVCS_2022_KR") == 0 
      || charSet.compareTo("KVCS_WP6X") == 0
      || charSet.compareTo("KVCS_10000") == 0 
      || charSet.compareTo("KVCS_KSC5601") == 0
      || charSet.compareTo("KVCS_GB2312") == 0 
      || charSet.compareTo("KVCS_GB12345") == 0
      || charSet.compareTo("KVCS_CNS11643") == 0 
      || charSet.compareTo("KVCS_JIS0201") == 0
      || charSet.compareTo("KVCS_JIS0212") == 0 
      || charSet.compareTo("KVCS_EUC_JP") == 0
      || charSet.compareTo("KVCS_EUC_GB") == 0 
      || charSet.compareTo("KVCS_EUC_BIG5") == 0
      || charSet.compareTo("KVCS_EUC_KSC") == 0 
      || charSet.compareTo("KVCS_424") == 0
      || charSet.compareTo("KVCS_856") == 0 
      || charSet.compareTo("KVCS_1006") == 0
      || charSet.compareTo("KVCS_KOI8R") == 0 
      || charSet.compareTo("KVCS_PDF_JAPAN1") == 0
      || charSet.compareTo("KVCS_PDF_KOREA1") == 0 
      || charSet.compareTo("KVCS_PDF_GB1") == 0
      || charSet.compareTo("KVCS_PDF_CNS1") == 0 
      || charSet.compareTo("KVCS_2022_JP_8") == 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   *  Validates language ID setting.
   *  @param languageID language ID setting
   *  @return true if valid
   */
  private boolean validateLanguageID(String languageID)
  {
    // Exact, case-sensitive match; unlike the charset setters, no empty-string default is applied
    // before this check, so "" is rejected.
    if (languageID.compareTo("Language_UNKNOWN") == 0
      || languageID.compareTo("Language_TRADITIONAL_CHINESE") == 0
      || languageID.compareTo("Language_SIMPLIFIED_CHINESE") == 0
      || languageID.compareTo("Language_CZECH") == 0
      || languageID.compareTo("Language_DANISH") == 0
      || languageID.compareTo("Language_DUTCH") == 0
      || languageID.compareTo("Language_ENGLISH") == 0
      || languageID.compareTo("Language_FINNISH") == 0
      || languageID.compareTo("Language_FRENCH") == 0
      || languageID.compareTo("Language_GERMAN") == 0
      || languageID.compareTo("Language_GREEK") == 0
      || languageID.compareTo("Language_HUNGARIAN") == 0
      || languageID.compareTo("Language_ICELANDIC") == 0
      || languageID.compareTo("Language_ITALIAN") == 0
      || languageID.compareTo("Language_JAPANESE") == 0
      || languageID.compareTo("Language_KOREAN") == 0
      || languageID.compareTo("Language_NORWEGIAN") == 0
      || languageID.compareTo("Language_POLISH") == 0
      || languageID.compareTo("Language_PORTUGUESE") == 0
      || languageID.compareTo("Language_RUSSIAN") == 0
      || languageID.compareTo("Language_SLOVAK") == 0
      || languageID.compareTo("Language_SPANISH") == 0
      || languageID.compareTo("Language_SWEDISH") == 0
      || languageID.compareTo("Language_TURKISH") == 0
      || languageID.compareTo("Language_VIETNAMESE") == 0
      || languageID.compareTo("Language_THAI") == 0
      || languageID.compareTo("Language_ARABIC") == 0
      || languageID.compareTo("Language_HEBREW") == 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

	/**
	 *	get type of style sheet
	 *	@return style sheet type
	 */
	public String getStyleSheetType()
	{
		return m_styleSheetType;
	}
	 
	/**
	 *	set type of style sheet
	 *	@param styleSheetType style sheet type
	 *	@throws ExportException
	 */
	public void setStyleSheetType(String styleSheetType) throws ExportException
	{
		// Accepted without validation, although the signature allows ExportException.
		m_styleSheetType = styleSheetType;
	}

  /**
   *  get output character set
   *  @return output character set
   */
  public String getOutputCharSet()
  {
    return m_outputCharSet;
  }

  /**
   *  set output character set
   *  @param outputCharSet output character set.
   *  @throws ExportException
   */
  public void setOutputCharSet(String outputCharSet)
    throws ExportException
  {
    // An empty string is accepted and mapped to "KVCS_UNKNOWN"; a null argument throws
    // NullPointerException here.
    if (outputCharSet.compareTo("") == 0)
    {
      m_outputCharSet = "KVCS_UNKNOWN";
    }
    else if (!validateCharset(outputCharSet))
    {
      // On rejection the previous value is kept unchanged.
      throw new ExportException("Invalid character set type for output.");
    }
    else
    {
      m_outputCharSet = outputCharSet;
    }
  }

	/**
	 *	Get flag indicating whether output character set is forced.
	 *	@return flag indicating whether character set is forced (true of false)
	 */
	public Boolean getForceOutputCharSet()
	{
		return m_forceOutputCharSet;
	}
	 
	/**
	 *	Set flag indicating whether output character set is forced.
	 *	@param forceOutputCharSet flag indicating whether character set is forced (true of false)
	 */
	public void setForceOutputCharSet(Boolean forceOutputCharSet)
	{
		// Stored as given; null is accepted here, although the constructor never produces null for
		// this flag.
		m_forceOutputCharSet = forceOutputCharSet;
	}
	 
	/**
	 *	get source character set
	 *	@return source character set
	 */
	public String getSourceCharSet()
	{
		return m_sourceCharSet;
	}
	 
	/**
	 *	set source character set.
	 *	@param sourceCharSet source character set.
	 *	@throws ExportException
	 */
	public void setSourceCharSet(String sourceCharSet)
		throws ExportException
	{
    // Same rules as setOutputCharSet: "" becomes "KVCS_UNKNOWN", an unlisted name throws and
    // leaves the old value.
    if (sourceCharSet.compareTo("") == 0)
      m_sourceCharSet = "KVCS_UNKNOWN";
    else if (!validateCharset(sourceCharSet))
      throw new ExportException("Invalid character set type for source.");
    else 
      m_sourceCharSet = sourceCharSet;
	}

	/**
	 *	Get flag indicating whether source character set is forced.
	 *	@return flag indicating whether character set is forced (true of false)
	 */
	public Boolean getForceSourceCharSet()
	{
		return m_forceSourceCharSet;
	}
	 
	/**
	 *	Set flag indicating whether source character set is forced.
	 *	@param forceSourceCharSet flag indicating whether character set is forced (true of false)
	 */
	public void setForceSourceCharSet(Boolean forceSourceCharSet)
	{
		m_forceSourceCharSet = forceSourceCharSet;
	}
	 
	/**
	 *	get output language ID
	 *	@return output language ID
	 */
	public String getOutputLanguageID()
	{
		return m_outputLanguageID;
	}

	/**
	 *	set output language ID
	 *	@param outputLanguageID output language ID
	 *	@throws ExportException
	 */
	public void setOutputLanguageID(String outputLanguageID)
		throws ExportException
	{
    // An unlisted ID throws before assignment, so the stored ID is left unchanged.
    if (!validateLanguageID(outputLanguageID))
		throw new ExportException("Invalid Language ID type.");
		m_outputLanguageID = outputLanguageID;
	}

	/**
	 *	Get flag indicating whether document colors are used
	 *	@return flag indicating whether document colors are used (true or false)
	 */
	public Boolean getUseDocumentColors()
	{
		return m_useDocumentColors;
	}
	 
	/**
	 *	Set flag indicating whether document colors are used
	 *	@param useDocumentColors flag indicating whether document colors are used (true or false)
	 */
	public void setUseDocumentColors(Boolean useDocumentColors)
	{
		m_useDocumentColors = useDocumentColors;
	}
	 
	/**
	 *	get flag indicating whether to use document font information.
	 *	@return flag indicating whether to use document font information
	 */
	public Boolean getUseDocumentFontInfo()
	{
		return m_useDocumentFontInfo;
	}

	/**
	 *	set flag indicating whether to use document font information.
	 *	@param useDocumentFontInfo indicating whether to use document font information
	 */
	public void setUseDocumentFontInfo(Boolean useDocumentFontInfo)
	{
		m_useDocumentFontInfo = useDocumentFontInfo;
	}
	
	/**
	 *	get flag indicating whether empty cells are given a &nbsp;
	 *	@return flag indicating whether empty cells are given a &nbsp;
	 */
	public Boolean getNbspEmptyCells()
	{
		return m_nbspEmptyCells;
	}

	/**
	 *	set flag indicating whether empty cells are given a &nbsp;
	 *	@param nbspEmptyCells flag indicating whether empty cells are given a &nbsp;
	 */
	public void setNbspEmptyCells(Boolean nbspEmptyCells)
	{
		m_nbspEmptyCells = nbspEmptyCells;
	}

	/**
	 *	get table border type
	 *	@return table border type
	 */
	public String getTableBorder()
	{
		return m_tableBorder;
	}
	 
	/**
	 *	set table border type
	 *	@param tableBorder table border type
	 *	@throws ExportException
	 */
	public void setTableBorder(String tableBorder)
		throws ExportException
	{
    // Only these three exact names are accepted; anything else throws and keeps the previous
    // border type.
    if (tableBorder.compareTo("SA_BaseOnDocument") == 0 ||
        tableBorder.compareTo("SA_Border") == 0 ||
        tableBorder.compareTo("SA_NoBorder") == 0)
      m_tableBorder = tableBorder;
    else
      throw new ExportException("Invalid table border type.");
	}

	/**
	 *	get table border width
	 *	@return border width
	 */
	public Integer getTableBorderWidth()
	{
		return m_tableBorderWidth;
	}
	 
	/**
	 *	set table border width
	 *	@param tableBorderWidth table border width
	 */
	public void setTableBorderWidth(Integer tableBorderWidth)
	{
		// No range is enforced here; a negative width is stored as given.
		m_tableBorderWidth = tableBorderWidth;
	}

	/**
	 *	get base URL
	 *	@return base URL
	 */
	public String getBaseURL()
	{
		return m_baseURL;
	}
	 
	/**
	 *	set base URL
	 *	@param baseURL base URL
	 */
	public void setBaseURL(String baseURL)
	{
		m_baseURL = baseURL;
	}
	 
	/**
	 *	get main URL
	 *	@return main URL
	 */
	public String getMainURL()
	{
		return m_mainURL;
	}
	 
	/**
	 *	set main URL
	 *	@param mainURL main URL
	 */
	public void setMainURL(String mainURL)
	{
		m_mainURL = mainURL;
	}

	/**
	 *	get default output directory
	 *	@return output directory
	 */
	public String getDefaultOutputDirectory()
	{
		return m_defaultOutputDirectory;
	}
	 
	/**
	 *	set default output directory
	 *	@param defaultOutputDirectory output directory
	 */
	public void setDefaultOutputDirectory(String defaultOutputDirectory)
	{
		m_defaultOutputDirectory = defaultOutputDirectory;
	}
	 
	/**
	 *	get picture path
	 *	@return picture path
	 */
	public String getPicturePath()
	{
		return m_picturePath;
	}
	 
	/**
	 *	set picture path
	 *	@param picturePath picture path
	 */
	public void setPicturePath(String picturePath)
	{
		m_picturePath = picturePath;
	}

	/**
	 *	get picture URL
	 *	@return picture URL
	 */
	public String getPictureURL()
	{
		return m_pictureURL;
	}
	 
	/**
	 *	set picture URL
	 *	@param pictureURL picture URL
	 */
	public void setPictureURL(String pictureURL)
	{
		m_pictureURL = pictureURL;
	}
	 
	/**
	 *	get Java URL
	 *	@return Java URL
	 */
	public String getJavaURL()
	{
		return m_javaURL;
	}
	 
	/**
	 *	set Java URL
	 *	@param javaURL Java URL
	 */
	public void setJavaURL(String javaURL)
	{
		m_javaURL = javaURL;
	}

	/**
	 *	get flag indicating whether spaces are removed from file names.
	 */
	public Boolean getRemoveFileNameSpaces()
	{
		return m_removeFileNameSpaces;
	}
	 
	/**
	 *	set flag indicating whether spaces are removed from file names.
	 */
	public void setRemoveFileNameSpaces(Boolean removeFileNameSpaces)
	{
		m_removeFileNameSpaces = removeFileNameSpaces;
	}

  /**
   *  Get flag indicating whether to rasterize files.
   */
  public Boolean getRasterizeFiles()
  {
    return m_rasterizeFiles;
  }

  /**
   *  set flag indicating whether to rasterize files.
   */
  public void setRasterizeFiles(Boolean rasterizeFiles)
  {
    m_rasterizeFiles = rasterizeFiles;
  }
  
	/**
	 *	get file type for rasterized files.
	 */
	public String getOutputRasterGraphicType()
	{
		return m_outputRasterGraphicType;
	}
	 
	/**
	 *	set file type for rasterized files.
	 *  @param	outputType  file type
	 *	@throws ExportException
	 */
	public void setOutputRasterGraphicType(String outputType)
		throws ExportException
	{
	    // Stored without validation, although the signature allows ExportException.
	    m_outputRasterGraphicType= outputType;
	}

	/**
	 *	get conversion type for vector files.
	 */
	public String getOutputVectorGraphicType()
	{
		return m_outputVectorGraphicType;
	}
	 
	/**
	 *	set conversion type for vector files.
	 *  @param  vectorType vector type
	 *	@throws ExportException
	 */
	public void setOutputVectorGraphicType(String vectorType)
		throws ExportException
	{
	    // Stored without validation, although the signature allows ExportException.
	    m_outputVectorGraphicType = vectorType;
	}

  /**
   *  get x resolution for vector to raster conversions
   */
  public Integer getVectorToRasterXRes()
  {
    return m_vectorToRasterXRes;
  }

  /**
   *  set x resolution for vector to raster conversions
   */
  public void setVectorToRasterXRes(Integer vectorToRasterXRes)
  {
    m_vectorToRasterXRes = vectorToRasterXRes;
  }

  /**
   *  get y resolution for vector to raster conversions
   */
  public Integer getVectorToRasterYRes()
  {
    return m_vectorToRasterYRes;
  }

  /**
   *  set y resolution for vector to raster conversions
   */
  public void setVectorToRasterYRes(Integer vectorToRasterYRes)
  {
    m_vectorToRasterYRes = vectorToRasterYRes;
  }

  /**
   *  get compression quality
   */
  public Integer getCompressionQuality()
  {
    return m_compressionQuality;
  }
   
  /**
   *  set compression quality
   * @param compressionQuality compression quality
   */
  public void setCompressionQuality(Integer compressionQuality)
  {
    m_compressionQuality = compressionQuality;
  }
 
  /**
   *  Get flag indicating whether to generate file URLs
   */
  public Boolean getGenerateURLs()
  {
    return m_generateURLs;
  }

  /**
   *  set flag indicating whether to generate file URLs
   */
  public void setGenerateURLs(Boolean generateURLs)
  {
    m_generateURLs = generateURLs;
  }
  
	/**
	 *	get maximum memory usage
	 *	@return maximum memory usage
	 */
	public Long getMaximumMemoryUsage()
	{
		return m_maximumMemoryUsage;
	}

	/**
	 *	set maximum memory usage
	 *	@param maximumMemoryUsage maximum memory usage
	 */
	public void setMaximumMemoryUsage(Long maximumMemoryUsage)
	{
		// A value of 0 matches what the constructor stores for "LONG_MAX" or an empty setting.
		m_maximumMemoryUsage = maximumMemoryUsage;
	}

	/**
	 *	get replace character
	 *	@return replace character
	 */
	public Byte getReplaceCharacter()
	{
		return m_replaceCharacter;
	}

	/**
	 *	set replace character
	 *	@param replaceCharacter replace character
	 */
	public void setReplaceCharacter(Byte replaceCharacter)
	{
		// Byte 0 matches what the constructor stores for an empty setting.
		m_replaceCharacter = replaceCharacter;
	}

  /**
   *  get redaction character
   *  @return redaction character
   */
  public Byte getRedact()
  {
    return m_redact;
  }

  /**
   *  set redaction character
   *  @param redact redaction character
   */
  public void setRedact(Byte redact)
  {
    // Byte 0 matches what the constructor stores for an empty setting.
    m_redact = redact;
  }

	/**
	 *	get flag indicating whether column headings are supported
	 *	@return true or false flag
	 */
	public Boolean getSupportColumnHeadings()
	{
		return m_supportColumnHeadings;
	}
	 
	/**
	 *	set flag indicating whether column headings are supported
	 *	@param supportColumnHeadings flag value
	 */
	public void setSupportColumnHeadings(Boolean supportColumnHeadings)
	{
		m_supportColumnHeadings = supportColumnHeadings;
	}

	/**
	 *	get flag indicating whether row headings are supported
	 *	@return flag
	 */
	public Boolean getSupportRowHeadings()
	{
		return m_supportRowHeadings;
	}
	 
	/**
	 *	set flag indicating whether row headings are supported
	 *	@param supportRowHeadings flag
	 */
	public void setSupportRowHeadings(Boolean supportRowHeadings)
	{
		m_supportRowHeadings = supportRowHeadings;
	}

	/**
	 *	get flag indicating whether merged horizontal cells are supported
	 *	@return flag
	 */
	public Boolean getSupportCellSpan()
	{
		return m_supportCellSpan;
	}
	 
	/**
	 *	set flag indicating whether merged horizontal cells are supported
	 *	@param supportCellSpan flag
	 */
	public void setSupportCellSpan(Boolean supportCellSpan)
	{
		m_supportCellSpan = supportCellSpan;
	}
	 
	/**
	 *	get flag indicating whether merged vertical cells are supported
	 *	@return flag
	 */
	public Boolean getSupportRowSpan()
	{
		return m_supportRowSpan;
	}

	/**
	 *	set flag indicating whether merged vertical cells are supported
	 *	@param supportRowSpan flag
	 */
	public void setSupportRowSpan(Boolean supportRowSpan)
	{
		m_supportRowSpan = supportRowSpan;
	}

	/**
	 *	get flag indicating whether column width information is supported
	 *	@return flag
	 */
	public Boolean getSupportColumnWidth()
	{
		return m_supportColumnWidth;
	}
	 
	/**
	 *	set flag indicating whether column width information is supported
	 *	@param supportColumnWidth flag
	 */
	public void setSupportColumnWidth(Boolean supportColumnWidth)
	{
		m_supportColumnWidth = supportColumnWidth;
	}

	/**
	 *	get flag indicating whether empty columns are removed.
	 *	@return flag
	 */
	public Boolean getRemoveEmptyColumns()
	{
		return m_removeEmptyColumns;
	}
	 
	/**
	 *	set flag indicating whether empty columns are removed.
	 *	@param removeEmptyColumns flag
	 */
	public void setRemoveEmptyColumns(Boolean removeEmptyColumns)
	{
		m_removeEmptyColumns = removeEmptyColumns;
	}

	/**
	 *	get flag indicating whether empty rows are enabled.  
	 *	@return flag
	 */
	public Boolean getEnableEmptyRows()
	{
		return m_enableEmptyRows;
	}
	 
	/**
	 *	set flag indicating whether empty rows are enabled.
	 *	@param enableEmptyRows flag
	 */
	public void setEnableEmptyRows(Boolean enableEmptyRows)
	{
		m_enableEmptyRows = enableEmptyRows;
	}

	/**
	 *	get number of rows before a split is made
	 *	@return number of rows
	 */
	public Integer getRowsBeforeSplit()
	{
		return m_rowsBeforeSplit;
	}

	/**
	 *	set number of rows before a split is made
	 *	@param rowsBeforeSplit number of rows
	 */
	public void setRowsBeforeSplit(Integer rowsBeforeSplit)
	{
		// No range is enforced here; callers supply the number of rows.
		m_rowsBeforeSplit = rowsBeforeSplit;
	}

  /**
   *  get flag indicating whether to trim empty rows in a table.
   *  @return flag
   */
  public Boolean getRemoveEmptyRows()
  {
    return m_removeEmptyRows;
  }

  /**
   *  set flag indicating whether to trim empty rows in a table.
   *  @param removeEmptyRows flag indicating whether to trim empty rows in a table.
   */
  public void setRemoveEmptyRows(Boolean removeEmptyRows)
  {
    m_removeEmptyRows = removeEmptyRows;
  }

}
