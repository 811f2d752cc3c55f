/*
 * Removes every entry from a Vector of server entries when its host part, the text before the
 * first colon of its server spec, equals one of the given addresses. filterByIP handles ServerInfo
 * entries and filterByIPHV handles HostViewInfo entries.
 */
package com.seltenix.admin.das.info;

import java.util.Vector;

/**
 * Filter: removes entries whose server address is in a given list.
 */
class Filter {
	static void filterByIP(Vector serverArr, String[] serverIP) {
		if (serverIP == null)
			return;
		ServerInfo server;
		String address;
		String serverip;
		int i = 0;
		int j = 0;

		// Walks from the end so that removing index i does not shift entries still to be checked.
		for (i = serverArr.size() - 1; i >= 0; i--) {
			server = (ServerInfo) serverArr.elementAt(i);
			serverip = server.serverSpec.substring(0, server.serverSpec.indexOf(":"));

			for (j = 0; j < serverIP.length; j++) {
				address = serverIP[j];
				if (serverip.equals(address)) {
					serverArr.removeElementAt(i);
					// Stops at the first match, since the entry is already gone.
					break;
				}
			}
		}
	}

	static void filterByIPHV(Vector hostArr, String[] serverIP) {
		if (serverIP == null)
			return;
		HostViewInfo hostInfo;
		String address;
		String serverip;
		int i = 0;
		int j = 0;

		for (i = hostArr.size() - 1; i >= 0; i--) {
			hostInfo = (HostViewInfo) hostArr.elementAt(i);

			// Same host extraction as filterByIP, taken through the getter.
			serverip = hostInfo.getServerSpec().substring(0, hostInfo.getServerSpec().indexOf(":"));

			for (j = 0; j < serverIP.length; j++) {
				address = serverIP[j];
				if (serverip.equals(address)) {
					hostArr.removeElementAt(i);

					break;
				}
			}
		}
	}
}
