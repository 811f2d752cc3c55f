/*
 * Carries the three strings that name a folder to create (a server spec, a directory alias and a
 * folder name) across the xmit stream. The receiver must read them in the same order they are
 * written.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FolderCreateArg implements Xmitable
{
	public String serverSpec;
	public String dirAlias;
	public String folderName;

	public FolderCreateArg()
	{
	}

	public FolderCreateArg( String serverSpec, String dirAlias, String folderName )
	{
		this.serverSpec = serverSpec;
		this.dirAlias   = dirAlias;
		this.folderName = folderName;
	}

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		xos.writeString(this.serverSpec);
		xos.writeString(this.dirAlias);
		xos.writeString(this.folderName);
	}

	/**
	 * Overwrites all three fields, so one instance can be reused for each message.
	 */
	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		this.serverSpec = xis.readString();
		this.dirAlias   = xis.readString();
		this.folderName = xis.readString();
	}

}
