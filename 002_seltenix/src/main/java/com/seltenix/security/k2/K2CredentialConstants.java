/*
 * Holds the integer codes that tag each credential's field type, and the short codes for a
 * repository's credential state. The constructor sets nothing, so only the static fields carry
 * meaning.
 */
package com.seltenix.security.k2;

/**
 * A K2SEC object.
 *
 */
public class K2CredentialConstants
{
	/**
	 * Constructor for the K2CredentialConstants object
	 */
	public K2CredentialConstants()
	{
	}

	public static final int flagKey = 0;
	public static final int usernameKey = 1;
	public static final int passwdKey = 2;
	public static final int domainKey = 3;
	public static final int repositoryKey = 4;
	public static final int addrKey = 5;
	public static final int portKey = 6;
	public static final int hostKey = 7;
	public static final int certificateKey = 8;
	public static final int peernameKey = 9;
	public static final int licenseKey = 10;
	public static final int mbnmsKey = 11;
	public static final int srvnmsKey = 12;
	/**
	 * When K2CredentialsArray packs credentials, this type alone writes both key and exKey, and
	 * sets minExSize to the key's byte length plus one.
	 */
	public static final int extensionKey = 13;
	public static final int preauthKey = 14;
	public static final int dnKey = 15;
	public static final int groupsKey = 16;
	public static final int userParams = 17;
	/**
	 * One more than the highest key code above, which is 17.
	 */
	public static final int maxCredKey = 18;
	/**
	 * After Empty, each state is a distinct single bit: 1, 2, 4, 8 and 16.
	 */
	public static final short CredentialEmpty = 0;	/* K2_CREDENTIAL_EMPTY */
	public static final short CredentialDefault = 1;/* K2_CREDENTIAL_DEFAULT */
	public static final short CredentialStored = 2;	/* K2_CREDENTIAL_STORED */
	public static final short CredentialValid = 4;	/* K2_CREDENTIAL_VALID */
	public static final short CredentialInvalid = 8;/* K2_CREDENTIAL_BAD */
	public static final short CredentialUnknown = 16;/* K2_CREDENTIAL_UNKNOWN */

}
