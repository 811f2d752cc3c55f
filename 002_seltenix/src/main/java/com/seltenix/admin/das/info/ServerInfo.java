/*
 * Holds the base server record (alias, server spec, description, state and an internal flag). Both
 * transfer methods handle these fields on an Xmit stream in one fixed order. Subclasses in this
 * package place their own fields before or after this block, so the position of the base block is
 * part of each subclass's layout.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class ServerInfo implements Xmitable
{
	String alias;
	String serverSpec;
	String description;
	short state;
	short internalFlag;

	/**
	 * These are the two named values for state, which the shown code only ever sets from the
	 * stream.
	 */
	public static final short Service_Offline = 0;
	public static final short Service_Online = 1;

	ServerInfo()
	{
	}

	public String getAlias()
	{
		return alias;
	}

	public String getServerSpec()
	{
		return serverSpec;
	}

	public String getDescription()
	{
		return description;
	}

	public short getState()
	{
		return state;
	}

	public short getInternal()
	{
		return internalFlag;
	}

	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		out.writeString(alias);
		out.writeString(serverSpec);
		out.writeString(description);
		out.writeShort(state);
		out.writeShort(internalFlag);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		alias = in.readString();
		serverSpec = in.readString();
		description = in.readString();
		state = in.readShort();
		internalFlag = in.readShort();
	}
}
