package com.seltenix.search.document.impl;

import com.seltenix.search.document.AttributeField;
import com.seltenix.search.document.CategoryField;

import java.io.Serializable;

/**========================================================
 * FieldData holds values for Fields in the Document class.
 * ========================================================*/

public class FieldData implements Serializable, Cloneable, AttributeField, CategoryField
	{
	/**
	 * Also serves as the category path.
	 */
	private String  _val;   // The string value of this node
	private int     _score; // The category score
	private String[] _rangeArray;
	private String _sep; //multi-value field separator


	/**
	 * Leaves every member at its default: null value, zero score, no ranges or separator.
	 */
	public	FieldData()
		{
		}

	public void setSeparator(String sep) { _sep = sep; }

	public String getSeparator()
		{
		return _sep;
		}

	public void setValue(String val)	{ _val = val;	}
	public void setScore(int score)	{ _score = score;	}

	/*------------------------------------------------------
	* Creates a FieldData with the specified parameter values.
	*------------------------------------------------------*/
	public FieldData(String val, int score)
		{
		_val = val;
		_score = score;
		}
	/*------------------------------------------------------
	 * Returns the category path, which is the field value.
	 *------------------------------------------------------*/
	public String getCategoryPath()
		{
		return _val;
		}

	/*------------------------------------------------------
	 * Returns the category score of this node.
	 *------------------------------------------------------*/
	public int getCategoryScore()
		{
		return _score;
		}

	/*------------------------------------------------------
	 * Returns the value of the field.
	 *------------------------------------------------------*/
	public String getValue()
		{
		return _val;
		}
	/*------------------------------------------------------
	 * Returns all the values of the field.
	 *------------------------------------------------------*/
	public String[] getValues()
		{
		// Always exactly one element, holding the single stored value even if it is null.
		String[] arr = new String[1];
		arr[0] = _val;
		return arr;
		}

	public String[] getRanges()
		{
		return _rangeArray;
		}

	public void setRanges(String r[])
		{
		_rangeArray = r;
		}
	}
