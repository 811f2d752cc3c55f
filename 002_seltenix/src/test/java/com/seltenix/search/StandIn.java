/*
 * Gives each test class one shared server. startServer runs before any test, writes a small
 * document tree into a JUnit temporary folder and starts the server over it; stopServer stops it
 * after all the tests. Because dir and server are static and shared, a test that changes server
 * state, such as taking a collection offline, has to undo it for later tests in the same class.
 * start can also be called on its own to launch a second server over another folder.
 */
package com.seltenix.search;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in search server on free ports over a small folder of text documents, once for
 * each test class that extends it.
 */
abstract class StandIn {
	static Path dir;
	static StandInServer server;

	@BeforeAll
	static void startServer(@TempDir Path d) throws IOException {
		dir = d;
		server = start(d);
	}

	@AfterAll
	static void stopServer() throws IOException {
		server.stop();
	}

	/**
	 * Writes five documents to news and one to tech, then starts the server with ports 0 so that
	 * it picks free ones, which server.port reports; it sets user alice:secret, an intranet
	 * repository for alice, and the groups staff and admins.
	 */
	static StandInServer start(Path dir) throws IOException {
		Path news = Files.createDirectories(dir.resolve("news"));
		Files.writeString(news.resolve("alpha.txt"), "Solar power grows. Solar panels on every roof; power prices fall.");
		Files.writeString(news.resolve("beta.txt"), "Wind power and solar power share the grid.");
		Files.writeString(news.resolve("gamma.txt"), "Football results: the solar team wins the final.");
		Files.writeString(news.resolve("delta.txt"), "Markets open higher as power stocks rally.");
		Files.writeString(news.resolve("epsilon.txt"), "Rain expected tomorrow across the region.");
		Path tech = Files.createDirectories(dir.resolve("tech"));
		Files.writeString(tech.resolve("chips.txt"), "New solar chips double battery power.");
		return StandInServer.start("k2.port=0", "search.port=0", "docs=" + dir, "user=alice:secret",
				"repository=intranet:alice:pw1", "group=staff:alice,bob", "group=admins:carol");
	}

	/** A VSearch on the stand-in's legacy port, logged in as alice. */
	static VSearch vsearch(StandInServer server) {
		VSearch vs = new VSearch();
		vs.setServerSpec("localhost:" + server.port("k2.port"));
		vs.setK2UserName("alice");
		vs.setK2Password("secret");
		// Logs in at once so the returned session already holds a ticket for later calls.
		vs.k2Login();
		return vs;
	}
}
