package com.seltenix.index;

import com.seltenix.net.Connection;

/**
   <CODE>Vsdb</CODE> is the main class used by client to retrieve
   document information requested by the client.

   @see VIndex#getVsdb(VsdbArguments)
*/

public class Vsdb
{
	private IdxServer		server;
	private VsdbArguments		vsdbArgs;
	private int			vsdbHandle = 0;

	///
	///	Please use VIndex.getVsdb(VsdbArguments) to instantiate
	///	this class.
	///
	protected
	Vsdb(IdxServer server, VsdbArguments vsdbArgs)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		this.server	= server;
		this.vsdbArgs	= vsdbArgs;

		Connection conn = IdxMethod.beginOperation(server, (byte) 6);
		try
		{
			//
			// Create a IdxMethod
			//
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "VsdbNew");
			//
			// Send IDX header
			//
			method.sendIdxHeader();

			//
			// Send the VsdbArguments object
			//
			method.SendArgument(vsdbArgs);

			//
			// Flush output
			//
			method.FlushOutput();

			//
			// Read IDX header and error code
			//
			method.readIdxHeaderAndCheck();
			method.readErrorCodeAndCheck();

			//
			// Read and set vsdb handle
			//
			vsdbHandle = method.readInt();
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}


/**
   This method is used to retrieve more information from Vsdb.
*/
	public VsdbResult
	next()
		throws	java.io.IOException,
	       		IdxException,
	       		com.seltenix.xmit.StreamException
	{
		// A handle of 0 means no open search, so the request is refused before any connection is
		// made.
		if (vsdbHandle == 0)
		{
			throw new IdxException((short) -4095);
		}

		Connection conn = IdxMethod.beginOperation(server, (byte) 6);
		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "VsdbNext");
			VsdbResult result = new VsdbResult();

			method.sendIdxHeader();
			method.SendArgument(vsdbHandle);
			method.FlushOutput();
			method.readIdxHeaderAndCheck();
			method.readErrorCodeAndCheck();
			method.readObject(result);

			return result;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}

/**
   This method is used to close a search request.  This should be called
   when client no longer wants more information from servers.
*/
	public void
	close()
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 6);
		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "VsdbFree");
			new IdxError((short) 0);
			method.sendIdxHeader();
			// The handle is not reset after freeing, so next() after close() still sends the old
			// handle.
			method.SendArgument(vsdbHandle);
			method.FlushOutput();
			method.readIdxHeaderAndCheck();
			method.readErrorCodeAndCheck();
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}

	/**
	 * Changing the server afterwards sends next and close to a server that may not know this
	 * handle.
	 */
	void
	setIdxServer(IdxServer server)
	{
		this.server = server;
	}

	public void
	setVsdbArguments(VsdbArguments vsdbArgs)
	{
		// Only stored; the search already started in the constructor and is not reissued.
		this.vsdbArgs = vsdbArgs;
	}

	IdxServer
	getIdxServer()
	{
		return server;
	}

	public VsdbArguments
	getVsdbArguments()
	{
		return vsdbArgs;
	}

	int
	getVsdbHandle()
	{
		return vsdbHandle;
	}
}
