package com.seltenix.k2.security;

/**
 * A certificate held at the server, known by its GUID.
 */
public class K2Certificate
{
	private String guid;

	/**
	 * The GUID is the only state. equals is inherited from Object, so compare certificates by
	 * getGUID().
	 */
	public K2Certificate(String guid)
	{
		this.guid = guid;
	}

	public String getGUID()
	{
		return guid;
	}
}
