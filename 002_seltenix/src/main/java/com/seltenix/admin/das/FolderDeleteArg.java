/*
 * Describes a folder deletion for the xmit stream: the folder's server spec, directory alias and
 * name, plus a deleteMode short that chooses how much is removed. sendViaXmit and receiveViaXmit
 * use the same order, three strings and then the short.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FolderDeleteArg implements Xmitable
{
	public String serverSpec;
	public String dirAlias;
	public String folderName;
	
		/**
		 * Values for deleteMode, from the folder alone (0) up to files and folder recursively (3).
		 * Nothing here checks that deleteMode holds one of them.
		 */
		static public final short FOLDER = 0;
		static public final short FILES_IN_FOLDER = 1;
		static public final short FILES_AND_FOLDER = 2;
		static public final short FILES_AND_FOLDER_RECURSIVELY = 3;

	public short deleteMode;

	public FolderDeleteArg()
	{
	}

	public FolderDeleteArg( String serverSpec, String dirAlias, String folderName, short deleteMode )
	{
		this.serverSpec   = serverSpec;
		this.dirAlias     = dirAlias;
		this.folderName   = folderName;
		this.deleteMode   = deleteMode;
	}

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		xos.writeString(this.serverSpec);
		xos.writeString(this.dirAlias);
		xos.writeString(this.folderName);
		xos.writeShort(this.deleteMode);
	}

	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		this.serverSpec   = xis.readString();
		this.dirAlias     = xis.readString();
		this.folderName   = xis.readString();
		this.deleteMode   = xis.readShort();
	}

}
