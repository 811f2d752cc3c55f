package com.seltenix.api.administration.support;

/**
 * Job properties for the "odbc" gateway type, holding an optional OdbcJobCriteria.
 */
public class OdbcJobProperties extends GatewayJobProperties
{
    private OdbcJobCriteria m_jobCriteria = null;

    public OdbcJobProperties()
    {
        super();
    }

    /**
     * Copy constructor. getJobCriteria() returns a copy, so the criteria are never shared between
     * the two objects.
     */
    public OdbcJobProperties(OdbcJobProperties _odbcJobProperties)
    {
        super( _odbcJobProperties );

        if ( null != _odbcJobProperties )
        {
            m_jobCriteria = _odbcJobProperties.getJobCriteria();
        }
    }

    public AdminSupport duplicate()
    {
        return new OdbcJobProperties( this );
    }

    /**
     * Gets the type of gateway to be used.
     * @return - String representing the gateway type: "odbc".
     */
    public String getGatewayType()
    {
        // Fixed identifier for this gateway type.
        return "odbc";
    }

    /**
     * Gets the criteria that will be used by the specified job when
     * running on the gateway server.
     * @return - OdbcJobCriteria object that has the job criteria.
     */
    public OdbcJobCriteria getJobCriteria()
    {
        OdbcJobCriteria jobCriteria = null;

        if ( null != m_jobCriteria )
        {
            jobCriteria = new OdbcJobCriteria( m_jobCriteria );
        }

        return jobCriteria;
    }

    /**
     * Sets the criteria that will be used by the specified job when
     * running on the gateway server.
     * @param _jobCriteria - OdbcJobCriteria object with the job criteria.
     */
    public void setJobCriteria( OdbcJobCriteria _jobCriteria )
    {
        // Null clears the criteria. Non-null values are stored as a copy.
        m_jobCriteria = null;

        if ( null != _jobCriteria )
        {
            m_jobCriteria = new OdbcJobCriteria( _jobCriteria );
        }

        setModified( true );
    }

    /**
     * Resets the "modified" flags, including those of the job criteria.
     */
    public void reset()
    {
        // Also clears the modified flags of the nested criteria.
        super.reset();

        if ( m_jobCriteria != null )
        {
            m_jobCriteria.reset();
        }
    }

    /**
     * Dumps the contents of the ODBC job properties to a string.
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
