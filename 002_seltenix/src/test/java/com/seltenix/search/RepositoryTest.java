/*
 * Checks repository authentication and group lookup against the shared StandIn server, whose only
 * repository is intranet, with user alice and password pw1. authenticate copies the type and
 * security module of the first unique repository into the session's argument object. It then fills
 * the first two required credentials with alice and the given password and returns the server's
 * error code.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RepositoryTest extends StandIn {
	static int authenticate(VSearch vs, String repository, String password) throws Exception {
		Repository rep = vs.uniqueRepositories().at(0);
		AuthRepositoryArguments args = vs.getRepositoryArguments();
		args.setName(repository);
		args.setType(rep.getType());
		args.setSecurityModuleId(rep.getSecurityModuleId());
		args.requiredCredential(rep.reqCredValueAt(0), "alice");
		args.requiredCredential(rep.reqCredValueAt(1), password);
		return vs.AuthenticateRepository().getAuthenticationError();
	}

	@Test
	void authenticateAgainstARepository() throws Exception {
		VSearch vs = vsearch(server);
		assertEquals(0, authenticate(vs, "intranet", "pw1"));
		// A wrong password comes back as -80 through the returned code rather than as an
		// exception.
		assertEquals(-80, authenticate(vs, "intranet", "wrong"));
		vs.noCredEncryption();
		// After noCredEncryption the same credentials still authenticate, while extranet, which
		// the server lacks, throws with -6014.
		assertEquals(0, authenticate(vs, "intranet", "pw1"));
		RuntimeException e = assertThrows(RuntimeException.class, () -> authenticate(vs, "extranet", "pw1"));
		assertTrue(e.getMessage().contains("-6014"), e.getMessage());
	}

	@Test
	void userGroupsOfATicket() {
		VSearch vs = vsearch(server);
		UserGroups groups = vs.userGroupInfo(vs.getK2Ticket());
		// The server configuration puts alice in staff only, so her ticket yields one group.
		assertEquals(1, groups.getCount());
		assertEquals("staff", groups.elementAt(0));
		RuntimeException e = assertThrows(RuntimeException.class, () -> vs.userGroupInfo("forged"));
		assertTrue(e.getMessage().contains("-1207"), e.getMessage());
	}
}
