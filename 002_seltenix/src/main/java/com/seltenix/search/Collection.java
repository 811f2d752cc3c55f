/*
 * Wraps the details one server reported for a collection. The alias is copied out at construction,
 * state and description are read from the details on each call, and the repositories are wrapped
 * once.
 */
package com.seltenix.search;

import com.seltenix.k2.K2CollectionDetails;
import com.seltenix.k2.K2ServerInfo;

import java.io.Serializable;

/**
 * A collection known at a server.
 */
public class Collection implements Serializable
{
	/** The collection's name. */
	public String alias;
	private K2CollectionDetails details;
	private Repositories repositories;

	Collection(K2CollectionDetails details, String server, K2ServerInfo kinfo, VSearch vs)
	{
		this.details = details;
		this.alias = details.getAlias();
		// Details without collection info give a Repositories built from null.
		this.repositories = new Repositories(details.getCollectionInfo() == null ? null
			: details.getCollectionInfo().getRepositories());
	}

	/** VSearch.OFFLINE, HIDDEN or ONLINE. */
	public short getState() { return details.getState(); }
	public String getDescription() { return details.getDescription(); }
	public Repositories getRepositories() { return repositories; }
}
