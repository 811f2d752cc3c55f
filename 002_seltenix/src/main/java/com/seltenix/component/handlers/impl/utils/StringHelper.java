/*
 * Static helpers for the page layer: escaping for HTML and JavaScript, URL encoding through
 * MbEncoder, null and parse fallbacks, splitting and joining, substring replacement, truncation,
 * and HTML attribute strings. None of them keep state; each works only on its arguments.
 */
package com.seltenix.component.handlers.impl.utils;

import com.seltenix.net.MbEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides a set of useful string processing methods
 */
public class StringHelper {
    /**
     * A null input gives an empty string rather than null, so the result can be written out
     * directly.
     */
    public static String htmlEncode( String str ){
	if( str == null ){
		return "";
	}
	StringBuffer buf = new StringBuffer( str.length());
	for( int i=0; i<str.length(); i++ ){
		char c = str.charAt( i );
		if( c == '<' ){
			buf.append( "&lt;" );
		}else if( c == '>' ){
			buf.append( "&gt;" );
		}else if( c == '\"' ){
			buf.append( "&quot;" );	
		}else if( c == '&' ){
			buf.append( "&amp;" );
		}else if( c ==  '\032' ){ // control characters are turned back into raw markup
			buf.append( "\"" );
		}else if( c == '\002' ){
			buf.append( "<" );
		}else if( c == '\003' ){
			buf.append( ">" );
		}else{
			buf.append( c );
		}
	}
	return buf.toString();
    }

    /**
     * Delegates entirely to MbEncoder with the given charset.
     */
    public static String urlEncode(String str, String charSet) {
	return MbEncoder.encode( str, charSet );
    }

    /**
     * Backslashes and both quote characters are escaped so the text can sit inside a JavaScript
     * string literal; a null input gives null, unlike htmlEncode.
     */
    public static String javascriptEncode(String str){
	if( str == null ){
        return null;
	}

	StringBuffer buf = new StringBuffer();
	for( int i=0; i<str.length(); i++ ){
		char c = str.charAt( i );
		if( c == '\\' ){
			buf.append( "\\\\" );
		}else if( c == '\'' ){
			buf.append( "\\'" );	
		}else if( c == '"' ){
			buf.append( "\\\"");
		}else if( c == '\n' ){
			buf.append( "" );
		}else if( c == '\r' ){
			buf.append( "" );
		}else if( c == '\t' ){
			buf.append( "" );
		}else if( c == '\f' ){
			buf.append( "" );
		}else if( c == '\b' ){
			buf.append( "" );
		}else{
			buf.append( c );
		}
	}
	return buf.toString();
    }

    public static String getString( String str ) {
    	return getString(str, "");
    }

    public static String getString( String str, String strDefault ) {
	String ret;

	if( str!=null )
	    ret=str;
	else
	    ret=strDefault;

	return ret;
    }
    /**
     * str must be non-null; "abcdef" with limit 3 gives "abc...", and a string of at most iLimit
     * chars comes back as the same object.
     */
    public static String getTruncatedString(String str, int iLimit) {
        
    	String strRet = str;

    	if(str.length() > iLimit)
    	    strRet = new StringBuffer().append(str.substring(0, iLimit)).append("...").toString();
        
        return strRet;
    }

    /**
     * Any parse failure, including null or "12x", gives iDef.
     */
    public static int getInt(String str, int iDef) {
	int iRet;

	try {
	    iRet=Integer.parseInt(str);
	}
	catch(Exception e) {
	    iRet = iDef;
	}

    	return iRet;
    }

    public static short getShort(String str, short sDef) {
	short sRet;

	try {
	    sRet=Short.parseShort(str);
	}
	catch(Exception e) {
	    sRet = sDef;
	}

    	return sRet;
    }

    /**
     * Boolean(String) is true only for "true" in any case, so null or any other text gives false.
     */
    public static boolean getBoolean(String str) {
	boolean boReturn;
	try { 
		boReturn = new Boolean(str); 
	} catch (Exception ex) { 
		boReturn=false; 
	};
	return boReturn; // if not convertible then return false
    }

    // If there is no string value, return the given default value
    public static boolean checkBoolean(String str, boolean def) {
        boolean boReturn;
        
        // Null and empty input take the default; any other text is true only if it matches one of
        // the accepted words, where "1" must match exactly and the words ignore case.
        if (str==null || str.length()<1) {
            boReturn = def;
        } else {
            boReturn = false;
        
            if ( "true".equalsIgnoreCase( str ) ||
                "yes".equalsIgnoreCase( str ) ||
                "".equalsIgnoreCase( str ) ||
                "1".equals( str )
                ) {
                boReturn = true;
            }
        }
        
        return boReturn;
    }

    public static String[] split(String str) {

    	if(str == null) {
		return null;
	}
	// Uses StringTokenizer's default whitespace delimiters, so runs of whitespace collapse and ""
	// gives an empty array.
	java.util.StringTokenizer st = new StringTokenizer(str);
	String[] saRet = new String[st.countTokens()];
	for(int i = 0; i < saRet.length; i++) {
		saRet[i] = st.nextToken();
	}
	return saRet;
    }

    public static String[] split(String  str, String del) {
        if (str == null) return null;
        // Empty or null delimiters fall back to whitespace splitting.
        if (del == null || del.length() == 0) return split(str);

        Vector v = new Vector();
        int start = 0, pos;
        int dellen = del.length(), max = str.length();

        // Empty fields are kept; "a,,b," split on "," gives "a", "", "b", "" and ",a" gives "",
        // "a", while "" gives an empty array.
        while (start < max) {
            pos = str.indexOf(del, start);

            // Nothing more, so add the rest and terminate
            if (pos == -1) {
                v.addElement(str.substring(start));
                break;
            }

            v.addElement(str.substring(start, pos));
            start = pos + dellen;

            // A trailing delimiter yields an empty last element
            if (start >= max) v.addElement("");
        }

        String ret[] = new String[v.size()];
        v.copyInto(ret);
        return ret;
    }

    /**
     * A null array gives null and an empty array gives ""; {"a","b","c"} with "," gives "a,b,c".
     */
    public static String join(String[] str, String del) {

	if(str==null) return null;
	String strReturn="";
	for(int i=0; i<str.length; i++)
	    strReturn+= strReturn.equals("")?str[i]:new StringBuffer().append(del).append(str[i]).toString();

	return strReturn;
    }

    /**
     * A null throwable gives an empty string instead of a trace.
     */
    public static String getStackTrace(Throwable t) {
	String strReturn="";
	if (t != null) {
	    StringWriter strWriter = new StringWriter();
            t.printStackTrace( new PrintWriter( strWriter ) );

	    strReturn = strWriter.toString();
	}
        return strReturn;
    }

    public static String replace(String  str, String toReplace, String replacement ) {
        int start;
        int end;

        // A null string, or an empty search string, is returned unchanged; an empty search string
        // would otherwise never move start forward.
        if ( str == null || toReplace.length() == 0 ) {
            return( str );
        }

        String ret = "";
        start = 0;
        end = 0;

        // Matches are replaced left to right without overlap; replace("aXbX", "X", "-") gives
        // "a-b-", and replace("aaa", "aa", "b") gives "ba".
        while ( start < str.length() ) {

            end = str.indexOf( toReplace, start);
            if ( end == -1 ) {
                ret = ret + str.substring( start );
                break;
            } else {
                ret = ret + str.substring( start, end ) + replacement;
                start = end + toReplace.length();
            }
        }

        return( ret );
    }

    /**
     * Returns an attribute to place inside an option tag, or "" when the option is not selected.
     */
    public static String getSelectedString( boolean bSelected ) {
	return (true==bSelected) ? "selected=\"selected\"" : "";
    }

    public static String getCheckedString( boolean bChecked ){
        return (true==bChecked) ? "checked=\"checked\"" : "";
    }

}
