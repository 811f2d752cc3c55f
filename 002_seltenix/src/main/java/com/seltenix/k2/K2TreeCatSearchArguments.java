package com.seltenix.k2;

/**
 * Arguments of a tree category search. The trees travel in <code>collections</code>, as in the
 * other searches; no K2 call in the code sends this search.
 */
public class K2TreeCatSearchArguments extends K2AbstractSearchArguments
{
	public int maxCatCount;
	public boolean subCatAll;
	public String[] docKeys;
	public String scopeCategory;

	public void setTrees(String[] trees) { this.collections = trees; }
	public void setMaxCatCount(int max) { this.maxCatCount = max; }
	public void setSubCatAll(boolean value) { this.subCatAll = value; }
	public void setDocKey(String docKey) { this.docKey = docKey; }
	public void setDocKeys(String[] docKeys) { this.docKeys = docKeys; }
	public void setScopeCategory(String scopeCategory) { this.scopeCategory = scopeCategory; }
}
