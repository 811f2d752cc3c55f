/*
 * Decodes the reply that describes a bucket set. It reads a handle, then one flat name/value
 * table, then a list of field definition tables and a list of field mapping tables, each prefixed
 * by its count. The stream has no markers between sections, so they must be read in exactly this
 * order.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketMapProperties;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class K2ODKBucketSetGetInfoOut extends RPCOut {
    public BucketsetProperties    _xmlFieldDefs;
    public BucketDefProperties[]  _piFieldDefs;
    public BucketMapProperties[] _piFieldMaps;

    public void receiveViaXmit(XmitInputStream is) throws IOException, StreamException {
	// the bucket set handle is read and discarded
	is.readObject(new BSHandle());

	_xmlFieldDefs=new BucketsetProperties();
	int    count, countTwo, index;
	String fName, fVal;
	    
	count=is.readInt();
	for(index=0; index<count; index++) {
	    fName=is.readString();
	    fVal=is.readString();
	    // A pair whose value arrives null is dropped, but its name has already been read, so the
	    // stream stays aligned.
	    if(fVal!=null)
		_xmlFieldDefs.put(fName, fVal);
	}

	// do piFieldDefs
	count=is.readInt();
	// A negative count is rejected before any allocation or loop.
	if(count<0)
	    throw new StreamException("Invalid field definition count: " + count);
	List defs=new ArrayList();
	for(index=0;index<count;index++)    {
	    countTwo=is.readInt();
	    BucketDefProperties defProps=new BucketDefProperties();
	    for(int indTwo=0; indTwo<countTwo; indTwo++)
		defProps.put(is.readString(), is.readString());
	    defs.add(defProps);
	}
	_piFieldDefs=(BucketDefProperties[])defs.toArray(new BucketDefProperties[defs.size()]);

	// do field mappings
	count=is.readInt();
	if(count<0)
	    throw new StreamException("Invalid field mapping count: " + count);
	List maps=new ArrayList();
	for(index=0; index<count; index++) {
	    countTwo=is.readInt();
	    BucketMapProperties mapProps=new BucketMapProperties();
	    for(int indTwo=0; indTwo<countTwo; indTwo++)
		mapProps.put(is.readString(), is.readString());
	    maps.add(mapProps);
	}
	_piFieldMaps=(BucketMapProperties[])maps.toArray(new BucketMapProperties[maps.size()]);
    }
}
