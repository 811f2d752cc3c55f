package com.seltenix.parametric;

/**
 * One value of an attribute bucket set, split into attribute name and value.
 */
public interface FieldAttribute
{
    public String getAttributeName();

    public String getAttributeValue();

    /**
     * A long, so counts beyond the int range are kept.
     */
    public long getHitCount();
}
