package com.seltenix.parametric;

import com.seltenix.search.VResultSet;

/**
 * The result of a parametric search: fetches rows with their field and bucket set values.
 */
public interface VParaResultSet extends VResultSet
{
}
