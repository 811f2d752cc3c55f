package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * class representing the request to get highlights from a docResId and a queryid
 */
public class DocHighlightRequest extends Request {


	private long mQueryId;
	private long mDocResID;
	
	public DocHighlightRequest() {
		// Fixed request ID for fetching highlights by document resource ID and query ID.
		this.requestID = 0x048e;
	}


    /**
     * setQueryId function, sets QueryId
     * @param qId queryID
     */
	public void setQueryId (long qId) {
		mQueryId = qId;
	}

    /**
     * setDocResId function, sets mDocResID to specified id
     * @param qId document id
     */
	public void setDocResId (long qId) {
		mDocResID = qId;
	}



    /**
     *  part of XMITABLE interface.
     *  Writes out the object to the XmitOutputStream
     */
	public void sendViaXmit (XmitOutputStream os) throws IOException, StreamException {

		os.writeString(getCharSet());
		// The query ID is truncated to a signed int on the wire, while the document ID is written
		// as unsigned.
		os.writeInt((int) mQueryId);
		os.writeUInt(mDocResID);
		os.writeString(getPrfAlias());
		os.writeString(getServerAlias());

		sendUserViaXmit(os);
	}


}
