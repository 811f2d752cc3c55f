package com.seltenix.api.administration.support;

import java.util.Vector;

/**
 * Objects of this class are used to represent the Profile services.
 * <P>
 *
 * @see         Profile
 * @see         ProfileNet
 * @see         ProfileStyle
 *
 */
public class ProfileService extends AdminSupport
{
  /**
    * Alias name of the Profile
    */
    private String m_profileAlias = null;

    /**
    * List of profile style object.
    */
    private Vector m_profileStyleList = new Vector();

    /**
    * List of profile net object.
    */
    private Vector m_profileNetList = new Vector();

     /**
    * Number of search threads for this Profile.
    */
    private Integer m_threads = null;

    /**
    * Locale value for this Profile.
    */
    private String m_locale = null;

    /**
    * Name of TopicSet. Internal use only.
    */
    private String m_topicSet = null;

    /**
    * Name of TopicSet alias.
    */
    private String m_topicSetAlias = null;

    /**
    * Query Language parser for this Profile.
    */
    private String m_queryParser = null;

    /**
     * Creates a <code>ProfileService</code> object. 
     */
    public ProfileService()
    {
    }

    /**
     * Constructs a <code>ProfileService</code> object based on another
     * ProfileService object and copies its attributes.
     *
     * @param     profileService Source ProfileService object.
     */
    public ProfileService(ProfileService profileService)
    {
        // A null source gives an empty service with empty style and net lists.
        super(profileService);

        if (null != profileService) {

            //
            // Copy attributes
            //
            m_profileAlias = profileService.getProfileAlias();
            // Each getter returns a new String or Integer, so nothing mutable is shared with the
            // source.
            m_threads = profileService.getThreads();
            m_locale = profileService.getLocale();
            m_topicSet = profileService.getTopicSet();
            m_topicSetAlias = profileService.getTopicSetAlias();
            m_queryParser = profileService.getQueryParser();

            // The getter always returns an array, empty when there are no entries, so this check
            // is always true.
            if (null != profileService.getProfileStyleList()) {
            	  ProfileStyle [] list = new ProfileStyle[profileService.getProfileStyleList().length];
                // This array copy shares elements; setProfileStyleList then wraps each one in a
                // new ProfileStyle, which gives the real deep copy.
                System.arraycopy(profileService.getProfileStyleList(), 0, list, 0,
                                 profileService.getProfileStyleList().length);
                // The setter marks the copy modified, overriding the state the base copy carried
                // over.
                setProfileStyleList(list);
            }
            
            if (null != profileService.getProfileNetList()) {
            	  ProfileNet [] list = new ProfileNet[profileService.getProfileNetList().length];
                System.arraycopy(profileService.getProfileNetList(), 0, list, 0,
                                 profileService.getProfileNetList().length);
                // Also marks the copy modified, and clones every ProfileNet.
                setProfileNetList(list);
            }

        }
    }

    /**
     * Duplicates a ProfileService object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     */
    public AdminSupport duplicate() {
		return new ProfileService(this);
	}

    /**
     * Returns the alias name of the Profile.
     *
     * @return <code>String</code> object of the property.
     */
    public String getProfileAlias()
    {
        String profileAlias = null;
        if (null != m_profileAlias) {
            profileAlias = new String(m_profileAlias);
        }
        return profileAlias;
    }

    /**
     * Sets the alias name of the Profile.
     *
     * @param     profileAlias   Profile alias name.
     */
    public void setProfileAlias(String profileAlias) {
        setModified(true);
        m_profileAlias = null;
        if (null != profileAlias) {
            m_profileAlias = new String(profileAlias);
        }

    }

    /**
     * Returns the number of search threads for this Profile.
     *
     * @return <code>Integer</code> object of the property.
     */
    public Integer getThreads()
    {
        Integer threads = null;
        if (null != m_threads) {
            threads = new Integer(m_threads.intValue());
        }
        return threads;
    }

    /**
     * Sets the number of search threads for this Profile.
     *
     * @param     threads The number of search threads.
     */
    public void setThreads(Integer threads) {
        setModified(true);
        m_threads = null;
        if (null != threads) {
            m_threads = new Integer(threads.intValue());
        }

    }

    /**
     * Returns the locale value for this Profile.
     *
     * @return <code>String</code> object of the property.
     */
    public String getLocale()
    {
        String locale = null;
        if (null != m_locale) {
            locale = new String(m_locale);
        }
        return locale;
    }

    /**
     * Sets the locale value for this Profile.
     *
     * @param     locale     Locale value.
     */
    public void setLocale(String locale) {
        setModified(true);
        m_locale = null;
        if (null != locale) {
            m_locale = new String(locale);
        }

    }

    /**
     * Returns the TopicSet. Internal use only.
     *
     * @return <code>String</code> object of the property.
     */
    public String getTopicSet()
    {
        String topicSet = null;
        if (null != m_topicSet) {
            topicSet = new String(m_topicSet);
        }
        return topicSet;
    }

    /**
     * Sets the TopicSet. Internal use only.
     *
     * @param     topicSet   TopicSet.
     */
    public void setTopicSet(String topicSet) {
        setModified(true);
        m_topicSet = null;
        if (null != topicSet) {
            m_topicSet = new String(topicSet);
        }

    }

    /**
     * Returns the Alias name of TopicSet.
     *
     * @return <code>String</code> object of the property.
     */
    public String getTopicSetAlias()
    {
        String topicSetAlias = null;
        if (null != m_topicSetAlias) {
            topicSetAlias = new String(m_topicSetAlias);
        }
        return topicSetAlias;
    }

    /**
     * Sets the Alias name of TopicSet.
     *
     * @param     topicSetAlias  TopicSet Alias name.
     */
    public void setTopicSetAlias(String topicSetAlias) {
        setModified(true);
        m_topicSetAlias = null;
        if (null != topicSetAlias) {
            m_topicSetAlias = new String(topicSetAlias);
        }

    }

    /**
     * Returns the Query Language parser for this Profile.
     *
     * @return <code>String</code> object of the property.
     */
    public String getQueryParser()
    {
        String queryParser = null;
        if (null != m_queryParser) {
            queryParser = new String(m_queryParser);
        }
        return queryParser;
    }

    /**
     * Sets the Query Language parser for this Profile.
     *
     * @param     queryParser   Query Language parser.
     */
    public void setQueryParser(String queryParser) {
        setModified(true);
        m_queryParser = null;
        if (null != queryParser) {
            m_queryParser = new String(queryParser);
        }

    }
    
    /**
     * Returns a list of profile style objects. These objects can be of type
     * ProfileStyle..
     *
     * @return  An array of profile style objects.
     */
    public ProfileStyle[] getProfileStyleList() {

        // Returns a new array each call; the elements are the stored objects, not copies, so
        // changing them changes this service.
        ProfileStyle[] array = new ProfileStyle[m_profileStyleList.size()];
        m_profileStyleList.copyInto(array);
        return (ProfileStyle[]) array;
    }

    /**
     * Returns the specified profile style object. The object can be of type
     * ProfileStyle..
     *
     * @param     index      Position of the object in the array.
     *
     * @return  The profile style object.
     */
    public ProfileStyle getProfileStyleList(int index) 
    	throws ArrayIndexOutOfBoundsException
    {
        // Unlike the array getter, this returns a copy of the element. An index out of range
        // throws ArrayIndexOutOfBoundsException.
        return (ProfileStyle)
            new ProfileStyle((ProfileStyle)m_profileStyleList.elementAt(index));
    }


    /**
     * Sets the profile style objects. The objects can be of type
     * ProfileStyle..
     *
     * @param     list       Profile style objects.
     */
    public void setProfileStyleList(ProfileStyle[] list) {
        setModified(true);
        if (null != list) {
            // Replaces the whole list: earlier entries are dropped, not merged.
            m_profileStyleList = new Vector(list.length);

            for (int i = 0; i < list.length; i++) {
                // Null entries are skipped, so the stored list can be shorter than the array and
                // later indexes shift down.
                if (null != list[i]) {
                    // Stores copies, so later changes to the caller's objects do not show here.
                    m_profileStyleList.addElement(new ProfileStyle(list[i]));
                }
            }
        } else {

            // A null argument empties the list; the field never becomes null.
            m_profileStyleList = new Vector();
        }
    }


    /**
     * Sets the specified profile style object. The object can be of type
     * ProfileStyle..
     *
     * @param     index      Position of the object in the array.
     * @param     item       Profile style object.
     */
    public void setProfileStyleList(int index, ProfileStyle item) 
    	throws ArrayIndexOutOfBoundsException
    {
        setModified(true);
        // The item passed to the helper is not copied by this method.
        AdminHelper.setVector(m_profileStyleList, index, item);
    }
    
    /**
     * Returns a list of ProfileNet.
     *
     * @return  An array of ProfileNet.
     */
    public ProfileNet[] getProfileNetList() {

        // Returns a new array, but its elements are the stored ProfileNet objects.
        ProfileNet[] array = new ProfileNet[m_profileNetList.size()];
        m_profileNetList.copyInto(array);
        return (ProfileNet[]) array;
    }

    /**
     * Returns the specified ProfileNet.
     *
     * @param     index      Position of the ProfileNet in the array.
     *
     * @return  The ProfileNet.
     */
    public ProfileNet getProfileNetList(int index)
    	throws ArrayIndexOutOfBoundsException 
    {
        // Returns a copy; an index out of range throws ArrayIndexOutOfBoundsException.
        return (ProfileNet)
            new ProfileNet((ProfileNet)m_profileNetList.elementAt(index));
    }

    /**
     * Sets a list of ProfileNet.
     *
     * @param     list       ProfileNet.
     */
    public void setProfileNetList(ProfileNet[] list) {
        setModified(true);
        if (null != list) {
            // Replaces the whole list; null entries are skipped, so indexes can shift.
            m_profileNetList = new Vector(list.length);

            for (int i = 0; i < list.length; i++) {
                if (null != list[i]) {
                    m_profileNetList.addElement(new ProfileNet(list[i]));
                }
            }
        } else {
            // A null argument empties the list; the field is never null.
            m_profileNetList = new Vector();
        }
    }

    /**
     * Sets the specified ProfileNet.
     *
     * @param     index      Position of the ProfileNet in the array.
     * @param     item       ProfileNet.
     */
    public void setProfileNetList(int index, ProfileNet item) 
    	throws ArrayIndexOutOfBoundsException
    {
        setModified(true);
        // Marked modified before the helper runs, so a failed index still leaves the flag set.
        AdminHelper.setVector(m_profileNetList, index, item);
    }

    /**
     * Returns a string representation of the ProfileService object.
     *
     * @return <code>String</code> object of the Profile.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        result.append("  Profile Alias           :").
                    append(m_profileAlias).append("\n");
        result.append("  Threads                 :").
                                append(m_threads).append("\n");
        result.append("  Locale                  :").
                                append(m_locale).append("\n");
        result.append("  TopicSet Alias          :").
                    append(m_topicSetAlias).append("\n");
        result.append("  Query Parser            :").
                    append(m_queryParser).append("\n");
        // Prints through the Vector's toString, which lists each element's own toString.
        result.append("  Profile Style           :").
                    append(m_profileStyleList).append("\n");
         result.append("  Profile Net             :").
                    append(m_profileNetList).append("\n");
        return result.toString();
    }

}
