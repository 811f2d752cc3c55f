/*
 * Exercises Connection against a StandInServer started fresh for each test, and against two small
 * ServerSocket servers that write a fixed greeting. The server tests take a connection by a
 * "host:port" spec and check the greeting data, the ping, reuse from the pool and an encrypted
 * exchange, then hand the connection back with disconnect. start() must fill server and spec
 * before each test runs, and stop() ends that server afterwards. The raw-socket tests cover a
 * refused greeting and a greeting that makes encryption mandatory. The last test drives
 * ResourcePool directly with a factory that never yields a member.
 */
package com.seltenix.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.resource.Poolable;
import com.seltenix.resource.PoolingException;
import com.seltenix.resource.ResourcePool;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.K2Invoker;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Hashtable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

/** Pooled connections to the stand-in server: greeting, ping, encryption. */
class ConnectionTest {
    /**
     * Set again before each test, so no two tests share a server or its pool state.
     */
    private StandInServer server;
    /**
     * Built from the port the server actually bound, because port 0 is requested at start.
     */
    private String spec;

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the system choose a free port. The alias is what the server-info call later
        // returns, and "coreKey" is the key name the encryption test registers on the client.
        server = StandInServer.start("search.port=0", "alias=core1", "key=coreKey:s3cret!");
        spec = "localhost:" + server.port("search.port");
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    @Test
    void pooledConnectionPingsTheServer() throws Exception {
        // Taking a connection from the pool connects, reads the greeting and pings.
        Connection c = Connection.getConnection(spec);
        // The version and the signature both come from the greeting read while the pool hands out
        // the connection.
        assertEquals("6.00", c.getProtocolVersion());
        assertTrue(c.getServerSignature().contains("@[Uridium V1.0]@[K2 V6.00]@"));
        // checkResource is the ping; true means the server answered.
        assertTrue(c.checkResource());
        c.disconnect();
        // Given back, the same connection is handed out again once it answers the ping.
        Connection again = Connection.getConnection(spec);
        // assertSame checks identity, so a pool that opened a new connection for each request
        // would fail here.
        assertSame(c, again);
        again.disconnect();
    }

    @Test
    void encryptedExchangeAfterSendEncryptionKey() throws Exception {
        // The client registers the key under the same name the server was started with, before
        // setEncryptionKey names it.
        Connection.addEncryptionKey("coreKey", "s3cret!".toCharArray());
        Connection c = Connection.getConnection(spec);
        try {
            c.setEncryptionKey("coreKey");
            ServerGetInfoArg arg = new ServerGetInfoArg();
            arg._serverAlias = "";
            ServerGetInfoOut out = new ServerGetInfoOut();
            // The invoker sends arg and fills out from the reply. That reply only decodes if both
            // ends use the same key.
            new K2Invoker(c).invokeXmitMethod(K2Invoker.K2ServerGetInfo_Id, arg, out);
            assertEquals("core1", out._serverList[0].serverAlias);
            // Both ends stay in step for the next call on the same connection.
            assertTrue(c.checkResource());
        } finally {
            c.disconnect();
        }
    }

    @Test
    void unknownKeyRaisesTheServersErrorCode() throws Exception {
        Connection c = Connection.getConnection(spec);
        // The server refuses a key name it does not hold, and the client raises its code and text
        // as a ServerException.
        ServerException e = assertThrows(ServerException.class, () -> c.setEncryptionKey("noSuchKey"));
        assertEquals(-1516, e.getCode());
        assertTrue(e.getMessage().startsWith("Encryption key is not valid."));
    }

    @Test
    void refusedGreetingAfterRetries() throws Exception {
        // A server that is out of resources greets with -1100; the pool retries, then gives up.
        try (ServerSocket busy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Each accepted socket gets the same refusal and is then closed, so every retry the
            // pool makes is refused again.
            Thread t = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket s = busy.accept()) {
                            OutputStream o = s.getOutputStream();
                            // ISO-8859-1 writes one byte per character, and the trailing NUL ends
                            // the greeting string.
                            o.write("-1100\0".getBytes("ISO-8859-1"));
                            o.flush();
                        }
                    }
                } catch (Exception closed) {
                }
            });
            // As a daemon, a thread still blocked in accept cannot keep the JVM running.
            t.setDaemon(true);
            t.start();
            PoolingException e = assertThrows(PoolingException.class,
                    () -> Connection.getConnection("localhost:" + busy.getLocalPort()));
            // The code from the greeting reaches the caller through the PoolingException.
            assertEquals(-1100, e.getErrorCode());
        }
    }

    @Test
    void unpooledConnectionDisconnects() throws Exception {
        // No pool exists for this server, so the connection is closed directly.
        Connection c = Connection.getConnection(spec, false);
        c.disconnect();
        // isConnected is false afterwards, which shows the connection was closed and not parked in
        // a pool.
        assertFalse(c.isConnected());
    }

    /** A server whose greeting makes encryption mandatory is seen as such by the K2 connection. */
    @Test
    void mandatoryEncryptionFromTheGreeting() throws Exception {
        try (ServerSocket srv = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = srv.accept()) {
                    String sig = "1@127.0.0.1:1@[Uridium V1.0]@[K2 V6.00]@Encryption=Mandatory$1536";
                    // A status of 0 comes first, then the signature; each is terminated by NUL.
                    s.getOutputStream().write(("0\0" + sig + "\0").getBytes("ISO-8859-1"));
                    // This read blocks until the client sends data or closes, so the socket stays
                    // open while K2Connection is built.
                    s.getInputStream().read();
                } catch (Exception closed) {
                }
            });
            t.setDaemon(true);
            t.start();
            com.seltenix.search.VSearch.addEncryptionKey("mandatoryKey", "k".toCharArray());
            Connection c = Connection.getConnection("localhost:" + srv.getLocalPort(), false);
            try {
                // 2 is the encryptionMode that K2Connection records for this greeting.
                assertEquals(2, new com.seltenix.k2.K2Connection(c, null, true).encryptionMode);
            } finally {
                c.disconnect();
            }
        }
    }

    /** A pool whose new members never come gives up after its retries. */
    @Test
    void poolGivesUpWhenNoNewMemberComes() {
        // getNewResource is overridden to return null on every call, so newResource never obtains
        // a member.
        ResourcePool pool = new ResourcePool(1) {
            protected Poolable getNewResource(Hashtable params) {
                return null;
            }
        };
        // The preemptive timeout turns endless retrying into a test failure instead of a hang.
        assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> assertThrows(PoolingException.class, () -> pool.newResource(new Hashtable())));
    }
}
