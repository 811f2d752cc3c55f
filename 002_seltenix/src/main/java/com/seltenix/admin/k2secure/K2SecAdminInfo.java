/*
 * Wraps a K2SecAdminUsers collection of administrators; receiveViaXmit replaces it with a fresh
 * collection read as one object.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Specifies K2SecAdmin administrators list.
 */
class K2SecAdminInfo
    implements Xmitable
{
    K2SecAdminUsers adminArray;

    public short getAdminCount()
    {
        // Narrowing to short wraps sizes above 32767, e.g. 40000 becomes -25536.
        return (short) adminArray.size();
    }

    public K2SecAdminUsers getAdminUsers()
    {
        return adminArray;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        out.writeObject(adminArray);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        adminArray= new K2SecAdminUsers();
        in.readObject(adminArray);
    }
}
