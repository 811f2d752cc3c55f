package com.seltenix.api.filter;

/**
 * The ExtOpenDocConfig class provides the configuration to open a file for 
 * enumeration and extraction of sub-files.
 * 
 */
 public class ExtOpenDocConfig
{
    /**
     * These values are write-only here; nothing in this class reads them back.
     */
    private String  m_userName      = null;
    private String  m_password      = null;
    private String  m_userIDFile    = null;
    private String  m_extractDir    = null;
    /**
     * Both flags default to false, so no root node is created and the modify flag is off unless a
     * caller enables them.
     */
    private boolean m_createRootNode= false;
    private boolean m_modify        = false;
    
    /**
     * Sets the username needed for format encryption.
     * 
     * @param userName  Username information needed when opening a mail 
     * file for sub-file enumeration.
     */
    public void setUserName(String userName)
    {
        m_userName = userName;
    }
    /**
     * Sets the password needed for format encryption. 
     * 
     * @param password  Password information needed when opening a mail
     * file for sub-file enumeration.
     */
    public void setPassword(String password)
    {
        // The password is held as a plain String reference for as long as this object lives.
        m_password = password;
    }
    /**
     * Sets the path to the user ID file needed for PKI encryption.
     * 
     * @param userIDFile Path to the ID file for account required when
     * opening a mail file for sub-file enumeration and extraction.
     */
    public void setUserIDFile(String userIDFile)
    {
        m_userIDFile = userIDFile;
    }
    /**
     * Sets the extract directory for sub-files when opening files for enumeration.
     * 
     * @param extractDir Directory where sub-files should be extracted
     * in order to perform sub-file extraction.
     */
    public void setExtractDirectory(String extractDir)
    {
        m_extractDir = extractDir;
    }
    /**
     * Sets creation of a root node when opening an archive.
     * 
     * @param createRootNode TRUE if root node should be created when opening an
     * archive, FALSE if not.
     */
    public void setCreateRootNode(boolean createRootNode)
    {
        m_createRootNode = createRootNode;
    }
    /**
     * Sets modify flag when opening an archive.
     * 
     * @param modify TRUE if modify flag should be set when opening an
     * archive, FALSE if not.
     */
    public void setModify(boolean modify)
    {
        m_modify = modify;
    }
}
