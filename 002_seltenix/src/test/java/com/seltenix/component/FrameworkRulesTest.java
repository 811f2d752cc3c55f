package com.seltenix.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.component.framework.ComponentException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The framework's own rules on the sample application: page state kept in forms and URLs,
 * component:property parameters, site navigation rules and error handlers. None of these requests
 * needs the search server.
 */
class FrameworkRulesTest {
	/**
	 * Each test gets a fresh directory, and page() builds a web root under the subdirectory it is
	 * given. Two roots in one test therefore need different names, such as "a" and "b".
	 */
	@TempDir
	Path tmp;

	/** A session on the sample application, with the given elements added to its config. */
	WebPage page(String dir, String elements) throws Exception {
		// The extra elements replace the closing </Application> and then close it again. With ""
		// the config stays as it was.
		return new WebPage(WebPage.webRoot(tmp.resolve(dir), null, "</Application>", elements + "</Application>"));
	}

	@Test
	void stateTravelsInFormsAndUrls() throws Exception {
		WebPage p = page("a", "");
		VComponents c = p.open(WebPage.URI);
		String form = c.draw("search");
		assertTrue(form.startsWith("<form method=\"get\" action=\"/app/index.jsp\" id=\"searchForm\""), form);
		assertTrue(form.contains("<input type=\"hidden\" name=\"sbn\" value=\"1\"/>"), form);
		assertTrue(form.contains("<input type=\"hidden\" name=\"cid\" value=\"search\"/>"), form);
		assertEquals("no-cache, must-revalidate", p.headers.get("Cache-Control"));
		assertEquals("text/html;charset=UTF-8", p.contentType);

		c = p.submit(form, "search", "search:SearchTerm", "apple pie");
		assertEquals("apple pie", c.getParam("coll", "SearchTerm"));
		// The context's changed state rides along in the URLs made on this page, to it or to
		// another page ...
		String url = c.getStatefulUrl("results.jsp");
		// The form carried sbn 1, and the submit moved the session on to 2.
		assertTrue(url.startsWith("results.jsp?sbn=2&coll="), url);
		// ... so another session following such a URL gets the same search back.
		VComponents other = new WebPage(p.root).open(WebPage.URI + url.substring(url.indexOf('?')));
		assertEquals("apple pie", other.getParam("coll", "SearchTerm"));
		// A request from an older page (its sbn not the expected one) restores the state it carries.
		c = p.open(WebPage.URI + "?sbn=1");
		assertNull(c.getParam("coll", "SearchTerm"));
		// The forms drawn then no longer carry the search state of the page before.
		form = c.draw("search");
		assertFalse(form.contains("name=\"coll\""), form);
	}

	@Test
	void componentPropertyParametersAndErrorHandlers() throws Exception {
		WebPage p = page("a", "<ErrorHandlers><Error code=\"not found in the config file\" page=\"oops.jsp\"/></ErrorHandlers>");
		// Parameters are named component:property, and cid names the component the request is for.
		VComponents c = p.open(WebPage.URI + "?numPerPage:NumPerPage=25&cid=numPerPage");
		assertEquals(25, c.getParam("numPerPage", "NumPerPage"));
		// Setting numPerPage's page size also sets coll's Range to the same value, here 25.
		assertEquals(25, c.getParam("coll", "Range"));
		assertNull(p.redirect);
		// A bucket set's page size reads back as set.
		c = p.open(WebPage.URI + "?tree:NumPerPage=5&cid=tree");
		assertEquals(5, c.getParam("tree", "NumPerPage"));

		// A parameter for a component the config lacks fails the request: the error handler whose
		// code is in the error sends the browser to its page, and nothing more is drawn.
		c = p.open(WebPage.URI + "?nosuch:Color=red");
		// The handler matches because its code text occurs within the exception message asserted
		// below. After a redirect, draw returns "".
		assertTrue(p.redirect.startsWith("oops.jsp?refer=/app/index.jsp&sbn="), p.redirect);
		assertEquals("", c.draw("search"));
		// Without a matching error handler the error reaches the page.
		WebPage q = page("b", "");
		ComponentException e = assertThrows(ComponentException.class, () -> q.open(WebPage.URI + "?nosuch:Color=red"));
		assertEquals("Component: 'nosuch' not found in the config file.", e.getMessage());
	}

	@Test
	void siteNavigationRulesAndRedirects() throws Exception {
		// The pattern help.* matches the term "help me" but not "weather".
		WebPage p = page("a", "<SiteNavigation><Rule Component=\"search\" SearchTerm=\"help.*\">help.jsp</Rule></SiteNavigation>");
		VComponents c = p.open(WebPage.URI + "?search:SearchTerm=weather&cid=search");
		assertNull(p.redirect);
		// URLDecoder turns help+me into "help me".
		c = p.open(WebPage.URI + "?search:SearchTerm=help+me&cid=search");
		assertTrue(p.redirect.startsWith("help.jsp?sbn="), p.redirect);
		assertEquals("", c.draw("search"));

		// cuiredirect goes to a page of this site only.
		p.open(WebPage.URI + "?cuiredirect=results.jsp");
		assertTrue(p.redirect.startsWith("results.jsp?sbn="), p.redirect);
		// An absolute URL to another host is ignored, and no redirect is sent.
		p.open(WebPage.URI + "?cuiredirect=http://elsewhere.example/");
		assertNull(p.redirect);
	}

	@Test
	void theClassListNamesConfigElementsOnly() throws Exception {
		WebPage p = page("a", "");
		// The class list may name only config element classes, so appending String makes the next
		// request fail.
		Files.writeString(p.root.resolve("config/VComponents.cls"), "java.lang.String\n", StandardOpenOption.APPEND);
		ComponentException e = assertThrows(ComponentException.class, () -> p.open(WebPage.URI));
		assertEquals("Invalid class: java.lang.String", e.getMessage());
	}
}
