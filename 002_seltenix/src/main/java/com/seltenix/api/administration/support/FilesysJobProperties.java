package com.seltenix.api.administration.support;

/**
 * The FilesysJobProperties class contains configuration details relevant to a specific filesystem
 * collection.  These details include filesystem criteria details.
 *
 * @see FilesysJobCriteria
 * @see JobDocumentRouter
 */
public class FilesysJobProperties extends GatewayJobProperties {
    /**
     * Defaults to false.
     */
    private boolean              m_absPath = false;
    /**
     * Held as a private copy, like the criteria in the other gateway property classes.
     */
    private FilesysJobCriteria   m_jobCriteria = null;

    /**
     * Constructs a new, blank instance of the FilesysJobProperties.
     *
     */
    public FilesysJobProperties() {
    }

    /**
    * Constructs a new instance of the FilesysJobProperties initialised by the given FilesysJobProperties
    * parameter field.  The newly constructed property will have the same default object data as the
    * given FilesysJobProperties.
    *
    * @param props The Job properties used to set the new FilesysJobProperties.
    */
    public FilesysJobProperties(FilesysJobProperties props) {
        super(props);
        if (null != props) {
            // Read through the getter, so the copy gets its own criteria object.
            this.m_jobCriteria = props.getJobCriteria();
            // This goes through the setter rather than the field, so the copy is marked modified
            // here as well as by the base copy.
            this.setAbsolutePath(props.getAbsolutePath());
        }
    }

    /**
     * Creates a deep copy of the current FilesysJobProperties.
     *
     * @return A new FilesysJobProperties with the same default object data of the current object
     */
    public AdminSupport duplicate() {
        // The result shares neither criteria nor lists with this object.
        return new FilesysJobProperties(this);
    }


    /**
     * Returns the name of the gateway type.  Since this is a Filesys internal, "filesys" is
     * returned.
     *
     * @return The name of the gateway type.
     */
    public String getGatewayType() { 
        // Always the filesys constant, matching the branch in createGatewayJobProperties that
        // builds this class.
        return ( (String) GatewayJobProperties.GATEWAYTYPE_FILESYS);
    }

    /**
     * Returns the job criteria details for this configuration.
     *
     * @return The filesystem job criteria details.  If none, null is returned.
     *
     * @see #setJobCriteria
     * @see FilesysJobCriteria
     */
    public FilesysJobCriteria getJobCriteria() {
        FilesysJobCriteria wjc=null;

        // No criteria gives null, not an empty criteria.
        if (null!=m_jobCriteria) {
            wjc = new FilesysJobCriteria(m_jobCriteria);
        }

        return ( (FilesysJobCriteria) wjc);
    }

    /**
     * Sets the Job criteria details.
     *
     * @param jc The filesystem job criteria details to adopt for this job.
     *
     * @see #getJobCriteria
     */
    public void setJobCriteria(FilesysJobCriteria jc) {
        // Cleared first, so a null argument removes the criteria.
        m_jobCriteria = null;

        if (null!=jc) {
            m_jobCriteria = new FilesysJobCriteria(jc);
        }

        // Marked modified on every call, including a null argument.
        setModified(true);
    }

    /**
     * Returns the flag to use the absolute path as the rule path.
     *
     * @return Boolean flag to use absolute path, true to use the absolute path, false to ignore it
     *
     * @see #setAbsolutePath
     */
    public boolean getAbsolutePath() {
        return m_absPath;
    }

    /**
     * Set if to use the absolute path.
     *
     * @param absPath Boolean flag to use absolute path, true to use absolute path, false to ignore it
     *
     * @see #getAbsolutePath
     */
    public void setAbsolutePath(boolean absPath) {
        // Marked modified even if the flag does not change.
        setModified(true);
        m_absPath = absPath;
    }

    /**
     * Returns the flag to use the absolute path as the rule path.
     *
     * @return Boolean Get absolutePath flag, true to use the absolute path, false to ignore it
     *
     * @see #setAbsolutePath
     */
    public boolean isAbsolutePath() {
        // Same field as getAbsolutePath.
        return m_absPath;
    }
    
    /**
     * Reset FilesysJobProperties to indicate that there has been no new updates after 
     * the last save() call.
     *
     */
    public void reset(){
        // The base reset clears the shared flags; the criteria has its own change state and is
        // reset after it.
        super.reset();
        
        if (m_jobCriteria != null) {
            m_jobCriteria.reset();
        }        
    }

    /**
     * Returns the default object data of this instance of the FilesysJobProperties in a string.
     *
     * @return This instance's default object data in a String format.
     */
    public String toString() {
        StringBuffer text = new StringBuffer();

        text.append(super.toString());
        
        text.append("  Absolute Paths           :").append(m_absPath).append("\n");
        // A missing criteria prints as "null".
        text.append("  Job Criteria             :").append(m_jobCriteria).append("\n");

        return (text.toString());
    }


}
