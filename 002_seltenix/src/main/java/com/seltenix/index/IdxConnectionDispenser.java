package com.seltenix.index;

import com.seltenix.VDispenser;
import com.seltenix.com.MSRegistry;
import com.seltenix.net.Connection;
import com.seltenix.resource.PoolingException;

import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;

class IdxConnectionDispenser extends VDispenser {
 
   private IdxConnectionDispenser(){
   }

   /** This method receives a URL object of a server
    * and returns an object to communicate over it.
    *@param serverURL the server URL
    */
   public Connection getConnection(URL serverURL) throws UnknownHostException, IOException {
   	  // This overload passes the URL's host and port on as a "host:port" server name.
   	  int port = serverURL.getPort();
   	  if (port == -1)
   	  	  port = VERITY_PORT_DEFAULT;
   	  return getConnection(serverURL.getHost() + ":" + port);
   }

   public Connection getConnection(String serverName) throws UnknownHostException, IOException {
   		final int maxRetries = 5;
   		Connection connection = null;
   		int nbrOfTries = 0;
   		// At most five tries, and each connection that fails the heartbeat is cleaned up before
   		// the next try.
   		while (nbrOfTries++ < maxRetries) {
   			try {
			    connection = Connection.getConnection(serverName);
   			} catch (PoolingException e) {
   			   // retry.
   			}
		    // A PoolingException leaves connection null here, and checkConnection then returns
		    // false.
		    if (checkConnection(connection))
		    	return(connection);
		    // Free up this one.
		    try {
		    	// After a PoolingException the connection is null, so the cleanup throws and that
		    	// is ignored.
		    	connection.cleanUp();
		    } catch (Exception e) {
		    	  // Ignore exceptions on closing.    		
		    }
   		}
	    throw (new IOException("Failed to establish connection."));
   }

   /**
    * This method receives a list of "hosts:ports" or V2 servers and choses one to
    * communicate.
    * 
	* @param serverList -- the list of server"host:port" tokens 
    * @return the first connection that could be established
    * @throws UnknownHostException
    * @throws IOException
    */
   public Connection getConnection(String[] serverList) throws UnknownHostException, IOException {

		Object conn = null;
		String host = null;
		int    port = -1;

		for(int i = 0 ; i <  serverList.length ; i ++) {

			//  Try to get a valid server name.
			//  If validity fails, try to set a default server name.
			//  If that fails, continue to the next server name.
			try {

				// Get the next server name from the server list.
				String server = serverList[i];

				// Parse the server name into its components.
				host = parseHost(server);
				port = parsePort(server);

			} catch(NumberFormatException nfe) {

				// An unparsable port falls back to the default port with the parsed host.
				try {
					port = VERITY_PORT_DEFAULT;
					return getConnection(host + ":" + port);
				} catch(Exception e) {
					// Failed to set a default server name.
					continue;
				}

			} catch(NullPointerException npe) {
				// A null entry falls back to the default host and port.
				try {
					host = VERITY_HOST_DEFAULT; 
					port = VERITY_PORT_DEFAULT;
					return getConnection(host + ":" + port);
				} catch(Exception e) {
					// Failed to set a default server name.
					continue;
				}

			} catch(Throwable t) {
				// Any other parse failure reuses whatever host and port are left from the earlier
				// entries.
				try {
					return getConnection(host + ":" + port);
				} catch(Exception e) {
					// Failed to set a default server name.
					continue;
				}
			}
			// Try to get the connection.
			try {
				return getConnection(host + ":" + port);
			} catch(Exception e) {
				// Failed to connect to this server; try the next one.
				continue;
			}
		}
		// Reached only when every entry failed.
		throw new IOException("cannot create connection");
    } // public Connection getConnection(String[] serverList)

	/** This method obtains the default server list from the
	 * registry (or from the system property when the registry is unavailable)
	 * then returns a valid connection to it.
	 */
	public Connection getConnection() throws UnknownHostException, IOException {

      String defServer;
      try{
         // Without the registry classes, the system property is used instead, with "-1" as its
         // default.
         defServer = MSRegistry._getRegSysEnvironment("VERITY_DEFAULT_HOSTPORT", "");
      } catch (NoClassDefFoundError noClsDefFound) {
         defServer = System.getProperty("VERITY_DEFAULT_HOSTPORT", "-1");
      }

        // The trailing ';' ends the list so that one value still parses as one entry.
        String [] defServerList = parseHostPortList(defServer.concat(";"));        
		return getConnection(defServerList); 
	}

	/*****************************************************************************
		Check the "health" of the server we are establishing the connection with.
	*****************************************************************************/
	private boolean checkConnection(Connection conn) throws IOException {
		/*************************
			Check the "health" of the server we are going to connect to.
			If an exception is thrown, then throw out the connection and try again.
		*************************/
		if (conn != null) {
			try {
				// A five second timeout bounds the heartbeat exchange.
				conn.setTimeOut(5 * 1000); // Give it 5 seconds to make the connection.
				IdxMethod im = new IdxMethod(conn, "Admin_svc", "HeartBeat");
				im.sendIdxHeader();
				im.FlushOutput();
				im.readIdxHeaderAndCheck();
				im.readErrorCodeAndCheck();
				// Any failure in the heartbeat exchange marks the connection unusable.
				im.readInt();
			} catch (Exception e) {
				return false;
			}

			// If we made it here, then it's OK.
			return true;
		}

		return false;
	} // private boolean checkConnection(Connection conn) throws IOException

	/**
	 * This is the single shared dispenser; the constructor is private.
	 */
	public static IdxConnectionDispenser jvm = new IdxConnectionDispenser();

	final static int VERITY_PORT_DEFAULT = 8801;
	final static String VERITY_HOST_DEFAULT = "localhost";
	final static int VERITY_PROTOCOL_UNDEF = -1;

}
