/*
 * Writes the search handler's hit count, total document count and the configured zero-hits message
 * as attributes. Unless null queries are fetched, a search whose query and search term are both
 * empty or "*" counts as no search: drawXml draws nothing and getNumHits returns -1.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/**
 * Shows the number of results found for a search.
 *
 * @see NumPerPage
 */
public class NumHits extends Component {

    /**
     * Written on every draw, whatever the hit count, and may be null.
     */
    private String _zeroHitsMessage;
    /**
     * Defaults to false, so null searches are hidden unless this is enabled.
     */
    private boolean _fetchNullQuery;
    public static final String XML_NAME = "NumHitsComponent";

    public NumHits() {
    }

    public String getDataComponentName()
            throws ComponentException {
        return XML_NAME;
    }

    static Class searchHandlerClass;

    public void init(Handler handler)
            throws ComponentException {
    }

    public void refreshHandler(Handler handler)
            throws ComponentException {
    }

    public Class[] getSupportedHandlers()
            throws ComponentException {
        return new Class[]{
            searchHandlerClass == null ? (searchHandlerClass = classForName("com.seltenix.component.handlers.SearchHandler")) : searchHandlerClass};
    }

    public Vector getSupportedRules() throws ComponentException {
        Vector v = super.getSupportedRules();
        v.addElement("NumHits");
        return v;
    }

    public boolean drawXml(VXMLGenerator gen, Handler handler) throws ComponentException {

        SearchHandler sHandler = (SearchHandler) handler;

        // Returning false draws no output for this component on a null search.
        if (!getFetchNullQuery() && isNullSearch(sHandler)) {
            return false;
        }
        long numHits = sHandler.getNumHits();
        long totalDocumentCount = sHandler.getTotalDocumentCount();
        gen.setAttribute("numHits", numHits);
        gen.setAttribute("totalDocumentCount", totalDocumentCount);
        gen.setAttribute("zeroHitsMessage", _zeroHitsMessage);
        return true;
    }

    public String getZeroHitsMessage() {
        return _zeroHitsMessage;
    }

    public void setZeroHitsMessage(String zeroHitsMessage) {
        _zeroHitsMessage = zeroHitsMessage;
    }

    public void setFetchNullQuery(boolean b) {
        _fetchNullQuery = b;
    }

    public boolean getFetchNullQuery() {
        return _fetchNullQuery;
    }

    /**
     * Returns -1 for a null handler or a skipped null search, which keeps "no search" apart from
     * zero hits.
     */
    public long getNumHits(Handler handler)
            throws ComponentException {

        SearchHandler sHandler = (SearchHandler) handler;
        long hits = -1;
        if (sHandler != null) {
            if (getFetchNullQuery() || !isNullSearch(sHandler)) {
                hits = sHandler.getNumHits();
            }
        }

        return hits;
    }

    /**
     * Both the query and the search term must be empty: query "*" with term "cats" is not a null
     * search, while a null query with term "  " is.
     */
    protected boolean isNullSearch(SearchHandler sHandler) {

        // first, check query is empty
        boolean noQuery = false;
        if (sHandler.getQuery() == null) {
            noQuery = true;
        }
        else if (sHandler.getQuery().toString() == null) {
            noQuery = true;
        }
        else if (sHandler.getQuery().toString().trim().equals("")) {
            noQuery = true;
        }
        else if (sHandler.getQuery().toString().trim().equals("*")) {
            noQuery = true;
        }

        // A real query is enough to count as a search; the search term is then not checked.
        if (!noQuery) {
           return false;
        }

        // must have neither searchterm or query before we say
        // that this is a null search

        boolean noSearchTerm = false;

        if (sHandler.getSearchTerm() == null) {
           noSearchTerm = true;
        }
        else if (sHandler.getSearchTerm().trim().equals("")) {
           noSearchTerm = true;
        }
        else if (sHandler.getSearchTerm().trim().equals("*")) {
           noSearchTerm = true;
        }

        return noSearchTerm;
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
