/*
 * An ordered Vector of job detail records that sends itself as one array and rebuilds itself from
 * a count followed by that many records.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * The container class holding the details on collection jobs.
 */
public class JobDetailsArray extends Vector implements Xmitable
{
	public JobDetailsArray()
	{
		super();
	}
	
	public JobDetailsArray(JobDetails[] elemArray)
	{
		super();
		for (int	i = 0; i < elemArray.length; i++) {
			addElement(elemArray[i]);
		}
	}

	public int getCount()		{ return size(); }
	
	public JobDetails at(int i)
	{
		// The cast throws ClassCastException if a non-JobDetails element was added through the
		// inherited Vector methods.
		return (JobDetails) elementAt(i);
	}

//==============================================================
// Xmit Functions
//==============================================================
	public void sendViaXmit(XmitOutputStream output)	
		throws IOException, StreamException
	{
		JobDetails [] elemArray = null;

		if (this != null) {
			// Takes a snapshot of the current elements into an array sized by size(), so an empty
			// container gives a zero-length array.
			elemArray = new JobDetails[size()];
			copyInto(elemArray);
		}
		output.writeArray(elemArray);
	}

	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		JobDetails o;
		short count;

		count = input.readShort();
		// Each record is created fresh and appended after any elements already held; a count of 0
		// or below adds nothing.
		for (int i = 0; i < count; ++i) {
			o = new JobDetails();
			input.readObject(o);
			addElement(o);
		}
	}
}
