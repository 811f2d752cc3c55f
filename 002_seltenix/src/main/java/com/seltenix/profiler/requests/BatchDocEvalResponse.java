package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Class represents a response to a BatchDocEval request
 * 
 * @see Response
 */
public class BatchDocEvalResponse extends Response {
	
	private int mBatchCount;
	/**
	 * Starting with empty arrays lets the getters return non-null values even if receiveViaXmit
	 * never runs or fails before assignment.
	 */
	private DocEvalResponse[] mBatchArray= new DocEvalResponse[0]; // initialize to length 0 for returning in case of exception
	private int[] mStatusArray = new int[0];

/**
 * getBatchCount function, returns mBatchCount
 * 
 * @return mBatchCount
 */
	public int getBatchCount() {
		return mBatchCount;
	}
	
	/**
	 * getBatchArray function, returns mBatchArray
	 * 
	 * @return mBatchArray
	 */
	public DocEvalResponse[] getBatchArray() {
		return mBatchArray;
	}
	
  /**
   * getStatusArray() function, returns mStatusArray
   * @return mStatusArray
   */
	public int[] getStatusArray() {
		return mStatusArray;
	}

  /**
   * overriden from Xmitable interface.
   * construct a batchdocevalresponse object from given an XmitInputStream
   **/
    public void receiveViaXmit (XmitInputStream is) throws IOException, StreamException {

		mBatchCount = is.readInt();
		mBatchArray = new DocEvalResponse[mBatchCount];
		// The status and response arrays are parallel: index i in both refers to the same
		// document.
		mStatusArray = new int[mBatchCount];
		for (int i = 0; i < mBatchCount; i++) {
			// On the wire, each element's status comes before its response body.
			mStatusArray[i] = is.readInt();
			mBatchArray[i] = new DocEvalResponse();
			is.readObject(mBatchArray[i]);
		}
    }
}
