/*
 * Represents one server-side search handle and reads documents, clusters and timing through it.
 * fetch sends a batch read for a window of hits with the stored field names, passage limits,
 * caller ticket and highlighting. It turns each returned field table into a DocumentImpl.
 * getClusterManager fetches the same window, starts clustering on the handle and ties the
 * resulting cluster handle to those documents. finalize frees the search handle.
 */
package com.seltenix.search.coll.impl;

import com.seltenix.context.Context;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.SearchException;
import com.seltenix.search.coll.ClusterManager;
import com.seltenix.search.coll.VCollResultSet;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.impl.AbstractResultSetImpl;
import com.seltenix.search.query.Query;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.search.K2SearchService;
import com.seltenix.services.search.xmit.K2ClusteringNewArg;
import com.seltenix.services.search.xmit.K2DocReadBatchArg;
import com.seltenix.services.search.xmit.K2FreeSearchHandleArg;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2FieldHighlightArg;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;

public class VSearchResultSetImpl extends AbstractResultSetImpl
        implements VCollResultSet , java.io.Serializable{

    private Context _ctx;
    private String[] _fieldNames;
    private long _sTime;
    /**
     * The passage limits stay zero until their setters are called and are sent with every fetch.
     */
    private int _pbsMaxPsgBytes;
    private int _pbsMaxPsgCount;

    public VSearchResultSetImpl(Context ctx, Query srcQuery,
    String aHandle, String[] fieldNames) {
        super(aHandle);
        _searchQuery = srcQuery;
        _ctx = ctx;
        _fieldNames = fieldNames;
    }

    public synchronized long getSearchTime() {
        return _sTime;
    }

    /**
     * Set by the searcher from the service's timing report right after the search.
     */
    synchronized void setSearchTime(long st) {
        _sTime = st;
    }


    public AbstractDocument[] fetch(long base, long range) throws java.rmi.RemoteException, SearchException {
        try {
            K2SearchService searchSvc;
            searchSvc = ServiceManager.getK2SearchService(_ctx);
            K2DocReadBatchArg info = new K2DocReadBatchArg();
            info._searchHandle = getSearchHandle();
            info._searchBase = base;
            info._searchRange = range;
            info._fieldNames = _fieldNames;

            info._pbsMaxPsgCount = _pbsMaxPsgCount;
            info._pbsMaxPsgBytes = _pbsMaxPsgBytes;

            // A ticket is attached only for a remote context; for other contexts the field is left
            // unset.
            if (_ctx instanceof com.seltenix.rpc.RemoteContext)
                info._ticket =
                        ((RemoteContext) _ctx).getTicket();
            info._hl = new K2FieldHighlightArg(_fieldHighlighters);
            // Highlighting uses the highlight query when one is set and otherwise the original
            // search query.
            info._hl.query = (getHighlightQuery() == null) ? _searchQuery : getHighlightQuery();

            // Each table holds one returned document, and the loop below looks values up in it by
            // the requested field names.
            Hashtable docs[] = searchSvc.docReadBatch(info).getDocHash();
            AbstractDocument[] abdocs = null;
            if (docs != null) {
                int len = docs.length;
                abdocs = new AbstractDocument[len];
                for (int i = 0; i < len; i++) {
                    DocumentImpl d = new DocumentImpl();
                    Hashtable ht = docs[i];
                    // Only requested names are copied. addField drops missing values and
                    // lower-cases names, so "VDK_IS_PARENT" is stored as "vdk_is_parent".
                    for (int j = 0; j < _fieldNames.length; j++) {
                        d.addField(_fieldNames[j],
                                (String) ht.get(_fieldNames[j]));
                    }
                    abdocs[i] = d;
                }
            } else abdocs = new AbstractDocument[0];
            setNumFetched((abdocs == null) ? 0 : abdocs.length);
            return abdocs;
        } catch (ServerException e) {
            throw new SearchException(e.getMessage());
        }
    }

    /**
     * Frees the handle through the service when the object is collected. Any exception is printed
     * and swallowed, so collection continues.
     */
    protected void finalize() {
        try {
            String aHandle = getSearchHandle();
            if (aHandle != null) {
                K2SearchService searchSvc;
                searchSvc = ServiceManager.getK2SearchService(_ctx);
                K2FreeSearchHandleArg info = new K2FreeSearchHandleArg();
                info._handle = aHandle;
                searchSvc.freeSearchHandle(info);
                _searchHandle = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClusterManager getClusterManager(long docStart, long docPage,
                                            int effort, int style,
                                            int maxClusters,
                                            boolean origOrder) throws RemoteException, SearchException {
        try {
            // Documents are read first for the same window passed to clustering; offsets in each
            // resulting Cluster index into this array.
            AbstractDocument[] docs = fetch(docStart, docPage);
            K2SearchService searchSvc;
            searchSvc = ServiceManager.getK2SearchService(_ctx);
            K2ClusteringNewArg info = new K2ClusteringNewArg();
            info._docStart = docStart;
            info._docPage = docPage;
            info._origOrder = origOrder;
            info._effort = effort;
            info._style = style;
            info._maxClusters = maxClusters;
            info._searchHandle = _searchHandle;
            // The returned cluster handle passes to the new manager, which frees it on cleanup or
            // finalization.
            String clusterHandle = searchSvc.doClustering(info).clusterHandle;
            return new InternalClusterManager(_ctx, clusterHandle, docs);
        } catch (ServerException e) {
            throw new SearchException(e.getMessage());
        }
    }

    public void setSummaryMaxPassageBytes(int maxBytes) {
        _pbsMaxPsgBytes = maxBytes;
    }

    public void setSummaryMaxPassageCount(int maxPassages) {
        _pbsMaxPsgCount = maxPassages;
    }

}
