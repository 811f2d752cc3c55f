package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
 * Names a category: PI handle, taxonomy, category id, and for a reference category the id of
 * the parent it hangs under (empty on the wire for a primary category). toString() is the key
 * of the category's properties in a taxonomy browse reply.
 */
public class TaxCatHandle implements Xmitable, Serializable {
    public String _piAlias;
    public String _taxName;
    public String _catId;
    public String _refParent;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeString(_piAlias);
	xos.writeString(_taxName);
	xos.writeString(_catId);
	// The wire order is the alias, taxonomy, category id, then the reference parent.
	// receiveViaXmit reads them in the same order.
	xos.writeString(_refParent);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	_piAlias = xis.readString();
	_taxName = xis.readString();
	_catId = xis.readString();
	_refParent = xis.readString();
	// An empty parent becomes null, so a primary category reads back with null and toString adds
	// no "@" part.
	if (_refParent != null && _refParent.length() == 0)
	    _refParent = null;
    }

    public String toString() {
	// For example, a primary category gives "pi1:tax:c7" and a reference category gives
	// "pi1:tax:c7@c2".
	return _piAlias + ":" + _taxName + ":" + _catId + (_refParent == null ? "" : "@" + _refParent);
    }
}
