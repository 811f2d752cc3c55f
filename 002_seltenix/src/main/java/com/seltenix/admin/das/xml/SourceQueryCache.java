/*
 * Moves two settings over the Xmit stream, a short value and then an int cache size, in a fixed
 * order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// SourceQueryCache class
//===============================================
public class SourceQueryCache implements Xmitable
{
    /**
     * Sent and read as a raw short with no range check.
     */
    public short sharedTFields;
    public int cacheSize;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // receiveViaXmit reads the short first and the int second. The order must match exactly.
        out.writeShort(sharedTFields);
        out.writeInt(cacheSize);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        sharedTFields = in.readShort();
        cacheSize = in.readInt();
    }
}
