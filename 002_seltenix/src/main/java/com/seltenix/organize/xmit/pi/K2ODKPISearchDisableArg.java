/*
 * Request argument, method code 53, that writes the PI handle as a UTF string, then the topic set
 * alias and character map as plain strings.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKPISearchDisableArg extends K2ODKPIArg implements Internationalizable
{
	public String _piHandle;
	public String _tpsetAlias;
	public String _charMap;

	/**
	 * setCharSet is the only path to _charMap besides the public field, so it must run before
	 * sendViaXmit.
	 */
	public void setCharSet(String charSet)	{ _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeUTFString(_piHandle);
		xos.writeString(_tpsetAlias);
		xos.writeString(_charMap);
	}
	
	public String getMethod() { return "53"; }
}
