/*
 * Checks PI population through a PIIndexContext against one server shared by all tests, so each
 * test opens a PI under its own name. Each submit that indexes something fires one
 * PIIndexingCompletedEvent to the listener, with counts of documents indexed and skipped and any
 * messages. Empty submits send nothing and fire no event, and a closed PI refuses submits. Another
 * test indexes a PI from the "news" collection and searches it.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.PIIndexingCompletedEvent;
import com.seltenix.search.K2ServerContext;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.services.ServicesStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

/** PI populate through PIIndexContextImpl, with the completed event. */
class PIPopulateTest {
    static StandInServer server;
    static K2ServerContext ctx;

    @BeforeAll
    static void start(@TempDir Path docs) throws Exception {
        // pi.collection names the collection that indexFromCollection reads from.
        server = ServicesStandIn.start(docs, "search.port=0", "pi.collection=news");
        ctx = new K2ServerContext();
        ctx.setServerSpec("localhost", server.port("search.port"));
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    /**
     * Builds one document as properties with a key and a title.
     */
    private static Properties doc(String key, String title) {
        Properties p = new Properties();
        p.setProperty("key", key);
        p.setProperty("title", title);
        return p;
    }

    @Test
    void populateFiresCompletedEvent(@TempDir File dir) throws Exception {
        PI pi = ctx.openPI("pop");
        PIIndexContext ic = pi.getPIIndexContext();
        List<PIIndexingCompletedEvent> events = new ArrayList<>();
        ic.addPIIndexingEventListener(events::add);
        // Three documents in one batch give a single event with 3 indexed and 0 skipped.
        ic.submitBulkData(new Properties[] { doc("d1", "one"), doc("d2", "two"), doc("d3", "three") });
        // d2 is indexed again and "gone" is skipped, so this event reports 1 and 1, with a
        // "Document not found" message for the skipped key.
        ic.submitDocuments(new String[] { "d2", "gone" });
        assertEquals(2, events.size());
        assertEquals(3, events.get(0).getDocsIndexed());
        assertEquals(0, events.get(0).getDocsSkipped());
        assertEquals(1, events.get(1).getDocsIndexed());
        assertEquals(1, events.get(1).getDocsSkipped());
        assertEquals("Document not found: gone", events.get(1).getMessages()[0]);
        // The event's source is the context that did the indexing.
        assertSame(ic, events.get(0).getSource());

        File xml = new File(dir, "docs.xml");
        Files.writeString(xml.toPath(), "<docs><doc><key>x1</key><title>one</title></doc>"
            + "<doc><key>x2</key><title>two</title></doc></docs>");
        // Each doc element of the XML file is one document; the two give a third event with 2
        // indexed.
        ic.submitXMLFile(xml);
        assertEquals(2, events.get(2).getDocsIndexed());
    }

    @Test
    void indexFromCollection() throws Exception {
        ctx.openPI("coll").getPIIndexContext().indexFromCollection();
        VParametricSearch vps = new VParametricSearch(ctx);
        vps.addPI("coll");
        // The search runs over the PI "coll" filled above; 2 documents hold "power".
        assertEquals(2, vps.getDocumentSearcher().search(new GenericQuery("power")).getNumHits());
    }

    /** Empty batches and missing files send nothing; a closed PI refuses every submit. */
    @Test
    void emptyAndClosedSubmits() throws Exception {
        PI pi = ctx.openPI("pop2");
        PIIndexContext ic = pi.getPIIndexContext();
        List<PIIndexingCompletedEvent> events = new ArrayList<>();
        ic.addPIIndexingEventListener(events::add);
        // An empty batch and a missing bulk file both return without firing an event.
        ic.submitBulkData(new Properties[0]);
        ic.submitBulkFile(new java.io.File("does-not-exist.bif"));
        assertTrue(events.isEmpty());
        // A negative maxPostings is accepted, and the next submit still indexes its document.
        ic.setMaxPostings(-5);
        ic.submitBulkData(new Properties[] { doc("a", "x") });
        assertEquals(1, events.get(0).getDocsIndexed());
        // After the PI is closed, both submitBulkData and mergePartitions throw PIIndexException.
        pi.close();
        assertThrows(PIIndexException.class, () -> ic.submitBulkData(new Properties[] { doc("b", "y") }));
        assertThrows(PIIndexException.class, () -> ic.mergePartitions());
    }
}
