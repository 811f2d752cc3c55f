/*
 * Sends one controller's alias, bind string and port over the Xmit stream, preceded by a short
 * marker. On receive, a zero marker means no values follow, and the fields are left as they were.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// SpiderControllerConfig class
//===============================================
public class SpiderControllerConfig implements Xmitable
{
    public String alias;
    /**
     * A signed short, so port numbers above 32767 cannot be stored without wrapping to a negative
     * value.
     */
    public short port;
    public String bind;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The marker is always 1 on send, so a receiver always reads the three values. bind is
        // written before port, not in declaration order.
        out.writeShort((short)1);
        out.writeString(alias);
        out.writeString(bind);
        out.writeShort(port);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // On a zero marker nothing more is read. A new object then keeps null strings and a zero
        // port.
        if (in.readShort() != 0)
        {
            alias = in.readString();
            bind = in.readString();
            port = in.readShort();
        }
    }
}
