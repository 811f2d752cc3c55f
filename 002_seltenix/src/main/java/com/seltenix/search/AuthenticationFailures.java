package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/**
 * The collections a search reported as failed, from the parallel code and name lists of its reply.
 */
public class AuthenticationFailures extends CEnumVariant
{
	AuthenticationFailures(short[] codes, String[] names)
	{
		// codes and names are parallel: names must be at least as long as codes, or this loop
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < codes.length; i++)
			addElement(new AuthenticationFailure(codes[i], names[i]));
	}

	/** The failure at index i (0 based). */
	public AuthenticationFailure At(int i)
	{
		return (AuthenticationFailure) elementAt(i);
	}
}
