/*
 * Holds one administration service's alias, host name, server spec, state and its ticket-service
 * and external-ticket relations. It builds an AdminServiceConfiguration from these values and
 * sends start and stop requests through a VAdministration connection. An admin acts as its own
 * host: the host list is fixed to the object itself, and the host-list setters do nothing. The
 * relation lists live in Vectors that synchronized methods guard; array getters return fresh
 * copies, and array setters replace the whole Vector, dropping null entries. Equality and hashing
 * rest on the alias alone.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.AdminServiceConfiguration;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.ExternalTicket;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.RelationshipException;
import com.seltenix.api.administration.relation.ServiceState;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;

import java.io.Serializable;
import java.util.Vector;

public class AdminImpl implements K2Admin, Serializable {

	/**
	 * Only toString reads this apart from its accessors; equals and hashCode ignore it, so two
	 * admins with one alias are equal whatever their master flag.
	 */
	private boolean m_master = false;
	private String m_alias = null;	
	private String m_hostName = null;
	
	private String m_serverspec = null;
	private String m_description = null;
	private ServiceState m_serviceState = new ServiceState();

	private Vector m_authenticatedByList = new Vector(1);
	private Vector m_externalTicketList = new Vector();

	private boolean m_newEntity = false;
	
	private boolean m_internal = false;
	
	/**
	 * Never null, because the setter turns null into FALSE, so isManualRestartNeeded can unbox it
	 * safely.
	 */
	private Boolean m_manualRestartNeeded = Boolean.FALSE;

	public AdminImpl()
	{
		super();
		m_master = false;
		m_hostName = null;
		m_alias = null;
	}
	
	/**
	 * The server spec stays null here, so getPort returns null and createConfiguration skips the
	 * port until setServerSpec is called.
	 */
	public AdminImpl(String hostName, String alias)
	{
		super();
		m_master = false;
		m_hostName = hostName;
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
	
	public String getHostName() { return m_hostName; }

	// port is the part of the server spec after the ':'
	public synchronized String getPort()
	{
		// Takes everything after the first colon: "hostA:8080" gives "8080" and "a:b:c" gives
		// "b:c"; a null spec or a spec with no colon gives null.
		String port = null;
		if (m_serverspec != null) {
			int semicolon = m_serverspec.indexOf(":");
			if (semicolon > -1)
				port = m_serverspec.substring(semicolon + 1);
		}
		return port;
	}
	
	// an admin is its own host
	public synchronized K2Admin getHost() { return this; }

	public String getHostAlias() { return m_alias; }
	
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

	public boolean getMasterAdmin() { return m_master; }
	
	public boolean isMasterAdmin() { return m_master; }
	public void setMasterAdmin(boolean p_master) { m_master = p_master; }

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
		return "admin";
	}
	
	public int getEntityType()
	{
		return 1;
	}
	
	// looks up the configuration by this service's alias
	public ServiceConfiguration getConfiguration(VAdministration admin) throws ConfigurationException
	{
		// A null connection is rejected up front with a ConfigurationException that says how to
		// obtain one.
		if (admin == null) {
			throw new ConfigurationException("VAdministration object is null. "
					+ "You must first establish a connection to the K2 Master Administration Server "
					+ "with the VAdministration object passed to this method.");
		}
		return AdminServiceConfiguration.getConfiguration(admin, getAlias());
	}
		
	public ServiceConfiguration createConfiguration(VAdministration admin) throws ConfigurationException
	{
		AdminServiceConfiguration	adminConfig = new AdminServiceConfiguration(admin);
		adminConfig.setAlias(getAlias());
		adminConfig.setHostAlias(getHostAlias());
		adminConfig.setHostName(getHostName());
		adminConfig.setDescription(getDescription());
		// The port is copied only when the spec has a colon, and the text after it is parsed by
		// new Long: "host:8080" sets 8080, while non-numeric text throws NumberFormatException.
		if (getPort() != null)
			adminConfig.setPort(new Long(getPort()));
		adminConfig.setTicketServiceList(getAuthenticatedByList());
		return adminConfig;
	}
	
	/**
	 * Always a one-element array holding this object.
	 */
	public K2Admin[] getHostList() { 
		K2Admin[] d = new K2Admin[1];
		d[0] = this;
		return d;
		}

	public K2Admin getHostList(int p_index) throws ArrayIndexOutOfBoundsException
	{ 
		// Only index 0 exists, matching the one-element array from getHostList().
		if (p_index != 0) throw new ArrayIndexOutOfBoundsException(); 
		
		return this; 
	}
	
	/**
	 * Both host-list setters ignore their arguments, because an admin's host is always itself.
	 */
	public void setHostList(K2Admin[] p_hostList) { }
	
	public void setHostList(int p_index, K2Admin p_host) throws ArrayIndexOutOfBoundsException { }

	public synchronized TicketService[] getAuthenticatedByList() {
		TicketService[] d = new TicketService[m_authenticatedByList.size()];
		m_authenticatedByList.copyInto(d);
		return d;
	}
	
	public synchronized TicketService getAuthenticatedByList(int p_index) throws ArrayIndexOutOfBoundsException
	{ return (TicketService)m_authenticatedByList.elementAt(p_index); }
	
	public synchronized void setAuthenticatedByList(TicketService[] p_ticketList) {
		// Null entries are dropped and later ones shift down, so {a, null, b} stores a at 0 and b
		// at 1. A null array leaves an empty list.
		if (null != p_ticketList) { 
			m_authenticatedByList = new Vector(p_ticketList.length);
			for (int i = 0; i < p_ticketList.length; i++)  
				if (null != p_ticketList[i]) m_authenticatedByList.addElement(p_ticketList[i]);
		}
		else m_authenticatedByList = new Vector();
	}
	
	public synchronized void setAuthenticatedByList(int p_index, TicketService p_ticketList) throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_authenticatedByList, p_index, p_ticketList); }

	public synchronized ExternalTicket[] getExternalTicketList() {
		ExternalTicket[] d = new ExternalTicket[m_externalTicketList.size()];
		m_externalTicketList.copyInto(d);
		return d;
	}
	
	public synchronized ExternalTicket getExternalTicketList(int p_index) throws ArrayIndexOutOfBoundsException
	{ return (ExternalTicket)m_externalTicketList.elementAt(p_index); }
	
	public synchronized void setExternalTicketList(ExternalTicket[] p_externalTicket) {
		if (null != p_externalTicket) { 
			m_externalTicketList = new Vector(p_externalTicket.length);
			for (int i = 0; i < p_externalTicket.length; i++) 
				if (null != p_externalTicket[i]) m_externalTicketList.addElement(p_externalTicket[i]);
		}
		else m_externalTicketList = new Vector();
	}
	
	public synchronized void setExternalTicketList(int p_index, ExternalTicket p_externalTicket) throws ArrayIndexOutOfBoundsException
	{ VectorHelper.setVector(m_externalTicketList, p_index, p_externalTicket); }

	public TicketService createNewTicketServiceObject()
	{ return new TicketService(); }
	
	// clear ALL relationship lists
	public void clearRelationships()
	{
		// Resets the new-entity flag and empties both relation lists; any exception is swallowed,
		// so the call never fails.
		try {
			if (isNewEntity()) setNewEntity(Boolean.FALSE);
			setAuthenticatedByList(null);
			setExternalTicketList(null);
		} catch (Exception e) { }
	}

	public void detachRelationship(VAdministration admin) throws RelationshipException
	{
		try {
			// Each ticket service is removed through the connection before the local lists are
			// cleared. A ConfigurationException stops the loop and leaves earlier removals done
			// and the local lists intact. It reaches the caller as a RelationshipException that
			// keeps only the message.
			TicketService[] tarray = getAuthenticatedByList();
			for (int i = 0; i < tarray.length; i++)
				admin.removeTicketService(tarray[i]);

			clearRelationships();
			
		} catch (ConfigurationException e) { throw new RelationshipException(e.getMessage()); }
	}
	
	public void shutdown(VAdministration admin) throws ConfigurationException
	{
		if (admin == null) throw new ConfigurationException("VAdministration object must be specified");
		try {
			// The state is marked unavailable before the signal. Any exception from the lookup or
			// the signal is swallowed, so the method returns normally and the state stays "Not
			// Available".
			setCurrentState("Not Available");
			VA_VAdminHelper.getDas(admin).signalAdmin(getAlias(), (short) 2, 0);
		} catch (Exception e) { }
	}

	public void startup(VAdministration admin) throws ConfigurationException
	{
		if (admin == null) throw new ConfigurationException("VAdministration object must be specified");
		
		try {
			// Unlike shutdown, failures here reach the caller, rewrapped as a
			// ConfigurationException with the original message; the current state stays "Not
			// Available" either way.
			setCurrentState("Not Available");
			VA_VAdminHelper.getDas(admin).startup(getAlias(), null);
		} catch (Exception e) { throw new ConfigurationException(e.getMessage()); }
		
	}

	public synchronized boolean isAuthenticated() {
		// True if either list has an entry: no ticket services but one external ticket still
		// counts as authenticated.
		return ((m_authenticatedByList.size() + m_externalTicketList.size()) > 0); 
	} 
	
	public synchronized boolean isManualRestartNeeded()
	{
		return m_manualRestartNeeded;
	}

	public synchronized Boolean getManualRestartNeeded()
	{
		return m_manualRestartNeeded;
	}

	public synchronized void setManualRestartNeeded(Boolean flag)
	{
		if (flag == null)
			m_manualRestartNeeded = Boolean.FALSE;
		else
			m_manualRestartNeeded = flag;
	}

	public String toString()
	{
		String s = null;
		// A master adds " (master)" to the alias, as in "adm1 (master)"; for a non-master the
		// alias itself is returned, which may be null.
		if (m_master)
			s = getAlias() + " (master)";
		else
			s = getAlias();
		return s;
	}

	public int hashCode()
	{
		// Hashes "administration_" plus the alias ("administration_null" when unset), so admins
		// that are equal by alias share a hash.
		return (new StringBuffer().append("administration_").append(m_alias).toString()).hashCode();
	}

	public boolean equals(Object arg)
	{
		boolean rv = false;
		// Only the alias is compared, so objects of other classes, such as a BrokerImpl with the
		// same alias, are never equal.
		if (arg instanceof AdminImpl)
		{
			// Two null aliases are equal; a null alias never equals a non-null one.
			rv = java.util.Objects.equals(((AdminImpl)arg).m_alias, m_alias);
		}
		return rv;
	}
}
