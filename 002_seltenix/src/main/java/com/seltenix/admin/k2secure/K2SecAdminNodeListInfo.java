package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminNodeListInfo specifies node names and types.
 */

public class K2SecAdminNodeListInfo
    implements Xmitable, NodeConstants
{
    /**
     * Parallel arrays; index i of nodeTypeArray is the type of nodeArray[i].
     */
    private String[] nodeArray;
    private short[] nodeTypeArray;

    K2SecAdminNodeListInfo()
    {
    }

   /**
    * Returns an array of node names.
   * @return String Node names.
    */
    public String[] getNodeNames()
    {
        return nodeArray;
    }

   /**
    * Returns an array of node types.
    *
   * @return short Node types.
    */
    public short[] getNodeTypes()
    {
        return nodeTypeArray;
    }

   /**
    * Returns the number of nodes in our nodeArray and nodeTypeArray.
    *
   * @return int Number of nodes.
    */
    public int getNodeCount()
    {
        if (nodeArray == null) return 0;
        else return nodeArray.length;
    }

    /**
     * Types are written one short at a time with no count; the reader uses the name count instead.
     */
    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        out.writeArray(nodeArray);
        if (nodeTypeArray != null)
        {
            for (int ii = 0; ii < nodeTypeArray.length; ii++)
                out.writeShort(nodeTypeArray[ii]);
        }
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        // A null name array leaves nodeTypeArray unchanged and reads no types.
        nodeArray = in.readStringArray();
        if (nodeArray != null)
        {
            nodeTypeArray = new short[nodeArray.length];

            // Exactly one short is read per name, so both arrays must be the same length when
            // sent.
            for (int ii = 0; ii < nodeArray.length; ii++)
                nodeTypeArray[ii] = in.readShort();
        }
    }
}
