package com.seltenix.api.administration;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.xml.AdminAccessInfo;
import com.seltenix.admin.das.xml.ServerIndexInfo;
import com.seltenix.admin.das.xml.ServerIndexInfoArray;
import com.seltenix.admin.k2secure.Secure;
import com.seltenix.administration.VAdmin;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.WatchedService;
import com.seltenix.api.administration.vadmin.VA_VAdminConnection;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;
import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.StreamException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.HashMap;

/**
 *<p><b>VAdministration</b></p>
 *<p>Holds connection and login data.  This is used to connect to an administration server.</p>
 */
public class VAdministration implements AdminConnectable {

/* Server Configuration File Name System Property */
private static final String VERITY_CFG_ENV_VARIABLE = "VERITY_CFG";
/* Host-Port server definition System Property */
private static final String VERITY_ADMIN_HOSTPORT_ENV_VARIABLE = "VERITY_ADMIN_HOSTPORT";

/* Configuration File Processing Constants */
private static final String MASTER_ADMIN_SERVER_SECTION = "[Master Admin Server]";
private static final String VERITY_CFG_HOST = "host";
private static final String VERITY_CFG_PORT = "port";

/* Commands for Service Management */
public static final int COMMAND_HOTRESTART			 = 1;
public static final int COMMAND_COLDRESTART			 = 2;
public static final int COMMAND_SHUTDOWN			 = 3;				// shutdown
public static final int COMMAND_KILL				 = 4;				// kill
public static final int COMMAND_START				 = 5;				// start
public static final int COMMAND_RESTARTALL           = 6;

/* Commands for Job Action processing */
public static final int COMMAND_JOBACTIONSTART               = 7;
public static final int COMMAND_JOBACTIONSTOP                = 8;
public static final int COMMAND_JOBACTIONABORT               = 9;
public static final int COMMAND_JOBACTIONSTARTNOCHAIN        = 10;
public static final int COMMAND_JOBACTIONPAUSE               = 11;
public static final int COMMAND_JOBACTIONRESUME              = 12;
public static final int COMMAND_JOBACTIONREMOVE              = 13;
public static final int COMMAND_JOBACTIONREMOVEBREAKCHAIN    = 14;
public static final int COMMAND_JOBACTIONPURGE               = 15;

/* Commands for Collection Action processing */
public static final int COMMAND_COLLECTIONACTIONPURGE        = 16;

public static final int DEFAULT_ADMIN_PORT = 9950;
public static final String DEFAULT_ADMIN_HOST = "localhost";
public static final int DEFAULT_TIMEOUT = 30000;

private boolean m_connected = false;
private boolean m_ticketServerAvailable = false;
private boolean m_autoDisconnect = true;

private String m_host = null;
private Integer m_port = null;
private Integer m_timeout = null;
private String m_userid = null;
private String m_password = null;
private String m_domain = null;
private String m_locale = null;
private String m_characterMap = null;
private String m_ticket = null;
private String m_ticketAlias = null;
private String m_ticketServerSpec = null;
private VAdmin m_admin = null;
private K2User m_user = null;

private AdminConnectable m_connection = null;
private static final String WindowsDelimiter = "\\";
/**
 * Default constructor.
 * @throws com.seltenix.api.administration.ConfigurationException
 */
public VAdministration() throws ConfigurationException {
	try {
		m_admin = new VAdmin();
	} catch (Exception except) {
		throw new ConfigurationException(except.toString());
	}
}
/**
 * A constructor that takes in the host name and port.
 * @param hostName java.lang.String
 * @param port int
 * @throws com.seltenix.api.administration.ConfigurationException
 */
public VAdministration(String hostName, int port) throws ConfigurationException {
	this();
	m_connected = false;
	setAdminHostName(hostName);
	setAdminPort(port);
}
/**
 * This constructor takes in a server specification of the form <host name>:<port>.  A port that
 * is not a number will cause an exception to be thrown.
 * @param serverSpec java.lang.String
 * @throws com.seltenix.api.administration.ConfigurationException
 */
public VAdministration(String serverSpec) throws ConfigurationException {
	this();
	m_connected = false;
	String hostName = null;
	int port = 0;

	int colonPos = -1;
	// A spec without a colon, or a null spec, leaves the host and port unset; connect() then
	// falls back to the configured or default values.
	if ( serverSpec != null && (colonPos = serverSpec.indexOf(":")) != -1 ){
	    hostName = serverSpec.substring(0, colonPos);
		try {
			// "srv:9950" gives host "srv" and port 9950; "srv:" or "srv:abc" throw, so a bad port
			// never silently becomes 0.
			port = (new Integer(serverSpec.substring(colonPos+1))).intValue();
		} catch (Exception ex) {
			throw new ConfigurationException("Invalid host:port server specification");
		}
	}

	setAdminHostName(hostName);
	if ( colonPos != -1 ) {
		setAdminPort(port);
	}
}
/**
 * Finalizer.
 * @exception java.lang.Throwable The exception description.
 */
protected void finalize() throws Throwable {
	// If connected, disconnect here.
	if ( true == m_connected && true == m_autoDisconnect) {
		disconnect();
	}
	m_admin = null;
	m_user = null;
	m_connection = null;
}
/**
 * Connects to the Verity administration server, either with the set ticket or
 * by logging in with the set user ID and password.
 */
public void connect() throws ConfigurationException {
	// Must run before the null checks below, because it fills a missing host or port from the
	// properties, the configuration file or the defaults.
	setConnectionProperties();
	
	// These checks are only reached if setConnectionProperties left a value unset, which happens
	// only when m_admin is null.
	if ( m_host == null ) {
		// Required
		throw new ConfigurationException("Host name is not supplied");
	}
	if ( m_port == null ) {
		// Required
		throw new ConfigurationException("Administration port is not supplied");
	}
	try {
		try {
			// Assumed true until public access is found; the public branch below clears it.
			m_ticketServerAvailable = true;
			// isAdminAccessPublic itself calls setConnectionProperties again and queries the
			// server, so it also fails when the server cannot be reached.
			if( isAdminAccessPublic()){
				// Public access uses an empty ticket and skips login and the ticket authority
				// lookup.
				m_ticket = "";
				m_admin.setK2Ticket(m_ticket);
				m_ticketServerAvailable = false;
			}
			else 
			{
				// An existing ticket, set by setTicket or connect(ticket), is reused; a login
				// happens only when none is set.
				if ( m_ticket == null ) {
					// Obtain from User ID and password
					m_user = m_admin.k2Login(m_userid, m_password, m_domain);
					m_ticket = m_user.getTicket();
				}
			
				// Set the ticket	
				m_user = m_admin.setK2Ticket(m_ticket);
				// Get the user's privileges
				m_admin.k2CheckUser(m_user);
				// Records the ticket authority alias and host:port for getTicketServerAlias and
				// getTicketServerHostPort.
				findTicketAuthority();
			}	
		} catch (AdminException except1) {
			// A failed login or ticket check clears the ticket, so the next connect() logs in
			// again instead of reusing a ticket that was rejected.
			m_ticket = null;
			throw new ConfigurationException(except1.toString());
		} 
		// Get the connection
		m_connection = new VA_VAdminConnection(m_admin.getDAS());
		m_connected = true;
	} catch (Exception except) {
		throw new ConfigurationException(except.toString());
	}
}
/**
 * Connects to the Verity administration server with the given ticket.
 * @param ticket java.lang.String
 */
public void connect(String ticket) throws ConfigurationException {
	setTicket(ticket);
	connect();
}
/**
 * Connects to the Verity administration server with the given login information.
 * @param UserID java.lang.String
 * @param password java.lang.String
 */
public void connect(String UserID, String password) throws ConfigurationException {
	setUserId(UserID);
	setPassword(password);
	connect();
}
/**
 * Connects to the Verity administration server with the given login information.
 * @param UserID java.lang.String
 * @param password java.lang.String
 * @param domain java.lang.String
 */
public void connect(String UserID, String password, String domain) throws ConfigurationException {
	setUserId(UserID);
	setPassword(password);
	setDomain(domain);
	connect();
}
/**
 * Connects to the Verity administration server with the given login information.
 * @param UserID java.lang.String
 * @param password java.lang.String
 * @param locale java.lang.String
 * @param charSet java.lang.String
 */
public void connect(String UserID, String password, String locale, String charSet) throws ConfigurationException {
	setUserId(UserID);
	setPassword(password);
	setLocale(locale);
	setCharacterMap(charSet);
	connect();
}
/**
 * Disconnects from the Verity administration server.
 */
public void disconnect() throws ConfigurationException {
	try {
		// A public-access connection has no login session, so logout is skipped; this asks the
		// server again, which can itself throw.
		if ( m_user != null && !isAdminAccessPublic()) {
			k2Logout(m_user);
		}
	} catch (IOException ioExcept) {
		throw new ConfigurationException(ioExcept.toString());
	} catch (StreamException streamEx) {
		throw new ConfigurationException(streamEx.toString());
	} catch (AdminException admEx) {
		throw new ConfigurationException(admEx.toString());
	} finally {
		m_user = null;
		m_connected = false;
	}
}
/**
 * Indicates whether a connection has been established with an administration server.
 * @return boolean
 */
public boolean isConnected() {
	return m_connected;
}
/**
 * Indicates whether a connection has been established with a ticket server.
 * A true return value indicates a connection with the ticket server was needed
 * to establish an administration connection.
 * @return boolean
 */
public boolean isTicketServerContacted() {
	try {
		// This asks the server each time instead of returning the value saved by connect(); if the
		// query fails, the last stored value is returned.
		if( isAdminAccessPublic()){
		   m_ticketServerAvailable=false;
		}
		else  m_ticketServerAvailable=true;
	}
	catch(ConfigurationException cex){
		// do nothing		
	}
	return m_ticketServerAvailable;
}
/**
 * Get the associated ticket authority server.
 * @return java.lang.String
 */
public String getTicketServerHostPort() {
	return m_ticketServerSpec;
}
/**
 * Get the alias of the associated ticket authority server.
 * @return java.lang.String
 */
public String getTicketServerAlias() {
	return m_ticketAlias;
}
public AdminConnectable getAdminConnection() {
	return m_connection;
}
/**
 * Get the host name of the administration server to connect to.  If one was not
 * supplied, then localhost is used.
 * @return java.lang.String
 */
public String getAdminHostName() {
	return m_host;
}
/**
 * Set the host name of the administration server.
 * @param hostName java.lang.String
 */
public void setAdminHostName(java.lang.String hostName) {
	m_host = hostName;
}
/**
 * Get the port of the administration server to connect to.  If one was not
 * supplied, then the well-known port is used.
 * @return int
 */
public int getAdminPort() {
	// An unset port reads as 9950, though m_port itself stays null until connect() fills it in.
	int port = DEFAULT_ADMIN_PORT;

	if ( m_port != null ) {
		port = m_port.intValue();
	}

	return port;
}
/**
 * Set the port for the administration server.
 * @param port int
 */
public void setAdminPort(int port) {
	m_port = new Integer(port);
}
/**
 * Get the ticket for access to the administration server.
 * @return java.lang.String
 */
public String getTicket() {
	return m_ticket;
}
/**
 * Set the ticket for access to the administration server.
 * @param ticket java.lang.String
 */
public void setTicket(java.lang.String ticket) {
	m_ticket = ticket;
}
/**
 * Get the user ID used to log into the administration server.
 * @return java.lang.String
 */
public String getUserId() {
	return m_userid;
}
/**
 * Set the user ID used to log into the administration server.
 * @param userId java.lang.String
 */
public void setUserId(java.lang.String userId) {
	m_userid = userId;
}
/**
 * Get the password used to log into the administration server.
 * @return java.lang.String
 */
public String getPassword() {
	return m_password;
}
/**
 * Set the password used to log into the administration server.
 * @param password java.lang.String
 */
public void setPassword(java.lang.String password) {
	m_password = password;
}
/**
 * Get the domain to use when logging into the administration server.
 * @return java.lang.String
 */
public String getDomain() {
	return m_domain;
}
/**
 * Set the domain to use when logging into the administration server.
 * @param domain java.lang.String
 */
public void setDomain(java.lang.String domain) {
	m_domain = domain;
}
/**
 * Get the locale used by the logged on user.
 * @return java.lang.String
 */
public String getLocale() {
	return m_locale;
}
/**
 * Set the locale to be used by the logged on user.
 * @param locale java.lang.String
 */
public void setLocale(java.lang.String locale) {
	m_locale = locale;
}
/**
 * Get the character set used by the logged on user.
 * @return java.lang.String
 */
public String getCharacterMap() {
	return m_characterMap;
}
/**
 * Set the character set to be used by the logged on user.
 * @param characterMap java.lang.String
 */
public void setCharacterMap(java.lang.String characterMap) {
	m_characterMap = characterMap;
}
/**
 * Get the timeout setting for communications to the administration server.
 * @return int
 */
public int getTimeout() {
	// An unset timeout reads as 30000, the value passed on to VAdmin at connect time.
	int timeout = DEFAULT_TIMEOUT;

	if ( m_timeout != null ) {
		timeout = m_timeout.intValue();
	}

	return timeout;
}
/**
 * Set the timeout value for the administration server.
 * @param timeout int
 */
public void setTimeout(int timeout) {
	m_timeout = new Integer(timeout);
}
/**
 * Get the alias of this administration server.
 * Null will be returned if not connected.
 * @return java.lang.String
 */
public String getAdminAlias() throws ConfigurationException {
	String alias = null;

	// This cast assumes m_connection is only ever set to a VA_VAdminConnection, as connect() does.
	VA_VAdminConnection conn = (VA_VAdminConnection) m_connection;
	if ( conn != null ) {
		alias = conn.getAdminAlias();
	}

	return alias;
}
/**
 * Get the aliases of the administration server instances.
 * Null will be returned if not connected.
 * @return java.lang.String[]
 */
public String[] getAdminAliasList() throws ConfigurationException {
	String[] aliasList = null;

	VA_VAdminConnection conn = (VA_VAdminConnection) m_connection;
	if ( conn != null ) {
		aliasList = conn.getAdminAliasList();
	}

	return aliasList;
}
/**
 * Get the user IDs of the K2 administrators.
 * @return java.lang.String[]
 */
public String[] getAdministrationUserList() throws ConfigurationException {
	String [] adminUsers = null ;

	try {
		Secure  secure = m_admin.getSecure() ;
		adminUsers = secure.getAllAdminUsers() ;
	} catch (Exception e) {
		throw new ConfigurationException(e.getMessage());
	}

	return adminUsers ;
}
/**
 * Returns true if the specified userid is an administrator, false otherwise
 */
public boolean isAdminUser(String userid) throws ConfigurationException {
	boolean ret = false ;

	try {
		Secure  secure = m_admin.getSecure() ;
		String[] adminUsers = secure.getAllAdminUsers() ;
		// The given userid is mapped to its unique form first, because the admin list holds unique
		// ids; a plain string comparison against the list would miss other spellings.
		String uniqueUser = secure.getUniqueUserId(userid) ;
		for (int i = 0; i < adminUsers.length; i++) {
			if (uniqueUser.equals(adminUsers[i])) {
				ret = true;
				break ;
			}
		}
	} catch (Exception e) {
		throw new ConfigurationException(e.getMessage());
	}

	return ret ;
}

/**
 * Get the time stamp of the last update of the K2 Administration server settings,
 * or -1 if no administration object is available.
 */
public long getLastUpdate() throws ConfigurationException {

	// -1 is kept when there is no VAdmin object; any failure in the lookup is rethrown rather than
	// returned as -1.
	long result = -1;
	try{
		if ( m_admin != null ) {	
			result = m_admin.getDAS().getXML().getLastUpdate();
		}
	} catch (Exception exAdminGet) {
		throw new ConfigurationException("Could not retrieve K2 Master Administration Server last update timestamp: "+exAdminGet.getMessage());
	}	
		
	return result;
}

/**
 * Get the host names of the administration server instances.
 * null will be returned if not connected.
 * @return java.lang.String[]
 */
public String[] getAdminHostList() throws ConfigurationException {
	String[] hostList = null;

	VA_VAdminConnection conn = (VA_VAdminConnection) m_connection;
	if ( conn != null ) {
		hostList = conn.getAdminHostList();
	}

	return hostList;
}
/**
 * Get the state of the auto-disconnect property.
 * Setting this to false allows the object to stay connected, even when the object loses scope.
 * @return boolean
 */
public boolean getAutoDisconnect() {
	return m_autoDisconnect;
}
/**
 * Set the state of the auto-disconnect property.
 * Setting this to false allows the object to stay connected, even when the object loses scope.
 * @param auto boolean
 */
public void setAutoDisconnect(boolean auto) {
	m_autoDisconnect = auto;
}
/**
 * Determine the state of the auto-disconnect property.
 * Setting this to false allows the object to stay connected, even when the object loses scope.
 * @return boolean
 */
public boolean isAutoDisconnect() {
	return m_autoDisconnect;
}

/**
 * Add a new server to the administration configuration.
 * @param serverIndex com.seltenix.api.administration.support.ServerIndex
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void addServerIndex(com.seltenix.api.administration.support.ServerIndex serverIndex) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		admCon.updateServerIndex(serverIndex, true);
	}
}
/**
 * Retrieve server index information from the administration server.
 * @return com.seltenix.api.administration.support.ServerIndex
 * @param dasAlias java.lang.String
 * @param indexAlias java.lang.String
 * @param indexPath java.lang.String
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public com.seltenix.api.administration.support.ServerIndex retrieveServerIndex(String dasAlias, String indexAlias, String indexPath)
	throws ConfigurationException {
	ServerIndex serverIndex = null;

	/* retrieve server index */
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		serverIndex = admCon.retrieveServerIndex(dasAlias, indexAlias, indexPath);
	}
	return serverIndex;
}
/**
 * Update server index information in the administration server.
 * @param serverIndex com.seltenix.api.administration.support.ServerIndex
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void updateServerIndex(com.seltenix.api.administration.support.ServerIndex serverIndex) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		admCon.updateServerIndex(serverIndex, false);
	}
}
/**
 * Remove server index information from the administration server.
 * @param serverIndex com.seltenix.api.administration.support.ServerIndex
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void removeServerIndex(com.seltenix.api.administration.support.ServerIndex serverIndex) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		admCon.removeServerIndex(serverIndex);
	}
}
/**
 * Add broker service information to the administration server.
 * @param brokerService com.seltenix.api.administration.support.BrokeredService
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void addBrokeredService(com.seltenix.api.administration.support.BrokeredService brokerService) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		/* brokered service */
		admCon.updateBrokeredService(brokerService, true);
	}
}
/**
 * Retrieve brokered service information from the administration server.
 * @return com.seltenix.api.administration.support.BrokeredService
 * @param dasAlias java.lang.String
 * @param brokeredServiceAlias java.lang.String
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public com.seltenix.api.administration.support.BrokeredService retrieveBrokeredService(String dasAlias, String brokeredServiceAlias)
	throws ConfigurationException {
	BrokeredService brokeredService = null;

	/* retrieve brokered service */
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		brokeredService = admCon.retrieveBrokeredService(dasAlias, brokeredServiceAlias);
	}
	return brokeredService;
}
/**
 * Update brokered service information to the administration server.
 * @param brokeredService com.seltenix.api.administration.support.BrokeredService
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void updateBrokeredService(com.seltenix.api.administration.support.BrokeredService brokeredService) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		/* brokered service */
		admCon.updateBrokeredService(brokeredService, false);
	}
}
/**
 * Remove brokered service information from the administration server.
 * @param brokerService com.seltenix.api.administration.support.BrokeredService
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void removeBrokeredService(com.seltenix.api.administration.support.BrokeredService brokerService) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		/* brokered service */
		admCon.removeBrokeredService(brokerService);
	}
}

/**
 * Add ticket service information to the administration configuration.
 * @param ticketService com.seltenix.api.administration.support.TicketService
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void addTicketService(com.seltenix.api.administration.support.TicketService ticketService) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();

	if (null != admCon) {
		admCon.updateTicketService(ticketService, true);
	}
	return ;
}

/**
 * Remove ticket service information from the administration configuration.
 * @param ticketService com.seltenix.api.administration.support.TicketService
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void removeTicketService(com.seltenix.api.administration.support.TicketService ticketService) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();

	if (null != admCon) {
		admCon.removeTicketService(ticketService);
	}
	return ;
}

/**
 * Update ticket service information to the administration server.
 * @param ticketService com.seltenix.api.administration.support.TicketService
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public void updateTicketService(com.seltenix.api.administration.support.TicketService ticketService) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();

	if (null != admCon) {
		admCon.updateTicketService(ticketService, false);
	}
	return ;
}

/**
 * Retrieve ticket service information from the administration server.
 * @return com.seltenix.api.administration.support.TicketService
 * @param dasAlias java.lang.String
 * @param ticketServiceAlias java.lang.String
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 */
public com.seltenix.api.administration.support.TicketService retrieveTicketService(String dasAlias, String ticketServiceAlias)
	throws ConfigurationException {
	TicketService ticketServiceObj = null;
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		ticketServiceObj = admCon.retrieveTicketService(dasAlias, ticketServiceAlias);
	}
	return ticketServiceObj;
}

/**
 *  Get the watched service information for a service, or null if not connected.
 */

public WatchedService retrieveWatchedService(String dasAlias, String serviceAlias)
{
	WatchedService wservice = null;
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (admCon != null)
	{
	 	
		wservice = admCon.getWatchedService(dasAlias, serviceAlias);
	}
	
	return wservice;
}

/**
 * Add a new watched service to the administration server.
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 * @param serviceAlias java.lang.String
 */
public void addWatchedService(String serviceAlias) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		// State 1 adds the service to the watched set; removeWatchedService uses 2.
		admCon.setWatchedServiceState(serviceAlias,(short) 1);
	}
	return;
}
/**
 * Remove a watched service from the administration server.
 * @exception com.seltenix.api.administration.ConfigurationException The exception description.
 * @param serviceAlias java.lang.String
 */
public void removeWatchedService(String serviceAlias) throws ConfigurationException {
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		admCon.setWatchedServiceState(serviceAlias,(short) 2);
	}
	return;
}

/**
 * Start a specific service.
 * @param String serviceAlias
 * @throws com.seltenix.api.administration.ConfigurationException 
 */
public void startService(String serviceAlias) throws ConfigurationException {
    try {
       // getDas may throw ConfigurationException itself; that is rethrown unchanged, while other
       // failures are wrapped with their message only.
       VA_VAdminHelper.getDas(this).startup(serviceAlias, null);
    }
    catch (ConfigurationException cex)
    {
        throw cex;
    }
    catch (Exception ex) {
	   throw new ConfigurationException(ex.getMessage());
	}		
}

/**
 * Stop (shutdown) a specific service.
 * @param String serviceAlias
 * @throws com.seltenix.api.administration.ConfigurationException 
 */
public void stopService(String serviceAlias) throws ConfigurationException {
    try {
       // Signal 2 is used for stop, 1 for full restart and 0 for quick restart; these are not the
       // COMMAND_ constants above.
       VA_VAdminHelper.getDas(this).signalService(serviceAlias, (short) 2, 0);
    }
    catch (ConfigurationException cex)
    {
        throw cex;
    }
    catch (Exception ex) {
	   throw new ConfigurationException(ex.getMessage());
	}		
}

/**
 * Stop and restart a specific service.
 * @param String serviceAlias
 * @throws com.seltenix.api.administration.ConfigurationException 
 */
public void fullRestart(String serviceAlias) throws ConfigurationException {
    try {
       VA_VAdminHelper.getDas(this).signalService(serviceAlias, (short) 1, 0);
    }
    catch (ConfigurationException cex)
    {
        throw cex;
    }
    catch (Exception ex) {
	   throw new ConfigurationException(ex.getMessage());
	}		
}

/**
 * Quick restart a specific service.
 * @param String serviceAlias
 * @throws com.seltenix.api.administration.ConfigurationException 
 */
public void quickRestart(String serviceAlias) throws ConfigurationException {
    try {
       VA_VAdminHelper.getDas(this).signalService(serviceAlias, (short) 0, 0);
    }
    catch (ConfigurationException cex)
    {
        throw cex;
    }
    catch (Exception ex) {
	   throw new ConfigurationException(ex.getMessage());
	}		
}

/**
 * Retrieve the current state of the service
 * @param String serviceAlias
 * @return String the current state of the service given by the serviceAlias
 */
public String retrieveCurrentState(String serviceAlias){
	String svcState = null;
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		svcState = admCon.getCurrentState(serviceAlias);
	}
	return svcState;
}

/**
 * Retrieve the configured state of the service
 * @param String serviceAlias
 * @param String serviceType
 * @return String the configured state of the service given by the serviceAlias
 */
public String retrieveConfiguredState(String serviceAlias,String serviceType){
	String svcState = null;
	VA_VAdminConnection admCon = (VA_VAdminConnection) getAdminConnection();
	if (null != admCon) {
		svcState = admCon.getConfiguredState(serviceAlias,serviceType);
	}
	return svcState; 
}

/**
 * Retrieve the current state of an index
 * @param String serverName 
 * @param String indexType
 * @return HashMap the current state of the index can be retrieved by supplying index alias 
 *    as the key 
 */


public HashMap retrieveIndexStateMap(String serverName, String indexType)
{
	
	HashMap indexMap = new HashMap();
	
	// A null server name or index type returns an empty map without contacting the server.
	if( serverName == null ||  indexType == null )
	{
		return indexMap;
	}
	
	try{
		
		
		ServerIndexInfoArray siArr;
		ServerIndexInfo si;

		siArr = m_admin.getDAS().getXML().getServerIndexInfo(serverName, VA_VAdminHelper.getXmitIndexType(indexType), null);
		for (int k = 0; k < siArr.getCount(); k++) {
			si=siArr.at(k);
			// Keys are index aliases and values are the API form of the state; a repeated alias
			// keeps the last entry.
			indexMap.put(si.indexAlias,VA_VAdminHelper.getApiIndexState(si.state));
		}			
	}
	catch (Exception ex)
	{
		// if exception occurs return the map collected so far
	
	}
	
	return indexMap;
	
}


/**
 * Set connection properties on the administration object.
 */
private void setConnectionProperties() {
	// Set administration parameters on VAdmin object
	if ( m_admin != null ) {
		// Character Map
		m_admin.setCharSet(getCharacterMap());	
		// Locale
		m_admin.setLocale(getLocale());
		// Host
		if( m_host == null )
		{
			String host = null;
			try {
				host =  getVerityCfgHost();
			}
			catch (ConfigurationException ex) {
				host = DEFAULT_ADMIN_HOST;
			}			
			
			setAdminHostName(host);
		}
		// Port
		if( m_port==null )
		{
			int port =  DEFAULT_ADMIN_PORT; 
			try {
				port = getVerityCfgPort();
			}
			catch (ConfigurationException ex) {
				port = DEFAULT_ADMIN_PORT;
			} 
			
			setAdminPort(port);
		}
		
		// The host and port are resolved before this line, so the getters here never return an
		// unset host.
		m_admin.setServerSpec(getAdminHostName(), getAdminPort());		
		// Timeout
		m_admin.setTimeout(getTimeout());
	}	
}


/**
 * Determine whether the administration server is using a public ticket
 *
 * @return boolean   true if administration server is using a public ticket; otherwise, false
 */
private boolean isAdminAccessPublic() throws ConfigurationException {
	boolean  result = false;

	try{
	   if ( m_admin != null ) {
		  // Validate connection information
		  setConnectionProperties();
		  
		  // Get access information for administration server
		  AdminAccessInfo aai = m_admin.getAdminAccessInfo(null);
		  // access type 0 means public access
		  if (aai.type == 0) {
			  result = true;
		  }	
	   }			
	} catch (Exception ex) {
		throw new ConfigurationException("Could not retrieve K2 Master Administration Server Access information: "+ex.getMessage());
	}	
	
	return result;
}

/**
 * Find the ticket authority server associated with the administration server.
 * Sets the private members ticketAlias and ticketServerSpec.
 */
private void findTicketAuthority() throws ConfigurationException {
	try {
		if ( m_admin != null )
		{
			AdminAccessInfo aai = m_admin.getAdminAccessInfo(null);
			m_ticketAlias = aai.alias;
			// Produces "host:port", for example "tkt1:9920" from host tkt1 and port 9920.
			m_ticketServerSpec = aai.host + ":" + aai.port;
		}
	} catch (Exception exAdminGet) {
		// Fall back to the ticket spec of the administration object
		try {
			// The alias is cleared in the fallback so that an alias from an earlier connect is not
			// paired with the wrong server spec.
			m_ticketAlias = null;
			m_ticketServerSpec = m_admin.getTicketSpec();			
		} catch (Exception exTicketSpec) {
			throw new ConfigurationException(exTicketSpec.toString());
		}		
	}
}
/**
 * Log out of the administration system using the supplied user.
 * @param user com.seltenix.security.k2.K2User
 * @exception java.io.IOException The exception description.
 * @exception com.seltenix.xmit.StreamException The exception description.
 * @exception com.seltenix.admin.AdminException The exception description.
 */
private void k2Logout(K2User user) throws IOException, StreamException, AdminException {
	// A null user is reported as an AdminException with code -13, the same type that the logout
	// call itself throws.
	if ( null == user ) {
		throw new AdminException(m_admin, (short) -13);
	}

	m_admin.k2Logout(user);
}

/**
 *  Get the name of the host on which K2 Master Administration Server is installed. 
 */
public static String getVerityCfgHost() throws ConfigurationException
{
	
	String cfgHost=null;	
	
	// 1.Try get host from property VERITY_ADMIN_HOSTPORT
	
	String hostPort = System.getProperty(VERITY_ADMIN_HOSTPORT_ENV_VARIABLE);
	String verityCfgEnv = System.getProperty(VERITY_CFG_ENV_VARIABLE);
	
	if( hostPort != null  ) {
		// Get configuration host
		int iColonAt      = hostPort.indexOf ( ":" );
		
		// A spec such as ":9950" has the colon at 0 and yields no host, so the file is consulted
		// next.
		if (iColonAt > 0) {
			cfgHost = hostPort.substring(0, iColonAt);
		}
	}
	
	// 2.Try get host from VERITY_CFG file
		
	if( verityCfgEnv != null && cfgHost == null ) {
		// Get configuration host
				
		LineNumberReader lineReader = null;
		
		try {
			lineReader = new  LineNumberReader ( new  FileReader(verityCfgEnv) );		
	
			/*
			 * Get the Host
			 */
			String line = lineReader.readLine ( );

			// get to start of admin server specification
			while (line != null) {
				if ( line.equals (MASTER_ADMIN_SERVER_SECTION) ) {
					break;
				}
	
				line = lineReader.readLine ( );
			}
		
			if( line != null ) {
		
				// get to appropriate verity config entry line
				while(line != null) {
					// Matching is by prefix, so any key that begins with "host" (for example
					// "hostname=...") is taken as the host line.
					if ( line.startsWith (VERITY_CFG_HOST) ) {
						break;
					}
	
					line = lineReader.readLine ( );
				}
			
				// The section search leaves line on the section header itself, so this scan starts
				// there; it does not stop at the next section, so a "host" key in a later section
				// is also accepted.
				if ( (line != null) && (line.startsWith(VERITY_CFG_HOST)) ) {
					// success - get value
					int iEqual = line.indexOf("=");
					// iEqual must be past the first character; a line with no "=" leaves cfgHost
					// null and the method ends in the exception below.
					if( iEqual > 0 ) {
						cfgHost = line.substring( iEqual+1 ).trim();
					}
				}
			}			
			
		}
		catch (FileNotFoundException fex) {
			throw new ConfigurationException("File '" + verityCfgEnv + "' could not be found.");
		}
		catch (IOException ioex) {
			throw new ConfigurationException("Error encountered while processing '" + verityCfgEnv + "'.");
		}
		finally {
			// Closing errors are ignored so that they never hide the host already found or the
			// exception being thrown.
			if( lineReader!=null ) {
				try {
					lineReader.close();
				}
				catch (IOException ex) {
					
				}
			}
		}
		
	}
	
	// 3. If cfgHost is still null then throw configuration exception
	if( cfgHost == null ) {
		throw new ConfigurationException("Cannot find the master admin server host in VERITY_CFG file or VERITY_ADMIN_HOSTPORT variable.");
	}
	
	return cfgHost;
	
}

/**
 *  Get the port of the K2 Master Administration Server from VERITY_CFG file or
 *  VERITY_ADMIN_HOSTPORT property. 
 */
public static int getVerityCfgPort() throws ConfigurationException {
		
	Integer cfgPort=null;	
	
	// 1.Try get port from property VERITY_ADMIN_HOSTPORT
	
	String hostPort = System.getProperty(VERITY_ADMIN_HOSTPORT_ENV_VARIABLE);
	String verityCfgEnv = System.getProperty(VERITY_CFG_ENV_VARIABLE);
	
	if( hostPort != null  ) {
		// Get configuration port
		int iColonAt      = hostPort.indexOf ( ":" );
		String strPort = null;
		
		// A colon at position 0 or no colon leaves strPort null; new Integer(null) then throws and
		// cfgPort stays null, so the file is tried next.
		if ( iColonAt > 0 ) {
			strPort = hostPort.substring( iColonAt+1 );
		}
				
		try {
			// "myhost:9950" gives 9950, but "myhost:" or "myhost:x" fail to parse and fall through
			// to the file.
			cfgPort = new Integer(strPort);
		} catch (Exception e ) {
			cfgPort = null;
		}
	}
	
	// 2.Try get port from VERITY_CFG file
		
	if( verityCfgEnv != null && cfgPort == null ) {
		// Get configuration port
				
		LineNumberReader lineReader = null;
		
		try {
			lineReader = new  LineNumberReader ( new  FileReader(verityCfgEnv) );		
	
			String line = lineReader.readLine ( );

			// get to start of admin server specification
			while (line != null) {
				if ( line.equals (MASTER_ADMIN_SERVER_SECTION) ) {				
					break;
				}
	
				line = lineReader.readLine ( );
			}
			
			if( line != null ) {
		
				// get to appropriate verity config entry line
				while( line != null ) {
					// Prefix match, as for the host: any key starting with "port" counts, and the
					// scan may run past the section.
					if ( line.startsWith ( VERITY_CFG_PORT ) ) {
						break;
					}
	
					line = lineReader.readLine ( );
				}
			
				if ( (line != null) && (line.startsWith(VERITY_CFG_PORT)) ) {
					// success - get value
					int iEqual = line.indexOf("=");
					if( iEqual > 0 ) {
						String strPort = line.substring( iEqual+1 ).trim();
						try {
							// A non-numeric value such as "port = abc" falls back to null and so
							// ends in the exception below, not a NumberFormatException.
							cfgPort = new Integer(strPort);
						} catch (Exception e) {
							cfgPort = null;
						}
					}
				}
			}
			
		}
		catch (FileNotFoundException fex) {
			throw new ConfigurationException("File '" + verityCfgEnv + "' could not be found.");
		}
		catch (IOException ioex) {
			throw new ConfigurationException("Error encountered while processing '" + verityCfgEnv + "'.");
		}
		finally {
			if( lineReader!=null ) {
				try {
					lineReader.close();
				}
				catch (IOException ex) {
					
				}
			}
		}
		
	}
	
	// 3. If cfgPort is still null then throw configuration exception
	if( cfgPort == null ) {
		throw new ConfigurationException("Cannot find the master admin server port in VERITY_CFG file or VERITY_ADMIN_HOSTPORT variable.");
	}
	
	return cfgPort.intValue();
	
}
/**
 *Returns true if the DAS with the given alias is installed on a Windows architecture
 * 
 */
public boolean isWindowsArchitecture(String serverSpec) throws Exception {
    boolean retval = false ;
    // The name says serverSpec, but the value is used as a DAS alias; a null delimiter counts as
    // non-Windows.
    String delimiter = m_admin.getDAS().getDelimiterForDASAlias (serverSpec) ;
	if (WindowsDelimiter.equals ( delimiter )) {
        retval = true;
    }
	return retval;
    
}
}
