/*
 * Exercises topic sets in a workspace "kb" on a StandInServer that reads documents from a temp
 * docs folder. Topics are created, updated, imported from and exported to OTL files, removed,
 * committed and reopened. After reopening, only what was committed remains. Further tests check
 * error codes for duplicate or unknown topics, a closed set, topics built from a concept tree's
 * category and from document folders, and LRC training with its begin and end events.
 */
package com.seltenix.organize;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.organize.lrc.LRCEvent;
import com.seltenix.organize.lrc.LRCEventListener;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.organize.lrc.LRCWarningEvent;
import com.seltenix.organize.topicset.Topic;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.TopicNotFoundException;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.organize.tm.TMProperties;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.search.query.SimpleQuery;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** Topic sets and topics of a workspace (K2OdkABCService) against the stand-in. */
class TopicsetTest {
    private StandInServer server;
    private WorkSpace ws;
    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        // One document in docs/news; its word "goal" is what the concept tree test later finds as
        // a category.
        Files.writeString(Files.createDirectories(dir.resolve("docs/news")).resolve("a.txt"), "goal goal match");
        server = StandInServer.start("organize.port=0", "docs=" + dir.resolve("docs"));
        OrganizerContext ctx = new OrganizerContext();
        ctx.setServerSpec("localhost", server.port("organize.port"));
        // The server and workspace are rebuilt for each test, so topic sets start empty.
        ws = ctx.createWorkSpace("kb");
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    @Test
    void createUpdateImportExportCommit() throws Exception {
        Topicset ts = ws.openTopicset("animals");
        Topic cats = ts.createTopic("cats", new SimpleQuery("cat"));
        // update replaces the topic's query text rather than adding to it.
        cats.update(new SimpleQuery("cat <OR> kitten"));
        assertEquals("cat <OR> kitten", cats.getProperties().getQueryText());

        File in = dir.resolve("in.otl").toFile();
        // The OTL format used here is a "$control: 1" header, one "name = query" line per topic,
        // and a closing "$$" line.
        Files.writeString(in.toPath(), "$control: 1\ndogs = dog\nbirds = bird\n$$\n");
        // A plain import adds dogs and birds next to cats; after birds is removed, the topics read
        // back as cats, dogs.
        ts.importOTL(in);
        ts.removeTopic("birds");
        assertArrayEquals(new String[] {"cats", "dogs"}, ts.getTopics());
        File out = dir.resolve("out.otl").toFile();
        ts.exportOTL(out, false);
        // The set's export writes every topic with its current query, in the same format as the
        // import file.
        assertEquals("$control: 1\ncats = cat <OR> kitten\ndogs = dog\n$$\n", Files.readString(out.toPath()));

        // Commit saves cats and dogs; fish is created after the commit and is dropped by close.
        ts.commit();
        ts.createTopic("fish", new SimpleQuery("fish"));
        ts.close();
        assertTrue(ts.isClosed());
        // What was not committed is gone after reopening.
        Topicset reopened = ws.openTopicset("animals");
        assertArrayEquals(new String[] {"cats", "dogs"}, reopened.getTopics());
        // Exporting through a single Topic writes only that topic.
        reopened.findTopic("dogs").exportOTL(out, false);
        assertEquals("$control: 1\ndogs = dog\n$$\n", Files.readString(out.toPath()));
        // The reset option replaces the topics instead of adding to them.
        Files.writeString(in.toPath(), "$control: 1\nowls = owl\n$$\n");
        reopened.importOTL(in, false, true, false, null);
        assertArrayEquals(new String[] {"owls"}, reopened.getTopics());
    }

    @Test
    void topicErrorsAndLocalChecks() throws Exception {
        Topicset ts = ws.openTopicset("animals");
        ts.createTopic("cats", new SimpleQuery("cat"));
        // -19614 comes from creating a name that already exists; -19616 comes from looking up an
        // unknown topic.
        assertEquals(-19614, assertThrows(TopicException.class,
                () -> ts.createTopic("cats", new SimpleQuery("cat"))).getErrorCode());
        assertEquals(-19616, assertThrows(TopicNotFoundException.class, () -> ts.findTopic("none")).getErrorCode());
        assertThrows(TopicNotFoundException.class, () -> ts.removeTopic("none"));
        // A null target file gives -14.
        assertEquals(-14, assertThrows(TopicException.class, () -> ts.exportOTL(null, false)).getErrorCode());

        ts.close();
        // A closed topic set sends no handle: the server's -5014 is raised unchecked.
        assertEquals(-5014, assertThrows(OrganizeRuntimeException.class, ts::commit).getErrorCode());
    }

    /** A concept tree from documents, topics from its category's concept words and from document folders. */
    @Test
    void conceptTreeAndTopicsFromConceptWordsAndPaths() throws Exception {
        Path news = dir.resolve("docs/news");
        TMProperties tm = new TMProperties();
        tm.addCollection("news");
        // One term is kept per category; the category found by the path "goal" comes from the
        // indexed document.
        tm.setMaxTerms(1);
        Taxonomy tax = ws.openPI("p").createConceptTree("concepts", tm);
        Category goal = tax.findCategoryByPath("goal");
        Topicset ts = ws.openTopicset("animals");
        // The topic takes the category's name, and its query is the category's concept word.
        ts.createTopicFromCW(goal);
        assertEquals("goal", ts.findTopic("goal").getProperties().getQueryText());
        LRCProperties props = new LRCProperties();
        props.addCollection("news");
        // One topic is made per folder, named after the folder. Its query lists the folder's
        // documents after "<LRC> documents".
        Topic[] made = ts.createTopicsFromPath(props, new String[] {news.toString()}, "/", false);
        assertEquals("news", made[0].getName());
        assertEquals("<LRC> documents " + news.resolve("a.txt"), ts.findTopic("news").getProperties().getQueryText());
    }

    @Test
    void lrcTraining() throws Exception {
        Topicset ts = ws.openTopicset("animals");
        List<String> events = new ArrayList<>();
        LRCProperties props = new LRCProperties();
        // The listener records each callback in order, so a warning would appear as an extra
        // "warning" entry.
        props.addLRCEventListener(new LRCEventListener() {
            public void handleWarningEvent(LRCWarningEvent e) { events.add("warning"); }
            public void beginLRCOperation(LRCEvent e) { events.add("begin"); }
            public void endLRCOperation(LRCEvent e) { events.add("end"); }
        });
        LRCTrainingDocuments docs = new LRCTrainingDocuments();
        docs.setRelDocKeys(new String[] {"doc1"});

        // The topic is trained from the documents, between the two events.
        Topic dogs = ts.createTopic("dogs", props, docs);
        // The same training object is reused; update retrains with doc2 only, and the query text
        // shows just the new document.
        docs.setRelDocKeys(new String[] {"doc2"});
        dogs.update(props, docs);
        assertEquals("<LRC> documents doc2", dogs.getProperties().getQueryText());
        // Each training call, create and update, fires one begin and one end, with no warnings in
        // between.
        assertEquals(List.of("begin", "end", "begin", "end"), events);
    }
}
