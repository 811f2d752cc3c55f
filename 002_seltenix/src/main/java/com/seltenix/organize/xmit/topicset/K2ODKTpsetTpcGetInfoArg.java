/*
 * Request argument, method code 59, that writes the topic set handle as a UTF string, then the
 * character map and topic name as plain strings.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetTpcGetInfoArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _tpsetHandle;
	public String _name;
	public String _charMap;

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_tpsetHandle);
		// Unlike the delete request, the character map precedes the name here.
		xos.writeString(_charMap);
		xos.writeString(_name);
	}
	public String getMethod() { return "59"; }
}
