/*
 * Represents a recommendation entity by alias. It carries a description, new-entity and internal
 * flags, and four relationship lists: hosts, attached server indexes, associated jobs and per-host
 * physical indexes. Each list is a Vector that its array setter replaces whole, skipping null
 * entries, and that the synchronized accessors read under this object's monitor;
 * clearRelationships empties all four through those setters. getConfiguration checks its arguments
 * and loads the configuration for this alias on a given host, while createConfiguration builds a
 * new configuration object from the alias and description. Equality and hashing rest on the alias
 * alone.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.RecommendationIndexConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Recommendation;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.ServerIndex;

import java.io.Serializable;
import java.util.Vector;

/** 
* <b><i> 
*   Do Not Use. 
* <br> 
* </i></b> 
*/ 

public class RecommendationImpl implements K2Recommendation, Serializable
{
	/**
	 * Assigned only by the alias constructor. The no-argument constructor leaves it null, which
	 * makes equals false and makes hashCode use the text "null".
	 */
	private String		m_alias						= null;
	private String		m_description				= null;
	private Vector		m_hostList					= new Vector();
	private Vector		m_attachedToList			= new Vector();
	private Vector		m_associatedJobs			= new Vector();
	/**
	 * Searched by host alias in getPhysicalIndex. Every element stored here needs a non-null host
	 * alias for that search to complete.
	 */
	private Vector		m_physicalIndexList			= new Vector();
	/**
	 * Defaults to false; setNewEntity(null) leaves whatever value is stored.
	 */
	private boolean		m_newEntity					= false;
	private boolean		m_internal					= false;


	/** 
	 * Constructor. 
	 */ 

	public RecommendationImpl( )
	{
	}


	/** 
	 * Constructor. 
	 * 
	 * @param alias A string object used for the alias of the new object. 
	 */ 

	public RecommendationImpl( String alias )
	{
		// No null check is made: a null alias is stored and then behaves as in the no-argument
		// constructor.
		m_alias = alias;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Common#isInternal() 
	 */ 

	public boolean isInternal()
	{
		return( m_internal );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Common#setInternal(boolean) 
	 */ 

	public void setInternal(boolean isInternal) 
	{
		m_internal = isInternal;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getAlias() 
	 */ 

	public String getAlias()
	{
		return( m_alias );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getDescription() 
	 */ 

	public String getDescription()
	{
		return( m_description );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setDescription(java.lang.String) 
	 */ 

	public void setDescription( String description )
	{
		m_description = description;
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Common#isNewEntity() 
	 */ 

	public boolean isNewEntity()
	{
		return( m_newEntity );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Common#getNewEntity() 
	 */ 

	public Boolean getNewEntity()
	{
		// Boxes the primitive flag on each call, so the result is never null.
		return( new Boolean(m_newEntity) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Common#setNewEntity(java.lang.Boolean) 
	 */ 

	public void setNewEntity(Boolean isNew)
	{
		// A null argument is ignored rather than treated as false, so the flag keeps its previous
		// value.
		if (isNew != null)
		{
			m_newEntity = isNew.booleanValue();
		}
	}


    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#getEntityTypeString() 
     */ 

    public String getEntityTypeString( )
    {
        // Same text as the prefix hashCode builds. It is also inserted into getConfiguration's
        // null-host message.
        return( "recommendation" );
    }

    
    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#getEntityType() 
     */ 

    public int getEntityType( )
    {
        return( 12 );
    }

    
    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#getConfiguration(com.seltenix.api.administration.VAdministration, java.lang.String) 
     */ 

    public IndexConfiguration getConfiguration(VAdministration admin, String hostAlias) throws ConfigurationException
    {
        // Both arguments are checked up front and reported as ConfigurationException. The alias
        // itself is not checked, so a null alias shows up only as "null" in the message text.
        if (admin == null)
        {
            throw new ConfigurationException("VAdministration object is " +
                "null. You must first establish a connection to the K2 Master Administration Server " +
                "with the VAdministration object passed to this method.");
        }
        if (hostAlias == null)
        {
            // The message names the entity kind and alias, for example "... on which the
            // recommendation 'sales' exists."
            throw new ConfigurationException("Administration Server alias " +
                "is null. You must identify the Administration Server on which the " + getEntityTypeString() +
                " '" + getAlias() + "' exists.");
        }
        
        return(RecommendationIndexConfiguration.getConfiguration(admin, hostAlias, getAlias()));
    }

    
    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#createConfiguration(com.seltenix.api.administration.VAdministration, java.lang.String) 
     */ 

    public IndexConfiguration createConfiguration(VAdministration admin, String hostAlias) throws ConfigurationException
    {
        // Unlike getConfiguration, no argument is checked here; a null admin or host alias is
        // passed straight into the new configuration object.
        RecommendationIndexConfiguration recommendationConfig = new RecommendationIndexConfiguration(admin);
        recommendationConfig.setAlias(getAlias());
        recommendationConfig.setHostAlias(hostAlias);
        // Only the alias, host alias and description are carried over. The relationship lists and
        // flags are not part of the configuration built here.
        recommendationConfig.setDescription(getDescription());
        
        return(recommendationConfig);
    }

    
    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#createNewJobIndexObject() 
     */ 

    public JobIndex createNewJobIndexObject()
    {
        // Returns a new, empty JobIndex on each call, not linked to this entity's associated job
        // list.
        return(new JobIndex());
    }

    
    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Recommendation#getHostList() 
     */ 

	synchronized public K2Admin[] getHostList()
	{
		// Returns a new, exactly sized array, zero-length when empty. The elements are the stored
		// K2Admin objects.
		K2Admin[] rm = new K2Admin[ m_hostList.size() ];
		m_hostList.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getHostList(int) 
	 */ 

	synchronized public K2Admin getHostList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		return( (K2Admin) m_hostList.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setHostList(com.seltenix.api.administration.relation.K2Admin[]) 
	 */ 

	synchronized public void setHostList( K2Admin[] obj )
	{
		if ( null != obj )
		{
			// Null entries are dropped, so {a, null, b} stores [a, b] and getHostList(1) then
			// returns b. A null array leaves an empty list.
			m_hostList = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_hostList.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_hostList = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setHostList(int, com.seltenix.api.administration.relation.K2Admin) 
	 */ 

	synchronized public void setHostList( int index, K2Admin obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		// Synchronized with the array setter, so the update goes to the Vector currently held in
		// the field.
		VectorHelper.setVector( m_hostList, index, obj );
	}


    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#getPhysicalIndex(java.lang.String) 
     */ 

    synchronized public PhysicalIndex getPhysicalIndex(String hostAlias)
    {
        PhysicalIndex index = null;
        
        // Scans every entry without stopping at a hit, so when several entries share the host
        // alias the last one wins. No match, or a null hostAlias, returns null.
        for (int loop=0; loop < m_physicalIndexList.size(); loop++)
        {
            PhysicalIndex element = (PhysicalIndex) m_physicalIndexList.elementAt(loop);
            // Calls equals on the stored element's host alias, so an element whose host alias is
            // null throws NullPointerException here.
            if (element.getHostAlias().equals(hostAlias))
            {
                index = element;
            }
        }
        
        return(index);
    }
    

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getPhysicalIndexList() 
	 */ 

	synchronized public PhysicalIndex[] getPhysicalIndexList()
	{
		// Snapshot array as in getHostList, zero-length when the list is empty.
		PhysicalIndex[] rm = new PhysicalIndex[ m_physicalIndexList.size() ];
		m_physicalIndexList.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getPhysicalIndexList(int) 
	 */ 

	synchronized public PhysicalIndex getPhysicalIndexList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		return( (PhysicalIndex) m_physicalIndexList.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setPhysicalIndexList(com.seltenix.api.administration.relation.PhysicalIndex[]) 
	 */ 

	synchronized public void setPhysicalIndexList( PhysicalIndex[] obj )
	{
		if ( null != obj )
		{
			// Same null-skipping rebuild as setHostList. Because getPhysicalIndex reads this list,
			// an array with two entries for one host makes the later one the answer.
			m_physicalIndexList = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_physicalIndexList.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_physicalIndexList = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setPhysicalIndexList(int, com.seltenix.api.administration.relation.PhysicalIndex) 
	 */ 

	synchronized public void setPhysicalIndexList( int index, PhysicalIndex obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		VectorHelper.setVector( m_physicalIndexList, index, obj );
	}


    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Common#createNewServerIndexObject() 
     */ 

    public ServerIndex createNewServerIndexObject()
    {
        // Returns a new ServerIndex on each call, not added to the attached-to list.
        return(new ServerIndex());
    }

    
    /**
     * (non-Javadoc)
     * 
     * @see com.seltenix.api.administration.relation.K2Recommendation#getAttachedToList() 
     */ 

	synchronized public ServerIndex[] getAttachedToList()
	{
		// New array sized to the attached-to list, never null.
		ServerIndex[] rm = new ServerIndex[ m_attachedToList.size() ];
		m_attachedToList.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getAttachedToList(int) 
	 */ 

	synchronized public ServerIndex getAttachedToList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		return( (ServerIndex) m_attachedToList.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setAttachedToList(com.seltenix.api.administration.support.ServerIndex[]) 
	 */ 

	synchronized public void setAttachedToList( ServerIndex[] obj )
	{
		if ( null != obj )
		{
			// Null server indexes are skipped, and the list is rebuilt as a new Vector, which is
			// empty for a null array.
			m_attachedToList = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_attachedToList.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_attachedToList = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setAttachedToList(int, com.seltenix.api.administration.support.ServerIndex) 
	 */ 

	synchronized public void setAttachedToList( int index, ServerIndex obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		VectorHelper.setVector( m_attachedToList, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getAssociatedJobList() 
	 */ 

	synchronized public JobIndex[] getAssociatedJobList()
	{
		// Snapshot of the associated jobs, zero-length when none are stored.
		JobIndex[] rm = new JobIndex[ m_associatedJobs.size() ];
		m_associatedJobs.copyInto( rm );
		return( rm );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#getAssociatedJobList(int) 
	 */ 

	synchronized public JobIndex getAssociatedJobList( int index ) 
						throws ArrayIndexOutOfBoundsException
	{
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from Vector.
		return( (JobIndex) m_associatedJobs.elementAt( index ) );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setAssociatedJobList(com.seltenix.api.administration.support.JobIndex[]) 
	 */ 

	synchronized public void setAssociatedJobList( JobIndex[] obj )
	{
		if ( null != obj )
		{
			// Null job indexes are dropped, so positions used by the indexed accessors refer to
			// the compacted list.
			m_associatedJobs = new Vector( obj.length );

			for (int index = 0; index < obj.length; index++)
			{
				if ( null != obj[index] )
				{
					m_associatedJobs.addElement( obj[index] );
				}
			}
		}
		else
		{
			m_associatedJobs = new Vector();
		}
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Recommendation#setAssociatedJobList(int, com.seltenix.api.administration.support.JobIndex) 
	 */ 

	synchronized public void setAssociatedJobList( int index, JobIndex obj ) 
						throws ArrayIndexOutOfBoundsException
	{
		VectorHelper.setVector( m_associatedJobs, index, obj );
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see com.seltenix.api.administration.relation.K2Common#clearRelationships() 
	 */ 

	public void clearRelationships() 
	{
		// Each setter called with null installs a fresh empty Vector, and the try block swallows
		// any exception. The alias, description and flags stay as they were.
		try
		{
			setHostList(null);
			setAssociatedJobList(null);
			setAttachedToList(null);
			setPhysicalIndexList(null);
		}
		catch (Exception exc)
		{
		}
	}
	

	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString() 
	 */ 

	public String toString()
	{
		return( getAlias() );
	} 


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */

	public int hashCode()
	{
		// Built from the alias alone, matching equals. Alias "sales" hashes the string
		// "recommendation_sales", and a null alias hashes "recommendation_null".
		return (new StringBuffer().append("recommendation_").append(m_alias)).toString().hashCode();
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */

	public boolean equals(Object obj)
	{
		boolean equal = false;
		
		// Only RecommendationImpl instances can match; flags, description and lists play no part.
		if (obj instanceof RecommendationImpl)
		{
			// A null alias on either side never matches.
			equal = ( m_alias != null && m_alias.equals(((RecommendationImpl)obj).m_alias) );
		}
		
		return(equal);
	}

}
