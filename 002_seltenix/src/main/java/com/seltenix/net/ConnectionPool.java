/*
 * Pool that creates connected server connections on demand: getNewResource reads the server spec
 * under the "url" key, builds a connection for it with Connection.getInstance and connects it
 * before returning it. The last spec seen is kept for toString and getServerSpec.
 */
package com.seltenix.net;

import com.seltenix.resource.Poolable;
import com.seltenix.resource.PoolingException;
import com.seltenix.resource.ResourcePool;

import java.io.IOException;
import java.util.Hashtable;

/**
 * ConnectionPool is a connection pool for K2 connections.
 * 
 * @see ResourcePool
 */

public class ConnectionPool extends ResourcePool {
    /**
     * Must match the "url" key that Connection.getConnection puts into the params it hands to the
     * pool.
     */
    protected static final String URL_PARAM = "url";

    private String serverSpec;

    public ConnectionPool() {
        this(0);
    }

    public ConnectionPool(int maxResources) {
        super(maxResources);
    }

    /**
     * Creates and connects a new Connection for the "url" entry of params.
     * 
     * @param params
     *            a Hashtable of params for creating the resource
     * @return a connected Connection
     */
    protected Poolable getNewResource(Hashtable params)
            throws PoolingException {
        // Holding the pool's lock means another thread's spec cannot overwrite serverSpec between
        // storing and using it.
        synchronized (this) {
            this.serverSpec = (String) params.get(ConnectionPool.URL_PARAM);
            if (this.serverSpec == null) {
                throw new PoolingException("null server spec");
            }

            Connection conn = Connection.getInstance(this.serverSpec);
            if (conn == null) {
                throw new PoolingException(
                        "cannot make connection to server at: "
                                + this.serverSpec);
            }
            try {

                conn.connect();
            } catch (IOException e) {
                // A PoolingException from connect passes through unchanged; any other IOException
                // is replaced by one naming the spec, and its own message is dropped.
                if (e instanceof PoolingException) {
                    throw (PoolingException) e;
                }
                throw new PoolingException(
                        "cannot make connection to server at: "
                                + this.serverSpec);
            }
            return conn;
        }
    }

    public String toString() {
        return super.toString() + " spec:" + serverSpec + ")";
    }

    public String getServerSpec() {
        return serverSpec;
    }
}
