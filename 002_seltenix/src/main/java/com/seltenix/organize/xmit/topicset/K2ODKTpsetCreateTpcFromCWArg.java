/*
 * Request argument, method code 63, that writes the character map, topic set handle, taxonomy
 * handle as an object and category id, followed by a flag word derived from _recursive.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

public class K2ODKTpsetCreateTpcFromCWArg extends K2ODKTpsetArg implements Internationalizable
{
	/**
	 * Bit value of the recursive flag in the word sendViaXmit writes.
	 */
	public static final short K2OdkTpsetCreateTopicFromCWFlag_Recursive = 0x01;

	public String _charMap;
	public String _handle; 			//Topicset handle
	public TaxHandle _taxHandle; 	//Taxonomy workspace handle
	public String _catId; 			//Uid of category defined in taxonomy
	public boolean _recursive; 	 	// set recursive to true to create all topics recursively

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	public String getMethod() { return "63"; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		 xos.writeString(_charMap);
		 xos.writeUTFString(_handle);
		 xos.writeObject(_taxHandle);
		 xos.writeString(_catId);

		 long lFlags = 0;
		 // Example: _recursive true sets bit 0x01, so the word sent is 1; false sends 0.
		 if(_recursive == true) lFlags |= K2OdkTpsetCreateTopicFromCWFlag_Recursive;
		 xos.writeUInt(lFlags);
	}

}
