package com.seltenix.api.administration;

import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.vadmin.VA_UserDefinedJobConfiguration;

/**
 * A UserDefinedJobConfiguration defines the configuration
 * parameters for a user defined job on the system.
 */
public class UserDefinedJobConfiguration extends JobConfiguration
{

    /**
     * INVARIANT:  Holds the command or script associated with the
     *   job.
     */
    private String m_command = null;

    /**
     * INVARIANT:  Holds the command or script arguments associated
     *   with the job.
     */
    private String m_commandArguments = null;

    /**
     * INVARIANT:  Holds the job tag associated with
     *   the job.
     */
    private String m_jobTag = null;

    /**
     * INVARIANT:  Holds the user data associated with the job.
     */
    private String m_userData = null;

    /**
     * INVARIANT:  Holds the index information associated with the job.
     */
    private JobIndex m_jobIndex = null;

    /**
     * Constructor that takes an VAdministration object reference.
     *
     * @param admin reference to the VAdministration object to bind with.
     */
    public UserDefinedJobConfiguration( VAdministration admin ) throws ConfigurationException
    {
        // Binds to a new VA_UserDefinedJobConfiguration wrapping the given administration object.
        super( new VA_UserDefinedJobConfiguration( admin ) );

        // entity and job type codes for a user defined job
        setEntityType( 8 );
        setJobType( 8 );

        // Only this constructor resets; the Configurable form is left for getConfiguration to fill
        // by retrieve.
        reset();
    }

    /**
     * Constructor that takes a Configurable object reference.
     *
     * @param pcf reference to the Configurable to bind with
     */
    public UserDefinedJobConfiguration( Configurable pcf ) throws ConfigurationException
    {
        // No reset here; fields keep their declared defaults until retrieve or setters run.
        super( pcf );

        // entity and job type codes for a user defined job
        setEntityType( 8 );
        setJobType( 8 );
    }

    /**
     * This method retrieves a job configuration.
     *
     * @param admin VAdministration object.
     *
     * @param host A String to be used as the host alias for the job
     *   to be retrieved.
     *
     * @param jobName A String used as the alias of the
     *   job to be retrieved.
     *
     * @exception ConfigurationException Occurs if an error is encountered.
     */
    public static UserDefinedJobConfiguration getConfiguration(
            VAdministration admin, String host, String jobName )
            throws ConfigurationException
    {
        VA_UserDefinedJobConfiguration cfg =
            new VA_UserDefinedJobConfiguration( admin );

        UserDefinedJobConfiguration jcfg =
            new UserDefinedJobConfiguration( cfg );

        // Host and job name select which job retrieve fetches, so they must be set first.
        jcfg.setHostAlias( host );
        jcfg.setAlias    ( jobName );

        // The cfg used to build jcfg also performs the retrieve, so both share one binding.
        cfg.retrieve( jcfg );

        return( jcfg );
    }

    /**
     * Method for getting the command or script associated
     * with the job.
     *
     * @return A String representing the executable command
     *   or script associated with the job.
     */
    public String getCommand( )
    {
        // A copy is handed out so callers cannot reach the stored reference; null stays null.
        String cmd = null;

        if( null != m_command )
        {
            cmd = new String( m_command );
        }

        return( cmd );
    }

    /**
     * Method for setting the command or script associated
     * with the job.
     *
     * @param cmd  A String representing the executable command
     *   or script associated with the job to be set.
     */
    public void setCommand(String cmd)
    {
        // Marked modified even when cmd is null, which clears the command.
        setModified( true );

        m_command = null;

        if( null != cmd )
        {
            m_command = new String( cmd );
        }
    }

    /**
     * Method for getting the command or script arguments
     * associated with the job.
     *
     * @return A String representing the executable command
     *   or script arguments associated with the job.
     */
    public String getCommandArgument( )
    {
        String arg = null;

        if( null != m_commandArguments )
        {
            arg = new String( m_commandArguments );
        }

        return( arg );
    }

    /**
     * Method for setting the command or script arguments
     * associated with the job.
     *
     * @param arg  A String representing the executable command
     *   or script arguments associated with the job to be set.
     */
    public void setCommandArgument(String arg)
    {
        setModified( true );

        m_commandArguments = null;

        if( null != arg )
        {
            m_commandArguments = new String( arg );
        }
    }

    /**
     * Method for getting the desired index detail for the job.
     *
     * @return A JobIndex object that contains the desired index
     *   detail for the job.
     */
    public JobIndex getJobIndex( )
    {
        JobIndex ji = null;

        // m_jobIndex starts null and setJobIndex(null) keeps it null, so this copy constructor can
        // receive null; its behaviour then depends on JobIndex.
        ji = new JobIndex( m_jobIndex );

        return( ji );
    }

    /**
     * Method for setting the desired index detail for the job.
     *
     * @param ji A JobIndex object that contains the desired
     *   index detail for the job.
     */
    public void setJobIndex(JobIndex ji)
    {
        setModified( true );

        // Cleared first so a null argument leaves no stale index behind.
        m_jobIndex = null;

        // A copy is stored so later changes to the caller's object do not alter this job.
        if( null != ji )
        {
            m_jobIndex = new JobIndex( ji );
        }
    }

    /**
     * Method for getting the job tag associated with the job.
     *
     * @return A String representing the job tag associated
     *   with the job.
     */
    public String getJobTag( )
    {
        String tag = null;

        if( null != m_jobTag )
        {
            tag = new String( m_jobTag );
        }

        return( tag );
    }

    /**
     * Method for setting the job tag associated with the job.
     *
     * @param tag A String representing the job tag associated
     *   with the job.
     */
    public void setJobTag(String tag)
    {
        setModified( true );

        m_jobTag = null;

        if( null != tag )
        {
            m_jobTag = new String( tag );
        }
    }

    /**
     * Method for getting the user data associated with the job.
     *
     * @return A String representing the user data associated
     *   with the job.
     */
    public String getUserData( )
    {
        String tag = null;

        if( null != m_userData )
        {
            tag = new String( m_userData );
        }

        return( tag );
    }

    /**
     * Method for setting the user data associated with the job.
     *
     * @param tag A String representing the user data associated
     *   with the job.
     */
    public void setUserData(String tag)
    {
        // Setting user data marks the whole configuration modified, including a null value that
        // clears it.
        setModified( true );

        m_userData = null;

        if( null != tag )
        {
            m_userData = new String( tag );
        }
    }

    /**
     * Helper method to reset a job configuration object.
     */
    public void reset()
    {
        super.reset();

        //
        // Then set the data entries
        //
        setModified( false );

        //
        // Other initialization
        //
        if( null != m_jobIndex )
        {
            m_jobIndex.reset();
        }
    }

    /**
     * See inherit description for this method.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer( );

        buffer.append( super.toString( ) );

        buffer.append("Command               : ").append(m_command).append("\n");
        buffer.append("Command Argument      : ").append(m_commandArguments).append("\n");
        buffer.append("Job Tag               : ").append(m_jobTag).append("\n");
        buffer.append("Job Index             : ").append(m_jobIndex).append("\n");
        buffer.append("User Data             : ").append(m_userData).append("\n");
        // Read through the getter because the chain flag is held by the parent class, not by a
        // field here.
        buffer.append("Chain Only On Success : ").append(getChainOnlyOnSuccess()).append("\n");

        return( buffer.toString( ) );
    }

}
