package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing request to free result memory associated with a previous BatchDocEval request
 */
public class BatchDocResultFreeRequest extends Request {


	public BatchDocEvalResponse result;

	public BatchDocResultFreeRequest(BatchDocEvalResponse result2) {
		// Fixed request ID for freeing the results of an earlier batch evaluation.
		this.requestID = 0x0490;
		result = result2;
	}

	/**
	 * sendViaXmit - sends the values of the response passed to the BatchDocResultFreeRequest constructor	
	 *
	 * @param os 
	 */
    public void sendViaXmit (XmitOutputStream os) throws IOException, StreamException {
// write one int, how many responses
// then, for each, its status and 4 values
		os.writeInt(result.getBatchCount()); 
		int[] statusArray= result.getStatusArray();
		DocEvalResponse[] batchArray= result.getBatchArray();

		// The loop relies on the batch count equalling the array lengths, which holds when the
		// response was filled by receiveViaXmit.
		for (int i = 0; i < result.getBatchCount(); i++) {
			os.writeInt(statusArray[i]);// status
			// The four values after each status are the document resource ID, profile alias, char
			// set and server alias, in that order.
			os.writeUInt(batchArray[i].getDocResId());// 1
			os.writeString(batchArray[i].getPrfAlias());// 2
			os.writeString(batchArray[i].getCharSet());// 3
			os.writeString(batchArray[i].getServerAlias()); // 4

		}
	}



}
