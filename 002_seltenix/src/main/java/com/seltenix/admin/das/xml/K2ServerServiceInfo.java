/*
 * Carries a server service's settings over an xmit stream. sendViaXmit writes six strings and a
 * block of numeric settings. receiveViaXmit reads a longer record that adds serverSpec, state,
 * processor fields, four nested objects, a recommendation value and version details, which are
 * exposed through getters. The class also extends VersionInfo, yet keeps a separate VersionInfo
 * read from the stream in its version field.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

// A K2serverServiceInfo is sent across wire
public class K2ServerServiceInfo extends VersionInfo  implements Xmitable, ServiceConstants {

	public String alias;
	String serverSpec;
	public String description;
	public String bind;
	public int port;
	public String hostAlias;
	public String serviceCharmap;
	public short listeners;
	public short threads;
	public short vdkSorting;
	public short serverType;          // mask of the ServerType_ constants

	/**
	 * Bit values for serverType that combine by OR, so a search and profiler server has serverType
	 * 1 | 4 = 5, and ServerType_Unknown (0) means no bit is set.
	 */
	public static final short ServerType_Unknown  = 0;       
	public static final short ServerType_Search   = 1;       
	public static final short ServerType_Viewer   = 2;       
	public static final short ServerType_Profiler = 4;

	public int pingDelay;
	public int connTimeOut;
	public int maxSearchTime;
	public short maxActiveCollRequests;
		public short enableQueuePolling;
	/**
	 * startProcessorId and numProcessors are only read by receiveViaXmit, between connTimeOut and
	 * maxSearchTime; sendViaXmit does not write them.
	 */
	public short startProcessorId;
	public short numProcessors;
	public String vdkHome;
	public short internalFlag;

	short state;


	//only received, never sent
	VersionInfo version;
	/**
	 * These stay null until receiveViaXmit runs, so their getters return null on an object that
	 * has only been built or sent.
	 */
	VDKSetting vdkSetting;
	SourceQueryCache sourceQueryCache;
	SearchCache searchCache;
	RETxLog serverTxLog;

	/**
	 * Filled only by receiveViaXmit; it has no getter.
	 */
	private short userRecommendation;
	public  String getServerSpec() { return serverSpec; }
	public  short  getState() { return state; }
	public  VersionInfo getVersionInfo() { return version; }
	public  VDKSetting getVDKSetting() { return vdkSetting; }
	public  SourceQueryCache getSourceQueryCache () { return sourceQueryCache; }
	public  SearchCache getSearchCache() { return   searchCache; }
	public  RETxLog getServerTxLog () { return   serverTxLog; }


	/**
	 * The write order is the outbound wire layout: enableQueuePolling goes before
	 * maxActiveCollRequests, and internalFlag comes last.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeString(alias);
		xos.writeString(description);
		xos.writeString(bind);
		xos.writeString(hostAlias);
		xos.writeString(serviceCharmap);
		xos.writeString(vdkHome);		
		xos.writeInt(port);
		xos.writeShort(listeners);
		xos.writeShort(threads);
		xos.writeShort(vdkSorting);
		xos.writeShort(serverType);
		xos.writeInt(pingDelay);
		xos.writeInt(connTimeOut);
		xos.writeInt(maxSearchTime);
		xos.writeShort(enableQueuePolling);
		xos.writeShort(maxActiveCollRequests);
		xos.writeShort(internalFlag);		

	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException{
		alias = xis.readString();
		serverSpec = xis.readString();
		description = xis.readString();
		bind = xis.readString();
		hostAlias = xis.readString();
		serviceCharmap = xis.readString();
		vdkHome = xis.readString();	
		state = xis.readShort();
		port = xis.readInt();
		listeners = xis.readShort();
		threads = xis.readShort();
		vdkSorting = xis.readShort();
		serverType = xis.readShort();
		pingDelay = xis.readInt();
		connTimeOut = xis.readInt();
		startProcessorId = xis.readShort();
		numProcessors = xis.readShort();
		maxSearchTime = xis.readInt();
		enableQueuePolling = xis.readShort();
		maxActiveCollRequests = xis.readShort();

		// Nested objects are read into fresh instances in the fixed order VDK setting, search
		// cache, source query cache, tx log.
		vdkSetting = new VDKSetting();
		xis.readObject(vdkSetting);

		searchCache = new SearchCache();
		xis.readObject(searchCache);

		sourceQueryCache = new SourceQueryCache();
		xis.readObject(sourceQueryCache);

		serverTxLog = new RETxLog();
		xis.readObject(serverTxLog);

		// This read must stay between the tx log and the version object, even though the value is
		// kept privately. Without it, every later field would be read from the wrong position.
		userRecommendation = xis.readShort();

		version = new VersionInfo();		
		xis.readObject(version);
		internalFlag = xis.readShort();

	}
}
