/*
 * Stand-in search/admin server (stubs/): a profiler, answering on the "profiler.port" port the
 * "[K2 V...]" calls 527 (server info, listing the profile nets) and 1156-1168 (profile net info,
 * save, queries, document evaluation, highlight, result release). Profile nets come from the
 * settings profiler.net=NAME (repeatable), their field names from profiler.field=NAME (repeatable);
 * the server alias is profiler.alias (default "prf1").
 * Queries are kept in memory per net. A document (buffer documents only) is evaluated against each
 * query by its words: the score is the percentage of the query's words found in the text, and the
 * query hits when the score is above zero and not below its threshold. Words are letters and
 * digits, compared case-insensitively; operators in angle brackets and AND/OR/NOT are not words.
 * The promotions of the hits (the title properties of their queries' primary paths) are counted
 * for the TopPromotionsShown report.
 */
package standin;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfilerHandler implements Handler {
	static final String PORT = "profiler.port";
	/** Error codes (the SDK's VProfileError names them). */
	static final int NET_NOT_FOUND = -2304, SOURCE_NOT_SUPPORTED = -2307, NO_SUCH_QUERY = -2318,
			HIGHLIGHT_NOT_AVAILABLE = -2321;

	static class Query {
		long id;
		String text, parser, catId, catAlias, taxFile, taxName, primaryParent, primaryPath, customStr;
		short precision;
		int threshold, customInt;
		long start, stop, hits, dropped;
		byte[] appData;
	}

	static class Net {
		final String name;
		String parserDefault = "";
		long lastSerial, docsProcessed, hits, dropped;
		byte[] appData;
		final Map<Long, Query> queries = new LinkedHashMap<>();

		Net(String name) { this.name = name; }
	}

	/** One evaluated document kept until released: its words and whether highlights were asked. */
	static class Result {
		String net;
		List<String> words;
		boolean highlights;
	}

	private final StandInServer server;
	private final Map<String, Net> nets = new LinkedHashMap<>();
	private final Map<Long, Result> results = new LinkedHashMap<>();
	private long nextQuery, nextResult;
	/** How often each promotion (a title property in a hit query's primary path) was returned. */
	private final Map<String, Integer> promotionsShown = new LinkedHashMap<>();
	private static final Pattern PROMOTION = Pattern.compile("name=\"title\" value=\"([^\"]*)\"");

	public ProfilerHandler(StandInServer server) {
		this.server = server;
		for (String n : server.settings("profiler.net"))
			nets.put(n, new Net(n));
	}

	/** The promotions returned so far, with their counts (for the reports of ServicesHandler). */
	synchronized Map<String, Integer> promotionsShown() {
		return new LinkedHashMap<>(promotionsShown);
	}

	private String alias() {
		String a = server.setting("profiler.alias");
		return a == null ? "prf1" : a;
	}

	public boolean handle(Call call) throws IOException {
		if (!PORT.equals(call.portName) || !call.service.startsWith("[K2 V"))
			return false;
		int m;
		try {
			m = Integer.parseInt(call.method);
		} catch (NumberFormatException e) {
			return false;
		}
		if (m != 527 && (m < 1156 || m > 1168 || m == 1159))
			return false;
		synchronized (this) {
			if (m == 527)
				serverInfo(call);
			else
				profiler(call, m);
		}
		return true;
	}

	/** The SDK's charset names ("1252") as Java knows them. */
	static void setCharSet(Call call, String cs) {
		if (cs == null || cs.isEmpty() || !(Charset.isSupported(cs) || Charset.isSupported("Cp" + cs)))
			call.setCharSet("ISO-8859-1");
		else
			call.setCharSet(Charset.isSupported(cs) ? cs : "Cp" + cs);
	}

	/** The user block of a request: "0" (or "" in a parameter list), or "1", ticket, 2048, creds. */
	static void readUser(Call call) throws IOException {
		String marker = call.readString();
		if ("1".equals(marker)) {
			call.readArg();
			call.readInt();
			if (call.readInt() != 0)
				throw new IOException("credentials in the ticket block are not read by this stand-in");
		}
	}

	private void serverInfo(Call call) throws IOException {
		setCharSet(call, call.readArg());
		call.readArg();
		readUser(call);
		call.reply(0);
		call.writeInt(1);
		// server status: docs per search, CPUs, CPU and memory use, failed connections, searches/s
		call.writeInt(0);
		call.writeInt(1);
		call.writeInt(0);
		call.writeInt(0);
		call.writeInt(0);
		call.writeInt(0);
		call.writeString("localhost:" + server.port(PORT));
		call.writeString(alias());
		call.writeString("");
		call.writeString("");
		call.writeInt(StandInServer.PROTOCOL_VERSION);
		call.writeInt(0); // foreign
		call.writeInt(0); // server type
		for (int i = 0; i < 5; i++)
			call.writeInt(0); // collections, trees, tickets, PIs, RE indexes
		call.writeInt(0); // the one processor's id
		call.writeInt(nets.size());
		for (Net n : nets.values()) {
			call.writeString(n.name);
			call.writeString("");
			call.writeInt(0); // state
			call.writeInt(0); // access
			call.writeBoolean(false);
			call.writeString("");
			call.writeString("");
			call.writeStringArray();
			call.writeStringArray();
			call.writeInt(0);
		}
		call.writeBoolean(false);
	}

	private Net net(Call call, String name) throws IOException {
		Net n = nets.get(name);
		if (n == null)
			call.reply(NET_NOT_FOUND);
		return n;
	}

	/** Reads an app data block: a length, then (when above 0) the counted bytes. */
	private static byte[] readAppData(Call call) throws IOException {
		return call.readInt() > 0 ? call.readBytes() : null;
	}

	private static void writeAppData(Call call, byte[] b) throws IOException {
		if (b == null || b.length == 0) {
			call.writeInt(-2);
		} else {
			call.writeInt(b.length);
			call.writeBytes(b);
		}
	}

	private void profiler(Call call, int m) throws IOException {
		// Every call starts with the charset, but the two releases, which start with an id or count.
		String first = call.readArg();
		if (m != 1165 && m != 1168)
			setCharSet(call, first);
		switch (m) {
		case 1156: { // profile net set info
			String prf = call.readArg();
			call.readArg();
			String parser = call.readArg();
			long last = call.readLong(), docs = call.readLong(), hits = call.readLong(), dropped = call.readLong();
			byte[] appData = readAppData(call);
			readUser(call);
			Net n = net(call, prf);
			if (n != null) {
				n.parserDefault = parser;
				n.lastSerial = last; n.docsProcessed = docs; n.hits = hits; n.dropped = dropped;
				n.appData = appData;
				call.reply(0);
			}
			return;
		}
		case 1157: { // profile net get info
			call.readArg();
			String prf = call.readArg();
			boolean fields = call.readInt() != 0, queries = call.readInt() != 0;
			readUser(call);
			Net n = net(call, prf);
			if (n == null)
				return;
			call.reply(0);
			call.writeStringArray(n.name);
			call.writeString(n.parserDefault);
			call.writeStringArray();
			call.writeInt(n.lastSerial);
			call.writeInt(n.docsProcessed);
			call.writeInt(n.hits);
			call.writeInt(n.dropped);
			call.writeInt(n.queries.size());
			writeAppData(call, n.appData);
			call.writeStringArray(fields ? server.settings("profiler.field").toArray(new String[0]) : new String[0]);
			call.writeInt(queries ? n.queries.size() : 0);
			if (queries)
				for (Long id : n.queries.keySet())
					call.writeInt(id);
			return;
		}
		case 1158: { // save: kept in memory already
			call.readArg();
			String prf = call.readArg();
			readUser(call);
			if (net(call, prf) != null)
				call.reply(0);
			return;
		}
		case 1160: { // new query
			call.readArg();
			String prf = call.readArg();
			Query q = new Query();
			q.text = call.readArg();
			q.parser = call.readArg();
			q.precision = call.readShort();
			q.threshold = call.readInt();
			q.start = call.readLong();
			q.stop = call.readLong();
			q.appData = readAppData(call);
			readUser(call);
			readCategory(call, q);
			Net n = net(call, prf);
			if (n == null)
				return;
			q.id = ++nextQuery;
			n.queries.put(q.id, q);
			call.reply(0);
			call.writeString(n.name);
			call.writeInt(q.id);
			return;
		}
		case 1161: { // remove query
			call.readArg();
			String prf = call.readArg();
			long id = call.readLong();
			readUser(call);
			Net n = net(call, prf);
			if (n != null)
				call.reply(n.queries.remove(id) == null ? NO_SUCH_QUERY : 0);
			return;
		}
		case 1162: { // query set info
			call.readArg();
			String prf = call.readArg();
			long id = call.readLong();
			int threshold = call.readInt();
			long start = call.readLong(), stop = call.readLong(), hits = call.readLong(), dropped = call.readLong();
			byte[] appData = readAppData(call);
			readUser(call);
			Query in = new Query();
			readCategory(call, in);
			Net n = net(call, prf);
			if (n == null)
				return;
			Query q = n.queries.get(id);
			if (q == null) {
				call.reply(NO_SUCH_QUERY);
				return;
			}
			q.threshold = threshold;
			q.start = start; q.stop = stop; q.hits = hits; q.dropped = dropped;
			q.appData = appData;
			q.catId = in.catId; q.catAlias = in.catAlias; q.taxFile = in.taxFile; q.taxName = in.taxName;
			q.primaryParent = in.primaryParent; q.primaryPath = in.primaryPath;
			q.customStr = in.customStr; q.customInt = in.customInt;
			call.reply(0);
			return;
		}
		case 1163: { // query get info
			call.readArg();
			String prf = call.readArg();
			long id = call.readLong();
			readUser(call);
			Net n = net(call, prf);
			if (n == null)
				return;
			Query q = n.queries.get(id);
			if (q == null) {
				call.reply(NO_SUCH_QUERY);
				return;
			}
			call.reply(0);
			call.writeInt(q.precision);
			call.writeInt(n.lastSerial);
			call.writeString(q.text);
			call.writeString(q.catAlias);
			call.writeString(q.catId);
			call.writeString(q.taxFile);
			call.writeInt(q.start);
			call.writeInt(q.stop);
			call.writeInt(q.hits);
			call.writeInt(q.dropped);
			call.writeInt(q.threshold);
			writeAppData(call, q.appData);
			call.writeString(q.taxName);
			call.writeString(q.primaryParent);
			call.writeString(q.primaryPath);
			call.writeString(q.customStr);
			call.writeInt(q.customInt);
			return;
		}
		case 1164: { // evaluate one document
			String prf = call.readArg();
			Doc doc = readDoc(call);
			boolean highlights = call.readBoolean();
			readUser(call);
			Net n = net(call, prf);
			if (n == null)
				return;
			if (doc.words == null) {
				call.reply(SOURCE_NOT_SUPPORTED);
				return;
			}
			call.reply(0);
			evaluate(call, n, doc, highlights, first);
			return;
		}
		case 1165: { // release one result; the charset came second in this call
			long id = Long.parseLong(first.trim());
			call.readArg();
			call.readArg();
			call.readArg();
			results.remove(id);
			call.reply(0);
			return;
		}
		case 1166: { // highlight the words of one query in a kept document
			long qid = call.readLong();
			long rid = call.readLong();
			String prf = call.readArg();
			call.readArg();
			readUser(call);
			Net n = net(call, prf);
			if (n == null)
				return;
			Query q = n.queries.get(qid);
			Result r = results.get(rid);
			if (q == null) {
				call.reply(NO_SUCH_QUERY);
				return;
			}
			if (r == null || !r.highlights || !r.net.equals(prf)) {
				call.reply(HIGHLIGHT_NOT_AVAILABLE);
				return;
			}
			Set<String> qw = queryWords(q.text);
			List<Integer> at = new ArrayList<>();
			for (int i = 0; i < r.words.size(); i++)
				if (qw.contains(r.words.get(i).toLowerCase(Locale.ROOT)))
					at.add(i);
			call.reply(0);
			call.writeInt(at.size());
			for (int i : at) {
				String w = r.words.get(i);
				call.writeInt(w.length());
				call.writeInt(i);
				call.writeInt(q.id);
				call.writeString(w);
			}
			return;
		}
		case 1167: { // evaluate a batch
			String prf = call.readArg();
			int count = call.readInt();
			List<Doc> docs = new ArrayList<>();
			for (int i = 0; i < count; i++)
				docs.add(readDoc(call));
			boolean highlights = call.readBoolean();
			readUser(call);
			Net n = net(call, prf);
			if (n == null)
				return;
			call.reply(0);
			call.writeInt(docs.size());
			for (Doc d : docs) {
				call.writeInt(d.words == null ? SOURCE_NOT_SUPPORTED : 0);
				evaluate(call, n, d, highlights, first);
			}
			return;
		}
		default: { // 1168 release a batch of results; the count came first in this call
			int count = Integer.parseInt(first.trim());
			for (int i = 0; i < count; i++) {
				call.readInt();
				results.remove(call.readLong());
				call.readArg();
				call.readArg();
				call.readArg();
			}
			call.reply(0);
		}
		}
	}

	private static void readCategory(Call call, Query q) throws IOException {
		q.catId = call.readArg();
		q.catAlias = call.readArg();
		q.taxFile = call.readArg();
		q.taxName = call.readArg();
		q.primaryParent = call.readArg();
		q.primaryPath = call.readArg();
		q.customStr = call.readArg();
		q.customInt = call.readInt();
	}

	static class Doc {
		long serial;
		/** The words of a buffer document; null for the other sources. */
		List<String> words;
	}

	/** Reads a document spec: 1, type, the type's fields, the meta data and the serial id. */
	private static Doc readDoc(Call call) throws IOException {
		Doc d = new Doc();
		call.readShort();
		int type = call.readShort();
		switch (type) {
		case 3: // buffer: text and its length
			d.words = words(call.readArg());
			call.readInt();
			break;
		case 2: // gateway: key, offset, length
			call.readArg();
			call.readInt();
			call.readInt();
			break;
		default: // collection or tree: two names
			call.readArg();
			call.readArg();
		}
		int meta = call.readShort();
		for (int i = 0; i < meta; i++) {
			call.readArg();
			call.readArg();
			call.readInt();
		}
		d.serial = call.readLong();
		return d;
	}

	static List<String> words(String text) {
		List<String> w = new ArrayList<>();
		for (String s : text.split("[^\\p{L}\\p{N}]+"))
			if (!s.isEmpty())
				w.add(s);
		return w;
	}

	static Set<String> queryWords(String query) {
		Set<String> w = new LinkedHashSet<>();
		for (String s : words(query.replaceAll("<[^>]*>", " ")))
			if (!s.equalsIgnoreCase("and") && !s.equalsIgnoreCase("or") && !s.equalsIgnoreCase("not"))
				w.add(s.toLowerCase(Locale.ROOT));
		return w;
	}

	/** Writes one evaluation reply: serial, hit count, net, charset, server, result id, hits. */
	private void evaluate(Call call, Net n, Doc d, boolean highlights, String charSet) throws IOException {
		List<long[]> hits = new ArrayList<>();
		long rid = 0;
		if (d.words != null) {
			Set<String> docWords = new LinkedHashSet<>();
			for (String w : d.words)
				docWords.add(w.toLowerCase(Locale.ROOT));
			for (Query q : n.queries.values()) {
				Set<String> qw = queryWords(q.text);
				int found = 0;
				for (String w : qw)
					if (docWords.contains(w))
						found++;
				long score = qw.isEmpty() ? 0 : 100L * found / qw.size();
				if (score > 0 && score >= q.threshold) {
					hits.add(new long[] { q.id, score });
					q.hits++;
					for (Matcher p = PROMOTION.matcher(q.primaryPath); p.find();)
						promotionsShown.merge(p.group(1), 1, Integer::sum);
				}
			}
			n.docsProcessed++;
			n.hits += hits.size();
			n.lastSerial = Math.max(n.lastSerial, d.serial);
			Result r = new Result();
			r.net = n.name;
			r.words = d.words;
			r.highlights = highlights;
			rid = ++nextResult;
			results.put(rid, r);
		}
		call.writeInt(d.serial);
		call.writeInt(hits.size());
		call.writeString(n.name);
		call.writeString(charSet);
		call.writeString(alias());
		call.writeInt(rid);
		for (long[] h : hits) {
			Query q = n.queries.get(h[0]);
			call.writeInt(h[0]);
			call.writeInt(h[1]);
			call.writeString(q.catId);
			call.writeString(q.taxName);
			call.writeString(q.primaryPath);
		}
	}
}
