package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.JobConfiguration;
import com.seltenix.api.administration.UserDefinedJobConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2UserDefinedJob;
import com.seltenix.api.administration.relation.PhysicalJob;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.JobIndex;

import java.io.Serializable;
import java.util.Vector;

/**
 * K2 User Defined Job representation. This class wraps the 
 * JobIndex, JobConfiguration, PhysicalJob information to provide a single 
 * interface for doing so.
 * 
 */
public class UserDefinedJobImpl 
	implements K2UserDefinedJob, Serializable 
{
    /**
     * The alias is the only identity used by equals and hashCode and cannot be changed after
     * construction.
     */
    private String            m_alias       = null;
    private String            m_description = null;
    private Vector            m_hostList    = new Vector();
    private Vector            m_associatedTo    = new Vector();
    private Vector            m_physicalJob    = new Vector();
    private boolean           m_newEntity   = false;
    
    /** flag to determine if this object is for internal use only and 
     * should not be exported.
     */
    private boolean           m_internal = false;

    
    /** Constructor 
     */
    public UserDefinedJobImpl()
    {
		m_alias = null;
    }
    
    /** Constructor 
     * @param alias alias for this entity
     */
    public UserDefinedJobImpl(String alias)
    {
        m_alias = alias;
    }
    
    /** is this object a internal object an should not be exported
     * 
     * @return true if object is internal, false if exportable object
     */
    public boolean isInternal()
    {
        return m_internal;
    }
    /** set whether exportable 
     * 
     * @param internal true if the object is internal
     */
    public void setInternal(boolean internal)
    {
        m_internal = internal;
    }


    /** Get alias from class. */
    public String getAlias()
    {
        return(m_alias);
    }
    /** Get description. */
    public String getDescription()
    {
        return (m_description);
    }

    /** Set description. */
    public void setDescription(String desc)
    {
        m_description = desc;
    }

    /** Determine if this object was just created and not yet applied */
    public boolean isNewEntity()
    {
        return(m_newEntity);
    }
    /** Determine if this object was just created and not yet applied */
    public Boolean getNewEntity()
    {
        return(new Boolean(m_newEntity));
    }
    /** Set new entity indicator. */
    public void setNewEntity(Boolean value)
    {
        if (value != null)
            m_newEntity = value.booleanValue();
    }
    /**
     * Get User Friendly String indicating the relational entity type.
     */
    public String getEntityTypeString()
    {
        return ("userdefinedjob");
    }
    /**
     * Get relational entity type.
     */
    public int getEntityType()
    {
        // Type code used by callers to tell this entity kind from the others; it must stay
        // distinct from their codes.
        return (8);
    }

	/**
	 * Retrieve the configuration object for this userdefinedjob entity.
	 *
	 * @param vadAdmin
	 *    VAdministration object used to access the Administration Server
	 *
	 * @param hostAlias
	 *    host specified by administration server identifying the host on
	 *    which the service resides.
	 *
	 * @return JobConfiguration object
	 * @exception ConfigurationException
	 *    If we can't retrieve the configuration or we can't connect
	 *    to the Administration Service.
	 */
	public JobConfiguration getConfiguration(VAdministration vadAdmin,
						String hostAlias)
		throws ConfigurationException
	{
		// The checks run in order, so a missing vadAdmin is reported before a missing host alias.
		if (vadAdmin == null)
		{
			throw new ConfigurationException("VAdministration object " +
					"is null. You must first establish a connection to " +
					"the K2 Master Administration Server with the " +
					"VAdministration object passed to this method.");
		}
		else if (hostAlias == null)
		{
			throw new ConfigurationException("Administration Server " +
					"alias is null. You must identify the " +
					"Administration Server on which the " +
					this.getEntityTypeString() + " '" + 
					this.getAlias() + "' exists.");
		}

		return (UserDefinedJobConfiguration.getConfiguration(vadAdmin, 
					hostAlias, this.getAlias()));
	}

	/**
	 * Create a configuration object for this user defined job entity.
	 *
	 * @param vadAdmin
	 *    VAdministration object used to access the Administration Server
	 *
	 * @param hostAlias
	 *    host specified by administration server identifying the host on
	 *    which the service resides.
	 *
	 * @return JobConfiguration object
	 * @exception ConfigurationException
	 *    If we can't retrieve the configuration or we can't connect
	 *    to the Administration Service.
	 */
	public JobConfiguration createConfiguration(VAdministration vadAdmin,
						String hostAlias)
		throws ConfigurationException
	{
            // Unlike getConfiguration, this method checks neither argument; it only fills a new
            // configuration from the alias and description.
            UserDefinedJobConfiguration config = 
			new UserDefinedJobConfiguration(vadAdmin);
            config.setAlias(this.getAlias());
            config.setHostAlias(hostAlias);
            config.setDescription(this.getDescription());
            return config;
	}

    /** Get array of hosts on which this entity is configured. */
    public synchronized K2Admin[] getHostList()
    {
        K2Admin[] entity = new K2Admin[m_hostList.size()];
        m_hostList.copyInto(entity);
        return (K2Admin[]) (entity);
    }
    /** Get a specific hostList. */
    public synchronized K2Admin getHostList(int idx)
        throws ArrayIndexOutOfBoundsException
    {
        return ((K2Admin) m_hostList.elementAt(idx));
    }
    /** Set hostList array. */
    public synchronized void setHostList(K2Admin entity[])
    {
        if (null != entity)
        {
            m_hostList = new Vector(entity.length);
            for (int i=0;i<entity.length;i++)
            {
                if (null != entity[i])
                    m_hostList.addElement(entity[i]);
            }
        }
        else
        {
            m_hostList = new Vector();
        }
    }
    /** Set a specific hostList. */
    public synchronized void setHostList(int idx, K2Admin entity)
        throws ArrayIndexOutOfBoundsException
    {
        VectorHelper.setVector(m_hostList,idx,entity);
    }
    
    /** Get entire associatedToList as an array. */
    public synchronized JobIndex[] getAssociatedToList()
    {
        JobIndex entity[] = new JobIndex[m_associatedTo.size()];
        m_associatedTo.copyInto(entity);
        return ((JobIndex[])(entity));
    }
    /** Get a specific associatedToList. */
    public synchronized JobIndex getAssociatedToList(int idx)
        throws ArrayIndexOutOfBoundsException
    {
        return ((JobIndex) m_associatedTo.elementAt(idx));
    }
    /** Set entire associatedToList array. */
    public synchronized void setAssociatedToList(JobIndex entity[])
    {
        if (null != entity)
        {
            // Null entries are skipped, so the stored list may be shorter than the array given and
            // later indexes shift down.
            m_associatedTo = new Vector(entity.length);
            for (int i=0;i<entity.length;i++)
            {
                if (null != entity[i])
                    m_associatedTo.addElement(entity[i]);
            }
        }
        else
        {
            m_associatedTo = new Vector();
        }
    }
    /** Set a specific associatedToList. */
    public synchronized void setAssociatedToList(int idx, 
        JobIndex entity) throws ArrayIndexOutOfBoundsException
    {
        VectorHelper.setVector(m_associatedTo,idx,entity);
    }
    
    /** Get physical job object for specified host */
    public synchronized PhysicalJob getPhysicalJob(String hostAlias)
    {
        PhysicalJob pJob = null;
        int size = m_physicalJob.size();
        for (int i=0;i<size;i++)
        {
            PhysicalJob current = 
                (PhysicalJob) m_physicalJob.elementAt(i);
            // Scans the whole list and keeps the last match; an entry with a null host alias
            // throws NullPointerException.
            if (current.getHostAlias().equals(hostAlias))
            {
                pJob = current;
            }
        }
        return(pJob);
    }
    
    /** Get entire physicalJobList as an array. */
    public synchronized PhysicalJob[] getPhysicalJobList()
    {
        PhysicalJob entity[] = new PhysicalJob[m_physicalJob.size()];
        m_physicalJob.copyInto(entity);
        return ((PhysicalJob[]) (entity));
    }
    /** Get specific physicalJobList entry */
    public synchronized PhysicalJob getPhysicalJobList(int idx)
        throws ArrayIndexOutOfBoundsException
    {
        return ((PhysicalJob) m_physicalJob.elementAt(idx));
    }
    /** Set entire physicalJobList array. */
    public synchronized void setPhysicalJobList(PhysicalJob entity[])
    {
        if (null != entity)
        {
            m_physicalJob = new Vector(entity.length);
            for (int i=0;i<entity.length;i++)
            {
                if (null != entity[i])
                    m_physicalJob.addElement(entity[i]);
            }
        }
        else
        {
            m_physicalJob = new Vector();
        }
    }
    /** Set specific physicalJobList entry */
    public synchronized void setPhysicalJobList(int idx, 
        PhysicalJob entity) throws ArrayIndexOutOfBoundsException
    {
        VectorHelper.setVector(m_physicalJob,idx,entity);
    }
    
    /**
     * Clear (null) out all relational objects.
     * This routine can be used on live databased objects
     * to avoid causing deadlocks.
     */
    public void clearRelationships()
    {
        try
        {
            // Each list is replaced by a new empty Vector, so arrays previously returned by the
            // getters keep their contents.
            this.setHostList((K2Admin[])null);
            this.setAssociatedToList((JobIndex[])null);
            this.setPhysicalJobList((PhysicalJob[])null);
        }
        catch (Exception ignore)
        {
        }
    }

    /** Create new JobIndex object */
    public JobIndex createNewJobIndexObject()
    {
        return (new JobIndex());
    }

    /**
     * Return the alias of this User Defined Job
     */
    public String toString()
    {
        return (getAlias());
    }

    /** Compute a hash code for this object */
    public int hashCode()
    {
        StringBuffer buf = null;
        // The prefix separates hash codes of different entity kinds that share an alias.
        buf = new StringBuffer("user defined job").append('_');
        buf.append(m_alias);
        return (buf.toString().hashCode());
    }

    /** Compare if two objects are equal */
    public boolean equals(Object obj)
    {
        boolean bRc = false;
        if (obj instanceof UserDefinedJobImpl)
        {
            // Two null aliases are equal; a null alias never equals a non-null one.
            bRc = java.util.Objects.equals(((UserDefinedJobImpl)obj).m_alias, m_alias);
        }
        return (bRc);
    }

}
