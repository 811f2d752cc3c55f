package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2ProtocolException;

import java.io.IOException;

/**
 * Tree category search. The legacy K2 protocol in this code has no call for it (no K2 class
 * sends K2TreeCatSearchArguments), so asking fails.
 */
class ProcessTreeCatSearch extends ProcessK2Operation {

	ProcessTreeCatSearch(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		throw new K2ProtocolException("tree category search: no K2 method is known for it");
	}

	public void finalWord() throws IOException, K2Exception {
	}

	TreeCatResult getTreeCatResult() {
		return null;
	}
}
