package com.seltenix.svc.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.k2.xmit.K2AssistSuggestArg;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;
import java.rmi.RemoteException;
import java.time.Duration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Documents;
import standin.ServicesHandler;
import standin.StandInServer;

/** Server info through the K2 base service: the skeleton, and the registry's proxy. */
class K2BaseSvcImplTest {
    private StandInServer server;
    private RemoteContext ctx;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start("search.port=0", "alias=core3", "repository=intranet:alice:pw1");
        // A collection name outside ASCII, so the name has to come back unchanged under both UTF-8
        // and ISO-8859-1.
        Documents.of(server).createCollection("Grüße");
        ctx = new RemoteContext();
        ctx.setServerSpec("localhost", server.port("search.port"));
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    @Test
    void serverInfoThroughBaseServiceAndRegistry() throws Exception {
        // The skeleton sends and reads strings in UTF-8.
        ServerGetInfoOut out = K2BaseSvcImpl.getK2BaseService(ctx).getServerInfo(new ServerGetInfoArg());
        assertEquals("core3", out._serverList[0].serverAlias);
        assertEquals("Grüße", out._serverList[0].colls[0].getName());
        assertEquals("intranet", out._serverList[0].colls[0].repositories[0].name);

        // The charset is changed after the first call, so the second round trip runs under
        // ISO-8859-1 on the same context.
        ctx.setCharSet("ISO-8859-1");
        K2BaseService proxy = (K2BaseService) ctx.getServiceRegistry().lookup(K2BaseService.class.getName());
        out = proxy.getServerInfo(new ServerGetInfoArg());
        assertEquals("core3", out._serverList[0].serverAlias);
        assertEquals("Grüße", out._serverList[0].colls[0].getName());
    }

    @Test
    void callAfterATimeoutGetsAFreshConnection() throws Exception {
        ctx.setTimeout(500);
        K2BaseService svc = K2BaseSvcImpl.getK2BaseService(ctx);
        // Holding the stand-in's services handler stalls its suggestion answer past the timeout.
        synchronized (server.handler(ServicesHandler.class)) {
            assertThrows(RemoteException.class, () -> svc.spellSuggest(new K2AssistSuggestArg()));
            // The second call runs while the handler lock is still held, and
            // assertTimeoutPreemptively caps it at 10 seconds, so a call that hung would fail the
            // test instead of blocking it.
            ServerGetInfoOut out = assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> svc.getServerInfo(new ServerGetInfoArg()));
            assertEquals("core3", out._serverList[0].serverAlias);
        }
    }

    @Test
    void noServerRaisesRemoteException() throws Exception {
        // An empty server spec leaves the context with nothing to connect to; the lambda wraps
        // both getK2BaseService and the call, so the RemoteException may come from either.
        ctx.setServerSpec("");
        assertThrows(RemoteException.class,
                () -> K2BaseSvcImpl.getK2BaseService(ctx).getServerInfo(new ServerGetInfoArg()));
    }
}
