package com.seltenix.k2;

/**
 * The categories of one tree matched by a tree category search.
 */
public class K2TreeCategories
{
	public String treeContext, docKey;
	/**
	 * The getter returns this array itself, not a copy.
	 */
	public K2TreeCategory[] matchedCats;

	public String getTreeContext() { return treeContext; }
	public String getDocKey() { return docKey; }
	public K2TreeCategory[] getMatchedCatsInTree() { return matchedCats; }
}
