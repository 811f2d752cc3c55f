/*
 * Collection handler that produces keyword suggestions for a query, taking its charset, server
 * spec, ticket, query and indices from another handler named as its context. getSuggestionResults
 * asks contextChanged whether cached state is stale, then obtains a VSuggest from getSuggest,
 * which copies settings from the context through setupFromContext, and runs suggest on the current
 * query. The VSuggest and its results are cached; invalidateSearcher drops both along with the
 * inherited searcher, and the share flags choose which settings come from the context.
 */
package com.seltenix.component.handlers.impl;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.BasicAuthenticationHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.Index;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.component.handlers.SuggestHandler;
import com.seltenix.search.VSuggest;
import com.seltenix.search.VSuggestKeyword;
import com.seltenix.search.VSuggestResult;
import com.seltenix.search.query.Query;

/**
*
* A handler that allows you to specify a context
* 
* This handler will create a VSuggest object based on information
* in the parent search
*/

public class SuggestHandlerImpl extends CollHandlerImpl 
                       implements SuggestHandler {

    public static final String XML_NAME = "SuggestContext";    

    /**
     * Applied to each new VSuggest; changing them through the setters discards the current one.
     */
    protected short keywordCount = 1;
    protected short suggestMode = 0;
    
    /**
     * Cached suggester and its last results; invalidateSuggest clears both together.
     */
    protected transient VSuggest sug;
    protected transient VSuggestResult results;

    /**
     * Name of the context handler, looked up through the app on every use.
     */
    protected String context;

	/**
	 * Choose which settings setupFromContext copies from the context; contextChanged compares
	 * charset, server and query under their own flags and checks indices under _shareServer.
	 */
	private boolean _shareIndices = true;
	private boolean _shareCharset = true;
	private boolean _shareServer = true;
	private boolean _shareQuery = true;

    public void setContext(String contextID) {
        context= contextID;
    }

    public Handler getContext() {
        // Null when no context name is set; otherwise whatever the app returns for that name.
        return context == null ? null : getApp().getHandler(context);
    }

    public String getServerSpec() {
        // With server sharing on and a context present, the context's spec takes precedence over
        // one stored on this handler.
        if (_shareServer) {
            Handler h = getContext();
            if (h != null) return h.getServerSpec();
        }
        return super.getServerSpec();
    }

    /**
     * Builds the suggester once and caches it: copies context settings, asks the inherited
     * searcher for a VSuggest, adds every index in _colls and applies keyword count and mode. If
     * the searcher yields no suggester, the still-null cache is returned; on any exception the
     * searcher is invalidated and the error rethrown as ComponentException.
     */
    public synchronized VSuggest getSuggest() throws ComponentException {
        if (sug != null) return sug;

        setupFromContext();

        try {
            VSuggest sg = super.getSearcher(false).getSuggest();
            if  (sg == null) return sug;

            if (_colls!=null) {
                    for (int i=0; i< _colls.size(); i++) 
                        sg.addIndex(_colls.elementAt(i).toString());
            }
            sg.setSuggestKeywordCount(keywordCount);
            sg.setSuggestMode(suggestMode);
            
            sug=sg;
            return sg;
        }
        catch (Exception e) {
            e.printStackTrace();
            invalidateSearcher();
            throw new ComponentException(e);
        }

    }

    public VSuggestResult getSuggestionResults() throws ComponentException {
        // Cached results are reused only when contextChanged reports false; otherwise searcher,
        // suggester and results are dropped first.
        if (contextChanged()) invalidateSearcher();
        if (results != null) return results;

        try {
            // getSuggest runs before the query checks, so the context's query is copied into this
            // handler before it is tested; a missing or blank query then returns null without
            // caching anything.
            VSuggest sg = getSuggest();
            if (getQuery()==null) return null;
            if (getQuery().toString()==null) return null;
            if ("".equals(getQuery().toString().trim())) return null;
            sg.setQuery(getQuery());
            VSuggestResult x = sg.suggest();
            results = x;
            return x;
        }
        catch (Exception e) {
            e.printStackTrace();
            invalidateSearcher();
            throw new ComponentException(e);
        }
    }


    /**
     * Returns true when there is no context. Otherwise it checks, in order, the searcher's ticket,
     * the charset, the server spec and, for a SearchHandler context, the trimmed query text and
     * the index names, returning true at the first difference found. It returns false only when
     * server sharing is on and exactly one of the two index arrays is null; every other path ends
     * in true.
     */
    public boolean contextChanged() throws ComponentException {
        Handler h;
        if ((h = getContext()) != null) {
		  // A searcher made under another ticket (a log in or log off since) must not be asked
		  // for the indices below.
		  if (_vSearch != null && !String.valueOf(_vSearch.getK2Ticket()).equals(String.valueOf(getTicket()))) return true;
		  if (_shareCharset) {
            // Two non-null charsets are compared with equals; otherwise a difference means exactly
            // one of them is null.
            if (getCharset() != null && h.getCharset() != null) {
                if (!getCharset().equals(h.getCharset())) return true;
            } 
            else if (getCharset() != h.getCharset()) return true;
		  }
		  if (_shareServer) {
			  if (!getServerSpec().equals(h.getServerSpec())) return true;
		  }
          if (h instanceof SearchHandler) {
			  // Check Queries
	          if (_shareQuery) {
	              Query qq = ((SearchHandler) h).getQuery();
	              Query thisq = getQuery();
	              // Both queries must be present or both absent, then their trimmed strings must
	              // match; a null string on only one side counts as a change.
	              if (qq == null && thisq != null) return true;
	              if (qq != null && thisq == null) return true;
	              if (thisq != null && qq != null) {
	                  if (thisq.toString() != null && 
	                      qq.toString() == null) 
	                      return true;
	                  if (thisq.toString() == null &&
	                      qq.toString() != null)
	                      return true;
	                  if (thisq.toString() != null &&
	                      qq.toString() != null && 
	                      (!qq.toString().trim().equals(thisq.toString().trim())))
	                      return true;
	              }
	          }
	
	  		  if (_shareServer) {
	              Index[] indexes = ((SearchHandler) h).getIndices();
	
	              if (indexes != null && getIndices() != null) {
	                  if (getIndices().length != indexes.length) return true;
	              } 
	              else 
	             	  if (indexes != getIndices()) return false;
	              if (indexes == null) return true;
	                   
	    	      // Index names are compared position by position, so the same indices in a
	    	      // different order count as changed.
	    	      for (int i=0; i< indexes.length; i++) 
	                  if ((indexes[i].getIndexName() == null) ||
	                      (getIndices() == null) ||
	                      (getIndices()[i] == null) ||
	                      (getIndices()[i].getIndexName() == null) ||
	                      (!indexes[i].getIndexName().equals(getIndices()[i].getIndexName())))
	                      return true;		
				  return true;	     
			  }
          }
        }
        return true;
    }

    /**
     * Copies each shared setting from the context; the ticket is copied whenever the context is a
     * BasicAuthenticationHandler, whatever the flags. With index sharing, the index list is
     * replaced only when the context returns a non-null array, skipping null entries.
     */
    public void setupFromContext() throws ComponentException {
        Handler h;
        if ((h = getContext()) != null) {
	  if (_shareCharset)
            setCharset(h.getCharset());
	  if (_shareServer)
            setServerSpec(h.getServerSpec());
	  if (h instanceof BasicAuthenticationHandler) {
            setTicket(((BasicAuthenticationHandler) h).getTicket());
          }
          if (h instanceof SearchHandler) {
	          if (_shareQuery)
	            setQuery(((SearchHandler) h).getQuery());
	          if (_shareIndices) {
	              Index[] cns = ((SearchHandler) h).getIndices();
	              if (cns != null)  {
	                  invalidateIndices();
	                  for (int i=0; i< cns.length; i++) {
	                      if (cns[i] != null)
	                          addIndex(cns[i].getIndexName());
	                  }
	              }
			  }
          }
        }
    }


    public void invalidateResults() 
    {
        // Clears the cached results; invalidateKeywords clears the same field.
        results = null;
        invalidateKeywords();
    }

    public void invalidateSearcher() 
    {
        // The suggester and results are dropped before the inherited invalidation, so the next
        // getSuggest builds a new suggester.
        invalidateSuggest();
        super.invalidateSearcher();
    }    

    public void invalidateKeywords()
    {
        results = null;
    }

    public void invalidateSuggest() {
        sug= null;
        invalidateResults();
    }

    public void setKeywordCount(short length) throws ComponentException {
        // Discarding the searcher makes the next getSuggest build a suggester that uses the new
        // count; setSuggestMode works the same way for the mode.
        keywordCount = length;
        invalidateSearcher();
    }

    public void setSuggestMode(short mode) throws ComponentException {
       suggestMode = mode;
       invalidateSearcher();
    }

    public VSuggestResult getSuggestion() throws ComponentException {
        return getSuggestionResults();
    }   

    public VSuggestKeyword [] getSuggestionKeywords() throws ComponentException {
        VSuggestResult sr = getSuggestionResults();
        // Null when no suggestion ran, for example because the query was missing or blank.
        if (sr == null) return null;
        return sr.getSuggestKeywords();        
    }
      
	/**
	 * The share flags take effect at the next setupFromContext or contextChanged call; changing
	 * one does not invalidate any cached state.
	 */
	public void setShareIndices(boolean share) {
		_shareIndices = share;
	}
	
	public void setShareCharset(boolean share) {
		_shareCharset = share;
	}
	
	public void setShareServer(boolean share) {
		_shareServer = share;
	}

	public void setShareQuery(boolean share) {
		_shareQuery = share;
	}
  
  public synchronized long getNumHits() throws ComponentException {
        try {
            Handler h;
            // Uses the hit count of a SearchHandler context, else the inherited count; any
            // exception from either is swallowed and -1 returned.
            if ( ((h = getContext()) != null) &&
                 (h instanceof SearchHandler) ) {                
                return ((SearchHandler) h).getNumHits();                    
            }
            else return super.getNumHits();
        }
        catch (Exception e) { }     
        return -1;   
  }
}
