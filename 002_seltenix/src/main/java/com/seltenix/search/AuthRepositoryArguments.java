/*
 * Collects what one repository authentication needs: the repository's type, name and security
 * module id, plus two lists of K2Credential, required and optional, which the add methods fill in
 * call order.
 */
package com.seltenix.search;

import com.seltenix.k2.security.K2Credential;
import com.seltenix.k2.security.K2CredentialConstants;

import java.util.Vector;

/**
 * The repository to authenticate against and the credentials to send (VSearch.AuthenticateRepository).
 */
public class AuthRepositoryArguments
{
	/** Required credentials (K2Credential). */
	Vector vK2Creds = new Vector();
	/** Optional credentials (K2Credential). */
	Vector vOptK2Creds = new Vector();
	/**
	 * guid, repositoryId and credState have no setter in this class, so callers can only read
	 * them.
	 */
	private String type, name, guid;
	private short securityModuleId;
	private int repositoryId, credState;
	private VSearch vs;

	AuthRepositoryArguments(VSearch vs)
	{
		this.vs = vs;
	}

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getGUID() { return guid; }
	public short getSecurityModuleId() { return securityModuleId; }
	public void setSecurityModuleId(short id) { this.securityModuleId = id; }
	public int getRepositoryId() { return repositoryId; }
	public int getCredState() { return credState; }

	/**
	 * Each call appends, so the same key type given twice gives two entries.
	 */
	public void requiredCredential(int keyType, String value)
	{
		vK2Creds.addElement(new K2Credential(keyType, value));
	}

	public void optionalCredential(int keyType, String value)
	{
		vOptK2Creds.addElement(new K2Credential(keyType, value));
	}

	/** Adds a required extension credential (key type 13) of the given name. */
	public void setExtensionCredential(String name, String value)
	{
		// The extension credential goes into the required list and carries its name as well as its
		// value.
		vK2Creds.addElement(new K2Credential(K2CredentialConstants.extensionKey, value, name, 0));
	}
}
