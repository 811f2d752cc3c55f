package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a parametric search (1000): the search handle with hit and processed counts.
 */
public class K2PISearchNewOut extends RPCOut {
    public PISearchHandle _handle;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	// A new handle is made for each reply. The hit and processed counts travel inside it.
	_handle = new PISearchHandle();
	xis.readObject(_handle);
    }
}
