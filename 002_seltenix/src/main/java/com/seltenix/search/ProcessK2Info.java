/*
 * Fetches the server information over the operation's connection. Each getter call then builds a
 * fresh Collections, KTrees, REIndexes or K2Servers list from it.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2ServerInfo;

import java.io.IOException;

/**
 * Reads the server information (527) and keeps its collections, trees, RE indexes and servers.
 */
class ProcessK2Info extends ProcessK2Operation {

	K2ServerInfo[] infos;

	ProcessK2Info(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		infos = conn.k2conn.getServerInfo(null, vs.k2User, vs.getCharMap(), null);
		// A null reply becomes an empty array, so building Collections from it yields an empty
		// list rather than a null dereference.
		if (infos == null)
			infos = new K2ServerInfo[0];
	}

	public void finalWord() throws IOException, K2Exception {
	}

	Collections getCollections() {
		return new Collections(infos, vs);
	}

	KTrees getTrees() {
		return new KTrees(infos, vs);
	}

	REIndexes getREIndexes() {
		return new REIndexes(infos);
	}

	K2Servers getServers() {
		return new K2Servers(infos);
	}
}
