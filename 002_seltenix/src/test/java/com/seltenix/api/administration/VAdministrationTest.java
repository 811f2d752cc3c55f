/*
 * Checks VAdministration connecting to an AdminStandIn server: login with a user and password, the
 * ticket and ticket-server address it keeps, and the administrator list. It also covers a connect
 * with a ticket the server rejects, which leaves the object disconnected. A later plain connect
 * with a stored user and password then succeeds. Finally, a host given without a port is resolved
 * through a system property.
 */
package com.seltenix.api.administration;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Connect and log in through the ticket, admin users on the ticket server. */
class VAdministrationTest {

	@Test
	void connectLogsInAndListsAdminUsers() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			VAdministration admin = s.admin;
			assertTrue(admin.isConnected());
			assertNotNull(admin.getTicket());
			// The ticket server has its own port, distinct from the admin port the object was
			// built with.
			assertEquals("localhost:" + s.server.port("ticket.port"), admin.getTicketServerHostPort());
			assertArrayEquals(new String[] { "alice" }, admin.getAdministrationUserList());
			assertTrue(admin.isAdminUser("alice"));
			assertFalse(admin.isAdminUser("mallory"));
			VAdministration other = new VAdministration("localhost", s.server.port("admin.port"));
			// A wrong password fails on a second object, while the shared one stays connected.
			assertThrows(ConfigurationException.class, () -> other.connect("alice", "WRONG"));
			admin.disconnect();
			assertFalse(admin.isConnected());
		}
	}

	@Test
	void rejectedTicketIsDroppedAndTheNextConnectLogsIn() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			// The single-string form takes host and port together, separated by a colon.
			VAdministration admin = new VAdministration("localhost:" + s.server.port("admin.port"));
			admin.setUserId("alice");
			admin.setPassword("secret");
			// An unknown ticket leaves no half-open connection and no ticket behind. connect()
			// then logs in with the user id and password set above.
			assertThrows(ConfigurationException.class, () -> admin.connect("no-such-ticket"));
			assertFalse(admin.isConnected());
			assertNull(admin.getTicket());
			admin.connect();
			assertTrue(admin.isConnected());
			// A port that is not a number is refused already by the constructor.
			assertThrows(ConfigurationException.class, () -> new VAdministration("localhost:port"));
		}
	}

	@Test
	void specWithoutPortConnectsToTheConfiguredPort() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			// The property names the admin host and port to use when the spec has no port. It is
			// cleared in finally so later tests do not see it.
			System.setProperty("VERITY_ADMIN_HOSTPORT", "localhost:" + s.server.port("admin.port"));
			try {
				VAdministration admin = new VAdministration("localhost");
				admin.connect("alice", "secret");
				assertTrue(admin.isConnected());
			} finally {
				System.clearProperty("VERITY_ADMIN_HOSTPORT");
			}
		}
	}
}
