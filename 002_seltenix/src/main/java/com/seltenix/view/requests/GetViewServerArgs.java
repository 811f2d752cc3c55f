package com.seltenix.view.requests;

import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Args for K2ViewGetVServer request (5.00 and later): adds the character set ahead of the 4.50
 * fields, in the order DocStreamNewArgs sends them.
 */
public class GetViewServerArgs extends VViewArg {
	public String charMap;
	public String k2DocKey;
	public short nodeType;

	public GetViewServerArgs() {
	}

	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException, StreamException {
		// charMap goes first; a 4.50 server, which expects the key here, needs
		// GetViewServerArgs45.
		buf.writeString(charMap);
		buf.writeString(k2DocKey);
		buf.writeShort(nodeType);
	}

	public String getMethod() {
		// The same method number as the 4.50 request; only the layout differs.
		return "" + Request.K2ViewGetVServer_Id;
	}
}
