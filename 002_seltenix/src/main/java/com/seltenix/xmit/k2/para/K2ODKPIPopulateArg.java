/*
 * Builds the request that populates a parametric index under method "69". It sends, in fixed
 * order, a handle, the data's character set, flags, two files, bulk property records, document
 * keys, three unsigned counters and a merge flag. _charMap is the value read and written by
 * getCharSet and setCharSet.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class K2ODKPIPopulateArg extends K2ParaArg implements Internationalizable   {
    public String _piHandle;
/* character set of the data */
    public String _charMap;
    public long   _flags;
    public File _xmlData;
    public File _bulkFile;
    public Properties[] _bulkData;
    public String[]     _docKeys;
    public long _numSkip;
    public long _numDocs;
    public long _maxPostings;
    public boolean      _merge;

    public void setCharSet(String s)   {
	this._charMap=s;
    }

    public String getCharSet()   {
	return _charMap;
    }

    public K2ODKPIPopulateArg() {    }

    public void sendViaXmit(XmitOutputStream xmit) throws IOException, StreamException {
	xmit.writeString(_piHandle);
	xmit.writeString(_charMap);
	xmit.writeUInt(_flags);
	xmit.writeFile(_xmlData);
	xmit.writeFile(_bulkFile);
	// A null _bulkData array is sent as a zero count, which the receiver reads as an empty record
	// list.
	if(_bulkData!=null) {
	    xmit.writeInt(_bulkData.length);
	for(int i=0; i<_bulkData.length; i++)
	    xmit.writeProperties(_bulkData[i]);
	}
	else xmit.writeInt(0);

        xmit.writeArray(_docKeys);
	xmit.writeUInt(_numSkip);
	xmit.writeUInt(_numDocs);
	xmit.writeUInt(_maxPostings);
	xmit.writeBoolean(_merge);
    }

    public String getMethod() {
	return "69";
    }

    public short getTicketSpec() {
	return 1;
    }
}
