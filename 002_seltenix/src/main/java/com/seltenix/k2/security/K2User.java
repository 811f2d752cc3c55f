package com.seltenix.k2.security;

import java.util.Vector;

/**
 * The user of the legacy K2 calls: credentials sent at login (546) and the ticket that later
 * calls carry. Unrelated to the services' {@link com.seltenix.security.k2.K2User} ticket.
 */
public class K2User
{
	public String user;
	public String password;
	public String domain;
	public String userParams;
	public String ticket;
	public String charMap;
	public String locale;
	public boolean userExists;
	public int authType;
	/** 1 sends the credentials encrypted, 0 in clear. */
	public int appDataSz = 1;
	public int state;
	/** Application data the user was made with. */
	public String appData;
	/**
	 * Created with each user, so getExtensionCredentials never returns null. Callers get the live
	 * Vector.
	 */
	private Vector extensionCredentials = new Vector();

	public K2User(String appData)
	{
		this.appData = appData;
	}

	/** The extension credentials (K2Credential, key type 13) added so far. */
	public Vector getExtensionCredentials()
	{
		return extensionCredentials;
	}

	/**
	 * Each call adds an entry with the name as exKey. Setting the same name twice keeps both.
	 */
	public void setExtensionCredential(String name, String value)
	{
		extensionCredentials.addElement(new K2Credential(K2CredentialConstants.extensionKey, value, name, 0));
	}
}
