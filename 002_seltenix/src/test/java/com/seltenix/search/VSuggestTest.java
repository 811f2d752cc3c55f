/*
 * Checks spelling suggestions from VSuggest, which is obtained from a VSearch aimed at the
 * ServicesStandIn server. Each test gets a fresh server in its own temporary folder from start and
 * has it stopped in stop. The suggester is set to the news index with em tags before the test sets
 * its query text.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.services.ServicesStandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Spelling suggestions from the words indexed in a collection. */
class VSuggestTest {
	@TempDir
	Path dir;
	StandInServer server;
	VSuggest suggest;

	@BeforeEach
	void start() throws Exception {
		server = ServicesStandIn.start(dir);
		VSearch vs = new VSearch();
		vs.setServerSpec(ServicesStandIn.spec(server));
		suggest = vs.getSuggest();
		suggest.addIndex("news");
		suggest.setBeginHighlight("<em>");
		suggest.setEndHighlight("</em>");
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	void misspelledWordsGetSuggestions() throws Exception {
		suggest.setUserQueryText("solr power");
		VSuggestResult r = suggest.suggest();
		// Only the unknown word solr is replaced and highlighted, power is left as typed, and the
		// single keyword entry lists solar with weight 75.
		assertEquals("solar power", r.getSuggestedQuery());
		assertEquals("<em>solar</em> power", r.getSuggestedQueryHighlighted());
		VSuggestKeyword[] kw = r.getSuggestKeywords();
		assertEquals(1, kw.length);
		assertEquals("solr", kw[0].getOriginalKeyword());
		assertArrayEquals(new String[] { "solar" }, kw[0].getKeywords());
		assertArrayEquals(new int[] { 75 }, kw[0].getKeywordWeights());

		suggest.setUserQueryText("wind power");
		// When every word is known, no suggested query is produced and the result gives null.
		assertNull(suggest.suggest().getSuggestedQuery());
	}

	@Test
	void unknownIndexIsAServerError() {
		// The unknown index is added next to news, yet the whole suggest call fails with a
		// VSuggestException carrying -6045.
		suggest.addIndex("nosuch");
		suggest.setUserQueryText("solr");
		VSuggestException e = assertThrows(VSuggestException.class, () -> suggest.suggest());
		assertTrue(e.getMessage().contains("-6045"), e.getMessage());
	}
}
