/*
 * Stand-in search/admin server (stubs/): the named and numbered services of the services stack.
 * - Search service (K2 base service "[K2 V...]"): 513 new search, 534 get info (hit counts),
 *   535 document read batch (paging), 516 free. The legacy search uses the same numbers with its
 *   own layout, so these are answered only on the port setting "services.port".
 * - Spelling suggestions (1298): the query's words not found among the indexed words get the
 *   closest indexed words (edit distance 1 or 2) as suggestions.
 * - Recommendation engine (769 transaction, 770 new, 772 get info, 771 free, 773 entity): the
 *   transactions link their target with their sources; recommendations are the entities linked to
 *   the input entities (documents, experts) or two links away (similar documents, users, entities).
 *   Document entities are "KEY@COLLECTION", as the SDK's TxDoc requires.
 * - Push service "K2OdkPushService" (numbers from the SDK's structs, close and operate inferred):
 *   73 open (in a workspace of the OrganizeHandler), 74 close, 77 operate (purge), 78 submit a
 *   document into standin/Documents; documents held by the hold flag go in on release; 79 submit
 *   bulk data, whose documents go in.
 * - Reporting "K2PISRCHSVC" 1007: TopQueryWords counts the words of the searches run here, each
 *   word with a table of the searches (query, collections) holding it; TopPromotionsShown counts
 *   the promotions the ProfilerHandler returned.
 * Error codes: -6045 unknown collection (search, suggest), -6064 unknown collection (push open),
 * -5014 unknown handle, -14 invalid arguments, -2720 a recommendation without input entities.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class ServicesHandler implements Handler {
	static final String PUSH = "K2OdkPushService", PI = "K2PISRCHSVC", SEARCH_PORT = "services.port";
	static final int INVALID_ARGS = -14, INVALID_HANDLE = -5014, COLL_NOT_FOUND = -6045, INDEX_NOT_FOUND = -6064,
			REC_INVALID = -2720;
	/** Push flags: the action in the low byte, hold and release, content given as server paths. */
	static final int HOLD = 0x100, RELEASE = 0x200, PATHS = 0x8000, PURGE = 0x100;

	/** An entity of the recommendation engine: its links to other entities and its features. */
	static class Entity {
		final String type, id;
		final Map<String, Integer> links = new LinkedHashMap<>();
		final Map<String, String> features = new LinkedHashMap<>();

		Entity(String type, String id) {
			this.type = type;
			this.id = id;
		}
	}

	/** An open push collection; documents submitted with the hold flag wait in held. */
	static class PushColl {
		final String name;
		final List<String[]> held = new ArrayList<>();

		PushColl(String name) {
			this.name = name;
		}
	}

	/** A recommendation made by 770, read by 772. */
	static class Recommendation {
		String[] fields;
		List<String> collections;
		List<Entity> found = new ArrayList<>();
		List<Integer> scores = new ArrayList<>();
		boolean docs;
	}

	private final StandInServer server;
	private final Map<String, Entity> entities = new LinkedHashMap<>();
	private final Map<String, Recommendation> recommendations = new LinkedHashMap<>();
	private final Map<String, PushColl> pushed = new LinkedHashMap<>();
	/** The queries of the searches run here, with their collections, for the reports. */
	private final List<String[]> queryLog = new ArrayList<>();
	private int nextHandle;

	public ServicesHandler(StandInServer server) {
		this.server = server;
	}

	public boolean handle(Call call) throws IOException {
		int m;
		try {
			m = Integer.parseInt(call.method.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		boolean base = call.service.startsWith("[K2 V");
		boolean mine = base && (m == 1298 || m >= 769 && m <= 773)
				|| base && SEARCH_PORT.equals(call.portName) && (m == 513 || m == 516 || m == 534 || m == 535)
				|| PUSH.equals(call.service) && (m == 73 || m == 74 || m == 77 || m == 78 || m == 79)
				|| PI.equals(call.service) && m == 1007;
		if (!mine)
			return false;
		// The suggestion, recommendation and report calls send their strings in UTF-8; search and
		// push calls in the context's character set (the wire's default here).
		boolean utf8 = m == 1298 || m >= 769 && m <= 773 || PI.equals(call.service);
		if (utf8)
			call.setCharSet("UTF-8");
		try {
			synchronized (this) {
				answer(call, m);
			}
		} finally {
			call.setCharSet("ISO-8859-1");
		}
		return true;
	}

	private Documents docs() {
		return Documents.of(server);
	}

	/** The searches are held by the SearchHandler: one handle space for its searches and these. */
	private SearchHandler searches() {
		return server.handler(SearchHandler.class);
	}

	private List<Documents.Hit> hits(String handle) {
		SearchHandler.Search s = searches().search(handle);
		return s == null ? null : s.hits;
	}

	private String newHandle(String kind) {
		return kind + "-" + (++nextHandle);
	}

	private void answer(Call c, int m) throws IOException {
		switch (m) {
		case 513: searchNew(c); return;
		case 534: searchGetInfo(c); return;
		case 535: docReadBatch(c); return;
		case 516: searches().remove(c.readArg()); c.reply(0); return;
		case 1298: suggest(c); return;
		case 769: transaction(c); return;
		case 770: recommendNew(c); return;
		case 772: recommendGetInfo(c); return;
		case 771: { String h = c.readArg(); recommendations.remove(h); c.reply(0); c.writeString(h); return; }
		case 773: entityLocate(c); return;
		case 73: pushOpen(c); return;
		case 74: pushClose(c); return;
		case 77: pushOperate(c); return;
		case 78: pushSubmit(c); return;
		case 79: pushBulk(c); return;
		case 1007: report(c); return;
		default: c.reply(INVALID_ARGS);
		}
	}

	// ---- reading helpers ----

	/** The ticket block after the arguments: "0", or "1", the ticket, 2048, a credential count. */
	static String readUser(Call c) throws IOException {
		String marker = c.readArg();
		if (!"1".equals(marker.trim()))
			return "";
		String ticket = c.readArg();
		c.readInt();
		if (c.readInt() != 0)
			throw new IOException("credentials in the ticket block are not read by this stand-in");
		return ticket;
	}

	/**
	 * A field highlight argument: the field count, three arrays, query and parser; a null one comes
	 * as "0" alone (or "" from the legacy layout) where the request has no flag of its own, as the
	 * search request (which never sets one).
	 */
	private static void readHighlight(Call c, boolean nullable) throws IOException {
		String n = c.readArg().trim();
		if (nullable && (n.isEmpty() || n.equals("0")))
			return;
		c.readStringArray();
		c.readStringArray();
		c.readStringArray();
		c.readArg();
		c.readArg();
	}

	/** An adaptive ranking tensor: a flag, then type, id, a short, two ints and two arrays. */
	private static void readTensor(Call c) throws IOException {
		if (!c.readBoolean())
			return;
		c.readInt();
		c.readArg();
		c.readShort();
		c.readInt();
		c.readInt();
		c.readStringArray();
		c.readStringArray();
	}

	// ---- search ----

	private void searchNew(Call c) throws IOException {
		c.readArg(); // locale
		c.readArg(); // character set
		long maxDoc = c.readLong();
		c.readLong(); // max hits
		c.readLong(); // max search time
		c.readShort(); // search preference
		c.readBoolean(); // field read flag
		c.readInt(); // precision
		c.readArg(); c.readArg(); c.readArg(); // source query, its parser and threshold
		String query = c.readArg();
		c.readArg(); // parser
		c.readInt(); // threshold
		c.readArg(); // sort spec
		c.readArg(); // date format
		c.readStringArray(); // fields
		String[] colls = c.readStringArray();
		c.readStringArray(); // server aliases
		c.readInt(); c.readArg(); c.readArg(); // adaptive ranking: search type, query and parser
		readTensor(c);
		readTensor(c);
		c.readBoolean(); // quick search
		int pairs = c.readInt();
		for (int i = 0; i < pairs; i++) {
			c.readArg();
			c.readArg();
		}
		String marker = c.readArg(); // the user, as the ticket block, or ""
		if ("1".equals(marker.trim())) {
			c.readArg();
			c.readInt();
			c.readInt();
		}
		c.readArg(); // broker signature
		readHighlight(c, true);
		c.readInt();
		c.readInt();
		for (String coll : colls)
			if (!docs().hasCollection(coll)) {
				c.reply(COLL_NOT_FOUND);
				return;
			}
		List<Documents.Hit> hits = docs().search(Arrays.asList(colls), query);
		if (maxDoc > 0 && hits.size() > maxDoc)
			hits = new ArrayList<>(hits.subList(0, (int) maxDoc));
		queryLog.add(new String[] { query, String.join(",", colls) });
		String h = searches().add(new SearchHandler.Search(hits, new String[0], query, hits.size(), new short[0],
				new String[0], StandardCharsets.ISO_8859_1));
		c.reply(0);
		c.writeString(h);
	}

	private void searchGetInfo(Call c) throws IOException {
		boolean sortFields = c.readBoolean();
		boolean docIds = c.readBoolean();
		List<Documents.Hit> hits = hits(c.readArg());
		if (hits == null) {
			c.reply(INVALID_HANDLE);
			return;
		}
		c.reply(0);
		c.writeInt(0); // search time
		c.writeInt(hits.size()); // hits
		c.writeInt(hits.size()); // processed
		c.writeInt(hits.size()); // merged
		c.writeInt(0);
		c.writeString("");
		if (sortFields && !hits.isEmpty()) {
			String[][] square = new String[hits.size()][];
			for (int i = 0; i < square.length; i++)
				square[i] = new String[] { hits.get(i).doc.key, Integer.toString(hits.get(i).score) };
			writeSquare(c, square);
			for (Documents.Hit hit : hits)
				c.writeInt(hit.score);
		}
		if (docIds && !hits.isEmpty())
			c.writeBoolean(false);
		c.writeInt(0); // collection errors
	}

	private void docReadBatch(Call c) throws IOException {
		String h = c.readArg();
		c.readBoolean();
		c.readArg(); // locale
		c.readArg(); // character set
		long base = c.readLong();
		long range = c.readLong();
		c.readInt();
		c.readInt();
		if (c.readBoolean()) { // document ids: mappings, collection and tree names
			int n = c.readInt();
			for (int i = 0; i < n; i++) {
				c.readInt();
				c.readShort();
				c.readShort();
			}
			c.readStringArray();
			c.readStringArray();
		}
		String[] fields = c.readStringArray();
		String marker = c.readArg();
		if ("1".equals(marker.trim())) {
			c.readArg();
			c.readInt();
			c.readInt();
		}
		c.readArg(); // date format
		if (c.readBoolean())
			readHighlight(c, false);
		c.readInt();
		c.readInt();
		List<Documents.Hit> hits = hits(h);
		if (hits == null) {
			c.reply(INVALID_HANDLE);
			return;
		}
		// The base is 1-based, as the legacy search's document start.
		int from = (int) Math.max(base, 1) - 1;
		int to = (int) Math.min(hits.size(), from + range);
		List<String> values = new ArrayList<>();
		for (int i = from; i < to; i++)
			for (String f : fields)
				values.add(value(hits.get(i), f, i + 1));
		int n = Math.max(0, to - from);
		c.reply(0);
		c.writeInt(n);
		c.writeInt(fields.length);
		if (n * fields.length > 0)
			c.writeStringArray(values.toArray(new String[0]));
		c.writeStringArray(fields);
		c.writeInt(0); // no per-document errors
	}

	/** A field of a hit; "score" is its score and "_docid" its position in the results. */
	private static String value(Documents.Hit hit, String field, int position) {
		if (field.equalsIgnoreCase("score"))
			return Integer.toString(hit.score);
		if (field.equalsIgnoreCase("_docid"))
			return Integer.toString(position);
		String v = hit.doc.field(field);
		return v == null ? "" : v;
	}

	/** A square: a flag, rows, fields, the byte size, then the cells row by row. */
	private static void writeSquare(Call c, String[][] square) throws IOException {
		if (square.length == 0) {
			c.writeBoolean(false);
			return;
		}
		int size = 0;
		for (String[] row : square)
			for (String v : row)
				size += (v == null ? 0 : v.getBytes(StandardCharsets.UTF_8).length) + 1;
		c.writeBoolean(true);
		c.writeInt(square.length);
		c.writeInt(square[0].length);
		c.writeInt(size);
		for (String[] row : square)
			for (String v : row)
				c.writeString(v);
	}

	// ---- spelling suggestions ----

	private void suggest(Call c) throws IOException {
		c.readArg(); // locale
		c.readArg(); // character set
		String userText = c.readArg();
		String query = c.readArg();
		c.readArg(); // parser
		int keywordCount = c.readShort();
		c.readShort(); // suggested query count (one is made)
		c.readShort(); // mode
		c.readShort(); // type
		String begin = c.readArg();
		String end = c.readArg();
		c.readInt(); // threshold
		c.readBoolean(); // escape
		c.readArg(); c.readArg(); c.readInt(); c.readInt(); // source query
		c.readShort(); // index type
		String[] indexes = c.readStringArray();
		c.readStringArray(); // server aliases
		int pairs = c.readInt();
		for (int i = 0; i < pairs; i++) {
			c.readArg();
			c.readArg();
		}
		readUser(c);
		List<String> colls = indexes.length > 0 ? Arrays.asList(indexes) : docs().collections();
		for (String coll : colls)
			if (!docs().hasCollection(coll)) {
				c.reply(COLL_NOT_FOUND);
				return;
			}
		Map<String, Integer> vocabulary = new LinkedHashMap<>();
		for (String coll : colls)
			for (Documents.Doc d : docs().docs(coll))
				for (String w : Documents.words(d.title + " " + d.text))
					vocabulary.merge(w, 1, Integer::sum);
		String text = userText.isEmpty() ? query : userText;
		if (keywordCount <= 0)
			keywordCount = 3;
		List<String[]> keywords = new ArrayList<>();
		List<int[]> weights = new ArrayList<>();
		StringBuilder suggested = new StringBuilder(), highlighted = new StringBuilder();
		boolean changed = false;
		for (String w : text.split("\\s+")) {
			if (w.isEmpty())
				continue;
			String lower = w.toLowerCase(Locale.ROOT);
			String best = w;
			if (!Documents.OPERATORS.contains(lower) && !vocabulary.containsKey(lower)) {
				List<String> near = new ArrayList<>();
				for (String v : vocabulary.keySet())
					if (distance(lower, v) <= 2)
						near.add(v);
				// closest first, then the most frequent
				near.sort((a, b) -> distance(lower, a) != distance(lower, b) ? distance(lower, a) - distance(lower, b)
						: vocabulary.get(b) - vocabulary.get(a));
				if (near.size() > keywordCount)
					near = near.subList(0, keywordCount);
				if (!near.isEmpty()) {
					int[] wt = new int[near.size()];
					for (int i = 0; i < wt.length; i++)
						wt[i] = 100 - 25 * distance(lower, near.get(i));
					keywords.add(new String[] { w, String.join("\u0000", near) });
					weights.add(wt);
					best = near.get(0);
					changed = true;
				}
			}
			if (suggested.length() > 0) {
				suggested.append(' ');
				highlighted.append(' ');
			}
			suggested.append(best);
			highlighted.append(best.equals(w) ? w : begin + best + end);
		}
		c.reply(0);
		c.writeInt(keywords.size());
		for (int i = 0; i < keywords.size(); i++) {
			c.writeString(keywords.get(i)[0]);
			c.writeStringArray(keywords.get(i)[1].split("\u0000"));
			c.writeIntArray(weights.get(i));
		}
		c.writeInt(changed ? 1 : 0);
		if (changed) {
			c.writeString(suggested.toString());
			c.writeString(highlighted.toString());
			c.writeInt(100);
		}
		c.writeString("");
		c.writeIntArray(); // index error codes
		c.writeStringArray(); // index error names
	}

	/** The edit distance of two words. */
	static int distance(String a, String b) {
		int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++)
			prev[j] = j;
		for (int i = 1; i <= a.length(); i++) {
			cur[0] = i;
			for (int j = 1; j <= b.length(); j++)
				cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
			int[] t = prev;
			prev = cur;
			cur = t;
		}
		return prev[b.length()];
	}

	// ---- recommendation engine ----

	/** User ids are kept without the "@users" alias the SDK may add. */
	private Entity entity(String type, String id, boolean create) {
		if ("user".equals(type) && id.endsWith("@users"))
			id = id.substring(0, id.length() - "@users".length());
		String k = type + "\u0000" + id;
		Entity e = entities.get(k);
		if (e == null && create)
			entities.put(k, e = new Entity(type, id));
		return e;
	}

	private static String key(Entity e) {
		return e.type + "\u0000" + e.id;
	}

	/** An entity as sent: type, id, parser, user field count, feature names and weights, a flag. */
	private Entity readEntity(Call c) throws IOException {
		String type = c.readArg();
		String id = c.readArg();
		c.readArg();
		c.readShort();
		String[] names = c.readStringArray();
		String[] weights = c.readStringArray();
		c.readBoolean();
		Entity e = entity(type, id, true);
		for (int i = 0; i < names.length && i < weights.length; i++)
			e.features.put(names[i], weights[i]);
		return e;
	}

	private void transaction(Call c) throws IOException {
		c.readArg(); // character set
		c.readArg(); // locale
		c.readShort(); // type
		int n = c.readInt();
		for (int i = 0; i < n; i++) {
			c.readShort();
			c.readArg();
			Entity target = readEntity(c);
			int relevance = c.readInt();
			c.readInt(); // hide target
			int sources = c.readInt();
			for (int j = 0; j < sources; j++) {
				Entity src = readEntity(c);
				int r = Math.max(1, Math.min(c.readInt(), 100));
				link(target, src, r);
			}
		}
		if (c.readBoolean()) { // name/value square
			int rows = c.readInt();
			int fields = c.readShort();
			c.readInt();
			for (int i = 0; i < rows * fields; i++)
				c.readString();
		}
		c.readShort(); // server count
		c.reply(0);
	}

	private static void link(Entity a, Entity b, int weight) {
		if (a == b)
			return;
		a.links.merge(key(b), weight, Integer::sum);
		b.links.merge(key(a), weight, Integer::sum);
	}

	private void recommendNew(Call c) throws IOException {
		c.readArg(); // locale
		c.readArg(); // character set
		int type = c.readShort();
		int maxDocs = c.readInt();
		c.readInt(); // score threshold
		c.readArg(); // parser
		c.readArg(); // sort spec
		c.readArg(); // date format
		Recommendation r = new Recommendation();
		r.fields = c.readStringArray();
		r.collections = Arrays.asList(c.readStringArray());
		List<Entity> inputs = new ArrayList<>();
		int n = c.readInt();
		for (int i = 0; i < n; i++) {
			String etype = c.readArg();
			String id = c.readArg();
			c.readArg();
			c.readShort();
			c.readStringArray();
			c.readStringArray();
			c.readBoolean();
			c.readShort();
			Entity e = entity(etype, id, false);
			if (e != null)
				inputs.add(e);
		}
		List<String> riTypes = new ArrayList<>();
		int ris = c.readInt();
		for (int i = 0; i < ris; i++) {
			riTypes.add(c.readArg());
			c.readArg();
		}
		readUser(c);
		if (type < 0 || type > 4 || n == 0) {
			c.reply(REC_INVALID);
			return;
		}
		for (String coll : r.collections)
			if (!docs().hasCollection(coll)) {
				c.reply(COLL_NOT_FOUND);
				return;
			}
		// documents and experts: one link away; similar documents, users and entities: two
		String wanted = type <= 1 ? "doc" : type <= 3 ? "user" : null;
		int hops = (type == 0 || type == 2) ? 1 : 2;
		Map<String, Integer> scores = new LinkedHashMap<>();
		for (Entity in : inputs) {
			for (Map.Entry<String, Integer> l1 : in.links.entrySet()) {
				if (hops == 1)
					scores.merge(l1.getKey(), l1.getValue(), Integer::sum);
				else
					for (Map.Entry<String, Integer> l2 : entities.get(l1.getKey()).links.entrySet())
						scores.merge(l2.getKey(), Math.min(l1.getValue(), l2.getValue()), Integer::sum);
			}
		}
		for (Entity in : inputs)
			scores.remove(key(in));
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>(scores.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		int max = ranked.isEmpty() ? 1 : ranked.get(0).getValue();
		r.docs = "doc".equals(wanted) && !r.collections.isEmpty();
		for (Map.Entry<String, Integer> e : ranked) {
			Entity found = entities.get(e.getKey());
			if (wanted != null ? !wanted.equals(found.type) : !riTypes.isEmpty() && !riTypes.contains(found.type))
				continue;
			if (r.docs && docIn(found.id, r.collections) == null)
				continue;
			if (maxDocs > 0 && r.found.size() >= maxDocs)
				break;
			r.found.add(found);
			r.scores.add(e.getValue() * 10000 / max);
		}
		String h = newHandle("reco");
		recommendations.put(h, r);
		c.reply(0);
		c.writeString(h);
	}

	/** The document of an entity id "KEY@COLLECTION" (as the SDK's TxDoc has it) in the collections. */
	private Documents.Doc docIn(String id, List<String> colls) {
		int at = id.lastIndexOf('@');
		if (at < 0 || !colls.contains(id.substring(at + 1)))
			return null;
		return docs().find(id.substring(at + 1), id.substring(0, at));
	}

	private void recommendGetInfo(Call c) throws IOException {
		c.readBoolean(); // sort fields
		c.readBoolean(); // document ids
		Recommendation r = recommendations.get(c.readArg());
		if (r == null) {
			c.reply(INVALID_HANDLE);
			return;
		}
		c.reply(0);
		c.writeInt(r.found.size());
		c.writeInt(0);
		c.writeString("");
		if (r.docs) {
			String[][] square = new String[r.found.size()][r.fields.length];
			for (int i = 0; i < square.length; i++) {
				Documents.Doc d = docIn(r.found.get(i).id, r.collections);
				for (int j = 0; j < r.fields.length; j++)
					square[i][j] = r.fields[j].equalsIgnoreCase("score") ? Integer.toString(r.scores.get(i) / 100)
							: d.field(r.fields[j]);
			}
			writeSquare(c, square);
		} else
			c.writeBoolean(false);
		for (int s : r.scores)
			c.writeInt(s);
		c.writeBoolean(false); // no document id details
		c.writeInt(r.found.size());
		for (Entity e : r.found) {
			c.writeString(e.type);
			c.writeString(e.id);
		}
		c.writeInt(0); // collection errors
		c.writeInt(0); // index errors
		c.writeInt(0); // entity errors
	}

	private void entityLocate(Call c) throws IOException {
		String type = c.readArg();
		String id = c.readArg();
		c.readShort(); // profile
		c.readArg(); // character set
		readUser(c);
		Entity e = entity(type, id, false);
		c.reply(0);
		c.writeBoolean(e != null);
		if (e == null)
			return;
		c.writeString(e.type);
		c.writeString(e.id);
		c.writeString("");
		c.writeInt(0);
		c.writeInt(e.features.size());
		for (String term : e.features.keySet())
			c.writeString(term);
		c.writeInt(e.features.size());
		// the SDK reads weights in hundredths
		for (String w : e.features.values())
			c.writeString(Integer.toString(Integer.parseInt(w.trim()) * 100));
		c.writeBoolean(true);
		c.writeInt(0);
	}

	// ---- push ----

	private void pushOpen(Call c) throws IOException {
		c.readArg(); // character set
		String ws = c.readArg();
		String alias = c.readArg();
		long flags = c.readLong();
		if ((flags & 1) != 0) {
			c.readArg(); // date format
			c.readShort(); // service level
			int creds = c.readInt();
			for (int i = 0; i < creds; i++) {
				c.readShort();
				c.readArg();
				c.readArg();
				c.readArg();
			}
		}
		readUser(c);
		OrganizeHandler organize = server.handler(OrganizeHandler.class);
		if (organize == null || !organize.isWorkspaceHandle(ws)) {
			c.reply(INVALID_HANDLE);
			return;
		}
		if (!docs().hasCollection(alias)) {
			c.reply(INDEX_NOT_FOUND);
			return;
		}
		String h = newHandle("coll");
		pushed.put(h, new PushColl(alias));
		c.reply(0);
		c.writeString(h);
	}

	private void pushClose(Call c) throws IOException {
		String h = c.readArg();
		c.readArg();
		readUser(c);
		c.reply(pushed.remove(h) == null ? INVALID_HANDLE : 0);
	}

	private void pushOperate(Call c) throws IOException {
		String h = c.readArg();
		c.readArg();
		long flags = c.readLong();
		readUser(c);
		PushColl pc = pushed.get(h);
		if (pc == null) {
			c.reply(INVALID_HANDLE);
			return;
		}
		if ((flags & PURGE) != 0)
			for (Documents.Doc d : docs().docs(pc.name))
				docs().remove(pc.name, d.key);
		c.reply(0);
	}

	private void pushSubmit(Call c) throws IOException {
		String h = c.readArg();
		c.readArg(); // character set
		int flags = (int) c.readLong();
		c.readInt(); // submit size
		String key = c.readArg();
		Map<String, String> meta = new LinkedHashMap<>();
		int n = c.readInt();
		for (int i = 0; i < n; i++)
			meta.put(c.readArg(), c.readArg());
		n = c.readInt(); // zone metadata
		for (int i = 0; i < n; i++) {
			c.readArg();
			c.readArg();
		}
		int parts = c.readInt();
		byte[][] content = new byte[parts][];
		for (int i = 0; i < parts; i++)
			content[i] = c.readBytes();
		if ((flags & PATHS) != 0)
			for (int i = 0; i < parts; i++)
				c.readShort();
		readUser(c);
		PushColl pc = pushed.get(h);
		if (pc == null) {
			c.reply(INVALID_HANDLE);
			return;
		}
		StringBuilder text = new StringBuilder();
		for (byte[] b : content) {
			String s = new String(b, StandardCharsets.UTF_8);
			if ((flags & PATHS) != 0) // the content names files on this host
				s = new String(Files.readAllBytes(new File(s).toPath()), StandardCharsets.UTF_8);
			text.append(s);
		}
		List<String[]> batch = new ArrayList<>();
		String[] doc = { Integer.toString(flags & 0xff), key, text.toString(), encode(meta) };
		if ((flags & RELEASE) != 0) {
			batch.addAll(pc.held);
			pc.held.clear();
		} else if ((flags & HOLD) != 0) {
			pc.held.add(doc);
		} else
			batch.add(doc);
		apply(c, pc, batch, !held(flags));
	}

	/**
	 * 79: handle, character set, options, the bulk data (as ParametricHandler.bulk reads it: key,
	 * title and text name a document's parts, other names are its fields); its documents go in.
	 */
	private void pushBulk(Call c) throws IOException {
		String h = c.readArg();
		c.readArg(); // character set
		c.readLong(); // options
		byte[] data = c.readBytes();
		readUser(c);
		PushColl pc = pushed.get(h);
		if (pc == null) {
			c.reply(INVALID_HANDLE);
			return;
		}
		List<String[]> batch = new ArrayList<>();
		for (Map<String, String> d : ParametricHandler.bulk(new String(data, StandardCharsets.UTF_8))) {
			String key = d.remove("key"), text = d.remove("text");
			batch.add(new String[] { "1", key, text, encode(d) });
		}
		apply(c, pc, batch, true);
	}

	/** Applies documents {action, key, text, fields} to the collection and replies what was done. */
	private void apply(Call c, PushColl pc, List<String[]> batch, boolean report) throws IOException {
		List<String> diags = new ArrayList<>(), inserted = new ArrayList<>(), updated = new ArrayList<>(),
				deleted = new ArrayList<>();
		List<String[]> refused = new ArrayList<>();
		for (String[] d : batch) {
			int action = Integer.parseInt(d[0]);
			Documents.Doc old = docs().find(pc.name, d[1]);
			if (d[1] == null || d[1].isEmpty() || action != 1 && old == null) {
				refused.add(new String[] { d[1], "-2308", action == 1 ? "no document key" : "no such document" });
				continue;
			}
			Map<String, String> fields = decode(d[3]);
			switch (action) {
			case 1:
			case 2: {
				String title = fields.remove("title");
				Documents.Doc nd = docs().add(pc.name, d[1], title == null ? d[1] : title, d[2]);
				nd.fields.putAll(fields);
				(action == 1 && old == null ? inserted : updated).add(d[1]);
				break;
			}
			case 3:
				docs().remove(pc.name, d[1]);
				deleted.add(d[1]);
				break;
			default: // 4, 5: metadata only
				String title = fields.remove("title");
				if (title != null)
					old.title = title;
				old.fields.putAll(fields);
				updated.add(d[1]);
			}
		}
		if (report)
			diags.add(batch.size() + " document(s) processed in " + pc.name);
		c.reply(0);
		c.writeStringArray(diags.toArray(new String[0]));
		c.writeInt(refused.size());
		for (String[] r : refused) {
			c.writeString(r[0]);
			c.writeInt(Integer.parseInt(r[1]));
			c.writeString(r[2]);
		}
		c.writeStringArray(inserted.toArray(new String[0]));
		c.writeStringArray(updated.toArray(new String[0]));
		c.writeStringArray(deleted.toArray(new String[0]));
	}

	private static boolean held(int flags) {
		return (flags & HOLD) != 0 && (flags & RELEASE) == 0;
	}

	private static String encode(Map<String, String> m) {
		StringBuilder b = new StringBuilder();
		for (Map.Entry<String, String> e : m.entrySet())
			b.append(e.getKey()).append('\u0000').append(e.getValue()).append('\u0000');
		return b.toString();
	}

	private static Map<String, String> decode(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		String[] p = s.split("\u0000", -1);
		for (int i = 0; i + 1 < p.length; i += 2)
			m.put(p[i].toLowerCase(Locale.ROOT).equals("title") ? "title" : p[i], p[i + 1]);
		return m;
	}

	// ---- reports ----

	private void report(Call c) throws IOException {
		String method = c.readArg();
		Map<String, String> args = new LinkedHashMap<>();
		int n = c.readInt();
		for (int i = 0; i < n; i++)
			args.put(c.readArg(), c.readArg());
		readUser(c);
		long start = System.currentTimeMillis();
		List<String[]> rows = new ArrayList<>();
		String title;
		String[] columns;
		Map<String, Integer> counts = new LinkedHashMap<>();
		Map<String, List<String>> searches = new LinkedHashMap<>(); // word: query and collections of each search
		if ("TopQueryWords".equals(method)) {
			title = "Top Query Words";
			columns = new String[] { "Word", "Count", "Searches" };
			String colls = args.get("Colls");
			TreeSet<String> wanted = colls == null ? null : new TreeSet<>(Arrays.asList(colls.split(",")));
			for (String[] q : queryLog) {
				if (wanted != null && disjoint(wanted, q[1].split(",")))
					continue;
				for (String w : Documents.queryWords(q[0])) {
					counts.merge(w, 1, Integer::sum);
					searches.computeIfAbsent(w, k -> new ArrayList<>()).addAll(Arrays.asList(q));
				}
			}
		} else if ("TopPromotionsShown".equals(method)) {
			title = "Top Promotions Shown";
			columns = new String[] { "Promotion", "Count" };
			counts = server.handler(ProfilerHandler.class).promotionsShown();
		} else {
			c.reply(INVALID_ARGS);
			return;
		}
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		int max = args.containsKey("N") ? Integer.parseInt(args.get("N").trim()) : ranked.size();
		for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(max, ranked.size())))
			rows.add(new String[] { e.getKey(), Integer.toString(e.getValue()) });
		int total = 0;
		for (String[] r : rows)
			total += Integer.parseInt(r[1]);
		c.reply(0);
		c.writeString(method);
		c.writeString(title);
		c.writeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start)));
		c.writeString((System.currentTimeMillis() - start) + " ms");
		c.writeStringArray(columns);
		c.writeIntArray(columns.length == 3 ? new int[] { 0, 0, 1 } : new int[] { 0, 0 }); // "Searches" holds tables
		c.writeInt(1); // one section
		c.writeString(args.getOrDefault("Period", "all"));
		c.writeString(title);
		c.writeInt(rows.size());
		c.writeInt(rows.size() * columns.length);
		for (String[] r : rows) {
			for (String v : r) {
				c.writeInt(0);
				c.writeString(v);
			}
			if (columns.length == 3) {
				List<String> s = searches.get(r[0]);
				c.writeInt(1);
				c.writeStringArray("Query", "Collections");
				c.writeInt(s.size() / 2);
				c.writeStringArray(s.toArray(new String[0]));
				c.writeStringArray(Integer.toString(s.size() / 2), "");
			}
		}
		c.writeStringArray("", Integer.toString(total));
		c.writeStringArray("", Integer.toString(total));
		c.writeInt(args.size());
		for (Map.Entry<String, String> e : args.entrySet()) {
			c.writeString(e.getKey());
			c.writeString(e.getValue());
		}
	}

	private static boolean disjoint(TreeSet<String> a, String[] b) {
		for (String s : b)
			if (a.contains(s))
				return false;
		return true;
	}
}
