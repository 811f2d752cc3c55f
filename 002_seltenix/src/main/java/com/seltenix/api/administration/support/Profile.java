package com.seltenix.api.administration.support;

/**
 * Objects of this class are used to represent the profile.
 * <P>
 *
 * @see         AdminSupport
 * @see         ProfileService
 * @see         VADK#modifyProfile(String serverAlias, Profile profile)
 * @see         VADK#getProfile(String serverAlias, String profileAlias)
 *
 */
public class Profile extends AdminSupport
{
    /**
     * Name of the K2 Server
     */
    private String m_serverAlias = null;

    /**
     * Name of the Profile
     */
    private String m_profileAlias = null;
    
    /**
     * Alias name of the TopicSet used by the Profile.
     */
    private String m_topicSetAlias = null;
    
    /**
     * List of ProfileNet.
     */
    private String[] m_profileNet = null;
    
    /**
     * Default constructor
     */
    public Profile()
    {
    }

    /**
     * Constructs a <code>Profile</code> object with several parameters.
     *
     * @param     serverAlias    The name of the K2 Server.
     * @param     profileAlias   The name of the Profile.
     * @param     topicSetAlias  The alias name of the TopicSet used by the
     *                           Profile.
     */
    public Profile(String serverAlias,
                   String profileAlias,
                   String topicSetAlias)
    {
        // These constructors assign without calling the setters, so the modified flag is not set
        // here.
        m_serverAlias = serverAlias;
        m_profileAlias = profileAlias;
        m_topicSetAlias = topicSetAlias;
    }
    
    /**
     * Constructs a <code>Profile</code> object with several parameters.
     *
     * @param     serverAlias    The name of the K2 Server.
     * @param     profileAlias   The name of the Profile.
     * @param     topicSetAlias  The alias name of the TopicSet used by the
     *                           Profile.
     * @param     profileNet     The list of ProfileNet.
     */
    public Profile(String serverAlias,
                   String profileAlias,
                   String topicSetAlias,
                   String[] profileNet)
    {
        m_serverAlias = serverAlias;
        m_profileAlias = profileAlias;
        m_topicSetAlias = topicSetAlias;
        // The caller's array is stored as is, so later changes to that array show through this
        // Profile.
        m_profileNet = profileNet;
    }    

    /**
     * Constructs a <code>Profile</code> object based on another Profile
     * object and copies its attributes.
     *
     * @param     profile     Profile object.
     */
    public Profile(Profile profile)
    {
        // A null source gives an empty Profile after the base copy.
        super(profile);
        if (null != profile) {
            //
            // Copy attributes
            //
            m_serverAlias = profile.getServerAlias();
            m_profileAlias = profile.getProfileAlias();
            m_topicSetAlias = profile.getTopicSetAlias();
            // Copies the array itself so the new Profile does not share it with the source; the
            // String elements are shared.
            if (null != profile.getProfileNet()) {
                String [] list = new String[profile.getProfileNet().length];;
                System.arraycopy(profile.getProfileNet(), 0, list, 0,
                                 profile.getProfileNet().length);
                // setProfileNet does not touch the modified flag, so the copy keeps whatever the
                // base copy set.
                setProfileNet(list);
            }
        }
    }

    /**
     * Duplicates a Profile object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     */
    public AdminSupport duplicate()
    {
        return new Profile(this);
    }

    /**
     * Returns the name of the K2 Server.
     *
     * @return  <code>String</code> object of the property.
     */
    public String getServerAlias()
    {
        String serverAlias = null;

        if (null != m_serverAlias) {
            serverAlias = new String(m_serverAlias);
        }

        return serverAlias;
    }

    /**
     * Sets the name of the K2 Server.
     *
     * @param     serverAlias   K2 Server name.
     */
    public void setServerAlias(String serverAlias)
    {
        setModified(true);

        m_serverAlias = null;
        if (null != serverAlias) {
            m_serverAlias = new String(serverAlias);
        }
    }

    /**
     * Returns the name of the Profile
     *
     * @return  <code>String</code> object of the property.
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
     * Sets the name of the Profile.
     *
     * @param     profileAlias Profile name.
     */
    public void setProfileAlias(String profileAlias)
    {
        setModified(true);

        m_profileAlias = null;
        if (null != profileAlias) {
            m_profileAlias = new String(profileAlias);
        }
    }
    
    /**
     * Returns the alias name of the TopicSet used by the Profile.
     *
     * @return  <code>String</code> object of the property.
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
     * Sets the alias name of the TopicSet used by the Profile.
     *
     * @param     topicSetAlias   Alias name of the TopicSet.
     */
    public void setTopicSetAlias(String topicSetAlias)
    {
        setModified(true);

        m_topicSetAlias = null;
        if (null != topicSetAlias) {
            m_topicSetAlias = new String(topicSetAlias);
        }
    }
    
    /**
     * Returns the list of ProfileNet
     *
     * @return  <code>String[]</code> object of the property.
     */
    public String[] getProfileNet() {
        // Returns the stored array itself; callers that change it change this Profile.
        return m_profileNet;
    }
    
    /**
     * Sets the list of ProfileNet
     *
     * @param     profileNet   The list of ProfileNet.
     */
    public void setProfileNet(String[] profileNet) {
        // Stores the reference without copying and without marking the object modified.
        m_profileNet = profileNet;
    }

    /**
     * Returns a hash code for this object.
     *
     * @return int.
     */
    public int hashCode()
    {
        // Combines server and profile alias, the same two fields equals compares, so equal
        // profiles hash alike. A null alias appends "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append(m_serverAlias).append(m_profileAlias);
        return buffer.toString().hashCode();
        
    }

    /**
     * Tells whether or not the another object is equal to this Profile
     * object. Objects are considered equal if the names are the same.
     *
     * @param     object        The object to check for equality
     *
     * @return  <li><b>true</b> if the objects are equal.</li>
     *          <li><b>false</b> if the objects are not equal.</li>
     */
    public boolean equals(Object object)
    {
        boolean flag = false;

        if ( object instanceof Profile) {
            Profile test = (Profile)object;
            // A Profile whose aliases are null is never equal to anything, not even itself.
            if ((test.m_profileAlias == null) || (test.m_serverAlias == null)) {
                flag = false;
            } else {
                // Topic set and profile net list are left out of the comparison.
                flag = (test.m_profileAlias.equals(m_profileAlias) &&
                        test.m_serverAlias.equals(m_serverAlias)) ;
            }
        }

        return flag;
    }

    /**
     * Returns a string representation of the Profile object.
     *
     * @return     <code>String</code> object of the Profile.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        result.append("  Server Alias            :").
                            append(m_serverAlias).append("\n");
        result.append("  Profile Alias           :").
                            append(m_profileAlias).append("\n");
        // The profile net list is not printed.
        result.append("  TopicSet Alias          :").
                            append(m_topicSetAlias).append("\n");
        return result.toString();
    }
}
