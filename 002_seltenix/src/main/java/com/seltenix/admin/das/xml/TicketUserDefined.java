/*
 * Holds a service string with parallel parameter name and value arrays, written and read in the
 * order service, names, values.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class TicketUserDefined implements Xmitable
{
	public	String		service;

	/**
	 * Entry i here pairs with entry i of parameterValueArray.
	 */
	public String []	parameterNameArray;	
	public String []	parameterValueArray;	


	public	void sendViaXmit (XmitOutputStream	os ) throws IOException, StreamException
	{
		os.writeString(service);
		os.writeArray(parameterNameArray);
		os.writeArray(parameterValueArray);
	}

	public	void receiveViaXmit(XmitInputStream	is	) throws IOException, StreamException
	{
		service = is.readString();
		parameterNameArray = is.readStringArray();
		parameterValueArray = is.readStringArray();
	}


}
