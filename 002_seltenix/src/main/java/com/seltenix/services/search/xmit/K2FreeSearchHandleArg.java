package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
    This class is the input argument for freeing a search handle, the K2 search "end" request.
 */
public class K2FreeSearchHandleArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
{
    public String _handle;

    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        // The handle comes from K2SearchNewOut and is written as a plain string, the same way it
        // was read.
        xos.writeString (_handle);
    }

    public String getMethod ()
    {
        // Not given by this class's callers: the search end of k2/K2Search (K2Invoker.K2SearchFree_Id).
        return "516";
    }

    public short getTicketSpec ()
    {
        // Ticket spec 0, unlike the push and report requests, which send 1.
        return 0;
    }
}
