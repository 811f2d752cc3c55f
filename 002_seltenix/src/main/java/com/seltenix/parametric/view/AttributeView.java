package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldAttribute;

/**
 * An enum view whose values are attribute name and value joined by a separator.
 */
public interface AttributeView extends EnumView
{
    public String getCurrentSeparator();

    public FieldAttribute[] getAttributes();

    public FieldAttribute[] getAttributes(String attrName);

    public String[] getAttributeNames();

    public long getTotalAttributeHits(String attrName);
}
