package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * class representing the response for a DocHighlightRequest
 */
public class DocHighlightResponse extends Response {

	private int mCount;
	private VProfileHighlightImpl mList[];
	
  
  /**
   * getHighlights function, returns the highlights as array
   */
  public VProfileHighlightImpl[] getHighlights() {
	  return mList;
  }
  
  
  /**
   * construct a dochighlightresponse object from given an XmitInputStream
   * 
   * @param is 
   * @exception IOException
   */
    public void receiveViaXmit (XmitInputStream is) throws IOException, StreamException {
      // A signed count is used with no range check; a negative value makes the array allocation
      // throw.
      mCount = is.readInt();
		mList = new VProfileHighlightImpl[mCount];
		for (int i = 0; i < mCount; i++) {
			mList[i] = new VProfileHighlightImpl();
			is.readObject(mList[i]);
		}
    }

}
