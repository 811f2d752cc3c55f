package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

/**
 * Array of group information
 */

public class K2SecGroups extends Vector implements Xmitable
{

    /**
     * K2SecGroups empty constructor
     */
    public K2SecGroups() {
        // Nothing
    }
    
    /**
     * Copies the groups in array order; a null array throws NullPointerException.
     */
    K2SecGroups(K2SecGroup[] groups) {
        for (int i = 0; i < groups.length; i++)
            addElement(groups[i]);  
    }


    /**
     * Returns the number of K2SecGroup objects in this K2SecGroups array.
     *
     * @return  the size of this list.
     */

    public int getCount()
    {
        return size();
    }


    /**
     * Returns the K2SecGroup located at the specified position
     * in this K2SecGroups array.
     *
     * @return  the K2SecGroup at the specified position in this list.
     * @param index  index into this list.
     */
    public K2SecGroup at(int index)
    {
        return ((K2SecGroup) elementAt(index));
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable Interface
    // -----------------------------------------------------------------------
    /**
     *  Serializes this object to the output stream
     */

    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        K2SecGroup[] groups = null;

        // Always true, so the array written is never null.
        if (this != null) {
            groups = new K2SecGroup[size()];

            copyInto(groups);
        }

        out.writeArray(groups);  
    }


    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        // The count is read as a short, so at most 32767 groups can arrive; a negative value reads
        // none.
        int size = in.readShort();

        for (int i = 0; i < size; ++i) {            
            // The package-private constructor lets this list build empty groups for readObject to
            // fill.
            K2SecGroup group = new K2SecGroup();
            
            in.readObject(group);
            addElement(group);
        }
    }
}
