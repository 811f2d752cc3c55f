/*
 * Holds a named category, a hit count that stays 0 until setHitCount is called, and its child
 * FieldEnum values in the order they were added.
 */
package com.seltenix.parametric;

import java.util.Vector;

/**
 * A top-level category of a rendered tree with its direct children.
 */
public class FieldTaxonomy
{
    private String _name;
    private long _hits;
    private Vector _children = new Vector();

    public FieldTaxonomy(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public long getHitCount()
    {
        return _hits;
    }

    public void setHitCount(long hits)
    {
        _hits = hits;
    }

    public void addFieldEnum(FieldEnum fe)
    {
        _children.addElement(fe);
    }

    /**
     * Copies into a fresh array, so changes to it leave the list intact; with no children the
     * array is empty.
     */
    public FieldEnum[] getChildren()
    {
        FieldEnum[] children = new FieldEnum[_children.size()];
        _children.copyInto(children);
        return children;
    }
}
