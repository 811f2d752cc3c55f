/*
 * Carries one broker service's settings across an xmit stream in both directions. sendViaXmit
 * writes only the editable settings. receiveViaXmit reads a longer record that adds serverSpec,
 * state and three nested objects, so the outbound and inbound layouts differ and each must match
 * its peer field for field. Values read in are exposed through public fields and getters.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * describes K2Brokerservice with attributes that are sendable across xmit
 */
public class K2BrokerServiceInfo implements Xmitable, ServiceConstants
{
	public String alias;
	String serverSpec;
	public String description;
	public String bind;
	public int port;
	public String hostAlias; //machine alias name
	/**
	 * Only receiveViaXmit sets this; sendViaXmit never writes it.
	 */
	short state;     // down/up state
	public short listeners;  //number of listeners
	public String brokerCharmap;
	public int pingDelay;
	public short limitReplication;
	public int connTimeOut;
	public int maxSearchTime;
	public short enableQueuePolling;

	public String vdkHome;


	public short internalFlag;

	//these are only received, never sent
	VersionInfo version =new VersionInfo();
	/**
	 * Created up front so the getters return objects before any receive; receiveViaXmit replaces
	 * each one with a fresh instance.
	 */
	SearchCache searchCache = new SearchCache();
	RETxLog brokerTxLog = new RETxLog();

	public String getServerSpec() { return serverSpec; }
	public short  getState() { return state; }
	public VersionInfo getVersionInfo() { return version; }
	public SearchCache getSearchCache() { return searchCache; }
	public RETxLog getBrokerTxLog () { return brokerTxLog; }

	/**
	 * Writes six strings and then the numeric settings. Values are matched by position, so
	 * changing this order also means changing the reader on the other side.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{

		xos.writeString(alias);
	
		xos.writeString(description);
		xos.writeString(bind);
		xos.writeString(hostAlias);
	
		xos.writeString(brokerCharmap);

		xos.writeString(vdkHome);
		
	
		xos.writeInt(port);
		xos.writeShort(listeners);
		xos.writeInt(pingDelay);
		xos.writeInt(connTimeOut);
		xos.writeInt(maxSearchTime);
		xos.writeShort(enableQueuePolling);
		xos.writeShort(limitReplication);
		xos.writeShort(internalFlag);

	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		alias = xis.readString();
		serverSpec = xis.readString();
		description = xis.readString();
		bind = xis.readString();
		hostAlias = xis.readString();
		brokerCharmap = xis.readString();
		vdkHome = xis.readString();
		
		// The inbound numeric block starts with state and puts limitReplication right after
		// pingDelay, an order different from the one sendViaXmit writes.
		state = xis.readShort();	
		port = xis.readInt();
		listeners = xis.readShort();
		pingDelay = xis.readInt();
		limitReplication = xis.readShort();
		connTimeOut = xis.readInt();
		maxSearchTime = xis.readInt();
		enableQueuePolling = xis.readShort();

		// Nested objects are read into new instances in the order tx log, search cache, version,
		// and internalFlag follows them as the last value in the record.
		brokerTxLog = new RETxLog();
		xis.readObject(brokerTxLog);

		searchCache = new SearchCache();
		xis.readObject(searchCache);

		version = new VersionInfo();
		xis.readObject(version);
		internalFlag = xis.readShort();

	}
}
