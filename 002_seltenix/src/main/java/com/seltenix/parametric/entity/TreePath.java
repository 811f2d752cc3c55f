package com.seltenix.parametric.entity;

/**
 * A path returned by a tree browse, with the number of documents at or below it.
 */
public interface TreePath
{
    public long getHitCount();

    public String toStringForm();
}
