package com.seltenix.services.push.xmit;

import com.seltenix.coll.VInvalidDocumentKeyException;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a document or BIF submission: the keys inserted, updated and deleted, diagnostic
 * messages and the keys refused. Order on the wire (not given by the code; the order of
 * VCollectionIndexingStatus.setStatusData): diagnostics, refused keys (count, then key, code and
 * message each), inserted, updated, deleted.
 */
public class K2IdxCollSubmitDocOut extends RPCOut
{
    public String[] _insertedDocs;
    public String[] _updatedDocs;
    public String[] _deletedDocs;
    public String[] _diagMsgs;
    public VInvalidDocumentKeyException[] _exceptions;

    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException {
        _diagMsgs = in.readStringArray();
        // A count followed by that many key/code/message triples. A negative count makes the
        // allocation throw NegativeArraySizeException.
        int n = in.readInt();
        _exceptions = new VInvalidDocumentKeyException[n];
        for (int i = 0; i < n; i++) {
            String key = in.readString();
            // The per-key code is read only to move past it. Only the key and message are kept, as
            // "key: message".
            in.readInt();
            _exceptions[i] = new VInvalidDocumentKeyException(key + ": " + in.readString());
        }
        _insertedDocs = in.readStringArray();
        _updatedDocs = in.readStringArray();
        _deletedDocs = in.readStringArray();
    }
}
