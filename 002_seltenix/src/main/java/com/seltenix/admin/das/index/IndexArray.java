/*
 * Ordered Vector of Index objects that serializes as a unit. sendViaXmit hands writeArray a typed
 * copy of the elements, and receiveViaXmit reads a short count and then that many Index objects
 * through readObject.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

public class IndexArray extends Vector implements Xmitable {
    public IndexArray() {}
    public IndexArray(Index[] a)
    {
        for(int i=0;i<a.length;i++)
        {
           this.addElement(a[i]);
        }
    }
    public int getCount()
    {
        return size();
    }
    /**
     * Throws ArrayIndexOutOfBoundsException for any position outside 0 to getCount() minus 1, as
     * Vector.elementAt does.
     */
    public Index at(int index)
    {
       return (Index)elementAt(index);
    }
    public Index getNewIndex()
    {
      return new Index();
    }

    public void addIndex(Index n)
    {
        this.addElement(n);
    }

    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException 
    {
        Index a [] = null;
        if(this!=null)
        {
            a= new Index[size()];
            copyInto(a);
        }
        os.writeArray(a);
    }

    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException 
    {
        // Received entries are appended, so reading into a non-empty array keeps the old entries
        // in front.
        short count = is.readShort();
        for(short i= 0; i<count;i++)
        {
            Index n = new Index();
            is.readObject(n);
            this.addElement(n);
        }
    }
}
