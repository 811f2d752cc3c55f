package com.seltenix.reporting;

/**
 * A report value that is a single string.
 */
public interface TokenString extends Token
{
    /**
     * @return the string
     */
    public String getString();
}
