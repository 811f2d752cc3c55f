package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminUser specifies an admin user id, admin user data and
 * an integer specifying their access level.
 */
public class K2SecAdminUser
    implements Xmitable
{
   /**
    * Admin user ID.
    */
    public String adminId;

   /**
    * Admin user data.
    */
    public String adminData;

   /**
    * Admin access level.
    */
    public int accessLevel;

   /**
    * Constructor.
    */
    public K2SecAdminUser()
    {
    }

   /**
    * Constructor.
    * @param id Required parameter. Admin user's id.
    * @param data Required parameter. Admin user's data.
    * @param level Required parameter. Specifies the access level.
    */
    public K2SecAdminUser(String id, String data, int level)
    {
        adminId = id;
        adminData = data;
        accessLevel = level;
    }

    /**
     * The access level is written as an int here.
     */
    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        out.writeString(adminId);
        out.writeString(adminData);
        out.writeInt(accessLevel);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        adminId = in.readString();
        adminData = in.readString();
        // On receive the level arrives as a decimal string, and a value outside the long range
        // throws NumberFormatException. For example "4294967295" parses to a long, then narrows to
        // -1.
        accessLevel = (int) Long.parseLong(in.readString());
    }
}
