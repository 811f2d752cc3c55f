package com.seltenix.parametric.view.impl;

/**
 * Raised when a field is not a bucket set of any loaded PI.
 */
public class UnspecifiedEnumException extends Exception
{
    /**
     * getMessage returns the given message unchanged.
     */
    public UnspecifiedEnumException(String message)
    {
        super(message);
    }
}
