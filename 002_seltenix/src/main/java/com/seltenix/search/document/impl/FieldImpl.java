package com.seltenix.search.document.impl;

import com.seltenix.search.document.Field;

/**========================================================
 * Field retrieved from a AbstractDocument.
 * ========================================================*/
	
public class FieldImpl implements Field
{
	private	String 		value;
	private	String[]	ranges;
	/**------------------------------------------------------
	* Creates a new FieldImpl with the given value.
	*------------------------------------------------------*/
	public FieldImpl(String val, String[] ranges)
		{
		// Both arguments are stored as given; ranges may be null.
		value = val;
		this.ranges = ranges;
		}
	
	public String[] getRanges()
		{
		return ranges;
		}

	/**------------------------------------------------------
	* Returns the value of the field.
	*------------------------------------------------------*/
	public String getValue() 	{ return value;		}
	}
