package com.seltenix.organize;

import com.seltenix.coll.VCollection;
import com.seltenix.coll.VCollectionNotAvailableException;
import com.seltenix.coll.impl.VCollectionImpl;
import com.seltenix.organize.impl.DefaultTopicsetImpl;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenArg;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenOut;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryArg;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSCloseArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSSetInfoArg;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.rpc.Task;
import com.seltenix.search.query.Query;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;
import com.seltenix.services.ODKABCService;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.push.xmit.K2IdxCollOpenArg;
import com.seltenix.services.push.xmit.K2IdxCollOpenOut;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.K2ServerError;

import java.io.File;
import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * A WorkSpace allocates the framework within which indexers and indexes can be
 * created.
 *
 * <b>WorkSpace Concepts</b>
 * <p>
 * A WorkSpace comprises of zero or more indexers / collections.
 */
public final class WorkSpace implements Serializable
{
	/**
	 * Identifies the workspace on the server; null means invalidated.
	 */
	private String _name;
	private String _handle;
	private K2IndexerContext _ctx;
	private String _locale;
	/**
	 * Transient, so a deserialized copy reads false here and isClosed() reports it closed even
	 * though _handle survived serialization.
	 */
	private transient boolean _opened;

	/**
	 * Package-private: instances come from code in this package with a handle the server already
	 * issued, so the workspace starts open.
	 */
	WorkSpace(K2IndexerContext ctx, String name, String handle, String ccvLocale)
	{
		_ctx   = ctx;
		_name  = name;
		_handle= handle;
		_locale = ccvLocale;
		_opened = true;
	}

	/**
	 * Drops the handle and marks the workspace closed; every later guarded call then fails locally
	 * with -5014 instead of reaching the server.
	 */
	private void invalidate()
	{
		_handle = null;
		_opened = false;
	}

	/**
	 * Get the locale.
	 *
	 * @return the locale.
	 */
	public String getLocale()
	{
		return _locale;
	}

	/**
	 * Check if a WorkSpace is closed.
	 *
	 * @return true if the WorkSpace is invalid (i.e. closed).
	 * false if the WorkSpace is still valid (i.e. open).
	 */
	public boolean isClosed()
	{
		// Either condition counts as closed: a null handle after invalidate(), or a false _opened
		// after deserialization.
		return (_handle == null || !_opened);
	}

	/**
	 * Get the name of the WorkSpace.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Open an Indexer for access within this WorkSpace.
	 *
	 * @param alias to open.
	 * @return the VCollection if successful.
	 */
	public VCollection openCollection(String alias) throws RemoteException, IndexNotFoundException,
			VCollectionNotAvailableException, WorkSpaceException
	{
		// This overload does not check isClosed() first; a closed workspace sends a null handle
		// and the server's error decides the outcome.
		K2IdxCollOpenArg args = new K2IdxCollOpenArg();
		args._collAlias = alias;
		args._wsHandle = _handle;
		try
		{
			K2IdxCollOpenOut out = ServiceManager.getPushService(_ctx).openCollection(args);
			return new VCollectionImpl(_ctx, this, out._collHandle,alias);
		}
		catch (ServerException se) 
		{
			int code = se.getCode();
			switch (code)
			{
			// Code mapping here: -6064 is a missing index, -33 and 10 mean unavailable, and -5014
			// invalidates the workspace and throws an unchecked error.
			case -6064:
				throw new IndexNotFoundException(code, se.getMessage());
			case -33:
			case 10:
				throw new VCollectionNotAvailableException(code, se.getMessage());
			case -5014:
				// -5014 is the server rejecting the workspace handle, so the local state is
				// cleared before throwing.
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			default:
				throw new WorkSpaceException(code, se.getMessage());
			}
		}
	}

	/**
	 * Open an Indexer for access within this WorkSpace.
	 *
	 * @param alias to open.
	 * @param cfg a VCollectionOptions value
	 * @return the VCollection if successful.
	 */
	public VCollection openCollection(String alias, VCollectionOptions cfg)
			throws RemoteException, IndexNotFoundException,
			VCollectionNotAvailableException, WorkSpaceException
	{
		K2IdxCollOpenArg args = new K2IdxCollOpenArg();
		args._collAlias = alias;
		args._wsHandle = _handle;
		// A null cfg leaves credentials, date format and service level unset, which makes this
		// call the same as openCollection(alias).
		if (cfg != null){
			args._credArray = cfg.getCredentialComponents();
			args._dateInputFormat = cfg.getDateInputFormat();
			args._serviceLevel  = cfg.getServiceLevel();
		}
		try
		{
			K2IdxCollOpenOut out = ServiceManager.getPushService(_ctx).openCollection(args);
			return new VCollectionImpl(_ctx, this, out._collHandle,alias);
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			switch (code)
			{
			case -6064:
				throw new IndexNotFoundException(code, se.getMessage());
			case -33:
			case 10:
				throw new VCollectionNotAvailableException(code, se.getMessage());
			case -5014:
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			default:
				throw new WorkSpaceException(code, se.getMessage());
			}
		}
	}

	/**
	 * Open  PI for access within a WorkSpace.
	 *
	 * @return kits.PI if successful.
	 */
	public PI openPI(String strPIName) throws RemoteException, IndexNotFoundException,
							  PIException, WorkSpaceException
	{
		// Fails with the same -5014 code the server uses, without a round trip.
		if (isClosed())
			throw new WorkSpaceException(-5014, "Workspace: "
					+ "is closed or invalid.");
		K2ODKPIOpenArg args = new K2ODKPIOpenArg();
		args._piAlias =  strPIName;
		args._wsHandle = _handle;
		// pi is only assigned inside the try, and every catch branch throws, so a null is never
		// returned.
		PI pi = null;
		try
		{
			K2ODKPIOpenOut out = ServiceManager.getODKAdminService(_ctx).openPI(args);
			pi = new PIImpl(_ctx, strPIName, out._piHandle);
			( (PIImpl)pi ).setWorkSpace(this);
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			switch (code)
			{
			case -6064:
				throw new IndexNotFoundException(code, se.getMessage());
			case -5014:
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			default:
				throw new WorkSpaceException(code, se.getMessage());
			}
		}
		return pi;
	}

	/**
	 * Redefines a PI for access within a WorkSpace.
	 *
	 * @param strPIName to open
	 * @param file the new outline file
	 */
	public void redefinePI(String strPIName, File file) throws RemoteException, IndexNotFoundException,
							  PIIndexException, WorkSpaceException
	{
		// Checked before isClosed(), so a null file reports -14 even on a closed workspace.
		if (file == null)
		{
			throw new WorkSpaceException(-14, "Null outline specified for redefining a PI.");
		}
		if (isClosed())
			throw new WorkSpaceException(-5014, "Workspace: "
					+ "is closed or invalid.");
		K2ODKPIOpenArg args = new K2ODKPIOpenArg();
		args._piAlias =  strPIName;
		args._wsHandle = _handle;
		// Setting _outline turns the ordinary open request into a redefinition; the PI handle is
		// then closed at once because only the server-side effect is wanted.
		args._outline = file;
		PI pi = null;
		try
		{
			K2ODKPIOpenOut out = ServiceManager.getODKAdminService(_ctx).openPI(args);
			pi = new PIImpl(_ctx, strPIName, out._piHandle);
			( (PIImpl)pi ).setWorkSpace(this);
			( (PIImpl)pi ).close();
		}
		catch (PIException e)
		{
			// A PIException here can only come from close(), after the redefinition was already
			// sent, so the original cause is replaced by this message.
			throw new PIIndexException("PI not able to close after redefining.");
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			switch (code)
			{
			case -6064:
				throw new IndexNotFoundException(code, se.getMessage());
			case -5014:
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			default:
				throw new WorkSpaceException(code, se.getMessage());
			}
		}
	}

	/**
	 * Open a Topicset for access within this WorkSpace.
	 *
	 * @param tpsetName String name of the Topicset.
	 * @return the Topicset if successful.
	 */
	public Topicset openTopicset(String tpsetName) throws RemoteException,
			IndexNotFoundException, WorkSpaceException
	{
		if (isClosed())
			throw new WorkSpaceException(-5014, "Workspace: "
					+ _handle + " closed.");
		K2ODKTpsetOpenArg args = new K2ODKTpsetOpenArg();
		args._alias =  tpsetName;
		args._wsHandle = _handle;
		try
		{
			K2ODKTpsetOpenOut out = ServiceManager.getODKABCService(_ctx).
					openTpset(args);
			DefaultTopicsetImpl tpset =
				new DefaultTopicsetImpl(_ctx, tpsetName, out._tpsetHandle, this);

			return tpset;
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			switch (code)
			{
			case -6064:
				throw new IndexNotFoundException(code, se.getMessage());
			case -5014:
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			default:
				throw new WorkSpaceException(code, se.getMessage());
			}
		}
	}

	/**
	 * Empty bodies: close() never stops tasks, whatever its javadoc says.
	 */
	private void stopTask(Task task) throws RemoteException, OrganizeException
	{
	}

	private void stopAllTasks() throws RemoteException, OrganizeException
	{
	}

	private Task[] getTasks() throws RemoteException, OrganizeException
	{
		return null;
	}

	/**
	 * Close a WorkSpace.  Ensure that the WorkSpace is accessible, and
	 * does not have any requests on it for it to close successfully.  Any
	 * requests if still in existence should be stopped first.
	 */
	public void close() throws RemoteException, WorkSpaceBusyException, WorkSpaceException
	{
		// Closing an already closed workspace does nothing and makes no server call.
		if (!isClosed())
		{
			K2ODKWSCloseArg arg = new K2ODKWSCloseArg();
			arg._wsHandle = _handle;
			try
			{
				ServiceManager.getODKAdminService(_ctx).closeWorkspace(arg);
				// Invalidation runs only after the server confirms, so a failed close leaves the
				// handle usable for a retry.
				invalidate();
			}
			catch (ServerException se)
			{
				int code = se.getCode();
				if (code == -5128)
					throw new WorkSpaceBusyException(code, se.getMessage());
				// Unlike the other methods, -5014 here does not invalidate, so the workspace still
				// reports open afterwards.
				if (code == -5014)
					throw new OrganizeRuntimeException(code, se.getMessage());
				throw new WorkSpaceException(code, se.getMessage());
			}
		}
	}

	/**
	 * Retrieve the application data from the WorkSpace.
	 *
	 * @return the application data.
	 */
	public WorkSpaceAppData retrieveWorkSpaceAppData()
		throws RemoteException, WorkSpaceException
	{
		if (isClosed())
			throw new WorkSpaceException(-5014, "Workspace: "
					+ "is closed or invalid.");

		K2ODKWSGetInfoArg args = new K2ODKWSGetInfoArg();
		args._handle = _handle;

		try
		{
			return ServiceManager.getODKAdminService(_ctx).workspaceGetInfo(args)._prop;
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			if (code == -5014)
			{
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			}
			throw new WorkSpaceException(code, se.getMessage());
		}
	}

	/**
	 * Commit the application data to the WorkSpace.
	 *
	 * @param appdata - the application data to set.
	 * @param update - true if the application data should be replaced,
	 * false if the data should be merged.
	 */
	public void commitWorkSpaceAppData(WorkSpaceAppData appdata, boolean update)
		throws RemoteException, WorkSpaceException
	{
		if (isClosed())
			throw new WorkSpaceException(-5014, "Workspace: "
					+ "is closed or invalid.");

		K2ODKWSSetInfoArg args = new K2ODKWSSetInfoArg();
		args._prop = appdata;
		// True replaces all stored data on the server; false merges it.
		args._replaceAll = update;
		args._wsHandle = _handle;

		try
		{
			ServiceManager.getODKAdminService(_ctx).workspaceSetInfo(args);
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			if (code == -5014)
			{
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			}
			throw new WorkSpaceException(code, se.getMessage());
		}
	}

	/**
	 * Given the specified VQL Query, this method constructs a VQLTreeNode. It
     * validates that the VQL Query is well formed and any topics used in the
     * query exist in the specified topic sets. If an input parameter indicates
     * that the topic is to be expanded into a descendant list then the a list
     * of nodes whose type is VQLTreeNode.OR_OPERATOR is returned; leaf nodes
     * being those which do not have any descendants.
     *
	 * @param query Query to be converted (parsed).
	 * @param tpsets a string defining an array of topic set names
	 * @param expandTopic boolean; indicates whether the topics should be
     *				expanded
	 * @return  a VQLTreeNode object;
     *
     * @see 	com.seltenix.search.query.Query
     */
	 public VQLTreeNode constructVQLTree(Query q, String [] tpsets, boolean
		expandTopic) throws RemoteException, VQLTreeException
	{       short k2DKerror;
		// There is no isClosed() check; a null handle goes to the server.
		try
		{
			ODKABCService abcService = ServiceManager.getODKABCService(_ctx);
			K2ODKVQLTreeFromQueryArg arg = new K2ODKVQLTreeFromQueryArg();
			// A null query sends a null parser and null text, and the server's parsing code
			// decides the result.
			arg._queryParser = q == null ? null : q.getParserString();
			arg._queryText = q == null ? null : q.toString();
			arg._tpsets = tpsets;
			arg._wsHandle = _handle;
			arg._expandtopics = expandTopic;
			K2ODKVQLTreeFromQueryOut out = abcService.VQLTreeFromQuery(arg);
			k2DKerror = out._parsingCode;

			// A nonzero _parsingCode is a parse or validation failure reported in the reply, not
			// as a ServerException, so it is checked separately.
			if (k2DKerror != 0)
			{
				throw new VQLTreeException(K2ServerError.toString(k2DKerror), k2DKerror,
					out._diagMsgs);
			}
			return out._root;
		}
		catch (ServerException se)
		{
			int code = se.getCode();
			if (code == -5014)
			{
				invalidate();
				throw new OrganizeRuntimeException(code, se.getMessage());
			}
			// Server failures other than -5014 are re-reported as VQLTreeException with no
			// diagnostic messages.
			throw new VQLTreeException(se.getMessage(), code, null);
        	}
	}

	/**
	 * Last-chance close during garbage collection; every error is swallowed because a finalizer
	 * cannot report it.
	 */
	protected void finalize()
	{
		try
		{
			close();
		}
		catch (Exception e) {}
	}
}
