package com.seltenix.net;

import com.seltenix.net.k2.K2Connection;
import com.seltenix.resource.AbstractResource;
import com.seltenix.resource.PoolingException;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.encrypt.Encryptable;
import com.seltenix.xmit.encrypt.XmitEncryption;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Abstract superclass of implemented connections to Verity servers (such as
 * K2Connection). Defines the get/setTimeout [also a low level connect() and
 * disconnect() for the underlying connection if there is one] methods as well
 * as giving access to streams.
 */

public abstract class Connection extends AbstractResource {
    /**
     * A value of 0 means reads wait with no time limit.
     */
    private final static int DEFAULT_TIMEOUT = 0;
    private final static String CONN_POOL_PARAM = "verity.conn.pool.size";

    protected Socket socket = null;
    protected String _host;
    protected int _port;

    /**
     * Maps each "host:port" spec to its pool. disconnect() looks up the pool under this same key,
     * so the two spellings must stay identical.
     */
    private static Hashtable pools = new Hashtable();

    private boolean connected = false;

    private ConnectionPool owner;
    private boolean _used;

    protected String lastEncryptionKey;
    protected XmitEncryption encryption;
    /**
     * Shared by every connection, so a key added once can be used by all of them.
     */
    public static KeyMapper storedKeys = new KeyMapper();

    public Connection(String host, int port) {
        _host = host;
        _port = port;
        encryption = new XmitEncryption();
        encryption.setEncryptionKeyMapper(storedKeys);
        _used = false;
    }

    /**
     * time-out in milliseconds
     * 
     * @exception java.net.SocketException
     *                if the timeout cannot be set on the socket
     * @see java.net.Socket#setSoTimeout(int)
     */
    public void setTimeOut(int timeOut) throws SocketException {
        if (socket == null) {
            throw new RuntimeException("socket disconnected");
        }
        socket.setSoTimeout(timeOut);
    }

    /**
     * Throws NullPointerException when no socket is open.
     */
    public int getTimeOut() throws SocketException {
        return socket.getSoTimeout();
    }

    /**
     * Creates a K2Connection for a server spec of the form host:port. The
     * returned connection is not yet connected.
     * 
     * @param serverSpec
     *            the server specification used to instantiate a Connection.
     * @return a new Connection, or null if the spec is null or cannot be
     *         parsed.
     */
    static Connection getInstance(String serverSpec)
            throws com.seltenix.resource.PoolingException {
        Connection conn = null;
        if (serverSpec != null) {
            try {
                // verity server spec
                StringTokenizer st = new StringTokenizer(serverSpec, ":");
                String host = st.nextToken();
                int port = Integer.parseInt(st.nextToken());
                conn = new K2Connection(host, port);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return conn;
    }

    /**
     * This returns the connection to its pool, and closes it when no pool exists for it.
     */
    protected void finalize() {
        disconnect();
    }

    public static Connection getConnection(String host, int port)
            throws PoolingException {

        StringBuffer sb = new StringBuffer();
        sb.append(host);
        sb.append(":");
        sb.append(port);

        return getConnection(sb.toString());
    }

    // One pool per server spec, created on first use
    public synchronized static ConnectionPool getConnectionPool(String serverSpec) {
        if (serverSpec == null)
            return null;

        ConnectionPool pool = (ConnectionPool) pools.get(serverSpec);

        if (pool == null) {
            int maxConns = 0;

            // A missing or non-numeric property leaves maxConns at 0, which is passed straight to
            // ConnectionPool.
            String connPoolProperty = System.getProperty(CONN_POOL_PARAM);
            try {
                maxConns = Integer.parseInt(connPoolProperty);
            } catch (Exception e) {
                // don't care
            }
            pool = new ConnectionPool(maxConns);
            pools.put(serverSpec, pool);
        }
        return pool;
    }

    protected abstract void initializeConnection() throws java.io.IOException;

    public static Connection getConnection(String serverSpec)
            throws PoolingException {
        return getConnection(serverSpec, true);
    }

    /**
     * Gets a connection for a specified server url.
     * 
     * @param serverSpec
     *            - the url or "SpecServer" for the connection.
     * @param usePool
     *            - pooled or not-pooled.
     * 
     */
    public static Connection getConnection(String serverSpec, boolean usePool)
            throws PoolingException {

        if (serverSpec == null) {
            throw new PoolingException("Null server spec");
        } else if (serverSpec.trim().equals("")) {
            throw new PoolingException(
                    "ServerSpec not set. Set via API, or set the VERITY_K2_HOSTPORT Java property or environment variable.");
        }

        Connection conn = null;
        ConnectionPool pool = null;

        if (!usePool) {
            conn = Connection.getInstance(serverSpec);
        } else {
            pool = Connection.getConnectionPool(serverSpec);
            Hashtable params = new Hashtable();
            params.put("url", serverSpec);
            // The pool connects a new resource when it makes one. Outside the pool, connect() is
            // called below.
            conn = (Connection) pool.newResource(params);
        }

        if (conn == null) {
            throw new PoolingException(
                    "unable to get a connection at the url: " + serverSpec);
        }

        // Only pooled connections get an owner. setEncryptionKey's failure path aborts through
        // the owner when there is one, and closes an unpooled connection directly.
        try {
            if (!usePool)
                conn.connect();
            else
                conn.owner = pool;

            conn.initializeConnection();

        } catch (java.io.IOException e) {
            throw new PoolingException(e.getMessage());
        }

        return conn;
    }

    protected abstract void physicalConnect() throws java.io.IOException;

    /**
     * Registers a named encryption key.
     * 
     * @param name
     *            the name of the key
     * @param key
     *            the key value
     */
    public static void addEncryptionKey(String name, char[] key) {
        storedKeys.addKey(name, key);
    }

    protected abstract void setNewKey(String name) throws java.lang.Exception;

    /**
     * Set the encryption of the stream
     * 
     * @param key
     *            is the key to be used
     * @see XmitEncryption
     */
    public void setEncryptionKey(String key) throws java.io.IOException,
            ServerException {
        // A null or empty key only resets lastEncryptionKey; nothing is sent to the server.
        if (key == null || key.length() == 0) {
            lastEncryptionKey = key;

        } else {
            boolean changed = false;
            if (lastEncryptionKey == null) {
                changed = (key != null);
            } else {
                if (!lastEncryptionKey.equals(key)) {
                    changed = true;
                }
            }
            // The new key is sent only when it differs from the last one set. On failure
            // lastEncryptionKey is cleared, so the next call tries again.
            if (changed) {
                try {
                    setNewKey(key);
                    encryption.setPublicKey(key);
                    lastEncryptionKey = key;
                } catch (ServerException e) {
                    lastEncryptionKey = null;
                    disconnect();
                    throw e;
                } catch (Exception e) {
                    lastEncryptionKey = null;
                    if (owner != null)
                        owner.abortResource(this);
                    else
                        physicalDisconnect();
                    throw new IOException("bad connection");
                }
            }
        }
    }

    /**
     * @return the encryption encoder/decoder
     * @see Encryptable
     */
    public Encryptable getEncryption() {
        return encryption;
    }

    /**
     * Open the connection and get the streams. Nothing is done if we're already
     * connected.
     */
    public void connect() throws java.io.IOException {
        synchronized (this) {
            if (connected)
                return;
            physicalConnect();
            connected = true;
        }

    }

    // ------- data streams ------- //

    /**
     * @return the stream to read from the server
     */
    public abstract InputStream getInputStream() throws java.io.IOException;

    /**
     * @return the stream to write to the server
     */
    public abstract OutputStream getOutputStream() throws java.io.IOException;

    // ------- closure methods ------- //

    /**
     * finished with this instance: returns the connection back to the
     * ConnectionPool of its host and port
     */
    public void disconnect() {
        // Even an unpooled connection goes to the pool for its "host:port"; if no such pool has
        // been made, the connection is closed directly.
        ConnectionPool pool = (ConnectionPool) pools.get(_host + ":" + _port);
        if (pool == null) {
            try {
                physicalDisconnect();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            return;
        }
        pool.returnResource(this);
    }

    // --------- protocol methods -------------

    /**
     * The fixed signature to identify a particular service. This may be tested
     * to make sure that the connection is indeed what was expected.
     */
    public abstract String getServerSignature();

    /**
     * The version of the protocol that is used in this specific connection.
     */
    public abstract String getProtocolVersion();

    // ------- AbstractResource ----------------

    protected synchronized void physicalDisconnect() throws java.io.IOException {
        // The key must be set again after a reconnect, so it is cleared here and the next
        // setEncryptionKey resends it.
        connected = false;

        // the encryption key has to be set again after a reconnect
        lastEncryptionKey = null;

        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    protected boolean isConnected() {
        return connected;
    }

    /**
     * disconnect the underlying connection
     * 
     */
    public void cleanUp() throws PoolingException {
        try {
            physicalDisconnect();
        } catch (java.io.IOException e) {
            throw new PoolingException(e.getMessage());
        }
    }

    /**
     * Both taking a connection from the pool and giving it back reset the read timeout to 0. A
     * missing socket surfaces as RuntimeException from setTimeOut.
     */
    public void grabFromPool() throws PoolingException {
        try {
            setTimeOut(DEFAULT_TIMEOUT);
        } catch (java.net.SocketException e) {
            throw new PoolingException("resource no longer valid");
        }
    }

    /**
     * remove resource from the pool and clean up (disconnect)
     * 
     */
    public void removeFromPool() throws PoolingException {
        owner = null;
        cleanUp();
    }

    public void returnToPool() throws PoolingException {
        try {
            setTimeOut(DEFAULT_TIMEOUT);
        } catch (java.net.SocketException e) {
            throw new PoolingException("resource no longer valid");
        }
    }

    protected abstract void ping() throws Exception;

    /**
     * check if the resource is good
     * 
     */
    public boolean checkResource() throws Exception {
        // Any failure in initializeConnection or ping propagates as an exception; true is returned
        // only when both succeed.
        initializeConnection();
        ping();
        // will eventually throw exception if bad
        return true;
    }

    public boolean isUsed() {
        return _used;
    }

    public void setUsed(boolean used) {
        this._used = used;
    }

}
