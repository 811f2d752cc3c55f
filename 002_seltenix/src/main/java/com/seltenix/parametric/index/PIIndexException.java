package com.seltenix.parametric.index;

/**
 * Raised when a PI cannot be built, populated or changed.
 */
public class PIIndexException extends com.seltenix.parametric.PIException
{
    /**
     * Also the base of BucketsetExistsException.
     */
    public PIIndexException(String message)
    {
        super(message);
    }
}
