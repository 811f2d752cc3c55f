package com.seltenix.search.util;

import com.seltenix.k2.K2Connection;
import com.seltenix.net.Connection;

/**
 * A K2 connection taken from {@link JSDispenser}, to be released after use.
 */
public class ConnResource
{
	public K2Connection k2conn;
	private Connection conn;
	private boolean pooled;

	ConnResource(Connection conn, K2Connection k2conn, boolean pooled)
	{
		this.conn = conn;
		this.k2conn = k2conn;
		this.pooled = pooled;
	}

	/** Puts the connection back in its pool, or closes it when pooling is off. */
	public void release()
	{
		// Pooled connections are disconnected and the rest cleaned up. Any Exception is swallowed,
		// so release throws none.
		try {
			if (pooled)
				conn.disconnect();
			else
				conn.cleanUp();
		} catch (Exception e) {
			// the connection is dropped either way
		}
	}

	public String toString()
	{
		return k2conn.id();
	}
}
