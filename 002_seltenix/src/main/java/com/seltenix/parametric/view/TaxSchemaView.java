package com.seltenix.parametric.view;

import com.seltenix.parametric.entity.Category;

/**
 * The category schema of a taxonomy, browsed from a start category down to a depth.
 */
public interface TaxSchemaView extends TreeView
{
    /**
     * Sets the category to browse from; null means the taxonomy root.
     */
    public void setStart(Category start);

    public Category getStart();

    public void setDepth(int depth);

    public int getDepth();
}
