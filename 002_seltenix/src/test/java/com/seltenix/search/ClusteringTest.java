/*
 * Checks result clustering through a VSearch session on the shared StandIn server. When clustering
 * is asked for before search, Result.clusters splits the hits into keyword groups; when it is left
 * out, clusters throws.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClusteringTest extends StandIn {
	@Test
	void clusterTheHitsOfASearch() throws Exception {
		VSearch vs = vsearch(server);
		vs.addCollection("news");
		vs.addCollection("tech");
		vs.setQueryText("power");
		vs.clustering();
		Result r = vs.search();
		// "power" occurs in alpha, beta and delta of news and in chips of tech, giving the 4 hits.
		assertEquals(4, r.docsFound);
		assertEquals(4, r.documents().getCount());
		Clusters clusters = r.clusters();
		assertEquals(3, clusters.count());
		int docs = 0;
		for (int i = 0; i < clusters.count(); i++) {
			Clusters.Cluster c = clusters.at(i);
			assertTrue(c.keywords.length > 0);
			// Cluster members are 0-based positions into the 4 returned hits, and their counts add
			// up to 4 over the 3 clusters.
			for (int pos : c.docs)
				assertTrue(pos >= 0 && pos < 4);
			docs += c.docs.length;
		}
		assertEquals(4, docs);
		assertEquals("solar", clusters.at(0).keywords[0]);
		assertEquals(2, clusters.at(0).docs.length);
	}

	@Test
	void clustersNeedClusteringAsked() throws Exception {
		VSearch vs = vsearch(server);
		vs.addCollection("news");
		vs.setQueryText("power");
		Result r = vs.search();
		assertThrows(RuntimeException.class, r::clusters);
	}
}
