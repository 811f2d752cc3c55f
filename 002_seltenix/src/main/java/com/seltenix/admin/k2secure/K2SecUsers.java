package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

/**
 * A Vector class containing K2SecUser objects
 */

public class K2SecUsers extends Vector implements Xmitable
{
    /**
     * K2SecUsers empty constructor
     */
    public K2SecUsers() {
        // Nothing
    }

    /**
     * Copies the users in array order; a null array throws NullPointerException.
     */
    K2SecUsers(K2SecUser[] argv)
    {
        for (int i = 0; i < argv.length; i++)
            addElement(argv[i]);
    }

    /**
     * Returns the number of K2SecUser objects in this K2SecUsers array.
     *
     * @return  the size of this list.
     */
    public int getCount()
    {
        return size();
    }


    /**
     * Returns the K2SecUser located at the specified position
     * in this K2SecUsers array.
     *
     * @return  the K2SecUser at the specified position in this list.
     * @param index  index into this list.
     */

    public K2SecUser at(int index)
    {
        return ((K2SecUser) elementAt(index));
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable Interface
    // -----------------------------------------------------------------------
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        K2SecUser[] argv = null;
        
        // Always true, so an empty list is sent as a zero-length array.
        if (this != null) {
            argv = new K2SecUser[size()];

            copyInto(argv);
        }
        
        out.writeArray(argv);   
    }
    
    
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        // A short count is read and that many users are appended to the existing entries.
        int size = in.readShort();
        
        for (int i = 0; i < size; i++) {            
            K2SecUser user = new K2SecUser(null,null);
            
            in.readObject(user);
            addElement(user);
        }
    }
}
