/*
 * Drives the indexing admin client against a StandInServer that is started fresh for each test, so
 * no job or key outlives a test. A VIndex pointed at the server's port hands out IdxJob objects.
 * Each job moves through create, start, pause, resume, stop and delete, and its state, status and
 * controller listing are checked after each step. Other tests cover submitting keys, documents and
 * BIF content, paged Vsdb reads, sending and receiving a job description, error codes raised as
 * IdxException, argument checks made before any call, the Xmit encoding of StyleFiles, and getting
 * a raw Connection.
 */
package com.seltenix.index;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seltenix.net.Connection;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** The legacy indexing server's admin calls (VIndex, IdxJob, Vsdb) against the stand-in. */
class VIndexTest {
    private StandInServer server;
    private VIndex vindex;
    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the server bind any free port; the port actually used is read back through
        // server.port("index.port").
        server = StandInServer.start("index.port=0");
        vindex = new VIndex();
        // All later VIndex calls go to this host and port, so it must be set before the first
        // getJob or submit call.
        vindex.setConnection("localhost", server.port("index.port"));
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    /**
     * Writes a minimal INI file, name.ini, into the temp directory and asks for the job by the
     * same path without the suffix. The create() reply holds the name lower-cased: "News" gives
     * "CreateJob news". That is why the tests address jobs as "news" afterwards.
     */
    private IdxJob createdJob(String name) throws Exception {
        Files.writeString(dir.resolve(name + ".ini"), "[job]\nname=" + name + "\n");
        IdxJob job = vindex.getJob(dir.resolve(name).toString());
        assertEquals("CreateJob " + name.toLowerCase(), job.create().toString());
        return job;
    }

    @Test
    void jobLifecycleKeysAndVsdb() throws Exception {
        IdxJob job = createdJob("News");
        // A freshly created job stays INACTIVE until start() is called.
        assertEquals(IdxJob.INACTIVE, job.getJobState());
        job.start();
        assertEquals(IdxJob.RUNNING, job.getJobState());

        // Keys are accepted only by a running job; three keys give a numIndexed of 3.
        vindex.submitKeys("news", "spec", new String[] {"a.html", "b.html", "c.html"});
        IdxJobStatus status = job.getJobStatus();
        assertEquals(3, status.getNumIndexed());
        assertEquals("news", status.getJobName());

        ControllerInfo info = vindex.getControllerInfo();
        assertEquals(1, info.getJobCount());
        IdxJob listed = info.getJobs().at(0);
        assertEquals("news", listed.getJobName());
        // getStrJobState gives the text form of the RUNNING state seen above.
        assertEquals("Running", listed.getStrJobState());

        VsdbArguments args = vindex.getVsdbArguments();
        args.jobName = "news";
        // With a page of 2 and 3 matching keys, the first next() returns a.html and b.html, and
        // getMatchingCount reports the total of 3, not the page size. The second next() returns
        // the remaining c.html.
        args.keyCount = 2;
        Vsdb vsdb = vindex.getVsdb(args);
        VsdbResult first = vsdb.next();
        assertArrayEquals(new String[] {"a.html", "b.html"}, first.getKeys());
        assertEquals(3, first.getMatchingCount());
        assertArrayEquals(new String[] {"c.html"}, vsdb.next().getKeys());
        vsdb.close();

        // pause gives PAUSED, resume then stop gives STOPPED, and after delete the controller
        // lists no job.
        job.pause();
        assertEquals(IdxJob.PAUSED, job.getJobState());
        job.resume();
        job.stop();
        assertEquals(IdxJob.STOPPED, job.getJobState());
        job.delete();
        assertEquals(0, vindex.getControllerInfo().getJobCount());
    }

    @Test
    void documentsOfARunningJobAndAJobDescriptionRoundTrip() throws Exception {
        IdxJob job = createdJob("news");
        job.start();
        assertEquals("a.html", vindex.submitDoc("news", "spec", "a.html", 8, "text").getKeyName());
        SubmitBifArguments bif = vindex.getSubmitBifArguments();
        bif.jobName = "news";
        // Each BIF document is a "key:" line closed by an "<<EOD>>" line. These two documents plus
        // a.html from submitDoc make 3 indexed.
        bif.content = new String[] {"key: b.html", "<<EOD>>", "key: c.html", "<<EOD>>"};
        vindex.submitBif(bif);
        assertEquals(3, job.getJobStatus().getNumIndexed());
        // shutdown(null) leaves the running job in STOPPED.
        vindex.shutdown(null);
        assertEquals(IdxJob.STOPPED, job.getJobState());

        // The job "web" is never created from an INI file; send and receive alone carry its
        // properties, crawlers and criteria.
        IdxJobInfoArguments sent = vindex.getJobInfoArguments();
        sent.jobProp.jobName = "web";
        sent.jobProp.startArray = new String[] {"http://a/"};
        // The "host:port" text is split into host name and port, as shown when it is read back as
        // "hostA" and 9001.
        sent.addCrawler("hostA:9001");
        sent.jobCrit.hostArray = new String[] {"a", "b"};
        IdxJob web = vindex.getJob("web");
        web.send(sent);
        IdxJobInfoArguments got = web.receive();
        assertArrayEquals(sent.jobProp.startArray, got.jobProp.startArray);
        assertEquals("hostA", got.crawlers.at(0).getHostName());
        assertArrayEquals(sent.jobCrit.hostArray, got.jobCrit.hostArray);
        assertEquals(9001, vindex.getCrawlerInfo("web", null).at(0).getPortNum());
    }

    @Test
    void serverCodesBecomeIdxExceptions() throws Exception {
        // The job is created but never started, so submitting keys and pausing both fail on the
        // server.
        IdxJob job = createdJob("mail");
        // Keys go only to a running job; the code arrives as text and keeps its sign.
        IdxException e = assertThrows(IdxException.class,
                () -> vindex.submitKeys("mail", "spec", new String[] {"k"}));
        assertEquals(-23099, e.getErrorCode().getCode());
        e = assertThrows(IdxException.class, job::pause);
        // -23096 comes from pausing a job that is not running; -23098 comes from starting a job
        // the server does not know.
        assertEquals(-23096, e.getErrorCode().getCode());
        e = assertThrows(IdxException.class, () -> vindex.getJob("nosuchjob").start());
        assertEquals(-23098, e.getErrorCode().getCode());
    }

    @Test
    void jobActionsCheckedBeforeAnyCall() throws Exception {
        // No name: refused locally. No INI file: create fails locally, before any server call.
        IdxException e = assertThrows(IdxException.class, () -> vindex.getJob(null).start());
        // A null job name gives -4093.
        assertEquals(-4093, e.getErrorCode().getCode());
        // With no INI file, create throws IOException, and the job count staying at 0 shows that
        // nothing reached the server.
        assertThrows(java.io.IOException.class, () -> vindex.getJob(new File(dir.toFile(), "none").getPath()).create());
        assertEquals(0, vindex.getControllerInfo().getJobCount());
    }

    @Test
    void styleFilesReadBackWhole() throws Exception {
        StyleFiles sent = new StyleFiles();
        sent.addFile("style.ufl", "a");
        sent.addFile("style.zon", "b");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmitOutputStream out = new XmitOutputStream(bytes);
        out.writeObject(sent);
        // The string written after the list checks that reading the list consumes exactly its own
        // bytes.
        out.writeString("next");
        out.flush();
        XmitInputStream in = new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()), null);
        StyleFiles got = new StyleFiles();
        in.readObject(got);
        // Both files arrive, and the list's end leaves the stream at the next value.
        assertEquals(2, got.getCount());
        assertEquals("b", got.at(1).fileContent);
        assertEquals("next", in.readString());
    }

    @Test
    void connectionForAServerUrl() throws Exception {
        // IdxConnectionDispenser.jvm builds a Connection from the server's URL; disconnect closes
        // it again.
        Connection c = IdxConnectionDispenser.jvm.getConnection(new URL("http://localhost:" + server.port("index.port") + "/"));
        assertNotNull(c);
        c.disconnect();
    }
}
