/*
 * Holds build, release and patch strings and sends or reads them as three strings in that order;
 * values are matched by position, not by name.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class VersionInfo implements Xmitable
{
	public String	build;
	public String	release;
	public String	patch;
	
	public
	VersionInfo	(
	)
	{
	}	//  constructor
	
	
	public	void
	sendViaXmit(
		XmitOutputStream	os
	)
		throws
			IOException,
			StreamException
	{
		os.writeString(build);
		os.writeString(release);
		os.writeString(patch);
	}


	public	void
	receiveViaXmit(
		XmitInputStream	is
	)
		throws
			IOException,
			StreamException
	{
		build = is.readString();
		release = is.readString();
		patch = is.readString();
	}


}	//  VersionInfo
