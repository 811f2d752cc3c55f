package com.seltenix.api.administration.support;

/**
 * The ExternalJobProperties class contains configuration details relevant to a specific external
 * collection.  These details include job criteria details.
 *
 * @see ExternalJobCriteria
 * @see JobDocumentRouter
 */
public class ExternalJobProperties extends GatewayJobProperties {
    /**
     * Held as a private copy. The getter and setter copy it on the way out and in, so callers
     * never share this instance.
     */
    private ExternalJobCriteria   m_jobCriteria       = null;

    /**
     * Constructs a new, blank instance of the ExternalJobProperties.
     *
     */
    public ExternalJobProperties() {
    }

    /**
    * Constructs a new instance of the ExternalJobProperties initialised by the given ExternalJobProperties
    * parameter field.  The newly constructed property will have the same default object data as the
    * given ExternalJobProperties.
    *
    * @param props The Job properties used to set the new ExternalJobProperties.
    */
    public ExternalJobProperties(ExternalJobProperties props) {
        // The base copy runs first. It goes through setters such as setStartURLList, so the new
        // object starts out marked modified.
        super(props);
        if (null != props) {
            // getJobCriteria already returns a fresh copy, so the two properties objects do not
            // share criteria.
            this.m_jobCriteria = props.getJobCriteria();
        }
    }

    /**
     * Creates a deep copy of the current ExternalJobProperties.
     *
     * @return A new ExternalJobProperties with the same default object data of the current object
     */
    public AdminSupport duplicate() {
        // The copy is a new object built from this one; later changes to either object do not
        // touch the other's criteria.
        return new ExternalJobProperties(this);
    }


    /**
     * Returns the name of the gateway type.  Since this is an external gateway internal, "external" is
     * returned.
     *
     * @return The name of the gateway type.
     */
    public String getGatewayType() { 
        // Always the external constant, whatever type the copied source had.
        // createGatewayJobProperties maps this same value back to this class.
        return ( (String) GatewayJobProperties.GATEWAYTYPE_EXTERNAL);
    }

    /**
     * Returns the job criteria details for this configuration.
     *
     * @return The external job criteria details.  If none, null is returned.
     *
     * @see #setJobCriteria
     * @see ExternalJobCriteria
     */
    public ExternalJobCriteria getJobCriteria() {
        ExternalJobCriteria wjc=null;

        // A null criteria stays null; only a present one is copied.
        if (null!=m_jobCriteria) {
            wjc = new ExternalJobCriteria(m_jobCriteria);
        }

        return ( (ExternalJobCriteria) wjc);
    }

    /**
     * Sets the Job criteria details.
     *
     * @param jc The external job criteria details to adopt for this job.
     *
     * @see  #getJobCriteria
     */
    public void setJobCriteria(ExternalJobCriteria jc) {
        // Cleared first, so a null argument removes the criteria instead of keeping the old one.
        m_jobCriteria = null;

        if (null!=jc) {
            m_jobCriteria = new ExternalJobCriteria(jc);
        }

        // Marked modified even when the new value equals the old one or is null.
        setModified(true);
    }
    
    /**
     * Reset ExternalJobProperties to indicate that there has been no new updates after 
     * the last save() call.
     *
     */
    public void reset(){
        // The base reset runs first; the criteria's own change state is then reset too, since the
        // base class does not know about it.
        super.reset();
        
        if (m_jobCriteria != null) {
            m_jobCriteria.reset();
        }            
    }


    /**
     * Returns the default object data of this instance of the ExternalJobProperties in a string.
     *
     * @return This instance's default object data in a String format.
     */
    public String toString() {
        StringBuffer text = new StringBuffer();

        text.append(super.toString());
        // A missing criteria prints as "null".
        text.append("  Job Criteria             :").append(m_jobCriteria).append("\n");

        return (text.toString());
    }
}
