package com.seltenix.parametric.entity;

/**
 * Raised when a category cannot be read, created or changed.
 */
public class CategoryException extends com.seltenix.parametric.PIException
{
    /**
     * Direct PIException subclass, separate from TaxonomyException.
     */
    public CategoryException(String message)
    {
        super(message);
    }
}
