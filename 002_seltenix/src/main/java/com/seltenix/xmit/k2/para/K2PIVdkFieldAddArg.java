package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Maps a VDK field of the PI to an XML field. Sends the PI handle, the VDK field, the XML field.
 */
public class K2PIVdkFieldAddArg extends K2ParaArg {
    public String _piHandle;
    public String _name;
    public String _xmlField;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	// Three plain strings go in this order. Swapping the VDK and XML names still sends valid data,
	// but maps the fields the wrong way round.
	xos.writeString(_piHandle);
	xos.writeString(_name);
	xos.writeString(_xmlField);
    }

    /**
     * Method number chosen for this call: 1005.
     */
    public String getMethod() {
	return "1005";
    }
}
