package com.seltenix.xmit.k2;

import com.seltenix.diag.Diagnostic;
import com.seltenix.net.Connection;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.encrypt.Encryptable;

import java.io.IOException;

/**
 * Class that reads your serialized data from a connection and deserializes
 * it in your Xmitable object. It can also go the other route, that is,
 * serialize your data from an Xmitable object and send it over a connection.
 * <p>
 * When this class attempts to invoke a method call in its
 * invokeXmitMethod method, the Xmitable object that it uses
 * imports the data via the connection that you have provided
 * by calling: receiveViaXmit(XmitInputStream )
 * <p>
 * Meanwhile, the same Xmitable object could also export its data via the
 * sendViaXmit(XmitOutputStream) before invokeXmitMethod
 * packages the data up and sends it to the address that the connection
 * object encapsulates.
 */

public class UridiumInvoker {

    /**
     * The header string contains the name of the invoker and the version
     * number it uses in the form "[Uridium Vx.x]". Both the sender and
     * receiver must have the same header string in order for the communication
     * to succeed.
     */

    private static final String headerString = "[Uridium V" + UridiumVersion.currentVersion() + "]";

    /**
     * All streams come from this connection; the invoker never replaces it.
     */
    private Connection conn;

    /**
     *  The version of the protocol that the UridiumInvoker uses.
     */

    private String version;

    /**
     *  The character set to be used to encode strings.
     */

    protected String charSet;


    /* The encryption used by the connection */
    protected Encryptable getEncryption()   {
	return conn.getEncryption();
    }

    /**
     * A null version falls back to the protocol version of the connection.
     */
    public UridiumInvoker(Connection c) {
	this(c, null, null);
    }

    /**
     * If version is null, the protocol version of the connection is used instead; a null charSet
     * is stored as given.
     */
    public UridiumInvoker(Connection c, String version,String charSet)
    {
	conn = c;
	if(version!=null)
            this.version=version;
	else
            this.version=conn.getProtocolVersion();

	this.charSet=charSet;

    }

    public UridiumInvoker(Connection c, String version) {
	this(c, version, null);
    }



    /** Gets the Uridium version used by this UridiumInvoker. */
    public String getVersion() {
	return version;
    }

    /**
     * This is the Uridium protocol version, not the version passed to the constructor.
     */
    protected String findOutVersion() {
	return UridiumVersion.currentVersion();
    }

    /**
     * The charset is set again on every call, so a later setCharSet takes effect on the next read.
     */
    protected XmitInputStream getInputStream()
	throws IOException {
        // return the InputStream object

         XmitInputStream is = (XmitInputStream)conn.getInputStream();
	 is.setCharSet(charSet);

	 return is;
    }

    protected XmitOutputStream getOutputStream()
	throws IOException
    {
        // return the OutputStream object
	XmitOutputStream os = 
	    (XmitOutputStream)conn.getOutputStream();
	os.setCharSet(charSet);
	return os;
    }

    /**
     * Writes the header, service, method and request, flushes, then checks that the reply echoes
     * all three before it reads the error code. Any mismatch leaves the stream positioned partway
     * through the reply.
     */
    protected void sendParameter(String serviceName, String methodName, 
				 Xmitable requestXmit) 
	throws ServerException, IOException, StreamException {

        // this method handles all of the parameter passing in the protocol

        XmitOutputStream xOut = getOutputStream();
	// The input stream is fetched before writing, so both streams use the same charset.
	XmitInputStream xIn = getInputStream();


	// Bytes still buffered here come from an earlier request that was never flushed, and they
	// would go out ahead of this one.
	if(Diagnostic.ON)  {
	    int count;
	    if((count = xOut.getCount()) > 0) {
		System.out.println("possible xmit error, " + count + " bytes of data left in the xmit output stream buffer.");
		}
	    }

	    xOut.writeString(headerString);
	    xOut.writeString(serviceName);
	    xOut.writeString(methodName);

	    if(requestXmit != null) {
		requestXmit.sendViaXmit(xOut);
		}

	    // Without the flush the server may never see the request, and the read below would block.
	    xOut.flush();

	    String headerStringCheck=xIn.readString();
	    if( headerStringCheck==null ) 
		throw new StreamException("No header received");
	    if( !headerStringCheck.equals(headerString) ) 
		throw new StreamException("Wrong header: " + headerStringCheck);

	    String serviceCheck=xIn.readString();
	    // Calling equals on the sent name means a null echo counts as a mismatch and not as a
	    // crash.
	    if( !serviceName.equals(serviceCheck) )
		throw new StreamException(
	            "Wrong service name - sent " + serviceName + 
	            ", but received " + serviceCheck
		);

	    String methodCheck=xIn.readString();
	    if( !methodName.equals(methodCheck) )
		throw new StreamException(
	            "Wrong method call - sent " + methodName + 
	            ", but received " + methodCheck
		);
	    // Any nonzero code becomes a ServerException; the code is narrowed to short only to look
	    // up its text.
	    int errorCode= xIn.readInt();

            if(errorCode != 0)  {
                throw new ServerException(errorCode, K2ServerError.toString((short)errorCode));
	    }
    }

    public void invokeXmitMethod(String serviceName,
				 String methodName,
				 Xmitable requestXmit) 
	throws IOException, StreamException, ServerException
    {
	invokeXmitMethod(serviceName,methodName,requestXmit,null);
    }

    public void invokeXmitMethod(String serviceName,
				 String methodName,
				 Xmitable requestXmit,
				 Xmitable responseXmit) 
	throws IOException, StreamException, ServerException
    {

        // this method handles all of the parameter passing in the protocol

	sendParameter(serviceName, methodName, requestXmit);

	// The response body follows the zero error code on the same stream.
	if(responseXmit != null) {
	    synchronized (responseXmit) {
                // now deserialize into descriptor object
                responseXmit.receiveViaXmit(getInputStream());
	    }
	}
    }

   public XmitInputStream getResponseStream()    throws IOException    {
	return getInputStream();
    }

   public String getCharSet()    {
	return charSet;
    }

   /**
    * Takes effect on the next getInputStream or getOutputStream call.
    */
   public void setCharSet(String charSet)    {
	this.charSet=charSet;
    }

}
