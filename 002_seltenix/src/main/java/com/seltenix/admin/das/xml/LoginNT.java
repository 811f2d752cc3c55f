/*
 * Carries NT login settings over an xmit stream, including a list of domain records and a list of
 * group names. Each list is written as a count followed by that many elements, so the count fields
 * must agree with the arrays before sending. Reading rejects a negative count with an IOException
 * and rebuilds both arrays at exactly the received size.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.ArrayList;

// NT login settings sent across xmit.
public class LoginNT implements Xmitable, ServiceConstants {

	public String service;
	public String domain;
	public short  localLogin;
	public short  optimizeLocalLogin;
	public short  verbose;

    /**
     * sendViaXmit loops on this count, not on domainArray.length, so domainArray must hold at
     * least this many entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    public int  domainCount;// set number of domainArray elements
    public LoginNTDomainInfo[] domainArray;

	public short enableBuiltInGroups = 0; //Default is not enabled
	
	/**
	 * A short, unlike domainCount; when sending it also must not exceed groupArray.length.
	 */
	public short groupCount; // set number of groupArray elements
	public String[] groupArray;
	
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{

		xos.writeString(service);
		xos.writeString(domain);
		xos.writeShort(localLogin);
 		xos.writeShort(optimizeLocalLogin);
		xos.writeShort(verbose);
	    xos.writeInt(domainCount); // arrays, set count then list elements
	    for (int i = 0; i < domainCount; i++) {
	    	xos.writeObject(domainArray[i]);
	    }
		
	    xos.writeShort(enableBuiltInGroups);
		
	    xos.writeShort(groupCount); // arrays, set count then list elements
	    for (int i = 0; i < groupCount; i++) {
	    	xos.writeString(groupArray[i]);
	    }
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
        service = xis.readString();
		domain = xis.readString();
 		localLogin = xis.readShort();
		optimizeLocalLogin = xis.readShort();
		verbose = xis.readShort();
		 
		// For a count of 2, two LoginNTDomainInfo records are read and domainArray ends with
		// length 2; a count of 0 gives an empty array.
		domainCount = xis.readInt();  //arrays - get size, then get elements
	    if (domainCount < 0) {
	    	throw new IOException("Invalid domain count: " + domainCount);
	    }
	    ArrayList domains = new ArrayList();
	    for (int i = 0; i < domainCount; i++) { 
	    	LoginNTDomainInfo domainInfo = new LoginNTDomainInfo();
	    	// The object returned by readObject is what gets stored.
	    	domainInfo = (LoginNTDomainInfo)xis.readObject(domainInfo);
	    	domains.add(domainInfo);
        }
	    domainArray = (LoginNTDomainInfo[]) domains.toArray(new LoginNTDomainInfo[domains.size()]);
      
	    enableBuiltInGroups = xis.readShort();
	    
	    groupCount = xis.readShort();  // arrays - get size, allocate, then get elements
	    if (groupCount < 0) {
	    	throw new IOException("Invalid group count: " + groupCount);
	    }
	    // Allocated before the loop because the size is already known; each slot is then filled in
	    // stream order.
	    groupArray = new String[groupCount];
	    for (int i = 0; i < groupCount; i++) {
	    	groupArray[i] = xis.readString();
	    }

	}
}
