/*
 * Declares suggestion retrieval: set a keyword count and a suggest mode, both short, then read a
 * VSuggestResult or VSuggestKeyword array. Unlike the other handlers here, it does not extend
 * Handler.
 */
package com.seltenix.component.handlers;

public interface SuggestHandler {
	public void setKeywordCount(short keywordCount) throws com.seltenix.component.framework.ComponentException;
   public void setSuggestMode(short suggestMode) throws com.seltenix.component.framework.ComponentException;
	public com.seltenix.search.VSuggestResult getSuggestion() throws  com.seltenix.component.framework.ComponentException;
	public com.seltenix.search.VSuggestKeyword[] getSuggestionKeywords() throws  com.seltenix.component.framework.ComponentException;
}
