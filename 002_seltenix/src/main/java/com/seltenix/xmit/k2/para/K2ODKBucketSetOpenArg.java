/*
 * Builds the request that opens a bucket set, sent under method "3000". It writes a handle string,
 * the bucket set name and an open mode, then three sections in fixed order: the field definition
 * table, the array of per-bucket definition tables and the array of per-position mapping tables.
 * Every table goes out as a count followed by name/value string pairs. A null table or array goes
 * out as a bare zero count, so the reader still finds every section.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketMapProperties;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;

public class K2ODKBucketSetOpenArg extends K2ParaArg    {
    public static final short PIBucketSet_OpenMode_MustExist  =0; 
    public static final short PIBucketSet_OpenMode_CreateOk   =1;
    public static final short PIBucketSet_OpenMode_CreateOnly =2;

    public String _piHandle;
    public String _bsName;
    public short 	    _openMode;
    public BucketsetProperties _xmlFieldDefs;
    public BucketDefProperties[]  _piFieldDefs;
    public BucketMapProperties[]  _piFieldMaps;

    public void sendViaXmit(XmitOutputStream    os) throws IOException, StreamException {
	os.writeString(_piHandle);
	os.writeString(_bsName);
	os.writeShort(_openMode);
	// do field definitions
	if(_xmlFieldDefs!=null) {
	    os.writeInt(_xmlFieldDefs.size());
	    Enumeration e=_xmlFieldDefs.keys();
	    while(e.hasMoreElements()) {
		String fName=(String)e.nextElement(); 
		String fVal=(String)_xmlFieldDefs.get(fName); 
		os.writeString(fName); 
		os.writeString(fVal);
	    }
	}
	// no field definitions . . .
	else os.writeInt(0);

	// do piFieldDefs . . .
	if(_piFieldDefs!=null) {
	    int count=_piFieldDefs.length;
	    os.writeInt(count);
	    for(int index=0; index<count; index++)  {
		// A null element keeps its slot and is written as a zero-size table, so the receiver sees
		// exactly count entries. For example, {t, null}, where t holds one pair, sends 2, 1, name,
		// value, 0.
		if(_piFieldDefs[index]!=null) {
		    os.writeInt(_piFieldDefs[index].size());
		    Enumeration e=_piFieldDefs[index].keys();
		    while(e.hasMoreElements())    {
			String fName=(String)e.nextElement();
			String fVal=(String)_piFieldDefs[index].get(fName);
			os.writeString(fName);
			os.writeString(fVal);
		    }
		}
		// no fields defined in this bucket
		else os.writeInt(0);
	    }
	}
	// no pi field defs
	else os.writeInt(0);

	// do pi field maps
	if(_piFieldMaps!=null) {
	    int count=_piFieldMaps.length;
	    os.writeInt(count);
	    for(int index=0; index<count; index++)  {
		// Mappings follow the same rule as definitions: a null slot becomes a zero-size table
		// rather than being skipped.
		if(_piFieldMaps[index]!=null) {
		    os.writeInt(_piFieldMaps[index].size());
		    Enumeration e=_piFieldMaps[index].keys();
		    while(e.hasMoreElements())    {
			String fName=(String)e.nextElement();
			String fVal=(String)_piFieldMaps[index].get(fName);
			os.writeString(fName);
			os.writeString(fVal);
		    }
		}
		// no maps defined in this position
		else os.writeInt(0);
	    }
	}
	// no pi field maps
	else os.writeInt(0);
    }

    public String getMethod()   {
	return "3000";    }
}
