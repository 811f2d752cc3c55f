package com.seltenix.view.request450;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Version 4.5 response of K2ViewGetVServer: the view server's host and port.
 */
public class GetViewServerResponse45 extends com.seltenix.rpc.transport.RPCOut {

	public String viewServer;
	public int port;

	/**
	 * Host then port, in wire order; GetViewServerResponse reads its own fields after these.
	 */
	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		viewServer = buf.readString();
		port = buf.readInt();
	}
}
