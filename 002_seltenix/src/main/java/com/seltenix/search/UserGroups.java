package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/** names of the groups a user belongs to */
public class UserGroups extends CEnumVariant
{
	UserGroups(String[] groups)
	{
		super(groups);
	}

	public int count() { return size(); }
	public String at(int i) { return (String) elementAt(i); }
}
