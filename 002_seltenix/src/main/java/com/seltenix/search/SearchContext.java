package com.seltenix.search;

/**
 * User can implement SearchContext to pre-process query and/or post-process
 * search result.
 **/
public interface SearchContext {
    /**
     * Supplies the DocumentSearcher that an implementation works with.
     */
    public com.seltenix.search.DocumentSearcher getDocumentSearcher();

}
