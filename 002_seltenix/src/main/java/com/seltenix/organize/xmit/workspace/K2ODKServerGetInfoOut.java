/*
 * Decodes the server info reply into an IndexServerInfo. receiveViaXmit reads the header fields,
 * then hands the stream to one nested K2ODKWorkSpaceInfo per record. Each record is stored twice:
 * by position in _wsNames and by name in _wsInfos. Every read must match the server's write order,
 * because the fields are read strictly one after another.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.IndexServerInfo;
import com.seltenix.organize.WorkSpaceInfo;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Reply of server info method "40": alias, description, the two thread counts, then a counted
 * list of workspace records. Times travel as unsigned seconds since 1970.
 */
public class K2ODKServerGetInfoOut extends RPCOut implements IndexServerInfo
{
	public String _alias;
	public String _description;
	public int _syncThreads;
	public int _asyncThreads;
	public String[] _wsNames = new String[0];
	/**
	 * Maps each workspace name to its record; getWorkSpaceInfo returns null for a name that was
	 * not in the reply.
	 */
	private Hashtable _wsInfos = new Hashtable();

	public String getAlias() { return _alias; }
	public String getDescription() { return _description; }
	public int getSynchronousThreadCount() { return _syncThreads; }
	public int getASynchronousThreadCount() { return _asyncThreads; }
	public String[] getWorkSpaceNames() { return _wsNames; }
	public WorkSpaceInfo getWorkSpaceInfo(String wsName) { return (WorkSpaceInfo) _wsInfos.get(wsName); }

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_alias = xis.readString();
		_description = xis.readString();
		_syncThreads = xis.readInt();
		_asyncThreads = xis.readInt();
		int count = xis.readInt();
		// A negative count makes this allocation throw NegativeArraySizeException; a zero count
		// leaves an empty array and an empty map.
		_wsNames = new String[count];
		for (int i = 0; i < count; i++)
		{
			K2ODKWorkSpaceInfo info = new K2ODKWorkSpaceInfo();
			info.receiveViaXmit(xis);
			_wsNames[i] = info._name;
			// With duplicate names, _wsNames keeps both entries but the later record replaces the
			// earlier one here; a null name makes Hashtable.put throw NullPointerException.
			_wsInfos.put(info._name, info);
		}
	}

	/**
	 * One workspace record of the reply.
	 */
	static class K2ODKWorkSpaceInfo implements WorkSpaceInfo
	{
		String _name;
		String _owner;
		Date _created;
		Date _modified;
		short _status;
		long _runningTime;
		short _percent;
		String _locale;

		public String getName() { return _name; }
		public String getOwner() { return _owner; }
		public Date getCreatedTime() { return _created; }
		public Date getLastModifiedTime() { return _modified; }
		public boolean isOpen() { return (_status & WORKSPACE_STATUS_OPEN) != 0; }
		public boolean isRunning() { return (_status & WORKSPACE_STATUS_RUNNING) != 0; }
		public long getRunningTime() { return _runningTime; }
		public short getPercentCompleted() { return _percent; }
		public String getLocale() { return _locale; }
		public short getStatus() { return _status; }

		void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
		{
			_name = xis.readString();
			_owner = xis.readString();
			// Seconds become the milliseconds that Date expects: 86400 gives 86,400,000 ms, one
			// day after the 1970 epoch.
			_created = new Date(xis.readUInt() * 1000L);
			_modified = new Date(xis.readUInt() * 1000L);
			_status = xis.readShort();
			_runningTime = xis.readUInt();
			_percent = xis.readShort();
			_locale = xis.readString();
		}
	}
}
