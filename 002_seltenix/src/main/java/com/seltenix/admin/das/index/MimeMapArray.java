/*
 * An ordered Vector of MimeMap entries with typed access and Xmit transfer. Entries are sent as
 * one array; receive reads a short count, then fills and appends that many new MimeMap objects.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class MimeMapArray extends Vector implements Xmitable
{
    public MimeMapArray()
    {
        super();
    }
    
    public MimeMapArray(MimeMap[] elemArray)
    {
        super();
        // Copies references in array order; a null array argument throws NullPointerException.
        for (int i = 0; i < elemArray.length; i++) {
            addElement(elemArray[i]);
        }
    }
    
    public int getCount()
    {
        return size();
    }
    
    public MimeMap at(int i)
    {
        return (MimeMap)elementAt(i);
    }
    
    public MimeMap getNewMimeMap()
    {
        // Returns a detached instance; add it with addMimeMap to include it in the container.
        return new MimeMap();
    }
    
    public void addMimeMap(MimeMap m)
    {
        addElement(m);
    }
    
    //==============================================================
    // Xmit Functions
    //==============================================================
    public void sendViaXmit(XmitOutputStream output)
    throws IOException, StreamException
    {
        MimeMap [] elemArray = null;
        
        if (this != null) {
            elemArray = new MimeMap[size()];
            // The array is sized to the current element count and filled in order by copyInto.
            copyInto(elemArray);
        }
        output.writeArray(elemArray);
    }
    
    public void receiveViaXmit(XmitInputStream input)
    throws IOException, StreamException
    {
        MimeMap o;
        short count;
        
        count = input.readShort();
        // Each new entry goes after any already held; a count of 0 or less adds none.
        for (int i = 0; i < count; ++i) {
            o = new MimeMap();
            input.readObject(o);
            addElement(o);
        }
    }
}
