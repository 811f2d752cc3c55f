/*
 * Builds the release request for a handle: sendViaXmit writes only the handle string, which is
 * null if setRecoHandle was never called, under method "771".
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2RecommendFreeArg
	extends
	RPCArg
{
private String _recoHandle = null;

public void setRecoHandle(String recoHandle) {
    _recoHandle = recoHandle;
}

public short getTicketSpec() {
    return 0;
}

public void sendViaXmit(XmitOutputStream stream)
    throws
	IOException,
	StreamException
{
    stream.writeString(_recoHandle);
}

public String getMethod() {
    return "771";
}

}
