package com.seltenix.api.filter;

/**
 * The ExtSubFileInfo class provides information about a sub-file.
 * 
 */
 public class ExtSubFileInfo
{
    /**
     * No setters exist; all fields keep their defaults until filled.
     */
    private String m_subFileName = null;
    private boolean m_isMain = false;
    private boolean m_isAttachment = false;
    private boolean m_isOLE = false;
    private boolean m_isFolder = false;
    private long m_subFileSize = 0L;
    private boolean m_needsExtraction = false;
    private boolean m_isSecure = false;
    private boolean m_isExternal = false;
    private boolean m_isMailItem = false;
    private String m_charset = null;
    private boolean m_isLittleEndian = false;
    private byte[] m_fileTime = null;
    /**
     * -1 means there is no parent, which is also the state before the field is filled.
     */
    private int m_parentIndex = -1;
    /**
     * Null means there are no children; the entries are sub-file numbers.
     */
    private int[] m_childArray = null;

    /**
     * Returns the sub-file's filename.
     * 
     * @return The filename of the sub-file.
     */
    public String getSubFileName()
    {
        return m_subFileName;
    }
    
    /**
     * Returns information whether the sub-file is the main file.
     * 
     * @return TRUE if sub-file is the main file, FALSE if not.
     */
    public boolean isMain()
    {
        return m_isMain;
    }
    
    /**
     * Returns information whether the sub-file is an attachement.
     * 
     * @return TRUE if sub-file is an attachement, FALSE if not.
     */
    public boolean isAttachment()
    {
        return m_isAttachment;
    }
    
    /**
     * Returns information whether the sub-file is an OLE object.
     * 
     * @return TRUE if sub-file is an OLE object, FALSE if not.
     */
    public boolean isOLE()
    {
        return m_isOLE;
    }
    
    /**
     * Returns information whether the sub-file is a folder.
     * 
     * @return TRUE if sub-file is a folder, FALSE if not.
     */
    public boolean isFolder()
    {
        return m_isFolder;
    }
    
    /**
     * Returns the sub-file's size.
     * 
     * @return The size of the sub-file.
     */
    public long getSubFileSize()
    {
        return m_subFileSize;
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
     * Returns if the sub-file is encrypted or otherwise contains a digital signature.
     * 
     * @return TRUE if the sub-file is encrypted or contains digital signatures.
     */
    public boolean isSecure()
    {   
        return m_isSecure;
    }
    
    /**
     * Returns if the sub-file is in external format and is not contained in archive.
     * 
     * @return TRUE if the sub-file is in external  format.
     */
    public boolean isExternal()
    {
        return m_isExternal;
    }
    
    /**
     * Returns whether the sub-file is a mail item.
     * 
     * @return TRUE if sub-file is a mail item, FALSE if not.
     */
    public boolean isMailItem()
    {
        return m_isMailItem;
    }
    
    /**
     * Returns the defined character set type of the subfile.
     * 
     * @return The character set type defined in IANA as a charset or the empty 
     * string if unspecified. Examples include "Windows-1252" and "UTF-8".
     */
    public String getCharset()
    {
        return m_charset;
    }
    
    /**
     * Returns whether the sub-file is encoded with little endian byte ordering or not.
     * 
     * @return TRUE if byte ordering is little endian and FALSE if byte ordering is big endian.
     */
    public boolean isLittleEndian()
    {    
        return m_isLittleEndian;
    }
    
    /**
     * Returns the date and time info for the sub-file. When the value is
     * NULL, date and time information is not available. This value uses the 
     * SYSTEMTIME structure and the raw bytes need to be cast to a value of type "SYSTEMTIME*".
     * 
     * @return The date and time info for the sub-file.
     */
    public byte[] getFileTime()
    {  
        // This is the raw SYSTEMTIME byte layout, not a Java date, and null means no time is
        // known.
        return m_fileTime;
    }
    
    /**
     * Reveals information on the parent of the sub-file extracted. A value of -1 indicates there is no 
     * parent.
     * 
     * @return Parent index of sub-file extracted.
     */
    public int getParentIndex()
    {
        // Any non-negative value is the index of the parent sub-file.
        return m_parentIndex;
    }
    
    /**
     * Returns the array file containing the numbers of sub-files extracted with the sub-file.
     * If the value is NULL then there is no child files extracted with the sub-file.
     * 
     * @return An array containing the associated child files extracted with the sub-file.
     */
    public int[] getChildArray()
    {
        // The internal array is returned directly, so changes made by the caller affect this
        // object.
        return m_childArray;
    }
}
