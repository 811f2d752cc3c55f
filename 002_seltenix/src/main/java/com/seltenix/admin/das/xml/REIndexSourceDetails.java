/*
 * Holds one source entry: an alias, a short type code, an ID field and a parameter string. It
 * moves over the Xmit stream as string, short, string, string in that order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// REIndexSourceDetails class
//===============================================
public class REIndexSourceDetails implements Xmitable, REConstants
{
    public String sourceAlias;
    /**
     * Written and read as a raw short. Nothing here checks its value.
     */
    public short type;
    public String idField;
    public String parameters;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // receiveViaXmit reads these four values in this exact order. Moving one field on only one
        // side shifts every value after it.
        out.writeString(sourceAlias);
        out.writeShort(type);
        out.writeString(idField);
        out.writeString(parameters);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        sourceAlias = in.readString();
        type = in.readShort();
        idField = in.readString();
        parameters = in.readString();
    }
}
