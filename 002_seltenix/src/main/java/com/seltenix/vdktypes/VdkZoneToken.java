package com.seltenix.vdktypes;

/**
 * A zone boundary in the document (token code 341); it adds no text.
 */
public class VdkZoneToken extends VdkToken
{
	/**
	 * Its text stays the empty default of VdkToken.
	 */
	public VdkZoneToken(String species, short value)
	{
	}
}
