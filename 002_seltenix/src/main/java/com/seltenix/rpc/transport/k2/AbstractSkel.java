package com.seltenix.rpc.transport.k2;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Base of the client-side service implementations: each method hands its arguments and an empty
 * reply to xmit, which carries the call to the server of the remote context.
 */
public abstract class AbstractSkel {

    /**
     * Null until setRemoteContext is called; xmit then fails in XmitTransport with "No remote
     * context specified."
     */
    private RemoteContext remoteContext;

    public void setRemoteContext(RemoteContext remoteContext) {
        this.remoteContext = remoteContext;
    }

    /**
     * Calls the method of arg on the given service (null: the K2 base service) and fills out from
     * the reply; utf8 sends and reads strings in UTF-8 instead of the context's character set.
     */
    protected void xmit(String svc, RPCArg arg, RPCOut out, boolean utf8)
        throws RemoteException, ServerException {
        // A new transport per call, so calls share only the context and its pooled connections.
        XmitTransport trans = utf8 ? new UTF8XmitTransport() : new XmitTransport();
        trans.setContext(remoteContext);
        trans.executeMethod(svc, arg, out);
    }
}
