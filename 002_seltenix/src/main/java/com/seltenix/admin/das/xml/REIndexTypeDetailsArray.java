/*
 * Keeps REIndexTypeDetails entries in a raw Vector and sends or receives the whole list over the
 * Xmit stream. Sending copies the entries into a typed array for writeArray. Receiving reads a
 * short count and then reads each entry, with its own nested relevance list, through readObject.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

//===============================================
// REIndexTypeDetailsArray class
//===============================================
public class REIndexTypeDetailsArray extends Vector implements Xmitable
{
    public REIndexTypeDetailsArray()
    {
    }

    /**
     * Adds the entries in array order. A null array throws NullPointerException, and null entries
     * are kept as null.
     */
    public REIndexTypeDetailsArray(REIndexTypeDetails[] infoArray)
    {
        for (int i = 0; i < infoArray.length; i++)
        {
            addElement(infoArray[i]);
        }
    }

    public int getCount()
    {
        return(size());
    }

    public REIndexTypeDetails at(int idx)
    {
        // ClassCastException results if a non-REIndexTypeDetails element was stored through the
        // inherited Vector methods.
        return((REIndexTypeDetails)elementAt(idx));
    }

    // routines for Xmit
    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        REIndexTypeDetails[] reindexInfoArray = null;
        if (this != null)
        {
            // The array length equals the current size, so an empty list is passed as length zero.
            reindexInfoArray = new REIndexTypeDetails[this.size()];
            this.copyInto(reindexInfoArray);
        }
        out.writeArray(reindexInfoArray);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // The signed short count allows at most 32767 entries, and a zero or negative count adds
        // nothing. Entries are appended to any already present rather than replacing them.
        short size = in.readShort();
        for (int i = 0; i < size; i++)
        {
            REIndexTypeDetails info = new REIndexTypeDetails();
            in.readObject(info);
            addElement(info);
        }
    }
}
