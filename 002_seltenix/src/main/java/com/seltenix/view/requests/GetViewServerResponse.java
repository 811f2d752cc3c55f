package com.seltenix.view.requests;

import com.seltenix.view.request450.GetViewServerResponse45;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Response class for K2ViewGetVServer (5.00 and later): the 4.50 fields, then the server's
 * version and the document key it will serve.
 */
public class GetViewServerResponse extends GetViewServerResponse45 {

	public String version;
	public String k2DocKey;

	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		// The 4.50 fields come first on the wire, so they must be read first; version and key
		// follow.
		super.receiveViaXmit(buf);
		version = buf.readString();
		k2DocKey = buf.readString();
	}
}
