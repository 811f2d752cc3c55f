package com.seltenix.api.filter;

/**
 * The ExtSubFileExtractInfo class provides information on the extracted file.
 * 
 */
public class ExtSubFileExtractInfo
{
    /**
     * No setters exist; the paths and the document info stay null until filled.
     */
    private String  m_filePath           = null;
    private String  m_fileName           = null;
    private boolean m_needsExtraction    = false;
    private boolean m_isFileCreated      = false;
    private boolean m_isCharsetConverted = false;
    /**
     * This field has no initializer and relies on the Java default of false.
     */
    private boolean m_isExternal;
    private DocFormatInfo m_docInfo      = null;

    /**
     * Returns the extracted file's path.
     * 
     * @return The complete path and filename of the extracted file.
     */
    public String getFilePath()
    {
        return m_filePath;
    }
    
    /**
     * Returns the extracted file's filename.
     * 
     * @return The filename of the extracted file.
     */
    public String getFileName()
    {
        return m_fileName;
    }
    
    /**
     * Returns whether the sub-file needs extraction before processing or not.
     * 
     * @return TRUE if sub-file needs extraction, FALSE if not.
     */
    public boolean needsExtraction()
    {
        return m_needsExtraction;
    }
    
    /**
     * Returns whether the sub file has been created.
     * 
     * @return TRUE if sub file has been created, FALSE if not.
     */
    public boolean isFileCreated()
    {
        return m_isFileCreated;
    }
    
    /**
     * Returns whether the extracted text has been converted to a
     * different character set or not.
     * 
     * @return TRUE if the text has been character converted, FALSE 
     * if not.
     */
    public boolean isCharsetConverted()
    {
        return m_isCharsetConverted;
    }
    
    /**
     * Returns whether the extracted file is an external file.
     * 
     * @return TRUE if the file is an external file, FALSE if not.
     */
    public boolean isExternal()
    {
        return m_isExternal;
    }
    
    /**
     * Returns document format information of the document.
     * 
     * @return DocFormatInfo Object containing any document format 
     * information provided by the file format filter. This information
     * is only available when the extracted file is not an external file.
     */
    public DocFormatInfo getDocFormatInfo()
    {
        // This is expected to be null for external files, as described above.
        return m_docInfo;
    }
}
