/*
 * Builds the close request of method "42", which sends only the workspace handle, written with
 * writeUTFString rather than writeString.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKWSCloseArg extends K2ODKWSArg
{
	public String _wsHandle;
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_wsHandle);
	}
	public String getMethod() { return "42"; }
}
