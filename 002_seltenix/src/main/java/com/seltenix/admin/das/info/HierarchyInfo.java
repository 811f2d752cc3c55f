/*
 * Carries five lists that describe an administration hierarchy (admin services, tickets, brokers,
 * servers and indexes) and moves them over an Xmit stream. The wire order is admin, ticket,
 * broker, server, index, which differs from the field order, and both transfer methods must keep
 * it identical. Each count getter returns 0 for a list not yet received. filterByIP removes
 * entries from all five lists when their server host matches a given address.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class HierarchyInfo implements Xmitable {

	private ServiceViewInfoArray m_adminArray;
	private BrokerViewInfoArray m_brokerArray;
	private ServerViewInfoArray m_serverArray;
	private ViewInfoArray m_ticketArray;
	private ViewInfoArray m_indexArray;

	public HierarchyInfo() {
	}

	public ServiceViewInfoArray getAdminArray() {
		return m_adminArray;
	}

	public int getAdminCount() {
		if (m_adminArray == null) {
			return 0;
		}
		return (m_adminArray.getCount());
	}

	public BrokerViewInfoArray getBrokerArray() {
		return m_brokerArray;
	}

	public int getBrokerCount() {
		if (m_brokerArray == null) {
			return 0;
		}
		return (m_brokerArray.getCount());
	}

	public ServerViewInfoArray getServerArray() {
		return m_serverArray;
	}

	public int getServerCount() {
		if (m_serverArray == null) {
			return 0;
		}
		return (m_serverArray.getCount());
	}

	public ViewInfoArray getTicketArray() {
		return m_ticketArray;
	}

	public int getTicketCount() {
		if (m_ticketArray == null) {
			return 0;
		}
		return (m_ticketArray.getCount());
	}

	public ViewInfoArray getIndexArray() {
		return m_indexArray;
	}

	public int getIndexCount() {
		if (m_indexArray == null) {
			return 0;
		}
		return (m_indexArray.getCount());
	}

	public void filterByIP(String[] serversIP) {
		// A null address list means nothing is filtered.
		if (serversIP == null)
			return;

		// The lists are set only by receiveViaXmit, so calling this before a receive passes null
		// vectors to Filter.
		Filter.filterByIP(m_adminArray, serversIP);
		Filter.filterByIP(m_brokerArray, serversIP);
		Filter.filterByIP(m_serverArray, serversIP);
		Filter.filterByIP(m_ticketArray, serversIP);
		Filter.filterByIP(m_indexArray, serversIP);

	}

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
		// The ticket list goes second on the wire, ahead of brokers, to match receiveViaXmit.
		xos.writeObject(m_adminArray);
		xos.writeObject(m_ticketArray);
		xos.writeObject(m_brokerArray);
		xos.writeObject(m_serverArray);
		xos.writeObject(m_indexArray);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {

		// Receive the admin service tree.
		m_adminArray = new ServiceViewInfoArray();
		// New objects replace any earlier lists on each receive.
		xis.readObject(m_adminArray);

		m_ticketArray = new ViewInfoArray();
		xis.readObject(m_ticketArray);

		// Broker information.
		m_brokerArray = new BrokerViewInfoArray();
		xis.readObject(m_brokerArray);

		// Server information.
		m_serverArray = new ServerViewInfoArray();
		xis.readObject(m_serverArray);

		// Index information.
		m_indexArray = new ViewInfoArray();
		xis.readObject(m_indexArray);
	}
}
