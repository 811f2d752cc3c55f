package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
  <B>Xmit Class:</B> K2Cluster <br>
  <P>
  Container for information about a single cluster.
  </P>
  <P>
  This class is created by the K2Cluster variant of the RPC object:
  K2ClusterGetInfoOut. </P>

  @see K2ClusterGetInfoOut
 */
public class K2Cluster
    extends RPCOut
{
    public K2Cluster ()
    {
    }


    public short    _id;
    public short    _flags;
    public short    _count;     // no of docs in the cluster
    public int      _score;     // sum of the scores of docs in the cluster.
    public String   _keywords[] ;  // representative keywords.
    public int      _docs[] ;  // contains _count entries.
    public int      _scores[] ;  // one score per entry of _docs.

    /**
     * Fields are read in the exact order the server writes them; the per-document scores follow
     * the doc array with no count of their own.
     */
    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        _id           = xis.readShort();
        _flags        = xis.readShort();
        // _count is read from the stream and is not checked against _docs.length.
        _count        = xis.readShort();
        _score        = xis.readInt();
        _keywords     = xis.readStringArray();
        _docs         = xis.readIntArray();
        // One score is read for each doc id, so a 4-element _docs array consumes 4 more ints from
        // the stream.
        _scores       = new int[_docs.length];
	for(int d=0; d<_docs.length; d++){
	    _scores[d]    = xis.readInt();
	}
    }
}
