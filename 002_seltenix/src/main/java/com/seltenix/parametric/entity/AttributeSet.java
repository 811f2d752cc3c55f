package com.seltenix.parametric.entity;

/**
 * A bucket set of name/value attributes joined by a separator.
 */
public interface AttributeSet extends Bucketset
{
    public String getSeparator();

    public void setSeparator(String separator);
}
