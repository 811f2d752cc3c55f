/*
 * Reads server, collection, repository and tree information through VSearch, then switches a
 * collection's state and checks that another session sees the change. The state lasts on the
 * shared server, so the test sets tech back online at its end.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VSearchInfoTest extends StandIn {
	@Test
	void serverAndCollectionInfoThenSetAState() throws Exception {
		VSearch vs = vsearch(server);
		Collections colls = vs.collectionsInfo();
		// The two collections are the news and tech folders written by StandIn, news holding 5
		// documents.
		assertEquals(2, colls.getCount());
		Collection news = vs.collectionByAlias("news");
		assertEquals(VSearch.ONLINE, news.getState());
		assertEquals("5 documents", news.getDescription());
		assertEquals("intranet", news.getRepositories().at(0).getName());
		assertEquals("[1:username][2:password] optional ", news.getRepositories().at(0).getRepositoryCredTypes());
		assertEquals(1, vs.uniqueRepositories().getCount());
		assertEquals("standin", ((com.seltenix.k2.K2ServerInfo) vs.serversInfo().elementAt(0)).getAlias());
		assertEquals(0, vs.treesInfo().count());

		vs.setCollectionOffline("tech");
		// A new session is opened so that the state is read fresh from the server.
		VSearch after = vsearch(server);
		assertEquals(VSearch.OFFLINE, after.collectionByAlias("tech").getState());
		after.addCollection("tech");
		Result r = after.search();
		assertEquals(0, r.docsFound);
		// Searching an offline collection finds nothing and lists it as failed with -1705 instead
		// of throwing.
		assertTrue(r.failedCollections().At(0).getErrorMessage().contains("-1705"));
		vs.setCollectionOnline("tech");
		assertEquals(VSearch.ONLINE, vsearch(server).collectionByAlias("tech").getState());
	}

	@Test
	void unknownCollectionOrTree() throws Exception {
		VSearch vs = vsearch(server);
		// An unknown alias gives null from collectionByAlias, but a state change on it throws with
		// -6014; no trees exist, so setTreeOnline also throws.
		assertNull(vs.collectionByAlias("nope"));
		RuntimeException e = assertThrows(RuntimeException.class, () -> vs.setCollectionHidden("nope"));
		assertTrue(e.getMessage().contains("-6014"), e.getMessage());
		assertThrows(RuntimeException.class, () -> vs.setTreeOnline("tree1"));
	}
}
