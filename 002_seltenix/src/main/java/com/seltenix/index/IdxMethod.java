package com.seltenix.index;

import com.seltenix.VMethod;
import com.seltenix.net.Connection;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The <code>IdxMethod</code> class represents
 * the remote method calls used by the SDX.
 */
class IdxMethod extends VMethod
{
    /**
     * Sent first in every call header and expected back first in every reply header.
     */
    public static final String INDEX_HEADER_STRING = "[Uridium V1.0]";

    private String serviceName;
    private String methodCallName;
    

    public static final byte CLEAR = 0;
    public static final byte CONTROLLER = 1;
    public static final byte CRAWLER = 2;
    public static final byte INDEXER = 3;
    public static final byte SUBMIT = 4;
    public static final byte JOB = 5;
    public static final byte VSDB = 6;
        
    /**
     * Shared by all connections and changed only inside the synchronized static methods.
     */
    private static byte state = CLEAR;

    /**
     * The constructor.
     */
    public IdxMethod(Connection channel, String
        svcName, String methodName) throws IOException
    {
        // The channel's streams must already be Xmit streams, or this cast throws
        // ClassCastException.
        super((XmitInputStream)channel.getInputStream(), (XmitOutputStream)channel.getOutputStream());
        headerString = INDEX_HEADER_STRING;
        this.serviceName = svcName;
        this.methodCallName = methodName;
    }

    /**
     * A method to send the attributes in the index
     * header format.
     */
    void sendIdxHeader() throws IOException, StreamException {
        xOut.writeString(INDEX_HEADER_STRING);
        xOut.writeString(serviceName);
        xOut.writeString(methodCallName);
    }

    /**
     * A method to read in the VS/SDK header format,
     * This method does not perform checks of the
     * attributes in the header format.
     */
    void readIdxHeader() throws IOException, StreamException {
        String idxHdr = xIn.readString();
        // A null or empty read is reported apart from a header that is present but different.
        if (! INDEX_HEADER_STRING.equals(idxHdr)) {
            if (idxHdr == null || idxHdr.length() == 0)
                throw new StreamException("expected a header, but read nothing");
            throw new StreamException("Malformed header \"" + idxHdr + "\"");
        }
    }

    /**
     * A method to read in the VS/SDK header format,
     * This method will check that the information returned
     * by the vsdb matches the information sent by the caller.
     */
    void readIdxHeaderAndCheck() throws IOException, StreamException {
        readIdxHeader();
        String svcName = xIn.readString();
        String callName = xIn.readString();
        // An empty name in the reply is accepted as a match; only a non-empty, different name is
        // rejected.
        if ((callName.length() > 0 && !methodCallName.equals(callName)))
            throw new StreamException("Wrong method call" + " - sent " + methodCallName +
                ", but received " + callName);
        if (svcName.length() > 0 && !serviceName.equals(svcName))
            throw new StreamException("Wrong service name" + " - sent " + serviceName +
                ", but received " + svcName);
    }

    /**
     * A method to read in the error code
     * which will be in the VS/SDK header format,
     * then to check that the an error code is present.
     * If so, then an exception will thrown.
     */
    void readErrorCodeAndCheck() throws IOException, IdxException {
        String line = xIn.readString();
        if (!"0".equals(line)) {
             // generate an idxException with the given error code
            short r = (short) (Long.parseLong(line) % (1L << 16));
            throw new IdxException(Short.parseShort(String.valueOf(r)));
        }
    }

    /**
     * A method to read the contents of a parameter
     * into the given object.
     */
    void readObject(Xmitable x) throws IOException, StreamException {
        x.receiveViaXmit(xIn);
    }

    /**
     * A method to return an 32-bit integer from
     * the vsdb.
     */
    int readInt() throws IOException, StreamException {
        return xIn.readInt();
    }

    /**
     * A method to return a 16-bit short from
     * the vsdb.
     */
    short readShort() throws IOException, StreamException {
        return xIn.readShort();
    }

    /**
     * A method to send a method call to the vsdb.
     * This method sends the given parameter object, if any,
     * and reads the reply into the given return object, if any.
     */
    public void sendReceive(Xmitable sendObj, Xmitable rcvObj) throws IOException,
        StreamException, IdxException
    {
        // The order is fixed: header, optional argument, flush, then reply header, error code and
        // optional result. The reply is read only after the flush.
        sendIdxHeader();
        if (sendObj != null) {
            SendArgument(sendObj);
        }
        FlushOutput();
        readIdxHeaderAndCheck();
        readErrorCodeAndCheck();
        if (rcvObj != null) {
            readObject(rcvObj);
        }
    }

    /**
     * This method opens a connection to the vsdb
     * server.
     */
    public synchronized static Connection beginOperation(IdxServer server, byte curState)
        throws IllegalStateException, IdxException, IOException, StreamException 
    {
        Connection channel = null;

        // With no server spec the dispenser's default connection is used.
        if (server.getServerSpec() == null)
            channel = IdxConnectionDispenser.jvm.getConnection();
        else 
            channel = IdxConnectionDispenser.jvm.getConnection(server.getServerSpec());
            
        if( channel == null )
            throw new IOException ("Connection not established");

        // Set only once a connection exists, so a failed connect leaves the state unchanged.
        state = curState;
        // The server timeout is in milliseconds and is applied to every channel handed out.
        channel.setTimeOut( server.getTimeout() );

        return channel;
    }

    /**
     * This method terminates the connection to the vsdb
     * server.
     */
    public synchronized static void endOperation(Connection channel) throws IOException {
        // The state is cleared only if disconnect returns without throwing.
        channel.disconnect();
        state = CLEAR;
    }

}
