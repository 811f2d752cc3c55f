package com.seltenix.view.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Response class for K2ViewDocReadNextBlock: the mime type, the block, whether it is the last one,
 * then the error code and message as in the ParentChild responses.
 */
public class ReadNextDocBlockResponse extends com.seltenix.rpc.transport.RPCOut {

	public String mimeType;
	public byte[] buffer;
	public boolean isLastBlock;

	public short vdkErrorCode;
	public String vdkErrorMsg;

	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		mimeType = buf.readString();
		// A count and then raw bytes, not terminated text, so the block may hold zero bytes.
		buffer = buf.readByteArray();
		// Any non-zero value means this is the last block.
		isLastBlock = buf.readBoolean();
		vdkErrorCode = buf.readShort();
		vdkErrorMsg = buf.readString();
	}
}
