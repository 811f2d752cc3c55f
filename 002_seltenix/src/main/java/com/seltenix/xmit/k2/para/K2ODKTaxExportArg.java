package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Exports a taxonomy, or the subtree below a category. Sends the taxonomy handle, then a flag
 * and, when set, the category's handle.
 */
public class K2ODKTaxExportArg extends K2ParaArg {
    public TaxHandle    _taxHandle;
    public TaxCatHandle _catHandle;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_taxHandle);
	// The flag tells the reader whether a category handle follows. A null _catHandle exports the
	// whole taxonomy and sends only false.
	xos.writeBoolean(_catHandle != null);
	if (_catHandle != null)
	    xos.writeObject(_catHandle);
    }

    /**
     * Method number chosen for this call: 2008.
     */
    public String getMethod() {
	return "2008";
    }
}
