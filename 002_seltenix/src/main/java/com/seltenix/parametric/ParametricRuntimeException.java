package com.seltenix.parametric;

/**
 * Unchecked failure of parametric rendering or view set-up, e.g. an unknown field.
 */
public class ParametricRuntimeException extends RuntimeException
{
    /**
     * Unchecked, so callers are not forced to catch it.
     */
    public ParametricRuntimeException(String message)
    {
        super(message);
    }
}
