package com.seltenix.search;

import java.io.Serializable;

/**
 * A credential a repository asks for: its key type and display name.
 */
public class CredentialType implements Serializable
{
	private int value;
	private String name;

	/**
	 * value is the credential key type; name is only for display.
	 */
	CredentialType(int value, String name)
	{
		this.value = value;
		this.name = name;
	}

	public String getCredentialName()
	{
		return name;
	}

	public int getCredentialValue()
	{
		return value;
	}
}
