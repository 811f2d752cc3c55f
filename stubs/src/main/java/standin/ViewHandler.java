/*
 * Stand-in search/admin server (stubs/): the view service of the K2 base service "[K2 V...]",
 * methods 1024-1033 (the SDK's view/requests/Request numbers them). It acts as both the broker and
 * the view server: 1024 names this server (setting view.host, default localhost, and the port the
 * call came in on) for a document of standin/Documents; 1027 opens a stream on a document, 1030 on
 * a sub-document link (a document key); 1029 reads it block by block (blockSize bytes, default
 * 4096): HTML documents (type 1) are the text as HTML with the query's words between the highlight
 * tags, other types the text itself; 1031 lists the http(s) links of the text; 1028 frees the
 * stream; 1026 lists the templates given by settings view.template=NAME:DESCRIPTION; 1032/1033
 * report a document's fields and no parents or children.
 * Error codes (the SDK's VView.Error names them): -2900 invalid parent stream, -2902 no view
 * server for the key, -2914 stream not initialized.
 */
package standin;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewHandler implements Handler {
	static final int INVALID_PARENT = -2900, NO_VIEW_SERVER = -2902, NOT_INITIALIZED = -2914;
	static final int DOC_HTML = 1;

	/** An open document stream. */
	static class Stream {
		Documents.Doc doc;
		byte[] content;
		String mimeType;
		int pos, blockSize;
	}

	private final StandInServer server;
	private final Map<String, Stream> streams = new LinkedHashMap<>();
	private int nextRef;

	public ViewHandler(StandInServer server) {
		this.server = server;
	}

	public boolean handle(Call call) throws IOException {
		if (!call.service.startsWith("[K2 V"))
			return false;
		int m;
		try {
			m = Integer.parseInt(call.method.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		if (m < 1024 || m > 1033 || m == 1025)
			return false;
		synchronized (this) {
			answer(call, m);
		}
		return true;
	}

	private Documents docs() {
		return Documents.of(server);
	}

	private void answer(Call c, int m) throws IOException {
		switch (m) {
		case 1024: { // get view server
			c.readArg(); // character set
			String key = c.readArg();
			c.readShort(); // node type
			ServicesHandler.readUser(c);
			if (docs().find(key) == null) {
				c.reply(NO_VIEW_SERVER);
				return;
			}
			c.reply(0);
			c.writeString(server.setting("view.host") == null ? "localhost" : server.setting("view.host"));
			c.writeInt(server.port(c.portName));
			c.writeString("6.00");
			c.writeString(key);
			return;
		}
		case 1026: { // templates
			ServicesHandler.readUser(c);
			List<String> templates = server.settings("view.template");
			c.reply(0);
			c.writeInt(templates.size());
			for (String t : templates) {
				int colon = t.indexOf(':');
				String name = colon < 0 ? t : t.substring(0, colon);
				c.writeString(name);
				c.writeString("html");
				c.writeString(colon < 0 ? "" : t.substring(colon + 1));
				c.writeString("1.0");
				c.writeString(name + ".tpl");
			}
			return;
		}
		case 1027: { // new stream
			c.readArg(); // locale
			c.readArg(); // character set
			String key = c.readArg();
			c.readBoolean(); // gateway key
			c.readShort(); // node type
			int docType = c.readShort();
			int blockSize = c.readInt();
			c.readArg(); // URL prefix
			c.readArg(); // template
			c.readArg(); // parser
			String query = c.readArg();
			String start = c.readArg();
			String end = c.readArg();
			if (server.protocol() > 0x500) { // a 5.00 request ends at the highlight tags
				c.readInt(); // view options
				int pairs = c.readShort();
				for (int i = 0; i < pairs; i++) {
					c.readArg();
					c.readArg();
				}
				c.readArg(); // XPath context
				c.readStringArray(); // XPaths
			}
			ServicesHandler.readUser(c);
			open(c, docs().find(key), docType, blockSize, query, start, end);
			return;
		}
		case 1030: { // sub-document stream
			String parent = c.readArg();
			c.readArg(); // locale
			c.readArg(); // character set
			String link = c.readArg();
			String key = c.readArg();
			c.readBoolean();
			c.readShort();
			int docType = c.readShort();
			int blockSize = c.readInt();
			c.readArg();
			c.readArg();
			c.readArg();
			String query = c.readArg();
			String start = c.readArg();
			String end = c.readArg();
			ServicesHandler.readUser(c);
			if (!parent.isEmpty() && !streams.containsKey(parent)) {
				c.reply(INVALID_PARENT);
				return;
			}
			open(c, docs().find(link.isEmpty() ? key : link), docType, blockSize, query, start, end);
			return;
		}
		case 1028: { // free
			String ref = c.readArg();
			ServicesHandler.readUser(c);
			c.reply(streams.remove(ref) == null ? NOT_INITIALIZED : 0);
			return;
		}
		case 1029: { // next block
			String ref = c.readArg();
			ServicesHandler.readUser(c);
			Stream s = streams.get(ref);
			if (s == null) {
				c.reply(NOT_INITIALIZED);
				return;
			}
			int n = Math.min(s.blockSize, s.content.length - s.pos);
			byte[] block = new byte[n];
			System.arraycopy(s.content, s.pos, block, 0, n);
			s.pos += n;
			c.reply(0);
			c.writeString(s.mimeType);
			c.writeBytes(block);
			c.writeBoolean(s.pos >= s.content.length);
			c.writeInt(0);
			c.writeString("");
			return;
		}
		case 1031: { // links
			String ref = c.readArg();
			ServicesHandler.readUser(c);
			Stream s = streams.get(ref);
			if (s == null) {
				c.reply(NOT_INITIALIZED);
				return;
			}
			List<String> links = new ArrayList<>();
			Matcher mt = Pattern.compile("https?://\\S+").matcher(s.doc.text);
			while (mt.find())
				links.add(mt.group());
			c.reply(0);
			c.writeStringArray(links.toArray(new String[0]));
			return;
		}
		case 1032: { // parent/child retrieve
			c.readArg();
			c.readArg();
			String key = c.readArg();
			c.readShort();
			String[] fields = c.readStringArray();
			c.readArg();
			c.readLong();
			c.readLong();
			c.readBoolean();
			c.readBoolean();
			ServicesHandler.readUser(c);
			Documents.Doc d = docs().find(key);
			if (d == null) {
				c.reply(INVALID_PARENT);
				return;
			}
			String[] values = new String[fields.length];
			for (int i = 0; i < fields.length; i++)
				values[i] = d.field(fields[i]);
			c.reply(0);
			c.writeInt(fields.length);
			if (fields.length > 0)
				c.writeStringArray(values);
			c.writeStringArray(fields);
			c.writeInt(0);
			c.writeString("");
			for (int i = 0; i < 2; i++) { // no parents, no children
				c.writeInt(0);
				c.writeInt(0);
			}
			return;
		}
		case 1033: { // parent/child info
			c.readArg();
			c.readArg();
			String key = c.readArg();
			c.readShort();
			c.readBoolean();
			c.readBoolean();
			ServicesHandler.readUser(c);
			if (docs().find(key) == null) {
				c.reply(INVALID_PARENT);
				return;
			}
			c.reply(0);
			c.writeInt(0);
			c.writeInt(0);
			c.writeInt(0);
			c.writeString("");
			return;
		}
		}
	}

	private void open(Call c, Documents.Doc d, int docType, int blockSize, String query, String start, String end)
			throws IOException {
		if (d == null) {
			c.reply(NO_VIEW_SERVER);
			return;
		}
		Stream s = new Stream();
		s.doc = d;
		s.blockSize = blockSize > 0 ? blockSize : 4096;
		Charset cs = Charset.forName("UTF-8");
		if (docType == DOC_HTML) {
			s.mimeType = "text/html";
			s.content = ("<html><head><title>" + escape(d.title) + "</title></head><body>"
					+ highlight(escape(d.text), query, start, end) + "</body></html>").getBytes(cs);
		} else {
			s.mimeType = "text/plain";
			s.content = d.text.getBytes(cs);
		}
		String ref = "docref-" + (++nextRef);
		streams.put(ref, s);
		c.reply(0);
		c.writeString(ref);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Puts the words of the query found in the text between the tags (default <b> and </b>). */
	static String highlight(String text, String query, String start, String end) {
		List<String> words = Documents.queryWords(query);
		if (words.isEmpty())
			return text;
		if (start.isEmpty() && end.isEmpty()) {
			start = "<b>";
			end = "</b>";
		}
		StringBuilder b = new StringBuilder();
		Matcher m = Pattern.compile("[\\p{L}\\p{N}]+").matcher(text);
		int last = 0;
		while (m.find()) {
			b.append(text, last, m.start());
			String w = m.group();
			b.append(words.contains(w.toLowerCase(Locale.ROOT)) ? start + w + end : w);
			last = m.end();
		}
		return b.append(text.substring(last)).toString();
	}
}
