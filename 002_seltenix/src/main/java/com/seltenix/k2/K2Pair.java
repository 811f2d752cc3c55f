package com.seltenix.k2;

/**
 * A name/value pair, e.g. a query log entry sent with a search.
 */
public class K2Pair
{
	private String name;
	private String value;

	public K2Pair(String name, String value)
	{
		this.name = name;
		// Not checked. Null name or value is kept.
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
