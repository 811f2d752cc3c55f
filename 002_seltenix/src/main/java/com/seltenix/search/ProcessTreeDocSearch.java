/*
 * Runs a tree document search over VSearch's docsStart to docsEnd range and copies the page,
 * counts, warnings and failed collections into a TreeDocResult. finalWord then either keeps the
 * search handle on VSearch or ends the search.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2Search;
import com.seltenix.k2.K2SearchResult;

import java.io.IOException;

/**
 * Tree document search: a document search (513/514/516) over the trees, as ProcessSearch does
 * over collections.
 */
class ProcessTreeDocSearch extends ProcessK2Operation {

	K2Search k2req;
	TreeDocResult res;

	ProcessTreeDocSearch(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		k2req = new K2Search(conn.k2conn, vs.argDocSearch.k2args);
		// The page size is inclusive: start 1 and end 10 ask for 10 documents.
		K2SearchResult k2res = k2req.receive(vs.docsStart, vs.docsEnd - vs.docsStart + 1);
		res = new TreeDocResult(vs);
		res.warningCode = k2res.getErrorCode();
		res.warningMessage = k2res.getErrorMessage();
		res.searchTime = k2res.getSearchTime();
		res.setAuthFailures(new AuthenticationFailures(k2res.getErrorCollCodes(), k2res.getErrorCollNames()));
		res.docsStart = k2res.getFirstDoc();
		// The end is inclusive: first doc 1 with 10 returned gives 10, and none returned gives 0.
		res.docsEnd = res.docsStart + k2res.getDocCount() - 1;
		res.docsFound = k2res.getHitCount();
		res.docsSearched = k2res.getProcessedDocCount();
		res.documentsObj = new Documents(vs, k2res.getData());
	}

	public void finalWord() throws IOException, K2Exception {
		if (vs.retainTreeDocHandle) {
			vs.treeDocSearchHandle = k2req.getSearchHandle();
			conn.k2conn.endOperation();
		}
		else if (k2req != null)
			k2req.end();
	}

	TreeDocResult getTreeDocResult() {
		return res;
	}
}
