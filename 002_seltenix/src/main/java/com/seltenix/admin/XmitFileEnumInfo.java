package com.seltenix.admin;

import com.seltenix.admin.das.FileEnumInfo;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitFileEnumInfo
//--------------------------------------------------------------------------
/**
 * XmitFileEnumInfo is an Xmitable data structure that passes
 * a charset and a FileEnumInfo.
 */

public class XmitFileEnumInfo implements Xmitable
{
	/**
	 * Only the charset starts null; enumInfo is created up front because readObject fills an
	 * existing object in place.
	 */
	String chset = null;
	FileEnumInfo enumInfo = new FileEnumInfo();
	
	//----------------------------------------------------------------------
	//	getCharSet
	//	getFileEnumInfo
	//----------------------------------------------------------------------
	/**
	 * Returns character set string.
	 *
	 * @return charset
	 */

	public String getCharSet() {return chset;}

	/**
	 * Returns FileEnumInfo structure.
	 *
	 * @return FileEnumInfo
	 */

	public FileEnumInfo getFileEnumInfo() {return enumInfo;}

	//=====	Communication =====================================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * Sends output parameters via XmitOutputStream.
	 *
	 * @param	out		XmitOutputStream to send on
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream out) throws IOException, StreamException
	{
		// The charset precedes the FileEnumInfo; receiveViaXmit must read in the same order.
		out.writeString (chset);
		out.writeObject (enumInfo);
		}

	/**
	 * Receives input parameters via XmitInputStream.
	 *
	 * @param	in		XmitInputStream to receive on
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream in) throws IOException, StreamException
	{
		chset = in.readString();
		// Fills the existing enumInfo, so a reference obtained earlier from getFileEnumInfo sees
		// the new values.
		in.readObject (enumInfo);
		}
	}
