package com.seltenix.parametric;

import java.io.Serializable;

/**
 * Wraps the server's handle string of a search.
 */
public class K2SearchHandle implements Serializable
{
    private String _handle;

    public K2SearchHandle(String handle)
    {
        _handle = handle;
    }

    /**
     * Returns the wrapped string unchanged, null included.
     */
    public String toString()
    {
        return _handle;
    }
}
