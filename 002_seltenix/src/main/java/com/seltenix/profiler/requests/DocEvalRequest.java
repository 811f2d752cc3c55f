package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileDocument;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing request to evaluate one document againt one profile
 */
public class DocEvalRequest extends Request {


	
	
	public VProfileDocumentXmit mDocSpec;
	public boolean mGethighlights;

	public DocEvalRequest (VProfileDocument doc) {
		// Fixed request ID for evaluating one document against one profile.
		this.requestID = 0x048c;
		mDocSpec = new VProfileDocumentXmit(doc);
	}



    /**
     *  part of XMITABLE interface.
     *  Writes out the object to the XmitOutputStream
     */
    public void sendViaXmit (XmitOutputStream os) throws IOException, StreamException {
		// first, write codesetName and profileName
		os.writeString(getCharSet());
		os.writeString(getPrfAlias());
		// document
		mDocSpec.sendViaXmit(os);
		os.writeBoolean(mGethighlights); // writes getHighlights
		sendUserViaXmit(os);
	}
}
