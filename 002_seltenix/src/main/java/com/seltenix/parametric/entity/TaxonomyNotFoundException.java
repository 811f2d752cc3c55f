package com.seltenix.parametric.entity;

/**
 * Raised when the named taxonomy does not exist in the PI.
 */
public class TaxonomyNotFoundException extends TaxonomyException
{
    /**
     * Extends TaxonomyException, so its handlers catch this too.
     */
    public TaxonomyNotFoundException(String message)
    {
        super(message);
    }
}
