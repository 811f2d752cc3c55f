package com.seltenix.services;

import com.seltenix.organize.xmit.pi.K2ODKPICloseArg;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenArg;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenOut;
import com.seltenix.organize.xmit.pi.K2ODKPISearchDisableArg;
import com.seltenix.organize.xmit.pi.K2ODKPISearchEnableArg;
import com.seltenix.organize.xmit.workspace.K2ODKServerGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKServerGetInfoOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSChangeOwnerArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSCloseArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSDeleteArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSGetInfoOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSSetInfoArg;
import com.seltenix.organize.xmit.workspace.K2OdkCancelCallArg;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateArg;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateOut;

import java.rmi.RemoteException;

/**
 * Remote interface for workspace lifecycle, server info and personal index administration.
 * Workspace calls cover open, close, delete, owner change, get and set info, and cancel. Personal
 * index calls cover open, close, populate and enabling or disabling search. Every method can throw
 * RemoteException for transport problems or ServerException for errors reported by the server. The
 * populate argument and output types come from a different package than the other personal index
 * types. Its service_name is distinct from the other services and is the key used with
 * ServiceRegistry.lookup to obtain an implementation.
 */
public interface ODKAdminService {

	/**
	 * Opens the workspace.
	 * 
	 * @param arg
	 * @return K2ODKWSOpenOut
	 */
	public K2ODKWSOpenOut openWorkspace(K2ODKWSOpenArg arg)
			throws RemoteException, ServerException;

	/**
	 * Closes the workspace.
	 * 
	 * @param arg
	 */
	public void closeWorkspace(K2ODKWSCloseArg arg) throws RemoteException,
			ServerException;

	/**
	 * Deletes a workspace.
	 * 
	 * @param arg
	 */
	public void deleteWorkspace(K2ODKWSDeleteArg arg) throws RemoteException,
			ServerException;

	/**
	 * Reassigns ownership to another user.
	 * 
	 * @param arg
	 */
	public void assignWorkspace(K2ODKWSChangeOwnerArg arg)
			throws RemoteException, ServerException;

	/**
	 * Return a workspace info tree.
	 * 
	 * @param arg
	 * @return K2ODKWSGetInfoOut
	 */
	public K2ODKWSGetInfoOut workspaceGetInfo(K2ODKWSGetInfoArg arg)
			throws RemoteException, ServerException;

	/**
	 * Sets workspace info.
	 * 
	 * @param arg
	 */
	public void workspaceSetInfo(K2ODKWSSetInfoArg arg)
			throws RemoteException, ServerException;

	/**
	 * Cancels a previous operation.
	 * 
	 * @param arg
	 */
	void cancelWorkSpace(K2OdkCancelCallArg arg) throws RemoteException,
			ServerException;

	/**
	 * Returns information about the K2 server.
	 * 
	 * @param arg
	 */
	public K2ODKServerGetInfoOut getODKServerInfo(K2ODKServerGetInfoArg arg)
			throws RemoteException, ServerException;

	/**
	 * Opens a personal index.
	 * 
	 * @param piOpenArg
	 * @return K2ODKPIOpenOut
	 */
	public K2ODKPIOpenOut openPI(K2ODKPIOpenArg piOpenArg)
			throws RemoteException, ServerException;

	/**
	 * Closes a Personal index
	 * 
	 * @param piCloseArg
	 */
	public void closePI(K2ODKPICloseArg piCloseArg) throws RemoteException,
			ServerException;

	/**
	 * Populates a personal index.
	 * 
	 * @param piPopulateArg
	 * @return K2ODKPIPopulateOut
	 */
	public K2ODKPIPopulateOut populate(K2ODKPIPopulateArg piPopulateArg)
			throws RemoteException, ServerException;	

	/**
	 * Disables a personal index's support for searches.
	 * 
	 * @param piSearchDisableArg
	 */
	void disablePISearchTpset(K2ODKPISearchDisableArg piSearchDisableArg)
			throws RemoteException, ServerException;

	/**
	 * Enables a personal index for search support.
	 * 
	 * @param piSearchEnableArg
	 */
	void enablePISearchTpset(K2ODKPISearchEnableArg piSearchEnableArg)
			throws RemoteException, ServerException;

	/**
	 * The service name this interface is registered under.
	 */
	public static final String service_name = "K2OdkAdminService";	
	/**
	 * A compile-time constant that is inlined into readers, so changing it means recompiling every
	 * caller. It holds the same value as in the other service interfaces and is paired with
	 * service_name as a per-service setting.
	 */
	public static final boolean utf8EncodingAlways = true;

}
