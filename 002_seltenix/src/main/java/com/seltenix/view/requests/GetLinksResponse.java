/*
 * Reads the list of links returned for an open document stream.
 */
package com.seltenix.view.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Response class for K2ViewDocGetLinks
 */
public class GetLinksResponse extends com.seltenix.rpc.transport.RPCOut {

	public String[] links;

	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		// Reads a count, rejects a negative one, then reads that many strings; zero gives an empty
		// array.
		links = buf.readStringArray();
	}
}
