package com.seltenix.api.administration.support;

/**
 * Holds the source query cache settings of a server: the cache size and the
 * number of shared T-fields. Every setter marks the object modified, and getters
 * hand out copies.
 */
public class SourceQueryCache extends AdminSupport
{
    private Long    m_cacheSize     = null;
    private Integer m_sharedTFields = null;

    public SourceQueryCache()
    {
        super();
    }

    /**
     * Copy constructor. A null source gives an empty, modified object.
     */
    public SourceQueryCache( SourceQueryCache _sourceQueryCache )
    {
        super( _sourceQueryCache );

        if ( null != _sourceQueryCache )
        {
            // The getters hand out copies, so the new object shares no Long or Integer with the
            // source.
            m_cacheSize     = _sourceQueryCache.getCacheSize();
            m_sharedTFields = _sourceQueryCache.getSharedTFields();
        }
    }

    public AdminSupport duplicate()
    {
        return new SourceQueryCache( this );
    }

    public Long getCacheSize()
    {
        // Returns a copy, or null when the size was never set.
        return ( null == m_cacheSize ) ? null : new Long( m_cacheSize.longValue() );
    }

    public void setCacheSize( Long _cacheSize )
    {
        // Null clears the size. No bounds are checked here.
        m_cacheSize = ( null == _cacheSize ) ? null : new Long( _cacheSize.longValue() );

        setModified( true );
    }

    public Integer getSharedTFields()
    {
        return ( null == m_sharedTFields ) ? null : new Integer( m_sharedTFields.intValue() );
    }

    public void setSharedTFields( Integer _sharedTFields )
    {
        // Stores a copy. Null clears the count, and any int is accepted.
        m_sharedTFields = ( null == _sharedTFields ) ? null : new Integer( _sharedTFields.intValue() );

        setModified( true );
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append( super.toString() );
        buf.append( "  Cache Size              :" ).append( m_cacheSize ).append( "\n" );
        buf.append( "  Shared T-Fields         :" ).append( m_sharedTFields ).append( "\n" );

        return buf.toString();
    }
}
