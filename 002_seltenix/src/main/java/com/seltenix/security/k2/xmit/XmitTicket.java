/*
 * Reply to a login: receiveViaXmit reads a short state and then the ticket string, in that order.
 * K2User.k2Login uses only the ticket.
 */
package com.seltenix.security.k2.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class XmitTicket extends RPCOut {

    short state;
    String ticket;

    public short getState()
    {
        return state;
    }

    public String getTicket()
    {
        return ticket;
    }

    public void receiveViaXmit(XmitInputStream xs) throws IOException, StreamException
    {
        state  = xs.readShort();
        ticket = xs.readString();
    }
}
