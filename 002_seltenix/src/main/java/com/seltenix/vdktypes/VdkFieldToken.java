package com.seltenix.vdktypes;

/**
 * A field of the document (token code 340): its name, type and value.
 */
public class VdkFieldToken extends VdkToken
{
	private String name;

	public VdkFieldToken(String value, String name, int type)
	{
		// A null value becomes "", so toString never returns null for a field.
		this.text = (value == null) ? "" : value;
		this.name = name;
	}

	public VdkFieldToken(byte[] value, String name, int type, String enc)
	{
		this(decode(value, enc), name, type);
	}

	public String getName()
	{
		return name;
	}
}
