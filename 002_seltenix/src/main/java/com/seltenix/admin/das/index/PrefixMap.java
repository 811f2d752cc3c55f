/*
 * Maps a source field and prefix to a destination field and prefix, with a slash conversion flag,
 * and sends them after a version short.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/*
// Wrapper class for PREFIX_MAP
*/

public class PrefixMap implements Xmitable
{
    public String  srcField;
    public String  srcPrefix;
    public String  destField;
    public String  destPrefix;
    public boolean slashConvert;
    
    //==============================================================
    // Xmit Functions
    //==============================================================
    public void sendViaXmit(XmitOutputStream output)
    throws IOException, StreamException
    {
        // IMPORTANT: increment this if structure changes.
        final short attributeVersion = 1;
        // Version 1 comes first, then four strings and the flag; receiveViaXmit reads them back in
        // the same order, so both sides must change together.
        output.writeShort(attributeVersion);
        output.writeString(srcField);
        output.writeString(srcPrefix);
        output.writeString(destField);
        output.writeString(destPrefix);
        output.writeBoolean(slashConvert);
    }
    
    public void receiveViaXmit(XmitInputStream input)
    throws IOException, StreamException
    {
        short attributeVersion;
        
        attributeVersion = input.readShort();
        // A version of 0 reads nothing further and leaves all five fields unchanged.
        if (attributeVersion != 0) {
            srcField = input.readString();
            srcPrefix = input.readString();
            destField = input.readString();
            destPrefix = input.readString();
            slashConvert = input.readBoolean();
        }
    }
}
