/*
 * Request argument, method code 54, that writes the alias, character map and workspace handle in
 * that order.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetOpenArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _alias;
	public boolean _readOnly;
	public String _wsHandle;
	public String _charMap;

	public void setCharSet(String charSet) { _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeString(_alias);
		xos.writeString(_charMap);
		// The workspace handle goes last and as a UTF string, unlike the alias and map.
		xos.writeUTFString(_wsHandle);
	}
	public String getMethod()	{ return "54"; }
}
