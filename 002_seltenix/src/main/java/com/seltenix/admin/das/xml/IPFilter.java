package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * An IPFilter defines an IP address/netmask tuple.  The tuple 
 * is used to grant/deny administrative access to the K2 servers.
 */
public class IPFilter implements Xmitable {

    public String   ipAddress;

    public String   mask;

    public IPFilter() {
    }

    /**
     * The address and mask travel as two strings, address first; receiveViaXmit reads them in the
     * same order.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException,
							     StreamException {
	ostream.writeString(ipAddress);
	ostream.writeString(mask);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException,
							       StreamException {
	ipAddress = istream.readString();	
	mask      = istream.readString();
    }

} // End of IPFilter
// EOF
