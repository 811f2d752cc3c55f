/*
 * Holds five LDAP lookup strings and moves them over an xmit stream in the same order both ways.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class LdapInfo implements Xmitable {

	public String findDN;
	public String key;
	public String findAttr;
	public String expandAttr;
	public String objectClass;

	/**
	 * The order findDN, key, findAttr, expandAttr, objectClass is the layout receiveViaXmit reads
	 * back; LoginLdap sends one of these for users and one for groups.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
	    xos.writeString(findDN);
	    xos.writeString(key);

	    xos.writeString(findAttr);
	    xos.writeString(expandAttr);
	    xos.writeString(objectClass);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{

	    findDN = xis.readString();
	    key = xis.readString();

	    findAttr = xis.readString();
	    expandAttr = xis.readString();
	    objectClass = xis.readString();
	}
}
