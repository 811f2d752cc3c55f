/*
 * One name and value pair posted by a login form, along with a short isEncrypted marker. The three
 * fields are written and read in the same order, with no leading flag.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class CollectionJobFormsAuthField implements Xmitable
{

    public String fieldName;
    public String fieldValue;
    /**
     * Starts at 0 and is sent and received as is.
     */
    public short isEncrypted = 0;

    public CollectionJobFormsAuthField()
    {
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeString(fieldName);
        xos.writeString(fieldValue);
        xos.writeShort(isEncrypted);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        fieldName = xis.readString();
        fieldValue = xis.readString();
        isEncrypted = xis.readShort();
    }
}
