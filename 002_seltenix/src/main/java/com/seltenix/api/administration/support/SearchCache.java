package com.seltenix.api.administration.support;

/**
 * Holds the search cache settings of a broker or server: whether the cache is
 * enabled, its time out, its quota and its maximum size. Every setter marks the
 * object modified, and getters hand out copies.
 */
public class SearchCache extends AdminSupport
{
    /**
     * A primitive, so a default or copied object always reports false rather than null.
     */
    private boolean m_enabled     = false;
    private Long    m_timeOut     = null;
    private Long    m_quota       = null;
    private Long    m_maximumSize = null;

    public SearchCache()
    {
        super();
    }

    /**
     * Copy constructor. A null source gives an empty, modified object.
     */
    public SearchCache( SearchCache _searchCache )
    {
        super( _searchCache );

        if ( null != _searchCache )
        {
            // The getters return copies, so the two objects never share a Long.
            m_enabled     = _searchCache.getEnabled();
            m_timeOut     = _searchCache.getTimeOut();
            m_quota       = _searchCache.getQuota();
            m_maximumSize = _searchCache.getMaximumSize();
        }
    }

    public AdminSupport duplicate()
    {
        return new SearchCache( this );
    }

    public boolean getEnabled()
    {
        return m_enabled;
    }

    public void setEnabled( boolean _enabled )
    {
        // Marks the object modified even when the new value equals the old one.
        m_enabled = _enabled;

        setModified( true );
    }

    /**
     * Gets the time out of a cached search.
     */
    public Long getTimeOut()
    {
        // A new Long on every call, so changing the result never reaches this object. Null means
        // unset.
        return ( null == m_timeOut ) ? null : new Long( m_timeOut.longValue() );
    }

    public void setTimeOut( Long _timeOut )
    {
        // Stores a copy. Null clears the setting, and there is no range check, so zero or negative
        // values are kept.
        m_timeOut = ( null == _timeOut ) ? null : new Long( _timeOut.longValue() );

        setModified( true );
    }

    /**
     * Gets the cache quota.
     */
    public Long getQuota()
    {
        return ( null == m_quota ) ? null : new Long( m_quota.longValue() );
    }

    public void setQuota( Long _quota )
    {
        // Stores a copy. Null clears the quota, and any long is accepted.
        m_quota = ( null == _quota ) ? null : new Long( _quota.longValue() );

        setModified( true );
    }

    /**
     * Gets the maximum size of the cache.
     */
    public Long getMaximumSize()
    {
        return ( null == m_maximumSize ) ? null : new Long( m_maximumSize.longValue() );
    }

    public void setMaximumSize( Long _maximumSize )
    {
        // Any long is accepted, and nothing checks it against the quota.
        m_maximumSize = ( null == _maximumSize ) ? null : new Long( _maximumSize.longValue() );

        setModified( true );
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        // Base class lines first, then one line per setting. Unset values print as "null".
        buf.append( super.toString() );
        buf.append( "  Enabled                 :" ).append( m_enabled ).append( "\n" );
        buf.append( "  Time Out                :" ).append( m_timeOut ).append( "\n" );
        buf.append( "  Quota                   :" ).append( m_quota ).append( "\n" );
        buf.append( "  Maximum Size            :" ).append( m_maximumSize ).append( "\n" );

        return buf.toString();
    }
}
