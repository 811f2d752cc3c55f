package com.seltenix.search.util;

import com.seltenix.k2.K2Connection;
import com.seltenix.k2.K2Exception;
import com.seltenix.net.Connection;

import java.io.IOException;

/**
 * Hands out K2 connections to the search objects, pooled unless pooling is disabled.
 */
public class JSDispenser extends Dispenser
{
	public static final JSDispenser jvm = new JSDispenser();
	public static boolean _poolingDisabled = false;

	private JSDispenser()
	{
	}

	/**
	 * A connection to the server spec ("host:port").
	 * @param encryptionKey name of the stored key to encrypt with, or null
	 * @param javaCharset the Java charset of the strings, or null to send them unconverted
	 * @param urlMode whether the caller works in URL strings mode
	 * @param timeout the socket timeout in milliseconds
	 */
	public ConnResource getConnResource(String serverSpec, String encryptionKey, String javaCharset,
		boolean urlMode, int timeout) throws IOException, K2Exception
	{
		// The flag is read once per call, so a change affects only later connections. The same
		// value tells release how to drop this one.
		boolean pooled = !_poolingDisabled;
		Connection conn = Connection.getConnection(serverSpec, pooled);
		conn.setTimeOut(timeout);
		K2Connection k2conn = new K2Connection(conn, javaCharset, javaCharset == null);
		ConnResource res = new ConnResource(conn, k2conn, pooled);
		// If encryption fails, the connection is released before the exception is rethrown, so the
		// caller never receives a half-set-up resource.
		if (encryptionKey != null) {
			try {
				k2conn.enableEncryption(encryptionKey);
			} catch (IOException e) {
				res.release();
				throw e;
			} catch (K2Exception e) {
				res.release();
				throw e;
			}
		}
		return res;
	}
}
