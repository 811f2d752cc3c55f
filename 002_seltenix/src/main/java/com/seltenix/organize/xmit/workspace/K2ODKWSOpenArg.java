/*
 * Builds the open request of method "41" and folds the three boolean options into a single bitmask
 * before writing it.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 * Argument for workspace open method "41": name, locale, char map, then an option bitmask.
 */
public class K2ODKWSOpenArg extends K2ODKWSArg implements Internationalizable
{
	public String _wsName;
	public boolean _createOK;
	public boolean _shared;
	public boolean _takeOver;
	public String _locale;
	public String _charMap;

	/**
	 * Each constant is a distinct single bit, so any mix of options can be combined with OR
	 * without overlap.
	 */
	public static final short K2OdkWSOpenOpt_Create   = 0x01;
	public static final short K2OdkWSOpenOpt_Shared   = 0x02;
	public static final short K2OdkWSOpenOpt_TakeOver = 0x04;

	public void setCharSet(String charSet) { _charMap = charSet; }
	public String getCharSet() { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeString(_wsName);
		xos.writeString(_locale);
		xos.writeString(_charMap);
		// Starts at zero, so the server receives 0 when every flag is false; createOK and takeOver
		// alone give 0x01 | 0x04 = 5.
		long options = 0;
		if (_createOK) options |= K2OdkWSOpenOpt_Create;
		if (_shared) options |= K2OdkWSOpenOpt_Shared;
		if (_takeOver) options |= K2OdkWSOpenOpt_TakeOver;
		xos.writeUInt(options);
	}
	public String getMethod() { return "41"; }
}
