/*
 * Collects the collections a search should cover and hands out searchers configured for them. It
 * falls back to a K2ServerContext when no context is given.
 */
package com.seltenix.search.coll;

import com.seltenix.coll.VCollection;
import com.seltenix.context.Context;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.K2ServerContext;
import com.seltenix.search.SearchContext;
import com.seltenix.search.coll.impl.CollectionSearcherImpl;

import java.util.Vector;

public class CollectionSearchHome implements com.seltenix.search.SearchContext{

    private Context _ctx;
    private Vector _colls;

    public CollectionSearchHome(Context ctx) {
        if (ctx == null) _ctx = new K2ServerContext();
        else _ctx = ctx;
        _colls = new Vector();
    }

    public void addCollection(VCollection coll) {
        _colls.addElement(coll);
    }

    /**
     * Each call builds a new searcher. setCollections copies the list into that searcher's own
     * table, so collections added later do not reach earlier searchers.
     */
    public DocumentSearcher getDocumentSearcher() {
        CollectionSearcherImpl s = new CollectionSearcherImpl(_ctx);
        s.setCollections(_colls);
        return s;
    }
}
