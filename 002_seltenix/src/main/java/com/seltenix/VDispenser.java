package com.seltenix;

import java.util.StringTokenizer;
import java.util.Vector;

//--------------------------------------------------------------------------
//	VDispenser
//--------------------------------------------------------------------------
/**
 * VDispenser is the abstract base class for each of the dispenser classes.
 */

public abstract class VDispenser
{
	//----------------------------------------------------------------------
	//	parseHostPortList
	//----------------------------------------------------------------------
	/**
	 * parseHostPortList parses a string of host names and ports:
	 * "foo1:999;foo2:888;foo3:777".
	 * The delimiter is a semicolon.
	 *
	 * @param	buf		string to parse
	 * @return			array of host names and ports
	 */

	protected static String[] parseHostPortList (String buf)
	{
		// StringTokenizer skips empty tokens, so "a:1;;b:2" and a trailing semicolon yield only
		// two entries; a null buf throws NullPointerException here.
		StringTokenizer pst = new StringTokenizer (buf, ";");
		Vector v = new Vector();
		while (pst.hasMoreTokens()) {
			String s = pst.nextToken();
			// Defensive only: the tokenizer never returns null or empty tokens, so every token
			// reaching this point is kept.
			if (s != null && s.length() > 0)
				v.addElement (s);
			}
		// Copied into a plain array so callers get a typed String[] rather than the raw Vector; an
		// all-separator input gives a zero-length array.
		String a[] = new String [v.size()];
		for (int i = 0; i < v.size(); i++)
			a[i] = (String) v.elementAt (i);
		return a;
		}
	
	//----------------------------------------------------------------------
	//	parseHost
	//	parsePort
	//----------------------------------------------------------------------
	/**
	 * Parses host name out of string with format "hostname:port".
	 *
	 * @param	s			host name and port separated by a colon (:)
	 * @return				host name
	 */

	public static String parseHost (String s)
	{
		if (s == null)
			return null;
		// The first colon splits the string, so "host:1:2" gives host "host" and port text "1:2".
		int i = s.indexOf (":");
		// No colon means no host either; callers must handle null rather than getting the whole
		// string.
		if (i == -1)
			return null;
		return s.substring (0, i);
		}

	/**
	 * Parses port out of string with format "hostname:port".
	 *
	 * @param	s			host name and port separated by a colon (:)
	 * @return				port, or 0 if it cannot be parsed
	 */

	public static int parsePort (String s)
	{
		// Zero doubles as the "cannot parse" result, so it cannot be told apart from an explicit
		// ":0".
		int port = 0;
		if (s == null)
			return 0;
		int i = s.indexOf (":");
		if (i == -1)
			return 0;
		try {
			// "foo:" or "foo:abc" throw NumberFormatException and leave port at 0; digits beyond
			// the int range are rejected the same way.
			port = Integer.parseInt (s.substring (i + 1));
			}
		catch (NumberFormatException x) {
			}
		return port;
		}

	}
