package com.seltenix.parametric.entity;

import java.util.Properties;

/**
 * A path returned by a tree browse, with the number of documents at or below it.
 */
public interface TreePath
{
    public Properties getUserProperties();

    public CategoryProperties getCategoryProperties();

    public long getHitCount();

    /**
     * Path text; same method name as Category's enumeration path.
     */
    public String toStringForm();
}
