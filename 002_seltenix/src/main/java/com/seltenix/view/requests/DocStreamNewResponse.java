package com.seltenix.view.requests;

import com.seltenix.view.util.K2VDocRef;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Response class for K2ViewDocStreamNew
 */
public class DocStreamNewResponse extends com.seltenix.rpc.transport.RPCOut {

	/** The new stream, for the read, links and free requests */
	public K2VDocRef docRef;

	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		// A new K2VDocRef for each reply, so a reference kept from an earlier reply keeps its
		// value.
		docRef = new K2VDocRef();
		docRef.receiveViaXmit(buf);
	}
}
