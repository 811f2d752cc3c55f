/*
 * Tests the Filter class in-process with the JUnit temporary directory as filter directory. It
 * covers text extraction from files and streams, the filterability checks, summary and format
 * info, and ZIP files read both as archives and as containers. Handles from extOpenDocument are
 * checked up to closing, after which they throw. The DOC header gives two summary items, while
 * plain text without a header gives none.
 */
package com.seltenix.api.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Filter API over the native filter stand-in: files and streams to text, summary and
 * format info, ZIP archives and containers, ext* documents.
 */
class FilterTest {

	@TempDir
	Path dir;

	/**
	 * Two header lines, a blank line ending the header, then the body.
	 */
	private static final String DOC = "Title: Plan\nKeywords: budget, q3\n\nThe plan.\n";

	@Test
	void filtersFilesAndStreamsToText() throws Exception {
		Filter filter = new Filter();
		filter.setFilterDirectory(dir.toString());
		Path in = Files.writeString(dir.resolve("plan.doc"), DOC);

		filter.doFilter(in.toString(), dir.resolve("plan.txt").toString());
		// Text documents come out unchanged.
		assertEquals(DOC, Files.readString(dir.resolve("plan.txt")));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		filter.doFilter(new ByteArrayInputStream(DOC.getBytes()), out);
		assertEquals(DOC, out.toString());

		// file to stream, and again after setting the same source anew
		for (int i = 0; i < 2; i++) {
			// Emptying the buffer makes each pass check only its own output.
			out.reset();
			filter.doFilter(in.toString(), out);
			assertEquals(DOC, out.toString());
		}

		assertTrue(filter.canFilter(in.toString()));
		assertTrue(filter.canFilterCharMap());
		// Two bytes holding a zero are refused.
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

		// A file's format is reported as "Text".
		assertEquals("Text", filter.getDocFormatInfo(in.toString()).getDocumentFormat());
		// A stream starting with an HTML tag is reported as HTML.
		DocFormatInfo html = filter.getDocFormatInfo(new ByteArrayInputStream("<HTML><body>x</body></HTML>".getBytes()));
		assertEquals("HTML", html.getDocumentFormat());
		assertFalse(html.isEncrypted());
		// cached for the current source
		assertSame(html, filter.getDocFormatInfo());
	}

	@Test
	void readsZipArchivesAndContainers() throws Exception {
		Path zip = dir.resolve("two.zip");
		// The second entry is 350 bytes of repeated text, so the default deflated method
		// compresses it, while the first is stored.
		byte[] a = DOC.getBytes(), b = "second\n".repeat(50).getBytes();
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(zip))) {
			ZipEntry stored = new ZipEntry("a.txt");
			CRC32 crc = new CRC32();
			crc.update(a);
			// A STORED entry needs its size and CRC before putNextEntry, or ZipOutputStream
			// throws.
			stored.setMethod(ZipEntry.STORED);
			stored.setSize(a.length);
			stored.setCrc(crc.getValue());
			z.putNextEntry(stored);
			z.write(a);
			// A deflated entry gets its size and CRC computed by ZipOutputStream.
			z.putNextEntry(new ZipEntry("b.txt"));
			z.write(b);
		}
		Filter filter = new Filter();
		filter.setFilterDirectory(dir.toString());
		filter.setInputSource(zip.toString());

		assertTrue(filter.isArchiveFile());
		// The archive must be opened before counting or reading entries, which are indexed in
		// archive order.
		filter.openArchiveFile();
		assertEquals(2, filter.getArchiveFileCount());
		assertEquals("a.txt", filter.getArchivedFileInfo(0).getFileName());
		assertEquals("b.txt", filter.getArchivedFileInfo(1).getFileName());
		// Extraction yields the uncompressed bytes of entry 1.
		filter.extractArchivedFile(1, dir.resolve("b.out").toString());
		assertArrayEquals(b, Files.readAllBytes(dir.resolve("b.out")));

		assertTrue(filter.canFilterAsContainer());
		// The same ZIP source is also opened through the container calls.
		filter.openContainer();
		assertEquals(2, filter.getContainerFileCount());
		assertEquals(b.length, filter.getContainerSubFileInfo(1).getSize());
		// The test expects the sub file in the x directory afterwards, though x does not exist
		// before.
		filter.setExtractionPath(dir.resolve("x").toString(), true);
		filter.extractContainerSubFile(0);
		assertEquals(DOC, Files.readString(dir.resolve("x/a.txt")));
		// A second extraction of sub file 0 to the same path throws.
		assertThrows(FilterException.class, () -> filter.extractContainerSubFile(0));
		// The container content is the sub files' text joined in order.
		assertEquals(DOC + new String(b), new String(filter.getContainerContent()));
		// The first metadata item of sub file 1 holds its name.
		assertEquals("b.txt", new String(filter.getSubFileMetadata(1, null)[0].getData()));
	}

	@Test
	void plainTextHasNoSubFilesAndClosedHandlesThrow() throws Exception {
		Filter filter = new Filter(Filter.CHARSET_UTF8, 0);
		filter.setFilterDirectory(dir.toString());
		Path in = Files.writeString(dir.resolve("plan.doc"), DOC);
		filter.setInputSource(in.toString());
		assertFalse(filter.isArchiveFile());
		// Plain text opens as a container with zero sub files, so index 0 is refused.
		filter.openContainer();
		assertEquals(0, filter.getContainerFileCount());
		assertThrows(FilterException.class, () -> filter.getSubFileMetadata(0, null));

		// The handle's main file has content but no sub file 0; after closing, the handle and
		// handle 0 both throw.
		long h = filter.extOpenDocument(in.toString(), new ExtOpenDocConfig());
		assertTrue(filter.extGetMainFileInfo(h).hasContent());
		assertThrows(FilterException.class, () -> filter.extGetSubFileInfo(h, 0));
		filter.extCloseDocument(h);
		assertThrows(FilterException.class, () -> filter.extCloseDocument(h));
		assertThrows(FilterException.class, () -> filter.extGetMainFileInfo(0));

		filter.setSourcePassword("pw");
		filter.setSourceCharSet(Filter.CHARSET_GB18030);
		filter.setSourceCharSet(Filter.CHARSET_UTF8);
		filter.setReplacementChar('?');
		filter.setPDFLogicalOrder(Filter.PDF_LOGICAL_ORDER_LTR);
		filter.includeRevisionMark();
		// The source settings leave the target charset given to the constructor unchanged.
		assertEquals(Filter.CHARSET_UTF8, filter.getTargetCharSet());
		filter.shutdownFilter();
	}
}
