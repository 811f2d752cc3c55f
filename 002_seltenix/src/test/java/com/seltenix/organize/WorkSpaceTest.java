/*
 * Covers workspace management through OrganizerContext against a StandInServer started for each
 * test with the alias "odk1". A workspace is created with a locale, given app data, closed,
 * reopened, assigned an owner, listed in server info and deleted. Query trees are built with and
 * without topic expansion. Server error codes become the matching WorkSpace exception types. When
 * a second session takes over a workspace, the first session's handle is invalidated.
 */
package com.seltenix.organize;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.organize.topicset.Topicset;
import com.seltenix.search.query.SimpleQuery;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

/** Workspaces through OrganizerContext (K2OdkAdminService) against the stand-in. */
class WorkSpaceTest {
    private StandInServer server;
    private OrganizerContext ctx;

    @BeforeEach
    void start() throws Exception {
        // The alias given here is what getServerInfo reports back.
        server = StandInServer.start("organize.port=0", "organize.alias=odk1");
        ctx = new OrganizerContext();
        ctx.setServerSpec("localhost", server.port("organize.port"));
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    @Test
    void createOpenAssignDelete() throws Exception {
        // The locale given at creation is returned by getLocale.
        WorkSpace ws = ctx.createWorkSpace("research", "german", false);
        assertEquals("german", ws.getLocale());
        WorkSpaceAppData data = new WorkSpaceAppData();
        data.setAppData("color", "blue");
        // App data committed here is still there after close and reopen.
        ws.commitWorkSpaceAppData(data, true);
        ws.close();
        assertTrue(ws.isClosed());

        WorkSpace again = ctx.openWorkSpace("research");
        assertEquals("blue", again.retrieveWorkSpaceAppData().getAppData("color"));
        ctx.assignWorkspace("research", "bob", true);
        IndexServerInfo info = ctx.getServerInfo(true);
        assertEquals("odk1", info.getAlias());
        // The info lists the one workspace, the owner set by assignWorkspace, and its open state
        // while "again" holds it.
        assertArrayEquals(new String[] {"research"}, info.getWorkSpaceNames());
        assertEquals("bob", info.getWorkSpaceInfo("research").getOwner());
        assertTrue(info.getWorkSpaceInfo("research").isOpen());

        again.close();
        // The workspace is closed before deletion; afterwards the server lists no names.
        ctx.deleteWorkSpace("research");
        assertEquals(0, ctx.getServerInfo(true).getWorkSpaceNames().length);
    }

    /** The tree of a query; with topic sets to expand, a word naming a topic holds its query's tree. */
    @Test
    void vqlTreeFromQuery() throws Exception {
        WorkSpace ws = ctx.createWorkSpace("q");
        // The root's text is the whole query; child 1 of the OR node is its right operand,
        // "kitten".
        VQLTreeNode root = ws.constructVQLTree(new SimpleQuery("cat <OR> kitten"), null, false);
        assertEquals("cat <OR> kitten", root.toString());
        assertEquals("kitten", root.getChildAt(1).toString());
        Topicset ts = ws.openTopicset("animals");
        ts.createTopic("pets", new SimpleQuery("cat <OR> kitten"));
        // Child 0 of the AND root is the word "pets". With expansion on, its own child 0 holds the
        // tree of the topic's query.
        root = ts.constructVQLTree(new SimpleQuery("pets <AND> dog"), new String[] {"animals"}, true);
        assertEquals("cat <OR> kitten", root.getChildAt(0).getChildAt(0).toString());
        // An OR with no right operand gives -40.
        assertEquals(-40, assertThrows(VQLTreeException.class,
                () -> ws.constructVQLTree(new SimpleQuery("cat <OR>"), null, false)).getErrorCode());
    }

    @Test
    void serverCodesMapToWorkspaceExceptions() throws Exception {
        WorkSpace ws = ctx.createWorkSpace("shared");
        // -5146 comes from creating a name that already exists; -5128 comes from opening or
        // deleting a workspace that another session still holds.
        assertEquals(-5146, assertThrows(WorkSpaceExistsException.class, () -> ctx.createWorkSpace("shared")).getErrorCode());
        assertEquals(-5128, assertThrows(WorkSpaceBusyException.class, () -> ctx.openWorkSpace("shared")).getErrorCode());
        assertThrows(WorkSpaceBusyException.class, () -> ctx.deleteWorkSpace("shared"));
        assertThrows(WorkSpaceNotFoundException.class, () -> ctx.openWorkSpace("none"));
        assertThrows(WorkSpaceNotFoundException.class, () -> ctx.deleteWorkSpace("none"));
        assertThrows(WorkSpaceNotFoundException.class, () -> ctx.assignWorkspace("none", "bob", false));
        assertThrows(WorkSpaceException.class, () -> ctx.cancelWorkspaceTask("none"));

        // Taking the workspace over invalidates the first session's handle: -5014 drops it.
        WorkSpace taken = ctx.openWorkSpace("shared", null, false, true);
        // The first session still counts as open until one of its calls meets the server's -5014.
        assertFalse(ws.isClosed());
        OrganizeRuntimeException e = assertThrows(OrganizeRuntimeException.class, ws::retrieveWorkSpaceAppData);
        assertEquals(-5014, e.getErrorCode());
        assertTrue(ws.isClosed());
        // Once invalidated, calls fail locally; close() does nothing.
        assertEquals(-5014, assertThrows(WorkSpaceException.class, () -> ws.openTopicset("t")).getErrorCode());
        ws.close();
        taken.close();
    }
}
