/*
 * Reply to the TM operate call: reads the number of documents used as an unsigned short, a
 * labeling-availability flag, then the async handle as a UTF string.
 */
package com.seltenix.organize.xmit.tm;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTMOperateOut extends RPCOut
{
	public int _numDocsUsed;
	public boolean _wordNetLabelingAvailable;
	public String _asyncHandle;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_numDocsUsed = xis.readUShort();
		_wordNetLabelingAvailable = xis.readBoolean();
		_asyncHandle = xis.readUTFString();
	}
}
