package com.seltenix.search.document;

/**========================================================
* Field retrieved from a Document. 
* 
* Holds as a minimum a String representation of the field 
* value.
* ========================================================*/
	
public interface Field
{
	/**------------------------------------------------------
	* Returns the value of the field.
	*------------------------------------------------------*/
	public abstract String getValue();
	/**------------------------------------------------------
	* Returns the ranges for this value.
	*------------------------------------------------------*/
	public String[] getRanges();
}
