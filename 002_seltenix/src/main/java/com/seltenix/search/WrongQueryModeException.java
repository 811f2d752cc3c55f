package com.seltenix.search;

/**
 * Thrown when a VSearch call does not fit the selected query mode (collection, tree document or
 * tree category).
 */
public class WrongQueryModeException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare query-mode mismatches.
	 */
	public WrongQueryModeException()
	{
		super("The call does not apply to the selected query mode.");
	}
}
