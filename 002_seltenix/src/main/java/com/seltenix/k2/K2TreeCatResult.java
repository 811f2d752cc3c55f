/*
 * Holds the reply of a tree category search as public fields with matching getters. catsPerTree
 * groups the matched categories by tree. Unlike K2SearchResult, the error code here is a K2Error
 * object rather than a short.
 */
package com.seltenix.k2;

/**
 * Result of a tree category search.
 */
public class K2TreeCatResult
{
	public int docStart, docPage, numHit, numProc, searchTime;
	public K2Error errorCode;
	public String errorMessage;
	public K2TreeCategories[] catsPerTree;

	public int getDocStart() { return docStart; }
	public int getDocPage() { return docPage; }
	public int getNumHit() { return numHit; }
	public int getNumProc() { return numProc; }
	public K2Error getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
	public int getSearchTime() { return searchTime; }
	public K2TreeCategories[] getCatsPerTree() { return catsPerTree; }
}
