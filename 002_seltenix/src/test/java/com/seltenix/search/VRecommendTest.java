package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.services.ServicesStandIn;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Recommendations computed from the transactions recorded by the engine. */
class VRecommendTest {
	@Test
	void transactionsDriveRecommendations(@TempDir Path dir) throws Exception {
		// Each run gets its own server over its own temp dir, stopped in finally even when an
		// assertion fails.
		StandInServer server = ServicesStandIn.start(dir);
		try {
			String spec = ServicesStandIn.spec(server);
			// documents of the engine are "KEY@COLLECTION"
			String alpha = ServicesStandIn.key(dir, "news", "alpha") + "@news";
			String beta = ServicesStandIn.key(dir, "news", "beta") + "@news";
			// Alice reads alpha and beta, and bob reads beta. So beta is read twice and alpha
			// once, all under the query "solar".
			String[][] views = { { "alice", alpha }, { "alice", beta }, { "bob", beta } };
			for (String[] v : views) {
				VTransaction tx = new VTransaction();
				tx.setServerSpec(spec);
				tx.setUserid(v[0]);
				tx.setDoc(v[1]);
				tx.setQueryText("solar");
				tx.submit();
			}

			// documents read for the query, the most read first
			VRecommend forQuery = recommend(spec);
			forQuery.setQueryText("solar");
			forQuery.addCollection("news");
			Documents docs = forQuery.getRecommendedDocs();
			// Beta, read twice, comes before alpha, read once. The titles are the file names
			// without ".txt".
			assertEquals(2, docs.getCount());
			assertEquals("beta", ((Document) docs.elementAt(0)).field("title"));
			assertEquals("alpha", ((Document) docs.elementAt(1)).field("title"));

			// documents read by the readers of alpha (and for its query), alpha itself left out
			VRecommend similar = recommend(spec);
			similar.setExampleDocument(alpha);
			similar.addCollection("news");
			docs = similar.getSimilarDocs();
			// Alpha's only reader, alice, also read beta, so beta is the single result.
			assertEquals(1, docs.getCount());
			assertEquals("beta", ((Document) docs.elementAt(0)).field("title"));

			VRecommend experts = recommend(spec);
			experts.setExampleDocument(beta);
			Vector users = experts.getExperts();
			// Both users read beta, so both count as experts.
			assertEquals(2, users.size());
			assertTrue(users.contains("alice") && users.contains("bob"));

			// no user, query or document to recommend for
			VRecommend nothing = recommend(spec);
			// Only a collection is set. Without a user, query or example document the call throws.
			nothing.addCollection("news");
			assertThrows(RuntimeException.class, () -> nothing.getRecommendedDocs());
		} finally {
			server.stop();
		}
	}

	/**
	 * Clears the default fields so that each result carries just its key and the "title" field the
	 * assertions read.
	 */
	private static VRecommend recommend(String spec) {
		VRecommend r = new VRecommend();
		r.setServerSpec(spec);
		r.removeAllFields();
		r.addField("k2dockey");
		r.addField("title");
		return r;
	}
}
