package com.seltenix.services.push.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to K2IdxCollOpenArg: the collection handle the later push calls take.
 */
public class K2IdxCollOpenOut extends RPCOut
{
    /**
     * Close, operate and submit requests take this value unchanged as their _collHandle.
     */
    public String _collHandle;

    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException {
        // Handles travel as UTF, as the requests write them.
        _collHandle = in.readUTFString();
    }
}
