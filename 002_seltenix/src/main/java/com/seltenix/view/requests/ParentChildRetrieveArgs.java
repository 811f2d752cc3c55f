package com.seltenix.view.requests;

import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

/**
 * Request class for K2ViewParentChildRetrieve
 */

public class ParentChildRetrieveArgs extends VViewArg implements Internationalizable {

	public String locale;
	public String charSet;
	public String k2DocKey;
 	public short  nodeType;
	public java.lang.String[] fieldNames; //optional
	public String dateOutputFormat;
	public boolean requestParents;
	public boolean requestChildren;
	public long base;
	public long range;

	public ParentChildRetrieveArgs() {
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
	
		// fieldNames may be null; writeArray is used so an absent list still keeps the stream
		// aligned.
		buf.writeArray(fieldNames); // optional

		buf.writeString(dateOutputFormat); 

		// Send the base parent offset...
		buf.writeUInt(base);

		// Send the range parent offset...
		buf.writeUInt(range);

		// Unlike ParentChildGetInfoArgs, the flags come after base and range here.
		buf.writeBoolean(requestParents);
		buf.writeBoolean(requestChildren);

	}

	/**
	 * Method-specific RPCArgs override that returns the RPC Method number
	 * associated with this kind of arguments.
	 */
	public String getMethod() {
		return "" + Request.K2ViewParentChildRetrieve_Id;
	}
}
