package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Commits a taxonomy's changes to the index. Sends the taxonomy handle.
 */
public class K2ODKTaxCommitArg extends K2ParaArg {
    public TaxHandle _handle;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	// The handle is the whole request: the PI alias, then the taxonomy name.
	xos.writeObject(_handle);
    }

    /**
     * Method number chosen for this call: 2009.
     */
    public String getMethod() {
	return "2009";
    }
}
