package com.seltenix.organize;

import com.seltenix.organize.xmit.workspace.K2ODKServerGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSChangeOwnerArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSDeleteArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenOut;
import com.seltenix.organize.xmit.workspace.K2OdkCancelCallArg;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;

public class K2IndexerContext
    extends RemoteContext
    implements Serializable 
{
   
    /**
     * Creates a new workspace.
     * @param wsName - workspace name
     * @return WorkSpace workspace object.
     * @exception IOException
     * @exception WorkSpaceExistsException - if workspace already exists
     * @exception WorkSpaceCreationException - if workspace creation fails
     */
    public WorkSpace createWorkSpace(String wsName) 
	throws IOException,
	WorkSpaceExistsException,
	WorkSpaceCreationException
    {
	return createWorkSpace(wsName,null,false);
    }

    /**
     * Creates a new workspace.
     * @param wsName - workspace name
     * @param locale - workspace locale info
     * @param shared - true if workspace is shared, else false.
     * @return WorkSpace workspace object.
     * @exception IOException
     * @exception WorkSpaceExistsException - if workspace already exists
     * @exception WorkSpaceCreationException - if workspace creation fails
     */
    public WorkSpace createWorkSpace(String wsName, String locale, boolean shared) 
	throws IOException,WorkSpaceExistsException,WorkSpaceCreationException
    {
	// _createOK true lets the server create the workspace; the open variant sends false.
	K2ODKWSOpenArg arg = new K2ODKWSOpenArg();
	arg._wsName = wsName;
	arg._createOK = true;
	arg._shared = shared;
	arg._locale = locale;
	K2ODKWSOpenOut out = null;
	try
	{
	    // Any ServerException is translated below by its code; other exceptions propagate
	    // unchanged.
	    out = ServiceManager.getODKAdminService(this).
		openWorkspace(arg);
	}
	catch(ServerException ex)
	{
	    int code = ex.getCode();
	    switch(code)
	    {
	    // -5146 is the only code reported as already existing; every other code becomes a creation
	    // failure.
	    case -5146: // workspace already exists
		throw new WorkSpaceExistsException(code,ex.getMessage());
	    default:
		throw new WorkSpaceCreationException(code,ex.getMessage());
	    }
	}
	// out is non-null here because a failed call always throws above.
	return new WorkSpace(this,wsName,out._wsHandle,out._locale);
    }

    /**
     * Opens an existing workspace
     *
     * @param  wsName  workspace name
     *
     * @return  workspace object
     *
     * @exception  IOException
     * @exception  WorkSpaceBusyException
     * @exception  WorkSpaceOpenException
     * @exception  WorkSpaceNotFoundException
     */
    public WorkSpace openWorkSpace(String wsName)
	throws IOException,
	WorkSpaceBusyException,
	WorkSpaceOpenException,
	WorkSpaceNotFoundException
    {
	// Defaults: no locale, not shared, no takeover.
	return openWorkSpace(wsName,null,false,false);
    }


    /**
     * Opens an existing workspace
     * @param wsName workspace name
     * @param locale workspace locale info
     * @param shared - true if workspace is shared, else false.
     * @param takeOver - true if last session should be taken over
     * @return  workspace object
     * @exception  IOException
     * @exception  WorkSpaceBusyException
     * @exception  WorkSpaceOpenException
     * @exception  WorkSpaceNotFoundException
     */
    public WorkSpace openWorkSpace(String wsName, String locale, 
				   boolean shared, boolean takeOver)
	throws IOException,
	WorkSpaceBusyException,
	WorkSpaceOpenException,
	WorkSpaceNotFoundException
    {	
	K2ODKWSOpenArg arg = new K2ODKWSOpenArg();
	arg._wsName = wsName;
	arg._createOK = false;
	arg._shared = shared;
	arg._takeOver = takeOver;
	arg._locale = locale;
	K2ODKWSOpenOut out = null;
	try
	{
	    out = ServiceManager.
		getODKAdminService(this).openWorkspace(arg);
	}
	catch(ServerException ex)
	{
	    int code = ex.getCode();
	    switch(code)
	    {
	    // -5128 means in use and -5121 means not found, the same codes that deleteWorkSpace
	    // checks.
	    case -5128: // workspace in use
		throw new WorkSpaceBusyException(code,ex.getMessage());
	    case -5121: // workspace not found
		throw new WorkSpaceNotFoundException(code,ex.getMessage());
	    default:
		throw new WorkSpaceOpenException(code,ex.getMessage());
	    }

	}
	return new WorkSpace(this,wsName,out._wsHandle,out._locale);
    }


    /**
     * Deletes a workspace
     *
     * @param  wsName  workspace name
     *
     * @exception  IOException
     * @exception  WorkSpaceBusyException
     * @exception  WorkSpaceNotFoundException
     * @exception  WorkSpaceDeleteException
     */
    public void deleteWorkSpace

	(String wsName)

	throws IOException,
	WorkSpaceBusyException,
	WorkSpaceNotFoundException,
	WorkSpaceDeleteException
    {
	K2ODKWSDeleteArg arg = new K2ODKWSDeleteArg();
	arg._wsName = wsName;
	try
	{
	    ServiceManager.getODKAdminService(this).deleteWorkspace(arg);
	}
	catch(ServerException ex)
	{
	    int code = ex.getCode();
	    switch(code)
	    {
	    // Same code mapping as openWorkSpace, but with a delete-specific fallback.
	    case -5128: // workspace in use
		throw new WorkSpaceBusyException(code,ex.getMessage());
	    case -5121: // workspace not found
		throw new WorkSpaceNotFoundException(code,ex.getMessage());
	    default:
		throw new WorkSpaceDeleteException(code,ex.getMessage());
	    }

	}
    }



    /**
     * Changes workspace owner info
     *
     * @param  wsName     workspace name
     * @param  newOwner
     * @param  takeOver
     *
     * @exception  IOException
     * @exception  WorkSpaceNotFoundException
     * @exception  WorkSpaceAuthenticationException
     * @exception  WorkSpaceException
     */
    public void assignWorkspace

	(String wsName, String newOwner, boolean takeOver)

	throws IOException,
	WorkSpaceNotFoundException,
	WorkSpaceAuthenticationException,
	WorkSpaceException
    {
	K2ODKWSChangeOwnerArg arg = new K2ODKWSChangeOwnerArg();
	arg._wsName = wsName;
	arg._takeOver = takeOver;
	arg._newOwner = newOwner;
	try
	{
	    ServiceManager.getODKAdminService(this).assignWorkspace(arg);
	}
	catch(ServerException ex)
	{
	    int code = ex.getCode();
	    switch(code)
	    {
	    // Only not-found has its own type; authentication failures arrive as the plain
	    // WorkSpaceException.
	    case -5121: // workspace not found
		throw new WorkSpaceNotFoundException(code,ex.getMessage());
	    default:
		throw new WorkSpaceException(code,ex.getMessage());
	    }

	}
    }


    /**
     * Cancels a lengthy workspace process
     *
     * @param  wsName  workspace name
     *
     * @exception  RemoteException
     * @exception  WorkSpaceException
     */
    public void cancelWorkspaceTask

	(String wsName)

	throws RemoteException,
	WorkSpaceException
    {
	K2OdkCancelCallArg arg = new K2OdkCancelCallArg();
	arg._wsName = wsName;
	try
	{
	    ServiceManager.getODKAdminService(this).cancelWorkSpace(arg);
	}
	catch(ServerException ex)
	{
	    // Every server error is mapped to a WorkSpaceException, keeping its code and message.
	    throw new WorkSpaceException(ex.getCode(), ex.getMessage() );
	}
    }



    /**
     * Returns the index server information
     *
     * @param  showAll
     *
     * @return   IndexServerInfo  server information object
     *
     * @exception  IOException
     * @exception  OrganizeException
     */
    public IndexServerInfo getServerInfo(boolean showAll)

	throws IOException,
	OrganizeException
    {
	K2ODKServerGetInfoArg arg = new K2ODKServerGetInfoArg();
	arg._showAll = showAll;
	try
	{
	    return ServiceManager.getODKAdminService(this).getODKServerInfo(arg);
	}
	catch(ServerException ex)
	{
	    // Server errors keep their code inside an OrganizeException.
	    throw new OrganizeException(ex.getCode(),ex.getMessage());
	}
    }

}
