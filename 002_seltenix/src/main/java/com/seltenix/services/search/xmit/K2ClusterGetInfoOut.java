package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;

/**
    <B>Xmit Class:</B> K2ClusterGetInfoOut <br>
    <p>
    K2ClusterGetInfoOut contains the output of a RPCInvoke() issued to get
    information pertaining to a clustering. The RPCInvoke() indicates whether
    the K2Cluster object was created or not.
    </p>
    <p>
    Note that it is possible for a K2Cluster object to  NOT be created as part
    of the RPCRequest. For example, the caller may just want to get high level
    information about a clustering. In this case the K2ClusterGetInfoOut object
    is created but the K2Cluster object is not.
    </p>
    <p>
    This RPCOut object is created by the RPCRequest of type: K2ClusterGetInfo.
    </p>
    <p>
    @see K2Cluster
    </p>
 */
public class K2ClusterGetInfoOut
    extends RPCOut
{
    public int        _count;     // number of clusters
    public int        _docs;      // no of documents clustered
    public int        _score;
    public K2Cluster  _clusters [];  // info on each cluster


    public K2ClusterGetInfoOut()
    {
    }

    /**
     * The cluster count arrives as a short, but the number of cluster objects that follow comes
     * from a separate int read after the score.
     */
    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        _count         = xis.readShort();
        _docs          = xis.readInt();
        _score         = xis.readInt();

        int index;
        // When size_limit is zero or negative the loop never runs and _clusters becomes an empty
        // array, not null.
        int size_limit = xis.readInt();
        ArrayList clusters = new ArrayList();
	for (index=0; index<size_limit; index++) {
            K2Cluster cluster = new K2Cluster();
            // Each cluster decodes itself through readObject, so this loop relies on the K2Cluster
            // wire layout.
            xis.readObject(cluster);
            clusters.add(cluster);
        }
        _clusters      = (K2Cluster[]) clusters.toArray(new K2Cluster[clusters.size()]);
    }
}
