/*
 * Read-only accessors for one index: alias and online state, the collection and tree it is built
 * on with their paths, its fields, bucket set and taxonomy names, thread count, state, locale and
 * character set.
 */
package com.seltenix.parametric;

/**
 * A parametric index as listed by the server's information call.
 */
public interface ParametricIndex
{
    public String getAlias();

    public boolean isOnline();

    public String getCollAlias();

    public String getCollPath();

    public String getTreeAlias();

    public String getTreePath();

    public String[] getDefinedFields();

    public String getDescription();

    public String getParaPath();

    public String getPath();

    public String getLastUpdate();

    public short getNumThreads();

    public short getState();

    public String getLocale();

    public String getCharSet();

    public String[] getBucketsetNames();

    public String[] getTaxonomyNames();
}
