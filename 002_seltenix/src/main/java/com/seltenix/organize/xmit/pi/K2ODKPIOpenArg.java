/*
 * Request argument for opening a PI, method code 50: it writes the workspace handle, PI alias,
 * character map, an option word and the outline file, in that order.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.File;
import java.io.IOException;

public class K2ODKPIOpenArg extends K2ODKPIArg implements Internationalizable
{
	public String _wsHandle;
	public String _piAlias;
	public String _charMap;
	public File _outline;

	public void setCharSet(String charSet)	{ _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeUTFString(_wsHandle);
		xos.writeString(_piAlias);
		xos.writeString(_charMap);
		// No PI options are set here, so the option word sent is always 0.
		long piOption = 0L;
		xos.writeUInt(piOption);
		xos.writeFile(_outline);
	}	
	public String getMethod() { return "50"; }
}
