/*
 * Stand-in search/admin server (stubs/): the organizer services "K2OdkAdminService" (workspaces)
 * and "K2OdkABCService" (topic sets and topics). Workspaces, topic sets and topics are held in
 * memory and reached through the handles handed out here. Topic edits stay pending until a commit;
 * closing a topic set drops what was not committed. Method numbers (the SDK's structs say them):
 * admin 40 server info, 41 open, 42 close, 43 delete, 44 change owner, 45 get info, 46 set info,
 * 47 cancel, 50 PI open (its handle is the PI's name, as the parametric handler keys PIs), 51 PI
 * close, 52/53 PI topic set search enable/disable; ABC 54 open, 55 close, 56 get info, 57 new topic, 58 delete topic, 59 topic info,
 * 60 operate (1 import, 2 export, 3 index, 4 encrypt, 5 purge), 61 commit, 62 VQL tree from query,
 * 63 topics from a category's concept words, 64 update topic, 66 LRC, 67 TM (concept tree), 71
 * topics from document meta data or paths. Other methods (PI populate, ...) are left to other
 * handlers. The categories of 63 and 67 are the parametric handler's; the documents of 67 and 71
 * are the search server's store.
 *
 * OTL text written and read here: a "$control: 1" line, then one "name = query" line per topic
 * ("name" alone in the shallow form), then "$$".
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrganizeHandler implements Handler {
	static final String ADMIN = "K2OdkAdminService";
	static final String ABC = "K2OdkABCService";
	/** Error codes the SDK maps (its K2ServerError names them). */
	static final int INVALID_ARGS = -14, QUERY_PARSE = -40, INVALID_HANDLE = -5014, WS_NOT_FOUND = -5121,
			WS_BUSY = -5128, WS_EXISTS = -5146, TPC_CREATE_FAIL = -19614, TPC_NOT_FOUND = -19616;

	static class Topic {
		String name, query, parser, author, date, annotation;

		Topic copy() {
			Topic t = new Topic();
			t.name = name; t.query = query; t.parser = parser;
			t.author = author; t.date = date; t.annotation = annotation;
			return t;
		}
	}

	static class Topicset {
		final String name;
		boolean encrypted;
		Map<String, Topic> committed = new LinkedHashMap<>();
		Map<String, Topic> working = new LinkedHashMap<>();

		Topicset(String name) { this.name = name; }

		static Map<String, Topic> copy(Map<String, Topic> m) {
			Map<String, Topic> c = new LinkedHashMap<>();
			for (Topic t : m.values())
				c.put(t.name, t.copy());
			return c;
		}
	}

	static class Workspace {
		final String name;
		String owner, locale;
		boolean shared;
		long created, modified;
		/** Handles of the sessions that have it open. */
		List<String> handles = new ArrayList<>();
		Map<String, byte[]> appData = new LinkedHashMap<>();
		Map<String, Topicset> topicsets = new LinkedHashMap<>();

		Workspace(String name) { this.name = name; }
	}

	private final StandInServer server;
	private final Map<String, Workspace> workspaces = new LinkedHashMap<>();
	/** Open handles: workspace handles map to a Workspace, topic set handles to a Topicset. */
	private final Map<String, Object> handles = new LinkedHashMap<>();
	private int nextHandle;

	public OrganizeHandler(StandInServer server) {
		this.server = server;
	}

	/** Whether the handle names an open workspace (for the handlers of the PI calls). */
	public synchronized boolean isWorkspaceHandle(String handle) {
		return handles.get(handle) instanceof Workspace;
	}

	public boolean handle(Call call) throws IOException {
		if (!ADMIN.equals(call.service) && !ABC.equals(call.service))
			return false;
		int m;
		try {
			m = Integer.parseInt(call.method);
		} catch (NumberFormatException e) {
			return false;
		}
		boolean admin = ADMIN.equals(call.service);
		if (admin ? !(m >= 40 && m <= 47 || m >= 50 && m <= 53) : !(m >= 54 && m <= 64 || m == 66 || m == 67 || m == 71))
			return false;
		call.setCharSet("UTF-8");
		synchronized (this) {
			if (admin)
				admin(call, m);
			else
				abc(call, m);
		}
		return true;
	}

	/** Reads the ticket block after the arguments: "0", or "1", ticket, 2048 and a credential count. */
	static String readUser(Call call) throws IOException {
		String marker = call.readArg();
		if (!"1".equals(marker.trim()))
			return "";
		String ticket = call.readArg();
		call.readInt();
		if (call.readInt() != 0)
			throw new IOException("credentials in the ticket block are not read by this stand-in");
		return ticket;
	}

	private String newHandle(String kind, Object target) {
		String h = kind + "-" + (++nextHandle);
		handles.put(h, target);
		return h;
	}

	private void admin(Call call, int m) throws IOException {
		switch (m) {
		case 40: { // server info
			call.readArg();
			boolean showAll = call.readBoolean();
			String user = readUser(call);
			List<Workspace> list = new ArrayList<>();
			for (Workspace ws : workspaces.values())
				if (showAll || ws.owner.equals(user))
					list.add(ws);
			call.reply(0);
			call.writeString(valueOr("organize.alias", "odk"));
			call.writeString(valueOr("organize.description", "stand-in organizer"));
			call.writeInt(Integer.parseInt(valueOr("organize.syncThreads", "2")));
			call.writeInt(Integer.parseInt(valueOr("organize.asyncThreads", "1")));
			call.writeInt(list.size());
			for (Workspace ws : list) {
				call.writeString(ws.name);
				call.writeString(ws.owner);
				call.writeInt(ws.created / 1000);
				call.writeInt(ws.modified / 1000);
				call.writeInt(ws.handles.isEmpty() ? 0 : 1);
				call.writeInt(0);
				call.writeInt(0);
				call.writeString(ws.locale);
			}
			return;
		}
		case 41: { // open, creating when the create option is set
			String name = call.readArg();
			String locale = call.readArg();
			call.readArg();
			long options = call.readLong();
			String user = readUser(call);
			boolean create = (options & 1) != 0, shared = (options & 2) != 0, takeOver = (options & 4) != 0;
			Workspace ws = workspaces.get(name);
			if (create) {
				if (ws != null) {
					call.reply(WS_EXISTS);
					return;
				}
				ws = new Workspace(name);
				ws.owner = user;
				ws.locale = locale.isEmpty() ? valueOr("organize.locale", "englishx") : locale;
				ws.shared = shared;
				ws.created = ws.modified = System.currentTimeMillis();
				workspaces.put(name, ws);
			} else if (ws == null) {
				call.reply(WS_NOT_FOUND);
				return;
			} else if (!ws.handles.isEmpty() && !(ws.shared && shared)) {
				if (!takeOver) {
					call.reply(WS_BUSY);
					return;
				}
				for (String h : ws.handles)
					handles.remove(h);
				ws.handles.clear();
			}
			String h = newHandle("ws", ws);
			ws.handles.add(h);
			call.reply(0);
			call.writeString(h);
			call.writeString(ws.locale);
			return;
		}
		case 42: { // close
			String h = call.readArg();
			readUser(call);
			Object o = handles.get(h);
			if (!(o instanceof Workspace)) {
				call.reply(INVALID_HANDLE);
				return;
			}
			handles.remove(h);
			((Workspace) o).handles.remove(h);
			call.reply(0);
			return;
		}
		case 43: { // delete
			String name = call.readArg();
			call.readArg();
			readUser(call);
			Workspace ws = workspaces.get(name);
			if (ws == null)
				call.reply(WS_NOT_FOUND);
			else if (!ws.handles.isEmpty())
				call.reply(WS_BUSY);
			else {
				workspaces.remove(name);
				call.reply(0);
			}
			return;
		}
		case 44: { // change owner
			String name = call.readArg();
			String owner = call.readArg();
			call.readArg();
			boolean takeOver = call.readBoolean();
			readUser(call);
			Workspace ws = workspaces.get(name);
			if (ws == null)
				call.reply(WS_NOT_FOUND);
			else if (!ws.handles.isEmpty() && !takeOver)
				call.reply(WS_BUSY);
			else {
				ws.owner = owner;
				ws.modified = System.currentTimeMillis();
				call.reply(0);
			}
			return;
		}
		case 45: { // get info: the application data
			String h = call.readArg();
			call.readArg();
			readUser(call);
			Object o = handles.get(h);
			if (!(o instanceof Workspace)) {
				call.reply(INVALID_HANDLE);
				return;
			}
			Map<String, byte[]> data = ((Workspace) o).appData;
			call.reply(0);
			call.writeInt(data.size());
			for (Map.Entry<String, byte[]> e : data.entrySet()) {
				call.writeString(e.getKey());
				call.writeBytes(e.getValue());
			}
			return;
		}
		case 46: { // set info: replace or merge the application data
			String h = call.readArg();
			long options = call.readLong();
			call.readArg();
			int n = call.readInt();
			Map<String, byte[]> data = new LinkedHashMap<>();
			for (int i = 0; i < n; i++) {
				String key = call.readArg();
				data.put(key, call.readBytes());
			}
			readUser(call);
			Object o = handles.get(h);
			if (!(o instanceof Workspace)) {
				call.reply(INVALID_HANDLE);
				return;
			}
			Workspace ws = (Workspace) o;
			if ((options & 1) != 0)
				ws.appData.clear();
			ws.appData.putAll(data);
			ws.modified = System.currentTimeMillis();
			call.reply(0);
			return;
		}
		case 50: { // PI open (or redefine, with an outline file)
			String wsHandle = call.readArg();
			String alias = call.readArg();
			call.readArg();
			call.readLong();
			call.readBytes();
			readUser(call);
			if (!(handles.get(wsHandle) instanceof Workspace)) {
				call.reply(INVALID_HANDLE);
				return;
			}
			call.reply(0);
			call.writeString(alias);
			return;
		}
		case 51: // PI close
			call.readArg();
			readUser(call);
			call.reply(0);
			return;
		case 52: // PI topic set search enable
		case 53: // and disable
			call.readArg();
			call.readArg();
			call.readArg();
			if (m == 52)
				call.readLong();
			readUser(call);
			call.reply(0);
			return;
		default: { // 47 cancel: nothing runs in the background here
			String name = call.readArg();
			call.readArg();
			readUser(call);
			call.reply(workspaces.containsKey(name) ? 0 : WS_NOT_FOUND);
		}
		}
	}

	private String valueOr(String setting, String dflt) {
		String v = server.setting(setting);
		return v == null ? dflt : v;
	}

	private void abc(Call call, int m) throws IOException {
		switch (m) {
		case 54: { // open, creating an empty topic set on first use
			String alias = call.readArg();
			call.readArg();
			String wsHandle = call.readArg();
			readUser(call);
			Object o = handles.get(wsHandle);
			if (!(o instanceof Workspace)) {
				call.reply(INVALID_HANDLE);
				return;
			}
			Topicset ts = ((Workspace) o).topicsets.computeIfAbsent(alias, Topicset::new);
			ts.working = Topicset.copy(ts.committed);
			call.reply(0);
			call.writeString(newHandle("tps", ts));
			return;
		}
		case 55: { // close, dropping what was not committed
			String h = call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts != null) {
				handles.remove(h);
				ts.working = Topicset.copy(ts.committed);
				call.reply(0);
			}
			return;
		}
		case 56: { // get info
			call.readArg();
			String h = call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts != null) {
				call.reply(0);
				call.writeString(ts.name);
				call.writeBoolean(ts.encrypted);
				call.writeStringArray(ts.working.keySet().toArray(new String[0]));
			}
			return;
		}
		case 57: { // new topic from a query
			String h = call.readArg();
			Topic t = new Topic();
			t.name = call.readArg();
			call.readArg();
			t.query = call.readArg();
			t.parser = call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts == null)
				return;
			if (t.name.isEmpty() || ts.working.containsKey(t.name)) {
				call.reply(TPC_CREATE_FAIL);
				return;
			}
			ts.working.put(t.name, t);
			call.reply(0);
			call.writeString(t.name);
			return;
		}
		case 58: { // delete topic
			String h = call.readArg();
			String name = call.readArg();
			call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts != null)
				call.reply(ts.working.remove(name) == null ? TPC_NOT_FOUND : 0);
			return;
		}
		case 59: { // topic info
			String h = call.readArg();
			call.readArg();
			String name = call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts == null)
				return;
			Topic t = ts.working.get(name);
			if (t == null) {
				call.reply(TPC_NOT_FOUND);
				return;
			}
			call.reply(0);
			call.writeString(t.name);
			call.writeString(t.query);
			call.writeString(t.author);
			call.writeString(t.date);
			call.writeString(t.annotation);
			return;
		}
		case 60:
			operate(call);
			return;
		case 61: { // commit
			String h = call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts != null) {
				ts.committed = Topicset.copy(ts.working);
				call.reply(0);
			}
			return;
		}
		case 64: { // update topic
			String h = call.readArg();
			String name = call.readArg();
			call.readArg();
			String query = call.readArg(), parser = call.readArg();
			String author = call.readArg(), date = call.readArg(), annotation = call.readArg();
			readUser(call);
			Topicset ts = topicset(call, h);
			if (ts == null)
				return;
			Topic t = ts.working.get(name);
			if (t == null) {
				call.reply(TPC_NOT_FOUND);
				return;
			}
			t.query = query; t.parser = parser;
			t.author = author; t.date = date; t.annotation = annotation;
			call.reply(0);
			return;
		}
		case 62:
			vqlTree(call);
			return;
		case 63:
			topicsFromCW(call);
			return;
		case 67:
			conceptTree(call);
			return;
		case 71:
			autoExtract(call);
			return;
		default:
			lrc(call);
		}
	}

	/** Looks up a topic set handle, replying -5014 when it is not one. */
	private Topicset topicset(Call call, String h) throws IOException {
		Object o = handles.get(h);
		if (o instanceof Topicset)
			return (Topicset) o;
		call.reply(INVALID_HANDLE);
		return null;
	}

	private void operate(Call call) throws IOException {
		String h = call.readArg();
		call.readArg();
		int flags = call.readInt();
		int action = call.readInt();
		byte[] otl = null;
		String topicName = null;
		switch (action) {
		case 1: otl = call.readBytes(); break;
		case 2: topicName = call.readArg(); break;
		case 3: call.readStringArray(); break;
		case 4: call.readBytes(); otl = call.readBytes(); break;
		default: break;
		}
		readUser(call);
		Topicset ts = topicset(call, h);
		if (ts == null)
			return;
		byte[] data = null;
		if (action == 1 || action == 4) {
			Map<String, Topic> read = readOtl(new String(otl, StandardCharsets.UTF_8));
			if (read == null) {
				call.reply(INVALID_ARGS);
				return;
			}
			if ((flags & 0x02) != 0 || action == 4)
				ts.working.clear();
			ts.working.putAll(read);
			if (action == 4)
				ts.encrypted = true;
		} else if (action == 2) {
			StringBuilder sb = new StringBuilder("$control: 1\n");
			for (Topic t : ts.working.values())
				if (topicName.isEmpty() || topicName.equals(t.name))
					sb.append(t.name).append((flags & 0x10) != 0 ? "" : " = " + t.query).append('\n');
			if (!topicName.isEmpty() && !ts.working.containsKey(topicName)) {
				call.reply(TPC_NOT_FOUND);
				return;
			}
			data = sb.append("$$\n").toString().getBytes(StandardCharsets.UTF_8);
		} else if (action == 5) {
			ts.working.clear();
			ts.committed.clear();
		} else if (action != 3) {
			call.reply(INVALID_ARGS);
			return;
		}
		call.reply(0);
		call.writeBytes(data);
		call.writeString("");
	}

	/** Parses "name = query" lines between "$control: 1" and "$$"; null when it is not OTL text. */
	static Map<String, Topic> readOtl(String text) {
		String[] lines = text.split("\r?\n");
		if (lines.length == 0 || !lines[0].trim().startsWith("$control:"))
			return null;
		Map<String, Topic> topics = new LinkedHashMap<>();
		for (int i = 1; i < lines.length && !lines[i].trim().equals("$$"); i++) {
			String line = lines[i].trim();
			if (line.isEmpty())
				continue;
			int eq = line.indexOf('=');
			Topic t = new Topic();
			t.name = (eq < 0 ? line : line.substring(0, eq)).trim();
			t.query = eq < 0 ? "" : line.substring(eq + 1).trim();
			topics.put(t.name, t);
		}
		return topics;
	}

	/**
	 * LRC (66): creates (1, 2) or updates (3) topics trained from documents or categories; the
	 * topic's query records what it was trained from.
	 */
	private void lrc(Call call) throws IOException {
		call.readArg();
		String h = call.readArg();
		String piAlias = call.readArg(); // the taxonomy handle, or "0" (or "") for none
		boolean noTax = piAlias.isEmpty() || piAlias.equals("0");
		String taxName = noTax ? "" : call.readArg();
		int action = call.readInt();
		call.readLong();
		for (int i = 0; i < 3; i++)
			call.readArg(); // low and up document frequency, evidences
		call.readInt(); // iterations
		call.readArg(); // category threshold
		call.readArg(); // penalty
		String name = call.readArg();
		call.readStringArray(); // collections
		String[] relevant = call.readStringArray();
		call.readStringArray(); // irrelevant documents
		String[] cats = call.readStringArray();
		call.readStringArray(); // field names
		call.readStringArray(); // delimiters
		readUser(call);
		Topicset ts = topicset(call, h);
		if (ts == null)
			return;
		List<String> names = new ArrayList<>();
		if (cats.length > 0) {
			for (String c : cats)
				names.add(c);
		} else {
			names.add(name);
		}
		String source = cats.length > 0 ? "categories " + taxName + ":" + String.join(",", cats)
				: "documents " + String.join(",", relevant);
		for (String n : names) {
			Topic t = ts.working.get(n);
			if (action == 3 ? t == null : t != null || n.isEmpty()) {
				call.reply(action == 3 ? TPC_NOT_FOUND : TPC_CREATE_FAIL);
				return;
			}
		}
		for (String n : names) {
			Topic t = ts.working.get(n);
			if (t == null) {
				t = new Topic();
				t.name = n;
				ts.working.put(n, t);
			}
			t.query = "<LRC> " + source;
		}
		call.reply(0);
		call.writeStringArray(names.toArray(new String[0]));
		call.writeString("");
		call.writeInt(0);
	}

	/** A node of a VQL tree: a word, or an operator over its children. */
	static class Node {
		String name, op = "", tpset = "";
		boolean expanded;
		final List<Node> children = new ArrayList<>();

		/** The node's query text: the word, or the children joined by the operator. */
		String expr() {
			if (op.isEmpty())
				return name;
			List<String> l = new ArrayList<>();
			for (Node k : children)
				l.add(k.op.isEmpty() ? k.expr() : "(" + k.expr() + ")");
			return String.join(" <" + op + "> ", l);
		}
	}

	static final Pattern TOKEN = Pattern.compile("<[^>]*>|[()]|\"[^\"]*\"|[^\\s()<\",]+");

	/**
	 * Parses VQL text: words (or quoted phrases) joined by operators ("<OR>"), groups in
	 * parentheses; terms without an operator between them are joined by AND, and a run of the same
	 * operator makes one node. With topic sets given, a word naming one of their topics holds the
	 * tree of the topic's query. Throws IllegalArgumentException for text it cannot parse.
	 */
	static class Vql {
		final List<String> toks = new ArrayList<>();
		final List<Topicset> expand;
		int pos;

		Vql(String text, List<Topicset> expand) {
			Matcher m = TOKEN.matcher(text == null ? "" : text);
			while (m.find())
				toks.add(m.group());
			this.expand = expand;
		}

		Node parse() {
			if (toks.isEmpty())
				return null;
			Node n = expr();
			if (pos < toks.size())
				throw new IllegalArgumentException("Unexpected " + toks.get(pos));
			return n;
		}

		Node expr() {
			Node left = term();
			while (pos < toks.size() && !toks.get(pos).equals(")")) {
				String t = toks.get(pos), op = "AND";
				if (t.startsWith("<")) {
					op = t.substring(1, t.length() - 1).trim().toUpperCase(Locale.ROOT);
					pos++;
				}
				Node right = term();
				if (!left.op.equals(op)) {
					Node n = new Node();
					n.name = n.op = op;
					n.children.add(left);
					left = n;
				}
				left.children.add(right);
			}
			return left;
		}

		Node term() {
			if (pos >= toks.size())
				throw new IllegalArgumentException("Missing operand at the end");
			String t = toks.get(pos++);
			if (t.equals("(")) {
				Node n = expr();
				if (pos >= toks.size())
					throw new IllegalArgumentException("Missing )");
				pos++;
				return n;
			}
			if (t.startsWith("<") || t.equals(")"))
				throw new IllegalArgumentException("Missing operand before " + t);
			Node n = new Node();
			n.name = t;
			for (Topicset ts : expand)
				if (!n.expanded && ts.working.containsKey(t)) {
					n.expanded = true;
					n.tpset = ts.name;
					try {
						Node q = new Vql(ts.working.get(t).query, List.of()).parse();
						if (q != null)
							n.children.add(q);
					} catch (IllegalArgumentException e) {
						// a topic query that is no VQL (an LRC topic's) is not expanded
					}
				}
			return n;
		}
	}

	private static void writeNode(Call call, Node n) throws IOException {
		call.writeBoolean(n != null);
		if (n == null)
			return;
		call.writeString(n.name);
		call.writeString(n.op);
		call.writeDouble(0); // no weight
		call.writeString(""); // field
		call.writeString(""); // zone
		call.writeString(n.tpset);
		call.writeBoolean(n.expanded);
		call.writeString(n.expr());
		call.writeInt(n.children.size());
		for (Node k : n.children)
			writeNode(call, k);
	}

	/** VQL tree from query (62): the parsed query; a parse failure answers code -40 and why. */
	private void vqlTree(Call call) throws IOException {
		String h = call.readArg();
		call.readArg();
		call.readArg(); // parser
		String text = call.readArg();
		String[] tpsets = call.readStringArray();
		boolean expand = call.readBoolean();
		readUser(call);
		Object o = handles.get(h);
		if (!(o instanceof Workspace)) {
			call.reply(INVALID_HANDLE);
			return;
		}
		List<Topicset> sets = new ArrayList<>();
		for (String name : tpsets)
			if (expand && ((Workspace) o).topicsets.containsKey(name))
				sets.add(((Workspace) o).topicsets.get(name));
		Node root;
		try {
			root = new Vql(text, sets).parse();
		} catch (IllegalArgumentException e) {
			call.reply(0);
			call.writeInt(QUERY_PARSE);
			call.writeStringArray(e.getMessage());
			call.writeBoolean(false);
			return;
		}
		call.reply(0);
		call.writeInt(0);
		call.writeStringArray();
		writeNode(call, root);
	}

	/** Adds new topics and replies with their names; false (answering -19614) when one exists. */
	private static boolean addTopics(Call call, Topicset ts, Map<String, String> queries) throws IOException {
		for (String n : queries.keySet())
			if (ts.working.containsKey(n)) {
				call.reply(TPC_CREATE_FAIL);
				return false;
			}
		for (Map.Entry<String, String> e : queries.entrySet()) {
			Topic t = new Topic();
			t.name = e.getKey();
			t.query = e.getValue();
			ts.working.put(t.name, t);
		}
		call.reply(0);
		call.writeStringArray(queries.keySet().toArray(new String[0]));
		return true;
	}

	/**
	 * Topics from concept words (63): a topic per category (and, recursive, per one below it),
	 * named after it, whose query accrues the category's concept words (its name without any).
	 */
	private void topicsFromCW(Call call) throws IOException {
		call.readArg();
		String h = call.readArg();
		String pi = call.readArg(), tax = call.readArg(), catId = call.readArg();
		boolean recursive = (call.readLong() & 1) != 0;
		readUser(call);
		Topicset ts = topicset(call, h);
		if (ts == null)
			return;
		List<ParametricHandler.Cat> cats = server.handler(ParametricHandler.class).categories(pi, tax, catId, recursive);
		if (cats == null) {
			call.reply(ParametricHandler.CAT_NOT_FOUND);
			return;
		}
		Map<String, String> queries = new LinkedHashMap<>();
		for (ParametricHandler.Cat c : cats)
			queries.put(c.name, c.concepts.isEmpty() ? c.name : String.join(" <ACCRUE> ", c.concepts.keySet()));
		addTopics(call, ts, queries);
	}

	/** The documents sent by key (those the store holds), else those of the collections named. */
	private List<Documents.Doc> docs(String[] collections, String[] keys) {
		Documents store = Documents.of(server);
		List<Documents.Doc> l = new ArrayList<>();
		for (String k : keys)
			if (store.find(k) != null)
				l.add(store.find(k));
		if (keys.length == 0)
			for (String c : collections)
				l.addAll(store.docs(c));
		return l;
	}

	/**
	 * TM (67): fills the taxonomy with a concept tree of the documents: a category below the root
	 * for each of their most frequent words (up to the maximum term count, all for 0), the word its
	 * concept word weighted by its count against the most frequent one's.
	 */
	private void conceptTree(Call call) throws IOException {
		call.readArg();
		String pi = call.readArg(), tax = call.readArg();
		call.readLong(); // options
		String[] colls = call.readStringArray(), keys = call.readStringArray();
		int maxTerms = call.readInt();
		for (int i = 0; i < 4; i++)
			call.readArg(); // term selection, noise reduction, depth control, labelling
		readUser(call);
		List<Documents.Doc> docs = docs(colls, keys);
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (Documents.Doc d : docs)
			for (String w : Documents.words(d.title + " " + d.text))
				counts.merge(w, 1, Integer::sum);
		List<String> words = new ArrayList<>(counts.keySet());
		words.sort((a, b) -> counts.get(a).equals(counts.get(b)) ? a.compareTo(b) : counts.get(b) - counts.get(a));
		Map<String, String> concepts = new LinkedHashMap<>();
		for (String w : words.subList(0, maxTerms > 0 ? Math.min(maxTerms, words.size()) : words.size()))
			concepts.put(w, Double.toString((double) counts.get(w) / counts.get(words.get(0))));
		if (!server.handler(ParametricHandler.class).addConcepts(pi, tax, concepts)) {
			call.reply(ParametricHandler.TAX_NOT_FOUND);
			return;
		}
		call.reply(0);
		call.writeInt(docs.size());
		call.writeBoolean(false); // no WordNet labelling
		call.writeString("");
	}

	/**
	 * Topics from meta data or paths (71): the documents of the collections sent fall into
	 * categories, the values of the meta field (split at the category delimiter) or the folders of
	 * their keys (URLs with that option), with levels split at the hierarchy delimiter. Each name
	 * sent gives a topic of the documents in or below it; recursive, each category below it too.
	 * Topics are named after the last level and record the documents they were trained from.
	 */
	private void autoExtract(Call call) throws IOException {
		call.readArg();
		String h = call.readArg();
		long flags = call.readLong();
		String[] colls = call.readStringArray();
		for (int i = 0; i < 6; i++)
			call.readArg(); // LRC thresholds, evidences, iterations, penalty
		String field = call.readArg(), catDelim = call.readArg(), hier = call.readArg();
		call.readArg(); // prefix to ignore
		String[] names = call.readStringArray();
		readUser(call);
		Topicset ts = topicset(call, h);
		if (ts == null)
			return;
		Map<String, Set<String>> found = new LinkedHashMap<>();
		for (Documents.Doc d : docs(colls, new String[0])) {
			List<String> cats = new ArrayList<>();
			if ((flags & 2) != 0) {
				String v = d.field(field);
				if (v != null)
					for (String c : catDelim.isEmpty() ? new String[] { v } : v.split(Pattern.quote(catDelim)))
						cats.add(c.trim());
			} else {
				String path = (flags & 8) != 0 ? d.field("URL") : d.key;
				if (path != null && !hier.isEmpty() && path.contains(hier))
					cats.add(path.substring(0, path.lastIndexOf(hier)));
			}
			for (String n : names)
				for (String c : cats) {
					if (!c.equals(n) && (hier.isEmpty() || !c.startsWith(n + hier)))
						continue;
					found.computeIfAbsent(n, k -> new LinkedHashSet<>()).add(d.key);
					for (String p = c; (flags & 1) != 0 && p.length() > n.length(); p = p.substring(0, p.lastIndexOf(hier)))
						found.computeIfAbsent(p, k -> new LinkedHashSet<>()).add(d.key);
				}
		}
		Map<String, String> queries = new LinkedHashMap<>();
		for (Map.Entry<String, Set<String>> e : found.entrySet()) {
			String p = e.getKey();
			queries.put(hier.isEmpty() ? p : p.substring(p.lastIndexOf(hier) + hier.length()),
					"<LRC> documents " + String.join(",", e.getValue()));
		}
		if (addTopics(call, ts, queries))
			call.writeInt(0); // no warning
	}
}
