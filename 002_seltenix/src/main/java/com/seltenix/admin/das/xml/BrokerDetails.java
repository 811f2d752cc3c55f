/*
 * Describes one broker, with its identity strings, version and thread and timeout settings, and
 * transfers it over xmit. sendViaXmit and receiveViaXmit walk the fields in the same order, which
 * differs from the declaration order. getVersionString turns the numeric version into text through
 * VString.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.administration.util.VString;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The BrokerDetails contains information about the broker.
 */
public class BrokerDetails implements ServiceConstants, Xmitable 
{

    public String    alias;
    public String    description;
    public short    type;
    public short    extService;
    public String    domain;
    public String    serverSpec;
    public int	       version;

    public short    collThread;
    public short    treeThread;
    public short    paraThread;
    public short    prfThread;
    public short    reThread;
    public int       connTimeOut;

    public String getVersionString() {
        return VString.getVersionString(version);
    }

    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException {

	// Wire order is alias, type, the five thread counts, connTimeOut, extService, then domain,
	// description, serverSpec and version; any change here needs the same change in
	// receiveViaXmit.
	ostream.writeString(alias);
	ostream.writeShort(type);
	ostream.writeShort(collThread);
	ostream.writeShort(treeThread);
	ostream.writeShort(paraThread);
	ostream.writeShort(prfThread);
	ostream.writeShort(reThread);
	ostream.writeInt(connTimeOut);
	ostream.writeShort(extService);
	ostream.writeString(domain);
	ostream.writeString(description);
	ostream.writeString(serverSpec);
	ostream.writeInt(version);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException {

	// Reads in the order sendViaXmit writes, so description comes after domain even though it is
	// declared second.
	alias       = istream.readString();
	type        = istream.readShort();
	collThread  = istream.readShort();
	treeThread  = istream.readShort();
	paraThread  = istream.readShort();
	prfThread   = istream.readShort();
	reThread    = istream.readShort();
	connTimeOut = istream.readInt();
	extService  = istream.readShort();
	domain      = istream.readString();
	description = istream.readString();
	serverSpec  = istream.readString();	
	version  = istream.readInt();	
    }
}
// EOF
