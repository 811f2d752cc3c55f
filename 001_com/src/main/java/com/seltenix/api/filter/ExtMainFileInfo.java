package com.seltenix.api.filter;

/**
 * The ExtMainFileInfo class provides information on the main file that was 
 * opened for the enumeration and extraction of sub-files.
 * 
 */
public class ExtMainFileInfo
{
    /**
     * No setters exist; the count starts at 0 and the document info and charset start as null
     * until filled.
     */
    private int           m_numSubFiles  = 0;
    private DocFormatInfo m_docInfo      = null;
    private String        m_charset      = null;
    private boolean       m_isLittleEndian = false;
    private boolean       m_hasContent   = false;
    
    /**
     * Returns the number of sub-files found within the main file opened for
     * sub-file enumeration.
     * 
     * @return The number of sub-files within the main file.
     */
    public int getNumSubFiles()
    {
        return m_numSubFiles;
    }
    
    /**
     * Returns document format information of the document.
     * 
     * @return DocFormatInfo Object containing any document format information 
     * provided by the file format filter.
     */
    public DocFormatInfo getDocFormatInfo()
    {
        // This may return null when no format information was set.
        return m_docInfo;
    }
    
    /**
     * Returns the main file's character set type.
     * 
     * @return The character set type defined in IANA as a charset or the empty 
     * string if unspecified. Examples include "Windows-1252" and "UTF-8".
     */
    public String getCharset()
    {
        // This may return null while the field is unset, even though an empty string marks an
        // unspecified charset.
        return m_charset;
    }
    
    /**
     * Returns information whether the main file is encoded in little endian byte 
     * ordering or not.
     * 
     * @return TRUE if byte ordering is little endian and FALSE if byte ordering 
     * is big endian.
     */
    public boolean isLittleEndian()
    {
        return m_isLittleEndian;
    }
    
    /**
     * Returns whether the main file has any content or not.
     * 
     * @return TRUE if the main file has content and FALSE if the main file does not 
     * have any content.
     */
    public boolean hasContent()
    {
        return m_hasContent;
    }
}
