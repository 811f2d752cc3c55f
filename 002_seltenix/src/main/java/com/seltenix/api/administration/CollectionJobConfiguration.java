package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.GatewayJobProperties;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.vadmin.VA_CollectionJobConfiguration;

import java.util.Vector;

/**
 * A CollectionJobConfiguration defines the configuration
 * parameters for a collection (indexing) job on the system.
 */
public class CollectionJobConfiguration extends JobConfiguration
{

    /**
     * INVARIANT:  Holds the gateway properties (web, filesys, odbc ...)
     *   of the job.
     */
    private GatewayJobProperties m_gatewayJobProperties = null;

    /**
     * INVARIANT:  Holds the indexes the job builds; the first one is
     *   the primary index.
     */
    private Vector m_collectionIndexList = new Vector();

    /**
     * Constructor that takes an VAdministration object reference.
     *
     * @param admin reference to the VAdministration object to bind with.
     */
    public CollectionJobConfiguration( VAdministration admin ) throws ConfigurationException
    {
        // Builds its own persistence layer bound to admin; the Configurable constructor below
        // takes one that already exists.
        super( new VA_CollectionJobConfiguration( admin ) );

        // entity and job type codes for a collection job
        setEntityType( 9 );
        setJobType( 9 );

        // Runs after the type codes are set, and ends by clearing the modified flag, so a new job
        // starts out unmodified.
        reset();
    }

    /**
     * Constructor that takes a Configurable object reference.
     *
     * @param pcf reference to the Configurable to bind with
     */
    public CollectionJobConfiguration( Configurable pcf ) throws ConfigurationException
    {
        super( pcf );

        // entity and job type codes for a collection job
        setEntityType( 9 );
        // No reset here, unlike the admin constructor; getConfiguration fills this object through
        // retrieve instead.
        setJobType( 9 );
    }

    /**
     * This method retrieves a collection job configuration.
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
    public static CollectionJobConfiguration getConfiguration(
            VAdministration admin, String host, String jobName )
            throws ConfigurationException
    {
        VA_CollectionJobConfiguration cfg =
            new VA_CollectionJobConfiguration( admin );

        CollectionJobConfiguration jcfg =
            new CollectionJobConfiguration( cfg );

        // Host alias and job alias are set before retrieve because they name the job it reads.
        jcfg.setHostAlias( host );
        jcfg.setAlias    ( jobName );

        // Fills jcfg in place through the persistence layer it was built with; errors come out as
        // ConfigurationException.
        cfg.retrieve( jcfg );

        return( jcfg );
    }

    /**
     * Method for getting the gateway properties of the job.
     *
     * @return A copy of the gateway properties, or null if none is set.
     */
    public GatewayJobProperties getGatewayJobProperties( )
    {
        GatewayJobProperties properties = null;

        if( null != m_gatewayJobProperties )
        {
            // The caller gets a duplicate, so edits to it reach this job only through
            // setGatewayJobProperties.
            properties = (GatewayJobProperties)m_gatewayJobProperties.duplicate( );
        }

        return( properties );
    }

    /**
     * Method for setting the gateway properties of the job.
     *
     * @param properties The gateway properties (WebJobProperties,
     *   FilesysJobProperties ...) of the job.
     */
    public void setGatewayJobProperties(GatewayJobProperties properties)
    {
        // Marked modified even when null is passed, since null clears the properties.
        setModified( true );

        // Cleared first so that a null argument leaves no properties set.
        m_gatewayJobProperties = null;

        if( null != properties )
        {
            m_gatewayJobProperties = (GatewayJobProperties)properties.duplicate( );
        }
    }

    /**
     * Method for getting the indexes the job builds.
     *
     * @return A JobIndex array; the first entry is the primary index.
     */
    public JobIndex[] getCollectionIndexList( )
    {
        JobIndex[] list = new JobIndex[m_collectionIndexList.size()];

        m_collectionIndexList.copyInto( list );

        return( list );
    }

    /**
     * Method for setting the indexes the job builds.  A null array
     * empties the list; null entries are dropped.
     *
     * @param list A JobIndex array; the first entry is the primary index.
     */
    public void setCollectionIndexList(JobIndex[] list)
    {
        setModified( true );

        // The list is replaced, not edited, and each entry is copied, so later changes to the
        // caller's array do not reach this job.
        m_collectionIndexList = new Vector();

        if( null != list )
        {
            for( int i = 0; i < list.length; i++ )
            {
                if( null != list[i] )
                {
                    m_collectionIndexList.addElement( new JobIndex( list[i] ) );
                }
            }
        }
    }

    /**
     * Method for setting one index of the job, by the rules of
     * AdminHelper.setVector.
     *
     * @param index The position of the index in the list.
     * @param ji The JobIndex, or null to remove the entry.
     */
    public void setCollectionIndexList(int index, JobIndex ji)
        throws ArrayIndexOutOfBoundsException
    {
        setModified( true );

        // Modified is set first, so it stays set even when the index is out of range and the call
        // throws.
        AdminHelper.setVector( m_collectionIndexList, index, ji );
    }

    /**
     * Pauses the running job; like jobStart it needs a saved job.
     */
    public void jobPause() throws ConfigurationException
    {
        command( 11 );
    }

    /**
     * Resumes the paused job.
     */
    public void jobResume() throws ConfigurationException
    {
        command( 12 );
    }

    /**
     * Removes the job and keeps what its indexes hold.
     */
    public void jobRemove() throws ConfigurationException
    {
        command( 13 );
    }

    /**
     * Removes the job and purges (empties) its indexes.
     */
    public void jobRemoveAndPurge() throws ConfigurationException
    {
        command( 14 );
    }

    /**
     * Purges (empties) the indexes the job builds; the job stays.
     */
    public void jobPurge() throws ConfigurationException
    {
        command( 15 );
    }

    /**
     * Sends a job command (11 pause, 12 resume, 13 remove, 14 remove
     * and purge, 15 purge), which needs a saved job.
     */
    private void command( int command ) throws ConfigurationException
    {
        // A job that was never saved has nothing on the system to pause, resume, remove or purge.
        if( isNewlyCreated( ) )
        {
            throw new ConfigurationException(
                "Job has not yet been created by saving configuration object." );
        }

        getPersistenceLayer( ).command( command );
    }

    /**
     * Helper method to reset a job configuration object.
     */
    public void reset()
    {
        super.reset();

        // Cleared here as well as by super.reset, after it has run.
        setModified( false );

        if( null != m_gatewayJobProperties )
        {
            // Properties and indexes are kept and only reset in place; none are removed.
            m_gatewayJobProperties.reset();
        }

        for( int i = 0; i < m_collectionIndexList.size(); i++ )
        {
            ((JobIndex)m_collectionIndexList.elementAt( i )).reset();
        }
    }

    /**
     * See inherit description for this method.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer( );

        buffer.append( super.toString( ) );

        buffer.append("Collection Index List : ").append(m_collectionIndexList).append("\n");
        buffer.append("Gateway Properties    : ").append(m_gatewayJobProperties).append("\n");
        // The chain flag comes from the superclass but is printed with this job's fields.
        buffer.append("Chain Only On Success : ").append(getChainOnlyOnSuccess()).append("\n");

        return( buffer.toString( ) );
    }

}
