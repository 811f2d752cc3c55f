/*
 * Vector of HTMLSkip entries that crosses an xmit stream as a whole. sendViaXmit copies the
 * elements into an HTMLSkip array for writeArray, and receiveViaXmit reads a short count and fills
 * one new HTMLSkip per entry through readObject.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

public class HTMLSkipArray extends Vector implements Xmitable {
    public HTMLSkipArray() {}
    public HTMLSkipArray(HTMLSkip[] a)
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
    public HTMLSkip at(int index)
    {
       return (HTMLSkip)elementAt(index);
    }
    /**
     * Returns a fresh, unattached HTMLSkip; a caller must still pass it to addHTMLSkip for it to
     * be part of the list.
     */
    public HTMLSkip getNewHTMLSkip()
    {
      return new HTMLSkip();
    }

    public void addHTMLSkip(HTMLSkip n)
    {
        this.addElement(n);
    }

    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException 
    {
        HTMLSkip a [] = null;
        if(this!=null)
        {
            a= new HTMLSkip[size()];
            copyInto(a);
        }
        os.writeArray(a);
    }

    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException 
    {
        // A count of zero or less leaves the list unchanged, and new entries go after the existing
        // ones.
        short count = is.readShort();
        for(short i= 0; i<count;i++)
        {
            HTMLSkip n = new HTMLSkip();
            is.readObject(n);
            this.addElement(n);
        }
    }
}
