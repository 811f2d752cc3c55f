/*
 * One routing rule, with the host alias and collection alias it names. It is written and read as
 * three strings in a fixed order with no leading flag short, and CollectionJobRuleArray carries
 * lists of these for CollectionJobDocRouter.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class CollectionJobRule
    implements Xmitable
{

    public String rule;
    public String hostAlias;
    public String collAlias;

    public CollectionJobRule()
    {
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeString(rule);
        xos.writeString(hostAlias);
        xos.writeString(collAlias);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        rule = xis.readString();
        hostAlias = xis.readString();
        collAlias = xis.readString();
    }
}
