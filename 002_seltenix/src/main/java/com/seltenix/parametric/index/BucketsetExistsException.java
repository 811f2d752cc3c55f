package com.seltenix.parametric.index;

/**
 * Raised when a bucket set to be created already exists.
 */
public class BucketsetExistsException extends PIIndexException
{
    /**
     * Extends PIIndexException, so creation catch blocks for that type receive it.
     */
    public BucketsetExistsException(String message)
    {
        super(message);
    }
}
