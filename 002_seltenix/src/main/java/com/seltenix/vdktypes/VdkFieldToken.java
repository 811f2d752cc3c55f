package com.seltenix.vdktypes;

/**
 * A field of the document (token code 340): its name, type and value.
 */
public class VdkFieldToken extends VdkToken
{
	private String name;
	private int type;

	public VdkFieldToken(String value, String name, int type)
	{
		this.text = (value == null) ? "" : value;
		this.name = name;
		this.type = type;
	}

	public VdkFieldToken(byte[] value, String name, int type, String enc)
	{
		this(decode(value, enc), name, type);
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type;
	}
}
