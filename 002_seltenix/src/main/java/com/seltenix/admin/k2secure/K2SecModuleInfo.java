/*
 * Carries one module's description: a name, two revision shorts, an array of info strings, an int
 * instance count and a character map name. Both directions use that exact field order, so
 * sendViaXmit and receiveViaXmit must change together. The constructor is package-private, so
 * instances are created inside this package and filled by receiveViaXmit. The getters then expose
 * the received values.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

public class K2SecModuleInfo implements Xmitable
{
    K2SecModuleInfo()
    {
        // nothing
    }


    public String getName()
    {
        return name;
    }


    public short getMajorRev()
    {
        return majorRev;
    }


    public short getMinorRev()
    {
        return minorRev;
    }


    public short getInfoCount()
    {
        // A null array, as before any receive, counts as zero. Lengths above 32767 wrap when cast
        // to short, so 40000 reads as -25536.
        if (infoArray == null) return ((short) 0);
        return ((short) infoArray.length);
    }


    public String [] getInfoStrings()
    {
        // Returns the stored array itself, not a copy, so a caller's edits change this object; it
        // may be null.
        return (infoArray);
    }


    public int getInstanceCount()
    {
        return (count);
    }


    public String getCharMap()
    {
        return (charmap);
    }


    ///////////////////////////////////////////////////////////////////////////
    // methods for xmitable object
    ///////////////////////////////////////////////////////////////////////////
    public void sendViaXmit(XmitOutputStream out)
            throws java.io.IOException, StreamException
    {
        out.writeString(name);
        out.writeShort(majorRev);
        out.writeShort(minorRev);
        out.writeArray(infoArray);
        out.writeInt(count);
        out.writeString(charmap);
    }


    public void receiveViaXmit(XmitInputStream in)
            throws java.io.IOException, StreamException
    {
        name = in.readString();

        majorRev = in.readShort();
        minorRev = in.readShort();

        // Kept between the revisions and the count to mirror the order sendViaXmit writes.
        infoArray = in.readStringArray();
        
        count    = in.readInt();
        charmap  = in.readString();
    }


    ///////////////////////////////////////////////////////////////////////////
    // general/transfer data
    ///////////////////////////////////////////////////////////////////////////

    String name;

    short majorRev;
    short minorRev;

    String[] infoArray;

    int count;

    String charmap;
}
