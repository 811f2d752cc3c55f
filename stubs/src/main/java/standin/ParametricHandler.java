/*
 * Stand-in search/admin server (stubs/): the parametric (PI) search service "K2PISRCHSVC" and the
 * PI populate call (69) of "K2OdkAdminService" (PI open and close are the organizer handler's;
 * its PI handle is the PI's name). PIs are held in memory by handle (the PI name):
 * their bucket sets, taxonomies (category trees), VDK field maps and the documents populated into
 * them. Parametric search, browse and document reads are computed over those documents. The
 * organizer handler reads categories and adds concept trees through categories() and addConcepts(),
 * the admin handler a PI's taxonomy names through taxonomyNames().
 *
 * A PI exists once a setting "pi=NAME" names it, or once an administration or populate call
 * addresses it; PI info, search and browse of an unknown PI answer -2529 (PI not found).
 * Every request is followed by the ticket block (its arguments ask for one): "" for none, or "1",
 * the ticket, 2048 and a credential count (only 0 is understood).
 *
 * Method numbers: 1000 search, 1001 browse, 1002 document read batch, 1003 PI info, 1004 PI
 * purge, 1005/1006 VDK field map add/remove; 2000 taxonomy open, 2001 info, 2002 browse, 2003
 * category new, 2004 move/copy, 2005 delete, 2006 set properties, 2007 import, 2008 export,
 * 2009 commit, 2010 delete; 3000 bucket set open, 3001 info, 3002 delete, 3003 purge, 3005 set
 * info.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ParametricHandler implements Handler {
	public static final String SERVICE = "K2PISRCHSVC";
	public static final String ODK_ADMIN = "K2OdkAdminService";

	static final int OBJECT_EXISTS = -2522, OBJECT_MISSING = -2523, CAT_NOT_FOUND = -2524,
			BS_NOT_FOUND = -2526, TAX_NOT_FOUND = -2527, PI_NOT_FOUND = -2529,
			BS_EXISTS = -2530, TAX_EXISTS = -2531, CANNOT_DELETE = -2537, BAD_REQUEST = -2538;

	/** A failed call: the error code to answer with. */
	static class Fail extends Exception {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static class Doc {
		final String key;
		final Map<String, String> fields = new LinkedHashMap<>(); // lower-case names

		Doc(String key) {
			this.key = key;
		}
	}

	static class BucketSet {
		final String name;
		Map<String, String> props = new LinkedHashMap<>();
		List<Map<String, String>> defs = new ArrayList<>();
		List<Map<String, String>> maps = new ArrayList<>();

		BucketSet(String name) {
			this.name = name;
		}

		String prop(String k) {
			String v = props.get(k);
			return v == null ? "" : v;
		}

		boolean isTree() {
			String t = prop("type");
			return t.equalsIgnoreCase("tree") || t.equalsIgnoreCase("taxonomy");
		}

		String sep() {
			return prop("separator").isEmpty() ? "/" : prop("separator");
		}
	}

	static class Cat {
		String id, name;
		Cat parent;
		String refTo; // id of the primary category, for a reference category
		final List<Cat> children = new ArrayList<>();
		final Map<String, String> props = new LinkedHashMap<>();
		final Map<String, String> userProps = new LinkedHashMap<>();
		final Map<String, String> concepts = new LinkedHashMap<>();

		String path() {
			if (parent == null)
				return "";
			String pp = parent.path();
			return pp.isEmpty() ? name : pp + "/" + name;
		}

		String catId() {
			return refTo != null ? refTo : id;
		}
	}

	static class Taxonomy {
		final String name;
		final Cat root = new Cat();
		boolean committed;
		int nextId = 1;

		Taxonomy(String name) {
			this.name = name;
			root.id = "Root";
			root.name = "Root";
		}

		List<Cat> all() {
			List<Cat> l = new ArrayList<>();
			collect(root, l);
			return l;
		}

		static void collect(Cat c, List<Cat> l) {
			l.add(c);
			for (Cat k : c.children)
				collect(k, l);
		}

		Cat primary(String id) {
			for (Cat c : all())
				if (c.refTo == null && c.id.equals(id))
					return c;
			return null;
		}

		Cat byPath(String path) {
			Cat c = root;
			if (path == null || path.trim().isEmpty())
				return c;
			for (String part : path.split("/")) {
				if (part.isEmpty())
					continue;
				Cat next = null;
				for (Cat k : c.children)
					if (k.name.equals(part))
						next = k;
				if (next == null)
					return null;
				c = next;
			}
			return c;
		}

		String newId() {
			while (primary("c" + nextId) != null)
				nextId++;
			return "c" + nextId++;
		}
	}

	static class PI {
		final String name;
		final Map<String, BucketSet> bucketSets = new LinkedHashMap<>();
		final Map<String, Taxonomy> taxonomies = new LinkedHashMap<>();
		final Map<String, String> fieldMaps = new LinkedHashMap<>();
		final List<Doc> docs = new ArrayList<>();
		long lastUpdate = System.currentTimeMillis();
		int nextDoc = 1;

		PI(String name) {
			this.name = name;
		}

		BucketSet bs(String name) {
			for (BucketSet b : bucketSets.values())
				if (b.name.equalsIgnoreCase(name))
					return b;
			return null;
		}

		/** The document field a bucket set reads: its XML field, its mapped VDK field, or its name. */
		String field(BucketSet b) {
			if (!b.prop("xmlField").isEmpty())
				return b.prop("xmlField").toLowerCase(Locale.ROOT);
			if (!b.prop("vdkField").isEmpty()) {
				String mapped = fieldMaps.get(b.prop("vdkField"));
				return (mapped != null ? mapped : b.prop("vdkField")).toLowerCase(Locale.ROOT);
			}
			return b.name.toLowerCase(Locale.ROOT);
		}

		/** The bucket set's values of a document: the field split at the set's delimiter. */
		List<String> values(BucketSet b, Doc d) {
			List<String> l = new ArrayList<>();
			String v = d.fields.get(field(b));
			if (v == null)
				return l;
			String del = b.prop("delimiter");
			for (String s : del.isEmpty() ? new String[] { v } : v.split(java.util.regex.Pattern.quote(del))) {
				s = s.trim();
				if (!s.isEmpty())
					l.add(s);
			}
			return l;
		}
	}

	/** A browse or document read select, as sent. */
	static class Select {
		String name, query, enumString;
		long pageStart, pageSize;
		boolean showStricts, rangeSpecified;
		short sortOrder;
		int depth;
		String[] props;
		String lower, upper;
	}

	static class Result {
		final List<PI> pis;
		final List<Doc> docs;
		final long processed;

		Result(List<PI> pis, List<Doc> docs, long processed) {
			this.pis = pis;
			this.docs = docs;
			this.processed = processed;
		}
	}

	private final StandInServer server;
	private final Map<String, PI> pis = new LinkedHashMap<>();
	private final Map<String, Result> results = new HashMap<>();
	private int nextResult = 1;

	public ParametricHandler(StandInServer server) {
		this.server = server;
		for (String name : server.settings("pi"))
			pis.put(name, new PI(name));
	}

	@Override
	public boolean handle(Call call) throws IOException {
		int method;
		try {
			method = Integer.parseInt(call.method.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		boolean pi = SERVICE.equals(call.service);
		if (!pi && !(ODK_ADMIN.equals(call.service) && method == 69))
			return false;
		if (pi && !((method >= 1000 && method <= 1006) || (method >= 2000 && method <= 2010)
				|| (method >= 3000 && method <= 3003) || method == 3005))
			return false;
		// The service sends its strings in UTF-8; the wire's default is put back afterwards.
		call.setCharSet("UTF-8");
		try {
			return answer(method, call);
		} finally {
			call.setCharSet("ISO-8859-1");
		}
	}

	private boolean answer(int method, Call call) throws IOException {
		synchronized (this) {
			// The arguments are read whole (ticket included) before anything is answered.
			Runnable reply;
			try {
				reply = dispatch(method, call);
			} catch (Fail f) {
				readTicket(call);
				call.reply(f.code);
				return true;
			}
			readTicket(call);
			call.reply(0);
			try {
				reply.run();
			} catch (RuntimeException e) {
				if (e.getCause() instanceof IOException)
					throw (IOException) e.getCause();
				throw e;
			}
		}
		return true;
	}

	/** A reply body written after the code. */
	interface Body {
		void write() throws IOException;
	}

	private static Runnable body(Body b) {
		return () -> {
			try {
				b.write();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		};
	}

	private static final Runnable NOTHING = () -> {
	};

	/**
	 * Reads the arguments of the call and does its work; a Fail raised here still leaves the
	 * arguments read up to the point of failure, so every check is made after the whole read.
	 */
	private Runnable dispatch(int m, Call c) throws IOException, Fail {
		switch (m) {
		case 69: return populate(c);
		case 1000: return search(c);
		case 1001: return browse(c);
		case 1002: return docReadBatch(c);
		case 1003: {
			String h = c.readString();
			PI p = existing(h);
			return body(() -> writeInfo(c, p));
		}
		case 1004: {
			PI p = creating(c.readString());
			p.docs.clear();
			return NOTHING;
		}
		case 1005: {
			PI p = creating(c.readString());
			String vdk = c.readString(), xml = c.readString();
			p.fieldMaps.put(vdk, xml);
			return NOTHING;
		}
		case 1006: {
			PI p = creating(c.readString());
			String vdk = c.readString();
			if (p.fieldMaps.remove(vdk) == null)
				throw new Fail(OBJECT_MISSING, "No field map for " + vdk);
			return NOTHING;
		}
		case 2000: return taxOpen(c);
		case 2001: {
			String[] th = readPair(c);
			boolean cats = c.readBoolean();
			Taxonomy t = tax(th);
			return body(() -> {
				Map<String, String> info = new LinkedHashMap<>();
				info.put("name", t.name);
				info.put("committed", t.committed ? "1" : "0");
				if (cats)
					info.put("categories", Integer.toString(t.all().size() - 1));
				writeMap(c, info);
			});
		}
		case 2002: return taxBrowse(c);
		case 2003: return catNew(c);
		case 2004: return catMove(c);
		case 2005: {
			String[] h = readCatHandle(c);
			boolean recursive = c.readBoolean();
			Taxonomy t = tax(h);
			Cat cat = cat(t, h);
			if (cat.parent == null) {
				if (!recursive)
					throw new Fail(CANNOT_DELETE, "The root category cannot be deleted.");
				cat.children.clear();
			} else {
				cat.parent.children.remove(cat);
				if (!recursive)
					for (Cat k : cat.children) {
						k.parent = cat.parent;
						cat.parent.children.add(k);
					}
				if (cat.refTo == null)
					removeRefsTo(t, cat);
			}
			t.committed = false;
			return NOTHING;
		}
		case 2006: {
			String[] h = readCatHandle(c);
			Map<String, String> props = readPairs(c);
			Taxonomy t = tax(h);
			setProps(cat(t, h), props);
			t.committed = false;
			return NOTHING;
		}
		case 2007: {
			String[] th = readPair(c);
			String[] ch = c.readBoolean() ? readCatHandle(c) : null;
			byte[] data = c.readBytes();
			Taxonomy t = tax(th);
			importInto(t, ch == null ? t.root : cat(t, ch), data);
			return NOTHING;
		}
		case 2008: {
			String[] th = readPair(c);
			String[] ch = c.readBoolean() ? readCatHandle(c) : null;
			Taxonomy t = tax(th);
			Cat start = ch == null ? t.root : cat(t, ch);
			return body(() -> c.writeBytes(export(start)));
		}
		case 2009: {
			tax(readPair(c)).committed = true;
			return NOTHING;
		}
		case 2010: {
			String[] th = readPair(c);
			tax(th);
			existing(th[0]).taxonomies.remove(th[1]);
			return NOTHING;
		}
		case 3000: return bsOpen(c);
		case 3001: {
			String[] h = readPair(c);
			BucketSet b = bs(h);
			return body(() -> {
				c.writeString(h[0]);
				c.writeString(b.name);
				writeMap(c, b.props);
				writeMaps(c, b.defs);
				writeMaps(c, b.maps);
			});
		}
		case 3002: {
			String[] h = readPair(c);
			BucketSet b = bs(h);
			existing(h[0]).bucketSets.remove(b.name);
			return NOTHING;
		}
		case 3003: {
			String[] h = readPair(c);
			BucketSet b = bs(h);
			PI p = existing(h[0]);
			for (Doc d : p.docs)
				d.fields.remove(p.field(b));
			return NOTHING;
		}
		case 3005: {
			String[] h = readPair(c);
			List<Map<String, String>> defs = readMaps(c), maps = readMaps(c);
			BucketSet b = bs(h);
			b.defs = defs;
			b.maps = maps;
			return NOTHING;
		}
		default:
			throw new Fail(StandInServer.UNKNOWN_METHOD, "unknown method " + m);
		}
	}

	// ------------------------------------------------------------------ reading and writing

	/** Reads the ticket block: "" (or "0") for none, else "1", the ticket, 2048, credentials (count 0). */
	private static void readTicket(Call c) throws IOException {
		String marker = c.readString().trim();
		if (!marker.isEmpty() && !marker.equals("0")) {
			c.readString();
			c.readInt();
			c.readInt();
		}
	}

	private static String[] readPair(Call c) throws IOException {
		return new String[] { c.readString(), c.readString() };
	}

	/** A category handle: PI, taxonomy, category id, reference parent ("" for none). */
	private static String[] readCatHandle(Call c) throws IOException {
		return new String[] { c.readString(), c.readString(), c.readString(), c.readString() };
	}

	private static void writeCatHandle(Call c, String pi, String tax, Cat cat) throws IOException {
		c.writeString(pi);
		c.writeString(tax);
		c.writeString(cat.catId());
		c.writeString(cat.refTo != null ? cat.parent.catId() : "");
	}

	private static Map<String, String> readPairs(Call c) throws IOException {
		Map<String, String> m = new LinkedHashMap<>();
		int n = c.readInt();
		for (int i = 0; i < n; i++)
			m.put(c.readString(), c.readString());
		return m;
	}

	private static List<Map<String, String>> readMaps(Call c) throws IOException {
		List<Map<String, String>> l = new ArrayList<>();
		int n = c.readInt();
		for (int i = 0; i < n; i++)
			l.add(readPairs(c));
		return l;
	}

	private static void writeMap(Call c, Map<String, String> m) throws IOException {
		c.writeInt(m.size());
		for (Map.Entry<String, String> e : m.entrySet()) {
			c.writeString(e.getKey());
			c.writeString(e.getValue());
		}
	}

	private static void writeMaps(Call c, List<Map<String, String>> l) throws IOException {
		c.writeInt(l.size());
		for (Map<String, String> m : l)
			writeMap(c, m);
	}

	/** Reads a select in the order the SDK sends it. */
	private static Select readSelect(Call c) throws IOException {
		Select s = new Select();
		s.name = c.readString();
		s.query = c.readString();
		s.pageStart = c.readLong();
		s.pageSize = c.readLong();
		s.showStricts = c.readBoolean();
		s.sortOrder = c.readShort();
		s.enumString = c.readString();
		s.depth = c.readInt();
		s.props = c.readStringArray();
		s.rangeSpecified = c.readBoolean();
		if (s.rangeSpecified) {
			s.lower = c.readString();
			s.upper = c.readString();
		}
		return s;
	}

	private static List<Select> readSelects(Call c) throws IOException {
		List<Select> l = new ArrayList<>();
		int n = c.readInt();
		for (int i = 0; i < n; i++)
			l.add(readSelect(c));
		return l;
	}

	/** Writes a select in the order the SDK sends it (the strict flag before the sort order). */
	private static void writeSelect(Call c, Select s) throws IOException {
		c.writeString(s.name);
		c.writeString(s.query);
		c.writeInt(s.pageStart);
		c.writeInt(s.pageSize);
		c.writeBoolean(s.showStricts);
		c.writeInt(s.sortOrder);
		c.writeString(s.enumString);
		c.writeInt(s.depth);
		c.writeStringArray(s.props);
		c.writeBoolean(s.rangeSpecified);
		if (s.rangeSpecified) {
			c.writeString(s.lower);
			c.writeString(s.upper);
		}
	}

	/** A search handle: the handle, then (when not empty) hit and processed counts. */
	private static String readSearchHandle(Call c) throws IOException {
		String h = c.readString();
		if (!h.isEmpty()) {
			c.readLong();
			c.readLong();
		}
		return h;
	}

	/** Reads a file sent as its length and bytes. */
	private static String readFile(Call c) throws IOException {
		return new String(c.readBytes(), StandardCharsets.UTF_8);
	}

	// ------------------------------------------------------------------ lookups

	private PI existing(String handle) throws Fail {
		PI p = pis.get(handle);
		if (p == null)
			throw new Fail(PI_NOT_FOUND, "No PI " + handle);
		return p;
	}

	private PI creating(String handle) {
		return pis.computeIfAbsent(handle, PI::new);
	}

	private Taxonomy tax(String[] h) throws Fail {
		Taxonomy t = existing(h[0]).taxonomies.get(h[1]);
		if (t == null)
			throw new Fail(TAX_NOT_FOUND, "No taxonomy " + h[1]);
		return t;
	}

	private static Cat cat(Taxonomy t, String[] h) throws Fail {
		String id = h[2], refParent = h[3];
		if (refParent.isEmpty()) {
			Cat c = t.primary(id);
			if (c == null)
				throw new Fail(CAT_NOT_FOUND, "No category " + id);
			return c;
		}
		for (Cat c : t.all())
			if (id.equals(c.refTo) && c.parent != null && refParent.equals(c.parent.catId()))
				return c;
		throw new Fail(CAT_NOT_FOUND, "No reference category " + id + " under " + refParent);
	}

	private BucketSet bs(String[] h) throws Fail {
		BucketSet b = existing(h[0]).bs(h[1]);
		if (b == null)
			throw new Fail(BS_NOT_FOUND, "No bucket set " + h[1]);
		return b;
	}

	private static void removeRefsTo(Taxonomy t, Cat primary) {
		for (Cat c : t.all())
			if (primary.id.equals(c.refTo) && c.parent != null)
				c.parent.children.remove(c);
	}

	/**
	 * For the organizer's calls: the category of that id in a PI's taxonomy and, when recursive,
	 * those below it; null when there is none.
	 */
	synchronized List<Cat> categories(String pi, String tax, String catId, boolean recursive) {
		Taxonomy t = pis.containsKey(pi) ? pis.get(pi).taxonomies.get(tax) : null;
		Cat c = t == null ? null : t.primary(catId);
		if (c == null)
			return null;
		List<Cat> l = new ArrayList<>(List.of(c));
		if (recursive)
			below(c, Integer.MAX_VALUE, true, l);
		return l;
	}

	/** For the admin server's PI statistics: the names of a PI's taxonomies (none for a PI not held here). */
	synchronized List<String> taxonomyNames(String pi) {
		return pis.containsKey(pi) ? new ArrayList<>(pis.get(pi).taxonomies.keySet()) : List.of();
	}

	/**
	 * For the organizer's concept trees: a category below a taxonomy's root per word, the word its
	 * concept word with the weight given; false when the PI has no such taxonomy.
	 */
	synchronized boolean addConcepts(String pi, String tax, Map<String, String> words) {
		Taxonomy t = pis.containsKey(pi) ? pis.get(pi).taxonomies.get(tax) : null;
		if (t == null)
			return false;
		for (Map.Entry<String, String> e : words.entrySet()) {
			Cat k = new Cat();
			k.name = e.getKey();
			k.parent = t.root;
			k.id = t.newId();
			k.concepts.put(e.getKey(), e.getValue());
			t.root.children.add(k);
		}
		t.committed = false;
		return true;
	}

	// ------------------------------------------------------------------ PI and bucket sets

	private void writeInfo(Call c, PI p) throws IOException {
		c.writeString(server.setting("pi.collection") == null ? "" : server.setting("pi.collection"));
		c.writeString("");
		c.writeString(p.name);
		c.writeString("stand-in PI " + p.name);
		c.writeString("englishx");
		c.writeString("UTF-8");
		c.writeString(Long.toString(p.lastUpdate));
		c.writeInt(1);
		c.writeInt(2);
		c.writeInt(p.bucketSets.size());
		for (BucketSet b : p.bucketSets.values()) {
			Map<String, String> m = new LinkedHashMap<>(b.props);
			m.put("name", b.name);
			writeMap(c, m);
		}
		c.writeInt(p.taxonomies.size());
		for (Taxonomy t : p.taxonomies.values())
			writeMap(c, Map.of("name", t.name));
		c.writeInt(0); // no topic sets enabled for search
		c.writeInt(p.fieldMaps.size());
		for (Map.Entry<String, String> e : p.fieldMaps.entrySet()) {
			Map<String, String> m = new LinkedHashMap<>();
			m.put("name", e.getKey());
			m.put("xmlField", e.getValue());
			writeMap(c, m);
		}
	}

	private Runnable bsOpen(Call c) throws IOException, Fail {
		String h = c.readString(), name = c.readString();
		short mode = c.readShort();
		Map<String, String> props = readPairs(c);
		List<Map<String, String>> defs = readMaps(c), maps = readMaps(c);
		PI p = creating(h);
		BucketSet b = p.bs(name);
		if (b == null && mode == 0)
			throw new Fail(BS_NOT_FOUND, "No bucket set " + name);
		if (b != null && mode == 2)
			throw new Fail(BS_EXISTS, "Bucket set " + name + " exists.");
		if (b == null) {
			b = new BucketSet(name);
			b.props = props;
			b.defs = defs;
			b.maps = maps;
			p.bucketSets.put(name, b);
		}
		String bname = b.name;
		return body(() -> {
			c.writeString(h);
			c.writeString(bname);
		});
	}

	/**
	 * The documents of a bulk file: "name: value" lines (names in lower case), each document
	 * ended by a line "<<EOD>>".
	 */
	static List<Map<String, String>> bulk(String bulk) {
		List<Map<String, String>> docs = new ArrayList<>();
		Map<String, String> d = new LinkedHashMap<>();
		for (String line : bulk.split("\r?\n")) {
			int colon = line.indexOf(':');
			if (line.trim().equals("<<EOD>>")) {
				docs.add(d);
				d = new LinkedHashMap<>();
			} else if (colon > 0)
				d.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
		}
		if (!d.isEmpty())
			docs.add(d);
		return docs;
	}

	/**
	 * Populate: bulk data (one document per property set), a bulk file ("name: value" lines, each
	 * document ended by a line "<<EOD>>"), XML data (each element below the root a document, its
	 * child elements the fields), document keys (documents of the search server's store,
	 * or ones the PI holds), a merge, or with none of these the documents of the collection
	 * (setting pi.collection, "default" unless set) in the search server's store. A bulk or XML
	 * document's key is its "key" (or "k2dockey") property, else one is made up.
	 */
	private Runnable populate(Call c) throws IOException, Fail {
		String h = c.readString();
		c.readString(); // character set
		c.readLong(); // flags
		byte[] xml = c.readBytes();
		String bulk = readFile(c);
		List<Map<String, String>> bulkData = readMaps(c);
		String[] keys = c.readStringArray();
		long skip = c.readLong(), count = c.readLong();
		c.readLong(); // max postings
		boolean merge = c.readBoolean();
		PI p = creating(h);
		List<Map<String, String>> incoming = new ArrayList<>(bulkData);
		incoming.addAll(xmlDocs(xml));
		incoming.addAll(bulk(bulk));
		long indexed = 0, skipped = 0;
		List<String> msgs = new ArrayList<>();
		long n = 0;
		for (Map<String, String> m : incoming) {
			n++;
			if (n <= skip || (count > 0 && n > skip + count)) {
				skipped++;
				continue;
			}
			Map<String, String> lower = new LinkedHashMap<>();
			m.forEach((k, v) -> lower.put(k.toLowerCase(Locale.ROOT), v));
			String key = lower.containsKey("key") ? lower.get("key") : lower.get("k2dockey");
			if (key == null || key.isEmpty())
				key = p.name + "-" + p.nextDoc++;
			String k = key;
			p.docs.removeIf(d -> d.key.equals(k));
			Doc d = new Doc(key);
			d.fields.putAll(lower);
			p.docs.add(d);
			indexed++;
		}
		Documents store = Documents.of(server);
		if (incoming.isEmpty() && keys.length == 0 && xml.length == 0 && !merge) {
			// From the collection: the documents of the search server's store.
			String coll = server.setting("pi.collection") == null ? "default" : server.setting("pi.collection");
			for (Documents.Doc sd : store.docs(coll)) {
				n++;
				if (n <= skip || (count > 0 && n > skip + count))
					skipped++;
				else {
					put(p, sd);
					indexed++;
				}
			}
		}
		for (String key : keys) {
			Documents.Doc sd = store.find(key);
			if (sd != null) {
				put(p, sd);
				indexed++;
			} else if (p.docs.stream().anyMatch(d -> d.key.equals(key)))
				indexed++;
			else {
				skipped++;
				msgs.add("Document not found: " + key);
			}
		}
		if (merge)
			msgs.add("Partitions merged.");
		p.lastUpdate = System.currentTimeMillis();
		long i = indexed, s = skipped;
		return body(() -> {
			c.writeInt(i);
			c.writeInt(s);
			c.writeStringArray(msgs.toArray(new String[0]));
		});
	}

	/** XML data: each element below the root is a document, its child elements the fields. */
	private static List<Map<String, String>> xmlDocs(byte[] xml) throws Fail {
		List<Map<String, String>> l = new ArrayList<>();
		if (xml.length == 0)
			return l;
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml))
					.getDocumentElement();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new Fail(BAD_REQUEST, "XML data not read: " + e.getMessage());
		}
		for (Node d = root.getFirstChild(); d != null; d = d.getNextSibling())
			if (d instanceof Element) {
				Map<String, String> m = new LinkedHashMap<>();
				for (Node f = d.getFirstChild(); f != null; f = f.getNextSibling())
					if (f instanceof Element)
						m.put(f.getNodeName(), f.getTextContent().trim());
				l.add(m);
			}
		return l;
	}

	/** Indexes a document of the search server's store: its fields, title and text. */
	private static void put(PI p, Documents.Doc sd) {
		p.docs.removeIf(d -> d.key.equals(sd.key));
		Doc d = new Doc(sd.key);
		sd.fields.forEach((k, v) -> d.fields.put(k.toLowerCase(Locale.ROOT), v));
		d.fields.put("title", sd.title == null ? "" : sd.title);
		d.fields.put("text", sd.text);
		p.docs.add(d);
	}

	// ------------------------------------------------------------------ search, browse, read

	private List<PI> named(String[] names) throws Fail {
		List<PI> l = new ArrayList<>();
		for (String n : names)
			l.add(existing(n));
		return l;
	}

	private static List<Doc> docsOf(List<PI> ps) {
		List<Doc> l = new ArrayList<>();
		for (PI p : ps)
			l.addAll(p.docs);
		return l;
	}

	/** The bucket set of that name in the PIs, with the PI holding it; null when none has it. */
	private static Object[] bucketSet(List<PI> ps, String name) {
		for (PI p : ps) {
			BucketSet b = p.bs(name);
			if (b != null)
				return new Object[] { p, b };
		}
		return null;
	}

	private static List<String> values(List<PI> ps, String bsName, Doc d) {
		Object[] pb = bucketSet(ps, bsName);
		return pb == null ? new ArrayList<>() : ((PI) pb[0]).values((BucketSet) pb[1], d);
	}

	/** True when the value is the path given or lies below it (for trees), or equals it. */
	private static boolean under(String value, String base, String sep) {
		base = trim(base, sep);
		return value.equals(base) || value.startsWith(base + sep);
	}

	/** A tree path without its closing separator (browse answers end tree paths with it). */
	private static String trim(String path, String sep) {
		return path.endsWith(sep) ? path.substring(0, path.length() - sep.length()) : path;
	}

	private static int compareValues(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a.trim()), Double.parseDouble(b.trim()));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	private static boolean inRange(String v, Select s) {
		return (s.lower == null || s.lower.isEmpty() || compareValues(v, s.lower) >= 0)
				&& (s.upper == null || s.upper.isEmpty() || compareValues(v, s.upper) <= 0);
	}

	/** Whether the document meets one select: its range, its start path, or "_Uncategorized". */
	private static boolean meets(List<PI> ps, Select s, Doc d) {
		Object[] pb = bucketSet(ps, s.name);
		if (pb == null)
			return false;
		List<String> vals = ((PI) pb[0]).values((BucketSet) pb[1], d);
		if ("_Uncategorized".equals(s.query))
			return vals.isEmpty();
		if (s.rangeSpecified)
			return vals.stream().anyMatch(v -> inRange(v, s));
		if (s.enumString == null || s.enumString.isEmpty())
			return true;
		String sep = ((BucketSet) pb[1]).sep();
		return vals.stream().anyMatch(v -> under(v, s.enumString, sep));
	}

	/** The words of a query; operators and punctuation are dropped. */
	private static List<String> words(String q) {
		List<String> l = new ArrayList<>();
		if (q == null)
			return l;
		for (String w : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
			if (!w.isEmpty() && !w.equals("and") && !w.equals("or") && !w.equals("not"))
				l.add(w);
		return l;
	}

	/** A document matches when every word of the query is a word of one of its fields. */
	private static boolean matches(List<String> words, Doc d) {
		Set<String> dw = new LinkedHashSet<>();
		for (String v : d.fields.values())
			dw.addAll(words(v));
		return dw.containsAll(words);
	}

	private Runnable search(Call c) throws IOException, Fail {
		c.readString(); // locale
		c.readInt(); // precision
		long maxDocs = c.readLong();
		String source = c.readString();
		c.readString();
		String query = c.readString();
		c.readString();
		c.readInt(); // threshold
		c.readString(); // sort spec
		c.readString(); // date format
		String[] names = c.readStringArray();
		readSearchHandle(c);
		List<Select> selects = readSelects(c);
		String[] keys = c.readStringArray();
		c.readInt(); // ranking: search type, query, parser, user and document tensors
		c.readString();
		c.readString();
		for (int t = 0; t < 2; t++)
			if (c.readBoolean()) {
				c.readInt();
				c.readString();
				c.readShort();
				c.readInt();
				c.readInt();
				c.readStringArray();
				c.readStringArray();
			}
		int pairs = c.readInt();
		for (int i = 0; i < pairs; i++) {
			c.readString();
			c.readString();
		}
		c.readShort(); // flags
		List<PI> ps = named(names);
		List<Doc> all = docsOf(ps);
		List<String> w = words(query), sw = words(source);
		Map<String, List<Select>> groups = new LinkedHashMap<>();
		// A select for the root ("" without range or question) restricts nothing: the SDK echoes
		// the views' root browses back as selections.
		for (Select s : selects)
			if (s.rangeSpecified || !s.enumString.isEmpty() || "_Uncategorized".equals(s.query))
				groups.computeIfAbsent(s.name.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(s);
		List<Doc> hits = new ArrayList<>();
		Set<String> keySet = keys.length == 0 ? null : Set.of(keys);
		for (Doc d : all) {
			if (!matches(w, d) || !matches(sw, d) || (keySet != null && !keySet.contains(d.key)))
				continue;
			boolean ok = true;
			for (List<Select> g : groups.values())
				ok &= g.stream().anyMatch(s -> meets(ps, s, d));
			if (ok)
				hits.add(d);
			if (maxDocs > 0 && hits.size() >= maxDocs)
				break;
		}
		String handle = "pisearch-" + nextResult++;
		results.put(handle, new Result(ps, hits, all.size()));
		return body(() -> {
			c.writeString(handle);
			c.writeInt(hits.size());
			c.writeInt(all.size());
		});
	}

	/**
	 * One browse set per select over the documents: for a tree set the paths below the select's
	 * start down to its depth (at least 1), each ending with the set's separator, otherwise the
	 * distinct values (under the start, or in the range); each with the number of documents at or
	 * below it. Sort order 1 sorts by value, any other by hits (most first); pageStart (0-based)
	 * and pageSize (0 for all) page them.
	 */
	private Runnable browse(Call c) throws IOException, Fail {
		String[] names = c.readStringArray();
		String handle = readSearchHandle(c);
		c.readString(); // character set
		List<Select> selects = readSelects(c);
		c.readShort(); // flags
		List<PI> ps;
		List<Doc> docs;
		if (!handle.isEmpty()) {
			Result r = results.get(handle);
			if (r == null)
				throw new Fail(BAD_REQUEST, "No search " + handle);
			ps = r.pis;
			docs = r.docs;
		} else {
			ps = named(names);
			docs = docsOf(ps);
		}
		return body(() -> {
			c.writeInt(selects.size());
			for (Select s : selects)
				writeSelect(c, s);
			c.writeInt(selects.size());
			for (Select s : selects)
				writeSet(c, ps, docs, s);
		});
	}

	private static void writeSet(Call c, List<PI> ps, List<Doc> docs, Select s) throws IOException {
		Object[] pb = bucketSet(ps, s.name);
		Map<String, Long> hits = new LinkedHashMap<>();
		long total = 0;
		if (pb != null) {
			PI p = (PI) pb[0];
			BucketSet b = (BucketSet) pb[1];
			String sep = b.sep();
			String base = s.enumString == null ? "" : trim(s.enumString, sep);
			for (Doc d : docs) {
				List<String> vals = p.values(b, d);
				if ("_Uncategorized".equals(s.query)) {
					if (vals.isEmpty())
						total++;
					continue;
				}
				Set<String> mine = new LinkedHashSet<>();
				for (String v : vals) {
					if (s.rangeSpecified) {
						if (inRange(v, s))
							mine.add(v);
					} else if (b.isTree()) {
						if (!base.isEmpty() && !v.startsWith(base + sep))
							continue;
						String rest = base.isEmpty() ? v : v.substring(base.length() + sep.length());
						String[] parts = rest.split(java.util.regex.Pattern.quote(sep));
						String path = base;
						for (int i = 0; i < parts.length && i < Math.max(s.depth, 1); i++) {
							path = path.isEmpty() ? parts[i] : path + sep + parts[i];
							mine.add(path + sep);
						}
					} else if (base.isEmpty() || under(v, base, sep))
						mine.add(v);
				}
				if (!mine.isEmpty())
					total++;
				for (String v : mine)
					hits.merge(v, 1L, Long::sum);
			}
		}
		List<String> enums = new ArrayList<>(hits.keySet());
		if (s.sortOrder == 1)
			enums.sort(Comparator.naturalOrder());
		else
			enums.sort((a, b2) -> hits.get(b2).compareTo(hits.get(a)) != 0 ? hits.get(b2).compareTo(hits.get(a)) : a.compareTo(b2));
		long pageTotal = enums.size();
		int from = (int) Math.min(s.pageStart, enums.size());
		int to = s.pageSize > 0 ? (int) Math.min(from + s.pageSize, enums.size()) : enums.size();
		List<String> page = enums.subList(from, to);
		c.writeString(s.name);
		c.writeString(s.query);
		c.writeInt(page.size());
		for (String v : page)
			c.writeString(v);
		for (String v : page)
			c.writeInt(hits.get(v));
		c.writeInt(s.pageStart);
		c.writeInt(s.pageSize);
		c.writeInt(total);
		c.writeInt(pageTotal);
		c.writeInt(0); // no category properties
	}

	/**
	 * Sort spec: comma-separated keys, each a field or bucket set name (a "(key)" suffix is
	 * dropped), optionally "catscore", then "asc" or "desc".
	 */
	private static void sort(List<Doc> docs, List<PI> ps, String spec) {
		if (spec == null || spec.trim().isEmpty())
			return;
		Comparator<Doc> cmp = null;
		for (String part : spec.split(",")) {
			String[] t = part.trim().split("\\s+");
			if (t.length == 0 || t[0].isEmpty())
				continue;
			String name = t[0].replaceAll("\\(.*\\)$", "");
			boolean desc = t[t.length - 1].equalsIgnoreCase("desc") || t[t.length - 1].equalsIgnoreCase("d");
			Comparator<Doc> one = Comparator.comparing((Doc d) -> {
				List<String> v = values(ps, name, d);
				if (!v.isEmpty())
					return v.get(0);
				String f = d.fields.get(name.toLowerCase(Locale.ROOT));
				return f == null ? "" : f;
			}, ParametricHandler::compareValues);
			if (desc)
				one = one.reversed();
			cmp = cmp == null ? one : cmp.thenComparing(one);
		}
		if (cmp != null)
			docs.sort(cmp);
	}

	private Runnable docReadBatch(Call c) throws IOException, Fail {
		String handle = readSearchHandle(c);
		String sortSpec = c.readString();
		long base = c.readLong(), range = c.readLong();
		String[] fields = c.readStringArray();
		List<Select> selects = readSelects(c);
		c.readStringArray(); // keys
		if (c.readBoolean()) { // highlight: count, fields, start tags, end tags, query, parser
			c.readInt();
			c.readStringArray();
			c.readStringArray();
			c.readStringArray();
			c.readString();
			c.readString();
		}
		c.readInt();
		c.readInt();
		Result r = results.get(handle);
		if (r == null)
			throw new Fail(BAD_REQUEST, "No search " + handle);
		List<Doc> docs = new ArrayList<>(r.docs);
		sort(docs, r.pis, sortSpec);
		int from = (int) Math.min(Math.max(base - 1, 0), docs.size());
		List<Doc> rows = docs.subList(from, (int) Math.min(from + range, docs.size()));
		return body(() -> {
			c.writeInt(rows.size());
			c.writeInt(selects.size());
			for (Select s : selects)
				writeSelect(c, s);
			for (Doc d : rows)
				for (Select s : selects) {
					List<String> vals = new ArrayList<>();
					Object[] pb = bucketSet(r.pis, s.name);
					for (String v : values(r.pis, s.name, d))
						if (s.rangeSpecified ? inRange(v, s)
								: s.enumString == null || s.enumString.isEmpty() || under(v, s.enumString, ((BucketSet) pb[1]).sep()))
							vals.add(v);
					c.writeInt(vals.size());
					if (vals.isEmpty())
						continue;
					for (String v : vals)
						c.writeString(v);
					c.writeBoolean(false); // no scores
					c.writeBoolean(false); // no ranges
				}
			c.writeStringArray(fields);
			for (int i = 0; i < rows.size(); i++) {
				Doc d = rows.get(i);
				for (String f : fields) {
					String lf = f.toLowerCase(Locale.ROOT);
					String v = lf.equals("k2dockey") ? d.key
							: lf.equals("score") ? "100" : lf.equals("_docid") ? Integer.toString(from + i + 1) : d.fields.get(lf);
					c.writeString(v == null ? "" : v);
				}
			}
		});
	}

	// ------------------------------------------------------------------ taxonomies

	private Runnable taxOpen(Call c) throws IOException, Fail {
		String h = c.readString(), name = c.readString();
		short mode = c.readShort();
		byte[] data = c.readBytes();
		PI p = creating(h);
		Taxonomy t = p.taxonomies.get(name);
		if (t == null && mode == 0)
			throw new Fail(TAX_NOT_FOUND, "No taxonomy " + name);
		if (t != null && mode == 2)
			throw new Fail(TAX_EXISTS, "Taxonomy " + name + " exists.");
		if (t == null) {
			t = new Taxonomy(name);
			p.taxonomies.put(name, t);
			importInto(t, t.root, data);
		}
		return body(() -> {
			c.writeString(h);
			c.writeString(name);
		});
	}

	/**
	 * Browse: with a query question ("Category:$Name=..." or "Category:$CategoryID=...") the
	 * matching categories; otherwise from the category (by handle, else by path) the start alone
	 * for depth -1, the descendants down to the depth for depth 1 and more, all of them for 0; none
	 * for a path with no category. Each category found comes with its properties.
	 */
	private Runnable taxBrowse(Call c) throws IOException, Fail {
		String[] th = readPair(c);
		String[] ch = c.readBoolean() ? readCatHandle(c) : null;
		String enumString = c.readString();
		int depth = c.readInt();
		String question = c.readString();
		boolean noRefs = c.readBoolean();
		c.readStringArray(); // property names: every category's properties are sent
		Taxonomy t = tax(th);
		List<Cat> found = new ArrayList<>();
		if (!question.isEmpty()) {
			int eq = question.indexOf('=');
			if (!question.startsWith("Category:$") || eq < 0)
				throw new Fail(BAD_REQUEST, "Query not understood: " + question);
			String attr = question.substring("Category:$".length(), eq), val = question.substring(eq + 1).trim();
			if (val.length() >= 2 && "\"'`".indexOf(val.charAt(0)) >= 0 && val.charAt(val.length() - 1) == val.charAt(0))
				val = val.substring(1, val.length() - 1);
			for (Cat k : t.all()) {
				if (noRefs && k.refTo != null)
					continue;
				if (attr.equalsIgnoreCase("Name") ? val.equals(k.name) : attr.equalsIgnoreCase("CategoryID") && val.equals(k.catId()))
					found.add(k);
			}
		} else {
			Cat start = ch != null ? cat(t, ch) : t.byPath(enumString);
			if (start != null && depth < 0)
				found.add(start);
			else if (start != null)
				below(start, depth == 0 ? Integer.MAX_VALUE : depth, noRefs, found);
		}
		return body(() -> {
			c.writeInt(found.size());
			for (Cat k : found)
				writeCatHandle(c, th[0], th[1], k);
			c.writeInt(found.size());
			for (Cat k : found)
				writeMap(c, props(t, k));
		});
	}

	private static void below(Cat c, int depth, boolean noRefs, List<Cat> out) {
		if (depth <= 0)
			return;
		for (Cat k : c.children) {
			if (noRefs && k.refTo != null)
				continue;
			out.add(k);
			below(k, depth - 1, noRefs, out);
		}
	}

	/** The category's properties as the SDK's CategoryPropertiesSerializer reads them. */
	private static Map<String, String> props(Taxonomy t, Cat k) {
		Cat primary = k.refTo != null ? t.primary(k.refTo) : k;
		Map<String, String> m = new LinkedHashMap<>();
		if (primary != null)
			m.putAll(primary.props);
		m.put("catName", k.name);
		m.put("catId", k.catId());
		m.put("enumstring", k.path());
		if (k.parent != null)
			m.put("parent", (k.refTo == null ? k.parent : (primary != null && primary.parent != null ? primary.parent : k.parent)).catId());
		m.put("refCat", k.refTo != null ? "true" : "false");
		Map<String, String> up = primary == null ? k.userProps : primary.userProps;
		m.put("userDefProps.Count", Integer.toString(up.size()));
		int i = 0;
		for (Map.Entry<String, String> e : up.entrySet()) {
			m.put("userDefProps[" + i + "].Name", e.getKey());
			m.put("userDefProps[" + i++ + "].Value", e.getValue());
		}
		Map<String, String> cw = primary == null ? k.concepts : primary.concepts;
		m.put("conceptWords.Count", Integer.toString(cw.size()));
		i = 0;
		for (Map.Entry<String, String> e : cw.entrySet()) {
			m.put("conceptWords[" + i + "].Word", e.getKey());
			m.put("conceptWords[" + i++ + "].Weight", e.getValue());
		}
		return m;
	}

	/** Stores properties sent as the SDK writes them; the computed ones are not stored. */
	private static void setProps(Cat k, Map<String, String> in) {
		Map<String, String> m = new LinkedHashMap<>(in);
		k.userProps.clear();
		k.concepts.clear();
		int n = parse(m.remove("userDefProps.Count"));
		for (int i = 0; i < n; i++) {
			String name = m.remove("userDefProps[" + i + "].Name"), value = m.remove("userDefProps[" + i + "].Value");
			if (name != null)
				k.userProps.put(name, value == null ? "" : value);
		}
		n = parse(m.remove("conceptWords.Count"));
		for (int i = 0; i < n; i++) {
			String word = m.remove("conceptWords[" + i + "].Word"), weight = m.remove("conceptWords[" + i + "].Weight");
			if (word != null)
				k.concepts.put(word, weight == null ? "0" : weight);
		}
		String name = m.remove("catName");
		if (name != null && !name.isEmpty() && k.parent != null)
			k.name = name;
		for (String computed : new String[] { "catId", "enumstring", "parent", "refCat" })
			m.remove(computed);
		k.props.clear();
		k.props.putAll(m);
	}

	private static int parse(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Runnable catNew(Call c) throws IOException, Fail {
		String[] th = readPair(c);
		String[] parentH = readCatHandle(c);
		String name = c.readString(), id = c.readString();
		boolean ref = c.readBoolean();
		String[] src = ref ? readCatHandle(c) : null;
		Taxonomy t = tax(th);
		Cat parent = cat(t, parentH);
		if (parent.refTo != null)
			throw new Fail(BAD_REQUEST, "A reference category has no children.");
		Cat k = new Cat();
		k.name = name;
		k.parent = parent;
		if (ref) {
			Cat target = cat(t, src);
			k.refTo = target.catId();
			k.id = target.catId();
		} else {
			if (!id.isEmpty() && t.primary(id) != null)
				throw new Fail(OBJECT_EXISTS, "Category id " + id + " exists.");
			k.id = id.isEmpty() ? t.newId() : id;
		}
		parent.children.add(k);
		t.committed = false;
		return body(() -> writeCatHandle(c, th[0], th[1], k));
	}

	/**
	 * Move: with the subtree, or alone (its children then stay with its old parent). Copy puts a
	 * reference to the category under the new parent.
	 */
	private Runnable catMove(Call c) throws IOException, Fail {
		String[] h = readCatHandle(c), np = readCatHandle(c);
		boolean copy = c.readBoolean(), subtree = c.readBoolean();
		Taxonomy t = tax(h);
		Cat k = cat(t, h), parent = cat(t, np);
		for (Cat p = parent; p != null; p = p.parent)
			if (p == k && !copy)
				throw new Fail(BAD_REQUEST, "Cannot move a category below itself.");
		if (copy) {
			Cat r = new Cat();
			r.name = k.name;
			r.refTo = k.catId();
			r.id = k.catId();
			r.parent = parent;
			parent.children.add(r);
		} else {
			if (k.parent == null)
				throw new Fail(CANNOT_DELETE, "The root category cannot be moved.");
			k.parent.children.remove(k);
			if (!subtree) {
				for (Cat child : k.children) {
					child.parent = k.parent;
					k.parent.children.add(child);
				}
				k.children.clear();
			}
			k.parent = parent;
			parent.children.add(k);
		}
		t.committed = false;
		return NOTHING;
	}

	/** Export format: one line per category below the start, "path<TAB>id", paths relative to it. */
	private static byte[] export(Cat start) {
		StringBuilder sb = new StringBuilder();
		List<Cat> l = new ArrayList<>();
		below(start, Integer.MAX_VALUE, true, l);
		String base = start.path();
		for (Cat k : l) {
			String p = k.path();
			sb.append(base.isEmpty() ? p : p.substring(base.length() + 1)).append('\t').append(k.id).append('\n');
		}
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Imports lines of the export format below a category, making the missing categories. */
	private static void importInto(Taxonomy t, Cat start, byte[] data) throws Fail {
		if (data == null || data.length == 0)
			return;
		for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
			if (line.trim().isEmpty())
				continue;
			String[] pi = line.split("\t");
			Cat c = start;
			String[] names = pi[0].split("/");
			for (int i = 0; i < names.length; i++) {
				Cat next = null;
				for (Cat k : c.children)
					if (k.name.equals(names[i]))
						next = k;
				if (next == null) {
					next = new Cat();
					next.name = names[i];
					next.parent = c;
					String id = i == names.length - 1 && pi.length > 1 ? pi[1].trim() : "";
					next.id = id.isEmpty() || t.primary(id) != null ? t.newId() : id;
					c.children.add(next);
				}
				c = next;
			}
		}
		t.committed = false;
	}
}
