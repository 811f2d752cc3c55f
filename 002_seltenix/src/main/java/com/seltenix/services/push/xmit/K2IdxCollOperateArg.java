package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * K2IdxCollOperateArg class: optimize or purge a collection, chosen by the flags.
 */
public class K2IdxCollOperateArg extends K2PushSvcArg
{
    public String _collHandle;
    public long _flags;

    //--- RPCArg interface ---
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        // Same order as close: handle, then charset, then the flags. The server reads them by
        // position.
        out.writeUTFString(_collHandle);
        out.writeString(getCharSet());
        out.writeUInt(_flags);
    }

    public String getMethod() {
        // Not given by the code: the free number just below submit doc (78).
        return "77";
    }
}
