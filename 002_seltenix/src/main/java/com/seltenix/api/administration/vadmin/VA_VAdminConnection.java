/*
 * Adapts the AdminConnectable operations to a DAS connection and the XML accessor taken from it.
 * Each method checks the aliases it needs on the API-side object, translates API values (index
 * types, states, service types, thread counts) into the short codes the DAS calls expect, or back
 * again when reading, and wraps failures in ConfigurationException. The DAS object and the XML
 * object fetched once in the constructor are the only shared state, and no call order is required
 * after construction. The state readers (getCurrentState, getConfiguredState, getWatchedService)
 * return placeholder values instead of throwing. Retrieve methods build fresh support objects
 * marked unmodified, while update methods copy only non-null API fields into DAS records.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.FileTransfer;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.info.ServiceViewInfoArray;
import com.seltenix.admin.das.xml.BrokerDetails;
import com.seltenix.admin.das.xml.BrokerDetailsArray;
import com.seltenix.admin.das.xml.ServerIndexInfo;
import com.seltenix.admin.das.xml.ServerIndexInfoArray;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.api.administration.AdminConnectable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.RecommendationIndexConfiguration;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.WatchedService;
import com.seltenix.xmit.StreamException;

import java.io.IOException;

/** 
 * {@link com.seltenix.api.administration.AdminConnectable} implementation
 * for the VAdmin interface. The class forwards the API calls
 * to the corresponding DAS calls.
 * VA stands for VAdmin.
 */
public final class VA_VAdminConnection implements AdminConnectable {

    /**
     * Every DAS call goes through this connection, which is assigned once in the constructor.
     */
    private DAS m_connection = null;
    /**
     * XML accessor taken from m_connection at construction and reused by the index, broker and
     * ticket methods; some other methods call getXML() again instead of using this field.
     */
    private XML m_access = null;

    /** Constructor.
     * @param connection DAS object corresponding to the connection.
     */
    public VA_VAdminConnection(DAS connection) {
        m_connection = connection;
        // getXML() is called here at once, so a null connection fails during construction with a
        // NullPointerException rather than on the first API call.
        m_access = m_connection.getXML();
    }

   /** Gets the DAS object for this adminconnection.
    * @return the DAS object
    */
    protected DAS getDasObject() {
        // Returns the same DAS instance given to the constructor, so code in this package can
        // issue DAS calls that this class does not wrap.
        return m_connection;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#getAdminAlias()
     */
    public String getAdminAlias() throws ConfigurationException {
        String adminAlias = null;
        try {
            // The alias is resolved in two steps: first the server spec of the current connection,
            // then the DAS alias mapped from that spec.
            String dasSpec = m_connection.getServerSpec();
            adminAlias = m_connection.getDASAliasFromDASSpec(dasSpec);
        }
        catch (Exception e) {
            // Any failure, checked or runtime, becomes a ConfigurationException that carries only
            // the toString text, so the original exception is not chained as a cause.
            throw new ConfigurationException(e.toString());
        }
        return adminAlias;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#getAdminAliasList()
     */
    public String[] getAdminAliasList() throws ConfigurationException {
        String adminAliasList[] = null;
        ServiceViewInfoArray serviceArray = null;
        try {
            // Requests hierarchy information with the arguments (short)1 and null and keeps only
            // its admin array; the result has one alias per array element, in array order.
            serviceArray = m_connection.getHierarchyInfo((short)1,null).getAdminArray();
            // The array is sized from getCount, so an empty admin array yields a zero-length
            // result, not null.
            adminAliasList = new String[serviceArray.getCount()];
            for (int i = 0; i < serviceArray.getCount(); i++) {
                adminAliasList[i] = serviceArray.at(i).getAlias();
            }
        }
        catch (Exception e) {
            throw new ConfigurationException(e.toString());
        }
        return adminAliasList;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#getAdminHostList()
     */
    public String[] getAdminHostList() throws ConfigurationException {
        String hostList[] = null;
        // Built on getAdminAliasList so that host i belongs to alias i; a ConfigurationException
        // from that call propagates unchanged.
        String adminList[] = getAdminAliasList();
        if (adminList != null) {
            hostList = new String[adminList.length];
            try {
                XML xml = m_connection.getXML();
                for (int i = 0; i < adminList.length; i++) {
                    // Each alias is looked up separately through a freshly fetched XML accessor,
                    // so n admins cost n DAS requests, and the first failed lookup aborts the
                    // whole list.
                    hostList[i] = xml.getAdminServiceInfo(adminList[i]).host;
                }
            }
            catch (Exception e) {
                throw new ConfigurationException(e.toString());
            }
        }
        return hostList;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#getCurrentState(java.lang.String)
     */
    public String getCurrentState(String hostAlias) {
        String strState = null;
        try {
            // The DAS service state code for the host is converted into the API state string by
            // VA_VAdminHelper.
            strState = VA_VAdminHelper.getApiServiceState(m_connection.getServiceState(hostAlias));
        }
        catch (Exception e) {
            // This method never throws: any failure, including one in the helper conversion,
            // returns the literal "Unknown".
            strState = "Unknown";
        }
        return strState;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#getConfiguredState(java.lang.String, java.lang.String)
     */
    public String getConfiguredState(String hostAlias, String serviceAlias) {
        String strState = null;
        WatchedService ws = null;
        try {
            // getWatchedService does not throw on a DAS failure; it sets the watched state to -1,
            // and that value reaches the helper like any other. Only an exception raised inside
            // this try produces "Not Available".
            ws = getWatchedService(hostAlias, serviceAlias);
            strState = VA_VAdminHelper.getConfiguredState(ws.getWatchedState());
        }
	    catch (Exception e) {
            strState = "Not Available";
        }
        return strState;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#updateServerIndex(com.seltenix.api.administration.support.ServerIndex, boolean)
     */
    public void updateServerIndex(ServerIndex ser, boolean update)
        throws ConfigurationException {

        // Both aliases are checked before the server is contacted; if either is null, the else
        // branch throws without any DAS call. ser itself must be non-null.
        if (ser.getServerAlias() != null && ser.getAlias() != null) {
            // The comparison is case-sensitive and tolerates null, so only the exact string
            // "unknown" is rejected here; a null state goes on to the helper conversion.
            if ("unknown".equals(ser.getState())) {
                throw new ConfigurationException("Configured state cannot be set to Unknown." );
            }      
            try {
                String serviceAlias = ser.getServerAlias();
                String indexAlias = ser.getAlias();
                // The API index type string is converted to the DAS short code that both DAS calls
                // below take.
                short indexType = VA_VAdminHelper.getXmitIndexType(ser.getIndexType());
                // threads default to 0 when not set
                short threads =
                    ser.getThreads() == null ? 0 : ser.getThreads().shortValue();
                // The same converted state is sent in both DAS calls below.
                short state = VA_VAdminHelper.getXmitIndexState(ser.getState());

                // Sends the attachment record. The caller's update flag is passed through
                // unchanged, together with the converted type, state and thread count.
                m_access.setIndexAttachInfo(
                    serviceAlias,
                    update,
                    indexAlias,
                    indexType,
                    state,
                    threads);
                    
                // The state is set by a second, separate call. The two calls are not atomic, so if
                // this one fails, the attach info from the first call has already been sent.
                m_access.setIndexState(
                    serviceAlias,
                    indexType,
                    indexAlias,
                    state);
                    
            }
            catch (IOException e) {
                // Only these three checked exception types are mapped; runtime exceptions, for
                // example from the helper conversions, propagate without wrapping.
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the server alias and the index alias must be specified.");

    }


    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#retrieveServerIndex(java.lang.String, java.lang.String, java.lang.String)
     */
    public ServerIndex retrieveServerIndex(
        String indexAlias,
        String serviceAlias,
        String indexType)
        throws ConfigurationException {
            
        // The result is created before validation; whenever a failure occurs, an exception is
        // thrown and this object is dropped.
        ServerIndex si = new ServerIndex();
        if (indexAlias != null && serviceAlias != null && indexType != null) {
            try {
                ServerIndexInfoArray sia =
                    m_connection.getXML().getServerIndexInfo(
                        indexAlias,
                        VA_VAdminHelper.getXmitIndexType(indexType),
                        serviceAlias);
                // Exactly one match is required. Zero or several matches raise an AdminException,
                // which the catch below turns into a ConfigurationException with the same message.
                if (sia == null || sia.getCount() != 1)
                    throw new AdminException(
                        (short)-6051,
                        "Problem retrieving ServerIndexInfo for service '"+indexAlias+"' and index '"+serviceAlias+"'.");

                ServerIndexInfo info = sia.at(0);
                si.setServerAlias(indexAlias);
                si.setAlias(serviceAlias);
                si.setIndexType(indexType);
                // The same helper converts both values: the live state becomes the current state,
                // and configState becomes the state field that updateServerIndex writes back.
                String currentState = VA_VAdminHelper.getApiIndexState(info.state);
                si.setCurrentState(currentState);
                String state = VA_VAdminHelper.getApiIndexState(info.configState);
                si.setState(state);
                // The DAS thread count is boxed as a Long for the API object.
                si.setThreads(new Long(info.threads));
                // Called after all setters, so no later setter in this method changes the flag.
                si.setModified(false);
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "The server alias, index alias and index type must be specified.");
        return si;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#removeServerIndex(com.seltenix.api.administration.support.ServerIndex)
     */
    public void removeServerIndex(ServerIndex si)
        throws ConfigurationException {

        // Only the two aliases are checked; the index type goes to the helper without a null check
        // here.
        if (si.getServerAlias() != null && si.getAlias() != null) {
            try {
                short indexType = VA_VAdminHelper.getXmitIndexType(si.getIndexType());
                // The argument order here is server alias, index alias, type, which differs from
                // the (alias, type, index alias) order of setIndexState in updateServerIndex.
                m_access.detachIndex(
                    si.getServerAlias(),
                    si.getAlias(),
                    indexType);
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the server alias and the index alias must be specified.");
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#retrieveBrokeredService(java.lang.String, java.lang.String)
     */
    public BrokeredService retrieveBrokeredService(String brokerAlias, String serviceAlias)
        throws ConfigurationException {
            
        BrokeredService bs = null;
        if (brokerAlias != null && serviceAlias != null) {
            try {
                BrokerDetailsArray bda = m_access.getAttachBrokerInfo(
                                brokerAlias,
                                serviceAlias);
                // As with server indexes, exactly one broker record must come back; otherwise the
                // AdminException below is converted by the catch clauses.
                if (bda == null || bda.getCount() != 1)
                    throw new AdminException(
                        (short)-6051,
                        "Problem retrieving BrokerDetailsArray for broker '"+brokerAlias+"' and server '"+serviceAlias+"'.");
                        
                BrokerDetails bd = bda.at(0);
                bs = new BrokeredService();
                bs.setBrokerAlias(brokerAlias);
                bs.setServiceAlias(serviceAlias);
                // xmit type 4 maps to API type 2, anything else to 3
                if (bd.type == 4)
                    bs.setServiceType(2);
                else
                    bs.setServiceType(3);
                // The short thread counts from the DAS record are boxed as Integers, and the int
                // timeout as a Long.
                bs.setCollectionThreads(new Integer(bd.collThread));
                bs.setTreeThreads(new Integer(bd.treeThread));
                bs.setParametricThreads(new Integer(bd.paraThread));
                bs.setRecommendationThreads(new Integer(bd.reThread));
                bs.setProfileThreads(new Integer(bd.prfThread));
                bs.setConnectionTimeOut(new Long(bd.connTimeOut));
                
                // Cleared last, after every setter in this method has run.
                bs.setModified(false);
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the broker alias and the service alias must be specified.");
         return bs;
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#removeBrokeredService(com.seltenix.api.administration.support.BrokeredService)
     */
    public void removeBrokeredService(BrokeredService bs)
        throws ConfigurationException {
        // API type 2 maps to DAS code 4, and every other value maps to 5, the same mapping
        // updateBrokeredService uses when attaching. For example, a service retrieved with type 3
        // is detached with code 5.
        if (bs.getBrokerAlias() != null && bs.getServiceAlias() != null) {
            try {
                int serviceType = 0;
                if (bs.getServiceType() == 2)
                    serviceType = 4;
                else
                    serviceType = 5;
                    
                // detachService takes (owner alias, type, attached alias); here the broker is the
                // owner, whereas removeTicketService passes the service alias first.
                m_access.detachService(
                    bs.getBrokerAlias(),
                    (short)serviceType,
                    bs.getServiceAlias());
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the broker alias and the service alias must be specified.");
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#retrieveTicketService(java.lang.String, java.lang.String)
     */
    public TicketService retrieveTicketService(String ticketAlias, String serviceAlias)
        throws ConfigurationException {
        TicketService ticketService = null;
        if (ticketAlias != null && serviceAlias != null) {
            try {
                // service types tried in turn until one succeeds
                short ticketTypes[] = {3, 2, 1};
                TicketDetailsArray da = null;
                // Each candidate type is converted and tried in turn. An exception moves on to the
                // next type, and the first call that returns without throwing ends the loop, even
                // if it returned null or an empty array. For example, if type 3 throws and type 2
                // returns one record, type 1 is never tried.
                for (int i = 0; i < ticketTypes.length; i++) {
                    try {
                        short xmitType = VA_VAdminHelper.getXmitServiceType(ticketTypes[i]);
                        da = m_access.getAttachTicketInfo(serviceAlias, xmitType, ticketAlias);
                    }
                    catch (Exception ex) {
                      // Exceptions from both the helper and the DAS call are discarded. If all
                      // three attempts throw, da stays null and the count check below fails.
                      continue;
                    }
                    break;
                }
                // Covers both cases: no type was found, or the successful call returned other than
                // exactly one record.
                if (da == null || da.getCount() != 1) {
                    throw new AdminException((short)-6051,
                        "Problem retrieving TicketDetailsArray for service '" +
                        serviceAlias + "' and ticket '" + ticketAlias + "'.");
                }
                        
                // The matching type is not stored on the TicketService; only the aliases, the
                // thread count and the timeout are set.
                TicketDetails td = da.at(0);
                ticketService = new TicketService();
                ticketService.setServiceAlias(serviceAlias);
                ticketService.setTicketAlias(ticketAlias);
                ticketService.setThreads(new Integer(td.threads));
                ticketService.setConnectionTimeOut(new Long(td.connTimeOut));
                ticketService.setModified(false);
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
          throw new ConfigurationException(
              "Both the ticket alias and the service alias must be specified.");
        return ticketService;
    }
                                
    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#removeTicketService(com.seltenix.api.administration.support.TicketService)
     */
    public void removeTicketService(TicketService ts)
        throws ConfigurationException {

        if (ts.getTicketAlias() != null && ts.getServiceAlias() != null) {
            try {
                // Unlike retrieveTicketService, this uses the service type stored on the
                // TicketService instead of probing the candidate types.
                short ticketType =
                    VA_VAdminHelper.getXmitServiceType(ts.getServiceType());
                m_access.detachService(
                    ts.getServiceAlias(),
                    ticketType,
                    ts.getTicketAlias());
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the ticket alias and the service alias must be specified.");
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#updateBrokeredService(com.seltenix.api.administration.support.BrokeredService, boolean)
     */
    public void updateBrokeredService(BrokeredService bs, boolean update)
        throws ConfigurationException {

        if (bs.getBrokerAlias() != null && bs.getServiceAlias() != null) {
            // A fresh record is built, so any field whose API value is null keeps whatever value
            // new BrokerDetails() gives it.
            BrokerDetails bd = new BrokerDetails();
            if (bs.getServiceType() == 2)
                bd.type = 4;
            else
                bd.type =
                    5;
            // The service alias travels inside the record, while the broker alias is passed
            // separately as the owner in setAttachBrokerInfo.
            bd.alias = bs.getServiceAlias();
            // Each Integer thread count is narrowed with shortValue, which wraps large values; for
            // example, 70000 becomes 4464 (70000 - 65536).
            if (bs.getCollectionThreads() != null)
              bd.collThread = bs.getCollectionThreads().shortValue();
            if (bs.getTreeThreads() != null)
              bd.treeThread = bs.getTreeThreads().shortValue();
            if (bs.getParametricThreads() != null)
              bd.paraThread = bs.getParametricThreads().shortValue();
            if (bs.getRecommendationThreads() != null)
              bd.reThread = bs.getRecommendationThreads().shortValue();
            if (bs.getProfileThreads() != null)
              bd.prfThread = bs.getProfileThreads().shortValue();
            // The Long timeout is narrowed to int, so values beyond the int range wrap.
            if (bs.getConnectionTimeOut() != null)
              bd.connTimeOut = bs.getConnectionTimeOut().intValue();
            
            
            try {
                // The caller's update flag is passed through unchanged together with the populated
                // record.
                m_access.setAttachBrokerInfo(
                    bs.getBrokerAlias(),
                    update,
                    bd);
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the broker alias and the service alias must be specified.");
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#updateTicketService(com.seltenix.api.administration.support.TicketService, boolean)
     */
    public void updateTicketService(TicketService ts, boolean update)
        throws ConfigurationException {

        if (ts.getTicketAlias() != null && ts.getServiceAlias() != null) {

            TicketDetails td = new TicketDetails();
            // The ticket alias goes inside the record, while the service alias is passed as the
            // owner argument to setAttachTicketInfo.
            td.alias = ts.getTicketAlias();
            Integer threads = ts.getThreads();
            // A null thread count or timeout leaves that record field at its default. Non-null
            // values are narrowed to short and int, so they can wrap.
            if( null != threads)
              td.threads = threads.shortValue();
            Long connectionTimeOut = ts.getConnectionTimeOut();
            if( null != connectionTimeOut)
                td.connTimeOut = connectionTimeOut.intValue();
            try {
                // The service type comes from the TicketService and is converted by the same
                // helper that retrieveTicketService uses.
                short ticketType =
                    VA_VAdminHelper.getXmitServiceType(
                        ts.getServiceType());

                m_access.setAttachTicketInfo(
                    ts.getServiceAlias(),
                    ticketType,
                    update,
                    td);
            }
            catch (IOException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (AdminException e) {
                throw new ConfigurationException(e.getMessage());
            }
            catch (StreamException e) {
                throw new ConfigurationException(e.getMessage());
            }
        }
        else
            throw new ConfigurationException(
                "Both the ticket alias and the service alias must be specified.");
    }

    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#getWatchedService(java.lang.String, java.lang.String)
     */
    public WatchedService getWatchedService(String hostAlias, String serviceAlias) {
        
        // Both aliases are set before the DAS call, so the returned object carries them even when
        // the lookup fails.
        WatchedService ws = new WatchedService();
        ws.setHostAlias(hostAlias);
        ws.setServiceAlias(serviceAlias);
        
        try {
            // Fully qualified name, because the API-side WatchedService imported above has the
            // same simple name.
            com.seltenix.admin.das.WatchedService dasWatchedService = m_connection.getWatchedService(hostAlias, serviceAlias);
            ws.setPollingInterval(dasWatchedService.pollingInterval);
            ws.setWatchedState(dasWatchedService.watchedState);
            ws.setPath(dasWatchedService.path);
            ws.setCommandParameter(dasWatchedService.commandParameter);
        }
        catch (Exception e) {
            // A failure never propagates. The object is returned with watched state -1 and the
            // remaining fields unset, and callers can detect the failure only through that value.
            ws.setWatchedState((short) -1);
        }
        
        return ws;
    }
                            
    /* (non-Javadoc)
     * @see com.seltenix.api.administration.AdminConnectable#addWatchedService(com.seltenix.api.administration.support.WatchedService)
     */
    public void addWatchedService(WatchedService ws) throws ConfigurationException {

        try {
            // Each API field is copied into the DAS structure; the host alias is not a field of it
            // and goes to addWatchedService as a separate argument.
            com.seltenix.admin.das.WatchedService dasWatchedService = new com.seltenix.admin.das.WatchedService();
            dasWatchedService.serviceAlias = ws.getServiceAlias();
            dasWatchedService.pollingInterval = ws.getPollingInterval();
            dasWatchedService.watchedState = ws.getWatchedState();
            dasWatchedService.path = ws.getPath();
            dasWatchedService.commandParameter = ws.getCommandParameter();
            
            m_connection.addWatchedService(ws.getHostAlias(), dasWatchedService);
        }
        catch (Exception e) {
            // Any failure is rethrown with the class and method name prefixed to the original
            // message.
            throw new ConfigurationException("VA_VAdminConnection.addWatchedService(): " + e.getMessage());
        }
    }
    
    public void setWatchedServiceState(String alias, short state)
                             throws ConfigurationException {
        try {
            // The alias and state are passed straight through without helper conversion; any
            // exception is wrapped with a prefixed message.
            m_connection.setWatchedServiceState(alias, state);
        }
        catch (Exception e) {
            throw new ConfigurationException("VA_VAdminConnection.setWatchedServiceState(): " + e.getMessage());
        }
    }
    
    public String getDelimiterForAdmin(String hostAlias) throws ConfigurationException {
    
        try {
            // Returns whatever delimiter the DAS reports for the given alias; any exception is
            // wrapped with a prefixed message.
            return m_connection.getDelimiterForDASAlias(hostAlias);
        }
        catch (Exception e) {
            throw new ConfigurationException("VA_VAdminConnection.getDelimiterForHost(): " + e.getMessage());
        }
    }
    
    public String getDefaultDataPath(EntityConfiguration entityConfig)
                             throws ConfigurationException {

        String dataPath = null;
        // A null entityConfig returns null instead of throwing.
        if (entityConfig != null) {
            try {
                String dasAlias = entityConfig.getHostAlias();
                String aliasName = entityConfig.getAlias();
                int aliasType = entityConfig.getEntityType();
                // The starting path prefix is derived from the entity type by a static
                // FileTransfer helper.
                String typePath = FileTransfer.getEntityTypePrePath(aliasType);

                FileTransfer ft = m_connection.getFileTransfer();
                // default path for recommendations
                if (entityConfig instanceof RecommendationIndexConfiguration) {
                    RecommendationIndexConfiguration recoIndex = (RecommendationIndexConfiguration) entityConfig;
                    String reType = recoIndex.getType();
                    if (reType != null) {
                        typePath = ft.getAliasPath(dasAlias, null, typePath,
                            reType, null, false);
                    }
                }
                else {
                    // replace the requested alias name for some entity types:
                    // type 13: "spider", type 1: ""
                    if (13 == aliasType) {
                        aliasName = "spider";
                    }
                    else if (1 == aliasType) {
                        aliasName = "";
                    }
                }

                // The final path is assembled from the host alias, "data", the prefix (refined or
                // not) and the alias name. For example, an entity of type 13 always resolves under
                // "spider", whatever its own alias is.
                dataPath = ft.getAliasPath(dasAlias,
                                    "data",
                                    typePath, aliasName, null, false);
            }
            catch (Exception ex) {
                // Any failure, including one from the static prefix lookup, is rethrown carrying
                // only its message.
                throw new ConfigurationException(ex.getMessage());
            }
        }

        return dataPath;
    }
}
