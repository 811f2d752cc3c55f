// Stand-in: small replacement for the com.quiotix.html.parser API used by the document toolkit.
package com.quiotix.html.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads HTML into an HtmlDocument. Lenient like a browser: a '<' that starts no tag is text, and
 * the content of SCRIPT and STYLE is text up to its end tag. Only a tag or comment still open at
 * the end of the input is an error.
 */
public class HtmlParser {
    private final Reader in;
    private String s;
    private int p;
    private List<HtmlDocument.HtmlElement> out;

    public HtmlParser(Reader in) {
        this.in = in;
    }

    public HtmlParser(InputStream in) {
        this(new InputStreamReader(in));
    }

    public HtmlDocument HtmlDocument() throws ParseException {
        StringBuilder b = new StringBuilder();
        char[] buf = new char[4096];
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                b.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new ParseException(e.toString());
        }
        s = b.toString();
        p = 0;
        out = new ArrayList<HtmlDocument.HtmlElement>();
        StringBuilder text = new StringBuilder();
        while (p < s.length()) {
            char c = s.charAt(p);
            if (c == '\n' || c == '\r') {
                flush(text);
                p += (c == '\r' && p + 1 < s.length() && s.charAt(p + 1) == '\n') ? 2 : 1;
                out.add(new HtmlDocument.Newline());
            } else if (c == '<' && s.startsWith("<!--", p)) {
                flush(text);
                int end = s.indexOf("-->", p + 4);
                if (end < 0) throw new ParseException("Unterminated comment at offset " + p);
                out.add(new HtmlDocument.Comment(s.substring(p + 4, end)));
                p = end + 3;
            } else if (c == '<' && p + 1 < s.length() && (s.charAt(p + 1) == '!' || s.charAt(p + 1) == '?')) {
                flush(text);
                int end = s.indexOf('>', p);
                if (end < 0) throw new ParseException("Unterminated declaration at offset " + p);
                out.add(new HtmlDocument.Annotation(s.substring(p, end + 1)));
                p = end + 1;
            } else if (c == '<' && p + 2 < s.length() && s.charAt(p + 1) == '/' && Character.isLetter(s.charAt(p + 2))) {
                flush(text);
                int end = s.indexOf('>', p);
                if (end < 0) throw new ParseException("Unterminated end tag at offset " + p);
                out.add(new HtmlDocument.EndTag(name(p + 2)));
                p = end + 1;
            } else if (c == '<' && p + 1 < s.length() && Character.isLetter(s.charAt(p + 1))) {
                flush(text);
                HtmlDocument.Tag tag = tag();
                out.add(tag);
                if (!tag.emptyTag && (tag.tagName.equalsIgnoreCase("script") || tag.tagName.equalsIgnoreCase("style"))) {
                    rawText(tag.tagName);
                }
            } else {
                text.append(c);
                p++;
            }
        }
        flush(text);
        return new HtmlDocument(out);
    }

    private void flush(StringBuilder text) {
        if (text.length() > 0) {
            out.add(new HtmlDocument.Text(text.toString()));
            text.setLength(0);
        }
    }

    private String name(int from) {
        int i = from;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "-_:.".indexOf(s.charAt(i)) >= 0)) i++;
        return s.substring(from, i);
    }

    private void skipSpace() {
        while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++;
    }

    /** Reads a start tag at p, leaving p after its '>'. */
    private HtmlDocument.Tag tag() throws ParseException {
        int start = p;
        String tagName = name(p + 1);
        p += 1 + tagName.length();
        HtmlDocument.AttributeList list = new HtmlDocument.AttributeList();
        while (true) {
            skipSpace();
            if (p >= s.length()) throw new ParseException("Unterminated tag at offset " + start);
            char c = s.charAt(p);
            if (c == '>') {
                p++;
                return new HtmlDocument.Tag(tagName, list, false);
            }
            if (c == '/' && p + 1 < s.length() && s.charAt(p + 1) == '>') {
                p += 2;
                return new HtmlDocument.Tag(tagName, list, true);
            }
            int n = p;
            while (p < s.length() && !Character.isWhitespace(s.charAt(p)) && "=>".indexOf(s.charAt(p)) < 0
                    && !(s.charAt(p) == '/' && p + 1 < s.length() && s.charAt(p + 1) == '>')) p++;
            if (p == n) p++; // a stray character such as a lone '/'
            String attrName = s.substring(n, p);
            skipSpace();
            String value = null;
            if (p < s.length() && s.charAt(p) == '=') {
                p++;
                skipSpace();
                int v = p;
                if (p < s.length() && (s.charAt(p) == '"' || s.charAt(p) == '\'')) {
                    int end = s.indexOf(s.charAt(p), p + 1);
                    if (end < 0) throw new ParseException("Unterminated attribute value at offset " + p);
                    p = end + 1;
                } else {
                    while (p < s.length() && !Character.isWhitespace(s.charAt(p)) && s.charAt(p) != '>') p++;
                }
                value = s.substring(v, p);
            }
            list.attributes.add(new HtmlDocument.Attribute(attrName, value));
        }
    }

    /** Takes everything up to the matching end tag as text (split at line breaks). */
    private void rawText(String tagName) {
        int end = s.toLowerCase().indexOf("</" + tagName.toLowerCase(), p);
        if (end < 0) end = s.length();
        StringBuilder text = new StringBuilder();
        while (p < end) {
            char c = s.charAt(p);
            if (c == '\n' || c == '\r') {
                flush(text);
                p += (c == '\r' && p + 1 < end && s.charAt(p + 1) == '\n') ? 2 : 1;
                out.add(new HtmlDocument.Newline());
            } else {
                text.append(c);
                p++;
            }
        }
        flush(text);
    }
}
