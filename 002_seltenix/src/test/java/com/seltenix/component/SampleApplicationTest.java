/*
 * Tests of the sample web application from end to end. One StandInServer is started for the class
 * with two document folders, a user and a profiler net; a parametric index "catalog" and a
 * promotion query are set up against it. WebPage opens and submits pages whose VComponents draw
 * each named component as HTML. Each test makes its own WebPage on the shared root, while tests
 * that need other server settings start a second server and stop it in finally. The tests cover
 * paging, collection choice, document view, spelling, parametric browsing, promotions, log in with
 * repository credentials and the application generator.
 */
package com.seltenix.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.profiler.VProfileNet;
import com.seltenix.profiler.VProfileQueryAttributes;
import com.seltenix.search.K2ServerContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The sample application's jobs, the way index.jsp draws them, against the stand-in server.
 */
class SampleApplicationTest {
	/**
	 * Static, so JUnit creates it once for the class, and all tests share the docs, web root and
	 * generated folders under it.
	 */
	@TempDir
	static Path tmp;
	/**
	 * Started in start and used by every test; its ports are looked up by name through port(...),
	 * since the start settings give each port as 0.
	 */
	static StandInServer server;
	/**
	 * Web root written by WebPage.webRoot at the end of start; the generator test also points the
	 * config property at its config folder.
	 */
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		Path docs = tmp.resolve("docs");
		Files.createDirectories(docs.resolve("news"));
		Files.createDirectories(docs.resolve("archive"));
		// 25 news files give the paging counts: 10 hits on page 1, 3 pages in all (25 / 10 rounded
		// up), and 25 - 20 = 5 hits on page 3.
		for (int i = 1; i <= 25; i++)
			Files.writeString(docs.resolve(String.format("news/n%02d.txt", i)), "apple harvest report " + i);
		// The archive holds one file, so "apricot" gives exactly one hit, and "apple", found only
		// in news, gives none once only archive is chosen.
		Files.writeString(docs.resolve("archive/a01.txt"), "apricot jam");
		server = StandInServer.start("search.port=0", "k2.port=0", "profiler.port=0", "docs=" + docs, "user=alice:secret",
				"profiler.net=promotions");

		// The parametric index "catalog" with a tree of topics and product attributes.
		K2ServerContext ctx = new K2ServerContext();
		ctx.setServerSpec("localhost", server.port("search.port"));
		PI pi = ctx.openPI("catalog");
		// The tree set reads the topic field with no delimiter and "/" as separator, so
		// "Hardware/Disks/SSD" is one path of three levels; the attribute set reads specs with ";"
		// between values.
		pi.createTreeSet("Topics", bucketSet("topic", ""), null);
		pi.createAttributeSet("Product", bucketSet("specs", ";"));
		// Three items give the counts the browsing test expects: Hardware 2 (d1, d2), Software 1
		// (d3), red 2 (d1, d3), blue 1 (d2).
		pi.getPIIndexContext().submitBulkData(new Properties[] { item("d1", "Hardware/Disks", "color/red;size/large"),
				item("d2", "Hardware/Disks/SSD", "color/blue"), item("d3", "Software/Tools", "color/red") });

		// A promotion for searches of apples: the profile query's primary path holds its links.
		VProfileNet net = new VProfileNet("localhost:" + server.port("profiler.port"), "promotions");
		net.addAllServerAliasesFromServer();
		// The promotion belongs to the query term "apple", so a search for "harvest" draws none
		// although it matches the same news files.
		VProfileQueryAttributes query = new VProfileQueryAttributes("apple");
		query.setPrimaryPath("<promotions><promotion><property name=\"title\" value=\"Apple week\"/></promotion></promotions>");
		net.addQuery(query);
		root = WebPage.webRoot(tmp.resolve("web"), server);
	}

	/**
	 * Builds bucket set properties for one XML field, with "/" as the separator between levels of
	 * each value.
	 */
	static BucketsetProperties bucketSet(String field, String delimiter) {
		BucketsetProperties b = new BucketsetProperties();
		b.setXMLField(field);
		b.setDelimiter(delimiter);
		b.setSeparator("/");
		return b;
	}

	/**
	 * One item of bulk data, keyed by key and holding topic and specs under the field names the
	 * bucket sets read.
	 */
	static Properties item(String key, String topic, String specs) {
		Properties p = new Properties();
		p.setProperty("key", key);
		p.setProperty("topic", topic);
		p.setProperty("specs", specs);
		return p;
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Counts occurrences of text in html, resuming one character after each match, so overlapping
	 * matches count too; the tests use it to count <li> entries.
	 */
	static int count(String html, String text) {
		int n = 0;
		for (int i = html.indexOf(text); i >= 0; i = html.indexOf(text, i + 1))
			n++;
		return n;
	}

	@Test
	void searchResultsPagingHitsPerPageAndSort() throws Exception {
		WebPage p = new WebPage(root);
		VComponents c = p.open(WebPage.URI);
		// Before any search, the results component draws as an empty string.
		assertEquals("", c.draw("results"));
		c = p.submit(c.draw("search"), "search", "search:SearchTerm", "apple");
		String hits = c.draw("numHits");
		assertTrue(hits.contains("25 documents found"), hits);
		String results = c.draw("results");
		assertEquals(10, count(results, "<li>"));
		String paging = c.draw("paging");
		assertTrue(paging.contains("Page 1 of 3"), paging);

		// Following the paging link "3" gives the last page, holding the remaining 5 hits.
		c = p.open(WebPage.link(paging, "3"));
		assertTrue(c.draw("paging").contains("Page 3 of 3"));
		assertEquals(5, count(c.draw("results"), "<li>"));

		// With 25 per page all hits fit on one page, so the paging component draws nothing.
		c = p.submit(c.draw("numPerPage"), "numPerPage", "numPerPage:NumPerPage", "25");
		assertEquals(25, count(c.draw("results"), "<li>"));
		assertEquals("", c.draw("paging"));

		c = p.submit(c.draw("sortBy"), "sortBy", "sortBy:SortSpec", "title desc");
		// The sort choice is kept as the coll component's SortSpec parameter and drawn as the
		// selected option.
		assertEquals("title desc", c.getParam("coll", "SortSpec"));
		assertTrue(c.draw("sortBy").contains("<option value=\"title desc\" selected>"));
	}

	@Test
	void collectionList() throws Exception {
		WebPage p = new WebPage(root);
		VComponents c = p.open(WebPage.URI);
		// With none chosen, every online collection is checked.
		String list = c.draw("collections");
		assertTrue(list.contains("value=\"news\" checked>news</label>"), list);
		assertTrue(list.contains("value=\"archive\" checked>archive</label>"), list);
		// Choosing only "archive" unchecks news, so "apple" finds nothing and "apricot" finds the
		// archive's single file.
		c = p.submit(list, "collections", "collections:Index", "archive");
		list = c.draw("collections");
		assertTrue(list.contains("value=\"news\">news</label>"), list);
		c = p.submit(c.draw("search"), "search", "search:SearchTerm", "apple");
		assertTrue(c.draw("numHits").contains("No matches for your query were found."));
		c = p.submit(c.draw("search"), "search", "search:SearchTerm", "apricot");
		assertTrue(c.draw("numHits").contains("1 documents found"));
	}

	@Test
	void documentView() throws Exception {
		WebPage p = new WebPage(root);
		// The search goes in the URI with cid=search instead of a form submission; the href of the
		// first document link is then opened under WebPage.URI.
		VComponents c = p.open(WebPage.URI + "?search:SearchTerm=apricot&cid=search");
		String results = c.draw("results");
		c = p.open(WebPage.URI + WebPage.attr(results.substring(results.indexOf("<a class=\"doc\"")), "href"));
		String view = c.draw("document");
		assertTrue(view.contains("<div class=\"document\">"), view);
		// The query term comes back wrapped in <b> in the drawn document.
		assertTrue(view.contains("<b>apricot</b> jam"), view);
	}

	/** With the view server out of reach, the document is read through DocRead and still drawn. */
	@Test
	void documentViewFallsBackToDocRead() throws Exception {
		// view.host names a host that cannot be reached; the test logs in first, and the highlight
		// it expects ends in upper-case </B>, unlike the <b> of the other document views.
		StandInServer s = StandInServer.start("search.port=0", "k2.port=0", "docs=" + tmp.resolve("docs"), "user=alice:secret",
				"view.host=nohost.invalid");
		try {
			WebPage p = new WebPage(WebPage.webRoot(tmp.resolve("web-docread"), s));
			p.submit(p.open(WebPage.URI).draw("login"), "login", "login:User", "alice", "login:Password", "secret");
			String results = p.open(WebPage.URI + "?search:SearchTerm=apricot&cid=search").draw("results");
			String view = p.open(WebPage.URI + WebPage.attr(results.substring(results.indexOf("<a class=\"doc\"")), "href")).draw("document");
			assertTrue(view.contains("apricot</B> jam"), view);
		} finally {
			s.stop();
		}
	}

	/** A document type one request asks for is not kept for the next request, which omits it. */
	@Test
	void documentTypeOfOneRequestIsNotKept() throws Exception {
		WebPage p = new WebPage(root);
		String results = p.open(WebPage.URI + "?search:SearchTerm=apricot&cid=search").draw("results");
		String link = WebPage.attr(results.substring(results.indexOf("<a class=\"doc\"")), "href");
		// The request with dtype=3 draws the document without the <b> highlight; the next request
		// for the same link without dtype draws it highlighted again.
		assertFalse(p.open(WebPage.URI + link + "&dtype=3").draw("document").contains("<b>apricot</b>"));
		String view = p.open(WebPage.URI + link).draw("document");
		assertTrue(view.contains("<b>apricot</b> jam"), view);
	}

	@Test
	void spellingSuggestions() throws Exception {
		WebPage p = new WebPage(root);
		VComponents c = p.open(WebPage.URI);
		// The misspelt "aple" draws a suggestion; its link sets SearchTerm to "apple", finds all
		// 25 news files and draws no further suggestion.
		c = p.submit(c.draw("search"), "search", "search:SearchTerm", "aple");
		String suggest = c.draw("suggest");
		assertTrue(suggest.contains("Did you mean: <a"), suggest);
		// The suggestion is a link searching for it.
		c = p.open(WebPage.link(suggest, "apple"));
		assertEquals("apple", c.getParam("coll", "SearchTerm"));
		assertTrue(c.draw("numHits").contains("25 documents found"));
		assertEquals("", c.draw("suggest"));
	}

	@Test
	void parametricBrowsing() throws Exception {
		WebPage p = new WebPage(root);
		VComponents c = p.open(WebPage.URI);
		assertEquals("", c.draw("breadcrumb"));
		String tree = c.draw("tree");
		// Disks counts 2 because d2's path Hardware/Disks/SSD also runs through it.
		assertTrue(tree.contains(">Hardware</a> (2)") && tree.contains(">Disks</a> (2)") && tree.contains(">Software</a> (1)"), tree);
		String attributes = c.draw("attributes");
		assertTrue(attributes.contains(">red</a> (2)") && attributes.contains(">blue</a> (1)"), attributes);

		// Choosing a category narrows the tree and the attributes, and the breadcrumb shows it.
		c = p.open(WebPage.link(tree, "Hardware"));
		tree = c.draw("tree");
		// Under Hardware only d1 and d2 count: Software drops out, red falls to 1 (d1) and blue
		// stays at 1 (d2).
		assertTrue(tree.contains(">Disks</a> (2)") && tree.contains(">SSD</a> (1)") && !tree.contains("Software"), tree);
		attributes = c.draw("attributes");
		assertTrue(attributes.contains(">red</a> (1)") && attributes.contains(">blue</a> (1)"), attributes);
		String breadcrumb = c.draw("breadcrumb");
		assertTrue(breadcrumb.contains("&gt; Hardware <a class=\"remove\""), breadcrumb);

		// Adding blue on top of Hardware leaves only d2, whose SSD node remains in the tree.
		c = p.open(WebPage.link(attributes, "blue"));
		assertTrue(c.draw("breadcrumb").contains("&gt; color/blue"));
		assertTrue(c.draw("tree").contains(">SSD</a> (1)"));

		// The breadcrumb's link, from the page before, takes the category off again: the state that
		// link carries is restored.
		c = p.open(WebPage.link(breadcrumb, "[x]"));
		// Software showing again with 1 means no category is left chosen once that link's state is
		// restored.
		assertTrue(c.draw("tree").contains(">Software</a> (1)"));
	}

	@Test
	void promotionsThroughTheProfiler() throws Exception {
		WebPage p = new WebPage(root);
		VComponents c = p.open(WebPage.URI);
		assertEquals("", c.draw("promotions"));
		c = p.submit(c.draw("search"), "search", "search:SearchTerm", "apple");
		// Only the "apple" search matches the profiler query, and the title property of its
		// primary path is drawn as "title: Apple week".
		assertTrue(c.draw("promotions").contains("<span class=\"title\">title: Apple week</span>"));
		c = p.submit(c.draw("search"), "search", "search:SearchTerm", "harvest");
		assertEquals("", c.draw("promotions"));
	}

	@Test
	void logInLogOffAndRepositoryAuthentication() throws Exception {
		// This server adds a repository entry with its own user name and password, so searches ask
		// for repository credentials besides the site log in.
		StandInServer secured = StandInServer.start("search.port=0", "k2.port=0", "docs=" + tmp.resolve("docs"),
				"user=alice:secret", "repository=files:bob:pw");
		try {
			WebPage p = new WebPage(WebPage.webRoot(tmp.resolve("secured"), secured));
			VComponents c = p.open(WebPage.URI);
			assertEquals("", c.draw("logoff"));
			c = p.submit(c.draw("login"), "login", "login:User", "alice", "login:Password", "wrong");
			// The server refuses the log in (-80): the config's error handler sends the browser back to the page.
			assertTrue(p.redirect.startsWith("index.jsp?refer=/app/index.jsp&sbn="), p.redirect);
			// After the refused log in the login component draws nothing; opening the page again
			// brings the form back.
			assertEquals("", c.draw("login"));
			c = p.open(WebPage.URI);
			c = p.submit(c.draw("login"), "login", "login:User", "alice", "login:Password", "secret");
			assertTrue(c.draw("logoff").contains("value=\"Log off\""));
			assertTrue(c.draw("collections").contains("value=\"news\""));
			assertEquals("", c.draw("suggest"));
			c = p.submit(c.draw("logoff"), "logoff");
			assertEquals("", c.draw("logoff"));
			// The suggestions, asked under the ticket of the log in, now go without it.
			assertEquals("", c.draw("suggest"));

			// Each collection of the search asks for the repository's user name and password.
			c = p.submit(c.draw("login"), "login", "login:User", "alice", "login:Password", "secret");
			// After logging in again, the search draws a repositories form whose field names are
			// used below exactly as drawn.
			c = p.submit(c.draw("search"), "search", "search:SearchTerm", "apple");
			assertTrue(c.draw("numHits").contains("25 documents found"));
			String repositories = c.draw("repositories");
			assertTrue(repositories.contains("name=\"repositories:news``files``1``2``RR\""), repositories);
			// The wrong password leaves the repository unauthenticated and shows error -80;
			// resubmitting with "pw" authenticates it.
			c = p.submit(repositories, "repositories", "repositories:news``files``1``1``RR", "bob",
					"repositories:news``files``1``2``RR", "wrong");
			repositories = c.draw("repositories");
			assertTrue(repositories.contains("news / files (authenticated: false)"), repositories);
			assertTrue(repositories.contains("Error authenticating (-80)"), repositories);
			c = p.submit(repositories, "repositories", "repositories:news``files``1``1``RR", "bob",
					"repositories:news``files``1``2``RR", "pw");
			assertTrue(c.draw("repositories").contains("news / files (authenticated: true)"));
		} finally {
			secured.stop();
		}
	}

	@Test
	void componentsGeneratorWritesAnApplication() throws Exception {
		// The generator reads the catalog index from the shared server and writes the application
		// "shop" under the base dir; both paths are given ending in File.separator.
		ComponentsGenerator generator = new ComponentsGenerator();
		generator.setServerSpec("localhost:" + server.port("search.port"));
		generator.setPiAlias("catalog");
		generator.setAppName("shop");
		generator.setBaseDir(tmp.resolve("generated") + File.separator);
		generator.setSourcePath("src/main/webapp" + File.separator);
		generator.generateApplication();
		Path shop = tmp.resolve("generated/shop");
		for (String f : new String[] { "index.jsp", "index_simple.jsp", "readme.htm", "config/shop.xml", "WEB-INF/web.xml",
				"css/vcomponents_default.css", "css/vcomponents_default_nn4.css", "images/banner.jpg" })
			assertTrue(Files.exists(shop.resolve(f)), f);
		// The simple JSP holds draw calls for "topics" and "product", one for each of the two
		// bucket sets created in start.
		String jsp = Files.readString(shop.resolve("index_simple.jsp"));
		assertTrue(jsp.contains("VComponents.getInstance(pageContext, \"shop\")"), jsp);
		assertTrue(jsp.contains("components.draw(\"topics\")") && jsp.contains("components.draw(\"product\")"), jsp);

		// The generated application runs with the class list and style sheets of the sample's config.
		System.setProperty("VERITY_VCOMPONENTS_CONFIG", root.resolve("config").toString());
		// The property is cleared in finally so that later tests do not pick up the sample's
		// config folder.
		try {
			VComponents c = new WebPage(shop, "shop").open("/shop/index_simple.jsp");
			assertTrue(c.draw("search").contains("name=\"search:SearchTerm\""));
			assertTrue(c.draw("topics").contains(">Hardware</a> (2)"));
			assertTrue(c.draw("product").contains(">red</a> (2)"));
		} finally {
			System.clearProperty("VERITY_VCOMPONENTS_CONFIG");
		}
	}
}
