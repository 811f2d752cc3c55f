/*
 * Carries a ticket service's settings, including its external authentication data, over an xmit
 * stream. Outbound it writes strings, the port, counts, time-outs, a filter flag and a nested
 * LoginExtAuthInfo. Inbound it also reads serverSpec, state, loginType, persistType and a
 * VersionInfo, which are reachable only through getters.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class K2TicketServiceInfo implements Xmitable, ServiceConstants, TicketConstants {

	public String alias;
	String serverSpec;
	public String description;
	public String bind;
	public int port;
	public String hostAlias;
	public short senders;
	public short listeners;
	public short useLoginCredentials;
	public String ticketCharmap;
	public int ticketTimeOut;
	public int ticketTimeOutCheck;
	public String vdkHome;


    /**
     * Defaults to 0 and is sent and received just before the external auth object.
     */
    public short filterExtUserParam = 0;
  

   /**
    * May be null before sending; sendViaXmit fills it in with a default instance.
    */
   public LoginExtAuthInfo extAuthInfo;


	/**
	 * loginType and persistType are only set by receiveViaXmit, after the two time-outs and before
	 * the version object.
	 */
	short loginType;
	short persistType;

	short state;     // down/up state
	VersionInfo version;


	public String getServerSpec() { return serverSpec; }
	public short  getState() { return state; }
	public  VersionInfo getVersionInfo() { return version; }
	public short getLoginType() { return loginType; }
	public short getPersistType() { return persistType; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeString(alias);
		xos.writeString(description);
		xos.writeString(bind);
		xos.writeString(hostAlias);
		xos.writeString(ticketCharmap);
		xos.writeString(vdkHome);
		xos.writeInt(port);
		xos.writeShort(listeners);
		xos.writeShort(senders);
		xos.writeShort(useLoginCredentials);
		xos.writeInt(ticketTimeOut);
		xos.writeInt(ticketTimeOutCheck);
        xos.writeShort(filterExtUserParam);
        // Replacing null with a default object means a record is always written here, and the
        // field stays set to that default after the call.
        if (extAuthInfo == null) extAuthInfo = new LoginExtAuthInfo();
        xos.writeObject(extAuthInfo);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		alias = xis.readString();
		serverSpec = xis.readString();
		description = xis.readString();
		bind = xis.readString();
		hostAlias = xis.readString();
		ticketCharmap = xis.readString();
		vdkHome = xis.readString();
		state = xis.readShort();
		port = xis.readInt();
		listeners = xis.readShort();
		senders = xis.readShort();
		useLoginCredentials = xis.readShort();
		ticketTimeOut = xis.readInt();
		ticketTimeOutCheck = xis.readInt();
		loginType = xis.readShort();
		persistType = xis.readShort();
		version = new VersionInfo();
		xis.readObject(version);
        filterExtUserParam  = xis.readShort();
        extAuthInfo = new LoginExtAuthInfo();
        // The result of readObject is cast and stored, so whatever instance it returns replaces
        // the freshly built one.
        extAuthInfo = (LoginExtAuthInfo)xis.readObject(extAuthInfo);
	}
}
