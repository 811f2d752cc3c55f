package com.seltenix.profiler;

/**
 * Name-value pair of Meta-Data information. You can add this
 * type of information to a document by using the method
 * VProfileDocument.addMetaData(). The value is either a String
 * or an int.
 */

public class VProfileMetaData
{
	/**
	 * Constructor with 2 parameters, the name and the String value of
	 * the meta-data. The int value is 0.
	 * 
	 * @param name  String the "name" part of the name-value pair
	 * @param value String the value part of the name-value pair
	 *  
	 */
	public VProfileMetaData(String name, String value)
	{
		// The int value is 0 here; callers tell the kinds apart by a null strValue, since 0 is
		// also a valid int value.
		this.name = name;
		this.strValue = value;
		intValue = 0;
	}
	
	/**
	 * Constructor with 2 parameters, the name and the integer value
	 * of the meta-data. The String value is null.
	 * 
	 * @param name	String the "name" part of the name-value pair.
	 * @param value	int	the numeric data-type of the value.
	 */
	public VProfileMetaData(String name, int value)
	{
		this.name = name;
		// A null strValue marks this entry as int-valued.
		this.strValue = null;
		intValue = value;
	}
	
	/**
	 * 
	 * @return The name part of this name-value pair meta-data in String type.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * 
	 * @return The string data-type value part of this name-value pair
	 * meta-data.
	 */
	public String getStrValue()
	{
		return strValue;
	}
	
	/**
	 * 
	 * @return The integer data-type value part of this name-value pair
	 * meta data.
	 */
	public int getIntValue()
	{
		return intValue;
	}
	
	/**
	 * Package-private fields, so classes in this package read and write them directly as well as
	 * through the getters.
	 */
	String name;
	String strValue;	// meta-data value (string type only)
	int intValue;	// meta-data value (int type only)
}
