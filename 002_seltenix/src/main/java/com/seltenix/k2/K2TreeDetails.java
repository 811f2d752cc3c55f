/*
 * Keeps a tree's name, state and repository info for lookup by name through getAlias.
 */
package com.seltenix.k2;

/**
 * A tree as the server describes it (527).
 */
public class K2TreeDetails
{
	private String name;
	private short state;
	private K2TreeInfo info;

	/**
	 * Only name, state and info are stored; the description, action, directories, htor and
	 * retCount arguments are discarded.
	 */
	public K2TreeDetails(String name, String description, short state, byte action,
		String dataDirectory, String workDirectory, String htor, short retCount, K2TreeInfo info)
	{
		this.name = name;
		this.state = state;
		this.info = info;
	}

	public String getAlias() { return name; }
	public short getState() { return state; }
	public K2TreeInfo getTreeInfo() { return info; }
}
