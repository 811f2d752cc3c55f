package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminNodeInfoArg contains an array of node names.
 */
public class K2SecAdminNodeInfoArg
    extends K2SecInfo
    implements Xmitable
{
   /**
    * Array of node names.
    */
    public String[] nodeArray;

    /**
     * Package-private accessors; nodeArray is also public.
     */
    void setNodeArray(String [] nodes)
    {
        this.nodeArray = nodes;
    }

    String [] getNodeArray()
    {
        return this.nodeArray;
    }

   /**
    * Constructor.
   * @param info Required parameter. User credentials.
   * @param nodes Required parameter. Array of node names.
    */
    public K2SecAdminNodeInfoArg(K2SecInfo info, String[] nodes)
    {
        // The base credentials are written and read before the node names.
        super(info);
        this.nodeArray = nodes;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        super.sendViaXmit(out);
        // A null array is passed straight through to writeArray.
        out.writeArray(nodeArray);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        super.receiveViaXmit(in);
        nodeArray = in.readStringArray();
    }
}
