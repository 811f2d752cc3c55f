package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Asks for a bucket set's definitions and field maps. Sends the bucket set handle.
 */
public class K2ODKBucketSetGetInfoArg extends K2ParaArg {
    public BSHandle _handle;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	// The handle is the whole request. On the wire it is the PI alias, then the bucket set name.
	xos.writeObject(_handle);
    }

    /**
     * Method number chosen for this call: 3001.
     */
    public String getMethod() {
	return "3001";
    }
}
