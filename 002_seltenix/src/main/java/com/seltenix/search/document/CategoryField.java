package com.seltenix.search.document;

/**========================================================
 * Represents a category field associated with a Document.
 *
 * ========================================================*/
public interface CategoryField extends Field
	{
	/**
	 * The hierarchical category path of this field.
	 */
	public abstract String getCategoryPath();
       
	/**
	 * Score written as the catscore attribute in XML.
	 */
	public abstract int getCategoryScore();

	public abstract String getSeparator();
	}
