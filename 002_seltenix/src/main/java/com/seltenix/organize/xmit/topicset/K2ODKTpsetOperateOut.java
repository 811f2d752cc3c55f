/*
 * Reply to the topic set operate call: reads an int length and that many bytes, then the async
 * handle as a UTF string.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetOperateOut extends RPCOut
{
	//_data contain the data for K2OdkTpsetOperateType_ExportOTL
	public byte[] _data;
	//for async operation
	public String _asyncHandle;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		int dataLen = xis.readInt();
		// A length of 0 or less reads no bytes and leaves _data unchanged.
		if(dataLen >0){
			_data = xis.readBytes(dataLen);
		}
		_asyncHandle = xis.readUTFString();
	}
}
