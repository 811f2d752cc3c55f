package com.seltenix.parametric;

/**
 * Raised when a parametric operation fails to reach the server.
 */
public class ParametricIOException extends ParametricException
{
    /**
     * Subclass of ParametricException, so its catch blocks also receive this.
     */
    public ParametricIOException(String message)
    {
        super(message);
    }
}
