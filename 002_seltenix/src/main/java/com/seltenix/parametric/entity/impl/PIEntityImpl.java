/*
 * Base for parametric index entities. It fixes the parent index and the name at construction,
 * exposes both through getters, and leaves property storage and deletion to subclasses.
 * setProperties and delete are package-private, so only classes in this package can call them.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.PIEntity;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

public abstract class
PIEntityImpl
    implements PIEntity, Serializable
{
    private PI _parent;
    private String _name;

    protected
    PIEntityImpl(PI parent, String name)
    {
        _parent = parent;
        _name = name;
    }

    public PI
    getParentPI()
    {
        return _parent;
    }

    public String
    getName()
    {
        return _name;
    }

    public abstract Properties
    getProperties();

    public abstract void
    setProperty(String name, String value);

    public abstract String
    getProperty(String name);

    abstract void
    setProperties(Properties props);

    abstract void
    delete()
        throws IOException, PIException;
}
