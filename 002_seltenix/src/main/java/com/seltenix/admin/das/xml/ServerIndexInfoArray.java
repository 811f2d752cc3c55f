/*
 * Keeps ServerIndexInfo entries in a raw Vector and moves them over the Xmit stream as one unit.
 * Sending copies the entries into a typed array for writeArray. Receiving reads an int count and
 * then fills one new ServerIndexInfo per count through readObject.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

//===============================================
// ServerIndexInfoArray class
//===============================================
public class ServerIndexInfoArray extends Vector implements Xmitable
{
    public ServerIndexInfoArray()
    {
    }

    /**
     * Adds the entries in array order. A null array throws NullPointerException, and null elements
     * are stored unchanged.
     */
    public ServerIndexInfoArray(ServerIndexInfo[] infoArray)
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

    public ServerIndexInfo at(int idx)
    {
        // Throws ClassCastException if another type was added through the inherited Vector
        // methods.
        return((ServerIndexInfo)elementAt(idx));
    }

    // routines for Xmit
    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        ServerIndexInfo[] indexInfoArray = null;
        if (this != null)
        {
            // Sized to the current element count, so an empty list is handed over as a zero-length
            // array.
            indexInfoArray = new ServerIndexInfo[this.size()];
            this.copyInto(indexInfoArray);
        }
        out.writeArray(indexInfoArray);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // The count is read as an int, not a short, so a count above 32767 is accepted. Zero or a
        // negative count reads nothing, and entries are appended to any already held.
        int size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            ServerIndexInfo info = new ServerIndexInfo();
            in.readObject(info);
            addElement(info);
        }
    }
}
