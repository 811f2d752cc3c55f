package com.seltenix.component;

import com.seltenix.component.framework.ServletWrapper;
import com.seltenix.search.query.Query;

/**
  * This interface defines an API for cooking the Query object in JSP code.
  */
public interface QueryCooking {
  /**
    * convert the Query derived from the HTML form into the Query Object to use.
    * @param qobj  the generated Query object
    * @param sw    the servlet wrapper of the current request
    * @return the cooked Query object
    */
  public Query cookQuery(Query qobj, ServletWrapper sw);
}
