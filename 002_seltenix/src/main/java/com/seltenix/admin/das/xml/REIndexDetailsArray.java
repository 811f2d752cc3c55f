/*
 * Keeps REIndexDetails entries in a raw Vector and moves the whole list over the Xmit stream.
 * Sending copies the entries into a typed array and hands it to writeArray. Receiving reads a
 * short count and then that many entries, each filled by its own receiveViaXmit through
 * readObject.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

//===============================================
// REIndexDetailsArray class
//===============================================
public class REIndexDetailsArray extends Vector implements Xmitable
{
    public REIndexDetailsArray()
    {
    }

    /**
     * Adds the entries in array order. A null array throws NullPointerException, and null elements
     * are stored as they are.
     */
    public REIndexDetailsArray(REIndexDetails[] infoArray)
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

    public REIndexDetails at(int idx)
    {
        // Throws ClassCastException if a non-REIndexDetails object was put in through the
        // inherited Vector methods.
        return((REIndexDetails)elementAt(idx));
    }

    // routines for Xmit
    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        REIndexDetails[] reindexInfoArray = null;
        if (this != null)
        {
            // The snapshot is sized to the current element count, so an empty list is passed as a
            // zero-length array.
            reindexInfoArray = new REIndexDetails[this.size()];
            this.copyInto(reindexInfoArray);
        }
        out.writeArray(reindexInfoArray);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // The count is a signed short, so at most 32767 entries can be read, and zero or a
        // negative count reads nothing. New entries are appended after any already held.
        short size = in.readShort();
        for (int i = 0; i < size; i++)
        {
            REIndexDetails info = new REIndexDetails();
            in.readObject(info);
            addElement(info);
        }
    }
}
