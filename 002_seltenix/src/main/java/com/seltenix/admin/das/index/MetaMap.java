/*
 * Maps a source field to a destination field with an override flag, and sends them as a version
 * short followed by the two names and the flag.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/*
// Wrapper class for META_MAP
*/

public class MetaMap implements Xmitable
{
    public String    srcField;
    public String    destField;
    public boolean     override;
    
    //==============================================================
    // Xmit Functions
    //==============================================================
    public void sendViaXmit(XmitOutputStream output)
    throws IOException, StreamException
    {
        // IMPORTANT: increment this if structure changes.
        final short attributeVersion = 1;
        // Version 1 is written first; receiveViaXmit reads the fields only when that value is
        // non-zero.
        output.writeShort(attributeVersion);
        output.writeString(srcField);
        output.writeString(destField);
        output.writeBoolean(override);
    }
    
    public void receiveViaXmit(XmitInputStream input)
    throws IOException, StreamException
    {
        short attributeVersion;
        
        attributeVersion = input.readShort();
        // A version of 0 skips the fields, so a new instance keeps null names and override false.
        if (attributeVersion != 0) {
            srcField = input.readString();
            destField = input.readString();
            override = input.readBoolean();
        }
    }
}
