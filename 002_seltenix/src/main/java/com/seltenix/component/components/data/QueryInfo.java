/*
 * Writes details of the current search from a SearchHandler as XML: the raw search term, the
 * query's string form and, unless null searches are excluded, the search time in milliseconds.
 * drawXml fills a missing term from the query and a missing query from the term. isNullSearch
 * decides whether the search is empty enough to leave the timing out.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.xml.VXMLGenerator;

/**
 * 
 * @component QueryInfo
   This component returns information about the query.
 */

public class QueryInfo extends Component {

    public static final String XML_NAME = "QueryInfoComponent";
    
    /**
     * When true, the default, SearchTimeMillis is written even for an empty or wildcard search.
     */
    boolean _fetchNullQuery = true;

    public QueryInfo(){
    }
 
    /**
     * Return the name of this deployment component for XML.
     */
    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }
    
    public boolean drawXml(VXMLGenerator xmlGenerator, Handler handlerInstance) throws ComponentException {
       SearchHandler handler = (SearchHandler) handlerInstance;

        String term = handler.getSearchTerm();
        String query = "";
        // Any exception from getQuery or toString is ignored, leaving query as the empty string.
        try{
          query = handler.getQuery().toString();
        }catch(Exception e){}
        
        // Each value falls back on the other, then on the empty string, so both elements always
        // get text; for example, a null term with query "a AND b" writes "a AND b" in both
        // elements.
        if (term==null) term = query;
        if (query==null) query = term;
        if (term==null) term = "";
        if (query==null) query = "";
        
        xmlGenerator.openTag("SimpleQueryString");
            xmlGenerator.setCharactersData(term);
        xmlGenerator.closeTag();
        
        xmlGenerator.openTag("QueryString");
            xmlGenerator.setCharactersData(query);
        xmlGenerator.closeTag();
        
        // Timing is left out only when fetchNullQuery is false and both query and term count as
        // null searches.
        if (getFetchNullQuery() || !isNullSearch(query,term))
        {
          xmlGenerator.openTag("SearchTimeMillis");
              xmlGenerator.setCharactersData(""+handler.getSearchTimeMillis());
          xmlGenerator.closeTag();
        }
        return true;
    }

    public void setFetchNullQuery(boolean value){
       _fetchNullQuery = value;    
    }

    
    public boolean getFetchNullQuery(){
       return _fetchNullQuery;
    }
    //------------------------------------------------------------------------------
    // bit of glue to get the format data from the Handler
    //------------------------------------------------------------------------------
    public Class[] getSupportedHandlers() throws ComponentException {
        return new Class[] { SearchHandler.class };
    }

    public void init(Handler h) throws ComponentException {
    }

    public void refreshHandler(Handler h) throws ComponentException {
    }



    /**
     * Returns true only when both query and term are null, blank after trimming, or exactly "*"
     * after trimming; for example, query " * " with term "" counts as null, while query "*" with
     * term "cars" does not.
     */
    protected boolean isNullSearch(String query, String term) {

      boolean nullQuery = false;

      if (query == null){
        nullQuery = true;
      }
      else if (query == null){
        nullQuery = true;
      }
      else if (query.trim().equals("")){
        nullQuery = true;
      }
      else if (query.trim().equals("*")){
        nullQuery = true;
      }

      // A query that is neither blank nor "*" settles the answer without looking at the term.
      if (!nullQuery){
        return false;
      }

      boolean nullTerm = false;

      if (term == null){
        nullTerm = true;
      }
      else if (term.trim().equals("")){
        nullTerm = true;
      }
      else if (term.trim().equals("*")){
        nullTerm = true;
      }

      return nullTerm;
    }
 
}
