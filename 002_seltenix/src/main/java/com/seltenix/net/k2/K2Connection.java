package com.seltenix.net.k2;

import com.seltenix.diag.Diagnostic;
import com.seltenix.net.Connection;
import com.seltenix.resource.PoolingException;
import com.seltenix.resource.ResourceUnavailableException;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.XmitParamList;
import com.seltenix.xmit.k2.K2Version;
import com.seltenix.xmit.k2.UridiumInvoker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.rmi.RemoteException;

/*********************************************************************
 * Connection to a K2 server that communicates over Xmit streams.
 *
 *********************************************************************
 */
public class K2Connection extends Connection
{
    /**
     * Not referenced by any method shown here.
     */
    private static final short  K2_FINGER_ID          = (short) 529;

    // This is the command number used by all api for setting encryption.
    private static final short  K2_SETENCRYPTION_ID   = (short) 571;

    // The result of the finger command is stored in this string.
    protected String _serverSig;

    // The protocol version is saved separately.
    protected String _protoVersion;

    private static final int DEFAULT_HANDSHAKE_TIMEOUT = 60000;

    /**
     * system property used to define the default handshake timeout
     **/
    private static final String CONN_TIMEOUT_PROP ="verity.connpool.connection.timeout";

    /**
     * Read and write timeout in milliseconds, applied only while the handshake in physicalConnect
     * is read.
     */
    private int _connTimeout;

    private XmitInputStream xIn;
    private XmitOutputStream xOut;

    private UridiumInvoker invoker;


    /**
     * Constructor to accept host and port information
     *
     * @param  host              The host name
     * @param  port              The port number to use for the connection
     */

    public K2Connection(String host, int port)
    {
        super(host, port);
        try
        { 
       	   // A missing or non-numeric property makes parseInt throw, so the catch below leaves the
       	   // sixty second default.
       	   _connTimeout = Integer.parseInt(System.getProperty(CONN_TIMEOUT_PROP));   
        }
        catch(Exception e)
        { 
           _connTimeout = DEFAULT_HANDSHAKE_TIMEOUT; 
        }
        finally{
              // In finally so the invoker is created whichever path set the timeout.
              invoker = new UridiumInvoker(this);          
        }

    }


    /**
     * This method checks to see if the connection is alive
     *
     */
    protected void ping() throws Exception
    {
        // A ServerException from the ping is printed and swallowed, so only other exceptions tell
        // the caller the connection is unusable.
        try{
    	invoker.invokeXmitMethod("UridumService","Ping",
                                 null,null);
        }catch(ServerException e){
        e.printStackTrace();
        }
                    
    }



    /**
     * This method sets a new key on the connection
     *
     * @param  key               the key to be used for further communication
     * @exception  Exception     IOException on io problems
     */

    protected void setNewKey(String key) throws Exception
    {
    	// The key is sent as the single parameter of the SendEncryptionKey call.
    	XmitParamList paramList = new XmitParamList();
        paramList.addParameter(key);
    	invoker.invokeXmitMethod("UridumService","SendEncryptionKey",
                                 paramList,null);

    }


    /**
     * Returns an XmitInputStream for connection streams
     *
     * @return    The inputStream value
     * @exception  IOException    on read errors
     */
    public synchronized InputStream getInputStream()
	throws IOException
    {
        // Built once and cached, so the encryption in force on the first call is the one this
        // stream keeps.
        if (xIn == null)
	{
	    xIn = new XmitInputStream(socket.getInputStream(),
					    encryption);
	}

	return xIn;
    }



    /**
     * Returns an XmitOutputStream on the connection
     *
     * @return    The outputStream value
     * @exception  IOException    on write errors
     */

    public synchronized OutputStream getOutputStream() throws IOException
    {
        // Same lazy caching as getInputStream; a later change to encryption does not rebuild the
        // stream.
        if (xOut == null)
	{
	    xOut = new XmitOutputStream(socket.getOutputStream(), 
					     encryption);
	}

	return xOut;
    }


    /**
     * Stores the signature and derives the protocol version from the decimal number after its last
     * '$'. For example "...$513": 513 is hex "201", giving "2.01".
     */
    protected void processServerString(String serverString)
    {
	_serverSig = serverString;
	int index;

	// A null signature leaves _protoVersion unchanged.
	if (_serverSig != null) {
	    index = _serverSig.lastIndexOf("$");
	    if (index != -1 && index < _serverSig.length()) {
		try { 
		    // Parse failures, such as a non-numeric tail, and hex strings shorter than two digits
		    // both fall back to the current version through the catch.
		    int n = Integer.parseInt(
			    _serverSig.substring(index+1));
		    String v = Integer.toHexString(n);
		    StringBuffer sb = new StringBuffer(10);
		    sb.append(v.substring(0,v.length()-2));
		    sb.append(".");
		    sb.append(v.substring(v.length()-2));
		    _protoVersion = sb.toString();
		}
		catch (Exception e) {
		    _protoVersion = K2Version.currentVersion();
		}
	    }
	    else 
	    {
		_protoVersion = K2Version.currentVersion();
	    }
	}
    }

    
    /**
     * Accepts every signature.
     */
    protected boolean goodServer(String serverSig)
    {

        return true;
        // Put in other compatibility checks here as needed.

    }

    /**
     * Returns the server sig.
     * @return String Server sig
     */
    public String getServerSignature()
    {
	return _serverSig;    
    }
    
    /**
     * Returns a string representing the protocol version.  The format is
     *
     *    <major>.<minor>
     *
     *  taken from the hexadecimal form of the number that follows the
     *  last '$' in the server signature; the last two hex digits form
     *  <minor>.
     *
     * @return  The protocol version string
     */
    public String getProtocolVersion() {
	return _protoVersion;
    }

    /**
     *  Establish a physical connection to the server.
     *
     *    @exception   IOException
     */


    public void physicalConnect()
	throws IOException
    {
	try 
        {
	    // The order matters: the socket must exist before getInputStream wraps it, and the timeout
	    // must be set before the first blocking read.
	    socket = new Socket(_host, _port);
	    socket.setSoTimeout (_connTimeout);
	    XmitInputStream istream = (XmitInputStream) getInputStream();
	    
	    // The server sends an int status first; zero means the connection is accepted and the
	    // signature string follows.
	    int serverStatus = istream.readInt();
	    if (serverStatus != 0)
	    {
	        // Throw up here.  This is a non-zero status being sent
	        // by the server.  It indicates that a connection is not
	        // possible
	        if (serverStatus == -1100)
	        {
	            // -1100 alone maps to ResourceUnavailableException; every other non-zero status
	            // becomes a PoolingException.
	            throw new ResourceUnavailableException(serverStatus);
	        }
	        else
                {
	    	    throw new PoolingException(serverStatus);
	        }
	    }

	    String sig = istream.readString();

	    // Now that the connection is validated, set the timeout
	    // to 0.
	    socket.setSoTimeout(0);

	    // Process the signature
	    processServerString(sig);
	}
	catch (SocketException sex)
	{
	    // Propagate
	    throw sex;
	}
	catch (StreamException e)
	{
	    // Only the message is carried over into the IOException; the original cause is dropped.
	    throw new IOException(e.getMessage());
	}
    }


    /**
     * This method resets the streams, this is extremely relevant in the 
     * event that a connection timed out prior to recycling.
     *
     *
     */

    protected void initializeConnection() throws IOException
    {
	// Drains whatever bytes are already buffered so that a reused connection does not read a stale
	// reply. xIn must already exist, otherwise this line throws a NullPointerException.
	int ba = xIn.available();
	if (ba > 0)
	{
	    byte[] leftover = new byte[ba];
	    // A single read call may return fewer bytes than ba.
	    xIn.read(leftover);
            if (Diagnostic.ON)
            {
	        // This prints the array reference, not its contents.
	        System.out.println("possible xmit error, data left in the " +
			       "xmit stream buffer: " +  leftover);
	    }

	}


    }

    /**
     * helper method to get fingerprint information.
     */
    public static String getProtocol(String hostName) throws RemoteException
    {
      K2Connection conn = null;
    	try
    	{

            // The cast assumes the pool returns a K2Connection for this host.
            conn = (K2Connection) Connection.getConnection(hostName);

            return conn.getProtocolVersion();
    	}
    	catch (Exception e)
    	{
            
            throw new RemoteException("Error while getting protocol: "
                                      + e.getMessage());
    	}	finally{
	        // The connection is always disconnected, including after a successful return, so it
	        // serves only this one lookup.
	        if(conn!=null){
    	            conn.disconnect();
    	        }
	}
    }



}
