package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.IndexServiceConfiguration;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2IndexServer;
import com.seltenix.api.administration.relation.RelationshipException;
import com.seltenix.api.administration.relation.ServiceState;
import com.seltenix.api.administration.relation.VectorHelper;

import java.io.Serializable;
import java.util.Vector;

/**
 *  This class implements the K2IndexServer interface. It is a container
 *  for a K2IndexServer entity.
 *  
 *  It also provides access to useful helper functions for constructing the relationships between
 *  K2 entities. The index server belongs to the first K2Admin of its host list; use
 *  getHost() to get it and setHostList() to associate the index server with its hosts.
 */
public class IndexServerImpl implements K2IndexServer, Serializable
{
  private String m_serverspec = null ;
  private String m_description = null ;
  private ServiceState m_serviceState = new ServiceState() ;
    // Lists to store refs to objects bound in a relationship.
  public Vector m_hostList = new Vector( 1 ) ;
  private boolean m_newEntity = false ;
  private short m_accessType ;
  private int m_listeners ;
  private short m_odkSyncThreads ;
  private short m_odkAsyncThreads ;
  private Boolean m_restartNeeded = Boolean.FALSE ;
  private Boolean m_hotRestartNeeded = Boolean.FALSE ;
  private boolean m_internal = false ;
  private String m_alias = null ;

  public IndexServerImpl()
  {
    m_alias = null ;
  }
  
  public IndexServerImpl( String servicename )
  {
    m_alias = servicename ;
  }

  public boolean isInternal() 
  {
    return m_internal ;
  }
  
  public void setInternal( boolean iflag ) 
  {
    m_internal = iflag ;
  }

  /**
   * Returns the alias.
   * @return String
   */
  public String getAlias()
  {
    return m_alias;
  }

  /**
   * Return the Host object that this index server belongs to.
   * This is the same as getHostList(0).
   * @return K2Admin index
   */
  public synchronized K2Admin getHost()
  {
    // Element 0 is the owning host. An empty host list makes this throw
    // ArrayIndexOutOfBoundsException.
    return getHostList(0) ;
  }

  /**
   * Return the String indicating the Host alias for the Host that
   * this index server belongs to. This is the same as getHostList(0).getHostAlias().
   * @return String
   */
  public synchronized String getHostAlias()
  {
    return getHostList( 0 ).getHostAlias()  ;
  }

  /**
   * Return the port that this service is running on, taken from the
   * part of the server spec after the first ':'.
   * @return String
   */
  public synchronized String getPort()
  {
    String port = null ;
    if ( m_serverspec != null ) {
      // Everything after the first ':' is the port. For example, a spec "hostA:9950" gives "9950",
      // while "hostA" with no colon gives null.
      int iport = m_serverspec.indexOf( ":" ) ;
      if ( iport > -1 ) {
        port = m_serverspec.substring( iport + 1 ) ;
      }
    }
    return port ;
  }

  /**
   * Return the server spec for this IndexServer.
   * @return String
   */
  public String getServerSpec()
  {
    return m_serverspec;
  }

  /**
   * Sets the server spec.
   * @param serverspec The server spec to set
   */
  public void setServerSpec( String serverspec )
  {
    m_serverspec = serverspec ;
  }

  public String getDescription()
  {
    return m_description ;
  }

  public void setDescription( String description )
  {
    m_description = description ;
  }

  /**
   * Convenience property getter for the ServiceState object
   * @return String
   */
  public String getConfiguredState()
  {
    return m_serviceState.getConfiguredState() ;
  }

  public void setConfiguredState( String state )
  {
    m_serviceState.setConfiguredState( state ) ;
  }

  /**
   * Convenience property getter for the ServiceState object
   * @return String
   */
  public String getCurrentState()
  {
    return m_serviceState.getCurrentState() ;
  }

  /**
   * Convenience property setter for the ServiceState object
   * @param state
   */
  public void setCurrentState( String state )
  {
    m_serviceState.setCurrentState( state ) ;
  }

  /**
   * Return the ServiceState object that encapsulates the state of this K2Server object
   * @return ServiceState object.
   */
  public ServiceState getServiceState()
  {
    return m_serviceState ;
  }

  /**
   * Set the ServiceState object that encapsulates the state of this K2Server object
   * @param a ServiceState object.
   */
  public void setServiceState( ServiceState state )
  {
    m_serviceState = state ;
  }

  /**
   * Get the value of newEntity indicating if this instance
   * of K2Index represents a new Object that does not yes exist
   * in persistent storage or not
   * @return boolean
   */
  public  boolean isNewEntity() {
    return m_newEntity;
  }
  /**
   * Needed for property accessors.
   * @return java.lang.Boolean
   */
  public Boolean getNewEntity() {
    return new Boolean( m_newEntity );
  }
  /**
   * Set the value of newEntity. This is a boolean
   * indicating if this instance
   * of K2Index represents a new Object that does not yes exist
   * in persistent storage or not
   */
  public void setNewEntity(final java.lang.Boolean newEntity) {
    // A null argument leaves the flag as it is.
    if ( newEntity!=null )
      m_newEntity = newEntity.booleanValue();
  }

  /**
   * Get a String that represents the type of this entity.
   * @return String
   */
  public String getEntityTypeString()
  {
    return "indexserver" ;
  }

  /**
   * get the int value indicating the type of this entity.
   * @return int
   */
  public int getEntityType()
  {
    // The type number for an index server, paired with "indexserver".
    return 10 ;
  }

  /**
   * Construct and initialize an IndexServiceConfiguration object for this
   * index server. Retrieve the configuration from the Master Administration Server
   * This method will throw a ConfigurationException if the configuration cannot be retrieved.
   * @return ServiceConfiguration
   */
  public ServiceConfiguration getConfiguration( VAdministration admin ) throws ConfigurationException
  {
    if( admin == null )
     throw new ConfigurationException(
      "VAdministration object is null. You must first establish a connection "
      +"to the K2 Master Administration Server with the VAdministration object passed to this method." );

    // Unlike the collection and job lookups, no server alias is needed; only the service alias is
    // passed.
    return IndexServiceConfiguration.getConfiguration( admin, getAlias() ) ;
  }

  /**
   * Create a configuration for this index server object that can be stored on
   * the Administration Server. Use this method if this index server
   * object was created programatically. This method will throw a ConfigurationException
   * if it cannot be created.
   * @param admin
   * @return corresponding configuration.
   */
  public ServiceConfiguration createConfiguration( VAdministration admin ) throws ConfigurationException
  {
    IndexServiceConfiguration config = new IndexServiceConfiguration( admin ) ;

    config.setAlias( getAlias() ) ;
    // The host list must not be empty here. An empty list throws ArrayIndexOutOfBoundsException
    // before the configuration is returned.
    config.setHostAlias( getHostList( 0 ).getHostAlias() ) ;
    config.setHostName( getHostList( 0 ).getHostName() ) ;
    config.setDescription( getDescription() ) ;
    // new Long throws NumberFormatException when getPort() returns null or a non-numeric string.
    // For example, a spec "h:9950x" fails here.
    config.setPort( new Long( getPort() ) ) ;

    return config ;
  }

  /**
   * Get the K2Admin server associated with this IndexServer.
   * @return array of K2Admin indices.
   */
  public synchronized K2Admin[] getHostList()
  {
    int size = m_hostList.size() ;
    K2Admin[] rlist = new K2Admin[ size ] ;
    m_hostList.copyInto( rlist ) ;
    return( (K2Admin[]) rlist ) ;
  }

  /**
   * Get a specific K2Admin server.
   * @return a K2Admin index specified by index.
   */
  public synchronized K2Admin getHostList( int index ) throws ArrayIndexOutOfBoundsException
  {
    return( (K2Admin) m_hostList.elementAt( index ) ) ;
  }

  /**
   * Set ALL of the K2Admin servers of this index server.
   */
  public synchronized void setHostList( K2Admin[] admins )
  {
    if ( null != admins ) {
      m_hostList = new Vector( admins.length ) ;
      for ( int ii = 0; ii < admins.length; ii++ ) {
        if ( null != admins[ii] )
          m_hostList.addElement( admins[ii] ) ;
      }
    }
    else {
      m_hostList = new Vector() ;
    }
  }

  /**
   * Set one K2Admin server of this index server.
   */
  public synchronized void setHostList( int index, K2Admin admin ) throws ArrayIndexOutOfBoundsException
  {
    VectorHelper.setVector( m_hostList, index, admin ) ;
  }

  /**
   * Resets the newEntity flag; the host list is kept.
   */
  public void clearRelationships()
  {
    try {
      // Only the newEntity flag is reset; the host list stays as it is, so the owning host is
      // kept.
      if ( isNewEntity() )
        setNewEntity( Boolean.FALSE ) ;
    }
    catch( Exception e )
    {
    }
  }

  public int getListeners()
  {
    return m_listeners;
  }

  public void setListeners( int listeners )
  {
    m_listeners = listeners ;
  }

  public short getOdkAsyncThreads()
  {
    return m_odkAsyncThreads ;
  }

  public void setOdkAsyncThreads( short threads )
  {
    m_odkAsyncThreads = threads ;
  }

  public short getOdkSyncThreads()
  {
    return m_odkSyncThreads ;
  }

  public void setOdkSyncThreads( short threads )
  {
    m_odkSyncThreads = threads ;
  }

  public short getAccessType()
  {
    return m_accessType ;
  }

  public void setAccessType( short type )
  {
    m_accessType = type ;
  }

  public void detachRelationship( VAdministration admin ) throws RelationshipException
  {
    clearRelationships() ;
  }

  /**
   * Convenience method to shutdown this index server.
   */
  public void shutdown( VAdministration admin ) throws ConfigurationException
  {
    if( admin == null )
     throw new ConfigurationException(
      "VAdministration object must be specified" ) ;
    
    // A ConfigurationException from stopService is passed on to the caller, and the configured
    // state is left as it was.
    setCurrentState( "Not Available" ) ;
    admin.stopService( getAlias() ) ;
    setConfiguredState( "Stopped" ) ;
      // This runs only after the stop call succeeded.
      setCurrentState( "Stopping" ) ;
  }

  /**
   * Convenience method to start this index server.
   */
  public void startup( VAdministration admin ) throws ConfigurationException
  {
    if ( admin == null )
      throw new ConfigurationException( "VAdministration object must be specified" ) ;

    setCurrentState( "Not Available" ) ;
    admin.startService( getAlias() ) ;
    setConfiguredState( "Running" ) ;
    // Set only after the start call succeeded.
    setCurrentState( "Starting" ) ;
}

  /**
   * Synchronized accessor for the restartNeeded property.
   * It is reset to false by fullRestart().
   * @returns boolean
   */
  public synchronized boolean isRestartNeeded()
  {
    // The Boolean is auto-unboxed. The setter maps null to FALSE, so the field never holds null
    // through it.
    return m_restartNeeded ;
  }

  public synchronized Boolean getRestartNeeded() {
    return m_restartNeeded;
  }

  public synchronized void setRestartNeeded(final Boolean restartNeeded) {
    // A null argument means false, which keeps the unboxing in isRestartNeeded from throwing.
    if ( restartNeeded==null )
      m_restartNeeded = Boolean.FALSE ;
    else
      m_restartNeeded = restartNeeded;
  }

  /**
   * Synchronized accessor for the hotRestartNeeded property.
   * It is reset to false by fullRestart() and quickRestart().
   * @returns boolean
   */
  public synchronized boolean isHotRestartNeeded()
  {
    return m_hotRestartNeeded ;
  }

  public synchronized Boolean getHotRestartNeeded() {
    return m_hotRestartNeeded;
  }

  public synchronized void setHotRestartNeeded(final Boolean hotRestartNeeded) {
    if ( hotRestartNeeded==null )
      m_hotRestartNeeded = Boolean.FALSE ;
    else
      m_hotRestartNeeded = hotRestartNeeded;
  }

  /**
   * Convenience method to do a complete in-place service restart
   * of the K2 Index process
   */
  public void fullRestart( VAdministration admin ) throws ConfigurationException
  {
    if( admin == null )
     throw new ConfigurationException(
      "VAdministration object must be specified" ) ;

    setCurrentState( "Not Available" );
    setConfiguredState( "Running" ) ;
    // No exception from the remote call is caught here. On failure the flags below are not reset,
    // while the state changes above stay in place.
    admin.fullRestart( getAlias() ) ;
    // A full restart clears both flags; quickRestart clears only the hot restart flag.
    setRestartNeeded( Boolean.FALSE ) ;
    setHotRestartNeeded( Boolean.FALSE ) ;
  }
  /**
   * Convenience method to do a quick in-place service restart
   * of the K2 Index process.
   */
  public void quickRestart( VAdministration admin ) throws ConfigurationException
  {
    if( admin == null )
     throw new ConfigurationException(
      "VAdministration object must be specified" ) ;

    setCurrentState( "Not Available" ) ;
    setConfiguredState( "Running" ) ;
    admin.quickRestart( getAlias() ) ;
    // The restartNeeded flag is left set, so a pending full restart is still reported after a
    // quick restart.
    setHotRestartNeeded( Boolean.FALSE ) ;
  }

  public String toString()
  {
    return getAlias() ;
  }
  
    /**
     * Methods for doing client-side equivalency comparisons between IndexServerImpl instances.
     * Overriden equals( Object ) and hashCode() methods.
     */
  public int hashCode()
  {
    Object admin = null ;
    // The hash uses the prefix "index server_" plus the alias; a null alias hashes as "index
    // server_null".
    return (new StringBuffer()).append("index server_").append(m_alias).toString().hashCode() ;
  }

  public boolean equals( Object k2i )
  {
    boolean rc = false ;
    if ( k2i instanceof IndexServerImpl ) {
      IndexServerImpl admin = (IndexServerImpl)k2i ;
      // Equality uses the alias only; two null aliases are equal.
      rc = java.util.Objects.equals( m_alias, admin.m_alias ) ; 
    }
    return rc ;
  }
}
