package com.seltenix.services.search;

import com.seltenix.services.search.xmit.K2AuthRepositoryArg;
import com.seltenix.services.search.xmit.K2AuthRepositoryOut;
import com.seltenix.services.search.xmit.K2ClusterFreeArg;
import com.seltenix.services.search.xmit.K2ClusterGetInfoArg;
import com.seltenix.services.search.xmit.K2ClusterGetInfoOut;
import com.seltenix.services.search.xmit.K2ClusteringNewArg;
import com.seltenix.services.search.xmit.K2ClusteringNewOut;
import com.seltenix.services.search.xmit.K2CollectionGetInfoArg;
import com.seltenix.services.search.xmit.K2CollectionGetInfoOut;
import com.seltenix.services.search.xmit.K2DocReadBatchArg;
import com.seltenix.services.search.xmit.K2DocReadBatchOut;
import com.seltenix.services.search.xmit.K2FreeSearchHandleArg;
import com.seltenix.services.search.xmit.K2SearchGetInfoArg;
import com.seltenix.services.search.xmit.K2SearchGetInfoOut;
import com.seltenix.services.search.xmit.K2SearchNewArg;
import com.seltenix.services.search.xmit.K2SearchNewOut;
import com.seltenix.services.search.xmit.K2SearchRecvArg;
import com.seltenix.services.search.xmit.K2SearchRecvOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Interface for the Search Service. Helps identify implementing classes.
 */
public interface K2SearchService {
    /**
     * Retrieve documents from a repository.
     * 
     * @param args Argument holder.
     * @return Results holder
     */
    K2DocReadBatchOut docReadBatch(K2DocReadBatchArg args) throws RemoteException, ServerException;
    /**
     * Return the number of results or credits of a processed search.
     * 
     * @param args Argument holder.
     * @return Results holder.
     */
    K2SearchGetInfoOut searchGetInfo(K2SearchGetInfoArg args) throws RemoteException, ServerException;
    /**
     * Execute a search on a collection
     * 
     * @param args Argument holder.
     * @return Results holder.
     */
    K2SearchNewOut search(K2SearchNewArg args) throws RemoteException, ServerException;
    /**
     * Retrieve results from a processed search
     * 
     * @param args Argument holder.
     * @return Results holder.
     */
    K2SearchRecvOut receiveResults(K2SearchRecvArg args) throws RemoteException, ServerException;
    /**
     * Free a search handle
     * 
     * @param args Argument holder.
     */
    void freeSearchHandle(K2FreeSearchHandleArg args) throws RemoteException, ServerException;
    /**
     * Retrieve information about a collection
     * 
     * @param args Argument holder.
     * @return Results holder.
     */
    K2CollectionGetInfoOut collectionGetInfo(K2CollectionGetInfoArg args) throws RemoteException, ServerException;
    /**
     * Perform clustering on a collection
     * 
     * @param args Argument holder.
     * @return Results holder.
     */
    K2ClusteringNewOut doClustering(K2ClusteringNewArg args) throws RemoteException, ServerException;
    /**
     * Get information about a clustering
     * 
     * @param args Argument holder.
     * @return Results holder.
     */
    K2ClusterGetInfoOut clusterGetInfo(K2ClusterGetInfoArg args) throws RemoteException, ServerException;
    /**
     * Free a cluster handle
     * 
     * @param args Argument holder.
     */
    void freeClusteringHandle(K2ClusterFreeArg args) throws RemoteException, ServerException;
    /***
     * Authenticate user id and password against certain repository.
     * 
     * @param arg
     * 
     * @return Results
     * 
     */
    K2AuthRepositoryOut authenticateRepository(K2AuthRepositoryArg arg) throws RemoteException, ServerException;
}
