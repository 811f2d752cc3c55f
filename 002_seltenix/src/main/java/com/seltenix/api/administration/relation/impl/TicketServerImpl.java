package com.seltenix.api.administration.relation.impl;

import com.seltenix.admin.k2secure.Secure;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.TicketServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2TicketServer;
import com.seltenix.api.administration.relation.RelationshipException;
import com.seltenix.api.administration.relation.ServiceState;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;

import java.io.Serializable;
import java.util.Vector;

/**
 * Ticket Service representation.
 * 
 */
public class TicketServerImpl implements K2TicketServer, Serializable
{
    /**
     * The alias is the identity of this entity: equals and hashCode use only this field, so it
     * must not change once the object is placed in a hash-based collection.
     */
    private String            m_alias               = null;
    private String            m_serverspec          = null;
    private String            m_description         = null;
    /**
     * Both configured and current state live in this one object; setServiceState replaces it by
     * reference, so the caller's object and this entity share state afterwards.
     */
    private ServiceState      m_serviceState        = new ServiceState();
    /**
     * Every accessor that calls getHostList(0) assumes at least one host has been set; with an
     * empty list those calls throw ArrayIndexOutOfBoundsException.
     */
    private Vector            m_hostList            = new Vector(1);
    private Vector            m_authenticationList  = new Vector(3);
    private boolean           m_newEntity           = false;
    private boolean           m_externalTicket      = false;
    private String            m_loginModule         = null;
    private String            m_persistenceModule   = null;
    /**
     * Kept as Boolean rather than boolean so the getters can hand back the object; the setters
     * turn null into FALSE, so this field is never null.
     */
    private Boolean           m_restartNeeded       = Boolean.FALSE;
    private Boolean           m_hotRestartNeeded    = Boolean.FALSE;
    
    /** flag to determine if this object is for internal use only and 
     * should not be exported.
     */
    private boolean           m_internal = false;
    
    /** Constructor 
     */
    public TicketServerImpl()
    {
    }
    
    /** Constructor 
     * @param alias alias for this entity
     */
    public TicketServerImpl(String alias)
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

    /** Get alias */
    public String getAlias()
    {
        return (m_alias);
    }

    /** Get admin host. */
    public synchronized K2Admin getHost()
    {
        return getHostList(0);
    }

    /** Get alias of the administration host. */
    public synchronized String getHostAlias()
    {
        return getHostList(0).getHostAlias();
    }

    /**
     * Get port
     * @return port for this ticket server
     */
    public synchronized String getPort() {
        // The port is whatever follows the first colon in the server spec, e.g. "host:9913" gives
        // "9913"; with no colon or no spec the result is null.
        String port = null;
        if (this.m_serverspec != null) {
            int i = this.m_serverspec.indexOf(":");
            if (i > -1) {
                port = this.m_serverspec.substring(i+1);
            }
        }
        return port;
    }
    
    /** Get server specification for this ticket server */
    public String getServerSpec()
    {
        return (m_serverspec);
    }

    /** Set server specification for this ticket server */
    public void setServerSpec(String serverSpec)
    {
        m_serverspec = serverSpec;
    }

    /** Get description */
    public String getDescription()
    {
        return (m_description);
    }

    /** Set description */
    public void setDescription(String description)
    {
        m_description = description;
    }

    /** Get configured service state */
    public String getConfiguredState()
    {
        return (m_serviceState.getConfiguredState());
    }

    /** Set configured service state */
    public void setConfiguredState(String configuredState)
    {
        m_serviceState.setConfiguredState(configuredState);
    }

    /** Get current service state */
    public String getCurrentState()
    {
        return (m_serviceState.getCurrentState());
    }

    /** Set current service state */
    public void setCurrentState(String currentState)
    {
        m_serviceState.setCurrentState(currentState);
    }

    /** Get access to ServiceState. */
    public ServiceState getServiceState()
    {
        return m_serviceState;
    }

    /** Set access to ServiceState. */
    public void setServiceState(ServiceState serviceState)
    {
        m_serviceState = serviceState;
    }

    /** Determine if this object was just created and not yet applied */
    public boolean isNewEntity()
    {
        return (m_newEntity);
    }

    /** Determine if this object was just created and not yet applied */
    public Boolean getNewEntity()
    {
        // A new Boolean is built on each call, so callers should compare with equals or
        // booleanValue, not ==.
        return (new Boolean(m_newEntity));
    }

    /** Set new entity indicator. */
    public void setNewEntity(Boolean newEntity)
    {
        // A null argument leaves the flag unchanged instead of clearing it.
        if (newEntity != null)
        {
            m_newEntity = newEntity.booleanValue();
        }
    }
    
    /**
     * Get User Friendly String indicating the relational entity type.
     */
    public String getEntityTypeString()
    {
        return "ticket";
    }
    
    /**
     * Get relational entity type.
     */
    public int getEntityType()
    {
        // This type code is what callers use to tell entity kinds apart; it must stay distinct
        // from the codes returned by the other entity classes.
        return 4;
    }
    
    /**
     * Get the configuration object for this ticket server entity.
     *
     * @param vadAdmin
     *    VAdministration object used to access the Administration Server
     *
     * @return ServiceConfiguration object
     * @exception ConfigurationException
     *    If we can't retrieve the configuration or we can't connect
     *    to the Administration Service.
     */
    public ServiceConfiguration getConfiguration(VAdministration vadAdmin)
    throws ConfigurationException
    {
        // The null check gives a clear message before any attempt to reach the Administration
        // Server.
        if (vadAdmin == null)
        {
            throw new ConfigurationException(
                "VAdministration object is null. You must first establish "
                + "a connection to the K2 Master Administration Server with "
                + "the VAdministration object passed to this method.");
        }

        return TicketServiceConfiguration.getConfiguration(vadAdmin,
            getAlias());
    }

    /**
     * Create a configuration object for this ticket server entity.
     *
     * @param vadAdmin
     *    VAdministration object used to access the Administration Server
     *
     * @return ServiceConfiguration object
     * @exception ConfigurationException
     *    If we can't retrieve the configuration or we can't connect
     *    to the Administration Service.
     */
    public ServiceConfiguration createConfiguration(VAdministration vadAdmin)
    throws ConfigurationException
    {
        // No null check on vadAdmin here, unlike getConfiguration; the first host must exist and
        // the server spec must contain a numeric port after a colon.
        TicketServiceConfiguration config = 
            new TicketServiceConfiguration(vadAdmin);
        config.setAlias(this.getAlias());
        config.setHostAlias(this.getHostList(0).getHostAlias());
        config.setHostName(this.getHostList(0).getHostName());
        config.setDescription(this.getDescription());
        // new Long(null) or a non-numeric port throws NumberFormatException, which is unchecked
        // and not wrapped in ConfigurationException.
        config.setPort(new Long(this.getPort()));

        return config;
    }

    /** Create new K2Ticket Service object */
    public TicketService createNewTicketServiceObject()
    {
        return (new TicketService());
    }

    /** Get array of hosts on which this entity is configured. */
    public synchronized K2Admin[] getHostList()
    {
        // Returns a fresh array each call, so callers may modify it without affecting the stored
        // list.
        K2Admin[] entity = new K2Admin[m_hostList.size()];
        m_hostList.copyInto(entity);
        return (entity);
    }

    /** Get a specific hostList. */
    public synchronized K2Admin getHostList(int idx)
        throws ArrayIndexOutOfBoundsException
    {
        return (K2Admin) m_hostList.elementAt(idx);
    }

    /** Set hostList array. */
    public synchronized void setHostList(K2Admin entity[])
    {
        if (null != entity)
        {
            // Null array elements are dropped, so the stored list can be shorter than the array
            // passed in and indexes may shift.
            m_hostList = new Vector(entity.length);
            for (int i = 0; i < entity.length; i++)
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
        VectorHelper.setVector(m_hostList, idx, entity);
    }

    /** Get authentication list as an array. */
    public synchronized TicketService[] getAuthenticationList()
    {
        TicketService[] entity = new TicketService[m_authenticationList.size()];
        m_authenticationList.copyInto(entity);
        return (entity);
    }

    /** Get specific authenticationList entry */
    public synchronized TicketService getAuthenticationList(int idx)
        throws ArrayIndexOutOfBoundsException
    {
        return (TicketService) m_authenticationList.elementAt(idx);
    }

    /** Set entire authenticationList array. */
    public synchronized void setAuthenticationList(TicketService entity[])
    {
        if (null != entity)
        {
            m_authenticationList = new Vector(entity.length);
            for (int i = 0; i < entity.length; i++)
            {
                if (null != entity[i])
                    m_authenticationList.addElement(entity[i]);
            }
        }
        else
        {
            m_authenticationList = new Vector();
        }
    }

    /** Set specific authenticationList entry */
    public synchronized void setAuthenticationList(int idx,
            TicketService entity) throws ArrayIndexOutOfBoundsException
    {
        VectorHelper.setVector(m_authenticationList, idx, entity);
    }

    /** 
     * Get indicator whether this ticket server represents ticket server 
     * that is external to the current K2 instance. 
     */
    public boolean isExternalTicket()
    {
        return (m_externalTicket);
    }

    /** Set indicator whether this ticket server represents ticket server */
    public void setExternalTicket(boolean externalTicket)
    {
        m_externalTicket = externalTicket;
    }

    /** Get associated authentication class. */
    public String getLoginModule()
    {
        return m_loginModule;
    }

    /** Set associated authentication class. */
    public void setLoginModule(String loginModule)
    {
        m_loginModule = loginModule;
    }

    /** Get associated persistence class. */
    public String getPersistenceModule()
    {
        return m_persistenceModule;
    }

    /** Set associated persistence class. */
    public void setPersistenceModule(String persistenceModule)
    {
        m_persistenceModule = persistenceModule;
    }

    /**
     * Clear (null) out all relational objects.
     * This routine can be used on live databased objects
     * to avoid causing deadlocks.
     * The new entity flag will be reset too.
     */
    public void clearRelationships()
    {
        try
        {
            // Only the new-entity flag and the authentication list are cleared; the host list is
            // kept, so getHost still works afterwards.
            if (isNewEntity())
            {
                setNewEntity(Boolean.FALSE);
            }

            // The cast selects the array overload rather than the indexed one; passing null
            // installs an empty list.
            setAuthenticationList((TicketService[])null);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Detach relationship between related entities. This method will 
     * remove all relationships between this K2Ticket Server and its
     * related entities.
     *
     * @param vadAdmin
     *    VAdministration object which identifies the K2 Administration
     *    Service.
     *
     * @exception RelationshipException
     *    If the relationship cannot be detached.
     */
    public void detachRelationship(VAdministration vadAdmin)
    throws RelationshipException
    {
        // Each ticket service is removed from the Administration Server before the local list is
        // cleared; if a removal fails, the local list is left intact.
        try
        {
            // Remove the Ticket Service
            TicketService[] tktServices = this.getAuthenticationList();
            for (int i=0;i<tktServices.length;i++)
            {
                vadAdmin.removeTicketService(tktServices[i]);
            }

            // Clear local relationships. This resets the new
            // entity flag and the authentication list.
            this.clearRelationships();
        }
        catch (ConfigurationException c)
        {
            throw new RelationshipException(c.getMessage());
        }
    }

    /**
     * Shutdown this ticket server.
     *
     * @param vadAdmin
     *    VAdministration object which identifies the K2 Administration
     *    Service.
     *
     * @exception ConfigurationException
     *     If no VAdministration object is given, or the administration
     *     server fails the request.
     */
    public void shutdown(VAdministration vadAdmin)
    throws ConfigurationException
    {
        if (vadAdmin == null)
        {
            throw new ConfigurationException(
                "VAdministration object must be specified");
        }

        // Failures from stopService are passed to the caller, and the configured state is left
        // as it was.
        // Set local service state
        this.setCurrentState("Not Available");

        // Call administration interface to shutdown ticket server
        vadAdmin.stopService(this.getAlias());
        this.setConfiguredState("Stopped");

        // Set local service state to indicate service is shutting down.
        this.setCurrentState("Stopping");
    }

    /**
     * Start up this ticket server.
     *
     * @param vadAdmin
     *    VAdministration object which identifies the K2 Administration
     *    Service.
     *
     * @exception ConfigurationException
     *     If no VAdministration object is given, or the administration
     *     server fails the request.
     */
    public void startup(VAdministration vadAdmin)
    throws ConfigurationException
    {
        if (vadAdmin == null)
        {
            throw new ConfigurationException(
                "VAdministration object must be specified");
        }

        // As in shutdown, failures from startService are passed to the caller.
        // Set local service state
        this.setCurrentState("Not Available");

        // Call administration interface to startup ticket server
        vadAdmin.startService(this.getAlias());
        this.setConfiguredState("Running");

        // Set local service state to indicate service is starting up.
        this.setCurrentState("Starting");
    }

    /** Get restart flag */
    public synchronized boolean isRestartNeeded()
    {
        return (((Boolean)m_restartNeeded).booleanValue());
    }
    /** Get restart flag */
    public synchronized Boolean getRestartNeeded()
    {
        return (m_restartNeeded);
    }
    /** Set restart flag */
    public synchronized void setRestartNeeded(Boolean restartNeeded)
    {
        if (restartNeeded == null)
        {
            m_restartNeeded = Boolean.FALSE;
        }
        else
        {
            m_restartNeeded = restartNeeded;
        }
    }

    /** Get hot restart flag */
    public synchronized boolean isHotRestartNeeded()
    {
        return (((Boolean)m_hotRestartNeeded).booleanValue());
    }
    /** Get hot restart flag */
    public synchronized Boolean getHotRestartNeeded()
    {
        return (m_hotRestartNeeded);
    }
    /** Set hot restart flag */
    public synchronized void setHotRestartNeeded(Boolean hotRestartNeeded)
    {
        if (hotRestartNeeded == null)
        {
            m_hotRestartNeeded = Boolean.FALSE;
        }
        else
        {
            m_hotRestartNeeded = hotRestartNeeded;
        }
    }

    /**
     * Fully restart this ticket server and reset both restart flags.
     *
     * @param vadAdmin
     *    VAdministration object which identifies the K2 Administration
     *    Service.
     *
     * @exception ConfigurationException
     *     If the restart cannot be performed successfully. The reason
     *     for the failure will be included in the message.  
     */
    public void fullRestart(VAdministration vadAdmin)
    throws ConfigurationException
    {
        if (vadAdmin == null)
        {
            throw new ConfigurationException(
                "VAdministration object must be specified");
        }

        // Restart the ticket server
        // Set local service state
        this.setCurrentState("Not Available");
        // Unlike startup and shutdown, a failure from the remote restart propagates, and then the
        // restart flags below are left as they were.
        this.setConfiguredState("Running");

        // Call administration interface
        vadAdmin.fullRestart(this.getAlias());

        // Reset restart flags since none are now needed.
        setRestartNeeded(Boolean.FALSE);
        // A full restart also satisfies a pending hot restart, so both flags are cleared.
        setHotRestartNeeded(Boolean.FALSE);
    }

    /**
     * Quickly restart this ticket server and reset the hot restart flag.
     *
     * @param vadAdmin
     *    VAdministration object which identifies the K2 Administration
     *    Service.
     *
     * @exception ConfigurationException
     *     If the restart cannot be performed successfully. The reason
     *     for the failure will be included in the message.  
     */
    public void quickRestart(VAdministration vadAdmin)
    throws ConfigurationException
    {
        if (vadAdmin == null)
        {
            throw new ConfigurationException(
                "VAdministration object must be specified");
        }

        // Restart the ticket server
        // Set local service state
        this.setCurrentState("Not Available");
        this.setConfiguredState("Running");

        // Call administration interface
        vadAdmin.quickRestart(this.getAlias());

        // Reset hot restart flag since it's not needed now.
        setHotRestartNeeded(Boolean.FALSE);
    }

    /**
     * Get ServiceAuthenticationList for this Ticket Server.
     */
    public TicketService[] getServiceAuthenticationList()
    {
        // The result holds the non-K2 services only; an empty authentication list gives an empty
        // array, never null.
        Vector list = new Vector();

        TicketService[] tktSrvs = getAuthenticationList();
        if (tktSrvs != null && tktSrvs.length > 0)
        {
            for (int i=0; i<tktSrvs.length; i++)
            {
                // Skip K2 authentication services (service type 1)
                if (tktSrvs[i].getServiceType() != 1)
                {
                    list.addElement(tktSrvs[i]);
                }
            }
        }
        
        TicketService[] rc = new TicketService[list.size()];
        list.copyInto(rc);
        return (rc);
    }

    /**
     * Determine if this ticket server performs
     * Authentication with K2. Specifically, this method
     * determines if a K2 authentication service is associated
     * with this ticket server.
     */
    public boolean isAuthenticatesK2()
    {
        boolean bRc = false;

        TicketService[] tktSrvs = getServiceAuthenticationList();
        // The difference between the full list and the filtered list is the number of K2 services,
        // e.g. 3 entries with 2 left after filtering means one K2 service.
        if ((m_authenticationList.size() - tktSrvs.length) > 0)
        {
            bRc = true;
        }
        
        return (bRc);
    }


    /**
     * Determine if the user/password/domain combination
     * will properly authenticate against this ticket server.
     *
     * @param vadAdmin
     *    VAdministration object for this K2 instance. 
     *
     * @param user
     *    login user id
     *
     * @param password
     *    password credential for given user
     *
     * @param domain
     *    domain associated with the given user and password.  
     *
     * @return 
     *    True - credentials authenticated against this ticket server, 
     *    false - otherwise.
     */
    public boolean isValidCredentials(VAdministration vadAdmin, String user,
            String password, String domain)
    {
        boolean bRc = false;
        int tktServerPort = 0;

        // Check the parameters
        if (getServerSpec() != null)
        {
            try
            {
                // Get the Secure object to login using ticket server
                Secure secure = VA_VAdminHelper.getVAdmin(vadAdmin)
                        .getTicketSecure(getServerSpec());

                // Use passed in credentials to login; the returned
                //   user holds the ticket.
                com.seltenix.security.k2.K2User ticket = secure.ticketServerLogin(
                                   user, password, domain, false);

                // Now logout so the password won't get used as a ticket
                secure.ticketServerLogout(ticket);

                bRc = true;
            }
            catch (Exception ignore)
            {
            }
        }

        return bRc;
    }


    /**
     * Return the alias of this ticket server
     */
    public String toString()
    {
        return (getAlias());
    }

    /** Compute a hash code for this object */
    public int hashCode()
    {
        StringBuffer buf = null;
        // The type prefix keeps hash codes of different entity kinds with the same alias apart,
        // e.g. "ticket server_x" versus "topic set_x".
        buf = new StringBuffer("ticket server").append('_');
        buf.append(m_alias);
        return (buf.toString().hashCode());
    }

    /** Compare if two objects are equal */
    public boolean equals(Object obj)
    {
        boolean bRc = false;
        if (obj instanceof TicketServerImpl)
        {
            // Two null aliases are equal; the result is consistent with hashCode, which also uses
            // only the alias.
            bRc = java.util.Objects.equals(((TicketServerImpl)obj).m_alias, m_alias);
        }
        return (bRc);
    }

}
