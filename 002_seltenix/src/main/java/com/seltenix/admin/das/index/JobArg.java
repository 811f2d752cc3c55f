/*
 * Holds the settings for one collection engine job (name, host alias, indexes, description,
 * chained-action flag, triggering jobs and their hosts, schedule and job info) and moves them
 * across an Xmit stream. The constructor gives the three nested objects non-null starting values.
 * receiveViaXmit replaces every field in the same order that sendViaXmit writes them, so the two
 * methods must change together. Subclasses extend the wire layout by calling these methods and
 * then writing or reading their own fields.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class contains the argument information for the collection engine job.
 */
public class JobArg implements Xmitable
{

	public String                 jobName;
	public String                 hostAlias;
	public IndexArray             indexArray;
	public String                 description;
	public short                  forceChainedAction;
	public String []              triggeringJobs;
	public String []              triggeringJobHosts;
	public Schedule               jobsched;
	public CollectionJobInfo      collIndexJobInfo;

	public JobArg()
	{
		// Nested objects start non-null, so their getters return an object from construction on
		// rather than null.
		indexArray = new IndexArray();
		jobsched = new Schedule();
		collIndexJobInfo = new CollectionJobInfo();
	}

	public String getJobName()
	{
		return jobName;
	}

	public String getHostAlias()
	{
		return hostAlias;
	}

	public IndexArray getIndexArray()
	{
		return indexArray;
	}

	public short getIndexCount()
	{
		// A null index array counts as 0; the int count is narrowed to short.
		return (indexArray == null) ? 0 : ((short)indexArray.getCount());
	}

	public short getForceChainedAction()
	{
		return forceChainedAction;
	}

	public short getTriggeringJobCount()
	{
		// A missing triggering job list counts as 0 rather than failing.
		return (triggeringJobs == null) ? 0 : ((short)triggeringJobs.length);
	}

	public String[] getTriggeringJobs()
	{
		return triggeringJobs;
	}

	public String[] getTriggeringJobHosts()
	{
		return triggeringJobHosts;
	}

	public Schedule getJobSchedule()
	{
		return jobsched;
	}

	public CollectionJobInfo getJobInfo()
	{
		return collIndexJobInfo;
	}

/********************************************************
  Xmit Functions
 ********************************************************/
	public void sendViaXmit(XmitOutputStream output)
		throws IOException, StreamException
	{
		output.writeString(jobName);
		output.writeString(hostAlias);
		// The schedule goes out before the index array, and receiveViaXmit reads them in that
		// order; swapping either side would misread every later field.
		output.writeObject(jobsched);
		output.writeObject(indexArray);
		output.writeString(description);
		output.writeShort(forceChainedAction);
		output.writeArray(triggeringJobs);
		output.writeArray(triggeringJobHosts);
		output.writeObject(collIndexJobInfo);
	}

	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		jobName = input.readString();
		hostAlias = input.readString();
		// Fresh instances are filled by readObject, so objects handed out earlier by the getters
		// are not changed by a receive.
		jobsched = new Schedule();
		input.readObject(jobsched);
		indexArray = new IndexArray();
		input.readObject(indexArray);
		description = input.readString();
		forceChainedAction = input.readShort();
		triggeringJobs = input.readStringArray();
		triggeringJobHosts = input.readStringArray();
		collIndexJobInfo = new CollectionJobInfo();
		input.readObject(collIndexJobInfo);
	}
}
