package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2SearchNewOut
    <p>
    The handle of a search started by K2SearchNewArg ("513"); the get-info, doc-read-batch and
    free requests take it.
    </p>
    @see K2SearchNewArg
 */
public class K2SearchNewOut
    extends RPCOut
{
    public String _handle;

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        // A plain string, not UTF like the push handles. Requests that take it must write it the
        // same way.
        _handle = xis.readString();
    }
}
