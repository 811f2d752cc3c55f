package com.seltenix.parametric.view.impl;

import java.io.Serializable;

/**
 * The sort of the result documents by one bucket set, shared by all views of an enum manager.
 * toString() gives the sort spec sent with a document read: empty when unsorted, otherwise the
 * bucket set name, the sort key in parentheses when one is set, "catscore" when sorting by
 * category score, then "asc" or "desc"; e.g. "price asc" or "topics(a/b) catscore desc".
 */
public class DocumentSortSpec implements Serializable, Cloneable
{
    private String _bsName;
    private String _key;
    private boolean _desc;
    private boolean _catScore;

    /**
     * Sorts by the named bucket set and key (null for the values themselves). A new bucket set or
     * key starts descending, so the toggle in EnumContainer.sort() makes its first sort ascending
     * and the next one descending.
     */
    public void sortBy(String bsName, String key)
    {
        // Two null keys count as the same key. A null bsName never counts as the same and leaves
        // the spec unsorted.
        boolean same = bsName != null && bsName.equals(_bsName)
            && (key == null ? _key == null : key.equals(_key));
        if (!same)
            _desc = true;
        _bsName = bsName;
        _key = key;
        // Any sortBy clears the category score flag, so setCatScoreSort must come after it.
        _catScore = false;
    }

    public void setDir(boolean desc)
    {
        _desc = desc;
    }

    public void toggleDir()
    {
        _desc = !_desc;
    }

    public boolean sortDesc()
    {
        return _desc;
    }

    public void setCatScoreSort(boolean catScore)
    {
        _catScore = catScore;
    }

    public void resetSort()
    {
        _bsName = null;
        _key = null;
        _desc = false;
        // After a reset, the next sortBy starts descending again because the name no longer
        // matches.
        _catScore = false;
    }

    public String getBSName()
    {
        return _bsName;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // A shallow copy is enough here: the fields are Strings and booleans.
        return super.clone();
    }

    public String toString()
    {
        if (_bsName == null)
            return "";
        StringBuffer sb = new StringBuffer(_bsName);
        if (_key != null && _key.length() > 0)
            sb.append('(').append(_key).append(')');
        if (_catScore)
            sb.append(" catscore");
        sb.append(_desc ? " desc" : " asc");
        return sb.toString();
    }
}
