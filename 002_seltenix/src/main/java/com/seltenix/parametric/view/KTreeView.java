package com.seltenix.parametric.view;

/**
 * A tree (taxonomy) bucket set browsed from a start path down to a depth.
 */
public interface KTreeView extends TreeView
{
    public void setStart(String start);

    public String getStart();

    public void setDepth(int depth);

    public void setBrowsePath(String path);

    public void setViewOnlyUncategorized(boolean unCatOnly);

    public void setPageStart(long start);

    public void setPageSize(long size);

    public void setSortSpec(short spec);

    public void showStricts(boolean set);

    public void sortByCategoryScore(boolean desc);
}
