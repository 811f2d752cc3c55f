/*
 * Holds one broker service's alias, server spec, state, two restart flags and six relation lists:
 * hosts, child services, parent services, ticket services, external brokers and external tickets.
 * Its host is the first entry of the host list, so getHost, getHostAlias and createConfiguration
 * need that list filled first. createConfiguration copies these values into a
 * BrokerServiceConfiguration and sorts child services by type into child-broker and child-server
 * lists. Start, stop, full restart and quick restart go through a VAdministration connection. Each
 * of them marks the local current state "Not Available" before its request and passes failures to
 * the caller. The lists live in Vectors that synchronized methods guard; array getters copy, and
 * array setters replace and drop nulls.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.BrokerServiceConfiguration;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.ExternalBroker;
import com.seltenix.api.administration.relation.ExternalTicket;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Broker;
import com.seltenix.api.administration.relation.RelationshipException;
import com.seltenix.api.administration.relation.ServiceState;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.TicketService;

import java.io.Serializable;
import java.util.Vector;

public class BrokerImpl implements K2Broker, Serializable {

	private String m_alias = null;
	
	private String m_serverspec = null;
	private String m_description = null;

	/**
	 * Index 0 is taken as the broker's host; getHost, getHostAlias and createConfiguration throw
	 * ArrayIndexOutOfBoundsException while this list is empty.
	 */
	private Vector m_hostList = new Vector(1);
	/**
	 * Child services of this broker; createConfiguration splits them by service type, and
	 * detachRelationship removes them through the connection.
	 */
	private Vector m_brokerList = new Vector();
	/**
	 * Services this broker is brokered by; detachRelationship removes these before the children.
	 */
	private Vector m_brokeredByList = new Vector();
	private Vector m_authenticatedByList = new Vector(1);
	private Vector m_externalBrokerList = new Vector();
	private Vector m_externalTicketList = new Vector();

	/**
	 * Both restart flags stay non-null because their setters turn null into FALSE; fullRestart
	 * clears both, and quickRestart clears only the hot one.
	 */
	private Boolean m_restartNeeded = Boolean.FALSE;
	private Boolean m_hotRestartNeeded = Boolean.FALSE;
	private ServiceState m_serviceState = new ServiceState();

	private boolean m_newEntity = false;
	private boolean m_internal = false;


	public BrokerImpl()
	{
		super();
		m_alias = null;
	}
	
	public BrokerImpl(String alias)
	{
		super();
		m_alias = alias;
	}


	public boolean isInternal()
	{
		return m_internal;
	}
	
	public void setInternal(boolean p_value)
	{
		m_internal = p_value;
	}


	public String getAlias() { return m_alias; }

	// the first entry of the host list is the host
	public synchronized K2Admin getHost() { return getHostList(0); }

	// delegates to the first host's getHostAlias()
	public synchronized String getHostAlias() { return getHostList(0).getHostAlias(); }

	// port is the part of the server spec after the ':'
	public synchronized String getPort()
	{
		String port = null;
		if (m_serverspec != null) {
			// Text after the first colon: "bhost:9000" gives "9000"; a null spec or a spec with no
			// colon gives null.
			int semicolon = m_serverspec.indexOf(":");
			if (semicolon > -1)
				port = m_serverspec.substring(semicolon + 1);
		}
		return port;
	}

	public String getServerSpec() { return m_serverspec; }
	public void setServerSpec(String p_serverSpec) { m_serverspec = p_serverSpec; }
	
	public String getDescription() { return m_description; }
	public void setDescription(String p_description) { m_description = p_description; }
	
	// allow user to set/get state values directly
	// but also allow user to get/set thru ServiceState object
	public String getConfiguredState() {return m_serviceState.getConfiguredState();}
	public void setConfiguredState(String p_state) {m_serviceState.setConfiguredState(p_state);}
	public String getCurrentState() {return m_serviceState.getCurrentState();}
	public void setCurrentState(String p_state) {m_serviceState.setCurrentState(p_state);}
	public ServiceState getServiceState() {return m_serviceState;}
	public void setServiceState(ServiceState p_serviceState) {m_serviceState = p_serviceState;}

	public boolean isNewEntity() { return m_newEntity; }
	public Boolean getNewEntity() { return new Boolean(m_newEntity); }
	/**
	 * A null flag is ignored, and the old value is kept.
	 */
	public void setNewEntity(Boolean flag) { 
		if (flag != null) {
			m_newEntity = flag.booleanValue(); }
	}

	public String getEntityTypeString()
	{
		return "broker";
	}

	public int getEntityType()
	{
		return 2;
	}
	
	public ServiceConfiguration getConfiguration(VAdministration admin) throws ConfigurationException
	{
		// A null connection is rejected up front with a ConfigurationException that says how to
		// obtain one.
		if (admin == null)
		{
			throw new ConfigurationException("VAdministration object is null. "
												+ "You must first establish a connection to the K2 Master Administration Server "
												+ "with the VAdministration object passed to this method.");
		}
		return BrokerServiceConfiguration.getConfiguration(admin, getAlias());
	}
	
	public ServiceConfiguration createConfiguration(VAdministration admin) throws ConfigurationException
	{
		BrokerServiceConfiguration	brokerConfig = new BrokerServiceConfiguration(admin);
		brokerConfig.setAlias(getAlias());
		// The host alias and host name both come from the first host, so the host list must be set
		// before this call.
		brokerConfig.setHostAlias(getHostList(0).getHostAlias());
		brokerConfig.setHostName(getHostList(0).getHostName());
		brokerConfig.setDescription(getDescription());
		// Unlike the admin form, the port is always parsed, so the spec needs digits after a
		// colon, as in "bhost:9000" giving 9000. A null or non-numeric port makes new Long throw
		// NumberFormatException.
		brokerConfig.setPort(new Long(getPort()));
		brokerConfig.setTicketServiceList(getAuthenticatedByList());

		// split child BrokeredServices from getBrokerList() by their
		// service type into child brokers (2) and child servers (3)
		Vector cb = new Vector();
		Vector cs = new Vector();
		BrokeredService[] childServices = getBrokerList();
		// Types 2, 3, 4 and 2 give two child brokers and one child server; the entry with any
		// other type, here 4, goes into neither list.
		for (int i = 0; i < childServices.length; i++) {
			if (childServices[i].getServiceType() == 2)
				cb.addElement(childServices[i]);
			else if (childServices[i].getServiceType() == 3)
				cs.addElement(childServices[i]);
		}

		// Arrays are sized exactly, so a type with no members yields an empty array rather than
		// null.
		BrokeredService[] cba = new BrokeredService[cb.size()];
		cb.copyInto(cba);
		brokerConfig.setChildBrokerList(cba);
		
		BrokeredService[] csa = new BrokeredService[cs.size()];
		cs.copyInto(csa);
		brokerConfig.setChildServerList(csa);

		return brokerConfig;
	}


	public synchronized K2Admin[] getHostList() {
		K2Admin[] d = new K2Admin[m_hostList.size()];
		m_hostList.copyInto(d);
		return d;
		}

	/**
	 * Reads straight from the Vector, so an index outside 0..size-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public synchronized K2Admin getHostList(int p_index) throws ArrayIndexOutOfBoundsException 
	{ return (K2Admin)m_hostList.elementAt(p_index); }
	
	public synchronized void setHostList(K2Admin[] p_hostList) {
		if (null != p_hostList) { 
			// Null entries are dropped and later ones shift down, so {h1, null, h2} puts h2 at
			// index 1; a null array leaves no host at all.
			m_hostList = new Vector(p_hostList.length);
			for (int i = 0; i < p_hostList.length; i++) 
				if (null != p_hostList[i]) m_hostList.addElement(p_hostList[i]);
		}
		else m_hostList = new Vector();
	}
	
	public synchronized void setHostList(int p_index, K2Admin p_hostList) throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_hostList, p_index, p_hostList); }

	public synchronized BrokeredService[] getBrokerList() {
		// A fresh array each call; changing it does not touch the stored list. The other list
		// getters work the same way.
		BrokeredService[] d = new BrokeredService[m_brokerList.size()];
		m_brokerList.copyInto(d);
		return d;
	}
	
	public synchronized BrokeredService getBrokerList(int p_index) throws ArrayIndexOutOfBoundsException
	{ return (BrokeredService)m_brokerList.elementAt(p_index); }
	
	public synchronized void setBrokerList(BrokeredService[] p_brokeredService) {
		if (null != p_brokeredService) { 
			m_brokerList = new Vector(p_brokeredService.length);
			for (int i = 0; i < p_brokeredService.length; i++) 
				if (null != p_brokeredService[i]) m_brokerList.addElement(p_brokeredService[i]);
		}
		else m_brokerList = new Vector();
	}
	
	public synchronized void setBrokerList(int p_index, BrokeredService p_brokeredService) throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_brokerList, p_index, p_brokeredService); }

	public synchronized BrokeredService[] getBrokeredByList() {
		BrokeredService[] d = new BrokeredService[m_brokeredByList.size()];
		m_brokeredByList.copyInto(d);
		return d;
	}
	
	public synchronized BrokeredService getBrokeredByList(int p_index) throws ArrayIndexOutOfBoundsException
	{ return (BrokeredService)m_brokeredByList.elementAt(p_index); }
	
	public synchronized void setBrokeredByList(BrokeredService[] p_brokerService) {
		if (null != p_brokerService) { 
			m_brokeredByList = new Vector(p_brokerService.length);
			for (int i = 0; i < p_brokerService.length; i++) 
				if (null != p_brokerService[i]) m_brokeredByList.addElement(p_brokerService[i]);
		}
		else m_brokeredByList = new Vector();
	}
	
	public synchronized void setBrokeredByList(int p_index, BrokeredService p_brokerService)
    								throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_brokeredByList, p_index, p_brokerService); }

	public synchronized TicketService[] getAuthenticatedByList() {
		TicketService[] d = new TicketService[m_authenticatedByList.size()];
		m_authenticatedByList.copyInto(d);
		return d;
	}
	
	public synchronized TicketService getAuthenticatedByList(int p_index)
								throws ArrayIndexOutOfBoundsException 
	{ return (TicketService)m_authenticatedByList.elementAt(p_index); }
	
	public synchronized void setAuthenticatedByList(TicketService[] p_authenticatedBy) {
		if (null != p_authenticatedBy) { 
			m_authenticatedByList = new Vector(p_authenticatedBy.length);
			for (int i = 0; i < p_authenticatedBy.length; i++) 
				if (null != p_authenticatedBy[i]) m_authenticatedByList.addElement(p_authenticatedBy[i]);
		}
		else m_authenticatedByList = new Vector();
	}
	
	public synchronized void setAuthenticatedByList(int p_index, TicketService p_authenticatedBy)
							throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_authenticatedByList, p_index, p_authenticatedBy); }
	
	public synchronized ExternalTicket[] getExternalTicketList() {
		ExternalTicket[] d = new ExternalTicket[m_externalTicketList.size()];
		m_externalTicketList.copyInto(d);
		return d;
	}
	
	public synchronized ExternalTicket getExternalTicketList(int p_index)
								throws ArrayIndexOutOfBoundsException 
	{ return (ExternalTicket)m_externalTicketList.elementAt(p_index); }
	
	public synchronized void setExternalTicketList(ExternalTicket[] p_authenticatedBy) {
		if (null != p_authenticatedBy) { 
			m_externalTicketList = new Vector(p_authenticatedBy.length);
			for (int i = 0; i < p_authenticatedBy.length; i++) 
				if (null != p_authenticatedBy[i]) m_externalTicketList.addElement(p_authenticatedBy[i]);
		}
		else m_externalTicketList = new Vector();
	}
	
	public synchronized void setExternalTicketList(int p_index, ExternalTicket p_authenticatedBy)
							throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_externalTicketList, p_index, p_authenticatedBy); }
	
	public synchronized ExternalBroker[] getExternalBrokerList() {
		ExternalBroker[] d = new ExternalBroker[m_externalBrokerList.size()];
		m_externalBrokerList.copyInto(d);
		return d;
	}
	
	public synchronized ExternalBroker getExternalBrokerList(int p_index)
									throws ArrayIndexOutOfBoundsException 
	{ return (ExternalBroker)m_externalBrokerList.elementAt(p_index); }
	
	public synchronized void setExternalBrokerList(ExternalBroker[] p_externalBroker) {
		if (null != p_externalBroker) { 
			m_externalBrokerList = new Vector(p_externalBroker.length);
			for (int i = 0; i < p_externalBroker.length; i++) 
				if (null != p_externalBroker[i]) m_externalBrokerList.addElement(p_externalBroker[i]);
		}
		else m_externalBrokerList = new Vector();
	}
	
	public synchronized void setExternalBrokerList(int p_index, ExternalBroker p_externalBroker)
									throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_externalBrokerList, p_index, p_externalBroker); }

	public BrokeredService createNewBrokeredServiceObject()
	{ return new BrokeredService(); }
	
	public TicketService createNewTicketServiceObject()
	{ return new TicketService(); }
	
	// clear ALL relationship lists
	public void clearRelationships()
	{
		// Empties the five relation lists other than the host list and resets the new-entity flag;
		// the hosts are kept, and any exception is swallowed.
		try {
			if (isNewEntity()) setNewEntity(Boolean.FALSE);
			setExternalBrokerList(null);
			setExternalTicketList(null);
			setBrokerList(null);
			setBrokeredByList(null);
			setAuthenticatedByList(null);
		} catch (Exception e) { }
	}

	public void detachRelationship(VAdministration p_admin) throws RelationshipException
	{
		try {
			// Parents, then children, then ticket services are removed through the connection. A
			// ConfigurationException stops the sequence, leaves earlier removals in place and
			// keeps every local list. It reaches the caller as a RelationshipException that keeps
			// only the message.
			BrokeredService[] barray = getBrokeredByList();
			for (int i = 0; i < barray.length; i++)
				p_admin.removeBrokeredService(barray[i]);

			BrokeredService[] childarray = getBrokerList();
			for (int i = 0; i < childarray.length; i++)
				p_admin.removeBrokeredService(childarray[i]);

			TicketService[] tarray = getAuthenticatedByList();
			for (int i = 0; i < tarray.length; i++)
				p_admin.removeTicketService(tarray[i]);

			// External brokers and external tickets are not sent to the connection;
			// clearRelationships only drops them locally.
			clearRelationships();
			
		} catch (ConfigurationException e) { throw new RelationshipException(e.getMessage()); }
	}

	public void shutdown(VAdministration p_admin) throws ConfigurationException
	{
		if (p_admin == null) throw new ConfigurationException("VAdministration object must be specified");
		// If stopService throws, the current state stays "Not Available".
		setCurrentState("Not Available");
		// A failure to stop is passed to the caller, and the configured state is left as it
		// was.
		p_admin.stopService(getAlias());
		// Only after the stop request returns does the broker record the target "Stopped" and show
		// "Stopping" as its current state.
		setConfiguredState("Stopped");
		setCurrentState("Stopping");
	}

	public void startup(VAdministration p_admin) throws ConfigurationException
	{
		if (p_admin == null) throw new ConfigurationException("VAdministration object must be specified");
		// If startService throws, the current state stays "Not Available".
		setCurrentState("Not Available");				
		// A failure to start is passed to the caller, and the configured state is left as it
		// was.
		p_admin.startService(getAlias());
		// Only after the start request returns does the broker record the target "Running" and
		// show "Starting" as its current state.
		setConfiguredState("Running");
		setCurrentState("Starting");
	}

	public synchronized boolean isRestartNeeded()
	{
		// Unboxing is safe because the setter never stores null.
		return m_restartNeeded;
	}

	public synchronized Boolean getRestartNeeded()
	{
		return m_restartNeeded;
	}

	public synchronized void setRestartNeeded(Boolean flag)
	{
		if (flag == null)
			m_restartNeeded = Boolean.FALSE;
		else
			m_restartNeeded = flag;
	}

	public synchronized boolean isHotRestartNeeded()
	{
		return m_hotRestartNeeded;
	}

	public synchronized Boolean getHotRestartNeeded()
	{
		return m_hotRestartNeeded;
	}
	
	public synchronized void setHotRestartNeeded(Boolean flag)
	{
		if (flag == null)
			m_hotRestartNeeded = Boolean.FALSE;
		else
			m_hotRestartNeeded = flag;
	}
	
	/**
	 * Requests a full restart of the service and clears both restart flags.
	 */ 
	public void fullRestart(VAdministration p_admin) 
										throws ConfigurationException
	{
		if (p_admin == null) throw new ConfigurationException("VAdministration object must be specified");
		setCurrentState("Not Available");				
		// The configured state becomes "Running" before the request, so it stays "Running" even if
		// fullRestart throws; the restart flags are cleared only once the request returns.
		setConfiguredState("Running");
		p_admin.fullRestart(getAlias());
		setRestartNeeded(Boolean.FALSE);
		setHotRestartNeeded(Boolean.FALSE);
	} 

	/**
	 * Requests a quick restart of the service and clears the hot restart flag.
	 */ 
	public void quickRestart(VAdministration p_admin) 
										throws ConfigurationException
	{
		if (p_admin == null) throw new ConfigurationException("VAdministration object must be specified");
		setCurrentState("Not Available");				
		// Set before the request, as in fullRestart, so a failed quick restart still leaves the
		// configured state "Running" and the hot flag set.
		setConfiguredState("Running");
		p_admin.quickRestart(getAlias());
		// A pending full restart stays flagged, because only the hot restart flag is cleared here.
		setHotRestartNeeded(Boolean.FALSE);
	} 

	public String toString()
	{
		// Returns the bare alias, which may be null; there is no master marker as in the admin
		// form.
		return getAlias();
	}

	public int hashCode()
	{
		// Hashes "broker_" plus the alias ("broker_null" when unset), so brokers that are equal by
		// alias share a hash.
		return (new StringBuffer().append("broker_").append(m_alias).toString()).hashCode();
	}

	public boolean equals(Object arg)
	{
		boolean rv = false;
		// Only the alias is compared; restart flags, lists and state play no part, and objects of
		// other classes are never equal.
		if (arg instanceof BrokerImpl)
		{
			// Two null aliases are equal; a null alias never equals a non-null one.
			rv = java.util.Objects.equals(m_alias, ((BrokerImpl)arg).m_alias);
		}
		return rv;
	}
}
