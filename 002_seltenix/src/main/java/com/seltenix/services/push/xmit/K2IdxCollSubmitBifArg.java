/*
 * The request argument that submits one payload to a collection handle, method id 79.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * K2IdxCollSubmitBifArg.
 *
 */
public class K2IdxCollSubmitBifArg extends K2PushSvcArg
{
    public String _collHandle;
    public long _flags;
    public File _file;
    public byte[] _bytes;

    //--- RPCArg interface ---
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        out.writeUTFString(_collHandle);
        out.writeString(getCharSet());
        out.writeUInt(_flags);
        // A non-null _file takes precedence and goes through writeFile; _bytes is sent only when
        // no file is set.
        if (_file!=null) {
            out.writeFile(_file);
        } else {
            out.writeArray(_bytes);
        };
    };

    public String getMethod() {
        return "79";
    };
}
