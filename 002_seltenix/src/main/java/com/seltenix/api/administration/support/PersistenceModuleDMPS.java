package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * DMPS persistence module with verbosity, storage file path and two cache flags, both off by
 * default.
 */
public class PersistenceModuleDMPS extends PersistenceModule
{

    // Attributes
    private String      m_verbosity             = null;
    private String      m_storageFile           = null;
    private boolean     m_credentialCache       = false;
    private boolean     m_collectionAccessCache = false;

    public PersistenceModuleDMPS()
    {
        super(DMPS_PERSISTENCE_MODULE);
    }

    /**
     * Copy constructor. A null source leaves every field at its default.
     */
    public PersistenceModuleDMPS(PersistenceModuleDMPS _pm)
    {
        super(_pm, DMPS_PERSISTENCE_MODULE);

        if ( null != _pm )
        {
            m_verbosity               = _pm.getVerbosity();
            m_storageFile             = _pm.getStorageFile();
            m_credentialCache         = _pm.getCredentialCache();
            m_collectionAccessCache   = _pm.getCollectionAccessCache();
        }
    }

    public AdminSupport duplicate()
    {
        return new PersistenceModuleDMPS(this);
    }

    /**
    * Gets the verbosity of the persistence module.
    * @return - A string representing the verbosity, one of the <code>LOGLEVEL_*</code> values.
    */
    public String getVerbosity()
    {
        String verbosity = null;

        if ( null != m_verbosity )
        {
            verbosity = new String( m_verbosity );
        }

        return verbosity;
    }

    /**
    * Sets the verbosity of the persistence module.
    * @param _verbosity - A string representing the verbosity, one of the <code>LOGLEVEL_*</code> values.
    * @throws ConfigurationException - The verbosity is not one of the known levels.
    */
    public void setVerbosity( String _verbosity ) throws ConfigurationException
    {
        // Null clears the verbosity. Any other value must exactly match one of the LOGLEVEL_*
        // strings, case included; otherwise the call throws and leaves the current value
        // unchanged.
        if ( null == _verbosity )
        {
            m_verbosity = null;
        }
        else 
        {
            if ( _verbosity.equals( LOGLEVEL_FATAL ) ||
                 _verbosity.equals( LOGLEVEL_ERROR ) ||
                 _verbosity.equals( LOGLEVEL_WARNING ) ||
                 _verbosity.equals( LOGLEVEL_STATUS ) ||
                 _verbosity.equals( LOGLEVEL_VERBOSE ) )
            {
                m_verbosity = new String( _verbosity );
            }
            else 
            {
                // Thrown before setModified, so a rejected value does not mark the object
                // modified.
                throw new ConfigurationException("Invalid verbosity");
            }
        }

        setModified( true );
    }

    /**
    * Gets the path of the dmps storage file used to store name/password info
    * @return - String with the path of the storage file
    */
    public String getStorageFile()
    {
        String storageFile = null;

        if ( null != m_storageFile )
        {
            storageFile = new String( m_storageFile );
        }

        return storageFile;
    }

    /**
    * Sets the path of the dmps storage file used to store name/password info
    * @param _storageFile - String with the path of the storage file
    */
    public void setStorageFile( String _storageFile )
    {
        // Null clears the path.
        setModified( true );

        m_storageFile = null;

        if ( null != _storageFile )
        {
            m_storageFile = new String( _storageFile );
        }
    }

    /**
    * Gets the flag which turns on or off credential caching.
    * @return - boolean value with turns on or off credential caching (true=ON, false=OFF)
    */
    public boolean getCredentialCache()
    {
        return m_credentialCache;
    }

    /**
    * Sets the flag which turns on or off credential caching.
    * @param _cc - boolean value with turns on or off credential caching (ON=true, OFF=false)
    */
    public void setCredentialCache( boolean _cc )
    {
        setModified( true );

        m_credentialCache = _cc;
    }

    /**
    * Returns true if credential caching is turned on.
    */
    public boolean isCredentialCache()
    {
        // Same value as getCredentialCache(); both accessors read the same field.
        return m_credentialCache;
    }

    /**
    * Gets the flag which turns on or off collection access caching.
    * @return - boolean value with turns on or off collection access caching (true=ON, false=OFF)
    */
    public boolean getCollectionAccessCache()
    {
        return m_collectionAccessCache;
    }

    /**
    * Sets the flag which turns on or off collection access caching.
    * @param _cac - boolean value with turns on or off collection access caching (ON=true, OFF=false)
    */
    public void setCollectionAccessCache( boolean _cac )
    {
        setModified( true );

        m_collectionAccessCache = _cac;
    }

    /**
    * Returns true if collection access caching is turned on.
    */
    public boolean isCollectionAccessCache()
    {
        // Same value as getCollectionAccessCache().
        return m_collectionAccessCache;
    }

    /**
    * Dumps the contents of the PersistenceModuleDMPS object to a string.
    * @return - String containing the name=value pairs.
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( super.toString() );
        sb.append("  Verbosity               :").append(m_verbosity).append("\n");
        sb.append("  Storage File            :").append(m_storageFile).append("\n");
        sb.append("  Credential Cache        :").append(m_credentialCache).append("\n");
        sb.append("  Collection Access Cache :").append(m_collectionAccessCache).append("\n");

        return sb.toString();
    }

}
