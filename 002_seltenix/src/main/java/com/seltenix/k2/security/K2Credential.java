package com.seltenix.k2.security;

/**
 * A credential of the legacy K2 calls; same data as {@link com.seltenix.security.k2.K2Credential}.
 */
public class K2Credential extends com.seltenix.security.k2.K2Credential
{
	public K2Credential(int keyType, String key)
	{
		super(keyType, key);
	}

	/**
	 * K2User uses this form for extension credentials, passing the extension name as exKey and 0
	 * as minExSize.
	 */
	public K2Credential(int keyType, String key, String exKey, int minExSize)
	{
		super(keyType, key, exKey, minExSize);
	}
}
