package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminNodeInfo specifies disjoint node security information.
 */

public class K2SecAdminNodeInfo
    implements Xmitable, NodeConstants
{
    /**
     * Wire order: name, type, then group names.
     */
    private String nodeName;
    private short nodeType;
    /**
     * May be null; getGroupCount treats null as zero groups.
     */
    private String[] groupArray;

   /**
    * Constructor.
    * @param nodeId Required parameter. Node's name.
    * @param nodeType Required parameter. Node's type.
    * @param groupNames Required parameter. Node's group names.
    */
    public K2SecAdminNodeInfo(String nodeId, short nodeType,
                              String[] groupNames)
    {
        this.nodeName = nodeId;
        this.nodeType = nodeType;
        this.groupArray = groupNames;
    }

   /**
    * Returns the node's name.
   * @return String Node's name.
    */
    public String getNodeName()
    {
        return nodeName;
    }

   /**
    * Sets the node's name.
    * @param name Required parameter. Node's name.
    */
    public void setNodeName(String name)
{
        this.nodeName = name;
    }

   /**
    * Returns the node's type.
   * @return short Node's type.
    */
    public short getNodeType()
{
        return nodeType;
    }

   /**
    * Sets the node's type.
   * @param type Required parameter. Node's type.
    */
    public void setNodeType(short type)
{
        this.nodeType = type;
    }

   /**
    * Returns the number of group names of this node.
   * @return int Number of group names.
    */
    public int getGroupCount()
{
        // A null group array counts as zero rather than throwing.
        if (groupArray == null) return 0;
        else return groupArray.length;
    }

   /**
    * Returns a String array containing this node's group names.
   * @return String[] Node's group names.
    */
    public String[] getGroupNames()
{
        return groupArray;
    }

   /**
    * Sets this node's group names.
   * @param names Required parameter. String array of node's group names.
    */
    public void setGroupNames(String[] names)
{
        // Keeps the caller's array, so later changes to it show up here.
        this.groupArray = names;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        out.writeString(nodeName);
        out.writeShort(nodeType);
        out.writeArray(groupArray);
    }

    /**
     * Overwrites all three fields; the constructor values are only placeholders.
     */
    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        nodeName = in.readString();
        nodeType = in.readShort();
        // The result may be null, and getGroupCount handles that case.
        groupArray = in.readStringArray();
    }
}
