package com.seltenix.reporting;

/**
 * A report value that is a table of its own.
 */
public interface TokenTable extends Token
{
}
