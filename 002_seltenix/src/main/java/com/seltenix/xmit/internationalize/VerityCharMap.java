package com.seltenix.xmit.internationalize;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * VerityCharMap.java
 *
 * One column mapping to another as follows:
 * 
 *   (Intarsia name) maps to (MS Java name)::(Java name)
 *   
 *   if there is no "::" in the second column, then that 
 *   one name is used in all cases.
 *
 */

public class VerityCharMap {
	/**
	 * Decides which half of each "::" entry is used. Static blocks run in textual order, so this
	 * is set before the maps below are built; changing it later does not rebuild them.
	 */
	public static boolean isMSVM = false;

	static {
		String vendorName;
		// The vendor property may be absent; null counts as not matching.
		vendorName = System.getProperty("java.vendor");
		if (vendorName != null && vendorName.indexOf("Microsoft") != -1)
			isMSVM = true;		
	}
	
	/**
	 * Substituted for a null or empty name in both directions. mapping(null) gives "Cp1252", and
	 * since the "1252" row is the first to map there, reverseMapping(null) gives "1252".
	 */
	public final static String CHARSET_DEFAULT = "Cp1252";
	/**
	 * Zero until the map block runs, then the row count of conversionMap. That count includes
	 * every alias, not the number of distinct charsets.
	 */
	public static int charMapSize = 00;
	
	// First column is the Intarsia name, second the MS Java name and the Java name
	public final static String[][] conversionMap = {     
		{ "8859",           "ISO-8859-1::ISO8859_1" }, //(Europe)
		{ "1252",           "Cp1252" },                //(Europe)
		{ "cp850",          "Cp850" },                 //
		{ "1250",           "Cp1250" },                //(Eastern Europe)
		{ "1251",           "Cp1251" },                //
		{ "1253",           "Cp1253" },                //
		{ "1254",           "Cp1254" },                //
		{ "1255",           "Cp1255" },                //(Hebrew)
		{ "1256",           "Cp1256" },                //(Arabic)
		{ "1257",           "Cp1257" },                //
		{ "1258",           "Cp1258" },                //
		// ---------------------------------------------- //
		{ "8859_1",         "ISO-8859-1::ISO8859_1" },	   //(Western Europe)   
		{ "8859_2",         "Cp28592::ISO8859_2" },	       //(Eastern Europe)    
		{ "8859_3",         "Cp28593::ISO8859_3" },	       //(SE/Esperanto)    
		{ "8859_4",         "Cp28594::ISO8859_4" },	       //(Scandinavia/Baltic)    
		{ "8859_5",         "Cp28595::ISO8859_5" },	       //(Cyrillic)    
		{ "8859_6",         "Cp28596::ISO8859_6" },	       //(Arabic)    
		{ "8859_7",         "Cp28597::ISO8859_7" },	       //(Greek)    
		{ "8859_8",         "Cp28598::ISO8859_8" },	       //(Hebrew)    
		{ "8859_9",         "Cp28599::ISO8859_9" },	       //(Turkey)    
		{ "8859_15",        "Cp28605::ISO8859_15" },	       //(Latin-9)    
		// ---------------------------------------------- //
		{ "437",	        "Cp437" },                 //originial IBM PC
		{ "737",	        "Cp737" },                 //Greek
		{ "775",	        "Cp775" },                 //Baltic Rim    
		{ "850",	        "Cp850" },                 //Multilingual
		{ "852",	        "Cp852" },                 //Central Europe 
		{ "855",	        "Cp855" },                 //Cyrillic, Russian
		{ "857",	        "Cp857" },	               //Turkish
		{ "860",	        "Cp860" },	               //Portuguese
		{ "861",	        "Cp861" },	               //Icelandic
		{ "862",	        "Cp862" },	               //Hebrew
		{ "863",	        "Cp863" },	               //Canadian-French
		{ "864",	        "Cp864" },	               //Arabic
		{ "865",	        "Cp865" },	               //Nordic
		{ "866",	        "Cp866" },	               //Russian
		{ "869",	        "Cp869" },	               //Greek
		{ "874",	        "Cp874::MS874" },	       //Thai
		// ---------------------------------------------- //
		{ "eucjp",          "Cp51932::EUC_JP" },       //Japanese EUC
		{ "sjis",           "MS932::SJIS" },           //Japanese Shift JIS and IBM-Japanese
		{ "SJIS",           "MS932::SJIS" },           //Japanese Shift JIS and IBM-Japanese
		{ "MS932",          "MS932::SJIS" },           //Japanese Shift JIS and IBM-Japanese  
		{ "ms932",          "MS932::SJIS" },           //Japanese Shift JIS and IBM-Japanese 
		{ "koi8-r",         "Cp20866::KOI8_R" },       //Russian   
		{ "ksc",            "KSC5601::MS949" },        //Korean
		{ "gb",             "GB2312::GBK" },           //Chinese (PRC)
		{ "gb2312",         "GB2312::GBK" },           //Chinese (PRC)
		{ "GB2312",         "GB2312::GBK" },           //Chinese (PRC)
		{ "GBK",            "GB2312::GBK" },           //Chinese (PRC)
		{ "gbk",            "GB2312::GBK" },           //Chinese (PRC)
		{ "big5",           "Big5" },                  //Taiwanese
		// ---------------------------------------------- //
		{ "cp1250",         "Cp1250" },
		{ "cp1251",         "Cp1251" },
		{ "cp1252",         "Cp1252" },
		{ "cp1253",         "Cp1253" },
		{ "cp1254",         "Cp1254" },
		{ "cp1255",         "Cp1255" },
		{ "cp1256",         "Cp1256" },
		{ "cp1257",         "Cp1257" },
		{ "cp1258",         "Cp1258" },
		{ "Cp1250",         "Cp1250" },
		{ "Cp1251",         "Cp1251" },
		{ "Cp1252",         "Cp1252" },
		{ "Cp1253",         "Cp1253" },
		{ "Cp1254",         "Cp1254" },
		{ "Cp1255",         "Cp1255" },
		{ "Cp1256",         "Cp1256" },
		{ "Cp1257",         "Cp1257" },
		{ "Cp1258",         "Cp1258" },
		{ "iso8859_1", 		"ISO-8859-1::ISO8859_1" },
		{ "iso8859_2",		"Cp28592::ISO8859_2" },		
		{ "iso8859_3",		"Cp28593::ISO8859_3" },		
		{ "iso8859_4",		"Cp28594::ISO8859_4" },		
		{ "iso8859_5",		"Cp28595::ISO8859_5" },		
		{ "iso8859_6",		"Cp28596::ISO8859_6" },		
		{ "iso8859_7",		"Cp28597::ISO8859_7" },		
		{ "iso8859_8",		"Cp28598::ISO8859_8" },		
		{ "iso8859_9",		"Cp28599::ISO8859_9" },		
		{ "iso8859_15",		"Cp28605::ISO8859_15" },		
		{ "ISO8859_1",		"ISO-8859-1::ISO8859_1" },
		{ "ISO8859_2",		"Cp28592::ISO8859_2" },		
		{ "ISO8859_3",		"Cp28593::ISO8859_3" },		
		{ "ISO8859_4",		"Cp28594::ISO8859_4" },		
		{ "ISO8859_5",		"Cp28595::ISO8859_5" },		
		{ "ISO8859_6",		"Cp28596::ISO8859_6" },		
		{ "ISO8859_7",		"Cp28597::ISO8859_7" },		
		{ "ISO8859_8",		"Cp28598::ISO8859_8" },		
		{ "ISO8859_9",		"Cp28599::ISO8859_9" },		
		{ "ISO8859_15", 	"Cp28605::ISO8859_15" },
		{ "iso-8859_1",		"ISO-8859-1::ISO8859_1" },		
		{ "iso-8859_2",		"Cp28592::ISO8859_2" },		
		{ "iso-8859_3",		"Cp28593::ISO8859_3" },		
		{ "iso-8859_4",		"Cp28594::ISO8859_4" },		
		{ "iso-8859_5",		"Cp28595::ISO8859_5" },		
		{ "iso-8859_6",		"Cp28596::ISO8859_6" },		
		{ "iso-8859_7",		"Cp28597::ISO8859_7" },		
		{ "iso-8859_8",		"Cp28598::ISO8859_8" },		
		{ "iso-8859_9",		"Cp28599::ISO8859_9" },		
		{ "iso-8859_15",	"Cp28605::ISO8859_15" },		
		{ "ISO-8859_1",		"ISO-8859-1::ISO8859_1" }, //(Western Europe)   
		{ "ISO-8859_2",		"Cp28592::ISO8859_2" },	 //(Eastern Europe)    
		{ "ISO-8859_3",		"Cp28593::ISO8859_3" },	 //(SE/Esperanto)    
		{ "ISO-8859_4",		"Cp28594::ISO8859_4" },	 //(Scandinavia/Baltic)    
		{ "ISO-8859_5",		"Cp28595::ISO8859_5" },	 //(Cyrillic)    
		{ "ISO-8859_6",		"Cp28596::ISO8859_6" },	 //(Arabic)    
		{ "ISO-8859_7",		"Cp28597::ISO8859_7" },	 //(Greek)    
		{ "ISO-8859_8",		"Cp28598::ISO8859_8" },	 //(Hebrew)    
		{ "ISO-8859_9",		"Cp28599::ISO8859_9" },	 //(Turkey)    
		{ "ISO-8859_15",	"Cp28605::ISO8859_15" },	 //(Latin-9)   
		{ "ISO-8859-1",		"ISO-8859-1::ISO8859_1" }, //(Western Europe)   
		{ "ISO-8859-2",		"Cp28592::ISO8859_2" },	 //(Eastern Europe)    
		{ "ISO-8859-3",		"Cp28593::ISO8859_3" },	 //(SE/Esperanto)    
		{ "ISO-8859-4",		"Cp28594::ISO8859_4" },	 //(Scandinavia/Baltic)    
		{ "ISO-8859-5",		"Cp28595::ISO8859_5" },	 //(Cyrillic)    
		{ "ISO-8859-6",		"Cp28596::ISO8859_6" },	 //(Arabic)    
		{ "ISO-8859-7",		"Cp28597::ISO8859_7" },	 //(Greek)    
		{ "ISO-8859-8",		"Cp28598::ISO8859_8" },	 //(Hebrew)    
		{ "ISO-8859-9",		"Cp28599::ISO8859_9" },	 //(Turkey)    
		{ "ISO-8859-15",	"Cp28605::ISO8859_15" },	 //(Latin-9)   
		{ "iso-8859-1",		"ISO-8859-1::ISO8859_1" }, //(Western Europe)   
		{ "iso-8859-2",		"Cp28592::ISO8859_2" },	 //(Eastern Europe)    
		{ "iso-8859-3",		"Cp28593::ISO8859_3" },	 //(SE/Esperanto)    
		{ "iso-8859-4",		"Cp28594::ISO8859_4" },	 //(Scandinavia/Baltic)    
		{ "iso-8859-5",		"Cp28595::ISO8859_5" },	 //(Cyrillic)    
		{ "iso-8859-6",		"Cp28596::ISO8859_6" },	 //(Arabic)    
		{ "iso-8859-7",		"Cp28597::ISO8859_7" },	 //(Greek)    
		{ "iso-8859-8",		"Cp28598::ISO8859_8" },	 //(Hebrew)    
		{ "iso-8859-9",		"Cp28599::ISO8859_9" },	 //(Turkey)    
		{ "iso-8859-15",	"Cp28605::ISO8859_15" },	 //(Latin-9)   
		// ---------------------------------------------- //
		{ "cp437",	        "Cp437" },                 //originial IBM PC
		{ "cp737",	        "Cp737" },                 //Greek
		{ "cp775",	        "Cp775" },                 //Baltic Rim    
		{ "cp852",	        "Cp852" },                 //Central Europe 
		{ "cp855",		    "Cp855" },                 //Cyrillic, Russian
		{ "cp857",		    "Cp857" },	               //Turkish
		{ "cp860",		    "Cp860" },	               //Portuguese
		{ "cp861",		    "Cp861" },	               //Icelandic
		{ "cp862",		    "Cp862" },	               //Hebrew
		{ "cp863",	    	"Cp863" },	               //Canadian-French
		{ "cp864",          "Cp864" },	               //Arabic
		{ "cp865",		    "Cp865" },	               //Nordic
		{ "cp866",	    	"Cp866" },	               //Russian
		{ "cp869",	    	"Cp869" },	               //Greek
		{ "cp874",	    	"Cp874::MS874" },	       //Thai
		// ---------------------------------------------- //
		{ "cp037",          "Cp037" },	               //EBCDIC
		{ "cp1026",         "Cp1026" },	               //EBCDIC (Turkey)
		{ "cp500",          "Cp500" },	               //EBCDIC (Europe)
		{ "cp875",          "Cp875" },	               //EBCDIC
		{ "unicode",        "Unicode" },
		{ "utf8",           "UTF8" },
		{ "UTF8",           "UTF8" },
		{ "iso2022jp",      "Cp50220::ISO2022JP" }, //pure 7bit encoded Japanese even in email.
		{ "iso2022kr",      "Cp50225::ISO2022KR" }, //pure 7bit encoded Korean even in email.
		{ "iso2022cn_cns",  "ISO-2022CN_CNS::ISO2022CN_CNS" }, //Traditional Chinese 7bit encoding
		{ "iso2022cn_gb",   "ISO2022CN_GB" }                   //Simplified Chinese 7bit encoding
		// ---------------------------------------------- //
		// The following were not added since they are undefined, or
		// are not "official" Intarsia mimecharsets and are already
		// in the above list
		// jis
		// ntt
		// euc
		// gb2312-80
		// gb2312_80
		// gb2312
		// gb2312-7
		// gb2312_7
		// gb2312-0
		// gb2312_0
		// cngb_ext1
		// eucgb2312-ext1
		// euc-gb2312-ext1
		// euc-cn
		// gb18030
		// gbk
		// cns-big5
		// cns_big5
		// cns11643
		// gb-gbk
		// gb_gbk
		// sjis8
		// cns
	};

	/**
	 * Keys are matched exactly and case-sensitively, which is why the table lists each spelling:
	 * "utf8" maps but "UTF-8" does not. A first-column name repeated in a later row would replace
	 * the earlier value here.
	 */
	public static Hashtable map;  // Maps the Intarsia names onto the Java names
	/**
	 * Holds only the names chosen for this VM. Where isMSVM is false, "Cp28592" has no entry while
	 * "ISO8859_2" maps back to "8859_2".
	 */
	public static Hashtable reverseMap; //Maps the java names onto the Intarsia names
	
 	static {
 		String javaName;
 		String msJavaName;
 		int index;
 		map = new Hashtable();
 		reverseMap = new Hashtable();
 		int size = conversionMap.length;
 		for (int i = 0; i < size; i++) {
 	 		javaName = conversionMap[i][0];
 			msJavaName = conversionMap[i][1];
			// "Cp28592::ISO8859_2" becomes "Cp28592" when isMSVM is true and "ISO8859_2"
			// otherwise. Entries without "::" are used as written.
			index = msJavaName.indexOf("::");
			if (index != -1) {
				if (isMSVM == true)
					msJavaName = msJavaName.substring(0,index);
				else
					msJavaName = msJavaName.substring(index + 2);
			}
 			// Rows are processed in table order, so reverse lookups return the earliest alias.
 			// Where isMSVM is false, "ISO8859_1" maps back to "8859", not "8859_1", and "GBK" maps
 			// back to "gb".
 			map.put(javaName, msJavaName);
 			//The first maping added will always win if multiple names map to the
 			// same Java name, which is ok since they all map to the same
 			// character set
 			if (reverseMap.get(msJavaName) == null) 
				reverseMap.put(msJavaName, javaName);
		}
 		charMapSize = size; 
 	}

	/**
	 * Maps an Intarsia character set name to a Java character set name.
	 * 
	 * @param charsetName the name of the character set in Intarsia
	 * @return java name of the character set if supported by this 
	 * system
	 * @throws UnsupportedEncodingException the character set 
	 * requested is not supported by this VM.
	 */
	public static String mapping(String charsetName) throws UnsupportedEncodingException 
	{
		//Always provide a default
		if ( (charsetName == null) || (charsetName.equals("")) ) {
			charsetName = CHARSET_DEFAULT; 
		}

		// Only the table is consulted; whether this VM can decode the charset is not checked here.
		String javaCharset = (String) map.get(charsetName);
		if (javaCharset == null) {
			throw new UnsupportedEncodingException(charsetName + " is not supported by the current VM");
		}
		return javaCharset;
	}
	
	/**
	 * Maps an Java character set name to an Intarsia character set name.
	 * 
	 * @param javaCharset the name of the character set in Java
	 * @return Intarsia name of the character set if supported by this 
	 * system
	 * @throws UnsupportedEncodingException the character set 
	 * requested is not supported by this VM.
	 */
	public static String reverseMapping(String javaCharset) throws UnsupportedEncodingException 
	{
		//Always provide a default
		if ( (javaCharset == null) || (javaCharset.equals("")) ) {
			javaCharset = CHARSET_DEFAULT; 
		}

		// The name must match exactly as chosen for this VM. An alias such as "cp1252" is only a
		// first-column name, so passing it here throws.
		String charsetName = (String) reverseMap.get(javaCharset);
		if (charsetName == null) {
			throw new UnsupportedEncodingException(javaCharset + " is not supported by the current VM");
		}
		return charsetName;
	}
	
	/**
	 * Re-reads the string's bytes, encoded with the platform default charset, as if they were in
	 * strCharset. A null string gives null and a null charset returns the string unchanged; an
	 * empty charset name falls back to Cp1252.
	 */
	public static String convertStringEncoding(String utfstr, String strCharset) 
	{
		if (utfstr == null)
			return null;
		if (strCharset == null)
			return utfstr;
		
		// getBytes() uses the platform default, so the result of this method varies with that
		// default.
		byte[] origBytes = utfstr.getBytes();    

		// Both an unknown name and a table name this VM cannot decode throw here; either way the
		// input is returned unchanged.
		try {
			String cpgCharset = VerityCharMap.mapping (strCharset);
			utfstr = new String(origBytes, 0, origBytes.length, cpgCharset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Fall back to the original string
			System.out.println("returning original string");
		}
		return utfstr;		
	}
	
	/**
	 * Converts an array of strings to a character set represented by the strCharset
	 * parameter.
	 * @param strArray strings to convert.
	 * @param strCharset the character set to use as the destination character set
	 * @return a new set of strings converted to the given character set, null if
	 * strArray is null, or strArray itself if strCharset is null.
	 */
	public static String[] convertStringArrayEncoding(String[] strArray, String strCharset) 
	{
		// A null charset returns the same array instance, not a copy.
		if (strArray == null || strCharset == null)
			return strArray;
		
		// Otherwise a new array of equal length is returned and the input is not modified. Null
		// elements stay null, and an empty array gives a new empty array.
		String retStrArray[] = new String[strArray.length];
		for (int i = 0; i < retStrArray.length; i++) {
			retStrArray[i] = convertStringEncoding(strArray[i], strCharset);
		}
		return retStrArray;
	}
}// VerityCharMap
