/*
 * Pairs a file extension with a MIME type and sends them after a version short.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/*
// Wrapper class for MIME_MAP
*/

public class MimeMap implements Xmitable
{
    public String fileExt;
    public String mimeType;
    
    //==============================================================
    // Xmit Functions
    //==============================================================
    public void sendViaXmit(XmitOutputStream output)
    throws IOException, StreamException
    {
        // IMPORTANT: increment this if structure changes.
        final short attributeVersion = 1;
        // Version 1 comes before the fields; receiveViaXmit reads them only when the version is
        // non-zero.
        output.writeShort(attributeVersion);
        output.writeString(fileExt);
        output.writeString(mimeType);
    }
    
    public void receiveViaXmit(XmitInputStream input)
    throws IOException, StreamException
    {
        short attributeVersion;
        
        attributeVersion = input.readShort();
        // On a version of 0 nothing more is read, and both strings keep their current values (null
        // on a new instance).
        if (attributeVersion != 0) {
            fileExt = input.readString();
            mimeType = input.readString();
        }
    }
}
