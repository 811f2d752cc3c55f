/*
 * Holds the reply to an access query: a character map, the user and group collections, an array of
 * domain names and an entriesLeft count. receiveViaXmit creates fresh user and group containers
 * and fills them from the stream in a fixed order. Fields have no initializers, so the count
 * getters throw NullPointerException on an instance never filled by receiveViaXmit.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Holds the users, groups and domains received for an access query.
 */
public class K2SecAdminAccessRecv
    implements Xmitable
{
   /**
    * Character map.
    */
    private String charmap;

   /**
    * Vector of K2SecUser objects.
    */
    private K2SecUsers userInfo;

   /**
    * Vector of K2SecGroup objects.
    */
    private K2SecGroups groupInfo;

   /**
    * Array of domain names.
    */
    private String[] domainArray;

    /**
     * Taken from the final int of the message and returned as is; this class does not interpret
     * it.
     */
    private int entriesLeft;

    public String getCharMap()
    {
        return charmap;
    }

    public int getUserCount()
    {
        return userInfo.size();
    }

    public K2SecUsers getUsers()
    {
        return userInfo;
    }

    public int getGroupCount()
    {
        return groupInfo.size();
    }

    public K2SecGroups getGroups()
    {
        return groupInfo;
    }

    public int getDomainCount()
    {
        return domainArray.length;
    }

    public String[] getDomains()
    {
        return domainArray;
    }

    public int getEntriesLeft()
    {
        return entriesLeft;
    }


    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        // Sends charmap, users, groups, domains, entriesLeft, in the same order receiveViaXmit
        // reads them.
        out.writeString(charmap);
        out.writeObject(userInfo);
        out.writeObject(groupInfo);
        out.writeArray(domainArray);
        out.writeInt(entriesLeft);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        charmap = in.readString();
        // New containers replace any earlier ones, so a second receive does not append to data
        // from a previous message.
        userInfo = new K2SecUsers();
        groupInfo = new K2SecGroups();
        in.readObject(userInfo);
        in.readObject(groupInfo);
        domainArray = in.readStringArray();
        entriesLeft = in.readInt();
    }
}
