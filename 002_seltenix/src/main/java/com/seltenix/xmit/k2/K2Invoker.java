package com.seltenix.xmit.k2;

import com.seltenix.net.Connection;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Class that invokes the methods of a K2 service on a K2 server.
 */

public class K2Invoker extends UridiumInvoker {

    // K2 Method Ids
    // These are the command numbers used to identify K2 commands to
    // the K2 server
    public static final short K2SearchFree_Id = 0x0204;
    /**
     * These ids are sent to the server as decimal strings, so 0x020f goes out as "527".
     */
    public static final short K2ServerGetInfo_Id = 0x020f;
    public static final short K2Finger_Id = 0x0211;
    public static final short K2UserLogin_Id = 0x0222;
    public static final short K2UserLogout_Id = 0x0223;
    public static final short K2AuthRepository_Id = 0x0224;

    /**
     * Uses the given version in the service name; the charset stays null until setCharSet is
     * called.
     */
    public K2Invoker(Connection c, String version) throws IOException {
        // Call this constructor if you know the version of the
        // service you're going to call, otherwise call the other
        // constructor
        super(c, version);
    }

    public K2Invoker(Connection c) throws IOException {
        // If you call this constructor, the version is taken
        // from the protocol version of the connection
        super(c);
    }

    /**
     * The service name must be echoed back exactly by the server, or sendParameter throws
     * StreamException.
     */
    public String getServiceName() {
        return ("[K2 V" + getVersion() + "]");
    }

    /**
     * The short id is turned into its decimal text, so 0x0204 is sent as method "516".
     */
    public void invokeXmitMethod(short methodId, Xmitable requestXmit,
				 Xmitable responseXmit) throws IOException, StreamException, ServerException {
        // the method id is sent as its decimal string
        String method = methodId + "";
        
        sendParameter(getServiceName(), method, requestXmit);

	// With no response object the reply body is left unread on the input stream for the caller.
	if(responseXmit != null) {
	    // Locking the response object keeps two threads from filling it at the same time.
	    synchronized (responseXmit) {
                // now deserialize into descriptor object
                responseXmit.receiveViaXmit(getInputStream());
	    }
	}
    }

    public void invokeXmitMethod(short methodId, Xmitable requestXmit) 
	throws IOException, StreamException, ServerException {

	// No response object is passed, so only the header and error code are read.
	invokeXmitMethod(methodId, requestXmit, null);
    }
}
