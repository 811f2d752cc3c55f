package com.seltenix.services.push;

import com.seltenix.services.push.xmit.K2IdxCollCloseArg;
import com.seltenix.services.push.xmit.K2IdxCollOpenArg;
import com.seltenix.services.push.xmit.K2IdxCollOpenOut;
import com.seltenix.services.push.xmit.K2IdxCollOperateArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitBifArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Push (indexing) service: opens a collection inside a workspace and submits documents and bulk
 * files to it.
 */
public interface PushService
{
	/**
	 * The service name this interface is registered under. The code gives none; it follows the
	 * pattern of the two ODK services, whose method numbers (46-71) sit just below these (73-79).
	 */
	public static final String service_name = "K2OdkPushService";

	/**
	 * K2.IdxColl.Open (73).
	 */
	public K2IdxCollOpenOut openCollection(K2IdxCollOpenArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IdxColl.Close (74).
	 */
	public void closeCollection(K2IdxCollCloseArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IdxColl.Operate (77): optimize or purge.
	 */
	public void operate(K2IdxCollOperateArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IdxColl.SubmitDoc (78).
	 */
	public K2IdxCollSubmitDocOut submitDocuments(K2IdxCollSubmitDocArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IdxColl.SubmitBIF (79).
	 */
	public K2IdxCollSubmitDocOut submitBIF(K2IdxCollSubmitBifArg args)
		throws RemoteException, ServerException;
}
