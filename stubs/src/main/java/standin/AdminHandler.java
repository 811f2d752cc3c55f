/*
 * Stand-in search/admin server (stubs/): the administration server (admin.port) and the ticket
 * server (ticket.port) the SDK's admin code talks to. Admin calls carry a one-char module id as
 * service and a 1-2 char method id; ticket-server calls the service "[K2 V6.00]" and a 1-char
 * method id. State (services, collections, jobs and their indexes, styles, watched services, admin
 * users, config registry, launched commands) is kept in memory, so a save and a later read agree;
 * the index view, collection and PI statistics are computed from it (a PI's taxonomy names are
 * those the parametric handler holds for its alias). File operations stay inside the folder of
 * the setting files=DIR. The licence module reports no valid licence and refuses every update.
 * Launch requests are recorded, never run. Logins are checked against the users held (the user=
 * settings, then those the ticket server adds or deletes; the credentials are read as
 * SearchHandler reads them); later calls must carry a ticket it issued, except ping and finger
 * (39/32, 39/33), which send no user block and are answered at once.
 *
 * The ticket server answers login/logout (32/33), admin users (43-45), users added (46: the id is
 * the name, the password that of its first credentials) and deleted (47), node records (48-51,
 * 60), access handles (52-55), the login and security module info (58 over the users held, 59 over
 * the repository= settings), an admin check (63) and a ticket's user (65).
 *
 * Settings: admin.port, ticket.port, user=NAME:PASSWORD (users the ticket server knows), admin=NAME
 * (administrators), repository=NAME:USER:PASSWORD (repositories), files=DIR, host=ALIAS (the alias
 * of this admin server, default localhost; also the name of the ticket server's modules).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AdminHandler implements Handler {
	/** Error codes sent back (the client maps them to its own texts). */
	public static final int NOT_FOUND = -12, BAD_ARGUMENT = -13, NO_LICENSE = -125, NOT_LOGGED_IN = -4016,
			INDEX_IN_JOB = -6033, INDEX_NOT_IN_JOB = -6036;

	private final StandInServer server;
	private final String host;
	private final File files;
	/** Tickets issued, with the user each was issued to. */
	private final Map<String, String> ticketUsers = new ConcurrentHashMap<>();
	private final Set<String> tickets = ticketUsers.keySet();
	/** The users who can log in: name -> password, from the user= settings and the users added. */
	final Map<String, String> users = new ConcurrentSkipListMap<>();
	/** Ticket server node records: name -> type, then its groups. */
	final Map<String, String[]> nodes = new ConcurrentSkipListMap<>();
	/** Admin users: id -> data. */
	final Map<String, String> adminUsers = new LinkedHashMap<>();
	/** Status log settings by service alias, as sent (nominal size, verbosity). */
	final Map<String, List<String>> statusLogs = new ConcurrentHashMap<>();
	/** Service states by alias, as the client numbers them (3 = running, 4 = stopped). */
	final Map<String, Integer> states = new ConcurrentHashMap<>();
	/** Commands the launch call was asked to run; none is run. */
	public final List<String> launched = new ArrayList<>();
	/** Config registry: key path -> (parameter -> value, description, recommendation). */
	final Map<String, Map<String, String[]>> registry = new TreeMap<>();
	private final Map<String, String> handles = new HashMap<>();
	private final java.util.concurrent.atomic.AtomicInteger next = new java.util.concurrent.atomic.AtomicInteger(1);

	public AdminHandler(StandInServer server) {
		this.server = server;
		host = server.setting("host") == null ? "localhost" : server.setting("host");
		files = server.setting("files") == null ? null : new File(server.setting("files")).getAbsoluteFile();
		for (String u : server.settings("admin"))
			adminUsers.put(u, u);
		for (String u : server.settings("user"))
			users.put(u.split(":", 2)[0], u.indexOf(':') < 0 ? "" : u.split(":", 2)[1]);
		Map<String, Object> self = new LinkedHashMap<>();
		self.put("alias", host);
		self.put("host", "localhost");
		self.put("type", "1");
		self.put("listeners", "8");
		objects("admin").put(host, self);
		states.put(host, 3);
	}

	@Override
	public boolean handle(Call call) throws IOException {
		if ("admin.port".equals(call.portName) && call.service.length() == 1)
			return admin(call, call.service.charAt(0), method(call.method));
		if ("ticket.port".equals(call.portName) && call.service.equals("[K2 V6.00]") && call.method.length() == 1)
			return ticket(call, call.method.charAt(0));
		return false;
	}

	private static int method(String m) {
		return m.charAt(0) | (m.length() > 1 ? m.charAt(1) << 8 : 0);
	}

	// ---------------------------------------------------------------- reading requests

	/**
	 * Reads the arguments of a DAS call up to the user block that ends it ("1", a ticket this server
	 * issued, "2048", credential count 0, and for most modules a trailing int 0), which it drops.
	 */
	private List<String> args(Call c, boolean trailingZero) throws IOException {
		List<String> t = new ArrayList<>();
		while (true) {
			t.add(c.readArg());
			int n = t.size();
			if (n >= 4 && t.get(n - 4).equals("1") && t.get(n - 2).equals("2048") && t.get(n - 1).equals("0")
					&& tickets.contains(t.get(n - 3))) {
				if (trailingZero)
					c.readArg();
				return new ArrayList<>(t.subList(0, n - 4));
			}
		}
	}

	private static boolean bool(String s) {
		return s.equals("true") || (!s.equals("false") && !s.isEmpty() && Long.parseLong(s) != 0);
	}

	private void writeAll(Call c, List<String> tokens) throws IOException {
		for (String s : tokens)
			c.writeString(s);
	}

	// ---------------------------------------------------------------- the admin server

	/** Counts the calls that may change the configuration (its "last update" stamp). */
	private final java.util.concurrent.atomic.AtomicLong changes = new java.util.concurrent.atomic.AtomicLong(1);

	private boolean admin(Call c, int module, int m) throws IOException {
		if (module != 0x20 && module != 0x25 && module != 0x2A && !GETS.contains(module << 16 | m))
			changes.incrementAndGet();
		switch (module) {
		case 0x20:
			return secure(c, m);
		case 0x26:
			return vcm(c, m);
		case 0x24:
			return registry(c, m);
		case 0x25:
			return files(c, m);
		case 0x28:
			return indexJob(c, m);
		case 0x2A:
			return licence(c, m);
		case 0x2E:
			return userJob(c, m);
		case 0x27:
			return api(c, m);
		default:
			return false;
		}
	}

	/** SECURE module: login 32, logout 33, check 64. */
	private boolean secure(Call c, int m) throws IOException {
		switch (m) {
		case 32:
			return login(c, true);
		case 33:
		case 64: {
			c.readArg();
			String ticket = c.readArg();
			boolean known = m == 33 ? tickets.remove(ticket) : tickets.contains(ticket);
			c.reply(known ? 0 : NOT_LOGGED_IN);
			return true;
		}
		default:
			return false;
		}
	}

	/**
	 * Login (32) of the admin server (its reply starts with an empty string) or the ticket server:
	 * a new ticket for a user held, else the invalid-user code.
	 */
	private boolean login(Call c, boolean admin) throws IOException {
		String user = readLogin(c);
		if (user == null) {
			c.reply(SearchHandler.INVALID_USER);
			return true;
		}
		String ticket = newTicket(user);
		c.reply(0);
		if (admin)
			c.writeString("");
		c.writeInt(2048);
		c.writeString(ticket);
		return true;
	}

	private String newTicket(String user) {
		String t = "TKT" + System.nanoTime() + "x" + next.getAndIncrement();
		ticketUsers.put(t, user);
		return t;
	}

	/**
	 * Reads a K2UserLoginArg (locale, charmap, authType, appDataSz, then the credentials, encrypted
	 * when appDataSz is not 0); returns its user when user and password are those of a user held,
	 * else null.
	 */
	private String readLogin(Call c) throws IOException {
		c.readArg();
		c.readArg();
		c.readArg();
		Map<Integer, String> creds = SearchHandler.readCredentials(c, c.readInt() != 0);
		String user = creds.getOrDefault(1, ""), password = users.get(user);
		return password != null && password.equals(creds.get(2)) ? user : null;
	}

	/** DAS_API module (39). */
	@SuppressWarnings("unchecked")
	private boolean api(Call c, int m) throws IOException {
		if (m == 0x212D) { // admin access info: charset, alias, user block or ""+0
			c.readArg();
			c.readArg();
			String u = c.readArg();
			if (u.isEmpty())
				c.readArg();
			else
				for (int i = 0; i < 4; i++)
					c.readArg();
			c.reply(0);
			c.writeString("ticket");
			c.writeString("localhost");
			c.writeInt(server.setting("ticket.port") == null ? 0 : server.port("ticket.port"));
			c.writeInt(1);
			return true;
		}
		if (m == 32 || m == 33) { // ping (host, size, the bytes) and finger (nothing): sent without a user block
			if (m == 32) {
				c.readArg();
				c.readArg();
				for (int n = c.readInt(); n > 0; n--)
					c.readArg();
			}
			c.reply(0);
			return true;
		}
		List<String> a = args(c, m != 109 && m != 110); // the spider calls end without the 0
		switch (m) {
		case 41: // set broker: locale, charset, isNew, K2BrokerServiceInfo
			return save(c, "broker", a, 3, "BrokerIn", bool(a.get(2)));
		case 42: // get broker: locale, charset, alias
			return get(c, "broker", a.get(2), "BrokerOut");
		case 43: // set server: locale, charset, isNew, K2ServerServiceInfo
			return save(c, "server", a, 3, "ServerIn", bool(a.get(2)));
		case 44: // get server: locale, charset, alias
			return get(c, "server", a.get(2), "ServerOut");
		case 45: // set ticket service: locale, charset, isNew, K2TicketServiceInfo
			return save(c, "ticket", a, 3, "TicketIn", bool(a.get(2)));
		case 46:
			return get(c, "ticket", a.get(2), "TicketOut");
		case 114: // set index service: charset, K2IndexServiceInfo, isNew
			return save(c, "index", a, 1, "IndexSvcIn", bool(a.get(a.size() - 1)));
		case 115:
			return get(c, "index", a.get(2), "IndexSvcOut");
		case 55: case 56: case 57: case 58: case 60: { // version, VDK, search cache, source query cache, RE log
			// of a service: locale, charset, alias[, type], the setting
			Map<String, Object> o = service(a.get(2));
			String[] part = PARTS.get(m);
			if (o != null)
				o.put(part[0], parse(a, new int[] { Integer.parseInt(part[2]) }, part[1]));
			c.reply(o != null ? 0 : NOT_FOUND);
			return true;
		}
		case 112: { // processors of a server: charset, alias, first, count
			Map<String, Object> o = objects("server").get(a.get(1));
			if (o != null) {
				o.put("startProcessor", a.get(2));
				o.put("processors", a.get(3));
			}
			c.reply(o != null ? 0 : NOT_FOUND);
			return true;
		}
		case 109: { // set (type 0) or remove (1) a spider: host, type, SpiderInfo; kept by its controller's alias
			Map<String, Object> spider = parse(a, new int[] { 2 }, "SpiderIn");
			spider.put("hostAlias", a.get(0));
			Object alias = ((Map<?, ?>) spider.get("controller")).get("alias");
			boolean remove = a.get(1).equals("1");
			c.reply(remove && objects("spider").remove(alias) == null ? NOT_FOUND : 0);
			if (!remove)
				objects("spider").put((String) alias, spider);
			return true;
		}
		case 110: { // spider: alias
			Map<String, Object> spider = objects("spider").get(a.get(0));
			c.reply(spider != null ? 0 : NOT_FOUND);
			if (spider != null)
				write(c, "SpiderOut", spider);
			return true;
		}
		case 49: // attach a broker or server to a broker: locale, charset, broker, isNew, BrokerDetails
			return putItem(c, items("A50", a.get(2)), a.get(4), parse(a, new int[] { 4 }, "BrokerDetails"), bool(a.get(3)));
		case 50: // attached: locale, charset, broker, alias ("" = all), extra alias, extra type
			return listItems(c, items("A50", a.get(2)), a.get(3), "BrokerDetails");
		case 52: // attach a ticket service to a service: locale, charset, service, type, isNew, TicketDetails
			return putItem(c, items("A53", a.get(2)), a.get(5), parse(a, new int[] { 5 }, "TicketDetails"), bool(a.get(4)));
		case 53: // attached: locale, charset, service, type, alias ("" = all), extra alias, extra type
			return listItems(c, items("A53", a.get(2)), a.get(4), "TicketDetails");
		case 51: { // brokers a service is attached to: locale, charset, alias, type
			List<String> brokers = new ArrayList<>();
			for (Map.Entry<String, Map<String, Object>> e : objects("A50").entrySet())
				if (e.getValue().get(a.get(2)) instanceof Map<?, ?> d && d.get("type").equals(a.get(3)))
					brokers.add(e.getKey());
			c.reply(0);
			c.writeStringArray(brokers.toArray(new String[0]));
			return true;
		}
		case 54: // ticket services attached to a service: locale, charset, service, type
			c.reply(0);
			c.writeStringArray(items("A53", a.get(2)).keySet().toArray(new String[0]));
			return true;
		case 107: { // state of a service: locale, charset, alias, type -> 1 online (running), 0 offline
			boolean known = service(a.get(2)) != null;
			c.reply(known ? 0 : NOT_FOUND);
			if (known)
				c.writeInt(states.getOrDefault(a.get(2), 4) == 3 ? 1 : 0);
			return true;
		}
		case 48: // detach from a service: locale, charset, service, type, alias, extra alias, extra type
			boolean detached = items("A50", a.get(2)).remove(a.get(4)) != null;
			c.reply(items("A53", a.get(2)).remove(a.get(4)) != null || detached ? 0 : NOT_FOUND);
			return true;
		case 73: { // attach an index to a server: locale, charset, isNew, server, index, type, state, threads
			Map<String, Object> o = service(a.get(3));
			Map<String, Object> index = o == null ? null : index(Map.of("host", o.get("hostAlias"), "type", a.get(5), "alias", a.get(4)));
			Map<String, Object> si = new LinkedHashMap<>(Map.of("alias", a.get(4), "serverAlias", a.get(3), "type", a.get(5),
					"state", a.get(6), "configState", a.get(6), "threads", a.get(7)));
			si.put("serverSpec", o == null ? "" : o.get("hostAlias") + ":" + o.get("port"));
			si.put("path", index == null ? "" : index.get("path"));
			return putItem(c, items("A75", a.get(3)), a.get(5) + "|" + a.get(4), si, bool(a.get(2)));
		}
		case 74: { // state of an index on a server: locale, charset, server, type, index, state
			Map<String, Object> si = (Map<String, Object>) items("A75", a.get(2)).get(a.get(3) + "|" + a.get(4));
			if (si != null)
				si.put("state", a.get(5));
			c.reply(si != null ? 0 : NOT_FOUND);
			return true;
		}
		case 72: // detach an index from a server: locale, charset, server, index, type
			c.reply(items("A75", a.get(2)).remove(a.get(4) + "|" + a.get(3)) != null ? 0 : NOT_FOUND);
			return true;
		case 75: { // indexes attached to a server: locale, charset, server, index ("" = all), type
			Map<String, Object> found = new LinkedHashMap<>();
			for (Map.Entry<String, Object> e : items("A75", a.get(2)).entrySet())
				if (e.getKey().equals(a.get(4) + "|" + a.get(3)) || a.get(3).isEmpty() && e.getKey().startsWith(a.get(4) + "|"))
					found.put(e.getKey(), e.getValue());
			return listItems(c, found, "", "ServerIndex");
		}
		case 104: // view sessions of a server: locale, charset, server, isNew, ViewSessionDetails (by locale)
			return putItem(c, items("A106", a.get(2)), a.get(4), parse(a, new int[] { 4 }, "ViewSession"), bool(a.get(3)));
		case 106: // locale, charset, server, locale ("" = all)
			return listItems(c, items("A106", a.get(2)), a.get(3), "ViewSession");
		case 105: // locale, charset, server, locale
			c.reply(items("A106", a.get(2)).remove(a.get(3)) != null ? 0 : NOT_FOUND);
			return true;
		case 93: // profile of a server: locale, charset, server, isNew, ProfileInfo
			return putItem(c, items("A92", a.get(2)), a.get(4), parse(a, new int[] { 4 }, "ProfileIn"), bool(a.get(3)));
		case 92: { // locale, charset, server, profile -> ProfileInfo with the names of its nets
			Object p = items("A92", a.get(2)).get(a.get(3));
			c.reply(p != null ? 0 : NOT_FOUND);
			if (p != null)
				write(c, "ProfileOut", profile(a.get(2), p));
			return true;
		}
		case 91: // locale, charset, server, profile
			objects("A94").remove(a.get(2) + "|" + a.get(3));
			c.reply(items("A92", a.get(2)).remove(a.get(3)) != null ? 0 : NOT_FOUND);
			return true;
		case 96: // profile net: locale, charset, server, profile, isNew, ProfileNetInfo
			return putItem(c, items("A94", a.get(2) + "|" + a.get(3)), a.get(5), parse(a, new int[] { 5 }, "ProfileNet"),
					bool(a.get(4)));
		case 94: // locale, charset, server, profile, net ("" = all)
			return listItems(c, items("A94", a.get(2) + "|" + a.get(3)), a.get(4), "ProfileNet");
		case 95: // locale, charset, server, profile, net
			c.reply(items("A94", a.get(2) + "|" + a.get(3)).remove(a.get(4)) != null ? 0 : NOT_FOUND);
			return true;
		case 97: { // state of a profile net: locale, charset, server, profile, net, state
			Map<String, Object> net = (Map<String, Object>) items("A94", a.get(2) + "|" + a.get(3)).get(a.get(4));
			if (net != null)
				net.put("state", a.get(5));
			c.reply(net != null ? 0 : NOT_FOUND);
			return true;
		}
		case 47: // delete service: locale, charset, alias, type
			return remove(c, a.get(2));
		case 102: // set status log: locale, charset, alias, type, ServiceStatusLog
			statusLogs.put(a.get(2), a.subList(4, a.size()));
			c.reply(0);
			return true;
		case 103: { // get status log: locale, charset, alias, type
			List<String> log = statusLogs.get(a.get(2));
			c.reply(0);
			writeAll(c, log == null ? Arrays.asList("1024", "3") : log);
			return true;
		}
		case 63: // set collection: locale, charset, host, isNew, CollDetails
			return saveIndex(c, "coll", a.get(2), a, 4, "CollIn", bool(a.get(3)));
		case 62: // get collection(s): locale, charset, host, alias ("" = all)
			return listIndex(c, "coll", a.get(2), a.get(3), "CollOut");
		case 65: // set tree
			return saveIndex(c, "tree", a.get(2), a, 4, "TreeIn", bool(a.get(3)));
		case 64:
			return listIndex(c, "tree", a.get(2), a.get(3), "TreeOut");
		case 67: // set parametric index
			return saveIndex(c, "para", a.get(2), a, 4, "ParaIn", bool(a.get(3)));
		case 66:
			return listIndex(c, "para", a.get(2), a.get(3), "ParaOut");
		case 121: // set recommendation index: charset, host, isNew, REIndexDetails
			return saveIndex(c, "reindex", a.get(1), a, 3, "REIn", bool(a.get(2)));
		case 122: // get recommendation index(es): charset, host, alias
			return listIndex(c, "reindex", a.get(1), a.get(2), "REOut");
		case 118: case 119: case 120: { // recommendation index sources: charset, host, index, then isNew and the
			// source (set) or its alias (get: "" = all, delete)
			Map<String, Object> re = objects("reindex").get(a.get(1) + "|" + a.get(2));
			if (re == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			Map<String, Object> sources = (Map<String, Object>) re.computeIfAbsent("sources", k -> new LinkedHashMap<>());
			if (m == 118)
				return putItem(c, sources, a.get(4), parse(a, new int[] { 4 }, "RESource"), bool(a.get(3)));
			if (m == 119)
				return listItems(c, sources, a.get(3), "RESource");
			c.reply(sources.remove(a.get(3)) != null ? 0 : NOT_FOUND);
			return true;
		}
		case 68: // index VDK settings: locale, charset, host, alias, type, VDKSetting
		case 70: { // index view details: locale, charset, host, alias, type, IndexViewDetails
			Map<String, Object> o = objects(INDEX_KINDS[Integer.parseInt(a.get(4))]).get(a.get(2) + "|" + a.get(3));
			if (o == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			o.put(m == 68 ? "vdk" : "view", parse(a, new int[] { 5 }, m == 68 ? "Vdk" : "View"));
			c.reply(0);
			return true;
		}
		case 71: { // delete index: locale, charset, host, alias, type, clean
			Map<String, Map<String, Object>> all = objects(INDEX_KINDS[Integer.parseInt(a.get(4))]);
			Map<String, Object> o = all.remove(a.get(2) + "|" + a.get(3));
			if (o != null && bool(a.get(5)))
				created.remove(a.get(2) + "|" + a.get(3));
			c.reply(o != null ? 0 : NOT_FOUND);
			return true;
		}
		case 0x212C: // attach topic set to collection: charset, topic set, host, collection
		case 0x212B: { // detach it
			Map<String, Object> o = objects("coll").get(a.get(2) + "|" + a.get(3));
			if (o == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			@SuppressWarnings("unchecked")
			List<Object> sets = (List<Object>) o.computeIfAbsent("topicSets", k -> new ArrayList<>());
			sets.remove(a.get(1));
			if (m == 0x212C)
				sets.add(a.get(1));
			c.reply(0);
			return true;
		}
		case 36: { // hierarchy: locale, charset, all -> admins, tickets, brokers, servers, index servers
			c.reply(0);
			Map<String, Object> admin = new LinkedHashMap<>();
			admin.put("type", "1");
			admin.put("alias", host);
			admin.put("serverSpec", "localhost:" + server.port("admin.port"));
			admin.put("state", "3");
			admin.put("styles", new ArrayList<>(items("style", host).keySet()));
			write(c, "[{AdminView}]", Arrays.asList(admin));
			write(c, "[{SrvView}]", services("ticket"));
			write(c, "[{BrokerView}]", services("broker"));
			write(c, "[{ServerView}]", services("server"));
			write(c, "[{SrvView}]", services("index"));
			return true;
		}
		case 37: { // host view: locale, charset, host -> this host with its services, indexes and jobs
			c.reply(0);
			c.writeInt(1);
			Map<String, Object> h = new LinkedHashMap<>();
			h.put("type", "1");
			h.put("state", "3");
			h.put("hostName", host);
			h.put("serverSpec", "localhost:" + server.port("admin.port"));
			h.put("tickets", services("ticket"));
			h.put("brokers", services("broker"));
			h.put("servers", services("server"));
			h.put("indexServers", services("index"));
			h.put("topicSets", indexes("topicset"));
			List<Object> cj = new ArrayList<>();
			for (Map<String, Object> j : jobs.values())
				if (j.get("host").equals(host))
					cj.add(Map.of("alias", j.get("name"), "description", j.get("description")));
			h.put("jobs", cj);
			for (Map<String, Object> sp : objects("spider").values())
				if (host.equals(sp.get("hostAlias"))) {
					Map<?, ?> ctl = (Map<?, ?>) sp.get("controller"), idx = (Map<?, ?>) sp.get("indexer");
					h.put("spider", Map.of("alias", ctl.get("alias"), "serverSpec", host + ":" + ctl.get("port"), "indexerAlias",
							idx.get("alias"), "portStart", idx.get("portStart"), "portEnd", idx.get("portEnd")));
				}
			h.put("coll", indexes("coll"));
			h.put("tree", indexes("tree"));
			h.put("para", indexes("para"));
			h.put("re", indexes("reindex"));
			List<Object> udj = new ArrayList<>();
			for (Map<String, Object> j : userJobs.values())
				udj.add(Map.of("alias", j.get("name"), "description", j.get("description")));
			h.put("userJobs", udj);
			h.put("styles", new ArrayList<>(items("style", host).keySet()));
			write(c, "HostView", h);
			return true;
		}
		case 38: // index view: locale, charset, broker, view mode -> this host's collections, trees, PIs, topic sets and
			// recommendation indexes, each with the servers it is attached to
			c.reply(0);
			for (String kind : new String[] { "coll", "tree", "para", "topicset", "reindex" })
				write(c, "[{IndexView}]", indexes(kind));
			return true;
		case 39: // set admin service: locale, charset, isNew, K2AdminServiceInfo
			return save(c, "admin", a, 3, "AdminIn", bool(a.get(2)));
		case 40: { // admin service: locale, charset, alias
			Map<String, Object> o = objects("admin").get(a.get(2));
			if (o == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			if (a.get(2).equals(host))
				o.put("port", String.valueOf(server.port("admin.port")));
			o.put("serverSpec", o.get("host") + ":" + o.get("port"));
			c.reply(0);
			write(c, "AdminOut", o);
			return true;
		}
		case 0x2123: { // set recommendation options: charset, admin alias, REDetails
			Map<String, Object> re = re(a.get(1));
			re.putAll(parse(a, new int[] { 2 }, "REOptionsIn"));
			c.reply(0);
			return true;
		}
		case 0x2124: // recommendation options and their index types: charset, admin alias
			c.reply(0);
			write(c, "REOptionsOut", re(a.get(1)));
			return true;
		case 0x2120: { // set index type: charset, admin alias, isNew, REIndexTypeDetails
			Map<String, Object> type = parse(a, new int[] { 3 }, "RETypeIn");
			Map<String, Object> old = reType(a.get(1), (String) type.get("type"));
			if (bool(a.get(2)) != (old == null)) {
				c.reply(bool(a.get(2)) ? BAD_ARGUMENT : NOT_FOUND);
				return true;
			}
			if (old != null)
				type.put("relevances", old.get("relevances"));
			List<Object> types = reTypes(a.get(1));
			types.remove(old);
			types.add(type);
			c.reply(0);
			return true;
		}
		case 0x2121: { // index types: charset, admin alias, type ("" = all)
			List<Object> found = new ArrayList<>();
			for (Object t : reTypes(a.get(1)))
				if (a.get(2).isEmpty() || ((Map<?, ?>) t).get("type").equals(a.get(2)))
					found.add(t);
			c.reply(0);
			write(c, "[{RETypeOut}]", found);
			return true;
		}
		case 0x2122: // delete index type: charset, admin alias, type
			c.reply(reTypes(a.get(1)).remove(reType(a.get(1), a.get(2))) ? 0 : NOT_FOUND);
			return true;
		case 123: { // set relevance: charset, admin alias, type, isNew, REIndexTypeRelevanceDetails
			Map<String, Object> type = reType(a.get(1), a.get(2));
			Map<String, Object> rel = parse(a, new int[] { 4 }, "RERelevance");
			if (type == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			@SuppressWarnings("unchecked")
			List<Object> rels = (List<Object>) type.computeIfAbsent("relevances", k -> new ArrayList<>());
			rels.removeIf(r -> ((Map<?, ?>) r).get("action").equals(rel.get("action"))
					&& ((Map<?, ?>) r).get("sourceType").equals(rel.get("sourceType")));
			rels.add(rel);
			c.reply(0);
			return true;
		}
		case 124: { // relevance: charset, admin alias, type, action, source type
			Map<String, Object> type = reType(a.get(1), a.get(2));
			Object found = null;
			for (Object r : type == null ? List.of() : (List<?>) type.getOrDefault("relevances", List.of()))
				if (((Map<?, ?>) r).get("action").equals(a.get(3)) && ((Map<?, ?>) r).get("sourceType").equals(a.get(4)))
					found = r;
			c.reply(found != null ? 0 : NOT_FOUND);
			if (found != null)
				write(c, "RERelevance", (Map<String, Object>) found);
			return true;
		}
		case 125: { // delete relevance: charset, admin alias, type, action, source type
			Map<String, Object> type = reType(a.get(1), a.get(2));
			@SuppressWarnings("unchecked")
			boolean found = type != null && ((List<Object>) type.getOrDefault("relevances", new ArrayList<>()))
					.removeIf(r -> ((Map<?, ?>) r).get("action").equals(a.get(3)) && ((Map<?, ?>) r).get("sourceType").equals(a.get(4)));
			c.reply(found ? 0 : NOT_FOUND);
			return true;
		}
		case 0x212A: // time of the last change: charset
			c.reply(0);
			c.writeInt(changes.get());
			return true;
		case 116: // set topic set: locale, charset, host, alias, path, description, createPath, internal, isNew
			return saveIndex(c, "topicset", a.get(2), a, 3, "TopicSetIn", bool(a.get(8)));
		case 117: // topic sets: locale, charset, host, alias ("" = all), with the collections and profiles using them
			for (Map<String, Object> t : objects("topicset").values()) {
				List<Object> colls = new ArrayList<>(), profiles = new ArrayList<>();
				for (Map.Entry<String, Map<String, Object>> e : objects("coll").entrySet())
					if (e.getKey().startsWith(a.get(2) + "|")
							&& ((List<?>) e.getValue().getOrDefault("topicSets", List.of())).contains(t.get("alias")))
						colls.add(e.getValue().get("alias"));
				for (Map.Entry<String, Map<String, Object>> s : objects("A92").entrySet())
					for (Object p : s.getValue().values())
						if (t.get("alias").equals(((Map<?, ?>) p).get("topicSetAlias")))
							profiles.add(Map.of("serverAlias", s.getKey(), "profileAlias", ((Map<?, ?>) p).get("alias")));
				t.put("collections", colls);
				t.put("profiles", profiles);
			}
			return listIndex(c, "topicset", a.get(2), a.get(3), "TopicSetOut");
		case 0x2126: // set host domain: charset, HostDomainInfo
			objects("domain").put(host, parse(a, new int[] { 1 }, "DomainIn"));
			c.reply(0);
			return true;
		case 0x2125: // host domain: charset
			c.reply(0);
			write(c, "DomainOut", objects("domain").get(host));
			return true;
		case 0x2127: { // collection statistics: charset, host, alias ("" = all), path ("" = any), 0
			List<Object> found = new ArrayList<>();
			for (Map.Entry<String, Map<String, Object>> e : objects("coll").entrySet())
				if (e.getKey().startsWith(a.get(1) + "|") && (a.get(2).isEmpty() || e.getValue().get("alias").equals(a.get(2)))
						&& (a.get(3).isEmpty() || e.getValue().get("path").equals(a.get(3)))) {
					Map<String, Object> s = new LinkedHashMap<>(e.getValue()); // dates not yet reached are its creation
					for (String d : new String[] { "modified", "squeezed", "purged" })
						s.putIfAbsent(d, s.get("created"));
					found.add(s);
				}
			c.reply(0);
			write(c, "[{CollStats}]", found);
			return true;
		}
		case 0x2128: { // PI statistics: charset, host, alias ("" = all), path ("" = any), 0
			List<Object> found = new ArrayList<>();
			for (Map.Entry<String, Map<String, Object>> e : objects("para").entrySet())
				if (e.getKey().startsWith(a.get(1) + "|") && (a.get(2).isEmpty() || e.getValue().get("alias").equals(a.get(2)))
						&& (a.get(3).isEmpty() || e.getValue().get("path").equals(a.get(3)))) {
					Map<String, Object> s = new LinkedHashMap<>(e.getValue());
					Map<?, ?> vdk = (Map<?, ?>) s.getOrDefault("vdk", Map.of());
					s.put("locale", vdk.get("locale"));
					s.put("charmap", vdk.get("charmap"));
					s.put("lastUpdate", LocalDateTime.parse((String) s.getOrDefault("modified", s.get("created")), STAMP)
							.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
					s.put("taxonomies", server.handler(ParametricHandler.class).taxonomyNames((String) s.get("alias")));
					found.add(s);
				}
			c.reply(0);
			write(c, "[{ParaStats}]", found);
			return true;
		}
		case 100: // set style: locale, charset, isNew, StyleInfo
			return putItem(c, items("style", host), a.get(3), parse(a, new int[] { 3 }, "Style"), bool(a.get(2)));
		case 98: { // styles: locale, charset, alias ("" = all), type
			List<Object> found = new ArrayList<>();
			for (Map.Entry<String, Object> e : items("style", host).entrySet())
				if ((a.get(2).isEmpty() || e.getKey().equals(a.get(2))) && ((Map<?, ?>) e.getValue()).get("type").equals(a.get(3)))
					found.add(e.getValue());
			c.reply(0);
			write(c, "[{Style}]", found);
			return true;
		}
		case 99: // delete style: locale, charset, alias
			c.reply(items("style", host).remove(a.get(2)) != null ? 0 : NOT_FOUND);
			return true;
		case 101: { // style state: locale, charset, alias, state
			Map<String, Object> style = (Map<String, Object>) items("style", host).get(a.get(2));
			if (style != null)
				style.put("state", a.get(3));
			c.reply(style != null ? 0 : NOT_FOUND);
			return true;
		}
		default: // settings kept by service alias (KEPT), else not known
			for (int[] k : KEPT)
				if (m == k[0] || m == k[1] || m == k[2]) {
					Map<String, Map<String, Object>> kept = objects("K" + k[1]);
					Map<String, Object> o = m == k[0] ? kept.put(a.get(2), parse(a, new int[] { k[3] }, "K" + k[1]))
							: m == k[1] ? kept.get(a.get(2)) : kept.remove(a.get(2));
					c.reply(m == k[2] && o == null ? NOT_FOUND : 0);
					if (m == k[1])
						write(c, "K" + k[1], o);
					return true;
				}
			c.reply(NOT_FOUND);
			return true;
		}
	}

	/** The saved service (admin, ticket, broker, server, index) of an alias, or null. */
	private Map<String, Object> service(String alias) {
		for (String kind : new String[] { "admin", "ticket", "broker", "server", "index" })
			if (objects(kind).containsKey(alias))
				return objects(kind).get(alias);
		return null;
	}

	/** Parts of a service that set calls send apart (method -> field, layout, position of the part). */
	private static final Map<Integer, String[]> PARTS = Map.of(55, new String[] { "version", "Version", "4" }, 56,
			new String[] { "vdk", "Vdk", "3" }, 57, new String[] { "cache", "Cache", "4" }, 58,
			new String[] { "sourceQueryCache", "SourceQueryCache", "3" }, 60, new String[] { "txLog", "TxLog", "4" });

	/**
	 * Settings kept by service alias, one object each: set, get and delete (0: none) method, the
	 * position of the object in the set call; the layout is "K" + the get method. Trusted clients,
	 * query log, query log exclusions, view service, ticket login and persistence modules.
	 */
	private static final int[][] KEPT = { { 77, 76, 78, 4 }, { 81, 79, 80, 4 }, { 83, 82, 84, 4 }, { 90, 89, 0, 3 },
			{ 86, 85, 0, 3 }, { 88, 87, 0, 3 } };

	/** Items kept under a key (the services attached to a service, a server's indexes ...), by their alias. */
	private Map<String, Object> items(String kind, String key) {
		return objects(kind).computeIfAbsent(key, k -> new LinkedHashMap<>());
	}

	/** Adds (isNew) or updates an item; an add must be new and an update must exist. */
	private static boolean putItem(Call c, Map<String, Object> items, String item, Object o, boolean isNew) throws IOException {
		synchronized (items) {
			if (isNew == items.containsKey(item)) {
				c.reply(isNew ? BAD_ARGUMENT : NOT_FOUND);
				return true;
			}
			items.put(item, o);
		}
		c.reply(0);
		return true;
	}

	/** Writes the items of an alias ("" = all) as a counted list. */
	private static boolean listItems(Call c, Map<String, Object> items, String item, String layout) throws IOException {
		List<Object> found = new ArrayList<>();
		for (Map.Entry<String, Object> e : items.entrySet())
			if (item.isEmpty() || e.getKey().equals(item))
				found.add(e.getValue());
		c.reply(0);
		write(c, "[{" + layout + "}]", found);
		return true;
	}

	/** Calls that only read (module << 16 | method). */
	private static final Set<Integer> GETS = new java.util.HashSet<>();
	static {
		for (int m : new int[] { 32, 33, 36, 37, 38, 40, 42, 44, 46, 50, 51, 53, 54, 62, 64, 66, 75, 76, 79, 82, 85, 87, 89, 92, 94,
				98, 103, 106, 107, 110, 115, 117, 119, 122, 124, 0x2121, 0x2124, 0x2125, 0x2127, 0x2128, 0x212A, 0x212D })
			GETS.add(0x27 << 16 | m);
		for (int m : new int[] { 33, 42, 44 })
			GETS.add(0x26 << 16 | m);
		for (int m : new int[] { 38, 39 })
			GETS.add(0x28 << 16 | m);
		GETS.add(0x2E << 16 | 36);
		for (int m : new int[] { 32, 33, 34 })
			GETS.add(0x24 << 16 | m);
	}

	// ---------------------------------------------------------------- objects by layout

	/**
	 * Field layouts: "name:T" separated by blanks, T one of s (string), n (number), {L} (a nested
	 * object of layout L), ?{L} (a flag, then the object when the flag is not 0) and [T] (a count,
	 * then that many T) and * (the rest of the tokens as sent). "...In" layouts are what the client
	 * sends, "...Out" what it reads back.
	 */
	private static final Map<String, String> L = new HashMap<>();
	static {
		L.put("BrokerIn", "alias:s description:s bind:s hostAlias:s charmap:s vdkHome:s port:n listeners:n"
				+ " pingDelay:n connTimeOut:n maxSearchTime:n queuePolling:n limitReplication:n internal:n");
		L.put("BrokerOut", "alias:s serverSpec:s description:s bind:s hostAlias:s charmap:s vdkHome:s state:n"
				+ " port:n listeners:n pingDelay:n limitReplication:n connTimeOut:n maxSearchTime:n queuePolling:n"
				+ " txLog:{TxLog} cache:{Cache} version:{Version} internal:n");
		L.put("ServerIn", "alias:s description:s bind:s hostAlias:s charmap:s vdkHome:s port:n listeners:n threads:n"
				+ " vdkSorting:n serverType:n pingDelay:n connTimeOut:n maxSearchTime:n queuePolling:n maxActiveColl:n"
				+ " internal:n");
		L.put("ServerOut", "alias:s serverSpec:s description:s bind:s hostAlias:s charmap:s vdkHome:s state:n port:n"
				+ " listeners:n threads:n vdkSorting:n serverType:n pingDelay:n connTimeOut:n startProcessor:n"
				+ " processors:n maxSearchTime:n queuePolling:n maxActiveColl:n vdk:{Vdk} cache:{Cache}"
				+ " sourceQueryCache:{SourceQueryCache} txLog:{TxLog} userRecommendation:n version:{Version} internal:n");
		L.put("SourceQueryCache", "sharedTFields:n cacheSize:n");
		L.put("K89", "xmitBlockSize:n cleanupInterval:n lifeTime:n maxLifeTime:n htmlTemplate:s"
				+ " htmlTemplateDir:s cacheDir:s cacheMaxDiskSize:n cacheCleanupInterval:n cacheValidateInterval:n"
				+ " cacheEntryLifeTime:n");
		L.put("CollIn", "alias:s path:s qParser:s description:s gateway:s styleAlias:s maxSearchTime:n docAccess:n"
				+ " internal:n");
		L.put("CollOut", "alias:s path:s qParser:s description:s gateway:s styleAlias:s docAccess:n maxSearchTime:n"
				+ " topicSets:[s] vdk:{Vdk} reDocRecommendation:n reFeaturesDoc:n reFeaturesUser:n reIdFieldUser:s"
				+ " reFieldsUser:s reFieldsDoc:s rePath:s view:{View} internal:n");
		L.put("TreeIn", "alias:s path:s qParser:s description:s maxSearchTime:n docAccess:n");
		L.put("TreeOut", "alias:s path:s qParser:s description:s docAccess:n maxSearchTime:n vdk:{Vdk} view:{View}");
		L.put("ParaIn", "alias:s path:s collAlias:s treeAlias:s description:s createPath:n internal:n");
		L.put("ParaOut", "alias:s path:s collAlias:s treeAlias:s description:s createPath:n internal:n");
		L.put("REIn", "alias:s locale:s type:s path:s description:s");
		L.put("REOut", "alias:s locale:s type:s path:s description:s sources:[{RESource}]");
		L.put("RESource", "sourceAlias:s type:n idField:s parameters:s");
		L.put("Vdk", "streamFile:n maxDocBlockSize:n fieldRead:n certTimeOut:n dateInputFormat:s knowledgeBase:s"
				+ " topicSet:s locale:s charmap:s memory:{Memory}");
		L.put("Memory", "maxMemPct:n maxMemory:n pages:n maxFiles:n");
		L.put("View", "sessions:n blockSize:n htmlCacheTime:n docLifeTime:n");
		L.put("Sched", "flag:n mode:n frequency:n year:n month:n day:n weekDay:?{WeekDay} hour:n minute:n interval:n");
		L.put("WeekDay", "whichWeek:n weekDay:n");
		L.put("Index", "host:s type:n alias:s");
		L.put("Indexes", "indexes:[?{Index}]");
		L.put("CreateIndexIn", "index:?{Index} description:s locale:s charmap:s styleAlias:s path:s");
		L.put("JobIn", "name:s host:s schedule:{Sched} indexes:[?{Index}] description:s forceChained:n"
				+ " triggering:[s] triggeringHosts:[s]");
		L.put("UserJob", "name:s host:s type:s description:s userData:s command:s arguments:s"
				+ " schedule:{Sched} index:?{Index} forceChained:n triggering:[s] triggeringHosts:[s]");
		L.put("CfgKey", "name:s params:[{CfgParam}]");
		L.put("CfgParam", "name:s value:s description:s recommend:s");
		L.put("CfgKeys", "keys:[{CfgSubKey}]");
		L.put("CfgSubKey", "name:s params:[{CfgParam}] subKeys:[{CfgSubKey}]");
		L.put("SrvView", "alias:s serverSpec:s description:s state:n internal:n");
		L.put("AdminView", "type:n alias:s serverSpec:s description:s state:n internal:n styles:[s]");
		L.put("BrokerView", "alias:s serverSpec:s description:s state:n internal:n extService:n domain:s version:n"
				+ " brokers:[{BrokerView}] servers:[{ServerView}]");
		L.put("ServerView", "alias:s serverSpec:s description:s state:n internal:n coll:[{SrvIndexView}] tree:[{SrvIndexView}]"
				+ " para:[{SrvIndexView}] reindex:[{SrvIndexView}] profiles:[{PrfView}]");
		L.put("SrvIndexView", "alias:s description:s state:n access:n threads:n jobs:[{JobView}] userJobs:[{JobView}]");
		L.put("PrfView", "alias:s description:s nets:[s]");
		L.put("HostIndex", "alias:s description:s state:n access:n internal:n");
		L.put("JobView", "alias:s description:s");
		L.put("SpiderView", "alias:s serverSpec:s indexerAlias:s portStart:n portEnd:n");
		L.put("HostView", "type:n state:n hostName:s serverSpec:s description:s spider:?{SpiderView} tickets:[{SrvView}]"
				+ " brokers:[{SrvView}] servers:[{SrvView}] indexServers:[{SrvView}] coll:[{HostIndex}] tree:[{HostIndex}]"
				+ " para:[{HostIndex}] topicSets:[{HostIndex}] re:[{HostIndex}] jobs:[{JobView}] userJobs:[{JobView}]"
				+ " styles:[s]");
		L.put("AdminIn", "alias:s description:s bind:s host:s charmap:s type:n port:n listeners:n vdkHome:s"
				+ " installPath:s exclusions:s email:s xmlBackups:n");
		L.put("REOptionsIn", "locale:s userIndexPath:s maxFeatures:n scoreFactor:n mapTerms:n stem:n");
		L.put("REOptionsOut", "locale:s userIndexPath:s maxFeatures:n scoreFactor:n mapTerms:n stem:n"
				+ " types:[{RETypeOut}]");
		L.put("RETypeIn", "type:s description:s maxFeatures:n scoreFactor:n historyFactor:n");
		L.put("RETypeOut", "type:s description:s maxFeatures:n scoreFactor:n historyFactor:n"
				+ " relevances:[{RERelevance}]");
		L.put("RERelevance", "action:n sourceType:s value:n");
		L.put("AdminOut", "alias:s serverSpec:s description:s bind:s host:s charmap:s type:n port:n listeners:n"
				+ " xmlFile:s vdkHome:s installPath:s exclusions:s email:s xmlBackups:n version:{Version}");
		L.put("TxLog", "enable:n maxTxPerHour:n path:s");
		L.put("Cache", "enable:n timeOut:n quota:n maxSize:n");
		L.put("Version", "build:s release:s patch:s");
		L.put("TicketIn", "alias:s description:s bind:s hostAlias:s charmap:s vdkHome:s port:n listeners:n senders:n"
				+ " useLogin:n timeOut:n timeOutCheck:n filterExtUser:n extAuth:{ExtAuth}");
		L.put("TicketOut", "alias:s serverSpec:s description:s bind:s hostAlias:s charmap:s vdkHome:s state:n port:n"
				+ " listeners:n senders:n useLogin:n timeOut:n timeOutCheck:n loginType:n persistType:n version:{Version}"
				+ " filterExtUser:n extAuth:{ExtAuth}");
		L.put("ExtAuth", "enable:n method:n keyName:s keyValue:s appDefined:s");
		L.put("IndexSvcIn", "alias:s hostAlias:s description:s bind:s port:n listeners:n syncThreads:n asyncThreads:n"
				+ " accessType:n internal:n");
		L.put("IndexSvcOut", "alias:s hostAlias:s description:s serverSpec:s bind:s port:n listeners:n syncThreads:n"
				+ " asyncThreads:n accessType:n state:n internal:n");
		L.put("TopicSetIn", "alias:s path:s description:s createPath:n internal:n");
		L.put("TopicSetOut", "alias:s path:s description:s createPath:n collections:[s] profiles:[{ProfileServer}] internal:n");
		L.put("ProfileServer", "serverAlias:s profileAlias:s");
		L.put("SpiderIn", "indexer:?{SpiderIndexer} controller:?{SpiderController}");
		L.put("SpiderOut", "hostAlias:s indexer:?{SpiderIndexer} controller:?{SpiderController}");
		L.put("SpiderIndexer", "alias:s bind:s portStart:n portEnd:n");
		L.put("SpiderController", "alias:s bind:s port:n");
		L.put("BrokerDetails", "alias:s type:n collThreads:n treeThreads:n paraThreads:n prfThreads:n reThreads:n"
				+ " connTimeOut:n extService:n domain:s description:s serverSpec:s version:n");
		L.put("TicketDetails", "alias:s threads:n connTimeOut:n extTicket:n domain:s description:s serverSpec:s version:n");
		L.put("ServerIndex", "alias:s serverAlias:s serverSpec:s path:s state:n configState:n threads:n");
		L.put("ViewSession", "locale:s charmap:s sessions:n");
		L.put("ProfileIn", "alias:s threads:n locale:s topicSet:s topicSetAlias:s qParser:s styles:[{ProfileStyle}]");
		L.put("ProfileOut", "alias:s threads:n locale:s topicSet:s topicSetAlias:s qParser:s nets:[s] styles:[{ProfileStyle}]");
		L.put("ProfileStyle", "alias:s gateway:s");
		L.put("ProfileNet", "alias:s path:s saveInterval:n state:n suppressHighlight:n");
		L.put("DomainIn", "domain:s description:s options:n");
		L.put("DomainOut", "domain:s description:s build:s options:n version:n");
		L.put("IndexView", "alias:s description:s state:n access:n servers:[{SrvView}]");
		L.put("ParaStats", "alias:s path:s version:s lastUpdate:s locale:s charmap:s docs:n partitions:n bytes:n taxonomies:[s]");
		L.put("Style", "alias:s hostAlias:s cloneAlias:s gateway:s charmap:s description:s path:s state:n type:n");
		L.put("Watched", "serviceAlias:s pollingInterval:n watchedState:n path:s commandParameter:s");
		L.put("CollStats", "alias:s path:s created:s modified:s squeezed:s purged:s locale:s charmap:s partitions:n docs:n"
				+ " deleted:n ddd:n did:n");
		L.put("K76", "filters:[{IPFilter}]");
		L.put("K82", "filters:[{IPFilter}]");
		L.put("IPFilter", "address:s mask:s");
		L.put("K79", "enable:n autoFlush:n options:n rollOver:n path:s");
		L.put("K85", "type:n info:*");
		L.put("K87", "type:n info:*");
	}

	/** Reads an object from tokens, from pos[0] on, by layout. */
	private static Map<String, Object> parse(List<String> t, int[] pos, String layout) {
		Map<String, Object> o = new LinkedHashMap<>();
		for (String f : L.get(layout).split(" "))
			o.put(f.substring(0, f.indexOf(':')), value(t, pos, f.substring(f.indexOf(':') + 1)));
		return o;
	}

	private static Object value(List<String> t, int[] pos, String type) {
		if (type.equals("*")) {
			List<String> rest = new ArrayList<>(t.subList(pos[0], t.size()));
			pos[0] = t.size();
			return rest;
		}
		if (type.startsWith("[")) {
			int n = Integer.parseInt(t.get(pos[0]++));
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < n; i++)
				list.add(value(t, pos, type.substring(1, type.length() - 1)));
			return list;
		}
		if (type.startsWith("?")) // a flag, then the object only when the flag is not 0
			return t.get(pos[0]++).equals("0") ? null : value(t, pos, type.substring(1));
		if (type.startsWith("{"))
			return parse(t, pos, type.substring(1, type.length() - 1));
		return t.get(pos[0]++);
	}

	/** Writes an object by layout; missing fields go out as "" or 0. */
	private static void write(Call c, String layout, Map<String, Object> o) throws IOException {
		for (String f : L.get(layout).split(" "))
			write(c, f.substring(f.indexOf(':') + 1), o == null ? null : o.get(f.substring(0, f.indexOf(':'))));
	}

	@SuppressWarnings("unchecked")
	private static void write(Call c, String type, Object v) throws IOException {
		if (type.startsWith("[")) { // a list, or the values of a map
			List<Object> list = v instanceof List ? (List<Object>) v
					: v instanceof Map ? new ArrayList<>(((Map<?, ?>) v).values()) : new ArrayList<>();
			c.writeInt(list.size());
			for (Object e : list)
				write(c, type.substring(1, type.length() - 1), e);
		} else if (type.equals("*")) {
			for (Object e : v instanceof List ? (List<Object>) v : new ArrayList<>())
				c.writeString((String) e);
		} else if (type.startsWith("?")) {
			c.writeInt(v == null ? 0 : 1);
			if (v != null)
				write(c, type.substring(1), v);
		} else if (type.startsWith("{"))
			write(c, type.substring(1, type.length() - 1), (Map<String, Object>) v);
		else
			c.writeString(v != null ? v.toString() : type.equals("n") ? "0" : "");
	}

	/** The recommendation options of an admin server. */
	private Map<String, Object> re(String admin) {
		return objects("re").computeIfAbsent(admin, k -> new LinkedHashMap<>(Map.of("types", new ArrayList<>())));
	}

	@SuppressWarnings("unchecked")
	private List<Object> reTypes(String admin) {
		return (List<Object>) re(admin).get("types");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> reType(String admin, String type) {
		for (Object t : reTypes(admin))
			if (((Map<String, Object>) t).get("type").equals(type))
				return (Map<String, Object>) t;
		return null;
	}

	/** The saved services of a kind as the host and hierarchy views show them. */
	private List<Object> services(String kind) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> o : objects(kind).values())
			list.add(view(o));
		return list;
	}

	/** A service as the views show it: brokers with the services attached to them, servers with their indexes and profiles. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> view(Map<String, Object> o) {
		Map<String, Object> v = new LinkedHashMap<>(o);
		String alias = (String) o.get("alias");
		v.put("serverSpec", o.get("hostAlias") + ":" + o.get("port"));
		v.put("state", String.valueOf(states.getOrDefault(alias, 4)));
		List<Object> brokers = new ArrayList<>(), servers = new ArrayList<>(), profiles = new ArrayList<>();
		for (Object d : items("A50", alias).values()) {
			boolean broker = ((Map<?, ?>) d).get("type").equals("4");
			Map<String, Object> child = objects(broker ? "broker" : "server").get(((Map<?, ?>) d).get("alias"));
			if (child != null)
				(broker ? brokers : servers).add(view(child));
		}
		v.put("brokers", brokers);
		v.put("servers", servers);
		for (Object i : items("A75", alias).values())
			((List<Object>) v.computeIfAbsent(INDEX_KINDS[Integer.parseInt((String) ((Map<?, ?>) i).get("type"))],
					k -> new ArrayList<>())).add(i);
		for (Object p : items("A92", alias).values())
			profiles.add(profile(alias, p));
		v.put("profiles", profiles);
		return v;
	}

	/** A profile of a server with the names of its nets. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> profile(String server, Object p) {
		Map<String, Object> o = new LinkedHashMap<>((Map<String, Object>) p);
		o.put("nets", new ArrayList<>(items("A94", server + "|" + o.get("alias")).keySet()));
		return o;
	}

	/** The indexes of a kind on this host as the host and index views show them, with the servers they are attached to. */
	private List<Object> indexes(String kind) {
		List<Object> list = new ArrayList<>();
		for (Map.Entry<String, Map<String, Object>> e : objects(kind).entrySet())
			if (e.getKey().startsWith(host + "|")) {
				List<Object> servers = new ArrayList<>();
				for (Map.Entry<String, Map<String, Object>> s : objects("A75").entrySet())
					if (s.getValue().containsKey(Arrays.asList(INDEX_KINDS).indexOf(kind) + "|" + e.getValue().get("alias"))
							&& service(s.getKey()) != null)
						servers.add(view(service(s.getKey())));
				list.add(Map.of("alias", e.getValue().get("alias"), "description",
						String.valueOf(e.getValue().getOrDefault("description", "")), "state", "3", "servers", servers));
			}
		return list;
	}

	/** How the statistics write dates. */
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss a", Locale.US);

	/** Index kinds by the type code the index calls send. */
	private static final String[] INDEX_KINDS = { "", "coll", "tree", "para", "topicset", "reindex" };
	/** Indexes built on disk (createIndex), as host|alias. */
	public final Set<String> created = ConcurrentHashMap.newKeySet();

	private boolean saveIndex(Call c, String kind, String host, List<String> a, int from, String layout, boolean isNew)
			throws IOException {
		Map<String, Object> o = parse(a, new int[] { from }, layout);
		String key = host + "|" + o.get("alias");
		Map<String, Map<String, Object>> all = objects(kind);
		synchronized (all) {
			if (isNew == all.containsKey(key)) {
				c.reply(isNew ? BAD_ARGUMENT : NOT_FOUND);
				return true;
			}
			Map<String, Object> old = all.get(key);
			if (old != null)
				for (Map.Entry<String, Object> e : old.entrySet())
					o.putIfAbsent(e.getKey(), e.getValue());
			o.putIfAbsent("created", STAMP.format(LocalDateTime.now()));
			all.put(key, o);
		}
		c.reply(0);
		return true;
	}

	private boolean listIndex(Call c, String kind, String host, String alias, String layout) throws IOException {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map.Entry<String, Map<String, Object>> e : objects(kind).entrySet())
			if (e.getKey().startsWith(host + "|") && (alias.isEmpty() || e.getKey().equals(host + "|" + alias)))
				found.add(e.getValue());
		c.reply(0);
		c.writeInt(found.size());
		for (Map<String, Object> o : found)
			write(c, layout, o);
		return true;
	}

	/** Objects by kind, then alias. */
	final Map<String, Map<String, Map<String, Object>>> objects = new ConcurrentHashMap<>();

	private Map<String, Map<String, Object>> objects(String kind) {
		return objects.computeIfAbsent(kind, k -> new LinkedHashMap<>());
	}

	/** Creates (isNew) or updates an object read from the tokens at from; a create must be new and an update must exist. */
	private boolean save(Call c, String kind, List<String> a, int from, String layout, boolean isNew) throws IOException {
		Map<String, Object> o = parse(a, new int[] { from }, layout);
		String alias = (String) o.get("alias");
		Map<String, Map<String, Object>> all = objects(kind);
		synchronized (all) {
			if (isNew == all.containsKey(alias)) {
				c.reply(isNew ? BAD_ARGUMENT : NOT_FOUND);
				return true;
			}
			Map<String, Object> old = all.get(alias);
			if (old != null)
				for (Map.Entry<String, Object> e : old.entrySet())
					o.putIfAbsent(e.getKey(), e.getValue());
			all.put(alias, o);
			states.putIfAbsent(alias, 4);
		}
		c.reply(0);
		return true;
	}

	private boolean get(Call c, String kind, String alias, String layout) throws IOException {
		Map<String, Object> o = objects(kind).get(alias);
		if (o == null) {
			c.reply(NOT_FOUND);
			return true;
		}
		o.put("state", String.valueOf(states.getOrDefault(alias, 4)));
		o.put("serverSpec", o.getOrDefault("hostAlias", o.get("host")) + ":" + o.get("port"));
		c.reply(0);
		write(c, layout, o);
		return true;
	}

	private boolean remove(Call c, String alias) throws IOException {
		boolean found = false;
		for (Map<String, Map<String, Object>> all : objects.values())
			found |= all.remove(alias) != null;
		states.remove(alias);
		c.reply(found ? 0 : NOT_FOUND);
		return true;
	}

	/** Job states as the client numbers them. */
	static final int CREATED = 0, RUNNING = 2, PAUSED = 3, STOPPED = 5, ABORTED = 8;

	/** Collection jobs by name|host: their fields, status and the documents counted at each run. */
	final Map<String, Map<String, Object>> jobs = new ConcurrentHashMap<>();

	/**
	 * IDXJOB module (40): collection jobs and index creation. The calls end with the user block
	 * and no trailing 0.
	 */
	private boolean indexJob(Call c, int m) throws IOException {
		List<String> a = args(c, false);
		switch (m) {
		case 32: // create: charset, JobArg (the gateway part is kept as sent), Authentication (the API sends none: 0)
		case 33: { // modify
			int[] pos = { 1 };
			Map<String, Object> job = parse(a, pos, "JobIn");
			job.put("info", new ArrayList<>(a.subList(pos[0], a.size() - 1)));
			String key = job.get("name") + "|" + job.get("host");
			synchronized (jobs) {
				Map<String, Object> old = jobs.get(key);
				if ((m == 32) != (old == null)) {
					c.reply(m == 32 ? BAD_ARGUMENT : NOT_FOUND);
					return true;
				}
				job.put("status", old == null ? String.valueOf(CREATED) : old.get("status"));
				job.put("runs", old == null ? "0" : old.get("runs"));
				jobs.put(key, job);
			}
			c.reply(0);
			return true;
		}
		case 34: case 35: case 36: case 37: case 44: { // start, stop, pause, resume, abort: charset, name, host[, follow]
			Map<String, Object> job = jobs.get(a.get(1) + "|" + a.get(2));
			if (job == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			int status = m == 34 || m == 37 ? RUNNING : m == 36 ? PAUSED : m == 35 ? STOPPED : ABORTED;
			job.put("status", String.valueOf(status));
			if (m == 34) {
				// A start crawls nothing here; each index the job builds only gains one document
				// and a new modified stamp, where the real job reads its sources into the indexes.
				job.put("runs", String.valueOf(Integer.parseInt((String) job.get("runs")) + 1));
				for (Map<String, Object> index : built(job))
					documents(index, false);
			}
			c.reply(0);
			return true;
		}
		case 38: // info: charset, name ("" = all), host ("" = all) -> JobInfoResult
		case 39: { // details -> JobDetailsResult: the job as sent, then the jobs it triggers
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> job : jobs.values())
				if ((a.get(1).isEmpty() || job.get("name").equals(a.get(1))) && (a.get(2).isEmpty() || job.get("host").equals(a.get(2))))
					found.add(job);
			c.reply(0);
			c.writeString("");
			c.writeInt(found.size());
			for (Map<String, Object> job : found) {
				if (m == 39) {
					c.writeString("1");
					write(c, "JobIn", job);
					@SuppressWarnings("unchecked")
					List<String> info = (List<String>) job.get("info");
					writeAll(c, info);
					List<String> names = new ArrayList<>(), hosts = new ArrayList<>();
					for (Map<String, Object> j : jobs.values())
						if (((List<?>) j.get("triggering")).contains(job.get("name"))) {
							names.add((String) j.get("name"));
							hosts.add((String) j.get("host"));
						}
					c.writeStringArray(names.toArray(new String[0]));
					c.writeStringArray(hosts.toArray(new String[0]));
					continue;
				}
				c.writeString((String) job.get("name"));
				c.writeString((String) job.get("host"));
				c.writeString((String) job.get("description"));
				c.writeString((String) job.get("status"));
				write(c, "Indexes", job);
				// statistics: documents crawled and indexed (one per run), then 13 more counters
				c.writeString((String) job.get("runs"));
				c.writeInt(0);
				c.writeString((String) job.get("runs"));
				for (int i = 0; i < 12; i++)
					c.writeInt(0);
			}
			boolean missing = found.isEmpty() && !a.get(1).isEmpty();
			c.writeStringArray(missing ? new String[] { a.get(1) } : new String[0]);
			if (missing)
				c.writeString(String.valueOf(NOT_FOUND));
			return true;
		}
		case 40: // remove: charset, name, host, purge (1: its indexes are emptied too)
		case 43: { // purge (empty) the indexes of a job: charset, name, host
			Map<String, Object> job = m == 40 ? jobs.remove(a.get(1) + "|" + a.get(2)) : jobs.get(a.get(1) + "|" + a.get(2));
			if (job != null && (m == 43 || bool(a.get(3))))
				for (Map<String, Object> index : built(job))
					documents(index, true);
			c.reply(job != null ? 0 : NOT_FOUND);
			return true;
		}
		case 41: // add indexes to a job: charset, name, host, indexes -> "", the indexes refused, a code for each
		case 42: { // remove indexes from a job: the same
			Map<String, Object> job = jobs.get(a.get(1) + "|" + a.get(2));
			if (job == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			@SuppressWarnings("unchecked")
			List<Object> has = (List<Object>) job.get("indexes");
			List<Object> refused = new ArrayList<>();
			for (Object i : (List<?>) parse(a, new int[] { 3 }, "Indexes").get("indexes"))
				if (m == 41 ? has.contains(i) || !has.add(i) : !has.remove(i))
					refused.add(i);
			c.reply(0);
			c.writeString("");
			write(c, "Indexes", Map.of("indexes", refused));
			for (int i = 0; i < refused.size(); i++)
				c.writeInt(m == 41 ? INDEX_IN_JOB : INDEX_NOT_IN_JOB);
			return true;
		}
		case 47: { // create index: Index, description, locale, charmap, style, path; builds and registers it
			Map<String, Object> arg = parse(a, new int[] { 0 }, "CreateIndexIn");
			@SuppressWarnings("unchecked")
			Map<String, Object> index = (Map<String, Object>) arg.get("index");
			String key = index.get("host") + "|" + index.get("alias");
			Map<String, Object> o = new LinkedHashMap<>();
			o.put("alias", index.get("alias"));
			o.put("description", arg.get("description"));
			o.put("styleAlias", arg.get("styleAlias"));
			o.put("path", arg.get("path"));
			o.put("created", STAMP.format(LocalDateTime.now()));
			if (objects(INDEX_KINDS[Integer.parseInt((String) index.get("type"))]).putIfAbsent(key, o) != null) {
				c.reply(BAD_ARGUMENT);
				return true;
			}
			created.add(key);
			c.reply(0);
			return true;
		}
		case 49: { // purge (empty) an index: charset, Index
			@SuppressWarnings("unchecked")
			Map<String, Object> o = index((Map<String, Object>) value(a, new int[] { 1 }, "?{Index}"));
			if (o != null)
				documents(o, true);
			c.reply(o != null ? 0 : NOT_FOUND);
			return true;
		}
		default:
			c.reply(NOT_FOUND);
			return true;
		}
	}

	/** The index an Index (host, type, alias) names, or null. */
	private Map<String, Object> index(Map<String, Object> i) {
		return i == null ? null
				: objects(INDEX_KINDS[Integer.parseInt((String) i.get("type"))]).get(i.get("host") + "|" + i.get("alias"));
	}

	/** The saved indexes a job builds. */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> built(Map<String, Object> job) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object i : (List<Object>) job.get("indexes"))
			if (index((Map<String, Object>) i) != null)
				list.add(index((Map<String, Object>) i));
		return list;
	}

	/** Empties an index (a purge) or adds one document to it (a run of a job that builds it). */
	private static void documents(Map<String, Object> index, boolean purge) {
		index.put("docs", purge ? 0 : (int) index.getOrDefault("docs", 0) + 1);
		index.put(purge ? "purged" : "modified", STAMP.format(LocalDateTime.now()));
	}

	/** User-defined jobs by name. */
	final Map<String, Map<String, Object>> userJobs = new ConcurrentHashMap<>();

	/** UDJ module (46): user-defined jobs; the calls end with the user block and no trailing 0. */
	private boolean userJob(Call c, int m) throws IOException {
		List<String> a = args(c, false);
		switch (m) {
		case 32: // create: charset, UserDefinedJob
		case 33: { // modify
			Map<String, Object> job = parse(a, new int[] { 1 }, "UserJob");
			synchronized (userJobs) {
				Map<String, Object> old = userJobs.get(job.get("name"));
				if ((m == 32) != (old == null)) {
					c.reply(m == 32 ? BAD_ARGUMENT : NOT_FOUND);
					return true;
				}
				job.put("status", old == null ? String.valueOf(CREATED) : old.get("status"));
				userJobs.put((String) job.get("name"), job);
			}
			c.reply(0);
			return true;
		}
		case 34: // remove: charset, name, host, token
			c.reply(userJobs.remove(a.get(1)) != null ? 0 : NOT_FOUND);
			return true;
		case 35: { // control: charset, name, host, action (0 start, 1 start without chain, 2 stop, 3 abort)
			Map<String, Object> job = userJobs.get(a.get(1));
			if (job == null) {
				c.reply(NOT_FOUND);
				return true;
			}
			int action = Integer.parseInt(a.get(3));
			job.put("status", String.valueOf(action <= 1 ? RUNNING : action == 2 ? STOPPED : ABORTED));
			c.reply(0);
			return true;
		}
		case 36: { // info: charset, name ("" = all), host -> UserDefinedJobInfoArray
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> job : userJobs.values())
				if (a.get(1).isEmpty() || job.get("name").equals(a.get(1)))
					found.add(job);
			c.reply(0);
			c.writeInt(found.size());
			for (Map<String, Object> job : found) {
				write(c, "UserJob", job);
				c.writeInt(0);
				c.writeInt(0);
				c.writeString((String) job.get("status"));
			}
			return true;
		}
		default:
			c.reply(NOT_FOUND);
			return true;
		}
	}

	/**
	 * Licence module (42): no valid licence is installed here, and every licence update is refused
	 * (the stand-in never grants a licence).
	 */
	private boolean licence(Call c, int m) throws IOException {
		List<String> a = args(c, true);
		switch (m) {
		case 32: // check: charset, product, major, minor, key -> one entry, state none, not installed
			c.reply(0);
			c.writeInt(1);
			c.writeString(a.get(1));
			c.writeString("no valid licence installed");
			c.writeInt(0); // type unknown
			c.writeInt(1); // licence state none
			c.writeInt(2); // install state uninstalled
			c.writeString("");
			return true;
		case 34: // hosts licensed for a product: product, application -> none
			c.reply(0);
			c.writeInt(0);
			return true;
		case 37: // licence key of a host: charset, product, feature, value -> no key, no entries
			c.reply(0);
			c.writeString("");
			c.writeString("");
			for (int i = 0; i < 3; i++)
				c.writeInt(0);
			return true;
		default: // 33 update, 36 set: refused
			c.reply(NO_LICENSE);
			return true;
		}
	}

	/**
	 * File module (37): every directory alias is a folder of that name inside the files folder;
	 * names that would leave it are refused. Most replies end with a status string.
	 */
	private boolean files(Call c, int m) throws IOException {
		List<String> a = args(c, true);
		try {
			switch (m) {
			case 32: // delimiter: timeout, charset, machine
				c.reply(0);
				c.writeString("");
				c.writeString("/");
				break;
			case 33: { // enumerate: timeout, charset, server, alias, folder, subfolders
				File dir = file(a.get(3), a.get(4));
				String[] names = dir.list();
				if (names == null)
					throw new NotFound();
				Arrays.sort(names);
				c.reply(0);
				c.writeString("");
				c.writeInt(names.length);
				for (String n : names) {
					c.writeString(n);
					c.writeBoolean(new File(dir, n).isFile());
				}
				break;
			}
			case 34: // create folder: timeout, charset, server, alias, folder
				file(a.get(3), a.get(4)).mkdirs();
				c.reply(0);
				break;
			case 35: { // file info: timeout, charset, server, alias, name -> 0 none, 1 file, 2 folder
				File f = file(a.get(3), a.get(4));
				c.reply(0);
				c.writeInt(f.isFile() ? 1 : f.isDirectory() ? 2 : 0);
				break;
			}
			case 36: // copy: timeout, charset, source server, alias, name, target server, alias, name
				copy(file(a.get(3), a.get(4)), file(a.get(6), a.get(7)));
				c.reply(0);
				break;
			case 37: { // copy a folder: timeout, charset, source server, alias, folder, target server, alias, folder,
				// options, time -> files copied, their size, the last one and its time, status
				File from = file(a.get(3), a.get(4)), to = file(a.get(6), a.get(7));
				if (!from.isDirectory())
					throw new NotFound();
				List<Path> copied;
				try (Stream<Path> walk = Files.walk(from.toPath())) {
					copied = walk.filter(Files::isRegularFile).collect(Collectors.toList());
				}
				long size = 0;
				for (Path p : copied) {
					copy(p.toFile(), to.toPath().resolve(from.toPath().relativize(p)).toFile());
					size += Files.size(p);
				}
				Path last = copied.isEmpty() ? null : copied.get(copied.size() - 1);
				LocalDateTime t = last == null ? null
						: LocalDateTime.ofInstant(Files.getLastModifiedTime(last).toInstant(), ZoneId.systemDefault());
				c.reply(0);
				c.writeInt(copied.size());
				c.writeInt(size);
				c.writeString(last == null ? "" : last.getFileName().toString());
				for (int v : t == null ? new int[6]
						: new int[] { t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond() })
					c.writeInt(v);
				c.writeInt(0);
				return true;
			}
			case 38: { // delete folder: timeout, charset, server, alias, folder, mode
				File dir = file(a.get(3), a.get(4));
				if (!dir.isDirectory())
					throw new NotFound();
				deleteTree(dir);
				c.reply(0);
				break;
			}
			case 39: { // transfer a list: timeout, charset, source server, alias, target server, alias, items
				int n = Integer.parseInt(a.get(6));
				for (int i = 0, p = 7; i < n; i++, p += 4)
					copy(file(a.get(3), a.get(p)), file(a.get(5), a.get(p + 1)));
				c.reply(0);
				break;
			}
			case 40: { // rename: timeout, charset, server, alias, old, new
				File from = file(a.get(3), a.get(4));
				if (!from.exists() || !from.renameTo(file(a.get(3), a.get(5))))
					throw new NotFound();
				c.reply(0);
				break;
			}
			case 41: { // delete file: timeout, charset, server, alias, name
				File f = file(a.get(3), a.get(4));
				if (!f.isFile() || !f.delete())
					throw new NotFound();
				c.reply(0);
				break;
			}
			case 47: { // copy part of a file: timeout, charset, source server, alias, name, target server, alias, name,
				// bytes, flags (1 whole lines, 2 from the head, 4 from the tail)
				File from = file(a.get(3), a.get(4)), to = file(a.get(6), a.get(7));
				if (!from.isFile())
					throw new NotFound();
				byte[] b = Files.readAllBytes(from.toPath());
				int n = Math.min(Integer.parseInt(a.get(8)), b.length), flags = Integer.parseInt(a.get(9));
				boolean tail = (flags & 4) != 0;
				int start = tail ? b.length - n : 0, end = tail ? b.length : n;
				while ((flags & 1) != 0 && start < end
						&& (tail ? start > 0 && b[start - 1] != '\n' : end < b.length && b[end - 1] != '\n'))
					if (tail)
						start++;
					else
						end--;
				to.getParentFile().mkdirs();
				Files.write(to.toPath(), Arrays.copyOfRange(b, start, end));
				c.reply(0);
				break;
			}
			case 43: { // path of an alias: charset, host, alias, pre path, object, post path, create, check
				File f = file(a.get(2), String.join("/", a.get(3), a.get(4), a.get(5)));
				if (bool(a.get(6)))
					f.mkdirs();
				c.reply(0);
				c.writeString(f.getPath());
				c.writeInt(f.exists() ? 0 : 1);
				return true;
			}
			default:
				c.reply(NOT_FOUND);
				return true;
			}
			c.writeString("0");
		} catch (NotFound e) {
			c.reply(NOT_FOUND);
		}
		return true;
	}

	private static class NotFound extends Exception {
	}

	/** A file below the folder of a directory alias, refused when the name leads out of the files folder. */
	private File file(String alias, String name) throws NotFound {
		if (files == null)
			throw new NotFound();
		File f = new File(new File(files, alias == null || alias.isEmpty() ? "default" : alias), name).toPath()
				.normalize().toFile();
		if (!f.toPath().startsWith(files.toPath()))
			throw new NotFound();
		return f;
	}

	private static void copy(File from, File to) throws IOException, NotFound {
		if (!from.isFile())
			throw new NotFound();
		to.getParentFile().mkdirs();
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		f.delete();
	}

	/** Config registry handles: handle -> the top key given at creation. */
	private final Map<Integer, String> cfgHandles = new HashMap<>();

	/**
	 * Config registry module (36): keys are paths (top key / key / child ...), each with named
	 * parameters (value, description, recommendation).
	 */
	@SuppressWarnings("unchecked")
	private boolean registry(Call c, int m) throws IOException {
		List<String> a = args(c, true);
		synchronized (registry) {
			switch (m) {
			case 32: { // new: handle, flags, top key, charset -> handle
				Map<String, Object> key = parse(a, new int[] { 2 }, "CfgKey");
				int handle = next.getAndIncrement();
				cfgHandles.put(handle, (String) key.get("name"));
				c.reply(0);
				c.writeInt(handle);
				return true;
			}
			case 33: // free: handle
				c.reply(cfgHandles.remove(Integer.parseInt(a.get(0))) != null ? 0 : BAD_ARGUMENT);
				return true;
			case 34: { // read: handle, flags (1 = the child keys), key, charset -> keys
				String top = cfgHandles.get(Integer.parseInt(a.get(0)));
				if (top == null) {
					c.reply(BAD_ARGUMENT);
					return true;
				}
				String path = path(top, parse(a, new int[] { 2 }, "CfgKey").get("name"));
				List<String> found = new ArrayList<>();
				for (String k : registry.keySet())
					if ((Integer.parseInt(a.get(1)) & 1) != 0 ? k.startsWith(path + "/") && k.indexOf('/', path.length() + 1) < 0
							: k.equals(path))
						found.add(k);
				c.reply(0);
				c.writeInt(found.size());
				for (String k : found)
					writeCfgKey(c, k, (Integer.parseInt(a.get(1)) & 2) != 0);
				return true;
			}
			case 35: { // write (1) or insert (0): handle, mode, key, new keys (with their sub keys)
				String top = cfgHandles.get(Integer.parseInt(a.get(0)));
				if (top == null) {
					c.reply(BAD_ARGUMENT);
					return true;
				}
				int[] pos = { 2 };
				String path = path(top, parse(a, pos, "CfgKey").get("name"));
				Map<String, Object> keys = parse(a, pos, "CfgKeys");
				for (Object k : (List<Object>) keys.get("keys"))
					if (!put(path, (Map<String, Object>) k, a.get(1).equals("1"))) {
						c.reply(BAD_ARGUMENT);
						return true;
					}
				c.reply(0);
				return true;
			}
			case 36: { // remove: handle, 0, key, names
				String top = cfgHandles.get(Integer.parseInt(a.get(0)));
				int[] pos = { 2 };
				String path = path(top, parse(a, pos, "CfgKey").get("name"));
				int n = Integer.parseInt(a.get(pos[0]++));
				boolean found = top != null;
				for (int i = 0; i < n && found; i++) {
					String k = path + "/" + a.get(pos[0]++);
					found = registry.keySet().removeIf(x -> x.equals(k) || x.startsWith(k + "/"));
				}
				c.reply(found ? 0 : NOT_FOUND);
				return true;
			}
			default:
				c.reply(NOT_FOUND);
				return true;
			}
		}
	}

	/** The path of a key below a top key; an empty name is the top key itself. */
	private static String path(String top, Object name) {
		return name.equals("") ? top : top + "/" + name;
	}

	/** Writes a key: its name, its parameters, then its sub keys (all of them when deep, else none). */
	private void writeCfgKey(Call c, String path, boolean deep) throws IOException {
		c.writeString(path.substring(path.lastIndexOf('/') + 1));
		Map<String, String[]> params = registry.get(path);
		c.writeInt(params.size());
		for (Map.Entry<String, String[]> p : params.entrySet()) {
			c.writeString(p.getKey());
			for (String v : p.getValue())
				c.writeString(v);
		}
		List<String> children = new ArrayList<>();
		if (deep)
			for (String k : registry.keySet())
				if (k.startsWith(path + "/") && k.indexOf('/', path.length() + 1) < 0)
					children.add(k);
		c.writeInt(children.size());
		for (String k : children)
			writeCfgKey(c, k, true);
	}

	/** Stores a key and its sub keys below a path; an insert must not replace a key. */
	@SuppressWarnings("unchecked")
	private boolean put(String parent, Map<String, Object> key, boolean write) {
		String path = parent + "/" + key.get("name");
		if (!write && registry.containsKey(path))
			return false;
		Map<String, String[]> params = new LinkedHashMap<>();
		if (write && registry.containsKey(path))
			params.putAll(registry.get(path));
		for (Object p : (List<Object>) key.get("params")) {
			Map<String, Object> param = (Map<String, Object>) p;
			params.put((String) param.get("name"), new String[] { (String) param.get("value"),
					(String) param.get("description"), (String) param.get("recommend") });
		}
		registry.put(path, params);
		for (Object sub : (List<Object>) key.get("subKeys"))
			if (!put(path, (Map<String, Object>) sub, write))
				return false;
		return true;
	}

	/** Process ids of the services started, by alias. */
	private final Map<String, Integer> pids = new ConcurrentHashMap<>();

	/** Watched services by host|service alias: alias, polling interval, state, path, command parameters. */
	final Map<String, Map<String, Object>> watched = new ConcurrentHashMap<>();

	/** VCM module (38): signals, startup, launch, service state, process ids, watched services. */
	private boolean vcm(Call c, int m) throws IOException {
		List<String> a = args(c, true);
		switch (m) {
		case 32: // signal the admin service: as 34 (2 shut down, 4 restart all servers)
		case 34: { // signal service: timeout, locale, charset, signal, pid, service (0 quick, 1 full restart, 2 stop, 3 kill)
			int signal = Integer.parseInt(a.get(3));
			if (!states.containsKey(a.get(5))) {
				c.reply(NOT_FOUND);
				return true;
			}
			// Only the recorded state changes here. No service process is restarted, stopped or
			// killed, and the new pid comes from the counter shared with tickets and handles, not
			// from the operating system, unlike the real admin server, which acts on the service's
			// process.
			states.put(a.get(5), signal >= 2 ? 4 : 3);
			if (signal >= 2)
				pids.remove(a.get(5));
			else
				pids.put(a.get(5), next.getAndIncrement());
			c.reply(0);
			return true;
		}
		case 35: // startup: timeout, locale, charset, service, name
			if (!states.containsKey(a.get(3))) {
				c.reply(NOT_FOUND);
				return true;
			}
			// Startup only marks the service running (3) and gives it a counter pid; no process is
			// started, whereas the real server starts the service.
			states.put(a.get(3), 3);
			pids.put(a.get(3), next.getAndIncrement());
			c.reply(0);
			return true;
		case 33: // process id of a service: timeout, locale, charset, service -> this server's own, the one its
			// last (re)start gave, or 0 when stopped
			if (!states.containsKey(a.get(3))) {
				c.reply(NOT_FOUND);
				return true;
			}
			c.reply(0);
			c.writeString(String.valueOf(a.get(3).equals(host) ? ProcessHandle.current().pid()
					: pids.getOrDefault(a.get(3), 0)));
			return true;
		case 36: // launch: timeout, locale, charset, command, arguments, service, timeout -> pid; nothing is run
			synchronized (launched) {
				launched.add(a.get(3) + (a.get(4).isEmpty() ? "" : " " + a.get(4)));
				c.reply(0);
				c.writeInt(launched.size());
			}
			return true;
		case 37: // kill a launched process: timeout, locale, charset, service, pid; known when a launch gave that pid
			// No process is ended here; the call only checks that the pid is one a launch returned
			// (1 up to the number of launches), where the real server kills that process.
			c.reply(Integer.parseInt(a.get(4)) >= 1 && Integer.parseInt(a.get(4)) <= launched.size() ? 0 : NOT_FOUND);
			return true;
		case 38: { // watched state of a service of this host: timeout, locale, charset, service, state (2, manual,
			// takes it off the watch list; another state puts it on or changes its state)
			String key = host + "|" + a.get(3);
			if (a.get(4).equals("2"))
				c.reply(watched.remove(key) != null ? 0 : NOT_FOUND);
			else if (!states.containsKey(a.get(3)))
				c.reply(NOT_FOUND);
			else {
				watched.computeIfAbsent(key, k -> new LinkedHashMap<>(Map.of("serviceAlias", a.get(3)))).put("watchedState", a.get(4));
				c.reply(0);
			}
			return true;
		}
		case 39: // add or replace a watched service: timeout, locale, charset, host, WatchedService
			watched.put(a.get(3) + "|" + a.get(4), parse(a, new int[] { 4 }, "Watched"));
			c.reply(0);
			return true;
		case 40: // remove a watched service: timeout, locale, charset, host, service
			c.reply(watched.remove(a.get(3) + "|" + a.get(4)) != null ? 0 : NOT_FOUND);
			return true;
		case 41: // remove the watched services of a host: timeout, locale, charset, host
			watched.keySet().removeIf(k -> k.startsWith(a.get(3) + "|"));
			c.reply(0);
			return true;
		case 42: { // watched service (status reply): timeout, locale, charset, host, service -> as added, else none and -12
			Map<String, Object> w = watched.get(a.get(3) + "|" + a.get(4));
			c.reply(0);
			write(c, "Watched", w);
			c.writeInt(w != null ? 0 : NOT_FOUND);
			return true;
		}
		case 44: // service state (status reply): timeout, locale, charset, service
			c.reply(0);
			c.writeInt(states.getOrDefault(a.get(3), 0));
			c.writeString("0");
			return true;
		default:
			c.reply(NOT_FOUND);
			return true;
		}
	}

	// ---------------------------------------------------------------- the ticket server

	private boolean ticket(Call c, int m) throws IOException {
		switch (m) {
		case 32:
			return login(c, false);
		case 33: {
			c.readArg();
			c.reply(tickets.remove(c.readArg()) ? 0 : NOT_LOGGED_IN);
			return true;
		}
		case 43: // set admin users: K2SecInfo, count, (id, data, level)*
		case 44: // delete admin users: K2SecInfo, ids
		case 45: { // get admin users: K2SecInfo, ids (none = all)
			secInfo(c);
			int n = c.readInt();
			List<String> ids = new ArrayList<>();
			Map<String, String> added = new LinkedHashMap<>();
			for (int i = 0; i < n; i++) {
				String id = c.readArg();
				ids.add(id);
				if (m == 43) {
					added.put(id, c.readArg());
					c.readArg();
				}
			}
			if (added.containsKey("")) { // an empty id is refused
				c.reply(BAD_ARGUMENT);
				return true;
			}
			synchronized (adminUsers) {
				adminUsers.putAll(added);
				if (m == 44)
					adminUsers.keySet().removeAll(ids);
				c.reply(0);
				if (m == 45) {
					List<String> found = new ArrayList<>();
					for (String id : adminUsers.keySet())
						if (ids.isEmpty() || ids.contains(id))
							found.add(id);
					c.writeInt(found.size());
					for (String id : found) {
						c.writeString(id);
						c.writeString(adminUsers.get(id));
						c.writeInt(1);
					}
				}
			}
			return true;
		}
		case 46: { // add users: K2SecInfo, count, (id, data, repositories and credentials, web ones)*
			secInfo(c);
			for (int i = c.readInt(); i > 0; i--) {
				String id = c.readArg(), password = "";
				c.readArg();
				for (int part = 0; part < 2; part++) { // count (then a marker int), the repositories, their credentials
					int n = c.readInt();
					if (part == 0)
						c.readInt();
					for (int r = 0; r < 4 * n; r++) // type, name, module id, repository id
						c.readArg();
					Map<Integer, String> creds = n > 0 ? SearchHandler.readCredentials(c, true) : Map.of();
					if (part == 0)
						password = creds.getOrDefault(2, "");
				}
				users.put(id, password);
			}
			c.reply(0);
			return true;
		}
		case 47: { // delete users: K2SecInfo, count, (id, data)*
			secInfo(c);
			boolean all = true;
			for (int i = c.readInt(); i > 0; i--) {
				all &= users.remove(c.readArg()) != null;
				c.readArg();
			}
			c.reply(all ? 0 : NOT_FOUND);
			return true;
		}
		case 48: { // node list: K2SecInfo -> names, then their types
			secInfo(c);
			Map<String, String[]> held = new TreeMap<>(nodes);
			c.reply(0);
			c.writeStringArray(held.keySet().toArray(new String[0]));
			for (String[] node : held.values())
				c.writeString(node[0]);
			return true;
		}
		case 49: // set nodes: K2SecInfo, count, (name, type, groups)*; kept as name -> type, groups
			secInfo(c);
			for (int i = c.readInt(); i > 0; i--) {
				String name = c.readArg(), type = c.readArg();
				nodes.put(name, Stream.concat(Stream.of(type), Arrays.stream(c.readStringArray())).toArray(String[]::new));
			}
			c.reply(0);
			return true;
		case 50: { // delete nodes: K2SecInfo, names
			secInfo(c);
			boolean all = true;
			for (String name : c.readStringArray())
				all &= nodes.remove(name) != null;
			c.reply(all ? 0 : NOT_FOUND);
			return true;
		}
		case 51: { // nodes: K2SecInfo, names (none = all) -> count, (name, type, groups)*
			secInfo(c);
			List<String> names = Arrays.asList(c.readStringArray());
			Map<String, String[]> found = new TreeMap<>(nodes);
			if (!names.isEmpty())
				found.keySet().retainAll(names);
			if (!found.keySet().containsAll(names)) {
				c.reply(NOT_FOUND);
				return true;
			}
			c.reply(0);
			c.writeInt(found.size());
			for (Map.Entry<String, String[]> e : found.entrySet()) {
				c.writeString(e.getKey());
				c.writeString(e.getValue()[0]);
				c.writeStringArray(Arrays.copyOfRange(e.getValue(), 1, e.getValue().length));
			}
			return true;
		}
		case 60: // node records changed: no arguments
			c.reply(0);
			return true;
		case 52: { // access new: K2SecInfo, access type, group, user, domain -> handle
			secInfo(c);
			c.readArg();
			c.readArg();
			String user = c.readArg();
			c.readArg();
			String handle;
			synchronized (handles) {
				handle = "H" + next.getAndIncrement();
				handles.put(handle, user);
			}
			c.reply(0);
			c.writeString(handle);
			return true;
		}
		case 53: { // access free: handle
			String handle = c.readArg();
			synchronized (handles) {
				c.reply(handles.remove(handle) != null ? 0 : BAD_ARGUMENT);
			}
			return true;
		}
		case 54: // access info: locale, charset, handle -> charmap, counts of users, groups, domains
		case 55: { // access receive: type, charset, handle -> charmap, users, groups, domains, left
			c.readArg();
			String charset = c.readArg(), user;
			synchronized (handles) {
				user = handles.get(c.readArg());
			}
			if (user == null) {
				c.reply(BAD_ARGUMENT);
				return true;
			}
			boolean known = adminUsers.containsKey(user) || users.containsKey(user);
			c.reply(0);
			c.writeString(charset);
			c.writeInt(known ? 1 : 0);
			if (known && m == 55) {
				c.writeString(user);
				c.writeString(user);
			}
			c.writeInt(0);
			c.writeInt(0);
			if (m == 55)
				c.writeInt(0);
			return true;
		}
		case 58: // login module: K2SecInfo -> module info (name, revision, names, their count, charmap) over
			// the users held, byte order (1: most significant first), credential keys required (1 user,
			// 2 password: what a login checks) and optional (3), access types (1: users)
		case 59: { // security module: K2SecInfo -> module info over the repository= settings, flags
			String charMap = secInfo(c);
			String[] rev = c.service.replaceAll(".*V|]", "").split("\\."); // "[K2 V6.00]": 6, 0
			String[] names = m == 58 ? users.keySet().toArray(new String[0])
					: server.settings("repository").stream().map(r -> r.split(":")[0]).toArray(String[]::new);
			c.reply(0);
			c.writeString(host);
			c.writeInt(Integer.parseInt(rev[0]));
			c.writeInt(Integer.parseInt(rev[1]));
			c.writeStringArray(names);
			c.writeInt(names.length);
			c.writeString(charMap);
			if (m == 58) {
				c.writeInt(1);
				c.writeIntArray(1, 2);
				c.writeIntArray(3);
			}
			c.writeInt(m == 58 ? 1 : 0);
			return true;
		}
		case 63: { // admin check: charset, id -> id, data, access level
			c.readArg();
			String id = c.readArg(), data = adminUsers.get(id);
			c.reply(data == null ? NOT_FOUND : 0);
			if (data != null) {
				c.writeString(id);
				c.writeString(data);
				c.writeInt(1);
			}
			return true;
		}
		case 65: { // user of a ticket: charset, state, ticket, 0 -> user, expiry time (0: held until logout)
			c.readArg();
			c.readArg();
			String user = ticketUsers.get(c.readArg());
			c.readArg();
			c.reply(user == null ? NOT_LOGGED_IN : 0);
			if (user != null) {
				c.writeString(user);
				c.writeInt(0);
			}
			return true;
		}
		default:
			return false;
		}
	}

	/** Reads a K2SecInfo (ticket, locale, charmap); returns its charmap. */
	private String secInfo(Call c) throws IOException {
		c.readArg();
		c.readArg();
		return c.readArg();
	}
}
