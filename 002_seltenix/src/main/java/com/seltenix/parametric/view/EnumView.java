package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldEnum;

/**
 * The values of one bucket set in the current parametric result, with the selections, paging
 * and sorting that the next search or browse applies to it.
 */
public interface EnumView
{
    /**
     * EnumManager matches this name against lower-cased names, so the views it creates must keep
     * it lower case.
     */
    public String getName();

    public FieldEnum[] getFieldEnums();

    public boolean hasChildren();

    /**
     * Returns the number of selections, ranges included.
     */
    public int size();

    public String[] getSelections();

    /**
     * Replaces the selections; ranges are kept.
     */
    public void setSelections(String[] selections);

    /**
     * Replaces all selections, ranges included, with one.
     */
    public void setSelection(String selection);

    public void addSelection(String selection);

    public void addRangeSelection(String min, String max);

    public void unselectEnumVal(String value);

    public void removeAllSelections();

    /**
     * In AttributeSelector this and removeAllSelections both clear only that attribute's
     * selections.
     */
    public void clearSelections();

    public long getTotalHits();

    public long getTotalPageSize();

    public long getPageStart();

    public long getPageSize();

    /**
     * In AttributeSelector the paging, sort and query setters act on the whole container, not on
     * one attribute.
     */
    public void setPageStart(long start);

    public void setPageSize(long size);

    public void setSortSpec(short spec);

    public void showStricts(boolean set);

    public void setParametricQuery(String query);

    /**
     * Sorts the result documents by this bucket set, toggling the direction.
     */
    public void sort();

    public void sort(boolean desc);

    public void sortBy(String sortBy);

    public void sortBy(String sortBy, boolean desc);

    public void resetSort();

    /**
     * Returns 0 when unsorted (or another bucket set is sorted), 1 ascending, 2 descending.
     */
    public short getCurrentSortState();

    public String toXML();
}
