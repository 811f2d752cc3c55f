package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a PI populate (69): documents indexed and skipped (unsigned ints), then the server's
 * messages as a string array.
 */
public class K2ODKPIPopulateOut extends RPCOut {
    public long _docsIndexed;
    public long _docsSkipped;
    public String[] _msgs;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	// The unsigned counts are kept in longs so values above Integer.MAX_VALUE, such as 3000000000,
	// stay positive.
	_docsIndexed = xis.readUInt();
	_docsSkipped = xis.readUInt();
	_msgs = xis.readStringArray();
    }
}
