package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.info.BrokerViewInfoArray;
import com.seltenix.admin.das.info.HierarchyInfo;
import com.seltenix.admin.das.info.ServerViewInfoArray;
import com.seltenix.admin.das.xml.IPFilter;
import com.seltenix.admin.das.xml.IPFilterArray;
import com.seltenix.admin.das.xml.K2TicketServiceInfo;
import com.seltenix.admin.das.xml.LdapInfo;
import com.seltenix.admin.das.xml.LoginExtAuthInfo;
import com.seltenix.admin.das.xml.LoginLdap;
import com.seltenix.admin.das.xml.LoginNT;
import com.seltenix.admin.das.xml.LoginNTDomainInfo;
import com.seltenix.admin.das.xml.LoginUnix;
import com.seltenix.admin.das.xml.PersistDM;
import com.seltenix.admin.das.xml.PersistLdap;
import com.seltenix.admin.das.xml.ServiceStatusLog;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.das.xml.TicketLMInfo;
import com.seltenix.admin.das.xml.TicketPSMInfo;
import com.seltenix.admin.das.xml.TicketUserDefined;
import com.seltenix.admin.das.xml.VersionInfo;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.TicketServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.api.administration.support.LdapInformation;
import com.seltenix.api.administration.support.LoginModule;
import com.seltenix.api.administration.support.LoginModuleLDAP;
import com.seltenix.api.administration.support.LoginModuleNT;
import com.seltenix.api.administration.support.LoginModuleUNIX;
import com.seltenix.api.administration.support.LoginModuleUserDefined;
import com.seltenix.api.administration.support.NameValue;
import com.seltenix.api.administration.support.PersistenceModule;
import com.seltenix.api.administration.support.PersistenceModuleDMPS;
import com.seltenix.api.administration.support.PersistenceModuleLDAP;
import com.seltenix.api.administration.support.PersistenceModuleUserDefined;
import com.seltenix.api.administration.support.Version;
import com.seltenix.api.administration.support.WindowsDomainInformation;
import com.seltenix.xmit.StreamException;

import java.io.IOException;
import java.util.Vector;

/**
 *	Manages configuration activities for the K2 Ticket Service component.
 * This class is used to issue commands, save and retrieve configuration
 * information to K2 services.
 *
 */
public final class VA_TicketConfiguration
	implements Configurable {
	/*
	 * Verity VDaemon service names
	 */
	protected final static String NT_LOGIN_SERVICE_NAME = "k2lmnt";
	protected final static String UNIX_LOGIN_SERVICE_NAME = "k2lmunix";
	protected final static String LDAP_LOGIN_SERVICE_NAME = "k2lmldap";
	protected final static String DMPS_PERSIST_SERVICE_NAME = "k2psmdm";
	protected final static String LDAP_PERSIST_SERVICE_NAME = "k2psldap";

    /**
     * Encapulates the connection to VAdministration
     */
    private VAdministration m_admin = null;

	/**
	 * Encapulates the VAdmin connection information
	 */
    private VA_VAdminConnection m_connection = null;

	/**
	 * EntityConfiguration is to a specific K2 Ticket service
	 */
	private EntityConfiguration m_entity = null;


	/**
	 * Constructs a Ticket Service Configuration.
	 * 
	 * @param connection     VAdministration for the Ticket Service
	 * @throws com.seltenix.api.administration.ConfigurationException
	 */
	public VA_TicketConfiguration(VAdministration connection)
		throws ConfigurationException {
		super();

		m_admin = connection;
		m_connection = (VA_VAdminConnection) connection.getAdminConnection();
	}

	/**
	 * Set the properties object for this configurator.  Intended to
	 * be used to retrieve configuration information.
	 * 
	 * @param entity
	 */
	public void setEntity(EntityConfiguration entity) {
		m_entity = entity;
	}

	/**
	 * Returns whether this configuration object is internally used
	 * by a composite or container object.
	 * 
	 * @return boolean
	 */
	public boolean isInternal() {
		return false;
	}

	/**
	 * Returns the Administration connection object of the K2 Ticket
	 * Service being configured.
	 *
	 * @return VAdministration
	 */
	public VAdministration getConnection() {
		return m_admin;
	}

	/**
	 * Performs a control action on the K2 Ticket Service
	 *
	 * @param command      control command code
	 * @exception  ConfigurationException   if an error occurs
	 */
	public void command(int command) throws ConfigurationException {
		DAS das = m_connection.getDasObject();

		try {
			switch (command) {
				case 1:
					das.signalService(m_entity.getAlias(), (short) 0, 0);
					das.signalService(m_entity.getAlias(), (short) 1, 0);
					break;
				case 2:
					das.signalService(m_entity.getAlias(), (short) 1, 0);
					break;
				case 3:
					das.signalService(m_entity.getAlias(), (short) 2, 0);
					break;
				case 4:
					das.signalService(m_entity.getAlias(), (short) 3, 0);
					break;
				case 5:
					das.startup(m_entity.getAlias(), null);
					break;
				default:
					throw new ConfigurationException("Unknown command request");
			}
		} catch (IOException e) {
			throw new ConfigurationException(e.toString());
		} catch (AdminException e) {
			throw new ConfigurationException(e.toString());
		} catch (StreamException e) {
			throw new ConfigurationException(e.toString());
		}
	}

	/**
	 * Returns the state of the K2 Ticket service.
	 *
	 * @see com.seltenix.api.administration.TicketServiceStates
	 * @param serviceName     name of service
	 * @return String
	 * @exception  ConfigurationException   if an error occurs
	 */
	public String getCurrentState(String serviceName)
		throws ConfigurationException {
		return m_connection.getCurrentState(serviceName);
	}

	/**
	 * Deletes information associated with the K2 Ticket Service.
	 * @param entity     ticket service configuration
	 * @see com.seltenix.api.administration.VAdministration
	 * @exception  ConfigurationException   if an error occurs
	 */
	public void delete(EntityConfiguration entity)
		throws ConfigurationException {
		DAS das = null;
		XML xml = null;
		try {
			das = m_connection.getDasObject();
			xml = das.getXML();
			xml.deleteService(entity.getAlias(), (short) 2);
		} catch (Exception e) {
			throw new ConfigurationException(e.toString());
		}
	}

	/**
	 * Saves configuration information for the K2 Ticket Service.
	 *
	 * @param entity     ticket service configuration
	 * @exception  ConfigurationException   if an error occurs
	 */
	public void save(EntityConfiguration entity)
		throws ConfigurationException {
		XML xml = null;
		DAS das = null;
		String alias = null;

		// A null alias is rejected before any connection is made, so nothing is written to the
		// server for an unnamed service.
		if (entity.getAlias() == null) {
			throw new ConfigurationException("Ticket Alias has not been specified");
		}

		try {
			// The cast assumes every entity given to this configurator is a
			// TicketServiceConfiguration; any other type ends up as a ClassCastException, which
			// the catch below rethrows as a ConfigurationException.
			TicketServiceConfiguration tc = (TicketServiceConfiguration) entity;
			das = m_connection.getDasObject();
			xml = das.getXML();
			alias = tc.getAlias();

			// Each group below is sent only when its own modified flag is set. Unchanged groups
			// cost no server call, and the server keeps its stored values for them.
			if (tc.isModified()) {
				K2TicketServiceInfo serviceInfo = new K2TicketServiceInfo();
				Long longNum = null;

				serviceInfo.alias = alias;
				serviceInfo.description = tc.getDescription();

				serviceInfo.hostAlias = tc.getHostAlias();

				longNum = tc.getPort();
				if (null != longNum)
					serviceInfo.port = longNum.intValue();

				serviceInfo.bind = tc.getBind();
				if (tc.getFilterExternalUserParameter())
					serviceInfo.filterExtUserParam = 1;
				else
					serviceInfo.filterExtUserParam = 0;

				Integer intNum = tc.getListeners();
				if (null != intNum)
					serviceInfo.listeners = intNum.shortValue();

				serviceInfo.vdkHome = tc.getVdkHomePath();

				intNum = tc.getSenders();
				if (null != intNum)
					serviceInfo.senders = intNum.shortValue();

				if (tc.isUseLoginCredentials())
					serviceInfo.useLoginCredentials = 1;
				else
					serviceInfo.useLoginCredentials = 0;

				longNum = tc.getTicketTimeOut();
				if (null != longNum)
					serviceInfo.ticketTimeOut = longNum.intValue();

				longNum = tc.getTicketTimeOutCheck();
				if (null != longNum)
					serviceInfo.ticketTimeOutCheck = longNum.intValue();

				// Enabled preauthentication?
				if (tc.isEnablePreAuthentication()) {
					serviceInfo.extAuthInfo = new LoginExtAuthInfo();
					serviceInfo.extAuthInfo.enableExtAuthAgt = 1;
				} else {
					serviceInfo.extAuthInfo = new LoginExtAuthInfo();
					serviceInfo.extAuthInfo.enableExtAuthAgt = 0;
				}

				// The newly-created flag chooses between creating and updating the service entry.
				// The flag is only accurate after retrieve() has cleared it, or for an entity that
				// was never loaded.
				xml.setTicketService(tc.isNewlyCreated(), serviceInfo);
				ServiceStatusLog serviceStatus = new ServiceStatusLog();

				longNum = tc.getNominalSize();
				if (null != longNum)
					serviceStatus.nominalSize = longNum.intValue();

				String loggingLevel = tc.getVerbosity();
				if (null != loggingLevel)
					serviceStatus.verbose = VA_VAdminHelper.getXmitServiceLogLevel(loggingLevel);

				// The short 2 is the service type used for the ticket service in every per-service
				// call in this class (delete, log, version, trusted clients). Keep them in step.
				xml.setServiceStatusLog(alias, (short) 2, serviceStatus);
			}

			if (tc.getVersion().isModified()) {
				VersionInfo info = new VersionInfo();
				Version version = tc.getVersion();
				// An empty Version still sends a VersionInfo with default fields, so clearing the
				// version overwrites the stored one.
				if (version.isEmpty() == false) {
					info.release = version.getRelease();
					info.patch = version.getPatch();
					info.build = version.getBuild();
				}
				xml.setVersionInfo(alias, (short) 2, info);
			}

			// The trusted client list is replaced as a whole: the stored list is deleted first and
			// then rewritten from the current entries.
			if ((tc.isTrustedClientListChange() == true)
				|| (AdminHelper.isListChanged(tc.getTrustedClientList()))) {
				try {
					// A failure to delete, for example when no list exists yet, is ignored so the
					// rewrite can go ahead.
					xml.deleteTrustedClientInfo(alias, (short) 2);
				} catch (AdminException e) {
				}

				IPFilterArray list = new IPFilterArray();
				int index = 0;
				int limit = tc.getTrustedClientList().length;
				for (; index < limit; index++) {
					IpFilter trustedClient = tc.getTrustedClientList(index);
					IPFilter filter = new IPFilter();
					filter.ipAddress = trustedClient.getIpAddress();
					filter.mask = trustedClient.getIpMask();
					list.addElement(filter);
				}
				// With zero entries nothing is written after the delete, so an empty list leaves
				// the service with no trusted clients.
				if (limit > 0) {
					xml.setTrustedClientInfo(alias, (short) 2, list);
				}
			}

			LoginModule login = tc.getLoginModule();
			if (login.isModified()) {
				TicketLMInfo lmInfo = new TicketLMInfo();
				lmInfo.setType((short) 0);

				// An empty module, or type 0, sends nothing at all, so the server keeps whatever
				// login module it had before.
				if (login.isEmpty() || (login.getLoginType() == 0)) {
					;
				} else {
					// Which module type
					switch (login.getLoginType()) {
						// The API login type and the wire type use the same numbers here: 1, 2, 3,
						// 4 map to 1, 2, 3, 4. An unknown type is sent as type 0 with no login
						// info.
						case 1 :
							LoginNT ntLogin = buildLoginDetails((LoginModuleNT) login);
							lmInfo.setType((short) 1);
							lmInfo.loginInfo = ntLogin;
							break;

						case 2 :
							LoginUnix unixLogin = buildLoginDetails((LoginModuleUNIX) login);
							lmInfo.setType((short) 2);
							lmInfo.loginInfo = unixLogin;
							break;

						case 3 :
							LoginLdap ldapLogin = buildLoginDetails((LoginModuleLDAP) login);
							lmInfo.setType((short) 3);
							lmInfo.loginInfo = ldapLogin;
							break;

						case 4 :
							TicketUserDefined userLogin = buildLoginDetails((LoginModuleUserDefined) login);
							lmInfo.setType((short) 4);
							lmInfo.loginInfo = userLogin;
							break;

						default :
							lmInfo.setType((short) 0);
							break;
					}

					xml.setTicketLMInfo(alias, lmInfo);
				}
			}

			PersistenceModule persist = tc.getPersistenceModule();
			if (persist.isModified()) {
				TicketPSMInfo psmInfo = new TicketPSMInfo();
				psmInfo.setType((short) 0);

				// As with the login module, an empty persistence module or type 0 sends nothing.
				if (persist.isEmpty()
					|| (persist.getPersistenceType() == 0))
					;
				else {
					// Which type of persistence module are we dealing with
					switch (persist.getPersistenceType()) {
						// The persistence types are not numbered the same as on the wire. API 1
						// (LDAP) is sent as 2 and API 2 (DMPS) as 1, and retrieve() applies the
						// reverse mapping. Change both together.
						case 1 :
							PersistLdap ldapLogin = buildPersistenceDetails((PersistenceModuleLDAP) persist);
							psmInfo.setType((short) 2);
							psmInfo.persistInfo = ldapLogin;
							break;

						case 2 :
							PersistDM dmLogin = buildPersistenceDetails((PersistenceModuleDMPS) persist);
							psmInfo.setType((short) 1);
							psmInfo.persistInfo = dmLogin;
							break;

						case 3 :
							TicketUserDefined userLogin = buildPersistenceDetails((PersistenceModuleUserDefined) persist);
							psmInfo.setType((short) 3);
							psmInfo.persistInfo = userLogin;
							break;

						// An unknown persistence type is still sent, but as type 0 with no
						// persistence info.
						default :
							break;
					}

					xml.setTicketPSMInfo(alias, psmInfo);
				}
			}

		} catch (Exception e) {
			// Every failure, including casts and null results from the calls above, surfaces as a
			// ConfigurationException carrying only the exception text. Groups written before the
			// failure stay written.
			throw new ConfigurationException(e.toString());
		}
	}

	/**
	 * Retrieves configuration information for the K2 Ticket Service.
	 *
	 * @param entity     ticket service configuration
	 * @exception  ConfigurationException   if an error occurs
	 */
	public void retrieve(EntityConfiguration entity)
		throws ConfigurationException {
		TicketServiceConfiguration ticket =
			(TicketServiceConfiguration) entity;
		String alias = ticket.getAlias();
		IPFilter filter = null;
		VersionInfo versionInfo = null;
		Version version = null;

		// Treated as newly created until the retrieval has completed
		ticket.setNewlyCreated(true);

		// Get the services listed with VDaemon
		try {
			HierarchyInfo hierarchy = null;
			XML xmlObject = null;
			TicketDetailsArray detailsArray;
			int index, limit;

			DAS das = m_connection.getDasObject();
			xmlObject = das.getXML();

			// General ticket service information
			// Ticket Service Information (IP, Port, etc...)
			K2TicketServiceInfo serviceInfo =
				xmlObject.getTicketServiceInfo(alias);
			ticket.setAlias(serviceInfo.alias);
			ticket.setDescription(serviceInfo.description);
			ticket.setHostAlias(serviceInfo.hostAlias);
			// The host name comes from the server spec, not a separate field. It is null when the
			// spec has no "host:" part.
			ticket.setHostName(extractHostName(serviceInfo.getServerSpec()));
			ticket.setPort(new Long(serviceInfo.port));

			ticket.setBind(serviceInfo.bind);
			ticket.setListeners(new Integer(serviceInfo.listeners));
			ticket.setVdkHomePath(serviceInfo.vdkHome);
			ticket.setSenders(new Integer(serviceInfo.senders));
			ticket.setUseLoginCredentials((serviceInfo.useLoginCredentials == 0) ? false : true);
			ticket.setTicketTimeOut(new Long(serviceInfo.ticketTimeOut));
			ticket.setTicketTimeOutCheck(new Long(serviceInfo.ticketTimeOutCheck));
			// The extAuthInfo object is assumed to be present in the returned service info.
			ticket.setEnablePreAuthentication((serviceInfo.extAuthInfo.enableExtAuthAgt == 0) ? false : true);
			ticket.setFilterExternalUserParameter((serviceInfo.filterExtUserParam == 0) ? false : true);

			// Retrieve Client IP Filters
			Vector tempList = xmlObject.getTrustedClientInfo(alias, (short) 2);
			for (int i = 0; i < tempList.size(); i++) {
				filter = (IPFilter) tempList.elementAt(i);
				IpFilter ipFilter = new IpFilter();
				ipFilter.setIpAddress(filter.ipAddress);
				ipFilter.setIpMask(filter.mask);
				// Entries are marked unmodified so that the loaded list alone does not count as a
				// change when save() checks the list.
				ipFilter.setModified(false);
				ticket.setTrustedClientList(Integer.MAX_VALUE, ipFilter);
			}
			versionInfo = serviceInfo.getVersionInfo();
			if (null != versionInfo) {
				version = new Version();
				version.setBuild(versionInfo.build);
				version.setPatch(versionInfo.patch);
				version.setRelease(versionInfo.release);
				ticket.setVersion(version);
			}

			// Ticket Service Logging Information
			ServiceStatusLog serviceLog =
				xmlObject.getServiceStatusLog(
					alias,
					(short) 2);
			// A missing log section leaves nominal size and verbosity unset rather than failing.
			if (null != serviceLog) {
				ticket.setNominalSize(new Long(serviceLog.nominalSize));

				String loggingLevel =
					VA_VAdminHelper.getApiServiceLogLevel(serviceLog.verbose);
				ticket.setVerbosity(loggingLevel);
			}

			// Login Module
			TicketLMInfo loginModuleInfo = null;
			loginModuleInfo = xmlObject.getTicketLMInfo(alias);
			if (null != loginModuleInfo) {
				// Wire login types 1 to 4 are NT, UNIX, LDAP and user-defined, matching the
				// numbers save() sends. Type 0 or anything else leaves the login module as it was.
				switch (loginModuleInfo.getType()) {
					case 1 : // NT
						ticket.setLoginModule(
							retrieveLoginModule((LoginNT) loginModuleInfo.loginInfo));
						break;

					case 2 : // UNIX
						ticket.setLoginModule(
							retrieveLoginModule((LoginUnix) loginModuleInfo.loginInfo));
						break;

					case 3 : // LDAP
						ticket.setLoginModule(
							retrieveLoginModule((LoginLdap) loginModuleInfo.loginInfo));
						break;

					case 4 : //USER
						ticket.setLoginModule(
							retrieveLoginModule((TicketUserDefined) loginModuleInfo.loginInfo));
						break;

					default : // NONE;
						break;
				}
			}

			// Persistence Module
			TicketPSMInfo persistModuleInfo =
				xmlObject.getTicketPSMInfo(alias);

			if (null != persistModuleInfo) {

				// This is the reverse of save(): wire 1 is DMPS and wire 2 is LDAP.
				switch (persistModuleInfo.getType()) {
					case 1 : // DMPS
						ticket.setPersistenceModule(
							retrievePersistenceModule((PersistDM) persistModuleInfo.persistInfo));
						break;

					case 2 : // LDAP
						ticket.setPersistenceModule(
							retrievePersistenceModule((PersistLdap) persistModuleInfo.persistInfo));
						break;

					case 3 : // USER
						ticket.setPersistenceModule(
							retrievePersistenceModule((TicketUserDefined) persistModuleInfo.persistInfo));
						break;

					default : // NONE;
						break;
				}
			}

			// Retrieve assigned Brokers
			hierarchy = das.getHierarchyInfo((short) 4, null);
			if (null != hierarchy) {
				BrokerViewInfoArray brokerList = null;
				String hierAlias;

				brokerList = hierarchy.getBrokerArray();
				index = 0;
				limit = hierarchy.getBrokerCount();
				for (; index < limit; index++) {
					hierAlias = brokerList.at(index).getAlias();
					detailsArray =
						xmlObject.getAttachTicketInfo(
							hierAlias,
							(short) 4,
							alias);

					// A null result and an empty result both mean the broker is not using this
					// service.
					if ((null != detailsArray) && (detailsArray.getCount() > 0))
						// Broker is using this Ticket service
						ticket.setBrokerServiceList(
							Integer.MAX_VALUE,
							hierAlias);
				};
			}

			// Retrieve assigned Servers
			hierarchy = das.getHierarchyInfo((short) 5, null);
			if (null != hierarchy) {
				ServerViewInfoArray serverList = null;
				String hierAlias;

				serverList = hierarchy.getServerArray();
				index = 0;
				limit = hierarchy.getServerCount();
				for (; index < limit; index++) {
					hierAlias = serverList.at(index).getAlias();
					detailsArray =
						xmlObject.getAttachTicketInfo(
							hierAlias,
							(short) 5,
							alias);

					if ((null != detailsArray) && (detailsArray.getCount() > 0))
						// Server is using this Ticket Service
						ticket.setServerServiceList(Integer.MAX_VALUE, hierAlias);
				};
			}

		} catch (Exception e) {
			e.fillInStackTrace();
			throw new ConfigurationException(e.toString());
		}

		// Reset the state after loading
		ticket.reset();
		ticket.setNewlyCreated(false);
	}

	/**
	 * Initializes the LoginModuleNT with ticket object
	 *
	 * @param login     Login - NT login module
	 * @return LoginNT     ticket login object
	 */
	private LoginNT buildLoginDetails(LoginModuleNT login) {
		// Base setup
		LoginNT loginLI = new LoginNT();

		// Logging Verbosity
		String loggingLevel = login.getVerbosity();
		// A null verbosity leaves the field at its default instead of converting it.
		if (null != loggingLevel)
			loginLI.verbose = VA_VAdminHelper.getXmitServiceLogLevel(loggingLevel);

		// Common setup
		loginLI.domain = login.getDomain();
		if (login.isUseLogin())
			loginLI.localLogin = 1;
		else
			loginLI.localLogin = 0;
		if (login.isOptimized())
			loginLI.optimizeLocalLogin = 1;
		else
			loginLI.optimizeLocalLogin = 0;
		if (login.getEnableBuiltInGroups())
			loginLI.enableBuiltInGroups = 1;
		else
			loginLI.enableBuiltInGroups = 0;

		if (login.getGroupList() != null) {
			// The group count is narrowed to short; it is only set when a group list exists.
			loginLI.groupCount = (short) login.getGroupList().length;
			loginLI.groupArray = login.getGroupList();
		}

		WindowsDomainInformation[] domainList = login.getWindowsDomainList();
		// An empty domain list leaves both the domain array and the domain count unset.
		if (domainList.length > 0) {
			LoginNTDomainInfo[] domainInfo =
				new LoginNTDomainInfo[domainList.length];

			for (int i = 0; i < domainList.length; i++) {
				domainInfo[i] = new LoginNTDomainInfo();
				domainInfo[i].name = domainList[i].getName();
				domainInfo[i].controller = domainList[i].getController();
				domainInfo[i].usrGrpAuthType =
					domainList[i].getUserGroupAuthType();
				domainInfo[i].usrGrpEnumType =
					domainList[i].getUserGroupEnumType();
			}
			loginLI.domainArray = domainInfo;
			// The count must match the array length, because retrieveLoginModule(LoginNT) sizes
			// its loop by the count and not by the array.
			loginLI.domainCount = domainInfo.length;
		}

		// Server specific setup
		loginLI.service = NT_LOGIN_SERVICE_NAME;

		return loginLI;
	}

	/**
	 * Initializes the LoginModuleUnix with ticket object
	 *
	 * @param login     Login - Unix login module
	 * @return LoginUnix     ticket login object
	 */
	private LoginUnix buildLoginDetails(LoginModuleUNIX login) {
		// Base setup
		LoginUnix loginLI = new LoginUnix();

		// Logging Verbosity
		String loggingLevel = login.getVerbosity();
		if (null != loggingLevel)
			loginLI.verbose = VA_VAdminHelper.getXmitServiceLogLevel(loggingLevel);

		// Server specific setup
		loginLI.service = UNIX_LOGIN_SERVICE_NAME;

		return loginLI;
	}

	/**
	 * Initializes the LoginModuleLdap with ticket object
	 *
	 * @param login     Login - LDAP login module
	 * @return LoginLdap     ticket login object
	 */
	private LoginLdap buildLoginDetails(LoginModuleLDAP login) {
		// The kind of login information that we are sending out
		LoginLdap loginLI = new LoginLdap();

		// Logging Verbosity
		String loggingLevel = login.getVerbosity();
		if (null != loggingLevel)
			loginLI.verbose = VA_VAdminHelper.getXmitServiceLogLevel(loggingLevel);

		Integer portNumber = null;
		// Setup connection

		loginLI.hostName = login.getHostName();
		portNumber = login.getPortNumber();
		if (null != portNumber)
			loginLI.port = portNumber.intValue();

		portNumber = login.getNumberConnections();
		if (null != portNumber)
			loginLI.connections = portNumber.intValue();

		loginLI.charmap = login.getCharacterMap();

		// When the credentials are not being changed, the admin ID and password are not sent at
		// all, and the flag of 1 tells the server to keep its stored ones.
		if (login.isChangeCredentials()) {
			loginLI.adminID = login.getAdministrationID();
			loginLI.adminPW = login.getPassword();
			loginLI.leaveCredentialsUnchanged = 0;
		} else {
			loginLI.leaveCredentialsUnchanged = 1;
		}

		loginLI.sslCertPath = login.getSslCertPath();

		// Setup login details
		if (login.isLookInGroup())
			loginLI.lookinGrp = 1;
		else
			loginLI.lookinGrp = 0;

		loginLI.preauthMappingDNkey = login.getPreauthMappingDNkey();

		// User specific information
		LdapInformation info = login.getUserInformation();
		// User and group lookup information are each optional; a null on either side leaves that
		// part unset on the wire.
		if (null != info) {
			LdapInfo ldapInfo = new LdapInfo();
			ldapInfo.findDN = info.getFindDN();
			ldapInfo.key = info.getKey();
			ldapInfo.findAttr = info.getFindAttribute();
			ldapInfo.expandAttr = info.getExpandAttribute();
			ldapInfo.objectClass = info.getObjectClass();

			loginLI.userInfo = ldapInfo;
		}

		// Group specific information
		info = login.getGroupInformation();
		if (null != info) {
			LdapInfo ldapInfo = new LdapInfo();
			ldapInfo.findDN = info.getFindDN();
			ldapInfo.key = info.getKey();
			ldapInfo.findAttr = info.getFindAttribute();
			ldapInfo.expandAttr = info.getExpandAttribute();
			ldapInfo.objectClass = info.getObjectClass();

			loginLI.groupInfo = ldapInfo;
		}

		// Server specific setup
		loginLI.service = LDAP_LOGIN_SERVICE_NAME;

		return loginLI;
	}

	/**
	 * Initializes the LoginModuleUserDefined with ticket object
	 *
	 * @param login     Login - KUSER login module
	 * @return TicketUserDefined     ticket login object
	 */
	private TicketUserDefined buildLoginDetails(LoginModuleUserDefined login) {
		// basic setup
		TicketUserDefined loginUI = new TicketUserDefined();

		// Server specific setup
		loginUI.service = login.getSharedLibrary();

		// general setup
		NameValue[] nvList = login.getNameValueList();
		// The name and value arrays are kept parallel with the same length.
		// retrieveLoginModule(TicketUserDefined) rejects a stored pair whose lengths differ.
		String[] nameArray = new String[nvList.length];
		String[] valueArray = new String[nvList.length];

		for (int i = 0; i < nvList.length; i++) {
			nameArray[i] = nvList[i].getName();
			valueArray[i] = nvList[i].getValue();
		}
		loginUI.parameterNameArray = nameArray;
		loginUI.parameterValueArray = valueArray;

		return loginUI;
	}

	/**
	 * Initializes the PersistenceModuleLDAP with ticket object
	 *
	 * @param persist     Persistence - LDAP persistence module
	 * @return PersistLdap     ticket persist object
	 */
	private PersistLdap buildPersistenceDetails(PersistenceModuleLDAP persist) {
		// The kind of login information that we are sending out
		PersistLdap psmLd = new PersistLdap();
		// This null is overwritten further down by the module's own SSL certificate path.
		psmLd.sslCertPath = null;

		// Logging Verbosity
		String loggingLevel = persist.getVerbosity();
		if (null != loggingLevel)
			psmLd.verbose = VA_VAdminHelper.getXmitServiceLogLevel(loggingLevel);

		// Setup connection
		psmLd.host = persist.getHostName();
		Integer portNumber = persist.getPortNumber();
		if (null != portNumber)
			psmLd.port = portNumber.intValue();

		portNumber = persist.getLdapConnectionPool();
		if (null != portNumber)
			psmLd.ldapConnectionPool = portNumber.intValue();

		// This follows the same credential rule as the LDAP login module: 0 sends new credentials,
		// and 1 keeps the stored ones.
		if (persist.isChangeCredentials()) {
			psmLd.adminID = persist.getAdministrationID();
			psmLd.adminPW = persist.getPassword();
			psmLd.leaveCredentialsUnchanged = 0;
		} else {
			psmLd.leaveCredentialsUnchanged = 1;
		}

		psmLd.sslCertPath = persist.getSslCertPath();

		// Collection specific information
		psmLd.psCollSecBaseDN = persist.getCollectionSecurityBaseDN();
		psmLd.psRepBaseDN = persist.getRepositoryBaseDN();

		// Server specific setup
		psmLd.service = LDAP_PERSIST_SERVICE_NAME;

		return psmLd;
	}

	/**
	 * Initializes the PersistenceModuleDMPS with ticket object
	 *
	 * @param persist     Persistence - KDM persistence module
	 * @return PersistDM     ticket persist object
	 */
	private PersistDM buildPersistenceDetails(PersistenceModuleDMPS persist) {
		// Base set up
		PersistDM psmDr = new PersistDM();

		// Logging Verbosity
		String loggingLevel = persist.getVerbosity();
		if (null != loggingLevel)
			psmDr.verbose = VA_VAdminHelper.getXmitServiceLogLevel(loggingLevel);

		// Persistence specific information
		psmDr.cstore = persist.getStorageFile();
		if (persist.getCredentialCache())
			psmDr.credentialCache = 1;
		else
			psmDr.credentialCache = 0;
		if (persist.getCollectionAccessCache())
			psmDr.collectionAccessCache = 1;
		else
			psmDr.collectionAccessCache = 0;

		// Server specific setup
		psmDr.service = DMPS_PERSIST_SERVICE_NAME;

		return psmDr;
	}

	/**
	 * Initializes the PersistenceModuleUserDefined with ticket object
	 *
	 * @param persist     Persistence - Tuser persistence module
	 * @return TicketUserDefined     ticket persist object
	 */
	private TicketUserDefined buildPersistenceDetails(PersistenceModuleUserDefined persist) {
		// Base setup
		TicketUserDefined psmTu = new TicketUserDefined();

		// Server specific information
		psmTu.service = persist.getSharedLibrary();

		// General initialization
		NameValue[] nvList = persist.getNameValueList();
		String[] nameArray = new String[nvList.length];
		String[] valueArray = new String[nvList.length];

		for (int i = 0; i < nvList.length; i++) {
			nameArray[i] = nvList[i].getName();
			valueArray[i] = nvList[i].getValue();
		}
		psmTu.parameterNameArray = nameArray;
		psmTu.parameterValueArray = valueArray;

		return psmTu;
	}

	/**
	 * Takes the NT login module information and generates the corresponding
	 * login module object.
	 *
	 * @param loginInfo     NT LoginModule information
	 * @return LoginModule     NT LoginModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private LoginModule retrieveLoginModule(LoginNT loginInfo)
		throws ConfigurationException {
		LoginModuleNT loginModuleNT = new LoginModuleNT();

		// Wire verbosity codes 0 to 4 map to fatal, error, warning, status and verbose. Any other
		// code falls back to "status", so an unknown level is not preserved on a later save. The
		// same mapping is repeated in each retrieve method below.
		switch (loginInfo.verbose) {
			case 0 :
				loginModuleNT.setVerbosity("fatal");
				break;
			case 1 :
				loginModuleNT.setVerbosity("error");
				break;
			case 2 :
				loginModuleNT.setVerbosity("warning");
				break;
			case 3 :
				loginModuleNT.setVerbosity("status");
				break;
			case 4 :
				loginModuleNT.setVerbosity("verbose");
				break;
			default :
				loginModuleNT.setVerbosity("status");
		}

		loginModuleNT.setDomain(loginInfo.domain);
		loginModuleNT.setUseLogin((loginInfo.localLogin == 0) ? false : true);
		loginModuleNT.setOptimized(
			(loginInfo.optimizeLocalLogin == 0) ? false : true);
		loginModuleNT.setEnableBuiltInGroups(
			(loginInfo.enableBuiltInGroups == 0) ? false : true);

		loginModuleNT.setGroupList(loginInfo.groupArray);

		// The array is sized from domainCount. With a count of 0 an empty list is set, and the
		// domain array is not read.
		WindowsDomainInformation[] domainList =
			new WindowsDomainInformation[loginInfo.domainCount];
		LoginNTDomainInfo[] domainInfo = loginInfo.domainArray;
		for (int i = 0; i < loginInfo.domainCount; i++) {
			domainList[i] = new WindowsDomainInformation();

			domainList[i].setName(domainInfo[i].name);
			domainList[i].setController(domainInfo[i].controller);
			domainList[i].setUserGroupAuthType(domainInfo[i].usrGrpAuthType);
			domainList[i].setUserGroupEnumType(domainInfo[i].usrGrpEnumType);
		}
		loginModuleNT.setWindowsDomainList(domainList);

		return loginModuleNT;
	}

	/**
	 * Takes the UNIX login module information and generates the corresponding
	 * login module object.
	 *
	 * @param loginInfo     UNIX LoginModule information
	 * @return LoginModule     UNIX LoginModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private LoginModule retrieveLoginModule(LoginUnix loginInfo)
		throws ConfigurationException {
		LoginModuleUNIX loginModuleUNIX = new LoginModuleUNIX();

		switch (loginInfo.verbose) {
			case 0 :
				loginModuleUNIX.setVerbosity("fatal");
				break;
			case 1 :
				loginModuleUNIX.setVerbosity("error");
				break;
			case 2 :
				loginModuleUNIX.setVerbosity("warning");
				break;
			case 3 :
				loginModuleUNIX.setVerbosity("status");
				break;
			case 4 :
				loginModuleUNIX.setVerbosity("verbose");
				break;
			default :
				loginModuleUNIX.setVerbosity("status");
		}

		return loginModuleUNIX;
	}

	/**
	 * Takes the LDAP login module information and generates the corresponding
	 * login module object.
	 *
	 * @param loginInfo     LDAP LoginModule information
	 * @return LoginModule     LDAP LoginModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private LoginModule retrieveLoginModule(LoginLdap loginInfo)
		throws ConfigurationException {
		LoginModuleLDAP loginModuleLDAP = new LoginModuleLDAP();

		switch (loginInfo.verbose) {
			case 0 :
				loginModuleLDAP.setVerbosity("fatal");
				break;
			case 1 :
				loginModuleLDAP.setVerbosity("error");
				break;
			case 2 :
				loginModuleLDAP.setVerbosity("warning");
				break;
			case 3 :
				loginModuleLDAP.setVerbosity("status");
				break;
			case 4 :
				loginModuleLDAP.setVerbosity("verbose");
				break;
			default :
				loginModuleLDAP.setVerbosity("status");
		}

		// Setup connection
		loginModuleLDAP.setHostName(loginInfo.hostName);

		// A port or connection count of 0 on the wire comes back as an explicit Integer 0, not as
		// null.
		loginModuleLDAP.setPortNumber(new Integer(loginInfo.port));
		loginModuleLDAP.setNumberConnections(new Integer(loginInfo.connections));

		loginModuleLDAP.setCharacterMap(loginInfo.charmap);
		loginModuleLDAP.setAdministrationID(loginInfo.adminID);
		loginModuleLDAP.setPassword(loginInfo.adminPW);
		loginModuleLDAP.setSslCertPath(loginInfo.sslCertPath);

		// Setup login details
		loginModuleLDAP.setLookInGroup(
			(loginInfo.lookinGrp == 0) ? false : true);
		loginModuleLDAP.setPreauthMappingDNkey(loginInfo.preauthMappingDNkey);

		// User specific information
		LdapInfo ldapInfo = loginInfo.userInfo;
		if (null != ldapInfo) {
			LdapInformation ldapUserInf = new LdapInformation();

			ldapUserInf.setFindDN(ldapInfo.findDN);
			ldapUserInf.setKey(ldapInfo.key);
			ldapUserInf.setFindAttribute(ldapInfo.findAttr);
			ldapUserInf.setExpandAttribute(ldapInfo.expandAttr);
			ldapUserInf.setObjectClass(ldapInfo.objectClass);
			// Marking these unmodified keeps a freshly loaded module from looking changed.
			ldapUserInf.setModified(false);
			loginModuleLDAP.setUserInformation(ldapUserInf);
		}

		// Group specific information
		ldapInfo = loginInfo.groupInfo;
		if (null != ldapInfo) {
			LdapInformation ldapGroupInf = new LdapInformation();

			ldapGroupInf.setFindDN(ldapInfo.findDN);
			ldapGroupInf.setKey(ldapInfo.key);
			ldapGroupInf.setFindAttribute(ldapInfo.findAttr);
			ldapGroupInf.setExpandAttribute(ldapInfo.expandAttr);
			ldapGroupInf.setObjectClass(ldapInfo.objectClass);
			ldapGroupInf.setModified(false);
			loginModuleLDAP.setGroupInformation(ldapGroupInf);
		}

		return loginModuleLDAP;
	}

	/**
	 * Takes the User Defined login module information and generates the corresponding
	 * login module object.
	 *
	 * @param loginInfo     User Defined LoginModule information
	 * @return LoginModule     User Defined LoginModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private LoginModule retrieveLoginModule(TicketUserDefined loginInfo)
		throws ConfigurationException {
		LoginModuleUserDefined loginModuleUserDefined =
			new LoginModuleUserDefined();

		loginModuleUserDefined.setSharedLibrary(loginInfo.service);

		int index = 0;
		int length = loginInfo.parameterNameArray.length;
		// The parallel arrays must be the same length. Otherwise the whole retrieval fails instead
		// of pairing names with the wrong values.
		if (length != loginInfo.parameterValueArray.length)
			throw new ConfigurationException("Name-Value list is mismatched");

		for (; index < length; index++) {
			NameValue nv = new NameValue();
			nv.setName(loginInfo.parameterNameArray[index]);
			nv.setValue(loginInfo.parameterValueArray[index]);
			nv.setModified(false);

			loginModuleUserDefined.setNameValueList(Integer.MAX_VALUE, nv);
		}

		return loginModuleUserDefined;
	}

	/**
	 * Takes the DMPS persistence module information and generates the corresponding
	 * persistence module object.
	 *
	 * @param persistInfo     DMPS PersistenceModule information
	 * @return PersistenceModule     DMPS PersistenceModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private PersistenceModule retrievePersistenceModule(PersistDM persistInfo)
		throws ConfigurationException {
		PersistenceModuleDMPS persistenceModuleDMPS =
			new PersistenceModuleDMPS();

		switch (persistInfo.verbose) {
			case 0 :
				persistenceModuleDMPS.setVerbosity("fatal");
				break;
			case 1 :
				persistenceModuleDMPS.setVerbosity("error");
				break;
			case 2 :
				persistenceModuleDMPS.setVerbosity("warning");
				break;
			case 3 :
				persistenceModuleDMPS.setVerbosity("status");
				break;
			case 4 :
				persistenceModuleDMPS.setVerbosity("verbose");
				break;
			default :
				persistenceModuleDMPS.setVerbosity("status");
		}

		persistenceModuleDMPS.setStorageFile(persistInfo.cstore);
		persistenceModuleDMPS.setCredentialCache(
			(persistInfo.credentialCache == 0) ? false : true);
		persistenceModuleDMPS.setCollectionAccessCache(
			(persistInfo.collectionAccessCache == 0) ? false : true);

		return persistenceModuleDMPS;
	}

	/**
	 * Takes the LDAP persistence module information and generates the corresponding
	 * persistence module object.
	 *
	 * @param persistInfo     LDAP PersistenceModule information
	 * @return PersistenceModule     LDAP PersistenceModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private PersistenceModule retrievePersistenceModule(PersistLdap persistInfo)
		throws ConfigurationException {
		PersistenceModuleLDAP persistenceModuleLDAP =
			new PersistenceModuleLDAP();

		switch (persistInfo.verbose) {
			case 0 :
				persistenceModuleLDAP.setVerbosity("fatal");
				break;
			case 1 :
				persistenceModuleLDAP.setVerbosity("error");
				break;
			case 2 :
				persistenceModuleLDAP.setVerbosity("warning");
				break;
			case 3 :
				persistenceModuleLDAP.setVerbosity("status");
				break;
			case 4 :
				persistenceModuleLDAP.setVerbosity("verbose");
				break;
			default :
				persistenceModuleLDAP.setVerbosity("status");
		}

		persistenceModuleLDAP.setHostName(persistInfo.host);
		persistenceModuleLDAP.setPortNumber(new Integer(persistInfo.port));
		persistenceModuleLDAP.setLdapConnectionPool(
			new Integer(persistInfo.ldapConnectionPool));
		persistenceModuleLDAP.setAdministrationID(persistInfo.adminID);
		persistenceModuleLDAP.setPassword(persistInfo.adminPW);
		persistenceModuleLDAP.setSslCertPath(persistInfo.sslCertPath);

		persistenceModuleLDAP.setCollectionSecurityBaseDN(
			persistInfo.psCollSecBaseDN);
		persistenceModuleLDAP.setRepositoryBaseDN(persistInfo.psRepBaseDN);

		return persistenceModuleLDAP;
	}

	/**
	 * Takes the User Defined persistence module information and generates the corresponding
	 * persistence module object.
	 *
	 * @param persistInfo     User Defined PersistenceModule information
	 * @return PersistenceModule     User Defined PersistenceModule object
	 * @throws ConfigurationException    if an error occurs
	 */
	private PersistenceModule retrievePersistenceModule(TicketUserDefined persistInfo)
		throws ConfigurationException {
		PersistenceModuleUserDefined persistenceModuleUserDefined =
			new PersistenceModuleUserDefined();

		persistenceModuleUserDefined.setSharedLibrary(persistInfo.service);

		int index = 0;
		int length = persistInfo.parameterNameArray.length;
		// This check is the same as for the login module: mismatched name and value arrays abort
		// the retrieval.
		if (length != persistInfo.parameterValueArray.length)
			throw new ConfigurationException("Name-Value list is mismatched");

		for (; index < length; index++) {
			NameValue nv = new NameValue();
			nv.setName(persistInfo.parameterNameArray[index]);
			nv.setValue(persistInfo.parameterValueArray[index]);

			persistenceModuleUserDefined.setNameValueList(Integer.MAX_VALUE, nv);
		}

		return persistenceModuleUserDefined;
	}

	/**
	 * Returns the part of a "host:port" server spec before the colon,
	 * or null if there is none.
	 */
	private String extractHostName(String serverInfo) {
		int index;
		String hostName = null;

		if (serverInfo != null) {
			index = serverInfo.indexOf(":");
			// The index must be greater than 0, so a leading colon yields null. For example,
			// "srv1:9920" gives "srv1", while ":9920" and "srv1" give null.
			if (index > 0) {
				hostName = serverInfo.substring(0, index);
			}
		}

		return hostName;
	}

}
