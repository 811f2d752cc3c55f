/*
 * Builds the 4.50 form of the view-server lookup request: the document key, then the node type,
 * with no character set ahead of them as GetViewServerArgs sends.
 */
package com.seltenix.view.request450;

import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Version 4.5 layout of the K2ViewGetVServer request: no character set.
 */
public class GetViewServerArgs45 extends VViewArg {
	public String k2DocKey;
	public short nodeType;

	public GetViewServerArgs45() {
	}

	/**
	 * The write order is the wire layout, so swapping these writes changes the request.
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException, StreamException {
		buf.writeString(k2DocKey);
		buf.writeShort(nodeType);
	}

	public String getMethod() {
		return com.seltenix.view.requests.Request.K2ViewGetVServer_Id + "";
	}
}
