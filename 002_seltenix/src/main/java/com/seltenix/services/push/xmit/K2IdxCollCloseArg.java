package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * K2IdxCollCloseArg class.
 */
public class K2IdxCollCloseArg extends K2PushSvcArg
{
    public String _collHandle;

    //--- RPCArg interface ---
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        // Written like the other handle-first requests (submit doc/BIF): handle, then charset.
        out.writeUTFString(_collHandle);
        // The charset stays null until setCharSet is called, and writeString receives whatever it
        // holds.
        out.writeString(getCharSet());
    }

    public String getMethod() {
        // Not given by the code: open is 73 and get-info 75, so close takes the number between.
        return "74";
    }
}
