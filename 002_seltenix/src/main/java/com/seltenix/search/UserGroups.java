package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/** names of the groups a user belongs to */
public class UserGroups extends CEnumVariant
{
	/**
	 * Package-private; the group names go to CEnumVariant exactly as given.
	 */
	UserGroups(String[] groups)
	{
		super(groups);
	}
}
