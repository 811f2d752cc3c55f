package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.File;
import java.io.IOException;

/**
 * Arg for the Topicset Operation: Import, Export, Indexing, Encrypting or Purging.
 * Based on the action, different parameter should be set before the RPC Call
 * is made.
 *
 * K2OdkTpsetOperateType_ImportOTL: set OTL file
 * K2OdkTpsetOperateType_ExportOTL: set topic name
 * K2OdkTpsetOperateType_Index: set collection(s) for indexing
 * K2OdkTpsetOperateType_Encrypt: set OTL and encryption file
 * K2OdkTpsetOperateType_Purge: no parameter needed
 *
 */
public class K2ODKTpsetOperateArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _tpsetHandle; 	//handle of the topic set
	public String _charMap;   //String specifying name of desired character map.
	public short _flags; //flags for import, export and indexing, see the K2OdkTpsetOperateOpt_ constants.

	public short _action; //Action to perform, see the K2OdkTpsetOperateType_ constants
	public File _otlFile; //OTL file
	public File _encryptKeyFile; //Encryption key file
	public String _topicName; //qualified name of the topic or null if not applicable
	public String[] _collections; //Index only: collection names involved in updates

	/* Import */
	public static final short K2OdkTpsetOperateType_ImportOTL		= 1;
	/* Export */
	public static final short K2OdkTpsetOperateType_ExportOTL		= 2;
	/* Reindex */
	public static final short K2OdkTpsetOperateType_Index			= 3;
	// Encrypt
	public static final short K2OdkTpsetOperateType_Encrypt			= 4;
	// Purge
	public static final short K2OdkTpsetOperateType_Purge			= 5;

	// Allow preceding queries without any other modifiers
	public static final short K2OdkTpsetOperateOpt_ImpPrecres		= 0x0001;
	// Reset the topic set before reading the OTL file
	public static final short K2OdkTpsetOperateOpt_ImpReset		  = 0x0002;
	// Show warnings for undefined items on import
	public static final short K2OdkTpsetOperateOpt_ImpWarnUndef	  = 0x0004;
	// Disallow anonymous topics
	public static final short K2OdkTpsetOperateOpt_ImpNamedOnly	  = 0x0008;
	// Use shallow export format
	public static final short K2OdkTpsetOperateOpt_ExpShallow		 = 0x0010;
	// Create queued (asynchronous) operation
	public static final short K2OdkTpsetOperateOpt_IdxAsync			 = 0x0020;

	public K2ODKTpsetOperateArg()
	{
	}

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	/**
	 * After the common header, the action decides which payload follows. An action outside 1..5
	 * throws only after the header has been written, which leaves the stream partly written.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_tpsetHandle);
		xos.writeString(_charMap);
		xos.writeShort(_flags);
		xos.writeShort(_action);
		switch(_action)
		{
		case K2OdkTpsetOperateType_ImportOTL:
			// A count of 0 stands in for a missing OTL file.
			if(_otlFile!=null) xos.writeFile(_otlFile);
			else xos.writeInt(0);
			break;
		case K2OdkTpsetOperateType_ExportOTL:
			xos.writeString(_topicName);
			break;
		// Only the collection array is sent, so _otlFile and _topicName are ignored for this
		// action.
		case K2OdkTpsetOperateType_Index:
			xos.writeArray(_collections);
			break;
		case K2OdkTpsetOperateType_Encrypt:
			// Two zeros are written to fill both file slots before the throw, so the stream is
			// already partly written when the exception leaves.
			if(_otlFile == null || _encryptKeyFile ==null){
				xos.writeInt(0); xos.writeInt(0);
				throw new RuntimeException("Topicset Operate: cannot send null file objects.");
			}
			// The key file is sent before the OTL file.
			xos.writeFile(_encryptKeyFile);
			xos.writeFile(_otlFile);
			break;
		// Purge sends nothing after the action.
		case K2OdkTpsetOperateType_Purge:
			break;
		default:
			throw new RuntimeException("Topicset Operate: invalid action.");
		}
	}

	public String getMethod() { return "60"; }

}
