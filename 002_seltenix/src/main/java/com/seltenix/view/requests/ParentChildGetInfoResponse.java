package com.seltenix.view.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Response class for K2VMethodParentChildMapGetInfo
 */

public class ParentChildGetInfoResponse extends com.seltenix.rpc.transport.RPCOut {

	public long numParents;  // Number of Parents
	public long numChildren;  // Number of Children

	public short vdkErrorCode;
	public String vdkErrorMsg;


	/**
	 * Method-specific RPCResponse override that does the work of reading this
	 * structure in from an XmitInputStream
	 */
	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
	    // Counts are read as unsigned ints into longs so values above the int range stay
	    // non-negative.
	    numParents  = buf.readUInt();
		numChildren = buf.readUInt();
		// The error code and message follow the counts in the response layout.
		vdkErrorCode = buf.readShort();
		vdkErrorMsg = buf.readString();
	}
}
