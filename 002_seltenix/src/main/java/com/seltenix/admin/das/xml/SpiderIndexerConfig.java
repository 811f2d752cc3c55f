/*
 * Sends one indexer's alias, bind string and a start and end port over the Xmit stream, preceded
 * by a short marker. On receive, a zero marker skips all four values and leaves the fields
 * unchanged.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// SpiderIndexerConfig class
//===============================================
public class SpiderIndexerConfig implements Xmitable
{
    public String alias;
    /**
     * Both port bounds are signed shorts, so values above 32767 wrap to negative numbers. Nothing
     * checks that portStart is at most portEnd.
     */
    public short portStart;
    public short portEnd;
    public String bind;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The marker written is always 1, so all four values follow. bind is sent before the two
        // ports.
        out.writeShort((short)1);
        out.writeString(alias);
        out.writeString(bind);
        out.writeShort(portStart);
        out.writeShort(portEnd);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // A zero marker ends the read at once. The fields keep whatever they held, which is null
        // and zero on a new object.
        if (in.readShort() != 0)
        {
            alias = in.readString();
            bind = in.readString();
            portStart = in.readShort();
            portEnd = in.readShort();
        }
    }
}
