package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2ClusterFreeArg <br>
    <P>
    This class is the input argument for the K2ClusterFree RPC request.
    </P>
 */
public class K2ClusterFreeArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
{

    public String  _clusterHandle;

    public K2ClusterFreeArg()
    {
	
    }

    /**
     * Only the handle is sent; freeing needs nothing else.
     */
    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        xos.writeString(_clusterHandle);
    }

    public String getMethod ()
    {
        return "532";
    }

    public short getTicketSpec ()
    {
        // Zero means no ticket is attached to this request.
        return 0;
    }
}
