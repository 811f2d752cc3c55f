package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a category create: the new category's handle.
 */
public class K2ODKTaxCatNewOut extends RPCOut {
    public TaxCatHandle _handle;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	// A new handle is made for each reply, and readObject fills it in place.
	_handle = new TaxCatHandle();
	xis.readObject(_handle);
    }
}
