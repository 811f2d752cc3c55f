/*
 * Stand-in search/admin server (stubs/): the legacy indexing server's "Admin_svc" calls, named by
 * method, with the error code sent as text. Jobs live in memory: created from the INI file the
 * client sends or from the job description of CreateJobInArg (its nine parts, given back as sent,
 * with the job's id, by GetJobInfoOut), moved through their states by the job actions, fed
 * documents while running (SubmitKeys keys, SubmitDoc a key and its text, SubmitBif bulk records
 * whose "key" or "vdkvgwkey" line is the key, ended by <<EOD>>; its delete mode takes them out),
 * and read back by GetJobStat, GetControllerInfo and the Vsdb calls (over the keys held).
 * GetCrawlerInfo/GetIndexerInfo list the crawlers/indexers of the described jobs (of the job and
 * server named, where named), each with its job's key count, data type (its gateway type),
 * directory and name. CreateCollection keeps the collection's name (a second one is refused) and
 * counts its style files; ShutDown stops the running and paused jobs.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class IndexHandler implements Handler {
	static final String SERVICE = "Admin_svc";
	/** Job states, as the SDK's IdxJobStates numbers them. */
	static final int INACTIVE = 1, RUNNING = 2, PAUSED = 3, STOPPED = 5;
	/** Error codes (the SDK's IdxError names them K2S_SvrErr_State, _ArgErr, _NoJob, _NoIndexer). */
	static final int ERR_STATE = -23096, ERR_ARG = -23097, ERR_NO_JOB = -23098, ERR_NO_INDEXER = -23099;
	/** Gateway types by the data type numbers of the SDK's IdxServerProperties (9: unknown). */
	static final List<String> TYPES = List.of("", "file", "web", "notes", "exchange", "odbc", "dctm", "gateway",
			"external");

	static class Job {
		final String name;
		final short id;
		String ini;
		int state = INACTIVE;
		final List<String> keys = new ArrayList<>();
		/** The job description as CreateJobInArg sent it, and where its first five parts start. */
		List<String> info;
		int[] part;

		Job(String name, short id) { this.name = name; this.id = id; }
	}

	/** An open Vsdb request: the matching keys and how far next() has read. */
	static class Cursor {
		Job job;
		List<String> matching = new ArrayList<>();
		int page, pos;
	}

	private final Map<String, Job> jobs = new LinkedHashMap<>();
	private final Map<Integer, Cursor> cursors = new LinkedHashMap<>();
	private final List<String> collections = new ArrayList<>();
	private short nextJob;
	private int nextCursor;

	public IndexHandler(StandInServer server) {
	}

	public boolean handle(Call call) throws IOException {
		if (!SERVICE.equals(call.service))
			return false;
		switch (call.method) {
		case "HeartBeat": case "CreateJob": case "ModifyJob": case "StartJob": case "StopJob":
		case "PauseJob": case "ResumeJob": case "DeleteJob": case "PurgeJob": case "GetJobStat":
		case "SubmitKeys": case "GetControllerInfo": case "VsdbNew": case "VsdbNext": case "VsdbFree":
		case "CreateCollection": case "SubmitDoc": case "SubmitBif": case "ShutDown": case "CreateJobInArg":
		case "GetJobInfoOut": case "GetCrawlerInfo": case "GetIndexerInfo":
			break;
		default:
			return false;
		}
		synchronized (this) {
			answer(call);
		}
		return true;
	}

	/** The job name of an INI file or job action name: no directory, no ".ini", lower case. */
	static String jobName(String s) {
		s = s.substring(Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\')) + 1);
		if (s.toLowerCase(Locale.ROOT).endsWith(".ini"))
			s = s.substring(0, s.length() - 4);
		return s.toLowerCase(Locale.ROOT);
	}

	/** Reads n values into t. */
	private static void take(Call call, List<String> t, int n) throws IOException {
		for (int i = 0; i < n; i++)
			t.add(call.readArg());
	}

	/** Reads a count into t and returns it. */
	private static int count(Call call, List<String> t) throws IOException {
		take(call, t, 1);
		return Integer.parseInt(t.get(t.size() - 1).trim());
	}

	/** Reads a count into t, then that many groups of per values. */
	private static void group(Call call, List<String> t, int per) throws IOException {
		take(call, t, count(call, t) * per);
	}

	/**
	 * Reads crawler or indexer properties: per job name, host, state, port; else ID, name, host,
	 * port, key count, data type, state, and for an indexer of a known type path and alias.
	 */
	private static void servers(Call call, List<String> t, boolean byJob, boolean indexer) throws IOException {
		for (int i = count(call, t); i > 0; i--) {
			take(call, t, byJob ? 4 : 7);
			if (!byJob && indexer && !t.get(t.size() - 2).equals("9"))
				take(call, t, 2);
		}
	}

	/**
	 * The nine parts of a job description (IdxJobInfoArguments): files, job properties, crawlers,
	 * indexers, document router, criteria, net settings, schedule, forms authentication. Returns
	 * where the first five start.
	 */
	private static int[] jobInfo(Call call, List<String> t) throws IOException {
		int[] at = new int[5];
		group(call, t, 3); // files: type, name, content
		at[1] = t.size();
		take(call, t, 15); // id, modify, counts, name, gateway type, log level, directory, flags
		group(call, t, 1); // start paths
		take(call, t, 1);
		boolean byJob = !t.get(at[1] + 4).isEmpty();
		at[2] = t.size();
		servers(call, t, byJob, false);
		at[3] = t.size();
		servers(call, t, byJob, true);
		at[4] = t.size();
		if (count(call, t) > 0) // router rules
			group(call, t, 1);
		take(call, t, 23); // router type and file; criteria flags, sizes, jumps, times, no-follow
		for (int i = 0; i < 12; i++)
			group(call, t, 1);
		take(call, t, 5); // criteria query; proxy host, port, user, password
		group(call, t, 1);
		take(call, t, 4);
		group(call, t, 1);
		take(call, t, 8); // schedule
		for (int i = count(call, t); i > 0; i--) // forms authentication: name and value pairs
			group(call, t, 2);
		return at;
	}

	/**
	 * GetCrawlerInfo/GetIndexerInfo: the crawlers (part 2) or indexers (part 3) of the described
	 * jobs, of the job and server named where named, in the layout without a job name.
	 */
	private void serverInfo(Call call, int part) throws IOException {
		String server = call.readArg(), name = call.readArg();
		if (!name.isEmpty() && !jobs.containsKey(jobName(name))) {
			call.reply(ERR_NO_JOB);
			return;
		}
		List<String> out = new ArrayList<>();
		int n = 0;
		for (Job j : jobs.values()) {
			if (j.info == null || !name.isEmpty() && !j.name.equals(jobName(name)))
				continue;
			int type = TYPES.indexOf(j.info.get(j.part[1] + 5).toLowerCase(Locale.ROOT));
			for (int i = j.part[part] + 1; i < j.part[part + 1]; i += 4) {
				List<String> s = j.info.subList(i, i + 4); // name, host, state, port
				if (!server.isEmpty() && !server.equals(s.get(0)))
					continue;
				out.addAll(List.of(String.valueOf(++n), s.get(0), s.get(1), s.get(3), String.valueOf(j.keys.size()),
						String.valueOf(type < 1 ? 9 : type), s.get(2)));
				if (part == 3 && type >= 1)
					out.addAll(List.of(j.info.get(j.part[1] + 7), j.name));
			}
		}
		call.reply(0);
		call.writeInt(n);
		for (String v : out)
			call.writeString(v);
	}

	/** The running job of a submit, or null once the error is replied. */
	private Job submitting(Call call, String name) throws IOException {
		Job job = jobs.get(jobName(name));
		if (job != null && job.state == RUNNING)
			return job;
		call.reply(job == null ? ERR_NO_JOB : ERR_NO_INDEXER);
		return null;
	}

	private void ok(Call call, String msg) throws IOException {
		call.reply(0);
		call.writeString(msg);
	}

	private void answer(Call call) throws IOException {
		switch (call.method) {
		case "HeartBeat":
			call.reply(0);
			call.writeInt(1);
			return;
		case "CreateJob":
		case "ModifyJob": {
			int n = call.readShort();
			String name = null, ini = null;
			for (int i = 0; i < n; i++) {
				String type = call.readArg(), file = call.readArg(), content = call.readArg();
				if ("ini".equals(type)) {
					name = jobName(file);
					ini = content;
				}
			}
			if (name == null || ini.isEmpty()) {
				call.reply(ERR_ARG);
				return;
			}
			Job job = jobs.get(name);
			if (call.method.equals("CreateJob")) {
				if (job != null) {
					call.reply(ERR_ARG);
					return;
				}
				job = new Job(name, ++nextJob);
				jobs.put(name, job);
			} else if (job == null) {
				call.reply(ERR_NO_JOB);
				return;
			}
			job.ini = ini;
			ok(call, call.method + " " + name);
			return;
		}
		case "StartJob": case "StopJob": case "PauseJob": case "ResumeJob": case "DeleteJob": case "PurgeJob": {
			Job job = jobs.get(jobName(call.readArg()));
			call.readShort();
			if (job == null) {
				call.reply(ERR_NO_JOB);
				return;
			}
			int s = job.state;
			boolean active = s == RUNNING || s == PAUSED;
			switch (call.method) {
			case "StartJob": if (active) { call.reply(ERR_STATE); return; } job.state = RUNNING; break;
			case "StopJob": if (!active) { call.reply(ERR_STATE); return; } job.state = STOPPED; break;
			case "PauseJob": if (s != RUNNING) { call.reply(ERR_STATE); return; } job.state = PAUSED; break;
			case "ResumeJob": if (s != PAUSED) { call.reply(ERR_STATE); return; } job.state = RUNNING; break;
			case "DeleteJob": if (active) { call.reply(ERR_STATE); return; } jobs.remove(job.name); break;
			default: if (active) { call.reply(ERR_STATE); return; } job.keys.clear(); break;
			}
			ok(call, call.method + " " + job.name);
			return;
		}
		case "GetJobStat": {
			String name = call.readArg();
			call.readShort();
			Job job = jobs.get(jobName(name.startsWith("?") ? name.substring(1) : name));
			if (job == null) {
				call.reply(ERR_NO_JOB);
				return;
			}
			call.reply(0);
			call.writeInt(0);
			call.writeInt(job.state);
			call.writeInt(0); // data type
			call.writeString(job.name);
			int n = job.keys.size();
			call.writeInt(n); // crawled
			call.writeInt(n); // inserted
			call.writeInt(n); // indexed
			for (int i = 0; i < 6; i++)
				call.writeInt(0); // skipped, failed, duplicates, not found, deleted, bad
			call.writeString("");
			for (int i = 0; i < 6; i++)
				call.writeInt(0); // candidates, being crawled, children, elapsed time
			call.writeBoolean(false);
			call.writeInt(0); // crawlers
			call.writeInt(0); // indexers
			call.writeInt(0);
			return;
		}
		case "SubmitKeys": {
			String name = call.readArg();
			call.readArg();
			String[] keys = call.readStringArray();
			Job job = submitting(call, name);
			if (job == null)
				return;
			for (String k : keys)
				if (!job.keys.contains(k))
					job.keys.add(k);
			ok(call, "Submitted " + keys.length + " keys to " + job.name);
			return;
		}
		case "SubmitDoc": {
			String name = call.readArg(), spec = call.readArg(), key = call.readArg();
			byte[] text = call.readBytes();
			Job job = submitting(call, name);
			if (job == null)
				return;
			if (!job.keys.contains(key))
				job.keys.add(key);
			call.reply(0);
			call.writeString(key);
			call.writeString(spec);
			call.writeString("Submitted " + key + " (" + text.length + " bytes) to " + job.name);
			return;
		}
		case "SubmitBif": {
			boolean delete = call.readShort() == 3; // SubmitBifArguments.DELETE_MODE
			int n = call.readInt();
			String name = call.readArg();
			call.readArg();
			StringBuilder lines = new StringBuilder();
			for (int i = 0; i < n; i++)
				lines.append(new String(call.readBytes(), StandardCharsets.UTF_8)).append('\n');
			Job job = submitting(call, name);
			if (job == null)
				return;
			int count = 0;
			for (Map<String, String> d : ParametricHandler.bulk(lines.toString())) {
				String key = d.getOrDefault("key", d.get("vdkvgwkey"));
				if (key != null && (delete ? job.keys.remove(key) : job.keys.contains(key) || job.keys.add(key)))
					count++;
			}
			ok(call, (delete ? "Deleted " : "Submitted ") + count + " documents of " + job.name);
			return;
		}
		case "CreateJobInArg": {
			List<String> t = new ArrayList<>();
			int[] at = jobInfo(call, t);
			String name = jobName(t.get(at[1] + 4));
			boolean modify = !t.get(at[1] + 1).trim().equals("0");
			Job job = jobs.get(name);
			if (name.isEmpty() || job != null && !modify) {
				call.reply(ERR_ARG);
				return;
			}
			if (job == null) {
				if (modify) {
					call.reply(ERR_NO_JOB);
					return;
				}
				jobs.put(name, job = new Job(name, ++nextJob));
			}
			job.info = t;
			job.part = at;
			ok(call, (modify ? "ModifyJob " : "CreateJob ") + name);
			return;
		}
		case "GetJobInfoOut": {
			Job job = jobs.get(jobName(call.readArg()));
			call.readShort();
			if (job == null || job.info == null) { // none, or made from an INI file: no description
				call.reply(ERR_NO_JOB);
				return;
			}
			call.reply(0);
			for (int i = 0; i < job.info.size(); i++)
				call.writeString(i == job.part[1] ? String.valueOf(job.id) : job.info.get(i));
			return;
		}
		case "GetCrawlerInfo":
			serverInfo(call, 2);
			return;
		case "GetIndexerInfo":
			serverInfo(call, 3);
			return;
		case "CreateCollection": {
			String name = call.readArg();
			call.readBoolean(); // indexer
			call.readArg(); // server spec
			call.readShort(); // data type
			if (call.readBoolean())
				call.readArg(); // authentication file
			// Style files: name and content pairs, or (read from a directory) name, length + 1 and
			// content; an empty name ends them.
			int files = 0;
			for (String f = call.readArg(); !f.isEmpty(); files++) {
				String a = call.readArg(), b = call.readArg();
				f = a.equals(String.valueOf(b.length() + 1)) ? call.readArg() : b;
			}
			if (name.isEmpty() || collections.contains(name)) {
				call.reply(ERR_ARG);
				return;
			}
			collections.add(name);
			ok(call, "CreateCollection " + name + ": " + files + " style files");
			return;
		}
		case "ShutDown": {
			call.readArg(); // password
			call.readShort();
			List<String> stopped = new ArrayList<>();
			for (Job j : jobs.values())
				if (j.state == RUNNING || j.state == PAUSED) {
					j.state = STOPPED;
					stopped.add(j.name);
				}
			ok(call, "ShutDown: stopped " + stopped);
			return;
		}
		case "GetControllerInfo": {
			call.readArg();
			call.readInt();
			call.reply(0);
			call.writeInt(jobs.size());
			for (Job j : jobs.values())
				call.writeInt(j.state);
			call.writeStringArray(jobs.keySet().toArray(new String[0]));
			call.writeInt(0); // crawlers
			call.writeInt(0); // indexers
			return;
		}
		case "VsdbNew": {
			String name = call.readArg();
			call.readBoolean();
			int page = call.readInt();
			for (int i = 0; i < 3; i++)
				call.readBoolean(); // deleted db, deleted collection, match state
			boolean matchKey = call.readBoolean(), matchRegx = call.readBoolean();
			call.readBoolean();
			boolean caseSen = call.readBoolean();
			call.readInt();
			String key = matchKey ? call.readArg() : null;
			String regx = matchRegx ? call.readArg() : null;
			Job job = jobs.get(jobName(name));
			if (job == null) {
				call.reply(ERR_NO_JOB);
				return;
			}
			Cursor c = new Cursor();
			c.job = job;
			c.page = page > 0 ? page : Integer.MAX_VALUE;
			Pattern p = regx == null ? null : Pattern.compile(regx, caseSen ? 0 : Pattern.CASE_INSENSITIVE);
			for (String k : job.keys)
				if ((key == null || (caseSen ? k.equals(key) : k.equalsIgnoreCase(key)))
						&& (p == null || p.matcher(k).find()))
					c.matching.add(k);
			cursors.put(++nextCursor, c);
			call.reply(0);
			call.writeInt(nextCursor);
			return;
		}
		case "VsdbNext": {
			Cursor c = cursors.get(call.readInt());
			if (c == null) {
				call.reply(ERR_ARG);
				return;
			}
			int end = (int) Math.min(c.matching.size(), (long) c.pos + c.page);
			List<String> keys = c.matching.subList(c.pos, end);
			c.pos = end;
			call.reply(0);
			call.writeInt(keys.size());
			call.writeStringArray(keys.toArray(new String[0]));
			String[] status = new String[keys.size()];
			java.util.Arrays.fill(status, "0xfff4"); // in collection
			call.writeStringArray(status);
			call.writeInt(c.job.keys.size()); // in the key database
			call.writeInt(c.job.keys.size()); // in the collection
			call.writeInt(0);
			call.writeInt(c.matching.size());
			call.writeInt(0);
			for (int i = 0; i < 15; i++)
				call.writeInt(0);
			return;
		}
		default: // VsdbFree
			call.reply(cursors.remove(call.readInt()) == null ? ERR_ARG : 0);
		}
	}
}
