package com.seltenix.api.administration.support;

/**
 * Job properties for the "notes" gateway type, holding an optional NotesJobCriteria.
 */
public class NotesJobProperties extends GatewayJobProperties
{
    private NotesJobCriteria m_jobCriteria = null;

    public NotesJobProperties()
    {
        super();
    }

    /**
     * Copy constructor. The criteria come from getJobCriteria(), which returns a copy or null, so
     * the two objects never share a criteria instance.
     */
    public NotesJobProperties(NotesJobProperties _notesJobProperties)
    {
        super( _notesJobProperties );

        if (_notesJobProperties != null)
        {
            m_jobCriteria = _notesJobProperties.getJobCriteria();
        }
    }

    public AdminSupport duplicate()
    {
        return new NotesJobProperties( this );
    }

    /**
     * Gets the type of gateway to be used.
     * @return - String representing the gateway type: "notes".
     */
    public String getGatewayType()
    {
        // Fixed identifier for this gateway type, not a configurable value.
        return "notes";
    }

    /**
     * Gets the criteria that will be used by the specified job when
     * running on the gateway server.
     * @return - NotesJobCriteria object that has the job criteria.
     */
    public NotesJobCriteria getJobCriteria()
    {
        NotesJobCriteria jobCriteria = null;

        if ( null != m_jobCriteria )
        {
            jobCriteria = new NotesJobCriteria( m_jobCriteria );
        }

        return jobCriteria;
    }

    /**
     * Sets the criteria that will be used by the specified job when
     * running on the gateway server.
     * @param _jobCriteria - NotesJobCriteria object with the job criteria.
     */
    public void setJobCriteria( NotesJobCriteria _jobCriteria )
    {
        // Null clears the criteria. Non-null values are copied, so later changes by the caller do
        // not affect this object.
        m_jobCriteria = null;

        if ( null != _jobCriteria )
        {
            m_jobCriteria = new NotesJobCriteria( _jobCriteria );
        }

        setModified( true );
    }

    /**
     * Resets the "modified" flags, including those of the job criteria.
     */
    public void reset()
    {
        // Also resets the nested criteria so that their modified flags are cleared along with this
        // object's.
        super.reset();

        if ( m_jobCriteria != null )
        {
            m_jobCriteria.reset();
        }
    }

    /**
     * Dumps the contents of the Notes job properties to a string.
     * @return - String containing the name=value pairs.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( super.toString() );
        sb.append("  Job Criteria             :").append(m_jobCriteria).append("\n");

        return sb.toString();
    }
}
