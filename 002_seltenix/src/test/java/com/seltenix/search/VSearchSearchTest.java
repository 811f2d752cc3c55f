/*
 * Exercises VSearch searching over the shared StandIn documents: paging by docsStart and
 * docsCount, field highlighting, failed collections, tree category and tree document modes,
 * abstract results, and a search sent straight over a K2Connection. Most tests reuse the class
 * server. The tree category test starts its own server in its own folder so that it can add a
 * topics tree, and it stops that server in finally.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.seltenix.k2.K2Connection;
import com.seltenix.k2.K2Search;
import com.seltenix.k2.K2SearchArguments;
import com.seltenix.k2.security.K2User;
import com.seltenix.net.Connection;

import standin.StandInServer;

class VSearchSearchTest extends StandIn {
	@Test
	void searchAndPageTheResults() throws Exception {
		VSearch vs = vsearch(server);
		vs.addCollection("news");
		vs.addCollection("tech");
		vs.setQueryText("solar power");
		vs.setDocsCount(2);
		Result first = vs.search();
		// Only alpha, beta and chips hold both words, so 3 are found out of the 6 documents
		// searched, and docsCount 2 ends the first page at 2.
		assertEquals(3, first.docsFound);
		assertEquals(6, first.docsSearched);
		assertEquals(1, first.docsStart);
		assertEquals(2, first.docsEnd);
		assertEquals("alpha", first.docAtPos(1).field("Title"));
		// alpha holds solar twice and power twice, four occurrences, and it comes first with SCORE
		// 4.
		assertEquals("4", first.docAtPos(1).field("SCORE"));
		assertEquals(0, first.failedCollections().getCount());

		// Positions stay absolute and 1-based: starting at 3 returns only chips, so start and end
		// are both 3.
		vs.setDocsStart(3);
		Result second = vs.search();
		assertEquals(3, second.docsStart);
		assertEquals(3, second.docsEnd);
		assertEquals(1, second.documents().getCount());
		assertEquals("chips", second.docAtPos(3).field("Title"));
	}

	@Test
	void highlightedFieldsAndUnknownCollections() throws Exception {
		VSearch vs = vsearch(server);
		vs.addCollection("news");
		// The unknown "nope" collection does not stop the search: it is listed in
		// failedCollections with -6014, while news still yields beta.
		vs.addCollection("nope");
		vs.setQueryText("wind");
		vs.getFieldHighlightParameters().addFieldHighlight("Snippet", "[", "]");
		Result r = vs.search();
		assertEquals(1, r.docsFound);
		assertEquals("[Wind] power and solar power share the grid.", r.docAtPos(1).field("Snippet"));
		AuthenticationFailures failed = r.failedCollections();
		assertEquals(1, failed.getCount());
		assertEquals("nope", failed.At(0).getName());
		assertTrue(failed.At(0).getErrorMessage().contains("-6014"), failed.At(0).getErrorMessage());
	}

	@Test
	void treeCategorySearchCountsTheHitsPerCategory(@TempDir Path d) throws Exception {
		Files.createDirectories(d.resolve("topics/energy"));
		Files.createDirectories(d.resolve("topics/sports"));
		Files.writeString(d.resolve("topics/energy/sun.txt"), "Solar power for homes.");
		Files.writeString(d.resolve("topics/energy/wind.txt"), "Wind power at sea.");
		Files.writeString(d.resolve("topics/sports/race.txt"), "Horse power on the track.");
		// start also writes news and tech into this folder; the tree added below is topics.
		StandInServer s = start(d);
		try {
			VSearch vs = vsearch(s);
			vs.selectQueryModeTreeCat();
			vs.addTree("topics");
			vs.setQueryText("power");
			TreeCatResult r = vs.getTreeCatResult();
			// "power" is in all three topic files, two under energy and one under sports, and
			// these counts become the category scores.
			assertEquals(3, r.getNumHit());
			TreeCategoryList cats = ((TreeCategories) r.getCategoryListPerTree().elementAt(0)).getMatchedCatsInTree();
			assertEquals(2, cats.getCount());
			TreeCategory energy = (TreeCategory) cats.elementAt(0), sports = (TreeCategory) cats.elementAt(1);
			assertEquals("energy", energy.getName());
			assertEquals(2, energy.getScore());
			assertEquals("sports", sports.getName());
			assertEquals(1, sports.getScore());
		} finally {
			s.stop();
		}
	}

	@Test
	void treeDocSearchFollowsANewQueryAndItsOwnDocCount() throws Exception {
		VSearch vs = vsearch(server);
		vs.selectQueryModeTreeDoc();
		vs.addTree("news");
		vs.setQueryText("solar");
		// solar is in alpha, beta and gamma, and each new query text gives a new tree document
		// result.
		assertEquals(3, vs.getTreeDocResult().docsFound);
		vs.setQueryText("wind");
		assertEquals(1, vs.getTreeDocResult().docsFound);
		vs.setMaxDocCount(500);
		vs.setDocsStart(300);
		// docsFound counts every match, so moving the window to start 300 with a limit of 500
		// documents still reports the single wind hit.
		assertEquals(1, vs.getTreeDocResult().docsFound);
	}

	@Test
	void abstractDocumentsKeepTheUrl() throws Exception {
		VSearch vs = vsearch(server);
		vs.addCollection("news");
		vs.setQueryText("wind");
		// Setting isAbstractResult makes search return an AbstractDocumentResult, whose documents
		// expose the URL both directly and as a field.
		vs.isAbstractResult = true;
		AbstractDocumentResult r = (AbstractDocumentResult) vs.search();
		String url = r.docAtPos(1).getURL();
		assertTrue(url.endsWith("beta.txt"), url);
		assertEquals(url, r.getAbstractDocuments()[0].getField("URL").getValue());
	}

	@Test
	void pingFingerAndCancelKeepTheConnection() throws Exception {
		// Opens the legacy connection directly and builds the user from a ticket taken by a normal
		// login, without going through VSearch.
		K2Connection k = new K2Connection(Connection.getConnection("localhost:" + server.port("k2.port")), null, true);
		k.ping();
		k.finger();
		K2User user = new K2User(null);
		user.userExists = true;
		user.ticket = vsearch(server).getK2Ticket();
		K2SearchArguments args = new K2SearchArguments();
		args.setUser(user);
		args.setCollections(new String[] {"news"});
		args.setQuery("solar");
		K2Search s = new K2Search(k, args);
		// Calling cancel before receive still leaves the reply readable: receive returns the 3
		// solar hits in news.
		s.cancel();
		assertEquals(3, s.receive().getHitCount());
		s.end();
	}

	@Test
	void searchWithAnInvalidTicketFails() {
		VSearch vs = new VSearch();
		vs.setServerSpec("localhost:" + server.port("k2.port"));
		// A ticket set without logging in is refused at search time with -1207.
		vs.setK2Ticket("forged");
		vs.addCollection("news");
		RuntimeException e = assertThrows(RuntimeException.class, vs::search);
		assertTrue(e.getMessage().contains("-1207"), e.getMessage());
	}
}
