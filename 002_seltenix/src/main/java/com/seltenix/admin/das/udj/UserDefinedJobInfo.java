package com.seltenix.admin.das.udj;

import com.seltenix.admin.das.index.JobStates;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

/* Information about a user defined job.
 * This consists a user defined job object, a status of that job
 * and a list of jobs that this job triggers
 */
public class UserDefinedJobInfo implements Xmitable, JobStates {

    UserDefinedJob jobInfo;
    short          status;
    String[]       triggeredJobs;
    String[]       triggeredJobHosts;

    // Constructor for the class
    public UserDefinedJobInfo() {
	jobInfo = new UserDefinedJob();
    }

    public UserDefinedJob getUserDefinedJobInfo() {
    	return jobInfo;
    }

    public short getStatus() {
    	return status;
    }

    /**
     * Maps status to its name via JobStates.jobStates; any status outside the table, including
     * negatives, gives "Unknown".
     */
    public String getStrStatus() {
     String retval;

    try {
    	retval = JobStates.jobStates[status];
    } catch (ArrayIndexOutOfBoundsException ae) {
       retval = "Unknown";
    } 

    return retval;

    }

    public String[] getTriggeredJobs() {
    	return triggeredJobs;
    }

    public String[] getTriggeredJobHosts() {
    	return triggeredJobHosts;
    }

    /**
     * Returns 0 when triggeredJobs is null; lengths above 32767 wrap negative in the short cast.
     */
    public short getTriggeredJobCount() {
    	return (triggeredJobs == null) ? 0 : (short) triggeredJobs.length;
    }	

    /**
     * Sending is not supported.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException,
					  		     StreamException 
    {
	// This type is receive-only; the error is logged before it is thrown so callers that swallow
	// it still leave a trace.
	NotActiveException e = 
		new NotActiveException("Send via xmit not supported.");
	AdminLogger.logError(e);
	throw e;
    }

    /**
     * Receive the job, the triggered jobs and their hosts, and the status.
     */
    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException 
    {
		// Reads into the jobInfo made by the constructor, so the job comes first, then both
		// triggered arrays, then the status last.
		istream.readObject(jobInfo);
		triggeredJobs = (String[]) istream.readStringArray();
		triggeredJobHosts = (String[]) istream.readStringArray();
		status = istream.readShort();
    }
}
// EOF
