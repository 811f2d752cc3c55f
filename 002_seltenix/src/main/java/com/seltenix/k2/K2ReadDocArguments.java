/*
 * Carries the settings of one document read. The document key is fixed at construction, and every
 * other value is filled in afterwards, through a setter or by direct assignment to a public field.
 * Locale, character map, query, parser, output type and summary size are public fields. The
 * field-read flag, highlight mode, Java encoding and user are private and reachable only through
 * their getter and setter pairs here.
 */
package com.seltenix.k2;

import com.seltenix.k2.security.K2User;

/**
 * Arguments of a document read (521), written by {@link K2ReadDoc}.
 */
public class K2ReadDocArguments
{
	public String locale;
	public String charMap;
	public int nodeType;
	public int docSourceType;
	public boolean retrieveDocumentText;
	public short type;
	public int summarySize;
	public String documentKey;
	public String query;
	public String queryParser;
	public short format;
	/**
	 * fields, format and dateFormat have no setter here, so callers assign them directly.
	 */
	public String[] fields;
	public String dateFormat;
	private boolean fieldReadFlag;
	private boolean indexHLMode;
	private String javaEncoding;
	private K2User user;

	/**
	 * Only documentKey is set here; every other field keeps its Java default (null, 0 or false)
	 * until a setter or direct assignment changes it.
	 */
	public K2ReadDocArguments(String documentKey)
	{
		this.documentKey = documentKey;
	}

	public void setLocale(String locale) { this.locale = locale; }
	public void setCharMap(String charMap) { this.charMap = charMap; }
	public String getCharMap() { return charMap; }
	public void setNodeType(int nodeType) { this.nodeType = nodeType; }
	public void setDocSourceType(int docSourceType) { this.docSourceType = docSourceType; }
	/**
	 * The setter name differs from the field it fills: true sets retrieveDocumentText.
	 */
	public void setRetrieveContentsNotFields(boolean b) { this.retrieveDocumentText = b; }
	public void setType(short type) { this.type = type; }
	public void setSummarySize(int summarySize) { this.summarySize = summarySize; }
	public void setQuery(String query) { this.query = query; }
	public void setQueryParser(String queryParser) { this.queryParser = queryParser; }
	public void setFieldReadFlag(boolean flag) { this.fieldReadFlag = flag; }
	public boolean getFieldReadFlag() { return fieldReadFlag; }
	public void setIndexHLMode(boolean mode) { this.indexHLMode = mode; }
	public boolean getIndexHLMode() { return indexHLMode; }
	public void setJavaEncoding(String javaEncoding) { this.javaEncoding = javaEncoding; }
	public String getJavaEncoding() { return javaEncoding; }
	public void setUser(K2User user) { this.user = user; }
	public K2User getUser() { return user; }
}
