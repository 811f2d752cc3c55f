package com.seltenix.search.document;

/**========================================================
 * Supports multi-value field-like <I>attribute</I> 
 * information belonging to a Document retrieved from a 
 * search.
 *
 * ========================================================*/
	
public interface AttributeField extends Field
	{
	/**
	 * Returns every value of a multi-value field.
	 */
	public abstract String[] getValues();

	/**
	 * Null means the field is not multi-valued.
	 */
	public abstract String getSeparator();
	}
