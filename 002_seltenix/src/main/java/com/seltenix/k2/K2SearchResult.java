package com.seltenix.k2;

/**
 * One block of results received for a {@link K2Search} (reply to 514).
 */
public class K2SearchResult
{
	public int docStart;
	public int docPage;
	public int searchTime;
	public int numHit;
	public int numProc;
	public short errorCode;
	public String errorMessage;
	/** Result rows, one value per requested field; null when no row was sent. */
	public String[][] square;
	public short[] errorCollCodes;
	public String[] errorCollNames;

	/**
	 * The search is not kept. Every field starts at 0 or null and is assigned directly.
	 */
	public K2SearchResult(K2Search search)
	{
	}

	/**
	 * The getters return the public fields under other names, for example docStart as the first
	 * document and docPage as the document count.
	 */
	public int getFirstDoc() { return docStart; }
	public int getDocCount() { return docPage; }
	public int getSearchTime() { return searchTime; }
	public int getHitCount() { return numHit; }
	public int getProcessedDocCount() { return numProc; }
	public short getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
	public String[][] getData() { return square; }
	public short[] getErrorCollCodes() { return errorCollCodes; }
	public String[] getErrorCollNames() { return errorCollNames; }
}
