package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2ClusterGetInfoArg
    <p>
    Container for passed in information to the K2ClusterGetInfo RPC request.
    </p>

    @see K2ClusterGetInfoOut
    @see K2Cluster
 */
public class K2ClusterGetInfoArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
{
    public  String  _clusteringHandle;    // cluster handle
    public  int     _clusterID;           // ID of required cluster.
    public  int     _maxKeywords;         // maximum no of keywords requested.
    public  long    _maxDocs;            // maximum no of docs requested.
    public  boolean _getClusters;         // toggles whether these cluster info should be retrieved.

    public K2ClusterGetInfoArg()
    {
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
        return "533";
    }

    /**
       Send data over xmit stream.
     */
    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        xos.writeString(_clusteringHandle);
        xos.writeShort(_getClusters ? K2ClusteringNewArg.On : K2ClusteringNewArg.Off);
        xos.writeInt(_clusterID);
        xos.writeInt(_maxKeywords);
        // The doc limit is held in a long so that the full unsigned 32-bit range can be written.
        xos.writeUInt(_maxDocs);
    }


}
