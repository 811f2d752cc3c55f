package com.seltenix.coll;

import com.seltenix.k2.security.K2CredentialConstants;

import java.util.Hashtable;

/**
 * The credentials to authenticate against a repository with, by key type (Short) to value.
 */
public class VRepositoryAuthenticationProperties extends Hashtable
{
	/** Credential names indexed by key type (0 to 17), as the K2 credential constants number them. */
	public static String[] names = new K2CredentialConstants().prettyNames;

	/** The value of a key type, or null. */
	public String getKey(short keyType)
	{
		// Keys must be Short. A value put under an Integer key of the same number is not found.
		return (String) get(Short.valueOf(keyType));
	}
}
