package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.CollectionJobConfiguration;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.JobConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2CollectionJob;
import com.seltenix.api.administration.relation.PhysicalJob;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.JobIndex;

import java.io.Serializable;
import java.util.Vector;

/**
 *  This class implements the K2CollectionJob interface. It is a container
 *  for a K2CollectionJob entity.
 *
 *  It also provides access to useful helper functions for constructing the relationships between
 *  K2 entities: the host servers, the associated collections and the physical jobs
 *  of this collection job.
 */
public class CollectionJobImpl implements K2CollectionJob, Serializable
{
  private String m_alias = null ;
  private String m_description = null ;
    // Lists to store refs to objects bound in a relationship.
  private Vector m_hostList = new Vector() ;
  private Vector m_associatedTo = new Vector() ;
  private Vector m_physicalJob = new Vector() ;
  private boolean m_newEntity = false ;
  private boolean m_internal = false ;
    
  public CollectionJobImpl()
  {
    m_alias = null ;
  }

  public CollectionJobImpl( String alias )
  {
    m_alias = alias ;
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
   * Sets the alias.
   */
  public void setAlias( String alias )
  {
    m_alias = alias ;
  }

  /**
   * Returns the description.
   * @return String
   */
  public String getDescription()
  {
    return m_description ;
  }
  
  /**
   * Sets the description for this K2CollectionJob
   */
  public void setDescription( String description )
  {
    m_description = description ;
  }

  /**
   * Get the value of newEntity indicating if this instance
   * of K2CollectionJob represents a new Object that does not yes exist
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
   * of K2CollectionJob represents a new Object that does not yes exist
   * in persistent storage or not
   */
  public void setNewEntity(final java.lang.Boolean newEntity) {
    // A null Boolean is ignored and keeps the current flag.
    if ( newEntity!=null )
      m_newEntity = newEntity.booleanValue();
  }
  
  /**
   * Get a String that represents the type of this entity.
   * @return String
   */
  public String getEntityTypeString()
  {
    return "collectionjob" ;
  }

  /**
   * get the int value indicating the type of this entity.
   * @return int
   */
  public int getEntityType()
  {
    // The type number for a collection job, paired with "collectionjob".
    return 9 ;
  }
  
  /**
   * Construct and initialize a CollectionJobConfiguration object for this 
   * K2CollectionJob instance. Retrieve the configuration from the Master Administration Server
   * This method will throw a ConfigurationException if the configuration cannot be retrieved.
   * @return JobConfiguration
   */
  public JobConfiguration getConfiguration( VAdministration admin, String serverAlias ) throws ConfigurationException
  {
    if( admin == null )
     throw new ConfigurationException(
      "VAdministration object is null. You must first establish a connection "
      +"to the K2 Master Administration Server with the VAdministration object passed to this method." );

    if( serverAlias == null )
     throw new ConfigurationException( 
      "Administration Server alias is null. You must identify the Administration Server "
      +"on which the "+getEntityTypeString()+" '"+getAlias()+"' exists.");
    
    return CollectionJobConfiguration.getConfiguration( admin, serverAlias, getAlias() ) ;
  }
  
  /**
   * Create a configuration for this K2CollectionJob object that can be stored on
   * the Administration Server. Use this method if this K2CollectionJob
   * object was created programatically. This method will throw a ConfigurationException
   * if it cannot be created.
   * @param admin
   * @return corresponding configuration.
   */
  public JobConfiguration createConfiguration( VAdministration admin, String hostAlias ) throws ConfigurationException
  {
    CollectionJobConfiguration config = new CollectionJobConfiguration( admin ) ;
    
    config.setAlias( getAlias() ) ;
    config.setHostAlias( hostAlias ) ;
    config.setDescription( getDescription() );
    // The associated JobIndex entries are passed on as the collection index list of the new
    // configuration. The array is a snapshot taken now, so later list changes do not reach it.
    config.setCollectionIndexList( getAssociatedToList() ) ;
    
    return config ;
  }
  
  /**
   * Get the K2Admin servers that this K2CollectionJob currently resides on.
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
   * Set ALL of the K2Admin servers that this K2CollectionJob currently resides on.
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
   * Set one K2Admin server that this K2CollectionJob currently resides on.
   */
  public synchronized void setHostList( int index, K2Admin admin ) throws ArrayIndexOutOfBoundsException
  {
    VectorHelper.setVector( m_hostList, index, admin ) ;
  }
  
  /**
   * Get the K2Collection instance that this K2CollectionJob is associated with.
   * @return array of K2Collection indices.
   */
  public synchronized JobIndex[] getAssociatedToList()
  {
    int size = m_associatedTo.size() ;
    JobIndex[] rlist = new JobIndex[ size ] ;
    m_associatedTo.copyInto( rlist ) ;
    return (JobIndex[])rlist ;
  }

  /**
   * Get the K2Collection instance that this K2CollectionJob is associated with.
   * @return a K2Collection indices. 
   */
  public synchronized JobIndex getAssociatedToList( int index ) throws ArrayIndexOutOfBoundsException
  {
    return( (JobIndex) m_associatedTo.elementAt( index ) ) ;
  }

  /**
   * Set the K2Collection instances that this K2CollectionJob is associated with.
   */
  public synchronized void setAssociatedToList( JobIndex[] coll )
  {
    if ( null != coll ) {
      // Null entries are dropped. A null array gives an empty list, never a null field.
      m_associatedTo = new Vector( coll.length ) ;
      for ( int ii = 0; ii < coll.length; ii++ ) {
        if ( null != coll[ii] )
          m_associatedTo.addElement( coll[ii] ) ;
      }
    }
    else {
      m_associatedTo = new Vector() ;
    }
  }
  
  /**
   * Set the K2Collection instance that this K2CollectionJob is associated with.
   */
  public synchronized void setAssociatedToList( int index, JobIndex coll ) throws ArrayIndexOutOfBoundsException
  {
    // Writes a single slot through VectorHelper and keeps the current list instance.
    VectorHelper.setVector( m_associatedTo, index, coll ) ;
  }
  
  /**
   * Return the PhysicalJob of this K2CollectionJob for the given host alias.
   * If several match, the last one in the list is returned.
   * @return a PhysicalJob, or null if none matches.
   */
  public synchronized PhysicalJob getPhysicalJob( String hostAlias ) 
  {
    PhysicalJob pi = null ;
    // Unlike the collection lookup, the loop does not stop at the first match. With duplicate host
    // aliases the last one wins, and a null host alias on a stored job throws.
    for ( int ii = 0; ii < m_physicalJob.size(); ii++ ) {
      PhysicalJob i_pi = (PhysicalJob)m_physicalJob.elementAt(ii) ;
      if ( i_pi.getHostAlias().equals( hostAlias ) ) {
        pi = i_pi ;
      }
    }
    return pi ;
  }
  
  /**
   * Return the physical jobs for this K2CollectionJob.
   * @return a array of PhysicalJob objects.
   */
  public synchronized PhysicalJob[] getPhysicalJobList()
  {
    int size = m_physicalJob.size() ;
    PhysicalJob[] rlist = new PhysicalJob[ size ] ;
    m_physicalJob.copyInto( rlist ) ;
    return (PhysicalJob[])rlist ;
  }

  /**
   * Return an individual physical job specified by an integer index into an
   * array of PhysicalJob objects.
   * @return a PhysicalJob specified by an integer offset.
   */
  public synchronized PhysicalJob getPhysicalJobList( int index ) throws ArrayIndexOutOfBoundsException
  {
    return( (PhysicalJob) m_physicalJob.elementAt( index ) ) ;
  }

  /**
   * Set the physical jobs of this K2CollectionJob. Null entries are skipped.
   * @param a PhysicalJob[] object.
   */
  public synchronized void setPhysicalJobList( PhysicalJob[] indices )
  {
    if ( null != indices ) {
      m_physicalJob = new Vector( indices.length ) ;
      for ( int ii = 0; ii < indices.length; ii++ ) {
        if ( null != indices[ii] )
          m_physicalJob.addElement( indices[ii] ) ;
      }
    }
    else {
      m_physicalJob = new Vector() ;
    }
  }
  
  /**
   * Set one PhysicalJob object into the array of PhysicalJob objects
   * of this K2CollectionJob.
   * @param an integer offset.
   * @param a PhysicalJob object.
   */
  public synchronized void setPhysicalJobList( int index, PhysicalJob ix ) throws ArrayIndexOutOfBoundsException
  {
    VectorHelper.setVector( m_physicalJob, index, ix ) ;
  }
  
  /**
   * Call this method to clear all relationships for this K2CollectionJob.
   */
  public void clearRelationships()
  {
    // Resets hosts, associated collections and physical jobs to empty lists. Exceptions are
    // ignored, so a failure part way leaves the later lists unchanged.
    try {
      setHostList( null ) ;
      setAssociatedToList( null ) ;
      setPhysicalJobList( null ) ;
    }
    catch( Exception e )
    {
    }
  }

  /**
   * Create a new JobIndex object.
   * @return a new JobIndex.
   */
  public JobIndex createNewJobIndexObject(  )
  {
    return new JobIndex( ) ;
  }
  
  
  public String toString()
  {
    return getAlias() ;
  }
  
  /**
   * Methods for doing client-side equivalency comparisons between CollectionJobImpl instances.
   * Overriden equals( Object ) and hashCode() methods.
   */
  public int hashCode()
  {
    Object admin = null ;
    // The hash prefix "collection index job_" differs from the one in CollectionImpl, so jobs and
    // collections with the same alias usually hash apart.
    return (new StringBuffer()).append( "collection index job_").append(m_alias).toString().hashCode() ;
  }

  public boolean equals( Object k2c )
  {
    boolean rc = false ;
    if ( k2c instanceof CollectionJobImpl ) {
      CollectionJobImpl admin = (CollectionJobImpl)k2c ;
      // Compares aliases only; two null aliases are equal.
      rc = java.util.Objects.equals(admin.m_alias, m_alias) ;
    }
    return rc ;
  }
}
