/*
 * Tests the profiler client against a StandInServer holding the nets "news" and "sports". Queries
 * are added to a net, changed, and read back. A VProfile loads nets, evaluates documents singly or
 * in batches, and returns per-net hits with scores and highlighted words. Failures for one net or
 * one document are collected on the profile instead of being thrown. Only requests that cannot be
 * sent at all throw VProfileException.
 */
package com.seltenix.profiler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

/** Profile nets, their queries, document evaluation and highlighting against the stand-in profiler. */
class VProfileTest {
    private StandInServer server;
    private String spec;

    @BeforeEach
    void start() throws Exception {
        // Each profiler.net entry creates one net on the server.
        server = StandInServer.start("profiler.port=0", "profiler.net=news", "profiler.net=sports");
        spec = "localhost:" + server.port("profiler.port");
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    /**
     * Loads the server aliases so the net can reach the server before queries are added.
     */
    private VProfileNet net(String name) throws Exception {
        VProfileNet net = new VProfileNet(spec, name);
        net.addAllServerAliasesFromServer();
        return net;
    }

    /**
     * addQuery returns the created queries; no collected exception confirms the server accepted
     * the query.
     */
    private static VProfileQuery addQuery(VProfileNet net, String text) throws Exception {
        Vector added = net.addQuery(new VProfileQueryAttributes(text));
        assertEquals(0, net.getNumExceptions());
        return (VProfileQuery) added.elementAt(0);
    }

    @Test
    void queriesEvaluateAndHighlight() throws Exception {
        VProfileNet news = net("news");
        VProfileQuery fruit = addQuery(news, "apple <AND> banana");
        addQuery(news, "cherry");
        addQuery(net("sports"), "banana");

        fruit.setThreshold(60);
        // setThreshold changes only the local object; setInfo sends it, and getQuery shows 60 read
        // back from the server.
        fruit.setInfo();
        VProfileQuery read = (VProfileQuery) news.getQuery(fruit.getQueryId()).elementAt(0);
        assertEquals(60, read.getThreshold());
        assertEquals("apple <AND> banana", read.getQueryText());
        VProfileNetReplica replica = (VProfileNetReplica) news.getInfo(false, true).elementAt(0);
        // The news net holds the fruit and cherry queries, so its replica counts 2.
        assertEquals(2, replica.getNumQueries());

        VProfile profile = new VProfile(spec);
        profile.addAllProfileNetsFromServer();
        profile.setHighlightEnable(true);
        // "Banana" matches the query word "banana", so matching ignores case. News hits with the
        // fruit query, and sports hits with its banana query.
        VProfileDocResult result = profile.evaluateDocument(new VProfileBufferDocument("An apple, then a Banana."));
        assertEquals(0, profile.getNumExceptions());
        assertEquals(1, result.getNumHits("news"));
        assertEquals(1, result.getNumHits("sports"));
        VProfileQueryHit hit = (VProfileQueryHit) result.getQueryHitEnum("news").nextElement();
        assertEquals(fruit.getQueryId(), hit.getQueryID());
        // Both words of the AND query are present, giving a score of 100.
        assertEquals(100, hit.getScore());
        VProfileHighlight[] words = hit.highlightDocumentArray();
        assertEquals(2, words.length);
        assertEquals("apple", words[0].getWordText());
        // Words are counted from 0, so "An" is 0 and "apple" is 1; highlights keep the document's
        // own casing, "Banana".
        assertEquals(1, words[0].getWordNum());
        assertEquals("Banana", words[1].getWordText());
        result.releaseHandle();

        // Half the words of the fruit query: below its threshold of 60.
        assertEquals(0, profile.evaluateDocument(new VProfileBufferDocument("apple pie")).getNumHits("news"));
    }

    @Test
    void failuresAreCollectedPerNetAndPerDocument() throws Exception {
        addQuery(net("news"), "goal");
        VProfile profile = new VProfile(spec);
        profile.addProfileNet("news");
        // "ghost" does not exist on the server. Its -2304 failure is collected with the net's
        // alias, while the hit from news is still returned.
        profile.addProfileNet("ghost");

        VProfileDocResult result = profile.evaluateDocument(new VProfileBufferDocument("a late goal"));
        assertEquals(1, result.getNumHits());
        assertEquals(1, profile.getNumExceptions());
        VProfileException e = (VProfileException) profile.getExceptionEnum().nextElement();
        assertEquals("ghost", e.getProfileNetAlias());
        assertEquals(-2304, e.getError());

        profile.removeProfileNet("ghost");
        VProfileDocument other = new VProfileCollectionDocument("news", "key1");
        // One result comes back per document, in order. The collection document fails and gives 0
        // hits, as does "miss".
        VProfileDocResult[] batch = profile.evaluateDocumentBatch(
                new VProfileDocument[] {new VProfileBufferDocument("goal"), other, new VProfileBufferDocument("miss")});
        assertEquals(3, batch.length);
        assertArrayEquals(new int[] {1, 0, 0},
                new int[] {batch[0].getNumHits(), batch[1].getNumHits(), batch[2].getNumHits()});
        // The count is 1, not 2, so the ghost failure from the earlier call is not kept. The -2307
        // failure carries the document that caused it.
        assertEquals(1, profile.getNumExceptions());
        e = (VProfileException) profile.getExceptionEnum().nextElement();
        assertEquals(-2307, e.getError());
        assertEquals(other, e.getDocument());
    }

    @Test
    void aQueryReadBackCarriesTheLastSerialId() throws Exception {
        VProfileNet news = net("news");
        VProfileQuery goal = addQuery(news, "goal");
        VProfile profile = new VProfile(spec);
        profile.addProfileNet("news");
        VProfileDocument doc = new VProfileBufferDocument("a late goal");
        // The document's serial id, 42, is recorded on the query it hits and is read back as the
        // query's last serial id.
        doc.setSerialId(42);
        assertEquals(1, profile.evaluateDocument(doc).getNumHits());
        VProfileQuery read = (VProfileQuery) news.getQuery(goal.getQueryId()).elementAt(0);
        assertEquals(42, read.getLastSerialId());
    }

    @Test
    void requestsCheckedBeforeSending() {
        // Each request is checked before it is sent. A spec with no port gives -2452. A profile
        // with no nets gives -2453. A null document gives -2455.
        VProfile profile = new VProfile("nohost");
        assertEquals(-2452, assertThrows(VProfileException.class,
                () -> profile.evaluateDocument(new VProfileBufferDocument("x"))).getError());
        VProfile empty = new VProfile(spec);
        assertEquals(-2453, assertThrows(VProfileException.class,
                () -> empty.evaluateDocument(new VProfileBufferDocument("x"))).getError());
        empty.addProfileNet("news");
        assertEquals(-2455, assertThrows(VProfileException.class, () -> empty.evaluateDocument(null)).getError());
    }
}
