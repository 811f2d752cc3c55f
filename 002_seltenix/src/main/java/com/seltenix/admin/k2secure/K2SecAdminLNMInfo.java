package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminLNMInfo specifies module information for an LNM module.
 */
public class K2SecAdminLNMInfo extends K2SecModuleInfo
    implements Xmitable
{
    /**
     * Field order on the wire: base module info, byte order, credential keys, then access types.
     */
    short bMSBLSB;
    K2SecAdminModuleCred moduleCredKeys;
    int accessAvailable;

    /**
     * Package-private; populated by receiveViaXmit.
     */
    K2SecAdminLNMInfo()
    {
    }

   /**
    * Returns a short representing most significant byte -> least
    * significant byte order.
   * @return short Byte order value.
    */
    public short getMSBLSB()
    {
        return bMSBLSB;
    }

   /**
    * Returns K2SecAdminModuleCred object associated with this type.
   * @return K2SecAdminModuleCred object.
    */
    public K2SecAdminModuleCred getModuleCredKeys()
    {
        return moduleCredKeys;
    }

   /**
    * Returns an integer value representing the access types for this
    * type.
   * @return int representing the access types.
    */
    public int getAccessTypes()
    {
        return accessAvailable;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        super.sendViaXmit(out);
        out.writeShort(bMSBLSB);
        out.writeObject(moduleCredKeys);
        out.writeInt(accessAvailable);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        // The base class data must be consumed first to stay aligned with sendViaXmit.
        super.receiveViaXmit(in);

        bMSBLSB = in.readShort();
        // Must exist before readObject, which fills a caller-supplied object.
        moduleCredKeys = new K2SecAdminModuleCred();
        in.readObject(moduleCredKeys);
        accessAvailable = in.readInt();
    }
}
