/*
 * Extends SearchHandler with getters for a VSearch searcher and an AbstractDocumentResult, either
 * of which may throw ComponentException.
 */
package com.seltenix.component.handlers;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.search.AbstractDocumentResult;
import com.seltenix.search.VSearch;

public interface CollHandler extends SearchHandler {

   public VSearch getSearcher() throws ComponentException;
   public AbstractDocumentResult getResults() throws ComponentException;
}
