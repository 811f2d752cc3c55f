/*
 * Reads the reply to a new-recommendation request: one string, kept as the handle that
 * getRecoHandle returns, which is null until receiveViaXmit runs.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2RecommendNewOut
	extends
	RPCOut
{
private String _recoHandle = null;

public String getRecoHandle() {
    return _recoHandle;
}

public void receiveViaXmit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    _recoHandle = stream.readString();
}

}
