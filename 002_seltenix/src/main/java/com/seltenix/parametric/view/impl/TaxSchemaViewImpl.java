package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.entity.impl.CategoryImpl;
import com.seltenix.parametric.entity.impl.TaxonomyImpl;
import com.seltenix.parametric.entity.impl.TreePathImpl;
import com.seltenix.parametric.view.PIBrowseException;
import com.seltenix.parametric.view.TaxSchemaView;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;

import java.io.IOException;
import java.io.Serializable;

/**
 * The category schema of a taxonomy: the categories below its root down to a depth (2 unless
 * set), as tree paths with their category properties, each ending in the separator as a tree
 * bucket set's browse paths do. The separator is the taxonomy's "separator" property, "/" when it
 * has none.
 */
public class TaxSchemaViewImpl implements TaxSchemaView, Serializable
{
    private TaxonomyImpl _tax;
    private Category _start;
    /**
     * A depth of 2 unless setDepth is called; the value is sent as is.
     */
    private int _depth = 2;

    public TaxSchemaViewImpl(TaxonomyImpl tax)
    {
        _tax = tax;
    }

    public String getName()
    {
        return _tax.getName();
    }

    public String getSeparator()
    {
        // Read on every call, including once per category in getAvailPaths.
        String sep = _tax.getProperty("separator");
        return sep == null || sep.length() == 0 ? "/" : sep;
    }

    /**
     * Returns the start category, the taxonomy root; null if the root cannot be read.
     */
    public Category getStart()
    {
        // Cached only after a successful read; after a failure null is returned and the next call
        // tries again.
        if (_start == null) {
            try {
                _start = _tax.getRootCategory();
            } catch (IOException e) {
                return null;
            } catch (PIException e) {
                return null;
            }
        }
        return _start;
    }

    public void setDepth(int depth)
    {
        _depth = depth;
    }

    public TreePath[] getAvailPaths() throws PIBrowseException
    {
        K2PITaxBrowseArg arg = new K2PITaxBrowseArg();
        arg._taxHandle = _tax.getHandle();
        arg._enumDepth = _depth;
        arg._propNames = new String[] { "*" };
        arg._noRefCats = false;
        Category start = getStart();
        // A null or other Category has no handle to send, so the enum string is set instead.
        if (start instanceof CategoryImpl)
            arg._taxCatHandle = ((CategoryImpl) start).getHandle();
        else
            arg._enumString = "";
        Category[] cats;
        try {
            cats = _tax.executeBrowse(arg);
        } catch (IOException e) {
            throw new PIBrowseException(e.getMessage());
        } catch (PIException e) {
            throw new PIBrowseException(e.getMessage());
        }
        // Counting first sizes the array exactly, so the result has no null slots for skipped
        // categories.
        int n = 0;
        for (int i = 0; i < cats.length; i++)
            if (cats[i] != null)
                n++;
        TreePath[] paths = new TreePath[n];
        n = 0;
        for (int i = 0; i < cats.length; i++) {
            if (cats[i] == null)
                continue;
            TreePathImpl p = new TreePathImpl();
            // The category's string form plus the separator; with "/", "a/b" gives "a/b/".
            p.setPath(cats[i].toStringForm() + getSeparator());
            p.setHitCount(cats[i].getHitCount());
            p.setCategoryProperties(cats[i].getCategoryProperties());
            paths[n++] = p;
        }
        return paths;
    }
}
