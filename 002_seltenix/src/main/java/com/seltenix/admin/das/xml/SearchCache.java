/*
 * Moves four cache settings over the Xmit stream: a short enable value followed by three ints, in
 * a fixed order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// SearchCache class
//===============================================
public class SearchCache implements Xmitable
{
    /**
     * A raw short with no check, so any value is sent and received as is.
     */
    public short enable;
    public int timeOut;
    public int quota;
    public int maxSize;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The three ints are told apart only by position. Swapping two of them on one side
        // silently exchanges their values.
        out.writeShort(enable);
        out.writeInt(timeOut);
        out.writeInt(quota);
        out.writeInt(maxSize);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        enable = in.readShort();
        timeOut = in.readInt();
        quota = in.readInt();
        maxSize = in.readInt();
    }
}
