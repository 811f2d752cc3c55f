/*
 * Stand-in search/admin server (stubs/): the organizer services "K2OdkAdminService" (workspaces)
 * and "K2OdkABCService" (topic sets and topics). Workspaces, topic sets and topics are held in
 * memory and reached through the handles handed out here. Topic edits stay pending until a commit;
 * closing a topic set drops what was not committed. Method numbers (the SDK's structs say them):
 * admin 40 server info, 41 open, 42 close, 43 delete, 44 change owner, 45 get info, 46 set info,
 * 47 cancel, 50 PI open (its handle is the PI's name, as the parametric handler keys PIs), 51 PI
 * close, 52/53 PI topic set search enable/disable; ABC 54 open, 55 close, 56 get info, 57 new topic, 58 delete topic, 59 topic info,
 * 60 operate (1 import, 2 export, 3 index, 4 encrypt, 5 purge), 61 commit, 64 update topic, 66 LRC.
 * Other methods (PI populate, TM, ...) are left to other handlers.
 *
 * OTL text written and read here: a "$control: 1" line, then one "name = query" line per topic
 * ("name" alone in the shallow form), then "$$".
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrganizeHandler implements Handler {
	static final String ADMIN = "K2OdkAdminService";
	static final String ABC = "K2OdkABCService";
	/** Error codes the SDK maps (its K2ServerError names them). */
	static final int INVALID_ARGS = -14, INVALID_HANDLE = -5014, WS_NOT_FOUND = -5121, WS_BUSY = -5128,
			WS_EXISTS = -5146, TPC_CREATE_FAIL = -19614, TPC_NOT_FOUND = -19616;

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
		if (admin ? !(m >= 40 && m <= 47 || m >= 50 && m <= 53) : !(m >= 54 && m <= 61 || m == 64 || m == 66))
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
}
