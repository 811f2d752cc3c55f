package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a bucket set open: the set's handle.
 */
public class K2ODKBucketSetOpenOut extends RPCOut {
    public BSHandle _handle;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	// A new handle is made for each reply, and readObject fills its two strings in place.
	_handle = new BSHandle();
	xis.readObject(_handle);
    }
}
