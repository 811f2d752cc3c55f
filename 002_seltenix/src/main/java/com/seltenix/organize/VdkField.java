package com.seltenix.organize;

import java.io.Serializable;

/**
 * A field name with an optional delimiter; the delimiter stays null until setDelimiter is called.
 */
public class VdkField implements Serializable
{
    private String _fieldName;
    private String _delim; 
    
    /**
     * Creates a field with the given name.
	 *
	 * @param fieldName
	 */
	public VdkField ( String fieldName )
	{
	    _fieldName = fieldName;
	}


	/**
	 * Retrieves the name of the field.
	 *
	 * @return  field name
	 */
	public String getFieldName ( )
	{
		return _fieldName;
	}
	
	/**
	 * Sets the delimiter used to separate the field name from the field value
	 * in the index view.
	 *
	 * @param   delim   String to use to delimit the field name from the field
	 *                  value.
	 */
	public void setDelimiter ( String delim )
	{
		_delim = delim;
	}

	/**
	 * Retrieves the delimiter used to separate the field name from the field
	 * value in the index view.
	 *
	 * @return  Delimiter string.
	 */
	public String getDelimiter ( )
	{
		// Null if setDelimiter was never called.
		return _delim;
	}
}
