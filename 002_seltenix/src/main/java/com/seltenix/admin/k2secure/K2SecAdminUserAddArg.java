package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminUserAddArg is the class used in adding a vector of
 * K2SecAdminUserData objects.
 */
public class K2SecAdminUserAddArg
    extends K2SecInfo
    implements Xmitable
{
   /**
    * K2SecAdminUserDataArray containing a vector of K2SecAdminUserData
    * objects.
    */
    private K2SecAdminUserDataArray userArray;

   /**
    * Constructor.
   * @param info Required parameter. Administrator user credentials.
    */
    public K2SecAdminUserAddArg(K2SecInfo info)
{
        super(info);
        // Created up front so user data can be added before sending.
        userArray = new K2SecAdminUserDataArray();
    }

   /**
    * Removes all K2SecAdminUserData objects from our userArray.
    */
    public void removeAllUserData()
{
        userArray.removeAllElements();
    }

   /**
    * Returns a K2SecAdminUserData object.
   * @return K2SecAdminUserData object.
    */
    public K2SecAdminUserData getUserDataArgs()
{
        // Returns a new, unattached object; call addUserData to include it.
        return new K2SecAdminUserData();
    }

   /**
    * Adds a K2SecAdminUserData object to our userArray.
   * @param data Required parameter. K2SecAdminUserData object to add to
    * our userArray.
    */
    public void addUserData(K2SecAdminUserData data)
    {
        userArray.addElement(data);
    }

   /**
    * Returns our K2SecAdminUserDataArray objects.
   * @return K2SecAdminUserDataArray object.
    */
    public K2SecAdminUserDataArray getUserData()
{
        return userArray;
    }

   /**
    * Returns the number of user data objects in our userArray.
   * @return int Number of data objects in our userArray.
    */
    public int getUserCount()
{
        return userArray.size();
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        super.sendViaXmit(out);
        // Written as an array; receive expects a short count followed by the elements.
        K2SecAdminUserData[] array = null;
        if (userArray != null)
        {
            array = new K2SecAdminUserData[userArray.size()];
            userArray.copyInto(array);
        }
        out.writeArray(array);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        super.receiveViaXmit(in);
        // Replaced on every receive so entries are not duplicated.
        userArray = new K2SecAdminUserDataArray();

        short count = in.readShort();
        for (int ii=0; ii < count; ii++)
        {
            K2SecAdminUserData data = new K2SecAdminUserData();
            in.readObject(data);
            userArray.addElement(data);
        }
    }
}
