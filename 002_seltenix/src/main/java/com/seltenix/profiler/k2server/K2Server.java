package com.seltenix.profiler.k2server;

import com.seltenix.net.Connection;
import com.seltenix.resource.PoolingException;
import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitParamList;
import com.seltenix.xmit.internationalize.VerityCharMap;
import com.seltenix.xmit.k2.K2Invoker;
import com.seltenix.xmit.k2.server.ServerInfoImpl;

import java.io.IOException;

/**
 * This class represents and provides information regarding
 * a K2 server installed at a specified location.  Use the K2Server
 * class when managing a profile's existence, configuration, or query
 * base on a different server than that which the client itself is installed.
 *
 * @see VProfileServer
 * @see VProfiler
 */
public class K2Server  {

	private String serverAlias;
	private K2User k2user;
    private String charSet;
    private String serverSpec;
	private int timeout = 30000;
    static final short K2ServerGetInfo_ID = 0x020F;

	/**
	 * Sets the maximum number of milliseconds to wait for a server to respond to a request.  
	 * @param timeout a timeout value in milliseconds
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Returns the server specification, an IP address/port pair
	 * or host name/port pair in the format shown.
     * @return g-IPAddr:port or g-HostName:port
	 */
	public String getServerSpec() {
		return serverSpec;
	}

	/**
	 * Returns the timeout period in milliseconds that is currently set.
     * By default, the timeout period is 30000 milliseconds (30 seconds).
	 * @return timeout
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Initializes a K2Server object from a server specification (a name and listening port).
     * @param serverSpec an IP address/port pair or host name/port pair in the 
     * format g-IPAddr:port or g-HostName:port
	 */
	public K2Server(String serverSpec) {
        this.serverSpec = serverSpec;
	}
	
    /**
    * Returns array of information about this server's configuration.
    * Throws an IOException when there is an error connecting to the server 
    * or a ServerException when there is an error on the server.
    @return ServerInfoImpl[]
    @exception IOException
    @exception StreamException
    @exception ServerException
    */
    public ServerInfoImpl[] getServerInformation()
            throws IOException, StreamException, ServerException {

		Connection con = null;
        try {
            // A pooling failure while obtaining the connection is rethrown as an IOException, so
            // callers handle it the same way as a connection error.
            con = Connection.getConnection(serverSpec);
            // The timeout is applied before any request is sent, so this call and its response
            // read both use it (30000 ms unless setTimeout was called).
            con.setTimeOut(getTimeout());

            K2Invoker invoker = new K2Invoker(con);
            XmitParamList paramlist = new XmitParamList();
            // The parameter order is charSet, message char set, user; the server reads them by
            // position, so they must not be reordered.
            paramlist.addParameter(charSet); //required for char parm
            paramlist.addParameter(""); //messCharSet is not used
            paramlist.addParameter(k2user); //security checks

            invoker.invokeXmitMethod(K2ServerGetInfo_ID, paramlist);

            XmitInputStream in = invoker.getResponseStream();
            // Strings in the reply are decoded with the same char set that was sent in the
            // request (under its Java name).
            in.setCharSet(VerityCharMap.mapping(charSet));

            // The reply starts with the element count; a count of zero yields an empty array.
            int infoArraySize = in.readInt(); //number returned
            ServerInfoImpl[] infoArray = new ServerInfoImpl[infoArraySize];

            for (int i = 0; i < infoArraySize; i++) {
              infoArray[i] = new ServerInfoImpl();
              in.readObject(infoArray[i]);
            }

            return infoArray;
        }  catch (PoolingException pe) {
            throw new IOException("unable to obtain from connection pool: "+
            pe.getMessage());
        } finally {
			// The connection is closed on success and on any exception thrown above.
			if (con != null) con.disconnect();
        }

    }

	/**
	 * Returns the server alias if this K2Server object was
	 * returned from {@link K2ServerList}.
	 * @return serverAlias
	 */
	public String getServerAlias() {
		return serverAlias;
	}

	/**
	 * Sets the server alias.  This identifier is set in
	 * the {@link K2ServerList} and accessed when providing
	 * the default profile server list.
	 * @param serverAlias serverAlias
	 */
	public void setServerAlias(String serverAlias) {
		this.serverAlias = serverAlias;
	}

    /**
    * Returns the character set encoding for the server specification.
    @return charSet
    */
    public String getCharSet() {
        return charSet;
    }

    /**
    * Returns the user object for the server.
    @return k2user
    */
    public K2User getK2user() {
        return k2user;
    }

    /**
    * Sets the character set encoding to be used on strings sent to the server.
    @param charSet
    */
    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    /**
    * Sets the user object for the server.
    @param k2user
    */
    public void setK2user(K2User k2user) {
        this.k2user = k2user;
    }

}
