package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminPSMInfo specifies module information for a PSM module.
 */
public class K2SecAdminPSMInfo extends K2SecModuleInfo
    implements Xmitable
{
    /**
     * Sent after the base module info.
     */
    int flags;

    K2SecAdminPSMInfo()
    {
    }

   /**
    * Returns the PSM flags for the type.
   * @return int PSM flags.
    */
    public int getModuleFlags()
    {
        return flags;
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        super.sendViaXmit(out);
        out.writeInt(flags);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        super.receiveViaXmit(in);
        flags = in.readInt();
    }
}
