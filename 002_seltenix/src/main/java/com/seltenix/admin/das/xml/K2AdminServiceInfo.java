/*
 * Holds the configuration of one admin server and transfers it over xmit. receiveViaXmit reads
 * everything sendViaXmit writes, in the same relative order, plus serverSpec, xmlFile and a
 * VersionInfo at their own positions in the stream. Those three fields are package-private and are
 * reached through getters.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.admin.das.info.AdminTypes;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/** 
 * This class provides information of a K2 admin server.
 */
public class K2AdminServiceInfo implements Xmitable, AdminTypes, 
					   ServiceConstants {

    public String    alias;
    String           serverSpec;
    public String    description;
    public short    type;
    public String    bind;
    public int          port;
    public String    host;
    public short    listeners;

    public String    adminCharmap;
    public String    vdkHome;
    public String    installPath;
    public String    exclusionList;
    public String    email;
    public int          xmlBackups;
    String           xmlFile;
    VersionInfo      version;

    /**
     * Null until receiveViaXmit has run, as are xmlFile and the version info.
     */
    public String  getServerSpec() {
	return serverSpec;
    }

    public String getXMLFile() {
	return xmlFile;
    }

    public VersionInfo getVersionInfo() {
	return version;
    }

    public K2AdminServiceInfo() {
    }

    /**
     * Writes port as a full int and omits serverSpec, xmlFile and the version; receiveViaXmit
     * expects those three at their own positions.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException { 
	ostream.writeString(alias);
	ostream.writeString(description);
	ostream.writeString(bind);
	ostream.writeString(host);

	ostream.writeString(adminCharmap);
	ostream.writeShort(type);
	ostream.writeInt(port);
	ostream.writeShort(listeners);

	ostream.writeString(vdkHome);
	ostream.writeString(installPath);
	ostream.writeString(exclusionList);
	ostream.writeString(email);

	ostream.writeInt(xmlBackups);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException,
							       StreamException {
	alias		  = istream.readString();
	serverSpec	  = istream.readString();
	description	  = istream.readString();
	bind		  = istream.readString();
	host		  = istream.readString();
	adminCharmap	  = istream.readString();
	type		  = istream.readShort();
	port		  = istream.readInt();
	listeners	  = istream.readShort();
	xmlFile           = istream.readString();
	vdkHome		  = istream.readString();
	installPath	  = istream.readString();
	exclusionList	  = istream.readString();
	email		  = istream.readString();
	xmlBackups	  = istream.readInt();
	// A new VersionInfo is created on every receive and then filled by readObject, replacing any
	// earlier one.
	version = new VersionInfo();
	istream.readObject(version);
    }

} // end of K2AdminServiceInfo
// EOF
