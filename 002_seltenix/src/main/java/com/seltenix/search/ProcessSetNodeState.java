/*
 * Sends a state change for one node on behalf of VSearch's user: a tree when nodeType is
 * K2NODETYPE_TREE, and a collection otherwise.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Exception;

import java.io.IOException;

/**
 * Sets a collection's (526) or tree's (545) state to VSearch's newState.
 */
class ProcessSetNodeState extends ProcessK2Operation {

	ProcessSetNodeState(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		// Any other nodeType value falls through to the collection call.
		if (vs.nodeType == VSearch.K2NODETYPE_TREE)
			conn.k2conn.setTreeState(vs.stateTree, vs.newState, vs.k2User);
		else
			conn.k2conn.setCollectionState(vs.stateCollection, vs.newState, vs.k2User);
	}

	public void finalWord() throws IOException, K2Exception {
	}
}
