/*
 * The request argument for opening a collection, method id 73. The charset, the handle, the alias
 * and the flags are always written. The block with the date format, service level and credentials
 * follows only when the Extended bit is set in the flags.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * com.seltenix.services.push.xmit.K2IdxCollOpenArg class.
 *
 */
public class K2IdxCollOpenArg extends K2PushSvcArg 
{
    public static final short K2IdxCollOpenOpt_Extended = 0x0001;
    public String _wsHandle;
    public String _collAlias;
    public long _flags;
    public String _dateInputFormat;
    public short _serviceLevel;
    public K2CredentialComponent[] _credArray;

    //--- RPCArg interface ---
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        out.writeString(getCharSet());
        out.writeUTFString(_wsHandle);
        out.writeString(_collAlias);

        // Setting any extended field forces the Extended bit. For example, _flags 0 with
        // _serviceLevel 3 is sent as flags 1 followed by the block. The bit stays set in _flags
        // after the call.
        if (_dateInputFormat!=null || _serviceLevel!=0 || _credArray!=null) {
            _flags |= K2IdxCollOpenOpt_Extended;
        };
        out.writeUInt(_flags);

        if ((_flags & K2IdxCollOpenOpt_Extended)!=0) {
            out.writeString(_dateInputFormat);
            out.writeShort(_serviceLevel);
            out.writeArray(_credArray);
        };
    };

    public String getMethod() { 
        return "73"; 
    };
}
