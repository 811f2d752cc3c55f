/*
 * Vector of K2SecAdminNodeInfo entries that travels over Xmit. sendViaXmit copies the elements
 * into a typed array for writeArray, while receiveViaXmit reads a short count and then that many
 * node objects, appending each to this vector.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * K2SecAdminNodeInfoArray specifies an array of node information.
 */

public class K2SecAdminNodeInfoArray
    extends Vector implements Xmitable
{
   /**
    * Constructor.
    */
    public K2SecAdminNodeInfoArray()
    {
    }

    /**
     * Adds the nodes in array order; a null array throws NullPointerException.
     */
    K2SecAdminNodeInfoArray(K2SecAdminNodeInfo [] nodes)
    {
        for (int i = 0; i < nodes.length; i++)
        {
            this.addElement(nodes[i]);
        }

    }

   /**
    * Returns the number of nodes.
   * @return int Number of nodes.
    */
    public int getCount()
{
        return this.size();
    }

   /**
    * Returns the K2SecAdminNodeInfo at the specified index.
   * @param index Required parameter.
   * @return K2SecAdminNodeInfo object.
    */
    public K2SecAdminNodeInfo at(int index)
{
        // The cast throws ClassCastException if some other type was added through the inherited
        // Vector methods.
        return (K2SecAdminNodeInfo) this.elementAt(index);
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        K2SecAdminNodeInfo[] array = null;
        if (this != null)
        {
            array = new K2SecAdminNodeInfo[this.size()];
            this.copyInto(array);
        }
        out.writeArray(array);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        K2SecAdminNodeInfo node = null;
        // Existing elements are not cleared, so received nodes are appended after any already
        // present.
        int count = in.readShort();
        for (int ii=0; ii < count; ii++)
        {
            // The null and zero arguments are placeholders that readObject overwrites.
            node = new K2SecAdminNodeInfo(null, (short) 0, null);
            in.readObject(node);
            this.addElement(node);
        }
    }
}
