package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Reply to a taxonomy browse: the count and handles of the categories found, then a count that
 * is zero when no properties follow, otherwise the properties of each category in handle order.
 * _propHash maps each handle's toString() to its CategoryProperties.
 */
public class K2PITaxBrowseOut extends RPCOut {
    public TaxCatHandle[] _catHandles;
    public Hashtable      _propHash;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	int count = xis.readInt();
	// A negative count is rejected before the array is allocated, where it would throw
	// NegativeArraySizeException.
	if (count < 0)
	    throw new StreamException("Invalid category count: " + count);
	_catHandles = new TaxCatHandle[count];
	for (int i = 0; i < count; i++) {
	    _catHandles[i] = new TaxCatHandle();
	    xis.readObject(_catHandles[i]);
	}
	_propHash = new Hashtable();
	// This second count only says whether properties follow. When it is positive, exactly one
	// property block is read for each handle, in handle order.
	if (xis.readInt() > 0)
	    for (int i = 0; i < count; i++)
		_propHash.put(_catHandles[i].toString(), CategoryPropertiesSerializer.serializeInto(xis));
    }
}
