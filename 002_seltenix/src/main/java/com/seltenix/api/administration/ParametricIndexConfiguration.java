package com.seltenix.api.administration;

import com.seltenix.api.administration.support.ParametricIndexStatistics;
import com.seltenix.api.administration.vadmin.VA_ParametricIndexConfiguration;
import com.seltenix.api.administration.vadmin.VA_ParametricIndexStatistics;

/**
Parametric index configuration object.

*/
public final class ParametricIndexConfiguration extends IndexConfiguration
{
    /** 
    Constructs the parametric index configuration for a new parametric index.
    <p>
    @param      admin               the VAdministration persistence object.
    <p>
    @exception  ConfigurationException
    <p>
    @see        VAdministration
    */
    public ParametricIndexConfiguration(VAdministration admin)
    throws ConfigurationException
    {
        // Only the persistence layer is created here with immediate update off, so changes wait
        // for save(); the two-argument constructor lets the caller choose.
        super(new VA_ParametricIndexConfiguration(admin, false));
        // The entity and index types are both set to 7 for a parametric index; the recommendation
        // class uses 12, so this value is what tells the configurations apart.
        setEntityType(7);
        setIndexType(7);
        // Clears the modified state left by the setters above, so a fresh object does not count as
        // changed before the caller edits it.
        reset();
    }



    /** 
    Constructs the parametric index configuration for a new parametric index.
    <p>
    @param      admin               the VAdministration persistence object.
    @param      immediateUpdate     the persistent object update flag:
                                    <p>
                                    <ul>
                                    <li> true - the persistent object is updated immediately upon any alterations.
                                    <li> false - the app is responsible invoking save() to store changes.
                                    </ul>
    <p>
    @exception  ConfigurationException
    <p>
    @see        VAdministration
    */
    public ParametricIndexConfiguration(VAdministration admin, boolean immediateUpdate)
    throws ConfigurationException
    {
        super(new VA_ParametricIndexConfiguration(admin, immediateUpdate));
        setEntityType(7);
        setIndexType(7);
        reset();
    }



    /** 
    Constructs the parametric index configuration for an existing index using an 
    existing persistence layer.

    @param      persistenceLayer    the persistence layer object.

    @exception  ConfigurationException
    */
    public ParametricIndexConfiguration(Configurable persistenceLayer)
    throws ConfigurationException
    {
        // No reset() follows here, unlike the constructors for a new index; this form is used by
        // getConfiguration just before retrieve() fills the fields in.
        super(persistenceLayer);
        setEntityType(7);
        setIndexType(7);
    }



    /** 
    Retrieves an existing parametric index configuration.
    <p>
    @param      admin           the VAdministration persistence object.
    @param      hostAlias      the alias of the server hosting the index instance.
    @param      alias           the index alias.
    <p>
    @exception  ConfigurationException
    <p>
    @see        VAdministration
    */
    public static ParametricIndexConfiguration getConfiguration(VAdministration admin, 
    String hostAlias, String alias)
    throws ConfigurationException
    {
        // The host alias and alias must be set before retrieve(), since they are the only
        // identifying values on the object when the stored configuration is read.
        VA_ParametricIndexConfiguration persistenceLayer = new VA_ParametricIndexConfiguration(admin, false);
        ParametricIndexConfiguration config = new ParametricIndexConfiguration(persistenceLayer);
       
        config.setHostAlias(hostAlias);
        config.setAlias(alias);
        persistenceLayer.retrieve(config);
        return config;
    }



    /**
    Returns the collection alias.

    @return the collection alias.

    */
    public String getCollectionAlias()
    {
        String collAlias = null;
        
        // Returns a new String rather than the field itself, and null stays null.
        if (null != m_collectionAlias)
            collAlias = new String(m_collectionAlias);
      
        return collAlias;
    }



    /**
    Indicates the collection alias.

    @param collectionAlias the collection alias.
    */
    public void setCollectionAlias(String collectionAlias)
    {
        // The object is marked modified even when the new value equals the old one or is null.
        setModified(true);
        m_collectionAlias = null;
        if (null != collectionAlias)
            m_collectionAlias = new String(collectionAlias);
    }



    /**
    Returns the tree alias.

    @return the tree alias.

    */
    public String getTreeAlias()
    {
        String tAlias = null;
        
        if (null != m_treeAlias)
            tAlias = new String(m_treeAlias);
      
        return tAlias;
    }



    /**
    Indicates the tree alias.

    @param treeAlias the tree alias.
    */
    public void setTreeAlias(String treeAlias)
    {
        setModified(true);
        m_treeAlias = null;
        if (null != treeAlias)
            m_treeAlias = new String(treeAlias);
    }



    /** 
    Returns the locale.

    @return 	the locale
    */
    public String getLocale()
    {
        return m_locale;
    }



    /** 
    Indicates the locale.

    <p>
    <b>Note</b> This setting cannot be altered once the parametric index 
    has been created.
    <p>
    @param 	locale 	the locale.
    <p>
    @exception  ConfigurationException
    */
    public void setLocale(String locale) throws ConfigurationException
    {
        // The locale can only be set before the index has been created.
        if (isNewlyCreated())    
        {
            setModified(true);
            
            // A null or empty locale is ignored, but the object is still marked modified and the
            // earlier locale is kept.
            if ((locale != null) && (locale.length() > 0)) 
                m_locale = locale;
            
        }
        else
            throw new ConfigurationException("Cannot alter the locale after the parametric index has been created.");
    }



    /** 
    Indicates if the parametric index should be created upon the initial save.
    <p>
    <b>Note:</b> The flag is only honored for new parametric index configuration objects.
    </p>
    <p>
    @param 	initialCreate 	initial create flag.
    <p>
    @see        #save
    */
    public void setInitialCreate(boolean initialCreate)
    {
        // On an object that is not newly created the call is silently ignored, so save(true) on an
        // existing index does not change the flag.
        if (isNewlyCreated())
            m_initialCreate = initialCreate;
    }



    /** 
    Returns the initial create flag.

    @return 	the initial create flag.
    <p>
    @see        #save
    */
    public boolean getInitialCreate()
    {
        return m_initialCreate;
    }



    /** 
    Returns the initial create flag.

    @return 	the initial create flag.
    <p>
    @see        #save
    */
    public boolean isInitialCreate()
    {
        return m_initialCreate;
    }



    /** 
    Returns statistics for the parametric index.
    <p>	
    @return     a parametric index statistics object.
    <p>
    @exception  ConfigurationException
    <p>
    @see        ParametricIndexStatistics
    */
    public ParametricIndexStatistics getStatistics()
    throws ConfigurationException
    {
        // Opens a statistics reader on this configuration's connection and looks the index up by
        // host alias and alias, so both must already be set.
        VA_ParametricIndexStatistics vaStats = new VA_ParametricIndexStatistics(getPersistenceLayer().getConnection());
        // The cast fails with ClassCastException if the lookup returns some other statistics type.
        ParametricIndexStatistics  stats = (ParametricIndexStatistics) vaStats.getIndexStatistics(getHostAlias(),  getAlias());
        return stats;
    }



    /** 
    Sets the initial create flag and saves the parametric index to the persistent storage.
    <p>
    @param initialCreate    create option.
    <p>
    @exception  ConfigurationException
    <p>
    @see        ParametricIndexConfiguration#isInitialCreate
    */
    public final void save(boolean initialCreate)
    throws ConfigurationException
    {
        // The flag is set before saving so save() can see it; for an existing index
        // setInitialCreate does nothing and the old flag is used.
        setInitialCreate(initialCreate);
        save();
        
    }



    /**
    Resets the modified state.
    */
    public void reset()
    {
        super.reset();
    }



    /** 
    A description of the object's current state.

    @return  a description of the object's current state.
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        // The tree alias is not written out here.
        sb.append("Collection Alias      : ").append(m_collectionAlias).append("\n");
        sb.append("Locale                : ").append(m_locale).append("\n");
        if (m_initialCreate)
            sb.append("Auto Create           : On").append("\n");
        else
            sb.append("Auto Create           : Off").append("\n");
      
        return sb.toString();
    }



    /** 
    Collection alias
    */
    private String m_collectionAlias = null;



    /** 
    Tree alias
    */
    private String m_treeAlias = null;



    /** 
    Locale
    */
    private String m_locale = null;



    /** 
    Auto create flag
    */
    private boolean m_initialCreate = false;
}
