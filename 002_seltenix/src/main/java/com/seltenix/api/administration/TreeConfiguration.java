package com.seltenix.api.administration;

import com.seltenix.api.administration.support.IndexDetail;
import com.seltenix.api.administration.support.VdkSettings;
import com.seltenix.api.administration.vadmin.VA_TreeConfiguration;

/**
 * A Tree Configuration holds the settings of a collection tree.
 */
public final class TreeConfiguration extends IndexConfiguration
{

    /**
     * INVARIANT:  Holds the minimum search timeout interval allowable
     */
    private final static int MINIMUM_SEARCH_TTL = 1000;

    /**
     * INVARIANT:  Holds the document access detail for a tree
     */
    private String m_documentAccess = null;

    /**
     * INVARIANT:  Holds the collection tree query parser
     */
    private String m_queryParser = null;

    /**
     * INVARIANT:  Holds the maximum timeout interval for searches
     */
    private Integer m_maxSearchTime = null;

    /**
     * INVARIANT:  Holds the index detail associated with a collection tree.
     */
    private IndexDetail m_indexDetail = new IndexDetail( null );

    /**
     * INVARIANT:  Holds the VDK settings for a tree
     */
    private VdkSettings m_vdkSettings = new VdkSettings( null );

    /**
     * Constructor that takes an VAdministration object reference.
     *
     * @param admin reference to the VAdministration object to bind with.
     */
    public TreeConfiguration( VAdministration admin ) throws ConfigurationException
    {
        // The VAdministration is wrapped in a new VA_TreeConfiguration, so this instance owns its
        // own binding rather than sharing one.
        super( new VA_TreeConfiguration( admin ) );

        // entity and index type codes for a tree
        setEntityType( 6 );
        setIndexType ( 6 );

        // Only this constructor resets; the Configurable constructor leaves state for the caller,
        // as getConfiguration fills it by retrieve right after.
        reset();
    }

    /**
     * Constructor that takes a Configurable object reference.
     *
     * @param pcf reference to the Configurable to bind with
     */
    public TreeConfiguration( Configurable pcf ) throws ConfigurationException
    {
        // No reset here, so fields stay at their declared defaults until retrieve or the caller
        // sets them.
        super( pcf );

        // entity and index type codes for a tree
        setEntityType( 6 );
        setIndexType ( 6 );
    }

    /**
     * This method retrieves a tree configuration.
     *
     * @param admin VAdministration object.
     *
     * @param host A String to be used as the host alias for the tree
     *   to be retrieved.
     *
     * @param path A String used as the alias of the tree
     *   to be retrieved.
     *
     * @exception ConfigurationException Occurs if an error is encountered.
     */
    public static TreeConfiguration getConfiguration( VAdministration admin,
            String host, String path ) throws ConfigurationException
    {
        VA_TreeConfiguration cfg = new VA_TreeConfiguration( admin );

        // The same cfg object both backs the configuration and performs the retrieve, so both
        // refer to one binding.
        TreeConfiguration tcfg = new TreeConfiguration( cfg );

        // Host and alias must be set before retrieve, since they name which tree is fetched.
        tcfg.setHostAlias( host );
        tcfg.setAlias    ( path );

        cfg.retrieve( tcfg );

        return( tcfg );
    }

    /**
     * Method for getting the query parser settings for the
     * collection tree.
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
            different = new String( m_queryParser );
        }

        return( different );
    }

    /**
     * Method for setting the query parser settings for the
     * collection tree.
     *
     * @param _new A String representing the query parser for the
     *   collection tree to be set.
     */
    public void setQueryParser(String _new)
    {
        // The flag is raised before validation, so even a call that later fails or passes null
        // marks the object modified.
        setModified( true );

        m_queryParser = null;

        if( null != _new )
        {
            m_queryParser = new String( _new );
        }
    }

    /**
     * Method for getting the document access for the tree.
     *
     * @return A String representing the document access type
     *   of the tree.
     */
    public String getDocumentAccess( )
    {
        String access = null;

        if( null != m_documentAccess )
        {
            access = new String( m_documentAccess );
        }

        return( access );
    }

    /**
     * Method for setting the document access for the collection tree.
     *
     * @param access A String representing the document access type
     *   of the tree.  Valid values are "public", "secure" and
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
                throw new ConfigurationException(
                        "Invalid document access" );
            }

            m_documentAccess = new String( access );
        }
    }

    /**
     * Method for getting the index detail associated with the
     * collection tree.
     *
     * @return A IndexDetail object that contains the index details
     *   for the tree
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
     * collection tree.
     *
     * @param detail An IndexDetail object that contains the details
     *   of the index settings associated with the tree.
     */
    public void setIndexDetail(IndexDetail detail)
    {
	    // Unlike the other setters this one does not call setModified, so replacing the index
	    // detail alone leaves the modified flag unchanged.
	    m_indexDetail = new IndexDetail( detail );
    }

    /**
     * Method for getting the VDK settings
     * for the collection tree.
     *
     * @return A VdkSettings object that describes the VDK
     *   settings for the tree.
     */
    public VdkSettings getVdkSettings( )
    {
        VdkSettings settings = null;

        settings = new VdkSettings( m_vdkSettings );

        return( settings );
    }

    /**
     * This method sets the VDK settings
     * for the collection tree.
     *
     * @param _new A VdkSettings object containing the VDK
     *   settings for the tree.
     */
    public void setVdkSettings(VdkSettings _new)
    {
        // Like setIndexDetail, this replacement does not mark the object modified.
        m_vdkSettings = new VdkSettings( _new );
    }

    /**
     * Method for getting the maximum search timeout interval
     * for the collection tree.
     *
     * @return An Integer representing the maximum timeout interval for
     *   the tree.
     */
    public Integer getMaxSearchTime( )
    {
	    Integer maxTime = null;

        if( null != m_maxSearchTime )
        {
		    maxTime = new Integer( m_maxSearchTime.intValue( ) );
	    }

	    return( maxTime );
    }

    /**
     * Method for setting the maximum search timeout interval
     * for the tree.  Non-zero values at or below the minimum are
     * raised to the minimum.
     *
     * @param maxTime An Integer object containing the value for
     *   the maximum search timeout interval to be set on the tree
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
		    m_maxSearchTime = null;
	    }
    }

    /**
     * Helper method to reset a tree object.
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

        buffer.append( super.toString( ) );

        buffer.append("Document Access       : ").append(m_documentAccess).append("\n");
        buffer.append("Query Parser          : ").append(m_queryParser).append("\n");
        buffer.append("Index Detail          : ").append(m_indexDetail).append("\n");
        buffer.append("Vdk Settings          : ").append(m_vdkSettings).append("\n");
        buffer.append("Max Search Time       : ").append(m_maxSearchTime).append("\n");

        return( buffer.toString( ) );
    }

}
