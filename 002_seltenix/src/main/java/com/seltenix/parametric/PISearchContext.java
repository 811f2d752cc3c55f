/*
 * Base for search contexts over a parametric index. It wraps the given Context in a SharedContext
 * and builds the DocSearcherImpl that searches with it, leaving getDocumentSearcher to subclasses.
 */
package com.seltenix.parametric;

import com.seltenix.context.Context;
import com.seltenix.parametric.view.impl.EnumManager;
import com.seltenix.parametric.view.impl.SharedContext;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.SearchContext;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.search.query.Query;

public abstract class PISearchContext implements SearchContext {
    protected EnumManager enumManager;
    protected DocSearcherImpl docSrcher;    
    protected SharedContext ctx;
    private K2SearchHandle handle;

    protected PISearchContext( Context kdeCtx ) {
        ctx = new SharedContext(kdeCtx);      
        docSrcher = new DocSearcherImpl(ctx);
        // Takes the searcher's own EnumManager, so selections made through this context and the
        // searcher's searches use one manager.
        enumManager = docSrcher._enumManager;   
    }

    private static Query buildQuery(String queryStr, String type) {
        GenericQuery query =  new GenericQuery(queryStr);
        query.setParserString(type);
        return query;
    }

    public abstract DocumentSearcher getDocumentSearcher();

    /**
     * The verbose flag lives in the SharedContext, so the searcher and its results, which read
     * that same context, print their progress messages while it is on.
     */
    public void setVerbose( boolean v ) {
        ctx.setVerbose(v);
    }

    public boolean getVerbose() {
        return ctx.isVerbose();
    }

    public K2SearchHandle createSearchHandle( String vdrHandle ) {
        return new K2SearchHandle(vdrHandle);
    }
    
    protected void finalize() {
        enumManager = null;
        docSrcher = null;
        ctx = null;
    }
}
