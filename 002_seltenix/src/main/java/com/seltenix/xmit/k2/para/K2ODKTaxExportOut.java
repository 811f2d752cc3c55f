package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a taxonomy export: the exported data, as a length and its bytes.
 */
public class K2ODKTaxExportOut extends RPCOut {
    public byte[] _data;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	// The whole export is held in memory as one array.
	_data = xis.readByteArray();
    }
}
