/*
 * Declares what a tree bucket set view offers beyond TreeView: the start path and depth that bound
 * the paths getAvailPaths returns, browse paths, a filter for uncategorized documents, paging,
 * sorting (including by category score) and the separator joining path parts.
 */
package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldEnum;

/**
 * A tree (taxonomy) bucket set browsed from a start path down to a depth.
 */
public interface KTreeView extends TreeView
{
    public void setStart(String start);

    public String getStart();

    public void returnToRoot();

    public void setDepth(int depth);

    public void setDepths(int[] depths);

    public int getDepth();

    public void traverse(int depth);

    public void setBrowsePath(String path);

    public void setBrowsePaths(String[] paths);

    public void addBrowsePath(String path);

    public void clearBrowsePaths();

    public FieldEnum[] getAvailableTaxonomy();

    public void setViewOnlyUncategorized(boolean unCatOnly);

    public void setPageStart(long start);

    public void setPageSize(long size);

    public void setSortSpec(short spec);

    public void showStricts(boolean set);

    public void setSeparatorChar(String sep);

    public String getCurrentSeparator();

    public void sortByCategoryScore();

    public void sortByCategoryScore(boolean desc);

    public void resetSortByCategoryScore();
}
