package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.TreeSet;

import java.io.Serializable;

/////////////////////////////////////////////////////////////////////////////
//
//  File   : 	TreeSetImpl.java
//
//  Function : 	This class implements a simple tree set.
//		Keeps track of a root category.
//
/////////////////////////////////////////////////////////////////////////////
public class 	TreeSetImpl extends BucketSetImpl implements TreeSet, Serializable {

	/**
	 * Stored only on this client object; setting it does not write anything to the server.
	 */
	private Category	_root;


	/**
	  * Creates a handle to a treeset with a supplied Pi and
	  * parameter name.  The treeset must exist.
	**/
	public TreeSetImpl(PI pi, String setId) {
		super(pi, setId);
	}



	/*****   ODK METHODS   ****************************************/


	/**
	  * Sets the root category
	**/
	public void 		setRootCategory(Category root) {
		_root = root;
	}


	/**
	  * Returns the root category   
	**/
	public Category 	getRootCategory() {
		return _root;
	}



	/*****   PROPERTY GET SET   ***********************************/


	/**
	  * Returns the separator user property.
	**/
	public String 		getSeparator() {
		// The separator is kept as an ordinary user property named "separator", so it goes
		// wherever the other set properties go.
		return getProperty("separator");
	}


	/**
	  * Sets the separator user property for this treeset.
	**/
	public void 		setSeparator(String separator) {
		setProperty("separator", separator);
	}




}
