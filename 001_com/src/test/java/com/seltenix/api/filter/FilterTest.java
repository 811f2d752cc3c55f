package com.seltenix.api.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Filter API over the native filter stand-in: files and streams to text, summary and
 * format info.
 */
class FilterTest {

	@TempDir
	Path dir;

	private static final String DOC = "Title: Plan\nKeywords: budget, q3\n\nThe plan.\n";

	@Test
	void filtersFilesAndStreamsToText() throws Exception {
		Filter filter = new Filter();
		filter.setFilterDirectory(dir.toString());
		Path in = Files.writeString(dir.resolve("plan.doc"), DOC);

		filter.doFilter(in.toString(), dir.resolve("plan.txt").toString());
		assertEquals(DOC, Files.readString(dir.resolve("plan.txt")));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		filter.doFilter(new ByteArrayInputStream(DOC.getBytes()), out);
		assertEquals(DOC, out.toString());

		// file to stream, and again after setting the same source anew
		for (int i = 0; i < 2; i++) {
			out.reset();
			filter.doFilter(in.toString(), out);
			assertEquals(DOC, out.toString());
		}

		assertTrue(filter.canFilter(in.toString()));
		assertTrue(filter.canFilterCharMap());
		assertFalse(filter.canFilter(new ByteArrayInputStream(new byte[] { 0, 1 })));
		filter.shutdownFilter();
	}

	@Test
	void readsSummaryAndFormatInfo() throws Exception {
		Filter filter = new Filter();
		filter.setFilterDirectory(dir.toString());
		Path in = Files.writeString(dir.resolve("plan.doc"), DOC);

		SummaryInfo[] info = filter.getSummaryInfo(in.toString());
		assertEquals(2, info.length);
		assertEquals("Title", info[0].getElementName());
		assertEquals("Plan", new String(info[0].getData()));
		assertEquals("Keywords", info[1].getElementName());
		assertEquals("budget, q3", new String(info[1].getData()));
		assertTrue(info[1].getIsValid());
		assertFalse(info[1].isDateTimeType());
		// none without a header
		assertNull(filter.getSummaryInfo(new ByteArrayInputStream("plain text\n".getBytes())));

		assertEquals("Text", filter.getDocFormatInfo(in.toString()).getDocumentFormat());
		DocFormatInfo html = filter.getDocFormatInfo(new ByteArrayInputStream("<HTML><body>x</body></HTML>".getBytes()));
		assertEquals("HTML", html.getDocumentFormat());
		assertFalse(html.isEncrypted());
		// cached for the current source
		assertSame(html, filter.getDocFormatInfo());
	}
}
