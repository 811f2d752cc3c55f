package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Spider;
import com.seltenix.api.administration.relation.RelationshipException;
import com.seltenix.api.administration.relation.ServiceState;
import com.seltenix.api.administration.relation.SpiderConfiguration;
import com.seltenix.api.administration.relation.VectorHelper;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is a representation of an indexing spider.
 * It holds Administration and Configuration
 * information about the spider.
 */
public class SpiderImpl implements K2Spider, Serializable {
	private String m_alias = null; // Alias of this spider
	private Long m_indexerStartPort = null; // Port range start
	private Long m_indexerEndPort = null; // Port range end
	private String m_serverspec = null; // Name:Port of this server
	private String m_description = null; // Description for server
	private ServiceState m_serviceState = new ServiceState(); // service state
	/**
	 * This field is public, unlike the others, so it can be changed without the lock that the
	 * synchronized accessors hold.
	 */
	public Vector m_hostList = new Vector(1); // list of host servers
	private boolean m_newEntity = false; // new Spider
	private boolean m_internal = false;
	private Boolean m_manualRestartNeeded = Boolean.FALSE;


	public SpiderImpl() {
		m_alias = null;
	}


	public SpiderImpl(String a) {
		m_alias = a;
	}
	
	public boolean isInternal() {
		return m_internal;
	}

	public void setInternal(boolean i) {
		m_internal = i;
	}


	/**
	* Returns the alias of this <code>spider</code>.
	*
	* @return the alias
	*/
	public String getAlias() {
		return m_alias;
	}

	public synchronized K2Admin getHost() {
		return getHostList(0);
	}

	public synchronized String getHostAlias() {

		// Throws ArrayIndexOutOfBoundsException when no host is set, because index 0 is read
		// without a size check.
		return getHostList(0).getHostAlias();

	}


	public synchronized String getPort() {

		// Parse server spec to get port
		String specPort = null;
		if (m_serverspec != null) {
			// Same rule as the server: for "host:9930" the port is "9930", and with no colon the
			// result is null.
			int portStartIndex = m_serverspec.indexOf(":");
			if (portStartIndex > -1) {
				specPort = m_serverspec.substring(portStartIndex + 1);
			}
		}
		return specPort;
	}

	/**
	* Gets the serverSpec (Host:Port) for this server
	*/
	public String getServerSpec() {
		return m_serverspec;
	}


	public void setServerSpec(String serverSpec) {
		m_serverspec = serverSpec;
	}


	public Long getIndexerStartPort() {
		return m_indexerStartPort;
	}


	public Long getIndexerEndPort() {
		return m_indexerEndPort;
	}


	public String getDescription() {
		return m_description;
	}


	public void setIndexerStartPort(Long m_indexerStartPort) {
		this.m_indexerStartPort = m_indexerStartPort;
	}


	public void setIndexerEndPort(Long m_indexerEndPort) {
		this.m_indexerEndPort = m_indexerEndPort;
	}


	public void setDescription(String d) {
		m_description = d;
	}


	/**
	* Gets the configured state of the spider.
	*
	* @return the configured state.
	*/
	public String getConfiguredState() {
		return m_serviceState.getConfiguredState();
	}

	/**
	* Sets the configured state of the spider. This is a
	* <code>String</code> value of <b>Running</b> or <b>Stopped</b>.
	*
	*/
	public void setConfiguredState(String cs) {
		m_serviceState.setConfiguredState(cs);
	}

	/**
	* Returns the current state of the Spider.
	*
	* @return the current state of the spider.
	*/
	public String getCurrentState() {
		return m_serviceState.getCurrentState();
	}


	/**
	* Sets the current state of the Spider.
	*/
	public void setCurrentState(String cs) {
		m_serviceState.setCurrentState(cs);
	}
	
	
	 /**
	 * Returns the <code>ServiceState</code> object associated with this Spider.
	 * 
	 * @return the service state
	 */
	public ServiceState getServiceState() {
		return m_serviceState;
	}
	

	public void setServiceState(ServiceState state) {
		m_serviceState = state;
	}


	/**
	* This method is used by the calling framework to determine whether a
	* object is new.
	*/
	public boolean isNewEntity() {
		return m_newEntity;
	}

	public Boolean getNewEntity() {
		return new Boolean(m_newEntity);
	}


	/**
	* This method is used by the calling framework to mark whether a
	* object is new.
	* @param ne a <code>Boolean</code> indicating whether the object
	*           is new or not; ignored if null.
	*/
	public void setNewEntity(Boolean ne) {
		if (ne != null) {
			m_newEntity = ne.booleanValue();
		}
	}

	/**
	* This method returns the <code>String</code> value of the entity
	* type.
	*
	* @return the <code>String</code> "spider".
	*/
	public String getEntityTypeString() {
		return "spider";
	}


	/**
	* This method returns the <code>int</code> value of the entity
	* type.
	*
	* @return the <code>int</code> 13.
	*/
	public int getEntityType() {
		return 13;
	}


	/**
	 * Gets the configuration object for this indexing spider.
	 *
	 * @param admin A <code>VAdministration</code> object.
	 *
	 * @throws ConfigurationException if admin is null or the configuration cannot be loaded
	 *
	 * @return A <code>SpiderConfiguration</code> object corresponding to this indexing spider.
	 */
	public ServiceConfiguration getConfiguration(VAdministration admin) throws ConfigurationException {
		
		if (admin == null)
		{
			throw new ConfigurationException("VAdministration object is null. You must first establish a connection " + 
				"to the K2 Master Administration Server with the VAdministration object passed to this method.");
		}
		return SpiderConfiguration.getConfiguration(admin, this.getAlias());
	}


	/**
	* Creates a <code>SpiderConfiguration</code> object based on this object.
	*/
	public ServiceConfiguration createConfiguration(VAdministration admin) throws ConfigurationException {
		SpiderConfiguration configObj = new SpiderConfiguration(admin);

		configObj.setAlias(this.getAlias());
		// Requires at least one host; an empty host list throws ArrayIndexOutOfBoundsException
		// here.
		configObj.setHostAlias(this.getHostList(0).getHostAlias());
		configObj.setHostName(this.getHostList(0).getHostName());
		// Throws NumberFormatException when the spec has no port or the port is not numeric.
		configObj.setPort((new Long(this.getPort())));

		// The start and end ports are copied as given. Nothing here checks that they are non-null
		// or that the start is not after the end.
		configObj.setIndexerStartPort(this.getIndexerStartPort());
		configObj.setIndexerEndPort(this.getIndexerEndPort());

		return configObj;
	}

	/**
	* This method allows the caller to retrieve <b>hostList</b>
	* relationship as an array
	*
	* @return an <code>K2Admin[]</code>
	*
	*/
	public synchronized K2Admin[] getHostList() {
		K2Admin array[] = new K2Admin[m_hostList.size()];
		m_hostList.copyInto(array);
		return ((K2Admin[])array);
	}


	public synchronized K2Admin getHostList(int index) throws ArrayIndexOutOfBoundsException {
		return ((K2Admin)m_hostList.elementAt(index));
	}


	/**
	* This method allows the caller to set <b>hostList</b>
	* relationship using an array.
	*
	* @param k2admin an array containing one of more <code>K2Admin</code>.
	*/
	public synchronized void setHostList(K2Admin k2admin[]) {
		if (null != k2admin) {
			m_hostList = new Vector(k2admin.length);
			for (int i = 0; i < k2admin.length; i++) {
				if (null != k2admin[i]) {
					m_hostList.addElement(k2admin[i]);
				}
			}
		} else {
			m_hostList = new Vector();
		}
	}


	public synchronized void setHostList(int arrayIndex, K2Admin ha) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_hostList, arrayIndex, ha);
	}


	/**
	 * A spider has no removable relationships besides its host, so clearing only resets the
	 * new-entity flag.
	 */
	public void clearRelationships() {
		try {
			if (isNewEntity()) {
				this.setNewEntity(Boolean.FALSE);
			}
		} catch (Exception e) { }
	}


	/**
	 * This method deletes any relationships for the object.
	 *
	 * @throws RelationshipException
	 *
	 */
	public void detachRelationship(VAdministration admin) throws RelationshipException {
		clearRelationships();
	}


	/**
	 * Shuts down the <code>indexing spider</code> by first
	 * setting the current and configured state.  The admin
	 * <code>stopService</code> method is invoked for
	 * this spider's alias.
	 * 
	 * @param vadmin		VAdministration object
	 * 
	 * @exception ConfigurationException
	 */
	public void shutdown(VAdministration vadmin) throws ConfigurationException {
		if (vadmin == null) {
			throw new ConfigurationException("VAdministration object must be specified");
		}
		// only send stop command if the current state isn't stopped!
		if (!"Stopped".equals(this.getCurrentState())) {
			this.setCurrentState("Not Available");
			this.setConfiguredState("Stopped");
			vadmin.stopService(this.getAlias());
		}
		// else, the indexer is already stopped...
	}


	/**
	 * Starts up the <code>indexing spider</code> by
	 * first setting the current and configured state.
	 * The admin <code>startService</code> method is
	 * invoked for this spider's alias.
	 * 
	 * @param vadmin		VAdministration object
	 * 
	 * @exception ConfigurationException
	 */
	public void startup(VAdministration vadmin) throws ConfigurationException {
		if (vadmin == null) {
			throw new ConfigurationException("VAdministration object must be specified");
		}
		// only start the indexer if the current state isn't running!
		if (!"Running".equals(this.getCurrentState())) {
			this.setCurrentState("Not Available");
			this.setConfiguredState("Running");
			vadmin.startService(this.getAlias());
		}
		// else, the indexer is already running!
	}


	public synchronized boolean isManualRestartNeeded() {
		return m_manualRestartNeeded.booleanValue();
	}


	public synchronized Boolean getManualRestartNeeded() {
		return m_manualRestartNeeded;
	}


	public synchronized void setManualRestartNeeded(Boolean m) {
		// A null flag is stored as FALSE, so getManualRestartNeeded never returns null.
		if (m == null) {
			m_manualRestartNeeded = Boolean.FALSE;
		}
		else {
			m_manualRestartNeeded = m;
		}
	}


	/**
	* Returns the alias of this spider.
	*/
	public String toString() {
		return getAlias();
	}


	/**
    * Returns the hashcode for this <code>spider</code> object.
    * <p>
    * The hashcode is that of a string in the format:<br>
    * <b>spider_</b> followed by alias.
    *
    * @return the hashcode for this <code>spider</code> object
    */
	public int hashCode() {
		String hashkey = null;
		hashkey = new StringBuffer().append("spider_").append(getAlias()).toString();
		return hashkey.hashCode();
	}


	/**
    * A <code>spider</code> is only equal if the alias's are equal.
    *
    * @param o object to compare to this <code>spider</code>
    * @return true if the two objects are the same
    */
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof SpiderImpl) {
			// Two spiders whose aliases are both null are equal.
			isEqual = java.util.Objects.equals(((SpiderImpl)o).getAlias(), getAlias());
		}
		return isEqual;
	}

}
