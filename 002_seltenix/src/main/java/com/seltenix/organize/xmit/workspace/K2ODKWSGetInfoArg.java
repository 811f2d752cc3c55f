/*
 * Builds the get info request of method "45": the workspace handle through writeUTFString, then
 * the character set, which is held in _charSet rather than the _charMap the other arguments use.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKWSGetInfoArg extends K2ODKWSArg implements Internationalizable
{
	public String _handle;
	public String _charSet;

	public void setCharSet(String charSet) { _charSet = charSet; }
	public String getCharSet() { return _charSet; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_handle);
		xos.writeString(_charSet);
	}
	public String getMethod() { return "45"; }
}
