package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminNodeSetInfoArg is the class used in sending node security
 * information to set secure arguments.
 */
public class K2SecAdminNodeSetInfoArg
    extends K2SecInfo
    implements Xmitable, NodeConstants
{
   /**
    * K2SecAdminNodeInfoArray containing node security information.
    */
    private K2SecAdminNodeInfoArray nodeArray;

   /**
    * Constructor.
   * @param info Required parameter. Administrator's credentials.
    */
    public K2SecAdminNodeSetInfoArg(K2SecInfo info)
{
        super(info);
        // Starts empty so nodes can be added before sending.
        nodeArray = new K2SecAdminNodeInfoArray();
    }

   /**
    * Removes all K2SecAdminNodeInfo objects from our nodeArray.
    */
    public void removeAllNodes()
{
        nodeArray.removeAllElements();
    }

   /**
    * Constructs a K2SecAdminNodeInfo object and adds it to our
    * nodeArray.
   * @param nodeName Required parameter. Node's name.
   * @param nodeType Required parameter. Node's type.
   * @param groups Required parameter. Array of node's group names.
    */
    public void addNode(String nodeName, short nodeType, String[] groups)
{
        nodeArray.addElement(new K2SecAdminNodeInfo(nodeName, nodeType,
                                                    groups));
    }

   /**
    * Adds a K2SecAdminNodeInfo object to our nodeArray.
   * @param node Required parameter. K2SecAdminNodeInfo to add to our
    * nodeArray.
    */
    public void addNode(K2SecAdminNodeInfo node)
{
        nodeArray.addElement(node);
    }

   /**
    * Returns the K2SecAdminNodeInfoArray array of our nodes.
   * @return K2SecAdminNodeInfoArray Array of nodes.
    */
    public K2SecAdminNodeInfoArray getNodes()
{
        return nodeArray;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        super.sendViaXmit(out);
        out.writeObject(nodeArray);
    }

    /**
     * A new array is created before reading, since the array's own receive appends.
     */
    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        super.receiveViaXmit(in);
        nodeArray = new K2SecAdminNodeInfoArray();
        in.readObject(nodeArray);
    }
}
