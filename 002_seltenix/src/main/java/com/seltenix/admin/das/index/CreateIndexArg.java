/*
 * Bundles the arguments for creating an index and writes them to an xmit stream. Receiving is
 * refused with NotActiveException, so this object only travels outward.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.NotActiveException;

public class CreateIndexArg implements Xmitable, GatewayTypes {

    public Index index;
    public String description;
    public String locale;
    public String charmap;
    public String indexPath;
    public String styleAlias;

    public CreateIndexArg()
    {
        // Index starts non-null, so writeObject is never handed null unless a caller replaces it.
        index = new Index();
    }
    
    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException {
        os.writeObject(index);
        os.writeString(description);
        os.writeString(locale);
        os.writeString(charmap);
        // styleAlias goes out before indexPath, the reverse of the declaration order; swapping
        // them changes the wire format.
        os.writeString(styleAlias);
        os.writeString(indexPath);
    }

    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException {
        throw new NotActiveException("Receive via xmit not supported.");
    }
}
