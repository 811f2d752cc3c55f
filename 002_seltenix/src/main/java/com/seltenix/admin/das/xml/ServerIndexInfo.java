/*
 * Holds one index placement: four strings followed by three short values. It copies them to and
 * from the Xmit stream in declaration order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// ServerIndexInfo class
//===============================================
public class ServerIndexInfo implements Xmitable, IndexConstants
{
    public String indexAlias;	// index alias
    public String serverAlias;	// server alias
    public String serverSpec; // server specific information
    public String path;	// index path
    /**
     * Written and read as plain shorts. This class implements IndexConstants, but nothing here
     * checks these values against it.
     */
    public short state;	// index state
    public short configState;
    /**
     * A signed short, so the largest count it can carry is 32767.
     */
    public short threads;	// number of threads

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // receiveViaXmit reads the four strings and then the three shorts in this exact order.
        // Inserting a field on only one side shifts every value after it.
        out.writeString(indexAlias);
        out.writeString(serverAlias);
        out.writeString(serverSpec);
        out.writeString(path);
        out.writeShort(state);
        out.writeShort(configState);
        out.writeShort(threads);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        indexAlias = in.readString();
        serverAlias = in.readString();
        serverSpec = in.readString();
        path = in.readString();
        state = in.readShort();
        configState = in.readShort();
        threads = in.readShort();
    }
}
