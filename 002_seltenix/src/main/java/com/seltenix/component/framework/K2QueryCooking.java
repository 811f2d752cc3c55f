/*
 * Query cooking that returns the given query unchanged and ignores the servlet wrapper.
 */
package com.seltenix.component.framework;

import com.seltenix.component.QueryCooking;
import com.seltenix.search.query.Query;

public class K2QueryCooking implements QueryCooking
{
	public Query cookQuery(Query theQuery, ServletWrapper theWrapper)
  {
  	return theQuery;
  }
}
