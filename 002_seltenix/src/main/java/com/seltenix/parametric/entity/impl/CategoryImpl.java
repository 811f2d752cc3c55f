/*
 * Client-side view of one category in a taxonomy. It holds a handle made of the category id plus
 * the taxonomy name and index alias, and it caches the category's properties. Each structural
 * operation (create child, create reference child, delete, copy, move, export, import) becomes a
 * request argument sent to the service found through the taxonomy's parent index context. Any
 * ServerException becomes a CategoryException carrying only its message. Property edits reach the
 * server through setProperties, which replaces the cache only after the call succeeds; the removal
 * helpers edit the cached object in place and then push the whole object back.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.services.ServiceManager;
import com.seltenix.util.FileHelper;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKTaxCatDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatMoveArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewOut;
import com.seltenix.xmit.k2.para.K2ODKTaxExportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportOut;
import com.seltenix.xmit.k2.para.K2ODKTaxImportArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;
import com.seltenix.xmit.k2.para.K2PITaxCatSetPropertiesArg;
import com.seltenix.xmit.k2.para.TaxCatHandle;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Properties;

public class
CategoryImpl
        implements Category, Serializable
{
    /**
     * The handle identifies this category in nearly every request, and its string form is also the
     * key used to find this category's entry in browse results.
     */
    protected TaxCatHandle _handle = new TaxCatHandle();
    protected Taxonomy     _tax;
    /**
     * Null until it is loaded or supplied. setName, getName, getParent and the removal helpers
     * dereference it directly; getUserProperties and toStringForm check for null first.
     */
    public    CategoryProperties _catProp;

    public
    CategoryImpl(Taxonomy tax, String catId)
        throws RemoteException, CategoryException
    {
        // Passes true, so constructing through this path makes a remote call to load the
        // properties.
        this( tax, catId, true );
    }

    public
    CategoryImpl(Taxonomy tax, String catId, CategoryProperties catProp)
        throws RemoteException, CategoryException
    {
        // Skips the remote load because the caller already holds the properties; they are assigned
        // after the delegated constructor returns.
        this( tax, catId, false );
        _catProp = catProp;
    }

    public
    CategoryImpl(Taxonomy tax, String catId, boolean initProps)
        throws RemoteException, CategoryException
    {
        _handle._catId = catId;
        TaxHandle th = ((TaxonomyImpl)tax).getHandle();
        _handle._taxName = th._taxName;
        _handle._piAlias = th._piAlias;
        _tax = tax;

        // getProperties(true) always queries the service and stores its result in _catProp itself;
        // the assignment here stores the same value again.
        if (initProps)
            _catProp = getProperties( true );
    }

    protected void
    finalize()
    {
        _handle = null;
    }

    public void
    setName(String name)
    {
        _catProp.setCatName( name );
    }

    public void
    setCatID(String id)
    {
        // This changes only the local handle; no request is sent and the cached properties are not
        // reloaded, so they may still describe the old id.
        _handle._catId = id;
    }

    public TaxCatHandle
    getHandle()
    {
        return _handle;
    }

    public String
    getName()
    {
        return _catProp.getCatName();
    }

    public String
    getID()
    {
        return _handle._catId;
    }

    public Category
    getParent()
        throws RemoteException, CategoryException
    {
        String parentId = _catProp.getParentID();
        // A null parent id yields null. Otherwise the parent is built with the two-argument
        // constructor, which fetches the parent's properties remotely.
        return parentId != null? new CategoryImpl(_tax, parentId) : null;
    }

    public Category
    addChild(String catName)
        throws RemoteException, CategoryException
    {
        // Passes a null id. The new category is then known only by the id returned in the
        // response.
        return addChild(catName, null);
    }

    public Category
    addChild(String catName, String catId)
        throws RemoteException, CategoryException
    {
        K2ODKTaxCatNewArg in = new K2ODKTaxCatNewArg();

        in._catId = catId;
        in._catName = catName;
        in._parent = _handle;
        in._refCat = false;
        in._src = null;

        // The taxonomy handle is rebuilt from this category's own handle, so the child is
        // requested in the same taxonomy and index.
        TaxHandle taxHandle = new TaxHandle();

        taxHandle._taxName = _handle._taxName;
        taxHandle._piAlias = _handle._piAlias;
        
        in._taxHandle = taxHandle;

        try
        {
            K2ODKTaxCatNewOut out =
                ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).createCategory( in );
            // The child is identified by the id the service returns, not by catId. Wrapping it
            // costs a second remote call to load its properties.
            return new CategoryImpl( _tax, out._handle._catId );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public Category
    addChildRef(String catName, Category refCat)
        throws RemoteException, CategoryException
    {
        // Refuses to refer to a reference, so a reference created here never points at a
        // RefCategory.
        if (refCat instanceof RefCategory)
            throw new CategoryException( "Cannot refer to a reference category." );

        K2ODKTaxCatNewArg in = new K2ODKTaxCatNewArg();

        // Unlike addChild, both the id and the source handle come from the target category, and
        // _refCat is set to true.
        in._catId = refCat.getID();
        in._catName = catName;
        in._parent = _handle;
        in._refCat = true;
        // The cast requires refCat to be a CategoryImpl. A null refCat has already failed at getID
        // above with a NullPointerException.
        in._src = ((CategoryImpl)refCat)._handle;

        TaxHandle taxHandle = new TaxHandle();

        taxHandle._taxName = _handle._taxName;
        taxHandle._piAlias = _handle._piAlias;
        
        in._taxHandle = taxHandle;

        try
        {
            K2ODKTaxCatNewOut out =
                ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).createCategory( in );
            // The result is a RefCategoryImpl built from the returned id and reference parent, not
            // a plain CategoryImpl.
            return new RefCategoryImpl( _tax, out._handle._catId, out._handle._refParent );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public void
    remove(boolean withSubTree)
        throws RemoteException, CategoryException
    {
        K2ODKTaxCatDeleteArg in = new K2ODKTaxCatDeleteArg();

        in._handle = getHandle();
        // withSubTree is passed through unchanged as the recursive flag; what happens to children
        // when it is false is up to the service.
        in._recursive = withSubTree;

        try
        {
            ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).deleteCategory( in );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public void
    copy(Category intoCat)
        throws RemoteException, CategoryException
    {
        K2ODKTaxCatMoveArg in = new K2ODKTaxCatMoveArg();

        in._handle = getHandle();
        // Copy sends the same move request as move, but with _copy set and _moveSubtree fixed at
        // false, whatever the caller wants.
        in._moveSubtree = false;
        in._newParent = ((CategoryImpl)intoCat).getHandle();
        in._copy = true;

        try
        {
            ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).moveCategory( in );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public void
    move(Category toCat, boolean withSubTree)
        throws RemoteException, CategoryException
    {
        K2ODKTaxCatMoveArg in = new K2ODKTaxCatMoveArg();

        in._handle = getHandle();
        in._moveSubtree = withSubTree;
        in._newParent = ((CategoryImpl)toCat).getHandle();
        // Identical to copy except that _copy is false and the subtree flag comes from the caller.
        in._copy = false;

        try
        {
            ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).moveCategory( in );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public java.util.Properties
    getUserProperties()
    {
        if(_catProp != null)
        {
            return _catProp.getUserProperties();
        }
        return null;
    }

    public CategoryProperties
    getCategoryProperties()
    {
        return _catProp;
    }

    public CategoryProperties
    getProperties(boolean refresh)
        throws RemoteException, CategoryException
    {
        // With refresh false, a cached object is returned with no remote call; a null cache forces
        // a fetch even then.
        if (!refresh && _catProp != null)
            return _catProp;

        K2PITaxBrowseArg in = new K2PITaxBrowseArg();

        in._taxHandle = ((TaxonomyImpl)_tax).getHandle();
        // get all properties of this category
        in._propNames = new String[] { "*" };
        in._enumDepth = -1;
        in._taxCatHandle = _handle;

        try
        {
            // The browse returns a hash keyed by handle strings, and this category's entry is read
            // under _handle.toString(). If that key is absent, _catProp becomes null and null is
            // returned.
            _catProp = (CategoryProperties) ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext())
                    .taxBrowse( in )._propHash.get( _handle.toString() );
            return _catProp;
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public void
    setProperties(CategoryProperties catProp)
        throws RemoteException, CategoryException
    {
        K2PITaxCatSetPropertiesArg in = new K2PITaxCatSetPropertiesArg();

        in._taxCatHandle = getHandle();
        // The whole properties object is sent, not just the changed entries.
        in._props = catProp;

        try
        {
            ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).setCategoryProperties( in );

            // if success, update local copy.
            _catProp = catProp;
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }

    }

    public String
    toStringForm()
    {
        return _catProp == null? null : _catProp.getEnumString();
    }

    public Taxonomy
    getTaxonomy()
    {
        return _tax;
    }

    public long
    getHitCount()
    {
        return 0;
    }

    public void
    removeConceptWord(String word)
        throws RemoteException, CategoryException
    {
        // This edits the cached object in place and then sends the whole object. The edit stays in
        // the cache whether or not the send succeeds.
        _catProp.removeConceptWord(word);
        setProperties(_catProp);
    }

    public void
    removeAllConceptWords()
        throws RemoteException, CategoryException
    {
        _catProp.removeAllConceptWords();
        setProperties(_catProp);
    }

    public void
    removeUserDefinedProperty(String name)
        throws RemoteException, CategoryException
    {
        // A null user-property map skips the removal, but the full properties are still sent.
        Properties props = _catProp.getUserProperties();
        if (props != null)
        {
            props.remove(name);
        }
        setProperties(_catProp);
    }

    public void
    removeAllUserDefinedProperties()
        throws RemoteException, CategoryException
    {
        // All user properties are cleared by setting the map to null before the object is sent.
        _catProp.setUserProperties(null);
        setProperties(_catProp);
    }

    public void
    exportSubTaxonomy(File toLocal)
        throws RemoteException, CategoryException
    {
        K2ODKTaxExportArg in = new K2ODKTaxExportArg();

        // The null check comes before any file or remote work, so a null argument triggers no
        // request.
        if (toLocal == null)
            throw new CategoryException( "Category export tax: cannot write to null file." );

        // A missing file is created first because File.canWrite returns false for a file that does
        // not exist, and the check below would then reject it.
        if (!toLocal.exists())
        {
            try
            {
                FileHelper.createNewFile( toLocal );
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                throw new CategoryException( "Unable to write to file." );
            }
        }
        if (!toLocal.canWrite())
            throw new CategoryException( "Category export tax: cannot write to specified local file." );

        TaxHandle taxHandle = new TaxHandle();

        taxHandle._taxName = _handle._taxName;
        taxHandle._piAlias = _handle._piAlias;
        in._taxHandle = taxHandle;

        in._catHandle = getHandle();

        K2ODKTaxExportOut out;

        try
        {
            // The export runs before the file is opened. A server error therefore leaves the file
            // as it was after the creation step above.
            out = ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).exportTaxonomy( in );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }

        // write to file...
        try
        {
            // FileOutputStream truncates the file, so any existing contents are replaced entirely
            // by the exported bytes.
            FileOutputStream fo = new FileOutputStream( toLocal );
            fo.write( out._data );
            fo.flush();
            fo.close();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            throw new CategoryException( "Unable to write to file." );
        }
    }

    public void
    importSubTaxonomy(File fromLocal)
        throws RemoteException, CategoryException
    {
        K2ODKTaxImportArg in = new K2ODKTaxImportArg();

        // The File object is placed in the request as given; unlike export, nothing here checks
        // that it exists or can be read.
        in._taxFile = fromLocal;
        
        TaxHandle taxHandle = new TaxHandle();

        taxHandle._taxName = _handle._taxName;
        taxHandle._piAlias = _handle._piAlias;
        
        in._taxHandle = taxHandle;

        in._catHandle = getHandle();

        try
        {
            ServiceManager.getPIService(((PIImpl)_tax.getParentPI()).getContext()).importTaxonomy( in );
        }
        catch (ServerException se)
        {
            throw new CategoryException( se.getMessage() );
        }
    }

    public String
    toString()
    {
        // Uses the handle's string form, the same string getProperties uses as the lookup key.
        return _handle.toString();
    }
}
