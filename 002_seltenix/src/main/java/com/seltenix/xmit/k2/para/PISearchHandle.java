/*
 * Xmit object for a search handle with hit and process counts. Its send and receive methods mirror
 * each other, and the counts travel only with a non-null handle.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class PISearchHandle implements Xmitable, Cloneable 
{
	public String _handle;	// 0
	public long _numHits; //1
	public long _numProcs; //2

	// Send self via stream.
	public void sendViaXmit(XmitOutputStream xos)
	throws IOException, StreamException		{
		xos.writeString(_handle);
		// With a null handle nothing follows on the wire, so receiveViaXmit leaves both counts at
		// their previous values.
		if (_handle!= null) {
			xos.writeUInt(_numHits);
			xos.writeUInt(_numProcs);
		}
	}

	// Receive self via stream.
	public void receiveViaXmit(XmitInputStream xis)
	throws IOException, StreamException		{
		_handle = xis.readString();
		if (_handle!= null) {
			_numHits = xis.readUInt();
			_numProcs = xis.readUInt();
		}	 }

public Object clone() throws CloneNotSupportedException
 {return super.clone();
  }
}
