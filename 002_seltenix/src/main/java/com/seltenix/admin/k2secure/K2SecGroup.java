package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Information about a user group
 */

public class K2SecGroup implements Xmitable
{
    // group type
    final static public short K2SecGroupLeaf    = 0;
    /**
     * The three constants are the values expected in groupType on the wire.
     */
    final static public short K2SecGroupBranch  = 1;
    final static public short K2SecGroupUnknown = 2;

/**
 *  K2SecGroup package-private constructor
 */

    K2SecGroup() {
        // Nothing
    }


    /**
     *  Returns the group Id
     */
    public String getGroupId() {
        return groupId;
    }


    /**
    *   Return the group data
    */
    public String getGroupData() {
        return groupData;
    }


    /**
    * Return the group type
    */
    public short getGroupType() {
        return groupType;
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
        // The field order id, data, type must match receiveViaXmit exactly.
        out.writeString(groupId);
        out.writeString(groupData);
        out.writeShort(groupType);
    }


    /**
     *  Deserializes this object from the input stream
     */
    
    
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        groupId     = in.readString();
        groupData   = in.readString();
        // The value is stored as read, even when it is not one of the three constants.
        groupType   = in.readShort();
    }
    
    String groupId;
    String groupData;
    short groupType;
}
