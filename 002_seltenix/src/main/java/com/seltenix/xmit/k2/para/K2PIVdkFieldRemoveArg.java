package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Removes a VDK field map from the PI. Sends the PI handle and the VDK field.
 */
public class K2PIVdkFieldRemoveArg extends K2ParaArg {
    public String _piHandle;
    public String _name;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	// Only the VDK field name is needed to remove a map. No XML field is sent.
	xos.writeString(_piHandle);
	xos.writeString(_name);
    }

    /**
     * Method number chosen for this call: 1006.
     */
    public String getMethod() {
	return "1006";
    }
}
