package com.seltenix.view.requests;

import com.seltenix.view.util.K2VDocRef;
import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Args for K2ViewDocReadNextBlock request
 */
public class ReadNextDocBlockArgs extends VViewArg {
	/** The stream opened by K2ViewDocStreamNew */
	public K2VDocRef docRef;

	/**
	 * Set docRef before sending.
	 */
	public ReadNextDocBlockArgs() {
	}

	/**
	 * Method-specific RPCArgs override that does the work of writing this
	 * structure out over an XmitOutputStream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException, StreamException {
		// Sends only the reference string; a null docRef goes out as the short 0, see writeObject.
		buf.writeObject(docRef);
	}

	/**
	 * Method-specific RPCArgs override that returns the RPC Method number
	 * associated with this kind of arguments.
	 */
	public String getMethod() {
		return "" + Request.K2ViewDocReadNextBlock_Id;
	}
}
