/*
 * One source/target pair in a list copy request, with an isFile flag and a per-item status that
 * starts as code 0 with "Success". It crosses the stream as two strings, a boolean and the status
 * object.
 */
package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

// for listcopy
public class ListCopyItemArg implements Xmitable
{
	public  String  srcFileName;
	public  String  trgFileName;
	public  boolean isFile;

	AdminException status ;

	ListCopyItemArg()
		{ status = new AdminException((short)0, "Success"); }

	ListCopyItemArg( String srcFileName, String trgFileName, boolean isFile )
	{
		this.srcFileName = srcFileName;
		this.trgFileName = trgFileName;
		this.isFile      = isFile;
		status = new AdminException((short)0, "Success");
	}

	public AdminException getStatus()
		{ return status; }

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		xos.writeString(srcFileName);
		xos.writeString(trgFileName);
		xos.writeBoolean(isFile);
		xos.writeObject(status);
	}

	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		srcFileName = xis.readString();
		trgFileName = xis.readString();
		isFile = xis.readBoolean();
		// A fresh status is built before readObject fills it, so an AdminException handed out
		// earlier by getStatus is not changed by a later receive.
		status = new AdminException((short)0, "Success");
		xis.readObject(status);
	}

}
