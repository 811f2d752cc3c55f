/*
 * Keeps REIndexSourceDetails entries in a raw Vector and moves them over the Xmit stream as a
 * unit. On send it copies the entries into a typed array for writeArray. On receive it reads a
 * short count and then builds and fills one entry per count through readObject. REIndexDetails
 * uses it as its nested source list.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

//===============================================
// REIndexSourceDetailsArray class
//===============================================
public class REIndexSourceDetailsArray extends Vector implements Xmitable
{
    public REIndexSourceDetailsArray()
    {
    }

    /**
     * Copies the references in array order. A null array throws NullPointerException, and null
     * slots become null elements.
     */
    public REIndexSourceDetailsArray(REIndexSourceDetails[] infoArray)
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

    public REIndexSourceDetails at(int idx)
    {
        // The cast fails with ClassCastException if another type was added through the inherited
        // Vector methods.
        return((REIndexSourceDetails)elementAt(idx));
    }

    // routines for Xmit
    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        REIndexSourceDetails[] reindexInfoArray = null;
        if (this != null)
        {
            // Sized to the current size, so an empty list goes out as an array of length zero.
            reindexInfoArray = new REIndexSourceDetails[this.size()];
            this.copyInto(reindexInfoArray);
        }
        out.writeArray(reindexInfoArray);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // A short count limits a read to 32767 entries, and zero or negative reads none. Entries
        // are appended, so reusing a non-empty list keeps its old contents ahead of the new ones.
        short size = in.readShort();
        for (int i = 0; i < size; i++)
        {
            REIndexSourceDetails info = new REIndexSourceDetails();
            in.readObject(info);
            addElement(info);
        }
    }
}
