package com.seltenix.rpc.transport;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.Xmitable;

/**
 * The arguments of a remote call: they name the method they call and whether the caller's
 * ticket goes with them, and send their own fields.
 */
public abstract class RPCArg implements Xmitable {

    /**
     * Returns the method to call, e.g. "527".
     */
    public abstract String getMethod();

    /**
     * Tells whether the caller's ticket is appended after the arguments: 0 never, 1 always,
     * 2 when the context has one.
     */
    public abstract short getTicketSpec();

    /**
     * Arguments are only sent.
     */
    public void receiveViaXmit(XmitInputStream in) {
    }
}
