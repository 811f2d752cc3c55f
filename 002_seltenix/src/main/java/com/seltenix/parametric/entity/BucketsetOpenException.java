package com.seltenix.parametric.entity;

/**
 * Raised when a bucket set cannot be opened.
 */
public class BucketsetOpenException extends com.seltenix.parametric.PIException
{
    /**
     * Sibling of BucketsetNotFoundException; openBucketset may throw either.
     */
    public BucketsetOpenException(String message)
    {
        super(message);
    }
}
