package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Deletes a category. Sends its handle, then whether its subtree goes too.
 */
public class K2ODKTaxCatDeleteArg extends K2ParaArg {
    public TaxCatHandle _handle;
    public boolean      _recursive;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_handle);
	// The wire layout is the handle, then the flag. Changing the order changes what the other side
	// reads.
	xos.writeBoolean(_recursive);
    }

    /**
     * Method number chosen for this call: 2005.
     */
    public String getMethod() {
	return "2005";
    }
}
