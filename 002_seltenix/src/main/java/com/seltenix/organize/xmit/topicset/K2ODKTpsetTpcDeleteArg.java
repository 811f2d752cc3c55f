/*
 * Request argument, method code 58, that writes the topic set handle as a UTF string, then the
 * topic name and character map as plain strings.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetTpcDeleteArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _tpsetHandle;
	public String _topicName;
	public String _charMap;

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_tpsetHandle);
		xos.writeString(_topicName);
		// Here the character map follows the topic name.
		xos.writeString(_charMap);
	}
	public String getMethod() { return "58"; }
}
