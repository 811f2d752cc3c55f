/*
 * Bucket set that adds one value, a separator. It is stored under the "separator" key of the
 * inherited property map, so it is read and written like any other property.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.AttributeSet;
import com.seltenix.parametric.entity.PI;

import java.io.Serializable;

public class
AttributeSetImpl
        extends BucketSetImpl
        implements AttributeSet, Serializable
{
    public
    AttributeSetImpl(PI parent, String name)
    {
        super( parent, name );
    }

    public String
    getSeparator()
    {
        return getProperty("separator");
    }

    public void
    setSeparator(String separator)
    {
        setProperty("separator", separator);
    }
}
