/*
 * Keeps REIndexTypeRelevanceDetails rules in a raw Vector and moves them over the Xmit stream
 * together. Sending copies the rules into a typed array for writeArray. Receiving reads a short
 * count, then builds each rule and fills it through readObject. REIndexTypeDetails uses this as
 * its nested rule list.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

//===============================================
// REIndexTypeRelevanceDetailsArray class
//===============================================
public class REIndexTypeRelevanceDetailsArray extends Vector implements Xmitable
{
    public REIndexTypeRelevanceDetailsArray()
    {
    }

    /**
     * Copies the references in array order. A null array throws NullPointerException, and null
     * entries are added unchanged.
     */
    public REIndexTypeRelevanceDetailsArray(REIndexTypeRelevanceDetails[] infoArray)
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

    public REIndexTypeRelevanceDetails at(int idx)
    {
        // Throws ClassCastException if something other than a REIndexTypeRelevanceDetails was
        // stored through Vector methods.
        return((REIndexTypeRelevanceDetails)elementAt(idx));
    }

    // routines for Xmit
    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        REIndexTypeRelevanceDetails[] reindexInfoArray = null;
        if (this != null)
        {
            // The array length follows the current size, so an empty list is sent as a zero-length
            // array.
            reindexInfoArray = new REIndexTypeRelevanceDetails[this.size()];
            this.copyInto(reindexInfoArray);
        }
        out.writeArray(reindexInfoArray);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        // The count is read as a signed short, capping one read at 32767 rules, and a zero or
        // negative count reads none. New rules go after any the list already holds.
        short size = in.readShort();
        for (int i = 0; i < size; i++)
        {
            REIndexTypeRelevanceDetails info = new REIndexTypeRelevanceDetails();
            in.readObject(info);
            addElement(info);
        }
    }
}
