/*
 * Reply to the LRC operate call. receiveViaXmit reads, in order, an array of topic names, a UTF
 * async handle and an int warning code, so that order must match what the sender writes. The
 * charset is kept for Internationalizable and is not read from the stream.
 */
package com.seltenix.organize.xmit.lrc;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKLrcOperateOut extends RPCOut
    implements Internationalizable
{
    public String _tpcNames[];
    private String _charSet;
    public String _asyncHandle;
    public int _warningCode;

    public K2ODKLrcOperateOut() {}

    public String getCharSet()
    {
        return _charSet;
    }

    public void setCharSet(String s)
    {
        _charSet = s;
    }

    public void receiveViaXmit(XmitInputStream xmitinputstream)
        throws IOException, StreamException
    {
        _tpcNames = xmitinputstream.readStringArray();
        _asyncHandle = xmitinputstream.readUTFString();
        _warningCode = xmitinputstream.readInt();
    }
}
