package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.ProfileIdentification;
import com.seltenix.api.administration.vadmin.VA_TopicSetConfiguration;

import java.util.Vector;

/**
 * The Topic Set Configuration object represents a
 * topic set on a Verity Server.  It holds the aliases of the
 * collections and the profile identifications used in the topic set.
 */
public class TopicSetConfiguration extends IndexConfiguration
{
    /* Flag indicating whether this is an automated creation */
    private boolean     m_initialCreate    = false;

    /* A list of all the collections to use in this topic set */
    private Vector<String>		    m_collectionAliasList  =
						new Vector<String>();

    /* A list of all the profile identifications in this topic set */
    private Vector<ProfileIdentification> m_profileIdentificationList =
						new Vector<ProfileIdentification>();

    /**
     * Initializes a TopicSetConfiguration entity.
     *
     * @param connection         An initialized VAdministration
     *                           object representing the connection
     *                           to use for administration.
     * @exception                ConfigurationException
     */
    public TopicSetConfiguration(VAdministration connection) 
        throws ConfigurationException
    {
        // Entity type and index type are both 11, and the false argument marks a topic set that is
        // not an automated creation.
        super(new VA_TopicSetConfiguration(connection, false));
        setEntityType(11);
        setIndexType(11);
        reset();
    }

    /**
     * Initializes a TopicSetConfiguration entity.
     *
     * @param connection         An initialized VAdministration
     *                           object representing the connection
     *                           to use for administration.
     * @param initialCreate      Flag defining whether this is 
     *                           automated creation.
     * @exception                ConfigurationException
     */
    public TopicSetConfiguration(VAdministration connection, 
				 boolean initialCreate)
        throws ConfigurationException
    {
        super(new VA_TopicSetConfiguration(connection, initialCreate));
        setEntityType(11);
        setIndexType(11);
        reset();
    }


    /**
     * A constuctor used by the Admin Framework to explicitly
     * set the persistence object.
     */
    public TopicSetConfiguration(Configurable va_collectionConfiguration) 
        throws ConfigurationException
    {
        // The framework supplies the persistence object here, and reset is not called, unlike in
        // the public constructors.
        super(va_collectionConfiguration);
        setEntityType(11);
        setIndexType(11);
    }
     
    /**
     * Retrieves a single TopicSetConfiguration from the persistent
     * store represented by the VAdministration object provided.
     *
     * @param connection         The VAdministration connection used to
     *                           find the service for which to return the
     *                           configuration.
     * @param hostAlias          The alias for the service holding the 
     *                           topic set.
     * @param alias              The alias name for the TopicSetConfiguration.
     */
    public static TopicSetConfiguration getConfiguration(VAdministration 
                                                      connection,
						      String hostAlias,
                                                      String alias)
        throws ConfigurationException
    {
        //
        //We aren't creating an automated topic set
        //
        VA_TopicSetConfiguration vat_topicSetConfiguration =
            new VA_TopicSetConfiguration(connection, false);

    

        TopicSetConfiguration topicSetConfiguration  =
            new TopicSetConfiguration(vat_topicSetConfiguration);
        
	// Both the host alias and the alias must be set before retrieve, since a topic set is
	// identified by both of them.
	topicSetConfiguration.setHostAlias(hostAlias);
        topicSetConfiguration.setAlias(alias);
        
        vat_topicSetConfiguration.retrieve(topicSetConfiguration);

        return topicSetConfiguration;
    }

    /**
     * Returns a String array containing the collection names
     * associated with this topic set.
     *
     * @return         A String array containing the Collection names.
     */
    public String[] getCollectionAliasList()  
    { 
        String[] retVal = new String[m_collectionAliasList.size()];        
        m_collectionAliasList.copyInto(retVal);

        return retVal;
    }
    
    /**
     * Retrieve a specified alias entry from the Collection Alias
     * List.
     *
     * @param          index The index of the Collection Alias.
     * @return         The collection alias.
     * @exception      ArrayIndexOutOfBoundsException
     */
    public String getCollectionAliasList(int index)
        throws ArrayIndexOutOfBoundsException
    { 
        // The stored String itself is returned, while the ticket configuration returns a new
        // String for each entry.
        return (String)m_collectionAliasList.elementAt(index);
    }
    
    /**
     * Sets the Collection Alias list with an array of
     * Strings representing associated collection names.
     *
     * @param          collectionAliases The list of 
     *                 Collection Aliases associated with this
     *                 topic set.
     */
    public void setCollectionAliasList(String[] collectionAliases)  
        throws ConfigurationException
    { 
        // This marks the configuration as modified even when the new list matches the old one.
        setModified(true);
        
        if (null != collectionAliases)
        {
            int listSize = collectionAliases.length;

     	    m_collectionAliasList = new Vector<String>(listSize);
    	    for (int index = 0; index < listSize; ++index) 
            {
                // The array elements are stored by reference, not copied, and null entries are
                // dropped.
                if (null != collectionAliases[index])
                    m_collectionAliasList.addElement(collectionAliases[index]);
    	    }
        }
        else
        {
            m_collectionAliasList = new Vector<String>();
        }
    }
            
    
    /**
     * Saves a Collection Alias in the Collection Alias List.  
     *
     * @param          index The position of the Collection in the vector to 
     *                 set.
     * @param          collectionAlias The Collection Alias to be saved.
     * @exception      ArrayIndexOutOfBoundsException
     */
    public void setCollectionAliasList(int index, String collectionAlias)
        throws ArrayIndexOutOfBoundsException, ConfigurationException
    { 
        setModified(true);
	AdminHelper.setVector(m_collectionAliasList, index, collectionAlias);
    }

    /**
     * Returns a ProfileIdentification array containing the profiles
     * associated with this topic set.
     *
     * @return         A ProfileIdentification array.
     */
    public ProfileIdentification[] getProfileIdentificationList()  
    { 
        ProfileIdentification[] retVal = new 
	    ProfileIdentification[m_profileIdentificationList.size()];        
        m_profileIdentificationList.copyInto(retVal);

        return retVal;
    }
    
    /**
     * Retrieve a specified profile identification object
     * at the specified index.
     *
     * @param          index The index of the ProfileIdentification in the
     *                 vector.
     *
     * @return         The ProfileIdentification at the specified 
     *                 index of the profileIdentification vector.
     * @exception      ArrayIndexOutOfBoundsException
     */
    public ProfileIdentification getProfileIdentificationList(int index)
        throws ArrayIndexOutOfBoundsException
    { 
        return (ProfileIdentification)m_profileIdentificationList.elementAt
            (index);
    }
    
    /**
     * Sets the ProfileIdentification vector with an array of
     * ProfileIdentification objects.
     *
     * @param          pidArray The array of ProfileIdenficiation objects.
     *
     */
    public void setProfileIdentificationList(ProfileIdentification[] pidArray)  
        throws ConfigurationException
    { 
        setModified(true);
        
        if (null != pidArray)
        {
            int listSize = pidArray.length;

     	    m_profileIdentificationList = new Vector<ProfileIdentification>
		(listSize);
    	    for (int index = 0; index < listSize; ++index) 
            {
                // The ProfileIdentification objects are shared with the caller, so later changes
                // the caller makes reach this list.
                if (null != pidArray[index])
                    m_profileIdentificationList.addElement(pidArray[index]);
    	    }
        }
        else
        {
            m_profileIdentificationList = new Vector<ProfileIdentification>();
        }
    }
            
    
    /**
     * Saves a ProfileIdentification in the profile Vector.  
     *
     * @param          index The position of the ProfileIdentification 
     *                 in the vector to set.
     * @param          profile The ProfileIdentification to be saved.
     *
     * @exception      ArrayIndexOutOfBoundsException
     */
    public void setProfileIdentificationList(int index, 
					     ProfileIdentification profile)
        throws ArrayIndexOutOfBoundsException, ConfigurationException
    { 
        setModified(true);
	AdminHelper.setVector(m_profileIdentificationList, index, profile);
    }

    /**
     * Indicates to the save() method that this is the first 
     * time this configuration has been saved.  The flag is only
     * changed on a newly created configuration.
     *
     * @param autoCreate flag indicating whether this configuration
     *                   is being created by default.
     *
     */
    public void setInitialCreate(boolean autoCreate) 
    { 
	// Once the configuration has been saved, calls to this method are silently ignored.
	if (isNewlyCreated()) 
            m_initialCreate = autoCreate;
    }
    
    /**
     * Returns the Initial Create flag, indicating 
     * whether this save includes the creation 
     * of the default "home" profile.
     * 
     * @return         The Intial Create flag.
     */
    public boolean getInitialCreate() 
    { 
        return m_initialCreate;
    }

     /**
     * Returns the Initial Create flag, indicating 
     * whether this save includes the creation 
     * of the default "home" profile.
     * 
     * @return         The Intial Create flag.
     */
    public boolean isInitialCreate() 
    { 
        return m_initialCreate;
    }

    /**
     * Sets the InitialCreate flag and saves the configuration to the
     * datastore represented by the Administration Object.
     *
     * @param initialCreate flag indicating whether this
     *                      configuration is being created by
     *                      default.
     * @exception ConfigurationException
     */
    public final void save(boolean initialCreate) 
	throws ConfigurationException
    {
	// On a configuration that already exists, the flag is left unchanged and only a plain save
	// takes place.
	setInitialCreate(initialCreate);
	save();
    }

    /**
     * Retrieves a String representation of the Configuration object.
     *
     * @return String  Configuration information.
     */
    public String toString() 
    {
        StringBuffer    intString    =
                            new StringBuffer();
 
        intString.append(super.toString());

        if (m_initialCreate == true)
            intString.append("Auto Create                 : On").append("\n");
        else    
            intString.append("Auto Create                 : Off").append("\n");

	intString.append("Collection Alias List       : ").
		 append(m_collectionAliasList).
		 append("\n");
        
	intString.append("Profile Identification List : ").
		 append(m_profileIdentificationList).
		 append("\n");

       return intString.toString();
    }
}
