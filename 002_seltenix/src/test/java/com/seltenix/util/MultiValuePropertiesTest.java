/*
 * Tests MultiValueProperties, which holds several values per name: addProperty appends a value,
 * setProperty replaces all values of a name, and store and load round-trip them in order through a
 * byte stream.
 */
package com.seltenix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class MultiValuePropertiesTest {
	@Test
	void storeAndLoadKeepEveryValueOfAName() throws Exception {
		MultiValueProperties p = new MultiValueProperties();
		p.addProperty("coll", "news");
		p.addProperty("coll", "docs");
		p.setProperty("user", "alice");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.store(out, "test");
		MultiValueProperties q = new MultiValueProperties();
		q.load(new ByteArrayInputStream(out.toByteArray()));
		assertArrayEquals(new String[] { "news", "docs" }, q.getProperties("coll"));
		assertArrayEquals(new String[] { "alice" }, q.getProperties("user"));
		// numPropertyNames counts names, not values: coll and user make 2 even though three values
		// are held.
		assertEquals(2, q.numPropertyNames());
		q.setProperty("coll", "one");
		assertArrayEquals(new String[] { "one" }, q.getProperties("coll"));
	}

	@Test
	void aCloneAddsValuesOnlyToItself() throws Exception {
		MultiValueProperties p = new MultiValueProperties();
		p.addProperty("coll", "news");
		// The clone must not share value lists with the original, so adding docs to q leaves p
		// with news only.
		MultiValueProperties q = (MultiValueProperties) p.clone();
		q.addProperty("coll", "docs");
		assertArrayEquals(new String[] { "news" }, p.getProperties("coll"));
		assertArrayEquals(new String[] { "news", "docs" }, q.getProperties("coll"));
	}
}
