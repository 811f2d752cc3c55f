package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.api.administration.support.Version;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A generic Service Configuration that has service-specific
 * properties that are modified by any service configuration
 * that extends this class.  Examples of services that would
 * extend this class first are: Admin and Ticket Server.
 *
 * The following code example shows how to create, modify, and 
 * retrieve an Ticket Server:
 *
 * <PRE><CODE>
 * vadmin = new VAdministration();
 *
 * vadmin.connect("admin", "admin", "Server:Local", "Password");
 *
 * TicketServiceConfiguration  personalTicket = 
 *      new TicketServiceConfiguration(vadmin);
 *
 * personalTicket.setAlias("personalTicket");
 *              
 * personalTicket.setBind("203.0.113.10");
 *
 * personalTicket.setHostName("test_server");
 *
 * personalTicket.setPort(new Long(3500));
 *
 * personalTicket.setVdkHomePath("c:\verity\verity52\");
 *
 * personalTicket.save();
 *
 * TicketServiceConfiguration workSpace = TicketServiceConfiguration.
 *      getConfiguration(vadmin, "workSpace");
 *
 * System.out.println("ticketServer.getBind() = " + workSpace.getBind());
 *
 * System.out.println("ticketServer.getHostName() = " + workSpace.
 *      getHostName());
 *
 * System.out.println("ticketServer.getPort() = " + workSpace.getPort());
 *
 * </CODE></PRE>
 */
public abstract class ServiceConfiguration extends EntityConfiguration 
{
    // ServiceConfiguration ServiceStates
    public static final String SERVICESTATE_NOTAVAILABLE           
                                                            = "Not Available";

    /**
     * Every state constant is a display label, so callers compare states by string equality rather
     * than by identity.
     */
    public static final String SERVICESTATE_UNKNOWN        = "Unknown";

    public static final String SERVICESTATE_ONLINE         = "Running";

    public static final String SERVICESTATE_OFFLINE        = "Stopped";

    public static final String SERVICESTATE_STARTING       = "Starting";

    public static final String SERVICESTATE_STOPPING       = "Stopping";

    public static final String SERVICESTATE_MANUALMODE
                                                           = "Manual";
    
    // Defines the possible entity types for servers
    public static final int SERVICETYPE_ADMIN       = 1;
    
    public static final int SERVICETYPE_TICKET      = 2;
    
    public static final int SERVICETYPE_SPIDER      = 3;
    
    public static final int SERVICETYPE_BROKER      = 4;
    
    public static final int SERVICETYPE_SERVER      = 5;
    
    public static final int SERVICETYPE_INDEXSERVER = 6;

    /* The type of service the Configuration represents */
    private int                     m_serviceType           = 0;
     
    /* The network interface to bind to */
    private String                  m_bind                  = null;
    
    /* The hostname of the service */
    private String                  m_hostName              = null;
    
    /* The tcp port number service listens on */
    private Long                    m_port                  = null;
    
    /* The number of listeners on the port */
    private Integer                 m_listeners             = null;
    
    /* Home path for VDK */    
    private String                  m_vdkHomePath           = null;
    
    /* IP Filter for Trusted Clients */
    private Vector<IpFilter>        m_trustedClientList     
                                        = new Vector<IpFilter>();

    /* Version of the Service */
    private Version                 m_version               
                                            = new Version(null);

    /* Character Map for secondary encoding scheme */
    private String                  m_characterMap          = null;

    /* State of Member Vector, isModified doesn't catch it */
    private boolean                 m_trustedClientChange   = false;

    /* The logging verbosity */
    private String                  m_verbosity             = null;

    /* The file size threshhold for row goes to CLOB or BLOB */
    private Long                    m_nominalSize           = null;

    /**
     * Allows for the shutdown of the server.
     *
     * @exception       ConfigurationException
     **/
    public void shutdown() throws ConfigurationException 
    {
        // The command code is passed unchanged to the persistence layer; 3 requests a shutdown, as
        // opposed to 5 for startup.
        getPersistenceLayer().command(3);
    }

    /**
     * Allows for the startup of the server.
     *
     * @exception       ConfigurationException
     **/
    public void startup() throws ConfigurationException
    {
        // Code 5 requests a startup through the same command channel that shutdown, kill and
        // restart use.
        getPersistenceLayer().command(5);
    }

    /**
     * Returns a <B>String</B> representing the server name
     * and port number in the format Host:Port.
     *
     * @return         A <B>String</B> representing the 
     *                 server name and port number.
     */
    public String getServerSpec() 
    {
        // A null host or port is appended as the text "null", so an unset port gives a value such
        // as "test_server:null".
        StringBuffer    intString    = new StringBuffer();

        // Concatenate the host name and port number.
        intString.append(getHostName()).append(":").append(getPort());

        return intString.toString();
    }

    /** 
     * Returns the current state of this configuration.
     *
     * @return 		   SERVICESTATE type
     * @exception	   ConfigurationException
     */
    public String getState() throws ConfigurationException 
    {
        String state = null;

        // A configuration that has never been saved has no running service to ask, so the
        // persistence layer is not queried for it.
        if(isNewlyCreated() == true) 
        {
            state = SERVICESTATE_NOTAVAILABLE;
        }
        else 
        {
            // The state is looked up by alias, so the alias must already be set before this call.
            state = getPersistenceLayer().getCurrentState(getAlias());
        }

        return state;
    }

    /**
     * Returns the network interface the server is bound to.
     *
     * @return         The network interface bound to.
     */
    public String getBind() 
    { 
        String bind = null;

        if (null != m_bind)
        {
            // The getter hands back its own String instance rather than the stored reference, the
            // same pattern every getter in this class follows.
            bind = new String(m_bind); 
        }

        return bind;
    }   

    /**
     * Sets the network interface the server is bound to.
     *
     * @param          bind The network interface bound to.
     * @exception      ConfigurationException
     */
    public void setBind(String bind) 
        throws ConfigurationException
    {
        // The modified flag is set before validation, so a rejected address still marks the object
        // as modified and leaves the bind cleared.
        setModified(true);
        
        // Delete the object before new assignment
        m_bind = null; 

        // A null or empty argument clears the bind without raising an error.
        if (null != bind && bind.length() > 0)
        {
            // Validate the IP address
            if (bind.startsWith("."))
            {
                throw new ConfigurationException("Improper format " +
                                                 "for setBind");
            }

            // Empty tokens are dropped, so "1..2.3.4" and a trailing dot as in "1.2.3.4." both
            // still pass with four tokens, while "1.2.3" is rejected.
            StringTokenizer tokens = new StringTokenizer(bind, ".");

            int tokenCnt = tokens.countTokens();

            // Only dotted IPv4 form is accepted; a host name or an IPv6 address fails this check.
            if (tokenCnt != 4)
            {
                throw new ConfigurationException("Improper format " +
                                                 "for setBind");
            }

            try
            {
                int onum;

                for (int i = 0; i < 4; i++)
                {
                    onum = Integer.parseInt(tokens.nextToken());

                    if (onum < 0 || onum > 255)
                    {
                        throw new ConfigurationException("Improper format " +
                                                         "for setBind ");
                    }
                }
            }
            catch (NumberFormatException nfe)
            {
                throw new ConfigurationException("Improper format " +
                                                 "for setBind");
            }

            m_bind = new String(bind);
        }
    }
    
    /**
     * Returns a <B>String</B> representing the TCP/IP hostname.
     *
     * @return         The TCP/IP hostname.
     */
    public String getHostName() 
    { 
        String hostName = null;

        if (null != m_hostName)
        {
            hostName = new String(m_hostName);
        }

        return hostName;
    }
    
    /**
     * Sets the TCP/IP hostname.
     *
     * @param          hostName The TCP/IP hostname.
     */
    public void setHostName(String hostName)
    { 
        // Unlike setBind, any string is accepted here, including an empty one.
        setModified(true);
        
        // Delete the object before new assignment
        m_hostName = null;
            
        if (null != hostName)
        {
            m_hostName = new String(hostName);
        }
    }

    /**
     * Returns a <B>Long</B> representing the port the server is listening on.
     *
     * @return         A <B>Long</B> representing the port number.
     */
    public Long getPort() 
    { 
        Long port = null;

        if (null != m_port)
        {
            port = new Long(m_port.longValue());
        }
    
        return port;
    }
    
    /**
     * Set the port number a server is listening on.  The port can only
     * be set on a newly created service.
     *
     * @param          newPort <B>Long</B> representing the port number.
     */
    public void setPort(Long newPort) 
        throws ConfigurationException
    { 
        // The port is fixed once the service exists, so this setter only works before the first
        // save.
        if (isNewlyCreated() == false)
        {
            throw new ConfigurationException("Cannot change port for " +
                                             "existing service");
        }

        // A port of zero or less throws only after this point, leaving the object modified and the
        // port cleared.
        setModified(true);
        m_port = null;

        if (null != newPort)
        {
            // Only the lower bound is checked, so a value above 65535 is still stored.
            if (newPort.longValue() <= 0)
            {
                throw new ConfigurationException("Port number was set to " +
                                                 "be zero or less than zero");
            }

            m_port = new Long(newPort.longValue());
        }
    }
    
    /**
     * Returns an <B>Integer</B> representing the number 
     * of listeners that are waiting for service requests.
     *
     * @return         An <B>Integer</B> representing the 
     *                 number of listeners that are waiting
     *                 for service requests.
     */
    public Integer getListeners() 
    { 
        Integer listeners = null;

        if (null != m_listeners)
        {
            listeners = new Integer(m_listeners.intValue());
        }

        return listeners;
    }
    
    /**
     * Set the number of listeners the server will allow.
     *
     * @param          listen The number of listeners.
     */
    public void setListeners(Integer listen) 
        throws ConfigurationException
    {
        // A null value is rejected outright instead of clearing the field, unlike the other
        // setters in this class.
        if (null != listen)
        {
            int listenValue = listen.intValue();
            
            // The bounds are exclusive, so 1 through 32766 are accepted; 0 and Short.MAX_VALUE
            // itself both fail.
            if (listenValue > 0 && listenValue < Short.MAX_VALUE)
            {
                // The modified flag is raised only after validation passes, so a rejected value
                // leaves the object unchanged.
                setModified(true);

                m_listeners = new Integer(listenValue);
                return;
            }
            else
            {
                throw new ConfigurationException("Value of listeners " + 
                    "must be a positive value within a reasonable range.");
            }
        }
        else
        {
            throw new ConfigurationException("The Listeners property cannot " +
                                             "be NULL.");
        }        
    }

    /**
     * Returns a <B>String</B> representing the VDK Home Path.
     *
     * @return         The VDK Home Path.
     */
    public String getVdkHomePath() 
    { 
        String vdkHomePath = null;

        if (null != m_vdkHomePath)
        {
            vdkHomePath = new String(m_vdkHomePath);
        }

        return vdkHomePath;
    }
    
    /**
     * Sets the home directory of the VDK used by the server.
     *
     * @param          path The VDK Home Path.
     */
    public void setVdkHomePath(String path)
    { 

        setModified(true); 
        // Delete the object before new assignment
        m_vdkHomePath = null;

        if (null != path)
        {
            m_vdkHomePath = new String(path);
        }
    }

    /**
     * Returns the version of the service the configuration 
     * was retrieved from.
     *
     * @return         The <B>Version</B> of the service.
     */
    public Version getVersion() 
    { 
        // A new Version is handed back, so callers cannot change the stored one.
        return new Version(m_version);
    }

    /**
     * Sets the version of the service the configuration 
     * represents.  This method is generally used internally and
     * does not flag the configuration as modified.
     *
     * @param          version The <B>Version</B> of the service.
     */
    public void setVersion(Version version) 
    { 
            // The modified flag is deliberately not set here, because the framework calls this
            // while loading a configuration.
            m_version = new Version(version);
    }

    /**
     * Retrieves the logging verbosity.
     *
     * Legal values for verbosity are:
     * <PRE><CODE>
     * fatal - server errors that cause a quit
     * error - non recoverable errors that do not cause a quit
     * warning - recoverable errors
     * status - user status messages.
     * verbose - client side debug messages
     * </CODE></PRE>
     *
     * @return         A value representing the verbosity in String format.
     */
    public String getVerbosity() 
    { 
        String verbosity = null;

        if (null != m_verbosity)
        {
            verbosity = new String(m_verbosity);
        }

        return verbosity;
    }
    
    /**
     * Sets the logging verbosity.
     *                                                                   
     * Legal values for verbosity are:
     * <PRE><CODE>
     * fatal - server errors that cause a quit
     * error - non recoverable errors that do not cause a quit
     * warning - recoverable errors
     * status - user status messages.
     * verbose - client side debug messages
     * </CODE></PRE>
     *
     * @param          level A value representing the verbosity in String format.
     * @exception      ConfigurationException
     */
    public void setVerbosity(String level) 
        throws ConfigurationException
    { 
        // Passing null clears the verbosity; any other value must match one of the five listed
        // levels exactly, case included.
        if (level == null)
        {
            m_verbosity = null;
        }
        else if (level.equals("fatal") == true ||
                 level.equals("error") == true ||
                 level.equals("warning") == true ||
                 level.equals("status") == true ||
                 level.equals("verbose") == true)
        {
            m_verbosity = new String(level);
        }
        else 
        {
            throw new ConfigurationException("Invalid verbosity");
        }
        
        // Set the modification flag at the very end
        setModified(true);    
    }

    /**
     * Sets the file size threshhold used to assign rows between 
     * VARCHAR, CLOB and BLOB
     *
     * @param newSize the new size threshold.
     * @exception ConfigurationException
     */
    public void setNominalSize( Long newSize )
        throws ConfigurationException
    {
        // A null size clears the threshold, while any other value must lie between 0 and
        // Integer.MAX_VALUE.
        setModified(true);

        // Delete the object before new assignment
        m_nominalSize = null;

        if( null != newSize )
        {
            // checkRangeValue is expected to throw on a value outside the range; in that case the
            // threshold has already been set to null.
            checkRangeValue(newSize, 0L, 2147483647L);
            m_nominalSize = new Long( newSize.longValue() );
        }
    }

    /**
     * Gets the file nominal size threshold
     *
     * @return  the file nominal size
     */
    public Long getNominalSize()
    {
        Long size = null;

        if( null != m_nominalSize )
        {
            size = new Long( m_nominalSize.longValue() );
        }

        return size;
    }

    /**
     * Gets the current IP list of trusted clients.
     *
     * @return         An array of <B>IpFilter</B> objects representing
     *                 the trusted clients.
     */
    public IpFilter[] getTrustedClientList() 
    { 
        // The returned array shares its IpFilter instances with the stored list, unlike the
        // indexed getter, which returns a new IpFilter.
        IpFilter[] retVal = new IpFilter[m_trustedClientList.size()];        
        m_trustedClientList.copyInto(retVal);
        
        return retVal;
    }
    
    /**
     * Retrieve a specified IpFilter object from the Trusted Client List
     *
     * @param          index The position of the <B>IpFilter</B> object.
     * @return         The requested <B>IpFilter</B> object.
     * @exception      ArrayIndexOutOfBoundsException
     */
    public IpFilter getTrustedClientList(int index)
        throws ArrayIndexOutOfBoundsException
    { 
        return new IpFilter((IpFilter)m_trustedClientList.elementAt(index));
    }
    
    /**
     * Sets the Trusted Client List to new values.
     *
     * @param          trustedList An array of <B>IpFilter</B> objects or null object.
     *
     */
    public void setTrustedClientList(IpFilter[] trustedList)  
    { 
        // Changes to the list are tracked by their own flag, since setModified is never called
        // here and isModified does not reflect them.
        setTrustedClientListChange(true);

        // Delete the object before new assignment
        if (null != trustedList)
        {
            int listSize = trustedList.length;

            m_trustedClientList = new Vector<IpFilter>(listSize);
            
            for (int index = 0; index < listSize; ++index) 
            {
                // Null entries are silently dropped, so the stored list can be shorter than the
                // array given and later indexes can shift.
                if (null != trustedList[index])
                    m_trustedClientList.addElement(new 
                        IpFilter(trustedList[index]));
            }
        }
        else
        {
            m_trustedClientList = new Vector<IpFilter>();
        }
    }
            
    /**
     * Saves an IPFilter object to the Trusted Client Vector.
     *
     * @param          index The position to save the <B>IpFilter</B> object.
     * @param          trustedClient The <B>IpFilter</B> object to be 
     *                 saved.
     * @exception      ArrayIndexOutOfBoundsException
     *
     */
    public void setTrustedClientList(int index, IpFilter trustedClient)  
        throws ArrayIndexOutOfBoundsException
    { 
        setTrustedClientListChange(true);
        // Per-index semantics come from AdminHelper.setVector; this method only declares
        // ArrayIndexOutOfBoundsException for an index out of range.
        AdminHelper.setVector(m_trustedClientList, index, trustedClient);
    }

    /**
     * Retrieve the state of the Trusted Client Vector.  True
     * if any changes have been made to the Trusted Client List.
     *
     * @return         <B>Boolean</B> true of the Trusted Client List
     *                 has been modified.
     */
    public boolean getTrustedClientListChange()
    {
        return m_trustedClientChange;
    }

    /**
     * Returns whether the trusted client list has been modified.
     *
     * @return         <B>Boolean</B> true of the Trusted Client List
     *                 has been modified.
     */
    public boolean isTrustedClientListChange()
    {
        return m_trustedClientChange;
    }

    /**
     * Sets the state of the Trusted Client List.
     *
     * @param          newValue Flag indicating whether the Trusted Client 
     *                 List has been changed.
     *
     */
    public void setTrustedClientListChange(boolean newValue)
    {
        m_trustedClientChange = newValue;
    }

    /**
     * Sets isModified() state to false.  It is used
     * internally by the administration framework and not
     * generally used by outside applications.
     *
     *
     */
    public void reset() 
    { 
        // The order of these steps does not matter; together they clear every modified state this
        // class tracks, including each filter and the version.
        setModified(false);
        setTrustedClientListChange(false);

        // Reset isModified for vector
        IpFilter list[] = getTrustedClientList();

        for (int i = 0; i < list.length; ++i)
            list[i].reset();

        m_version.reset();
    }

    /**
     * Get the Service Type, a value between 1 and 6.
     *  AdminServer = 1           TicketServer = 2
     * SpiderServer = 3           BrokerServer = 4
     * Server = 5                 IndexServer = 6
     *
     * @return int The service type of the ServiceConfiguration.
     */
    public int getServiceType()
    {
        return m_serviceType;
    }

    /**
     * Retrieves a String representation of the Service Properties
     * of the Configuration object.
     *
     * @return String  Service Property information.
     */
    public String toString() 
    {
        StringBuffer    intString    =
                            new StringBuffer();
 
        intString.append(super.toString());

        String state = null;

        //Catch our own exceptions and don't let anything escape toString.
        try
        {
            // getState can reach the persistence layer, so any failure is turned into "Unknown" to
            // keep toString from throwing.
            state = getState();
            intString.append("State                 : ").append(state).
                                                        append("\n");
        }
        catch (Exception ce)
        {
            state = SERVICESTATE_UNKNOWN;
            intString.append("State                 : ").append(state).
                                                        append("\n");
        }
      
        intString.append("Service Type          : ").append(getServiceType()).
                                                    append("\n");
   
        intString.append("ServerSpec            : ").append(getServerSpec()).
                                                    append("\n");

        intString.append("Bind                  : ").append(m_bind).
                                                    append("\n");

        intString.append("Host                  : ").append(m_hostName).
                                                    append("\n");

        intString.append("Port                  : ").append(m_port).
                                                    append("\n");

        intString.append("Listeners             : ").append(m_listeners).
                                                    append("\n");

        // Display the Server Version
        intString.append("Version               : ").append(m_version).
                                                        append("\n");

        // An asterisk marks the trusted client list when it has unsaved changes.
        if (isTrustedClientListChange() == true)
            intString.append("*Trusted Client List  : ").
                              append(m_trustedClientList).append("\n");
        else
            intString.append("Trusted Client List   : ").append(m_trustedClientList)
                     .append("\n");

        intString.append("VDK Home Path         : ").
                                                        append(m_vdkHomePath).
                                                        append("\n");

        intString.append("Character Map         : ").
                                                        append(m_characterMap).
                                                        append("\n");

        intString.append("Verbosity             : ").
                                                        append(m_verbosity).
                                                        append("\n");

        intString.append("Nominal size          : ").  
                                                        append(m_nominalSize).
                                                        append("\n");

        return intString.toString();
    }

    /**
     * A constructor used to construct a 
     * ServiceConfiguration object that is intended to be used
     * as a super class for a specific ServiceConfiguration
     * type.
     *
     * @param config The persistent class that will be used for persistence of the object.
     */
    public ServiceConfiguration(Configurable config) 
        throws ConfigurationException
    {  
        // Subclasses must call setServiceType afterward; until then getServiceType returns 0.
        super(config);
    }

    /**
     * A method used by child classes to set the service type.
     *
     * @param type The service type to be set.
     */
    protected void setServiceType(int type) 
        throws ConfigurationException
    {
        // Only the six SERVICETYPE constants, 1 through 6, are accepted; any other value throws
        // and leaves the type unchanged.
        if (SERVICETYPE_ADMIN  != type &&
            SERVICETYPE_TICKET != type &&
            SERVICETYPE_SPIDER != type &&
            SERVICETYPE_BROKER != type &&
            SERVICETYPE_SERVER != type &&
            SERVICETYPE_INDEXSERVER != type)
        {
            throw new ConfigurationException("Invalid service type " +
                                             "entered");
        }

        this.m_serviceType = type;
    }
}
