/*
 * An ordered Vector of job status records. It sends its elements as one array; on receive it reads
 * a short count, then fills and appends that many new JobInfo objects.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * The container class holding the status details on collection jobs.
 */
public class JobInfoArray extends Vector implements Xmitable
{

	public JobInfoArray()
	{
		super();
	}
	
	public JobInfoArray(JobInfo[] elemArray)
	{
		super();
		for (int i = 0; i < elemArray.length; i++) {
			addElement(elemArray[i]);
		}
	}

	public int getCount()		{ return size(); }

	public JobInfo at(int i)
	{
		// Throws ClassCastException if something other than JobInfo was stored through the
		// inherited Vector methods.
		return (JobInfo) elementAt(i);
	}

//==============================================================
// Xmit Functions
//==============================================================
	public void sendViaXmit(XmitOutputStream output)	
		throws IOException, StreamException
	{
		JobInfo [] elemArray = null;

		if (this != null) {
			elemArray = new JobInfo[size()];
			copyInto(elemArray);
		}
		output.writeArray(elemArray);
	}

	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		JobInfo o;
		short count;

		count = input.readShort();
		// Elements read are appended to any already present; a zero or negative count leaves the
		// container unchanged.
		for (int i = 0; i < count; ++i) {
			o = new JobInfo();
			input.readObject(o);
			addElement(o);
		}
	}
}
