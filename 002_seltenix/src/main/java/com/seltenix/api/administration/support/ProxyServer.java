package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * Objects of this class are used to represent the proxy server attributes.
 * <P>
 *
 * @see         VADK#getProxy()
 * @see         VADK#modifyProxy(ProxyServer proxyServer)
 *
 */
public class ProxyServer extends AdminSupport 
{
    /**
     * Name of the host on which the proxy server is running.
     */
    private String m_hostName = null;

    /**
     * Port number assigned to the proxy server.
     */
    private Integer m_portNumber = null;

    /**
     * The user name that the K2 authenticates with the proxy server.
     */
    private String m_userName = null;

    /**
     * The password that the K2 authenticates with the proxy server.
     */
    private String m_password = null;

    /**
     * List of hosts that resides within the corporate network or those names
     * defined using the intranet zone in your browser settings.
     */
    private Vector m_noProxy = new Vector();
    
   /**
    * Flag to indicate that the no-proxy list has changed.
    */
   private boolean m_noProxyChanged = false;

    /**
     * Default constructor
     */
    public ProxyServer()
    {
    }

    /**
     * Constructs a <code>ProxyServer</code> object based on another
     * ProxyServer object and copies its attributes.
     *
     * @param     proxyServer  Source ProxyServer object.
     */
    public ProxyServer(ProxyServer proxyServer)
    {
        super(proxyServer);

        // A null source gives an empty proxy with an empty no-proxy list.
        if (null != proxyServer) {

            //
            // Copy attributes
            //
            m_hostName = proxyServer.getHostName();
            m_portNumber = proxyServer.getPortNumber();
            m_userName = proxyServer.getUserName();
            m_password = proxyServer.getPassword();
            
            // The getter always returns an array, so this check is always true.
            if (null != proxyServer.getNoProxyList()) {
            	  String [] list = new String[proxyServer.getNoProxyList().length];
                System.arraycopy(proxyServer.getNoProxyList(), 0, list, 0,
                                 proxyServer.getNoProxyList().length);
                // Goes through the setter, so the copy starts with the no-proxy changed flag and
                // the modified flag both set.
                setNoProxyList(list);
            }
        }
    }

    /**
     * Duplicates a ProxyServer object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     */
    public AdminSupport duplicate() {
		return new ProxyServer(this);
	}

    /**
     * Returns the name of the host on which the proxy server is running.
     *
     * @return <code>String</code> object.
     */
    public String getHostName()
    {
        String hostName = null;
        if (null != m_hostName) {
            hostName = new String(m_hostName);

        }
        return hostName;
    }

    /**
     * Sets the name of the host on which the proxy server is running.
     *
     * @param     hostName  Host on which the proxy server is running.
     */
    public void setHostName(String hostName) {
        // Unlike the other classes, this setter marks modified after the assignment; nothing
        // throws in between.
        m_hostName = null;
        if (null != hostName) {
            m_hostName = new String(hostName);
        }
        setModified(true);
    }

    /**
     * Returns the port number assigned to the proxy server.
     *
     * @return  <code>Integer</code> object.
     */
    public Integer getPortNumber()
    {
        Integer portNumber = null;
        if (null != m_portNumber) {
            portNumber = new Integer(m_portNumber.intValue());
        }
        return portNumber;
    }

    /**
     * Sets the port number assigned to the proxy server.
     *
     * @param     portNumber  Port number assigned to the proxy server.
     *
     * @exception ConfigurationException If value is negative
     */
    public void setPortNumber(Integer portNumber) 
    	throws ConfigurationException
    {
        // The old port is cleared before the check, so a rejected value leaves the port null.
        m_portNumber = null;
        if (null != portNumber) {
            // When this throws, setModified below is skipped even though the port has already been
            // cleared.
            checkPositiveValue(portNumber);
            m_portNumber = new Integer(portNumber.intValue());
        }
        setModified(true);
    }

    /**
     * Returns the user name that the K2 authenticates with the proxy server.
     *
     * @return  <code>String</code> object.
     */
    public String getUserName()
    {
        String userName = null;
        if (null != m_userName) {
            userName = new String(m_userName);
        }
        return userName;
    }

    /**
     * Sets the user name that the K2 authenticates with the proxy server.
     *
     * @param     userName  User name that the K2 authenticates with the proxy
     *                      server.
     */
    public void setUserName(String userName) {
        m_userName = null;
        if (null != userName) {
            m_userName = new String(userName);
        }
        setModified(true);
    }

    /**
     * Returns the password that the K2 authenticates with the proxy server.
     *
     * @return  <code>String</code> object.
     */
    public String getPassword()
    {
        String password = null;
        if (null != m_password) {
            password = new String(m_password);
        }
        return password;
    }

    /**
     * Sets the password that the K2 authenticates with the proxy server.
     *
     * @param     password  Password that the K2 authenticates with the proxy
     *                      server.
     */
    public void setPassword(String password) {
        m_password = null;
        if (null != password) {
            m_password = new String(password);
        }
        setModified(true);
    }

    /**
     * Returns the list of hosts that resides within the corporate network or
     * those names defined using the intranet zone in your browser settings.
     *
     * @return  <code>String []</code>.
     */
    public String[] getNoProxyList()
    {
        // A new array each call; the host name Strings are shared with the stored list.
        String [] list = new String[m_noProxy.size()];
        m_noProxy.copyInto(list);
        return (String[])list;
    }

    /**
     * Returns the specified host in the list of hosts that resides within the
     * corporate network or those names defined using the intranet zone in
     * your browser settings.
     *
     * @param     index  Position of the host name in the array.
     *
     * @return  <code>String</code> object.
     */
    public String getNoProxyList(int index)
    	throws ArrayIndexOutOfBoundsException
    {
        // Returns the stored String; an index out of range throws ArrayIndexOutOfBoundsException.
        return (String)m_noProxy.elementAt(index);
    }

    /**
     * Sets the list of hosts that resides within the corporate network or
     * those names defined using the intranet zone in your browser settings.
     *
     * @param     noProxy  The list of host names that resides within the
     *                     corporate network.
     */
    public void setNoProxyList(String[] noProxy) {
        // Replaces the whole list; null host names are skipped, so indexes after them shift down.
        if (null != noProxy) {
          m_noProxy = new Vector(noProxy.length);
            for(int i = 0;i<noProxy.length;i++) {
                if (null != noProxy[i]) {
                    m_noProxy.addElement(noProxy[i]);
                }
            }
        } else {
          // A null argument empties the list; the field is never null.
          m_noProxy = new Vector();
        }
        // Records that the list itself changed, apart from the general modified flag; reset clears
        // it.
        m_noProxyChanged = true;
        setModified(true);
    }

    /**
     * Sets the specified host in the list of hosts that resides within the
     * corporate network or those names defined using the intranet zone in
     * your browser settings.
     *
     * @param     index  Position of the host name in the array.
     * @param     object   Host name that resides within the corporate network.
     */
    public void setNoProxyList(int index,String object)
    	throws ArrayIndexOutOfBoundsException
    {
        // When the helper throws, neither flag is set.
        AdminHelper.setVector(m_noProxy,index,object);
        m_noProxyChanged = true;
        setModified(true);
    }

    /**
     * Resets the modification status. Calling this method sets the value of
     * <CODE>modified</CODE> to false.
     */
    public void reset()
    {
        // Clears the base modified state first, then the list flag that only this class keeps.
        super.reset();
        //
        // Reset the array changed property.
        //
        m_noProxyChanged = false;
    }

    /**
     * Returns a string representation of the ProxyServer object.
     *
     * @return <code>String</code> object of the ProxyServer.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        result.append("  Host Name                :").
                            append(m_hostName).append("\n");
        result.append("  Port Number              :").
                            append(m_portNumber).append("\n");
        result.append("  User Name                :").
                            append(m_userName).append("\n");
        result.append("  Password                 :").
                            append(m_password).append("\n");
        // Prints through the Vector's toString, which lists every host.
        result.append("  No Proxy Hosts           :").
                            append(m_noProxy).append("\n");
        return result.toString();
    }
}
