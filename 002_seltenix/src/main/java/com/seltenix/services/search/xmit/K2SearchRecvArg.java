/*
 * Carries the paging request for search results under method "514": a start position, a page size
 * and a search handle, written in that order.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2SearchRecvArg extends com.seltenix.rpc.transport.k2.K2RPCArg {

    public long _docStart;
    public long _docPage;
    public String _searchHandle;

    public void sendViaXmit(XmitOutputStream xmitOutputStream)
        throws IOException, StreamException
    {
        // Both paging values go out through writeUInt.
        xmitOutputStream.writeUInt(_docStart);
        xmitOutputStream.writeUInt(_docPage);
        xmitOutputStream.writeString(_searchHandle);
    }

    public String getMethod()
    {
        return "514";
    }
    public short getTicketSpec()
    {
        return 0;
    }
}
