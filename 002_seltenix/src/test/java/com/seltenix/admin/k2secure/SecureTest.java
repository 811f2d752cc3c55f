package com.seltenix.admin.k2secure;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.admin.AdminException;
import com.seltenix.administration.VAdmin;
import com.seltenix.api.administration.AdminStandIn;
import com.seltenix.security.k2.K2User;

/** Job 9: the ticket server: log in and out, add and remove administrators. */
class SecureTest {

	@Test
	void ticketServerLoginAndAdminUsers() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			VAdmin vadmin = new VAdmin();
			vadmin.setConnection("localhost:" + s.server.port("admin.port"));
			vadmin.k2Login("alice", "secret");
			Secure secure = vadmin.getSecure();

			K2User bob = secure.ticketServerLogin("bob", "pw", null, false);
			assertNotNull(bob.getTicket());
			assertThrows(AdminException.class, () -> secure.ticketServerLogin("bob", "WRONG", null, false));
			secure.ticketServerLogout(bob);
			assertThrows(AdminException.class, () -> secure.ticketServerLogout(bob));

			assertEquals("bob", secure.getUniqueUserId("bob"));
			assertEquals("", secure.getUniqueUserId("nobody"));
			secure.addAdminUser("bob");
			assertArrayEquals(new String[] { "alice", "bob" }, secure.getAllAdminUsers());
			// an unknown name goes out as the id "", which is refused
			assertThrows(AdminException.class, () -> secure.addAdminUser("nobody"));
			secure.deleteAdminUser("alice");
			assertArrayEquals(new String[] { "bob" }, secure.getAllAdminUsers());
		}
	}
}
