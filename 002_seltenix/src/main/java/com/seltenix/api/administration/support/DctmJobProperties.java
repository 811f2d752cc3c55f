/*
 * Gateway job settings for the gateway type "documentum", adding one job criteria object to the
 * inherited properties. The criteria is copied through the DctmJobCriteria copy constructor both
 * when stored and when returned, so callers never hold the stored instance. reset() clears the
 * inherited flags and then resets the stored criteria, and duplicate() goes through the copy
 * constructor.
 */
package com.seltenix.api.administration.support;

public class DctmJobProperties extends GatewayJobProperties
{
    private DctmJobCriteria m_jobCriteria = null;

    public DctmJobProperties()
    {
        super();
    }

    // copy constructor
    public DctmJobProperties(DctmJobProperties values)
    {
        // super call
        super(values);

        // copy values
        if(null != values) {
            // The getter already returns a new criteria object, so the copy does not share it with
            // the source.
            m_jobCriteria = values.getJobCriteria();
        }
    }

    // AdminSupport implementation
    public AdminSupport duplicate()
    {
        return(new DctmJobProperties(this));
    }

    // method to inform user of Job Type - do not allow user to set
    public String getGatewayType() {
        // Fixed value with no setter.
        return("documentum");
    }

    // Job Criteria
    public DctmJobCriteria getJobCriteria() {
        DctmJobCriteria retValue = null;
        if(null != m_jobCriteria)
            retValue = new DctmJobCriteria(m_jobCriteria);
        return retValue;
    }
    public void setJobCriteria(DctmJobCriteria newJobCriteria) {
        // create copy
        m_jobCriteria = null;
        if(null != newJobCriteria)
            m_jobCriteria = new DctmJobCriteria(newJobCriteria);

        // Setting null clears the criteria and still raises the modified flag.
        setModified(true);
    }

    // reset function
    public void reset()
    {
        super.reset();

        // The stored criteria is reset directly, since it is never handed out and so only this
        // object can clear its flags.
        if(null != m_jobCriteria)
            m_jobCriteria.reset();
    }

    // toString method
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());

        buf.append("  Job Criteria             :").append(m_jobCriteria).append("\n");

        return buf.toString();
    }
}
