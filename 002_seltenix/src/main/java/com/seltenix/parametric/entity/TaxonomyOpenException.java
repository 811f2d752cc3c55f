package com.seltenix.parametric.entity;

/**
 * Raised when a taxonomy cannot be opened.
 */
public class TaxonomyOpenException extends TaxonomyException
{
    /**
     * Sibling of TaxonomyNotFoundException under TaxonomyException.
     */
    public TaxonomyOpenException(String message)
    {
        super(message);
    }
}
