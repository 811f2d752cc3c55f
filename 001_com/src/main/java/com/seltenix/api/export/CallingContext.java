package com.seltenix.api.export;

/**
 * Identifies the object on whose behalf a callback such as getAnchor runs.
 */
public class CallingContext
{
}
