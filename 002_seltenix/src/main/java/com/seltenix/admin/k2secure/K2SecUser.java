package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Information about a user
 */

public class K2SecUser implements Xmitable
{

/**
 *  Construct a K2SecUser object with the given id and data
 */
    public K2SecUser(String userId, String userData) {
        // Either value may be null; the lists use (null, null) as a placeholder before readObject.
        this.userId = userId;
        this.userData = userData;
    }
    
    
    /**
    *   Get the user Id
    */
    public String getUserId() {
        return userId;
    }


    /**
    *   Return the user data
    */
    public String getUserData() {        
        return userData;
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable Interface
    // -----------------------------------------------------------------------
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        // The id comes before the data, in the same order receiveViaXmit reads them.
        out.writeString(userId);
        out.writeString(userData);
    }
    
    
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        userId   = in.readString();
        userData = in.readString();
    }


    private String userId;
    private String userData;
}
