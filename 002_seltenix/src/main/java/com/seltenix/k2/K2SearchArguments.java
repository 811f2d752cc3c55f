/*
 * Exposes the inherited maxDocs field under the name maxDocCount and sets the inherited
 * collections array.
 */
package com.seltenix.k2;

/**
 * Arguments of a collection search (513).
 */
public class K2SearchArguments extends K2AbstractSearchArguments
{
	public int getMaxDocCount() { return maxDocs; }
	public void setMaxDocCount(int maxDocCount) { this.maxDocs = maxDocCount; }
	public void setCollections(String[] collections) { this.collections = collections; }
}
