package com.seltenix.view.requests;

import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

/**
 * Request class for K2VMethodParentChildMapGetInfo
 */

public class ParentChildGetInfoArgs extends VViewArg implements Internationalizable {

	public String locale;
	public String charSet;
	public String k2DocKey;
 	public short  nodeType;
	public boolean requestParents;
	public boolean requestChildren;

	public ParentChildGetInfoArgs() {
	}

	public void setCharSet(String s) {
		charSet = s;
	}

	public String getCharSet() {
		return charSet;
	}

	/**
	 * Method-specific RPCArgs override that does the work of writing this
	 * structure out over an XmitOutputStream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException, StreamException {
		// Send the Locale...
		buf.writeString(locale);

		// Send the CharSet...
		buf.writeString(charSet);

		// Set the K2DocKey...
		buf.writeString(k2DocKey);

		// Set the NodeType...
		buf.writeShort(nodeType);

		// The two request flags go last, parents before children; the reader depends on this
		// order.
		buf.writeBoolean(requestParents);
		buf.writeBoolean(requestChildren);

	}

	/**
	 * Method-specific RPCArgs override that returns the RPC Method number
	 * associated with this kind of arguments.
	 */
	public String getMethod() {
		// Decimal text of the method id, e.g. "1033".
		return "" + Request.K2ViewParentChildGetInfo_Id;
	}
}
