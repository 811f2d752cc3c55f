/*
 * Holds one style's description: seven strings and two short codes. On the Xmit stream all seven
 * strings come first and the state and type shorts last, even though state and type are declared
 * right after alias.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// StyleInfo class
//===============================================
public class StyleInfo implements StyleConstants, Xmitable
{
    public String alias;
    /**
     * Declared early but sent and read last, after every string. The field order here does not
     * show the order in the stream.
     */
    public short state;
    public short type;
    public String hostAlias;
    public String cloneAlias;
    public String gateway;
    public String charmap;
    public String description;
    public String path;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // receiveViaXmit reads the seven strings and then the two shorts in this same order.
        // Adding a field on one side only shifts every later value.
        out.writeString(alias);
        out.writeString(hostAlias);
        out.writeString(cloneAlias);
        out.writeString(gateway);
        out.writeString(charmap);
        out.writeString(description);
        out.writeString(path);
        out.writeShort(state);
        out.writeShort(type);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        alias = in.readString();
        hostAlias = in.readString();
        cloneAlias = in.readString();
        gateway = in.readString();
        charmap = in.readString();
        description = in.readString();
        path = in.readString();
        // The two shorts are read after path, matching where sendViaXmit writes them.
        state = in.readShort();
        type = in.readShort();

    }
}
