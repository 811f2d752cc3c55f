/*
 * Declares the remote operations of a recommendation service as a Java RMI interface, so every
 * method declares RemoteException alongside the service's own ServerException. Each call takes one
 * argument object from the xmit package and, except sendTransaction, returns the matching output
 * object. The New output carries a handle string, which the GetInfo and Free arguments each send
 * back.
 */
package com.seltenix.services.recommend;

import com.seltenix.services.recommend.xmit.K2REEntityLocateArg;
import com.seltenix.services.recommend.xmit.K2REEntityLocateOut;
import com.seltenix.services.recommend.xmit.K2RETransactionArg;
import com.seltenix.services.recommend.xmit.K2RecommendFreeArg;
import com.seltenix.services.recommend.xmit.K2RecommendFreeOut;
import com.seltenix.services.recommend.xmit.K2RecommendGetInfoArg;
import com.seltenix.services.recommend.xmit.K2RecommendGetInfoOut;
import com.seltenix.services.recommend.xmit.K2RecommendNewArg;
import com.seltenix.services.recommend.xmit.K2RecommendNewOut;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface REService extends Remote
{

/**
 * Compile-time constant fixed at true; as an interface field it is implicitly public, static and
 * final.
 */
public static final boolean utf8EncodingAlways = true;

K2RecommendNewOut recommendNew(K2RecommendNewArg arg)
    throws
	RemoteException,
	com.seltenix.xmit.ServerException;

K2RecommendGetInfoOut recommendGetInfo(K2RecommendGetInfoArg arg)
    throws
	RemoteException,
	com.seltenix.xmit.ServerException;

K2RecommendFreeOut recommendFree(K2RecommendFreeArg arg)
    throws
	RemoteException,
	com.seltenix.xmit.ServerException;

K2REEntityLocateOut getEntity(K2REEntityLocateArg arg)
    throws
	RemoteException,
	com.seltenix.xmit.ServerException;

void sendTransaction(K2RETransactionArg arg)
    throws
	RemoteException,
	com.seltenix.xmit.ServerException;

}
