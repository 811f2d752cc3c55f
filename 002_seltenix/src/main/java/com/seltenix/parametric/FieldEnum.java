package com.seltenix.parametric;

import com.seltenix.parametric.entity.CategoryProperties;

import java.util.Properties;

/**
 * One value of a parametric field (bucket set) with the number of documents holding it.
 */
public interface FieldEnum
{
    public String getName();

    public long getHitCount();

    /**
     * Same property pair as Category and TreePath expose.
     */
    public Properties getUserProperties();

    public CategoryProperties getCategoryProperties();
}
