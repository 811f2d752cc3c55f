/*
 * Computes a window of page links for paging through search results. refreshHandler marks the
 * handler as paging. drawXml reads hits, the current page and the range, and draws nothing when
 * there is no valid search, no range, or all hits fit on one page. Otherwise it computes the total
 * page count and a window of up to _numPageLinks pages around the current page, clamped to
 * 1..totalPages, and writes these values as attributes.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.xml.VXMLGenerator;

/**
 * Computes the page links shown for paging through search results.
 */
public class PagingManager extends Component {

    public static final String XML_NAME = "PagingManagerComponent";
    /**
     * Width of the link window, set through setNumPageLinks; 0 by default.
     */
    private int _numPageLinks;
    /**
     * Defaults to true, so null searches are paged unless this is disabled.
     */
    private boolean _fetchNullQuery = true;

    public String getDataComponentName()
            throws ComponentException {
        return XML_NAME;
    }

    static Class searchHandlerClass;

    public void init(Handler handler)
            throws ComponentException {
    }

    public void refreshHandler(Handler h)
            throws ComponentException {
        ((SearchHandler) h).setIsPaging(true);
    }

    /**
     * drawXml reads the range and hit count only through these overridable methods.
     */
    protected int getRange(Handler handler)
            throws ComponentException {
        return ((SearchHandler) handler).getRange();
    }

    protected long getNumHits(Handler handler)
            throws ComponentException {
        return ((SearchHandler) handler).getNumHits();
    }

    public Class[] getSupportedHandlers()
            throws ComponentException {
        return new Class[]{
            searchHandlerClass == null ? (searchHandlerClass = classForName("com.seltenix.component.handlers.SearchHandler")) : searchHandlerClass};
    }

    public boolean drawXml(VXMLGenerator gen, Handler handler) throws ComponentException {

        SearchHandler sHandler = (SearchHandler) handler;

        if (!getFetchNullQuery() && isNullSearch(sHandler)) {
            return false;
        }

        // get number of hits
        long hits = getNumHits(handler);
        // -1 is taken as no valid search.
        if (hits == -1) {
            // no valid search
            return false;
        }

        // get current page
        int page = getCurrentPage(handler);

        // get results per page
        int range = getRange(handler);

        // Returning here also keeps the division below from using a zero range.
        if (range == 0) {
            return false;
        }

        // if the total hits fit on one page then return
        if (hits <= range) {
            // Example: 10 hits with a range of 10 fit on one page, so no paging is drawn.
            return false;
        }

        // Example: 95 hits with a range of 10 give ceil(9.5) = 10 pages.
        long totalPages = (long)Math.ceil(((double) hits) / ((double) range));

        // Centres the window on the page but shifts it left near the end: page 9, 5 links and 10
        // pages give min(9-2, 10-5+1) = 6, so the window is 6..10. An even link count puts one
        // more page after the current one, since 4/2 = 2.
        long xstart = Math.min(page - _numPageLinks / 2, totalPages -
                            _numPageLinks + 1);

        // lower bound check

        if (xstart < 1) {
            // Example: page 2 with 5 links gives min(0, 6) = 0, which is raised to 1, giving the
            // window 1..5.
            xstart = 1;
        }

        // calculate the end page

        long xend = xstart + _numPageLinks - 1;

        // upper bound check

        if (xend > totalPages) {
            // Example: 3 pages with 5 links give a start of 1 and an end of 5, which is clamped to
            // 3.
            xend = totalPages;
        }

        // write out the xml

        gen.setAttribute("numHits", hits);
        // The current page comes from the handler as is and is not clamped to totalPages.
        gen.setAttribute("currentPage", page);
        gen.setAttribute("totalPages", totalPages);
        gen.setAttribute("startPage", xstart);
        gen.setAttribute("endPage", xend);

        return true;
    }

    /**
     * Changes take effect on the next drawXml.
     */
    public void setNumPageLinks(int numPageLinks) {
        _numPageLinks = numPageLinks;
    }

    public int getNumPageLinks() {
        return _numPageLinks;
    }

    public int getCurrentPage(Handler handler)
            throws ComponentException {
        return ((SearchHandler) handler).getCurrentPage();
    }

    public void setCurrentPage(Handler handler, int page)
            throws ComponentException {
        ((SearchHandler) handler).setCurrentPage(page);
    }

    public void setFetchNullQuery(boolean b) {
        _fetchNullQuery = b;
    }

    public boolean getFetchNullQuery() {
        return _fetchNullQuery;
    }

    /**
     * Both the query and the search term must be empty or "*"; a real query alone makes this
     * false.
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
