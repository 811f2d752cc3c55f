package com.seltenix.parametric.entity;

/**
 * A named object held inside a personal index (PI): a taxonomy or a bucket set.
 */
public interface PIEntity
{
    /**
     * Returns the PI this entity belongs to.
     */
    public PI getParentPI();

    /**
     * Returns the name of this entity.
     */
    public String getName();
}
