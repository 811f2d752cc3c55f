/*
 * Wraps the details one server reported for a tree, as Collection does for collections. The alias
 * is copied at construction, the state is read from the details on each call, and the repositories
 * are wrapped once.
 */
package com.seltenix.search;

import com.seltenix.k2.K2ServerInfo;
import com.seltenix.k2.K2TreeDetails;

import java.io.Serializable;

/**
 * A tree known at a server.
 */
public class KTree implements Serializable
{
	/** The tree's name. */
	public String alias;
	private K2TreeDetails details;
	private Repositories repositories;

	KTree(K2TreeDetails details, String server, K2ServerInfo kinfo, VSearch vs)
	{
		this.details = details;
		this.alias = details.getAlias();
		// Details without tree info give a Repositories built from null.
		this.repositories = new Repositories(details.getTreeInfo() == null ? null
			: details.getTreeInfo().getRepositories());
	}

	/** VSearch.OFFLINE, HIDDEN or ONLINE. */
	public short getState() { return details.getState(); }
	public Repositories getRepositories() { return repositories; }
}
