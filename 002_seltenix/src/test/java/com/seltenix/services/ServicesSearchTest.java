/*
 * Tests the services search path. A K2ServerContext opens collections, CollectionSearchHome
 * gathers them, its document searcher runs a GenericQuery, and the VResultSet it returns is paged
 * with fetch or grouped by its cluster manager. Each test starts its own server with two
 * repositories, intranet for alice and extranet for bob, and stops it afterwards. Failures surface
 * as exceptions: a wrong repository password at authenticate, and an unknown collection only once
 * the search runs.
 */
package com.seltenix.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seltenix.coll.VRepository;
import com.seltenix.coll.VRepositoryAuthenticationException;
import com.seltenix.coll.VRepositoryAuthenticationProperties;
import com.seltenix.search.K2ServerContext;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.coll.Cluster;
import com.seltenix.search.coll.CollectionSearchHome;
import com.seltenix.search.coll.VCollResultSet;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.GenericQuery;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The services search: a search through CollectionSearchHome, paged by VResultSet.fetch. */
class ServicesSearchTest {
	@TempDir
	Path dir;
	StandInServer server;
	K2ServerContext ctx;

	@BeforeEach
	void start() throws Exception {
		server = ServicesStandIn.start(dir, "repository=intranet:alice:pw1", "repository=extranet:bob:pw2");
		ctx = new K2ServerContext();
		ctx.setServerSpec(ServicesStandIn.spec(server));
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	void searchAndPage() throws Exception {
		CollectionSearchHome home = new CollectionSearchHome(ctx);
		home.addCollection(ctx.openCollection("news"));
		VResultSet rs = home.getDocumentSearcher().search(new GenericQuery("solar"));
		// solar is in alpha, beta and gamma of news.
		assertEquals(3, rs.getNumHits());

		AbstractDocument[] first = rs.fetch(1, 2);
		// fetch takes a 1-based start and a count; starting at 3 asks for 2, but only one hit
		// remains.
		AbstractDocument[] second = rs.fetch(3, 2);
		assertEquals(2, first.length);
		assertEquals(1, second.length);
		// best score first: alpha holds "solar" twice
		assertEquals(ServicesStandIn.key(dir, "news", "alpha"), first[0].getDocKey());
		assertEquals(ServicesStandIn.key(dir, "news", "beta"), first[1].getDocKey());
		assertEquals(ServicesStandIn.key(dir, "news", "gamma"), second[0].getDocKey());
		// getNumFetched reports the last fetch only, here the single gamma hit.
		assertEquals(1, rs.getNumFetched());
	}

	@Test
	void clusterAPageOfResults() throws Exception {
		CollectionSearchHome home = new CollectionSearchHome(ctx);
		home.addCollection(ctx.openCollection("news"));
		VCollResultSet rs = (VCollResultSet) home.getDocumentSearcher().search(new GenericQuery("solar"));
		// page 2 of 2 hits: beta (most frequent word "wind") and gamma ("football"), a cluster each
		Cluster[] clusters = rs.getClusterManager(2, 2, 0, 0, 5, false).fetchClusters(0);
		assertEquals(2, clusters.length);
		assertEquals("wind", clusters[0].getKeyWords()[0]);
		assertEquals(ServicesStandIn.key(dir, "news", "beta"), clusters[0].getDocuments()[0].getDocKey());
		assertEquals(ServicesStandIn.key(dir, "news", "gamma"), clusters[1].getDocuments()[0].getDocKey());
	}

	@Test
	void repositoriesOfACollectionAuthenticate() throws Exception {
		VRepository[] reps = ctx.openCollection("news").getRepositories();
		// Repositories come back in the order they were given to the server.
		assertArrayEquals(new String[] { "intranet", "extranet" }, new String[] { reps[0].getName(), reps[1].getName() });
		VRepositoryAuthenticationProperties props = new VRepositoryAuthenticationProperties();
		// Credentials are keyed by the short ids 1 and 2, filled here with the user and the
		// password.
		props.put((short) 1, "alice");
		props.put((short) 2, "pw1");
		reps[0].authenticate(props);
		props.put((short) 2, "wrong");
		// Changing only the password entry on the same properties turns success into
		// VRepositoryAuthenticationException.
		assertThrows(VRepositoryAuthenticationException.class, () -> reps[0].authenticate(props));
	}

	@Test
	void unknownCollectionIsAServerError() throws Exception {
		CollectionSearchHome home = new CollectionSearchHome(ctx);
		// openCollection accepts the unknown name, and the failure surfaces as a SearchException
		// once the search runs.
		home.addCollection(ctx.openCollection("nosuch"));
		assertThrows(SearchException.class, () -> home.getDocumentSearcher().search(new GenericQuery("solar")));
	}
}
