package com.seltenix.api.filter;

/**
 * The ExtSubFileMetaConfig class provides the configuration metadata
 * extraction from an opened file.
 * 
 */
public class ExtSubFileMetaConfig
{
    /**
     * Both charsets start as null, which means detect the source and do no conversion.
     */
    private String m_sourceCharset  = null;
    private String m_targetCharset  = null;
    /**
     * This only has an effect for UCS-2 and UTF-16 targets.
     */
    private boolean m_isLittleEndian = false;
    
    /**
     * Sets the extracted sub-file's source character set type or NULL. 
     * 
     * @param sourceCharset  The source character set type, specified by charset 
     * string from IANA  (Internet Assigned Naming Authority). A value of NULL 
     * may be used if the source character set is not known. Using NULL means 
     * that it is assumed the character set is specified by detection of a BOM 
     * (byte order mark) or other encoding detection routine.
     */
    public void setSourceCharset(String sourceCharset)
    {
        // Null selects detection by byte order mark or other encoding detection.
        m_sourceCharset = sourceCharset;
    }
    /**
     * Sets the extracted sub-file's target character set type or equal to 
     * the source character set.
     * 
     * @param targetCharset   The target character set type, specified by charset 
     * string from IANA (Internet Assigned Naming Authority). If the value is 
     * NULL, no conversion will occur and the file will contain the character 
     * set identifed by the extractSourceCharset setting.
     */
    public void setTargetCharset(String targetCharset)
    {
        // Null keeps the source character set, so no conversion takes place.
        m_targetCharset = targetCharset;
    }
    /**
     * Sets the extracted sub-file's target character set byte ordering 
     * or equal to the source character set byte ordering.
     * 
     * @param isLittleEndian  Specifies whether for UCS-2 and UTF-16 character sets, the 
     * byte ordering is little endian or big endian.  No effect for other 
     * character sets.
     */
    public void setLittleEndian( boolean isLittleEndian)
    {
        m_isLittleEndian = isLittleEndian;
    }
}
