package com.seltenix.search;

/**
 * Result of a tree document search.
 */
public class TreeDocResult extends Result
{
	/**
	 * Package-private, so only code in com.seltenix.search creates tree document results.
	 */
	TreeDocResult(VSearch v)
	{
		super(v);
	}
}
