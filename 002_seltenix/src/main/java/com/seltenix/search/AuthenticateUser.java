package com.seltenix.search;

/**
 * User authentication helper of a VSearch; the code makes one but calls nothing on it.
 */
class AuthenticateUser
{
	VSearch vs;

	/**
	 * Holds only the VSearch it belongs to.
	 */
	AuthenticateUser(VSearch vs)
	{
		this.vs = vs;
	}
}
