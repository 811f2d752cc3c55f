package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * One document id with the indexes of its collection and tree in the names of K2DocIdDetails; the
 * same layout as the mapping read by K2RecommendGetInfoOut.
 */
public class K2DocIdMapping
    implements
        Xmitable
{
    public int   _docId;
    public short _collIndex;
    public short _treeIndex;

    /**
     * A public no-arg constructor, so a reader can create an empty instance and then fill it.
     */
    public K2DocIdMapping()
    {}

    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        // Int id, then short collection index, then short tree index. Receive must read them in
        // this same order.
        xos.writeInt (_docId);
        xos.writeShort (_collIndex);
        xos.writeShort (_treeIndex);
    }

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        _docId = xis.readInt ();
        _collIndex = xis.readShort ();
        _treeIndex = xis.readShort ();
    }
}
