/*
 * Holds the inherited K2SecInfo header plus a list of K2SecUser entries, and writes or reads both
 * in one order: the header first, then the users. Callers fill the list with addUser or through
 * the live K2SecUsers that getUsers returns. receiveViaXmit replaces that list with a fresh one.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Administration argument carrying the users to delete
 */

public class  K2SecAdminUserDelArg
    extends K2SecInfo
    implements Xmitable
{

    /**
     * Only the three header strings are copied from info; the user list starts empty from its
     * field initializer.
     */
    public K2SecAdminUserDelArg(K2SecInfo info) {
        super(info);
    }


    /**
    *   Remove all users
    */
    public void removeAllUsers()
    {
        userArray.removeAllElements();
    }


    /**
    * Add user name and data
    */

    public void addUser(String userId,String userData)
    {
        userArray.addElement(new K2SecUser(userId,userData));
    }
    
    public void addUser(K2SecUser user)
    {
        userArray.addElement(user);
    }    
    
    public K2SecUsers getUsers()
    {
        // Returns the field itself, not a copy, so a caller's changes are what sendViaXmit sends.
        // A reference taken before receiveViaXmit goes stale once a new list is swapped in.
        return userArray;
    }


    /**
    *   Returns the number of users
    */

    public int getUserCount()
    {
        return userArray.size();
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable interface
    // -----------------------------------------------------------------------

    /**
     *  Serializes this object to the output stream
     */
    
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        // The header must be written first to match receiveViaXmit. K2SecInfo.sendViaXmit throws
        // StreamException when its first field is null, so then no user data is written at all.
        super.sendViaXmit(out);
        K2SecUser[] userList = null;
        
        if (userArray != null) {
            userList = new K2SecUser[userArray.size()];
            
            userArray.copyInto(userList);
        }
            
        out.writeArray(userList);
    }


    /**
     *  Deserializes this object from the input stream
     */
    
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        super.receiveViaXmit(in);
        userArray = new K2SecUsers();
        
        // The user count is read as a short. Each K2SecUser starts with null id and data until
        // readObject fills it in, and it is then appended in stream order.
        int size = in.readShort();
        
        for (int i = 0; i < size; ++i) {
            K2SecUser user = new K2SecUser(null,null);
            
            in.readObject(user);
            userArray.addElement(user);
        }
    }

    private K2SecUsers userArray = new K2SecUsers();
}
