/*
 * Static lookups for display text: a language name for a language code, and for a charset name
 * either its browser-side name or a readable description. Both read fixed tables filled when the
 * class loads and are never modified afterwards. Codes that are not found are handled gently: an
 * unknown language gives an empty name, and an unknown charset is returned unchanged.
 */
package com.seltenix.component.handlers.impl.utils;

import java.util.HashMap;

public class I18nHelper {
    /**
     * Filled once by the static block below; lookups only read it afterwards.
     */
    private static HashMap staticHashLangCodeName = new HashMap(67);

    /**
     * Returns the mapped name, or an empty string when the code is absent, including when it is
     * null.
     */
    public static String getLanguageName(String strLangCode)  {
	String strLangName = "";
	// The null check goes with the static block's own guard, so lookups still return normally if
	// the map is missing.
	if(  staticHashLangCodeName != null  &&  staticHashLangCodeName.containsKey(strLangCode) )
	    strLangName = (String)staticHashLangCodeName.get(strLangCode);

	return strLangName;
    }

    // Maps language codes to language names.
    static {

	// If map creation failed just carry on without any names.

	if( staticHashLangCodeName != null  ) {
	    staticHashLangCodeName.put("",  "Afrikaans");
	    staticHashLangCodeName.put("",  "Arabic");
	    staticHashLangCodeName.put("",  "Belarusian");
	    staticHashLangCodeName.put("",  "Bulgarian");
	    staticHashLangCodeName.put("", "Myanmar");
	    staticHashLangCodeName.put("", "Bengali");
	    staticHashLangCodeName.put("", "Tibetan");
	    staticHashLangCodeName.put("",  "Catalan");
	    staticHashLangCodeName.put("", "Cherokee");
	    staticHashLangCodeName.put("",  "Czech");
	    staticHashLangCodeName.put("",  "Danish");
	    staticHashLangCodeName.put("",  "German");
	    staticHashLangCodeName.put("div", "Thanna (Dhivehi)");
	    staticHashLangCodeName.put("",  "Greek");
	    staticHashLangCodeName.put("",  "English");
	    staticHashLangCodeName.put("",  "Spanish");
	    staticHashLangCodeName.put("",  "Estonian");
	    staticHashLangCodeName.put("",  "Basque");
	    staticHashLangCodeName.put("",  "Finnish");
	    staticHashLangCodeName.put("",  "French");
	    staticHashLangCodeName.put("", "Ethiopic");
	    staticHashLangCodeName.put("",  "Gujarati");
	    staticHashLangCodeName.put("",  "Hebrew");
	    staticHashLangCodeName.put("",  "Devanagari (Hindi)");
	    staticHashLangCodeName.put("",  "Croatian");
	    staticHashLangCodeName.put("",  "Hungarian");
	    staticHashLangCodeName.put("",  "Armenian");
	    staticHashLangCodeName.put("",  "Indonesian");
	    staticHashLangCodeName.put("",  "Icelandic");
	    staticHashLangCodeName.put("",  "Italian");
	    staticHashLangCodeName.put("",  "Japanese");
	    staticHashLangCodeName.put("",  "Georgian");
	    staticHashLangCodeName.put("",  "Khmer");
	    staticHashLangCodeName.put("",  "Kannada");
	    staticHashLangCodeName.put("",  "Korean");
	    staticHashLangCodeName.put("",  "");
	    staticHashLangCodeName.put("",  "Lithuanian");
	    staticHashLangCodeName.put("",  "Latvian");
	    staticHashLangCodeName.put("",  "Macedonia");
	    staticHashLangCodeName.put("", "Malayalam");
	    staticHashLangCodeName.put("mm",  "Mongolian");
	    staticHashLangCodeName.put("",  "Malay");
	    staticHashLangCodeName.put("",  "Norwegian (Bokmal)");
	    staticHashLangCodeName.put("",  "Dutch");
	    staticHashLangCodeName.put("nn",  "Norwegian (Nynorsk)");
	    staticHashLangCodeName.put("",  "");
	    staticHashLangCodeName.put("",  "");
	    staticHashLangCodeName.put("", "Philippine (Tagalog, Hanunoo, Buhid, Tagbanwa)");
	    staticHashLangCodeName.put("",  "Polish");
	    staticHashLangCodeName.put("",  "Portuguese");
	    staticHashLangCodeName.put("",  "Romanian");
	    staticHashLangCodeName.put("",  "Russian");
	    staticHashLangCodeName.put("",  "Sinhala");
	    staticHashLangCodeName.put("",  "Slovak");
	    staticHashLangCodeName.put("",  "Slovenian");
	    staticHashLangCodeName.put("",  "Albanian");
	    staticHashLangCodeName.put("",  "Serbian");
	    staticHashLangCodeName.put("",  "Swedish");
	    staticHashLangCodeName.put("",  "Swahili");
	    staticHashLangCodeName.put("", "Syriac");
	    staticHashLangCodeName.put("",  "Tamil");
	    staticHashLangCodeName.put("",  "Telugu");
	    staticHashLangCodeName.put("",  "Thai");
	    staticHashLangCodeName.put("",  "Turkish");
	    staticHashLangCodeName.put("",  "Ukranian");
	    staticHashLangCodeName.put("",  "Vietnamese");
	    staticHashLangCodeName.put("",  "Chinese (simplified)");
	    staticHashLangCodeName.put("", "Chinese (traditional)");
	}

    }


    // Each row: browser charset name, description, Java charset name.
    // Mainstream encodings are listed here, not all valid combinations of Browser_name-Sun_charset_name
    private static String[][] strEncodingArr = {
	{"windows-1256","Arabic (Windows)",             "1256"},
	{"iso-8859-6",  "Arabic (ISO)",                 "iso8859_6"},
	{"windows-1257","Baltic (Windows)",             "1257"},
	{"iso-8859-4",  "Baltic (ISO)",                 "iso8859_4"},
	{"windows-1250","Central European (Windows)",   "1250"},
	{"iso-8859-2",  "Central European (ISO)",       "iso8859_2"},
	{"",      "",                                   ""},
	{"",      "",                                   ""},
	{"windows-1251","Cyrillic (Windows)",           "1251"},
	{"iso-8859-5",  "Cyrillic (ISO)",               "iso8859_5"},
	{"",      "",                                   ""},
	{"windows-1253","Greek (Windows)",              "1253"},
	{"iso-8859-7",  "Greek (ISO)",                  "iso8859_7"},
	{"windows-1255","Hebrew (Windows)",             "1255"},
	{"iso-8859-8",  "Hebrew (ISO-Visual)",          "iso8859_8"},
	{"shift_jis",   "Japanese (Shift-JIS)",         "sjis"},
	{"",      "",                                   ""},
	{"",      "",                                   ""},
	{"windows-1254","Turkish (Windows)",            "1254"},
	{"iso-8859-9",  "Turkish (ISO)",                "iso8859_9"},
	{"windows-1258","Vietnamese (Windows)",         "1258"},
	{"windows-1252","Western European (Windows)",   "1252"},
	{"iso-8859-1",  "Western European (ISO)",       "iso8859_1"},
	{"utf-8",       "Unicode (UTF-8)",              "utf8"}
    };

    /**
     * Matches only the Java charset column, ignoring case, and returns the browser column of the
     * first matching row; "ISO8859_1" gives "iso-8859-1". A null argument is returned as null, and
     * an unknown name is returned unchanged.
     */
    public static String getBrowserEncoding(String strChaSet) {
	if (strChaSet==null)
	    return strChaSet;

	// Rows are scanned in table order, so an earlier row wins if two rows share a Java name.
	for (int i=0; i<strEncodingArr.length; i++) {
	    if( strChaSet.equalsIgnoreCase(strEncodingArr[i][2]) )
		return strEncodingArr[i][0];
	}

	// No match found inside table so pass the original charset through as is
	return strChaSet;
    }

    /**
     * Accepts either the Java name or the browser name, ignoring case, and returns the description
     * column; both "1252" and "windows-1252" give "Western European (Windows)".
     */
    public static String getEncodingDescription(String strChaSet) {
	if (strChaSet==null)
	    return strChaSet;

	for (int i=0; i<strEncodingArr.length; i++) {
	    // The Java column is tested before the browser column within each row, but the rows are
	    // still taken in order, so the first row that matches either column decides the result.
	    if( strChaSet.equalsIgnoreCase(strEncodingArr[i][2]) ||
		       strChaSet.equalsIgnoreCase(strEncodingArr[i][0]))
		return strEncodingArr[i][1];
	}

	// No match found inside table so pass the original charset through as is
	return strChaSet;
    }

}
