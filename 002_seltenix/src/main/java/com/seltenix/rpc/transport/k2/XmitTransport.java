package com.seltenix.rpc.transport.k2;

import com.seltenix.net.Connection;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.Ticket;
import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.K2Invoker;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Carries one remote call over a pooled connection to the server of the context: the arguments
 * (followed by the ticket when their ticket spec asks for it), then the reply.
 */
public class XmitTransport {

    private RemoteContext ctx;

    public XmitTransport() {
    }

    public void setContext(RemoteContext ctx) {
        this.ctx = ctx;
    }

    /**
     * The character set strings are sent and read in: the one of the context.
     */
    protected String getCharSet() {
        return ctx.getCharSet();
    }

    /**
     * Calls the method of the arguments on the given service, a null service meaning the K2 base
     * service "[K2 V<protocol version>]", and fills out (when not null) from the reply.
     */
    public void executeMethod(String svc, final RPCArg arg, RPCOut out)
        throws RemoteException, ServerException {
        // Checked before a connection is taken, so a missing context never touches the pool.
        if (ctx == null)
            throw new RemoteException("No remote context specified.");
        Connection conn = null;
        try {
            // Encryption and timeout are set on every call, since the pool is looked up by server
            // spec alone.
            conn = Connection.getConnection(ctx.getServerSpec());
            conn.setEncryptionKey(ctx.getEncryption());
            conn.setTimeOut(ctx.getTimeout());
            K2Invoker invoker = new K2Invoker(conn);
            String charSet = getCharSet();
            invoker.setCharSet(charSet);
            // A null service means the K2 base service, whose name the invoker supplies.
            if (svc == null)
                svc = invoker.getServiceName();
            // A character set already set on the argument or the reply is kept; only null ones
            // take the transport's.
            if (arg instanceof Internationalizable && ((Internationalizable) arg).getCharSet() == null)
                ((Internationalizable) arg).setCharSet(charSet);
            if (out instanceof Internationalizable && ((Internationalizable) out).getCharSet() == null)
                ((Internationalizable) out).setCharSet(charSet);
            // The ticket is read from the context once, before the request is sent.
            final Ticket ticket = ctx.getTicket();
            Xmitable request = new Xmitable() {
                public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
                    arg.sendViaXmit(xos);
                    // Any non-zero spec sends a ticket block, and a ticket that is not Xmitable
                    // goes as a null string.
                    if (arg.getTicketSpec() != 0) {
                        // The ticket block: the user's own fields ("1", ticket, state, credentials),
                        // or "" when there is none, as k2.K2Connection sends it.
                        if (ticket instanceof Xmitable)
                            xos.writeObject((Xmitable) ticket);
                        else
                            xos.writeString(null);
                    }
                }

                // The request is only sent; the reply is read into out.
                public void receiveViaXmit(XmitInputStream xis) {
                }
            };
            // Set before invoking, so out can look at its call's arguments while it is read.
            if (out != null)
                out.setRPCArg(arg);
            invoker.invokeXmitMethod(svc, arg.getMethod(), request, out);
        } catch (ServerException e) {
            // A server error is rethrown as is, and the finally block still disconnects the
            // connection.
            throw e;
        } catch (Exception e) {
            // Any other failure may leave the stream out of step: drop the connection from the pool.
            if (conn != null)
                Connection.getConnectionPool(ctx.getServerSpec()).abortResource(conn);
            // Cleared so that finally does not also disconnect the aborted connection.
            conn = null;
            // Everything else, IOException and runtime errors included, becomes a RemoteException
            // that keeps the cause.
            throw new RemoteException(e.getMessage(), e);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
