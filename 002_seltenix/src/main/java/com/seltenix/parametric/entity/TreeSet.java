package com.seltenix.parametric.entity;

/**
 * A bucket set whose buckets are the categories of a taxonomy below a root category.
 */
public interface TreeSet extends Bucketset
{
    public void setRootCategory(Category root);

    public Category getRootCategory();

    /**
     * Declared separately from AttributeSet's, since TreeSet does not extend it.
     */
    public String getSeparator();

    public void setSeparator(String separator);
}
