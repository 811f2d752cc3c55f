/*
 * Represents one PI identified by a name and a server handle, and sends its requests to the PI,
 * admin and ABC services obtained from ServiceManager with the stored context. It creates and
 * opens taxonomies and bucketsets (field, attribute and tree sets), caches opened taxonomies by
 * name, and turns ServerException codes into the parametric exception types. The handle and the
 * opened flag decide isClosed, which many methods check before building a request. Whether a
 * workspace is set decides if opens go to the server, and concept tree and topicset search methods
 * need it; close and invalidate clear the handle so later calls are refused.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.context.Context;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.tm.TMEvent;
import com.seltenix.organize.tm.TMEventListener;
import com.seltenix.organize.tm.TMException;
import com.seltenix.organize.tm.TMProperties;
import com.seltenix.organize.tm.TMTrainingDocuments;
import com.seltenix.organize.xmit.pi.K2ODKPICloseArg;
import com.seltenix.organize.xmit.pi.K2ODKPISearchDisableArg;
import com.seltenix.organize.xmit.pi.K2ODKPISearchEnableArg;
import com.seltenix.organize.xmit.tm.K2ODKTMOperateArg;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.AttributeSet;
import com.seltenix.parametric.entity.Bucketset;
import com.seltenix.parametric.entity.BucketsetNotFoundException;
import com.seltenix.parametric.entity.BucketsetOpenException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.FieldSet;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyException;
import com.seltenix.parametric.entity.TaxonomyNotFoundException;
import com.seltenix.parametric.entity.TaxonomyOpenException;
import com.seltenix.parametric.entity.TreeSet;
import com.seltenix.parametric.index.BucketsetExistsException;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.TaxonomyExistsException;
import com.seltenix.parametric.index.impl.PIIndexContextImpl;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.info.impl.PIInfoImpl;
import com.seltenix.services.ODKABCService;
import com.seltenix.services.PIService;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.BSHandle;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoOut;
import com.seltenix.xmit.k2.para.K2ODKBucketSetOpenArg;
import com.seltenix.xmit.k2.para.K2ODKPIPurgeArg;
import com.seltenix.xmit.k2.para.K2ODKTaxOpenArg;
import com.seltenix.xmit.k2.para.K2PIGetInfoArg;
import com.seltenix.xmit.k2.para.K2PIGetInfoOut;
import com.seltenix.xmit.k2.para.K2PITaxGetInfoArg;
import com.seltenix.xmit.k2.para.K2PIVdkFieldAddArg;
import com.seltenix.xmit.k2.para.K2PIVdkFieldRemoveArg;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.File;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public class PIImpl implements PI, java.io.Serializable {
  private String _name;
  /**
   * Server handle sent as _piHandle in each request; a null value makes isClosed true, and
   * toString returns it.
   */
  protected String _handle;
  /**
   * Transient, so after deserialization it is false and isClosed reports the PI as closed.
   */
  private transient boolean _opened;
  private Context _ctx = null; 
  /**
   * Set through setWorkSpace; when null, taxonomy and bucketset opens skip the server call and the
   * concept tree and topicset methods throw. close and the -5014 error paths set it back to null.
   */
  private WorkSpace _ws;
  /**
   * Created on first use by getPIIndexContext and then reused.
   */
  private PIIndexContextImpl _indexCtx = null;
  /**
   * Last PIInfo fetched by getInfo, returned again unless a refresh is forced.
   */
  private PIInfo _piInfo = null;
  /**
   * Maps taxonomy name to TaxonomyImpl; filled by createTaxonomy and openTaxonomy and emptied per
   * name by removeOpenedTaxonomy. Being transient, it is null after deserialization.
   */
  protected transient Hashtable _openedTax;
  /**
   * Starts false; setEnable changes it and a successful close sets it back to false.
   */
  protected boolean _enable;


public PIImpl (Context ctx, String name, String handle) {
  _name = name ;
  _handle = handle ;
  // With _opened true, isClosed depends only on whether the given handle is null.
  _opened = true;
  _openedTax = new Hashtable();
  _ctx = ctx;
}

public void setWorkSpace(WorkSpace ws) {
   _ws = ws;
}

public Context getContext()
{
	return _ctx;
}

public WorkSpace getParentWorkSpace () {
   return _ws;
}

public String getHandle () {
   return _handle;
}

public String getName () {
   return _name;
}

  /**
   * Returns true if PI is closed.
   *
   * @return true if closed, false otherwise.
   *
   */
public boolean isClosed() {
  // Closed when the handle was never given or was cleared by invalidate or a failed concept tree
  // call, or when _opened is false.
  return (_handle == null) || (_opened == false);
}


public Taxonomy createTaxonomy(String name, File taxFile)
				throws RemoteException, PIIndexException, TaxonomyExistsException {
	if (isClosed())
		throw new PIIndexException ("PI is closed or invalid.");
	if (name == null)
		throw new PIIndexException ("create taxonomy: null name specified.");
	K2ODKTaxOpenArg arg = new K2ODKTaxOpenArg ();
	arg._taxName = name;
	arg._taxFile = taxFile;
	// Open mode 2 is used by every create method here; openTaxonomy uses mode 0 through
	// newTaxonomyInstance. taxFile may be null, as createConceptTree and
	// createTreesetFromAutoExtract pass it.
	arg._openMode = 2;
	arg._piHandle = _handle;
	try {
	    PIService pis = ServiceManager.getPIService(_ctx);
		pis.taxOpen (arg);
	    // Once taxOpen succeeds, the wrapper gets its properties from taxGetInfo without
	    // categories and is cached, so a later openTaxonomy with the same name returns this same
	    // instance with no server call; any earlier entry under that name is replaced.
	    TaxonomyImpl tax = new TaxonomyImpl (this, name);
		K2PITaxGetInfoArg a = new K2PITaxGetInfoArg ();
		a._taxHandle = tax.getHandle();
		a._requestCats = false;
		tax.setProperties (pis.taxGetInfo (a)._prop);
		_openedTax.put (name, tax);
	    return tax;
	} catch (ServerException e) {
    	// Code -5014 becomes an unchecked RuntimeException, -2531 a TaxonomyExistsException, and
    	// any other code a PIIndexException; RemoteException is not caught and reaches the caller.
    	int reason = e.getCode ();
    	if (reason == -5014) {
    		throw new RuntimeException (e.getMessage());
    	} else if (reason == -2531) {
    		throw new TaxonomyExistsException (e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}
}


public FieldSet createFieldSet(String name, BucketsetProperties fields)
			throws RemoteException, PIIndexException, BucketsetExistsException {
	if (isClosed())
		throw new PIIndexException ("PI is closed or invalid.");
	if (name == null)
		throw new PIIndexException ("create FiedSet: null name specified.");
	K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg ();
	arg._bsName = name;
	arg._openMode = 2;
	arg._piHandle = _handle;
	// Field definitions are sent as given; unlike the attribute and tree variants, no type is set
	// and a null argument is not replaced.
	arg._xmlFieldDefs = fields;
	try {
		PIService pis = ServiceManager.getPIService(_ctx);
		pis.bucketsetOpen (arg);
		FieldSetImpl fs = new FieldSetImpl (this, name);
		fs.setProperties (fields);
		return fs;
	} catch (ServerException e) {
    	int reason = e.getCode ();
    	if (reason == -5014) {
    		throw new RuntimeException (e.getMessage());
    	} else if (reason == -2530) {
    		throw new BucketsetExistsException (e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}
}


public AttributeSet createAttributeSet(String name, BucketsetProperties fields)
			throws RemoteException, PIIndexException, BucketsetExistsException {
	if (isClosed())
		throw new PIIndexException ("PI is closed or invalid.");
	if (name == null)
		throw new PIIndexException ("create AttributeSet: null name specified.");
	// A null argument is replaced so the type can be set; a non-null one is changed in place, so
	// the caller's object afterwards has type "attribute".
	if (fields == null) 
		fields = new BucketsetProperties();
	fields.setType ("attribute");
	K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg ();
	arg._bsName = name;
	arg._openMode = 2;
	arg._piHandle = _handle;
	arg._xmlFieldDefs = fields;
	try {
		PIService pis = ServiceManager.getPIService(_ctx);
		pis.bucketsetOpen (arg);
		AttributeSetImpl as = new AttributeSetImpl (this, name);
		as.setProperties (fields);
		return as;
	} catch (ServerException e) {
    	int reason = e.getCode ();
    	if (reason == -5014) {
    		throw new RuntimeException (e.getMessage());
    	} else if (reason == -2530) {
    		throw new BucketsetExistsException (e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}
}


public TreeSet createTreeSet (String name, BucketsetProperties fields, Category startNode)
			throws RemoteException, PIIndexException, BucketsetExistsException {
	if (isClosed())
		throw new PIIndexException ("PI is closed or invalid.");
	if (name == null)
		throw new PIIndexException ("create TreeSet: null name specified.");
	// A RefCategory cannot be the start node; a null start node is allowed and gives a tree set
	// with no root category.
	if (startNode != null && startNode instanceof RefCategory)
		throw new PIIndexException ("create TreeSet: cannot create a TreeSet from a ref category.");
	K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg ();
	arg._bsName = name;
	arg._openMode = 2;
	arg._piHandle = _handle;
	if (fields == null) 
		fields = new BucketsetProperties();
	fields.setType ("tree");
	// The start node is stored as "#" plus its ID, with the taxonomy name under taxDef, and
	// openBucketset reads both back. For example, category ID 42 in taxonomy T is stored as
	// startNode "#42" and taxDef "T".
	if (startNode != null) {
		fields.put ("startNode", "#" + startNode.getID());
		fields.put ("taxDef", startNode.getTaxonomy().getName());
	}
	arg._xmlFieldDefs = fields;
	try {
		PIService pis = ServiceManager.getPIService(_ctx);
		pis.bucketsetOpen (arg);
		TreeSetImpl ts = new TreeSetImpl (this, name);
		// The root category is set on the local object directly, so it is known without reopening
		// the set.
		ts.setRootCategory (startNode);
		ts.setProperties (fields);
		return ts;
	} catch (ServerException e) {
    	int reason = e.getCode ();
    	if (reason == -5014) {
    		throw new RuntimeException (e.getMessage());
    	} else if (reason == -2530) {
    		throw new BucketsetExistsException (e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}
}


/**
 * Only the local cache entry is dropped, with no server call; the next openTaxonomy for this name
 * builds and caches a new instance.
 */
public void removeOpenedTaxonomy (String name) {
	_openedTax.remove (name);
}


protected TaxonomyImpl newTaxonomyInstance (String name) throws RemoteException, ServerException{
	// With a workspace the taxonomy is opened on the server in mode 0 before the wrapper is built;
	// without one only the wrapper is made. A ServerException reaches the caller, which maps its
	// code.
	if (_ws != null) {
		K2ODKTaxOpenArg arg = new K2ODKTaxOpenArg ();
		arg._taxName = name;
		arg._taxFile = null;
		arg._openMode = 0;
		arg._piHandle = _handle;
		PIService pis = ServiceManager.getPIService(getContext ());
		pis.taxOpen (arg);
	}
	TaxonomyImpl tax = new TaxonomyImpl (this, name);
	return tax;
}


protected BSHandle newBSHandleInstance (String name)  throws RemoteException, ServerException{
	// With a workspace the handle comes from a server bucketsetOpen in mode 0, so a missing set
	// fails here; without one the handle is built locally from the name and PI handle.
	if (_ws != null) {
		K2ODKBucketSetOpenArg tmpArg = new K2ODKBucketSetOpenArg ();
		tmpArg._bsName = name;
		tmpArg._openMode = 0;
		tmpArg._piHandle = _handle;
		PIService pis = ServiceManager.getPIService(getContext ());
		return pis.bucketsetOpen (tmpArg)._handle;
	}

	/*
	 * Without a workspace the handle is built locally; whether
	 * the bucketset exists is only detected when it is used.
	 */
	BSHandle handle = new BSHandle();
 	handle._bsName = name;
	handle._piAlias = _handle;
	return handle;
}	


/**
  * Opens a taxonomy.
  *
  * @param name the name of the taxonomy to be opened.
  *
  * @return a reference to the Taxonomy.
  *
  * @exception TaxonomyNotFoundException if the taxonomy does not exist.
  * @exception TaxonomyOpenException if the taxonomy cannot be opened.
  *
  */
public Taxonomy openTaxonomy (String name) throws RemoteException, TaxonomyNotFoundException,
TaxonomyOpenException {
	if (isClosed())
		throw new TaxonomyOpenException ("PI is closed or invalid.");
	if (name == null)
		throw new TaxonomyOpenException ("Open taxonomy: null name specified.");
	try {
		// A cached instance is returned with no server call, so its properties are those read when
		// it was first opened or created.
		TaxonomyImpl tax = (TaxonomyImpl) _openedTax.get (name);
		if (tax == null) {
		   // On a cache miss the taxonomy is opened, its properties are read without categories,
		   // and it is cached before being returned.
		   tax = newTaxonomyInstance (name);
		   PIService pis = ServiceManager.getPIService(_ctx);
		   K2PITaxGetInfoArg a = new K2PITaxGetInfoArg ();
		   a._taxHandle = tax.getHandle();
		   a._requestCats = false;
		   tax.setProperties (pis.taxGetInfo (a)._prop);
		   _openedTax.put (name, tax);
		}
		return tax;
	} catch (ServerException ke) {
    	int reason = ke.getCode ();
    	if (reason == -5014) {
    		throw new RuntimeException (ke.getMessage());
    	} else if (reason == -2527) {
    		throw new TaxonomyNotFoundException (ke.getMessage());
    	} else {
			throw new TaxonomyOpenException (ke.getMessage());
	    }
	}
}


/**
  * Open a bucketset.
  *
  * @param name the name of the bucketset to be opened.
  *
  * @return a reference to the Bucketset.
  *
  * @exception BucketsetNotFoundException when bucketset
  is not there.
  * @exception BucketsetOpenException if the bucketset cannot be opened.
  *
  */
public Bucketset openBucketset (String name) throws RemoteException,
					BucketsetNotFoundException, BucketsetOpenException {
	if (isClosed())
		throw new BucketsetOpenException ("PI is closed or invalid.");
	if (name == null)
		throw new BucketsetOpenException ("Open Bucketset: null name specified.");
	try {
		PIService dService = ServiceManager.getPIService(_ctx);
		K2ODKBucketSetGetInfoArg k2BSArg = new K2ODKBucketSetGetInfoArg ();
		// The handle comes from newBSHandleInstance, so with a workspace a missing bucketset
		// already fails there with a ServerException handled below.
		k2BSArg._handle = newBSHandleInstance (name);
		K2ODKBucketSetGetInfoOut k2BSOut = dService.bucketsetGetInfo (k2BSArg);
		BucketsetProperties fieldDefs = k2BSOut._xmlFieldDefs;
		String type = fieldDefs.getType ();
		BucketSetImpl bs;
        // The type is compared without case: "Attribute" gives an AttributeSetImpl, "Tree" or
        // "Taxonomy" a TreeSetImpl, and any other value, including null, a FieldSetImpl.
        if ("Attribute".equalsIgnoreCase(type)) {
			bs = new AttributeSetImpl (this, name);
		} else if ("Tree".equalsIgnoreCase(type) ||
				   "Taxonomy".equalsIgnoreCase(type)) {
			String startNode = fieldDefs.getProperty ("startNode");
			String taxNam = fieldDefs.getProperty ("taxDef");
			bs = new TreeSetImpl (this, name);
			// A root category is resolved only when taxDef is non-empty; otherwise the tree set
			// keeps no root.
			if (taxNam != null && taxNam.length() > 0) {
				try {
					// Goes through openTaxonomy, so a cached taxonomy instance is reused and the
					// taxonomy is cached if it was not.
					Taxonomy tx = openTaxonomy (taxNam);
					Category cat;
					boolean isLabel = true;
					// A value starting with "#" is an ID: "#42" becomes "42" and CategoryImpl is
					// built from it. Any other non-empty value is looked up as a path through
					// findCategoryByPath. A null or empty value becomes "Root" and is used as an
					// ID.
					if (startNode != null && startNode.length() != 0) {
						if (startNode.startsWith ("#")) {
							isLabel = true;
							startNode = startNode.substring(1, startNode.length());
						} else {
							isLabel = false;
						}
					} else {  // start node null, or zero length string --> tax root cat
						startNode = "Root";
					}

					if (isLabel) {
						cat = new CategoryImpl (tx, startNode);
					} else {
						cat = tx.findCategoryByPath (startNode);
					}
					((TreeSetImpl)bs).setRootCategory (cat);
				} catch (TaxonomyNotFoundException e1) {
					throw new BucketsetOpenException ("Refered taxonomy cannot be found.");
				} catch (TaxonomyOpenException e2) {
					throw new BucketsetOpenException ("Refered taxonomy cannot be opened.");
				} catch (CategoryException e3) {
					throw new BucketsetOpenException ("Taxonomy start node cannot be opened.");
				} catch (TaxonomyException e4) {
					throw new BucketsetOpenException ("Taxonomy start node cannot be opened.");
				}
			}
		} else {
			bs =  new FieldSetImpl (this, name);
		}
		// Field definitions, field maps and properties from the info call are copied onto the
		// object whatever its type.
		bs._bDefs = k2BSOut._piFieldDefs;
		bs._bMaps = k2BSOut._piFieldMaps;
		bs._props = fieldDefs;
		return bs;
	} catch (ServerException ke) {
    	int reason = ke.getCode ();
    	if (reason == -5014) {
    		throw new RuntimeException (ke.getMessage());
    	} else if (reason == -2526) {
    		throw new BucketsetNotFoundException (ke.getMessage());
	    } else {
		    throw new BucketsetOpenException (ke.getMessage());
		}
	}
}	

  /**
   * Purges all the documents of this PI.
   *
   * @exception PIIndexException if cannot purge, or the PI is invalid.
   *
   */
public void purgeDocuments () throws RemoteException, PIIndexException {
	if (isClosed())
		throw new PIIndexException ("PI is closed or invalid.");
	K2ODKPIPurgeArg arg = new K2ODKPIPurgeArg ();
	arg._piHandle = _handle;
	try {
	    PIService pis = ServiceManager.getPIService(_ctx);
		pis.purge (arg);
	} catch (ServerException e) {
		// Every server error code becomes a PIIndexException carrying the server message.
		throw new PIIndexException (e.getMessage());
	}
}



  /**
   * Adds a VDK field to the PI.
   *
   * @param vdkField VDK field name to add.
   * @param xmlField XML field name corresponding to the
   * specified VDK field name.
   *
   * @exception PIIndexException if cannot add field.
   *
   */
public void addFieldMap (String vdkField, String xmlField) throws RemoteException, PIIndexException {
	// The request pairs the VDK field name with the XML field name and uses the current handle;
	// server errors become PIIndexException.
	K2PIVdkFieldAddArg arg = new K2PIVdkFieldAddArg ();
	arg._piHandle = _handle;
	arg._name = vdkField;
	arg._xmlField = xmlField;
	try {
	    PIService pis = ServiceManager.getPIService(_ctx);
		pis.addVDKField (arg);
	} catch (ServerException e) {
		throw new PIIndexException (e.getMessage());
	}
}

  /**
   * Removes the specifed VDK field from PI.
   *
   * @param vdkField VDK field name to delete
   *
   * @exception PIIndexException if cannot delete field.
   *
   */
public void removeFieldMap (String vdkField) throws RemoteException, PIIndexException {
	// Removes the mapping by VDK field name only; server errors become PIIndexException.
	K2PIVdkFieldRemoveArg arg = new K2PIVdkFieldRemoveArg ();
	arg._piHandle = _handle;
	arg._name = vdkField;
	try {
	    PIService pis = ServiceManager.getPIService(_ctx);
		pis.removeVDKField (arg);
	} catch (ServerException e) {
		throw new PIIndexException (e.getMessage());
	}
}

/**
  * Return a reference to the PIIndexContext object.
  *
  * @return A reference to the PIIndexContext object.
  *
  */
public synchronized PIIndexContext getPIIndexContext() {
	// Synchronized so that concurrent first callers share a single index context for this PI.
	if (_indexCtx == null) {
		_indexCtx = new PIIndexContextImpl(this);
	}
	return _indexCtx;
}

public PIInfo getInfo (boolean forceToRefresh) throws RemoteException, PIException {
	if (isClosed())
		throw new PIException ("PI is closed or invalid.");
	// The cached info is returned unless a refresh is forced or nothing is cached yet. _piInfo is
	// replaced only after the server call succeeds, so a failed refresh keeps the old cache.
	if (!forceToRefresh && _piInfo != null) {
		return _piInfo;
	} else {
		K2PIGetInfoArg arg = new K2PIGetInfoArg ();
		arg._piHandle = _handle;
		K2PIGetInfoOut out;
		try {
			PIService pis = ServiceManager.getPIService (_ctx);
			out = pis.piGetInfo (arg);
			PIInfoImpl pii = new PIInfoImpl (getName ());
			pii.setInfo (out);
			_piInfo = pii;
			return _piInfo;
		} catch (ServerException e) {
			throw new PIException (e.getMessage());
		}
	}
}
	

public void removeBucketset (String bucketsetName) throws RemoteException, BucketsetNotFoundException, PIIndexException {
	try {
		// The set is opened first so its type-specific object performs the delete. A not-found
		// error reaches the caller unchanged, and any other PIException is rewrapped as
		// PIIndexException.
		Bucketset bs = openBucketset (bucketsetName);
		BucketSetImpl bsImp = (BucketSetImpl) bs;
		bsImp.delete ();
	} catch (PIException e) {
		if (e instanceof BucketsetNotFoundException)
			throw (BucketsetNotFoundException) e;
		throw new PIIndexException (e.getMessage());
	}
}
	

public void removeTaxonomy (String taxName) throws RemoteException,
	TaxonomyNotFoundException, PIIndexException {
	try {
		// The taxonomy is opened first, from the cache or the server, so that its own object
		// performs the delete. A not-found error passes through and other failures become
		// PIIndexException.
		Taxonomy tax = openTaxonomy (taxName);
		TaxonomyImpl taxImp = (TaxonomyImpl) tax;
		taxImp.delete ();
	} catch (PIException e) {
		if (e instanceof TaxonomyNotFoundException)
			throw (TaxonomyNotFoundException) e;
		throw new PIIndexException (e.getMessage());
	}
}


public void setEnable (boolean flag) {
	_enable = flag;
}	


public boolean isEnabled () {
	return _enable;
}


public String toString () {
	return _handle;
}


/**
 * Clears the handle and the opened flag only; the workspace, the taxonomy cache and the cached
 * info are left as they are.
 */
protected void invalidate () {
	_handle = null;
	_opened = false;
}

public void close() throws RemoteException, PIException{
	// Calling close on an already closed PI does nothing.
	if (isClosed())
		return;
	if (_ws != null) {
		K2ODKPICloseArg arg = new K2ODKPICloseArg ();
		arg._piHandle = _handle;
		try {
			ServiceManager.getODKAdminService(getContext()).closePI(arg);
			// After a successful server close, the PI is disabled, invalidated and detached from
			// its workspace.
			_enable = false;
			invalidate ();
			_ws = null;
		} catch (ServerException e) {
	    	int reason = e.getCode ();
	    	// On code -5014 the PI is still invalidated and detached before
	    	// OrganizeRuntimeException is thrown. On other codes it stays open and a PIException
	    	// is thrown, so close can be called again.
	    	if (reason == -5014) {
				invalidate ();
				_ws = null;
	    		throw new OrganizeRuntimeException (reason, e.getMessage());
	    	} else {
	    		throw new PIException (e.getMessage());
	    	}
		}
	} else {
	    // Without a workspace there is no server call and only the local state is cleared.
	    invalidate();
	}
}

public Taxonomy createConceptTree (String taxonomyName, TMProperties prop, 
				TMTrainingDocuments docs)
				throws RemoteException, TaxonomyExistsException, 
				PIIndexException, TMException {
	// The PI must have a workspace and be open, and the properties must be non-null; otherwise
	// nothing is sent.
	if (_ws == null)
		throw new PIIndexException("PI create concept tree: PI not created from a workspace.");
	if (isClosed())
		throw new PIIndexException ("PI closed or invalid.");
	if (prop == null) 
		throw new TMException (-14, "Null TM properties.");
	K2ODKTMOperateArg arg = new K2ODKTMOperateArg ();	
	// send a copy of the properties, taken while holding their lock
	synchronized (prop) {
		try {
			arg._tmProp = (TMProperties) prop.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace ();
		}
	}
	// The target taxonomy is created first, so an existing name fails before any TM work starts.
	// The TM request then names it through a TaxHandle built from the PI handle and the taxonomy
	// name.
	Taxonomy taxonomy = createTaxonomy (taxonomyName, null);
	TaxHandle h = new TaxHandle ();
	h._piAlias = getHandle ();
	h._taxName = taxonomy.getName();
	arg._taxHandle = h;
	arg._docs = docs;
	try {
	    ODKABCService ods = ServiceManager.getODKABCService(getContext());
		// Listeners are told before the TM call and again only after it returns; if the call
		// throws, no completed event is fired.
		fireTMStartedEvent (prop);
		ods.TMOperate (arg);
		fireTMCompletedEvent (prop);
		return taxonomy;
	} catch (ServerException e) {
    	int reason = e.getCode ();
    	if (reason == -5014) {
			// On -5014 the handle and workspace are cleared, which makes isClosed true. Codes
			// -19709 to -19700 inclusive become a TMException with the same code, and other codes
			// become PIIndexException. The taxonomy created above stays in place in each case.
			_handle = null;
			_ws = null;
    		throw new OrganizeRuntimeException (reason, e.getMessage());
    	} else if (reason >= -19709 && reason <= -19700) {
    		throw new TMException (reason, e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}
}

public Taxonomy createConceptTree (String taxonomyName, TMProperties prop) 
				throws RemoteException, TaxonomyExistsException, 
				PIIndexException, TMException {
	// Same as the three-argument form with no training documents.
	return createConceptTree (taxonomyName, prop, null);
}

public void enableTopicsetSearch (String tpsetAlias) 
				throws RemoteException, PIIndexException {
	// Same as the two-argument form with override false.
	enableTopicsetSearch (tpsetAlias, false);
}

public void enableTopicsetSearch (String tpsetAlias, boolean override) 
				throws RemoteException, PIIndexException {
	if (_ws == null)
		throw new PIIndexException("PI create concept tree: PI not created from a workspace.");
	if (isClosed())
		throw new PIIndexException ("PI closed or invalid.");
	K2ODKPISearchEnableArg arg = new K2ODKPISearchEnableArg ();
	arg._piHandle = _handle;
	arg._tpsetAlias = tpsetAlias;
	// The override flag is sent to the admin service as the _asPrimary setting.
	arg._asPrimary = override;
	try {
		ServiceManager.getODKAdminService(getContext()).enablePISearchTpset (arg);
	} catch (ServerException e) {
    	int reason = e.getCode ();
    	// On -5014 the PI is invalidated and detached from its workspace before
    	// OrganizeRuntimeException is thrown; other codes become PIIndexException.
    	if (reason == -5014) {
			invalidate ();
			_ws = null;
    		throw new OrganizeRuntimeException (reason, e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}

}


public void disableTopicsetSearch (String tpsetAlias) 
				throws RemoteException, PIIndexException {
	if (_ws == null)
		throw new PIIndexException("PI create concept tree: PI not created from a workspace.");
	if (isClosed())
		throw new PIIndexException ("PI closed or invalid.");
	K2ODKPISearchDisableArg arg = new K2ODKPISearchDisableArg ();
	arg._piHandle = _handle;
	arg._tpsetAlias = tpsetAlias;
	try {
		ServiceManager.getODKAdminService(getContext()).disablePISearchTpset (arg);
	} catch (ServerException e) {
    	int reason = e.getCode ();
    	// Error handling is the same as in enableTopicsetSearch, so code -5014 leaves the PI
    	// closed.
    	if (reason == -5014) {
			invalidate ();
			_ws = null;
    		throw new OrganizeRuntimeException (reason, e.getMessage());
    	} else {
    		throw new PIIndexException (e.getMessage());
    	}
	}

}



private TreeSet createTreesetFromAutoExtract (String setName, String extractSource, 
			String attribName, String attribDel, String catDel, String truncPath)  
			throws RemoteException, PIException {
	if (_ws == null)
		throw new PIException("PI not opened from a workspace.");
	// Creates a taxonomy named after the set, configures auto-extraction on its root category,
	// then creates a tree set with the same name rooted there.
	Taxonomy autoTaxonomy = createTaxonomy (setName, null);
	Category root = autoTaxonomy.getRootCategory ();
	CategoryProperties prop = root.getProperties (false);
	// The source is compared without case. "meta" applies each non-null field and delimiter
	// setting, "path" or "url" applies a non-null prefix to ignore, and any other value only
	// records the source.
	if (extractSource.equalsIgnoreCase ("meta")) {
		if (attribName != null)
			prop.setAutoCategoryField (attribName);
		if (attribDel != null)
			prop.setAutoCategoryDelimiter (attribDel);
		if (catDel != null)
			prop.setAutoHierarchyDelimiter (catDel);
	} else if (extractSource.equalsIgnoreCase ("path") || 
		        extractSource.equalsIgnoreCase ("url")) {
		if (truncPath != null) {
			prop.setAutoCategoryPrefixIgnore (truncPath);
		}
	}
				
	// The source is stored as passed. For example, createTreesetFromPath("S", "/docs", true)
	// passes "URL", so the prefix to ignore is "/docs" and the extract source is "URL".
	prop.setAutoCategoryExtractSource (extractSource);
	root.setProperties (prop);
	// With null fields, createTreeSet builds fresh properties of type tree with startNode "#" plus
	// the root ID and taxDef set to setName.
	return createTreeSet (setName, null, root);

}


public TreeSet createTreesetFromMeta (String setName, String attribName, String attribDel,
			String catDel) throws RemoteException, PIException {
	return createTreesetFromAutoExtract (setName, "Meta", attribName, attribDel, catDel, null);
}

public TreeSet createTreesetFromPath (String setName, String prefix, boolean useUrl)
	throws RemoteException, PIException{
	String src = "Path";
	// useUrl selects "URL" as the extract source instead of "Path"; the prefix is passed as the
	// path prefix to ignore.
	if (useUrl)
		src = "URL";
	return createTreesetFromAutoExtract (setName, src, null, null, null, prefix);
}

protected void fireTMCompletedEvent (TMProperties prop) {
	// The listeners come from the properties object, not from this PI, and each one receives the
	// same event in list order.
	Vector listeners = prop.getTMEventListeners ();
	TMEvent evt = new TMEvent (this);
	for (int i = 0; i < listeners.size(); i++) {
		((TMEventListener) listeners.elementAt(i)).endTMOperation(evt);
	}
}

	
protected void fireTMStartedEvent (TMProperties prop) {
	// Mirrors fireTMCompletedEvent but calls beginTMOperation on each listener.
	Vector listeners = prop.getTMEventListeners ();
	TMEvent evt = new TMEvent (this);
	for (int i = 0; i < listeners.size(); i++) {
		((TMEventListener) listeners.elementAt(i)).beginTMOperation(evt);
	}
}

protected void finalize() {
        try {
            // close returns at once when the PI is already closed; any exception it throws here is
            // discarded.
            close ();
        } catch (Exception e) {
           
        }
}
}
