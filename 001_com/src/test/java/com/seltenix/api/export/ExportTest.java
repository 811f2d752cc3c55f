/*
 * Tests HtmlExport and XmlExport in-process with the JUnit temporary directory as export
 * directory. Files and streams are converted in each combination, and the tests check the escaped
 * output and that file and stream routes produce identical text. Further tests cover ini file
 * parsing into option, heading and style settings, summary info, ini templates, term highlighting
 * and the refusal of another exporter's config option.
 */
package com.seltenix.api.export;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.seltenix.api.filter.ConfigOption;
import com.seltenix.api.filter.SummaryInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * HtmlExport and XmlExport over the native export stand-ins, and the ini file they read.
 */
class ExportTest {

	@TempDir
	Path dir;

	/**
	 * Holds &, < and > so every output checks escaping.
	 */
	private static final String DOC = "Fish & <chips>\n";

	@Test
	void htmlExportConvertsFilesAndStreams() throws Exception {
		Path in = Files.writeString(dir.resolve("menu.doc"), DOC);
		HtmlExport export = new HtmlExport();
		export.setExportDirectory(dir.toString());

		export.convert(in.toString(), dir.resolve("menu.html").toString());
		// The HTML export wraps the escaped text in a pre element.
		assertTrue(Files.readString(dir.resolve("menu.html")).contains("<pre>Fish &amp; &lt;chips&gt;\n</pre>"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		export.convert(new ByteArrayInputStream(DOC.getBytes()), out);
		// Stream conversion must give the same text as file conversion.
		assertEquals(Files.readString(dir.resolve("menu.html")), out.toString());

		// A missing input path is refused at setInputSource, and handle 0 is refused by
		// extGetMainFileInfo.
		assertThrows(ExportException.class, () -> export.setInputSource(dir.resolve("none.doc").toString()));
		assertThrows(ExportException.class, () -> export.extGetMainFileInfo(0));
	}

	@Test
	void xmlExportConvertsFilesAndStreams() throws Exception {
		Path in = Files.writeString(dir.resolve("menu.doc"), DOC);
		XmlExport export = new XmlExport();
		export.setExportDirectory(dir.toString());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		export.convert(in.toString(), out);
		// XML export puts the escaped text in a text element.
		assertTrue(out.toString().contains("<text>Fish &amp; &lt;chips&gt;\n</text>"), out.toString());

		export.convert(new ByteArrayInputStream(DOC.getBytes()), dir.resolve("menu.xml").toString());
		assertEquals(out.toString(), Files.readString(dir.resolve("menu.xml")));
	}

	@Test
	void xmlExportConvertsReaderTextAbove255() throws Exception {
		XmlExport export = new XmlExport();
		export.setExportDirectory(dir.toString());
		// The Reader overload returns an InputSource whose byte stream is UTF-8, so the euro sign,
		// above 255, survives.
		InputSource is = export.convert(new StringReader("Fish \u20ac5\n"));
		assertTrue(new String(is.getByteStream().readAllBytes(), "UTF-8").contains("Fish \u20ac5"));
	}

	@Test
	void iniFileSetsOptionsAndHeadings() throws Exception {
		HtmlExport export = new HtmlExport();
		// The default stylesheet type, before any ini is read.
		assertEquals("STYLESHEET_DISABLED", export.getOptionInfo().getStyleSheetType());
		Path ini = Files.writeString(dir.resolve("export.ini"), String.join("\n",
			"[KVHTMLOptionsEx]", "eStyleSheetType=CSS_INLINE", "FontSizeMap=6,8",
			"[KVHTMLHeadingInfo]", "minParaLen=3,4", "bMustBeBold=true",
			"[KVStyle]", "NumStyles=1", "StyleName=Heading 1", "MarkUpStart=<h1>", "Flags=2", ""));
		export.setIniFileName(ini.toString());
		assertEquals(ini.toString(), export.getIniFileName());
		assertEquals("CSS_INLINE", export.getOptionInfo().getStyleSheetType());
		// FontSizeMap=6,8 replaces only the first two of the seven sizes; 12 to 36 keep their
		// defaults.
		assertArrayEquals(new Integer[] { 6, 8, 12, 14, 18, 24, 36 }, export.getOptionInfo().getFontSizeMap());
		HtmlHeadingInfo[] headings = export.getTOCOptionInfo().getHtmlHeadingInfo();
		// minParaLen fills levels 0-1 and clears the rest; bMustBeBold (one value) keeps only level 0
		assertEquals(Integer.valueOf(3), headings[0].getMinParaLen());
		assertEquals(Boolean.TRUE, headings[0].getMustBeBold());
		assertNull(headings[1]);
		// The test expects style Flags=2 to read back as the flag name "KVSTYLE_HEADING1".
		assertEquals("KVSTYLE_HEADING1", export.getStyleMapping(0).getProcessFlags());
		assertEquals("<h1>", export.getStyleMapping(0).getMarkupStart());
	}

	@Test
	void exporterReadsSummaryInfo() throws Exception {
		XmlExport export = new XmlExport();
		// Only setting the input is enough; the Title header line, ended by the blank line, gives
		// the single summary item.
		export.setInputSource(Files.writeString(dir.resolve("plan.doc"), "Title: Plan\n\nThe plan.\n").toString());
		SummaryInfo[] info = export.getSummaryInfo();
		assertEquals(1, info.length);
		assertEquals("Title", info[0].getElementName());
		assertEquals("Plan", new String(info[0].getData()));
	}

	@Test
	void iniTemplateWrapsTheExport() throws Exception {
		HtmlExport export = new HtmlExport();
		export.setIniFileName(Files.writeString(dir.resolve("t.ini"),
			"[KVHTMLTemplateEx]\nszMainTop=<div id=top>\nszMainBottom=<div id=bottom>\n").toString());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		export.convert(new ByteArrayInputStream(DOC.getBytes()), out);
		// With szMainTop and szMainBottom the output is exactly top, escaped text and bottom, with
		// no pre wrapper.
		assertEquals("<div id=top>Fish &amp; &lt;chips&gt;\n<div id=bottom>", out.toString());
	}

	@Test
	void highlightWrapsTheTerm() throws Exception {
		HtmlExport export = new HtmlExport();
		// The term is given in capitals and still matches "chips"; the tags land inside the
		// escaped brackets.
		export.setHighlight(new HtmlHighlight("CHIPS", "<b>", "</b>"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		export.convert(new ByteArrayInputStream(DOC.getBytes()), out);
		assertTrue(out.toString().contains("Fish &amp; &lt;<b>chips</b>&gt;"), out.toString());
		export.shutdownExport();
	}

	@Test
	void configOptionOfAnotherTypeIsRefused() throws Exception {
		HtmlExport export = new HtmlExport();
		// A config option built from an HtmlExport constant is accepted and kept as the same
		// array.
		ConfigOption[] ok = { new ConfigOption(HtmlExport.CFG_SETHIFIPDF, 1, null) };
		export.setConfigOption(ok);
		assertSame(ok, export.getConfigOption());
		// An XmlExport constant is refused, and the earlier array stays set.
		assertThrows(ExportException.class, () -> export.setConfigOption(
			new ConfigOption[] { new ConfigOption(XmlExport.CFG_SUPPRESSIMAGES, 1, null) }));
		assertSame(ok, export.getConfigOption());
	}
}
