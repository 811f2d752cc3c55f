/*
 * Holds one search request's settings as a mutable bag: public fields that can be read directly,
 * plus bean-style accessors. Several accessors use a different name from their field:
 * ScorePrecision is precision, SourceQuery is sourceQuestion, Query is queryQuestion, QuickSearch
 * is performQuickSearch. The private settings are reached only through accessors, and
 * getFieldReadFlag merges readFeatures into the stored flag. Query log entries collect in an
 * internal Vector of K2Pair.
 */
package com.seltenix.k2;

import com.seltenix.k2.security.K2User;

import java.util.Vector;

/**
 * Arguments shared by the collection, tree document and tree category searches. The public
 * fields are written by {@link K2Search} in the 513 request layout.
 */
public class K2AbstractSearchArguments
{
	public String locale;
	/**
	 * Only charMap starts with a value; every other field is null or zero until it is set.
	 */
	public String charMap = "UTF8";
	/**
	 * maxDocs, collections, searchType, queryForRE, parserForRE, userid, docKey, internal, fieldHL
	 * and both pbs fields have no accessors, so they can only be set through the public fields.
	 */
	public int maxDocs;
	public int maxHits;
	public int maxSearchTime;
	public int precision;
	public String sourceQuestion;
	public String sourceParser;
	public short sourceThreshold;
	public String queryQuestion;
	public String queryParser;
	public short queryThreshold;
	public String sortSpec;
	public String dateFormat;
	public String[] fields;
	public String[] collections;
	public String[] searchServers;
	public short searchType;
	public String queryForRE;
	public String parserForRE;
	public String userid;
	public String docKey;
	public short performQuickSearch;
	public String internal;
	public K2FieldHighLightArg fieldHL;
	public int pbsMaxPsgCount;
	public int pbsMaxPsgBytes;

	private short searchPref;
	private short fieldReadFlag;
	private boolean readFeatures;
	private String javaEncoding;
	private K2User user;
	/**
	 * Created along with the object, so the query log is never null.
	 */
	private Vector queryLog = new Vector();

	public String getLocale() { return locale; }
	public void setLocale(String locale) { this.locale = locale; }
	public String getCharMap() { return charMap; }
	public void setCharMap(String charMap) { this.charMap = charMap; }
	public int getMaxHits() { return maxHits; }
	public void setMaxHits(int maxHits) { this.maxHits = maxHits; }
	public int getMaxSearchTime() { return maxSearchTime; }
	public void setMaxSearchTime(int maxSearchTime) { this.maxSearchTime = maxSearchTime; }
	public int getScorePrecision() { return precision; }
	public void setScorePrecision(int precision) { this.precision = precision; }
	public String getSourceQuery() { return sourceQuestion; }
	public void setSourceQuery(String sourceQuery) { this.sourceQuestion = sourceQuery; }
	public String getSourceParser() { return sourceParser; }
	public void setSourceParser(String sourceParser) { this.sourceParser = sourceParser; }
	public short getSourceThreshold() { return sourceThreshold; }
	public void setSourceThreshold(short sourceThreshold) { this.sourceThreshold = sourceThreshold; }
	public String getQuery() { return queryQuestion; }
	public void setQuery(String query) { this.queryQuestion = query; }
	public String getQueryParser() { return queryParser; }
	public void setQueryParser(String queryParser) { this.queryParser = queryParser; }
	public short getQueryThreshold() { return queryThreshold; }
	public void setQueryThreshold(short queryThreshold) { this.queryThreshold = queryThreshold; }
	/**
	 * sortSpec has a setter but no getter, so it can only be read through the field.
	 */
	public void setSortSpec(String sortSpec) { this.sortSpec = sortSpec; }
	public String getDateFormat() { return dateFormat; }
	public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
	public String[] getFields() { return fields; }
	/**
	 * Stores the caller's array itself, so later changes to that array show up here.
	 */
	public void setFields(String[] fields) { this.fields = fields; }
	public String[] getSearchServers() { return searchServers; }
	public void setSearchServers(String[] searchServers) { this.searchServers = searchServers; }
	public short getQuickSearch() { return performQuickSearch; }
	public void setQuickSearch(short mode) { this.performQuickSearch = mode; }
	public short getSearchPref() { return searchPref; }
	public void setSearchPref(short searchPref) { this.searchPref = searchPref; }
	/** The field read flag as K2Search sends it: readFeatures adds the bit 2 (read features). */
	public short getFieldReadFlag() { return (short) (readFeatures ? fieldReadFlag | 2 : fieldReadFlag); }
	/**
	 * The flag is stored as given and bit 2 is added only on read. With flag 1 and readFeatures
	 * true, getFieldReadFlag returns 3; with flag 2 and readFeatures false, it still returns 2.
	 */
	public void setFieldReadFlag(short flag) { this.fieldReadFlag = flag; }
	public boolean getReadFeatures() { return readFeatures; }
	public void setReadFeatures(boolean readFeatures) { this.readFeatures = readFeatures; }
	public String getJavaEncoding() { return javaEncoding; }
	public void setJavaEncoding(String javaEncoding) { this.javaEncoding = javaEncoding; }
	public K2User getUser() { return user; }
	public void setUser(K2User user) { this.user = user; }

	public void addQueryLogK2Pair(K2Pair pair)
	{
		// Appends in call order, with no check for duplicates.
		queryLog.addElement(pair);
	}

	public void removeAllQueryLogK2Pairs()
	{
		// Empties the same Vector, so a reference taken earlier from getQueryLogVector sees it
		// cleared.
		queryLog.removeAllElements();
	}

	/** The query log entries, as K2Pair elements. */
	public Vector getQueryLogVector()
	{
		// Returns the live Vector, not a copy, so changes made through it alter this object's log.
		return queryLog;
	}
}
