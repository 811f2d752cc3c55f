/*
 * Identifies a taxonomy by PI alias and taxonomy name, written and read as two strings in that
 * order; reply classes such as K2ODKTaxOpenOut fill one through readObject.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
 * Names a taxonomy: the PI handle (alias) and the taxonomy's name.
 */
public class TaxHandle implements Xmitable, Serializable {
    public String _piAlias;
    public String _taxName;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeString(_piAlias);
	xos.writeString(_taxName);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	_piAlias = xis.readString();
	_taxName = xis.readString();
    }

    public String toString() {
	// Colon-joined alias and name, e.g. pi1 and products give pi1:products.
	return _piAlias + ":" + _taxName;
    }
}
