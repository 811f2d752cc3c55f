/*
 * Tests logging in to a local search server with a user name and password, logging in again from a
 * second context with the ticket that login issued, checking that ticket through the base service,
 * and what logout does to it. A further test sends a credential through the Xmit streams and reads
 * it back. The server is started once for the whole class with search.port=0, and context() asks
 * the server for the port it listens on, so every test connects to that same server.
 */
package com.seltenix.security.k2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.SecurityException;
import com.seltenix.security.k2.xmit.K2CheckTicketArg;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.svc.impl.K2BaseSvcImpl;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import standin.StandInServer;

class K2UserLoginTest {
	static StandInServer server;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		// The settings give a temporary document directory and the user name and password the
		// tests log in with.
		server = StandInServer.start("search.port=0", "docs=" + dir, "user=alice:secret");
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	static RemoteContext context() {
		RemoteContext ctx = new RemoteContext();
		ctx.setServerSpec("localhost", server.port("search.port"));
		ctx.setCharSet("UTF8");
		return ctx;
	}

	@Test
	void logInCheckTicketLogOut() throws Exception {
		RemoteContext ctx = context();
		// Login returns the user object, which carries the ticket the other checks reuse.
		K2User user = (K2User) ctx.login("alice", "secret");
		assertNotNull(user.getTicket());
		RemoteContext other = context();
		// A second context logs in with the ticket alone and must get back the same ticket.
		assertEquals(user.getTicket(), ((K2User) other.login(user.getTicket())).getTicket());

		K2BaseService base = K2BaseSvcImpl.getK2BaseService(ctx);
		K2CheckTicketArg check = new K2CheckTicketArg();
		check.ticket = user.getTicket();
		// Returns normally while the ticket is valid; the same call after logout must throw.
		base.checkTicket(check);

		// After logout the ticket fails everywhere: the user object reports it invalid,
		// checkTicket answers code -1207, and a ticket login from the other context throws
		// SecurityException.
		ctx.logout();
		assertFalse(user.valid(ctx));
		ServerException e = assertThrows(ServerException.class, () -> base.checkTicket(check));
		assertEquals(-1207, e.getCode());
		assertThrows(SecurityException.class, () -> other.login(check.ticket));
	}

	@Test
	void badPasswordIsASecurityException() {
		assertThrows(SecurityException.class, () -> context().login("alice", "nope"));
	}

	/** A credential in its own character set reads back with the set's name and its fields. */
	@Test
	void credentialInItsOwnCharsetReadsBack() throws Exception {
		// The stream is set to UTF-8 while the credential names cp037, so the test shows the
		// credential's own set name travels alongside the stream's.
		K2SecCredential sent = new K2SecCredential("file", "intranet", null, (short) 2, 7, new K2Credentials());
		sent.charSet = "cp037";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XmitOutputStream out = new XmitOutputStream(bytes);
		out.setCharSet("UTF-8");
		sent.sendViaXmit(out);
		out.flush();
		XmitInputStream in = new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()), null);
		in.setCharSet("UTF-8");
		K2SecCredential read = new K2SecCredential();
		read.receiveViaXmit(in);
		assertEquals("cp037", read.charSet);
		assertEquals("intranet", read.getName());
		assertEquals(7, read.getRepositoryId());
	}
}
