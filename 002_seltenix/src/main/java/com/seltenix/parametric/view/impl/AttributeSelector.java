/*
 * Adapts one attribute name of an EnumContainer to the EnumView interface, and keeps no state of
 * its own beyond the container and the name. Values and selections are filtered on each call by
 * the prefix made of the name and the container's current separator. Additions and removals are
 * passed back to the container, so this view and the container see the same selections.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.view.EnumView;

import java.io.Serializable;
import java.util.Vector;

/**
 * An enum view over the values of one attribute name of an attribute view: its values are the
 * container's values with that name, its selections the container's selections of that name.
 * Paging, sorting and the query apply to the whole container.
 */
public class AttributeSelector implements EnumView, Serializable
{
    private EnumContainer _container;
    private String _attrName;

    public AttributeSelector(EnumContainer container, String attrName)
    {
        _container = container;
        _attrName = attrName;
    }

    /**
     * Recomputed on every call, so it follows the container's current separator: attribute "color"
     * with separator ":" gives "color:", which matches "color:red" but not "colors:red".
     */
    private String prefix()
    {
        return _attrName + _container.getCurrentSeparator();
    }

    public String getName()
    {
        return _attrName;
    }

    public FieldEnum[] getFieldEnums()
    {
        // Each FieldAttribute is cast to FieldEnum, so the container's attributes must implement
        // both; a null array from the container gives an empty one.
        FieldAttribute[] attrs = _container.getAttributes(_attrName);
        if (attrs == null)
            return new FieldEnum[0];
        FieldEnum[] enums = new FieldEnum[attrs.length];
        for (int i = 0; i < attrs.length; i++)
            enums[i] = (FieldEnum) attrs[i];
        return enums;
    }

    public boolean hasChildren()
    {
        return getFieldEnums().length > 0;
    }

    public int size()
    {
        return getSelections().length;
    }

    public String[] getSelections()
    {
        // Scans all of the container's selections each time, skipping nulls and keeping their
        // order.
        String[] all = _container.getSelections();
        Vector v = new Vector();
        for (int i = 0; i < all.length; i++)
            if (all[i] != null && all[i].startsWith(prefix()))
                v.addElement(all[i]);
        String[] sel = new String[v.size()];
        v.copyInto(sel);
        return sel;
    }

    /**
     * Replaces this attribute's selections; those of other attributes are kept.
     */
    public void setSelections(String[] selections)
    {
        // This attribute's entries are cleared before the new ones are added, so a null array
        // leaves the attribute with no selections.
        _container.unselectAttributes(_attrName);
        if (selections != null)
            for (int i = 0; i < selections.length; i++)
                addSelection(selections[i]);
    }

    public void setSelection(String selection)
    {
        setSelections(new String[] { selection });
    }

    /**
     * Selects a value of this attribute, given either as the whole value ("name" + separator +
     * "value") or as the value alone.
     */
    public void addSelection(String selection)
    {
        if (selection == null || selection.length() == 0)
            return;
        // With prefix "color:", "color:red" is added unchanged while "red" becomes
        // addAttribute("color", "red"); null or empty input was already ignored above.
        if (selection.startsWith(prefix()))
            _container.addSelection(selection);
        else
            _container.addAttribute(_attrName, selection);
    }

    /**
     * Ranges here, and unselection below, go to the container as given and are not limited to this
     * attribute name.
     */
    public void addRangeSelection(String min, String max)
    {
        _container.addRangeSelection(min, max);
    }

    public void unselectEnumVal(String value)
    {
        _container.unselectEnumVal(value);
    }

    public void removeAllSelections()
    {
        _container.unselectAttributes(_attrName);
    }

    public void clearSelections()
    {
        removeAllSelections();
    }

    public long getTotalHits()
    {
        // The hit total of this attribute alone, whereas the page counts below are the
        // container's.
        return _container.getTotalAttributeHits(_attrName);
    }

    public long getTotalPageSize()
    {
        return _container.getTotalPageSize();
    }

    public long getPageStart()
    {
        return _container.getPageStart();
    }

    public long getPageSize()
    {
        return _container.getPageSize();
    }

    public void setPageStart(long start)
    {
        _container.setPageStart(start);
    }

    public void setPageSize(long size)
    {
        _container.setPageSize(size);
    }

    public void setSortSpec(short spec)
    {
        _container.setSortSpec(spec);
    }

    public void showStricts(boolean set)
    {
        _container.showStricts(set);
    }

    public void setParametricQuery(String query)
    {
        _container.setParametricQuery(query);
    }

    public void sort()
    {
        _container.sortBy(_attrName);
    }

    public void sort(boolean desc)
    {
        _container.sortBy(_attrName, desc);
    }

    public void sortBy(String sortBy)
    {
        _container.sortBy(sortBy);
    }

    public void sortBy(String sortBy, boolean desc)
    {
        _container.sortBy(sortBy, desc);
    }

    public void resetSort()
    {
        _container.resetSort();
    }

    public short getCurrentSortState()
    {
        return _container.getCurrentSortState();
    }

    public String toXML()
    {
        return _container.toXML();
    }
}
