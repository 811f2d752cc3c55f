package com.seltenix.api.filter;

import java.io.OutputStream;

/**
 * The ExtSubFileExtractConfig class provides the configuration to extract
 * sub-file(s) from an opened file.
 * 
 */
public class ExtSubFileExtractConfig
{
    /**
     * Output goes either to a file path or directory, or to a stream, and never to both; the three
     * output setters keep that rule.
     */
    private String       m_sourceCharset      = null;
    private String       m_targetCharset      = null;
    private boolean      m_isLittleEndian     = false;
    private boolean      m_createDirectory    = false;
    private boolean      m_overwrite          = false;
    private boolean      m_excludeMailHeader  = false;
    private boolean      m_getFormattedBody   = false;
    private boolean      m_delete             = false;
    private String       m_filePath           = null;
    /**
     * Unlike the other fields, this has no explicit initializer and relies on the Java default of
     * null.
     */
    private String       m_extractDir;
    private OutputStream m_outStream          = null;
    private boolean      m_outIsStream        = false;
    
    /**
     * Sets the extracted sub-file's source character set type.
     * 
     * @param sourceCharset The source character set type, specified by charset string
     * from IANA  (Internet Assigned Naming Authority). A value of NULL may 
     * be used if the source character set is not known. Using NULL means 
     * that it is assumed the character set is specified by detection of a BOM 
     * (byte order mark) or other encoding detection routine.
     */
    public void setSourceCharset(String sourceCharset)
    {
        m_sourceCharset = sourceCharset;
    }
    /**
     * Sets the extracted sub-file's target character set type.
     * 
     * @param targetCharset The target character set type, specified by charset 
     * string from IANA (Internet Assigned Naming Authority). If the value is 
     * NULL, no conversion will occur and the file will contain the character 
     * set identifed by the extractSourceCharset setting.
     */
    public void setTargetCharset(String targetCharset)
    {
        m_targetCharset = targetCharset;
    }
    /**
     * Sets the extracted sub-file's target character set byte ordering.
     * 
     * @param isLittleEndian Specifies whether for UCS-2 and UTF-16 character sets, the 
     * byte ordering is little endian or big endian.  No effect for other 
     * character sets.
     */
    public void setLittleEndian(boolean isLittleEndian)
    {
        m_isLittleEndian = isLittleEndian;
    }
    /**
     * Sets whether extract sub-file function will create the directory specified
     * in the call to extractSubFile() if it does not exist.
     * 
     * @param createDirectory If the directory will be created if it doesn't 
     * exist, TRUE if the directory should be created if it doesn't exist, FALSE if the 
     * directory should not be created if it doesn't exist.
     */
    public void setCreateDirectory(boolean createDirectory)
    {
        m_createDirectory = createDirectory;
    }
    /**
     * Sets whether file resulting from the extract sub-file request should overwrite
     * an existing file.
     * 
     * @param overwrite TRUE if the resulting file should overwrite an existing file, 
     * FALSE if File Extractor should not overwrite an existing file.
     */
    public void setOverWrite(boolean overwrite)
    {
        m_overwrite = overwrite;
    }
    /**
     * Sets whether or not to export the main file's text without the mail header and 
     * trailer information.
     * 
     * @param excludeMailHeader TRUE if the main file's text should be exported without the mail
     * header and trailer information set otherwise leave as FASLE.
     */
    public void setExcludeMailHeader(boolean excludeMailHeader)
    {
        m_excludeMailHeader = excludeMailHeader;
    }
    /** 
     * Sets whether or not to set the document conversion mode.
     * 
     * @param getFormattedBody TRUE if the main file's text will be extracted as 
     * formatted HTML and FALSE if the main file's text will be extracted 
     * as plain text.
     */
    public void setGetFormattedBody(boolean getFormattedBody)
    {
        m_getFormattedBody = getFormattedBody;
    }
    /**
     * Sets whether the sub-file extracted should be deleted
     * after copy or not.
     * 
     * @param delete TRUE if the extracted sub-file should be deleted after the
     * sub-file has copied, FALSE if the sub-file should not be deleted after copying.
     */
    public void setDelete(boolean delete)
    {  
        m_delete = delete;
    }
    /**
     * Sets the file path to write the sub-file being extracted for sub-file
     * extraction.
     * 
     * @param filePath The path with filename of the sub-file being
     * copied to when extracting a sub-file.
     */
    public void setFilePath(String filePath)
    {
        // Choosing a file path discards any stream set earlier and clears the stream mode, while
        // the extract directory is left as it was.
        m_filePath = filePath;
        m_outStream = null;
        m_outIsStream = false;
    }
    /**
     * Sets the temporary extract directory path for sub-files when
     * extracting a sub-file.
     * 
     * @param extractDirectory The directory path pointing the temporary
     * directory for sub-file extraction.
     */
    public void setExtractDirectory(String extractDirectory)
    {
        // Choosing a directory also discards any stream set earlier, while the file path is kept.
        m_extractDir = extractDirectory;
        m_outStream = null;
        m_outIsStream = false;
    }
    /**
     * Sets the output stream used for a sub-file's extraction
     * when extracting a sub-file.
     * 
     * @param outputStream The output stream to be used for extraction
     * of the sub-file.
     * 
     */
    public void setOutputStream(OutputStream outputStream)
    {
        // Stream mode clears both the file path and the directory, so a later call to setFilePath
        // or setExtractDirectory switches back to file output.
        m_outStream = outputStream;
        m_outIsStream = true;
        m_filePath = null;
        m_extractDir = null;
    }
    
    /**
     * This returns null whenever file or directory output was chosen last.
     */
    public OutputStream getOutputStream()
    {
        return m_outStream;
    }
}
