/*
 * Keeps just the repository array; both constructors accept a name and field lists but store
 * neither, and the three-argument form leaves repositories null.
 */
package com.seltenix.k2;

import com.seltenix.k2.security.K2Repository;

/**
 * A collection's or tree's repositories (524, 527).
 */
public class K2CollectionInfo
{
	private K2Repository[] repositories;

	public K2CollectionInfo(String name, String[] fieldNames, short[] fieldTypes)
	{
		this(name, fieldNames, fieldTypes, null);
	}

	public K2CollectionInfo(String name, String[] fieldNames, short[] fieldTypes, K2Repository[] repositories)
	{
		this.repositories = repositories;
	}

	public K2Repository[] getRepositories() { return repositories; }
}
