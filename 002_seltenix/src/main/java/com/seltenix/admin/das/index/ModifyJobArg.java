package com.seltenix.admin.das.index;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

/**
 * This class contains the argument information for modifying the collection engine job.
 */
public class ModifyJobArg extends JobArg implements Xmitable
{
	public Authentication indexAuth;

	public ModifyJobArg()
	{
		super();
		indexAuth = new Authentication();
	}

//==============================================================
// Xmit Functions
//==============================================================
	public void sendViaXmit(XmitOutputStream output)
		throws IOException, StreamException
	{
		// The inherited JobArg fields come first and the authentication block last, so the
		// receiver must read them in that order.
		super.sendViaXmit(output);
		output.writeObject(indexAuth);
	}

	public void receiveViaXmit(XmitInputStream input)
		throws IOException, StreamException
	{
		// This method should never be called because this class
		// is used only to send stuff via xmit.
		final String msg = "Receive via xmit not supported.";
		// This type is only ever sent, so receiving is refused and logged.
		NotActiveException nae = new NotActiveException(msg);
        AdminLogger.logError(nae);
		throw nae;
	}
}
