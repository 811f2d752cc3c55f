package com.seltenix.api.filter;

/**
 * The ContainerSubFileInfo class provides information on a sub-file stored 
 * within a container file.
 * 
 */
public class ContainerSubFileInfo
{
    /**
     * There are no setters, so every field keeps its declared default unless it is assigned from
     * outside the class's own methods.
     */
    private String  m_fileName     = null;
    private String  m_date         = null;
    private long    m_size         = 0L;
    private boolean m_isDir        = false;
    private boolean m_needPassword = false;
    private long    m_flags        = 0L;
    
    /**
     * Returns filename.
     * 
     * @return The filename of the container contained file.
     */
    public String getFileName()
    {
        return m_fileName;
    }
    
    /**
     * Returns date.
     * 
     * @return The date of the container contained file.
     */
    public String getDate()
    {
        return m_date;
    }
    
    /**
     * Returns contained file size.
     * 
     * @return The file size of the container contained file.
     */
    public long getSize()
    {
        return m_size;
    }
    
    /**
     * Returns whether the container is a directory entry or not.
     * 
     * @return TRUE if directory entry container, FALSE is not.
     */
    public boolean isDir()
    {
        return m_isDir;
    }
    
    /**
     * Returns whether container requires a password.
     * 
     * @return TRUE if password is required, FALSE if not.
     */
    public boolean needPassword()
    {
        return m_needPassword;
    }
    
    /**
     * Returns information whether the container sub-file is encrypted or not.
     * 
     * @return TRUE if file is encrypted, FALSE if not.
     */
    public boolean isEncrypted()
    {
        // This is a bit test on 0x01, so any extra flag bit
        // does not affect the result.
        if ((m_flags & 0x01) != 0)
        {
            return true;
        }
        return false;
    }
}
