/*
 * Holds VDK settings as four numbers, five strings and a nested VDKMemoryUsage, and streams them
 * in that order. The nested block is written and read last, each time through its own Xmitable
 * methods.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class VDKSetting	implements	Xmitable
{
	public short	vdkStreamFile;
	public int		maxDocBlockSize;
	public int		vdkFieldRead;
	public int		gwCertTimeOut;
	public String	dateInputFormat;
	public String	knowledgeBase;
	public String	topicSet;
	public String	locale;
	public String	charmap;

	public VDKMemoryUsage	memory;	

	public VDKSetting()
	{
		// Ensures that sendViaXmit on a new instance writes a memory block rather than null.
		memory = new VDKMemoryUsage();
	}

	public	void sendViaXmit (XmitOutputStream	os ) throws IOException, StreamException
	{
		os.writeShort(vdkStreamFile);
		os.writeInt(maxDocBlockSize);
		os.writeInt(vdkFieldRead);
		os.writeInt(gwCertTimeOut);
		os.writeString(dateInputFormat);
		os.writeString(knowledgeBase);
		os.writeString(topicSet);
		os.writeString(locale);
		os.writeString(charmap);
	
		// The nested record is written last, after the four numbers and five strings, which is
		// where receiveViaXmit reads it.
		os.writeObject(memory);
	}

	public	void receiveViaXmit(XmitInputStream	is	) throws IOException, StreamException
	{
		vdkStreamFile = is.readShort();
		maxDocBlockSize = is.readInt();
		vdkFieldRead = is.readInt();
		gwCertTimeOut = is.readInt();
		dateInputFormat = is.readString();
		knowledgeBase =	is.readString();
		topicSet = is.readString();
		locale = is.readString();
		charmap = is.readString();

		// A new object is filled, so a previous memory record is not kept.
		memory = new VDKMemoryUsage();
		is.readObject((Xmitable)memory);
	}
}
