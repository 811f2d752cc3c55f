package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * Objects of this class are used to represent the profile nets.
 * <P>
 *
 * @see         ProfileService
 *
 */
public class ProfileNet extends AdminSupport
{
    /**
     * Name of the profile net
     */
    private String m_name = null;

    /**
     * Path of the point file
     */
    private String m_path = null;

    /**
     * Interval for saving the point file
     */
    private Integer m_saveInterval = null;

    /**
     * State of the service
     */
    private int m_state = SERVICE_HIDDEN;
    
    /*
    * A K2 Server in the embedded configuration determines this
    * true/false value whether or not highlight statistics are
    * generated and/or displayed.
    */
    private boolean m_suppressHighlightInformation = false;
    
    /**
     * Indicate that the profile net state is offline
     */
    public static final int SERVICE_OFFLINE = 0;

    /**
     * Indicate that the profile net state is online
     */
    public static final int SERVICE_ONLINE = 1;

    /**
     * Indicate that the profile net state is hidden
     */
    public static final int SERVICE_HIDDEN = 2;

    /**
     * Creates a ProfileNet object.
     */
    public ProfileNet()
    {
    }

    /**
     * Constructs a <code>ProfileNet</code> object
     * based on another ProfileNet object and copies its attributes.
     *
     * @param      profileNet  ProfileNet object.
     */
    public ProfileNet(ProfileNet profileNet)
    {
        super(profileNet);
        // A null source gives a default ProfileNet: state hidden, highlight suppression off.
        if (null != profileNet) {
            //
            // Copy attributes
            //
            m_name = profileNet.getName();
            m_path = profileNet.getPath();
            // The getter returns a new Integer, so the copy does not share the source's object.
            m_saveInterval = profileNet.getSaveInterval();
            // Assigned directly, so the state range check in setState is bypassed; the source
            // value has already passed it.
            m_state = profileNet.getState();
            m_suppressHighlightInformation = profileNet.getSuppressHighlightInformation();
        }
    }

    /**
     * Duplicates a ProfileNet object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     */
    public AdminSupport duplicate()
    {
        return new ProfileNet(this);
    }

    /**
     * Returns the name of the profile net.
     *
     * @return <code>String</code> object of the property.
     */
    public String getName ()
    {
        String name = null;
        if (null != m_name) {
            name = new String(m_name);
        }
        return name;
    }

    /**
     * Sets the name of the profile net.
     *
     * @param     name    The profile net name.
     */
    public void setName(String name)
    {
        setModified(true);
        m_name = null;
        if (null != name) {
            m_name = new String(name);
        }
    }
    
    /**
     * Returns the path of the point file.
     *
     * @return <code>String</code> object of the property.
     */
    public String getPath ()
    {
        String path = null;
        if (null != m_path) {
            path = new String(m_path);
        }
        return path;
    }
    
    /**
     * Sets the path of the point file.
     *
     * @param     path    The point file path.
     */
    public void setPath(String path)
    {
        setModified(true);
        m_path = null;
        if (null != path) {
            m_path = new String(path);
        }
    }

    /**
     * Returns the interval for saving the point file.
     *
     * @return <code>Integer</code> object of the property.
     */
    public Integer getSaveInterval ()
    {
        Integer saveInterval = null;
        if (null != m_saveInterval) {
            // Hands out a new Integer rather than the stored one.
            saveInterval = new Integer(m_saveInterval.intValue());
        }
        return saveInterval;        
    }


    
    /**
     * Sets the interval for saving the point file.
     *
     * @param     saveInterval    The interval for saving the point file.
     */
    public void setSaveInterval(Integer saveInterval) 
    	throws ConfigurationException
    {
        setModified(true);
        // A null interval clears the setting and skips the positive check.
        m_saveInterval = null;

        if (null != saveInterval) {
            // Runs before the assignment, so a rejected value leaves the field null, yet the
            // object is already marked modified.
            checkPositiveValue(saveInterval);
            m_saveInterval = new Integer(saveInterval.intValue());
        }
    }

    /**
     * Returns the state of the profile net.
     *
     * @return int.
     */
    public int getState ()
    {
        return m_state;
    }
    
    /**
     * Sets the state of the profile net.
     *
     * @param     state The profile net service state
     */
    public void setState (int state) 
    	throws ConfigurationException
    {
        // Set before validation, so a rejected state still marks the object modified.
        setModified(true);
        // Only the three SERVICE_ constants are accepted; any other value throws and keeps the
        // previous state.
        switch (state) {
            case SERVICE_ONLINE:
            case SERVICE_OFFLINE:
            case SERVICE_HIDDEN:
                m_state = state;
                break;
            default:
                throw new ConfigurationException(
                    "Attempt to set an invalid state");
        }
    }

    /**
     * A K2 Server in the embedded configuration determines this
     * true/false value whether or not highlight statistics are
     * generated and/or displayed.
     */
     public boolean getSuppressHighlightInformation() {
		  return m_suppressHighlightInformation;
		 }

     /**
     * A K2 Server in the embedded configuration determines this
     * true/false value whether or not highlight statistics are
     * generated and/or displayed.
     */

	public void setSuppressHighlightInformation(boolean value) {
		  
		  setModified(true);
		  m_suppressHighlightInformation = value;
		} 

	
	 /**
     * Tells whether or not suppressHighlightInformation flag is true
     */

	public boolean isSuppressHighlightInformation() {
		 // Same value as getSuppressHighlightInformation.
		 return m_suppressHighlightInformation;
		 }
	
    /**
     * Returns a string representation of the ProfileNet object.
     *
     * @return <code>String</code> object of the ProfileNet.
     */

    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        result.append("  Name                    :").
                            append(m_name).append("\n");
        result.append("  Path                    :").
                            append(m_path).append("\n");
        result.append("  Save Interval           :").
                            append(m_saveInterval).append("\n");
        // The state prints as its number, for example 2 for hidden.
        result.append("  State                   :").
                            append(m_state).append("\n");
        result.append("  Suppress Highlight Info :").
                            append(m_suppressHighlightInformation).append("\n");
        return result.toString();
    }
}
