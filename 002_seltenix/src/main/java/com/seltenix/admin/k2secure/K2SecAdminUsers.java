package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

/**
 * Array of admin user information
 */

public class K2SecAdminUsers extends Vector implements Xmitable
{

    /**
     * K2SecAdminUsers empty constructor
     */
    public K2SecAdminUsers() {
        // Nothing
    }


    /**
     * Copies the users in array order; a null array throws NullPointerException.
     */
    K2SecAdminUsers(K2SecAdminUser[] usersArray) {
        for (int i = 0; i < usersArray.length; i++)
            addElement(usersArray[i]);  
    }

    /**
     * Returns the number of K2SecAdminUser objects in this K2SecAdminUsers array.
     *
     * @return  the size of this list.
     */

    public int getCount()
    {
        return size();
    }


    /**
     * Returns the K2SecAdminUser located at the specified position
     * in this K2SecAdminUser array.
     *
     * @return  the K2SecAdminUser at the specified position in this list.
     * @param index  index into this list.
     */
    public K2SecAdminUser at(int index)
    {
        return ((K2SecAdminUser) elementAt(index));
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
        K2SecAdminUser[] usersArray = null;

        // Always true, so an empty vector still sends a zero-length array rather than null.
        if (this != null) {
            usersArray = new K2SecAdminUser[size()];
            
            copyInto(usersArray);
        }

        out.writeArray(usersArray);  
    }


    /**
     * Reads a short count and then that many K2SecAdminUser objects, appending them to the
     * existing contents.
     */
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        int     size = in.readShort();
        
        for (int i = 0; i < size; i++) {
            // Each entry needs its own instance; the variable name does not mean an array.
            K2SecAdminUser usersArray = new K2SecAdminUser();
            
            in.readObject(usersArray);
            addElement(usersArray);
        }
    }
}
