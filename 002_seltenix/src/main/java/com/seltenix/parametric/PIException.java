package com.seltenix.parametric;

/**
 * Base of the personal index (PI) exceptions: entity, indexing and browse failures.
 */
public class PIException extends Exception
{
    /**
     * Takes only a message; no cause is chained.
     */
    public PIException(String message)
    {
        super(message);
    }
}
