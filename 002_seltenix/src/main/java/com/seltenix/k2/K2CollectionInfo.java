package com.seltenix.k2;

import com.seltenix.k2.security.K2Repository;

/**
 * A collection's or tree's field schema and repositories (524, 527).
 */
public class K2CollectionInfo
{
	private String name;
	private String[] fieldNames;
	private short[] fieldTypes;
	private K2Repository[] repositories;

	public K2CollectionInfo(String name, String[] fieldNames, short[] fieldTypes)
	{
		this(name, fieldNames, fieldTypes, null);
	}

	public K2CollectionInfo(String name, String[] fieldNames, short[] fieldTypes, K2Repository[] repositories)
	{
		this.name = name;
		this.fieldNames = fieldNames;
		this.fieldTypes = fieldTypes;
		this.repositories = repositories;
	}

	public String getName() { return name; }
	public String[] getFieldNames() { return fieldNames; }
	public short[] getFieldTypes() { return fieldTypes; }
	public K2Repository[] getRepositories() { return repositories; }
}
