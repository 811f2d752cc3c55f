/*
 * Carries LDAP login settings over an xmit stream, with one nested LdapInfo for user lookups and
 * another for group lookups. Both directions use the same order: strings and numbers first, then
 * the user info, then the group info.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class LoginLdap implements Xmitable, ServiceConstants {

	public String service;
	public String hostName;
	public int port; 
	public int connections;
	public String charmap;

	public String adminID;
	public  String adminPW;
   /**
    * Sent right after hostName and before the admin credentials; defaults to 0.
    */
   public short leaveCredentialsUnchanged = 0;


	public String sslCertPath;

	/**
	 * Created eagerly so sendViaXmit can write both nested objects without a null check;
	 * receiveViaXmit replaces them with fresh instances.
	 */
	public LdapInfo userInfo = new LdapInfo();
	public LdapInfo groupInfo = new LdapInfo();

	public short lookinGrp;
	public short verbose;
	public String preauthMappingDNkey;

	/**
	 * connections is written before port, and receiveViaXmit reads them in that same order, so
	 * swapping either side alone would swap the two ints.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{

		xos.writeString(service);
		xos.writeString(hostName);
		 xos.writeShort(leaveCredentialsUnchanged);
		xos.writeString(adminID);
		xos.writeString(adminPW);
		xos.writeString(sslCertPath);
		xos.writeString(charmap);
		xos.writeInt(connections);
		xos.writeInt(port);
		xos.writeShort(lookinGrp);
		xos.writeShort(verbose);
		xos.writeString(preauthMappingDNkey);

		xos.writeObject(userInfo);
		xos.writeObject(groupInfo);

	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		service = xis.readString();
		hostName = xis.readString();
		leaveCredentialsUnchanged = xis.readShort();
		adminID = xis.readString();
		adminPW = xis.readString();
		sslCertPath = xis.readString();
		charmap = xis.readString(); 
		connections = xis.readInt();
		port = xis.readInt(); 
		lookinGrp = xis.readShort();
		verbose = xis.readShort();
		preauthMappingDNkey = xis.readString();
		userInfo = new LdapInfo();
		xis.readObject(userInfo);

		groupInfo = new LdapInfo();
		xis.readObject(groupInfo);
	}
}
