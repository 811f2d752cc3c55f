/*
 * Sends and receives a short enable value, an int limit and a path string over the Xmit stream, in
 * that order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// RETxLog class
//===============================================
public class RETxLog implements Xmitable
{
    /**
     * Kept as a short rather than a boolean, so any nonzero value passes through unchanged.
     */
    public short enable;
    public int maxTxPerHour;
    public String path;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // receiveViaXmit reads short, int, string in this same order. The two methods must change
        // together.
        out.writeShort(enable);
        out.writeInt(maxTxPerHour);
        out.writeString(path);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        enable = in.readShort();
        maxTxPerHour = in.readInt();
        path = in.readString();
    }
}
