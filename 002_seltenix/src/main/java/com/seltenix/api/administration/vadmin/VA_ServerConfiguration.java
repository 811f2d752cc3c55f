/*
 * Bridges the API-level server service configuration and the remote administration objects reached
 * through the connection's DAS handle and its XML interface. retrieve fills a
 * ServerServiceConfiguration from the server's stored records. save writes back only the sections
 * whose modified or list-changed flags are set. delete removes the service, and command sends a
 * signal or startup request for the entity given to setEntity. List sections (indexes, tickets,
 * view sessions, profile services and their nets) are reconciled the same way: read the stored
 * aliases, add or update each local entry, then remove the stored aliases left over.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.info.HierarchyInfo;
import com.seltenix.admin.das.info.ProfilerViewInfoArray;
import com.seltenix.admin.das.info.ServerViewInfo;
import com.seltenix.admin.das.info.ServerViewInfoArray;
import com.seltenix.admin.das.xml.IPFilter;
import com.seltenix.admin.das.xml.IPFilterArray;
import com.seltenix.admin.das.xml.K2ServerServiceInfo;
import com.seltenix.admin.das.xml.K2ViewServiceInfo;
import com.seltenix.admin.das.xml.ProfileInfo;
import com.seltenix.admin.das.xml.ProfileNetInfo;
import com.seltenix.admin.das.xml.ProfileNetInfoArray;
import com.seltenix.admin.das.xml.ProfileStyleInfo;
import com.seltenix.admin.das.xml.ProfileStyleInfoArray;
import com.seltenix.admin.das.xml.RETxLog;
import com.seltenix.admin.das.xml.ServerCPUInfo;
import com.seltenix.admin.das.xml.ServerIndexInfo;
import com.seltenix.admin.das.xml.ServerIndexInfoArray;
import com.seltenix.admin.das.xml.ServiceStatusLog;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.das.xml.VDKMemoryUsage;
import com.seltenix.admin.das.xml.VDKSetting;
import com.seltenix.admin.das.xml.VersionInfo;
import com.seltenix.admin.das.xml.ViewSessionDetails;
import com.seltenix.admin.das.xml.ViewSessionDetailsArray;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.ServerServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.api.administration.support.ProfileNet;
import com.seltenix.api.administration.support.ProfileService;
import com.seltenix.api.administration.support.ProfileStyle;
import com.seltenix.api.administration.support.QueryLog;
import com.seltenix.api.administration.support.QueryOption;
import com.seltenix.api.administration.support.SearchCache;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.SourceQueryCache;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.TransactionLog;
import com.seltenix.api.administration.support.VdkMemoryUsage;
import com.seltenix.api.administration.support.VdkSettings;
import com.seltenix.api.administration.support.Version;
import com.seltenix.api.administration.support.ViewService;
import com.seltenix.api.administration.support.ViewSession;
import com.seltenix.xmit.StreamException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One instance serves one admin connection. m_internal is set by the constructor but overwritten
 * by retrieve, so the internal flag that save sends reflects the last retrieve when one has
 * happened.
 */
public final class VA_ServerConfiguration implements Configurable
{
    /**
     * Returned unchanged by getConnection; the same admin's connection, cast to
     * VA_VAdminConnection, is kept separately in m_connection.
     */
    private VAdministration m_admin = null;
    /**
     * Source of the DAS object for every remote call. The cast in the constructor fails with
     * ClassCastException if the admin's connection is of another type.
     */
    private VA_VAdminConnection m_connection = null;
    /**
     * Entity targeted by command only; save, delete and retrieve take their entity as a parameter
     * instead. Null until setEntity is called.
     */
    private EntityConfiguration m_entity = null;
    /**
     * Sent by save as internalFlag 1 or 0 and replaced by retrieve from the stored internalFlag,
     * where only the value 1 reads as true.
     */
    private boolean m_internal = false;

    /**
     * Captures the admin and its connection once; the connection is not read again later, so every
     * remote call made by this object goes through the connection held at construction.
     */
    public VA_ServerConfiguration(VAdministration admin, boolean internalServer)
    throws ConfigurationException
    {
        m_admin = admin;
        m_connection = (VA_VAdminConnection)admin.getAdminConnection();
        m_internal = internalServer;
    }

    /**
     * Must be called before command, which dereferences m_entity to obtain the alias sent with
     * every request.
     */
    public void setEntity(EntityConfiguration entity)
    { m_entity = entity; }

    public boolean isInternal()
    { return m_internal; }

    public VAdministration getConnection()
    { return m_admin; }

    /**
     * Maps command codes 1 to 4 onto signalService with short codes 0 to 3 in the same order, and
     * code 5 onto startup with a null second argument. For example, command(3) sends
     * signalService(alias, 2, 0). Any other code throws before a request is made. Only
     * IOException, AdminException and StreamException are rewrapped; other runtime failures, such
     * as a null m_entity, propagate unchanged.
     */
    public void command(int command)
    throws ConfigurationException
    {
        DAS das = null;
        // The DAS object is fetched outside the try, so a failure here is not rewrapped by the
        // catch blocks below.
        das = m_connection.getDasObject();
        try
        {
            switch(command)
            {
                case 1:
                    das.signalService(
                        m_entity.getAlias(),
                        (short)0,
                        0);
                    break;
                case 2:
                    das.signalService(
                        m_entity.getAlias(),
                        (short)1,
                        0);
                    break;
                case 3:
                    das.signalService(
                        m_entity.getAlias(),
                        (short)2,
                        0);
                    break;
                case 4:
                    das.signalService(
                        m_entity.getAlias(),
                        (short)3,
                        0);
                    break;
                case 5:
                    das.startup(m_entity.getAlias(), null);
                    break;
                // Reached for 0, negative numbers and anything above 5, before any request reaches
                // the server.
                default:
                    throw new ConfigurationException(
                        "Unknown command request");
            }
        }
        catch(IOException e)
        { throw new ConfigurationException(e.toString()); }
        catch(AdminException e)
        { throw new ConfigurationException(e.toString()); }
        catch(StreamException e)
        { throw new ConfigurationException(e.toString()); }
    }

    /**
     * Delegates straight to the connection; the service name passed in is independent of m_entity.
     */
    public String getCurrentState(String service)
    throws ConfigurationException
    { return m_connection.getCurrentState(service); }

    /**
     * Deletes by the alias of the entity passed in, not m_entity, with the same short code 5 that
     * save uses for its per-service records. Any exception, including a NullPointerException from
     * a null entity, becomes a ConfigurationException built from its toString text.
     */
    public void delete(EntityConfiguration entity)
    throws ConfigurationException
    {
        try
        {
            XML das = null;
            das = m_connection.getDasObject().getXML();
            das.deleteService(entity.getAlias(), (short)5);
        }
        catch(Exception e)
        { throw new ConfigurationException(e.toString()); }
    }

    /*
    A ServerServiceConfiguration object has several querable components:
    - K2ServerServiceInfo
    - RETxLog
    - VDKSetting
    - VDKMemoryUsage
    - QueryLog
    - ServiceStatusLog
    - VersionInfo
    - SearchCache
    - ViewService (K2ViewServiceInfo)
    - SourceQueryCache
    - AttachTicket (TicketDetails)
    - TrustedClient (IPFilterArray)
    - ViewSession (ViewSessionDetails)
    - IndexList (ServerIndexInfo)
    - ProfilerList (ServerViewInfo)
    */
    public void save(EntityConfiguration entity)
    throws ConfigurationException
    {
        // Sections are written in a fixed order, each guarded by its own modified or changed flag:
        // service record with status log and CPU info, version, trusted clients, query log, view
        // service, VDK settings, the four index lists, source query cache, tickets, search cache,
        // transaction log, view sessions, then profile services. When one section throws, the
        // remaining ones are skipped. Earlier sections stay written because nothing is rolled
        // back. The entity's flags are cleared only after every section succeeds.
        VersionInfo versionInfo = null;
        VDKSetting vdkSetting = null;
        ServiceStatusLog serviceStatusLog = null;
        com.seltenix.admin.das.xml.QueryLog queryLog = null;
        XML das = null;
        // Checked before the try and before the cast, so a null alias is reported with this exact
        // message even when the entity is not a ServerServiceConfiguration.
        if(entity.getAlias() == null)
        {
            throw new ConfigurationException(
                "Server Alias has not been specified");
        }

        try
        {
            // A non-ServerServiceConfiguration entity fails here with ClassCastException, which
            // the outer catch turns into a ConfigurationException carrying that exception's text.
            ServerServiceConfiguration serverEntity =
                (ServerServiceConfiguration)entity;
            // The DAS object is kept as well as its XML interface, because the profile section
            // needs the DAS-level hierarchy query.
            DAS dasObject = m_connection.getDasObject();
            das = dasObject.getXML();
            String serverAlias = serverEntity.getAlias();
            // A new service must have been edited and carry port, host alias and listeners. An
            // unmodified new entity is rejected too, since otherwise the block below that creates
            // the service record would be skipped. Because this throw is inside the try, the outer
            // catch rewraps it, so the caller sees a ConfigurationException whose message is this
            // exception's toString text.
            if(serverEntity.isNewlyCreated() == true &&
               (serverEntity.isModified() == false ||
                serverAlias == null ||
                serverEntity.getHostAlias() == null ||
                serverEntity.getPort() == null ||
                serverEntity.getListeners() == null))
            {
                throw new ConfigurationException(
                    "A newly created service requires Alias, HostAlias," +
                    " Port, and Listeners settings");
            }
            // Only the service record, status log and CPU info depend on the entity's own modified
            // flag. Sub-objects such as the version or query log carry their own flags, which are
            // checked further down.
            if(serverEntity.isModified() == true)
            {
                //save k2serverserviceinfo data
                K2ServerServiceInfo k2ServerServiceInfo = null;
                // Built fresh each time, so any field whose source value is null keeps the new
                // object's initial value rather than the value stored on the server.
                k2ServerServiceInfo = new K2ServerServiceInfo();
                k2ServerServiceInfo.alias = serverAlias;
                k2ServerServiceInfo.description =
                    serverEntity.getDescription();
                // The flag comes from this configurator's m_internal, not from the entity, so it
                // reflects the constructor argument or the last retrieve.
                if(m_internal == true)
                { k2ServerServiceInfo.internalFlag = 1; }
                else
                { k2ServerServiceInfo.internalFlag = 0; }
                k2ServerServiceInfo.hostAlias = serverEntity.getHostAlias();
                // Port arrives as a Long and is narrowed with intValue. A null port leaves the
                // field at its initial value; for new services the check above has already
                // required a port.
                Long tempLong = serverEntity.getPort();
                if(null != tempLong)
                { k2ServerServiceInfo.port = tempLong.intValue(); }
                k2ServerServiceInfo.bind = serverEntity.getBind();
                // Listeners and threads are Integers narrowed with shortValue, so values above
                // 32767 wrap; for example, 70000 becomes 4464.
                Integer tempShort = serverEntity.getListeners();
                if(null != tempShort)
                { k2ServerServiceInfo.listeners = tempShort.shortValue(); }
                // The connection timeout is auto-unboxed; a null timeout leaves the field at its
                // initial value, which retrieve later reads back as unset when it is zero.
                Integer tempInt = serverEntity.getConnectionTimeOut();
                if(null != tempInt)
                { k2ServerServiceInfo.connTimeOut = tempInt; }
                k2ServerServiceInfo.vdkHome = serverEntity.getVdkHomePath();
                tempLong = serverEntity.getPingDelay();
                if(null != tempLong)
                { k2ServerServiceInfo.pingDelay = tempLong.intValue(); }
                tempShort = serverEntity.getThreads();
                if(null != tempShort)
                { k2ServerServiceInfo.threads = tempShort.shortValue(); }
                if(serverEntity.getVdkSorting() == true)
                { k2ServerServiceInfo.vdkSorting = 1; }
                else
                { k2ServerServiceInfo.vdkSorting = 0; }
                // serverType is built by adding bit values: view 0x2, search 0x1, profile 0x4. A
                // view-and-search server gives 2 + 1 = 3, and all three give 7. Each value is
                // added at most once, so the sum equals a bitwise OR. A server with no role sends
                // 0, which retrieve reads back as 7.
                k2ServerServiceInfo.serverType = 0;
                if(serverEntity.getViewServer() == true)
                { k2ServerServiceInfo.serverType += 0x2; }
                if(serverEntity.getSearchServer() == true)
                { k2ServerServiceInfo.serverType += 0x1; }
                if(serverEntity.getProfileServer() == true)
                { k2ServerServiceInfo.serverType += 0x4; }
                if(serverEntity.isQueuePollingEnabled() == true)
                { k2ServerServiceInfo.enableQueuePolling = 1; }
                else
                { k2ServerServiceInfo.enableQueuePolling = 0; }
                // The getter is called twice, once for the null check and once for the value; the
                // result is narrowed to int.
                if(serverEntity.getMaxSearchTime() != null)
                { k2ServerServiceInfo.maxSearchTime =
                    serverEntity.getMaxSearchTime().intValue(); }
                if(serverEntity.getMaxActiveCollRequests() != null)
                { k2ServerServiceInfo.maxActiveCollRequests =
                    serverEntity.getMaxActiveCollRequests().shortValue(); }
                // isNewlyCreated chooses between creating and updating the service record. The
                // flag is cleared only at the end of a fully successful save, so a save that
                // failed later on still passes true on its next attempt.
                das.setServerService(
                    serverEntity.isNewlyCreated(),
                    k2ServerServiceInfo);
                //save service status log data
                serviceStatusLog = new ServiceStatusLog();
                // The status log is a fresh object, so a null nominal size or verbosity sends that
                // field's initial value.
                Long tempLong1 = serverEntity.getNominalSize();
                if(null != tempLong1)
                { serviceStatusLog.nominalSize = tempLong1.intValue(); }
                String szTemp = serverEntity.getVerbosity();
                if(null != szTemp)
                {
                    // The helper translates the API verbosity string into the transmit log level;
                    // retrieve applies getApiServiceLogLevel for the reverse direction.
                    serviceStatusLog.verbose =
                        VA_VAdminHelper.getXmitServiceLogLevel(szTemp);
                }
                das.setServiceStatusLog(serverAlias, (short)5,
                    serviceStatusLog);
                //save server cpu information
                ServerCPUInfo serverCPUInfo = null;
                // CPU info carries the alias inside the object rather than as a separate argument,
                // unlike the other per-service calls.
                serverCPUInfo = new ServerCPUInfo();
                serverCPUInfo.alias = serverAlias;
                if(serverEntity.getStartProcessorId() != null)
                { serverCPUInfo.startProcessorId =
                    serverEntity.getStartProcessorId().shortValue(); }
                if(serverEntity.getNumProcessors() != null)
                { serverCPUInfo.numProcessors =
                    serverEntity.getNumProcessors().shortValue(); }
                das.setServerCPUInfo(serverCPUInfo);
            }
            //save version information
            Version version = serverEntity.getVersion();
            // A modified but empty version still sends a blank VersionInfo, so clearing the
            // version reaches the server. The same modified-then-empty pattern repeats for the
            // query log, view service, VDK settings, search cache and transaction log.
            if(version.isModified() == true)
            {
                versionInfo = new VersionInfo();
                if(false == version.isEmpty())
                {
                    versionInfo.release = version.getRelease();
                    versionInfo.patch = version.getPatch();
                    versionInfo.build = version.getBuild();
                }
                // Sent under the service alias with code 5; retrieve reads the version back from
                // the service record instead of through a separate call.
                das.setVersionInfo(serverAlias, (short)5,versionInfo);
            }
            //save trusted clientiplist information
            if(serverEntity.isTrustedClientListChange() == true ||
                AdminHelper.isListChanged(
                    serverEntity.getTrustedClientList()) == true)
            {
                //delete all existing details before adding the current ones
                try
                { das.deleteTrustedClientInfo(serverAlias,(short)5); }
                catch(AdminException ae)
                {
                    //ignore this exception
                }
                // Runs when the whole trusted list was replaced or any element reports a change.
                // The stored list is deleted first, with a failing delete ignored, so a service
                // that had no entries still proceeds. An empty local list then leaves the server
                // with no trusted clients, because the set call below is skipped when count is 0.
                IPFilterArray ipFilterArray = null;
                ipFilterArray = new IPFilterArray();
                //grab the current details
                int count = serverEntity.getTrustedClientList().length;
                // getTrustedClientList(i) indexes the same list whose length was read just above,
                // copying address and mask into the transmit IPFilter one by one.
                for(int i=0; i<count; i++)
                {
                    IpFilter ipFilter = serverEntity.getTrustedClientList(i);
                    IPFilter ipFilterTemp = new IPFilter();
                    ipFilterTemp.ipAddress = ipFilter.getIpAddress();
                    ipFilterTemp.mask = ipFilter.getIpMask();
                    ipFilterArray.addElement(ipFilterTemp);
                }
                if(count > 0)
                {
                    das.setTrustedClientInfo(
                        serverAlias, (short)5, ipFilterArray);
                }
            }
            //save queryLog information
            QueryLog queryLogTemp = serverEntity.getQueryLog();
            // The query log settings are always sent when modified, even when empty. The exclude
            // list is deleted, then sent only when it has entries.
            if(queryLogTemp.isModified() == true)
            {
                // The query log object is rebuilt from nothing, so fields that are null on the API
                // side go out with their initial values.
                queryLog = null;
                queryLog = new com.seltenix.admin.das.xml.QueryLog();
                if(false == queryLogTemp.isEmpty())
                {
                    if(queryLogTemp.getEnabled() == true)
                    { queryLog.enable = 1; }
                    else
                    { queryLog.enable = 0; }
                    // The options are held as a bit array whose value is narrowed to int. A null
                    // options object leaves the field at its initial value.
                    QueryOption options = queryLogTemp.getOptions();
                    if(null != options)
                    {
                        queryLog.options = options.getBitArray().intValue();
                    }
                    Long tempLong = queryLogTemp.getRollOverFileSize();
                    if(null != tempLong)
                    { queryLog.rollOverFileSize = tempLong.intValue(); }
                    queryLog.path = queryLogTemp.getPath();
                }
                // The settings are written before the exclude list is rebuilt. If a later exclude
                // step throws, the new settings stay applied with the exclude list already
                // deleted.
                das.setQueryLogInfo(serverAlias, (short)5, queryLog);
                //delete all existing exclusions before adding the current ones
                try
                { das.deleteQueryLogExcludeInfo(serverAlias,(short)5); }
                catch(AdminException ae)
                {
                    //ignore this exception
                }
                //save QueryLog exclude information
                IPFilterArray ipFilterArray = new IPFilterArray();
                // The array's length is read directly, so a null exclude list raises
                // NullPointerException, which aborts the save through the outer catch.
                IpFilter[] ipFilterList = queryLogTemp.getExcludeList();
                for(int i=0; i<ipFilterList.length; i++)
                {
                    IpFilter ipFilter = ipFilterList[i];
                    IPFilter ipFilterTemp = new IPFilter();
                    ipFilterTemp.ipAddress = ipFilter.getIpAddress();
                    ipFilterTemp.mask = ipFilter.getIpMask();
                    ipFilterArray.addElement(ipFilterTemp);
                }
                if(ipFilterList.length > 0)
                {
                    das.setQueryLogExcludeInfo(
                        serverAlias, (short)5, ipFilterArray);
                }
            }
            //save view service information
            ViewService viewServiceTemp = serverEntity.getViewService();
            // Only non-null Integer fields overwrite the initial values. String fields such as the
            // template, template directory and cache directory are copied even when null.
            if(viewServiceTemp.isModified() == true)
            {
                K2ViewServiceInfo k2ViewServiceInfo = null;
                k2ViewServiceInfo = new K2ViewServiceInfo();
                if(false == viewServiceTemp.isEmpty())
                {
                    // xmitBlockSize uses intValue while the other Integer fields rely on
                    // auto-unboxing; both yield the same int.
                    Integer tempInt = viewServiceTemp.getXmitBlockSize();
                    if(tempInt != null)
                    { k2ViewServiceInfo.xmitBlockSize = tempInt.intValue(); }
                    tempInt = viewServiceTemp.getDocObjectCleanupInterval();
                    if(tempInt != null)
                    { k2ViewServiceInfo.docObjCleanUpInterval = tempInt; }
                    tempInt = viewServiceTemp.getDocObjectLifeTime();
                    if(tempInt != null)
                    { k2ViewServiceInfo.docObjLifeTime = tempInt; }
                    tempInt = viewServiceTemp.getDocObjectMaxLifeTime();
                    if(tempInt != null)
                    { k2ViewServiceInfo.docObjMaxLifeTime = tempInt; }
                    k2ViewServiceInfo.htmlDefaultTemplate =
                        viewServiceTemp.getHtmlDefaultTemplate();
                    k2ViewServiceInfo.htmlTemplateDir =
                        viewServiceTemp.getHtmlDefaultDirectory();
                    k2ViewServiceInfo.cacheDir =
                        viewServiceTemp.getCacheDirectory();
                    tempInt = viewServiceTemp.getCacheMaxDiskSize();
                    if(tempInt != null)
                    { k2ViewServiceInfo.cacheMaxDiskSize = tempInt; }
                    tempInt = viewServiceTemp.getCacheCleanupInterval();
                    if(tempInt != null)
                    { k2ViewServiceInfo.cacheCleanupInterval = tempInt; }
                    tempInt = viewServiceTemp.getCacheValidateInterval();
                    if(tempInt != null)
                    { k2ViewServiceInfo.cacheValidateInterval = tempInt; }
                    tempInt = viewServiceTemp.getCacheEntryLifeTime();
                    if(tempInt != null)
                    { k2ViewServiceInfo.cacheEntryLifeTime = tempInt; }
                }
                // Unlike most per-service calls in this method, this one takes only the alias,
                // without the short code 5.
                das.setViewServiceInfo(serverAlias, k2ViewServiceInfo);
            }
            //save verity domain information (vdksettings)
            VdkSettings vdkSettingsTemp=serverEntity.getVdkSettings();
            // The memory usage object is nested in the settings and sent by the same call. When
            // the settings are empty, vdkSetting.memory keeps whatever the new VDKSetting starts
            // with.
            if(vdkSettingsTemp.isModified() == true)
            {
                vdkSetting = null;
                vdkSetting = new VDKSetting();
                if(false == vdkSettingsTemp.isEmpty())
                {
                    vdkSetting.charmap = vdkSettingsTemp.getCharacterMap();
                    vdkSetting.locale = vdkSettingsTemp.getLocale();
                    if(vdkSettingsTemp.getStreamFile() == true)
                    { vdkSetting.vdkStreamFile = 1; }
                    else
                    { vdkSetting.vdkStreamFile = 0; }
                    Long tempLong =
                        vdkSettingsTemp.getMaxDocumentBlockSize();
                    if(tempLong != null)
                    { vdkSetting.maxDocBlockSize = tempLong.intValue(); }
                    tempLong = vdkSettingsTemp.getFieldReadColumnSize();
                    if(tempLong != null)
                    { vdkSetting.vdkFieldRead = tempLong.intValue(); }
                    // The certificate timeout is an Integer auto-unboxed into gwCertTimeOut; null
                    // leaves the initial value.
                    Integer tempInt = vdkSettingsTemp.getCertificateTimeOut();
                    if(tempInt != null)
                    { vdkSetting.gwCertTimeOut = tempInt; }
                    vdkSetting.dateInputFormat =
                        vdkSettingsTemp.getDateInputFormat();
                    vdkSetting.knowledgeBase =
                        vdkSettingsTemp.getKnowledgeBasePath();
                    vdkSetting.topicSet = vdkSettingsTemp.getTopicSet();
                    VdkMemoryUsage vdkMemoryUsageTemp =
                        vdkSettingsTemp.getMemoryUsage();
                    VDKMemoryUsage vdkMemoryUsage = new VDKMemoryUsage();
                    // vdkMemoryUsageTemp is dereferenced without a null check, so the settings
                    // object must supply a memory usage, possibly an empty one.
                    if(false == vdkMemoryUsageTemp.isEmpty())
                    {
                        Integer tempShort =
                            vdkMemoryUsageTemp.getMaxMemoryPercent();
                        if(null != tempShort)
                        {
                            vdkMemoryUsage.maxMemPct = tempShort.shortValue();
                        }
                        tempLong = vdkMemoryUsageTemp.getMaxMemory();
                        if(null != tempLong)
                        {
                            vdkMemoryUsage.maxMemory = tempLong.intValue();
                        }
                        tempLong = vdkMemoryUsageTemp.getPages();
                        if(null != tempLong)
                        { vdkMemoryUsage.pages = tempLong.intValue(); }
                        tempInt = vdkMemoryUsageTemp.getMaxFiles();
                        if(null != tempInt)
                        { vdkMemoryUsage.maxFiles = tempInt; }
                    }
                    vdkSetting.memory = vdkMemoryUsage;
                }
                das.setVdkSettingInfo(serverAlias, vdkSetting);
            }
            //save collection index information
            ServerIndex[] collectionList = null;
            // The four index kinds share saveIndex and differ only in list, change flag and type
            // code: 1 collection, 2 tree, 3 parametric, 5 recommendation. These are the same codes
            // retrieve uses when it loads the lists and tags them with those type names.
            collectionList = serverEntity.getCollectionList();
            saveIndex(das, serverEntity,
                serverEntity.isCollectionListChange(),
                collectionList, (short)1);
            //save tree index information
            ServerIndex[] treeList = null;
            treeList = serverEntity.getTreeIndexList();
            saveIndex(das, serverEntity,
                serverEntity.isTreeListChange(),
                treeList, (short)2);
            //save parametric index information
            ServerIndex[] paramList = null;
            paramList = serverEntity.getParametricIndexList();
            saveIndex(das, serverEntity,
                serverEntity.isParametricIndexListChange(),
                paramList, (short)3);
            //save recommendation index information
            ServerIndex[] recommendList = null;
            recommendList = serverEntity.getRecommendationIndexList();
            saveIndex(das, serverEntity,
                serverEntity.isRecommendationIndexListChange(),
                recommendList, (short)5);
            //save the source query cache information
            SourceQueryCache sourceCacheTemp =
                serverEntity.getSourceQueryCache();
            // This data is sent only when the cache is non-empty and the alias is set. A modified
            // but empty cache sends nothing, unlike the other single-object sections, and the call
            // carries no code 5.
            if(sourceCacheTemp.isModified() == true)
            {
                com.seltenix.admin.das.xml.SourceQueryCache sourceQueryInfo = null;
                sourceQueryInfo = new com.seltenix.admin.das.xml.SourceQueryCache();
                if(false == sourceCacheTemp.isEmpty())
                {
                    // Shared field count is narrowed to short and cache size to int; nulls leave
                    // the initial values.
                    Integer tempInt = sourceCacheTemp.getSharedTFields();
                    if(null != tempInt)
                    {
                        sourceQueryInfo.sharedTFields = tempInt.shortValue();
                    }
                    Long tempLong = sourceCacheTemp.getCacheSize();
                    if(null != tempLong)
                    {
                        sourceQueryInfo.cacheSize = tempLong.intValue();
                    }
                    if(serverEntity.getAlias() != null)
                    {
                        das.setSourceQueryCacheInfo(
                            serverEntity.getAlias(), sourceQueryInfo);
                    }
                }
            }
            //save ticket service information
            TicketService[] ticketTemp =
                serverEntity.getTicketServiceList();
            // Tickets are reconciled by alias. The stored aliases seed except. Each local ticket
            // is written with isNew true only when its alias was not stored, and its alias is then
            // removed from except. The aliases left over are detached. For stored {A, B} and local
            // {B, C}: B is updated, C is added and A is detached.
            if(serverEntity.isTicketServiceListChange() == true ||
                AdminHelper.isListChanged(ticketTemp) == true)
            {
                //keep track of the not updated details
                Vector except = new Vector();
                // The stored ticket list is fetched before any write in this section, so except
                // reflects the server's state at its start.
                TicketDetailsArray ticketDetailsArray =
                    das.getAttachTicketInfo(serverAlias, (short)5, null);
                for(int i=0; i<ticketDetailsArray.getCount(); i++)
                {
                    except.addElement(ticketDetailsArray.at(i).alias);
                }
                for(int i=0; i<ticketTemp.length; i++)
                {
                    TicketDetails ticketDetails = new TicketDetails();
                    ticketDetails.alias = ticketTemp[i].getTicketAlias();
                    // Threads are narrowed to short and the connection timeout from Long to int;
                    // nulls leave the initial values.
                    Integer tempInt = ticketTemp[i].getThreads();
                    if(tempInt != null)
                    { ticketDetails.threads = tempInt.shortValue(); }
                    Long tempLong = ticketTemp[i].getConnectionTimeOut();
                    if(null != tempLong)
                    {
                        ticketDetails.connTimeOut = tempLong.intValue();
                    }
                    // With a duplicate alias in the local list, the first copy is matched against
                    // except, removeElement then drops the alias, and the second copy is written
                    // with isNew true.
                    boolean isNew = !except.contains(ticketDetails.alias);
                    das.setAttachTicketInfo(
                        serverAlias, (short)5, isNew, ticketDetails);
                    except.removeElement(ticketDetails.alias);
                }
                //delete all ticket that was not updated nor added
                String ticket = null;
                // Runs after every local ticket has been written, so only aliases no local ticket
                // removed are detached.
                for(int j=0; j<except.size(); j++)
                {
                    ticket = (String)except.elementAt(j);
                    das.detachService(
                        serverAlias, (short)5, ticket);
                }
            }
            //save search cache information
            SearchCache searchCacheTemp =
                serverEntity.getSearchCache();
            // An empty but modified cache sends a fresh object, so its enable flag, timeout, quota
            // and size go out at their initial values.
            if(searchCacheTemp.isModified() == true)
            {
                com.seltenix.admin.das.xml.SearchCache searchCache = null;
                searchCache = new com.seltenix.admin.das.xml.SearchCache();
                if(false == searchCacheTemp.isEmpty())
                {
                    if(searchCacheTemp.getEnabled() == true)
                    { searchCache.enable = 1; }
                    else
                    { searchCache.enable = 0; }
                    // Timeout, quota and maximum size are each narrowed from Long to int, and each
                    // is skipped when null.
                    Long tempLong = searchCacheTemp.getTimeOut();
                    if(null != tempLong)
                    { searchCache.timeOut = tempLong.intValue(); }
                    tempLong = searchCacheTemp.getQuota();
                    if(null != tempLong)
                    { searchCache.quota = tempLong.intValue(); }
                    tempLong = searchCacheTemp.getMaximumSize();
                    if(null != tempLong)
                    { searchCache.maxSize = tempLong.intValue(); }
                }
                das.setSearchCacheInfo(serverAlias, (short)5,
                    searchCache);
            }
            //save transaction log (RETxLog) information
            TransactionLog txLogTemp =
                serverEntity.getRETransactionLog();
            // The enabled flag is encoded as 1 or 0. A null per-hour maximum leaves that field at
            // its initial value, and the path is copied even when null.
            if(txLogTemp.isModified() == true)
            {
                RETxLog txLog = null;
                txLog = new RETxLog();
                if(false == txLogTemp.isEmpty())
                {
                    if(txLogTemp.getEnabled() == true)
                    { txLog.enable = 1; }
                    else
                    { txLog.enable = 0; }
                    Long tempLong =
                        txLogTemp.getMaxTransactionPerHour();
                    if(null != tempLong)
                    { txLog.maxTxPerHour = tempLong.intValue(); }
                    txLog.path = txLogTemp.getPath();
                }
                das.setRETxLogInfo(serverAlias, (short)5, txLog);
            }
            //save view session information
            ViewSession[] viewSessionTemp =
                serverEntity.getViewSessionList();
            // Reconciled like tickets but keyed by locale. A stored locale with no local session
            // of the same locale is deleted afterwards. Two local sessions sharing a locale are
            // both written, the second with isNew true.
            if(serverEntity.isViewSessionListChange() == true ||
                AdminHelper.isListChanged(viewSessionTemp) == true)
            {
                ViewSessionDetailsArray viewArray =
                    das.getViewSessionInfo(serverAlias, null);
                Vector except = new Vector();
                for(int i=0; i<viewArray.getCount(); i++)
                {
                    except.addElement(viewArray.at(i).locale);
                }
                ViewSessionDetails viewDetails = null;
                for(int i=0; i<viewSessionTemp.length; i++)
                {
                    viewDetails = new ViewSessionDetails();
                    // Character map and locale are copied as is; the session count is auto-unboxed
                    // and skipped when null.
                    viewDetails.defaultCharMap =
                        viewSessionTemp[i].getDefaultCharacterMap();
                    viewDetails.locale = viewSessionTemp[i].getLocale();
                    Integer tempInt =
                        viewSessionTemp[i].getNumberViewSessions();
                    if(null != tempInt)
                    { viewDetails.numViewSessions = tempInt; }
                    boolean isNew = !except.contains(viewDetails.locale);
                    das.setViewSessionInfo(serverAlias, isNew, viewDetails);
                    except.removeElement(viewDetails.locale);
                }
                //delete all view session that wasn't updated (or added)
                String locale = null;
                for(int j=0; j<except.size(); j++)
                {
                    locale = (String)except.elementAt(j);
                    das.deleteViewSessionInfo(serverAlias, locale);
                }
            }
            //save profile server information
            ProfileService[] profileServiceList =
                serverEntity.getProfileServiceList();
            // Reconciled on two levels: profile services by alias, and within each service its
            // nets by name. Stored profile aliases come from the hierarchy scan, not from a direct
            // profile query. For each local service, the profile record is written, then its nets,
            // then the stored nets it no longer lists are deleted. Stored profiles missing from
            // the local list are deleted last.
            if(serverEntity.isProfileServiceListChange() == true ||
               AdminHelper.isListChanged(profileServiceList) == true)
            {
                ProfileInfo profileInfo = null;
                Vector profileServiceExcept =
                    retrieveExistingProfileServices(dasObject, serverAlias);
                for(int i=0; i<profileServiceList.length; i++)
                {
                    // Threads are narrowed to short; locale, topic set, topic set alias and query
                    // parser are copied even when null.
                    profileInfo = new ProfileInfo();
                    profileInfo.alias =
                        profileServiceList[i].getProfileAlias();
                    Integer tempInt = profileServiceList[i].getThreads();
                    if(null != tempInt)
                    { profileInfo.threads = tempInt.shortValue(); }
                    profileInfo.locale = profileServiceList[i].getLocale();
                    profileInfo.topicSet =
                        profileServiceList[i].getTopicSet();
                    profileInfo.topicSetAlias =
                        profileServiceList[i].getTopicSetAlias();
                    profileInfo.qParser =
                        profileServiceList[i].getQueryParser();
                    //add style information
                    ProfileStyleInfoArray styleArray =
                        new ProfileStyleInfoArray();
                    // Styles travel inside the profile record as a whole array, so they need no
                    // separate add, update or delete step.
                    ProfileStyle[] styleList =
                        profileServiceList[i].getProfileStyleList();
                    ProfileStyleInfo styleInfoTemp;
                    for(int j=0; j<styleList.length; j++)
                    {
                        styleInfoTemp = new ProfileStyleInfo();
                        styleInfoTemp.alias = styleList[j].getAlias();
                        styleInfoTemp.gateway = styleList[j].getGateway();
                        styleArray.addElement(styleInfoTemp);
                    }
                    profileInfo.styleArray = styleArray;
                    boolean isNew =
                        !profileServiceExcept.contains(profileInfo.alias);
                    das.setProfileInfo(serverAlias, isNew, profileInfo);
                    profileServiceExcept.removeElement(profileInfo.alias);
                    //now add profilenet information
                    Vector profileNetExcept = new Vector();
                    // Stored net names are read only for profiles already on the server. For a new
                    // profile except stays empty, and every net is written as new.
                    if(isNew == false)
                    {
                        // The profile is read back after setProfileInfo above, so its net locale
                        // list comes from the record just written.
                        ProfileInfo existingProfileInfo =
                            das.getProfileInfo(serverAlias, profileInfo.alias);
                        if(existingProfileInfo != null)
                        {
                            String[] profileNetLocaleList =
                                existingProfileInfo.getProfileNetArray();
                            ProfileNetInfoArray profileNetInfoArray = null;
                            // Nets are grouped by locale. Each locale name returned by
                            // getProfileNetArray yields one query, and the net aliases from all
                            // locales go into one except list.
                            for(int k=0; profileNetLocaleList != null &&
                                k < profileNetLocaleList.length; k++)
                            {
                                profileNetInfoArray =
                                    das.getProfileNetInfo(serverAlias,
                                        existingProfileInfo.alias,
                                        profileNetLocaleList[k]);
                                for(int l=0; l<profileNetInfoArray.getCount(); l++)
                                {
                                    profileNetExcept.addElement(
                                        profileNetInfoArray.at(l).alias);
                                }
                            }
                        }
                    }
                    //now add the profile net information
                    ProfileNet[] profileNetList =
                        profileServiceList[i].getProfileNetList();
                    ProfileNetInfo profileNetInfo;
                    for(int j=0; j<profileNetList.length; j++)
                    {
                        profileNetInfo = new ProfileNetInfo();
                        // The net name becomes the alias used for matching, updating and deleting.
                        // The save interval is skipped when null, and the highlight flag is
                        // encoded as 1 or 0.
                        profileNetInfo.alias = profileNetList[j].getName();
                        profileNetInfo.path = profileNetList[j].getPath();
                        tempInt = profileNetList[j].getSaveInterval();
                        if(tempInt != null)
                        { profileNetInfo.saveInterval = tempInt; }
                        if(profileNetList[j].isSuppressHighlightInformation() == true)
                        { profileNetInfo.suppressHighlightInfo = 1; }
                        else
                        { profileNetInfo.suppressHighlightInfo = 0; }
                        //unknown states fall back to 2
                        short netState = 2;
                        // Cases 0, 1 and 2 pass through unchanged, so the switch only matters for
                        // the fallback. For example, state 7 is sent as 2.
                        switch(profileNetList[j].getState())
                        {
                            case 0:
                                netState = 0;
                                break;
                            case 1:
                                netState = 1;
                                break;
                            case 2:
                                netState = 2;
                                break;
                            default:
                                break;
                        }
                        profileNetInfo.state = netState;
                        // Nets are matched by name alone, so a name stored under any locale of
                        // this profile counts as existing.
                        isNew = !profileNetExcept.contains(profileNetInfo.alias);
                        // The net record and its state go out in two calls. The state call carries
                        // netState, the same value already placed in profileNetInfo.state.
                        das.setProfileNetInfo(
                            serverAlias, profileInfo.alias, isNew, profileNetInfo);
                        das.setProfileNetStateInfo(
                            serverAlias,
                            profileInfo.alias,
                            profileNetInfo.alias,
                            netState);
                        profileNetExcept.removeElement(profileNetInfo.alias);
                    }
                    //now have we missed any that are not part of the add/update
                    //scenario? if we have, then delete them.
                    String aliasFile = null;
                    // Deletes this profile's stored nets that no local net matched, before the
                    // next profile is handled.
                    for(int k=0; k<profileNetExcept.size(); k++)
                    {
                        aliasFile = (String)profileNetExcept.elementAt(k);
                        das.deleteProfileNetInfo(
                            serverAlias, profileInfo.alias, aliasFile);
                    }
                }
                //now have we missed any that are not part of the add/update
                //scenario? if we have, then delete them.
                String aliasProfile = null;
                // Runs once after all local profiles are written, deleting only the stored aliases
                // that no local profile removed from the list.
                for(int k=0; k<profileServiceExcept.size(); k++)
                {
                    aliasProfile = (String)profileServiceExcept.elementAt(k);
                    das.deleteProfileInfo(serverAlias, aliasProfile);
                }
            }
            //everything went smoothly, reset Flag to newly attached
            serverEntity.setNewlyCreated(false);
            //reset flag to its unmodified state
            serverEntity.reset();
        }
        catch(Exception e)
        { throw new ConfigurationException(e.toString()); }
    }

    /**
     * Loads a service by the entity's current alias and overwrites the entity's fields from the
     * server's records. List entries are appended through the indexed setters with
     * Integer.MAX_VALUE as the index. Most zero numeric values are treated as unset and left null;
     * the exceptions are noted below.
     */
    public void retrieve(EntityConfiguration entity)
    throws ConfigurationException
    {
        ServerServiceConfiguration serverEntity =
            (ServerServiceConfiguration)entity;
        String alias = serverEntity.getAlias();
        K2ServerServiceInfo serverInfo = null;
        VersionInfo versionInfo = null;
        //VerityDomain
        VDKSetting vdkSetting = null;
        VDKMemoryUsage vdkMemoryUsage = null;
        com.seltenix.admin.das.xml.QueryLog queryLogInfo = null;
        ServiceStatusLog serviceStatusLogInfo = null;
        //ViewServer
        K2ViewServiceInfo viewServiceInfo = null;
        RETxLog txLogInfo = null;

        // Set before any read and cleared only after the try completes. A failed retrieve
        // therefore leaves the entity flagged as new and partly filled, so a following save would
        // request creation rather than update.
        serverEntity.setNewlyCreated(true);
        try
        {
            IPFilter ipFilter = null;
            DAS das = m_connection.getDasObject();
            XML xml = das.getXML();
            ServerIndexInfo serverIndexInfo = null;

            //get serverserviceinfo data
            serverInfo = xml.getServerServiceInfo(alias);
            // If the service read returns null, this dereference throws NullPointerException; like
            // any failure of the read itself, it becomes a ConfigurationException.
            serverEntity.setAlias(serverInfo.alias);
            serverEntity.setDescription(serverInfo.description);
            // Overwrites this configurator's m_internal, so later saves send the stored flag back;
            // any internalFlag other than 1 reads as false.
            m_internal = (serverInfo.internalFlag == 1) ? true : false;
            serverEntity.setHostAlias(serverInfo.hostAlias);
            // The host name is the part of the server spec before the first colon, or null; see
            // extractHostName.
            serverEntity.setHostName(extractHostName(serverInfo.getServerSpec()));
            serverEntity.setPort(new Long(serverInfo.port));
            serverEntity.setBind(serverInfo.bind);
            serverEntity.setListeners(new Integer(serverInfo.listeners));
            //get trusted client iplist info
            Vector vIpFilterArray = xml.getTrustedClientInfo(
                alias, (short)5);
            // Each trusted client has its modified flag cleared before it is appended. Collection
            // indexes and view sessions below get no such call.
            for(int j=0; j<vIpFilterArray.size(); j++)
            {
                ipFilter = (IPFilter)vIpFilterArray.elementAt(j);
                IpFilter tmp = new IpFilter();
                tmp.setIpAddress(ipFilter.ipAddress);
                tmp.setIpMask(ipFilter.mask);
                tmp.setModified(false);
                serverEntity.setTrustedClientList(Integer.MAX_VALUE, tmp);
            }
            // A zero timeout or ping delay is left null. Threads, listeners, maximum active
            // requests and the CPU settings are copied even when zero.
            if(serverInfo.connTimeOut != 0)
            { serverEntity.setConnectionTimeOut(new Integer(serverInfo.connTimeOut)); }
            serverEntity.setVdkHomePath(serverInfo.vdkHome);
            serverEntity.setThreads(new Integer(serverInfo.threads));
            if(serverInfo.pingDelay != 0)
            { serverEntity.setPingDelay(new Long(serverInfo.pingDelay)); }
            serverEntity.setVdkSorting(
                (serverInfo.vdkSorting != 0) ? true : false);
            if(serverInfo.maxSearchTime != 0)
            {
                serverEntity.setMaxSearchTime(
                    new Integer(serverInfo.maxSearchTime));
            }
            serverEntity.setQueuePollingEnabled(
                (serverInfo.enableQueuePolling != 0) ? true : false);
            serverEntity.setMaxActiveCollRequests(
                new Integer(serverInfo.maxActiveCollRequests));
            //get special CPU Server information
            serverEntity.setStartProcessorId(
                new Integer(serverInfo.startProcessorId));
            serverEntity.setNumProcessors(
                new Integer(serverInfo.numProcessors));

            //get the query log data
            queryLogInfo = xml.getQueryLogInfo(alias, (short)5);
            // The query log, its exclude list and the status log come from separate calls. The
            // version, search cache, transaction log, source query cache and VDK settings are
            // taken from the service record already fetched.
            if(null != queryLogInfo)
            {
                QueryOption queryOption = null;
                QueryLog queryLog = new QueryLog();
                queryLog.setEnabled(
                    (queryLogInfo.enable != 0)?true:false);
                queryOption = new QueryOption();
                queryOption.setBitArray(
                    new Long(queryLogInfo.options));
                queryLog.setOptions(queryOption);
                if(queryLogInfo.rollOverFileSize != 0)
                {
                    queryLog.setRollOverFileSize(
                        new Long(queryLogInfo.rollOverFileSize));
                }
                queryLog.setPath(queryLogInfo.path);
                //get the exclude array of the log data
                Vector vIpFilterLog = xml.getQueryLogExcludeInfo(
                    alias, (short)5);
                // The array is sized from the vector and filled by position, so the exclude order
                // matches the server's.
                IpFilter[] lstIpFilterLog = new IpFilter[vIpFilterLog.size()];
                for(int k=0; k<vIpFilterLog.size(); k++)
                {
                    ipFilter = (IPFilter)vIpFilterLog.elementAt(k);
                    IpFilter tmp = new IpFilter();
                    tmp.setIpAddress(ipFilter.ipAddress);
                    tmp.setIpMask(ipFilter.mask);
                    tmp.setModified(false);
                    lstIpFilterLog[k] = tmp;
                }
                queryLog.setExcludeList(lstIpFilterLog);
                // Cleared after all the setters above, because save skips the query log whenever
                // this flag is false.
                queryLog.setModified(false);
                serverEntity.setQueryLog(queryLog);
            }
            //get the service status log information also
            serviceStatusLogInfo = xml.getServiceStatusLog(
                alias, (short)5);
            // A null status log leaves nominal size and verbosity untouched on the entity.
            if(null != serviceStatusLogInfo)
            {
                serverEntity.setNominalSize(
                    new Long(serviceStatusLogInfo.nominalSize));
                serverEntity.setVerbosity(
                    VA_VAdminHelper.getApiServiceLogLevel(serviceStatusLogInfo.verbose));
            }
            //get the version info information
            versionInfo = serverInfo.getVersionInfo();
            if(null != versionInfo)
            {
                Version version = new Version();
                version.setBuild(versionInfo.build);
                version.setPatch(versionInfo.patch);
                version.setRelease(versionInfo.release);
                serverEntity.setVersion(version);
            }
            //server types are flags; when no flag is set, all flags
            //are assumed to be on (7)
            short tempShort =
                (0 != serverInfo.serverType) ? serverInfo.serverType : (short)7;
            // A stored value of 5 (0x4 + 0x1) gives search and profile but not view; a stored 0
            // becomes 7 and enables all three.
            serverEntity.setViewServer(
                ((tempShort & ((short)0x2)) != 0) ? true : false);
            serverEntity.setSearchServer(
                ((tempShort & ((short)0x1)) != 0) ? true : false);
            serverEntity.setProfileServer(
                ((tempShort & ((short)0x4)) != 0) ? true : false);
            //get the searchcache data
            com.seltenix.admin.das.xml.SearchCache xmlSearchCache =
                serverInfo.getSearchCache();
            // Timeout, quota and maximum size treat zero as unset. The enable flag is copied for
            // any value, with nonzero reading as true.
            if(null != xmlSearchCache)
            {
                SearchCache searchCache = new SearchCache();
                searchCache.setEnabled(
                    (xmlSearchCache.enable != 0) ? true : false);
                if(xmlSearchCache.timeOut != 0)
                { searchCache.setTimeOut(new Long(xmlSearchCache.timeOut)); }
                if(xmlSearchCache.quota != 0)
                { searchCache.setQuota(new Long(xmlSearchCache.quota)); }
                if(xmlSearchCache.maxSize != 0)
                { searchCache.setMaximumSize(new Long(xmlSearchCache.maxSize)); }
                serverEntity.setSearchCache(searchCache);
            }
            //get the transaction log data
            txLogInfo = serverInfo.getServerTxLog();
            if(null != txLogInfo)
            {
                TransactionLog txLog = new TransactionLog();
                txLog.setEnabled(
                    (txLogInfo.enable != 0) ? true : false);
                if(txLogInfo.maxTxPerHour != 0)
                {
                    txLog.setMaxTransactionPerHour(
                        new Long(txLogInfo.maxTxPerHour));
                }
                txLog.setPath(txLogInfo.path);
                serverEntity.setRETransactionLog(txLog);
            }
            //get the source query cache data
            com.seltenix.admin.das.xml.SourceQueryCache xmlSourceQueryCache =
                serverInfo.getSourceQueryCache();
            // Both source cache fields are copied even when zero, unlike most numeric fields read
            // here.
            if(null != xmlSourceQueryCache)
            {
                SourceQueryCache sourceCache = new SourceQueryCache();
                sourceCache.setSharedTFields(
                    new Integer(xmlSourceQueryCache.sharedTFields));
                sourceCache.setCacheSize(
                    new Long(xmlSourceQueryCache.cacheSize));
                serverEntity.setSourceQueryCache(sourceCache);
            }
            //get the VDKSetting data
            vdkSetting = serverInfo.getVDKSetting();
            if(null != vdkSetting)
            {
                VdkSettings vdkSettings = new VdkSettings();
                vdkSettings.setStreamFile(
                    (vdkSetting.vdkStreamFile != 0) ? true : false);
                vdkSettings.setCharacterMap(vdkSetting.charmap);
                vdkSettings.setLocale(vdkSetting.locale);
                if(vdkSetting.maxDocBlockSize != 0)
                { vdkSettings.setMaxDocumentBlockSize(
                        new Long(vdkSetting.maxDocBlockSize)); }
                if(vdkSetting.vdkFieldRead != 0)
                { vdkSettings.setFieldReadColumnSize(
                        new Long(vdkSetting.vdkFieldRead)); }
                if(vdkSetting.gwCertTimeOut != 0)
                { vdkSettings.setCertificateTimeOut(
                        new Integer(vdkSetting.gwCertTimeOut)); }
                vdkSettings.setDateInputFormat(vdkSetting.dateInputFormat);
                vdkSettings.setKnowledgeBasePath(vdkSetting.knowledgeBase);
                vdkSettings.setTopicSet(vdkSetting.topicSet);
                //set the VDKMemoryUsage data
                VdkMemoryUsage memoryUsage = new VdkMemoryUsage();
                // The memory usage is read without a null check, so a VDK setting record must
                // carry one. Each memory field treats zero as unset.
                vdkMemoryUsage = vdkSetting.memory;
                if(vdkMemoryUsage.maxMemPct != 0)
                { memoryUsage.setMaxMemoryPercent(
                        new Integer(vdkMemoryUsage.maxMemPct)); }
                if(vdkMemoryUsage.maxMemory != 0)
                { memoryUsage.setMaxMemory(
                        new Long(vdkMemoryUsage.maxMemory)); }
                if(vdkMemoryUsage.pages != 0)
                { memoryUsage.setPages(new Long(vdkMemoryUsage.pages)); }
                if(vdkMemoryUsage.maxFiles != 0)
                { memoryUsage.setMaxFiles(new Integer(vdkMemoryUsage.maxFiles)); }
                memoryUsage.setModified(false);
                vdkSettings.setMemoryUsage(memoryUsage);
                serverEntity.setVdkSettings(vdkSettings);
            }
            //get all the collections attached to this server
            ServerIndexInfoArray attachColl =
                xml.getServerIndexInfo(
                    alias, (short)1, null);
            // Each index kind is queried by its type code and tagged with the matching type name.
            // configState becomes the configured state and state the current state, both through
            // getApiIndexState.
            for(int j=0; j<attachColl.getCount(); j++)
            {
                serverIndexInfo = attachColl.at(j);
                ServerIndex serverIndex = new ServerIndex();
                serverIndex.setServerAlias(alias);
                serverIndex.setAlias(serverIndexInfo.indexAlias);
                serverIndex.setIndexType("collection");
                // Thread counts are widened to Long here and narrowed back to short by saveIndex
                // when written.
                serverIndex.setThreads(new Long(serverIndexInfo.threads));
                serverIndex.setState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.configState));
                serverIndex.setCurrentState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.state));
                serverEntity.setCollectionList(Integer.MAX_VALUE, serverIndex);
            }
            //get all the trees attached to this server
            ServerIndexInfoArray attachTree =
                xml.getServerIndexInfo(
                    alias, (short)2, null);
            for(int j=0; j<attachTree.getCount(); j++)
            {
                serverIndexInfo = attachTree.at(j);
                ServerIndex serverIndex = new ServerIndex();
                serverIndex.setServerAlias(alias);
                serverIndex.setAlias(serverIndexInfo.indexAlias);
                serverIndex.setIndexType("tree");
                serverIndex.setThreads(new Long(serverIndexInfo.threads));
                serverIndex.setState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.configState));
                serverIndex.setCurrentState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.state));
                serverEntity.setTreeIndexList(Integer.MAX_VALUE, serverIndex);
            }
            //get all the parametrics attached to this server
            ServerIndexInfoArray attachParam =
                xml.getServerIndexInfo(
                    alias, (short)3, null);
            for(int j=0; j<attachParam.getCount(); j++)
            {
                serverIndexInfo = attachParam.at(j);
                ServerIndex serverIndex = new ServerIndex();
                serverIndex.setServerAlias(alias);
                serverIndex.setAlias(serverIndexInfo.indexAlias);
                serverIndex.setIndexType("parametric");
                serverIndex.setThreads(new Long(serverIndexInfo.threads));
                serverIndex.setState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.configState));
                serverIndex.setCurrentState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.state));
                serverEntity.setParametricIndexList(Integer.MAX_VALUE, serverIndex);
            }
            //get all the recommendation attached to this server
            ServerIndexInfoArray attachRecommend =
                xml.getServerIndexInfo(
                    alias, (short)5, null);
            for(int j=0; j<attachRecommend.getCount(); j++)
            {
                serverIndexInfo = attachRecommend.at(j);
                ServerIndex serverIndex = new ServerIndex();
                serverIndex.setServerAlias(alias);
                serverIndex.setAlias(serverIndexInfo.indexAlias);
                serverIndex.setIndexType("recommendation");
                serverIndex.setThreads(new Long(serverIndexInfo.threads));
                serverIndex.setState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.configState));
                serverIndex.setCurrentState(
                    VA_VAdminHelper.getApiIndexState(serverIndexInfo.state));
                serverEntity.setRecommendationIndexList(Integer.MAX_VALUE, serverIndex);
            }
            //view server element
            viewServiceInfo = xml.getViewServiceInfo(alias);
            // The document cleanup interval, both document lifetimes and the cache validate
            // interval are copied even when zero. Block size, cache disk size, cache cleanup
            // interval and cache entry lifetime treat zero as unset.
            if(null != viewServiceInfo)
            {
                ViewService viewService = new ViewService();
                if(viewServiceInfo.xmitBlockSize != 0)
                {
                    viewService.setXmitBlockSize(
                        new Integer(viewServiceInfo.xmitBlockSize));
                }
                viewService.setDocObjectCleanupInterval(
                    new Integer(viewServiceInfo.docObjCleanUpInterval));
                viewService.setDocObjectLifeTime(
                    new Integer(viewServiceInfo.docObjLifeTime));
                viewService.setDocObjectMaxLifeTime(
                    new Integer(viewServiceInfo.docObjMaxLifeTime));
                viewService.setHtmlDefaultTemplate(
                    viewServiceInfo.htmlDefaultTemplate);
                viewService.setHtmlDefaultDirectory(
                    viewServiceInfo.htmlTemplateDir);
                viewService.setCacheDirectory(viewServiceInfo.cacheDir);
                if(viewServiceInfo.cacheMaxDiskSize != 0)
                {
                    viewService.setCacheMaxDiskSize(
                        new Integer(viewServiceInfo.cacheMaxDiskSize));
                }
                if(viewServiceInfo.cacheCleanupInterval != 0)
                {
                    viewService.setCacheCleanupInterval(
                        new Integer(viewServiceInfo.cacheCleanupInterval));
                }
                viewService.setCacheValidateInterval(
                    new Integer(viewServiceInfo.cacheValidateInterval));
                if(viewServiceInfo.cacheEntryLifeTime != 0)
                {
                    viewService.setCacheEntryLifeTime(
                        new Integer(viewServiceInfo.cacheEntryLifeTime));
                }
                serverEntity.setViewService(viewService);
            }
            //attached ticket
            TicketDetailsArray ticketDetailsArray =
                xml.getAttachTicketInfo(alias, (short)5, null);
            // Each ticket records this service's alias and the entity's service type, and has its
            // modified flag cleared before it is appended.
            for(int j=0; j<ticketDetailsArray.getCount(); j++)
            {
                TicketDetails ticketDetails = ticketDetailsArray.at(j);
                TicketService ticketService = new TicketService();
                ticketService.setServiceAlias(alias);
                // The service type is read from the entity itself, since the ticket details carry
                // no type.
                ticketService.setServiceType(serverEntity.getServiceType());
                ticketService.setTicketAlias(ticketDetails.alias);
                ticketService.setThreads(new Integer(ticketDetails.threads));
                ticketService.setConnectionTimeOut(
                    new Long(ticketDetails.connTimeOut));
                ticketService.setModified(false);
                serverEntity.setTicketServiceList(Integer.MAX_VALUE, ticketService);
            }
            //get the view session data
            ViewSessionDetailsArray viewSesArray =
                xml.getViewSessionInfo(alias, null);
            for(int j=0; j<viewSesArray.getCount(); j++)
            {
                ViewSessionDetails viewDetails = viewSesArray.at(j);
                ViewSession viewSession = new ViewSession();
                viewSession.setLocale(viewDetails.locale);
                viewSession.setDefaultCharacterMap(viewDetails.defaultCharMap);
                viewSession.setNumberViewSessions(
                    new Integer(viewDetails.numViewSessions));
                serverEntity.setViewSessionList(Integer.MAX_VALUE, viewSession);
            }
            //reset the profileserver information
            String aliasProfile = null;
            // Profile aliases come from the hierarchy scan, and then each full record is fetched
            // by alias. A profile listed in the hierarchy but returned as null would throw
            // NullPointerException and abort the load.
            Vector vProfileInfo =
                retrieveExistingProfileServices(das, alias);
            Enumeration profileAliases = vProfileInfo.elements();
            while(profileAliases.hasMoreElements())
            {
                aliasProfile = (String)profileAliases.nextElement();
                ProfileInfo profileInfo = xml.getProfileInfo(alias, aliasProfile);
                ProfileService profileService = new ProfileService();
                profileService.setProfileAlias(profileInfo.alias);
                profileService.setThreads(new Integer(profileInfo.threads));
                profileService.setLocale(profileInfo.locale);
                profileService.setTopicSet(profileInfo.topicSet);
                profileService.setTopicSetAlias(profileInfo.topicSetAlias);
                profileService.setQueryParser(profileInfo.qParser);
                // Styles are read from the array embedded in the profile record and appended in
                // order.
                int profileStyleCount =
                    profileInfo.styleArray.getCount();
                for(int k=0; k<profileStyleCount; k++)
                {
                    ProfileStyleInfo profileStyleInfo =
                        profileInfo.styleArray.at(k);
                    ProfileStyle profileStyle = new ProfileStyle();
                    profileStyle.setAlias(profileStyleInfo.alias);
                    profileStyle.setGateway(profileStyleInfo.gateway);
                    profileService.setProfileStyleList(
                        Integer.MAX_VALUE, profileStyle);
                }
                //retrieve the profile net information
                int profileNetCount = 0;
                // Nets are fetched once per locale listed on the profile and flattened into one
                // list; a null locale array adds no nets.
                String[] localeArray =
                    profileInfo.getProfileNetArray();
                for(int k=0; localeArray != null && k<localeArray.length; k++)
                {
                    ProfileNetInfoArray profileNetInfoArray =
                        xml.getProfileNetInfo(alias, profileInfo.alias, localeArray[k]);
                    profileNetCount = profileNetInfoArray.getCount();
                    for(int l=0; l<profileNetCount; l++)
                    {
                        ProfileNetInfo profileNetInfo =
                            profileNetInfoArray.at(l);
                        ProfileNet profileNet = new ProfileNet();
                        profileNet.setName(profileNetInfo.alias);
                        profileNet.setPath(profileNetInfo.path);
                        profileNet.setSaveInterval(
                            new Integer(profileNetInfo.saveInterval));
                        profileNet.setSuppressHighlightInformation(
                            (profileNetInfo.suppressHighlightInfo != 0) ? true : false);
                        // States other than 0, 1 and 2 leave the ProfileNet's state at its initial
                        // value, whereas save maps unknown states to 2.
                        switch(profileNetInfo.state)
                        {
                            case 0:
                                profileNet.setState(0);
                                break;
                            case 1:
                                profileNet.setState(1);
                                break;
                            case 2:
                                profileNet.setState(2);
                                break;
                            default:
                                break;
                        }
                        profileService.setProfileNetList(
                            Integer.MAX_VALUE, profileNet);
                    }
                }
                serverEntity.setProfileServiceList(
                    Integer.MAX_VALUE, profileService);
            }
        }
        catch(Exception e)
        { throw new ConfigurationException(e.toString()); }
        // Reached only when nothing escaped the try, so a failed load skips both the reset and the
        // flag change.
        serverEntity.reset();
        serverEntity.setNewlyCreated(false);
    }

    /**
     * Writes one index kind. It returns at once unless the list was replaced or some entry is
     * modified. Otherwise it fetches the stored aliases of that type, writes each modified local
     * entry as new or existing, and detaches stored aliases that no local entry names. Unmodified
     * local entries are not written but still protect their stored alias. For stored {a, b}, with
     * local a unmodified and c modified: c is attached as new, a is kept and b is detached.
     */
    protected void saveIndex(
        XML xml,
        ServerServiceConfiguration entity,
        boolean change,
        ServerIndex[] index,
        short indexType)
    throws Exception
    {
        String alias = entity.getAlias();
        Long longTemp;
        //determine if any index was changed
        boolean update = false;
        // One modified entry is enough to trigger the full reconciliation, including detaching.
        for(int i=0; i<index.length; i++)
        {
            if(index[i].isModified() == true)
            {
                update = true;
                break;
            }
        }
        if(change == false && update == false)
        {
            return;
        }
        //keep track of the not updated details
        Vector except = new Vector();
        // The stored list is read once, before any attach or detach, using the same type code that
        // will be written.
        ServerIndexInfoArray serverIndexInfoArray =
            xml.getServerIndexInfo(alias, indexType, null);
        for(int j=0; j<serverIndexInfoArray.getCount(); j++)
        {
            except.addElement(serverIndexInfoArray.at(j).indexAlias);
        }
        for(int i=0; i<index.length; i++)
        {
            String indexAlias = index[i].getAlias();
            // Thread counts are narrowed from Long to short and default to 0 when unset; the state
            // is converted for every entry, even unmodified ones.
            short valueShort = 0;
            longTemp = index[i].getThreads();
            if(null != longTemp)
            { valueShort = longTemp.shortValue(); }
            short indexState =
                VA_VAdminHelper.getXmitIndexState(index[i].getState());
            if(index[i].isModified() == true)
            {
                boolean isNew = !except.contains(indexAlias);
                xml.setIndexAttachInfo(
                    alias, isNew, indexAlias, indexType, indexState, valueShort);
                // The state is written again after the attach call, with the same value that
                // setIndexAttachInfo received.
                xml.setIndexState(alias, indexType, indexAlias, indexState);
            }
            // Removed for every local entry, modified or not, so only aliases absent from the
            // local list remain to be detached.
            except.removeElement(indexAlias);
        }
        //detach all indexes that were neither updated nor added
        String collection = null;
        for(int j=0; j<except.size(); j++)
        {
            collection = (String)except.elementAt(j);
            xml.detachIndex(alias, collection, indexType);
        }
    }

    /**
     * Collects one server's profile aliases by scanning the whole hierarchy for servers whose
     * alias equals serverAlias and gathering their profilers. A null alias or a null hierarchy
     * yields an empty vector. If several servers share the alias, the profilers of all of them are
     * included.
     */
    protected Vector retrieveExistingProfileServices(DAS das, String serverAlias)
    throws Exception
    {
        Vector vector = new Vector();
        if(null != serverAlias)
        {
            HierarchyInfo hierarchyInfo =
                das.getHierarchyInfo((short)5, null);
            if(null != hierarchyInfo)
            {
                ServerViewInfoArray servers =
                    hierarchyInfo.getServerArray();
                for(int i=0; i<servers.getCount(); i++)
                {
                    ServerViewInfo serverInfo = servers.at(i);
                    if(serverAlias.equals(serverInfo.getAlias()) == true)
                    {
                        ProfilerViewInfoArray profilers = null;
                        profilers = serverInfo.getProfilerArray();
                        for(int j=0; j<profilers.getCount(); j++)
                        {
                            vector.addElement(profilers.at(j).getAlias());
                        }
                    }
                }
            }
        }
        return(vector);
    }

    /**
     * Returns the text before the first colon, or null when the spec is null, has no colon, or
     * starts with one. For "host:9920" it returns "host"; for ":9920" the index is 0, so the
     * result is null.
     */
    private String extractHostName(String serverSpec)
    {
        String hostname=null;

        if (serverSpec != null)
        {
            int index = serverSpec.indexOf(":");
            if (index > 0)
                hostname = serverSpec.substring(0,index);
        }
        return hostname;
    }

}
