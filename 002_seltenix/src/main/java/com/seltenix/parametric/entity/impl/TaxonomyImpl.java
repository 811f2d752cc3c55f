package com.seltenix.parametric.entity.impl;

import com.seltenix.context.Context;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyException;
import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.view.TaxSchemaView;
import com.seltenix.parametric.view.impl.TaxSchemaViewImpl;
import com.seltenix.services.ServiceManager;
import com.seltenix.util.FileHelper;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKTaxCatDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCommitArg;
import com.seltenix.xmit.k2.para.K2ODKTaxDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportOut;
import com.seltenix.xmit.k2.para.K2ODKTaxImportArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseOut;
import com.seltenix.xmit.k2.para.TaxCatHandle;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Properties;

/////////////////////////////////////////////////////////////////////////////
//
//  File   : 	TaxonomyImpl.java
//
//  Function : 	This class implements of the Taxonomy interface.
//
//  Notes : 	This class creates a handle to a specific taxonomy inside a 
//		specific PI.
//
/////////////////////////////////////////////////////////////////////////////
public class 	TaxonomyImpl extends PIEntityImpl 
		implements Taxonomy, Serializable {

	private TaxonomyProperties	_prop;
	private TaxHandle		_taxHandle;		// compound key
	private Context			_ctx;



	/**
	  * Creates a handle to a taxonomy inside a PI.  The taxonomy must exist.
	**/
	public TaxonomyImpl(PI pi, String taxName) {

		super(pi, taxName);

		_prop = new TaxonomyProperties();

		PIImpl p = (PIImpl) pi;
		_ctx = p.getContext();

		_taxHandle = new TaxHandle();
		_taxHandle._taxName = taxName;
		_taxHandle._piAlias = p.getHandle();
	}



	/**
	  * Returns this taxonomy's handle.
	**/
	public TaxHandle getHandle() {	return _taxHandle;}



	/**
	 * Returns an array of the same length as the server's handle list; a slot stays null where the
	 * handle was null, so callers must check each element.
	 */
	public Category[] executeBrowse(K2PITaxBrowseArg arg)
		throws RemoteException, TaxonomyException {

		try {
			K2PITaxBrowseOut	browseOut;
			browseOut = ServiceManager.getPIService(_ctx).taxBrowse(arg);

			TaxCatHandle[]	catList = browseOut._catHandles;
			Category[] 	categories = new Category[catList.length];

			if (catList.length > 0) {

				// Create objects for each category
				for (int i = 0; i < catList.length; i++) {
					// Properties are looked up by the handle's string form; a missing entry gives
					// a category with null properties.
					if (catList[i] != null) {

				 		// Get properties			
					 	CategoryProperties p = 
						(CategoryProperties)browseOut._propHash.get(
							catList[i].toString()
					 	);
	
						// Create implementation
						Category c = null;
						// A handle with a reference parent becomes a RefCategoryImpl; all others
						// become plain categories.
						if (catList[i]._refParent != null)
							c = new RefCategoryImpl(
								this, 
								catList[i]._catId, 
								catList[i]._refParent,
								p);
	
						else
							c = new CategoryImpl(
								this, 
								catList[i]._catId, 
								p);
	
						// Add category to the list to go 
						// back to client now
						categories[i] = c;
					}
				}
			}
			return categories;

		} catch (CategoryException e) {
			throw new TaxonomyException(e.getMessage());

		} catch (ServerException e) {
			throw new TaxonomyException(e.getMessage());
		}
	}



	/**
	  * Returns the category at the specified path, or null if the path 
	  * does not exist.
	**/
	public Category findCategoryByPath(String catPath) 
			throws RemoteException, TaxonomyException {

		// Prepare browse argument
		K2PITaxBrowseArg arg = new K2PITaxBrowseArg();

		// Depth -1 together with a null category handle asks for the category named by the
		// enumeration string itself.
		arg._enumDepth = -1;
		arg._enumString = catPath;
		arg._taxCatHandle = null;
		arg._taxHandle = _taxHandle;
		arg._noRefCats = false;

		// Execute query ...
		Category[] categories = executeBrowse(arg);

		// Return resulting category
		if (categories != null && categories.length > 0)
			return categories[0];

		return null;
	}



	/**
	  * Returns all categories with a given name.
	**/
	public Category[] findCategoriesByName(String name) 
			  throws RemoteException, TaxonomyException{

		// The name is quoted through markUp, like the id lookups.
		String query = "Category:$Name=" + markUp(name);
		return queryCategories(query);
	}



	/**
	  * Uses the query language to find all categories that match
	  * the search criteria
	**/
	public Category[] queryCategories(String query) 
			  throws RemoteException, TaxonomyException {

		K2PITaxBrowseArg arg = new K2PITaxBrowseArg();
		arg._taxHandle = _taxHandle;
		arg._queryQuestion = query;
		arg._noRefCats = false;
		// The "*" asks the server for every property of each matching category.
		arg._propNames = new String[] { "*" };
		return executeBrowse(arg);	
	}



	/**
	 * Each quote mark sets one bit, so the sum is 0 to 7, for example 5 for text holding both "
	 * and `. Text holding all three marks (7) is returned bare, as no mark is free; callers should
	 * expect that.
	 */
	private static String 	markUp(String s) {

		// Wraps the text in a quote mark it does not contain.
		// In the remaining cases the text is returned as is.

		char marksUsed = 0;
		if (s.indexOf('"') != -1) marksUsed += 1;	// " in s
		if (s.indexOf('\'') != -1) marksUsed += 2;	// ' in s
		if (s.indexOf('`') != -1) marksUsed += 4;	// ` in s

		switch (marksUsed) {
			case 0: // no marks
			case 2: //  ' in s
			case 6: // ' and ` in s
				return "\"" + s + "\""; 

			case 1: // " in s
			case 5: // " and ` in s
				return "'" + s + "'"; 

			case 3: // " and ' in s
				return "`" + s + "`"; 

			default:
				return s;
		}
	}



	/**
	  * Finds the unique categories by their catId, in this taxonomy.
	  * If the category does not exist, returns null.
	**/
	public Category 	findPrimaryCategory(String catId) 
				throws RemoteException, TaxonomyException {

		// Prepare browse argument
		K2PITaxBrowseArg arg = new K2PITaxBrowseArg();
		// The id is quoted so that spaces or other characters in it stay one query term.
		arg._queryQuestion = "Category:$CategoryID=" + markUp(catId);
		arg._taxCatHandle = null;
		arg._taxHandle = _taxHandle;
		// Reference categories are excluded, so the first match is the primary category and never
		// another reference to it.
		arg._noRefCats = true;
		arg._propNames = new String[] { "*" };

		// Execute query ...
		Category[] categories = executeBrowse(arg);

		// Return resulting category
		if (categories != null && categories.length > 0)
			return categories[0];

		return null;
	}


	/**
	  * Finds all the categories by their catIds in this taxonomy.
	**/
	public Category[] 	findCategories(String catId) 
				throws RemoteException, TaxonomyException {

		// Use query method
		String query = "Category:$CategoryID=" + markUp(catId);
		return queryCategories(query);
	}



	/**
	  * Returns the root category of this taxonomy.
	**/
	public Category 	getRootCategory() 
				throws 	RemoteException, CategoryException  {

		// Builds a new handle on every call rather than asking the server.
		return new CategoryImpl(this, "Root");
	}



	/**
	  * Removes all the categories of this taxonomy. Does not remove 
	  * the taxonomy itself.
	**/
	public void removeAllCategories() throws RemoteException, 
						 TaxonomyException {

		K2ODKTaxCatDeleteArg	arg = new K2ODKTaxCatDeleteArg();
		// Deleting Root recursively removes every category beneath it while the taxonomy stays.
		arg._recursive = true;
		TaxCatHandle handle = new TaxCatHandle();
		handle._catId   = "Root";
		handle._taxName = _taxHandle._taxName;
		handle._piAlias = _taxHandle._piAlias;
		arg._handle = handle;

		try { 
			ServiceManager.getPIService(_ctx).deleteCategory(arg);

		} catch (ServerException e) {
			throw new TaxonomyException(e.getMessage());
		}
	}



	/**
	  * Removes the taxonomy from the server and from the parent PI's
	  * opened taxonomies.
	**/
	void 		delete() throws RemoteException,  PIException {

		K2ODKTaxDeleteArg arg = new K2ODKTaxDeleteArg();
		arg._handle = _taxHandle;

		try { 
			ServiceManager.getPIService(_ctx).deleteTaxonomy(arg);
			// The opened-taxonomy entry is removed only after the server delete succeeds; a server
			// failure leaves it in place.
			PIImpl parent = (PIImpl) getParentPI();
			parent.removeOpenedTaxonomy(getName());


		} catch (ServerException e) {
			throw new TaxonomyException(e.getMessage());
		}
	}



	/*****   USER CONVENIENCE FUNCTIONS   ***************************/


	/**
	  * Creates a new taxonomy schema view for this taxonomy.
	**/
	public TaxSchemaView 	createTaxSchemaView() {
		return new TaxSchemaViewImpl(this);
	}






	/**************************************************
	*                                                 *
	*   ODK TAXONOMY METHODS                          *
	*                                                 *
	**************************************************/


	/**
	  * Imports taxonomy file from SLEXPORT format to the taxonomy.
	**/
	public void 	importTaxonomy(File file) 
			throws RemoteException, TaxonomyException {

		K2ODKTaxImportArg arg = new K2ODKTaxImportArg();
		arg._taxFile = file;
		arg._taxHandle = getHandle();
		arg._catHandle = null;

		try { 
			ServiceManager.getPIService(_ctx).importTaxonomy(arg);

		} catch (ServerException e) {
			throw new TaxonomyException(e.getMessage());
		}
	}



	/**
	  * Writes the contents of a taxonomy out to a file on the client's file system.
	  * The format is the SLEXPORT format.
	**/
	public void 	exportTaxonomy(File local) 
			throws RemoteException, TaxonomyException {

		if (local == null)
			throw new TaxonomyException(
				"Taxonomy export: cannot write to null file."
				);

 		// The file is created first so the writability check below applies to a real file.
 		if (!local.exists())
			try {
				FileHelper.createNewFile(local);

			} catch (IOException e) {
				e.printStackTrace();
				throw new TaxonomyException("Cannot write to file.");
			}

		if (!local.canWrite())
			throw new TaxonomyException(
				"Taxonomy export: cannot write to specified local file."
				);

		K2ODKTaxExportArg arg = new K2ODKTaxExportArg();
		arg._taxHandle = getHandle();
		arg._catHandle = null;

		K2ODKTaxExportOut exportOut;
		try { 
			exportOut = ServiceManager.getPIService(
				_ctx).exportTaxonomy(arg);

		} catch (ServerException e) {
			throw new TaxonomyException(e.getMessage());
		}


		try {
			// Write to the specified file.
			FileOutputStream fis = new FileOutputStream(local);
			// The whole export is held in memory and written in one call; if the write throws, the
			// stream is not closed.
			fis.write(exportOut._data);
			fis.flush();
			fis.close();

		} catch (IOException e) {
			e.printStackTrace();
			throw new TaxonomyException("Cannot write to file.");
		}
	}








	/**************************************************
	*                                                 *
	*   ODK METHODS ON INDEX                          *
	*                                                 *
	**************************************************/


	/**
	  * Commits updated or newly-created taxonomies to the index.
	**/
	public void 	commit() 
			throws RemoteException, PIIndexException {

		K2ODKTaxCommitArg arg = new K2ODKTaxCommitArg();
		arg._handle = _taxHandle;

		try { 
			ServiceManager.getPIService(_ctx).commitTaxonomy(arg);

		} catch (ServerException e) {
			// Commit failures are reported as index errors, not taxonomy errors.
			throw new PIIndexException(e.getMessage());
		}
	}






	/**************************************************
	*                                                 *
	*   PROPERTIES                                    *
	*                                                 *
	**************************************************/


	/***
	  * Gets the user properties associated with this taxonomy.
	**/
	public Properties 	getProperties() {
		// Returns the live object, so changes made through it affect this taxonomy.
		return _prop;
	}

	/**
	  * Gets a user property associated with this taxonomy.
	**/
	public String	 	getProperty(String key) {
		return (String) _prop.get(key);
	}



	/**
	  * Sets the property list for this Taxonomy.
	**/
	public void 		setProperties(Properties p) {
		// Replaces the stored set with a new object built from the argument, rather than keeping
		// the caller's instance.
		_prop = new TaxonomyProperties(p);
	}

	/**
	  * Sets a property for this Taxonomy.
	**/
	public void 		setProperty(String key, String value) {
		_prop.put(key, value);
	}



	/*****   USER FUNCTIONS   ***************************************/

	public String toString() {
		return _taxHandle.toString();

	}

}
