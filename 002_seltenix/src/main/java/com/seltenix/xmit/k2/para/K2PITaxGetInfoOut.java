package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a taxonomy info call: the count of properties, then each name and value.
 */
public class K2PITaxGetInfoOut extends RPCOut {
    public TaxonomyProperties _prop;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	_prop = new TaxonomyProperties();
	// A count of zero or less leaves the properties empty, because the loop does not run.
	int count = xis.readInt();
	for (int i = 0; i < count; i++) {
	    String name = xis.readString();
	    _prop.put(name, xis.readString());
	}
    }
}
