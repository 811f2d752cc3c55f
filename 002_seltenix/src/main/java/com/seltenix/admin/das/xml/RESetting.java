/*
 * Holds a group of settings, three short values followed by four strings, and copies them to and
 * from the Xmit stream in one fixed order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// RESetting class
//===============================================
public class RESetting implements Xmitable
{
    /**
     * All three shorts are read and written as raw numbers. Nothing here limits them to particular
     * values, so any flag meaning lies with the code that sets or tests them.
     */
    public short docRecommendation;
    public short vdkFeaturesReqdForDoc;
    public short vdkFeaturesReqdForUser;
    public String idFieldForUser;
    public String fieldsForUser;
    public String fieldsForDoc;
    public String path;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // Every short goes before every string, and receiveViaXmit mirrors this exactly. A new
        // field must be added at the same position on both sides, or later values land in the
        // wrong fields.
        out.writeShort(docRecommendation);
        out.writeShort(vdkFeaturesReqdForDoc);
        out.writeShort(vdkFeaturesReqdForUser);
        out.writeString(idFieldForUser);
        out.writeString(fieldsForUser);
        out.writeString(fieldsForDoc);
        out.writeString(path);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        docRecommendation = in.readShort();
        vdkFeaturesReqdForDoc = in.readShort();
        vdkFeaturesReqdForUser = in.readShort();
        idFieldForUser = in.readString();
        fieldsForUser = in.readString();
        fieldsForDoc = in.readString();
        path = in.readString();
    }
}
