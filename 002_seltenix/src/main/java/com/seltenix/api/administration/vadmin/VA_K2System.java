/*
 * Builds an in-memory graph of an administration system's hosts, services, indexes and jobs by
 * querying a DAS connection, then answers lookups against that graph. update() checks for a
 * connected VAdministration and installs a DefaultNodeFactory if none is set. It then runs
 * captureSystemNodes under m_updateLock. That method walks every admin host, asks the factory for
 * logical and physical entity objects, and records their links in an AssociationMap, and
 * buildSystemGraph adds broker, server and job-index links from the hierarchy data. The save*
 * methods then copy each entity's associations into its own relationship lists inside one block
 * synchronized on this, the same monitor every public getter uses. Relationship objects such as
 * TicketService, BrokeredService, ServerIndex, JobIndex and Job are reused from the previous
 * update by key, so the same instances carry over while their link still exists.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.Indexing;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.index.IndexArray;
import com.seltenix.admin.das.index.JobDetails;
import com.seltenix.admin.das.index.JobDetailsArray;
import com.seltenix.admin.das.index.JobDetailsResult;
import com.seltenix.admin.das.index.JobInfoArray;
import com.seltenix.admin.das.index.JobInfoResult;
import com.seltenix.admin.das.info.BrokerViewInfo;
import com.seltenix.admin.das.info.BrokerViewInfoArray;
import com.seltenix.admin.das.info.HierarchyInfo;
import com.seltenix.admin.das.info.HostViewInfo;
import com.seltenix.admin.das.info.HostViewInfoArray;
import com.seltenix.admin.das.info.JobViewInfo;
import com.seltenix.admin.das.info.JobViewInfoArray;
import com.seltenix.admin.das.info.ProfilerViewInfo;
import com.seltenix.admin.das.info.ProfilerViewInfoArray;
import com.seltenix.admin.das.info.ServerIndexViewInfo;
import com.seltenix.admin.das.info.ServerIndexViewInfoArray;
import com.seltenix.admin.das.info.ServerViewInfo;
import com.seltenix.admin.das.info.ServerViewInfoArray;
import com.seltenix.admin.das.info.SpiderViewInfo;
import com.seltenix.admin.das.info.ViewInfo;
import com.seltenix.admin.das.info.ViewInfoArray;
import com.seltenix.admin.das.udj.UserDefinedJob;
import com.seltenix.admin.das.udj.UserDefinedJobInfo;
import com.seltenix.admin.das.udj.UserDefinedJobInfoArray;
import com.seltenix.admin.das.xml.BrokerDetails;
import com.seltenix.admin.das.xml.CollDetails;
import com.seltenix.admin.das.xml.CollDetailsArray;
import com.seltenix.admin.das.xml.K2IndexServiceInfo;
import com.seltenix.admin.das.xml.ParaDetails;
import com.seltenix.admin.das.xml.ParaDetailsArray;
import com.seltenix.admin.das.xml.ProfileServerInfo;
import com.seltenix.admin.das.xml.REIndexDetails;
import com.seltenix.admin.das.xml.REIndexDetailsArray;
import com.seltenix.admin.das.xml.REIndexSourceDetails;
import com.seltenix.admin.das.xml.REIndexSourceDetailsArray;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.das.xml.TicketLMInfo;
import com.seltenix.admin.das.xml.TicketPSMInfo;
import com.seltenix.admin.das.xml.TopicSetDetails;
import com.seltenix.admin.das.xml.TopicSetDetailsArray;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.CollectionJobStatistics;
import com.seltenix.api.administration.relation.DefaultNodeFactory;
import com.seltenix.api.administration.relation.DependentJob;
import com.seltenix.api.administration.relation.ExternalBroker;
import com.seltenix.api.administration.relation.ExternalTicket;
import com.seltenix.api.administration.relation.JobDependency;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Broker;
import com.seltenix.api.administration.relation.K2Collection;
import com.seltenix.api.administration.relation.K2CollectionJob;
import com.seltenix.api.administration.relation.K2Entity;
import com.seltenix.api.administration.relation.K2IndexEntity;
import com.seltenix.api.administration.relation.K2IndexServer;
import com.seltenix.api.administration.relation.K2JobEntity;
import com.seltenix.api.administration.relation.K2Parametric;
import com.seltenix.api.administration.relation.K2PhysicalCollection;
import com.seltenix.api.administration.relation.K2PhysicalCollectionJob;
import com.seltenix.api.administration.relation.K2PhysicalParametric;
import com.seltenix.api.administration.relation.K2PhysicalRecommendation;
import com.seltenix.api.administration.relation.K2PhysicalTopicSet;
import com.seltenix.api.administration.relation.K2PhysicalUserDefinedJob;
import com.seltenix.api.administration.relation.K2Recommendation;
import com.seltenix.api.administration.relation.K2Server;
import com.seltenix.api.administration.relation.K2Spider;
import com.seltenix.api.administration.relation.K2System;
import com.seltenix.api.administration.relation.K2TicketServer;
import com.seltenix.api.administration.relation.K2TopicSet;
import com.seltenix.api.administration.relation.K2UserDefinedJob;
import com.seltenix.api.administration.relation.NodeFactoryInterface;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.PhysicalJob;
import com.seltenix.api.administration.relation.UserDefinedJobStatistics;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.Job;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.Profile;
import com.seltenix.api.administration.support.ProfileIdentification;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.xmit.StreamException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The connection, the admin handle, the per-update scratch tables and the lock are transient. A
 * deserialized instance therefore keeps the last published graph but cannot update until
 * setVAdministration supplies a connection again.
 */
public class VA_K2System implements K2System, Serializable {
  /**
   * Source of all host, hierarchy, index and job data. It is set by the DAS constructor or derived
   * from the VAdministration in setVAdministration. getLastAdminUpdate returns -1 while it is
   * null.
   */
  private transient DAS m_connection = null;
  /**
   * Must be non-null and connected before update() runs. It supplies the admin alias and host
   * lists and the watched state of each named service.
   */
  private transient VAdministration m_vadmin = null;

  // Relationship tables collected during the current update.
  private transient Hashtable m_ticketServiceRelationshipsNew = null;
  private transient Hashtable m_brokerServiceRelationshipsNew = null;
  private transient Hashtable m_serverCollectionRelationshipsNew = null;
  private transient Hashtable m_serverParametricRelationshipsNew = null;
  private transient Hashtable m_serverRecommendationRelationshipsNew = null;
  /**
   * Keyed by JobIndex objects rather than by alias strings, so reuse between updates depends on
   * JobIndex equality.
   */
  private transient Hashtable m_indexJobRelationshipsNew = null;
  /**
   * Keyed by Job(hostAlias, alias) objects built in getJobReference.
   */
  private transient Hashtable m_jobReferencesNew = null;

  /**
   * Serialises update() calls without holding this object's monitor during the long remote
   * queries, so the synchronized getters keep answering from the previous graph meanwhile.
   */
  private transient Object m_updateLock = new Object();
  
  // Data structures for building the system.
  private NodeFactoryInterface m_factory = null;
  /**
   * Replaced with a new map at the start of every capture. The save methods read it back through
   * get(entity) and call size() on the result with no null check.
   */
  private AssociationMap m_associationMap = null;

  /**
   * These hold the relationship objects from the last completed update. The get* helpers look here
   * first so an existing object is handed out again, and each update swaps in the matching *New
   * table.
   */
  private Hashtable m_ticketServiceRelationships = new Hashtable();
  private Hashtable m_brokerServiceRelationships = new Hashtable();
  /**
   * The three server tables share one shape: server alias to (index alias to ServerIndex). The
   * tables are split by index kind, so a collection and a parametric index with the same alias do
   * not collide.
   */
  private Hashtable m_serverCollectionRelationships = new Hashtable();
  private Hashtable m_serverParametricRelationships = new Hashtable();
  private Hashtable m_serverRecommendationRelationships = new Hashtable();
  private Hashtable m_indexJobRelationships = new Hashtable();
  private Hashtable m_jobReferences = new Hashtable();

  /**
   * Maps a type name to an (alias to entity) table, using the twelve type keys set up in
   * captureSystemNodes. It is null until the first successful update, which is why every lookup
   * checks it first.
   */
  private Hashtable m_systemMap = null;
  /**
   * Maps a host alias to the Vector of entities associated with that host's admin.
   * saveServiceRelationships fills it.
   */
  private Hashtable m_hostMap = null;
  /**
   * Holds every entity added during the last capture, in capture order. A logical index or job
   * reported by several hosts is added once per host report.
   */
  private Vector m_nodes = null;

  /**
   * Each of these six maps goes from host alias to (index or job alias to physical object).
   * saveServiceRelationships rebuilds them from each admin's associations, and the getPhysical*
   * methods read them.
   */
  private Hashtable m_hostPhysicalCollectionMap = null;
  private Hashtable m_hostPhysicalRecommendationMap = null;
  private Hashtable m_hostPhysicalParametricMap = null;
  private Hashtable m_hostPhysicalTopicSetMap = null;
  private Hashtable m_hostPhysicalUserDefinedJobMap = null;
  private Hashtable m_hostPhysicalCollectionJobMap = null;
  
  /**
   * Server timestamp recorded when the last update was published. It is 0 before any update or
   * after setRefreshNeeded, and -1 if the server query failed at publish time.
   */
  private long m_lastUpdate = 0;

  // Hard-coded names of internal services, indexes and jobs

  private static final String HARDCODED_REPORT_SERVER_ALIAS = "report_server";
  /**
   * captureSystemNodes compares these aliases with equals. A server, parametric index or
   * user-defined job with one of these aliases is marked internal whatever flag the host reports.
   */
  private static final String HARDCODED_REPORT_INDEX_ALIAS = "report_index";
  private static final String HARDCODED_REPORT_REFRESH_JOB = "Refresh_Reports_job";
  private static final String HARDCODED_REPORT_RETRIEVE_JOB = "Retrieve_Report_Logs_job";
  private static final String HARDCODED_REFRESH_RECOMMENDATION_JOB = "Refresh_Recommendation_job";

  /**
   * Leaves both the connection and the admin handle null. setVAdministration must be called before
   * update() can succeed.
   */
  public VA_K2System() {
    m_connection = null;
    m_vadmin = null;

  }

  /**
   * Sets only the connection. update() still throws until a VAdministration is set, and
   * setVAdministration replaces this connection with the one derived from that object.
   */
  public VA_K2System(DAS connection) {
    m_connection = connection;

  }

  /**
   * Transient fields come back null after deserialization. Without recreating the lock, update()
   * would throw NullPointerException when it enters synchronized (m_updateLock).
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    m_updateLock = new Object();
  }

  public synchronized long getLastUpdate() { return m_lastUpdate; }
  /**
   * Any difference between the stored and the current server timestamp counts as a change. For
   * example, stored 1000 against server 1000 gives false, and after setRefreshNeeded the stored 0
   * against 1000 gives true.
   */
  public synchronized boolean isRefreshNeeded() throws IOException {
    return (m_lastUpdate != getLastAdminUpdate());
  }
  /**
   * Zeroes the stored timestamp, so the next isRefreshNeeded reports true unless the server also
   * returns 0.
   */
  public synchronized void setRefreshNeeded(boolean refreshNeeded) {
    m_lastUpdate = 0;
  }

  /**
   * The default factory is installed before the checks, so it stays set even when a check throws.
   * The capture holds m_updateLock rather than this, so a second update waits while readers still
   * see the old graph until the final swap.
   */
  public void update() throws ConfigurationException {
    if (getFactory() == null) {
      setFactory(new DefaultNodeFactory());
    }

    if (m_vadmin == null) {
      throw new ConfigurationException("The VAdministration object was not set.");
    }

    if (!m_vadmin.isConnected()) {
      throw new ConfigurationException("The VAdministration object is not connected to an Administration Server.");
    }

    synchronized (m_updateLock) {
      captureSystemNodes(getFactory());
    }
  }

  /**
   * Gives the factory a back-reference to this graph before storing it. A null factory throws
   * NullPointerException at the first call.
   */
  public synchronized void setFactory(NodeFactoryInterface factory) {
    factory.setSystemGraph(this);
    m_factory = factory;
  }

  public synchronized NodeFactoryInterface getFactory() {
    return m_factory;
  }

  /**
   * Two-level lookup, first by type string and then by alias. It returns null before the first
   * update, for an unknown type or for an unknown alias.
   */
  public synchronized K2Entity getEntity(String type, String alias) {
    K2Entity entity = null;
    if (m_systemMap != null) {
      Hashtable map = (Hashtable) m_systemMap.get(type);
      if (map != null) {
        entity = (K2Entity) map.get(alias);
      }
    }
    return entity;
  }

  /**
   * Looks up by the admin's host alias and then by the physical index's own alias, the keys
   * saveServiceRelationships uses. It returns null before the first update or when either key is
   * absent.
   */
  public synchronized K2PhysicalCollection getPhysicalCollection(String hostAlias, String alias) {
    K2PhysicalCollection physical = null;
    if (m_hostPhysicalCollectionMap != null) {
      Hashtable map = (Hashtable) m_hostPhysicalCollectionMap.get(hostAlias);
      if (map != null) {
        physical = (K2PhysicalCollection) map.get(alias);
      }
    }
    return physical;
  }

  /**
   * Same two-level lookup as getPhysicalCollection, over the per-host parametric map.
   */
  public synchronized K2PhysicalParametric getPhysicalParametric(String hostAlias, String alias) {
    K2PhysicalParametric physical = null;
    if (m_hostPhysicalParametricMap != null) {
      Hashtable map = (Hashtable) m_hostPhysicalParametricMap.get(hostAlias);
      if (map != null) {
        physical = (K2PhysicalParametric) map.get(alias);
      }
    }
    return physical;
  }

  /**
   * Same two-level lookup, over the per-host recommendation map.
   */
  public synchronized K2PhysicalRecommendation getPhysicalRecommendation(String hostAlias, String alias) {
    K2PhysicalRecommendation physical = null;
    if (m_hostPhysicalRecommendationMap != null) {
      Hashtable map = (Hashtable) m_hostPhysicalRecommendationMap.get(hostAlias);
      if (map != null) {
        physical = (K2PhysicalRecommendation) map.get(alias);
      }
    }
    return physical;
  }

  /**
   * Same two-level lookup, over the per-host topic set map.
   */
  public synchronized K2PhysicalTopicSet getPhysicalTopicSet(String hostAlias, String alias) {
    K2PhysicalTopicSet physical = null;
    if (m_hostPhysicalTopicSetMap != null) {
      Hashtable map = (Hashtable) m_hostPhysicalTopicSetMap.get(hostAlias);
      if (map != null) {
        physical = (K2PhysicalTopicSet) map.get(alias);
      }
    }
    return physical;
  }

  /**
   * Tries user-defined jobs first and falls back to collection jobs. If both maps hold the same
   * alias on one host, the user-defined job is returned. saveJobChaining uses this to resolve
   * chained jobs.
   */
  public synchronized PhysicalJob getPhysicalJob(String hostAlias, String alias) {
    PhysicalJob physical = null;
    physical = getPhysicalUserDefinedJob(hostAlias,alias);
   if (physical == null) {
      physical = getPhysicalCollectionJob(hostAlias,alias);
    }
    return physical;
  }

  /**
   * Keyed by host alias, then by the physical job's getJobAlias().
   */
  public synchronized K2PhysicalUserDefinedJob getPhysicalUserDefinedJob(String hostAlias, String alias) {
    K2PhysicalUserDefinedJob physical = null;
    if (m_hostPhysicalUserDefinedJobMap != null) {
      Hashtable map = (Hashtable) m_hostPhysicalUserDefinedJobMap.get(hostAlias);
      if (map != null) {
        physical = (K2PhysicalUserDefinedJob) map.get(alias);
      }
    }
    return physical;
  }

  public synchronized K2PhysicalCollectionJob getPhysicalCollectionJob(String hostAlias, String alias) {
    K2PhysicalCollectionJob physical = null;
    if (m_hostPhysicalCollectionJobMap != null) {
      Hashtable map = (Hashtable) m_hostPhysicalCollectionJobMap.get(hostAlias);
      if (map != null) {
        physical = (K2PhysicalCollectionJob) map.get(alias);
      }
    }
    return physical;
  }

  /**
   * Returns a new Vector holding the same elements, so changes to the result leave m_hostMap
   * untouched. The result is null when hostAlias is null or before the first update, and an empty
   * Vector for an unknown host.
   */
  public synchronized Vector getHostEntities(String hostAlias) {
    Vector entities = null;

    if (hostAlias != null) {
      if (m_hostMap != null) {
        entities = new Vector();
        Vector map = (Vector) m_hostMap.get(hostAlias);
        if (map != null) {
          for (Enumeration e = map.elements(); e.hasMoreElements();) {
            entities.addElement(e.nextElement());
          }
        }
      }
    }
    return entities;
  }

  /**
   * Always returns a new Hashtable, which is empty for a null or unknown type or before the first
   * update. Only the table is new; the entity objects inside are the live ones.
   */
  public synchronized Hashtable getTypeMap(String type) {
    Hashtable entities = new Hashtable();

    if (m_systemMap != null && type != null) {
				// copy the map of the requested type out of the master map
				Hashtable map = (Hashtable) m_systemMap.get(type);
				if (map != null) {
					for (Enumeration e = (Enumeration) map.keys();e.hasMoreElements();) {
						Object key = e.nextElement();
						entities.put(key, map.get(key));
					}
				}
    }
    return entities;
  }

  /**
   * Copies m_nodes into a new Vector, which is empty before the first update.
   */
  public synchronized Vector getNodes() {
    Vector entities = new Vector();
    if (m_nodes != null) {
      for (Enumeration e = m_nodes.elements(); e.hasMoreElements(); ) {
        entities.addElement(e.nextElement());
      }
    }
    return entities;
  }

  /**
   * Checks admin, broker, server, ticket and index server types in that order and stops at the
   * first hit. Spiders, indexes and jobs with the alias do not count.
   */
  public synchronized boolean isServiceDefined(String alias) {
    if (getEntity("admin", alias) != null) {
      return true;
    }
    else if (getEntity("broker", alias) != null) {
      return true;
    }
    else if (getEntity("server", alias) != null) {
      return true;
    }
    else if (getEntity("ticket", alias) != null) {
      return true;
    }
    else if (getEntity("indexserver", alias) != null) {
      return true;
    }
    return false;
  }

  /**
   * True only when an entity of the given type exists and one of its host admins has getAlias()
   * equal to hostAlias. For example, an entity hosted by admins A and B gives true for "B" and
   * false for "C". An absent or empty host list gives false.
   */
  public synchronized boolean isIndexDefined(String hostAlias, String type, String alias) {
    K2Entity entity = null;
    boolean defined = false;

    entity = getEntity(type, alias);
    if (entity != null) {
      K2Admin[] hostList = entity.getHostList();
      if ((hostList != null) && (hostList.length > 0)) {
        for (int i=0; i < hostList.length; i++) {
          if (hostList[i].getAlias().equals(hostAlias)) {
            defined = true;
            break;
          }
        }
      }
    }
    return defined;
  }

  /**
   * Any previous VAdministration is disconnected first, and errors from that are ignored. m_vadmin
   * is assigned before the connection is derived, so it stays set to the new object even when this
   * method throws ConfigurationException.
   */
  public synchronized void setVAdministration(VAdministration vadmin) throws ConfigurationException {
    if (m_vadmin != null) {
      try {
        m_vadmin.disconnect();
      }
      catch (Exception e) {
      }
      finally {
        // Runs in finally, so the old reference is dropped even when disconnect throws.
        m_vadmin = null;
      }
    }

    m_vadmin = vadmin;
    try {
      m_connection = VA_VAdminHelper.getDas(vadmin);
    }
    catch (Exception e) {
      throw new ConfigurationException("Cannot retrieve internal das object.");
    }
  }

  public synchronized VAdministration getVAdministration() {
    return m_vadmin;
  }

  /**
   * Builds the whole graph into local maps and the *New tables, then publishes it in one
   * synchronized (this) block. The first pass over hosts creates admins, spiders, ticket servers
   * and collections. The second pass creates everything else, so ticket connectivity can find
   * ticket servers from every host. Any exception is printed and rethrown as
   * ConfigurationException; one thrown before the publishing block leaves the published maps
   * untouched.
   */
  private void captureSystemNodes(NodeFactoryInterface nfi) throws ConfigurationException {
		int ticketCount = 0;
		int brokerCount = 0;
		int serverCount = 0;
		int indexCount = 0;
		int jobCount = 0;

		HostViewInfo hostInfo = null;

    // A fresh map for each capture, so links from an earlier update never mix with this one.
    m_associationMap = new AssociationMap();

    // Filled while the published m_systemMap still serves readers; it replaces that map only at
    // the end.
    Hashtable systemMap = new Hashtable();
    systemMap.put("admin", new Hashtable());
    systemMap.put("broker", new Hashtable());
    systemMap.put("server", new Hashtable());
    systemMap.put("ticket", new Hashtable());
    systemMap.put("spider", new Hashtable());
    systemMap.put("indexserver", new Hashtable());
    systemMap.put("collection", new Hashtable());
    systemMap.put("parametric", new Hashtable());
    systemMap.put("recommendation", new Hashtable());
    systemMap.put("topicset", new Hashtable());
    systemMap.put("userdefinedjob", new Hashtable());
    systemMap.put("collectionjob", new Hashtable());

    Vector m_nodesNew = new Vector();

    // Reset here so the get* helpers record only relationships seen in this update, while they
    // still read the previous tables to reuse existing objects.
    m_ticketServiceRelationshipsNew = new Hashtable();
    m_brokerServiceRelationshipsNew = new Hashtable();
    m_serverCollectionRelationshipsNew = new Hashtable();
    m_serverParametricRelationshipsNew = new Hashtable();
    m_serverRecommendationRelationshipsNew = new Hashtable();
    m_indexJobRelationshipsNew = new Hashtable();
    m_jobReferencesNew = new Hashtable();

    Hashtable map = null, nameTypeMap = null, paraMap = null, recommendMap = null;
    Hashtable ticketMap = null;
		CollDetails collInfo;
    ParaDetails paraInfo;
    REIndexDetails recommendInfo;

		CollDetailsArray collDetailsArray;
    ParaDetailsArray paraDetailsArray;
    REIndexDetailsArray reIndexDetailsArray;
    TopicSetDetailsArray topicSetArray;

		JobViewInfo jobInfo;
		JobViewInfoArray jobViewInfoArray;

		ViewInfoArray ticketArray, brokerArray, serverArray, indexArray;
		ViewInfo ticketInfo, brokerInfo, serverInfo, indexInfo;

		TicketLMInfo ticketLMInfo;
		TicketPSMInfo ticketPSMInfo;

		XML xml = m_connection.getXML();

    try {
			HostViewInfoArray hostInfoArray = null;
			String [] aliasList = null;
			String [] hostList = null;
			HostViewInfo [] hostViewInfo = null;

			// All three queries repeat until the host info count equals both list lengths. The
			// loops below index all three arrays with the same j, so a mismatch would pair one
			// host's info with another admin's alias.
			do
			{
				hostInfoArray = m_connection.getHostInfo(null,null);
				aliasList = m_vadmin.getAdminAliasList();
				hostList = m_vadmin.getAdminHostList();
			}while(hostInfoArray.getCount() != aliasList.length || hostInfoArray.getCount() != hostList.length);
			// Retry until the host information and the admin lists agree in size.

			hostViewInfo = new HostViewInfo[hostInfoArray.getCount()];
			// Copies the host infos into a plain array so both passes can index them by j.
			for (int k = 0; k < hostInfoArray.getCount(); k++)
				hostViewInfo[k] = hostInfoArray.at(k);

			// Shared counter reused by the ticket, profile, topic set collection and
			// recommendation source loops below.
			int k=0;
			for (int j = 0; j < aliasList.length; j++) {
				hostInfo = hostViewInfo[j];

 				boolean masterAdmin = false;
				// Only a host info type of exactly 1 marks the admin as master; every other value
				// leaves the flag false.
				if(hostInfo.getType() == 1)
					masterAdmin = true;

        // Entity fields are set while holding the entity's own monitor, the same lock the save
        // methods take when they rebuild its lists.
        K2Admin admin = nfi.getAdministration(hostList[j], aliasList[j]);

        synchronized (admin) {
          admin.setConfiguredState("Running");
					admin.setMasterAdmin(masterAdmin);
					admin.setServerSpec(hostInfo.getServerSpec());
					admin.setDescription(hostInfo.getDescription());
        }

        m_associationMap.associate(hostList[j], admin);

        map = (Hashtable) systemMap.get("admin");
        // Admins are keyed by alias; the second pass finds them again through aliasList[j].
        map.put(admin.getAlias(), admin);

				m_nodesNew.addElement(admin);

        map = (Hashtable) systemMap.get("spider");
				// A spider is created only when the host reports spider info with a non-null
				// alias. Its configured state comes from the watched service of that name on this
				// admin.
				if (hostInfo.getSpiderViewInfo() != null && hostInfo.getSpiderViewInfo().getAlias() != null) {
      		SpiderViewInfo spiderViewInfo = hostInfo.getSpiderViewInfo();

      		String name = spiderViewInfo.getAlias();
      		// This lookup has no local catch, unlike the ticket and index server loops. A failure
      		// here ends the whole capture with a ConfigurationException.
      		String configuredState = VA_VAdminHelper.getConfiguredState(m_vadmin.retrieveWatchedService(aliasList[j],name).getWatchedState());


            K2Spider spider = nfi.getSpider(name);
            synchronized (spider) {
              spider.setIndexerStartPort(new Long(spiderViewInfo.getIndexerPortStart()));
              spider.setIndexerEndPort(new Long(spiderViewInfo.getIndexerPortEnd()));
							spider.setServerSpec(hostInfo.getSpiderViewInfo().getServerSpec());
							spider.setConfiguredState(configuredState);
							spider.setHostList(0, admin);
            }
            m_associationMap.associate(spider, admin);

            map.put(spider.getAlias(), spider);
						m_nodesNew.addElement(spider);
        }

				ticketArray = hostInfo.getTicketArray();

        // The loop bound comes from getTicketCount, not from the array itself.
        ticketCount = hostInfo.getTicketCount();
				ticketInfo = null;

        map = (Hashtable) systemMap.get("ticket");
        nameTypeMap = map;
        for (k = 0; k < ticketCount; k++) {
          ticketInfo = ticketArray.at(k);
          // An AdminException while reading one ticket's login or persistence module skips that
          // ticket, and the loop moves on to the next one.
          try {
            ticketLMInfo = m_connection.getXML().getTicketLMInfo(ticketInfo.getAlias());
            ticketPSMInfo = m_connection.getXML().getTicketPSMInfo(ticketInfo.getAlias());
            String configuredState = VA_VAdminHelper.getConfiguredState(m_vadmin.retrieveWatchedService(aliasList[j],ticketInfo.getAlias()).getWatchedState());


            K2TicketServer ticket = nfi.getTicketServer(ticketInfo.getAlias());
            synchronized (ticket) {
							ticket.setLoginModule(VA_VAdminHelper.getApiLoginModule(ticketLMInfo.getType()));
							ticket.setPersistenceModule(VA_VAdminHelper.getApiPersistenceModule(ticketPSMInfo.getType()));
							ticket.setServerSpec(ticketInfo.getServerSpec());
							ticket.setDescription(ticketInfo.getDescription());
							ticket.setConfiguredState(configuredState);
							// Internal is true only when the reported flag is exactly 1. The same
							// rule applies to brokers, servers, index servers, collections,
							// parametric indexes and topic sets below.
							ticket.setInternal(ticketInfo.getInternal() == 1 ? true : false);
							ticket.setHostList(0, admin);
            }
            m_associationMap.associate(ticket, admin);

            nameTypeMap.put(ticket.getAlias(), ticket);
						m_nodesNew.addElement(ticket);
          }
          catch (AdminException ex) {
          }
        }

        map = (Hashtable) systemMap.get("collection");
        nameTypeMap = map;

        // Collections are listed per admin alias, so each host contributes its own physical copy
        // of a logical collection.
        collDetailsArray = xml.getAllCollInfo(admin.getAlias());
        for (int k4 = 0; k4 < collDetailsArray.getCount(); k4++) {
          collInfo = collDetailsArray.at(k4);

          // The logical collection is requested by alias alone, while the physical one is
          // requested with the admin alias as well. One logical collection can therefore link to
          // several physical copies, one per host that reports it.
          K2Collection coll = nfi.getLogicalCollection(collInfo.alias);
          synchronized (coll) {
            coll.setDescription(collInfo.description);
            coll.setInternal(collInfo.internalFlag == 1 ? true : false);
          }
					
					K2PhysicalCollection pColl = nfi.getPhysicalCollection(admin.getAlias(), collInfo.alias);
					
					
					synchronized(pColl)
					{
					pColl.setDescription(collInfo.description);
					pColl.setPath(collInfo.path);
					pColl.setStyleAlias(collInfo.styleAlias);
					pColl.setGateway(collInfo.gateway);
					}
					// These three links are read from both ends later. saveServiceRelationships
					// expects the physical collection among the admin's associations to fill the
					// host's physical map. saveIndexRelationships expects the admin and the
					// physical copy among the collection's associations.
					m_associationMap.associate(pColl, admin);
          m_associationMap.associate(coll, admin);
          m_associationMap.associate(coll, pColl);

          nameTypeMap.put(coll.getAlias(), coll);
					m_nodesNew.addElement(coll);
        }
      }

      // Second pass, in the same host order as the first. ticketMap now holds the ticket servers
      // of every host.
      ticketMap = (Hashtable)systemMap.get("ticket");
		    for (int j = 0; j < aliasList.length; j++) {
          K2Admin admin = (K2Admin)((Hashtable)systemMap.get("admin")).get(aliasList[j]);

          hostInfo = hostViewInfo[j];

          // Runs before the broker loop; it links this admin to the tickets that authenticate it.
          buildAdminTicketConnectivity(ticketMap,admin);
        	brokerArray = hostInfo.getBrokerArray();

      		brokerCount = hostInfo.getBrokerCount();
					brokerInfo = null;

      		nameTypeMap = (Hashtable) systemMap.get("broker");
      		for (int k1 = 0; k1 < brokerCount; k1++) {
        		brokerInfo = brokerArray.at(k1);

        		// No local catch here either: a failing watched-service lookup for a broker aborts
        		// the capture.
        		String configuredState = VA_VAdminHelper.getConfiguredState(m_vadmin.retrieveWatchedService(aliasList[j],brokerInfo.getAlias()).getWatchedState());


            K2Broker broker = nfi.getBroker(brokerInfo.getAlias());
            synchronized (broker) {
							broker.setServerSpec(brokerInfo.getServerSpec());
							broker.setDescription(brokerInfo.getDescription());
							broker.setConfiguredState(configuredState);
							broker.setInternal(brokerInfo.getInternal() == 1 ? true : false);
							broker.setHostList(0, admin);

							// Runs while holding the broker's monitor, so ticket links are added
							// in the same locked step that sets the broker's fields.
							buildBrokerTicketConnectivity(ticketMap,broker);
            }
            m_associationMap.associate(broker, admin);

            nameTypeMap.put(broker.getAlias(), broker);
						m_nodesNew.addElement(broker);
          }

      		serverArray = hostInfo.getServerArray();

      		serverCount = hostInfo.getServerCount();
      		nameTypeMap = (Hashtable) systemMap.get("server");
				  for (int k3 = 0; k3 < serverCount; k3++) {
        		String configuredState = "";
        		serverInfo = serverArray.at(k3);

        		configuredState = VA_VAdminHelper.getConfiguredState(m_vadmin.retrieveWatchedService(aliasList[j],serverInfo.getAlias()).getWatchedState());


            K2Server server = nfi.getServer(serverInfo.getAlias());
            synchronized (server) {
							server.setServerSpec(serverInfo.getServerSpec());
							server.setDescription(serverInfo.getDescription());
							server.setConfiguredState(configuredState);
							// the report server is always internal
							if(HARDCODED_REPORT_SERVER_ALIAS.equals(serverInfo.getAlias()))
								server.setInternal(true);
							else
								server.setInternal(serverInfo.getInternal() == 1 ? true : false);
							// Links the server to its authenticating tickets before its host list
							// is set.
							buildServerTicketConnectivity(ticketMap,server);
							server.setHostList(0, admin);
            }
            m_associationMap.associate(server, admin);

      			nameTypeMap.put(server.getAlias(), server);
						m_nodesNew.addElement(server);
          }

      		indexArray = hostInfo.getIndexArray();

      		indexCount = hostInfo.getIndexCount();
      		nameTypeMap = (Hashtable) systemMap.get("indexserver");
      		for (int i0 = 0; i0 < indexCount; i0++) {
        		indexInfo = indexArray.at(i0);
          	// An AdminException from getIndexServiceInfo or the watched-state lookup skips only
          	// this index server.
          	try {
          		K2IndexServiceInfo indexServiceInfo;
          		indexServiceInfo = xml.getIndexServiceInfo(indexInfo.getAlias());

          		String configuredState = VA_VAdminHelper.getConfiguredState(m_vadmin.retrieveWatchedService(aliasList[j],indexInfo.getAlias()).getWatchedState());


		            K2IndexServer indexServer = nfi.getIndexServer(indexInfo.getAlias());
			            synchronized (indexServer) {
                   indexServer.setServerSpec(indexInfo.getServerSpec());
                		indexServer.setDescription(indexInfo.getDescription());
                		indexServer.setListeners(indexServiceInfo.listeners);
                		indexServer.setOdkSyncThreads(indexServiceInfo.odkSyncThreads);
                		indexServer.setOdkAsyncThreads(indexServiceInfo.odkAsyncThreads);
                		indexServer.setInternal(indexInfo.getInternal() == 1 ? true : false);

										// Maps the reported access type 0, 1, 2 to 3, 2, 1. Any
										// other value leaves the index server's access type as it
										// was.
										switch(indexServiceInfo.accessType) {
												case 0 : indexServer.setAccessType((short) 3); break;
												case 1 : indexServer.setAccessType((short) 2); break;
												case 2 : indexServer.setAccessType((short) 1); break;
										}
                		indexServer.setConfiguredState(configuredState);
                		indexServer.setHostList(0, admin);
							}
							m_associationMap.associate(indexServer, admin);

	        		nameTypeMap.put(indexServer.getAlias(), indexServer);
							m_nodesNew.addElement(indexServer);
          	}
          	catch (AdminException ae) {
          	}
        	}

        	nameTypeMap = (Hashtable) systemMap.get("parametric");
        	paraMap = nameTypeMap;

        	paraDetailsArray = xml.getAllParaInfo(admin.getAlias());
        	for (int i1 = 0; i1 < paraDetailsArray.getCount(); i1++) {
          	paraInfo = paraDetailsArray.at(i1);

            K2Parametric para = nfi.getLogicalParametric(paraInfo.alias);
			            synchronized (para) {
                		para.setDescription(paraInfo.description);
										if(HARDCODED_REPORT_INDEX_ALIAS.equals(para.getAlias()))
											para.setInternal(true);
										else
                			para.setInternal(paraInfo.internalFlag == 1 ? true : false);
							}

            K2PhysicalParametric pPara = nfi.getPhysicalParametric(admin.getAlias(), paraInfo.alias);
	              				  synchronized (pPara) {
                		pPara.setDescription(paraInfo.description);
                		pPara.setPath(paraInfo.path);
              				}

					// A parametric index tied to a collection is linked to the physical collection
					// of that alias on the same host.
					if(paraInfo.collAlias != null)
					{
						K2PhysicalCollection pColl = nfi.getPhysicalCollection(admin.getAlias(), paraInfo.collAlias);

						m_associationMap.associate(pPara, pColl);
					}

						m_associationMap.associate(pPara, admin);
						m_associationMap.associate(para, pPara);

          	m_associationMap.associate(para, admin);

          	paraMap.put(para.getAlias(), para);
						m_nodesNew.addElement(para);
        	}					
					
					// An AdminException anywhere in topic-set loading skips the remaining topic
					// sets of this host, while its recommendations and jobs below still load.
					try
					{	
        		topicSetArray = xml.getTopicSetInfo(admin.getAlias(),null);

        		nameTypeMap = (Hashtable) systemMap.get("topicset");
	        	TopicSetDetails topicSetDetails = null;
  	      	for (int i2 = 0; i2 < topicSetArray.getCount(); i2++) {
						topicSetDetails = topicSetArray.at(i2);

	            K2TopicSet logicalTS = nfi.getLogicalTopicSet(topicSetDetails.alias);
	              synchronized (logicalTS) {
               	 logicalTS.setDescription(topicSetDetails.description);
               	 logicalTS.setInternal(topicSetDetails.internalFlag == 1 ? true : false);
	             }

             		K2PhysicalTopicSet pTS = nfi.getPhysicalTopicSet(admin.getAlias(), topicSetDetails.alias);
			            synchronized (pTS) {
               		 pTS.setDescription(topicSetDetails.description);
               		 pTS.setPath(topicSetDetails.path);
             	 }

						m_associationMap.associate(pTS, admin);
             m_associationMap.associate(logicalTS, pTS);
             m_associationMap.associate(logicalTS, admin);

             // Each profile and server pair is recorded twice: as a ProfileIdentification on the
             // physical topic set, and as a Profile on the server. If the server already holds an
             // equal Profile, that instance gets this topic set alias and is associated again
             // instead of the new one.
             for (k = 0; k < topicSetDetails.profileServerArray.getCount(); k++) {
               ProfileServerInfo profileServerInfo = topicSetDetails.profileServerArray.at(k);
               m_associationMap.associate(pTS, new ProfileIdentification(profileServerInfo.profileAlias, profileServerInfo.serverAlias));

                K2Server serv = nfi.getServer(profileServerInfo.serverAlias);
										// Holds every object associated with the server, not only
										// collections; contains and indexOf find an equal Profile
										// among them.
										Vector collections = m_associationMap.get(serv);
										Profile profile = new Profile(profileServerInfo.serverAlias, profileServerInfo.profileAlias,
												topicSetDetails.alias);

										if(collections.contains(profile)) {
												profile = (Profile) collections.elementAt(collections.indexOf(profile));
												profile.setTopicSetAlias(topicSetDetails.alias);
										}

              m_associationMap.associate(serv, profile);
            }

             String[] collArray = topicSetDetails.collectionAliasArray;
             // Each collection alias the topic set covers is linked through the physical
             // collection of that alias on this host.
             for (k = 0; k < collArray.length; k++) {
              K2PhysicalCollection pColl = nfi.getPhysicalCollection(admin.getAlias(), collArray[k]);

              m_associationMap.associate(pTS, pColl);
            }

              nameTypeMap.put(logicalTS.getAlias(), logicalTS);
							m_nodesNew.addElement(logicalTS);
          }
        	}

					catch(AdminException ae){}
          recommendMap = (Hashtable) systemMap.get("recommendation");

          reIndexDetailsArray = xml.getAllREIndexInfo(admin.getAlias());
          REIndexSourceDetailsArray sourceArray = null;
          for (int i3 = 0; i3 < reIndexDetailsArray.getCount(); i3++) {
            recommendInfo = reIndexDetailsArray.at(i3);

            K2Recommendation recommend = nfi.getLogicalRecommendation(recommendInfo.reIndexAlias);
              synchronized (recommend) {
                recommend.setDescription(recommendInfo.description);
              }

            K2PhysicalRecommendation pRecommend = nfi.getPhysicalRecommendation(admin.getAlias(), recommendInfo.reIndexAlias);
              synchronized (pRecommend) {
								pRecommend.setDescription(recommendInfo.description);
                pRecommend.setPath(recommendInfo.path);
                pRecommend.setType(recommendInfo.type);
              }

            sourceArray = recommendInfo.getSourceArray();
            for (k = 0; k < sourceArray.getCount(); k++) {
              REIndexSourceDetails sourceInfo = sourceArray.at(k);
              // Only sources of type 0 are linked, as physical collections on this host. Other
              // source types are not recorded.
              if (sourceInfo.type == 0) {
                K2PhysicalCollection pColl = nfi.getPhysicalCollection(admin.getAlias(), sourceInfo.sourceAlias);
                m_associationMap.associate(pRecommend, pColl);
              }
            }

            m_associationMap.associate(pRecommend, admin);
            m_associationMap.associate(recommend, pRecommend);
            m_associationMap.associate(recommend, admin);

            recommendMap.put(recommend.getAlias(), recommend);
						m_nodesNew.addElement(recommend);
          }

      		jobViewInfoArray = hostInfo.getUDJArray();

      		jobCount = hostInfo.getUDJCount();
      		nameTypeMap = (Hashtable) systemMap.get("userdefinedjob");
      		for (int r0 = 0; r0 < jobCount; r0++) {
        		jobInfo = jobViewInfoArray.at(r0);

            K2UserDefinedJob job = nfi.getLogicalUserDefinedJob(jobInfo.getAlias());
            synchronized (job) {
              job.setDescription(jobInfo.getDescription());
	            // Internal is decided purely by alias; every other user-defined job is set to not
	            // internal.
	            if(HARDCODED_REPORT_REFRESH_JOB.equals(job.getAlias())  ||
												 HARDCODED_REPORT_RETRIEVE_JOB.equals(job.getAlias()) ||
							           HARDCODED_REFRESH_RECOMMENDATION_JOB.equals(job.getAlias()) )
									job.setInternal(true);
								else
									job.setInternal(false);
            }
            K2PhysicalUserDefinedJob pJob = nfi.getPhysicalUserDefinedJob(admin.getAlias(), jobInfo.getAlias());
		            synchronized (pJob) {
              	pJob.setDescription(jobInfo.getDescription());
								// 6 is the same default frequency
								// buildHostUserDefinedJobInformation starts from; that method
								// overwrites it for every job it reads.
								pJob.setFrequency(6);

								// Statistics are created only when absent, so an object the
								// factory returns again keeps the statistics it already had.
								if(pJob.getJobStatistics() == null)
									pJob.setJobStatistics(new UserDefinedJobStatistics(jobInfo.getAlias()));
            	}

						m_associationMap.associate(job, admin);
            m_associationMap.associate(job, pJob);
						// This link lets saveServiceRelationships place the physical job in the
						// host's user-defined job map.
						m_associationMap.associate(admin,pJob);

            nameTypeMap.put(job.getAlias(), job);
						m_nodesNew.addElement(job);
        	}

      		// Runs after all of this host's user-defined jobs exist, so schedule and chaining
      		// details can be applied to them.
      		buildHostUserDefinedJobInformation(admin,nfi);

          jobViewInfoArray = hostInfo.getJobArray();

          jobCount = hostInfo.getJobCount();
          nameTypeMap = (Hashtable) systemMap.get("collectionjob");
          for (int r2 = 0; r2 < jobCount; r2++) {
            jobInfo = jobViewInfoArray.at(r2);

            K2CollectionJob cjob = nfi.getLogicalCollectionJob(jobInfo.getAlias());
            synchronized (cjob) {
              cjob.setDescription(jobInfo.getDescription());
            }

						K2PhysicalCollectionJob pCJob = nfi.getPhysicalCollectionJob(admin.getAlias(), jobInfo.getAlias());
		            synchronized (pCJob) {
              	pCJob.setDescription(jobInfo.getDescription());
								// Same default as for user-defined jobs;
								// buildHostCollectionJobInformation overwrites it for each job it
								// reads.
								pCJob.setFrequency(6);

								if(pCJob.getJobStatistics() == null)
									pCJob.setJobStatistics(new CollectionJobStatistics(jobInfo.getAlias()));
            	}

            m_associationMap.associate(cjob, pCJob);
            m_associationMap.associate(cjob, admin);
						// This link lets saveServiceRelationships place the physical job in the
						// host's collection job map.
						m_associationMap.associate(admin,pCJob);

            nameTypeMap.put(cjob.getAlias(), cjob);
						m_nodesNew.addElement(cjob);
					}

         // Adds schedule and chaining details for this host's collection jobs.
         buildHostCollectionJobInformation(admin,nfi);
      }

      // Runs before publishing, so broker, server and job-index links go into the same association
      // map and *New tables as everything above.
      buildSystemGraph(systemMap);

      // Every published field changes inside one block on this, the monitor the public getters
      // use. A reader therefore never sees the new system map together with the old host maps.
      synchronized(this) {
      // Store the system map
      m_systemMap = systemMap;
      m_nodes = m_nodesNew;

      // Build host map and host physical maps
      m_hostMap = new Hashtable();
      // Created empty here and filled by saveServiceRelationships in the same block.
      m_hostPhysicalCollectionMap = new Hashtable();
      m_hostPhysicalParametricMap = new Hashtable();
      m_hostPhysicalTopicSetMap = new Hashtable();
      m_hostPhysicalRecommendationMap = new Hashtable();
      m_hostPhysicalUserDefinedJobMap = new Hashtable();
			m_hostPhysicalCollectionJobMap = new Hashtable();

      // From here on the get* helpers reuse objects from this update's tables.
      m_ticketServiceRelationships = m_ticketServiceRelationshipsNew ;
      m_brokerServiceRelationships = m_brokerServiceRelationshipsNew;
      m_serverCollectionRelationships = m_serverCollectionRelationshipsNew;
      m_serverParametricRelationships = m_serverParametricRelationshipsNew;
      m_serverRecommendationRelationships =  m_serverRecommendationRelationshipsNew;
      m_indexJobRelationships = m_indexJobRelationshipsNew;
      m_jobReferences = m_jobReferencesNew;

      // saveServiceRelationships must run first because it fills the per-host job maps.
      // saveJobRelationships reads those maps through getPhysicalJob when it resolves job
      // chaining.
      saveServiceRelationships();
      saveIndexRelationships();
      saveJobRelationships();
      
      // Recorded only after publishing completes, so an exception earlier in the block leaves the
      // previous timestamp in place.
      m_lastUpdate = getLastAdminUpdate();

			// Wakes any threads waiting on this object's monitor now that the new graph is
			// published.
			notifyAll();
			}
			// Hands the factory the back-reference again after the swap, outside the lock.
			nfi.setSystemGraph(this);
		}
    catch (Exception e) {
			// The stack trace is printed before the exception is rethrown with only its message.
			e.printStackTrace();
      throw new ConfigurationException(e.getMessage());
    }
  }

	/**
	 * Fills schedule, command and run-chaining details for every job on one host from the getUDJ()
	 * interface. Any exception ends the method silently, so jobs after the failing one keep the
	 * values set in captureSystemNodes.
	 */
	private void buildHostUserDefinedJobInformation(K2Admin admin, NodeFactoryInterface nfi)
	{
    try
    {
      // A null job name and the admin alias select all jobs of this host.
      UserDefinedJobInfoArray jobInfoArray = m_connection.getUDJ().getUserDefinedJobInfo(null, admin.getAlias());

      UserDefinedJobInfo jobInfo = null;
      UserDefinedJob job = null;

      for (int j=0; j<jobInfoArray.getCount(); j++) {
        jobInfo = jobInfoArray.at(j);

        job = jobInfo.getUserDefinedJobInfo();

        // Entries without job data are skipped.
        if (job != null) {

					K2UserDefinedJob logicalJob = nfi.getLogicalUserDefinedJob(job.jobName);
					K2PhysicalUserDefinedJob physicalJob = nfi.getPhysicalUserDefinedJob(admin.getAlias(), job.jobName);


					Date startDate = null;
					int frequency = 6;
					int interval = 0;
					String weekday = null;
					String weekOfMonth = null;

          if (job.sched != null)
          {

            // Only schedule mode 0 yields a start date, frequency, interval and weekday. Any other
            // mode keeps frequency 6, interval 0 and null start date, weekday and week of month.
            if (job.sched.schedmode == 0)
						{
							Calendar startDateCal = Calendar.getInstance();
							// Calendar months count from zero, so a reported month of 3 becomes 2,
							// which is Calendar.MARCH. Seconds and milliseconds are not set and
							// keep the values of the moment getInstance was called.
							startDateCal.set(job.sched.year,job.sched.month - 1,job.sched.day,job.sched.hour,job.sched.minute);
							startDate = startDateCal.getTime();
							//frequency
							frequency = VA_VAdminHelper.getApiJobScheduleFrequency(job.sched.frequency);
							interval = job.sched.interval;
							if(job.sched.weekday != null)
							{
								weekday = VA_VAdminHelper.getApiJobScheduleWeekday(job.sched.weekday.weekday);
								weekOfMonth = VA_VAdminHelper.getApiJobScheduleWeekOfMonth(job.sched.weekday.whichweek);
							}
						}
						// Run chaining is read whenever a schedule exists, in any mode.
						gatherUserDefinedJobRunChaining(physicalJob,jobInfo,job);
          }

					// These setters run on every call, so the physical job always ends up with the
					// defaults or the parsed schedule.
					physicalJob.setDescription(job.description);
					physicalJob.setJobTag(job.jobType);
					physicalJob.setCommand(job.command);
					physicalJob.setCommandArgument(job.commandArgument);
					physicalJob.setFrequency(frequency);
					physicalJob.setInterval(interval);
					physicalJob.setWeekday(weekday);
					physicalJob.setWeekOfMonth(weekOfMonth);
					physicalJob.setStartDate(startDate);

          // Re-associates the logical and physical job with the objects from the factory for this
          // name.
          m_associationMap.associate(logicalJob, physicalJob);
        }
      }

    } catch (Exception e) {}
  }

	/**
	 * Does the same for this host's collection jobs, using the indexing interface. Any exception
	 * ends the method silently.
	 */
	private void buildHostCollectionJobInformation(K2Admin admin, NodeFactoryInterface nfi)
  {
    try
    {
			Indexing indexing = m_connection.getIndexing();

			JobDetailsResult details = indexing.getIndexJobDetails(null, admin.getAlias());
			JobInfoResult info = indexing.getIndexJobInfo(null, admin.getAlias());

      JobDetailsArray detailsArray = null;
      JobInfoArray infoArray = null;
      JobDetails jobDetails = null;

			// Either result missing means nothing is applied to this host's collection jobs.
			if(details == null || info == null)
				return;

      detailsArray = details.getJobInfo();
      infoArray = info.getJobInfo();

      // Details and info are walked in step, stopping at the shorter count. Info entries only
      // bound the loop and are not read.
      for (int j=0; j<detailsArray.getCount() && j < infoArray.getCount(); j++)
			{
        jobDetails = detailsArray.at(j);

        // Null detail entries are skipped without affecting the others.
        if(jobDetails == null)
					continue;

				K2CollectionJob logicalJob = nfi.getLogicalCollectionJob(jobDetails.jobName);
				K2PhysicalCollectionJob physicalJob = nfi.getPhysicalCollectionJob(admin.getAlias(), jobDetails.jobName);

				logicalJob.setDescription(jobDetails.description);

				//physical

					Date startDate = null;
					int frequency = 6;
					int interval = 0;
					String weekday = null;
					String weekOfMonth = null;

          // Without a schedule the job keeps the defaults below and no chaining is read.
          if (jobDetails.jobsched != null)
          {
            if (jobDetails.jobsched.schedmode == 0)
						{
							Calendar startDateCal = Calendar.getInstance();
							// Same zero-based month shift as for user-defined jobs.
							startDateCal.set(jobDetails.jobsched.year,jobDetails.jobsched.month - 1,jobDetails.jobsched.day,jobDetails.jobsched.hour,jobDetails.jobsched.minute);
							startDate = startDateCal.getTime();
							//frequency
							frequency = VA_VAdminHelper.getApiJobScheduleFrequency(jobDetails.jobsched.frequency);
							interval = jobDetails.jobsched.interval;
							if(jobDetails.jobsched.weekday != null)
							{
								weekday = VA_VAdminHelper.getApiJobScheduleWeekday(jobDetails.jobsched.weekday.weekday);
								weekOfMonth = VA_VAdminHelper.getApiJobScheduleWeekOfMonth(jobDetails.jobsched.weekday.whichweek);
							}
						}

						gatherCollectionJobRunChaining(physicalJob,jobDetails);
          }

					// These apply the defaults or the parsed schedule in every case.
					physicalJob.setDescription(jobDetails.description);
					physicalJob.setFrequency(frequency);
					physicalJob.setInterval(interval);
					physicalJob.setWeekday(weekday);
					physicalJob.setWeekOfMonth(weekOfMonth);
					physicalJob.setStartDate(startDate);

          m_associationMap.associate(logicalJob, physicalJob);

      }
    } catch (Exception e) {}
  }

  /**
   * Reuses the TicketService from the previous update for the same ticket and service alias, or
   * creates one from the ticket entity. Either way it is recorded in the new table, so only links
   * seen in this update carry forward. For example, if ticket t1 served admin A last time, the
   * same object comes back; if A no longer attaches to t1, the entry is dropped at the swap.
   */
  private TicketService getTicketService(K2TicketServer entity, String serviceAlias) {
    TicketService service = null;
    Hashtable hashtable = null;

    // Previous table shape: ticket alias to (service alias to TicketService).
    if (m_ticketServiceRelationships.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_ticketServiceRelationships.get(entity.getAlias());
      if (hashtable.containsKey(serviceAlias)) {
        service = (TicketService) hashtable.get(serviceAlias);
      }
    }

    if (service == null) {
      service = entity.createNewTicketServiceObject();
      service.setServiceAlias(serviceAlias);
      service.setTicketAlias(entity.getAlias());
    }

    // The inner table for this ticket is created on its first service in this update and extended
    // afterwards.
    if (m_ticketServiceRelationshipsNew.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_ticketServiceRelationshipsNew.get(entity.getAlias());
      hashtable.put(serviceAlias, service);
    }
    else {
      hashtable = new Hashtable();
      hashtable.put(serviceAlias, service);
      m_ticketServiceRelationshipsNew.put(entity.getAlias(), hashtable);
    }

    return service;
  }

  /**
   * Same reuse scheme as getTicketService, keyed by broker alias and then by the attached service
   * alias.
   */
  private BrokeredService getBrokeredService(K2Broker entity, String serviceAlias) {
    BrokeredService service = null;
    Hashtable hashtable = null;

    if (m_brokerServiceRelationships.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_brokerServiceRelationships.get(entity.getAlias());
      if (hashtable.containsKey(serviceAlias)) {
        service = (BrokeredService) hashtable.get(serviceAlias);
      }
    }

    if (service == null) {
      service = entity.createNewBrokeredServiceObject();
      service.setServiceAlias(serviceAlias);
      service.setBrokerAlias(entity.getAlias());
    }

    if (m_brokerServiceRelationshipsNew.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_brokerServiceRelationshipsNew.get(entity.getAlias());
      hashtable.put(serviceAlias, service);
    }
    else {
      hashtable = new Hashtable();
      hashtable.put(serviceAlias, service);
      m_brokerServiceRelationshipsNew.put(entity.getAlias(), hashtable);
    }

    return service;
  }

  /**
   * Same reuse scheme, over the server collection tables; the new object gets the index alias and
   * the server alias.
   */
  private ServerIndex getServerCollection(K2Server entity, String indexAlias) {
    ServerIndex index = null;
    Hashtable hashtable = null;

    if (m_serverCollectionRelationships.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_serverCollectionRelationships.get(entity.getAlias());
      if (hashtable.containsKey(indexAlias)) {
        index = (ServerIndex) hashtable.get(indexAlias);
      }
    }

    if (index == null) {
      index = entity.createNewServerIndexObject();
      index.setAlias(indexAlias);
      index.setServerAlias(entity.getAlias());
    }

    if (m_serverCollectionRelationshipsNew.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_serverCollectionRelationshipsNew.get(entity.getAlias());
      hashtable.put(indexAlias, index);
    }
    else {
      hashtable = new Hashtable();
      hashtable.put(indexAlias, index);
      m_serverCollectionRelationshipsNew.put(entity.getAlias(), hashtable);
    }

    return index;
  }

  /**
   * Same reuse scheme, over the server parametric tables.
   */
  private ServerIndex getServerParametric(K2Server entity, String indexAlias) {
    ServerIndex index = null;
    Hashtable hashtable = null;

    if (m_serverParametricRelationships.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_serverParametricRelationships.get(entity.getAlias());
      if (hashtable.containsKey(indexAlias)) {
        index = (ServerIndex) hashtable.get(indexAlias);
      }
    }

    if (index == null) {
      index = entity.createNewServerIndexObject();
      index.setAlias(indexAlias);
      index.setServerAlias(entity.getAlias());
    }

    if (m_serverParametricRelationshipsNew.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_serverParametricRelationshipsNew.get(entity.getAlias());
      hashtable.put(indexAlias, index);
    }
    else {
      hashtable = new Hashtable();
      hashtable.put(indexAlias, index);
      m_serverParametricRelationshipsNew.put(entity.getAlias(), hashtable);
    }

    return index;
  }

  /**
   * Same reuse scheme, over the server recommendation tables.
   */
  private ServerIndex getServerRecommendation(K2Server entity, String indexAlias) {
    ServerIndex index = null;
    Hashtable hashtable = null;

    if (m_serverRecommendationRelationships.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_serverRecommendationRelationships.get(entity.getAlias());
      if (hashtable.containsKey(indexAlias)) {
        index = (ServerIndex) hashtable.get(indexAlias);
      }
    }

    if (index == null) {
      index = entity.createNewServerIndexObject();
      index.setAlias(indexAlias);
      index.setServerAlias(entity.getAlias());
    }

    if (m_serverRecommendationRelationshipsNew.containsKey(entity.getAlias())) {
      hashtable = (Hashtable) m_serverRecommendationRelationshipsNew.get(entity.getAlias());
      hashtable.put(indexAlias, index);
    }
    else {
      hashtable = new Hashtable();
      hashtable.put(indexAlias, index);
      m_serverRecommendationRelationshipsNew.put(entity.getAlias(), hashtable);
    }

    return index;
  }

	/**
	 * Builds a candidate JobIndex from all the arguments and uses it as its own key. If the
	 * previous table holds an equal key, that older object is returned, otherwise the candidate
	 * is. An equal key already in the new table is left as it is.
	 */
	private JobIndex getJobIndex(String jobHostAlias, K2JobEntity entity, String hostAlias, K2IndexEntity indexEntity, boolean primaryIndex)
			throws ConfigurationException
	{
    JobIndex index = null;
    // A null indexEntity throws NullPointerException here, before anything is recorded.
    JobIndex jobIndex = indexEntity.createNewJobIndexObject();

		jobIndex.setJobAlias(entity.getAlias());
		jobIndex.setJobHostAlias(jobHostAlias);
	  jobIndex.setJobType(entity.getEntityType());
		jobIndex.setIndexAlias(indexEntity.getAlias());
		jobIndex.setHostAlias(hostAlias);

		// The entity type is copied into the index type only for 5, 7, 11 and 12. Other types
		// leave whatever createNewJobIndexObject set.
		switch (indexEntity.getEntityType())
		{
			case 5:
				jobIndex.setIndexType(5);
				break;
			case 7:
				jobIndex.setIndexType(7);
				break;
			case 11:
				jobIndex.setIndexType(11);
				break;
			case 12:
				jobIndex.setIndexType(12);
				break;
		}

    jobIndex.setPrimaryIndex(primaryIndex);

    if (m_indexJobRelationships.containsKey(jobIndex)) {
      index = (JobIndex) m_indexJobRelationships.get(jobIndex);
    }

    if (index == null) {
      index = jobIndex;
    }

    if (!m_indexJobRelationshipsNew.containsKey(jobIndex)) {
      m_indexJobRelationshipsNew.put(jobIndex, index);
    }

		return index;
	}

	/**
	 * Same reuse scheme as getJobIndex, for job references keyed by host and job alias. Chaining
	 * entries that point to the same job can share one Job object.
	 */
	private Job getJobReference(String hostAlias, String alias)
	{
		Job ref = null;
    Job refNew = new Job(hostAlias, alias);

		if (m_jobReferences.containsKey(refNew)) {
			ref = (Job) m_jobReferences.get(refNew);
		}

		if (ref == null) {
			ref = refNew;
		}

		if (!m_jobReferencesNew.containsKey(refNew)) {
			m_jobReferencesNew.put(refNew, ref);
		}

		return ref;
	}

  /**
   * Fetches the tickets attached to this admin with type argument 1; brokers use 4 and servers 5.
   * External tickets become new ExternalTicket objects. Any exception, including a ticket alias
   * missing from ticketMap, silently skips the rest of this admin's tickets.
   */
  private void buildAdminTicketConnectivity(Hashtable ticketMap, K2Admin admin)
	{
    TicketService ticket = null;
		XML xml = m_connection.getXML();

		TicketDetailsArray ticketArray;
    TicketDetails ticketInfo;
    ExternalTicket eticket;

    try
		{
			ticketArray = xml.getAttachTicketInfo(admin.getAlias(), (short) 1, null);
			for (int t = 0; t < ticketArray.getCount(); t++)
			{
				ticketInfo = ticketArray.at(t);
				if(ticketInfo.extTicket == 1)
				{
					eticket = new ExternalTicket();
					eticket.setAlias(ticketInfo.alias);
					eticket.setDescription(ticketInfo.description);
					eticket.setServerSpec(ticketInfo.serverSpec);
					eticket.setVersion(ticketInfo.getVersionString());

					m_associationMap.associate(admin, eticket);
				}
				else
				{
					// An alias missing from ticketMap gives null, and getTicketService then throws
					// inside this try.
					K2TicketServer ticketEntity = (K2TicketServer) ticketMap.get(ticketInfo.alias);
					ticket = getTicketService(ticketEntity, admin.getAlias());
					// Service type 1 marks the link as belonging to an admin; brokers use 2 and
					// servers 3.
					ticket.setServiceType(1);
					ticket.setThreads(new Integer(ticketInfo.threads));
					ticket.setConnectionTimeOut(new Long(ticketInfo.connTimeOut));
					// In this branch extTicket is not 1, so the flag is set to false.
					ticketEntity.setExternalTicket(ticketInfo.extTicket == 1 ? true : false);
					// The same TicketService is linked to both the admin and the ticket server, so
					// each side finds it among its own associations.
					m_associationMap.associate(admin, ticket);
					m_associationMap.associate(ticketEntity, ticket);
				}
			}

		}
    catch (Exception e) {
    }
	}

  /**
   * Same flow as buildAdminTicketConnectivity for one broker, with type argument 4 and service
   * type 2.
   */
  private void buildBrokerTicketConnectivity(Hashtable ticketMap, K2Broker broker)
	{
    TicketService ticket = null;
		XML xml = m_connection.getXML();

		TicketDetailsArray ticketArray;
    TicketDetails ticketInfo;
    ExternalTicket eticket;

    try
		{
			ticketArray = xml.getAttachTicketInfo(broker.getAlias(), (short) 4, null);
			for (int t = 0; t < ticketArray.getCount(); t++)
			{
				ticketInfo = ticketArray.at(t);
				if(ticketInfo.extTicket == 1)
				{
					eticket = new ExternalTicket();
					eticket.setAlias(ticketInfo.alias);
					eticket.setDescription(ticketInfo.description);
					eticket.setServerSpec(ticketInfo.serverSpec);
					eticket.setVersion(ticketInfo.getVersionString());

					m_associationMap.associate(broker, eticket);
				}
				else
				{
					K2TicketServer ticketEntity = (K2TicketServer) ticketMap.get(ticketInfo.alias);
					ticket = getTicketService(ticketEntity, broker.getAlias());
					ticket.setServiceType(2);
					ticket.setThreads(new Integer(ticketInfo.threads));
					ticket.setConnectionTimeOut(new Long(ticketInfo.connTimeOut));
					ticketEntity.setExternalTicket(ticketInfo.extTicket == 1 ? true : false);
					m_associationMap.associate(broker, ticket);
					m_associationMap.associate(ticketEntity, ticket);
				}
			}
		}
    catch (Exception e) {
    }
	}

  /**
   * Same flow for one server, with type argument 5 and service type 3.
   */
  private void buildServerTicketConnectivity(Hashtable ticketMap, K2Server server)
	{
    TicketService ticket = null;
			XML xml = m_connection.getXML();

		TicketDetailsArray ticketArray;
    TicketDetails ticketInfo;
    ExternalTicket eticket;

    try
		{
			ticketArray = xml.getAttachTicketInfo(server.getAlias(), (short) 5, null);
				for (int t = 0; t < ticketArray.getCount(); t++)
				{
					ticketInfo = ticketArray.at(t);
					if(ticketInfo.extTicket == 1)
					{
						eticket = new ExternalTicket();
						eticket.setAlias(ticketInfo.alias);
						eticket.setDescription(ticketInfo.description);
						eticket.setServerSpec(ticketInfo.serverSpec);
						eticket.setVersion(ticketInfo.getVersionString());

						m_associationMap.associate(server, eticket);
					}
					else
					{
						K2TicketServer ticketEntity = (K2TicketServer) ticketMap.get(ticketInfo.alias);
						ticket = getTicketService(ticketEntity, server.getAlias());
						ticket.setServiceType(3);
						ticket.setThreads(new Integer(ticketInfo.threads));
						ticket.setConnectionTimeOut(new Long(ticketInfo.connTimeOut));
						ticketEntity.setExternalTicket(ticketInfo.extTicket == 1 ? true : false);
						m_associationMap.associate(server, ticket);
						m_associationMap.associate(ticketEntity, ticket);
					}
				}
		}
    catch (Exception e) {
    }
	}

	/**
	 * For each collection job, asks for its details on all hosts with a null host argument. Each
	 * index listed is linked to the job through a JobIndex, and the first index of each detail
	 * entry is primary: indexes A then B make A primary and B not. A failure skips the rest of
	 * that job only.
	 */
	private void buildCollectionJobRelationships(Hashtable systemMap)
	{
		K2Collection collFromMap = null;

    Hashtable cjMap = (Hashtable) systemMap.get("collectionjob");
    Hashtable cMap = (Hashtable) systemMap.get("collection");

		K2CollectionJob collJob = null;
		JobDetailsResult jobDetailsResult = null;
		JobDetailsArray detailsBarray = null;
		JobDetails details = null;
		IndexArray indexBarray = null;
		Index indexB = null;

			for (Enumeration e = cjMap.elements(); e.hasMoreElements();) {
      collJob = (K2CollectionJob) e.nextElement();
			try {

				// A null result skips this job; the try sits inside the loop, so later jobs still
				// run.
				jobDetailsResult = m_connection.getIndexing().getIndexJobDetails(collJob.getAlias(),null);
				if(jobDetailsResult == null)
					continue;
				detailsBarray = jobDetailsResult.getJobInfo();

				for(int h = 0; h < detailsBarray.getCount(); h++) {
					details = detailsBarray.at(h);
					indexBarray = details.getIndexArray();
					for(int g = 0; g < indexBarray.getCount(); g++) {
						indexB = indexBarray.at(g);
            // An alias that is not a known collection leaves collFromMap null, and getJobIndex
            // then throws, ending this job's remaining entries.
            collFromMap = (K2Collection) cMap.get(indexB.indexAlias);
						String jobHost = details.getHostAlias();
						String indexHost = indexB.hostAlias;
          	JobIndex ji  = getJobIndex(jobHost, collJob, indexHost, collFromMap, g == 0);

						K2PhysicalCollection pCol = m_factory.getPhysicalCollection(indexHost, collFromMap.getAlias());
						K2PhysicalCollectionJob pcj = m_factory.getPhysicalCollectionJob(jobHost, collJob.getAlias());

          m_associationMap.associate(collFromMap, ji);
          m_associationMap.associate(collJob, ji);
					// Links the physical collection on the index host to the physical job on the
					// job host, which can be a different host.
					m_associationMap.associate(pCol, pcj);
          }
        }
      }
			catch(Exception e2)
			{
			}
    }
	}

	/**
	 * Links each user-defined job to its single index. Index types 1, 3, 4 and 5 select
	 * collection, parametric, topic set and recommendation. Jobs with any other type are
	 * skipped.
	 */
	private void buildUserDefinedJobRelationships(Hashtable systemMap)
	{
		K2IndexEntity index = null;

		// physical index of the current job; kept across jobs like the index map
		Object e1 = null;


    Hashtable udjMap = (Hashtable) systemMap.get("userdefinedjob");
    Hashtable iMap = null;

		K2JobEntity userJob = null;
		UserDefinedJobInfoArray userJobInfoArray = null;
      	UserDefinedJobInfo userJobInfo = null;
      	UserDefinedJob userJobFromInfo = null;

			// Each job gets its own try, so one failing job does not stop the others.
			for (Enumeration e = udjMap.elements(); e.hasMoreElements();) {
      userJob = (K2JobEntity)e.nextElement();
			try {
				// A null host argument asks for this job on every host; each entry carries its own
				// host alias.
				userJobInfoArray = m_connection.getUDJ().getUserDefinedJobInfo(userJob.getAlias(),null);
				if(userJobInfoArray == null)
					continue;
				for(int h = 0; h < userJobInfoArray.getCount(); h++) {
					userJobInfo = userJobInfoArray.at(h);
					userJobFromInfo = userJobInfo.getUserDefinedJobInfo();
					if (userJobFromInfo != null)
					{
						String jobHostAlias = userJobFromInfo.hostAlias;

						// Jobs without an index, or with an index that has no alias, are skipped.
						if(userJobFromInfo.index == null || userJobFromInfo.index.indexAlias == null)
							continue;
						String indexAlias = userJobFromInfo.index.indexAlias;
						String indexHostAlias = userJobFromInfo.index.hostAlias;

						boolean primaryIndex = false;

						switch(userJobFromInfo.index.indexType)
						{
							case 1:
								iMap = (Hashtable) systemMap.get("collection");
								e1 = m_factory.getPhysicalCollection(indexHostAlias, indexAlias);
								break;
							case 3:
								iMap = (Hashtable) systemMap.get("parametric");
								e1 = m_factory.getPhysicalParametric(indexHostAlias, indexAlias);
								break;
							case 4:
								iMap = (Hashtable) systemMap.get("topicset");
								e1 = m_factory.getPhysicalTopicSet(indexHostAlias, indexAlias) ;
								break;
							case 5:
								iMap = (Hashtable) systemMap.get("recommendation");
								e1 = m_factory.getPhysicalRecommendation(indexHostAlias, indexAlias);
								break;
							default:
								continue;
							}

							// User-defined jobs never mark their index as primary.
							primaryIndex = false;

								// An alias missing from the chosen type map gives null, and
								// getJobIndex then throws, ending this job's remaining entries.
								index = (K2IndexEntity) iMap.get(indexAlias);

								JobIndex ji = getJobIndex(jobHostAlias, userJob, indexHostAlias, index, primaryIndex);
                                K2PhysicalUserDefinedJob pUDJ = m_factory.getPhysicalUserDefinedJob(jobHostAlias, userJob.getAlias());

                m_associationMap.associate(index, ji);
                m_associationMap.associate(userJob, ji);
								// Links the physical index to the physical job on the job's host.
								m_associationMap.associate(e1, pUDJ);

					}
				}
			}
		catch(Exception e2)
		{
		}

	 }
	}

  /**
   * Recursive walk of the hierarchy from one broker. It records the broker's attached services,
   * then descends into child brokers and servers. A broker missing from brokerMap is skipped
   * together with its whole subtree, and an unreadable attachment list counts as empty.
   */
  private void buildBrokerSubTree(Hashtable systemMap, Hashtable brokerMap, Hashtable serverMap, BrokerViewInfo info) throws ConfigurationException {
    ExternalBroker eBroker = null;
    Vector brokerDetailsVector = null;
    BrokerDetails brokerDetails = null;
	
    String alias = info.getAlias();

    BrokeredService dService = null;

    XML xml = m_connection.getXML();

    K2Broker broker = (K2Broker) brokerMap.get(alias);
    if (broker != null) {
      ServerViewInfoArray serverArray;

      ServerViewInfo serverInfo;

      BrokerViewInfo bInfo;

    	try {
      	brokerDetailsVector = xml.getAttachBrokerInfo(alias, null);
    	}
    	catch (Exception e) {
      	brokerDetailsVector = new Vector();
    	}

      for (int i = 0; i < brokerDetailsVector.size(); i++) {
        brokerDetails = (BrokerDetails) brokerDetailsVector.elementAt(i);
				// Attachments flagged external become new ExternalBroker objects on this broker
				// only.
				if(brokerDetails.extService == 1)
				{
        	eBroker = new ExternalBroker();
        	eBroker.setAlias(brokerDetails.alias);
					eBroker.setDescription(brokerDetails.description);
					eBroker.setServerSpec(brokerDetails.serverSpec);
					eBroker.setVersion(brokerDetails.getVersionString());

        	m_associationMap.associate(broker, eBroker);
				}
				else
				{
        	// Internal attachments reuse a BrokeredService keyed by this broker and the attached
        	// alias. saveServiceRelationships compares getBrokerAlias with each broker's alias:
        	// the owner puts the service in its broker list and an attached broker puts it in its
        	// brokered-by list.
        	dService = getBrokeredService(broker, brokerDetails.alias);
        	dService.setCollectionThreads(new Integer(brokerDetails.collThread));
        	dService.setTreeThreads(new Integer(brokerDetails.treeThread));
        	dService.setParametricThreads(new Integer(brokerDetails.paraThread));
        	dService.setRecommendationThreads(new Integer(brokerDetails.reThread));
        	dService.setProfileThreads(new Integer(brokerDetails.prfThread));
        	dService.setConnectionTimeOut(new Long(brokerDetails.connTimeOut));
        	m_associationMap.associate(broker, dService);

        	// Attachment type 4 links another broker and type 5 a server, with service types 2 and
        	// 3. Any other type gets neither the service type nor the second link.
        	if (4 == brokerDetails.type) {
          	dService.setServiceType(2);
          	K2Broker broker2 = (K2Broker) brokerMap.get(brokerDetails.alias);
          	m_associationMap.associate(broker2, dService);
        	}
        	else if (5 == brokerDetails.type) {
          	dService.setServiceType(3);
          	K2Server server = (K2Server) serverMap.get(brokerDetails.alias);
          	m_associationMap.associate(server, dService);
        	}
				}
      }

      BrokerViewInfoArray bInfoArray = info.getBrokers();
      for (int i = 0; i < bInfoArray.getCount(); i++) {
        bInfo = bInfoArray.at(i);
        buildBrokerSubTree(systemMap, brokerMap, serverMap, bInfo);
      }

      serverArray = info.getServers();
      for (int i = 0; i < serverArray.getCount(); i++) {
        serverInfo = serverArray.at(i);
        buildServerSubTree(systemMap, serverMap, serverInfo);
    	}
    }
  }

  /**
   * Adds a ServerIndex for each collection, parametric and recommendation the server attaches,
   * linked to both the server and the logical index, plus the server's profiles. All of this sits
   * inside the collection-array null check, so a server without a collection array gets none of
   * them.
   */
  private void buildServerSubTree(Hashtable systemMap, Hashtable serverMap, ServerViewInfo info) throws ConfigurationException {
    K2Server server = (K2Server) serverMap.get(info.getAlias());
    if (server != null) {
      ServerIndex sIndex = null;

      Hashtable iMap = (Hashtable) systemMap.get("collection");
      K2Collection index;

      ServerIndexViewInfoArray indexArray =
      info.getCollArray();
      if (indexArray != null) {
        ServerIndexViewInfo indexInfo;

        for (int i = 0; i < indexArray.getCount(); i++) {
          indexInfo = indexArray.at(i);

          index = (K2Collection) iMap.get(indexInfo.getAlias());
          sIndex = getServerCollection(server, indexInfo.getAlias());
          sIndex.setIndexType("collection");
          // The server-side state is mapped into the API state by the helper.
          sIndex.setState(VA_VAdminHelper.getApiIndexState(indexInfo.getState()));
          sIndex.setThreads(new Long(indexInfo.getThreads()));
          m_associationMap.associate(server, sIndex);
          m_associationMap.associate(index, sIndex);
        }

        iMap = (Hashtable) systemMap.get("parametric");
        K2Parametric para;
        indexArray =
        info.getParaArray();

        for (int i = 0; i < indexArray.getCount(); i++) {
          indexInfo = indexArray.at(i);

          para = (K2Parametric) iMap.get(indexInfo.getAlias());
          sIndex = getServerParametric(server, indexInfo.getAlias());
          sIndex.setIndexType("parametric");
          sIndex.setState(VA_VAdminHelper.getApiIndexState(indexInfo.getState()));
          sIndex.setThreads(new Long(indexInfo.getThreads()));
          m_associationMap.associate(server, sIndex);
          m_associationMap.associate(para, sIndex);
        }

        iMap = (Hashtable) systemMap.get("recommendation");
        K2Recommendation recommend;
        indexArray =
        info.getRecommendArray();
        for (int i = 0; i < indexArray.getCount(); i++) {
          indexInfo = indexArray.at(i);

          recommend = (K2Recommendation) iMap.get(indexInfo.getAlias());
          sIndex = getServerRecommendation(server, indexInfo.getAlias());
          sIndex.setIndexType("recommendation");
          sIndex.setState(VA_VAdminHelper.getApiIndexState(indexInfo.getState()));
          sIndex.setThreads(new Long(indexInfo.getThreads()));
          m_associationMap.associate(server, sIndex);
          m_associationMap.associate(recommend, sIndex);
        }

        ProfilerViewInfoArray profilerArray =
        info.getProfilerArray();
        Profile profile = null;
        // Profiles created during topic-set loading are found here by equality. That instance then
        // gets the profile net and keeps the topic set alias it was given.
        Vector collections = m_associationMap.get(server);
        for (int i = 0; i < profilerArray.getCount(); i++) {
          ProfilerViewInfo profilerViewInfo = profilerArray.at(i);
          profile = new Profile(server.getAlias(), profilerViewInfo.getAlias(), null, profilerViewInfo.getProfileNetArray());
          if(collections.contains(profile)) {
              profile = (Profile) collections.elementAt(collections.indexOf(profile));
              profile.setProfileNet(profilerViewInfo.getProfileNetArray());
          }
          m_associationMap.associate(server, profile);
        }
      }
    }
  }

  /**
   * Fetches the hierarchy with type argument 0 and walks brokers first, including the servers
   * under them, then top-level servers, then job-index links. Any exception is printed and
   * rethrown as ConfigurationException, which aborts the capture before publishing.
   */
  private void buildSystemGraph(Hashtable systemMap) throws ConfigurationException {

    HierarchyInfo info = null;

    try {
      Hashtable serverMap = (Hashtable) systemMap.get("server");

      info = m_connection.getHierarchyInfo((short) 0, null);

      Hashtable brokerMap = (Hashtable) systemMap.get("broker");
      BrokerViewInfoArray bInfoArray = info.getBrokerArray();
      for (int i = 0; i < bInfoArray.getCount(); i++) {
        buildBrokerSubTree(systemMap, brokerMap, serverMap, bInfoArray.at(i));
      }

      ServerViewInfoArray serverArray = info.getServerArray();

      for (int i = 0; i < serverArray.getCount(); i++) {
        buildServerSubTree(systemMap, serverMap, serverArray.at(i));
      }

      // Job links come last, so server and broker links are already in the association map.
      buildCollectionJobRelationships(systemMap);
      buildUserDefinedJobRelationships(systemMap);

		}
    catch (Exception e) {
			e.printStackTrace();
      throw new ConfigurationException(e.getMessage());
    }

  }

  /**
   * Returns -1 when there is no connection or when a StreamException or AdminException occurs.
   * Those two are reported on standard error rather than thrown.
   */
  private long getLastAdminUpdate() throws IOException {

    long lastUpdate = -1;

    try {
      if (m_connection != null) {
        lastUpdate = m_connection.getXML().getLastUpdate();
      }
    }
    catch (StreamException e) {
      System.err.println("Internal problem with communications stream : "+e.getMessage()+"");
    }
    catch (AdminException e) {
      System.err.println("Internal problem with server: "+e.getMessage()+"");
    }
    return lastUpdate;
  }

	/**
	 * Triggering jobs come as parallel host and name arrays indexed together, and each becomes a
	 * JobDependency. Triggered jobs use the reported count rather than the array lengths and
	 * become DependentJob entries. Both wrap Job references that saveJobChaining later resolves to
	 * physical jobs.
	 */
	private void gatherUserDefinedJobRunChaining(K2PhysicalUserDefinedJob pUDJ, UserDefinedJobInfo jobInfo,UserDefinedJob userJobFromInfo)
	{
			Job jobRef = null;

			for (int t = 0; t < userJobFromInfo.triggeringJobHosts.length; t++) {
					jobRef = getJobReference(userJobFromInfo.triggeringJobHosts[t], userJobFromInfo.triggeringJobs[t]);
					m_associationMap.associate(pUDJ, new JobDependency(jobRef));
			}

			short totalTriggered = jobInfo.getTriggeredJobCount();
			String [] triggeredJobs = jobInfo.getTriggeredJobs();
			String [] triggeredJobHosts = jobInfo.getTriggeredJobHosts();

			for(int h = 0; h < totalTriggered; h++) {
				jobRef = getJobReference(triggeredJobHosts[h] , triggeredJobs[h]);
				m_associationMap.associate(pUDJ, new DependentJob(jobRef));
			}
	}

	/**
	 * Same chaining logic as gatherUserDefinedJobRunChaining, with both directions read from the
	 * collection job details.
	 */
	private void gatherCollectionJobRunChaining(K2PhysicalCollectionJob pCJob, JobDetails jobDetails)
	{
			Job jobRef = null;

			for (int t = 0; t < jobDetails.triggeringJobHosts.length; t++) {
					jobRef = getJobReference(jobDetails.triggeringJobHosts[t], jobDetails.triggeringJobs[t]);
					m_associationMap.associate(pCJob, new JobDependency(jobRef));
			}

			short totalTriggered = jobDetails.getTriggeredJobCount();
			String [] triggeredJobs = jobDetails.getTriggeredJobs();
			String [] triggeredJobHosts = jobDetails.getTriggeredJobHosts();

			for(int h = 0; h < totalTriggered; h++) {
				jobRef = getJobReference(triggeredJobHosts[h] , triggeredJobs[h]);
				m_associationMap.associate(pCJob, new DependentJob(jobRef));
			}
	}

  /**
   * Runs inside the publish lock. For every admin it creates that host's entity list and six
   * physical maps even when the admin has no associations, so lookups for a known host find an
   * empty map. It then rebuilds the lists of admins, ticket servers, brokers and servers from
   * their associations. An entity with no associations is not cleared.
   */
  private void saveServiceRelationships() throws Exception {

    Vector relations = null;
    Object object;

		K2PhysicalCollection pColl = null;
    Hashtable pCMap = null;
		K2PhysicalParametric pPara = null;
    Hashtable pPMap = null;
		K2PhysicalTopicSet pTopicSet = null;
    Hashtable pTSMap = null;
		K2PhysicalRecommendation pRecommend = null;
    Hashtable pRMap = null;
		K2PhysicalUserDefinedJob pUDJ = null;
    Hashtable pUDJMap = null;
		K2PhysicalCollectionJob pCJ = null;
    Hashtable pCJMap = null;
		ExternalTicket eTicket = null;

    K2Admin admin;
    K2TicketServer ticketServer;

		Vector hostList = null;

    K2Broker broker;
    ExternalBroker eBroker;
    BrokeredService dService;

    K2Server server;
    K2IndexServer indexServer;

    Hashtable hashtable = (Hashtable) m_systemMap.get("admin");

    for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      admin = (K2Admin) hashtable.get(e0.nextElement());

			relations = m_associationMap.get(admin);
			hostList = new Vector();
			// These maps are keyed by the admin's getHostAlias(), while the entity tables use
			// getAlias().
			m_hostMap.put(admin.getHostAlias(),hostList);
			pCMap = new Hashtable();
			pPMap = new Hashtable();
			pRMap = new Hashtable();
			pTSMap = new Hashtable();

			m_hostPhysicalCollectionMap.put(admin.getHostAlias(), pCMap);
			m_hostPhysicalParametricMap.put(admin.getHostAlias(), pPMap);
			m_hostPhysicalRecommendationMap.put(admin.getHostAlias(), pRMap);
			m_hostPhysicalTopicSetMap.put(admin.getHostAlias(), pTSMap);

			pUDJMap = new Hashtable();
			pCJMap = new Hashtable();

			m_hostPhysicalUserDefinedJobMap.put(admin.getHostAlias(), pUDJMap);
			m_hostPhysicalCollectionJobMap.put(admin.getHostAlias(), pCJMap);

      if (relations.size() > 0) {
        synchronized (admin) {
          admin.clearRelationships();
          for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
            object = e1.nextElement();
            // This test is a separate if, so an entity is added to the host list and still goes
            // through the type checks below.
            if (object instanceof K2Entity) {
              hostList.addElement(object);
						}
            if (object instanceof TicketService) {
              admin.setAuthenticatedByList(-1, (TicketService) object);
            }
						else if (object instanceof K2PhysicalCollection)
						{
								pColl = (K2PhysicalCollection) object;
								// Physical indexes are keyed by their own index alias, the second
								// key getPhysicalCollection and its siblings look up.
								pCMap.put(pColl.getIndexAlias(), pColl);
						}
						else if (object instanceof K2PhysicalParametric)
						{
								pPara = (K2PhysicalParametric) object;
								pPMap.put(pPara.getIndexAlias(), pPara);
						}
						else if (object instanceof K2PhysicalRecommendation)
						{
								pRecommend = (K2PhysicalRecommendation) object;
								pRMap.put(pRecommend.getIndexAlias(), pRecommend);
						}
						else if (object instanceof K2PhysicalTopicSet)
						{
								pTopicSet = (K2PhysicalTopicSet) object;
								pTSMap.put(pTopicSet.getIndexAlias(), pTopicSet);
						}
						else if (object instanceof K2PhysicalUserDefinedJob)
						{
								pUDJ = (K2PhysicalUserDefinedJob) object;
								// Physical jobs are keyed by getJobAlias(), the second key
								// getPhysicalJob looks up.
								pUDJMap.put(pUDJ.getJobAlias(), pUDJ);
						}
						else if (object instanceof K2PhysicalCollectionJob)
						{
								pCJ = (K2PhysicalCollectionJob) object;
								pCJMap.put(pCJ.getJobAlias(), pCJ);
						}
						else if (object instanceof ExternalTicket)
						{
							eTicket = (ExternalTicket) object;
											admin.setExternalTicketList(-1,eTicket);
						}
						else if (object instanceof K2Admin)
						{
							hostList.addElement(object);
						}
          }
        }
      }
    }

    hashtable = (Hashtable) m_systemMap.get("ticket");
    for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      ticketServer = (K2TicketServer) hashtable.get(e0.nextElement());
			relations = m_associationMap.get(ticketServer);
			if (relations.size() > 0) {
				synchronized (ticketServer) {
					ticketServer.clearRelationships();
					for (Enumeration e1 = relations.elements(); e1.hasMoreElements(); ) {
						object = e1.nextElement();
						// A ticket server keeps only its TicketService links; other associations
						// are ignored.
						if (object instanceof TicketService) {
							ticketServer.setAuthenticationList(-1, (TicketService) object);
						}
					}
				}
			}
	}

    hashtable = (Hashtable) m_systemMap.get("broker");
    for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      broker = (K2Broker) hashtable.get(e0.nextElement());
			relations = m_associationMap.get(broker);
			if (relations.size() > 0) {
				synchronized (broker) {
					broker.clearRelationships();
					for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
						object = e1.nextElement();
						if (object instanceof TicketService) {
							broker.setAuthenticatedByList(-1, (TicketService) object);
						}
						else if (object instanceof BrokeredService) {
							dService = (BrokeredService) object;
							// The broker that owns the service lists it as brokering; any other
							// broker linked to it lists it as brokered by.
							if (broker.getAlias().equals(dService.getBrokerAlias())) {
								broker.setBrokerList(-1, dService);
							}
							else {
								broker.setBrokeredByList(-1, dService);
							}
						}
						else if (object instanceof ExternalBroker) {
							eBroker = (ExternalBroker) object;
							broker.setExternalBrokerList(-1, eBroker);
						}
						else if (object instanceof ExternalTicket) {
							eTicket = (ExternalTicket) object;
							broker.setExternalTicketList(-1,eTicket);
						}
					}
				}
			}
  }

    hashtable = (Hashtable) m_systemMap.get("server");
    for (Enumeration e2 = hashtable.keys(); e2.hasMoreElements();) {
      server = (K2Server) hashtable.get(e2.nextElement());
			relations = m_associationMap.get(server);
			if (relations.size() > 0) {
				synchronized (server) {
					server.clearRelationships();
					for (Enumeration e3 = relations.elements(); e3.hasMoreElements();) {
						object = e3.nextElement();
						if (object instanceof TicketService) {
							server.setAuthenticatedByList(-1, (TicketService) object);
						}
						else if (object instanceof ServerIndex) {
							// ServerIndex entries come from buildServerSubTree; Profile entries
							// come from both topic-set loading and buildServerSubTree.
							server.setAttachList(-1, (ServerIndex) object);
						}
						else if (object instanceof BrokeredService) {
							server.setBrokeredByList(-1, (BrokeredService) object);
						}
						else if (object instanceof ExternalTicket) {
							eTicket = (ExternalTicket) object;
							server.setExternalTicketList(-1,eTicket);
						}
						else if (object instanceof Profile) {
							server.setProfile(-1, (Profile) object);
						}
					}
				}
			}
    }

    hashtable = (Hashtable) m_systemMap.get("indexserver");
    for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      indexServer = (K2IndexServer) hashtable.get(e0.nextElement());
			relations = m_associationMap.get(indexServer);
			if (relations.size() > 0) {
				synchronized (indexServer) {
					indexServer.clearRelationships();
					for (Enumeration e1 = relations.elements(); e1.hasMoreElements(); ) {
						object = e1.nextElement();
					}
				}
			}
    }

  }

	/**
	 * Resets the physical index's related list, then adds every PhysicalIndex among its
	 * associations. An exception adding one entry is ignored and the rest continue.
	 */
	private void saveRelated(PhysicalIndex pIndex)
	{
    Vector relations;
		relations = m_associationMap.get(pIndex);

  	int length = relations.size();
		synchronized (pIndex) {

			pIndex.setRelatedIndexList(null);

			Object object;

			for (int i = 0; i < length; i++)
			{
				object = relations.elementAt(i);
						if (object instanceof PhysicalIndex)
						{
							try { pIndex.setRelatedIndexList(-1, (PhysicalIndex)object); }
                            catch (Exception e) { }
						}
			}
		 }
  }

	/**
	 * Clears both chaining lists, then resolves each DependentJob and JobDependency by host and
	 * alias through getPhysicalJob, which needs the host maps filled by saveServiceRelationships.
	 * A reference with no match passes null to the list setter, and any exception from a setter is
	 * ignored.
	 */
	private void saveJobChaining(PhysicalJob pJob)
	{
    Vector relations;
		relations = m_associationMap.get(pJob);

  	int length = relations.size();
		synchronized (pJob) {

			pJob.setDependentJobList(null);
			pJob.setJobDependencyList(null);

			Object object;

			for (int i = 0; i < length; i++)
			{
				object = relations.elementAt(i);
						if (object instanceof DependentJob)
						{
							try {
								DependentJob dJob = (DependentJob)object;
								pJob.setDependentJobList(-1, this.getPhysicalJob(dJob.getHostAlias(), dJob.getJobAlias()));
							} catch (Exception e) { }
						}
						else if (object instanceof JobDependency)
						{
							try {
								JobDependency jDep = (JobDependency)object;
								pJob.setJobDependencyList(-1, this.getPhysicalJob(jDep.getHostAlias(), jDep.getJobAlias()));
							} catch (Exception e) { }
						}
					}
		 }
  }

	/**
	 * Same reset-and-refill as saveRelated, plus the profile identifications recorded during
	 * topic-set loading.
	 */
	private void saveTopicSetRelated(K2PhysicalTopicSet pTopicSet) {
    Vector relations;
		relations = m_associationMap.get(pTopicSet);

  int length = relations.size();
	synchronized (pTopicSet) {

		pTopicSet.setRelatedIndexList(null);
		pTopicSet.setProfileInformation(null);

		Object object;


		for (int i = 0; i < length; i++)
		{
			object = relations.elementAt(i);
        if (object instanceof PhysicalIndex) {
          try { pTopicSet.setRelatedIndexList(-1, (PhysicalIndex)object); }
          catch (Exception e) { }
        }
        else if (object instanceof ProfileIdentification) {
          pTopicSet.setProfileInformation(-1, (ProfileIdentification)object);
        }
				}
		 }
  }

  /**
   * Rebuilds each logical collection, parametric index and recommendation from its associations.
   * ServerIndex entries go to the attached-to list, JobIndex entries to the associated jobs,
   * admins to the host list, and physical copies to the physical list, and each copy's related
   * list is then refreshed. Topic sets take only hosts and physical copies.
   */
  private void saveIndexRelationships() throws Exception {

    Vector relations = null;
    Object object;

		K2PhysicalCollection pColl = null;
		K2PhysicalParametric pPara = null;
		K2PhysicalRecommendation pRecommend = null;

		K2Collection coll = null;

		K2Parametric para = null;

		K2Recommendation recommend = null;

		K2TopicSet topicSet = null;

    K2PhysicalTopicSet pTopicSet2;

    Hashtable hashtable = (Hashtable) m_systemMap.get("collection");

		for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      coll = (K2Collection) hashtable.get(e0.nextElement());

    	relations = m_associationMap.get(coll);
    	if (relations.size() > 0) {
      	synchronized (coll) {

        		coll.clearRelationships();

        		for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
          		object = e1.nextElement();
          		if (object instanceof ServerIndex) {
           		 coll.setAttachedToList(-1, (ServerIndex) object);
          		}
          		else if (object instanceof JobIndex) {
            			coll.setAssociatedJobList(-1, (JobIndex) object);
          		}
          		else if (object instanceof K2Admin) {
              		coll.setHostList(-1, (K2Admin)object);

          		}
						else if (object instanceof K2PhysicalCollection)
						{
			 					pColl = (K2PhysicalCollection)object;
				  				coll.setPhysicalIndexList(-1, pColl);
									// A physical collection linked to several logical entries is
									// refreshed once per link; each call starts again from an
									// empty list.
									saveRelated(pColl);
							}
					}
      	}
  	}
 	}

		hashtable = (Hashtable) m_systemMap.get("parametric");

		for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      para = (K2Parametric) hashtable.get(e0.nextElement());
    	relations = m_associationMap.get(para);
    	if (relations.size() > 0) {
      	synchronized (para) {

        		para.clearRelationships();

        		for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
          		object = e1.nextElement();
          		if (object instanceof ServerIndex) {
           		 para.setAttachedToList(-1, (ServerIndex) object);
          		}
          		else if (object instanceof JobIndex) {
            			para.setAssociatedJobList(-1, (JobIndex) object);
          		}
          		else if (object instanceof K2Admin) {
              	para.setHostList(-1, (K2Admin)object);
          		}
							else if (object instanceof K2PhysicalParametric)
							{
									pPara = (K2PhysicalParametric)object;
				  					para.setPhysicalIndexList(-1, pPara);
										saveRelated(pPara);
							}
					}
      	}
  	}
 	}

		hashtable = (Hashtable) m_systemMap.get("recommendation");

		for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      recommend = (K2Recommendation) hashtable.get(e0.nextElement());
    	relations = m_associationMap.get(recommend);
    	if (relations.size() > 0) {
      	synchronized (recommend) {

        		recommend.clearRelationships();

        		for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
          		object = e1.nextElement();
          		if (object instanceof ServerIndex) {
           		 recommend.setAttachedToList(-1, (ServerIndex) object);
          		}
          		else if (object instanceof JobIndex) {
            			recommend.setAssociatedJobList(-1, (JobIndex) object);
          		}
          		else if (object instanceof K2Admin) {
              		recommend.setHostList(-1, (K2Admin)object);
          		}
							else if (object instanceof K2PhysicalRecommendation)
							{
			 					pRecommend = (K2PhysicalRecommendation)object;
									recommend.setPhysicalIndexList(-1, (K2PhysicalRecommendation)object);
				  				saveRelated(pRecommend);
							}
					}
      	}
  	}
 	}

		hashtable = (Hashtable) m_systemMap.get("topicset");

		for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      topicSet = (K2TopicSet) hashtable.get(e0.nextElement());
    	relations = m_associationMap.get(topicSet);
    	if (relations.size() > 0) {
      	synchronized (topicSet) {

        		topicSet.clearRelationships();

        		for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
          		object = e1.nextElement();
          		if (object instanceof K2Admin) {
              		topicSet.setHostList(-1, (K2Admin)object);
          		}
							else if (object instanceof K2PhysicalTopicSet)
							{
									pTopicSet2 = (K2PhysicalTopicSet)object;
			 	  					topicSet.setPhysicalIndexList(-1, pTopicSet2);
										// Refreshes the physical topic set's related indexes and
										// profile identifications.
										saveTopicSetRelated(pTopicSet2);
							}
					}
      	}
  	}
 	}
 }

	/**
	 * Rebuilds collection jobs and user-defined jobs from their associations: physical jobs,
	 * JobIndex links and hosts. Each physical job then has its chaining lists resolved. An entity
	 * with no associations is not cleared.
	 */
	private void saveJobRelationships() throws Exception {

    Vector relations = null;
    Object object;

    K2CollectionJob cJob;
    K2UserDefinedJob uJob;

    Hashtable hashtable = (Hashtable) m_systemMap.get("collectionjob");

		for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      cJob = (K2CollectionJob) hashtable.get(e0.nextElement());

      relations = m_associationMap.get(cJob);
      if (relations.size() > 0) {
        synchronized (cJob) {

        		cJob.clearRelationships();

        		for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
          		object = e1.nextElement();

							// PhysicalJob is tested first, so an object that also matches a later
							// type is handled only as a physical job.
							if (object instanceof PhysicalJob) {
						  	cJob.setPhysicalJobList(-1, (PhysicalJob)object);
								saveJobChaining((PhysicalJob)object);
							}
							else if (object instanceof JobIndex) {
            			cJob.setAssociatedToList(-1, (JobIndex) object);
          		}
          		else if (object instanceof K2Admin) {
              	cJob.setHostList(-1, (K2Admin)object);
          		}
					}
      	}
			}
		}

		hashtable = (Hashtable) m_systemMap.get("userdefinedjob");

		for (Enumeration e0 = hashtable.keys(); e0.hasMoreElements();) {
      uJob = (K2UserDefinedJob) hashtable.get(e0.nextElement());

    	relations = m_associationMap.get(uJob);
    	if (relations.size() > 0) {
      	synchronized (uJob) {

        		uJob.clearRelationships();

        		for (Enumeration e1 = relations.elements(); e1.hasMoreElements();) {
          		object = e1.nextElement();

							if (object instanceof PhysicalJob) {
						  	uJob.setPhysicalJobList(-1, (PhysicalJob)object);
								// Chaining is resolved for each physical job as it is found,
								// through getPhysicalJob on the maps published in this same block.
								saveJobChaining((PhysicalJob)object);
							}
							else if (object instanceof JobIndex) {
          				uJob.setAssociatedToList(-1, ((JobIndex) object));
          		}
          		else if (object instanceof K2Admin)  {
            			uJob.setHostList(-1, (K2Admin)object);
          		}
        	}
      	}
 			}
		}
  }
}
