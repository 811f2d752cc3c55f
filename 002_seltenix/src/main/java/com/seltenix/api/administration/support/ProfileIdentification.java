package com.seltenix.api.administration.support;

/**
 * Objects of this class are used to represent the identification of the
 * Profile. This class is used for getting and deleting the Profile.
 * <P>
 *
 * @see         AdminSupport
 * @see         VADK#createProfile(Profile profile)
 * @see         VADK#deleteProfile(Profile profile)
 * @see         VADK#getProfile(String serverAlias, String profileAlias)
 *
 */
public class ProfileIdentification extends AdminSupport
{
    /**
     * Name of the K2 Server
     */
    private String m_serverAlias = null;

    /**
     * Nmae of the Profile
     */
    private String m_profileAlias = null;

    /**
     * Default constructor
     */
    public ProfileIdentification()
    {
    }

    /**
     * Constructs a <code>ProfileIdentification</code> object with several
     * parameters.
     *
     * @param     profileAlias  Name of the Profile.
     * @param     serverAlias   Name of the K2 Server.
     */
    public ProfileIdentification(String profileAlias,
                                 String serverAlias)
    {
        // Note the argument order: profile alias first, server alias second.
        m_profileAlias = profileAlias;
        m_serverAlias = serverAlias;
    }

    /**
     * Constructs a <code>ProfileIdentification</code> object based on 
     * another <code>ProfileIdentification</code> object and copies its 
     * attributes.
     *
     * @param     profileIdentification  ProfileIdentification object.
     */
    public ProfileIdentification(ProfileIdentification profileIdentification)
    {
        super(profileIdentification);

        // A null source gives an empty identification after the base copy.
        if (null != profileIdentification) {
            m_serverAlias = profileIdentification.getServerAlias();
            m_profileAlias = profileIdentification.getProfileAlias();
        }
    }

    /**
     * Duplicates a ProfileIdentification object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     */
    public AdminSupport duplicate() {
		return new ProfileIdentification(this);
	}

    /**
     * Returns the name of the K2 Server.
     *
     * @return <code>String</code> object of the property.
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
     * @param     serverAlias    K2 Server name.
     */
    public void setServerAlias(String serverAlias)
    {
        setModified(true);

        m_serverAlias =  null;
        if (null != serverAlias) {
            m_serverAlias =  new String(serverAlias);
        }
    }

    /**
     * Returns the name of the Profile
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
     * Sets the name of the Profile.
     *
     * @param     profileAlias    Profile name.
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
     * Returns a hash code for this object.
     *
     * @return <code>int</code>.
     */
    public int hashCode()
    {
        // Hashes only the profile alias, matching equals, which ignores the server alias; 0 when
        // the alias is null.
        return (null == m_profileAlias) ? 0 : m_profileAlias.hashCode();
    }

    /**
     * Tells whether or not the another object is equal to this
     * ProfileIdentification object. Objects are considered equal if the
     * names are the same.
     *
     * @param     object    Object to check for equality
     *
     * @return  <li><b>true</b> if the objects are equal.</li>
     *          <li><b>false</b> if the objects are not equal.</li>
     */
    public boolean equals(Object object)
    {
        boolean flag = false;

        if ( object instanceof ProfileIdentification) {
            ProfileIdentification test = (ProfileIdentification)object;

            // An identification with a null profile alias is never equal to anything, itself
            // included.
            if (test.m_profileAlias == null) {
                flag = false;
            } else {
                // The server alias is left out, so identifications on different servers with the
                // same profile name compare equal.
                flag = test.m_profileAlias.equals(m_profileAlias);
            }
        }

        return flag;
    }

    /**
     * Returns a string representation of the ProfileIdentification object.
     *
     * @return     <code>String</code> object of the ProfileIdentification.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        result.append("  K2 Server Alias         :").
                                append(m_serverAlias).append("\n");
        result.append("  Profile Alias           :").
                                append(m_profileAlias).append("\n");
        return result.toString();
    }
}
