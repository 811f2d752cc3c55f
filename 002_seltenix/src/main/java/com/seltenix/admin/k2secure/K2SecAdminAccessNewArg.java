/*
 * Request argument for adding an access rule to a repository. It builds on the K2SecInfo
 * credentials and adds an access type flag plus group, user and domain names. Both send and
 * receive handle the superclass fields first, then the short access type and the three strings in
 * a fixed order.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Specifies the access arguments for adding an access rule to a
 * repository.
 */
public class K2SecAdminAccessNewArg
    extends K2SecInfo
    implements Xmitable
{
    /**
     * The flags are distinct single bits (0x1, 0x2, 0x4, 0x8); accessType is written exactly as
     * set, with no check against them.
     */
    public static final short USERSONLY = 0x0001;
    public static final short GROUPSONLY = 0x0002;
    public static final short DOMAINSONLY = 0x0004;
    public static final short USERSANDGROUPS = 0x0008;

    public short accessType;
    public String group;
    public String user;
    public String domain;

   /**
    * Constructor.
    * @param info Required parameter. User credentials.
    */
    public K2SecAdminAccessNewArg(K2SecInfo info)
{
        // Hands the caller's credentials to the K2SecInfo constructor; the access fields start
        // null or zero until assigned.
        super(info);
    }


    public void sendViaXmit(XmitOutputStream out)
        throws IOException, StreamException
    {
        // Credentials go first, and receiveViaXmit also reads the superclass first, so both sides
        // consume the fields in the same sequence.
        super.sendViaXmit(out);
        out.writeShort(accessType);
        out.writeString(group);
        out.writeString(user);
        out.writeString(domain);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        super.receiveViaXmit(in);

        accessType = in.readShort();
        group      = in.readString();
        user       = in.readString();
        domain     = in.readString();
    }
}
