package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 *  class representing an argument for the request to evaluate multiple documents against one profile
 */
public class BatchDocEvalArgs implements Xmitable {

	/**
	 * The document spec is written first and the serial ID after it; the receiver reads them in
	 * this order.
	 */
	private VProfileDocumentXmit mDocSpec;
	private long mSerialId;

	// constructs a new BatchDocEvalArg from the given Document and serial ID
	public BatchDocEvalArgs (VProfileDocumentXmit xmit, long begId) {
		mDocSpec = xmit;
		mSerialId = begId;
	}

 	/*
    ** Part of Xmitable interface
    ** Xmit the object into the stream
    */
	public void sendViaXmit (XmitOutputStream os) throws IOException, StreamException {
		mDocSpec.sendViaXmit(os);
		// The serial ID is held in a long and written as an unsigned 32-bit value.
		os.writeUInt(mSerialId);
	}

	/*
    ** Part of Xmitable interface
    ** Read the object from the stream
    ** NOTE: This is an argument, so never read, only send!
    */
	public void receiveViaXmit (XmitInputStream is) throws IOException, StreamException {
		// This type is only ever sent, so reading one back is rejected outright.
		throw new IOException("Error: arguments cannot be received");
	}



}
