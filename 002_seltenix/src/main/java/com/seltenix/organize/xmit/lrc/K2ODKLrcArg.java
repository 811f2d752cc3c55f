/*
 * Base class for LRC RPC arguments. Subclasses write themselves onto an XmitOutputStream and name
 * their RPC method, and the ticket spec is 1 unless a subclass overrides it.
 */
package com.seltenix.organize.xmit.lrc;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2ODKLrcArg extends RPCArg
{
    public K2ODKLrcArg() {}

    public abstract void sendViaXmit(XmitOutputStream xmitoutputstream)
        throws IOException, StreamException;

    public abstract String getMethod();

    public short getTicketSpec()
    {
        return 1;
    }
}
