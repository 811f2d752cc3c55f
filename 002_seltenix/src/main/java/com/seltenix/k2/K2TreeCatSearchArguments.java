package com.seltenix.k2;

/**
 * Arguments of a tree category search. The trees travel in <code>collections</code>, as in the
 * other searches. The code gives no method number or layout for this search: 517, the next free
 * number after the search calls (513-516), sends locale, charMap, maxHits, maxSearchTime, query,
 * fields, trees, docKey, docKeys, scopeCategory, maxCatCount, subCatAll, the first and last
 * category wanted (VSearch catsStart, catsEnd), the query log pairs and the ticket block, as 513
 * does; the reply holds docStart, docPage, searchTime, numHit, numProc, error code and message,
 * then per tree its context, doc key and categories (each tree name, id, name, score, fields,
 * leaf flag, parents).
 */
public class K2TreeCatSearchArguments extends K2AbstractSearchArguments
{
	public int maxCatCount;
	public boolean subCatAll;
	/**
	 * A separate array from the single docKey inherited and set by setDocKey. The layout sends
	 * both.
	 */
	public String[] docKeys;
	public String scopeCategory;

	/**
	 * Trees share the inherited collections field, so this replaces any collections set before,
	 * and the reverse.
	 */
	public void setTrees(String[] trees) { this.collections = trees; }
	public void setMaxCatCount(int max) { this.maxCatCount = max; }
	public void setSubCatAll(boolean value) { this.subCatAll = value; }
	public void setDocKey(String docKey) { this.docKey = docKey; }
	public void setDocKeys(String[] docKeys) { this.docKeys = docKeys; }
	public void setScopeCategory(String scopeCategory) { this.scopeCategory = scopeCategory; }
}
