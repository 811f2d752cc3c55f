/*
 * Builds the request of server info method "40" by writing the char map and then the show-all
 * flag; the char map stays null unless setCharSet or the field sets it.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKServerGetInfoArg extends K2ODKWSArg implements Internationalizable
{
	public boolean _showAll;
	public String _charMap;

	public void setCharSet(String charSet) { _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeString(_charMap);
		xos.writeBoolean(_showAll);
	}
	public String getMethod() { return "40"; }
}
