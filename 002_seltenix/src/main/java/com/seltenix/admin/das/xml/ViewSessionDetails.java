/*
 * Holds a locale, a default character map and a view session count, and streams them as two
 * strings followed by one int.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class ViewSessionDetails implements Xmitable
{
	public String	locale;
	public String	defaultCharMap;
	public int		numViewSessions;

	public
	ViewSessionDetails(
	)
	{
	}	//  constructor
	
	
	public
	void sendViaXmit(
		XmitOutputStream	os
	)
		throws
			IOException,
			StreamException
	{
		os.writeString(locale);
		os.writeString(defaultCharMap);
		// Sent last as an int; receiveViaXmit reads the two strings before it, so the three must
		// keep this order.
		os.writeInt(numViewSessions);
	}	//  sendViaXmit

	

	public	void
	receiveViaXmit(
		XmitInputStream	is
	)
		throws
			IOException,
			StreamException
	{
		locale = is.readString();
		defaultCharMap = is.readString();
		numViewSessions = is.readInt();
	}	//  receiveViaXmit

}	//  ViewSessionDetails
