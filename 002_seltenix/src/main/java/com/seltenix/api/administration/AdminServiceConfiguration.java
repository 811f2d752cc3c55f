package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.CollectionStatistics;
import com.seltenix.api.administration.support.ParametricIndexStatistics;
import com.seltenix.api.administration.support.RecommendationOptions;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.vadmin.VA_AdminConfiguration;
import com.seltenix.api.administration.vadmin.VA_CollectionStatistics;
import com.seltenix.api.administration.vadmin.VA_ParametricIndexStatistics;

import java.util.Vector;

public final class AdminServiceConfiguration extends ServiceConfiguration
{
    public static final int ADMINTYPE_MASTER = 1;
    public static final int ADMINTYPE_SLAVE = 2;

    /**
     * Defaults to ADMINTYPE_SLAVE until setAdminType or retrieval changes it.
     */
    private int                         m_adminServerType = ADMINTYPE_SLAVE;
    private String                      m_email = null;
    private Integer                     m_xmlBackups = null;
    private String                      m_xmlFile = null;
    private String                      m_installPath = null;
    private String                      m_dataPath = null;
    private String                      m_exclusionList = null;
    private Vector                      m_brokerAliasList = new Vector();
    private Vector                      m_serverAliasList = new Vector();
    private Vector                      m_ticketAliasList = new Vector();
    private Vector                      m_collectionAliasList = new Vector();
    private Vector                      m_treeAliasList = new Vector();
    private Vector                      m_parametricIndexAliasList = new Vector();
    private Vector                      m_recommendationIndexAliasList = new Vector();
    private Vector                      m_indexServerAliasList = new Vector();
    private Vector                      m_collectionJobAliasList = new Vector();
    private Vector                      m_userDefinedJobAliasList = new Vector();
    private Vector                      m_topicSetAliasList = new Vector();
    private Vector                      m_ticketServiceList = new Vector();
    private boolean                     m_ticketServiceChange = false;
    private RecommendationOptions       m_recommendationOptions = 
                                            new RecommendationOptions(null);
    private String                      m_adminVerbosity = null;
    private Long                        m_adminNominalSize = null;


    /**
     * Builds a VA_AdminConfiguration persistence layer over the given administration handle, then
     * resets so the recommendation options and the ticket service change flag start cleared.
     */
    public AdminServiceConfiguration(VAdministration dbIf) throws ConfigurationException
    {
        super(new VA_AdminConfiguration(dbIf));
        setEntityType(1);
        setServiceType(1);
        reset();
    }

    /**
    *   Constructs an interface to the Admin Configuration.
    *
    *   @param persLayer    the persistence layer to interact with
    */
    public AdminServiceConfiguration(Configurable persLayer) throws ConfigurationException
    {
        super(persLayer);
        setEntityType(1);
        setServiceType(1);
    }

    public void restartAll() throws ConfigurationException
    {
       // Issues command 6 on the persistence layer; nothing in this class is changed.
       getPersistenceLayer().command(6);
    }

    /**
     * Creates a configuration bound to the alias and fills it from the persistence layer. The
     * alias must be set before retrieve(), since retrieval looks the entry up by it.
     */
    public static AdminServiceConfiguration getConfiguration( VAdministration admin, String alias )
            throws ConfigurationException
    {
        VA_AdminConfiguration vint = new VA_AdminConfiguration(admin);
        AdminServiceConfiguration iface = new AdminServiceConfiguration(vint);
        iface.setAlias(alias);

        vint.retrieve(iface);

        return iface;
    }


    public int getAdminType()
    {
        return m_adminServerType;
    }

    public void setAdminType(int adminServerType) throws ConfigurationException
    {
        // Only the two ADMINTYPE constants are accepted; the check runs before setModified(true)
        // so an invalid type leaves the modified state untouched.
        if(ADMINTYPE_MASTER != adminServerType && ADMINTYPE_SLAVE != adminServerType)
            throw new ConfigurationException("Invalid Administration type entered");
            
        setModified(true);
        m_adminServerType = adminServerType;
    }


    public String getEmail()
    {
        // Returns the same reference that is stored; the null check does not alter the result.
        String ret = null;
        if(null != m_email)
            ret = m_email;

        return ret;
    }

    public void setEmail(String email)
    {
        setModified(true);
        // Null is stored as null, so passing null clears the email.
        m_email = null;
        if(null != email)
            m_email = email;
    }


    public Integer getXmlBackups()
    {
        // Returns a fresh Integer so the caller never holds the stored instance.
        Integer ret = null;

        if(null != m_xmlBackups)
        {
            ret = new Integer(m_xmlBackups.intValue());
        }
        return ret;
    }

    /**
    * Number of XML backups.
    *
    * @param xmlBackups Number of backups
    */
    public void setXmlBackups(Integer xmlBackups)
    {
        setModified(true);
        // A null argument clears the backup count; otherwise a new Integer is stored.
        m_xmlBackups = null;
        if(null != xmlBackups)
            m_xmlBackups = new Integer(xmlBackups.intValue());
    }

    public String getXmlFile()
    {
        String ret = null;
        
        if(null != m_xmlFile)
        {
            ret = m_xmlFile;
        }

        return ret;
    }

    public void setXmlFile(String xmlFile)
    {
        setModified(true);
        m_xmlFile = null;
        if(null != xmlFile)
            m_xmlFile = xmlFile;
    }


    public String getInstallPath()
    {
        String ret = null;
        
        if(null != m_installPath)
        {
            ret = m_installPath;
        }

        return ret;
    }

    public void setInstallPath(String installPath)
    {
        setModified(true);
        m_installPath = null;
        if(null != installPath)
            m_installPath = installPath;
    }


    public String getDataPath()
    {
        String ret = null;
        
        if(null != m_dataPath)
        {
            ret = m_dataPath;
        }

        return ret;
    }

    public void setDataPath(String dataPath)
    {
        setModified(true);
        m_dataPath = null;
        if(null != dataPath)
            m_dataPath = dataPath;
    }



    public String getExclusionList()
    {
        String ret = null;
        
        if(null != m_exclusionList)
        {
            ret = m_exclusionList;
        }

        return ret;
    }


    public void setExclusionList(String exclusionList)
    {
        setModified(true);
        m_exclusionList = null;
        if(null != exclusionList)
            m_exclusionList = exclusionList;
    }


    /**
    * Get a copy of the recommendation options.
    *
    * @return Recommendation options
    */
    public RecommendationOptions getRecommendationOptions()
    {
        RecommendationOptions ret = null;

        // A fresh copy is returned, so edits to the result do not reach this configuration until
        // setRecommendationOptions is called.
        ret = new RecommendationOptions(m_recommendationOptions);

        return(ret);
    }

    /**
    * Copy the recommendation options into this configuration block.
    * @param recommendationOptions The new recommendation options to set.
    */
    public void setRecommendationOptions(RecommendationOptions recommendationOptions)
    {
        // Stores a copy, so the caller's object can change afterwards without affecting this
        // configuration. This setter does not call setModified.
        m_recommendationOptions = new RecommendationOptions(recommendationOptions);
    }


    // ServerAliasList
    /**
     * Returns a list of the server aliases. Note that the list
     * can only be read.
     *
     * @return list of server aliases
     */
    public String[] getServerAliasList()
    {
        // The array is sized from the current vector and filled with copyInto, so later changes to
        // the array do not reach the stored list.
        String[] list = new String[m_serverAliasList.size()];
        m_serverAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return server alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getServerAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        // Throws ArrayIndexOutOfBoundsException when pos is negative or not less than the list
        // size.
        return (String)(m_serverAliasList.elementAt(pos));
    }

    /**
     * Copy the list of server aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setServerAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setServerAliasList(String[] values) throws ConfigurationException
    {
        // Alias lists can only be replaced while the configuration is newly created; any later
        // call throws. None of these alias setters calls setModified.
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        // A null array empties the list. Null entries are dropped, so positions in the stored list
        // may differ from those in the input; for example, {"a", null, "b"} is stored as ["a",
        // "b"].
        if(null != values)
        {
            // A new Vector replaces the old one rather than changing it in place.
            m_serverAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_serverAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_serverAliasList = new Vector();
        }
    }

    /**
    * Copy an individual server alias into the Administration Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setServerAliasList(int pos, String alias)
                throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        // Writing at a position is handed to AdminHelper.setVector, so the same newly-created rule
        // applies to single-element writes.
        AdminHelper.setVector(m_serverAliasList, pos, alias);
    }


    // BrokerAliasList
    /**
     * Returns a list of the Broker aliases. Note that the list
     * can only be read.
     *
     * @return list of Broker aliases
     */
    public String[] getBrokerAliasList()
    {
        String[] list = new String[m_brokerAliasList.size()];
        m_brokerAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return Broker alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getBrokerAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_brokerAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Broker aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setBrokerAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setBrokerAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_brokerAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_brokerAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_brokerAliasList = new Vector();
        }
    }

    /**
    * Copy an individual Broker alias into the Administration Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setBrokerAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_brokerAliasList, pos, alias);
    }


    // TicketAliasList
    /**
     * Returns a list of the Ticket Server aliases. Note that the list
     * can only be read.
     *
     * @return list of Ticket aliases
     */
    public String[] getTicketAliasList()
    {
        String[] list = new String[m_ticketAliasList.size()];
        m_ticketAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return Ticket alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getTicketAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_ticketAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Ticket aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setTicketAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setTicketAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_ticketAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_ticketAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_ticketAliasList = new Vector();
        }
    }

    /**
    * Copy an individual Ticket alias into the Administration Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setTicketAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_ticketAliasList, pos, alias);
    }


    //CollectionAliasList
    /**
     * Returns a list of the Collection alias. Note that the list
     * can only be read.
     *
     * @return list of Collection alias
     */
    public String[] getCollectionAliasList()
    {
        String[] list = new String[m_collectionAliasList.size()];
        m_collectionAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return alias of specific collection
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getCollectionAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_collectionAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Collection aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setCollectionAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setCollectionAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_collectionAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_collectionAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_collectionAliasList = new Vector();
        }
    }

    /**
    * Copy an individual Collection alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setCollectionAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_collectionAliasList, pos, alias);
    }

    /**
     * Statistics are fetched live through the current persistence connection for this
     * configuration's alias, not taken from the stored alias lists.
     */
    public CollectionStatistics getCollectionStatisticsByPath(String path)
                                    throws ConfigurationException
    {
        VA_CollectionStatistics v = 
            new VA_CollectionStatistics(getPersistenceLayer().getConnection());
        // The cast relies on the statistics layer returning CollectionStatistics for this class.
        CollectionStatistics iface = (CollectionStatistics)
                v.getIndexStatisticsByPath(getAlias(), path);
        return iface;
    }

    public CollectionStatistics[] getCollectionStatisticsList()
                                    throws ConfigurationException
    {
        VA_CollectionStatistics v = 
            new VA_CollectionStatistics(getPersistenceLayer().getConnection());
        CollectionStatistics[] iface = (CollectionStatistics[])
                v.getIndexStatisticsList(getAlias());
        return iface;
    }

    /**
     * Fetches the whole list on every call and then indexes it, so each call is a full round trip;
     * an out-of-range pos throws ArrayIndexOutOfBoundsException.
     */
    public CollectionStatistics getCollectionStatisticsList(int pos) throws ConfigurationException,
                                                                    ArrayIndexOutOfBoundsException
    {
        CollectionStatistics iface = getCollectionStatisticsList()[pos];
        return iface;
    }

    // TreeAliasList
    /**
     * Returns a list of the Tree aliases. Note that the list
     * can only be read.
     *
     * @return list of Tree aliases
     */
    public String[] getTreeAliasList()
    {
        String[] list = new String[m_treeAliasList.size()];
        m_treeAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return Tree alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getTreeAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_treeAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Tree aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setTreeAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setTreeAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_treeAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_treeAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_treeAliasList = new Vector();
        }
    }

    /**
    * Copy an individual Tree alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setTreeAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_treeAliasList, pos, alias);
    }


    // ParametricIndexAliasList
    /**
     * Returns a list of the Parametric Index aliases. Note that the list
     * can only be read.
     *
     * @return list of Parametric Index aliases
     */
    public String[] getParametricIndexAliasList()
    {
        String[] list = new String[m_parametricIndexAliasList.size()];
        m_parametricIndexAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return Parametric Index alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getParametricIndexAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_parametricIndexAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Parametric Index aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setParametricIndexAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setParametricIndexAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_parametricIndexAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_parametricIndexAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_parametricIndexAliasList = new Vector();
        }
    }

    /**
    * Copy an individual ParametricIndex alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setParametricIndexAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_parametricIndexAliasList, pos, alias);
    }


    /**
     * Statistics are read live for this configuration's alias through the current connection.
     */
    public ParametricIndexStatistics getParametricIndexStatisticsByPath(String path)
                                        throws ConfigurationException
    {
        VA_ParametricIndexStatistics v = 
            new VA_ParametricIndexStatistics(getPersistenceLayer().getConnection());
        ParametricIndexStatistics iface = (ParametricIndexStatistics)
                v.getIndexStatisticsByPath(getAlias(), path);
        return iface;
    }

    public ParametricIndexStatistics[] getParametricIndexStatisticsList()
                                        throws ConfigurationException
    {
        VA_ParametricIndexStatistics v = 
            new VA_ParametricIndexStatistics(getPersistenceLayer().getConnection());
        ParametricIndexStatistics[] iface = (ParametricIndexStatistics[])
                v.getIndexStatisticsList(getAlias());
        return iface;
    }

    /**
     * Fetches the full list on every call and then indexes it; an out-of-range pos throws.
     */
    public ParametricIndexStatistics getParametricIndexStatisticsList(int pos)
                                        throws ConfigurationException, ArrayIndexOutOfBoundsException
    {
        ParametricIndexStatistics iface = getParametricIndexStatisticsList()[pos];
        return iface;
    }


    // RecommendationIndexAliasList
    /**
     * Returns a list of the Recommendation Index aliases. Note that the list
     * can only be read.
     *
     * @return list of Recommendation Index aliases
     */
    public String[] getRecommendationIndexAliasList()
    {
        String[] list = new String[m_recommendationIndexAliasList.size()];
        m_recommendationIndexAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return Recommendation Index alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getRecommendationIndexAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_recommendationIndexAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Recommendation Index aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setRecommendationIndexAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setRecommendationIndexAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_recommendationIndexAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_recommendationIndexAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_recommendationIndexAliasList = new Vector();
        }
    }

    /**
    * Copy an individual RecommendationIndex alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setRecommendationIndexAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_recommendationIndexAliasList, pos, alias);
    }


    // CollectionJobAliasList
    public String[] getCollectionJobAliasList()
    {
        String[] ret = new String[m_collectionJobAliasList.size()];
        m_collectionJobAliasList.copyInto(ret);
        return ret;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return Collection Job alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getCollectionJobAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_collectionJobAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Collection Job aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the 
     * setCollectionJobAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setCollectionJobAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_collectionJobAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_collectionJobAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_collectionJobAliasList = new Vector();
        }
    }

    /**
    * Copy an individual CollectionJob alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setCollectionJobAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_collectionJobAliasList, pos, alias);
    }


    // UserDefinedJobAliasList
    public String[] getUserDefinedJobAliasList()
    {
        String[] ret = new String[m_userDefinedJobAliasList.size()];
        m_userDefinedJobAliasList.copyInto(ret);
        return ret;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return User Defined Job alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getUserDefinedJobAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_userDefinedJobAliasList.elementAt(pos));
    }

    /**
     * Copy the list of User Defined Job aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the 
     * setUserDefinedJobAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setUserDefinedJobAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_userDefinedJobAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_userDefinedJobAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_userDefinedJobAliasList = new Vector();
        }
    }

    /**
    * Copy an individual UserDefinedJob alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setUserDefinedJobAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_userDefinedJobAliasList, pos, alias);
    }


    // IndexServerAliasList
    /**
     * Returns a list of the Index Server aliases. Note that the list
     * can only be read.
     *
     * @return list of Index Server aliases
     */
    public String[] getIndexServerAliasList()
    {
        String[] list = new String[m_indexServerAliasList.size()];
        m_indexServerAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return IndexServer alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getIndexServerAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_indexServerAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Index Server aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setIndexServerAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setIndexServerAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_indexServerAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_indexServerAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_indexServerAliasList = new Vector();
        }
    }

    /**
    * Copy an individual IndexServer alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setIndexServerAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_indexServerAliasList, pos, alias);
    }



    // TopicSetAliasList
    /**
     * Returns a list of the Topic Set aliases. Note that the list
     * can only be read.
     *
     * @return list of TopicSet aliases
     */
    public String[] getTopicSetAliasList()
    {
        String[] list = new String[m_topicSetAliasList.size()];
        m_topicSetAliasList.copyInto(list);
        return list;
    }

    /**
     * Returns the element at position pos
     *
     * @param pos position
     * @return TopicSet alias
     * @exception ArrayIndexOutOfBoundsException List violated on reads
     */
    public String getTopicSetAliasList(int pos) throws ArrayIndexOutOfBoundsException
    {
        return (String)(m_topicSetAliasList.elementAt(pos));
    }

    /**
     * Copy the list of Topic Set aliases into this configuration, skipping null entries.
     * The list can be populated using this method or using the setTopicSetAliasList(int, String)
     * method, and only while the configuration is newly created.
     *
     * @param values array of Strings
     * @exception ConfigurationException Configuration is not newly created
     */
    public void setTopicSetAliasList(String[] values) throws ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        if(null != values)
        {
            m_topicSetAliasList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                if(null != values[x])
                    m_topicSetAliasList.addElement(values[x]);
            }
        }
        else
        {
            m_topicSetAliasList = new Vector();
        }
    }

    /**
    * Copy an individual TopicSet alias into the Service configuration
    *
    * @param pos List position
    * @param alias Alias
    * @exception ConfigurationException Configuration is not newly created
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setTopicSetAliasList(int pos, String alias) throws ArrayIndexOutOfBoundsException, ConfigurationException
    {
        if( ! isNewlyCreated())
        {
            throw new ConfigurationException("Cannot alter list aliases on this interface");
        }
        AdminHelper.setVector(m_topicSetAliasList, pos, alias);
    }



    // TicketServiceList
    public TicketService[] getTicketServiceList()
    {
        // The array holds the stored TicketService objects themselves, not copies, unlike the
        // single-position getter below.
        TicketService[] ret = new TicketService[m_ticketServiceList.size()];
        m_ticketServiceList.copyInto(ret);
        return ret;
    }

    public TicketService getTicketServiceList(int pos) throws ArrayIndexOutOfBoundsException
    {
        TicketService ret = null;
        // A copy is returned, so edits to the result do not change the stored entry.
        ret = new TicketService((TicketService)(m_ticketServiceList.elementAt(pos)));
        return ret;
    }

    /**
     * Unlike the alias lists, the ticket service list can be replaced at any time. Every call
     * marks the list as changed and the configuration as modified, even when values is null (which
     * empties the list).
     */
    public void setTicketServiceList(TicketService[] values)
    {
        setTicketServiceListChange(true);
        if(null != values)
        {
            m_ticketServiceList = new Vector(values.length);
            for(int x=0; x<values.length; x++)
            {
                // Each non-null entry is copied, so the caller's objects stay separate from the
                // stored ones; null entries are skipped and later entries shift down.
                if(null != values[x])
                    m_ticketServiceList.addElement(new TicketService(values[x]));
            }
        }
        else
        {
            m_ticketServiceList = new Vector();
        }
    }

    /**
    * Copy an individual TicketService into the Administration Service configuration
    *
    * @param pos List position
    * @param values Ticket Service value
    * @exception ArrayIndexOutOfBoundsException List violated on writes
    */
    public void setTicketServiceList(int pos, TicketService values)
                throws ArrayIndexOutOfBoundsException
    {
        // The change flag is set before the write, so it stays set even if setVector throws for a
        // bad position.
        setTicketServiceListChange(true);
        // The element is stored as given, without a copy.
        AdminHelper.setVector(m_ticketServiceList, pos, values);
    }

    // TicketServiceList Change

    public boolean getTicketServiceListChange()
    {
        return m_ticketServiceChange;
    }

    public void setTicketServiceListChange(boolean ticketServiceChange)
    {
        // Setting the flag, even to false, also marks the whole configuration modified.
        setModified(true);
        m_ticketServiceChange = ticketServiceChange;
    }

    public boolean isTicketServiceListChange()
    {
        return m_ticketServiceChange;
    }


    /**
    * Get the admin verbosity level
    * @return String fatal, error, warning, status, verbose or null
    */
    public String getAdminVerbosity()
    {
        String ret = null;
        // Returns a new String so callers never share the stored instance.
        if(null != m_adminVerbosity)
            ret = new String(m_adminVerbosity);
        return ret;
    }

    /**
    * Set the admin verbosity level
    * @param verbosity Valid values: fatal, error, warning, status, verbose, or null
    */
    public void setAdminVerbosity(String verbosity) throws ConfigurationException
    {
        // Null clears the verbosity; otherwise only the five exact lowercase words are accepted,
        // and any other spelling or case throws before setModified(true), so a rejected value does
        // not mark the configuration modified.
        if(null == verbosity)
        {
            m_adminVerbosity = null;
        }
        else if(    verbosity.equals("fatal") ||
                    verbosity.equals("error") ||
                    verbosity.equals("warning") ||
                    verbosity.equals("status") ||
                    verbosity.equals("verbose"))
        {
            m_adminVerbosity = new String(verbosity);
        }
        else
        {
            throw new ConfigurationException("Invalid verbosity");
        }
        // Modified is flagged only after the value has passed validation.
        setModified(true);
    }

    /**
    * Get the admin nominal size.
    * @return Long Nominal Size
    */
    public Long getAdminNominalSize()
    {
        Long ret = null;
        
        if(null != m_adminNominalSize)
        {
            ret = new Long(m_adminNominalSize.longValue());
        }

        return ret;
    }

    /**
    * Set the admin nominal size.
    *
    * @param adminNominalSize Nominal size
    * @throws ConfigurationException Invalid Size
    */
    public void setAdminNominalSize(Long adminNominalSize) throws ConfigurationException
    {
        setModified(true);
        // Clearing first means a null argument leaves the size unset rather than keeping the
        // earlier value.
        m_adminNominalSize = null;
        if(null != adminNominalSize)
        {
            // The nominal size is kept within 0 to 2147483647 (the largest int), so a later
            // narrowing to int cannot overflow; a value outside that range throws before the field
            // is assigned, which leaves the field null after setModified(true) has already run.
            checkRangeValue(adminNominalSize, 0L, 2147483647L);
            m_adminNominalSize = new Long(adminNominalSize.longValue());
        }
    }

    public void reset()
    {
        // The superclass reset runs first, then the recommendation options and ticket service
        // change flag are cleared; the other fields here are left as they are.
        super.reset();
        m_recommendationOptions.reset();
        m_ticketServiceChange = false;
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer();

        // Any type other than the two constants falls to the default banner. setAdminType prevents
        // such values, but direct assignment during retrieval could still produce one.
        switch(m_adminServerType)
        {
            case ADMINTYPE_MASTER:
                {
                ret.append("Master Server").append("\n");
                ret.append("-------------").append("\n");
                }
                break;
            case ADMINTYPE_SLAVE:
                {
                ret.append("Slave Server").append("\n");
                ret.append("------------").append("\n");
                }
                break;
            default:
                {
                ret.append("Unknwown Server Type").append("\n");
                ret.append("--------------------").append("\n");
                }
        }
        ret.append(super.toString());
        ret.append("Admin Verbosity       : ").append(m_adminVerbosity).append("\n");
        ret.append("Admin Nominal Size    : ").append(m_adminNominalSize).append("\n");
        ret.append("Email                 : ").append(m_email).append("\n");
        ret.append("XML Backups           : ").append(m_xmlBackups).append("\n");
        ret.append("XML File              : ").append(m_xmlFile).append("\n");
        ret.append("Data Path             : ").append(m_dataPath).append("\n");
        ret.append("Install Path          : ").append(m_installPath).append("\n");
        ret.append("Exclusion             : ").append(m_exclusionList).append("\n");
        ret.append("Recommendation Options: ").append(m_recommendationOptions).append("\n");
        ret.append("Broker Alias list     : ").append(m_brokerAliasList).append("\n");
        ret.append("Server Alias list     : ").append(m_serverAliasList).append("\n");
        ret.append("Ticket Alias list     : ").append(m_ticketAliasList).append("\n");
        ret.append("Index Srv Alias list  : ").append(m_indexServerAliasList).append("\n");
        ret.append("Collection Alias list : ").append(m_collectionAliasList).append("\n");
        ret.append("Tree Alias list       : ").append(m_treeAliasList).append("\n");
        ret.append("PI Alias list         : ").append(m_parametricIndexAliasList).append("\n");
        ret.append("RI Alias list         : ").append(m_recommendationIndexAliasList).append("\n");
        ret.append("Collection Index Jobs : ").append(m_collectionJobAliasList).append("\n");
        ret.append("User Defined Jobs     : ").append(m_userDefinedJobAliasList).append("\n");
        ret.append("Topic Set Alias list  : ").append(m_topicSetAliasList).append("\n");
        // A leading asterisk marks a ticket service list that has changed since the last reset.
        if(isTicketServiceListChange())
            ret.append("*Ticket Service List  : ").append(m_ticketServiceList).append("\n");
        else
            ret.append("Ticket Service List   : ").append(m_ticketServiceList).append("\n");
        
        return ret.toString();
    }

}
