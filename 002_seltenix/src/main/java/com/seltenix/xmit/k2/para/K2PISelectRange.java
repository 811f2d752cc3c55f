package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2PISelectRange - xmit object holding the optional value range of a select.
 */
public class K2PISelectRange implements Xmitable, Cloneable {

	/**
	 * When rangeSpecified is false, no limits are on the wire, and the limits held here are left
	 * unchanged on receive.
	 */
	public boolean rangeSpecified;
	public String  lowerLimit;
	public String  upperLimit;

	/**
	 * Send self via stream.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
		xos.writeBoolean(rangeSpecified);
		
		// pass no value if there is no range
		if (rangeSpecified) {
			xos.writeString(lowerLimit);
			xos.writeString(upperLimit);
		}
	}

	/**
	 * Receive self via stream.
	 */
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
		rangeSpecified = xis.readBoolean();
		// expect no value if there is no range
		if (rangeSpecified) {
			lowerLimit = xis.readString();
			upperLimit = xis.readString();
		}		
	}

	/**
	 * Return a shallow copy of self.
	 */
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough because the fields are a boolean and Strings, which cannot be
		// changed.
		return super.clone();
	}
}
