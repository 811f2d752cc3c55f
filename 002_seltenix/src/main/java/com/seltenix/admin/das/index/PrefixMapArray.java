/*
 * An ordered Vector of PrefixMap entries with typed access and Xmit transfer. Entries are sent as
 * one array; receive reads a short count, then fills and appends that many new PrefixMap objects.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class PrefixMapArray extends Vector implements Xmitable
{
    public PrefixMapArray()
    {
        super();
    }
    
    public PrefixMapArray(PrefixMap[] elemArray)
    {
        super();
        for (int i = 0; i < elemArray.length; i++) {
            addElement(elemArray[i]);
        }
    }
    
    public int getCount()
    {
        return size();
    }
    
    public PrefixMap at(int i)
    {
        // Throws ClassCastException if a non-PrefixMap element was stored through the inherited
        // Vector methods.
        return (PrefixMap)elementAt(i);
    }
    
    public PrefixMap getNewPrefixMap()
    {
        // Returns a detached instance; it joins the container only through addPrefixMap.
        return new PrefixMap();
    }
    
    public void addPrefixMap(PrefixMap m)
    {
        addElement(m);
    }
    
    //==============================================================
    // Xmit Functions
    //==============================================================
    public void sendViaXmit(XmitOutputStream output)
    throws IOException, StreamException
    {
        PrefixMap [] elemArray = null;
        
        if (this != null) {
            elemArray = new PrefixMap[size()];
            copyInto(elemArray);
        }
        output.writeArray(elemArray);
    }
    
    public void receiveViaXmit(XmitInputStream input)
    throws IOException, StreamException
    {
        PrefixMap o;
        short count;
        
        count = input.readShort();
        // New entries follow any already held, so receiving into a filled container keeps the old
        // entries; a count of 0 or less adds none.
        for (int i = 0; i < count; ++i) {
            o = new PrefixMap();
            input.readObject(o);
            addElement(o);
        }
    }
}
