/*
 * Builds the change owner request of method "44": workspace name, new owner, char map, then the
 * take-over flag, in the order the server reads them; the char map comes from setCharSet or the
 * field.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKWSChangeOwnerArg extends K2ODKWSArg implements Internationalizable
{
	public String _wsName;
	public String _newOwner;
	public boolean _takeOver;
	public String _charMap;

	public void setCharSet(String charSet) { _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeString(_wsName);
		xos.writeString(_newOwner);
		xos.writeString(_charMap);
		xos.writeBoolean(_takeOver);
	}
	public String getMethod() { return "44"; }
}
