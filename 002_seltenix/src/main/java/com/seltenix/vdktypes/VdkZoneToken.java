package com.seltenix.vdktypes;

/**
 * A zone boundary in the document (token code 341); it adds no text.
 */
public class VdkZoneToken extends VdkToken
{
	private String species;
	private short value;

	public VdkZoneToken(String species, short value)
	{
		this.species = species;
		this.value = value;
	}

	public String getSpecies()
	{
		return species;
	}

	public short getValue()
	{
		return value;
	}
}
