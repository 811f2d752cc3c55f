/*
 * Mutable holder for an alias, a server spec, an indexer alias and an indexer port range,
 * transferable over an Xmit stream. Setters fill it locally. sendViaXmit writes a leading flag
 * followed by the five fields, and receiveViaXmit reads the fields only when that flag is
 * non-zero.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class SpiderViewInfo implements Xmitable
{
	private String m_alias               = null;
	private String m_serverSpec          = null;
	private String m_indexerAlias        = null;
	/**
	 * The range bounds are stored as given; nothing relates start to end.
	 */
	private short  m_indexerPortStart    = 0;
	private short  m_indexerPortEnd      = 0;

	public SpiderViewInfo()
	{
	}

	public String getAlias()
	{
		return m_alias;
	}
	
	public void setAlias(String alias)
	{
		m_alias = alias;
	}

	public String getServerSpec()
	{
		return m_serverSpec;
	}
	
	public void setServerSpec(String serverSpec)
	{
		m_serverSpec = serverSpec;
	}

	public String getIndexerAlias()
	{
		return  m_indexerAlias;
	}
	
	public void setIndexerAlias(String indexer)
	{
		m_indexerAlias = indexer;
	}

	public short getIndexerPortEnd()
	{
		return m_indexerPortEnd;
	}
	
	public void setIndexerPortEnd(short portEnd)
	{
		m_indexerPortEnd = portEnd;
	}
	
	public short getIndexerPortStart()
	{
		return m_indexerPortStart;
	}
	
	public void setIndexerPortStart(short portStart)
	{
		m_indexerPortStart = portStart;
	}
	
	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		// leading flag: non-zero means the fields follow
		out.writeShort((short) 1);
		out.writeString(m_alias);
		out.writeString(m_serverSpec);
		out.writeString(m_indexerAlias);
		out.writeShort(m_indexerPortStart);
		out.writeShort(m_indexerPortEnd);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		// A zero flag means no fields follow. The object then keeps its current values, which are
		// null and 0 for a fresh instance.
		short dummy = in.readShort();
		if (dummy != 0x0000) {
			m_alias = in.readString();
			m_serverSpec = in.readString();
			m_indexerAlias = in.readString();
			m_indexerPortStart = in.readShort();
			m_indexerPortEnd = in.readShort();
		}
	}
}
