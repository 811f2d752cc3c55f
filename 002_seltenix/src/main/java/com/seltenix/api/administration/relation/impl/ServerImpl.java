package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServerServiceConfiguration;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.ExternalTicket;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Server;
import com.seltenix.api.administration.relation.RelationshipException;
import com.seltenix.api.administration.relation.ServiceState;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.Profile;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.TicketService;

import java.io.Serializable;
import java.util.Vector;

/**
 *
 * This class represents a <code>server</code> entity. A server entity
 * represents the VDK server.
 * <p>
 * This class has additional utility methods to allow for saving state
 * about a <code>server</code> entity.  These methods are used by
 * the calling framework and need not be used by the developer.
 *
 */
public class ServerImpl implements K2Server, Serializable {

	private String m_alias = null; // Alias of this server
	private String m_serverspec = null; // Name:Port of this server
	private String m_description = null; // Description for server
	private ServiceState m_serviceState = new ServiceState(); // service state
	private Vector m_hostList = new Vector(1); // list of host servers
	private Vector m_brokeredByList = new Vector(); // brokered services
	private Vector m_authenticatedByList = new Vector(1);
	private Vector m_attachList = new Vector();
	private Vector m_externalTicketList = new Vector();
	private Vector m_profile = new Vector(); // profiles
	private Boolean m_restartNeeded = Boolean.FALSE; // Restart needed before the changes take effect
	private Boolean m_hotRestartNeeded = Boolean.FALSE; // Hot restart needed before the changes take effect
	private boolean m_newEntity = false; // new entity flag
	private boolean m_internal = false;


	public ServerImpl() {
		m_alias = null;
	}


	public ServerImpl(String a) {
		m_alias = a;
	}
	
	public boolean isInternal() {
		return m_internal;
	}

	public void setInternal(boolean i) {
		m_internal = i;
	}


	/**
	* Returns the alias of this <code>server</code>.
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

		// Throws ArrayIndexOutOfBoundsException when the host list is empty, because index 0 is
		// read without a size check.
		return getHostList(0).getHostAlias();

	}


	public synchronized String getPort() {

		// Parse server spec to get port
		String specPort = null;
		if (m_serverspec != null) {
			// The port is everything after the first colon. For "host:9920" the result is "9920".
			// A spec with no colon, or a null spec, yields null.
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

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String d) {
		m_description = d;
	}

	/**
	* Gets the configured state of the server.
	*
	* @return the configured state.
	*/
	public String getConfiguredState() {
		return m_serviceState.getConfiguredState();
	}

	/**
	* Sets the configured state of the server. This is a
	* <code>String</code> value of <b>Running</b> or <b>Stopped</b>.
	*
	*/
	public void setConfiguredState(String cs) {
		m_serviceState.setConfiguredState(cs);
	}

	/**
	* Returns the current state of the Server.
	*
	* @return the current state of the server.
	*/
	public String getCurrentState() {
		return m_serviceState.getCurrentState();
	}


	/**
	* Sets the current state of the Server.
	*/
	public void setCurrentState(String cs) {
		m_serviceState.setCurrentState(cs);
	}
	
	
	 /**
	 * Returns the <code>ServiceState</code> object associated with this Server.
	 * 
	 * @return the service state
	 */
	public ServiceState getServiceState() {
		return m_serviceState;
	}
	
	
	/**
	* Sets the <code>ServiceState</code> object associated with this Server.
	*/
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
		// Returns a new Boolean wrapper on every call rather than a shared constant, so callers
		// comparing with == will not match.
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
	* This method returns the <code>String</code> value of the entity type.
	*
	* @return the <code>String</code> "server".
	*/
	public String getEntityTypeString() {
		return "server";
	}

	/**
	* This method returns the <code>int</code> value of the entity type.
	*
	* @return the <code>int</code> 3.
	*/
	public int getEntityType() {
		return 3;
	}

	public ServiceConfiguration getConfiguration(VAdministration admin) throws ConfigurationException {
		if (admin == null) {
			throw new ConfigurationException("VAdministration object is null. You must first establish a connection " + 
				"to the K2 Master Administration Server with the VAdministration object passed to this method.");
		}
		// Fails fast on a null admin so the lookup by alias never runs without a connection.
		return ServerServiceConfiguration.getConfiguration(admin, this.getAlias());
	}

	public ServiceConfiguration createConfiguration(VAdministration admin) throws ConfigurationException {
		ServerServiceConfiguration configObj = new ServerServiceConfiguration(admin);
		configObj.setAlias(this.getAlias());
		// Requires at least one host. An empty host list throws ArrayIndexOutOfBoundsException
		// here, before any index filtering happens.
		configObj.setHostAlias(this.getHostList(0).getHostAlias());
		configObj.setHostName(this.getHostList(0).getHostName());
		configObj.setDescription(this.getDescription());
		// Parses the port text from the server spec. A spec with no colon gives null and a
		// non-numeric port gives text Long cannot parse; both make new Long throw
		// NumberFormatException.
		configObj.setPort((new Long(this.getPort())));
		configObj.setTicketServiceList(this.getAuthenticatedByList());

		// Filter out the particular indexes
		Vector collectionIndexVector = new Vector();
		Vector parametricIndexVector = new Vector();
		Vector recommendationIndexVector = new Vector();
		Vector topicSetIndexVector = new Vector();

		ServerIndex[] attachListIndexes = this.getAttachList();
		for (int i = 0; i < attachListIndexes.length; i++) {
			// Index types are matched by exact, case-sensitive string. An index whose type matches
			// none of the four names, or is null, is silently dropped from the configuration.
			if ("collection".equals(attachListIndexes[i].getIndexType())) // collection
				collectionIndexVector.addElement(attachListIndexes[i]);
			else if ("parametric".equals(attachListIndexes[i].getIndexType())) // parametric
				parametricIndexVector.addElement(attachListIndexes[i]);
			else if ("recommendation".equals(attachListIndexes[i].getIndexType())) // recommendation
				recommendationIndexVector.addElement(attachListIndexes[i]);
			else if ("topicset".equals(attachListIndexes[i].getIndexType())) // TopicSet
				topicSetIndexVector.addElement(attachListIndexes[i]);
		}

		// Each array is sized to its vector, so an empty category becomes a zero-length array
		// rather than null.
		ServerIndex collectionIndexes[] = null;
		collectionIndexes = new ServerIndex[collectionIndexVector.size()];
		collectionIndexVector.copyInto(collectionIndexes);
		configObj.setCollectionList(collectionIndexes);

		ServerIndex parametricIndexes[] = null;
		parametricIndexes = new ServerIndex[parametricIndexVector.size()];
		parametricIndexVector.copyInto(parametricIndexes);
		configObj.setParametricIndexList(parametricIndexes);

		ServerIndex recommendationIndexes[] = null;
		recommendationIndexes = new ServerIndex[recommendationIndexVector.size()];
		recommendationIndexVector.copyInto(recommendationIndexes);
		configObj.setRecommendationIndexList(recommendationIndexes);

		// No TopicSet indexes in server configuration

		// return the configObj
		return configObj;
	}

	/**
	* This method allows the caller to retrieve the <b>profile</b>
	* relationship as an array.
	*
	* @return an <code>Profile[]</code>.
	*/
	public synchronized Profile[] getProfile() {
		// Returns a snapshot array. Changing the array does not change the relationship, but the
		// Profile elements themselves are shared.
		Profile[] array = new Profile[m_profile.size()];
		m_profile.copyInto(array);
		return ((Profile[])array);
	}


	public synchronized Profile getProfile(int index) throws ArrayIndexOutOfBoundsException {
		return ((Profile)m_profile.elementAt(index));
	}


	/**
	* This method allows the caller to set <b>profile</b>
	* relationship using an array. Null elements are skipped.
	*
	* @param ag an array of Profile objects, or null to clear.
	*/
	public synchronized void setProfile(Profile ag[]) {
		// Replaces the whole vector instead of editing it, so arrays handed out earlier stay
		// unchanged. Null elements are dropped, which shifts the positions of later entries.
		if (null != ag) {
			m_profile = new Vector(ag.length);
			for (int i = 0; i < ag.length; i++) {
				if (null != ag[i]) {
					m_profile.addElement(ag[i]);
				}
			}
		} else {
			m_profile = new Vector();
		}
	}


	public synchronized void setProfile(int index, Profile ag) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_profile, index, ag);
	}


	public ServerIndex createNewServerIndexObject() {
		return new ServerIndex();
	}
	
	
	public TicketService createNewTicketServiceObject() {
		return new TicketService();
	}


	/**
	* This method allows the caller to retrieve the <b>hostList</b>
	* relationship as an array.
	*
	* @return an <code>K2Admin[]</code>.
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
	* This method allows the caller to set the <b>hostList</b>
	* relationship using an array. Null elements are skipped.
	*
	* @param sg an array of K2Admin objects, or null to clear.
	*/
	public synchronized void setHostList(K2Admin sg[]) {
		if (null != sg) {
			// Null entries are dropped, so after this call position 0 holds the first non-null
			// host, and getHost and createConfiguration read from there.
			m_hostList = new Vector(sg.length);
			for (int i = 0; i < sg.length; i++) {
				if (null != sg[i]) {
					m_hostList.addElement(sg[i]);
				}
			}
		} else {
			m_hostList = new Vector();
		}
	}


	public synchronized void setHostList(int index, K2Admin h) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_hostList, index, h);
	}

	/**
	* This method allows the caller to retrieve <b>brokeredByList</b>
	* relationship as an array
	*
	* @return an <code>BrokeredService[]</code>
	*
	*/
	public synchronized BrokeredService[] getBrokeredByList() {
		BrokeredService array[] = new BrokeredService[m_brokeredByList.size()];
		m_brokeredByList.copyInto(array);
		return ((BrokeredService[])array);
	}


	/**
	* This method allows the caller to retrieve one <b>brokeredByList</b>
	* relationship.
	*
	* @return a <code>BrokeredService</code>.
	*/
	public synchronized BrokeredService getBrokeredByList(int index) throws ArrayIndexOutOfBoundsException {
		return ((BrokeredService)m_brokeredByList.elementAt(index));
	}


	/**
	* This method allows the caller to set <b>brokeredByList</b>
	* relationship using an array.
	*
	* @param bs an array containing one of more <code>BrokeredService</code>.
	*/
	public synchronized void setBrokeredByList(BrokeredService bs[]) {
		if (null != bs) {
			m_brokeredByList = new Vector(bs.length);
			for (int i = 0; i < bs.length; i++) {
				if (null != bs[i]) {
					m_brokeredByList.addElement(bs[i]);
				}
			}
		} else {
			m_brokeredByList = new Vector();
		}
	}


	/**
	* This method allows the caller to set one <b>brokeredByList</b>
	* relationship.
	*
	* @param index number of the brokeredService in the array.
	* @param bs a <code>BrokeredService</code>.
	*/
	public synchronized void setBrokeredByList(int index, BrokeredService bs) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_brokeredByList, index, bs);
	}

	/**
	 * This method allows the caller to retrieve the <b>authenticatedByList</b>
	 * relationship as an array. 
	 */
	public synchronized TicketService[] getAuthenticatedByList() {
		TicketService[] array = new TicketService[m_authenticatedByList.size()];
		m_authenticatedByList.copyInto(array);
		return ((TicketService[])array);
	}


	/**
     * This method allows the caller to retrieve one <b>authenticatedByList</b>
     * relationship.
     *
     * @param index number of the <b>authenticatedByList</b> to be retrieved.
     */
	public synchronized TicketService getAuthenticatedByList(int index) throws ArrayIndexOutOfBoundsException {
		return ((TicketService)m_authenticatedByList.elementAt(index));
	}


	/**
     * This method allows the caller to set the <b>authenticatedByList</b>
     * relationship using an array.
     */
	public synchronized void setAuthenticatedByList(TicketService ts[]) {
		if (null != ts) {
			m_authenticatedByList = new Vector(ts.length);
			for (int i = 0; i < ts.length; i++) {
				if (null != ts[i]) {
					m_authenticatedByList.addElement(ts[i]);
				}
			}
		} else {
			m_authenticatedByList = new Vector();
		}
	}


	/**
     * This method allows the caller to set one <b>authenticatedByList</b>
     * relationship.
     *
     * @param index number of the ticketService to be set.
     */
	public synchronized void setAuthenticatedByList(int index, TicketService ts) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_authenticatedByList, index, ts);
	}

	/**
     * This method allows the caller to retrieve the <b>externalTicketList</b>
     * relationship as an array.
     */
	public synchronized ExternalTicket[] getExternalTicketList() {
		ExternalTicket[] array = new ExternalTicket[m_externalTicketList.size()];
		m_externalTicketList.copyInto(array);
		return ((ExternalTicket[])array);
	}


	/**
     * This method allows the caller to retrieve one <b>externalTicketList</b>
     * relationship.
     *
     * @param index number of the <b>externalTicketList</b> to be retrieved.
     */
	public synchronized ExternalTicket getExternalTicketList(int index) throws ArrayIndexOutOfBoundsException {
		return ((ExternalTicket)m_externalTicketList.elementAt(index));
	}


	/**
     * This method allows the caller to set the <b>externalTicketList</b>
     * relationship using an array.
     */
	public synchronized void setExternalTicketList(ExternalTicket et[]) {
		if (null != et) {
			m_externalTicketList = new Vector(et.length);
			for (int i = 0; i < et.length; i++) {
				if (null != et[i]) {
					m_externalTicketList.addElement(et[i]);
				}
			}
		} else {
			m_externalTicketList = new Vector();
		}
	}


	/**
     * This method allows the caller to set one <b>externalTicketList</b>
     * relationship.
     *
     * @param index number of the externalTicket to be set.
     */
	public synchronized void setExternalTicketList(int index, ExternalTicket et) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_externalTicketList, index, et);
	}


	/**
	* This method allows the caller to retrieve <b>attachList</b>
	* relationship as an array
	*
	* @return an <code>ServerIndex[]</code>
	*
	*/
	public synchronized ServerIndex[] getAttachList() {
		ServerIndex array[] = new ServerIndex[m_attachList.size()];
		m_attachList.copyInto(array);
		return ((ServerIndex[])array);
	}


	public synchronized ServerIndex getAttachList(int index) throws ArrayIndexOutOfBoundsException {
		return ((ServerIndex)m_attachList.elementAt(index));
	}


	/**
	* This method allows the caller to set <b>attachList</b>
	* relationship using an array.
	*
	* @param index an array containing one of more <code>ServerIndex</code>.
	*/
	public synchronized void setAttachList(ServerIndex index[]) {
		if (null != index) {
			m_attachList = new Vector(index.length);
			for (int i = 0; i < index.length; i++) {
				if (null != index[i]) {
					m_attachList.addElement(index[i]);
				}
			}
		} else {
			m_attachList = new Vector();
		}
	}


	public synchronized void setAttachList(int arrayIndex, ServerIndex si) throws ArrayIndexOutOfBoundsException {
		VectorHelper.setVector(m_attachList, arrayIndex, si);
	}


	/**
	 * Resets the new-entity flag and empties every relationship except the host list, which is
	 * kept so the server still knows its host. Any exception is swallowed, so callers cannot tell
	 * whether clearing failed.
	 */
	public void clearRelationships() {

		try {
			if (isNewEntity()) {
				this.setNewEntity(Boolean.FALSE);
			}

			setBrokeredByList(null);
			setAuthenticatedByList(null);
			setExternalTicketList(null);
			setAttachList(null);
			setProfile(null);

		} catch (Exception e) { }

	}


	public void detachRelationship(VAdministration admin) throws RelationshipException {

		try {
			// Detach all brokered services
			BrokeredService[] brokeredServices = this.getBrokeredByList();
			for (int i = 0; i < brokeredServices.length; i++) {
				admin.removeBrokeredService(brokeredServices[i]);
			}
			
			TicketService[] ticketServices = this.getAuthenticatedByList();
			for (int i = 0; i < ticketServices.length; i++) {
				admin.removeTicketService(ticketServices[i]);
			}

			// Clear all relationships
			clearRelationships();

		} catch (ConfigurationException cex) {
			// Only the message is carried over; the original exception and its stack trace are
			// lost.
			throw new RelationshipException(cex.getMessage());
		}

	}


	public void shutdown(VAdministration vadmin) throws ConfigurationException {
		if (vadmin == null) {
			throw new ConfigurationException("VAdministration object must be specified");
		}
		// A failure of the stop request is passed to the caller, and the configured state is
		// left as it was.
		this.setCurrentState("Not Available");
		vadmin.stopService(this.getAlias());
		this.setConfiguredState("Stopped");
		// Runs only after the stop request succeeded.
		this.setCurrentState("Stopping");
	}



	public void startup(VAdministration vadmin) throws ConfigurationException {
		if (vadmin == null) {
			throw new ConfigurationException("VAdministration object must be specified");
		}
		// Same pattern as shutdown: a failed start is passed to the caller.
		this.setCurrentState("Not Available");
		vadmin.startService(this.getAlias());
		this.setConfiguredState("Running");
		this.setCurrentState("Starting");
	}


	public synchronized boolean isRestartNeeded() {
		return m_restartNeeded.booleanValue();
	}


	public synchronized Boolean getRestartNeeded() {
		return m_restartNeeded;
	}


	public synchronized void setRestartNeeded(Boolean h) {
		// A null flag is stored as FALSE, so getRestartNeeded never returns null.
		if (h == null) {
			m_restartNeeded = Boolean.FALSE;
		}
		else {
			m_restartNeeded = h;
		}
	}


	public synchronized boolean isHotRestartNeeded() {
		return m_hotRestartNeeded.booleanValue();
	}


	public synchronized Boolean getHotRestartNeeded() {
		return m_hotRestartNeeded;
	}


	public synchronized void setHotRestartNeeded(Boolean h) {
		if (h == null) {
			m_hotRestartNeeded = Boolean.FALSE;
		}
		else {
			m_hotRestartNeeded = h;
		}
	}


	/**
	 * Requests a full restart of this server and clears both restart flags.
	 * @param vadmin  VAdministration object
	 * @throws ConfigurationException if vadmin is null or the restart fails
	 */
	public void fullRestart(VAdministration vadmin) throws ConfigurationException {
		if (vadmin == null) {
			throw new ConfigurationException("VAdministration object must be specified");
		}
		// Unlike startup, an exception from fullRestart propagates. In that case both restart
		// flags are left set, while the states have already been changed.
		this.setCurrentState("Not Available");
		this.setConfiguredState("Running");
		vadmin.fullRestart(this.getAlias());
		// A full restart also satisfies any pending hot restart, so both flags are cleared.
		this.setRestartNeeded(Boolean.FALSE);
		this.setHotRestartNeeded(Boolean.FALSE);
	}


    /**
     * Requests a quick restart of this server and clears the hot restart flag.
	 *
	 * @param vadmin  VAdministration object
	 * @throws ConfigurationException if vadmin is null or the restart fails
	 */
	public void quickRestart(VAdministration vadmin) throws ConfigurationException {
		if (vadmin == null) {
			throw new ConfigurationException("VAdministration object must be specified");
		}
		this.setCurrentState("Not Available");
		this.setConfiguredState("Running");
		// Only the hot-restart flag is cleared; a pending full restart is still flagged after a
		// quick restart.
		vadmin.quickRestart(this.getAlias());
		this.setHotRestartNeeded(Boolean.FALSE);
	}


	/**
	* Returns the alias of this server.
	*/
	public String toString() {
		// Returns null when the alias is unset.
		return getAlias();
	}


	/**
    * Returns the hashcode for this <code>server</code> object.
    * <p>
    * The hashcode is that of a string in the format:<br>
    * <b>server_</b> followed by alias.
    *
    * @return the hashcode for this <code>server</code> object
    */
	public int hashCode() {
		String hashkey = null;
		// StringBuffer appends "null" for a null alias, so a server with no alias still hashes
		// without error.
		hashkey = new StringBuffer().append("server_").append(m_alias).toString();
		return hashkey.hashCode();
	}


	/**
    * A <code>server</code> is only equal if the alias's are equal.
    *
    * @param o object to compare to this <code>server</code>
    * @return true if the two objects are the same
    */
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof ServerImpl) {
			// A null alias is equal only to another null alias.
			isEqual = java.util.Objects.equals(((ServerImpl)o).m_alias, m_alias);
		}
		return isEqual;
	}
}
