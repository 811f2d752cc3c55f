package com.seltenix.xmit.k2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seltenix.net.Connection;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;
import com.seltenix.xmit.k2.server.ServerInfoImpl;
import java.io.File;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** Raw calls: K2Invoker and UridiumInvoker over a pooled connection. */
class K2InvokerTest {
    private StandInServer server;
    private Connection conn;

    @TempDir
    File docs;

    @BeforeEach
    void start() throws Exception {
        new File(docs, "news").mkdir();
        new File(docs, "mail").mkdir();
        server = StandInServer.start("search.port=0", "ticket.port=0", "alias=core2", "host=localhost",
                "docs=" + docs);
        conn = Connection.getConnection("localhost:" + server.port("search.port"));
    }

    @AfterEach
    void stop() throws Exception {
        conn.disconnect();
        server.stop();
    }

    @Test
    void serverInfoThroughK2Invoker() throws Exception {
        ServerGetInfoArg arg = new ServerGetInfoArg();
        arg._charSet = "UTF-8";
        ServerGetInfoOut out = new ServerGetInfoOut();
        K2Invoker invoker = new K2Invoker(conn);
        invoker.invokeXmitMethod(K2Invoker.K2ServerGetInfo_Id, arg, out);
        assertEquals(1, out._serverList.length);
        ServerInfoImpl info = out._serverList[0];
        assertEquals("core2", info.serverAlias);
        assertEquals("localhost:" + server.port("search.port"), info.serverSpec);
        assertEquals(2, info.colls.length);
        assertEquals("mail", info.colls[0].getName());
        // A collection's path is its folder's path under the temporary docs folder.
        assertEquals(new File(docs, "mail").getPath(), info.colls[0].getPath());
        assertEquals("news", info.colls[1].getName());
        assertEquals("localhost:" + server.port("ticket.port"), info.tickets[0].serverSpec);
        // procIDs holds one entry for each CPU that serverStatus counts.
        assertEquals(info.serverStatus.numCPUs, info.procIDs.length);

        // Another server's alias: this one answers with no server.
        arg._serverAlias = "elsewhere";
        // The same out object is reused, so the second call must replace its server list with an
        // empty one.
        invoker.invokeXmitMethod(K2Invoker.K2ServerGetInfo_Id, arg, out);
        assertEquals(0, out._serverList.length);
    }

    @Test
    void nonZeroCodeRaisesServerException() throws Exception {
        ServerException e = assertThrows(ServerException.class,
                () -> new UridiumInvoker(conn).invokeXmitMethod("UridumService", "NoSuchMethod", null));
        assertEquals(-1, e.getCode());
    }
}
