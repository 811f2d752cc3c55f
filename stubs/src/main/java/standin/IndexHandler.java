/*
 * Stand-in search/admin server (stubs/): the legacy indexing server's "Admin_svc" calls, named by
 * method, with the error code sent as text. Jobs live in memory: created from the INI file the
 * client sends, moved through their states by the job actions, fed keys by SubmitKeys while
 * running, and read back by GetJobStat, GetControllerInfo and the Vsdb calls (over the keys
 * submitted). Not answered here: CreateCollection, crawler/indexer info, SubmitDoc, SubmitBif,
 * CreateJobInArg, GetJobInfoOut and ShutDown.
 */
package standin;

import java.io.IOException;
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

	static class Job {
		final String name;
		final short id;
		String ini;
		int state = INACTIVE;
		final List<String> keys = new ArrayList<>();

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
			Job job = jobs.get(jobName(call.readArg()));
			call.readArg();
			String[] keys = call.readStringArray();
			if (job == null) {
				call.reply(ERR_NO_JOB);
				return;
			}
			if (job.state != RUNNING) {
				call.reply(ERR_NO_INDEXER);
				return;
			}
			for (String k : keys)
				if (!job.keys.contains(k))
					job.keys.add(k);
			ok(call, "Submitted " + keys.length + " keys to " + job.name);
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
