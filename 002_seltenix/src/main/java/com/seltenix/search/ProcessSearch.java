package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2Search;
import com.seltenix.k2.K2SearchResult;

import java.io.IOException;

class ProcessSearch extends ProcessK2Operation {

	K2Search k2req;

	K2SearchResult k2res;

	Result res;

	int collErrorCount;

	short[] collErrors;

	String[] collNames;

	public boolean isAbstractResult = false;

	/**
	 * search input arguments and create an empty search results output object
	 * for them
	 */
	ProcessSearch(VSearch av) {
		super(av);
	}

	/**
	 * query normal cases: invoke and transfer query data to result data
	 * structure
	 */
	public void processNormal() throws IOException, K2Exception {

		// create the K2 objects
		// creating the search is retried up to 3 times when it fails with
		// the collection access error -1901; any other error is rethrown

		int iCount = 3;
		// bFirstTry turns false on success and ends the loop.
		boolean bFirstTry = true;
		for (int iter = 0; iter < iCount && bFirstTry; iter++) {
			try {
				k2req = new K2Search(conn.k2conn, vs.argCollSearch);
				bFirstTry = false;
			} catch (K2Exception k2ex) {
				// Only -1901 is retried, and on the third attempt even that is rethrown.
				if (k2ex.getErrorCode().getCode() != -1901
						|| iter >= iCount - 1)
					throw k2ex;
			}
		}

		live_id = new StringBuffer().append(live_id).append(k2req.toString())
				.toString();

		// Clustering needs every hit, so it first asks for the hit count and then receives from 1
		// through that count.
		if (vs.clusteringAsked) {
			k2res = k2req.getStatus();
			k2res = k2req.receive(1, k2res.getHitCount());
		}
		else {
			// docsStart and docsEnd are inclusive, so 1 through 10 requests 10 documents.
			k2res = k2req.receive(vs.docsStart, vs.docsEnd - vs.docsStart + 1);
		}

		if (!isAbstractResult)
			res = new Result(vs);
		else
			res = new AbstractDocumentResult(vs);

		res.warningCode = k2res.getErrorCode();
		res.warningMessage = k2res.getErrorMessage();
		res.searchTime = k2res.getSearchTime();

		collErrors = k2res.getErrorCollCodes();
		collNames = k2res.getErrorCollNames();
		collErrorCount = collErrors.length;

		AuthenticationFailures authFail = new AuthenticationFailures(
				collErrors, collNames);

		res.setAuthFailures(authFail);

		res.docsStart = k2res.getFirstDoc();
		// Inclusive end: first doc 11 with 10 docs received gives docsEnd 20.
		res.docsEnd = res.docsStart + k2res.getDocCount() - 1;

		res.docsFound = k2res.getHitCount();
		res.docsSearched = k2res.getProcessedDocCount();
		String[][] data = k2res.getData();
		if (!isAbstractResult)
			res.documentsObj = new Documents(vs, data);
		else
			((AbstractDocumentResult) res).init(data);

		if (vs.clusteringAsked) {
			// Clustering needs the search kept open, so only the operation ends here.
			conn.k2conn.endOperation();
			Clusters clusObj = res.clusters();
			live_id = new StringBuffer().append(live_id).append(
					clusObj.toString()).toString();
		}

	}

	/**
	 * finish up the last bits here
	 */
	public void finalWord() throws IOException, K2Exception {
		// When the handle is kept for later use, the search is not ended, only the operation.
		if (true == vs.clusteringAsked || vs.retainSearchHandle) {
			// keep the k2 handle et al
			vs.SearchHandle = k2req.getSearchHandle();
			conn.k2conn.endOperation();
		}
		else {
			if (k2req != null)
				k2req.end();
		}

	}

	/**
	 * returns the search result
	 */

	public Result getResult() {
		return res;
	}

	// accessor
	public String id() {
		return live_id;
	}

} // ProcessSearch
