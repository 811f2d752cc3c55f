/*
 * The request argument for the collection get-info call, method id 75. sendViaXmit writes the
 * charset, the handle as a UTF string, then the alias, the path and the flags as an unsigned int,
 * in this fixed order.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * K2IdxCollGetInfoArg class.
 */
public class K2IdxCollGetInfoArg extends K2PushSvcArg
{
    public String _wsHandle;
    public String _collAlias;
    public String _collPath;
    public long _flags;

    //--- RPCArg interface ---
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        out.writeString(getCharSet());
        out.writeUTFString(_wsHandle);
        out.writeString(_collAlias);
        out.writeString(_collPath);
        out.writeUInt(_flags);
    }
    public String getMethod() {
        return "75"; 
    };
}
