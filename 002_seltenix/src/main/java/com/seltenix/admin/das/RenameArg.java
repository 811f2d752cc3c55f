/*
 * Carries a rename request (an old and a new name within one server spec and directory alias)
 * across the xmit stream as four strings.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class RenameArg implements Xmitable
{
	public String serverSpec;
	public String dirAlias;
	public String oldName;
	public String newName;

	public RenameArg()
	{
	}

	public RenameArg( String serverSpec, String dirAlias, String oldName, String newName )
	{
		this.serverSpec = serverSpec;
		this.dirAlias   = dirAlias;
		this.oldName    = oldName;
		this.newName    = newName;
	}

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		xos.writeString(this.serverSpec);
		xos.writeString(this.dirAlias);
		xos.writeString(this.oldName);
		xos.writeString(this.newName);
	}

	/**
	 * Reads in the same order sendViaXmit writes: server spec, alias, old name, new name. Swapping
	 * any two would silently mix the fields.
	 */
	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		this.serverSpec = xis.readString();
		this.dirAlias   = xis.readString();
		this.oldName    = xis.readString();
		this.newName    = xis.readString();
	}

}
