package com.seltenix.parametric.view;

import com.seltenix.parametric.entity.TreePath;

/**
 * A browsable tree of paths joined by a separator.
 */
public interface TreeView
{
    public String getName();

    /**
     * TaxSchemaViewImpl appends this to each path it returns.
     */
    public String getSeparator();

    /**
     * Returns the paths below the current start, down to the current depth.
     */
    public TreePath[] getAvailPaths() throws PIBrowseException;
}
