package com.seltenix.parametric;

/**
 * A parametric index as listed by the server's information call.
 */
public interface ParametricIndex
{
}
