/*
 * A receive-only status record for one collection job, holding its name, host alias, description,
 * numeric state, indexes and job statistics. receiveViaXmit fills those fields from the stream in
 * a fixed order, while sendViaXmit logs and throws NotActiveException. The state text comes from
 * the jobStates table inherited from JobStates.
 */
package com.seltenix.admin.das.index;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

/**
 * This class contains the information for the collection job.
 */
public class JobInfo implements Xmitable, JobStates
{
	String               jobName;
	String               hostAlias;
	String               description;
	short                status;
	/**
	 * Not part of the received data; it changes only through setOptimizing.
	 */
	boolean			     optimizing;
	IndexArray           indexArray;
	CollectionJobStats   collIndexJob;


	public String getJobName() 	{ return jobName; }
	public String getHostAlias() 	{ return hostAlias; }
	public String getDescription()  { return description; }
	public short getStatus() 	{ return status; }

	public String getStrStatus() 
	{
        // Guards both the negative states (UNKNOWN and RESERVED) and values past the table; for
        // example, RUNNING (2) gives "Running" and -1 gives "Unknown".
        if (status < 0 || status >= jobStates.length)
            return "Unknown";

		return jobStates[status];
	}

	public CollectionJobStats getJobStats()
	{
		return collIndexJob;
	}

	public IndexArray getIndexArray()
	{
		 return indexArray;
	}

	public short getIndexCount()
	{
		return (indexArray == null) ? 0 : ((short)indexArray.getCount());
	}

	public boolean isOptimizing()
	{
		return optimizing;
	}

	public boolean getOptimizing()
	{
		return optimizing;
	}

	public void setOptimizing(boolean optimizing)
	{
		this.optimizing = optimizing ;
	}

//==============================================================
// Xmit Functions
//==============================================================
	public void sendViaXmit(XmitOutputStream output)
		throws IOException, StreamException
	{
		// This method should never be called because this class
		// is used only to receive stuff via xmit.
		final String msg = "Send via xmit not supported.";
		// The exception is logged and then thrown, so any send attempt fails instead of writing a
		// record.
		NotActiveException nae = new NotActiveException(msg);
        AdminLogger.logError(nae);
		throw nae;
	}

	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		jobName = input.readString();
		hostAlias = input.readString();
		description = input.readString();
		status = input.readShort();
		// New nested objects are allocated on each receive before readObject fills them.
		indexArray = new IndexArray();
		input.readObject(indexArray);
		collIndexJob = new CollectionJobStats();
		input.readObject(collIndexJob);
	}
}
