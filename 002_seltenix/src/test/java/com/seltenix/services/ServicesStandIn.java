package com.seltenix.services;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * Starts the stand-in server with its services port (and any further settings) on free ports,
 * over a folder of text documents: collection "news" (alpha, beta, gamma) and "tech" (chips).
 */
public final class ServicesStandIn {
	private ServicesStandIn() {
	}

	/**
	 * The services port and the folder come first, and the given settings follow. Port 0 picks a
	 * free port, read back by spec.
	 */
	public static StandInServer start(Path dir, String... settings) throws IOException {
		// Unlike StandIn, news holds only three documents here, all containing "solar".
		Path news = Files.createDirectories(dir.resolve("news"));
		Files.writeString(news.resolve("alpha.txt"), "Solar power grows. Solar panels on every roof; power prices fall.");
		Files.writeString(news.resolve("beta.txt"), "Wind power and solar power share the grid. See https://grid.example/wind");
		Files.writeString(news.resolve("gamma.txt"), "Football results: the solar team wins the final.");
		Path tech = Files.createDirectories(dir.resolve("tech"));
		Files.writeString(tech.resolve("chips.txt"), "New solar chips double battery power.");
		List<String> all = new ArrayList<>(Arrays.asList("services.port=0", "docs=" + dir));
		all.addAll(Arrays.asList(settings));
		return StandInServer.start(all.toArray(new String[0]));
	}

	/** host:port of the services port. */
	public static String spec(StandInServer server) {
		return "localhost:" + server.port("services.port");
	}

	/** The key of a document of the folder, as the stand-in indexes it. */
	public static String key(Path dir, String coll, String name) {
		return dir.resolve(coll).resolve(name + ".txt").toAbsolutePath().toString();
	}
}
