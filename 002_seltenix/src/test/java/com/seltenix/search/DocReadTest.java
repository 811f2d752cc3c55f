/*
 * Reads single documents by key through DocRead, with and without highlighting, and reads the
 * features of a search hit. reader gives each DocRead the legacy k2 port, a ticket from a fresh
 * login, and the absolute path of a document file as its key.
 */
package com.seltenix.search;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DocReadTest extends StandIn {
	DocRead reader(String key) {
		DocRead dr = new DocRead();
		dr.setServerSpec("localhost:" + server.port("k2.port"));
		dr.setK2Ticket(vsearch(server).getK2Ticket());
		dr.setK2DocKey(key);
		return dr;
	}

	@Test
	void readADocumentWithHighlights() {
		DocRead dr = reader(dir.resolve("news/beta.txt").toAbsolutePath().toString());
		dr.setQueryText("solar");
		assertEquals("Wind power and <b>solar</b> power share the grid.", dr.docViewHL("HTML_HL", "<b>", "</b>"));
		assertEquals("Wind power and solar power share the grid.", dr.docView("HTML"));
		// The summary keeps the first 14 characters of beta, "Wind power and", then wraps the
		// "power" in them in the given tags.
		assertEquals("Wind <i>power</i> and", summary(dir.resolve("news/beta.txt").toAbsolutePath().toString()));
	}

	@Test
	void featuresOfADocumentFoundBySearchReadingFeatures() throws Exception {
		VSearch vs = vsearch(server);
		vs.addCollection("news");
		vs.setQueryText("grows");
		vs.setReadFeatures(true);
		// Only alpha holds "grows", so it is the hit at position 1; setReadFeatures is set before
		// search so that the hit carries its features.
		assertEquals("solar power grows panels every", vs.search().docAtPos(1).featuresView());
	}

	String summary(String key) {
		DocRead dr = reader(key);
		dr.setQueryText("power");
		return dr.summaryViewHL(14, "", "<i>", "</i>");
	}

	@Test
	void unknownDocumentAndBadStreamType() {
		DocRead dr = reader("/no/such/doc");
		RuntimeException e = assertThrows(RuntimeException.class, () -> dr.docView("ASCII"));
		// An unknown key is expected to fail with -12 in the message, and asking for a SUMMARY
		// stream also throws.
		assertTrue(e.getMessage().contains("-12"), e.getMessage());
		assertThrows(RuntimeException.class, () -> dr.docView("SUMMARY"));
	}
}
