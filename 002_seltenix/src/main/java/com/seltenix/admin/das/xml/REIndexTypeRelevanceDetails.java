/*
 * Holds one relevance rule: a short action code, a source type string and an int value. The three
 * values are sent and read in that order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// REIndexTypeRelevanceDetails class
//===============================================
public class REIndexTypeRelevanceDetails implements Xmitable, REConstants
{
    /**
     * Stored as a raw short code. No range check is made on write or read.
     */
    public short action;
    public String sourceType;
    public int value;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The read side expects short, string, int in this order. Changing the order on one side
        // only misreads the rest of the stream.
        out.writeShort(action);
        out.writeString(sourceType);
        out.writeInt(value);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        action = in.readShort();
        sourceType = in.readString();
        value = in.readInt();
    }
}
