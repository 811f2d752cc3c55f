package com.seltenix.view.util;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Reference to a document stream opened on the view server; its text form is what sub-document
 * links carry as "docref=".
 */
public class K2VDocRef implements Xmitable {
	private String ref;

	/**
	 * Empty reference for receiveViaXmit to fill; toString gives null until then.
	 */
	public K2VDocRef() {
	}

	public K2VDocRef(String ref) {
		this.ref = ref;
	}

	public void sendViaXmit(XmitOutputStream buf) throws IOException, StreamException {
		// A null ref goes out as the empty string.
		buf.writeString(ref);
	}

	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		ref = buf.readString();
	}

	public String toString() {
		return ref;
	}
}
