/*
 * Serializes a routing spec as an optional rules array, then router type, then rule file, read
 * back in the same order they are written.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Document routing specification for sending documents from the API
 */
public class DocRouter implements Xmitable
{
	public void receiveViaXmit(XmitInputStream in)
									throws IOException, StreamException
	{
		// The leading count only flags whether an array follows; zero means none, and rulesArray
		// becomes null.
		if (in.readShort() > 0)
			rulesArray = in.readStringArray();
		else
			rulesArray = null;
		// A null type from the stream falls back to round robin, the same as the field default.
		routerType = in.readString();
		// default type is RR
		if (routerType == null)
			routerType = "RoundRobin";
		ruleFile = in.readString();
	}

	public void sendViaXmit(XmitOutputStream out)
									throws IOException, StreamException
	{
		if (rulesArray==null)
			out.writeShort((short)0);
		else {
			out.writeShort((short)rulesArray.length);
			// An empty array writes count 0 and nothing else, so the receiver ends up with null
			// rather than an empty array.
			if (rulesArray.length > 0) {
	            out.writeArray(rulesArray);
			}
		}
		out.writeString(routerType);
		// ruleFile can be null
		out.writeString(ruleFile);
	}

	public String[] rulesArray        = null;
	public String   routerType        = "RoundRobin";
	public String   ruleFile		  = null;
}
