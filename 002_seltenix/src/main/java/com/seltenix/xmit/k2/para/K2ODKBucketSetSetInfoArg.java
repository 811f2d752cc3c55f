/*
 * Builds the request that updates a bucket set's definitions and mappings under method "3005". It
 * writes the handle object first, then the definition tables, then the mapping tables. Each array
 * goes out as its length followed, per table, by a size and name/value string pairs, and a null
 * array becomes a single zero.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketMapProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;

public class K2ODKBucketSetSetInfoArg extends K2ParaArg  {
    public BSHandle _bsHandle;
    public BucketDefProperties[]  _props;
    public BucketMapProperties[]  _mapProps;

    public void sendViaXmit(XmitOutputStream    os)    throws IOException, StreamException	{
	os.writeObject(_bsHandle);

	if(_props!=null)    {
	    int	 i, count=_props.length;
	    // write # propertysets to follow
	    os.writeInt(count);
	    for(i=0; i<count; i++)  {
		// Elements are not checked for null here, so every slot in _props and _mapProps must hold
		// a table.
		BucketDefProperties	 fProps=_props[i];
		// write # properties in set
		os.writeInt(fProps.size());
		Enumeration e=fProps.keys();
		while(e.hasMoreElements())    {
		    String key=(String)e.nextElement();
		    os.writeString(key);
		    os.writeString((String)fProps.get(key));
		}
	    }
	}
	// no props to write
	else os.writeInt(0);

	if(_mapProps!=null)    {
	    int	 i, count=_mapProps.length;
	    // write # mapsets to follow
	    os.writeInt(count);
	    for(i=0; i<count; i++)  {
		BucketMapProperties	 fProps=_mapProps[i];
		// write # maps in set
		os.writeInt(fProps.size());
		Enumeration e=fProps.keys();
		while(e.hasMoreElements())    {
		    String key=(String)e.nextElement();
		    os.writeString(key);
		    os.writeString((String)fProps.get(key));
		}
	    }
	}
	// no mapsets to write
	else os.writeInt(0);
    }

    public String getMethod()	{
	return "3005";    }
}
