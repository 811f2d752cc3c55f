/*
 * Carries an index service's settings over an xmit stream. Outbound it writes four strings, the
 * port and five shorts. Inbound it also reads serverSpec between description and bind, and state
 * just before internalFlag, so the two layouts differ in both length and position.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

// A K2indexserviceInfo is sent across wire
public class K2IndexServiceInfo implements Xmitable, ServiceConstants {

	public String alias;
	String serverSpec;
	public String description;
	public String bind;
	public int port;
	public String hostAlias;
	public short odkSyncThreads;
	public short odkAsyncThreads;

	public short listeners;

	/**
	 * Sent and received as a raw short; nothing here checks it against the IndexAccessType_
	 * constants below.
	 */
	public short accessType;
	public static final short IndexAccessType_Auth    = 0;		
	public static final short IndexAccessType_Anonymous  = 1;
	public static final short IndexAccessType_Admin      = 2;

	short state;

        public short internalFlag;


	public String getServerSpec() { return serverSpec; }
	public short getState() { return state; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeString(alias);
		xos.writeString(hostAlias);
		xos.writeString(description);
		xos.writeString(bind);
		xos.writeInt(port);
		xos.writeShort(listeners);

		xos.writeShort(odkSyncThreads);
		xos.writeShort(odkAsyncThreads);
		xos.writeShort(accessType);
		xos.writeShort(internalFlag);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		alias = xis.readString();
		hostAlias = xis.readString();
		description = xis.readString();
		// serverSpec arrives fourth, before bind, so reading it out of place would shift every
		// later string.
		serverSpec = xis.readString();
		bind = xis.readString();


		port = xis.readInt();
		listeners = xis.readShort();
		 odkSyncThreads = xis.readShort();
		 odkAsyncThreads = xis.readShort();
		 accessType = xis.readShort();
		state = xis.readShort();
		 internalFlag = xis.readShort();

	}
}
