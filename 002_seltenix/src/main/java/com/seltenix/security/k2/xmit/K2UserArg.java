/*
 * Base for RPC arguments that carry a ticket: subclasses supply the method id, and sendViaXmit
 * writes a fixed int and then the ticket string.
 */
package com.seltenix.security.k2.xmit;

import com.seltenix.rpc.transport.k2.K2RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2UserArg extends K2RPCArg
{
// Data members
    public String       ticket;
    public final static int DEFAULT_TICKET_STATE =    2048;

/** methods to be extended */

    public abstract String getMethod();

    public void sendViaXmit(XmitOutputStream xs) throws IOException,
    StreamException
    {
        int vStyle =   DEFAULT_TICKET_STATE;

        xs.writeInt(vStyle);
        xs.writeString(ticket);
    }
}
