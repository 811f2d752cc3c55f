package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * Imports a taxonomy file, into the whole taxonomy or below a category. Sends the taxonomy
 * handle, a flag and, when set, the category's handle, then the file (length and bytes).
 */
public class K2ODKTaxImportArg extends K2ParaArg {
    public TaxHandle    _taxHandle;
    public TaxCatHandle _catHandle;
    public File         _taxFile;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_taxHandle);
	// The flag is written even without a category, because the file follows it and the reader
	// needs the flag to know where the file starts.
	xos.writeBoolean(_catHandle != null);
	if (_catHandle != null)
	    xos.writeObject(_catHandle);
	xos.writeFile(_taxFile);
    }

    /**
     * Method number chosen for this call: 2007.
     */
    public String getMethod() {
	return "2007";
    }
}
