/*
 * Holds an alias, host, port and type for reaching the admin server, and transfers them over xmit
 * by writing and reading the four fields in the same order.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The AdminAccessInfo contains access information about the K2 administration 
 * server.
 */
public class AdminAccessInfo implements ServiceConstants, Xmitable {

    public String    alias;
    public String    host;
    public int          port;
    public short    type;

    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException {
	ostream.writeString(alias);
	ostream.writeString(host);
	// The port goes on the wire as an unsigned short and comes back through readUShort into an
	// int, so its range is 0 to 65535.
	ostream.writeUShort(port);
	ostream.writeShort(type);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException {
	alias = istream.readString();
	host  = istream.readString();
	port  = istream.readUShort();
	type  = istream.readShort();
    }

} // End of AdminAccessInfo
