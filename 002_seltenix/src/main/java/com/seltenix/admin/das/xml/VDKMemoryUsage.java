/*
 * Holds four memory and file limits and streams them as one short followed by three ints, in field
 * order in both directions.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class VDKMemoryUsage	implements	Xmitable
{
	/**
	 * Sent as a short, so the value must lie in -32768 to 32767.
	 */
	public short	maxMemPct;
	public int		maxMemory;
	public int		pages;
	public int		maxFiles;


	public	void sendViaXmit (XmitOutputStream	os ) throws IOException, StreamException
	{
		os.writeShort(maxMemPct);
		os.writeInt(maxMemory);
		os.writeInt(pages);
		os.writeInt(maxFiles);

	}

	public	void receiveViaXmit(XmitInputStream	is	) throws IOException, StreamException
	{
		maxMemPct = is.readShort();
		maxMemory =	is.readInt();
		pages = is.readInt();
		maxFiles = is.readInt();
	}


}
