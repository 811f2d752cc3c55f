package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldAttribute;

import java.util.Properties;

/**
 * An enum view whose values are attribute name and value joined by a separator.
 */
public interface AttributeView extends EnumView
{
    public void setSeparatorChar(String sep);

    /**
     * EnumManager.addField sets the default from the bucket set's separator, or "/" when it has
     * none.
     */
    public void setDefaultSeparatorChar(String sep);

    public String getCurrentSeparator();

    /**
     * AttributeSelector matches selections by key plus getCurrentSeparator(), so a later separator
     * change hides earlier selections from it.
     */
    public void addAttribute(String key, String value);

    public void unselectAttribute(String key, String value);

    public void unselectAttributes(String key);

    public void setAttributes(Properties attrs);

    public FieldAttribute[] getAttributes();

    public FieldAttribute[] getAttributes(String attrName);

    public int getAttributeCount();

    public String[] getAttributeNames();

    public long getTotalAttributeHits(String attrName);

    /**
     * Returns a view over the values of one attribute name.
     */
    public EnumView createEnumView(String attrName);
}
