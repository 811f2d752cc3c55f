package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileDocument;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class representing BatchDocEval request
 */
public class BatchDocEvalRequest extends Request {

	
	private Vector mDocs;
	public boolean mGethighlights;
	
	public BatchDocEvalRequest (Vector docs) {
		// Fixed request ID the server uses to pick the batch document evaluation handler.
		this.requestID = 0x048f;
		mDocs = docs;
	}


    /**
     *  part of XMITABLE interface.
     *  Writes out the object to the XmitOutputStream
     */
    public void sendViaXmit (XmitOutputStream os) throws IOException, StreamException {
		// first, write codesetName and profileName
		os.writeString(getCharSet());
		os.writeString(getPrfAlias());

		// then, write the number of elements
		if (mDocs != null) {
			os.writeInt(mDocs.size());
			// for each document, write it to os
			Enumeration en = mDocs.elements();
			while (en.hasMoreElements()) {
				// Each element must be a VProfileDocument; any other type fails the cast partway
				// through writing the stream.
				VProfileDocumentXmit xmitDoc = new VProfileDocumentXmit((VProfileDocument)en.nextElement());
				xmitDoc.sendViaXmit(os);
			}
		}
		else {
			os.writeInt(0);
		}
		// writes the highlight flag
		os.writeBoolean(mGethighlights); 

		// user, or an empty marker when there is none
		if ( getUser() != null ) {
				getUser().sendViaXmit(os);
		}
		else {
			// A zero short takes the place of a user record, so the fields stay aligned when there
			// is no user.
			os.writeShort((short)0);
		}
    }

}
