package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The IdxServer class represents the indexing server
 * to which the user wishes to control or manage.
 * <p>
 * The user needs to instantiate an IdxServer object
 * with the name of the host and the port number separated
 * by a colon. The hostname specified can be
 * provided either an IP address or a computer name.
 * It is the client's responsibilty to ensure that the
 * name provided is resolvable to an IP address.
 * <p>
 * A sample would be:<p>
 * <code>
 * IdxServer indexingServer = new IdxServer("indexhost.example:25000");
 * </code><p>
 *  
 * @see IdxController
 * @see IdxServerProperties
 * @see IdxIndexerProperties
 * @see IdxCrawlerProperties
 * @see IdxControllerProperties
 */
class IdxServer implements Xmitable
{

    private String serverAlias;
    private String serverSpec;
    /**
     * Default timeout in milliseconds, applied to each connection in beginOperation.
     */
    private int timeout = 30000;
    private String encryptionKey;

    public void setEncryptionKey(String key) {
        encryptionKey=key;
    }
    
    public String getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * The Contructor.
     */
    protected IdxServer(String hostPortName) {
        // The value is kept as given and is not checked for a colon or a port.
        serverSpec = hostPortName;
    }

    /**
     * Sets the server alias.
     */
    public void setServerAlias(String alias) {
        serverAlias = alias;
    }

    /**
     * Gets the server alias.
     */
    public String getServerAlias() {
        return serverAlias;
    }

    /**
     * Sets the server specification in the form
     * <i>hostname:port</i>.
     */
     public void setServerSpec(String hostPortName) {
        serverSpec = hostPortName;
    }

    /**
     * Gets the server specification.
     * <p>The server specification is in the form
     * <i>hostname:port</i>, where hostname can be
     * resolvable either as an IP address or a computer name.
     */
    public String getServerSpec() {
        return serverSpec;
    }

    /**
     * Sets the timeout property.
     */
    public void setTimeout(int milliseconds) {
        timeout = milliseconds;
    }

    /**
     * Gets the timeout property.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Sends this object over the specified output stream.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException {
        // Only the alias goes over the wire; the spec, timeout and key stay local.
        xout.writeString(serverAlias);
    }

    /**
     * Gets this object over the specified input stream.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException {
        // Must read exactly what sendViaXmit writes, which is the alias alone.
        serverAlias = xin.readString();
    }
}
