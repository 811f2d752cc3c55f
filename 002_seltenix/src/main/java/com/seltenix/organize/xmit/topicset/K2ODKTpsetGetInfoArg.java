/*
 * Request argument, method code 56, that writes the character map before the topic set handle; the
 * map comes from setCharSet through Internationalizable.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetGetInfoArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _handle;
	public String _charMap;

	public void setCharSet(String charSet) { _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public String getMethod()	{ return "56"; }
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeString(_charMap);
		xos.writeUTFString(_handle);
	}
}
