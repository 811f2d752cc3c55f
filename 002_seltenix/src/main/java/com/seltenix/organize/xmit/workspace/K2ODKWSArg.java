package com.seltenix.organize.xmit.workspace;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Base of the workspace calls of the K2OdkAdminService. Method numbers: 40 server info, 41 open,
 * 42 close, 43 delete, 44 change owner, 45 get info, 46 set info, 47 cancel.
 */
public abstract class K2ODKWSArg extends RPCArg
{
	/**
	 * Every workspace call reports ticket spec 1 unless a subclass overrides this.
	 */
	public short getTicketSpec() { return 1; }
	public abstract void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;
	public abstract String getMethod();
}
