/*
 * Describes one index on a host by alias, description, state, access and an internal flag, and
 * moves these over an Xmit stream. The fields travel as two strings and then three shorts, in the
 * order receiveViaXmit reads them. Only package code can create instances, as
 * HostIndexViewInfoArray does while reading. There are no setters, so the values come only from
 * the stream.
 */
package com.seltenix.admin.das.info;

import com.seltenix.admin.das.xml.IndexConstants;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class HostIndexViewInfo implements Xmitable, IndexConstants {

	private String m_alias;
	private short m_state;
	private String m_description;
	private short m_access;
	private short m_internalFlag;

	HostIndexViewInfo() {
	}

	public String getAlias() {
		return m_alias;
	}

	public String getDescription() {
		return m_description;
	}

	public short getState() {
		return m_state;
	}

	public short getAccess() {
		return m_access;
	}

	public short getInternalFlag() {
		return m_internalFlag;
	}

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
		// Description is written right after alias, ahead of the shorts, regardless of field
		// declaration order.
		xos.writeString(m_alias);
		xos.writeString(m_description);
		xos.writeShort(m_state);
		xos.writeShort(m_access);
		xos.writeShort(m_internalFlag);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
		m_alias = xis.readString();
		m_description = xis.readString();
		m_state = xis.readShort();
		m_access = xis.readShort();
		m_internalFlag = xis.readShort();
	}
}
