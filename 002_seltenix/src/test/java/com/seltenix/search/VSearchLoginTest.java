/*
 * Covers the ticket lifecycle and failed logins. A ticket from one login is accepted by a second
 * VSearch that only knows the server spec, and after k2Logoff, checking it throws with -1207.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VSearchLoginTest extends StandIn {
	@Test
	void logInCheckTicketLogOut() {
		VSearch vs = vsearch(server);
		String ticket = vs.getK2Ticket();
		assertNotNull(ticket);
		VSearch other = new VSearch();
		other.setServerSpec(vs.getServerSpec());
		assertEquals(0, other.checkK2Ticket(ticket));
		vs.k2Logoff(ticket);
		RuntimeException e = assertThrows(RuntimeException.class, () -> vs.checkK2Ticket(ticket));
		assertTrue(e.getMessage().contains("-1207"), e.getMessage());
	}

	@Test
	void badPasswordIsRefusedInClearAndEncrypted() {
		// Runs once with encrypted credentials and once after noCredEncryption; each time the
		// wrong password throws with -80, and the same object then logs in with the right one.
		for (boolean clear : new boolean[] { false, true }) {
			VSearch vs = new VSearch();
			vs.setServerSpec("localhost:" + server.port("k2.port"));
			vs.setK2UserName("alice");
			vs.setK2Password("wrong");
			if (clear)
				vs.noCredEncryption();
			RuntimeException e = assertThrows(RuntimeException.class, vs::k2Login);
			assertTrue(e.getMessage().contains("-80"), e.getMessage());
			vs.setK2Password("secret");
			assertNotNull(vs.k2Login());
		}
	}
}
