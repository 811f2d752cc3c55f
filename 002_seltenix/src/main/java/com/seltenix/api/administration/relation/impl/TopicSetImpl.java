package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.TopicSetConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2TopicSet;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.ServerIndex;

import java.io.Serializable;
import java.util.Vector;

/**
 * K2 Topic Set representation.
 * 
 */
public class TopicSetImpl implements K2TopicSet, Serializable {
	/**
	 * The alias is the sole identity used by equals and hashCode and has no setter, so it is fixed
	 * at construction.
	 */
	private String             m_alias          = null;
	private String             m_description    = null;
	private Vector             m_hostList       = new Vector();
	private Vector             m_attachedToList = new Vector();
	private Vector             m_physicalIndexList = new Vector();
	private boolean            m_newEntity      = false;
	
	/** flag to determine if this object is for internal use only and 
	 * should not be exported.
	 */
	private boolean m_internal = false;
	
	/** Constructor 
	 */
	public TopicSetImpl() {
		m_alias = null;
	}
	
	/** Constructor 
	 * @param alias alias for this entity
	 */
	public TopicSetImpl(String alias) {
		m_alias = alias;
	}
	
	/** is this object a internal object an should not be exported
	 * 
	 * @return true if object is internal, false if exportable object
	 */
	public boolean isInternal() {
		return m_internal;
	}
	/** set whether exportable 
	 * 
	 * @param value true if the object is internal
	 */
	public void setInternal(boolean value) {
		m_internal = value;
	}
	
	/** Get alias from class. */
	public String getAlias() {
		return(m_alias);
	}
	
	/** Get Topic Set description.*/
	public String getDescription() {
		return(m_description);
	}
	
	/** Set Topic Set description. */
	public void setDescription(String s) {
		m_description = s;
	}
	
	/** Create new JobIndex object */
	public JobIndex createNewJobIndexObject() {
		return(new JobIndex());
	}
	
	/** Determine if this object was just created and not yet applied */
	public boolean isNewEntity() {
		return(m_newEntity);
	}
	
	/** Determine if this object was just created and not yet applied */
	public Boolean getNewEntity() {
		return(new Boolean(m_newEntity));
	}
	
	/** Set new entity indicator. */
	public void setNewEntity(Boolean value) {
		if (value != null)
			m_newEntity = value.booleanValue();
	}
	
	/**
	 * Get User Friendly String indicating the relational entity type.
	 */
	public String getEntityTypeString() {
		return ("topicset");
	}
	
	/**
	 * Get relational entity type.
	 */
	public int getEntityType() {
		// Type code used by callers to tell this entity kind from the others; it must stay
		// distinct from their codes.
		return (11);
	}
	
	/**
	 * Retrieve the configuration object for this topic set entity.
	 *
	 * @param vadAdmin
	 *    VAdministration object used to access the Administration Server
	 * @param hostAlias
	 *    Administration Server alias identifying the host machine
	 *    on which this entity exists.
	 *
	 * @return IndexConfiguration object
	 * @exception ConfigurationException
	 *    If we can't retrieve the configuration or we can't connect
	 *    to the Administration Service.
	 */
	public IndexConfiguration getConfiguration(VAdministration vadAdmin,
			String hostAlias) throws ConfigurationException {
		// The arguments are checked in order, so a null vadAdmin is reported even if hostAlias is
		// also null.
		if (vadAdmin == null) {
			throw new ConfigurationException("VAdministration object is null. " +
			"You must first establish a connection to the K2 Master " +
			"Administration Server with the " +
			"VAdministration object passed to this method.");
		}
		else if (hostAlias == null) {
			throw new ConfigurationException("Administration Server alias " +
					"is null. You must identify the " +
					"Administration Server on which the " +
					getEntityTypeString() + " '" + getAlias() + "' exists.");
		}
		
		return (TopicSetConfiguration.getConfiguration(vadAdmin, hostAlias,
				getAlias()));
	}
	
	/**
	 * Create a configuration object for this topic set entity.
	 *
	 * @param vadAdmin
	 *    VAdministration object used to access the Administration Server
	 * @param hostAlias
	 *    Administration Server alias identifying the host machine
	 *    on which this entity will exist.
	 *
	 * @return IndexConfiguration object
	 * @exception ConfigurationException
	 *    If we can't retrieve the configuration or we can't connect
	 *    to the Administration Service.
	 */
	public IndexConfiguration createConfiguration(VAdministration vadAdmin,
			String hostAlias) throws ConfigurationException {
		// No argument checks here; nulls go straight into the new configuration object.
		TopicSetConfiguration config = new TopicSetConfiguration(vadAdmin);
		config.setAlias(this.getAlias());
		config.setHostAlias(hostAlias);
		config.setDescription(this.getDescription());
		return config;
	}
	
	/** Get array of hosts on which this entity is configured. */
	public synchronized K2Admin[] getHostList() {
		K2Admin[] entity = new K2Admin[m_hostList.size()];
		m_hostList.copyInto(entity);
		return (entity);
	}
	
	/** Get a specific hostList. */
	public synchronized K2Admin getHostList(int idx)
	throws ArrayIndexOutOfBoundsException {
		return ((K2Admin)m_hostList.elementAt(idx));
	}
	
	/** Set hostList array. */
	public synchronized void setHostList(K2Admin entity[]) {
		if (null != entity) {
			m_hostList = new Vector(entity.length);
			for (int i=0;i<entity.length;i++) {
				if (null != entity[i])
					m_hostList.addElement(entity[i]);
			}
		} else {
			m_hostList = new Vector();
		}
	}
	
	/** Set a specific hostList. */
	public synchronized void setHostList(int idx, K2Admin entity)
	throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_hostList, idx, entity);
	}
	
	/** Get physical index object for specified host */
	public synchronized PhysicalIndex getPhysicalIndex(String hostAlias) {
		// When several entries share the host alias, the last one wins because the loop does not
		// stop at the first match.
		PhysicalIndex index = null;
		int size = m_physicalIndexList.size();
		for (int i=0;i<size;i++) {
			PhysicalIndex current = (PhysicalIndex)m_physicalIndexList.elementAt(i);
			// An entry whose host alias is null throws NullPointerException here; a null hostAlias
			// argument simply matches nothing and null is returned.
			if (current.getHostAlias().equals(hostAlias)) {
				index = current;
			}
		}
		return(index);
	}
	
	/** Get entire physicalIndexList as an array. */
	public synchronized PhysicalIndex[] getPhysicalIndexList() {
		PhysicalIndex entity[] = new PhysicalIndex[m_physicalIndexList.size()];
		m_physicalIndexList.copyInto(entity);
		return (PhysicalIndex[]) (entity);
	}
	
	/** Get specific physicalIndexList entry */
	public synchronized PhysicalIndex getPhysicalIndexList(int idx)
	throws ArrayIndexOutOfBoundsException {
		return ((PhysicalIndex)m_physicalIndexList.elementAt(idx));
	}
	
	/** Set entire physicalIndexList array. */
	public synchronized void setPhysicalIndexList(PhysicalIndex entity[]) {
		if (null != entity) {
			// Null elements are dropped, so indexes in the stored list may differ from those in
			// the array passed in.
			m_physicalIndexList = new Vector(entity.length);
			for (int i=0;i<entity.length;i++) {
				if (null != entity[i])
					m_physicalIndexList.addElement(entity[i]);
			}
		} else {
			m_physicalIndexList = new Vector();
		}
	}
	
	/** Set specific physicalIndexList entry */
	public synchronized void setPhysicalIndexList(int idx,
			PhysicalIndex entity) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_physicalIndexList, idx, entity);
	}
	
	/** Create new ServerIndex object */
	public ServerIndex createNewServerIndexObject() {
		return(new ServerIndex());
	}
	
	/** Get array of attachedTo's configured for this entity. */
	public synchronized ServerIndex[] getAttachedToList() {
		ServerIndex[] entity = new ServerIndex[m_attachedToList.size()];
		m_attachedToList.copyInto(entity);
		return ((ServerIndex[])(entity));
	}
	
	/** Get a specific attachedTo. */
	public synchronized ServerIndex getAttachedToList(int idx)
	throws ArrayIndexOutOfBoundsException {
		return ((ServerIndex)m_attachedToList.elementAt(idx));
	}
	
	/** Set AttachedTo array. */
	public synchronized void setAttachedToList(ServerIndex entity[]) {
		if (null != entity) {
			m_attachedToList = new Vector(entity.length);
			for (int i=0;i<entity.length;i++) {
				if (null != entity[i])
					m_attachedToList.addElement(entity[i]);
			}
		} else {
			m_attachedToList = new Vector();
		}
	}
	
	/** Set a specific AttachedTo. */
	public synchronized void setAttachedToList(int idx,
			ServerIndex entity) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_attachedToList, idx, entity);
	}
	
	/**
	 * Clear (null) out all relational objects.
	 * This routine can be used on live databased objects
	 * to avoid causing deadlocks.
	 */
	public void clearRelationships() {
		// Each list is replaced by a new empty Vector rather than emptied in place, so arrays and
		// Vectors already handed out are not touched.
		try {
			this.setHostList((K2Admin[])null);
			this.setAttachedToList((ServerIndex[])null);
			this.setPhysicalIndexList((PhysicalIndex[])null);
		}
		catch (Exception ignore) {
		}
	}
	
	/**
	 * Return the alias of this Topic Set
	 */
	public String toString() {
		return (getAlias());
	}
	
	/** Compute a hash code for this object */
	public int hashCode() {
		StringBuffer buf = null;
		// The type prefix keeps hash codes apart from other entity kinds sharing the same alias.
		buf = new StringBuffer("topic set").append('_');
		buf.append(m_alias);
		return (buf.toString().hashCode());
	}
	
	/** Compare if two objects are equal */
	public boolean equals(Object obj) {
		boolean bRc = false;
		if (obj instanceof TopicSetImpl) {
			// Two null aliases are equal; equality depends on the alias alone.
			bRc = java.util.Objects.equals(((TopicSetImpl)obj).m_alias, m_alias);
		}
		return (bRc);
	}
	
	
}
