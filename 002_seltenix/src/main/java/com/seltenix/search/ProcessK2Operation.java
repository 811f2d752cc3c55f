package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.search.util.ConnResource;
import com.seltenix.search.util.JSDispenser;
import com.seltenix.search.util.K2Locator;
import com.seltenix.search.util.Resource;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;

/**
 * Process a K2 request and save the results;
 */
abstract class ProcessK2Operation {
	VSearch vs; // from constructor: the VSearch context

	public ConnResource conn; // the K2 connection

	/** instrumented identification */
	public String live_id = "[POp:no id]";

	public ProcessK2Operation(VSearch vsearch) {
		vs = vsearch;
	}

	/** main K2 operation: implemented by subclass, invoked by submit() **/
	public abstract void processNormal() throws IOException, K2Exception;

	/** final ops for a K2 operation */
	public abstract void finalWord() throws IOException, K2Exception;

	/**
	 * run a K2 server call: process normally, then always finish up and
	 * release the connection; any failure is rethrown as a RuntimeException
	 * carrying the stack trace and formatted K2 error info
	 */
	public void submit() throws IOException, K2Exception {

		// validate encryption key, if one is set: a coarse check
		if (vs.encryptionKey != null
				&& (vs.encryptionKey.trim().length() < 1
						|| VSearch.storedKeys.get(vs.encryptionKey) == null)) {
			// Fails before any connection is taken when the key is blank or not among the stored
			// keys.
			throw new K2Exception((short) -1516);
		}

		String jvMap = VerityCharMap.mapping(vs.getCharMap());

		// allocate a connection for requested server
		conn = JSDispenser.jvm.getConnResource(
				vs.k2ResourceSpec,
				vs.encryptionKey, jvMap, vs.getUrlStringsMode(),
				vs.k2ConnTimeout);

		// Replaces the placeholder id so diagnostics name the real connection.
		live_id = conn.toString();

		RuntimeException excepto = null;
		String exceptoStack = null;
		K2Exception k2Ex = null;
		try {
			// set timeout value to wait for
			conn.k2conn.setTimeout(vs.k2ConnTimeout);
			processNormal();
		} catch (Exception e) {
			exceptoStack = Resource.stack2string(e);
			if (e instanceof K2Exception) {
				k2Ex = (K2Exception) e;
				// craft K2Exception with formatted K2 error info
				exceptoStack = new StringBuffer().append(exceptoStack).append(
						"\r\n").append(
						K2Locator.detailedK2ErrMessage(k2Ex))
						.toString();
			}
			excepto = new RuntimeException(exceptoStack);
		} finally {
			// close all sessions, put back or destroy connection, return back
			try {
				// finalWord failures are swallowed so the connection is still released and the
				// original error is not masked.
				finalWord();
			}
			catch (Exception e) {
			}
			conn.release();
			if (excepto != null)
				throw excepto;
		}
	} // submit()

	// accessor
	public String id() {
		return live_id;
	}

} // ProcessK2Operation
