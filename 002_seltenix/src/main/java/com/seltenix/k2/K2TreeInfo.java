/*
 * Adds nothing of its own; a tree's name, fields and repositories are passed straight to
 * K2CollectionInfo.
 */
package com.seltenix.k2;

import com.seltenix.k2.security.K2Repository;

/**
 * A tree's repositories (527).
 */
public class K2TreeInfo extends K2CollectionInfo
{
	public K2TreeInfo(String name, String[] fieldNames, short[] fieldTypes, K2Repository[] repositories)
	{
		super(name, fieldNames, fieldTypes, repositories);
	}
}
