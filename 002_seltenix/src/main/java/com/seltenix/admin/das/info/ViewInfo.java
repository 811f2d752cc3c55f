/*
 * Adds no fields to ServerInfo; both transfer methods delegate, so a ViewInfo occupies exactly the
 * base record's layout on an Xmit stream.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class ViewInfo extends ServerInfo
		implements Xmitable
{
	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		super.sendViaXmit(out);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		super.receiveViaXmit(in);
	}
}
