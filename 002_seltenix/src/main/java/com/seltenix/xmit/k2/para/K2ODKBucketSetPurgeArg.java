package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Purges the documents of a bucket set. Sends the bucket set handle.
 */
public class K2ODKBucketSetPurgeArg extends K2ParaArg {
    public BSHandle _handle;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	// The handle is the whole request. Its layout is the alias, then the set name.
	xos.writeObject(_handle);
    }

    /**
     * Method number chosen for this call: 3003.
     */
    public String getMethod() {
	return "3003";
    }
}
