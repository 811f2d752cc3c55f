package com.seltenix.parametric;

/**
 * Raised when a parametric search or view operation fails on the server.
 */
public class ParametricException extends Exception
{
    /**
     * Not a PIException; catching one does not catch the other.
     */
    public ParametricException(String message)
    {
        super(message);
    }
}
