/*
 * Carries a character map string and counts of users, groups and domains over the Xmit stream.
 * sendViaXmit writes the four fields in the same order that receiveViaXmit reads them back.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Information about K2SecAdmin access.
 */
public class K2SecAdminAccessInfo implements Xmitable
{
    String charmap;
    int    numUsers;
    int    numGroups;
    int    numDomains;

    /**
     * Package-private, so only code in this package creates instances; every field stays null or
     * zero until receiveViaXmit fills it.
     */
    K2SecAdminAccessInfo()
    {
    }

    public String getCharMap()
    {
        return charmap;
    }

    public int getNumUsers()
    {
        return numUsers;
    }

    public int getNumGroups()
    {
        return numGroups;
    }

    public int getNumDomains()
    {
        return numDomains;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        // The order here must mirror receiveViaXmit: swapping two int writes would still parse but
        // put the counts in the wrong fields.
        out.writeString(charmap);
        out.writeInt(numUsers);
        out.writeInt(numGroups);
        out.writeInt(numDomains);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        charmap    = in.readString();
        numUsers   = in.readInt();
        numGroups  = in.readInt();
        numDomains = in.readInt();
    }
}
