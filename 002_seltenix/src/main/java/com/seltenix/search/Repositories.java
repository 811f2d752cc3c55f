/*
 * Wraps an array of K2Repository objects as a list holding one Repository per entry, readable by
 * index through at.
 */
package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.security.K2Repository;

/** list of Repository */
public class Repositories extends CEnumVariant
{
	public Repositories()
	{
	}

	Repositories(K2Repository[] reps)
	{
		// A null array leaves the list empty.
		if (reps != null)
			for (int i = 0; i < reps.length; i++)
				addElement(new Repository(reps[i]));
	}

	public Repository at(int i) { return (Repository) elementAt(i); }
}
