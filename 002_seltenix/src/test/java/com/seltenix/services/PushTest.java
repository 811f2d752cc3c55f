/*
 * Pushes documents into the news collection of a ServicesStandIn server through a workspace, then
 * checks the status events and what a search finds. The listener appends one event per completed
 * operation, so the test reads events by index in the order of the operations: single insert,
 * batch, delete, failed update, then bulk data. hits opens a fresh search context on each call, so
 * it sees the collection as it stands after each step. After close, the collection refuses further
 * inserts.
 */
package com.seltenix.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.coll.VCollection;
import com.seltenix.coll.VCollectionException;
import com.seltenix.coll.VIndexableDocument;
import com.seltenix.coll.collevent.VCollectionIndexingStatus;
import com.seltenix.organize.IndexNotFoundException;
import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.WorkSpace;
import com.seltenix.search.K2ServerContext;
import com.seltenix.search.VResultSet;
import com.seltenix.search.coll.CollectionSearchHome;
import com.seltenix.search.query.GenericQuery;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Pushing documents into a collection opened in a workspace, then finding them. */
class PushTest {
	@Test
	void pushDocumentsIntoACollection(@TempDir Path dir) throws Exception {
		StandInServer server = ServicesStandIn.start(dir);
		try {
			K2IndexerContext ctx = new K2IndexerContext();
			ctx.setServerSpec(ServicesStandIn.spec(server));
			WorkSpace ws = ctx.createWorkSpace("push");
			VCollection news = ws.openCollection("news");
			List<VCollectionIndexingStatus> events = new ArrayList<>();
			news.addStatusListener(events::add);

			news.insertDocument(doc("tide1", "Tidal power", "Tidal power comes from the sea."), false);
			// A lone insert is sent right away and reported in its own event.
			assertArrayEquals(new String[] { "tide1" }, events.get(0).getInsertedDocs());

			// a batch is held by the server until it is submitted
			news.beginDocumentBatch(VCollection.INDEXING_ACTION_INSERT, 2);
			news.insertDocument(doc("tide2", "Tides", "Tidal charts."), false);
			news.insertDocument(doc("tide3", "Moon", "The moon drives the tidal range."), false);
			// Two inserts into a batch of 2 produce no event until submitDocumentBatch sends them
			// together.
			assertEquals(1, events.size());
			news.submitDocumentBatch();
			assertArrayEquals(new String[] { "tide2", "tide3" }, events.get(1).getInsertedDocs());
			// tide1, tide2 and tide3 all mention tidal, giving 3 hits.
			assertEquals(3, hits(server, "tidal"));

			news.deleteDocument("tide1");
			assertArrayEquals(new String[] { "tide1" }, events.get(2).getDeletedDocs());
			// updating a document that is not there is refused by the server
			news.insertDocument(doc("tide1", "Again", "Tidal."), true);
			assertEquals(1, events.get(3).getExceptions().length);
			// The failed update is reported as an exception inside the event rather than thrown,
			// and the delete leaves 2 tidal hits.
			assertEquals(2, hits(server, "tidal"));

			news.purgeDocuments();
			// purgeDocuments empties the collection, so even the solar documents it started with
			// are gone.
			assertEquals(0, hits(server, "solar"));

			// bulk data: "name: value" lines, each document ended by <<EOD>>
			news.submitBulkData(("key: geo1\ntitle: Heat\ntext: Geothermal heat.\n<<EOD>>\n"
					+ "key: geo2\ntext: Geothermal plants.\n<<EOD>>\n").getBytes(StandardCharsets.UTF_8), (short) 0);
			// Both bulk records are inserted, including geo2, which has no title line.
			assertArrayEquals(new String[] { "geo1", "geo2" }, events.get(4).getInsertedDocs());
			assertEquals(2, hits(server, "geothermal"));

			// Opening a collection the server lacks throws IndexNotFoundException from the
			// workspace.
			assertThrows(IndexNotFoundException.class, () -> ws.openCollection("nosuch"));

			news.close();
			assertTrue(news.isClosed());
			assertThrows(VCollectionException.class, () -> news.insertDocument(doc("late", "Late", "Tidal."), false));
		} finally {
			server.stop();
		}
	}

	/**
	 * Builds a document under key, with the text as its body in _data and the title in the title
	 * metadata property.
	 */
	private static VIndexableDocument doc(String key, String title, String text) {
		VIndexableDocument d = new VIndexableDocument(key);
		d._data.addElement(text);
		d._metaData.setProperty("title", title);
		return d;
	}

	/**
	 * Searches news through a new context and home on each call and returns the hit count for
	 * query.
	 */
	private static long hits(StandInServer server, String query) throws Exception {
		K2ServerContext ctx = new K2ServerContext();
		ctx.setServerSpec(ServicesStandIn.spec(server));
		CollectionSearchHome home = new CollectionSearchHome(ctx);
		home.addCollection(ctx.openCollection("news"));
		VResultSet rs = home.getDocumentSearcher().search(new GenericQuery(query));
		return rs.getNumHits();
	}
}
