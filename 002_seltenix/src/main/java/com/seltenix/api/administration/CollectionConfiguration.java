package com.seltenix.api.administration;

import com.seltenix.api.administration.support.IndexDetail;
import com.seltenix.api.administration.support.VdkSettings;
import com.seltenix.api.administration.vadmin.VA_CollectionConfiguration;

import java.util.Vector;

/**
 * A Collection Configuration holds the settings of a collection index.
 */
public final class CollectionConfiguration extends IndexConfiguration
{

    /**
     * INVARIANT:  Holds the minimum search timeout interval allowable
     */
    private final static int MINIMUM_SEARCH_TTL = 1000;

    /**
     * INVARIANT:  Holds the document access detail for a collection
     */
    private String m_documentAccess = null;

    /**
     * INVARIANT:  Holds the collection query parser
     */
    private String m_queryParser = null;

    /**
     * INVARIANT:  Holds the maximum timeout interval for searches
     */
    private Integer m_maxSearchTime = null;

    /**
     * INVARIANT:  Holds the index detail associated with a collection.
     */
    private IndexDetail m_indexDetail = new IndexDetail( null );

    /**
     * INVARIANT:  Holds the VDK settings for a collection
     */
    private VdkSettings m_vdkSettings = new VdkSettings( null );

    /**
     * INVARIANT:  Holds the gateway of the collection
     */
    private String m_gateway = null;

    /**
     * INVARIANT:  Holds the style alias of the collection
     */
    private String m_styleAlias = null;

    /**
     * INVARIANT:  Holds the aliases of the topic sets attached to the collection
     */
    private Vector m_topicSetAliasList = new Vector();

    /**
     * INVARIANT:  Holds whether the first save also creates the index
     */
    private boolean m_initialCreate = false;

    /**
     * Constructor that takes an VAdministration object reference.
     *
     * @param admin reference to the VAdministration object to bind with.
     */
    public CollectionConfiguration( VAdministration admin ) throws ConfigurationException
    {
        // The VAdministration is wrapped in a new VA_CollectionConfiguration, so this instance owns its
        // own binding rather than sharing one.
        super( new VA_CollectionConfiguration( admin, false ) );

        // entity and index type codes for a collection
        setEntityType( 5 );
        setIndexType ( 5 );

        // Only this constructor resets; the Configurable constructor leaves state for the caller,
        // as getConfiguration fills it by retrieve right after.
        reset();
    }

    /**
     * Constructor that takes a Configurable object reference.
     *
     * @param pcf reference to the Configurable to bind with
     */
    public CollectionConfiguration( Configurable pcf ) throws ConfigurationException
    {
        // No reset here, so fields stay at their declared defaults until retrieve or the caller
        // sets them.
        super( pcf );

        // entity and index type codes for a collection
        setEntityType( 5 );
        setIndexType ( 5 );
    }

    /**
     * This method retrieves a collection configuration.
     *
     * @param admin VAdministration object.
     *
     * @param host A String to be used as the host alias for the collection
     *   to be retrieved.
     *
     * @param path A String used as the alias of the collection
     *   to be retrieved.
     *
     * @exception ConfigurationException Occurs if an error is encountered.
     */
    public static CollectionConfiguration getConfiguration( VAdministration admin,
            String host, String path ) throws ConfigurationException
    {
        // Built without going through the VAdministration constructor, so no reset runs before
        // retrieve.
        VA_CollectionConfiguration cfg = new VA_CollectionConfiguration( admin, false );

        // The same cfg object both backs the configuration and performs the retrieve, so both
        // refer to one binding.
        CollectionConfiguration ccfg = new CollectionConfiguration( cfg );

        // Host and alias must be set before retrieve, since they name which collection is fetched.
        ccfg.setHostAlias( host );
        ccfg.setAlias    ( path );

        // retrieve fills ccfg through the same binding. A ConfigurationException propagates, so a
        // partly filled object is never returned.
        cfg.retrieve( ccfg );

        return( ccfg );
    }

    /**
     * Method for getting the query parser settings for the
     * collection.
     *
     * @return A String representing the query parser for the
     *   collection.
     */
    public String getQueryParser( )
    {
        // A copy is returned so callers never hold the stored reference; null stays null.
        String different = null;

        if( null != m_queryParser )
        {
            // Strings are immutable, so the copy only gives the caller a distinct instance; the
            // text is the same.
            different = new String( m_queryParser );
        }

        return( different );
    }

    /**
     * Method for setting the query parser settings for the
     * collection.
     *
     * @param _new A String representing the query parser for the
     *   collection to be set.
     */
    public void setQueryParser(String _new)
    {
        // The flag is raised before validation, so even a call that later fails or passes null
        // marks the object modified.
        setModified( true );

        // Cleared first, so a null argument leaves the parser unset.
        m_queryParser = null;

        if( null != _new )
        {
            m_queryParser = new String( _new );
        }
    }

    /**
     * Method for getting the document access for the collection.
     *
     * @return A String representing the document access type
     *   of the collection.
     */
    public String getDocumentAccess( )
    {
        // Returns null when no access type was set.
        String access = null;

        if( null != m_documentAccess )
        {
            access = new String( m_documentAccess );
        }

        return( access );
    }

    /**
     * Method for setting the document access for the collection.
     *
     * @param access A String representing the document access type
     *   of the collection.  Valid values are "public", "secure" and
     *   "anonymous".
     *
     * @exception ConfigurationException Occurs if a invalid value is
     *   specified for the access.
     */
    public void setDocumentAccess(String access) throws ConfigurationException
    {
        setModified( true );

        if( null == access )
        {
            // Null skips validation and clears the access type.
            m_documentAccess = null;
        }
        else
        {
            // Comparison is exact and case-sensitive; "Public" is rejected, and on rejection the
            // previous value is kept.
            if( !access.equals("public") &&
                !access.equals("secure") &&
                !access.equals("anonymous") )
            {
                // setModified(true) has already run, so a rejected value still leaves the object
                // marked modified.
                throw new ConfigurationException(
                        "Invalid document access" );
            }

            // Stored only after the check passes.
            m_documentAccess = new String( access );
        }
    }

    /**
     * Method for getting the index detail associated with the
     * collection.
     *
     * @return A IndexDetail object that contains the index details
     *   for the collection
     */
    public IndexDetail getIndexDetail( )
    {
	    IndexDetail detail = null;

	    // The stored detail is never null here (it starts non-null and setIndexDetail always
	    // builds a new one), so the copy constructor always gets an object.
	    detail = new IndexDetail( m_indexDetail );

	    return( detail );
    }

    /**
     * Method for setting the index detail associated with the
     * collection.
     *
     * @param detail An IndexDetail object that contains the details
     *   of the index settings associated with the collection.
     */
    public void setIndexDetail(IndexDetail detail)
    {
	    // Unlike the other setters this one does not call setModified, so replacing the index
	    // detail alone leaves the modified flag unchanged.
	    m_indexDetail = new IndexDetail( detail );
    }

    /**
     * Method for getting the VDK settings
     * for the collection.
     *
     * @return A VdkSettings object that describes the VDK
     *   settings for the collection.
     */
    public VdkSettings getVdkSettings( )
    {
        VdkSettings settings = null;

        // A copy is returned, so changes the caller makes never reach the stored settings.
        settings = new VdkSettings( m_vdkSettings );

        return( settings );
    }

    /**
     * This method sets the VDK settings
     * for the collection.
     *
     * @param _new A VdkSettings object containing the VDK
     *   settings for the collection.
     */
    public void setVdkSettings(VdkSettings _new)
    {
        // Like setIndexDetail, this replacement does not mark the object modified.
        m_vdkSettings = new VdkSettings( _new );
    }

    /**
     * Method for getting the maximum search timeout interval
     * for the collection.
     *
     * @return An Integer representing the maximum timeout interval for
     *   the collection.
     */
    public Integer getMaxSearchTime( )
    {
	    Integer maxTime = null;

        // Since the setter is the only writer shown, the result is null, 0, or a value of at least
        // 1000.
        if( null != m_maxSearchTime )
        {
		    maxTime = new Integer( m_maxSearchTime.intValue( ) );
	    }

	    return( maxTime );
    }

    /**
     * Method for setting the maximum search timeout interval
     * for the collection.  Non-zero values at or below the minimum are
     * raised to the minimum.
     *
     * @param maxTime An Integer object containing the value for
     *   the maximum search timeout interval to be set on the collection
     */
    public void setMaxSearchTime(Integer maxTime)
    {
        setModified( true );

        if( null != maxTime )
        {
            // Zero passes through unchanged; any other value up to 1000, including negatives, is
            // raised to 1000. For example 500 or -5 becomes 1000, 0 stays 0, 1500 stays 1500.
            if( maxTime.intValue( ) <= MINIMUM_SEARCH_TTL &&
                maxTime.intValue( ) != 0 )
            {
		        m_maxSearchTime = new Integer( MINIMUM_SEARCH_TTL );
        	}
            else
            {
		        m_maxSearchTime = new Integer( maxTime.intValue( ) );
        	}
        }
	    else
        {
		    // Null clears the limit rather than applying the minimum.
		    m_maxSearchTime = null;
	    }
    }

    /**
     * Method for getting the gateway of the collection.
     *
     * @return A String naming the gateway of the collection.
     */
    public String getGateway( )
    {
        String gateway = null;

        if( null != m_gateway )
        {
            gateway = new String( m_gateway );
        }

        return( gateway );
    }

    /**
     * Method for setting the gateway of the collection.
     *
     * @param gateway A String naming the gateway of the collection.
     */
    public void setGateway(String gateway)
    {
        // No validation: any string, empty included, is accepted.
        setModified( true );

        m_gateway = null;

        if( null != gateway )
        {
            m_gateway = new String( gateway );
        }
    }

    /**
     * Method for getting the style alias of the collection.
     *
     * @return A String holding the style alias of the collection.
     */
    public String getStyleAlias( )
    {
        String style = null;

        if( null != m_styleAlias )
        {
            style = new String( m_styleAlias );
        }

        return( style );
    }

    /**
     * Method for setting the style alias of the collection.
     *
     * @param style A String holding the style alias of the collection.
     */
    public void setStyleAlias(String style)
    {
        // No validation: any string, empty included, is accepted.
        setModified( true );

        m_styleAlias = null;

        if( null != style )
        {
            m_styleAlias = new String( style );
        }
    }

    /**
     * Method for getting the aliases of the topic sets attached
     * to the collection.
     *
     * @return A String array of topic set aliases.
     */
    public String[] getTopicSetAliasList( )
    {
        // Always returns a new array, zero-length when the list is empty and never null.
        String[] list = new String[m_topicSetAliasList.size()];

        m_topicSetAliasList.copyInto( list );

        return( list );
    }

    /**
     * Method for setting the aliases of the topic sets attached
     * to the collection.  A null array empties the list; null
     * entries are dropped.
     *
     * @param list A String array of topic set aliases.
     */
    public void setTopicSetAliasList(String[] list)
    {
        setModified( true );

        // A new Vector replaces the old one, so arrays returned earlier are not affected.
        m_topicSetAliasList = new Vector();

        if( null != list )
        {
            for( int i = 0; i < list.length; i++ )
            {
                if( null != list[i] )
                {
                    // Input order and duplicates are kept.
                    m_topicSetAliasList.addElement( list[i] );
                }
            }
        }
    }

    /**
     * Indicates if the collection index should be created upon the
     * initial save.  The flag is only honored for new collection
     * configuration objects.
     *
     * @param initialCreate initial create flag.
     */
    public void setInitialCreate(boolean initialCreate)
    {
        // On a configuration that is not newly created the call is ignored without error, so
        // save(true) on an existing collection does not create its index.
        if( isNewlyCreated( ) )
        {
            m_initialCreate = initialCreate;
        }
    }

    /**
     * Returns the initial create flag.
     *
     * @return the initial create flag.
     */
    public boolean getInitialCreate( )
    {
        return( m_initialCreate );
    }

    /**
     * Sets the initial create flag and saves the collection.
     *
     * @param initialCreate create option.
     *
     * @exception ConfigurationException Occurs if an error is encountered.
     */
    public final void save(boolean initialCreate) throws ConfigurationException
    {
        // The flag is set before save() runs, so that save sees it.
        setInitialCreate( initialCreate );
        save( );
    }

    /**
     * Purges (empties) the collection index; the collection must have
     * been saved.
     *
     * @exception ConfigurationException Occurs if an error is encountered.
     */
    public void purge( ) throws ConfigurationException
    {
        // Purging needs a persisted collection, so an unsaved object is refused before any command
        // is sent.
        if( isNewlyCreated( ) )
        {
            throw new ConfigurationException(
                "Collection has not yet been created by saving configuration object." );
        }

        getPersistenceLayer( ).command( 16 );
    }

    /**
     * Helper method to reset a collection object.
     */
    public void reset( )
    {
        //
        // Parent class first
        //
        super.reset( );

        //
        // Then set the data entries
        //
        setModified( false );

        //
        // And reset indexer details
        //
	    m_indexDetail.reset( );

        //
        // Reset VDK details
        //
        m_vdkSettings.reset( );
    }

    /**
     * See inherit description for this method.
     */
    public String toString( )
    {
        // Null fields print as "null" through StringBuffer.append.
        StringBuffer buffer = new StringBuffer( );

        // Fields are printed raw; null prints as "null" and the topic list in Vector's [a, b]
        // form.
        buffer.append( super.toString( ) );

        buffer.append("Document Access       : ").append(m_documentAccess).append("\n");
        buffer.append("Query Parser          : ").append(m_queryParser).append("\n");
        buffer.append("Index Detail          : ").append(m_indexDetail).append("\n");
        buffer.append("Vdk Settings          : ").append(m_vdkSettings).append("\n");
        buffer.append("Max Search Time       : ").append(m_maxSearchTime).append("\n");
        buffer.append("Gateway               : ").append(m_gateway).append("\n");
        buffer.append("Style Alias           : ").append(m_styleAlias).append("\n");
        buffer.append("Topic Set Alias List  : ").append(m_topicSetAliasList).append("\n");

        return( buffer.toString( ) );
    }

}
