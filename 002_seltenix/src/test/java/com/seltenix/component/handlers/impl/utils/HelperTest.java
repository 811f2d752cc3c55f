package com.seltenix.component.handlers.impl.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/** The string and URL helpers of the component handlers. */
class HelperTest {
	/** Replacing an empty search string gives the input back unchanged. */
	@Test
	void replaceWithAnEmptySearchStringKeepsTheInput() {
		assertEquals("abc", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> StringHelper.replace("abc", "", "x")));
	}

	/** A URL without a query string gets one holding the new pair. */
	@Test
	void aUrlWithoutQueryStringGetsOne() {
		assertEquals("/app/index.jsp?page=2", UrlHelper.replaceQueryStringItem("/app/index.jsp", "page", "2", "UTF-8"));
	}

	/** HTML encoding turns markup characters into entities instead of dropping them. */
	@Test
	void htmlEncodeKeepsMarkupAsEntities() {
		assertEquals("&lt;b&gt;R&amp;D&lt;/b&gt;", StringHelper.htmlEncode("<b>R&D</b>"));
	}
}
