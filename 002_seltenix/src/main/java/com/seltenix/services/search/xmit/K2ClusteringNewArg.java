package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2ClusteringNewArg
    <p>
    Container for passed in information to the K2ClusteringNew RPC request.
    </p>
 */
public class K2ClusteringNewArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
{
    public int    _maxClusters;
    public long   _docStart;
    public long   _docPage;
    public String _searchHandle;
    public int    _style;
    public int    _effort;
    public boolean _origOrder;  // sent as On when set, Off otherwise

    static final short Off = 10;

    static final short On = 11;


    public K2ClusteringNewArg()
    {
    }

    /**
     * The write order must match what the server expects: handle, start, page, cluster limit,
     * style, effort, then the order flag.
     */
    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
	           StreamException
    {
        xos.writeString(_searchHandle);
        // The start and page values are longs so that unsigned 32-bit values fit.
        xos.writeUInt(_docStart);
        xos.writeUInt(_docPage);
        xos.writeInt(_maxClusters);
        xos.writeInt(_style);
        xos.writeInt(_effort);
        // The order flag is widened from the short On/Off codes (11/10) and sent as an int.
        int i = (_origOrder ? K2ClusteringNewArg.On : K2ClusteringNewArg.Off);
        xos.writeInt(i);
    }

    /**
        This service does not use tickets.
     */
    public short getTicketSpec ()
    {
        return 0;
    }

    public String getMethod ()
    {
        return "531";
    }

}
