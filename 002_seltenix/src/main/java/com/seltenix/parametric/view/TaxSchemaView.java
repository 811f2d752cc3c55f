package com.seltenix.parametric.view;

import com.seltenix.parametric.entity.Category;

/**
 * The category schema of a taxonomy, browsed from a start category down to a depth.
 */
public interface TaxSchemaView extends TreeView
{
    /**
     * TaxSchemaViewImpl returns null when the root category cannot be read.
     */
    public Category getStart();

    public void setDepth(int depth);
}
