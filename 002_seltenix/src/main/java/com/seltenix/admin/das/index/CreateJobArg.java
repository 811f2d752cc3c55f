/*
 * Extends JobArg's outbound message with an index Authentication: sendViaXmit writes the JobArg
 * fields first and then indexAuth, while receiving is logged and refused.
 */
package com.seltenix.admin.das.index;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.NotActiveException;

public class CreateJobArg extends JobArg implements Xmitable {

    public CreateJobArg()
    {
        // indexAuth starts as an empty Authentication, so writeObject always gets a value.
        indexAuth = new Authentication();
    }

	public Authentication indexAuth;

    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException
    {
        // The JobArg part must precede indexAuth on the stream.
        super.sendViaXmit(os);
        os.writeObject(this.indexAuth);
    }

    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException 
    {
        // The exception is logged through AdminLogger before it is thrown, so each refusal leaves
        // a log entry.
        NotActiveException e = new NotActiveException("Receive via xmit not supported.");
        AdminLogger.logError(e);
        throw e;
    }
}
