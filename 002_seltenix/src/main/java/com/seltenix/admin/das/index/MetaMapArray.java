/*
 * An ordered Vector of MetaMap entries with typed access and Xmit transfer. The entries go out as
 * one array; on receive a short count is read, and that many new MetaMap objects are filled and
 * appended.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class MetaMapArray extends Vector implements Xmitable
{
    public MetaMapArray()
    {
        super();
    }
    
    public MetaMapArray(MetaMap[] elemArray)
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
    
    public MetaMap at(int i)
    {
        // Throws ClassCastException if a non-MetaMap was stored through the inherited Vector
        // methods.
        return (MetaMap)elementAt(i);
    }
    
    public MetaMap getNewMetaMap()
    {
        // Returns a detached instance; it joins the container only once it is passed to
        // addMetaMap.
        return new MetaMap();
    }
    
    public void addMetaMap(MetaMap m)
    {
        addElement(m);
    }
    
    //==============================================================
    // Xmit Functions
    //==============================================================
    public void sendViaXmit(XmitOutputStream output)
    throws IOException, StreamException
    {
        MetaMap [] elemArray = null;
        
        if (this != null) {
            elemArray = new MetaMap[size()];
            copyInto(elemArray);
        }
        output.writeArray(elemArray);
    }
    
    public void receiveViaXmit(XmitInputStream input)
    throws IOException, StreamException
    {
        MetaMap o;
        short count;
        
        count = input.readShort();
        // Appends after any entries already held; a count of 0 or less adds none.
        for (int i = 0; i < count; ++i) {
            o = new MetaMap();
            input.readObject(o);
            addElement(o);
        }
    }
}
