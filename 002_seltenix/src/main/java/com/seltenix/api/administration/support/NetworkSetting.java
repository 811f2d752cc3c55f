package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * Holds the network access settings: agent name, timeout, retry count, retry delay, header strings
 * and proxy server. Every setter marks the object modified, and getters hand out copies so callers
 * cannot change the stored state.
 */
public class NetworkSetting extends AdminSupport
{
    /**
     * Timeout is accepted only within 0 to 60 seconds; checkRangeValue enforces this in
     * setTimeOut.
     */
    private static final short TIMEOUT_LOWBOUND  = 0;
    private static final short TIMEOUT_HIGHBOUND = 60;

    private String      m_agentName       = null;
    /**
     * Defaults are a timeout of 0, 3 retries and a delay of 0. Any of them may later be set to
     * null.
     */
    private Short       m_timeout         = new Short( (short)0 );
    private Short       m_retry           = new Short( (short)3 );
    private Short       m_delay           = new Short( (short)0 );
    private Vector      m_headerList      = new Vector();
    private ProxyServer m_proxyServer     = null;

    /**
     * Set by both header list setters and cleared by reset(). It tracks header edits apart from
     * the general modified flag.
     */
    private boolean     m_headerListChanged = false;

    public NetworkSetting()
    {
        super();
    }

    /**
     * Copy constructor. A null source gives the same state as the default constructor. The scalar
     * fields come through getters, so they are copies rather than shared objects.
     */
    public NetworkSetting( NetworkSetting _networkSetting )
    {
        super( _networkSetting );

        if ( null != _networkSetting )
        {
            m_agentName       = _networkSetting.getAgentName();
            m_timeout         = _networkSetting.getTimeOut();
            m_retry           = _networkSetting.getRetry();
            m_delay           = _networkSetting.getDelay();

            // getNetworkHeaderList() always returns an array, possibly empty, so this check always
            // passes. The array is copied once more before being stored.
            if ( null != _networkSetting.getNetworkHeaderList() )
            {
                String[] list = new String[_networkSetting.getNetworkHeaderList().length];

                System.arraycopy( _networkSetting.getNetworkHeaderList(), 0, list, 0, _networkSetting.getNetworkHeaderList().length );

                // Going through the setter sets m_headerListChanged and the modified flag on the
                // new copy.
                setNetworkHeaderList( list );
            }

            m_proxyServer     = _networkSetting.getProxyServer();
        }
    }

    /**
     * Returns an independent copy by way of the copy constructor.
     */
    public AdminSupport duplicate()
    {
        return new NetworkSetting( this );
    }

    /**
     * Gets the agent name to be used when accessing non-VDK collections.
     * @return - Name of the agent.
     */
    public String getAgentName()
    {
        String agentName = null;

        if ( null != m_agentName )
        {
            agentName = new String( m_agentName );
        }

        return agentName;
    }

    /**
     * Sets the agent name to be used when accessing non-VDK collections.
     * @param _agentName - String name of the agent.
     */
    public void setAgentName( String _agentName )
    {
        m_agentName = null;

        if ( null != _agentName )
        {
            m_agentName = new String( _agentName );
        }

        setModified( true );
    }

    /**
     * Gets the timeout used when accessing non-VDK collections.
     * @return - Timeout value in seconds.
     */
    public Short getTimeOut()
    {
        Short timeout = null;

        if ( null != m_timeout )
        {
            timeout = new Short( m_timeout.shortValue() );
        }

        return timeout;
    }

    /**
     * Sets the timeout used when accessing non-VDK collections.
     * @param _timeout - Timeout value in seconds.
     * @throws ConfigurationException - The timeout value is out of range.
     */
    public void setTimeOut( Short _timeout ) throws ConfigurationException
    {
        // Passing null clears the timeout. The range check runs only for non-null values, and a
        // rejected value leaves the field null because it was cleared first.
        m_timeout = null;

        if ( null != _timeout )
        {
            checkRangeValue( _timeout, TIMEOUT_LOWBOUND, TIMEOUT_HIGHBOUND );

            m_timeout = new Short( _timeout.shortValue() );
        }

        setModified( true );
    }

    /**
     * Gets the number of retries used when accessing non-VDK collections.
     * @return - Number of retries attempted.
     */
    public Short getRetry()
    {
        Short retry = null;

        if ( null != m_retry )
        {
            retry = new Short( m_retry.shortValue() );
        }

        return retry;
    }

    /**
     * Sets the number of retries used when accessing non-VDK collections.
     * @param _retry - Number of retries attempted.
     * @throws ConfigurationException - The retry value is negative.
     */
    public void setRetry( Short _retry ) throws ConfigurationException
    {
        // Null clears the retry count. A value rejected by checkPositiveValue leaves the field
        // null, since it was cleared before the check.
        m_retry = null;

        if ( null != _retry )
        {
            checkPositiveValue( _retry );

            m_retry = new Short( _retry.shortValue() );
        }

        setModified( true );
    }

    /**
     * Gets the number of seconds before retry when accessing non-VDK collections.
     * @return - Number of seconds before next attempt.
     */
    public Short getDelay()
    {
        Short delay = null;

        if ( null != m_delay )
        {
            delay = new Short( m_delay.shortValue() );
        }

        return delay;
    }

    /**
     * Sets the number of seconds before retry when accessing non-VDK collections.
     * @param _delay - Number of seconds before next attempt.
     * @throws ConfigurationException - The delay value is negative.
     */
    public void setDelay( Short _delay ) throws ConfigurationException
    {
        // Null clears the delay. As with retry, a rejected value leaves the field null.
        m_delay = null;

        if ( null != _delay )
        {
            checkPositiveValue( _delay );

            m_delay = new Short( _delay.shortValue() );
        }

        setModified( true );
    }

    /**
     * Gets the list of strings sent to the network collection server that can be
     * used to influence content access.
     * @return - Array of strings formatted as <header> + <colon> + <content>.
     */
    public String[] getNetworkHeaderList()
    {
        // Returns a fresh array. An empty list gives a zero-length array, never null.
        String[] list = new String[m_headerList.size()];

        m_headerList.copyInto( list );

        return list;
    }

    /**
     * Gets a string sent to the network collection server that can be used to influence
     * content access.
     * @param _index - Array index of element to get.
     * @return - String formatted as <header> + <colon> + <content>.
     * @throws ArrayIndexOutOfBoundsException - Index is negative or greater
     *  than size of the array.
     */
    public String getNetworkHeaderList( int _index ) throws ArrayIndexOutOfBoundsException
    {
        return (String)m_headerList.elementAt( _index );
    }

    /**
     * Sets the list of strings sent to the network collection server that can
     * be used to influence content access.
     * @param _headerList - Array of strings formatted as <header> + <colon> +
     *  <content>.
     */
    public void setNetworkHeaderList( String[] _headerList )
    {
        // Null entries are dropped, so the stored list can be shorter than the input. For example,
        // {"a", null, "b"} is stored as two elements. A null array empties the list.
        if ( null != _headerList )
        {
            m_headerList = new Vector( _headerList.length );

            for ( int i = 0; i < _headerList.length; ++i )
            {
                if ( null != _headerList[i] )
                {
                    m_headerList.addElement(_headerList[i]);
                }
            }
        }
        else
        {
            m_headerList = new Vector();
        }

        m_headerListChanged = true;

        setModified( true );
    }

    /**
     * Sets a string sent to the network collection server that can be used to influence
     * content access.
     * @param _index - Index of the array element to set.
     * @param _header - String formated as <header> + <colon> + <content>.
     * @throws ArrayIndexOutOfBoundsException - Index is negative or greater
     *  than size of the array.
     */
    public void setNetworkHeaderList( int _index, String _header ) throws ArrayIndexOutOfBoundsException
    {
        // The index and growth behaviour come from AdminHelper.setVector. The element is stored as
        // given, without a copy.
        AdminHelper.setVector(m_headerList, _index, _header);

        m_headerListChanged = true;

        setModified( true );
    }

    /**
     * Gets the network proxy server settings.
     * @return - ProxyServer object providing the network proxy settings.
     */
    public ProxyServer getProxyServer()
    {
        ProxyServer proxyServer = null;

        if ( null != m_proxyServer )
        {
            proxyServer = new ProxyServer( m_proxyServer );
        }

        return proxyServer;
    }

    /**
     * Sets the network proxy server settings.
     * @param _proxyServer - ProxyServer object providing the network proxy settings.
     */
    public void setProxyServer( ProxyServer _proxyServer )
    {
        m_proxyServer = null;

        if ( null != _proxyServer )
        {
            m_proxyServer = new ProxyServer( _proxyServer );
        }

        setModified( true );
    }

    /**
     * Resets the "modified" flags, including those of the proxy server.
     */
    public void reset()
    {
        // Clears the base flags, the header-change flag and the nested proxy server's flags, so a
        // reset object reports no pending change.
        super.reset();

        m_headerListChanged = false;

        if ( m_proxyServer != null )
        {
            m_proxyServer.reset();
        }
    }

    /**
     * Dumps the contents of the network settings object to a string.
     * @return - String containing the name=value pairs.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( super.toString() );
        sb.append("  Agent Name               :").append(m_agentName).append("\n");
        sb.append("  Timeout                  :").append(m_timeout).append("\n");
        sb.append("  Retries                  :").append(m_retry).append("\n");
        sb.append("  Delay                    :").append(m_delay).append("\n");
        sb.append("  Header List              :").append(m_headerList).append("\n");
        // Vector and ProxyServer print through their own toString; a null field prints as "null".
        sb.append("  Proxy Server             :").append(m_proxyServer).append("\n");

        return sb.toString();
    }
}
