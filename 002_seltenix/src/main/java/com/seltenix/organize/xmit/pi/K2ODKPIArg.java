/*
 * Abstract base for PI request arguments; subclasses write their fields in sendViaXmit and supply
 * their method code through getMethod.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2ODKPIArg extends RPCArg
{
	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	K2ODKPIArg() {}

	public short getTicketSpec() { return 1; }
	public abstract void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;
	public abstract String getMethod();
}
