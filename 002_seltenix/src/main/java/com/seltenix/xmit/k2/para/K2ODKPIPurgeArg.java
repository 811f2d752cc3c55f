package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Purges all documents of a PI. Sends the PI handle.
 */
public class K2ODKPIPurgeArg extends K2ParaArg {
    public String _piHandle;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	// The PI handle goes as a plain string, not as a handle object.
	xos.writeString(_piHandle);
    }

    /**
     * Method number chosen for this call: 1004.
     */
    public String getMethod() {
	return "1004";
    }
}
