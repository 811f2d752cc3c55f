/*
 * Wraps one cluster record returned by the search service and resolves its document offsets into
 * document objects. The accessors read the wrapped K2Cluster directly. getDocuments maps each
 * offset into the document array handed over by the manager that built it.
 */
package com.seltenix.search.coll;

import com.seltenix.search.document.AbstractDocument;
import com.seltenix.services.search.xmit.K2Cluster;

import java.io.Serializable;
import java.util.Vector;

public class Cluster implements Serializable {

    // reference to data container
    private K2Cluster _data;
    /**
     * Shared with every Cluster built from the same fetch; getDocuments indexes it by offset.
     */
    private AbstractDocument[] _allDocs;

    Cluster(K2Cluster cluster, AbstractDocument[] allDocs) {
        this._allDocs = allDocs;
        // A null cluster is replaced by a fresh K2Cluster, so the accessors always have an object
        // to read.
        if (cluster != null) _data = cluster;
        else _data = new K2Cluster();
    }

    public String[] getKeyWords() {
        return _data._keywords;
    }

    public short getFlags() {
        return _data._flags;
    }

    public int getScore() {
        return _data._score;
    }

    public int getID() {
        return _data._id;
    }

    public AbstractDocument[] getDocuments() {
        int[] offset = _data._docs;
        Vector v = new Vector();
        for (int i = 0; i < offset.length; i++) {
            try { // just ignore any invalid offsets
                // An offset outside allDocs, or one with no matching entry in _scores, throws here
                // and is skipped. setScore changes the shared document, so the latest getDocuments
                // call decides its score.
                AbstractDocument doc = _allDocs[offset[i]];
                doc.setScore(_data._scores[i]);
                v.addElement(doc);
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
        AbstractDocument[] docs = new AbstractDocument[v.size()];
        v.copyInto(docs);
        return docs;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ID: " + getID() + "\n");
        sb.append("keyWords: [");
        String[] kws = getKeyWords();
        if ((kws != null) && (kws.length > 0)) {
            sb.append(kws[0]);
            for (int i = 1; i < kws.length; i++) {
                sb.append("," + kws[i]);
            }
        }
        sb.append("]\n");
        sb.append("flags: " + getFlags() + "\n");
        sb.append("score: " + getScore());
        return sb.toString();
    }
}
