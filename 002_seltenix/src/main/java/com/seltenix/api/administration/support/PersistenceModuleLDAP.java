package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * LDAP persistence module holding connection, credential and base DN settings.
 */
public class PersistenceModuleLDAP extends PersistenceModule
{

    /**
     * Port that getPortNumber reports when none has been set.
     */
    public final static int                    LDAP_DEFAULT_PORT                        = 389;

    // Attributes
    private String                            m_verbosity                           = null;
    private String                              m_hostName                            = null;
    private Integer                             m_portNumber                            = null;
    private Integer                             m_connectionPool                            = null;
    private boolean                           m_changeCredentials                   = false;
    private String                              m_adminId                            = null;
    private String                              m_password                              = null;
    private String                              m_sslCertPath                         = null;
    private String                              m_collectionSecurityBaseDN              = null;
    private String                              m_repositoryBaseDN                    = null;

    public PersistenceModuleLDAP()
    {
        super(LDAP_PERSISTENCE_MODULE);
    }

    /**
     * Copy constructor. The port is read through getPortNumber(), so an unset port in the source
     * becomes an explicit 389 in the copy.
     */
    public PersistenceModuleLDAP(PersistenceModuleLDAP _pm)
    {
        super(_pm, LDAP_PERSISTENCE_MODULE);

        if ( null != _pm )
        {
            m_verbosity              = _pm.getVerbosity();
            m_hostName              = _pm.getHostName();
            m_portNumber              = _pm.getPortNumber();
            m_connectionPool    = _pm.getLdapConnectionPool();
            m_changeCredentials      = _pm.getChangeCredentials();
            m_adminId              = _pm.getAdministrationID();
            m_password              = _pm.getPassword();
            m_sslCertPath              = _pm.getSslCertPath();
            m_collectionSecurityBaseDN       = _pm.getCollectionSecurityBaseDN();
            m_repositoryBaseDN      = _pm.getRepositoryBaseDN();
        }
    }

    public AdminSupport duplicate()
    {
        return new PersistenceModuleLDAP(this);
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
        // Null clears the verbosity. Other values must exactly match a LOGLEVEL_* string, or the
        // call throws without changing state or the modified flag.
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
                throw new ConfigurationException("Invalid verbosity");
            }
        }

        setModified( true );
    }

    /**
    * Gets the host name of the LDAP server.
    * @return - String name of the host.
    */
    public String getHostName()
    {
        String hostName = null;

        if ( null != m_hostName )
        {
            hostName = new String( m_hostName );
        }

        return hostName;
    }

    /**
    * Sets the host name of the LDAP server.
    * @param _hostName - String name of the host.
    */
    public void setHostName( String _hostName )
    {
        setModified( true );

        m_hostName = null;

        if ( null != _hostName )
        {
            m_hostName = new String( _hostName );
        }
    }

    /**
    * Gets the port number of the LDAP server.
    * @return - Port number of the LDAP server (default is <code>LDAP_DEFAULT_PORT</code>).
    */
    public Integer getPortNumber()
    {
        Integer portNbr = null;

        // Never returns null: an unset port reads as LDAP_DEFAULT_PORT. toString, however, prints
        // the raw field, which may be null.
        if ( null != m_portNumber )
        {
            portNbr = new Integer( m_portNumber.intValue() );
        }
        else
        {
            portNbr = new Integer( LDAP_DEFAULT_PORT );
        }

        return portNbr;
    }

    /**
    * Sets the port number of the LDAP server. Default is <code>LDAP_DEFAULT_PORT</code>
    * @param _portNumber - Port number of the LDAP server (default is <code>LDAP_DEFAULT_PORT</code>).
    * @throws ConfigurationException
    */
    public void setPortNumber( Integer _portNumber ) throws ConfigurationException
    {
        // The object is marked modified and the port cleared before validation. A rejected value
        // therefore leaves the port unset, so it reads as 389.
        setModified( true );

        m_portNumber = null;

        if ( null != _portNumber )
        {
            checkPositiveValue( _portNumber );

            m_portNumber = new Integer( _portNumber.intValue() );
        }
    }

    /**
    * Returns Integer containing the max size of the connection pool, 
    * or null if the system default is to be used.
    *
    * @return - Integer containing max size of the connection pool.
    */
    public Integer getLdapConnectionPool()
    {
        Integer pool = null;

        // Null means the system default pool size applies.
        if ( null != m_connectionPool )
        {
            pool = new Integer( m_connectionPool.intValue() );
        }

        return pool;
    }

    /**
    * Sets the max size of the LDAP Connection Pool where n is any positive
    * number in Integer form or null if system default is to be used.<br>
    * @param _pool - Integer containing max size of the connection pool.
    * @throws ConfigurationException
    */
    public void setLdapConnectionPool( Integer _pool ) throws ConfigurationException
    {
        // As with the port, the pool size is cleared before checkPositiveValue, so a rejected
        // value leaves it null.
        setModified( true );

        m_connectionPool = null;

        if ( null != _pool )
        {
            checkPositiveValue( _pool );

            m_connectionPool = new Integer( _pool.intValue() );
        }
    }

    /**
    * Gets the administration ID used to access the LDAP server.
    * @return - String administration ID.
    */
    public String getAdministrationID()
    {
        String adminId = null;

        if ( null != m_adminId )
        {
            adminId = new String( m_adminId );
        }

        return adminId;
    }

    /**
    * Sets the administration ID used to access the LDAP server.
    * @param _adminId - String administration ID.
    */
    public void setAdministrationID( String _adminId )
    {
        setModified( true );

        m_adminId = null;

        if ( null != _adminId )
        {
            m_adminId = new String( _adminId );
        }
    }

    /**
    * Gets the password to be used to access the LDAP server.
    * @return - String password.
    */
    public String getPassword()
    {
        String password = null;

        if ( null != m_password )
        {
            password = new String( m_password );
        }

        return password;
    }

    /**
    * Sets the password to be used to access the LDAP server.
    * @param _password - String password.
    */
    public void setPassword( String _password )
    {
        // Null clears the password.
        setModified( true );

        m_password = null;

        if ( null != _password )
        {
            m_password = new String( _password );
        }
    }

    /**
    * Gets the path and file name of Secure Sockets Layer (SSL) certificate.
    * @return - String path and file name where the SSL certificate resides.
    */
    public String getSslCertPath()
    {
        String sslCertPath = null;

        if ( null != m_sslCertPath )
        {
            sslCertPath = new String( m_sslCertPath );
        }

        return sslCertPath;
    }

    /**
    * Sets the path and file name of Secure Sockets Layer (SSL) certificate.
    * @param _sslCertPath - String path and file name where the SSL certificate resides.
    */
    public void setSslCertPath( String _sslCertPath )
    {
        setModified( true );

        m_sslCertPath = null;

        if ( null != _sslCertPath )
        {
            m_sslCertPath = new String( _sslCertPath );
        }
    }

    /**
    * Gets the location of instance of the Base Distinguished Name
    * where all <code>CollectionSecurity</code> objects are stored.
    * @return - String containing DN for collection security baseDN.
    */
    public String getCollectionSecurityBaseDN()
    {
        String collectionSecurityBaseDN = null;

        if ( null != m_collectionSecurityBaseDN )
        {
            collectionSecurityBaseDN = new String( m_collectionSecurityBaseDN );
        }

        return collectionSecurityBaseDN;
    }

    /**
    * Sets the location of instance of the Base Distinguished Name
    * where all <code>CollectionSecurity</code> objects are stored.
    * @param _collectionSecurityBaseDN - String containing DN for collection security baseDN.
    */
    public void setCollectionSecurityBaseDN( String _collectionSecurityBaseDN )
    {
        setModified( true );

        m_collectionSecurityBaseDN = null;

        if ( null != _collectionSecurityBaseDN )
        {
            m_collectionSecurityBaseDN = new String( _collectionSecurityBaseDN );
        }
    }

    /**
    * Gets the location of instance of the Base Distinguished Name
    * where all <code>VerityObject</code> objects are stored.
    * @return - String containing DN for repository baseDN.
    */
    public String getRepositoryBaseDN()
    {
        String repositoryBaseDN = null;

        if ( null != m_repositoryBaseDN )
        {
            repositoryBaseDN = new String( m_repositoryBaseDN );
        }

        return repositoryBaseDN;
    }

    /**
    * Sets the location of instance of the Base Distinguished Name
    * where all <code>VerityObject</code> objects are stored.
    * @param _repositoryBaseDN - String containing DN for repository baseDN.
    */
    public void setRepositoryBaseDN( String _repositoryBaseDN )
    {
        setModified( true );

        m_repositoryBaseDN = null;

        if ( null != _repositoryBaseDN )
        {
            m_repositoryBaseDN = new String( _repositoryBaseDN );
        }
    }

    /**
     * Same value as isChangeCredentials().
     */
    public boolean getChangeCredentials() 
    {
        return m_changeCredentials;
    }

    public void setChangeCredentials( boolean _changeCreds ) 
    {
        setModified( true );

        m_changeCredentials = _changeCreds;
    }

    /**
    * Returns true if the ChangeCredentials flag is on.
    */
    public boolean isChangeCredentials() 
    {
        return m_changeCredentials;
    }

    /**
    * Dumps the contents of the PersistenceModuleLDAP object to a string.
    * The password is masked.
    * @return - String containing the name=value pairs.
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( super.toString() );
        sb.append("  Verbosity               :").append(m_verbosity).append("\n");
        sb.append("  Host Name               :").append(m_hostName).append("\n");
        sb.append("  Port Number             :").append(m_portNumber).append("\n");
        sb.append("  Change Credentials      :").append(m_changeCredentials).append("\n");
        sb.append("  Admin Id                :").append(m_adminId).append("\n");
        // Prints only whether a password is set: "********" if so, "null" if not, never the value
        // itself.
        sb.append("  Password                :").append(m_password == null ? null : "********").append("\n");
        sb.append("  SSL Cert Path           :").append(m_sslCertPath).append("\n");
        sb.append("  Connection Pool         :").append(m_connectionPool).append("\n");
        sb.append("  Collection Sec Base DN  :").append(m_collectionSecurityBaseDN).append("\n");
        sb.append("  Repository Base DN      :").append(m_repositoryBaseDN).append("\n");

        return sb.toString();
    }

}
