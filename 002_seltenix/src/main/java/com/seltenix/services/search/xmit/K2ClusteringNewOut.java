package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2ClusteringNewOut
    <p>
    K2ClusteringNewOut contains the output of a RPCInvoke() which does clustering
    over a collection or some sub set of documents in a collection.
    The RPCInvoke() indicates whether the K2Cluster object was created or not.
    </p>
    <p>
    This RPCOut object is created by the RPCOut of type: K2ClusteringNew.
    </p>

    @see K2Cluster
 */
public class K2ClusteringNewOut
    extends RPCOut
{
    public String clusterHandle;

    public K2ClusteringNewOut()
    {
    }

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        // The returned handle is what later info and free requests take as their handle.
        clusterHandle = xis.readString();
    }


}
