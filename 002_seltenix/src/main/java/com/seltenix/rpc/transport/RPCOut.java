package com.seltenix.rpc.transport;

import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * The reply of a remote call; it reads its own fields and can look at the arguments of the call
 * it answers.
 */
public abstract class RPCOut implements Xmitable {

    /**
     * Null until the transport calls setRPCArg. XmitTransport sets it only when a reply object is
     * given, and before the reply is read.
     */
    private RPCArg rpcArg;

    /**
     * Returns the arguments of the call this reply answers, set by the transport before the reply
     * is read.
     */
    public RPCArg getRPCArg() {
        return rpcArg;
    }

    public void setRPCArg(RPCArg rpcArg) {
        this.rpcArg = rpcArg;
    }

    /**
     * Replies are only received.
     */
    public void sendViaXmit(XmitOutputStream out) {
    }
}
