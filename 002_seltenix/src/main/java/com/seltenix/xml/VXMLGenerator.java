package com.seltenix.xml;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * Writes XML or stripped HTML by streaming text as tags open and close; a start tag's ">" is
 * written lazily so attributes can follow openTag.
 */
public class VXMLGenerator {

	/* the external writer used */
	private BufferedWriter m_writer;

    /* Stack used to keep the tags tree */
    private Stack m_tags;

	private String m_tab;

	/**
	 * True once text was written inside the current element; suppresses the newline and indent
	 * before its closing tag.
	 */
	private boolean m_hasCharData;
	/**
	 * False only while a start tag is still open, so together with m_hasCharData it decides
	 * whether ">" must be written before the next content.
	 */
	private boolean m_hasSubTags;

	/**
	 * When set, no line breaks or indentation are written around tags.
	 */
	private boolean m_noNewLine;

	/* indicates if we're creating XML or HTML striped down */
	private boolean m_isXml = true;

	/* internal writer used when no file path is given */
	private StringWriter m_internalStringWritter;

	/**
	 * Lines of raw XML equal to this exact text are dropped by addXml, so injected documents don't
	 * repeat the header.
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" ;

	/**
     * This constructor can be used to created xml instead of html.
     *
     * @param path the fully-qualified path to the XML file
     * @exception IOException
	 */
	public VXMLGenerator(String path) throws IOException {
		 // Writes a UTF-8 XML file at path; the file is created or truncated immediately.
		 this(path, true);
	}

	public VXMLGenerator() {
		this(true);
	}
	/**
	 * Output goes to an in-memory buffer readable through getXML.
	 */
	public VXMLGenerator(boolean isXml) {
		m_internalStringWritter = new StringWriter();
		m_writer = new BufferedWriter(m_internalStringWritter);
		init(isXml);
	}
	public VXMLGenerator(String path, boolean isXml) throws IOException {
		m_writer = new BufferedWriter(
				new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(path)), "UTF8"));
		init(isXml);
	}
	private void init(boolean isXml) {
		try {
			m_tags = new Stack();
			m_isXml = isXml;
			if (isXml) {
				m_writer.write(XML_HEADER);
				m_writer.newLine();
			}
			m_hasCharData = false;
			// Starts as true so the first openTag writes no stray ">".
			m_hasSubTags = true;
			m_noNewLine = false;

			// Default indentation is four spaces per open tag.
			setTabSize(4);
		}
		catch (IOException e) {}
	}
	public void setNoNewLine(boolean flag) {
		m_noNewLine = flag;
	}
	public void setTabSize(int size) {
		StringBuffer sb = new StringBuffer();
		for (int x = 0; x < size; x++) {
			sb.append(" ");
		}
		m_tab = sb.toString();
	}
	private void addTabs() {
		try {
			StringBuffer sb = new StringBuffer();
			for (int x = 0, stop = m_tags.size(); x < stop; x++) {
				sb.append(m_tab);
			}
			m_writer.write(sb.toString());
		}
		catch (IOException e) {}
	}
	/**
     * Injects raw XML into the stream.
     * There's no way to verify the validity of the XML
     *
     * @param rawXml the XML to add
     * @exception IOException
	 */
	public void addXml(String rawXml) throws IOException {
		// Closes a pending start tag before the raw lines; each line is indented to the current
		// depth.
		if (!m_hasCharData && !m_hasSubTags) {
			m_writer.write(">");
		}

		// we need to strip out the xml header
		String line;
		BufferedReader reader = new BufferedReader(new StringReader(rawXml));
		while ((line = reader.readLine()) != null) {
			if (XML_HEADER.equals(line)) {
				continue;
			}
			addTabs();
			m_writer.write(line);
			m_writer.newLine();
		}
		// Raw content counts as a child element, so the enclosing tag closes on its own indented
		// line.
		m_hasSubTags = true;
		m_hasCharData = false;
	}
	/**
     * Start a new tag with the attributes
     *
     * @param tag the tag name
	 */
	public void openTag(String tag) {
		try {
			if (!m_hasCharData && !m_hasSubTags) {
				m_writer.write(">");
			}
			// A newline is written unless text was just emitted, which keeps mixed content on one
			// line.
			if (!m_hasCharData && !m_noNewLine) {
				/* close the previous tag if there's more tags in this tag */
				m_writer.newLine();
				addTabs();
			}

			// Pushed before "<" is written so indentation of children counts this tag.
			m_tags.push(tag);

			m_writer.write("<");
			m_writer.write(tag);

			m_hasCharData = false;
			m_hasSubTags = false;
		}
		catch (IOException e) {}
	}
	public void setAttribute(String name, int val) {
		setAttribute(name, Integer.toString(val));
	}
	public void setAttribute(String name, long val) {
		setAttribute(name, Long.toString(val));
	}
	public void setAttribute(String name, String val) {
		setAttribute(name, val, true);
	}
	/**
	 * Attributes must be set right after openTag, before any text or child; otherwise they land
	 * outside the start tag. Escaping applies only in XML mode.
	 */
	public void setAttribute(String name, String val, boolean normalize) {
		if (name == null || val == null) {
			throw new NullPointerException("Attribute name and value cannot be null");
		}

		try {
			/* open a new attribute */
			m_writer.write(" ");

			m_writer.write(name);
			m_writer.write("=\"");
			if (normalize && m_isXml) {
				m_writer.write(normalize(val));
			}
			else {
				m_writer.write(val);
			}
			m_writer.write("\"");
		}
		catch (IOException e) {}
	}
	public void setCharactersData(String chars) {
		setCharactersData(chars, true);
	}
	/**
     * Set the characters between the tags.
     *
     * @param chars the characters and close the attributes.
     * @param normalize whether the characters have to be escaped.
	 */
	public void setCharactersData(String chars, boolean normalize) {
		try {
			// Empty or null text writes nothing, so an element with only empty text still closes
			// as "<tag/>".
			if (chars == null || chars.length() == 0) {
				return;
			}
			if (!m_hasCharData && !m_hasSubTags) {
				/* close the attirbutes */
				m_writer.write(">");
			}
			if (normalize && m_isXml) {
				m_writer.write(normalize(chars));
			}
			else {
				m_writer.write(chars);
			}
			m_hasCharData = true;
		}
		catch (IOException e) {}
	}
	/**
     * Ends the tag without any explicit parametters.  It will use the last tag
     * on the stack as the name of the tag.
	 */
	public void closeTag() {
		try {
			// Throws EmptyStackException if called more often than openTag.
			String tag = (String) m_tags.pop();
			// A tag with no text and no children is closed as "<tag/>".
			if (!m_hasCharData && !m_hasSubTags) {
				/* close the empty tag */
				m_writer.write("/>");
			}
			else {
				if (m_hasSubTags && !m_hasCharData && !m_noNewLine) {
					m_writer.newLine();
					addTabs();
				}
				/* normal closing tag */
				m_writer.write("</");
				m_writer.write(tag);
				m_writer.write(">");
			}
			// The parent now has a child, so its own close goes on a new line.
			m_hasSubTags = true;
			m_hasCharData = false;

		}
		catch (IOException e) {}
	}
    public void simpleTag(String name, String data) {
		openTag(name);
		setCharactersData(data);
		closeTag();
    }
    /**
     * Emits e.g. <name pos="2">data</name>.
     */
    public void simpleTagWithPos(int pos, String name, String data) {
		openTag(name);
		setAttribute("pos", pos);
		setCharactersData(data);
		closeTag();
    }
    /**
     * For name "item" and two values writes <items count="2"> with pos 0 and 1; an empty array
     * gives "<items/>"; null writes nothing.
     */
    public void arrayTag(String name, String[] values) {
		if (values == null) {
			return;
		}
		openTag(name + "s");
		if (values.length > 0) {
			setAttribute("count", values.length);
			for (int x = 0; x < values.length; x++) {
				simpleTagWithPos(x, name, values[x]);
			}
		}
		closeTag();
    }

	/**
	 * Flushes first so buffered text is included; returns null for file output or on I/O failure.
	 */
	public String getXML() {
		try {
			m_writer.flush();
			/* return the internal string buffer */
			return m_internalStringWritter == null ? null : m_internalStringWritter.toString();
		}
		catch (IOException e) {
			return null;
		}
	}
	public void close() {
		try {
			m_writer.close();
		}
		catch (IOException e) {}
	}
    /**
     * Escapes the five XML special characters; null gives an empty string.
     */
    public static String normalize(String s) {
		StringBuffer str = new StringBuffer();
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '<':
					str.append("&lt;");
					break;

				case '>':
					str.append("&gt;");
					break;

				case '&':
					str.append("&amp;");
					break;

				case '"':
					str.append("&quot;");
					break;

				case '\'':
					str.append("&apos;");
					break;

				default:
					str.append(ch);
			}
		}
		return (str.toString());
    }
	/* wraps CDATA section around the string without any escaping */
    public static String cdata(String s) {
		StringBuffer buf = new StringBuffer();
		buf.append("<![CDATA[");
		buf.append(s);
		buf.append("]]>");
		return buf.toString();
    }
    /* write out a CDATA section directly to a Writer */
	public static void cdata(Writer writer, String s) {
        try {
    		writer.write("<![CDATA[");
    		writer.write(s);
    		writer.write("]]>");
        }
        catch (IOException ignored) {
        }
    }
}
