/*
 * Keeps only the name, description, state and repository info of a collection reply; the
 * constructor accepts the other reply values but stores none of them, and getAlias returns the
 * name.
 */
package com.seltenix.k2;

/**
 * A collection as the server describes it (527).
 */
public class K2CollectionDetails
{
	private String name, description;
	private short state;
	private K2CollectionInfo info;

	public K2CollectionDetails(String name, String description, short state, byte action,
		String dataDirectory, String workDirectory, String gtor, short retCount,
		K2CollectionInfo info, short taxCount)
	{
		this.name = name;
		this.description = description;
		this.state = state;
		this.info = info;
	}

	public String getAlias() { return name; }
	public String getDescription() { return description; }
	public short getState() { return state; }
	public K2CollectionInfo getCollectionInfo() { return info; }
}
