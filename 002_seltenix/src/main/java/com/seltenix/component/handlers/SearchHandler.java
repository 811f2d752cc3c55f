/*
 * Declares the search contract shared by CollHandler, PIHandler and BasicAuthenticationHandler:
 * choosing indices, setting a query, source query or search term, sorting, paging, highlighting,
 * passage summaries, query cooking and the fields to return, then reading hits, documents and
 * timing. Because it extends Handler, every search handler also carries the name, charset, server
 * spec and stored-state methods.
 */
package com.seltenix.component.handlers;

import com.seltenix.component.framework.ComponentException;

public interface SearchHandler extends Handler {

	public Index[] getIndices() throws  ComponentException ;
	public long getTotalDocumentCount() throws  ComponentException ;   
	public Index[] getAllIndices() throws ComponentException;
	public void addIndex(String indexName) throws ComponentException;
	public void invalidateIndices() throws  ComponentException ; 
   /**
    * Unlike invalidateIndices, invalidateDocuments declares no ComponentException.
    */
   public void invalidateDocuments();
   
   
	/**
	 * Sorting can be set three ways: field and direction, field alone, or a spec string through
	 * setSortSpec.
	 */
	public void sortByField(String fieldName, boolean asc) throws ComponentException;
   public void sortByField(String field) throws ComponentException;
   public long getNumHits() throws   ComponentException ;
	public com.seltenix.search.document.AbstractDocument[] getDocs() throws  ComponentException ;
	public void setQueryCooking(String domain) throws  ComponentException ;
	public com.seltenix.component.QueryCooking getQueryCooking() throws  ComponentException ;
	public void addHighlight(com.seltenix.component.handlers.HighlightParameter highlight);
	public com.seltenix.component.handlers.HighlightParameter[] getHighlights();
	public com.seltenix.component.handlers.PassageBasedSummary getPassageBasedSummary();
   public void setPassageBasedSummary(com.seltenix.component.handlers.PassageBasedSummary pbs) throws  com.seltenix.component.framework.ComponentException;
   
	public void  addField(String _field) throws com.seltenix.component.framework.ComponentException;
	public String[] getFields();
   
	/**
	 * Two queries are held side by side, the query and a source query, each with its own setter
	 * and getter.
	 */
	public void setQuery(com.seltenix.search.query.Query value) throws  com.seltenix.component.framework.ComponentException ;
	public com.seltenix.search.query.Query getQuery();
	public void setQueryParser(String value);
	public String  getQueryParser();
	public void setSourceQuery(com.seltenix.search.query.Query value) throws  com.seltenix.component.framework.ComponentException ;
	public com.seltenix.search.query.Query getSourceQuery();
	
   
   public void setMaximumReturnableDocuments(int num) throws  ComponentException ; 
	public long getSearchTimeMillis() throws  ComponentException ;
	public boolean getSortDescending() throws  ComponentException ;
	public String getSortField() throws  ComponentException ;
	public void setSortSpec(String spec) throws  ComponentException ;
	public String getSortSpec() throws  ComponentException ;
	/**
	 * Paging values here are int, while PIHandler's per-attribute getBase returns long.
	 */
	public void setIsPaging(boolean value);
	public boolean getIsPaging();
	public void setCurrentPage(int value);
	public int getCurrentPage();
	public int getBase();
	public int getRange();
	public void setRange(int value);
	public int getMaximumReturnableDocuments();
   public void resetPage() throws  ComponentException ;
	public void resetAll() throws  ComponentException ;
	public void resetQueryGenerator();
	public void setQueryGenerator(String value);
	public void setSearchTerm(String value);
	public void setSearchWithinTerm(boolean value);
	public String getSearchTerm();
	/**
	 * Threshold is read as int but set as short, so passing an int variable to setThreshold needs
	 * an explicit cast; precision is int both ways.
	 */
	public int getThreshold();
	public int getPrecision();
	/**
	 * Search-over fields are added one FieldData at a time but returned as a raw Vector, so
	 * callers must cast each element.
	 */
	public void addSearchOverField(com.seltenix.component.components.data.utils.FieldData _field);
	public java.util.Vector getSearchOverFields();
    public void setThreshold(short threshold);
	public void setPrecision(int precision);
}
