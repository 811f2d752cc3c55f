package com.seltenix.parametric.entity;

/**
 * Raised when a taxonomy operation fails.
 */
public class TaxonomyException extends com.seltenix.parametric.PIException
{
    /**
     * Base of the not-found and open failures for taxonomies.
     */
    public TaxonomyException(String message)
    {
        super(message);
    }
}
