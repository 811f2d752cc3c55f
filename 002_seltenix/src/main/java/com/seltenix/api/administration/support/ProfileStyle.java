package com.seltenix.api.administration.support;

/**
 * Objects of this class are used to represent the profile style.
 * <P>
 *
 * @see         AdminSupport
 * @see         ProfileService
 *
 */
public class ProfileStyle extends AdminSupport
{
    /**
     * Alias value of the gateway.
     */
    private String m_alias = null;

    /**
     * Name of the gateway
     */
    private String m_gateway = null;

    /**
     * Creates a ProfileStyle object.
     */
    public ProfileStyle()
    {
    }

    /**
     *  Constructor that sets the name of a Profile style.
     *
     * @param     alias     The Alias value of the gateway.
	 * @param	 gateway    The gateway name.
     */
    public ProfileStyle(String alias, String gateway)
    {
    	// Goes through the setters, so a ProfileStyle built this way starts out modified.
    	setAlias(alias);
    	setGateway(gateway);
    }
    
    /**
     * Constructs a <code>ProfileStyle</code> object
     * based on another ProfileStyle object and copies its attributes.
     *
     * @param      profileStyle    ProfileStyle object.
     */
    public ProfileStyle(ProfileStyle profileStyle)
    {
        super(profileStyle);
        // A null source leaves alias and gateway null after the base copy.
        if (null != profileStyle) {
            //
            // Copy attributes
            //
            m_alias = profileStyle.getAlias();
            m_gateway = profileStyle.getGateway();
        }
    }

    /**
     * Duplicates a ProfileStyle object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     */
    public AdminSupport duplicate()
    {
        return new ProfileStyle(this);
    }

    /**
     * Returns the alias value of the gateway.
     *
     * @return <code>String</code> object of the property.
     */
    public String getAlias()
    {
        String alias = null;
        
        if (null != m_alias) {
            alias = new String(m_alias);
        }

        return alias;        
    }

    /**
     * Sets the alias value of the gateway.
     *
     * @param     alias The Alias value of the gateway.
     */
    public void setAlias(String alias)
    {
        setModified(true);
        m_alias = null;
        if (null != alias) {
        	// A null argument clears the alias.
        	m_alias = new String(alias);
        }
    }
    
    /**
     * Returns the name of the gateway
     *
     * @return <code>String</code> object of the property.
     */
    public String getGateway()
    {
        String gateway = null;
        
        if (null != m_gateway) {
            gateway = new String(m_gateway);
        }

        return gateway;        
    }

    /**
     * Sets the name of the gateway
     *
     * @param     gateway  The gateway name.
     */
    public void setGateway(String gateway)
    {
        setModified(true);
        m_gateway = null;
        if (null != gateway) {
        	// A null argument clears the gateway name.
        	m_gateway = new String(gateway);
        }
    }

    /**
     * Returns a string representation of the ProfileStyle object.
     *
     * @return <code>String</code> object of the ProfileStyle.
     */

    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        result.append("  Alias                   :").
                            append(m_alias).append("\n");
        result.append("  Gateway                 :").
                            append(m_gateway).append("\n");
        return result.toString();
    }
}
