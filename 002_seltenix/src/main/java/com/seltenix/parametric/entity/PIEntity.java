package com.seltenix.parametric.entity;

import java.util.Properties;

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

    /**
     * Returns the user properties of this entity.
     */
    public Properties getProperties();

    /**
     * Single-property access beside getProperties; Taxonomy adds a bulk setProperties.
     */
    public void setProperty(String name, String value);

    public String getProperty(String name);
}
