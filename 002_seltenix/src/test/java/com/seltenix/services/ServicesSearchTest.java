package com.seltenix.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seltenix.search.K2ServerContext;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.coll.CollectionSearchHome;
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
		server = ServicesStandIn.start(dir);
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
		assertEquals(3, rs.getNumHits());

		AbstractDocument[] first = rs.fetch(1, 2);
		AbstractDocument[] second = rs.fetch(3, 2);
		assertEquals(2, first.length);
		assertEquals(1, second.length);
		// best score first: alpha holds "solar" twice
		assertEquals(ServicesStandIn.key(dir, "news", "alpha"), first[0].getDocKey());
		assertEquals(ServicesStandIn.key(dir, "news", "beta"), first[1].getDocKey());
		assertEquals(ServicesStandIn.key(dir, "news", "gamma"), second[0].getDocKey());
		assertEquals(1, rs.getNumFetched());
	}

	@Test
	void unknownCollectionIsAServerError() throws Exception {
		CollectionSearchHome home = new CollectionSearchHome(ctx);
		home.addCollection(ctx.openCollection("nosuch"));
		assertThrows(SearchException.class, () -> home.getDocumentSearcher().search(new GenericQuery("solar")));
	}
}
