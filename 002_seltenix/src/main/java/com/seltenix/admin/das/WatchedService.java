/*
 * Describes a watched service for the xmit stream: its alias, a polling interval, a watchedState
 * short, a path and a command parameter. It implements WatchedStates so its state constants can be
 * used without a prefix, and send and receive share one field order.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//////////////////////////////////////////////////////
public class WatchedService implements Xmitable, WatchedStates
{
	public String serviceAlias;   // vdk_service_alias
	public int    pollingInterval;
	public short  watchedState;   // one of the WatchedStates values
	public String path;
	public String commandParameter;

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		xos.writeString(serviceAlias);
		xos.writeInt(pollingInterval);
		xos.writeShort(watchedState);
		xos.writeString(path);
		xos.writeString(commandParameter);
	}

	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		serviceAlias = xis.readString();
		pollingInterval = xis.readInt();
		watchedState = xis.readShort();
		path = xis.readString();
		commandParameter = xis.readString();
	}	
}
