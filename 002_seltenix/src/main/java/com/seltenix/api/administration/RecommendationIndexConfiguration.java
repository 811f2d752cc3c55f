package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.RecommendationIndexSource;
import com.seltenix.api.administration.vadmin.VA_RecommendationIndexConfiguration;

import java.util.Vector;

/**
Recommendation index configuration object.

*/
public final class RecommendationIndexConfiguration extends IndexConfiguration
{
    /** 
    Constructs the recommendation index configuration for a new recommendation index.
    <p>
    @param      admin       the VAdministration persistence object.
    <p>
    @exception  ConfigurationException
    <p>
    @see        VAdministration
    */
    public RecommendationIndexConfiguration(VAdministration admin)
    throws ConfigurationException
    {
        // Unlike the parametric form, this persistence layer takes no immediate-update flag.
        super(new VA_RecommendationIndexConfiguration(admin));
        // Entity and index type 12 mark this as a recommendation index; the parametric class uses
        // 7.
        setEntityType(12);
        setIndexType(12);
        reset();
    }



    /** 
    Constructs the recommendation index configuration for an existing index using an 
    existing persistence layer.

    @param      persistenceLayer    the persistence layer object.

    @exception  ConfigurationException
    */
    public RecommendationIndexConfiguration(Configurable persistenceLayer)
    throws ConfigurationException
    {
        // reset() is not called; getConfiguration calls retrieve() right after this constructor.
        super(persistenceLayer);
        setEntityType(12);
        setIndexType(12);
    }



    /** 
    Retrieves an existing recommendation index configuration.
    <p>
    @param      admin           the VAdministration persistence object.
    @param      hostAlias      the alias of the server hosting the index instance.
    @param      alias           the index alias.
    <p>
    @exception  ConfigurationException
    <p>
    @see        VAdministration
    */
    public static RecommendationIndexConfiguration getConfiguration(VAdministration admin, 
    String hostAlias, String alias)
    throws ConfigurationException
    {
        VA_RecommendationIndexConfiguration persistenceLayer = new VA_RecommendationIndexConfiguration(admin);
        RecommendationIndexConfiguration config = new RecommendationIndexConfiguration(persistenceLayer);
        // Host alias and alias must be set before retrieve(), as they identify which stored index
        // to read.
        config.setHostAlias(hostAlias);
        config.setAlias(alias);
        persistenceLayer.retrieve(config);
        return config;
    }



    /** 
    Returns the recommendation index type.

    @return 	the recommendation index type.
    */
    public String getType()
    {
        String ri = null;
        if (null != m_type)
            ri = new String(m_type);
        return ri;
    }



    /** 
    Indicates the recommendation index type.

    <p>
    @param 	type 	the recommendation index type.
    */
    public void setType(String type)
    {
        setModified(true);
        m_type = null;
        if (null != type)
            m_type = new String(type);
    }



    /**
    Returns the locale.

    @return 	the locale
    */
    public String getLocale()
    {
        String locale = null;
        if (null != m_locale)
            locale = new String(m_locale);
        return locale;
    }



    /**
    Indicates the locale.

    <p>
    @param 	locale 	the locale.
    */
    public void setLocale(String locale)
    {
        setModified(true);
        m_locale = null;
        if (null != locale)
            m_locale = new String(locale);
    }



    /** 
    Returns the recommendation index source lists.

    @return 	the recommendation index source lists.
    */
    public RecommendationIndexSource[] getRecommendationIndexSourceList()
    {
        // Returns a new array holding the same element objects, so the caller can reorder the
        // array but not change the stored list; the indexed getter copies the element instead.
        RecommendationIndexSource[] sourceList = new RecommendationIndexSource[m_recommendationIndexSourceList.size()];
        m_recommendationIndexSourceList.copyInto(sourceList);
        return (RecommendationIndexSource[]) sourceList;
    }



    /** 
    Returns an indexed recommendation index source list.

    <p>
    @param 	index 	the entry index.
    @return 	the recommendation index source list for the index.
    <p>
    @exception ArrayIndexOutOfBoundsException
    */
    public RecommendationIndexSource getRecommendationIndexSourceList(int index)
    throws ArrayIndexOutOfBoundsException
    {
        // Throws ArrayIndexOutOfBoundsException when index is negative or not below the list size.
        return new RecommendationIndexSource((RecommendationIndexSource) m_recommendationIndexSourceList.elementAt(index));
    }



    /**
    Indicates the recommendation index source lists.

    <p>
    @param 	recommendationIndexSourceList 	the recommendation index source list.
    */
    public void setRecommendationIndexSourceList(RecommendationIndexSource[] recommendationIndexSourceList)
    {
        setModified(true);
        // The list-change flag is raised along with the modified flag so the list is recognised as
        // replaced.
        setRecommendationIndexSourceListChange(true);
        if (null != recommendationIndexSourceList)
        {
            // Null entries are skipped, so the stored list can be shorter than the array; for
            // example an array of 3 with one null gives 2 entries. A null array empties the list.
            m_recommendationIndexSourceList = new Vector(recommendationIndexSourceList.length);
            for (int i = 0; i < recommendationIndexSourceList.length; i++)
                if (null != recommendationIndexSourceList[i])
                    m_recommendationIndexSourceList.addElement(new RecommendationIndexSource(recommendationIndexSourceList[i]));
        }
        else
            m_recommendationIndexSourceList = new Vector();
    }



    /**
    Indicates a recommendation index source list.

    @param entry the entry index.
    @param recoIndexSourceEntry the recommendation index source list entry.
    @exception ArrayIndexOutOfBoundsException
    */
    public void setRecommendationIndexSourceList(int entry, RecommendationIndexSource recoIndexSourceEntry)
    throws ArrayIndexOutOfBoundsException
    {
        setModified(true);
        setRecommendationIndexSourceListChange(true);
        // Both change flags are raised before the helper runs, so they stay set even if it throws
        // for a bad index.
        AdminHelper.setVector(m_recommendationIndexSourceList, entry, recoIndexSourceEntry);
    }



    /** 
    Returns the recommendation index source lists change flag.

    @return 	the recommendation index source lists change flag.
    */
    public boolean getRecommendationIndexSourceListChange()
    {
        return m_recommendationIndexSourceListChange;
    }



    /**
    Sets the recommendationIndexSourceListChange flag.
    
    @param recommendationIndexSourceListChange flag
    */
    public void setRecommendationIndexSourceListChange(boolean recommendationIndexSourceListChange)
    {
        m_recommendationIndexSourceListChange = recommendationIndexSourceListChange;
    }


    /**
    Indicates the recommendation index source list change.

    @return 	true when a recommendation index source list change exists.
    */
    public boolean isRecommendationIndexSourceListChange()
    {
        return m_recommendationIndexSourceListChange;
    }



    /**
    Causes the modified flag of all entries in each
    vector to be reset.
    */
    public void reset()
    {
        // The base reset runs first, then the list-change flag is cleared and every source entry
        // is reset, so no flag says modified afterwards.
        super.reset();
        
        setRecommendationIndexSourceListChange(false);
        // This runs from the constructor as well, which works because the list field is set to an
        // empty Vector before any constructor body runs.
        for (int i = 0; i < m_recommendationIndexSourceList.size(); i++)
            ((RecommendationIndexSource) m_recommendationIndexSourceList.elementAt(i)).reset();
    }



    /** 
    A description of the object's current state.

    @return  		a description of the object's current state.
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("Type                  : ").append(m_type).append("\n");
        sb.append("Locale                : ").append(m_locale).append("\n");
        // The list is printed using the Vector's own toString, which lists each entry's toString
        // in brackets.
        sb.append("RI Source List        : ").append(m_recommendationIndexSourceList).append("\n");
        return sb.toString();
    }



    /**
    Recommendation index type.
    */
    private String m_type = null;



    /**
    Locale setting.
    */
    private String m_locale = null;



   /**
   Recommendation index source list.
   */
   private Vector m_recommendationIndexSourceList = new Vector();



   /**
   Recommendation index source list change flag.
   */
   private boolean m_recommendationIndexSourceListChange = false;
}
