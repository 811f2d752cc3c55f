package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2ProtocolException;

import java.io.IOException;

/**
 * Hierarchy information. The legacy K2 protocol in this code has no call for it (K2Connection
 * only names the HIERARCHY_INFO state), so asking fails.
 */
class ProcessHierarchyInfo extends ProcessK2Operation {

	ProcessHierarchyInfo(VSearch av) {
		super(av);
	}

	/**
	 * Always throws K2ProtocolException, so getResult stays null.
	 */
	public void processNormal() throws IOException, K2Exception {
		throw new K2ProtocolException("hierarchy info: no K2 method is known for it");
	}

	/**
	 * Nothing to end, since no request was sent.
	 */
	public void finalWord() throws IOException, K2Exception {
	}

	Object getResult() {
		return null;
	}
}
