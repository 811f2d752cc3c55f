package com.seltenix.admin.das.index;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.AdminExceptions;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

/**
 * The result class received when getting the status details on collection jobs.
 */
public class JobInfoResult implements Xmitable
{
	JobInfoArray jobArray;
	String []    errorJobArray;
	AdminExceptions errorCodes;
	
	public JobInfoArray getJobInfo()
	{
		return jobArray;
	}
	
	public short getErrorCount()
	{
		return (errorJobArray == null) 
			? 0 : ((short) errorJobArray.length);
	}
	
	public String [] getErrorJobArray()
	{
		return errorJobArray;
	}
	
	public AdminExceptions getErrorCodes()
	{
		return errorCodes;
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
		NotActiveException nae = new NotActiveException(msg);
	AdminLogger.logError(nae);
		throw nae;
	}
	
	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		int         i;
		AdminException adminEx;
		
		// host name, not used
		input.readString();
		jobArray = new JobInfoArray();	
		input.readObject(jobArray);	
		errorJobArray = input.readStringArray();
		errorCodes = new AdminExceptions();
		
		// Read the error corresponding to each job name
		if (errorJobArray != null) {
			for (i = 0; i < errorJobArray.length; i++) {
		adminEx = new AdminException((short) 0, "Success");
				input.readObject(adminEx); 
				errorCodes.addElement(adminEx);
			}
		}
	}
}
