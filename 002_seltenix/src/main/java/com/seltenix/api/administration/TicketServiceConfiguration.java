package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.LoginModule;
import com.seltenix.api.administration.support.PersistenceModule;
import com.seltenix.api.administration.vadmin.VA_TicketConfiguration;

import java.util.Vector;

/**
 * The Ticket Server Configuration object represents a
 * machine running a Verity Ticket Server.
 *
 * This example illustrates how to retrieve a Configuration for
 * TicketServiceConfiguration called "TicketServer", set some of its values,
 * and then save it.
 *
 * <PRE><CODE>
 * vadmin = new VAdministration();
 * 
 * vadmin.connect("admin", "admin", "Server:Local", "Password");
 * 
 * TicketServiceConfiguration ticketServiceConfiguration = 
 *      TicketServiceConfiguration.getConfiguration(vadmin, "TicketServer");
 *        
 * ticketServiceConfiguration.setSenders(new Integer(5));
 * 
 * ticketServiceConfiguration.setUseLoginCredentials(false);
 * 
 * ticketServiceConfiguration.setTicketTimeOut(new Long(30));
 * 
 * ticketServiceConfiguration.setTicketTimeOutCheck(new Long(30));
 * 
 * ticketServiceConfiguration.save();
 * </CODE></PRE>
 */
public final class TicketServiceConfiguration extends ServiceConfiguration
{
    /* The default number of Senders to create for a Ticket Server */
    private static final int DEFAULT_SENDERS = 5;

    /* The number of Senders the Ticket Server is connected to */
    private Integer         m_senders          = null;

    /* Flag indicating whether to use the current user's login */
    private boolean         m_useLoginCredentials = false;

    /* Flag indicating whether to use login credentials for a spawner */
    private boolean         m_enablePreAuthentication = false;

    /* Flag indicating whether filter (*) out the @param specified in user */
    private boolean         m_filterExternalUserParameter = false;

    /* Number of minutes a ticket remains valid */
    private Long            m_ticketTimeOut      = new Long(5);

    /* How often to check the ticket Vector */
    private Long            m_ticketTimeOutCheck = new Long(10);

    /* Object acting as interface to security model */
    private LoginModule     m_loginModule        = new LoginModule();

    /* Object acting as interface to persistence model  */
    private PersistenceModule m_persistenceModule  = new PersistenceModule();

    /* The list of Server Services the Ticket Server is connected to */
    private Vector<String>    m_serverServiceList  = new Vector<String>();

    /* The list of Broker Services the Ticket Server is connected to */
    private Vector<String>    m_brokerServiceList  = new Vector<String>();

    /**
     * Initializes a TicketServiceConfiguration entity.  
     *
     * @param parent         The VAdministration class that controls
     *                       the connection to the service.
     *
     * @exception            ConfigurationException
     */
    public TicketServiceConfiguration(VAdministration parent) 
        throws ConfigurationException
    {
        // This constructor builds its own persistence object and then clears the modified flags,
        // so a fresh object starts out unmodified.
        super(new VA_TicketConfiguration(parent)); 
        setEntityType(4);
        setServiceType(SERVICETYPE_TICKET);
        reset();
    }
    
    /**
     * The framework passes its own persistence object here, and reset is not called, so any
     * modified flags from construction remain set.
     */
    public TicketServiceConfiguration(Configurable parent)
        throws ConfigurationException
    {
        super(parent);
        setEntityType(4);
        setServiceType(SERVICETYPE_TICKET);
    }

    
    /**
     * Retrieves a single Ticket Server Configuration from the persistent
     * store represented by the VAdministration object provided.
     *
     * @param vadmin             The VAdministration connection used to
     *                           find the service for which to return the
     *                           configuration.
     *
     * @param alias              The alias name for the
     *                           TicketServerConfiguration.
     * @exception                ConfigurationException
     */
    public static TicketServiceConfiguration getConfiguration(VAdministration
                                                              vadmin,
                                                              String alias)
        throws ConfigurationException
    {
        // The configuration and its persistence object are built first because the retrieve call
        // needs both of them.
        VA_TicketConfiguration va_ticketConfiguration =
            new VA_TicketConfiguration(vadmin);

        TicketServiceConfiguration    ticketServiceConfiguration  =
            new TicketServiceConfiguration(va_ticketConfiguration);
        
        // The alias has to be set before retrieve, since retrieve uses it to locate the stored
        // configuration.
        ticketServiceConfiguration.setAlias(alias);

        va_ticketConfiguration.retrieve(ticketServiceConfiguration);

        return ticketServiceConfiguration;
    }

    /**
     * Forcibly stops the service represented by this configuration.
     *
     * @exception ConfigurationException
     */
    public void kill() throws ConfigurationException
    {
        // Code 4 is the forced stop, as opposed to code 3, which the inherited shutdown sends.
        getPersistenceLayer().command(4);
    }

    /**
     * Restarts the service represented by this configuration.
     * @param graceful if true, a graceful restart is requested; otherwise
     *        a hard restart is performed.
     *
     * @exception ConfigurationException
     */
    public void restart(boolean graceful) throws ConfigurationException
    {
        if( graceful )
        {
            // Code 1 requests a graceful restart and code 2 a hard one.
            getPersistenceLayer().command(1);
        }
        else
        {
            getPersistenceLayer().command( 
                2 );
        }
    }


    /**
     * Returns an <B>Integer</B> representing the number 
     * of Senders the Ticket Server is connected to.
     *
     * @return         An <B>Integer</B> representing the 
     *                 number of Senders.
     */
    public Integer getSenders() 
    { 
        Integer senders = null;

        if (null != m_senders)
        {
            senders = new Integer(m_senders.intValue());
        }
        else
        {
            // An unset sender count is reported as 5, so the getter never returns null, while
            // toString still shows the raw null.
            senders = new Integer(DEFAULT_SENDERS);
        }

        return senders;
    }
    
    /**
     * Sets the number of Senders associated with the Ticket Server.
     *
     * @param          num An <B>Integer</B> representing the 
     *                 number of Senders.
     *
     * @exception      ConfigurationException
     */
    public void setSenders(Integer num) 
        throws ConfigurationException
    {
        if (null != num)
        {
            // Zero is allowed here even though the null message speaks of "zero or less".
            checkRangeValue(num, 0, 32767);
           
            setModified(true);
            m_senders = new Integer(num.intValue());
        }
        else
        {
            // Null is rejected here; this setter has no way to clear the value back to its
            // default.
            throw new ConfigurationException("Number of senders was set to " +
                                             "be zero or less than zero");
        }
    }
    
    /**
     * Returns a <B>Boolean</B> representing whether the 
     * Ticket Server is using the current user's Login
     * or not.
     *
     * @return         A <B>Boolean</B> true if the current user's Login
     *                 is being used for the Ticket Server.
     */
    public boolean getUseLoginCredentials() 
    { 
        return m_useLoginCredentials;
    }
    
    /**
     * Sets whether the Ticket Server is using the 
     * current user's Login or not.
     *
     * @param          cred Flag indicating that the 
     *                 current user's Login is being used.
     */
    public void setUseLoginCredentials(boolean cred) 
    { 
        // Unlike the pre-authentication and filter setters, this one marks the configuration as
        // modified.
        m_useLoginCredentials = cred;        
        setModified(true);
    }
    
    /**
     * Returns whether the Ticket Server is using current user's Login or not.
     *
     * @return true if the Ticket Server is using the current user's Login.
     */
    public boolean isUseLoginCredentials() 
    { 
        return m_useLoginCredentials;
    }

    /**
     * Returns the number of minutes tickets remain valid.
     *
     * @return         A <B>Long</B> representing the 
     *                 minutes.
     */
    public Long getTicketTimeOut() 
    { 
        Long timeout = null;

        if (null != m_ticketTimeOut)
        {
            timeout = new Long(m_ticketTimeOut.longValue());
        }

        return timeout;
    }
    
    
    /**
     * Sets the number of minutes a ticket remains valid.
     *
     * @param          minutes A <B>Long</B> representing the 
     *                 minutes.
     */
    public void setTicketTimeOut(Long minutes) 
        throws ConfigurationException
    { 
        if (null != minutes)
        {
            // A value below 0 or above Integer.MAX_VALUE makes checkRangeValue fail before the
            // field is changed or the object is marked modified.
            checkRangeValue(minutes, 0L, 2147483647L);

            m_ticketTimeOut = new Long(minutes.longValue());
        }
        else
        {
            m_ticketTimeOut = null;
        }

        setModified(true);
    }
    
    /**
     * Returns the number of minutes between checking for valid tickets.
     *
     * @return         A <B>Long</B> representing the 
     *                 minutes.
     */
    public Long getTicketTimeOutCheck() 
    { 
        Long timeoutCheck = null;

        if (null != m_ticketTimeOutCheck)
        {
            timeoutCheck = new Long(m_ticketTimeOutCheck.longValue());
        }

        return timeoutCheck;
    }
    
    /**
     * Sets the number of minutes between checking for valid tickets.
     *
     * @param          minutes A <B>Long</B> representing the 
     *                 minutes.
     */
    public void setTicketTimeOutCheck(Long minutes) 
        throws ConfigurationException
    { 
        if (null != minutes)
        {
            checkRangeValue(minutes, 0L, 2147483647L);
        
            m_ticketTimeOutCheck = new Long(minutes.longValue());
        }
        else
        {
            // A null interval is stored as null, even though the field's initial value is 10.
            m_ticketTimeOutCheck = null;
        }

        setModified(true);
    }
    
    /**
     * Returns the interface object to the Login 
     * Module used by the Ticket Server.
     *
     * @return         A <B>LoginModule</B> object.
     */
    public LoginModule getLoginModule() 
    { 
        LoginModule loginModule = null;
        
        // Duplicate the modules modified state.
        loginModule = (LoginModule)m_loginModule.duplicate();
        loginModule.setModified(m_loginModule.isModified());
        
        return loginModule; 
    }
    
    /**
     * Sets the interface object to the Login 
     * Module used by the Ticket Server.
     *
     * @param          login The <B>LoginModule</B> object.
     *
     * @exception      ConfigurationException
     */
    public void setLoginModule(LoginModule login) 
        throws ConfigurationException
    {
        if (null == login)
        {
            throw new ConfigurationException("Unknown Login Module");
        }
        else
        {
            // A copy is kept, so later changes to the caller's module do not reach this
            // configuration.
            m_loginModule = (LoginModule)login.duplicate();
            // Setting a module always marks it as modified, even when it is the same as the
            // current one.
            m_loginModule.setModified(true);  
        }
    }
    
    /**
     * Returns the interface object to the Persistence 
     * Module used by the Ticket Server.
     *
     * @return         A <B>PersistenceModule</B> object.
     */
    public PersistenceModule getPersistenceModule() 
    { 
        PersistenceModule persistModule = null;
        
        // Duplicate the modules modified state.
        persistModule = (PersistenceModule)m_persistenceModule.duplicate();
        persistModule.setModified(m_persistenceModule.isModified());
        
        return persistModule;
    }
    
    /**
     * Sets the interface object to the Persistence 
     * Module used by the Ticket Server.
     *
     * @param          persist The <B>PersistenceModule</B> object.
     *
     * @exception      ConfigurationException
     */
    public void setPersistenceModule(PersistenceModule persist) 
        throws ConfigurationException
    {
        if (null == persist)
        {
            throw new ConfigurationException("Unknown Persistence Module");
        }
        else
        {
            m_persistenceModule = (PersistenceModule)persist.duplicate();
            m_persistenceModule.setModified(true);
        }
    }
    
    /**
     * Returns the Server Services connected to the
     * Ticket Server.
     *
     * @return         A String array of Server Service Names.
     */
    public String[] getServerServiceList() 
    { 
        String[] retVal = new String[m_serverServiceList.size()];        
        m_serverServiceList.copyInto(retVal);

        return retVal;
    }
    
    /**
     * Retrieves a specific Server Service Name from the
     * list of Server Services that are server by the Ticket Server.
     *
     * @param          index The index of the Server 
     *                 Service Name.
     *
     * @exception      ArrayIndexOutOfBoundsException
     */
    public String getServerServiceList(int index)
        throws ArrayIndexOutOfBoundsException
    { 
        return new String((String)m_serverServiceList.elementAt(index));
    }
    
    /**
     * Saves the list of Server Service Names.
     *
     * @param          service The list of Server Service Names 
     *                 serviced by the Ticket Server.
     *
     * @exception      ConfigurationException
     */
    public void setServerServiceList(String[] service)  
        throws ConfigurationException
    { 
        // The attached servers can only be set before the first save; afterward both list setters
        // throw.
        if (isNewlyCreated() == false)
        {
            throw new ConfigurationException("Cannot change the attached " +
                                             "servers with this method.");
        }

        if (null != service)
        {
            int listSize = service.length;

            m_serverServiceList = new Vector<String>(listSize);
            
            for (int index = 0; index < listSize; ++index) 
            {
                // Null names are dropped, so the stored list can be shorter than the input array.
                if (null != service[index])
                    m_serverServiceList.addElement(new String(service[index]));
            }
        }
        else
        {
            m_serverServiceList = new Vector<String>();
        }
    }
            
    
    /**
     * Saves a Server Service Name in the list of Server Services.
     *
     * @param          index The position of the Server Service 
     *                 Name to save.
     * @param          service The individual API Server Service Name 
     *                 to be saved.
     * @exception      ArrayIndexOutOfBoundsException
     * @exception      ConfigurationException
     */
    public void setServerServiceList(int index, String service)  
        throws ArrayIndexOutOfBoundsException, ConfigurationException
    { 
        if (isNewlyCreated() == false)
        {
            throw new ConfigurationException("Cannot change the attached " +
                                             "servers with this method.");
        }

        AdminHelper.setVector(m_serverServiceList, index, service);
    }

    /**
     * Returns the Broker Services connected to the
     * Ticket Server.
     *
     * @return         A String array of Broker Service Names.
     *
     */
    public String[] getBrokerServiceList() 
    { 
        String[] retVal = new String[m_brokerServiceList.size()];        
        m_brokerServiceList.copyInto(retVal);

        return retVal;
    }
    
    /**
     * Retrieves a specific Broker Service Name from the
     * list of Broker Services that are broker by the Ticket Server.
     *
     * @param          index The index of the Broker 
     *                 Service Name.
     *
     * @exception      ArrayIndexOutOfBoundsException
     */
    public String getBrokerServiceList(int index)
        throws ArrayIndexOutOfBoundsException
    { 
        return new String((String)m_brokerServiceList.elementAt(index));
    }
    
    /**
     * Saves the list of Broker Service Names.
     *
     * @param          service The list of Broker Service Names 
     *                 handled by the Ticket Server.
     *
     * @exception      ConfigurationException
     */
    public void setBrokerServiceList(String[] service)  
        throws ConfigurationException
    { 
        if (isNewlyCreated() == false)
        {
            throw new ConfigurationException("Cannot change the attached " +
                                             "brokers with this method.");
        }

        if (null != service)
        {
            int listSize = service.length;

            m_brokerServiceList = new Vector<String>(listSize);
            
            for (int index = 0; index < listSize; ++index) 
            {
                if (null != service[index])
                    m_brokerServiceList.addElement(new 
                                                   String(service[index]));
            }
        }
        else
        {
            m_brokerServiceList = new Vector<String>();
        }
    }

    /**
     * Saves a Broker Service Name in the list of Broker Services.
     *
     * @param          index The position of the Broker Service 
     *                 Name to save.
     * @param          service The individual API Broker Service Name 
     *                 to be saved.
     * @exception      ArrayIndexOutOfBoundsException
     * @exception      ConfigurationException
     */
    public void setBrokerServiceList(int index, String service)  
        throws ArrayIndexOutOfBoundsException, ConfigurationException
    { 
        if (isNewlyCreated() == false)
        {
            throw new ConfigurationException("Cannot change the attached " +
                                             "brokers with this method.");
        }

        AdminHelper.setVector(m_brokerServiceList, index, service);
    }

    /**
     * Returns the current preauthentication setting.
     *
     * @return         true if preauthentication is enabled
     */
    public boolean isEnablePreAuthentication() 
    { 
        return m_enablePreAuthentication;
    }


    /** Alias of isEnablePreAuthentication */
    public boolean getEnablePreAuthentication() 
    { 
        return m_enablePreAuthentication;
    }

    /**
     * Sets the pre authentication state of this configuration which specifies
     * whether pre authentication is enabled in the ticket server. In pre
     * authentication, when a caller application connects to a ticket server
     * it also passes along its login credentials. On connecting with a spawner,
     * the ticket server sends the received credentials to the spawner, hence
     * eliminating multiple logins.
     */
    public void setEnablePreAuthentication(boolean pre_auth) 
    { 
        // No modified flag is set here, so this change alone does not mark the configuration as
        // modified.
        m_enablePreAuthentication = pre_auth;
    }


    /**
     * <B>Boolean</B> determining whether the user specified @params in 
     * verity url are filtered out
     *
     * @return         true if the user parameters are filtered out
     */
    public boolean isFilterExternalUserParameter() 
    {
        return m_filterExternalUserParameter;
    }


    /** Alias of the above */
    public boolean getFilterExternalUserParameter() 
    {
        return m_filterExternalUserParameter;
    }


    /**
     * Like setEnablePreAuthentication, this setter does not raise the modified flag.
     */
    public void setFilterExternalUserParameter( boolean check )
    {
        m_filterExternalUserParameter = check;
    }


    /**
     * Resets the isModified state of the ConfigurationObject
     * as well as the isModified states for any sub objects.
     */
    public void reset()
    {
        // super.reset also clears the inherited trusted client and version state, and the two
        // modules are then reset here.
        super.reset();
        m_loginModule.reset();
        m_persistenceModule.reset(); 
    }

    /**
     * Retrieves a String representation of the Ticket Server Properties
     * of the Configuration object.
     *
     * @return         A <B>String</B> object
     */
    public String toString() 
    {
        StringBuffer    intString    =
                            new StringBuffer();
 
        intString.append(super.toString());

        intString.append("Senders               : ").append(m_senders).
                                                        append("\n");
   
        intString.append("Use Login Credentials : ").
                                                 append(m_useLoginCredentials).
                                                 append("\n");
      
        intString.append("Ticket Time Out       : ").
                                                        append(m_ticketTimeOut).
                                                        append("\n");

        intString.append("Ticket Time Out Check : ").
                                                        append(m_ticketTimeOutCheck).
                                                        append("\n");

        intString.append("Enable Pre-Auth       : ").
                                                        append
                                                           (m_enablePreAuthentication)
                                                        .
                                                        append("\n");

        intString.append("Filter User param     : ").
                                                        append(m_filterExternalUserParameter)
                                                        .
                                                        append("\n");

        intString.append("Login Module          : ").
                                                        append(m_loginModule).
                                                        append("\n");

        intString.append("Persistence Module    : ").
                                                        append(m_persistenceModule).
                                                        append("\n");

        intString.append("Server Service List   : ").
                                                        append(m_serverServiceList)
                                                        .
                                                        append("\n");

        intString.append("Broker Service List   : ").
                                                        append(m_brokerServiceList)
                                                        .
                                                        append("\n");

        return intString.toString();
    }
}
