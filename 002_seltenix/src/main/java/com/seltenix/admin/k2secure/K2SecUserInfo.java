/*
 * Pairs a user id with an int expiry value and writes them to, or reads them from, a stream in
 * that order.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

public class K2SecUserInfo implements Xmitable
{
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
	    out.writeString(userId);
		out.writeInt(expiryTime);
    }

    /**
     * Fields are read in the same order sendViaXmit writes them.
     */
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
	    userId = in.readString();
	    expiryTime = in.readInt();
    }

    public String   userId;
    public int      expiryTime;
}
