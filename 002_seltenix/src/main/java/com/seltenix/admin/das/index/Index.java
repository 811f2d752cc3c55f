/*
 * Identifies an index by host alias, numeric type and index alias, and transmits it behind a
 * leading short presence flag. receiveViaXmit reads that flag and reads the three fields only when
 * it is nonzero, so the sending and reading sides must agree on this framing.
 */
package com.seltenix.admin.das.index;

import com.seltenix.admin.das.xml.IndexConstants;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Class resembling attributes of an Index
 */
public class Index implements Xmitable, IndexConstants {
    public String hostAlias;
    public short indexType;
    public String indexAlias;

    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException {
        // An Index with both aliases null and type 0 is sent as the single short 0, e.g. new
        // Index(). Setting only indexType to 2 sends 1, null, 2, null instead.
        if( (this.hostAlias == null) && (this.indexAlias == null) && (this.indexType == 0))
        {
            os.writeShort((short)0);
        }
        else
        {
            os.writeShort((short)1);
            os.writeString(hostAlias);
            os.writeShort(indexType);
            os.writeString(indexAlias);
        }
    }

    /**
     * xmit method to deserialize itself from a xmit stream
     */
    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException {
        // On a zero flag the three fields keep whatever values they already had.
        if(is.readShort() != 0)
        {
            hostAlias = is.readString();
            indexType = is.readShort();
            indexAlias = is.readString();
        }
    }

    
}
