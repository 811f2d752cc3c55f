package com.seltenix.vdktypes;

/**
 * Marks the end of the document (token code -1).
 */
public class VdkEOFToken extends VdkToken
{
}
