package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileQueryHit;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * class representing a reponse to a DocEval request
 * 
 * @see Response
 */
public class DocEvalResponse extends Response {

	private long mSerialId;
	private long mResultCount;
	private VProfileQueryHitImpl[] mResultArray = new VProfileQueryHitImpl[0]; // initialize to length 0 in case nothing is received
	private String mPrfAlias;
	private String mServerAlias;
	private long mDocResId; 

	/**
	 * getSerialID function - returns mSerialId
	 *
	 * @return serial ID of matching event
	 */

	public long 		getSerialID() {
		return mSerialId;
	}
	
	/**
	 * getResultCount function - returns mResultCount
	 *
	 * @return long get result count
	 */

	public long getResultCount() {
		return mResultCount;
	}
	
	/**
	 * getResultArray function returns mResultArray
	 * @return array of results
	 */

	public VProfileQueryHit[] getResultArray() {
		return mResultArray;
	}
	
	
	/**
	 * getPrfAlias function, returns mPrfAlias (profile alias)
	 * 
	 * @return profile alias
	 */

	public String getPrfAlias() {
		return mPrfAlias;
	}
	
	/**
	 * getServerAlias function returns mServerAlias
	 *
	 * @return server alias
	 */
	public String getServerAlias() {
		return mServerAlias;
	}
	
	/**
	 * getDocResId function, returns docResID returned from request
	 *
	 * @return long document resource ID
	 */

	public long getDocResId() {
		return mDocResId;
	}


  /**
   * overriden from Xmitable interface.
   * construct a docevalresponse object from given an XmitInputStream
   **/
    public void receiveViaXmit (XmitInputStream is) throws IOException, StreamException {

		mSerialId = is.readUInt();
		// The count is unsigned 32-bit, so it can exceed Integer.MAX_VALUE and needs the range
		// check below before allocating an array.
		mResultCount = is.readUInt(); // reads a long
		
		// check that resultCount is less than int.max
		if (mResultCount > Integer.MAX_VALUE) {
			throw new StreamException("Received resultCount value larger than Integer.MAX_VALUE.  Cannot allocate such huge array");
		}
		mPrfAlias = is.readString(); // profile alias
		// The char set sent back by the server is stored on the base Response, which is where
		// getCharSet reads it from.
		setCharSet( is.readString() ) ; 
		mServerAlias = is.readString();
		// This ID is what DocResultFreeRequest and BatchDocResultFreeRequest send back to release
		// the server-side result.
		mDocResId= is.readUInt();

		// The cast is safe because of the check above; for example, a count of 3 allocates 3 hits.
		mResultArray = new VProfileQueryHitImpl[(int)mResultCount];

		for (int i = 0; i <  mResultCount; i++) {
		  mResultArray[i] = new VProfileQueryHitImpl();
		  is.readObject(mResultArray[i]);
		}
   }

}
