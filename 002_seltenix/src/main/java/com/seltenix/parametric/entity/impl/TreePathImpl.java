package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.TreePath;

import java.io.Serializable;
import java.util.Properties;

/////////////////////////////////////////////////////////////////////////////
//
//  File   : 	TreePathImpl.java
//
//  Function : 	This class implements a tree path returned by a tree browse.
//		It contains the path, the category properties, and the number
//		of docs the tree path leads to.  
//
/////////////////////////////////////////////////////////////////////////////
public class 	TreePathImpl implements TreePath, Serializable {

	/**
	 * Holds the enumeration path of a tree browse result; null until setPath is called.
	 */
	private String		_enum;
	/**
	 * Count of documents at or below this path; 0 until set.
	 */
	private long		_hits;
	private CategoryProperties	_props;
   


	/*****   ACCESSORS   ********************************************/


	/**
	  * Sets the category enumeration string that designates the
	  * place in the taxononmy represented by this treepath.
	**/   
	public void	 	setPath(String path) {
		_enum = path;
	}



	/**
	  * Set number of docs contained in this path.
	**/   
	public void	 	setHitCount(long hits) {
		_hits = hits;
	}



	/**
	  * Set category properties for this path.
	**/   
	public void	 	setCategoryProperties(CategoryProperties prop) {
		_props = prop;
	}



	/**
	  * Get user properties for this path.
	**/   
	public Properties 	getUserProperties() {
		// Returns null when no category properties have been set, rather than an empty set.
		return _props == null ? null : _props.getUserProperties();
	}



	/**
	  * Get category properties for this path.
	**/   
	public CategoryProperties 	getCategoryProperties() {
		return _props;
	}



	/**
	  * Get hit count for this path.
	**/   
	public long		getHitCount() {
		return _hits;
	}



	/**
	  * Gets the category enumeration path in String form.
	**/   
	public String 		toStringForm() {
		return _enum;
	}



	/**
	  * Gets the tree path information in String form
	  * The string describes the category enumeration,
	  * as well as the current document hitcount found
	  * at or below this category.
	**/   
	public String 		toString() {
      	// For example, path "A/B" with 12 hits gives "A/B (12) ", ending in a space.
      	return _enum + " (" + 	_hits + ") ";
	}


}
