/*
 * Checks two reports against a running ServicesStandIn server. TopQueryWords tallies the words of
 * the searches the server has run. TopPromotionsShown tallies the promotion titles returned when
 * profiled documents match. Each test starts its own server in a temporary folder, drives activity
 * through the search or profiler clients, and then runs the report with a K2ServerContext aimed at
 * the same server. The report must run after that activity, since it reads back what the server
 * recorded, and the finally block stops the server even when an assertion fails.
 */
package com.seltenix.reporting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.profiler.VProfile;
import com.seltenix.profiler.VProfileBufferDocument;
import com.seltenix.profiler.VProfileNet;
import com.seltenix.profiler.VProfileQueryAttributes;
import com.seltenix.reporting.impl.ReportImpl;
import com.seltenix.search.K2ServerContext;
import com.seltenix.search.coll.CollectionSearchHome;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.services.ServicesStandIn;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Running the top query words report over the searches the server has run. */
class TopQueryWordsTest {
	@Test
	void reportCountsTheQueryWords(@TempDir Path dir) throws Exception {
		StandInServer server = ServicesStandIn.start(dir);
		try {
			K2ServerContext ctx = new K2ServerContext();
			ctx.setServerSpec(ServicesStandIn.spec(server));
			CollectionSearchHome home = new CollectionSearchHome(ctx);
			home.addCollection(ctx.openCollection("news"));
			// The three searches give word counts of solar 2, power 1 and wind 1, which the report
			// below ranks.
			for (String q : new String[] { "solar power", "solar", "wind" })
				home.getDocumentSearcher().search(new GenericQuery(q));

			Properties args = new Properties();
			args.setProperty(ReportImpl.COLLECTIONS, "news");
			// With MAX_RESULTS at 2 the report keeps only the two top words, so one of the
			// single-count words is dropped and the section has 2 rows.
			args.setProperty(ReportImpl.MAX_RESULTS, "2");
			// A property that is not a report argument is expected to come back unchanged in the
			// report's filters.
			args.setProperty("Owner", "alice");
			Report report = new TopQueryWords().generate(ctx, args);

			assertEquals("TopQueryWords", report.getMethodName());
			assertArrayEquals(new String[] { "news" }, report.getCollections());
			assertEquals("alice", report.getFilters().getProperty("Owner"));
			// Each row holds the word, its count as text, and a nested table of the searches that
			// used it.
			Section s = report.getSection(0);
			assertEquals("all", s.getName());
			assertEquals(2, s.getNumRows());
			assertEquals("solar", ((TokenString) s.getRow(0)[0]).getString());
			assertEquals("2", ((TokenString) s.getRow(0)[1]).getString());
			TokenTable searches = (TokenTable) s.getRow(0)[2];
			// solar appeared in "solar power" and in "solar", hence 2 nested rows, each pairing
			// the search text with its collection.
			assertEquals(2, searches.getNumRows());
			assertArrayEquals(new String[] { "solar power", "news" }, searches.getRow(0));
			assertTrue(report.toXML().contains("solar"));

			// No profile nets were set up on this server, so no promotion has been shown and the
			// section is empty.
			Report promotions = new TopPromotionsShown().generate(ctx, new Properties());
			assertEquals(0, promotions.getSection(0).getNumRows());
		} finally {
			server.stop();
		}
	}

	@Test
	void reportCountsThePromotionsShown(@TempDir Path dir) throws Exception {
		// profiler.port=0 lets the server pick a free port, which server.port reads back below,
		// and profiler.net names the net the test fills.
		StandInServer server = ServicesStandIn.start(dir, "profiler.port=0", "profiler.net=promotions");
		try {
			String spec = "localhost:" + server.port("profiler.port");
			VProfileNet net = new VProfileNet(spec, "promotions");
			// The net is loaded from the server before the query is added, and the profile loads
			// its nets before any document is evaluated.
			net.addAllServerAliasesFromServer();
			VProfileQueryAttributes q = new VProfileQueryAttributes("apple");
			// The primary path carries the promotion whose title property the report counts.
			q.setPrimaryPath("<promotions><promotion><property name=\"title\" value=\"Apple week\"/></promotion></promotions>");
			net.addQuery(q);
			VProfile profile = new VProfile(spec);
			profile.addAllProfileNetsFromServer();
			// "an apple" and "apple pie" match the apple query and "a pear" does not, so Apple
			// week is shown twice and the report row reads "2".
			for (String doc : new String[] { "an apple", "apple pie", "a pear" })
				profile.evaluateDocument(new VProfileBufferDocument(doc));

			K2ServerContext ctx = new K2ServerContext();
			ctx.setServerSpec(ServicesStandIn.spec(server));
			Section s = new TopPromotionsShown().generate(ctx, new Properties()).getSection(0);
			assertEquals(1, s.getNumRows());
			assertEquals("Apple week", ((TokenString) s.getRow(0)[0]).getString());
			assertEquals("2", ((TokenString) s.getRow(0)[1]).getString());
		} finally {
			server.stop();
		}
	}
}
