package com.seltenix.parametric.entity;

/**
 * Raised when the named bucket set does not exist in the PI.
 */
public class BucketsetNotFoundException extends com.seltenix.parametric.PIException
{
    /**
     * A PIException, not a PIIndexException, unlike BucketsetExistsException.
     */
    public BucketsetNotFoundException(String message)
    {
        super(message);
    }
}
