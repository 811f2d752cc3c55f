/*
 * Stand-in search/admin server (stubs/): the search server's indexed collections. Documents are
 * held in memory, by collection; they come from the text files of the folder given as docs=DIR at
 * start (each sub-folder is a collection named after it, files directly in DIR go to the
 * collection "default"; the files of a collection's sub-folders are in it too, with the folder's
 * name as their field "Category") and from push calls (add/remove). Searching matches the words
 * of a query against the words of each document. One store per server; every handler reaches it
 * through Documents.of(server).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Documents {
	/** Collection states as the search server reports them. */
	public static final int OFFLINE = 0, HIDDEN = 1, ONLINE = 2;
	/** Words of a query that join its terms rather than being searched for. */
	static final Set<String> OPERATORS = new HashSet<>(Arrays.asList("and", "or", "not", "near", "phrase", "sentence", "paragraph"));

	/** One document: its key, collection, title, text and further fields. */
	public static class Doc {
		public final String key;
		public final String collection;
		public String title;
		public String text;
		public final Map<String, String> fields = new LinkedHashMap<>();

		Doc(String collection, String key, String title, String text) {
			this.collection = collection;
			this.key = key;
			this.title = title;
			this.text = text == null ? "" : text;
		}

		/** A field by name, case ignored: the stored fields, then key, title, size, collection. */
		public String field(String name) {
			for (Map.Entry<String, String> e : fields.entrySet())
				if (e.getKey().equalsIgnoreCase(name))
					return e.getValue();
			switch (name.toLowerCase(Locale.ROOT)) {
			case "k2dockey": case "vdkvgwkey": return key;
			case "title": return title;
			case "size": return Integer.toString(text.getBytes(StandardCharsets.UTF_8).length);
			case "collection": return collection;
			default: return null;
			}
		}
	}

	/** A document found by a search, with its score (the number of query words it holds). */
	public static class Hit {
		public final Doc doc;
		public final int score;

		Hit(Doc doc, int score) {
			this.doc = doc;
			this.score = score;
		}
	}

	private static final Map<StandInServer, Documents> stores = new WeakHashMap<>();

	private final Map<String, Map<String, Doc>> collections = new LinkedHashMap<>();
	private final Map<String, Integer> states = new LinkedHashMap<>();

	/** The store of a server, filled from its docs=DIR setting the first time. */
	public static synchronized Documents of(StandInServer server) {
		Documents d = stores.get(server);
		if (d == null) {
			d = new Documents();
			String dir = server.setting("docs");
			if (dir != null)
				d.load(new File(dir));
			stores.put(server, d);
		}
		return d;
	}

	synchronized void load(File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (File f : files) {
			if (f.isDirectory()) {
				createCollection(f.getName());
				File[] inner = f.listFiles(File::isFile);
				if (inner == null)
					continue;
				Arrays.sort(inner);
				for (File g : inner)
					addFile(f.getName(), g, null);
				File[] cats = f.listFiles(File::isDirectory);
				Arrays.sort(cats);
				for (File c : cats) {
					inner = c.listFiles(File::isFile);
					Arrays.sort(inner);
					for (File g : inner)
						addFile(f.getName(), g, c.getName());
				}
			} else
				addFile("default", f, null);
		}
	}

	private void addFile(String coll, File f, String category) {
		try {
			String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			String name = f.getName();
			int dot = name.lastIndexOf('.');
			Doc d = add(coll, f.getAbsolutePath(), dot > 0 ? name.substring(0, dot) : name, text);
			d.fields.put("URL", f.toURI().toString());
			if (category != null)
				d.fields.put("Category", category);
		} catch (IOException e) {
			// an unreadable file is left out
		}
	}

	public synchronized void createCollection(String name) {
		if (!collections.containsKey(name)) {
			collections.put(name, new LinkedHashMap<>());
			states.put(name, ONLINE);
		}
	}

	public synchronized boolean hasCollection(String name) {
		return collections.containsKey(name);
	}

	public synchronized List<String> collections() {
		return new ArrayList<>(collections.keySet());
	}

	public synchronized int state(String coll) {
		Integer s = states.get(coll);
		return s == null ? -1 : s;
	}

	public synchronized void setState(String coll, int state) {
		if (collections.containsKey(coll))
			states.put(coll, state);
	}

	/** Adds a document (the collection is made if needed), replacing one of the same key. */
	public synchronized Doc add(String coll, String key, String title, String text) {
		createCollection(coll);
		Doc d = new Doc(coll, key, title, text);
		collections.get(coll).put(key, d);
		return d;
	}

	public synchronized boolean remove(String coll, String key) {
		Map<String, Doc> m = collections.get(coll);
		return m != null && m.remove(key) != null;
	}

	/** The document of this key in any collection, or null. */
	public synchronized Doc find(String key) {
		for (Map<String, Doc> m : collections.values())
			if (m.containsKey(key))
				return m.get(key);
		return null;
	}

	public synchronized Doc find(String coll, String key) {
		Map<String, Doc> m = collections.get(coll);
		return m == null ? null : m.get(key);
	}

	public synchronized List<Doc> docs(String coll) {
		Map<String, Doc> m = collections.get(coll);
		return m == null ? new ArrayList<>() : new ArrayList<>(m.values());
	}

	/** The lower-case words of a text (runs of letters and digits). */
	public static List<String> words(String text) {
		List<String> w = new ArrayList<>();
		if (text == null)
			return w;
		for (String s : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
			if (!s.isEmpty())
				w.add(s);
		return w;
	}

	/** The words of a query to look for: its words less the operators ("and", "or", ...). */
	public static List<String> queryWords(String query) {
		List<String> w = new ArrayList<>();
		for (String s : words(query))
			if (!OPERATORS.contains(s) && !w.contains(s))
				w.add(s);
		return w;
	}

	/** The words of a text of four letters or more, not in skip, most frequent first (ties in order of appearance). */
	static List<String> frequentWords(String text, List<String> skip) {
		Map<String, Integer> freq = new LinkedHashMap<>();
		for (String w : words(text))
			if (w.length() >= 4 && !skip.contains(w))
				freq.merge(w, 1, Integer::sum);
		List<String> l = new ArrayList<>(freq.keySet());
		l.sort((a, b) -> freq.get(b) - freq.get(a));
		return l;
	}

	/**
	 * The documents of the collections that hold every word of the query, best score first (then
	 * in collection order). An empty query finds every document. Collections not online are
	 * skipped.
	 */
	public synchronized List<Hit> search(List<String> colls, String query) {
		// Operators are dropped and every remaining word must appear, so "a or b" finds only
		// documents holding both, unlike a real search server, where OR takes either.
		List<String> q = queryWords(query);
		List<Hit> hits = new ArrayList<>();
		for (String c : colls) {
			if (state(c) != ONLINE)
				continue;
			for (Doc d : collections.get(c).values()) {
				List<String> dw = words(d.title + " " + d.text);
				int score = 0;
				boolean all = true;
				for (String w : q) {
					int n = Collections.frequency(dw, w);
					if (n == 0)
						all = false;
					score += n;
				}
				if (all)
					hits.add(new Hit(d, q.isEmpty() ? 1 : score));
			}
		}
		hits.sort((a, b) -> b.score - a.score);
		return hits;
	}
}
