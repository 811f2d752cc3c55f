package com.seltenix.api.filter;

/**
 * The ArchivedFileInfo class provides information on a file stored in an 
 * archive. The information covers the file information contained within an 
 * archive. Also, information provides if a file is encrypted or if this 
 * file requires a separate password info. 
 * 
 */
public class ArchivedFileInfo
{
    /**
     * No setters exist, so every field keeps its declared default unless the fields are assigned
     * from outside the class's own methods.
     */
    private String  m_fileName     = null;
    private String  m_date         = null;
    private long    m_size         = 0L;
    private boolean m_isDir        = false;
    private boolean m_needPassword = false;
    private long    m_flags        = 0L;
    
    /**
     * Returns archived filename.
     * 
     * @return The filename of the archived contained file.
     */
    public String getFileName()
    {
        return m_fileName;
    }
    
    /**
     * Returns archived date.
     * 
     * @return The date of the archived contained file.
     */
    public String getDate()
    {
        return m_date;
    }
    
    /**
     * Returns archived contained file size.
     * 
     * @return The file size of the archived contained file.
     */
    public long getSize()
    {
        return m_size;
    }
    
    /**
     * Returns whether the archive is a directory entry or not.
     * 
     * @return TRUE if directory entry archive, FALSE is not.
     */
    public boolean isDir()
    {
        return m_isDir;
    }
    
    /**
     * Returns whether archive requires a password.
     * 
     * @return TRUE if password is required, FALSE if not.
     */
    public boolean needPassword()
    {
        return m_needPassword;
    }
    
    /**
     * Returns information whether the archive is encrypted or not.
     * 
     * @return TRUE if file is encrypted, FALSE if not.
     */
    public boolean isEncrypted()
    {
        // Encryption is reported only when the flags value equals exactly 0x01; any other bit set
        // alongside it makes this return false.
        if (m_flags == 0x01)
        {
            return true;
        }
        return false;
    }
}
