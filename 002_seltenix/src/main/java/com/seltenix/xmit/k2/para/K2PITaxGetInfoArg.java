package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Asks for a taxonomy's properties. Sends the taxonomy handle, then whether the category count
 * is wanted.
 */
public class K2PITaxGetInfoArg extends K2ParaArg {
    public TaxHandle _taxHandle;
    public boolean   _requestCats;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_taxHandle);
	// The flag comes after the handle. False asks for the properties without the category count.
	xos.writeBoolean(_requestCats);
    }

    /**
     * Method number chosen for this call: 2001.
     */
    public String getMethod() {
	return "2001";
    }
}
