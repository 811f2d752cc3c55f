package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.QueryLog;
import com.seltenix.api.administration.support.SearchCache;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.TransactionLog;
import com.seltenix.api.administration.vadmin.VA_BrokerConfiguration;

import java.util.Vector;

public final class BrokerServiceConfiguration 
extends ServiceConfiguration 
{
    /**
     * Minimum accepted for max search time. Nonzero values at or below it are raised to it.
     */
    private static final int MINIMUM_SEARCH_TTL = 1000;

    // Replication common to all servers
    private boolean      m_limitReplication   = false;
    
    // Routing broker specific
    private Long         m_pingDelay          = null;
    private Integer      m_connectionTimeOut  = null;
    private Vector       m_ticketServiceList  = new Vector();
    private Vector       m_childBrokerList    = new Vector();
    private Vector       m_childServerList    = new Vector();
    private QueryLog     m_queryLog           = new QueryLog(null);
    private SearchCache  m_searchCache        = new SearchCache(null);
    private TransactionLog m_transactionLog   = new TransactionLog(null);
    private Integer      m_maxSearchTime      = null;
    private boolean      m_queuePolling       = false;
    
    // change indicators
    private boolean m_ticketServiceChange = false;
    private boolean m_childBrokerChange   = false;
    private boolean m_childServerChange   = false;

    /**
     **********************************************************************
     *
     * Creation of a BrokerConfiguration creates a placeholder for configuration
     * of a Broker Service. Clients who wish to obtain the actual Broker
     * Configuration for an existing Broker should use one of the
     * <code>getConfiguration( )</code> methods.
     *
     * <ul> 
     * <li>Note that this constructor does not try to populate derived members
     * with the details from the broker. Derived members are those which
     * have an indeterminate state as there may be multiple matching values
     * which may be assigned to them. Use the static constructor 
     * <code>getConfiguration( )</code> methods if you wish to
     * retrieve these members.</li>
     * 
     * </ul>
     *
     * @exception ConfigurationException
     *
     * @see VAdministration
     * @see ConfigurationException 
     *
     * @optional
     *
     **
     */ 

    public BrokerServiceConfiguration(VAdministration adminService)
    throws ConfigurationException 
    {
        super(new VA_BrokerConfiguration(adminService, false));
        //SetEntity type to Broker(2)
        setEntityType(2);
        // Set service type to routing broker(4)
        setServiceType(4);
        // Clears the dirty flags so that a new placeholder starts out unmodified.
        reset( );
    }

    /**
     **********************************************************************
     *
     * Creation of a BrokerConfiguration creates a placeholder for configuration
     * of a Broker Service. Clients who wish to obtain the actual Broker
     * Configuration for an existing Broker should use one of the
     * <code>getConfiguration( )</code> methods.
     *
     * <ul> 
     * <li>Note that this constructor does not try to populate derived members
     * with the details from the broker. Derived members are those which
     * have an indeterminate state as there may be multiple matching values
     * which may be assigned to them. Use the static constructor 
     * <code>getConfiguration(  )</code> methods if you wish to
     * retrieve these members.</li>
     * 
     * </ul>
     *
     * @exception ConfigurationException
     *
     * @see VAdministration
     * @see ConfigurationException 
     *
     * @optional
     *
     **
     */ 

    public BrokerServiceConfiguration(VAdministration adminService, 
                                      boolean verifyAlias)
    throws ConfigurationException 
    {
        super(new VA_BrokerConfiguration(adminService, verifyAlias));
        setEntityType(2);
        setServiceType(4);
        reset( );
    }

    /**
     * This constructor leaves dirty flags as they are and does not call reset. getConfiguration
     * uses it before retrieval fills the fields.
     */
    public BrokerServiceConfiguration(Configurable pl)
    throws ConfigurationException 
    {
        super(pl);
        setEntityType(2);
        setServiceType(4);
    }

    // static constructors

    /**
     **********************************************************************
     *
     *    This static constructor uses the supplied administration service
     * to create and retrieve a broker configuration.
     * This can be used as a convenient single method to obtain an
     * already existing BrokerServiceConfiguration.
     *
     * <ul> 
     * <li>For details of exceptions thrown, see the 
     * <code>BrokerServiceConfiguration(VAdministration)</code> constructor.</li>
     *
     * <li>If the named broker cannot be located, an exception will be thrown
     * at the time of retrieval, i.e. not during construction.</li>
     * 
     * </ul>
     *
     **********************************************************************
     *
     * @param adminService The admin service that you wish to connect to.
     * @param aliasName    The unique name of the administration broker  
     * that is to be configured.  
     * 
     * @return             The Broker Service Configuration
     *
     * @exception ConfigurationException
     *
     * @see VAdministration
     * @see ConfigurationException 
     *
     * @optional
     *
     **
     */ 

    public static BrokerServiceConfiguration getConfiguration
        (VAdministration adminService, String aliasName)

    throws ConfigurationException 
    {
        VA_BrokerConfiguration pl = new VA_BrokerConfiguration(adminService, false);
        BrokerServiceConfiguration brokerConfig = new BrokerServiceConfiguration(pl);

        // The alias must be set before retrieve, because it identifies which broker to load. A
        // missing broker only fails here at retrieval.
        brokerConfig.setAlias(aliasName);

        pl.retrieve(brokerConfig);

        return brokerConfig;
    }

    // methods natural to this entity

    /**
     **********************************************************************
     *
     * Send a kill command to the located Broker.
     * <p>
     *
     * @exception ConfigurationException
     *
     **
     */
    public void kill()
    throws ConfigurationException 
    {
        // Command codes: 4 kills the broker, 1 restarts it allowing override, and 2 restarts it
        // applying the stored settings.
        getPersistenceLayer().command(4);
    }
    
    /**
     **********************************************************************
     *
     * Send a restart command to the located Broker.
     * <p>
     *
     * @param allowOverride(boolean)True  - Allows override of this
     *                                      configuration. Any different
     *                                      parameters become "activate
     *                                      on restart" settings.
     *                              False - All changeable parameters have
     *                                      just been stored. These override
     *                                      all currently active and future
     *                                      settings.
     *
     * @exception ConfigurationException
     *
     **
     */
    public void restart(boolean allowOverride)
    throws ConfigurationException 
    {
        if (allowOverride)
            getPersistenceLayer().command(1);
        else
            getPersistenceLayer().command(2);
    }

    // get set methods for simple members

    public boolean getLimitReplication( ) 
    {
        return m_limitReplication;
    }

    /**
     **********************************************************************
     *
     * Set the Limit Replication flag of this broker configuration 
     * structure. The broker may choose to limit replication on this node. 
     *
     * <p>
     *
     * @param limit Controls if the broker will replicate non-partition data.
     *
     * @optional
     *
     **
     */
    public void setLimitReplication(boolean limit) 
    {
        setModified(true);
        m_limitReplication = limit;
    }

    /**
     **********************************************************************
     *
     * Get the Limit Replication flag of this broker configuration 
     * structure. The broker may choose to limit replication on this node.
     *
     * @return boolean
     *
     * @optional
     *
     **
     */
    public boolean isLimitReplication() 
    {
        return m_limitReplication;
    }

    public Long getPingDelay( )
    {
        Long temp = null;
        if (null != m_pingDelay)
        {
            // Returns a fresh wrapper so callers never receive the stored instance.
            temp = new Long(m_pingDelay.longValue());
        }
        return temp;
    }
    
    /**
     **********************************************************************
     *
     * Set the PingDelay of this configuration structure to the specified
     * value.
     *
     * <p>
     *
     * @param pingDelay the delay for the Routing Broker. 
     *
     * The valid values range from 0 to 2147483647.
     *
     * @exception ConfigurationException
     *
     * @optional
     *
     **
     */
    public void setPingDelay(Long pingDelay)
    throws ConfigurationException
    {
        setModified(true);
    
        // The field is cleared before validation, so an out-of-range value leaves it null rather
        // than keeping the old value.
        m_pingDelay = null;
        
        // test all but valid
        if (null != pingDelay)
        {
            // Check range of supplied value
            checkRangeValue(pingDelay, 0L, 2147483647L);
        
            // value is in valid range
            m_pingDelay = new Long(pingDelay.longValue());
        }
    }
    
    public Integer getConnectionTimeOut( )
    {
        Integer temp = null;
        if (null != m_connectionTimeOut)
        {
            temp = new Integer(m_connectionTimeOut.intValue());
        }
        return temp;
    }
    
    /**
     **********************************************************************
     *
     * This parameter specifies the number of seconds of idle time for
     * a connection after which the connection is dropped. 
     * <p>
     *
     * @param connectionTimeOut The idle time in seconds.
     *
     * @exception ConfigurationException
     *
     * @optional
     *
     **
     */
    public void setConnectionTimeOut(Integer connectionTimeOut)
    throws ConfigurationException
    {
        setModified(true);

        // As with ping delay, the old value is dropped before the positive check runs, so a
        // rejected value leaves the field null.
        m_connectionTimeOut = null;
        
        if (null != connectionTimeOut)
        {
            checkPositiveValue(connectionTimeOut);
            m_connectionTimeOut = new Integer(connectionTimeOut.intValue());
        }
    }
    
    // get set methods for complex members

    public TicketService[] getTicketServiceList( ) 
    {
        // Returns a new array each time. The elements themselves are shared with the internal
        // list, unlike the indexed getter, which copies the element.
        TicketService[] ticketServiceList = 
            new TicketService[ m_ticketServiceList.size( ) ];
        
        m_ticketServiceList.copyInto(ticketServiceList);
        
        return (TicketService[])ticketServiceList;
    }
    
    public TicketService getTicketServiceList(int index)
    throws ArrayIndexOutOfBoundsException
    {
        TicketService temp = 
            (TicketService)m_ticketServiceList.elementAt(index);
        return new TicketService(temp);
    }
    
    /**
     **********************************************************************
     *
     * Set the TicketList of this Routing Broker.
     *
     * <p>
     *
     * @param ticketServiceList an array of zero or more TicketService objects
     *                      to set as the new TicketService array
     *
     * @optional
     *
     **
     */
    public void setTicketServiceList(TicketService[] ticketServiceList)
    {
        // Marks the list as changed even when the new contents equal the old. A null array gives
        // an empty list, and null elements are dropped, so indexes may shift.
        setTicketServiceListChange(true);  //mark array as dirty
        if (null != ticketServiceList)   //check not null
        {
            m_ticketServiceList = 
                new Vector(ticketServiceList.length); //alloc new vector

            for (int i=0; i<ticketServiceList.length; i++)
            {
                if (null != ticketServiceList[i])
                {

                    m_ticketServiceList.addElement(
                            new TicketService(ticketServiceList[i]));   
                }
            }
        } 
        else             //they set list to null so member should be empty array
        { 
            m_ticketServiceList = new Vector( );
        }
    }
    
    /**
     **********************************************************************
     *
     * Set the TicketList of this Routing Broker.
     *
     * <p>
     *
     * @param index             the position in list to add this element
     * @param ticketServiceList the element to set at this offset
     *
     * @exception ArrayIndexOutOfBoundsException
     *
     * @optional
     *
     **
     */
    public void setTicketServiceList(int index, 
                                     TicketService ticketServiceList)
    throws ArrayIndexOutOfBoundsException
    {
        setTicketServiceListChange(true);  //mark array as dirty
        // The indexed setter stores the element through AdminHelper without copying it, unlike the
        // array setter, which copies each element.
        AdminHelper.setVector(m_ticketServiceList, index, ticketServiceList);
    }

/**
 **********************************************************************
 *
 * Get ChildBrokerList of this routing broker server configuration. 
 *
 * <p>
 *
 * @return an array of zero - or more BrokeredService objects.
 *
 * @optional
 *
 **
 */
public BrokeredService[] getChildBrokerList( ) 
{
    BrokeredService[] childBrokerList = 
        new BrokeredService[ m_childBrokerList.size( ) ];
    
    m_childBrokerList.copyInto(childBrokerList);
    
    return (BrokeredService[])childBrokerList;
}
    
    public BrokeredService getChildBrokerList(int index)
    throws ArrayIndexOutOfBoundsException
    {
        BrokeredService temp = 
            (BrokeredService)m_childBrokerList.elementAt(index);
        return new BrokeredService(temp);
    }
    
    /**
     **********************************************************************
     *
     * Set the ChildBrokerList of this Routing Broker.
     *
     * <p>
     *
     * @param childBrokerList  The array of zero or more childBrokers
     *         to be added/removed from the list.
     *
     * @optional
     *
     **
     */
    public void setChildBrokerList(BrokeredService[] childBrokerList)
    {
        // A null array clears the list, and null entries are skipped, so the stored list may be
        // shorter than the array passed in.
        setChildBrokerListChange(true);  //mark array as dirty
        if (null != childBrokerList)   //check not null
        {
            m_childBrokerList = 
                new Vector(childBrokerList.length); //alloc new vector

            for (int i=0; i<childBrokerList.length; i++)
            {
                if (null != childBrokerList[i])
                {

                    m_childBrokerList.addElement(
                            new BrokeredService(childBrokerList[i]));   
                }
            }
        } 
        else             //they set list to null so member should be empty array
        { 
            m_childBrokerList = new Vector( );
        }
        
    }
    
    public void setChildBrokerList(int index, BrokeredService brokerService)
    throws ArrayIndexOutOfBoundsException
    {
        setChildBrokerListChange(true);  //mark array as dirty
        AdminHelper.setVector(m_childBrokerList, index, brokerService);
    }

    public BrokeredService[] getChildServerList( ) 
    {
        BrokeredService[] childServerList = 
            new BrokeredService[ m_childServerList.size( ) ];
        
        m_childServerList.copyInto(childServerList);
        
        return (BrokeredService[])childServerList;
    }
    
    public BrokeredService getChildServerList(int index)
    throws ArrayIndexOutOfBoundsException
    {
        BrokeredService temp = 
            (BrokeredService)m_childServerList.elementAt(index);
        return new BrokeredService(temp);
    }
    
    /**
     **********************************************************************
     *
     * Set the ChildServerList of this Routing Broker.
     *
     * @param childServerList an array of zero or more BrokeredService objects
     * <p>
     * @optional
     *
     **
     */
    public void setChildServerList(BrokeredService[] childServerList)
    {
        // Same rules as the other list setters: the list is marked dirty, null gives an empty
        // list, and entries are copied while nulls are skipped.
        setChildServerListChange(true);  //mark array as dirty
        if (null != childServerList)   //check not null
        {
            m_childServerList = 
                new Vector(childServerList.length); //alloc new vector

            for (int i=0; i<childServerList.length; i++)
            {
                if (null != childServerList[i])
                {

                    m_childServerList.addElement(
                            new BrokeredService(childServerList[i]));   
                }
            }
        } 
        else             //they set list to null so member should be empty array
        { 
            m_childServerList = new Vector( );
        }
        
    }
    
    public void setChildServerList(int index, BrokeredService brokerService)
    throws ArrayIndexOutOfBoundsException
    {
        setChildServerListChange(true);  //mark array as dirty
        AdminHelper.setVector(m_childServerList, index, brokerService);
    }

    public QueryLog getQueryLog( )
    {
        QueryLog tl;
        tl = null;
        // Defensive copy; the unused local has no effect.
        return new QueryLog(m_queryLog);
    }
    
    /**
     * Unlike the scalar setters, the log, cache and transaction setters do not call setModified;
     * their objects track their own state through reset.
     */
    public void setQueryLog(QueryLog tl)
    {
        m_queryLog = new QueryLog(tl);
    }
    
    public SearchCache getSearchCache( )
    {
        SearchCache tl;
        tl = null;
        return new SearchCache(m_searchCache);

    }
    
    /**
     **********************************************************************
     *
     * Set the SearchCache of this object.
     *
     * <p>
     *
     * @param tl the struct to use to set the caching,
     *                        and the maximum file
     *                        size for this routing broker.
     *
     * @optional
     *
     **
     */
    public void setSearchCache(SearchCache tl)
    {
        m_searchCache = new SearchCache(tl);
    }
    
    public TransactionLog getRETransactionLog( )
    {
        TransactionLog tl;
        tl = null;
        return new TransactionLog(m_transactionLog);
    }
    
    /**
     * Sets the transaction logging configuration
     *
     * @param tl the transaction log structure
     * @optional
     *
     **
     */
    public void setRETransactionLog(TransactionLog tl)
    {
        m_transactionLog = new TransactionLog(tl);
    }

    /**
     **********************************************************************
     *
     * Get the flag specifying if this Routing Broker server configuration 
     * structure's childBrokerList has been changed. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean getChildBrokerListChange( ) {
        return m_childBrokerChange;  
    }
    
    /**
     **********************************************************************
     *
     * Set the flag specifying if this Routing Broker server configuration 
     * structure's childBrokerList has been changed. 
     *
     * <p>
     *
     * @param changed  the flag indicating if the childBrokerList has 
     *   been changed.
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public void setChildBrokerListChange(boolean changed) {
        m_childBrokerChange = changed;  
    }

    /**
     **********************************************************************
     *
     * Get the flag specifying if this Routing Broker server configuration 
     * structure's childBrokerList has been changed. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean isChildBrokerListChange( ) {
        return m_childBrokerChange;  
    }
    
    /**
     **********************************************************************
     *
     * Get the flag specifying if this Routing Broker server configuration 
     * structure's childServerList has been changed. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean getChildServerListChange( ) {
        return m_childServerChange;  
    }
    
    /**
     **********************************************************************
     *
     * Set the flag specifying if this Routing Broker server configuration 
     * structure's childServerList has been changed. 
     *
     * <p>
     *
     * @param changed  the flag indicating if the ChildServerList has 
     *  been changed.
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public void setChildServerListChange(boolean changed) {
        m_childServerChange = changed;  
    }

    /**
     **********************************************************************
     *
     * Get the flag specifying if this Routing Broker server configuration 
     * structure's childServerList has been changed. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean isChildServerListChange( ) {
        return m_childServerChange;  
    }
    
    /**
     **********************************************************************
     *
     * Get the flag specifying if this Routing Broker server configuration 
     * structure's ticketServiceList has been changed. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean getTicketServiceListChange( ) 
    {
        return m_ticketServiceChange;  
    }
    
    /**
     **********************************************************************
     *
     * Set the flag specifying if this Routing Broker server configuration 
     * structure's ticketServiceList has been changed. 
     *
     * <p>
     *
     * @param changed  the boolean flag to mark the ticketServiceList 
     *                 setting as changed
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public void setTicketServiceListChange(boolean changed)
    {
        m_ticketServiceChange = changed;  
    }
    
    /**
     **********************************************************************
     *
     * Get the flag specifying if this Routing Broker server configuration 
     * structure's ticketServiceList has been changed. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean isTicketServiceListChange( ) 
    {
        return m_ticketServiceChange;  
    }

    public Integer getMaxSearchTime( )
    {
        Integer temp = null;
        
        if (null != m_maxSearchTime)
            temp = new Integer(m_maxSearchTime.intValue());
        return temp;
    }
    
    /**
     **********************************************************************
     *
     * Set the Maximum Search Time. Non-zero values not above the minimum
     * are raised to the minimum; zero is kept as is.
     *
     * <p>
     *
     * @param maxSearchTime  the object to be checked and set
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public void setMaxSearchTime(Integer maxSearchTime)
    {
        // A null argument clears the limit entirely instead of applying the minimum.
        setModified(true);
        if (null != maxSearchTime)
        {
            // Zero is kept as given, and 1000 itself also becomes 1000 because the test is
            // strictly greater. For example, 500 becomes 1000 and 1500 stays 1500.
            if (maxSearchTime.intValue( ) > MINIMUM_SEARCH_TTL
        || maxSearchTime.intValue( ) == 0)
                m_maxSearchTime = new Integer(maxSearchTime.intValue( ));
            else
                m_maxSearchTime = new Integer(MINIMUM_SEARCH_TTL);
        } else
        {
            m_maxSearchTime = null;
        }
    }

    /**
     **********************************************************************
     *
     * Get m_queuePolling
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean getQueuePollingEnabled( ) 
    {
        return m_queuePolling;  
    }
    
    
    /**
     **********************************************************************
     *
     * Set the Queue Polling flag.
     *
     * <p>
     *
     * @param doQueuePolling  the flag to be set
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public void setQueuePollingEnabled(boolean doQueuePolling)
    {
        setModified(true);
        m_queuePolling = doQueuePolling;
    }

    /**
     **********************************************************************
     *
     * Get the Queue Polling flag of this Routing Broker server 
     * configuration structure. 
     *
     * <p>
     *
     * @return boolean
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public boolean isQueuePollingEnabled( ) 
    {
        return m_queuePolling;  
    }


    /**
     **********************************************************************
     *
     * Reset the configuration object - clearing all the "dirty" flags 
     * from the individual properties.
     *
     * <p>
     *
     * @optional
     *
     **
     */
    public void reset( ) 
    {

        // Clears the base flags, then each list's change flag and each element's flag, so that
        // after a retrieve or save everything reads as unchanged.
        super.reset( );

        setTicketServiceListChange(false);
        for (int i = 0; i < m_ticketServiceList.size( ); i++)
            ((TicketService)m_ticketServiceList.elementAt(i)).setModified(false);
 
        setChildBrokerListChange(false);
        for (int i = 0; i < m_childBrokerList.size( ); i++)
            ((BrokeredService)m_childBrokerList.elementAt(i)).setModified(false);

        setChildServerListChange(false);
        for (int i = 0; i < m_childServerList.size( ); i++)
            ((BrokeredService)m_childServerList.elementAt(i)).setModified(false);

        // The nested log and cache objects are reset too, because their own changes are not
        // tracked by the list flags.
        m_queryLog.reset( );
        m_searchCache.reset( );
        m_transactionLog.reset( );
    }

    /**
     **********************************************************************
     *
     * See base-class for details.
     *
     **
     */
    public String toString( ) 
    {
        StringBuffer sb = new StringBuffer( );

        sb.append(super.toString( ));
        sb.append("Limit Replication     : ").append(m_limitReplication).append(
"\n");
        sb.append("Ping Delay            : ").append(m_pingDelay).append("\n");
        sb.append("Connection Time Out   : ").append(m_connectionTimeOut).append(
"\n");
        sb.append("Query Log             : ").append(m_queryLog).append("\n");
        sb.append("Search Cache          : ").append(m_searchCache).append("\n");
        sb.append("Transaction Log       : ").append(m_transactionLog).append(
"\n");
        sb.append("Max Search Time       : ").append(m_maxSearchTime).append(
"\n");
        sb.append("Queue Polling         : ").append(m_queuePolling).append(
"\n");

        
        // A leading asterisk marks lists that have changed since the last reset.
        if (isTicketServiceListChange( ))
            sb.append("*Ticket Service List  : ");
        else
            sb.append("Ticket Service List   : ");
        sb.append(m_ticketServiceList).append("\n");
        
        if (isChildBrokerListChange( ))
            sb.append("*Child Broker List    : ");
        else
            sb.append("Child Broker List     : ");
        sb.append(m_childBrokerList).append("\n");
        
        if (isChildServerListChange( ))
            sb.append("*Child Server List    : ");
        else
            sb.append("Child Server List     : ");
        sb.append(m_childServerList).append("\n");

        return sb.toString( );
    }    
}
