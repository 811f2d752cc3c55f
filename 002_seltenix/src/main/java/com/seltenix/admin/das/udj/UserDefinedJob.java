/*
 * Carries one user-defined job's settings over the xmit stream: sendViaXmit writes the strings,
 * the schedule, the index, a short flag and two string arrays, and receiveViaXmit reads them back
 * in the same order into this object. The constructor creates the Schedule and Index up front
 * because receiving fills those existing objects in place rather than replacing them.
 */
package com.seltenix.admin.das.udj;

import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.index.Schedule;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Holds the information of a user defined job that is transferred
 * via xmit.
 */

public class UserDefinedJob implements Xmitable {
    
    public String hostAlias;
    public String jobType;
    public String jobName;
    public String description;
    public Index   index;
    public String userData;
    public String command;
    public String commandArgument;
    public Schedule   sched;      // Schedule of a job 
    public short forceChainedAction;
    public String[] triggeringJobs;
    public String[] triggeringJobHosts;

    // Constructor for the class
    public UserDefinedJob() {
	// Must be non-null before receiveViaXmit runs, since readObject(sched) reads into this
	// instance.
	sched = new Schedule();
    	index = new Index();
    }  

    /**
     * A null array counts as zero; the length is narrowed to short, so more than 32767 entries
     * would wrap to a negative count.
     */
    public short getTriggeringJobCount() {
    	return (triggeringJobs == null) ? 0: (short) triggeringJobs.length;
    }

    public void sendViaXmit(XmitOutputStream ostream) throws IOException,
							     StreamException
    {
    	// jobName goes first, ahead of hostAlias; receiveViaXmit must read in exactly this order
    	// or every later value lands in the wrong field.
    	ostream.writeString(jobName);
    	ostream.writeString(hostAlias);
    	ostream.writeString(jobType);
    	ostream.writeString(description);
    	ostream.writeString(userData);
    	ostream.writeString(command);
    	ostream.writeString(commandArgument);
    	ostream.writeObject(sched);
    	ostream.writeObject(index);
    	ostream.writeShort(forceChainedAction);
    	ostream.writeArray(triggeringJobs);
    	ostream.writeArray(triggeringJobHosts);
    }
		
    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							      StreamException
    {
    	jobName		     = istream.readString();
    	hostAlias	     = istream.readString();
    	jobType		     = istream.readString();
    	description	     = istream.readString();
    	userData	     = istream.readString();
    	command		     = istream.readString();
    	commandArgument      = istream.readString();
    	istream.readObject(sched);
    	istream.readObject(index);
    	forceChainedAction  = istream.readShort();
    	triggeringJobs      = (String[]) istream.readStringArray();
    	triggeringJobHosts  = (String[]) istream.readStringArray();
    }
}
// EOF
