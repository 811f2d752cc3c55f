/*
 * Result set from a collection search that also reports its search time and can start clustering
 * over a window of its hits, returning a manager for the clusters.
 */
package com.seltenix.search.coll;

import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;

import java.rmi.RemoteException;

public interface VCollResultSet extends com.seltenix.search.VResultSet {

    ClusterManager getClusterManager(long docStart, long docPage,
                                     int effort, int style,
                                     int maxClusters, boolean origOrder)
                                     throws java.rmi.RemoteException,
                                     com.seltenix.search.SearchException;
    public long getSearchTime();
}
