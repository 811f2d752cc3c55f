package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

/**
 * Vector of K2SecAdminUserData that travels as one Xmitable array; callers read it with getCount
 * and at.
 */
public class K2SecAdminUserDataArray
    extends Vector implements Xmitable
{
    /**
     * Create an empty K2SecAdminUserDataArray object
     */

    public K2SecAdminUserDataArray()
    {
        // Nothing
    }

    /**
     * Copies the elements in array order; a null argv throws NullPointerException, and null
     * elements are kept as they are.
     */
    K2SecAdminUserDataArray(K2SecAdminUserData[] argv)
    {
        for (int i = 0; i < argv.length; i++)
            addElement(argv[i]);
    }


    /**
     * Returns the number of K2SecAdminUserData objects in this K2SecAdminUserData array.
     *
     * @return  the size of this list.
     */
    public int getCount()
    {
        return size();
    }


    /**
     * Returns the K2SecAdminUserData object located at the specified position
     * in this K2SecAdminUserData array.
     *
     * @return  the K2SecAdminUserData object at the specified position in this list.
     * @param index  index into this list.
     */
    public K2SecAdminUserData at(int index)
    {
        return ((K2SecAdminUserData) elementAt(index));
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable Interface
    // -----------------------------------------------------------------------
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        K2SecAdminUserData[] argv = null;

        // This test is always true, so argv is never null here and an empty vector sends a
        // zero-length array.
        if (this != null) {
            argv = new K2SecAdminUserData[size()];

            copyInto(argv);
        }
        
        // The receiving side reads the length as a short, so the writer's length field must match
        // that width.
        out.writeArray(argv);   
    }
    
    
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        // Elements are appended to whatever the vector already holds, so receiving into a
        // non-empty instance keeps the old entries.
        int size = in.readShort();
        
        for (int i = 0; i < size; i++) {            
            // Each element needs a fresh instance for readObject to fill; reusing one would add
            // the same object many times.
            K2SecAdminUserData userData = new K2SecAdminUserData();
            
            in.readObject(userData);
            addElement(userData);
        }
    }
}
