package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyException;

import java.io.Serializable;
import java.rmi.RemoteException;

/////////////////////////////////////////////////////////////////////////////
//
//  File   : 	RefCategoryImpl.java
//
//  Function : 	This class represents a reference category, but substitutes
//		calls to the primary category whenever possible.
//
/////////////////////////////////////////////////////////////////////////////
public class 	RefCategoryImpl extends CategoryImpl
	implements RefCategory, Serializable {

	/**
	 * Cached on first lookup and reused, so the primary category is fetched from the server at
	 * most once per instance while the lookup keeps returning a non-null value.
	 */
	private Category	_primaryCat;


	/**
	  * Constructs a reference category with the supplied taxonomy, handle, 
	  * reference parent name and properties.
	**/
	public	   	RefCategoryImpl(
		Taxonomy 	tax, 
		String	 	handle, 
		String		refParName, 
		CategoryProperties prop)
		throws RemoteException, CategoryException {

		// The supplied properties are used as is; unlike the three-argument constructor, nothing
		// is fetched from the server here.
		super(tax, handle, prop);

		// Save parent name
		_handle._refParent = refParName;
	}


	/**
	  * Constructs a reference category with the supplied taxonomy, handle and
	  * reference parent name.
	**/
	public	   	RefCategoryImpl(Taxonomy tax, String handle, String refParName) 
				throws RemoteException, CategoryException {
		// The false flag is passed to the superclass and the properties are then loaded from the
		// server below, so the parent name must be set before that fetch.
		super(tax, handle, false);

		// Save parent name
		_handle._refParent = refParName;

		// Get properties from server
		_catProp = getProperties(true);
	}


	/**
	  * Fetches the actual or primary category corresponding to this reference 
	  * category.  
	**/
	private Category	getPrimaryCategory() throws RemoteException, 
							    CategoryException {

		// If not yet retrieved, ask the server for it 
		if (_primaryCat == null)
			try {
				// A null result is not cached, so every call repeats the server lookup until a
				// primary category is found.
				_primaryCat = _tax.findPrimaryCategory(
					_handle._catId
				);

			} catch (TaxonomyException e) {
				// Only the message is carried over; the original exception and its stack trace are
				// dropped.
				throw new CategoryException(e.getMessage());
			}

		return _primaryCat;
	}


	/**
	  * Returns the actual category that this reference category refers to.
	**/
	public Category		getReferredCategory() throws RemoteException, 
							     CategoryException {
		return getPrimaryCategory();
	}


	/**
	  * Returns the primary parent of the reference category in its
	  * primary taxonomy.
	**/
	public Category 	getPrimaryParent() throws RemoteException, 
							  CategoryException {
		// Fails with a NullPointerException if the server finds no primary category for this id.
		return getPrimaryCategory().getParent();
	}



	/*****   CATEGORY OVERRIDES   **************************************/


	/** 
	  * Throws an exception.
	**/
	public Category 	addChild(String enumStr, String contents) 
			    		throws RemoteException, CategoryException {
		// Reference categories are leaves that point elsewhere, so both ways of adding children
		// are refused.
		throw new CategoryException("Cannot add a child to a reference "+
			"category.");
	}


	/** 
	  * Throws an exception.
	**/
	public Category 	addChildRef(String name, Category sub) 
				throws RemoteException, CategoryException {
		throw new CategoryException("Cannot add a child to a reference "+
			"category.");
	}
}
