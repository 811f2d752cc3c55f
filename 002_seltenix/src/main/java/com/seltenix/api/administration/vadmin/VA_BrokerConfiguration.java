/*
 * Reads and writes one broker service's settings through the DAS handle of the admin connection,
 * translating between BrokerServiceConfiguration and the XML record types. retrieve fills a
 * configuration from the stored record and its attached tickets, child brokers, logs and filters,
 * then resets it. save sends back only the parts marked modified, and for attached lists it
 * updates, attaches or detaches entries until the server matches the configuration. command acts
 * on the entity given to setEntity, so setEntity must be called first. The internal flag is shared
 * state: save writes it and retrieve overwrites it.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.BrokerDetails;
import com.seltenix.admin.das.xml.IPFilter;
import com.seltenix.admin.das.xml.IPFilterArray;
import com.seltenix.admin.das.xml.K2BrokerServiceInfo;
import com.seltenix.admin.das.xml.RETxLog;
import com.seltenix.admin.das.xml.ServiceStatusLog;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.das.xml.VersionInfo;
import com.seltenix.api.administration.BrokerServiceConfiguration;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.api.administration.support.QueryLog;
import com.seltenix.api.administration.support.QueryOption;
import com.seltenix.api.administration.support.SearchCache;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.TransactionLog;
import com.seltenix.api.administration.support.Version;
import com.seltenix.xmit.StreamException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* <p>VA_BrokerConfiguration is a class to configure a Broker Service</p>
*/

public final class VA_BrokerConfiguration implements Configurable {

	// VAdministration object this Configurable is associated with
	private VAdministration m_admin = null;

	// VAdminConnection object associated with the admin object
	private VA_VAdminConnection m_connection = null;

	// Broker Entity Configuration to which configure upon
	private EntityConfiguration m_entity = null;

	// is this to be treated as an internal broker
	private boolean m_internal = false; 

	/**
	* constructor to instantiate the object and extend the admin connection
	* 
	* @param admin VAdministration to extend this object configuration
	* @param internal boolean determines whether this is to be treated as internal broker
	* @exception ConfigurationException
	*/
	public VA_BrokerConfiguration(VAdministration admin, boolean internal) 
		throws ConfigurationException {
		m_admin = admin;
		// The cast requires a VA_VAdminConnection, and any other connection type makes the
		// constructor fail with ClassCastException rather than ConfigurationException.
		m_connection = (VA_VAdminConnection)admin.getAdminConnection();
		m_internal = internal;
	}

	/**
	* sets the Entity this configuration is dealing with.
	*
	* @param entity EntityConfiguration to be configured upon
	*/
	public void setEntity(EntityConfiguration entity) {
		// command reads its alias from this entity, while save, delete and retrieve take their own
		// entity argument instead.
		m_entity = entity;
	}

	/**
	* determines whether this broker is internal
	*
	* @return boolean to determine broker is internal or not
	*/
	public boolean isInternal() {
		return m_internal;
	}

	/**
	* Used connection of this configurable object
	*
	* @return VAdministration connection this configurable class is using.
	*/
	public VAdministration getConnection() {
		return m_admin;
	}

	/**
	* used to signal this Broker Service
	*
	* @param sig integer with the command code.
	* @exception ConfigurationException raised if there is a problem managing the configuration
	*/
	public void command(int sig) throws ConfigurationException {
		Object result = null;
		// Codes 1 to 4 each send a signal one lower, so sig 3 sends (short) 2 for the entity's
		// alias. Code 5 calls startup instead, and any other value fails before the server is
		// contacted.
		DAS das = m_connection.getDasObject();
		try {
			switch (sig) {
			case 1:
				das.signalService(m_entity.getAlias(), (short) 0, 0);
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
				das.startup(m_entity.getAlias(),null);
				break;
			default:
				throw new ConfigurationException("Unknown command request");
			}
		}
		catch(IOException io) {
			throw new ConfigurationException(io.toString());
		}
		catch(AdminException admin) {
			throw new ConfigurationException(admin.toString());
		}
		catch(StreamException stream) {
			throw new ConfigurationException(stream.toString());
		}
	}

	/**
	* gets the current state of the Broker Service
	*
	* @param alias String holds the Broker Service Alias
	* @return String the current state of the Broker Service
	* @exception ConfigurationException raised if there is a problem managing the configuration
	*/
	public String getCurrentState(String alias) throws ConfigurationException {		
		// Uses the alias argument, not the entity from setEntity, and delegates entirely to the
		// connection.
		return m_connection.getCurrentState(alias);
	}

	/**
	* used to delete this Broker Service
	*
	* @param entity EntityConfiguration of the Broker Service that needs to be deleted.
	* @exception ConfigurationException raised thrown if there is a problem managing the configuration
	*/
	public void delete(EntityConfiguration entity) throws ConfigurationException {
		try {
			Object result = null;
			// Removes the service named by the given entity rather than the one from setEntity,
			// and any exception here is reported as ConfigurationException.
			m_connection.getDasObject().getXML().deleteService(entity.getAlias(), 
				(short) 4);
		}
		catch(Exception exp) {
			throw new ConfigurationException(exp.toString());
		}
	}

	/**
	* used to save this Broker Service specified in the EntityConfiguration object
	*
	* @param entity EntityConfiguration which holds the broker configuration that needs to be saved.
	* @exception ConfigurationException raised thrown if there is a problem managing the configuration
	*/
	public void save(EntityConfiguration entity) throws ConfigurationException { 
		Object result = null;
		Object search = null;
		BrokerDetails details = null;
		// This check runs before the try block, so its message reaches the caller directly instead
		// of being rewrapped below.
		if (entity.getAlias() == null) {
			throw new ConfigurationException("Broker Alias has not been specified");
		}
		try {
			// An entity that is not a BrokerServiceConfiguration fails this cast, and the outer
			// catch turns the failure into a ConfigurationException.
			BrokerServiceConfiguration config = (BrokerServiceConfiguration)entity;
			// get the handle of XML from the das object
			XML xml = m_connection.getDasObject().getXML();
			String alias = config.getAlias();
			Long value = null;
			Integer integer = null;
			// check for modification, irrespective of new/old object and store
			if (config.isModified()) {
				// The main service record and the status log are rebuilt only when the
				// configuration's own fields changed. The sections after this block are checked
				// independently, so editing only a ticket or a log leaves this record untouched.
				K2BrokerServiceInfo info = 
					new K2BrokerServiceInfo();
				info.alias = alias;
				info.description = config.getDescription();
				info.hostAlias = config.getHostAlias();
				// m_internal starts from the constructor but retrieve overwrites it from the
				// stored flag, so after a retrieve the saved flag is the stored one.
				if (m_internal) {
					info.internalFlag = 1;
				}
				else {
					info.internalFlag = 0;
				}
				// A null value leaves this field of the outgoing record as new
				// K2BrokerServiceInfo() set it, and each optional number below follows the same
				// pattern.
				value = config.getPort();
				if (null != value) {
					info.port = value.intValue();
				}
				info.bind = config.getBind();
				integer = config.getListeners();
				if (null != integer) {
					// shortValue keeps only the low 16 bits, so a count above 32767 does not
					// arrive intact. The thread counts further down are narrowed the same way.
					info.listeners = integer.shortValue();
				}
				integer = config.getConnectionTimeOut();
				if (null != integer) {
					info.connTimeOut = integer.intValue();
				}
				info.vdkHome = config.getVdkHomePath();
				if (true == config.getLimitReplication()) {
					info.limitReplication = 1;
				}
				else {
					info.limitReplication = 0;
				}
				value = config.getPingDelay();
				if (null != value) {
					info.pingDelay = value.intValue();
				}
				if (true == config.isQueuePollingEnabled()) {
					info.enableQueuePolling = 1;
				}
				else {
					info.enableQueuePolling = 0;
				}
				if (config.getMaxSearchTime() != null) {
					info.maxSearchTime = config.getMaxSearchTime().intValue();
				}
				// The isNewlyCreated flag is passed through unchanged. retrieve sets it to false
				// after a successful load, so a retrieved configuration is saved with false.
				xml.setBrokerService(config.isNewlyCreated(), info);

				ServiceStatusLog log = 
					new ServiceStatusLog();
				value = config.getNominalSize();
				if (null != value) {
					log.nominalSize = value.intValue();
				}
				String verbosity = config.getVerbosity();
				if (null != verbosity) {
					// VA_VAdminHelper converts the API verbosity to the record's level, the
					// reverse of the getApiServiceLogLevel call in retrieve.
					log.verbose = VA_VAdminHelper.getXmitServiceLogLevel(verbosity);
				}
				xml.setServiceStatusLog(alias, 
					(short) 4, log);
			}
			TicketService[] ticketList = config.getTicketServiceList();
			// see whether any list and list elements have changed or not
			if ((true == config.isTicketServiceListChange()) || 
				(true == AdminHelper.isListChanged(ticketList))) {
				// detachTkList starts as every ticket alias attached on the server. The loop
				// removes each alias still listed in the configuration, and whatever remains is
				// detached afterwards.
				Vector detachTkList = new Vector();
				TicketDetailsArray args = 
					xml.getAttachTicketInfo(alias, 
						(short) 4, 
						null);
				for (int index = 0; index < args.getCount(); index++) {
					detachTkList.addElement(args.at(index).alias);
				}
				if (ticketList != null) {
					for (int index = 0; index < ticketList.length; index++) {
						TicketDetails tkDetails = new TicketDetails();
						tkDetails.alias = ticketList[index].getTicketAlias();
						integer = ticketList[index].getThreads();
						if (null != integer) {
							tkDetails.threads = integer.shortValue();
						}
						value = ticketList[index].getConnectionTimeOut();
						if (null != value) {
							tkDetails.connTimeOut = value.intValue();
						}
						// Example: the server has A and B, and the configuration holds B and C,
						// both modified. B is sent with false because it is already attached, C is
						// sent with true, and A stays in the list and is detached.
						if (ticketList[index].isModified()) {
							xml.setAttachTicketInfo(alias, 
								(short) 4, 
								(detachTkList.contains(tkDetails.alias) == false), tkDetails);
						}
						// The alias is removed whether or not the entry was modified, so an
						// unchanged ticket that is still listed stays attached.
						search = detachTkList.removeElement(tkDetails.alias);
					}
				}
				// detach the rest of the ticket services
				for (int index = 0; index < detachTkList.size(); index++) {
					xml.detachService(alias, 
						(short) 4, 
						(String)detachTkList.elementAt(index));
				}
			}
			// broker's child broker/service
			BrokeredService[] brokeredList = config.getChildBrokerList();
			BrokeredService[] serviceList = config.getChildServerList();
			// Both child lists share the one alias table built below. A change on either list
			// resyncs both, and an alias found in either list keeps its attachment.
			boolean brokerChange = false, serviceChange = false;
			if ((true == config.isChildBrokerListChange()) || 
				(true == AdminHelper.isListChanged(brokeredList))) {
				brokerChange = true;
			}
			if ((true == config.isChildServerListChange()) || 
				(true == AdminHelper.isListChanged(serviceList))) {
				serviceChange = true;
			}
			if ((brokerChange == true) || (serviceChange == true)) {
				// table maps each alias currently attached to this broker to its record, and its
				// leftover values supply the aliases to detach at the end.
				Vector detachList = xml.getAttachBrokerInfo(alias, null);
				Hashtable table = new Hashtable();
				for (int index = 0; index < detachList.size(); index++) {
					details = (BrokerDetails) 
						detachList.elementAt(index);
					table.put(details.alias, details);
				}
				for (int index = 0; index < brokeredList.length; index++) {
					String ref = brokeredList[index].getServiceAlias();
					if (brokeredList[index].isModified()) {
						details = new BrokerDetails();
						// retrieve files type 4 under the child broker list and type 5 under the
						// child server list, so a save and retrieve round trip keeps the two lists
						// apart.
						details.type = 4;
						details.alias = ref;
						if (brokeredList[index].getCollectionThreads() != null) {
							details.collThread = brokeredList[index]. 
								getCollectionThreads().shortValue();
						}
						if (brokeredList[index].getTreeThreads() != null) {
							details.treeThread = brokeredList[index].getTreeThreads().shortValue();
						}
						if (brokeredList[index].getParametricThreads() != null) {
							details.paraThread = brokeredList[index]. 
								getParametricThreads().shortValue();
						}
						if (brokeredList[index].getRecommendationThreads() != null) {
							details.reThread = brokeredList[index]. 
								getRecommendationThreads().shortValue();
						}
						if (brokeredList[index].getProfileThreads() != null) {
							details.prfThread = brokeredList[index].getProfileThreads().shortValue();
						}
						if (brokeredList[index].getConnectionTimeOut() != null) {
							details.connTimeOut = 
								brokeredList[index].getConnectionTimeOut().intValue();
						}
						// The second argument is true only when the alias was not already attached
						// on the server, mirroring the ticket logic above.
						xml.setAttachBrokerInfo(alias, (false == table.containsKey(ref)), 
							details);
					}
					// Every listed alias is removed, modified or not, so table ends up holding
					// only the attachments no longer wanted.
					search = table.remove(ref);
				}
				for (int index = 0; index < serviceList.length; index++) {
					String ref = serviceList[index].getServiceAlias();
					if (serviceList[index].isModified()) {
						details = new BrokerDetails();
						details.type = 5;
						details.alias = ref;
						if (serviceList[index].getCollectionThreads() != null) {
							details.collThread = serviceList[index].getCollectionThreads().shortValue();
						}
						if (serviceList[index].getTreeThreads() != null) {
							details.treeThread = serviceList[index].getTreeThreads().shortValue();
						}
						if (serviceList[index].getParametricThreads() != null) {
							details.paraThread = serviceList[index].getParametricThreads().shortValue();
						}
						if (serviceList[index].getRecommendationThreads() != null) {
							details.reThread = serviceList[index].getRecommendationThreads().shortValue();
						}
						if (serviceList[index].getProfileThreads() != null) {
							details.prfThread = serviceList[index].getProfileThreads().shortValue();
						}
						if (serviceList[index].getConnectionTimeOut() != null) {
							details.connTimeOut = serviceList[index].getConnectionTimeOut().intValue();
						}
						xml.setAttachBrokerInfo(alias, (false == table.containsKey(ref)), details);
					}
					search = table.remove(ref);
				}
				// Example: X, Y and Z are attached, the child brokers are [X] and the child
				// servers are [Y]. X and Y were removed from table, so only Z is detached.
				Enumeration elements = table.elements();
				while (elements.hasMoreElements()) {
					details = (BrokerDetails) 
						elements.nextElement();
					xml.detachService(alias, 
						(short) 4, 
						details.alias);
				}
			}
			Version version = config.getVersion();
			if (version.isModified()) {
				VersionInfo info = 
					new VersionInfo();
				// An empty Version still sends a record, just without release, patch or build
				// copied into it.
				if (true != version.isEmpty()) {
					info.release = version.getRelease();
					info.patch = version.getPatch();
					info.build = version.getBuild();
				}
				xml.setVersionInfo(alias, (short) 4, 
					info);
			}
			// Trusted clients are replaced wholesale: the stored list is deleted and the current
			// list rewritten in full, not compared entry by entry like tickets and children.
			if ((true == config.isTrustedClientListChange()) || 
				(true == AdminHelper.isListChanged(config.getTrustedClientList()))) {
				try {
					xml.deleteTrustedClientInfo(alias, 
						(short) 4);
				}
				catch(AdminException admin) {
					// simply digest it, as it might have been deleted before and not present at
					// present during the save operation.
				}
				IPFilterArray filterList = 
					new IPFilterArray();
				IpFilter filter = null;
				int length = config.getTrustedClientList().length;
				for (int index = 0; index < length; index++) {
					filter = config.getTrustedClientList(index);
					IPFilter args = 
						new IPFilter();
					args.ipAddress = filter.getIpAddress();
					args.mask = filter.getIpMask();
					filterList.addElement(args);
				}
				// When there are zero trusted clients this call is skipped, leaving the server's
				// list as the delete left it.
				if (length > 0) {
					xml.setTrustedClientInfo(alias, (short) 4, 
						filterList);
				}
			}
			search = null;
			QueryLog qlog = config.getQueryLog();
			// The query log and its exclude list are sent only when the QueryLog is marked
			// modified. An empty QueryLog sends a record with none of enable, options, size or
			// path copied in.
			if (qlog.isModified()) {
				search = null;
				com.seltenix.admin.das.xml.QueryLog args = new com.seltenix.admin.das.xml.QueryLog();
				if (true != qlog.isEmpty()) {
					if (true == qlog.getEnabled()) {
						args.enable = 1;
					}
					else {
						args.enable = 0;
					}
					QueryOption queryOption = qlog.getOptions();
					if (null != queryOption) {
						// The option bits travel as a Long narrowed to int, and retrieve rebuilds
						// the QueryOption from that same int.
						args.options = queryOption.getBitArray().intValue();
					}
					value = qlog.getRollOverFileSize();
					if (null != value) {
						args.rollOverFileSize = value.intValue();
					}
					args.path = qlog.getPath();
				}
				xml.setQueryLogInfo(alias, (short) 4, 
					args);
				try {
					// The whole exclude list is deleted and rewritten, as the trusted clients are.
					xml.deleteQueryLogExcludeInfo(alias, 
						(short) 4);
				}
				catch(AdminException admin) {
					// there may be no exclusions stored yet.
				}
				IPFilterArray excludeList = 
					new IPFilterArray();
				// getExcludeList must return an array, possibly empty, because its length is read
				// without a check.
				IpFilter[] exList = qlog.getExcludeList();
				for (int index = 0; index < exList.length; index++) {
					String ipaddr = exList[index].getIpAddress();
					String subnetmask = exList[index].getIpMask();
					IPFilter filter = 
						new IPFilter();
					filter.ipAddress = ipaddr;
					filter.mask = subnetmask;
					excludeList.addElement(filter);
				}
				// With an empty list only the delete above runs, so the server is left with no
				// exclusions.
				if (exList.length > 0) {
					xml.setQueryLogExcludeInfo(alias, (short) 4, 
						excludeList);
				}
			}
			search = null;
			SearchCache searchCache = config.getSearchCache();
			// Same rule as the query log: only a modified SearchCache is sent, and an empty one
			// sends a record with no enable, timeout, quota or size copied in.
			if (searchCache.isModified()) {
				search = null;
				com.seltenix.admin.das.xml.SearchCache args =	new com.seltenix.admin.das.xml.SearchCache();
				if (true != searchCache.isEmpty()) {
					if (true == searchCache.getEnabled()) {
						args.enable = 1;
					}
					else {
						args.enable = 0;
					}
					value = searchCache.getTimeOut();
					if (null != value) {
						args.timeOut = value.intValue();
					}
					value = searchCache.getQuota();
					if (null != value) {
						args.quota = value.intValue();
					}
					value = searchCache.getMaximumSize();
					if (null != value) {
						args.maxSize = value.intValue();
					}
				}
				xml.setSearchCacheInfo(alias, (short) 4, 
					args);
			}
			search = null;
			TransactionLog reTransLog = config.getRETransactionLog();
			// Same modified and empty handling for the RE transaction log. A null hourly maximum
			// is skipped, while the path is copied whenever the log is not empty.
			if (reTransLog.isModified()) {
				search = null;
				RETxLog args = new RETxLog();
				if (!reTransLog.isEmpty()) {
					if (reTransLog.getEnabled()) {
						args.enable = 1;
					}
					else {
						args.enable = 0;
					}
					value = reTransLog.getMaxTransactionPerHour();
					if (null != value)
						args.maxTxPerHour = value.intValue();
					args.path = reTransLog.getPath();
				}
				xml.setRETxLogInfo(alias, (short) 4, 
					args);
			}
		}
		catch(Exception exp) {
			// Any failure inside save, including a failed cast or a null section, becomes a
			// ConfigurationException. Calls already sent to the server before the failure are not
			// undone.
			throw(new ConfigurationException(exp.toString()));
		}
	}

	/**
	* retrieves the value for the EntityConfiguration specified in the parameter
	*
	* @param entity EntityConfiguration for which it must retrieve the value
	* @exception ConfigurationException raised if there is a problem retrieving the configuration
	*/
	public void retrieve(EntityConfiguration entity) throws ConfigurationException {
		// The cast and getAlias run outside the try, so a wrong entity type surfaces as
		// ClassCastException rather than ConfigurationException.
		BrokerServiceConfiguration config = (BrokerServiceConfiguration)entity;
		String alias = config.getAlias();
		Object result = null;
		// newlyCreated stays true while loading and is set false only after every section loads.
		// If a read fails, reset is skipped and the flag stays true, so a later save passes true.
		config.setNewlyCreated(true);
		try {
			// to retrieve values.
			XML xml = m_connection.getDasObject().getXML();
			// The version, search cache and RE transaction log come from this same record. The
			// status log, trusted clients, children, query log and tickets each need a separate
			// read.
			K2BrokerServiceInfo info = xml.getBrokerServiceInfo(alias);
			config.setAlias(info.alias);
			config.setDescription(info.description);
			// This replaces the constructor's flag, so the next save writes the stored value back.
			m_internal = (info.internalFlag == 1)?true:false;
			config.setHostAlias(info.hostAlias);
			// The host name is taken from the server spec text before its first colon; a spec
			// without one leaves the host name null.
			config.setHostName(extractHostName(info.getServerSpec()));
			config.setPort(new Long(info.port));
			config.setBind(info.bind);
			config.setListeners(new Integer(info.listeners));
			// Zero is treated as not set: the field stays unset here and save skips it. The same
			// holds for maxSearchTime, the search cache numbers, the hourly maximum and the
			// roll-over size, but port, listeners and ping delay are copied even when zero.
			if (info.connTimeOut != 0) {
				config.setConnectionTimeOut(new Integer(info.connTimeOut));
			}
			config.setVdkHomePath(info.vdkHome);
			config.setLimitReplication((1 == info.limitReplication)?true:false);
			config.setPingDelay(new Long(info.pingDelay));
			if (info.maxSearchTime != 0) {
				config.setMaxSearchTime(new Integer(info.maxSearchTime));
			}
			config.setQueuePollingEnabled((info.enableQueuePolling != 0)?true:false);

			Vector filterList = 
				xml.getTrustedClientInfo(alias, (short) 4);
			for (int index = 0; index < filterList.size(); index++) {
				IPFilter trusted = 
					(IPFilter)filterList.elementAt(index);	
				IpFilter filter = new IpFilter();
				filter.setIpAddress(trusted.ipAddress);
				filter.setIpMask(trusted.mask);
				// Loaded elements are marked unmodified so that save's per-element isModified
				// checks skip them unless they are edited later.
				filter.setModified(false);
				config.setTrustedClientList(Integer.MAX_VALUE, filter);
			}
			Vector detachList = xml.getAttachBrokerInfo(alias, null);
			for (int index = 0; index < detachList.size(); index++) {
				BrokerDetails details = 
					(BrokerDetails)detachList.elementAt(index);
				BrokeredService object = new BrokeredService();
				object.setBrokerAlias(alias);
				object.setServiceAlias(details.alias);
				object.setCollectionThreads(new Integer(details.collThread));
				object.setTreeThreads(new Integer(details.treeThread));
				object.setParametricThreads(new Integer(details.paraThread));
				object.setRecommendationThreads(new Integer(details.reThread));
				object.setProfileThreads(new Integer(details.prfThread));
				object.setConnectionTimeOut(new Long(details.connTimeOut));
				object.setModified(false);
				// Records of any other type are read but added to neither list, so the next child
				// resync detaches them because they are absent from both lists.
				if (4 == details.type) {
					object.setServiceType(2);
					config.setChildBrokerList(Integer.MAX_VALUE, object);
				}
				else if (5 == details.type) {
					object.setServiceType(3);
					config.setChildServerList(Integer.MAX_VALUE, object);
				}
			}
			ServiceStatusLog serviceLog = 
				xml.getServiceStatusLog(alias, (short) 4);
			// A null status log leaves nominal size and verbosity as the configuration already had
			// them.
			if (null != serviceLog) {
				config.setNominalSize(new Long(serviceLog.nominalSize));
				config.setVerbosity(VA_VAdminHelper.getApiServiceLogLevel(serviceLog.verbose));
			}
			VersionInfo xmlVersion = info.getVersionInfo();
			// Each optional section is applied only when the record carries it; otherwise the
			// configuration keeps its current object for that section.
			if (null != xmlVersion) {
				Version version = new Version();
				version.setBuild(xmlVersion.build);
				version.setPatch(xmlVersion.patch);
				version.setRelease(xmlVersion.release);
				version.setModified(false);
				config.setVersion(version);
			}
			// get the search cache setting call it here.
			com.seltenix.admin.das.xml.SearchCache xmlSearchCache = info.getSearchCache();
			if (null != xmlSearchCache) {
				SearchCache searchCache = new SearchCache();
				searchCache.setEnabled((xmlSearchCache.enable != 0)?true:false);
				if (xmlSearchCache.timeOut != 0) {
					searchCache.setTimeOut(new Long(xmlSearchCache.timeOut));
				}
				if (xmlSearchCache.quota != 0) {
					searchCache.setQuota(new Long(xmlSearchCache.quota));
				}
				if (xmlSearchCache.maxSize != 0) {
					searchCache.setMaximumSize(new Long(xmlSearchCache.maxSize));
				}
				config.setSearchCache(searchCache);
			}
			RETxLog xmlRETxLog = info.getBrokerTxLog();
			if (null != xmlRETxLog) {
				TransactionLog reTxLog = new TransactionLog();
				reTxLog.setEnabled((xmlRETxLog.enable != 0)?true:false);
				if (xmlRETxLog.maxTxPerHour != 0)
					reTxLog.setMaxTransactionPerHour(new Long(xmlRETxLog.maxTxPerHour));
				reTxLog.setPath(xmlRETxLog.path);
				reTxLog.setModified(false);
				config.setRETransactionLog(reTxLog);
			}
			com.seltenix.admin.das.xml.QueryLog queryLog = null;
			Object search = null;
			queryLog = xml.getQueryLogInfo(alias, 
				(short) 4);
			if (null != queryLog) {
				QueryLog qLog = new QueryLog();
				qLog.setEnabled((queryLog.enable != 0)?true:false);
				QueryOption queryOption = new QueryOption();
				queryOption.setBitArray(new Long(queryLog.options));
				qLog.setOptions(queryOption);
				if (queryLog.rollOverFileSize != 0)
					qLog.setRollOverFileSize(new Long(queryLog.rollOverFileSize));
				qLog.setPath(queryLog.path);
				Vector list = 
					xml.getQueryLogExcludeInfo(alias, (short) 4);
				// The array is sized from the vector so that every slot is filled. An empty vector
				// yields an empty array, which save turns into a delete with no rewrite.
				IpFilter[] filterSet = new IpFilter[list.size()];
				for (int index = 0; index < list.size(); index++) {
					IPFilter filter = 
						(IPFilter)list.elementAt(index);
					IpFilter qFilter = new IpFilter();
					qFilter.setIpAddress(filter.ipAddress);
					qFilter.setIpMask(filter.mask);
					qFilter.setModified(false);
					filterSet[index] = qFilter;
				}
				qLog.setExcludeList(filterSet);
				qLog.setModified(false);
				config.setQueryLog(qLog);
			}
			TicketDetailsArray ticketArray = 
				xml.getAttachTicketInfo(alias, (short) 4, null);
			for (int index = 0; index < ticketArray.getCount(); index++) {
				TicketDetails details = ticketArray.at(index);
				TicketService object = new TicketService();
				// Each ticket takes the broker alias as its service alias and the configuration's
				// service type, and is marked unmodified like the other loaded elements.
				object.setServiceAlias(alias);
				object.setServiceType(config.getServiceType());
				object.setTicketAlias(details.alias);
				object.setThreads(new Integer(details.threads));
				object.setConnectionTimeOut(new Long(details.connTimeOut));
				object.setModified(false);
				config.setTicketServiceList(Integer.MAX_VALUE, object);
			}
		}
		catch(Exception exp) {
			exp.fillInStackTrace();
			throw(new ConfigurationException(exp.toString()));
		}
		// This runs only after every section has loaded, so an exception above leaves the
		// configuration partly filled and not reset.
		config.reset();
		config.setNewlyCreated(false);
	}

	/**
	* function to get the hostname from the serverspec
	*
	* @param serverSpec String holds the value from which hostname must be retrieved
	* @return String holds the retrieved hostname
	*/
	private String extractHostName(String serverSpec) {
		// Returns the text before the first colon, so host01:9950 gives host01. A null spec, one
		// without a colon, or one starting with a colon gives null.
		String result = null;
		int index = 0;
		if (serverSpec != null) {
			index = serverSpec.indexOf(":");
			if (index > 0) {
				result = serverSpec.substring(0, index);
			}
		}
		return result;
	}
}
