package com.seltenix.util;

import java.util.Hashtable;

/**
 * Single macro exapansion functions
 * Usage: 
 *  String expstr = MacroExpand.expand("My macro expansion string", _hashtable);
 * or
 *  String expstr = (new MacroExpand()).expand("My macro expansion string", _hashtable);
 * or
 *  String expstr = (new MacroExpand("marker", "delimiters")).expand("My macro expansion string", _hashtable);
 */
public class MacroExpand {

    /**
     * '$' is itself a delimiter, so "$$A$$B" holds two macros, A and B.
     */
    private static String s_delimiters = " \t\n\r/$,.<>?:;'{}|[]\\+)(*&=\"!@#%^";
    private static String s_marker = "$$";
    private static int ss_markerLen = s_marker.length();

	/**
	 * Constructor using defaults values.
     * @see #expand(String,Hashtable)
	 */
    public MacroExpand() {
    }

	
	/**
	 * Constructor using passed value for marker
     */
    public MacroExpand(String marker) {
        this.s_marker = marker;
        ss_markerLen = s_marker.length();
    }
	
	/**
	 * Constructor using passed values for marker and delimiters
     */
    public MacroExpand(String marker, String delimiters) {
        this.s_marker = marker;
        ss_markerLen = s_marker.length();
        this.s_delimiters = delimiters;
    }


    /**
     * Expand macros in an input string.
     * A macro is identified by a start marker, usually $$. Example: $$VAR_NAME
     * If the variable is not found in the hash table the macro is left as is.
     * @param s    - string to expand, non-null
     * @param hash - hashtable to look up values, non-null
     * @param nStart - start macro expansion at s.charAt(nStart) - inclusive
     * @param nStop  - stop macro expansion at s.charAt(nStop-1) - exclusive
     * @return expanded string, possibly null
     */
    public static String expand(String s, Hashtable hash, int nStart, int nStop) {
        String name, value;
        if (nStart >= nStop || hash == null) {
            return (s == null ? null : s.substring(nStart,nStop));
        }
        // The static settings are read once into locals for the whole call.
        final String s_marker = MacroExpand.s_marker;
        final String s_delimiters = MacroExpand.s_delimiters;
        // A null hash returned above. Past that point s must be non-null, and nStart and nStop
        // must lie within s.
        StringBuffer sb = new StringBuffer(s.length());
        int marker, i = 0;
        for (i = nStart; 
             (i < nStop && (marker=s.indexOf(s_marker, i)) != -1); )
        {
            if (marker > 0) {
                // naive use of string buffer for now...
                sb.append(s.substring(i,marker));
                i = marker;
            }

            // get name and check if it exists
            int start = (i += ss_markerLen);
            // The name runs up to the first delimiter or nStop. Example: "$$HOME/bin" with
            // HOME=/usr gives "/usr/bin".
            for (; i < nStop && s_delimiters.indexOf(s.charAt(i)) == -1; i++) ;
            name  = s.substring(start, i);
            value = (String)hash.get(name);
            if (null == value) {
                // An unknown name is put back with its marker, so "$$NOPE" stays "$$NOPE".
                sb.append(s_marker + name);
            } else { /* append or expand the value */
                if (value.indexOf(s_marker) != -1) {
                    // A value that holds the marker is expanded again against the same table
                    // before it is inserted.
                    value = expand(value, hash);
                }
                sb.append(value);
            }
        }
        // naive use of string buffer for now...
        sb.append(s.substring(i));
        return sb.toString();
    }

    /**
     * Expand macros in an input string.
     * A macro is identified by a start marker, usually $$. Example: $$VAR_NAME
     * If the variable is not found in the hash table the macro is left as is.
     * @param s    - string to expand, non-null
     * @param hash - hashtable to look up values, non-null
     * @return expanded string
     */
    public static String expand(String s, Hashtable hash) {
        // s must not be null here, because its length is taken before the null check in the
        // four-argument form.
        return expand(s, hash, 0, s.length());
    }

    /**
     * Expand macros in an input string.
     * Expand from starting position to the end of the string
     * @param s    - string to expand, non-null
     * @param hash - hashtable to look up values, non-null
     * @param nStart - start macro expansion at s.charAt(nStart) - inclusive
     * @return expanded string, possibly null
     */
    public static String expand(String s, Hashtable hash, int nStart) {
        return expand(s, hash, nStart, s.length());
    }

}
