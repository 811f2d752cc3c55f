/*
 * Identifies a bucket set on the wire by two strings, PI alias then set name; sendViaXmit and
 * receiveViaXmit keep the same order so each reads what the other writes.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
 * Names a bucket set: the PI handle (alias) and the set's name.
 */
public class BSHandle implements Xmitable, Serializable {
    public String _piAlias;
    public String _bsName;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeString(_piAlias);
	xos.writeString(_bsName);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	_piAlias = xis.readString();
	_bsName = xis.readString();
    }

    public String toString() {
	// Joins both parts with a colon, e.g. alias pi1 and set colors give pi1:colors.
	return _piAlias + ":" + _bsName;
    }
}
