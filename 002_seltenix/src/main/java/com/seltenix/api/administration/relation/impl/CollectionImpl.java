package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.CollectionConfiguration;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Collection;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.ServerIndex;

import java.io.Serializable;
import java.util.Vector;

/**
 *  This class implements the K2Collection interface. It is a container
 *  for a K2Collection entity.
 *  
 *  It also provides access to useful helper functions for constructing the relationships between
 *  K2 entities: the host servers, the attached server indexes, the associated jobs and
 *  the physical indexes of this collection.
 */
public class CollectionImpl implements K2Collection, Serializable
{
  private String m_alias = null ;
  private String m_description = null ;
    // Lists to store refs to objects bound in a relationship.
  private Vector m_hostList = new Vector() ;
  private Vector m_attachedToList = new Vector() ;
  private Vector m_associatedJobs = new Vector() ;
  private Vector m_physicalIndexList = new Vector() ;
  private boolean m_newEntity = false ;
  private boolean m_internal = false ;
  
  public CollectionImpl()
  {
    m_alias = null ;
  }

  public CollectionImpl( String alias )
  {
    m_alias = alias ;
  }
  
  public ServerIndex createNewServerIndexObject()
  {
    return new ServerIndex() ;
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
  
  public String getDescription()
  {
    return m_description ;
  }

  public void setDescription( String description )
  {
    m_description = description ;
  }

  /**
   * Get the value of newEntity indicating if this instance
   * of CollectionImpl represents a new Object that does not yes exist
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
   * of CollectionImpl represents a new Object that does not yes exist
   * in persistent storage or not
   */
  public void setNewEntity(final java.lang.Boolean newEntity) {
    // A null argument leaves the flag unchanged instead of clearing it.
    if ( newEntity!=null )
      m_newEntity = newEntity.booleanValue();
  }
  
  /**
   * Get a String that represents the type of this entity.
   * @return String
   */
  public String getEntityTypeString()
  {
    return "collection" ;
  }

  /**
   * get the int value indicating the type of this entity.
   * @return int
   */
  public int getEntityType()
  {
    // The entity type number returned for a collection; it stays paired with the string
    // "collection".
    return 5 ;
  }
  
  /**
   * Construct and initialize a CollectionConfiguration object for this 
   * K2Collection instance. Retrieve the configuration from the Master Administration Server
   * This method will throw a ConfigurationException if the configuration cannot be retrieved.
   * @return IndexConfiguration
   */
  public IndexConfiguration getConfiguration( VAdministration admin, String serverAlias ) throws ConfigurationException
  {
    // Both arguments are checked before any lookup, so a missing connection or server alias always
    // fails with a ConfigurationException rather than a NullPointerException.
    if( admin == null )
     throw new ConfigurationException(
      "VAdministration object is null. You must first establish a connection "
      +"to the K2 Master Administration Server with the VAdministration object passed to this method." );

    if( serverAlias == null )
     throw new ConfigurationException( 
      "Administration Server alias is null. You must identify the Administration Server "
      +"on which the "+getEntityTypeString()+" '"+getAlias()+"' exists.");
    
    return CollectionConfiguration.getConfiguration( admin, serverAlias, getAlias() ) ;
  }
  
  /**
   * Create a configuration for this Collection object that can be stored on
   * the Administration Server. Use this method if this K2Collection
   * object was created programatically. This method will throw a ConfigurationException
   * if it cannot be created.
   * @param admin
   * @return corresponding configuration.
   */
  public IndexConfiguration createConfiguration( VAdministration admin, String hostAlias ) throws ConfigurationException
  {
    // The new configuration takes only alias, host alias and description; none of the relationship
    // lists are copied into it.
    CollectionConfiguration config = new CollectionConfiguration( admin ) ;
    
    config.setAlias( getAlias() ) ;
    config.setHostAlias( hostAlias ) ;
    config.setDescription( getDescription() );
    
    return config ;
  }

  /**
   * Create a new JobIndex object.
   * @return a new JobIndex.
   */
  public JobIndex createNewJobIndexObject(  )
  {
    return new JobIndex( ) ;
  }
  
  /**
   * Get the K2Admin servers that this K2Collection currently resides on.
   * @return array of K2Admin indices.
   */
  public synchronized K2Admin[] getHostList()
  {
    int size = m_hostList.size() ;
    K2Admin[] rlist = new K2Admin[ size ] ;
    // copyInto fills a fresh array, so callers can change the array without touching the host
    // list. The elements themselves are shared.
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
   * Set ALL of the K2Admin servers that this K2Collection currently resides on.
   */
  public synchronized void setHostList( K2Admin[] admins )
  {
    if ( null != admins ) {
      // A new Vector is built rather than the old one cleared, so arrays returned earlier by the
      // getters stay as they were.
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
   * Set one K2Admin server that this K2Collection currently resides on.
   */
  public synchronized void setHostList( int index, K2Admin admin ) throws ArrayIndexOutOfBoundsException
  {
    // Delegates to VectorHelper; this only ever writes to an existing list and never swaps in a
    // new one.
    VectorHelper.setVector( m_hostList, index, admin ) ;
  }
  
  /**
   * Return one PhysicalIndex object associated with this K2Collection
   * based on a hostAlias.
   * @return PhysicalIndex
   */
  public synchronized PhysicalIndex getPhysicalIndex( String hostAlias ) 
  {
    PhysicalIndex pi = null ;
    // The first match wins; later entries with the same host alias are never reached.
    for ( int ii = 0; ii < m_physicalIndexList.size(); ii++ ) {
      PhysicalIndex i_pi = (PhysicalIndex)m_physicalIndexList.elementAt(ii) ;
      // A stored PhysicalIndex with a null host alias throws here. A null hostAlias argument never
      // matches, so the method returns null.
      if ( i_pi.getHostAlias().equals( hostAlias ) ) {
        pi = i_pi ;
        break ;
      }
    }
    return pi ;
  }
  
  /**
   * Return the list of PhysicalIndex objects associated with this K2Collection.
   * @return PhysicalIndex[]
   */
  public synchronized PhysicalIndex[] getPhysicalIndexList()
  {
    int size = m_physicalIndexList.size() ;
    PhysicalIndex[] rlist = new PhysicalIndex[ size ] ;
    m_physicalIndexList.copyInto( rlist ) ;
    return (PhysicalIndex[])rlist ;
  }

  /**
   * Return an entry in the PhysicalIndex array
   * @param an integer offset into the list of this array
   * @return PhysicalIndex
   */
  public synchronized PhysicalIndex getPhysicalIndexList( int index ) throws ArrayIndexOutOfBoundsException
  {
    return( (PhysicalIndex) m_physicalIndexList.elementAt( index ) ) ;
  }
  
  /**
   * Set the List of PhysicalIndex objects associated with this K2Collection.
   * Null entries are skipped.
   * @param PhysicalIndex[]
   */
  public synchronized void setPhysicalIndexList( PhysicalIndex[] indices )
  {
    if ( null != indices ) {
      m_physicalIndexList = new Vector( indices.length ) ;
      for ( int ii = 0; ii < indices.length; ii++ ) {
        if ( null != indices[ii] )
          m_physicalIndexList.addElement( indices[ii] ) ;
      }
    }
    else {
      m_physicalIndexList = new Vector() ;
    }
  }
  
  /**
   * Store one PhysicalIndex in the array of PhysicalIndexes associated with this K2Collection
   * at the index specified.
   * @param an integer index into array of PhysicalIndex objects used by this K2Collection
   * @param a PhysicalIndex object.
   */
  public synchronized void setPhysicalIndexList( int index, PhysicalIndex ix ) throws ArrayIndexOutOfBoundsException
  {
    VectorHelper.setVector( m_physicalIndexList, index, ix ) ;
  }

  /**
   * Get the K2Index server(s) that this K2Collection belongs to.
   * @return array of K2Index indices.
   */
  public synchronized ServerIndex[] getAttachedToList()
  {
    int size = m_attachedToList.size() ;
    ServerIndex[] rlist = new ServerIndex[ size ] ;
    m_attachedToList.copyInto( rlist ) ;
    return (ServerIndex[])rlist ;
  }

  /**
   * Get a specific K2Index server.
   * @return a K2Index index specified by index. 
   */
  public synchronized ServerIndex getAttachedToList( int index ) throws ArrayIndexOutOfBoundsException
  {
    return( (ServerIndex) m_attachedToList.elementAt( index ) ) ;
  }

  /**
   * Set the K2Index server(s) that this K2Collection belongs to.
   */
  public synchronized void setAttachedToList( ServerIndex[] indices )
  {
    if ( null != indices ) {
      m_attachedToList = new Vector( indices.length ) ;
      for ( int ii = 0; ii < indices.length; ii++ ) {
        if ( null != indices[ii] )
          m_attachedToList.addElement( indices[ii] ) ;
      }
    }
    else {
      m_attachedToList = new Vector() ;
    }
  }
  
  /**
   * Store the K2Index server that this K2Collection belongs to.
   */
  public synchronized void setAttachedToList( int index, ServerIndex ix ) throws ArrayIndexOutOfBoundsException
  {
    VectorHelper.setVector( m_attachedToList, index, ix ) ;
  }

  /**
   * Get the K2CollectionJob(s) associated with this K2Collection.
   * @return array of K2CollectionJob indices.
   */
  public synchronized JobIndex[] getAssociatedJobList()
  {
    int size = m_associatedJobs.size() ;
    JobIndex[] rlist = new JobIndex[ size ] ;
    m_associatedJobs.copyInto( rlist ) ;
    return (JobIndex[])rlist ;
  }

  /**
   * Get a specific K2ColletionJob.
   * @return  a K2CollectionJob index specified by index. 
   */
  public synchronized JobIndex getAssociatedJobList( int index ) throws ArrayIndexOutOfBoundsException
  {
    return( (JobIndex) m_associatedJobs.elementAt( index ) ) ;
  }

  /**
   * Set the K2CollectionJob(s) that this K2Collection is associated with.
   */
  public synchronized void setAssociatedJobList( JobIndex[] indices )
  {
    if ( null != indices ) {
      m_associatedJobs = new Vector( indices.length ) ;
      for ( int ii = 0; ii < indices.length; ii++ ) {
        if ( null != indices[ii] )
          m_associatedJobs.addElement( indices[ii] ) ;
      }
    }
    else {
      m_associatedJobs = new Vector() ;
    }
  }
  
  /**
   * Set one K2CollectionJob associated with this K2Collection.
   */
  public synchronized void setAssociatedJobList( int index, JobIndex ix ) throws ArrayIndexOutOfBoundsException
  {
    VectorHelper.setVector( m_associatedJobs, index, ix ) ;
  }
  
  /**
   * Call this method to clear all relationships for this K2Collection.
   */
  public void clearRelationships()
  {
    // All four lists are reset to empty, never to null. An exception from any setter is swallowed,
    // so clearing never reports failure, and any later resets are skipped.
    try {
      setHostList( null ) ;
      setAssociatedJobList( null ) ;
      setAttachedToList( null ) ;
      setPhysicalIndexList( null ) ;
    }
    catch( Exception e )
    {
    }
  }
  
  public String toString()
  {
    return getAlias() ;
  }

  /**
   * Methods for doing client-side equivalency comparisons between CollectionImpl instances.
   * Overriden equals( Object ) and hashCode() methods.
   */
  public int hashCode()
  {
    // The alias is prefixed with "collection_" before hashing; a null alias hashes as
    // "collection_null".
    Object admin = null ;
    return (new StringBuffer()).append("collection_").append(m_alias).toString().hashCode() ;
  }

  public boolean equals( Object k2c )
  {
    boolean rc = false ;
    if ( k2c instanceof CollectionImpl ) {
      CollectionImpl admin = (CollectionImpl)k2c ;
      // Equality uses the alias only. Two null aliases are equal,
      // and a CollectionJobImpl with the same alias is never equal to this.
      rc = java.util.Objects.equals(admin.m_alias, m_alias) ;
    }
    return rc ;
  }
}
