package com.seltenix.api.administration.support;

/**
 * Holds the recommendation engine transaction log settings: whether the log is
 * enabled, the maximum number of transactions per hour and the log path. Every
 * setter marks the object modified, and getters hand out copies.
 */
public class TransactionLog extends AdminSupport
{
    /**
     * False until set, and a copy always carries it.
     */
    private boolean m_enabled               = false;
    private Long    m_maxTransactionPerHour = null;
    private String  m_path                  = null;

    public TransactionLog()
    {
        super();
    }

    /**
     * Copy constructor. A null source gives an empty, modified object.
     */
    public TransactionLog( TransactionLog _transactionLog )
    {
        super( _transactionLog );

        if ( null != _transactionLog )
        {
            m_enabled               = _transactionLog.getEnabled();
            // The getters return copies, so nothing is shared with the source.
            m_maxTransactionPerHour = _transactionLog.getMaxTransactionPerHour();
            m_path                  = _transactionLog.getPath();
        }
    }

    public AdminSupport duplicate()
    {
        return new TransactionLog( this );
    }

    public boolean getEnabled()
    {
        return m_enabled;
    }

    public void setEnabled( boolean _enabled )
    {
        m_enabled = _enabled;

        setModified( true );
    }

    public Long getMaxTransactionPerHour()
    {
        // A fresh Long each call. Null means no limit has been set here.
        return ( null == m_maxTransactionPerHour ) ? null : new Long( m_maxTransactionPerHour.longValue() );
    }

    public void setMaxTransactionPerHour( Long _max )
    {
        // Null clears the limit. Zero and negative values are stored as given.
        m_maxTransactionPerHour = ( null == _max ) ? null : new Long( _max.longValue() );

        setModified( true );
    }

    public String getPath()
    {
        // Returns a new String. Null when no path was set.
        return ( null == m_path ) ? null : new String( m_path );
    }

    public void setPath( String _path )
    {
        // The path is kept as given, and nothing checks that it exists or is well formed.
        m_path = ( null == _path ) ? null : new String( _path );

        setModified( true );
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append( super.toString() );
        buf.append( "  Enabled                 :" ).append( m_enabled ).append( "\n" );
        buf.append( "  Max Transaction Per Hour:" ).append( m_maxTransactionPerHour ).append( "\n" );
        buf.append( "  Path                    :" ).append( m_path ).append( "\n" );

        return buf.toString();
    }
}
