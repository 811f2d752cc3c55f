/*
 * Request argument, method code 52, sending the PI handle, topic set alias and character map, then
 * an option word built from _asPrimary.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKPISearchEnableArg extends K2ODKPIArg
{
	public String _piHandle;
	public String _tpsetAlias;
	public String _charMap;

	public boolean _asPrimary;

	private static final int K2OdkPISearchEnableTpsetOpt_First = 0x01;


	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeUTFString(_piHandle);
		xos.writeString(_tpsetAlias);
		xos.writeString(_charMap);

		long tpsetOptions = 0;
		// Example: _asPrimary true gives options 0x01; false leaves the word at 0.
		if(_asPrimary) tpsetOptions |= K2OdkPISearchEnableTpsetOpt_First;
		xos.writeUInt(tpsetOptions);
	}	
	public String getMethod() { return "52"; }
}
