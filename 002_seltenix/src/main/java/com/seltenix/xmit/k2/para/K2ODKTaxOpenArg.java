package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * Opens or creates a taxonomy of a PI. Sends the PI handle, the taxonomy name, the open mode,
 * then the optional taxonomy file to load (its length and bytes; length 0 for none).
 */
public class K2ODKTaxOpenArg extends K2ParaArg {
    public String _piHandle;
    public String _taxName;
    public File   _taxFile;
    public short  _openMode;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeString(_piHandle);
	xos.writeString(_taxName);
	// The mode sits between the name and the file. The file stays last, after the fixed fields.
	xos.writeShort(_openMode);
	xos.writeFile(_taxFile);
    }

    /**
     * Method number chosen for this call: 2000.
     */
    public String getMethod() {
	return "2000";
    }
}
