/*
 * Keeps named string-array values in insertion order and converts them to and from a single
 * string, using ".@." between pairs, ".-." between name and values and ".*." between values. Names
 * are unique: storing an existing name throws.
 */
package com.seltenix.component.framework;

import com.seltenix.net.MbEncoder;

import java.util.Hashtable;
import java.util.Vector;

public class UrlStorage {
	private static final String PAIRS_DELIM = ".@.";
	private static final String EQUAL_DELIM = ".-.";
	private static final String VALUES_DELIM = ".*.";

	private String _charset;
	private Hashtable _internalStore;

	// mantiene el orden de insercion
	private Vector _orderedNames;

	public UrlStorage(String charset) {
		_charset = charset;
		_internalStore = new Hashtable();
		_orderedNames = new Vector();
	}

	public UrlStorage(String data, String charset) throws ComponentException {
		this(charset);
		fromString(data);
	}

	public void storeValue(String name, String value) throws ComponentException {
		storeValues(name, new String[] {value});
	}

	public void storeValues(String name, String[] value) throws ComponentException {
		if (_internalStore.containsKey(name))
			throw new ComponentException("The key " + name + " already exist in the url storage");
		_internalStore.put(name, value);
		_orderedNames.addElement(name);
	}

	public void storeValues(String name, int[] value) throws ComponentException {
		// Each int is stored in its decimal string form, so 42 becomes "42".
		String[] s = new String[value.length];
		for (int i = 0; i < value.length; i++)
			s[i] = Integer.toString(value[i]);
		storeValues(name, s);
	}

	public void storeValue(String name, int value) throws ComponentException {
		storeValue(name, Integer.toString(value));
	}

	/**
	 * @return the first value
	 */
	public String getValue(String name) {
		String[] values = getValues(name);
		// Null when the name is unknown; otherwise the first stored element.
		return values == null ? null : values[0];
	}

	public String[] getValues(String name) {
		return (String[]) _internalStore.get(name);
	}

	public void fromString(String value) throws ComponentException {
		if (value == null)
			return;
		String v1;
		String v2;
		int p = 0;
		int ps = 0;

		// Appending the delimiter lets the same loop find the last pair; segments without ".-."
		// are skipped, so an empty string stores nothing.
		value = value + PAIRS_DELIM;
		while ((p = value.indexOf(PAIRS_DELIM, ps)) != -1) {
			v1 = value.substring(ps, p);
			ps = p + PAIRS_DELIM.length();

			// get pair
			p = v1.indexOf(EQUAL_DELIM);
			if (p != -1) {
				v2 = v1.substring(0, p);
				v1 = v1.substring(p + EQUAL_DELIM.length());

				// parse values
				int pp = 0;
				int pps = 0;
				Vector values = new Vector();
				// Example: "a.-.1.*.2.@.b.-.x" stores a = {"1","2"} and b = {"x"}, while "k.-."
				// yields one empty value.
				v1 = v1 + VALUES_DELIM;

				while ((pp = v1.indexOf(VALUES_DELIM, pps)) != -1) {
					values.addElement(v1.substring(pps, pp));
					pps = pp + VALUES_DELIM.length();
				}

				String[] vv = new String[values.size()];
				values.copyInto(vv);
				storeValues(v2, vv);
			}
		}
	}

	/**
	 * Names and values must not contain the delimiters if the result is to parse back; fromString
	 * applies no decoding to what MbEncoder produced.
	 */
	public String toString(boolean urlEncode) {
		int count = _orderedNames.size();
		StringBuffer sb = new StringBuffer();
		String k;
		String[] values;

		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(PAIRS_DELIM);

			k = (String) _orderedNames.elementAt(i);
			values = getValues(k);
			if (urlEncode)
				sb.append(MbEncoder.encode(k, _charset));
			else
				sb.append(k);
			sb.append(EQUAL_DELIM);

			for (int j = 0; j < values.length; j++) {
				if (j > 0)
					sb.append(VALUES_DELIM);
				if (urlEncode)
					sb.append(MbEncoder.encode(values[j], _charset));
				else
					sb.append(values[j]);
			}
		}
		return sb.toString();
	}
}
