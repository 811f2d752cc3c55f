/*
 * Builds one PI, "catalog", in @BeforeAll with a tree set (topic), an attribute set (specs) and a
 * field set (price), then indexes three documents: d1 Hardware/Disks, red and large, 10; d2
 * Hardware/Disks/SSD, blue, 30; d3 Software/Tools, red, 20. Before each test a new
 * VParametricSearch and ParaDocumentSearcher are made, so selections, starts and sort state set in
 * one test are not left in place for the next. A search fills both the result set and the views
 * taken from the searcher, and views are read after a search. The tests cover browsing, HTML
 * rendering, the selection logic, paging and sorting, and XML output.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.render.ParametricSelector;
import com.seltenix.parametric.render.ResultTableRenderer;
import com.seltenix.parametric.render.TaxSchemaRenderer;
import com.seltenix.parametric.render.TreeRenderer;
import com.seltenix.parametric.render.URLRenderer;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.search.K2ServerContext;
import com.seltenix.search.VResultSet;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.GenericQuery;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

/** Parametric search and browse (VParametricSearch, enum/tree/attribute views) and rendering. */
class ParametricSearchTest {
    static StandInServer server;
    static K2ServerContext ctx;
    /**
     * Made fresh for each test; the server and its indexed data stay the same across tests.
     */
    VParametricSearch vps;
    ParaDocumentSearcher searcher;

    /**
     * The keys match the XML field names given to the bucket sets, so each property feeds the set
     * of the same name.
     */
    private static Properties doc(String key, String title, String topic, String specs, String price) {
        Properties p = new Properties();
        p.setProperty("key", key);
        p.setProperty("title", title);
        p.setProperty("topic", topic);
        p.setProperty("specs", specs);
        p.setProperty("price", price);
        return p;
    }

    /**
     * xmlField picks the document property. The delimiter splits it into several values: ";" gives
     * d1 two specs, color/red and size/large. The separator "/" splits each value into levels, or
     * into name and value for attributes.
     */
    private static BucketsetProperties field(String xmlField, String delimiter) {
        BucketsetProperties b = new BucketsetProperties();
        b.setXMLField(xmlField);
        b.setDelimiter(delimiter);
        b.setSeparator("/");
        return b;
    }

    @BeforeAll
    static void start() throws Exception {
        server = StandInServer.start("search.port=0");
        ctx = new K2ServerContext();
        ctx.setServerSpec("localhost", server.port("search.port"));
        PI pi = ctx.openPI("catalog");
        pi.createTreeSet("topic", field("topic", ""), null);
        pi.createAttributeSet("specs", field("specs", ";"));
        pi.createFieldSet("price", field("price", ""));
        // All three documents are sent in one bulk call.
        pi.getPIIndexContext().submitBulkData(new Properties[] {
            doc("d1", "Red disk", "Hardware/Disks", "color/red;size/large", "10"),
            doc("d2", "Blue disk", "Hardware/Disks/SSD", "color/blue", "30"),
            doc("d3", "Editor", "Software/Tools", "color/red", "20") });
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    @BeforeEach
    void open() throws Exception {
        vps = new VParametricSearch(ctx);
        vps.addPI("catalog");
        // "Topic" is given capitalised but getAllFields returns "topic", so field names are
        // lowercased.
        vps.setFields(new String[] { "Topic", "specs", "price", "title" });
        searcher = (ParaDocumentSearcher) vps.getDocumentSearcher();
    }

    /**
     * Formats each enum entry as name=hitCount, e.g. "10=1".
     */
    private static List<String> names(FieldEnum[] enums) {
        List<String> l = new ArrayList<>();
        for (FieldEnum e : enums)
            l.add(e.getName() + "=" + e.getHitCount());
        return l;
    }

    @Test
    void searchAndBrowse() throws Exception {
        assertEquals(Arrays.asList("topic", "specs", "price", "title"), Arrays.asList(vps.getAllFields()));
        assertThrows(ParametricException.class, () -> vps.addPI("unknown"));
        assertNull(vps.getLoadedPI("unknown"));
        // "disk" matches the titles of d1 and d2; 3 is the number of documents indexed.
        VResultSet rs = searcher.search(new GenericQuery("disk"));
        assertEquals(2, rs.getNumHits());
        assertEquals(3, rs.getNumProcessed());
        KTreeView tree = searcher.getKTreeView("topic");
        TreePath[] paths = tree.getAvailPaths();
        assertEquals(2, paths.length);
        assertEquals("Hardware/Disks/", paths[1].toStringForm());
        // Both hits lie at or below Hardware/Disks, since d2's SSD path is beneath it, so the
        // count is 2.
        assertEquals(2, paths[1].getHitCount());

        AttributeView specs = searcher.getAttributeView("specs");
        assertEquals(Arrays.asList("color", "size"), Arrays.asList(specs.getAttributeNames()));
        assertEquals(2, specs.getTotalAttributeHits("color"));
        specs.setSelections(new String[] { "color/red" });
        // A null query drops the text query, so only the selection applies. The two red documents
        // match, d1 and d3, as the price counts for 10 and 20 show.
        rs = searcher.search(null);
        assertEquals(2, rs.getNumHits());
        assertEquals(Arrays.asList("10=1", "20=1"), names(searcher.getEnumView("price").getFieldEnums()));

        searcher.removeAllSelections();
        tree.setStart("Hardware/Disks/");
        tree.setDepth(1);
        // With no selections left, the start path restricts the hits to d1 and d2, and depth 1
        // shows the single level below the start, SSD.
        rs = searcher.search(null);
        assertEquals(2, rs.getNumHits());
        paths = tree.getAvailPaths();
        assertEquals(1, paths.length);
        assertEquals("Hardware/Disks/SSD/", paths[0].toStringForm());

        AbstractDocument[] docs = ((VParaResultSet) rs).fetch(1, 10);
        assertEquals(2, docs.length);
        Document d = (Document) docs[0];
        assertEquals("Red disk", d.getFieldValues("title")[0]);
        // The attribute name and value come back as the two parts of the separator-split
        // "color/red".
        assertEquals("color/red", d.getAttributes("specs")[0].getAttributeName() + "/" + d.getAttributes("specs")[0].getAttributeValue());
    }

    @Test
    void renderViewsAsHtml() throws Exception {
        VResultSet rs = searcher.search(new GenericQuery("disk"));
        URLRenderer url = new URLRenderer();
        url.setAction("search.jsp");
        TreeRenderer tree = new TreeRenderer();
        tree.setKTreeView(searcher.getKTreeView("topic"));
        tree.setURLRenderer(url);
        tree.setTitle("Topics");
        String html = tree.renderOut();
        assertTrue(html.contains(">Topics</a>"), html);
        // Link values are URL-encoded, with "/" as %2F, and each label carries its hit count in
        // parentheses.
        assertTrue(html.contains("topic=Hardware%2F\">Hardware/ (2)</a>"), html);
        assertTrue(html.contains("topic=Hardware%2FDisks%2F\">Disks/ (2)</a>"), html);
        Taxonomy tax = ctx.openPI("catalog").createTaxonomy("abc", null);
        tax.getRootCategory().addChild("A", "a").addChild("B", "b").addChild("C", "c");
        TaxSchemaRenderer schema = new TaxSchemaRenderer();
        schema.setTaxSchemaView(tax.createTaxSchemaView());
        schema.setURLRenderer(url);
        html = schema.renderOut();
        // Child B is indented by four non-breaking spaces in a smaller font, and its link encodes
        // the full path A/B/.
        assertTrue(html.contains(">A/</a><br>&nbsp;&nbsp;&nbsp;&nbsp;<font size=-2><a href=\"search.jsp?abc=A%2FB%2F\">B/"), html);

        ParametricSelector sel = new ParametricSelector();
        sel.setEnumView(searcher.getEnumView("price"));
        // An empty "Any" option comes first. Only 10 and 30 are offered because the "disk" query
        // hits d1 and d2 alone.
        assertEquals("<select name=\"price\" onChange=\"\">\n<option value=\"\">Any</option>"
            + "<option value=\"10\">10 (1)</option><option value=\"30\">30 (1)</option></select>", sel.renderOut());

        ResultTableRenderer table = new ResultTableRenderer();
        table.init(searcher, rs);
        table.setTableFields(new String[] { "title", "price" }, ResultTableRenderer.FIELD_TYPE_SIMPLE);
        // With five rows per page the two hits fit on page 1, and rows are numbered from 1.
        table.setNumPerPage(5);
        table.setCurrentPage(1);
        html = table.renderOut();
        assertTrue(html.contains("<td>1</td><td>Red disk</td><td>10</td>"), html);
        assertTrue(html.contains("<td>2</td><td>Blue disk</td><td>30</td>"), html);
    }

    /** The table shows each field value through the render format set on it. */
    @Test
    void tableCellsUseTheRenderFormat() throws Exception {
        ResultTableRenderer table = new ResultTableRenderer();
        table.init(searcher, searcher.search(new GenericQuery("disk")));
        table.setTableFields(new String[] { "title" }, ResultTableRenderer.FIELD_TYPE_SIMPLE);
        // The format is applied to each value: "Red disk" becomes "Red...".
        table.setRenderFormat(v -> v.substring(0, 3) + "...");
        String html = table.renderOut();
        assertTrue(html.contains("<td>1</td><td>Red...</td>"), html);
    }

    /** Selections of a view are or-ed; setSelection drops ranges, setSelections keeps them. */
    @Test
    void selectionPagingAndSortState() throws Exception {
        EnumView price = searcher.getEnumView("price");
        // The range 15 to 40 covers prices 20 and 30, that is d3 and d2.
        price.addRangeSelection("15", "40");
        assertEquals(2, searcher.search(null).getNumHits());
        price.setSelections(new String[] { "10" });
        // setSelections keeps the range and adds 10, and the two are or-ed, so all three match.
        assertEquals(3, searcher.search(null).getNumHits());
        price.setSelection("10");
        // setSelection drops the range, so only the price 10 document matches.
        assertEquals(1, searcher.search(null).getNumHits());

        price.removeAllSelections();
        price.setSortSpec((short) 1);
        price.setPageStart(1);
        price.setPageSize(1);
        assertEquals(3, searcher.search(null).getNumHits());
        // Page start 1 with page size 1 yields the single entry "20".
        assertEquals(Arrays.asList("20=1"), names(price.getFieldEnums()));
        // 3 is the number of distinct price values, not the page size set above.
        assertEquals(3, price.getTotalPageSize());

        price.sort();
        assertEquals(1, price.getCurrentSortState());
        VResultSet rs = searcher.search(null);
        price.sort();
        // Each sort() steps the state, from 1 to 2 here.
        assertEquals(2, price.getCurrentSortState());
        AbstractDocument[] docs = ((VParaResultSet) rs).fetch(1, 3);
        // The first fetched document carries the highest price, 30.
        assertEquals("30", ((Document) docs[0]).getFieldValues("price")[0]);
        searcher.getEnumView("specs").sort();
        // Sorting another view resets price to state 0, so only one view holds a sort state at a
        // time.
        assertEquals(0, price.getCurrentSortState());
        assertThrows(com.seltenix.search.SearchException.class, () -> ((VParaResultSet) rs).fetch(0, 3));
    }

    @Test
    void viewXmlWithARangeSelection() throws Exception {
        EnumView price = searcher.getEnumView("price");
        price.addRangeSelection("15", "40");
        String xml = price.toXML();
        // The XML carries the range selection as a range element with its min and max.
        assertTrue(xml.contains("<range min=\"15\" max=\"40\""), xml);
    }
}
