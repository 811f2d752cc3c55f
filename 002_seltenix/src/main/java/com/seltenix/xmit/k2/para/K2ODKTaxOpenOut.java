/*
 * Reads the reply to a taxonomy open into a fresh TaxHandle, which decodes its own fields from the
 * stream.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a taxonomy open: the taxonomy's handle.
 */
public class K2ODKTaxOpenOut extends RPCOut {
    public TaxHandle _handle;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	_handle = new TaxHandle();
	xis.readObject(_handle);
    }
}
