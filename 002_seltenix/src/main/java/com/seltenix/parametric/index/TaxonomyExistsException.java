package com.seltenix.parametric.index;

/**
 * Raised when a taxonomy to be created already exists.
 */
public class TaxonomyExistsException extends PIIndexException
{
    public TaxonomyExistsException(String message)
    {
        // As a PIIndexException, it is caught by handlers of that type too.
        super(message);
    }
}
