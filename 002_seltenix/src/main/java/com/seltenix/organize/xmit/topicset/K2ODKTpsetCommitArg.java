/*
 * Request argument, method code 61, that sends just the topic set handle, as a UTF string, for the
 * commit call.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKTpsetCommitArg extends K2ODKTpsetArg
{
	public String _tpsetHandle;
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_tpsetHandle);
	}
	public String getMethod()	{ return "61"; }
}
