/*
 * Drives PI administration through a K2ServerContext aimed at one StandInServer that is shared by
 * the whole class. The main test builds a taxonomy with categories and a reference. It then
 * exports and imports, moves a category, reads a schema view, creates three kinds of bucket set
 * and a field map, and finally removes them, checking each step by reading it back. The other
 * tests cover a PI opened through a workspace, start-node parsing for tree sets, server errors
 * turned into typed exceptions, and a K2PIBrowseSelect round trip through the Xmit streams without
 * any server. Each server test opens its own PI name, so data created in one test does not show up
 * in another.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.entity.AttributeSet;
import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.Bucketset;
import com.seltenix.parametric.entity.BucketsetNotFoundException;
import com.seltenix.parametric.entity.BucketsetOpenException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.ConceptWord;
import com.seltenix.parametric.entity.FieldSet;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyNotFoundException;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.entity.TreeSet;
import com.seltenix.parametric.index.BucketsetExistsException;
import com.seltenix.parametric.index.TaxonomyExistsException;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.view.TaxSchemaView;
import com.seltenix.organize.OrganizerContext;
import com.seltenix.organize.WorkSpace;
import com.seltenix.search.K2ServerContext;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** PI administration (taxonomies, categories, bucket sets, field maps) against the stand-in. */
class PIAdminTest {
    static StandInServer server;
    static K2ServerContext ctx;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the context.
        server = StandInServer.start("search.port=0");
        ctx = new K2ServerContext();
        // Every PI opened through ctx goes to this server.
        ctx.setServerSpec("localhost", server.port("search.port"));
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    @Test
    void taxonomiesCategoriesBucketSetsAndFieldMaps(@TempDir File dir) throws Exception {
        PI pi = ctx.openPI("products");
        Taxonomy tax = pi.createTaxonomy("topics", null);
        Category root = tax.getRootCategory();
        // The second argument is the category ID. Disks gets null, so its ID is assigned
        // elsewhere, and the test compares disks.getID() rather than a literal.
        Category hw = root.addChild("Hardware", "hw");
        Category disks = hw.addChild("Disks", null);
        // The path is made of names below the root, joined by "/", without the root and without a
        // trailing slash.
        assertEquals("Hardware/Disks", disks.toStringForm());
        assertEquals("hw", disks.getParent().getID());

        CategoryProperties p = disks.getProperties(false);
        p.getUserProperties().setProperty("owner", "ann");
        p.addConceptWord(new ConceptWord("raid", 0.5));
        // setProperties writes the edits. Reading them back through the separately found category
        // checks that they were stored.
        disks.setProperties(p);
        Category found = tax.findCategoryByPath("Hardware/Disks");
        assertEquals(disks.getID(), found.getID());
        assertEquals("Disks", found.getName());
        // A path that does not exist gives null, not an exception.
        assertNull(tax.findCategoryByPath("Hardware/Tapes"));
        CategoryProperties read = found.getProperties(true);
        assertEquals("ann", read.getUserProperties().getProperty("owner"));
        assertEquals(0.5, read.getConceptWords()[0].getWeight());

        Category sw = root.addChild("Software", "sw");
        // The reference under Software points at Disks. findCategoriesByName then counts both the
        // primary category and the reference (2), while findPrimaryCategory resolves the ID to the
        // real one.
        Category ref = sw.addChildRef("Disks", disks);
        assertTrue(ref instanceof RefCategory);
        assertEquals("Hardware/Disks", ((RefCategory) ref).getReferredCategory().toStringForm());
        assertEquals(2, tax.findCategoriesByName("Disks").length);
        assertEquals(disks.getID(), tax.findPrimaryCategory(disks.getID()).getID());
        // A reference category cannot take children of its own.
        assertThrows(CategoryException.class, () -> ref.addChild("x", null));

        File out = new File(dir, "topics.txt");
        // Hardware's only child is Disks, so the export is the single line "Disks", a tab, then
        // its ID.
        hw.exportSubTaxonomy(out);
        assertEquals("Disks\t" + disks.getID(), Files.readString(out.toPath()).trim());
        Category misc = root.addChild("Misc", "misc");
        // Importing that file under Misc recreates the line beneath Misc, giving Misc/Disks.
        misc.importSubTaxonomy(out);
        assertNotNull(tax.findCategoryByPath("Misc/Disks"));
        tax.exportTaxonomy(out);
        // The whole taxonomy is exported over the same file. Building "copy" from it yields the
        // same ID for Hardware/Disks, so the export carries the IDs.
        assertEquals(disks.getID(), pi.createTaxonomy("copy", out).findCategoryByPath("Hardware/Disks").getID());
        // After the move, the primary path of the same ID lies under Software.
        disks.move(sw, true);
        assertEquals("Software/Disks", tax.findPrimaryCategory(disks.getID()).toStringForm());
        tax.commit();
        TaxSchemaView schema = tax.createTaxSchemaView();
        // Depth 1 limits the view to top-level paths, which come back in creation order: Hardware,
        // Software, Misc.
        schema.setDepth(1);
        List<String> top = new ArrayList<>();
        for (TreePath t : schema.getAvailPaths())
            top.add(t.toStringForm());
        assertEquals(Arrays.asList("Hardware/", "Software/", "Misc/"), top);

        pi.createTreeSet("topicset", null, hw);
        Bucketset opened = pi.openBucketset("topicset");
        assertTrue(opened instanceof TreeSet);
        // The third argument to createTreeSet became the tree set's root, as the ID "hw" shows.
        assertEquals("hw", ((TreeSet) opened).getRootCategory().getID());
        pi.createAttributeSet("specs", null);
        assertTrue(pi.openBucketset("specs") instanceof AttributeSet);
        FieldSet fs = pi.createFieldSet("price", new BucketsetProperties());
        BucketDefProperties def = new BucketDefProperties();
        def.put("name", "cheap");
        fs.addBucketDefProperties(def);
        // The bucket definition added above is stored by this commit and seen again through a
        // freshly opened bucket set.
        fs.commitBucketDefProperties();
        assertEquals("cheap", pi.openBucketset("price").getBucketDefProperties()[0].get("name"));

        pi.addFieldMap("vdk_title", "title");
        PIInfo info = pi.getInfo(true);
        assertEquals("title", info.getFieldMappings().getProperty("vdk_title"));
        // Bucket set names come back in creation order.
        assertEquals(Arrays.asList("topicset", "specs", "price"), Arrays.asList(info.getBucketsetNames()));
        // "SPECS" finds the set created as "specs", so this lookup ignores case.
        assertEquals("attribute", info.getBucketsetProperties("SPECS").getType());
        pi.removeFieldMap("vdk_title");
        assertNull(pi.getInfo(true).getFieldMappings().getProperty("vdk_title"));

        pi.removeBucketset("specs");
        assertThrows(BucketsetNotFoundException.class, () -> pi.openBucketset("specs"));
        tax.removeAllCategories();
        // After removeAllCategories, a query by name returns an empty array.
        assertEquals(0, tax.queryCategories("Category:$Name=Hardware").length);
        pi.removeTaxonomy("topics");
        assertThrows(TaxonomyNotFoundException.class, () -> pi.openTaxonomy("topics"));
    }

    /** A PI opened through a workspace asks the server to open taxonomies and bucket sets. */
    @Test
    void workspacePI() throws Exception {
        // OrganizerContext is used instead of K2ServerContext, but it points at the same server.
        OrganizerContext oc = new OrganizerContext();
        oc.setServerSpec("localhost", server.port("search.port"));
        WorkSpace ws = oc.createWorkSpace("wsp");
        PI pi = ws.openPI("viaws");
        // Before the taxonomy is created, opening it through the workspace PI throws not-found.
        assertThrows(TaxonomyNotFoundException.class, () -> pi.openTaxonomy("t"));
        pi.createTaxonomy("t", null);
        assertEquals("t", pi.openTaxonomy("t").getName());
        pi.createAttributeSet("a", null);
        assertTrue(pi.openBucketset("a") instanceof AttributeSet);
        assertThrows(BucketsetNotFoundException.class, () -> pi.openBucketset("b"));
        pi.close();
        assertTrue(pi.isClosed());
        ws.close();
    }

    /** A tree set's start node: "#id" names a category id, other text a path, none the root. */
    @Test
    void treeSetStartNodeParsing() throws Exception {
        PI pi = ctx.openPI("starts");
        Taxonomy tax = pi.createTaxonomy("t", null);
        Category a = tax.getRootCategory().addChild("A", "a1");
        a.addChild("B", "b1");
        // Each row holds the start-node text and the expected root ID. "#a1" names an ID, "A/B" a
        // path whose last category is b1, and empty text the root category, whose ID is "Root".
        String[][] cases = { { "#a1", "a1" }, { "A/B", "b1" }, { "", "Root" } };
        for (int i = 0; i < cases.length; i++) {
            BucketsetProperties f = new BucketsetProperties();
            f.put("startNode", cases[i][0]);
            f.put("taxDef", "t");
            // A null root category leaves the start to the startNode and taxDef properties.
            pi.createTreeSet("s" + i, f, null);
            // The start text is the failure message, so a failing row is named.
            assertEquals(cases[i][1], ((TreeSet) pi.openBucketset("s" + i)).getRootCategory().getID(), cases[i][0]);
        }
        BucketsetProperties missing = new BucketsetProperties();
        missing.put("taxDef", "none");
        // Creation succeeds even though taxDef names no taxonomy; the failure only shows at open
        // time.
        pi.createTreeSet("orphan", missing, null);
        BucketsetOpenException e = assertThrows(BucketsetOpenException.class, () -> pi.openBucketset("orphan"));
        assertEquals("Refered taxonomy cannot be found.", e.getMessage());
        // a reference category cannot root a tree set
        Category ref = tax.getRootCategory().addChildRef("A2", a);
        // Rooting a tree set at a reference category is refused with a PIIndexException.
        assertThrows(com.seltenix.parametric.index.PIIndexException.class, () -> pi.createTreeSet("r", null, ref));
    }

    /** Server codes -2530/-2531 become the "exists" exceptions, -2526/-2527 the "not found" ones. */
    @Test
    void serverErrorsMapToExceptions() throws Exception {
        PI pi = ctx.openPI("errors");
        pi.createTaxonomy("t", null);
        pi.createAttributeSet("a", null);
        assertThrows(TaxonomyExistsException.class, () -> pi.createTaxonomy("t", null));
        // "a" already names an attribute set, so a field set of that name is refused as existing.
        assertThrows(BucketsetExistsException.class, () -> pi.createFieldSet("a", null));
        assertThrows(TaxonomyNotFoundException.class, () -> pi.openTaxonomy("nope"));
        assertThrows(TaxonomyNotFoundException.class, () -> pi.removeTaxonomy("nope"));
        assertThrows(BucketsetNotFoundException.class, () -> pi.removeBucketset("nope"));
        pi.close();
        assertTrue(pi.isClosed());
        // Once the PI is closed, opening a taxonomy gives TaxonomyOpenException rather than
        // not-found.
        assertThrows(com.seltenix.parametric.entity.TaxonomyOpenException.class, () -> pi.openTaxonomy("t"));
    }

    /** A browse selection read back from the stream keeps its strict flag and sort order. */
    @Test
    void browseSelectionReadsBackAsSent() throws Exception {
        K2PIBrowseSelect sent = new K2PIBrowseSelect();
        sent._name = "topic";
        sent._sortOrder = 1;
        sent._enumDepth = 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmitOutputStream out = new XmitOutputStream(bytes);
        sent.sendViaXmit(out);
        // The flush pushes buffered bytes into the byte array before they are read back.
        out.flush();
        K2PIBrowseSelect read = new K2PIBrowseSelect();
        read.receiveViaXmit(new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()), null));
        assertEquals(1, read._sortOrder);
        // _showStricts was never set on the sent object, so it reads back false.
        assertFalse(read._showStricts);
        assertEquals(2, read._enumDepth);
    }
}
