package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.ProfileService;
import com.seltenix.api.administration.support.QueryLog;
import com.seltenix.api.administration.support.SearchCache;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.SourceQueryCache;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.TransactionLog;
import com.seltenix.api.administration.support.VdkSettings;
import com.seltenix.api.administration.support.ViewService;
import com.seltenix.api.administration.support.ViewSession;
import com.seltenix.api.administration.vadmin.VA_ServerConfiguration;

import java.util.Vector;

/**
 * <p>The Verity Admin ServerServiceConfiguration Class.  This is a Service extension,
 * specifically for Verity Servers.  It allows a user to configure specific features
 * of a Server.</p>
 */
public final class ServerServiceConfiguration
		extends ServiceConfiguration {

	  /**
	   * Minimum value accepted for maxSearchTime parameter
	   */
	private static final int MINIMUM_SEARCH_TTL = 1000;

	  /**
	   * Default value for the max active collection requests.
	   */
	private static final int DEFAULT_ACTIVE_COLLECTION_REQUESTS = 5;

	/**
	 * The number of threads allotted for queries.
	 */
	private Integer			m_threads = null;
	
	/**
	 * Specify the delay between pings.
	 */
	private Long			m_pingDelay = null;

	/**
	 * If set to true, then an extra step is taken to guarantee documents are properly sorted.
	 */
	private boolean				m_vdkSorting = false;

	/**
	 * Enable polling for queries from a queue.
	 */
	private boolean			m_queuePolling = false;

	/**
	 * Specify the timeout to handle stale connections.
	 */
	private Integer			m_connectionTimeOut = null;
	
	/**
	 * A list of the collections available to the Server.
	 */
	private Vector			m_collectionList = new Vector();
        
	/**
	 * A list of the tree indexes available to the Server.
	 */
	private Vector			m_treeIndexList = new Vector();
        
	/**
	 * A list of the parametric indexes available to the Server.
	 */
	private Vector			m_parametricIndexList = new Vector();    

	/**
	 * A list of the recommendation indexes available to the Server.
	 */
	private Vector			m_recommendationIndexList = new Vector();    

	/**
	 * A list of the view sessions available to the Server.
	 */
	private Vector			m_viewSessionList = new Vector();

	/**
	 * A list of the ticket services available to the Server.
	 */
	private Vector			m_ticketServiceList = new Vector();

	/**
	 * A list of the profile services available to the Server.
	 */
	private Vector			m_profileServiceList = new Vector();

	// Profile Role Settings

	/*
	 * The procesor id to start the bindings at.
	 */
	private Integer m_startProcessorId = null;

	/*
	 * The number of processors to round robin through when making the queries.
	 */
	private Integer m_numProcessors = null;

	// Query Service Settings

	/**
	 * The maximum time a query can run before it times out.
	 */
	private Integer m_maxSearchTime = null;

	/*
	 * The maximum number of collection to be search in parallel.
	 */
	private Integer			m_maxActiveCollRequests = null;
  
	/**
	 * Set to true to enable view services for the Server.
	 */
	private boolean			m_viewServer = false;

	/**
	 * Set to true to enable search services for the Server.
	 */
	private boolean			m_searchServer = false;

	/**
	 * Set to true to enable profile services for the Server.
	 */
	private boolean			m_profileServer = false;

	/**
	 * Source query cache settings for the Server.
	 */
	private SourceQueryCache	m_sourceQueryCache = new SourceQueryCache(null);
	
	/**
	 * Search cache settings for the Server.
	 */
	private SearchCache	m_searchCache = new SearchCache(null);
	
	/**
	 * Transaction Log settings for the Server.
	 */
	private TransactionLog		m_transactionLog = new TransactionLog(null);
	
	/**
	 * Query Log settings for the Server.
	 */
	private QueryLog		m_queryLog = new QueryLog(null);
	
	/**
	 * VDK settings for the Server.
	 */
	private VdkSettings		m_vdkSettings = new VdkSettings(null);

	/**
	 * View Service settings for the Server.
	 */
	private ViewService		m_viewService = new ViewService(null);
    
	/**
	 * Set to true when entries have been added/deleted from the collections
	 * vector in this object.
	 */
	private boolean m_collectionListChange = false;
        
	/**
	 * Set to true when entries have been added/deleted from the tree indexes
	 * vector in this object.
	 */
	private boolean m_treeListChange = false;
        
	/**
	 * Set to true when entries have been added/deleted from the parametric
	 * indexes vector in this object.
	 */
	private boolean m_parametricIndexListChange = false;

	/**
	 * Set to true when entries have been added/deleted from the recommendation
	 * indexes vector in this object.
	 */
	private boolean m_recommendationIndexListChange = false;

	/**
	 * Set to true when entries have been added/deleted from the view sessions
	 * vector in this object.
	 */
	private boolean m_viewSessionListChange = false;

	/**
	 * Set to true when entries have been added/deleted from the ticket
	 * services vector in this object.
	 */
	private boolean m_ticketServiceListChange = false;

	/**
	 * Set to true when entries have been added/deleted from the profile
	 * services vector in this object.
	 */
	private boolean m_profileServiceListChange = false;
        
	/**
	 * Constructor with an active VA_ServerConfiguration object.
	 *
	 * @param adminLink An active VAdministration object.
	 * @exception ConfigurationException Thrown if the parameters are incorrect.
	 */
	public ServerServiceConfiguration(VAdministration adminLink)
											throws ConfigurationException {
    
		super(new VA_ServerConfiguration(adminLink, false));
    
		// The entity and service type codes tag this configuration for the persistence layer;
		// every constructor must set the same pair.
		setEntityType(3);
		setServiceType(5);
		// The reset clears the modified state left by the base constructor and by the field
		// initialisers, so a fresh object does not read as changed. The persistence-layer
		// constructor skips this step.
		this.reset();
	}

	/**
	 * Constructor with an active VA_ServerConfiguration object.
	 *
	 * @param adminLink An active VAdministration object.
	 * @param logError Flag passed on to the underlying VA_ServerConfiguration.
	 * @exception ConfigurationException Thrown if the parameters are incorrect.
	 */
	public ServerServiceConfiguration(VAdministration adminLink, boolean logError)
											throws ConfigurationException {

		super(new VA_ServerConfiguration(adminLink, logError));

		setEntityType(3);
		setServiceType(5);
		this.reset();
	}

	/**
	 * Constructor with a given persistence layer.
	 *
	 * @param persistence The persistence layer to use.
	 * @exception ConfigurationException Thrown if the parameters are incorrect.
	 */
	public ServerServiceConfiguration(Configurable persistence)
											throws ConfigurationException {
    
		// Unlike the VAdministration constructors, this one does not call reset(). Whatever
		// modified state the base constructor leaves stays in place.
		super(persistence);
    
		setEntityType(3);
		setServiceType(5);
	}

	/**
	 * A convenience method.
	 * Instantiates a new VA_ServerConfiguration object underneath this
	 * ServerServiceConfiguration and retrieve's the information for the
	 * Server with the given alias.
	 *
	 * @param adminLink Active connection to the database.
	 * @return ServerServiceConfiguration The Server's information.
	 * @param alias Alias of the Server to return.
	 * @exception ConfigurationException Thrown if the parameters are incorrect.
	 */
	public static ServerServiceConfiguration getConfiguration(VAdministration adminLink, String alias)
										throws ConfigurationException {

		VA_ServerConfiguration		conf;
		ServerServiceConfiguration	serverConf;
		
		conf = new VA_ServerConfiguration(adminLink, false);
		// The alias must be set before retrieve(), because the persistence layer looks the Server
		// up by it and fills serverConf in place.
		serverConf = new ServerServiceConfiguration(conf);
		serverConf.setAlias(alias);
		conf.retrieve(serverConf);
		return serverConf;
	}

	/**
	 * Terminate the server.
	 *
	 * @exception ConfigurationException Thrown if the command is not succesfully executed.
	 */
	public void kill()
	    throws ConfigurationException {

	    // Command 4 is the terminate request; kill and restart share command() and differ only in
	    // the code.
	    this.getPersistenceLayer().command(4);
	}

	/**
	 * Start/Restart the server.
	 *
	 * @param flag If <code>true</code> start the server else restart the server.
	 * @exception ConfigurationException Thrown if the command is not succesfully executed.
	 */
	public void restart(boolean flag)
	    throws ConfigurationException {

		if (flag) {
	    	// true sends command 1 (start) and false sends command 2 (restart), matching the flag
	    	// contract in the Javadoc.
	    	this.getPersistenceLayer().command(1);
		} else {
	    	this.getPersistenceLayer().command(2);
		}
	}

	/**
	 * Get an threads setting to set for the Server.  If no setting is set
	 * for this Server, then null will be returned.
	 *
	 * @return Integer The number of threads set fo rthe Server, or null if none set.
	 */
	public Integer getThreads() {

		Integer	threads = null;
		
		if (null != m_threads) {
			// A new wrapper is returned so callers never share the stored field object.
			threads = new Integer(m_threads.intValue());
		}
		
		return threads;
	}

	/**
	 * Sets the number of threads alloted for queries.
	 *
	 * @param threads The number of threads to set.  If null, the setting will be removed from the Server.
	 * @exception ConfigurationException Thrown if the value fails the positive value check.
	 */
	public void setThreads(Integer threads)
										throws ConfigurationException {

		// The object is marked modified before validation, so a value rejected by
		// checkPositiveValue still leaves it flagged as changed.
		this.setModified(true);

		// The old value is cleared before the check. A rejected value therefore removes the
		// previous setting instead of keeping it, and null removes it on purpose.
		m_threads = null;
		if (null != threads) {
			checkPositiveValue(threads);
			m_threads = new Integer(threads.intValue());
		}
	}

	/**
	 * Get an ping delay setting to set for the Server.  If no setting is set
	 * for this Server, then null will be returned.
	 *
	 * @return Long The ping delay set for the Server, or null if none set.
	 */
	public Long getPingDelay() {
    
		Long	delay = null;

		if (null != m_pingDelay) {
			delay = new Long(m_pingDelay.longValue());
		}
		
		return delay;
	}

	/**
	 * Specify the delay between pings.
	 *
	 * @param delay The delay between pings, or null to remove the setting.
	 * @exception ConfigurationException Thrown if the value fails the positive value check.
	 */
	public void setPingDelay(Long delay)
							throws ConfigurationException {

		this.setModified(true);
    
		// As with threads, the previous delay is dropped before validation, so an invalid delay
		// leaves the setting unset but the object modified.
		m_pingDelay = null;
		if (null != delay) {
			checkPositiveValue(delay);
			m_pingDelay = new Long(delay.longValue());
		}
	}

	/**
	 * Returns the current setting for VDK data source sorting for this Server.
	 *
	 * @return boolean  <code>true</code> if an extra step is taken to guarantee documents are properly sorted, <code>false</code> otherwise.
	 */
	public boolean getVdkSorting() {

	    return m_vdkSorting;
	}

	/**
	 * Set VDK data source sorting on this Server.
	 *
	 * @param vdkSorting  <code>true</code> to enable sorting, else <code>false</code> to disable.
	 */
	public void setVdkSorting(boolean vdkSorting) {

	  	this.setModified(true);

	    m_vdkSorting = vdkSorting;
	}

	/**
	 * Tell if VDK data source sorting is enabled on this Server.
	 *
	 * @return boolean <code>true</code> if enabled, or <code>false</code> if sorting has not been set up.
	 */
	public boolean isVdkSorting() {

	    return m_vdkSorting;
	}

	/**
	 * Get an connection time out setting to set for the Server.  If no setting is set
	 * for this Server, then null will be returned.
	 *
	 * @return Integer The connection time out set for the Server, or null if none set.
	 */
	public Integer getConnectionTimeOut() {

		Integer	connTimeOut = null;
		
		if (null != m_connectionTimeOut) {
			connTimeOut = new Integer(m_connectionTimeOut.intValue());
		}
		
		return connTimeOut;
	}

	/**
	 * Sets the timeout to handle stale connections.
	 *
	 * @param timeOut The connection time out to set.  If null, the setting will be removed from the Server.
	 * @exception ConfigurationException Thrown if the value fails the positive value check.
	 */
	public void setConnectionTimeOut(Integer timeOut)
						throws ConfigurationException {

	    setModified(true);

	    // The previous timeout is discarded first; a failed positivity check ends with no timeout
	    // stored.
	    m_connectionTimeOut = null;
	    if (null != timeOut) {
	        checkPositiveValue(timeOut);
	        m_connectionTimeOut = new Integer(timeOut.intValue());
	    }
	}

	/**
	 * Get the set of collections that this Server is associated with.
	 * 
	 * @return ServerIndex[] The set of collections, or an empty array if there are no collections.
	 */
	public ServerIndex[] getCollectionList() {

		ServerIndex	collections[] = new ServerIndex[m_collectionList.size()];
	
		// The returned array is a fresh array, but its entries are the stored ServerIndex objects,
		// so editing an element changes this configuration without setting any change flag. The
		// indexed getter returns a copy instead.
		m_collectionList.copyInto(collections);
		return (ServerIndex[]) collections;
	}
	
	/**
	 * Get a copy of the collection at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the collection to get.
	 * @return ServerIndex The collection at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public ServerIndex getCollectionList(int index)
						throws ArrayIndexOutOfBoundsException {

		// The copy constructor is used so the caller cannot alter the stored entry; an
		// out-of-range index throws from elementAt.
		return new ServerIndex((ServerIndex) m_collectionList.elementAt(index));
	}
	
	/**
	 * Set the collections associated with this Server.  Each entry gets this
	 * Server's alias; null and empty entries are skipped.
	 * 
	 * @param collections The collections to associated this Server with.
	 */
	public void setCollectionList(ServerIndex collections[]) {

		// The change flag is set even when the new list equals the old one or is null.
		this.setCollectionListChange(true);
		
		if (null != collections) {

			m_collectionList = new Vector(collections.length);
			for (int i = 0; i < collections.length; i++) {
				if (null != collections[i]) {
					// The alias is written into the caller's own array element before the copy is
					// taken, so the caller's objects are modified too. The alias is set before
					// isEmpty() is checked, so the alias alone does not make an entry non-empty
					// only if isEmpty ignores it.
					collections[i].setServerAlias(this.getAlias());
					// Empty entries are dropped, so the stored list can be shorter than the input
					// and indices shift. Input of three entries with the middle one empty stores
					// two.
					if (!collections[i].isEmpty()) {
						m_collectionList.addElement(new ServerIndex(collections[i]));
					}
				}
			}
		}
		else {
			// Null input clears the list rather than being ignored.
			m_collectionList = new Vector();
		}
	}

	/**
	 * Set the collection in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param collection The collection to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setCollectionList(int index, ServerIndex collection)
										throws ArrayIndexOutOfBoundsException {

		this.setCollectionListChange(true);

		if (collection != null) {
			// A null element skips the alias assignment and is passed through to
			// AdminHelper.setVector as is. Unlike the array setter, this indexed setter neither
			// copies the element nor filters empty ones.
			collection.setServerAlias(this.getAlias());
		}

		// The element is stored as given and not copied, so later edits to collection by the
		// caller reach this list.
		AdminHelper.setVector (m_collectionList, index, collection);
	}

	/**
	 * Get the set of recommendation indexes that this Server is associated with.
	 * 
	 * @return ServerIndex[] The set of recommendation indexes, or an empty array if there are no recommendation indexes.
	 */
	public ServerIndex[] getRecommendationIndexList() {

		ServerIndex recommendationIndexList[] = new ServerIndex[m_recommendationIndexList.size()];
	
		m_recommendationIndexList.copyInto( recommendationIndexList );
		return (ServerIndex[]) recommendationIndexList;
	}
	
	/**
	 * Get a copy of the recommendation index at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the recommendation index to get.
	 * @return ServerIndex The recommendation index at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public ServerIndex getRecommendationIndexList(int index)
						throws ArrayIndexOutOfBoundsException {

		return new ServerIndex((ServerIndex) m_recommendationIndexList.elementAt(index));
	}
	
	/**
	 * Set the recommendation indexes associated with this Server.  Each entry
	 * gets this Server's alias; null and empty entries are skipped.
	 * 
	 * @param recommendationIndexes The recommendation indexes to associated this Server with.
	 */
	public void setRecommendationIndexList(ServerIndex recommendationIndexes[]) {

		this.setRecommendationIndexListChange(true);
		
		if (null != recommendationIndexes) {

			m_recommendationIndexList = new Vector(recommendationIndexes.length);
			for (int i = 0; i < recommendationIndexes.length; i++) {
				if (null != recommendationIndexes[i]) {
					// As with collections, the caller's array entries receive this Server's alias
					// before being filtered and copied.
					recommendationIndexes[i].setServerAlias(this.getAlias());
					if (!recommendationIndexes[i].isEmpty()) {
						m_recommendationIndexList.addElement(new ServerIndex(recommendationIndexes[i]));
					}
				}
			}
		}
		else {
			m_recommendationIndexList = new Vector();
		}
	}

	/**
	 * Set the recommendation index in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param recommendationIndex The recommendation index to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setRecommendationIndexList(int index, ServerIndex recommendationIndex)
										throws ArrayIndexOutOfBoundsException {

		this.setRecommendationIndexListChange(true);

		if ( recommendationIndex != null) {
			// Alias is set on the caller's object, which is then stored uncopied.
			recommendationIndex.setServerAlias(this.getAlias());
		}

		AdminHelper.setVector(m_recommendationIndexList, index, recommendationIndex);
	}

	/**
	 * Indicates whether the Recommendation Index List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getRecommendationIndexListChange() {
	
		return m_recommendationIndexListChange;
	}

	/**
	 * Sets whether there were any updates to the Recommendation Index List.
	 * 
	 * @param recommendationIndexListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setRecommendationIndexListChange(boolean recommendationIndexListChange) {
	
		m_recommendationIndexListChange = recommendationIndexListChange;
	}

	/**
	 * Determine whether there were any updates to the Recommendation Index List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isRecommendationIndexListChange() {
	
		return m_recommendationIndexListChange;
	}

	/**
	 * Get the set of tree indexes that this Server is associated with.
	 * 
	 * @return ServerIndex[] The set of tree indexes, or an empty array if there are no tree indexes.
	 */
	public ServerIndex[] getTreeIndexList() {

		ServerIndex	treeIndexes[] = new ServerIndex[m_treeIndexList.size()];

		m_treeIndexList.copyInto(treeIndexes);
		return (ServerIndex[]) treeIndexes;
	}
    
	/**
	 * Get a copy of the tree index at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the tree index to get.
	 * @return ServerIndex The tree index at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public ServerIndex getTreeIndexList(int index)
		throws ArrayIndexOutOfBoundsException {

		return new ServerIndex((ServerIndex) m_treeIndexList.elementAt(index));
	}
    
	/**
	 * Set the tree indexes associated with this Server.  Each entry gets this
	 * Server's alias; null and empty entries are skipped.
	 * 
	 * @param treeIndexes The tree indexes to associated this Server with.
	 */
	public void setTreeIndexList(ServerIndex treeIndexes[]) {

		this.setTreeListChange(true);
	
		if (null != treeIndexes) {

			m_treeIndexList = new Vector(treeIndexes.length);
			for (int i = 0; i < treeIndexes.length; i++) {
				if (null != treeIndexes[i]) {
					// The alias is stamped before the emptiness test, in the same order as the
					// other index lists.
					treeIndexes[i].setServerAlias(this.getAlias());
					if (!treeIndexes[i].isEmpty()) {
						m_treeIndexList.addElement(new ServerIndex(treeIndexes[i]));
					}
				}
			}
		}
		else {
			m_treeIndexList = new Vector();
		}
	}

	/**
	 * Set the tree index in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param treeIndex The tree index to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setTreeIndexList(int index, ServerIndex treeIndex)
										throws ArrayIndexOutOfBoundsException {

		this.setTreeListChange(true);

		if (null != treeIndex) {
			// Null tree indexes skip the alias stamp and go to setVector unchanged.
			treeIndex.setServerAlias(this.getAlias());
		}

		AdminHelper.setVector(m_treeIndexList, index, treeIndex);
	}

	/**
	 * Get the set of parametric indexes that this Server is associated with.
	 * 
	 * @return ServerIndex[] The set of parametric indexes, or an empty array if there are no parametric indexes.
	 */
	public ServerIndex[] getParametricIndexList() {

		ServerIndex	parametricIndexes[] = new ServerIndex[m_parametricIndexList.size()];
	
		m_parametricIndexList.copyInto(parametricIndexes);
		return (ServerIndex[]) parametricIndexes;
	}
    
	/**
	 * Get a copy of the parametric index at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the parametric index to get.
	 * @return ServerIndex The parametric index at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public ServerIndex getParametricIndexList(int index)
						throws ArrayIndexOutOfBoundsException {

		return new ServerIndex((ServerIndex) m_parametricIndexList.elementAt(index));
	}
    
	/**
	 * Set the parametric indexes associated with this Server.  Each entry gets
	 * this Server's alias; null and empty entries are skipped.
	 * 
	 * @param parametricIndexes The parametric indexes to associated this Server with.
	 */
	public void setParametricIndexList(ServerIndex parametricIndexes[]) {
	
		this.setParametricIndexListChange(true);
		
		if (null != parametricIndexes) {

			m_parametricIndexList = new Vector(parametricIndexes.length);
			for (int i = 0; i < parametricIndexes.length; i++) {
				if (null != parametricIndexes[i]) {
					// The alias goes onto the caller's parametric index entries before they are
					// copied into the list.
					parametricIndexes[i].setServerAlias(this.getAlias());
					if (!parametricIndexes[i].isEmpty()) {
						m_parametricIndexList.addElement(new ServerIndex(parametricIndexes[i]));
					}
				}
			}
		}
		else {
			m_parametricIndexList = new Vector();
		}
	}

	/**
	 * Set the parametric index in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param parametricIndex The parametric index to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setParametricIndexList(int index, ServerIndex parametricIndex)
										throws ArrayIndexOutOfBoundsException {

		this.setParametricIndexListChange(true);

		if (null != parametricIndex) {
			// Null parametric indexes reach setVector without an alias.
			parametricIndex.setServerAlias(this.getAlias());
		}

		AdminHelper.setVector(m_parametricIndexList, index, parametricIndex);
	}

	/**
	 * Get the set of view sessions that this Server is associated with.
	 * 
	 * @return ViewSession[] The set of view sessions, or an empty array if there are no view sessions.
	 */
	public ViewSession[] getViewSessionList() {

		ViewSession	viewSessions[] = new ViewSession[m_viewSessionList.size()];
	
		m_viewSessionList.copyInto(viewSessions);
		return (ViewSession[]) viewSessions;
	}
    
	/**
	 * Get the view session at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the view session to get.
	 * @return ViewSession The view session at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public ViewSession getViewSessionList(int index)
						throws ArrayIndexOutOfBoundsException {

		return new ViewSession((ViewSession) m_viewSessionList.elementAt(index));
	}
    
	/**
	 * Set the view sessions associated with this Server.  Null entries are skipped.
	 * 
	 * @param viewSessions The view sessions to associated this Server with.
	 */
	public void setViewSessionList(ViewSession viewSessions[]) {

		this.setViewSessionListChange(true);
		
		if (null != viewSessions) {

			m_viewSessionList = new Vector(viewSessions.length);
			for (int i = 0; i < viewSessions.length; i++) {
				if (null != viewSessions[i]) {
					// View sessions carry no server alias and no emptiness test; only null entries
					// are skipped.
					m_viewSessionList.addElement(new ViewSession(viewSessions[i]));
				}
			}
		}
		else {
			m_viewSessionList = new Vector();
		}
	}

	/**
	 * Set the view session in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param viewSession The view session to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setViewSessionList(int index, ViewSession viewSession)
				throws ArrayIndexOutOfBoundsException {

		this.setViewSessionListChange(true);
		// Unlike the index setters, no alias is assigned here, and the session is stored without a
		// copy.
		AdminHelper.setVector (m_viewSessionList, index, viewSession);
	}

	/**
	 * Get the set of ticket services that this Server is associated with.
	 * 
	 * @return TicketService[] The set of ticket services, or an empty array if there are no ticket services.
	 */
	public TicketService[] getTicketServiceList() {

		TicketService	ticketServices[] = new TicketService[m_ticketServiceList.size()];
	
		m_ticketServiceList.copyInto(ticketServices);
		return (TicketService[]) ticketServices;
	}
    
	/**
	 * Get the ticket service at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the ticket service to get.
	 * @return TicketService The ticket service at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public TicketService getTicketServiceList(int index)
						throws ArrayIndexOutOfBoundsException {

		return new TicketService((TicketService) m_ticketServiceList.elementAt(index));
	}
    
	/**
	 * Set the ticket services associated with this Server.  Null entries are skipped.
	 * 
	 * @param ticketServices The ticket services to associated this Server with.
	 */
	public void setTicketServiceList(TicketService ticketServices[]) {

		this.setTicketServiceListChange(true);
		
		if (null != ticketServices) {

			m_ticketServiceList = new Vector(ticketServices.length);
			for (int i = 0; i < ticketServices.length; i++) {
				if (null != ticketServices[i]) {
					// Ticket services have only null entries filtered and are copied on insertion.
					m_ticketServiceList.addElement(new TicketService(ticketServices[i]));
				}
			}
		}
		else {
			m_ticketServiceList = new Vector();
		}
	}

	/**
	 * Set the ticket service in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param ticketService The ticket service to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setTicketServiceList(int index, TicketService ticketService)
			throws ArrayIndexOutOfBoundsException {

		this.setTicketServiceListChange(true);
		// The ticket service is stored as passed, with no copy.
		AdminHelper.setVector (m_ticketServiceList, index, ticketService);
	}

	/**
	 * Get a copy of the view service settings for the Server.
	 *
	 * @return ViewService The settings currently associated with this Server.
	 */
	public ViewService getViewService() {

		ViewService	viewService = null;
		
		// A copy is returned, so changes to it do not reach this Server until they are passed back
		// through setViewService.
		return new ViewService(m_viewService);
	}

	/**
	 * Set the view service settings for the Server.
	 *
	 * @param viewService The view service settings to associated with this Server.
	 */
	public void setViewService(ViewService viewService) {

		// Replacing view service settings marks this object modified. The VDK, query log, cache
		// and transaction log setters below do not, so changes to those rely on the copied
		// object's own modified state.
		this.setModified(true);
		m_viewService = new ViewService(viewService);
	}

	/**
	 * Returns the current view server setting for the Server.
	 * 
	 * @return boolean <code>true</code> if this is a view server, or <code>false</code> if not.
	 */
	public boolean getViewServer() {
		
		return m_viewServer;
	}
	
	/**
	 * Set this Server as a view server.
	 * 
	 * @param viewServer <code>true</code> if this is a view server, or <code>false</code> if not.
	 */
	public void setViewServer(boolean viewServer) {
	    
		this.setModified(true);
		m_viewServer = viewServer;
	}

	/**
	 * Tell if this Server has been configured as a view server.
	 * 
	 * @return boolean <code>true</code> if it has been configured, <code>false</code> if not.
	 */
	public boolean isViewServer() {
		return m_viewServer;
	}

	/**
	 * Returns the current search server setting for the Server.
	 * 
	 * @return boolean <code>true</code> if this is a search server, or <code>false</code> if not.
	 */
	public boolean getSearchServer() {
		
		return m_searchServer;
	}
	
	/**
	 * Set this Server as a search server.
	 * 
	 * @param searchServer <code>true</code> if this is a search server, or <code>false</code> if not.
	 */
	public void setSearchServer(boolean searchServer) {
	    
		this.setModified(true);
		m_searchServer = searchServer;
	}

	/**
	 * Tell if this Server has been configured as a search server.
	 * 
	 * @return boolean <code>true</code> if it has been configured, <code>false</code> if not.
	 */
	public boolean isSearchServer() {
		return m_searchServer;
	}

	/**
	 * Returns the current profile server setting for the Server.
	 * 
	 * @return boolean <code>true</code> if this is a profile server, or <code>false</code> if not.
	 */
	public boolean getProfileServer() {
		
		return m_profileServer;
	}

	/**
	 * Set this Server as a profile server.
	 * 
	 * @param profileServer <code>true</code> if this is a profile server, or <code>false</code> if not.
	 */
	public void setProfileServer(boolean profileServer) {
	    
		this.setModified(true);
		m_profileServer = profileServer;
	}

	/**
	 * Tell if this Server has been configured as a profile server.
	 * 
	 * @return boolean <code>true</code> if it has been configured, <code>false</code> if not.
	 */
	public boolean isProfileServer() {
		return m_profileServer;
	}
    
	/**
	 * Get a copy of the VDK settings for the Server.
	 *
	 * @return VdkSettings The settings currently associated with this Server.
	 */
	public VdkSettings getVdkSettings() {

		VdkSettings	vdkSettings = null;
		
		return new VdkSettings(m_vdkSettings);
	}

	/**
	 * Set the VDK settings to associated with this Server.
	 *
	 * @param vdkSettings The VDK settings for this Server.
	 */
	public void setVdkSettings(VdkSettings vdkSettings) {
		
		// Unlike setViewService, this does not call setModified(true); the copy constructor
		// decides what state the new settings carry.
		m_vdkSettings = new VdkSettings(vdkSettings);
	}

	/**
	 * Get a copy of the Query Log settings for the Server.
	 *
	 * @return QueryLog The settings currently associated with this Server.
	 */
	public QueryLog getQueryLog() {

		QueryLog	queryLog = null;
		
		return new QueryLog(m_queryLog);
	}

	/**
	 * Set the Query Log settings to associated with this Server.
	 *
	 * @param queryLog The Query Log settings for this Server.
	 */
	public void setQueryLog(QueryLog queryLog) {
		
		// No setModified call here either; the copied QueryLog carries its own state.
		m_queryLog = new QueryLog(queryLog);
	}

	/**
	 * Get a copy of the SourceQueryCache settings for the Server.
	 *
	 * @return SourceQueryCache The settings currently associated with this Server.
	 */
	public SourceQueryCache getSourceQueryCache() {

		SourceQueryCache	queueSettings = null;
		
		return new SourceQueryCache(m_sourceQueryCache);
	}

	/**
	 * Set the SourceQueryCache settings to associated with this Server.
	 *
	 * @param sourceQueryCache The SourceQueryCache settings for this Server.
	 */
	public void setSourceQueryCache(SourceQueryCache sourceQueryCache) {
		
		// The copy is stored without marking this configuration modified.
		m_sourceQueryCache = new SourceQueryCache(sourceQueryCache);
	}

	/**
	 * Get a copy of the SearchCache settings for the Server.
	 *
	 * @return SearchCache The settings currently associated with this Server.
	 */
	public SearchCache getSearchCache() {

		SearchCache	queueSettings = null;
		
		return new SearchCache(m_searchCache);
	}

	/**
	 * Set the SearchCache settings to associated with this Server.
	 *
	 * @param searchCache The SearchCache settings for this Server.
	 */
	public void setSearchCache(SearchCache searchCache) {
		
		// The SearchCache replacement does not mark this object modified.
		m_searchCache = new SearchCache(searchCache);
	}

	/**
	 * Get a copy of the RETransaction Log settings for the Server.
	 *
	 * @return TransactionLog The settings currently associated with this Server.
	 */
	public TransactionLog getRETransactionLog() {

		TransactionLog	transactionLog = null;
		
		return new TransactionLog(m_transactionLog);
	}

	/**
	 * Set the RETransaction Log settings to associated with this Server.
	 *
	 * @param transactionLog The RETransaction Log settings for this Server.
	 */
	public void setRETransactionLog(TransactionLog transactionLog) {
		
		// The stored TransactionLog is a copy, and this object's modified flag is left untouched.
		m_transactionLog =  new TransactionLog(transactionLog);
	}
    
	/**
	 * Get the set of profile services that this Server is associated with.
	 * 
	 * @return ProfileService[] The set of profile services, or an empty array if there are no profile services.
	 */
	public ProfileService[] getProfileServiceList() {

		ProfileService	profileServices[] = new ProfileService[m_profileServiceList.size()];
	
		m_profileServiceList.copyInto(profileServices);
		return (ProfileService[]) profileServices;
	}
    
	/**
	 * Get the profile service at the specified index (0-based).
	 * 
	 * @param index Index (0-based) of the ProfileService to get.
	 * @return ProfileService The profile service at the specified <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public ProfileService getProfileServiceList(int index)
						throws ArrayIndexOutOfBoundsException {

		return new ProfileService((ProfileService) m_profileServiceList.elementAt(index));
	}
    
	/**
	 * Set the profile services associated with this Server.  Null entries are skipped.
	 * 
	 * @param profileServices The profile services to associated this Server with.
	 */
	public void setProfileServiceList(ProfileService profileServices[]) {

		this.setProfileServiceListChange(true);
		
		if (null != profileServices) {

			m_profileServiceList = new Vector(profileServices.length);
			for (int i = 0; i < profileServices.length; i++) {
				if (null != profileServices[i]) {
					// Profile services have only null entries filtered; each one is stored as a
					// copy.
					m_profileServiceList.addElement(new ProfileService(profileServices[i]));
				}
			}
		}
		else {
			m_profileServiceList = new Vector();
		}
	}

	/**
	 * Set the profile service in the list at the specified <code>index</code>.
	 * 
	 * @param index Index (0-based) of the information to set.
	 * @param profileService The profile service to set at the <code>index</code>.
	 * @exception ArrayIndexOutOfBoundsException Thrown if the <code>index</code> is out of range.
	 */
	public void setProfileServiceList(int index, ProfileService profileService)
							throws ArrayIndexOutOfBoundsException {

		this.setProfileServiceListChange(true);
		// The indexed profile setter stores the caller's object directly.
		AdminHelper.setVector (m_profileServiceList, index, profileService);
	}

	/**
	 * Indicates whether the Profile Service List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getProfileServiceListChange() {
	
		return m_profileServiceListChange;
	}

	/**
	 * Sets whether there were any updates to the Profile Service List.
	 * 
	 * @param profileServiceListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setProfileServiceListChange(boolean profileServiceListChange) {
	
		m_profileServiceListChange = profileServiceListChange;
	}

	/**
	 * Determine whether there were any updates to the Profile Service List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isProfileServiceListChange() {
	
		return m_profileServiceListChange;
	}

	/**
	 * Indicates whether the Collection List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getCollectionListChange() {
	
		return m_collectionListChange;
	}

	/**
	 * Sets whether there were any updates to the Collection List.
	 * 
	 * @param collectionListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setCollectionListChange(boolean collectionListChange) {
	
		m_collectionListChange = collectionListChange;
	}

	/**
	 * Determine whether there were any updates to the Collection List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isCollectionListChange() {
	
		return m_collectionListChange;
	}

	/**
	 * Indicates whether the Tree List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getTreeListChange() {
	
		return m_treeListChange;
	}

	/**
	 * Sets whether there were any updates to the Tree List.
	 * 
	 * @param treeListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setTreeListChange(boolean treeListChange) {
	
		m_treeListChange = treeListChange;
	}

	/**
	 * Determine whether there were any updates to the Tree List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isTreeListChange() {
	
		return m_treeListChange;
	}

	/**
	 * Indicates whether the Parametric Index List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getParametricIndexListChange() {
	
		return m_parametricIndexListChange;
	}

	/**
	 * Sets whether there were any updates to the Parametric Index List.
	 * 
	 * @param parametricIndexListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setParametricIndexListChange(boolean parametricIndexListChange) {
	
		m_parametricIndexListChange = parametricIndexListChange;
	}

	/**
	 * Determine whether there were any updates to the Parametric Index List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isParametricIndexListChange() {
	
		return m_parametricIndexListChange;
	}

	/**
	 * Indicates whether the Ticket Service List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getTicketServiceListChange() {
	
		return m_ticketServiceListChange;
	}

	/**
	 * Sets whether there were any updates to the Ticket SErvice List.
	 * 
	 * @param ticketServiceListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setTicketServiceListChange(boolean ticketServiceListChange) {
	
		m_ticketServiceListChange = ticketServiceListChange;
	}

	/**
	 * Determine whether there were any updates to the Ticket Service List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isTicketServiceListChange() {
	
		return m_ticketServiceListChange;
	}

	/**
	 * Indicates whether the View Session List has been modified.
	 * 
	 * @return boolean <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public boolean getViewSessionListChange() {
	
		return m_viewSessionListChange;
	}

	/**
	 * Sets whether there were any updates to the View Session List.
	 * 
	 * @param viewSessionListChange <code>true</code> if it has been modified, <code>false</code> if not.
	 */
	public void setViewSessionListChange(boolean viewSessionListChange) {
	
		m_viewSessionListChange = viewSessionListChange;
	}

	/**
	 * Determine whether there were any updates to the View Session List.
	 *
	 * @return boolean <code>true</code> if it has been modified, or <code>false</code>
	 *			if it has not been changed.
	 */
	public boolean isViewSessionListChange() {
	
		return m_viewSessionListChange;
	}

	/**
	 * Get the maximum search time on the server.
	 * Maximum search time sets the maximum time a query can run before it times out.
	 * 
	 * @return Integer The maximum search time, or null if none set.
	 */
	public Integer getMaxSearchTime() {
	
		Integer	maxTime = null;
		
		if (m_maxSearchTime != null) {
			maxTime = new Integer(m_maxSearchTime.intValue());
		}
		
		return maxTime;
	}

	/**
	 * Set the maximum search time on the server.
	 * Maximum search time sets the maximum time a query can run before it times out.
	 * <br><br>
	 * <b> Note the following: </b>
 	 * <ul>
	 * <li> if this value is set less than or equal to 1000 and not equal to zero this method will set maxSearchTime equal to 1000
	 * <li> otherwise this method will set maxSearchTime equal to this value
	 * </ul>
	 * 
	 * @param maxSearchTime The maximum search time, or null to remove the setting.
	 */
	public void setMaxSearchTime(Integer maxSearchTime) {

		this.setModified(true);
		
		// Null removes the setting instead of applying the minimum.
		if (maxSearchTime != null) {
			// Values from 1 through 1000 are raised to MINIMUM_SEARCH_TTL, so 1 and 1000 both
			// store 1000 while 1001 is kept as given. Zero passes through unchanged, and so do
			// negative values, because only the range 1..1000 is clamped.
			if ((maxSearchTime.intValue() <= MINIMUM_SEARCH_TTL) && (maxSearchTime.intValue() != 0))  {
				m_maxSearchTime = new Integer(MINIMUM_SEARCH_TTL);
			}
			else {
				m_maxSearchTime = new Integer(maxSearchTime.intValue());
			}
		}
		
		else {
			m_maxSearchTime = null;
		}
	}

	/**
	 * Returns whether polling for queries from a queue is enabled.
	 * The default setting is <code>false</code>.
	 * 
	 * @return  <code>true</code> if polling from a queue this service's query servers
	 */
	public boolean getQueuePollingEnabled() {
		return m_queuePolling;
	}

	/**
	 * Enable polling for queries from a queue.
	 * 
	 * @param  queuePolling set to <code>true<code> to enable polling, <code>false(default)</code>otherwise.
	 */
	public void setQueuePollingEnabled(boolean queuePolling) {

		this.setModified(true);
		m_queuePolling = queuePolling;
	}

	/**
	 * Tell if polling for queries from a queue is enabled.
	 * 
	 * @return boolean <code>true</code> if queue polling is enabled, <code>false</code> if not.
	 */
	public boolean isQueuePollingEnabled() {
		return m_queuePolling;
	}

    /**
     * Returns the processor id that the query should be directed to on the servers
     *
     */
    public Integer getStartProcessorId() {
		Integer	startProcessorId = null;
		
		if (m_startProcessorId != null) {
			// The value is narrowed to a short before rewrapping, so ids outside -32768..32767
			// wrap on read even though the setter keeps the full int.
			startProcessorId = new Integer(m_startProcessorId.shortValue());
		}
		
		return startProcessorId;
    }
    
    /**
     * Set the processor id that the query should be directed to on the servers
     *
     * @param startProcessorId The processor id that should be used.
     */
    public void setStartProcessorId(Integer startProcessorId) {

		this.setModified(true);
		
		// Any int is accepted here, including negatives; no range check is applied.
		if (startProcessorId != null) {
			m_startProcessorId = new Integer (startProcessorId.intValue());
		}
		
		else {
			m_startProcessorId = null;
		}
    }
    
    /**
     * Returns the number of processors spanned by this service.  This is used
     * to round robin though the query servers, if the number of processors for
     * the service is used as the binding group.
     *
     */
    public Integer getNumProcessors() {
		Integer	numProcessors = null;
		
		if (m_numProcessors != null) {
			// Read through shortValue() just like the processor id, so counts above 32767 wrap on
			// read while the stored int is unchanged.
			numProcessors = new Integer(m_numProcessors.shortValue());
		}
		
		return numProcessors;
    }
    
    /**
     * Set the number of processors spanned by this service.  This is used to
     * round robin though the query servers, if the number of processors for the
     * service is used as the binding group.
     *
     * @param numProcessors The number of processors spanned by this service.
     */
    public void setNumProcessors(Integer numProcessors) {

		this.setModified(true);
		
		// No positivity check: zero or negative processor counts are stored as given.
		if (numProcessors != null) {
			m_numProcessors = new Integer (numProcessors.intValue());
		}
		
		else {
			m_numProcessors = null;
		}
    }

    /**
     * Returns the maximum number of collections searched in parallel.
     *
     */
    public Integer getMaxActiveCollRequests() {
		Integer	maxActiveCollRequests = null;
		
		if (m_maxActiveCollRequests!= null) {
			// The getter narrows through shortValue(), so a stored value above 32767 comes back
			// changed; 40000 is returned as -25536. The setter stores the full int, so a value can
			// differ between set and get.
			maxActiveCollRequests = new Integer(m_maxActiveCollRequests.shortValue());
		}
		
		return maxActiveCollRequests;
    }
    
    /**
     * Set the maximum number of collections searched in parallel.  Values less
     * than or equal to zero are replaced by the default of 5.
     *
     * @param maxActiveCollRequests The maximum number of collections searched in parallel.
     */
    public void setMaxActiveCollRequests(Integer maxActiveCollRequests) {

		this.setModified(true);

		if (maxActiveCollRequests != null) {
			// Zero and negative counts are replaced by DEFAULT_ACTIVE_COLLECTION_REQUESTS, so -3
			// and 0 both store 5. Null clears the setting instead of defaulting it.
			if (maxActiveCollRequests.intValue() <= 0) {
				m_maxActiveCollRequests = new Integer(DEFAULT_ACTIVE_COLLECTION_REQUESTS);
			}
			else {
				m_maxActiveCollRequests = new Integer (maxActiveCollRequests.intValue());
			}
		}
		
		else {
			m_maxActiveCollRequests = null;
		}
    }

	/**
	 * @see ServiceConfiguration#reset
	 */
	public void reset() {
	
		// The base reset runs first, then every list flag and every element's modified flag is
		// cleared. This gives a state in which nothing reads as changed and the next edit can be
		// detected.
		super.reset();

		// Set all indexes to not modified .

		// Collection List.
		this.setCollectionListChange(false);
		for (int ii = 0; ii < m_collectionList.size(); ii++) {
			((ServerIndex) m_collectionList.elementAt(ii)).setModified(false);
		}

		// Tree Index List.
		this.setTreeListChange(false);
		for (int ii = 0; ii < m_treeIndexList.size(); ii++) {
			((ServerIndex) m_treeIndexList.elementAt(ii)).setModified(false);
		}

		// Parametric Index List.
		this.setParametricIndexListChange(false);
		for (int ii = 0; ii < m_parametricIndexList.size(); ii++) {
			((ServerIndex) m_parametricIndexList.elementAt(ii)).setModified(false);
		}

		// Recommendation Index List.
		this.setRecommendationIndexListChange(false);
		for (int ii = 0; ii < m_recommendationIndexList.size(); ii++) {
			((ServerIndex) m_recommendationIndexList.elementAt(ii)).setModified(false);
		}

		// View Session List.
		this.setViewSessionListChange(false);
		for (int ii = 0; ii < m_viewSessionList.size(); ii++) {
			((ViewSession) m_viewSessionList.elementAt(ii)).setModified(false);
		}

		// Ticket Service List.
		this.setTicketServiceListChange(false);
		for (int ii = 0; ii < m_ticketServiceList.size(); ii++) {
			((TicketService) m_ticketServiceList.elementAt(ii)).setModified(false);
		}
    
		// Profile Service List.
		this.setProfileServiceListChange(false);
		for (int ii = 0; ii < m_profileServiceList.size(); ii++) {
			((ProfileService) m_profileServiceList.elementAt(ii)).setModified(false);
		}

		// Now reset sub-objects.
		m_sourceQueryCache.reset();
		m_searchCache.reset();
		m_transactionLog.reset();
		m_queryLog.reset();
		m_vdkSettings.reset();
	    m_viewService.reset();
	}

	/**
	 * @see java.lang.Object#toString
	 */
	public String toString() {
	
		StringBuffer	buffer = new StringBuffer();
	
		// The base fields come first. Each setting then gets its own line, ending in a newline,
		// and unset wrappers print as "null".
		buffer.append(super.toString());
		buffer.append("Threads               : ").append(m_threads).append("\n");
		buffer.append("Ping Delay            : ").append(m_pingDelay).append("\n");
		buffer.append("VDK Sorting           : ").append(m_vdkSorting).append("\n");
		buffer.append("Connection Time Out   : ").append(m_connectionTimeOut).append("\n");
		buffer.append("Collection List       : ").append(m_collectionList).append("\n");
		buffer.append("Tree Index List       : ").append(m_treeIndexList).append("\n");
		buffer.append("Parametric Index List : ").append(m_parametricIndexList).append("\n");
		buffer.append("Recommendation Index List : ").append(m_recommendationIndexList).append("\n");
		buffer.append("View Session List     : ").append(m_viewSessionList).append("\n");
		buffer.append("Ticket Service List   : ").append(m_ticketServiceList).append("\n");
		buffer.append("View Service          : ").append(m_viewService).append("\n");
		buffer.append("View Server           : ").append(m_viewServer).append("\n");
		buffer.append("Search Server         : ").append(m_searchServer).append("\n");
		buffer.append("Profile Server        : ").append(m_profileServer).append("\n");
		buffer.append("VDK Settings          : ").append(m_vdkSettings).append("\n");
		buffer.append("Source Query Cache    : ").append(m_sourceQueryCache).append("\n");
		buffer.append("Search Cache          : ").append(m_searchCache).append("\n");
		buffer.append("Transaction Log       : ").append(m_transactionLog).append("\n");
		buffer.append("Query Log             : ").append(m_queryLog).append("\n");
		buffer.append("Profile Service       : ").append(m_profileServiceList).append("\n");
		buffer.append("Max Search Time       : ").append(m_maxSearchTime).append("\n");
		buffer.append("Queue Polling         : ").append(m_queuePolling).append("\n");
		buffer.append("Start Processor Id    : ").append(m_startProcessorId).append("\n");
		buffer.append("Number of Processors  : ").append(m_numProcessors).append("\n");
		buffer.append("Max Active Coll Req   : ").append(m_maxActiveCollRequests).append("\n");
	
		return buffer.toString();
	}
}
