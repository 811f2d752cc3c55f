/*
 * Tests the transformer classes in-process on files in the JUnit temporary directory.
 * TextKeywordHighlighter turns a text file into an HTML file in its output directory, escaping the
 * text and wrapping case-insensitive keyword matches in highlight tags. HtmlKeywordHighlighter
 * marks matches in page text while leaving the title, scripts and attributes as they were.
 * TagRemover strips or escapes markup, and HtmlImagePathModificator lists image sources and
 * rewrites them with a prefix.
 */
package com.evnorex.documenttoolkit.transformer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The keyword highlighters, TagRemover and HtmlImagePathModificator. HtmlKeywordHighlighter reads
 * its highlight tags from properties.cfg in the working directory (the module directory).
 */
class TransformerTest {

	@TempDir
	Path dir;

	@Test
	void textKeywordHighlighter() throws Exception {
		Path in = Files.writeString(dir.resolve("notes.txt"), "Budget & plan\nno match\n");
		Path outDir = Files.createDirectory(dir.resolve("out"));
		// Keywords are comma separated; the result is named after the input with ".html" added.
		File html = new TextKeywordHighlighter(outDir.toString()).highlight(in.toFile(), "plan,budget");
		assertEquals(outDir.resolve("notes.txt.html").toFile(), html);
		// Each input line ends in <BR> and CRLF, and & is escaped.
		assertEquals("<HTML><HEAD><TITLE>notes.txt</TITLE></HEAD><BODY>"
			+ "<font style=\"background:#FFFF60\">Budget</font> &amp; <font style=\"background:#FFFF60\">plan</font><BR>\r\n"
			+ "no match<BR>\r\n</BODY></HTML>", Files.readString(html.toPath()));
	}

	@Test
	void keywordMatching() throws Exception {
		TextKeywordHighlighter h = new TextKeywordHighlighter(dir.toString());
		// Short bracket tags replace the default highlight tags so expected strings stay readable.
		h.setHtmlHighlightTagBegin("[");
		h.setHtmlHighlightTagEnd("]");
		String[][] cases = {
			// text, keywords, result
			{ "Planning the PLAN", "plan", "[Plan]ning the [PLAN]" },
			// at the same position the keyword listed first wins
			{ "cat and category", "category,cat", "[cat] and [category]" },
			{ "cat and category", "cat,category", "[cat] and [cat]egory" },
			{ "ab", "b,a", "[a][b]" },
			{ "<tag>", "tag", "&lt;[tag]&gt;" },
			{ "nothing here", "x,y", "nothing here" },
		};
		for (String[] c : cases) {
			// k.txt and its k.txt.html result are overwritten for every case.
			Path in = Files.writeString(dir.resolve("k.txt"), c[0] + "\n");
			String out = Files.readString(h.highlight(in.toFile(), c[1]).toPath());
			// Only the body is compared; 6 is the length of "<BODY>".
			assertEquals(c[2] + "<BR>\r\n", out.substring(out.indexOf("<BODY>") + 6, out.indexOf("</BODY>")), c[0]);
		}
	}

	@Test
	void htmlKeywordHighlighter() throws Exception {
		Path in = Files.writeString(dir.resolve("page.html"),
			"<html><head><title>Plan</title><script>var plan = 1;</script></head>"
			+ "<body><p class=\"x\">The Plan &amp; more</p><img src=\"plan.png\"></body></html>");
		Path outDir = Files.createDirectory(dir.resolve("out"));
		File out = new HtmlKeywordHighlighter(outDir.toString()).highlight(in.toFile(), "plan");
		assertEquals(outDir.resolve("page.html").toFile(), out);
		String html = Files.readString(out.toPath());
		assertTrue(html.contains("The <b>Plan</b>"), html);
		assertTrue(html.contains("<title>Plan</title>"), html);
		assertTrue(html.contains("var plan = 1;"), html);
		assertTrue(html.contains("src=\"plan.png\""), html);
	}

	@Test
	void tagRemover() {
		// Each tag becomes one space, which is why "bold" is followed by two spaces; a lone < that
		// starts no tag stays.
		assertEquals(" bold  and  x", TagRemover.stripTags("<b>bold</b> and <br/>x"));
		assertEquals("a < b", TagRemover.stripTags("a < b"));
		// Only tag brackets are escaped; the "<" in "1 < 2" is kept.
		assertEquals("&lt;b&gt;bold&lt;/b&gt; 1 < 2", TagRemover.escapeTags("<b>bold</b> 1 < 2"));
	}

	@Test
	void imagePathModificator() throws Exception {
		String page = "<html><body>\n<IMG SRC=\"a.png\" alt='A'>\n<img src=b.gif>\n<!-- <img src=\"c.png\"> -->\n</body></html>\n";
		Path file = Files.writeString(dir.resolve("p.html"), page);
		HtmlImagePathModificator m = new HtmlImagePathModificator();
		// The image inside the HTML comment is not listed, and the unquoted src is.
		assertEquals(Arrays.asList("a.png", "b.gif"), m.getImagesList(file.toFile()));

		// The file is rewritten in place: sources get the prefix and double quotes, image tags end
		// in " />", and the comment stays.
		m.addInitialImagesPath(file.toString(), "img/");
		String expected = "<html><body>\n<IMG SRC=\"img/a.png\" alt='A' />\n<img src=\"img/b.gif\" />\n<!-- <img src=\"c.png\"> -->\n</body></html>\n";
		assertEquals(expected, Files.readString(file));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The stream overload must give exactly the file result.
		new HtmlImagePathModificator().addInitialImagesPath(new ByteArrayInputStream(page.getBytes()), out, "img/");
		assertEquals(expected, out.toString());
	}
}
