/*
 * Extends the job arguments with the jobs this job triggers and their hosts, and puts a leading
 * version short in front of the whole record on the wire. sendViaXmit writes version 1, then the
 * inherited fields, then the two triggered lists; receiveViaXmit reads them back in that order.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class contains the information for the collection job details.
 */
public class JobDetails extends JobArg implements Xmitable
{
	private               String []                              triggeredJobs;
	private               String []                              triggeredJobHosts;

	public short getTriggeredJobCount()
	{
		// A null list counts as 0.
		return (triggeredJobs == null) ? 0 : ((short)triggeredJobs.length);
	}

	public String[] getTriggeredJobs()
	{
		return triggeredJobs;
	}

	public String[] getTriggeredJobHosts()
	{
		return triggeredJobHosts;
	}

//==============================================================
// Xmit Functions
//==============================================================
	public void sendViaXmit(XmitOutputStream output)
		throws IOException, StreamException
	{
		/* IMPORTANT: Increment this whenever changing the structure ! */
		final short attributeVersion = 1;
		
		output.writeShort(attributeVersion);
		super.sendViaXmit(output);
		output.writeArray(triggeredJobs);
		output.writeArray(triggeredJobHosts);
	}

	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		short attributeVersion;

		attributeVersion =  input.readShort();
		// A version of 0 stops reading here and leaves the inherited and triggered fields as they
		// were; any other value reads the full layout.
		if (attributeVersion != 0) {
			super.receiveViaXmit(input);
			triggeredJobs = input.readStringArray();
			triggeredJobHosts = input.readStringArray();

		}
	}
}
