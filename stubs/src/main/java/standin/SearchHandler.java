/*
 * Stand-in search/admin server (stubs/): the search server's "[K2 V6.00]" methods on search.port,
 * services.port and k2.port (the legacy K2 calls of the SDK's k2.K2Connection, K2Search and
 * K2ReadDoc, and the same numbers used by the services' K2BaseService): 546 login, 547 logout,
 * 573 check ticket, 527 server info (legacy layout, on k2.port only: on search.port 527 is the
 * services' ServerGetInfoOut, answered by CoreHandler), 524 collection info, 526/545 set
 * collection/tree state, 513 search, 514 receive results, 516 end search, 515 cancel a search
 * (the handle held: replied as 516, the header the client reads; the search stays held), 528 ping
 * and 529 finger (an empty reply), 521/523/522 read a document, 531/533/532 clustering, 548
 * authenticate against a repository, 569 user groups.
 *
 * Users come from user=NAME:PASSWORD settings, repositories from repository=NAME:USER:PASSWORD
 * (each asks for a user name and password) and groups from group=GROUP:USER,USER... Documents
 * come from the shared store (Documents.of(server)). Searches, the services' ones too (add), are
 * held by handle in one handle space; their hits are reachable through search(handle) for other
 * handlers. Cluster documents are sent as 0-based positions in the clustered page. Error codes are the SDK's
 * K2ServerError ones.
 *
 * 517 is the tree-category search (its number and layout are chosen in the SDK's
 * K2TreeCatSearchArguments): a tree is a collection, its categories the "Category" fields of its
 * documents. A search whose field read flag has the bit 2 (read features) set makes the reads of
 * its documents carry a VDKFEATURES field, the document's most frequent words.
 */
package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SearchHandler implements Handler {
	/** K2ServerError codes used here. */
	public static final int HANDLE_NOT_FOUND = -12, INVALID_USER = -80, INVALID_TICKET = -1207,
			NODE_OFFLINE = -1705, NODE_HIDDEN = -1706, NODE_NOT_FOUND = -6014;
	static final int TICKET_VALID = 1;

	/** A search held by the server: its hits and the fields asked for. */
	public static class Search {
		public final List<Documents.Hit> hits;
		public final String[] fields;
		public final String query;
		public final int processed;
		public final short[] errorCodes;
		public final String[] errorNames;
		final Map<String, String[]> highlights = new LinkedHashMap<>();
		final Charset charset;

		Search(List<Documents.Hit> hits, String[] fields, String query, int processed,
				short[] errorCodes, String[] errorNames, Charset charset) {
			this.hits = hits;
			this.fields = fields;
			this.query = query;
			this.processed = processed;
			this.errorCodes = errorCodes;
			this.errorNames = errorNames;
			this.charset = charset;
		}
	}

	/** A document being read on one connection. */
	static class Reading {
		Documents.Doc doc;
		short type;
		int summary;
		String query;
		String[] fields;
		Charset charset;
	}

	private final StandInServer server;
	private final Documents docs;
	private final Map<String, String> passwords = new LinkedHashMap<>();
	private final Map<String, String[]> repositories = new LinkedHashMap<>();
	private final Map<String, List<String>> groups = new LinkedHashMap<>();
	private final Map<String, String> tickets = new ConcurrentHashMap<>();
	private final Map<String, Search> searches = new ConcurrentHashMap<>();
	private final Map<String, List<List<Documents.Hit>>> clusterings = new ConcurrentHashMap<>();
	private final Map<Thread, Reading> readings = new ConcurrentHashMap<>();
	private final AtomicInteger counter = new AtomicInteger();
	/** The keys of the documents found by searches that asked to read features. */
	private final Set<String> featured = ConcurrentHashMap.newKeySet();

	public SearchHandler(StandInServer server) {
		this.server = server;
		this.docs = Documents.of(server);
		for (String u : server.settings("user")) {
			int c = u.indexOf(':');
			passwords.put(c < 0 ? u : u.substring(0, c), c < 0 ? "" : u.substring(c + 1));
		}
		for (String r : server.settings("repository"))
			repositories.put(r.split(":", 3)[0], r.split(":", 3));
		for (String g : server.settings("group")) {
			int c = g.indexOf(':');
			groups.put(g.substring(0, c), Arrays.asList(g.substring(c + 1).split(",")));
		}
	}

	/** Holds a search under a new handle. */
	String add(Search s) {
		String handle = "search-" + counter.incrementAndGet();
		searches.put(handle, s);
		return handle;
	}

	/** Drops the search of this handle; returns it, or null. */
	Search remove(String handle) {
		return searches.remove(handle);
	}

	/** The search of this handle, or null. */
	public Search search(String handle) {
		return handle == null ? null : searches.get(handle);
	}

	/** The user a ticket was given to, or null. */
	public String user(String ticket) {
		return ticket == null ? null : tickets.get(ticket);
	}

	@Override
	public boolean handle(Call call) throws IOException {
		boolean legacy = "k2.port".equals(call.portName), services = "services.port".equals(call.portName);
		if (!legacy && !"search.port".equals(call.portName) && !services)
			return false;
		if (!call.service.startsWith("[K2 V"))
			return false;
		switch (call.method) {
		case "546": login(call); return true;
		case "547": case "573": ticketCall(call); return true;
		case "527":
			if (!legacy)
				return false;
			serverInfo(call);
			return true;
		case "524":
			if (services)
				collectionGetInfo(call);
			else
				collectionInfo(call);
			return true;
		case "526": case "545": setState(call); return true;
		case "513": searchNew(call); return true;
		case "514": receive(call); return true;
		case "516": end(call); return true;
		case "515": call.reply("516", search(call.readString()) == null ? HANDLE_NOT_FOUND : 0); return true;
		case "528": case "529": call.reply(0); return true;
		case "521": readOpen(call); return true;
		case "523": readNext(call); return true;
		case "522": readEnd(call); return true;
		case "531": clusteringNew(call); return true;
		case "533": clusterInfo(call); return true;
		case "532": clusterFree(call); return true;
		case "548": authenticate(call, services); return true;
		case "569": userGroups(call); return true;
		case "517": treeCat(call); return true;
		default: return false;
		}
	}

	// ---------------------------------------------------------------- users and tickets

	/** Reads credentials: clear (int n, n x [int type, key, exKey, int min]) or encrypted; AdminHandler's logins share it. */
	static Map<Integer, String> readCredentials(Call call, boolean encrypted) throws IOException {
		Map<Integer, String> creds = new LinkedHashMap<>();
		if (!encrypted) {
			int n = call.readInt();
			for (int i = 0; i < n; i++) {
				int type = call.readInt();
				String key = call.readString();
				call.readString();
				call.readInt();
				creds.put(type, key);
			}
			return creds;
		}
		// K2CredentialsArray: int 2, int 16, shared secret, seed, digest, data (AES-128-CBC, key
		// MD5(seed + 16 zero bytes), iv seed, padded with 0x80 0x00...)
		call.readInt();
		call.readInt();
		call.readString();
		byte[] seed = call.readBytes();
		call.readBytes();
		byte[] data = call.readBytes();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(seed);
			md5.update(new byte[16]);
			Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5.digest(), "AES"), new IvParameterSpec(seed));
			ByteBuffer b = ByteBuffer.wrap(aes.doFinal(data));
			int n = b.getInt();
			for (int i = 0; i < n; i++) {
				int type = b.getInt();
				byte[] key = new byte[b.getInt()];
				b.get(key);
				b.get(new byte[b.getInt()]);
				creds.put(type, new String(key, StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new IOException("bad credentials: " + e);
		}
		return creds;
	}

	/** 546: locale, charMap, authType, appDataSz, credentials; replies state and ticket. */
	private void login(Call call) throws IOException {
		call.readString();
		call.readString();
		call.readInt();
		boolean encrypted = call.readInt() == 1;
		Map<Integer, String> creds = readCredentials(call, encrypted);
		String user = creds.get(1);
		String pwd = passwords.get(user);
		if (user == null || pwd == null || !pwd.equals(creds.get(2))) {
			call.reply(INVALID_USER);
			return;
		}
		String ticket = "ticket-" + counter.incrementAndGet() + "-" + user;
		tickets.put(ticket, user);
		call.reply(0);
		call.writeInt(TICKET_VALID);
		call.writeString(ticket);
	}

	/** 547 logout / 573 check: int 2048, ticket. */
	private void ticketCall(Call call) throws IOException {
		call.readInt();
		String ticket = call.readString();
		if (!tickets.containsKey(ticket)) {
			call.reply(INVALID_TICKET);
			return;
		}
		if (call.method.equals("547"))
			tickets.remove(ticket);
		call.reply(0);
	}

	/**
	 * Reads a ticket block (bool true, ticket, int, int; or an empty string for no user).
	 * Returns "" for no user, the user for a known ticket, null for an unknown one.
	 */
	private String readTicket(Call call) throws IOException {
		if (call.readString().isEmpty())
			return "";
		String ticket = call.readString();
		call.readInt();
		call.readInt();
		return tickets.get(ticket);
	}

	// ---------------------------------------------------------------- collections

	private void writeRepository(Call call, String name) throws IOException {
		call.writeString("K2SecUser");
		call.writeString(name);
		call.writeString("guid-" + name);
		call.writeInt(1);
		call.writeInt(new ArrayList<>(repositories.keySet()).indexOf(name) + 1);
		call.writeInt(0);
		call.writeInt(2);
		call.writeInt(1);
		call.writeInt(2);
		call.writeInt(0);
		call.writeInt(0);
		call.writeInt(0);
	}

	/** The repositories of the settings: their count, then each. */
	void writeRepositories(Call call) throws IOException {
		call.writeInt(repositories.size());
		for (String r : repositories.keySet())
			writeRepository(call, r);
	}

	private static final String[] FIELDS = { "Title", "K2DOCKEY", "Size", "URL" };

	private void writeFields(Call call) throws IOException {
		call.writeInt(FIELDS.length);
		for (String f : FIELDS) {
			call.writeInt(f.equals("Size") ? 1 : 2);
			call.writeString(f);
		}
	}

	/** 527: charSet, server name, ticket; replies one server with its collections. */
	private void serverInfo(Call call) throws IOException {
		call.readString();
		call.readString();
		if (readTicket(call) == null) {
			call.reply(INVALID_TICKET);
			return;
		}
		List<String> colls = docs.collections();
		call.reply(0);
		call.writeInt(1);
		call.writeInt(0);                 // server state
		call.writeInt(1);                 // major version: one int follows the counts
		call.writeInt(0);
		call.writeInt(0);
		call.writeInt(100);
		call.writeInt(tickets.size());
		call.writeString("standin");
		call.writeString("localhost");
		call.writeString("");
		call.writeString("");
		call.writeInt(0);
		call.writeInt(0);
		call.writeInt(colls.size());      // collections
		call.writeInt(colls.size());      // catalogs
		call.writeInt(0);                 // trees
		call.writeInt(0);                 // searches
		call.writeInt(0);                 // query objects
		call.writeInt(0);                 // RE indexes
		call.writeInt(0);
		for (String c : colls) {
			call.writeString(c);
			call.writeString(docs.docs(c).size() + " documents");
			call.writeString("");
			call.writeString("");
			call.writeString("");
			call.writeInt(0);
			call.writeInt(0);
			writeFields(call);
			call.writeInt(docs.state(c));
			call.writeInt(0);
			call.writeInt(0);
			writeRepositories(call);
			call.writeInt(0);
		}
		call.writeInt(0);                 // clusters
		call.writeInt(0);                 // last change
	}

	/** 524: server name, int version; replies each collection's fields and repositories. */
	private void collectionInfo(Call call) throws IOException {
		call.readString();
		call.readInt();
		List<String> colls = docs.collections();
		call.reply(0);
		call.writeInt(colls.size());
		for (String c : colls) {
			call.writeString(c);
			writeFields(call);
			writeRepositories(call);
		}
	}

	/**
	 * 524 on services.port, the services' K2CollectionGetInfoArg: charset, collection, true, 0,
	 * ticket block; replies the collection's K2CollectionInfo.
	 */
	private void collectionGetInfo(Call call) throws IOException {
		call.readString();
		String name = call.readString();
		call.readInt();
		call.readInt();
		call.readTicket();
		if (!docs.hasCollection(name)) {
			call.reply(NODE_NOT_FOUND);
			return;
		}
		call.reply(0);
		call.writeInt(1);
		call.writeString(name);
		call.writeString(docs.docs(name).size() + " documents");
		call.writeInt(docs.state(name));
		call.writeInt(0);
		call.writeInt(0);
		call.writeInt(0);
		writeFields(call);
		writeRepositories(call);
	}

	/** 526 collection / 545 tree: name, short state, ticket. Trees are not held here. */
	private void setState(Call call) throws IOException {
		String name = call.readString();
		int state = call.readInt();
		if (readTicket(call) == null)
			call.reply(INVALID_TICKET);
		else if (call.method.equals("545") || !docs.hasCollection(name))
			call.reply(NODE_NOT_FOUND);
		else {
			docs.setState(name, state);
			call.reply(0);
		}
	}

	// ---------------------------------------------------------------- search

	static Charset charset(String charMap) {
		return charMap != null && charMap.toUpperCase().startsWith("UTF") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
	}

	private static void skipTensor(Call call) throws IOException {
		call.readInt();
		call.readInt();
		call.readString();
		call.readInt();
		call.readInt();
		call.readInt();
		call.readStringArray();
		call.readStringArray();
	}

	/** 513: the layout of K2Search; replies the search handle. */
	private void searchNew(Call call) throws IOException {
		call.readString();                     // locale
		String charMap = call.readString();
		// The max docs, hits and time limits are read and then ignored, so this stub keeps every
		// hit of the online collections, while the real search server caps a search by these
		// limits.
		for (int i = 0; i < 3; i++)            // max docs, hits, time
			call.readInt();
		call.readInt();                        // search pref
		boolean features = (call.readInt() & 2) != 0; // field read flag: 2 reads features
		call.readInt();                        // precision
		call.readString();
		call.readString();
		call.readInt();
		String query = call.readString();
		call.readString();
		call.readInt();
		call.readString();                     // sort spec
		call.readString();                     // date format
		String[] fields = call.readStringArray();
		String[] colls = call.readStringArray();
		call.readStringArray();                // servers
		call.readInt();                        // search type
		call.readString();
		call.readString();
		skipTensor(call);
		skipTensor(call);
		call.readInt();                        // quick search
		int pairs = call.readInt();
		for (int i = 0; i < 2 * pairs; i++)
			call.readString();
		String user = readTicket(call);
		call.readString();                     // internal
		Map<String, String[]> hl = new LinkedHashMap<>();
		String hlCount = call.readString();
		if (!hlCount.isEmpty()) {
			String[] f = call.readStringArray(), s = call.readStringArray(), e = call.readStringArray();
			String q = call.readString();
			call.readString();
			for (int i = 0; i < f.length; i++)
				hl.put(f[i], new String[] { s[i], e[i], q.isEmpty() ? query : q });
		}
		call.readInt();
		call.readInt();
		if (user == null) {
			call.reply(INVALID_TICKET);
			return;
		}
		List<String> ok = new ArrayList<>();
		List<String> bad = new ArrayList<>();
		List<Short> codes = new ArrayList<>();
		int processed = 0;
		for (String c : colls) {
			int st = docs.state(c);
			if (st == Documents.ONLINE) {
				ok.add(c);
				processed += docs.docs(c).size();
			} else {
				bad.add(c);
				codes.add((short) (st < 0 ? NODE_NOT_FOUND : st == Documents.HIDDEN ? NODE_HIDDEN : NODE_OFFLINE));
			}
		}
		short[] errorCodes = new short[codes.size()];
		for (int i = 0; i < errorCodes.length; i++)
			errorCodes[i] = codes.get(i);
		Search s = new Search(docs.search(ok, query), fields, query, processed, errorCodes,
				bad.toArray(new String[0]), charset(charMap));
		if (features)
			for (Documents.Hit h : s.hits)
				featured.add(h.doc.key);
		s.highlights.putAll(hl);
		String handle = "search-" + counter.incrementAndGet();
		searches.put(handle, s);
		call.reply(0);
		call.writeString(handle);
	}

	/** Wraps the words of the query found in text in the tags. */
	static String highlight(String text, String query, String start, String end) {
		List<String> q = Documents.queryWords(query);
		StringBuilder b = new StringBuilder();
		for (String part : text.split("(?<=[^\\p{L}\\p{N}])|(?=[^\\p{L}\\p{N}])"))
			b.append(q.contains(part.toLowerCase()) ? start + part + end : part);
		return b.toString();
	}

	private static String value(Search s, Documents.Hit h, String field) {
		String f = field.toLowerCase();
		String v;
		if (f.equals("score"))
			v = Integer.toString(h.score);
		else if (f.equals("snippet"))
			v = h.doc.text.length() > 80 ? h.doc.text.substring(0, 80) : h.doc.text;
		else if (f.equals("filename"))
			v = h.doc.key;
		else
			v = h.doc.field(field);
		String[] hl = s.highlights.get(field);
		if (v != null && hl != null)
			v = highlight(v, hl[2], hl[0], hl[1]);
		return v;
	}

	/** 514: int first, int count (-1 all), handle. */
	private void receive(Call call) throws IOException {
		int first = call.readInt();
		int count = call.readInt();
		Search s = search(call.readString());
		if (s == null) {
			call.reply(HANDLE_NOT_FOUND);
			return;
		}
		int from = Math.max(first, 1) - 1;
		int to = count < 0 ? s.hits.size() : Math.min(s.hits.size(), from + count);
		if (first <= 0 || from > to)
			to = from;
		call.reply(0);
		call.writeInt(first <= 0 ? 0 : first);
		call.writeInt(to - from);
		call.writeInt(0);
		call.writeInt(s.hits.size());
		call.writeInt(s.processed);
		call.writeInt(0);
		call.writeString("");
		if (to > from) {
			java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
			for (int i = from; i < to; i++)
				for (String f : s.fields) {
					String v = value(s, s.hits.get(i), f);
					if (v != null)
						data.writeBytes(v.getBytes(s.charset));
					data.write(0);
				}
			call.writeInt(1);
			call.writeInt(to - from);
			call.writeInt(s.fields.length);
			call.writeBytes(data.toByteArray());
		}
		call.writeInt(s.errorCodes.length);
		for (short c : s.errorCodes)
			call.writeInt(c);
		for (String n : s.errorNames)
			call.writeString(n);
	}

	/** 516: handle; replies the handle. */
	private void end(Call call) throws IOException {
		String handle = call.readString();
		if (searches.remove(handle) == null) {
			call.reply(HANDLE_NOT_FOUND);
			return;
		}
		call.reply(0);
		call.writeString(handle);
	}

	// ---------------------------------------------------------------- read document

	/** 521: the layout of K2ReadDoc; the document is then read on this connection. */
	private void readOpen(Call call) throws IOException {
		Reading r = new Reading();
		call.readString();
		r.charset = charset(call.readString());
		call.readInt();
		call.readInt();
		call.readInt();
		r.type = (short) call.readInt();
		r.summary = call.readInt();
		String key = call.readString();
		r.query = call.readString();
		call.readString();
		call.readInt();
		call.readInt();
		call.readInt();
		r.fields = call.readStringArray();
		String user = readTicket(call);
		call.readString();
		r.doc = docs.find(key);
		if (user == null)
			call.reply(INVALID_TICKET);
		else if (r.doc == null)
			call.reply(HANDLE_NOT_FOUND);
		else {
			readings.put(Thread.currentThread(), r);
			call.reply(0);
		}
	}

	private static boolean highlighted(short type) {
		return type == 1 || type == 3 || type == 7 || type == 10 || type == 129;
	}

	/** 523: the whole document as one block: fields, text and highlight tokens, end of document. */
	private void readNext(Call call) throws IOException {
		Reading r = readings.get(Thread.currentThread());
		if (r == null) {
			call.reply(HANDLE_NOT_FOUND);
			return;
		}
		String text = r.doc.text;
		if (r.type == 6 || r.type == 7) {
			int n = r.summary < 0 ? text.length() * -r.summary / 100 : r.summary;
			if (n > 0 && n < text.length())
				text = text.substring(0, n);
		}
		List<Object[]> tokens = new ArrayList<>();
		tokens.add(new Object[] { 340, "Title", r.doc.title });
		if (r.fields != null)
			for (String f : r.fields)
				if (!f.equalsIgnoreCase("Title") && r.doc.field(f) != null)
					tokens.add(new Object[] { 340, f, r.doc.field(f) });
		if (featured.contains(r.doc.key))
			tokens.add(new Object[] { 340, "VDKFEATURES", features(r.doc.text) });
		List<String> q = highlighted(r.type) ? Documents.queryWords(r.query) : new ArrayList<>();
		StringBuilder plain = new StringBuilder();
		for (String part : text.split("(?<=[^\\p{L}\\p{N}])|(?=[^\\p{L}\\p{N}])")) {
			if (q.contains(part.toLowerCase())) {
				if (plain.length() > 0)
					tokens.add(new Object[] { 258, plain.toString() });
				plain.setLength(0);
				tokens.add(new Object[] { 313, part });
			} else
				plain.append(part);
		}
		if (plain.length() > 0)
			tokens.add(new Object[] { 258, plain.toString() });
		call.reply(0);
		call.writeInt(tokens.size() + 1);
		for (Object[] t : tokens) {
			call.writeInt((Integer) t[0]);
			if ((Integer) t[0] == 340) {
				call.writeString((String) t[1]);
				call.writeInt(2);
				call.writeString((String) t[2]);
			} else
				call.writeBytes(((String) t[1]).getBytes(r.charset));
		}
		call.writeInt(-1);
		call.writeInt(r.type);
		call.writeInt(0);
		call.writeInt(0);
	}

	/** 522: ends the read of this connection. */
	private void readEnd(Call call) throws IOException {
		readings.remove(Thread.currentThread());
		call.reply(0);
	}

	// ---------------------------------------------------------------- clustering

	/**
	 * 531: search handle, start, page, max clusters, style, effort, order. The hits are grouped by
	 * their most frequent word (four letters or more, not a query word).
	 */
	private void clusteringNew(Call call) throws IOException {
		Search s = search(call.readString());
		long start = call.readLong();
		long page = call.readLong();
		int max = call.readInt();
		call.readInt();
		call.readInt();
		call.readInt();
		if (s == null) {
			call.reply(HANDLE_NOT_FOUND);
			return;
		}
		List<String> q = Documents.queryWords(s.query);
		Map<String, List<Documents.Hit>> byWord = new LinkedHashMap<>();
		int from = (int) Math.max(start, 1) - 1;
		for (int i = from; i < Math.min(s.hits.size(), from + page); i++) {
			List<String> words = Documents.frequentWords(s.hits.get(i).doc.text, q);
			String top = words.isEmpty() ? "" : words.get(0);
			byWord.computeIfAbsent(top, k -> new ArrayList<>()).add(s.hits.get(i));
		}
		List<List<Documents.Hit>> clusters = new ArrayList<>(byWord.values());
		clusters.sort((a, b) -> b.size() - a.size());
		while (clusters.size() > max && max > 0)
			clusters.remove(clusters.size() - 1);
		String handle = "clustering-" + counter.incrementAndGet();
		clusterings.put(handle, clusters);
		clusterSearches.put(handle, s);
		clusterStarts.put(handle, from);
		call.reply(0);
		call.writeString(handle);
	}

	private final Map<String, Search> clusterSearches = new ConcurrentHashMap<>();
	/** The index of the first hit of each clustered page. */
	private final Map<String, Integer> clusterStarts = new ConcurrentHashMap<>();

	/** 533: handle, get clusters, id, max keywords, max docs. */
	private void clusterInfo(Call call) throws IOException {
		String handle = call.readString();
		call.readInt();
		call.readInt();
		int maxKeywords = call.readInt();
		call.readLong();
		List<List<Documents.Hit>> clusters = clusterings.get(handle);
		Search s = clusterSearches.get(handle);
		if (clusters == null) {
			call.reply(HANDLE_NOT_FOUND);
			return;
		}
		int docCount = 0;
		for (List<Documents.Hit> c : clusters)
			docCount += c.size();
		call.reply(0);
		call.writeInt(clusters.size());
		call.writeInt(docCount);
		call.writeInt(0);
		call.writeInt(clusters.size());
		List<String> q = Documents.queryWords(s.query);
		for (int i = 0; i < clusters.size(); i++) {
			List<Documents.Hit> c = clusters.get(i);
			StringBuilder text = new StringBuilder();
			int score = 0;
			for (Documents.Hit h : c) {
				score += h.score;
				text.append(h.doc.text).append(' ');
			}
			List<String> kw = Documents.frequentWords(text.toString(), q);
			call.writeInt(i + 1);
			call.writeInt(0);
			call.writeInt(c.size());
			call.writeInt(score);
			call.writeStringArray(kw.subList(0, Math.min(Math.max(maxKeywords, 1), kw.size())).toArray(new String[0]));
			call.writeInt(c.size());
			for (Documents.Hit h : c)
				call.writeInt(s.hits.indexOf(h) - clusterStarts.get(handle));
			for (Documents.Hit h : c)
				call.writeInt(h.score);
		}
	}

	/** 532: handle. */
	private void clusterFree(Call call) throws IOException {
		String handle = call.readString();
		clusterSearches.remove(handle);
		clusterStarts.remove(handle);
		call.reply(clusterings.remove(handle) == null ? HANDLE_NOT_FOUND : 0);
	}

	// ---------------------------------------------------------------- repositories and groups

	/**
	 * 548: ticket, ip, domain, short version, appDataSz, the repository (type, name, guid, short
	 * module, int id, int cred state), the key types asked for, the repository's own values, then
	 * the credentials. Replies the repository, its error code (0 or INVALID_USER) and an int.
	 * The services' K2AuthRepositoryArg (on services.port) sends no ticket first, locale and
	 * charset for ip and domain, clear credentials in an array of one, and the ticket block last.
	 */
	private void authenticate(Call call, boolean services) throws IOException {
		String user = services ? "" : readTicket(call);
		call.readString();
		call.readString();
		call.readInt();
		boolean encrypted = call.readInt() == 1;
		call.readString();
		String name = call.readString();
		call.readString();
		call.readInt();
		call.readInt();
		call.readInt();
		for (int k = 0; k < 2; k++) {
			int n = call.readInt();
			for (int i = 0; i < n; i++)
				call.readInt();
		}
		for (int k = 0; k < 2; k++) {
			int n = call.readInt();
			for (int i = 0; i < n; i++) {
				call.readInt();
				call.readString();
				call.readString();
				call.readInt();
			}
		}
		if (services && !encrypted)
			call.readInt();
		Map<Integer, String> creds = readCredentials(call, encrypted);
		String ticket = services ? call.readTicket() : null;
		if (ticket != null)
			user = tickets.get(ticket);
		String[] repo = repositories.get(name);
		if (user == null) {
			call.reply(INVALID_TICKET);
			return;
		}
		if (repo == null) {
			call.reply(NODE_NOT_FOUND);
			return;
		}
		boolean ok = repo.length == 3 && repo[1].equals(creds.get(1)) && repo[2].equals(creds.get(2));
		call.reply(0);
		call.writeInt(1);
		writeRepository(call, name);
		call.writeInt(ok ? 0 : INVALID_USER);
		call.writeInt(0);
	}

	/** 569: group, repository, ticket; replies the groups of the ticket's user. */
	private void userGroups(Call call) throws IOException {
		call.readString();
		call.readString();
		String user = readTicket(call);
		if (user == null || user.isEmpty()) {
			call.reply(INVALID_TICKET);
			return;
		}
		List<String> mine = new ArrayList<>();
		for (Map.Entry<String, List<String>> e : groups.entrySet())
			if (e.getValue().contains(user))
				mine.add(e.getKey());
		call.reply(0);
		call.writeInt(mine.size());
		for (String g : mine)
			call.writeString(g);
	}

	// ---------------------------------------------------------------- features and tree categories

	/** The features of a text: its five most frequent words of four letters or more. */
	static String features(String text) {
		List<String> top = Documents.frequentWords(text, List.of());
		return String.join(" ", top.subList(0, Math.min(5, top.size())));
	}

	/**
	 * 517 (the number the SDK's K2TreeCatSearchArguments chose): locale, charMap, max hits, max
	 * time, query, fields, trees, doc key, doc keys, scope category, max categories, sub
	 * categories, first and last category (last before first: all), query log, ticket. A tree is
	 * a collection, its categories the "Category" fields of its documents. Per tree (and per doc
	 * key, when given) the categories of the query's hits are listed, each scored by its number of
	 * hits, best first.
	 */
	private void treeCat(Call call) throws IOException {
		call.readString();
		call.readString();
		call.readInt();
		call.readInt();
		String query = call.readString();
		String[] fields = call.readStringArray();
		String[] trees = call.readStringArray();
		String key = call.readString();
		List<String> keys = new ArrayList<>(Arrays.asList(call.readStringArray()));
		if (!key.isEmpty())
			keys.add(key);
		String scope = call.readString();
		int max = call.readInt();
		call.readInt();
		int first = call.readInt(), last = call.readInt();
		int pairs = call.readInt();
		for (int i = 0; i < 2 * pairs; i++)
			call.readString();
		if (readTicket(call) == null) {
			call.reply(INVALID_TICKET);
			return;
		}
		List<Documents.Hit> hits = new ArrayList<>();
		for (Documents.Hit h : docs.search(Arrays.asList(trees), query))
			if (keys.isEmpty() || keys.contains(h.doc.key))
				hits.add(h);
		int processed = 0;
		for (String t : trees)
			processed += docs.docs(t).size();
		call.reply(0);
		call.writeInt(1);
		call.writeInt(hits.size());
		call.writeInt(0);
		call.writeInt(hits.size());
		call.writeInt(processed);
		call.writeInt(0);
		call.writeString("");
		List<String> perKey = keys.isEmpty() ? Arrays.asList("") : keys;
		call.writeInt(trees.length * perKey.size());
		for (String tree : trees)
			for (String k : perKey) {
				Map<String, Integer> counts = new LinkedHashMap<>();
				for (Documents.Hit h : hits) {
					String cat = h.doc.field("Category");
					if (h.doc.collection.equals(tree) && cat != null && (k.isEmpty() || k.equals(h.doc.key))
							&& (scope.isEmpty() || scope.equals(cat)))
						counts.merge(cat, 1, Integer::sum);
				}
				List<String> cats = new ArrayList<>(counts.keySet());
				cats.sort((a, b) -> counts.get(b) - counts.get(a));
				cats = cats.subList(Math.min(first - 1, cats.size()), last < first ? cats.size() : Math.min(last, cats.size()));
				if (max > 0 && cats.size() > max)
					cats = cats.subList(0, max);
				call.writeString(tree);
				call.writeString(k);
				call.writeInt(cats.size());
				for (String cat : cats) {
					call.writeString(tree);
					call.writeString(cat);
					call.writeString(cat);
					call.writeInt(counts.get(cat));
					call.writeInt(fields.length);
					for (String f : fields)
						call.writeString(f.equalsIgnoreCase("score") ? counts.get(cat).toString()
								: f.equalsIgnoreCase("k2dockey") ? cat : "");
					call.writeBoolean(true);
					call.writeInt(0);
				}
			}
	}
}
