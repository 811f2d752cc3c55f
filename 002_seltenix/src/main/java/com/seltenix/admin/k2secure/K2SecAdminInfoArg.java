package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Specifies K2SecAdmin access arguments.
 */
public class K2SecAdminInfoArg
    extends K2SecInfo
    implements Xmitable
{
   /**
    * K2SecAdminUsers object containing the admin users.
    */
    private K2SecAdminUsers adminArray;

   /**
    * Constructor.
    * @param info Required parameter. User credentials.
    */
    public K2SecAdminInfoArg(K2SecInfo info)
{
        super(info);
        // Created here so the add and remove methods can be used right after construction.
        adminArray = new K2SecAdminUsers();
    }

   /**
    * Removes all K2SecAdminUser objects from our admin vector.
    */
    public void removeAllUsers()
{
        adminArray.removeAllElements();
    }

   /**
    * Constructs a K2SecAdminUser object and adds it to our
    * admin vector.
   * @param adminId Required parameter. Admin's id.
   * @param adminData Required parameter. Admin's data.
   * @param accessLevel Required parameter. Admin's access level.
    */
    public void addUser(String adminId, String adminData, int accessLevel)
{
        adminArray.addElement(new K2SecAdminUser(adminId, adminData,
                                                 accessLevel));
    }

   /**
    * Adds a K2SecAdminUser object to our admin vector.
   * @param user Required parameter. K2SecAdminUser object to add to
    * our admin vector.
    */
    public void addUser(K2SecAdminUser user)
{
        adminArray.addElement(user);
    }

   /**
    * Returns our K2SecAdminUsers object.
   * @return K2SecAdminUsers object.
    */
    public K2SecAdminUsers getUsers()
{
        return adminArray;
    }

   /**
    * Returns the number of admins in our admin vector.
   * @return Short representing the admin count.
    */
    public short getAdminCount()
{
        // Same short narrowing as the wire count; sizes above 32767 wrap.
        return (short) adminArray.size();
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        super.sendViaXmit(out);
        // A null vector is written as a null array, which the reader must tolerate.
        K2SecAdminUser[] array = null;
        if (adminArray != null)
        {
            array = new K2SecAdminUser[adminArray.size()];
            adminArray.copyInto(array);
        }
        out.writeArray(array);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        super.receiveViaXmit(in);
        adminArray = new K2SecAdminUsers();

        // Expects the array length as a short before the elements, which implies writeArray uses
        // that prefix.
        short count = in.readShort();
        for (int ii = 0; ii < count; ii++)
        {
            // Each element gets a new instance so entries do not share state.
            K2SecAdminUser data = new K2SecAdminUser();
            in.readObject(data);
            adminArray.addElement(data);
        }
    }
}
