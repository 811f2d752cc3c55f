/*
 * Drives the Secure administration interface against a fresh AdminStandIn server in each test,
 * reaching it through a VAdmin that is logged in as the administrator alice. The first test covers
 * ticket login and logout, user id lookup, and adding and removing administrators. The second
 * builds a user with a password credential and a repository, and checks that the user can log in
 * until deleted. It then sets a node record and reads it back.
 */
package com.seltenix.admin.k2secure;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.admin.AdminException;
import com.seltenix.administration.VAdmin;
import com.seltenix.api.administration.AdminStandIn;
import com.seltenix.security.k2.K2CredentialConstants;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2User;

/** The ticket server: log in and out, add and remove administrators and users, node records. */
class SecureTest {

	@Test
	void ticketServerLoginAndAdminUsers() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			Secure secure = secure(s);
			K2User bob = secure.ticketServerLogin("bob", "pw", null, false);
			assertNotNull(bob.getTicket());
			assertThrows(AdminException.class, () -> secure.ticketServerLogin("bob", "WRONG", null, false));
			secure.ticketServerLogout(bob);
			// The first logout invalidates the ticket, so a second logout with the same user
			// object is refused.
			assertThrows(AdminException.class, () -> secure.ticketServerLogout(bob));

			assertEquals("bob", secure.getUniqueUserId("bob"));
			// An unknown name gives the empty id rather than an exception.
			assertEquals("", secure.getUniqueUserId("nobody"));
			secure.addAdminUser("bob");
			// The server starts with alice as its only administrator, so after adding bob the list
			// reads alice, bob.
			assertArrayEquals(new String[] { "alice", "bob" }, secure.getAllAdminUsers());
			// an unknown name goes out as the id "", which is refused
			assertThrows(AdminException.class, () -> secure.addAdminUser("nobody"));
			// The same Secure object, logged in as alice, can still list administrators after
			// alice is removed.
			secure.deleteAdminUser("alice");
			assertArrayEquals(new String[] { "bob" }, secure.getAllAdminUsers());
		}
	}

	@Test
	void addedUserLogsInUntilDeletedAndNodesAreKept() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			Secure secure = secure(s);
			K2SecAdminUserAddArg add = secure.getAddUserArgs();
			K2SecAdminUserData carol = add.getUserDataArgs();
			carol.userId = "carol";
			K2Credentials creds = carol.getCredentials();
			// The password is put into the credentials object first, and the whole set is then
			// attached to the user data.
			carol.addCredential(creds, K2CredentialConstants.passwdKey, "pw3", null, 0);
			carol.addCredentials(false, creds);
			carol.addRepository(false, "PSM", "intranet", (short) 1, 0);
			add.addUserData(carol);
			secure.addUsers(add);
			assertNotNull(secure.ticketServerLogin("carol", "pw3", null, false).getTicket());
			K2SecAdminUserDelArg del = secure.getDelUserArgs();
			// A user is named by id and a second string, which is empty here.
			del.addUser("carol", "");
			secure.deleteUsers(del);
			assertThrows(AdminException.class, () -> secure.ticketServerLogin("carol", "pw3", null, false));

			K2SecAdminNodeSetInfoArg set = secure.getNodeSetInfoArgs();
			set.addNode("news", NodeConstants.K2SecNode_KnowledgeTree, new String[] { "staff" });
			secure.setNodeInfo(set);
			// Fresh get-args ask for all nodes, and on a new server the only record is the one
			// just set.
			K2SecAdminNodeInfo node = secure.getNodeInfo(secure.getNodeInfoArgs()).at(0);
			assertEquals("news", node.getNodeName());
			assertEquals(NodeConstants.K2SecNode_KnowledgeTree, node.getNodeType());
			assertArrayEquals(new String[] { "staff" }, node.getGroupNames());
		}
	}

	/**
	 * Each call builds its own VAdmin on the server's admin port and logs in as the administrator.
	 */
	private static Secure secure(AdminStandIn s) throws Exception {
		VAdmin vadmin = new VAdmin();
		vadmin.setConnection("localhost:" + s.server.port("admin.port"));
		vadmin.k2Login("alice", "secret");
		return vadmin.getSecure();
	}
}
