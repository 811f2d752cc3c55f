package com.seltenix.search;

import com.seltenix.k2.K2Exception;

import java.io.IOException;

/**
 * Logs VSearch's user in (546), out (547) or checks its ticket (573), as k2LoginType says.
 */
class ProcessK2LoginOut extends ProcessK2Operation {

	ProcessK2LoginOut(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		switch (vs.k2LoginType) {
		case VSearch.K2LOGIN:
			conn.k2conn.K2Login(vs.k2User);
			break;
		case VSearch.K2LOGOUT:
			conn.k2conn.K2Logout(vs.k2User);
			break;
		// Any login type other than K2LOGIN or K2LOGOUT checks the ticket.
		default:
			conn.k2conn.K2CheckTicket(vs.k2User);
		}
	}

	public void finalWord() throws IOException, K2Exception {
	}
}
