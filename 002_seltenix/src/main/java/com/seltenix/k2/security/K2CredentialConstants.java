package com.seltenix.k2.security;

/**
 * The credential constants, with a display name for each key type.
 */
public class K2CredentialConstants extends com.seltenix.security.k2.K2CredentialConstants
{
	/** Display names indexed by key type (0 to 17). */
	public String[] prettyNames = { "flag", "username", "password", "domain", "repository",
		"address", "port", "host", "certificate", "peername", "license", "mbnms", "srvnms",
		"extension", "preauth", "dn", "groups", "userparams" };
}
