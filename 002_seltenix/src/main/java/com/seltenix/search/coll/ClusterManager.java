/*
 * Holds a server-side clustering handle together with the documents it was computed over, and
 * fetches cluster records for it on demand. fetchClusters sends the handle with the current maxDoc
 * and maxKeyWords limits. It stores the returned overall score for getScore and wraps each
 * returned K2Cluster around the shared document array. The handle is released through cleanup,
 * which finalize also calls.
 */
package com.seltenix.search.coll;

import com.seltenix.context.Context;
import com.seltenix.search.SearchException;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.search.K2SearchService;
import com.seltenix.services.search.xmit.K2Cluster;
import com.seltenix.services.search.xmit.K2ClusterFreeArg;
import com.seltenix.services.search.xmit.K2ClusterGetInfoArg;
import com.seltenix.services.search.xmit.K2ClusterGetInfoOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

public class ClusterManager {
    protected String _handle;
    private com.seltenix.context.Context _ctx;
    /**
     * Both limits start at zero and are sent unchanged with each fetchClusters request, so set
     * them before fetching.
     */
    private long maxDoc;
    private int maxKeyWords;
    /**
     * Overall score from the most recent fetchClusters response; zero before the first call.
     */
    private int score;
    private AbstractDocument[] _docs;

    // clustering effort constants
    public static final short EFFORT_Default = 0;
    public static final short EFFORT_High = 1;
    public static final short EFFORT_Medium = 2;
    public static final short EFFORT_Low = 3;

    // clustering style constants
    public static final short STYLE_Fixed = 0;
    public static final short STYLE_AutoCoarse = 1;
    public static final short STYLE_AutoMedium = 2;
    public static final short STYLE_AutoFine = 3;
    public static final short STYLE_Hierarchical = 4;

    protected ClusterManager(com.seltenix.context.Context ctx,
    String handle, AbstractDocument[] docs) {
        _ctx = ctx;
        _handle = handle;
        _docs = docs;
    }

    /**
     * clusterID selects which cluster the server reports on. A ServerException becomes a
     * SearchException carrying only its message, while a RemoteException propagates unchanged.
     */
    public synchronized Cluster[] fetchClusters(int clusterID)
    throws java.rmi.RemoteException, SearchException {
        try {
            K2SearchService svc;
            svc = ServiceManager.getK2SearchService(_ctx);
            K2ClusterGetInfoArg info = new K2ClusterGetInfoArg();
            info._clusteringHandle = _handle;
            info._clusterID = clusterID;
            info._getClusters = true;
            info._maxDocs = maxDoc;
            info._maxKeywords = maxKeyWords;

            K2ClusterGetInfoOut out = svc.clusterGetInfo(info);

            score = out._score;
            K2Cluster[] xmitClusters = out._clusters;

            // Every returned Cluster receives the same _docs array, so their offsets all index one
            // set of documents.
            Cluster[] clusters = new Cluster[xmitClusters.length];
            for (int i = 0; i < clusters.length; i++) {
                clusters[i] = new Cluster(xmitClusters[i], _docs);
            }
            return clusters;
        } catch (ServerException ex) {
            throw new SearchException(ex.getMessage());
        }
    }

    /**
     * A null handle is ignored. Service and remote errors are printed rather than thrown, so a
     * failed release does not reach the caller.
     */
    private void freeClusterHandle(String handle) {
        try {
            if (handle != null) {
                K2SearchService svc;
                svc = ServiceManager.getK2SearchService(_ctx);
                K2ClusterFreeArg free = new K2ClusterFreeArg();
                free._clusterHandle = handle;
                try {
                    svc.freeClusteringHandle(free);
                } catch (ServerException ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (RemoteException ex1) {
            ex1.printStackTrace();
        }
    }

    protected void cleanup() {
        freeClusterHandle(_handle);
    }

    protected void finalize() {
        cleanup();
    }

    /**
     * Only the maxDoc accessors share the instance lock with fetchClusters; maxKeyWords and score
     * are read and written without it.
     */
    public synchronized long getMaxDoc() {
        return maxDoc;
    }

    public int getMaxKeyWords() {
        return maxKeyWords;
    }

    public synchronized void setMaxDoc(long maxDoc) {
        this.maxDoc = maxDoc;
    }

    public void setMaxKeyWords(int maxKeyWords) {
        this.maxKeyWords = maxKeyWords;
    }

    public int getScore() {
        return score;
    }
}
