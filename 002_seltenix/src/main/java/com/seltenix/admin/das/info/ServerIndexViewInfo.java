/*
 * Carries the state of one index (alias, description, state, access, thread count and two job
 * lists) across an Xmit stream. The stream holds no field names, so sendViaXmit and receiveViaXmit
 * must handle the fields in the same order. The two job lists travel as nested objects after the
 * five scalar values.
 */
package com.seltenix.admin.das.info;

import com.seltenix.admin.das.xml.IndexConstants;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class ServerIndexViewInfo implements Xmitable, IndexConstants
{
	private String m_alias;
	private String m_description;
	private short m_indexType;
	private short m_state;
	private short m_access;
	private short m_threads;
	private JobViewInfoArray m_jobArray;
	private JobViewInfoArray m_udjJobArray;
	
	ServerIndexViewInfo()
	{
	}

	public String getAlias()
	{
		return m_alias;
	}

	public String getDescription()
	{
		return m_description;
	}

	public short getState()
	{
		return m_state;
	}

	public short getThreads()
	{
		return m_threads;
	}

	public short getAccess()
	{
		return m_access;
	}

	public short getIndexType()
	{
		return m_indexType;
	}
	
	/**
	 * A list that has not been received counts as empty, so callers get 0 rather than a
	 * NullPointerException.
	 */
	public int getJobCount() 
	{
		return null==m_jobArray ? 0 : m_jobArray.getCount();
	}
	
	public JobViewInfoArray getJobArray()
	{
		return m_jobArray;
	}
	
	public int getUDJCount() 
	{
		return null==m_udjJobArray ? 0 : m_udjJobArray.getCount();
	}
	
	public JobViewInfoArray getUDJArray()
	{
		return m_udjJobArray;
	}
	
	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		out.writeString(m_alias);
		out.writeString(m_description);
		out.writeShort(m_state);
		out.writeShort(m_access);
		out.writeShort(m_threads);
		out.writeObject(m_jobArray);
		out.writeObject(m_udjJobArray);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		m_alias = in.readString();
		m_description = in.readString();
		m_state = in.readShort();
		m_access = in.readShort();
		m_threads = in.readShort();

		// Fresh lists are created on every receive, so an array returned earlier by getJobArray is
		// not changed by a later receive.
		m_jobArray = new JobViewInfoArray();
		in.readObject(m_jobArray);

		m_udjJobArray = new JobViewInfoArray();
		in.readObject(m_udjJobArray);	
	}
}
