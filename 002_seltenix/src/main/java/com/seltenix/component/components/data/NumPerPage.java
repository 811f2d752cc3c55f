/*
 * Chooses the page size for search results and renders the configured choices. refreshHandler runs
 * first: when no size is set it takes the handler's maximum number of returnable documents, falls
 * back to 500 or to the hit count, records the defaulting in _allSet, then sets the size as the
 * handler's range and resets the page. drawXml reads the range back, reports 0 when the defaulted
 * size still applies, and marks the matching choice.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.Value;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.search.query.Query;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/**
 * Displays the number of results per page and allows the end user to
 * modify it.
 */
public class NumPerPage extends Component {

    public Vector values;
    public static final String XML_NAME = "NumPerPageComponent";
    /**
     * True when refreshHandler filled the size from defaults instead of from a set value; drawXml
     * then reports 0.
     */
    boolean _allSet = false;

    /**
     * Defaults to true, the opposite of NumHits.
     */
    private boolean _fetchNullQuery = true;
    protected boolean _showWhenNoResults = true;

    /**
     * 0 means not set and triggers the defaults; -1 makes refreshHandler leave the range alone.
     */
    int _numPerPage;

    public NumPerPage() {
        values = new Vector();
    }

    public String getDataComponentName()
            throws ComponentException {
        return XML_NAME;
    }

    static Class searchHandlerClass;

    public boolean drawXml(VXMLGenerator gen, Handler handler) throws ComponentException {

        // Only applies when empty results are hidden: if the query is real, or null queries are
        // fetched, fewer than 1 hit draws nothing.
        if (!_showWhenNoResults && (_fetchNullQuery || !isNullSearch(((SearchHandler) handler).getQuery()))) {
            if (((SearchHandler) handler).getNumHits() < 1) {
                return false;
            }
        }

        int currentValue = 0;
        SearchHandler sh = (SearchHandler) handler;
        // Example: a size defaulted to 500 with _allSet true gives CurrentValue 0, which marks a
        // Value named "0". This also overwrites _numPerPage, so if refreshHandler runs again on
        // this instance, any non-zero value counts as set.
        if ((sh.getRange() == getNumPerPage() || getNumPerPage() == 500) && _allSet) {
            setNumPerPage(0);
        } else {
            setNumPerPage(sh.getRange());
        }
        currentValue = getNumPerPage();
        gen.setAttribute("CurrentValue", currentValue);
        gen.openTag("Values");
        for (int i = 0; i < getValues().size(); i++) {
            Value v = (Value) getValues().elementAt(i);
            gen.openTag("Value");
            gen.setAttribute("Alias", v.getAlias());
            if (("" + getNumPerPage() + "").equals(v.getName())) {
                gen.setAttribute("selected", "true");
            }
            gen.setCharactersData(v.getName());
            gen.closeTag();
        }
        gen.closeTag();
        return true;
    }

    public Class[] getSupportedHandlers()
            throws ComponentException {
        return new Class[]{
            searchHandlerClass == null ? (searchHandlerClass = classForName("com.seltenix.component.handlers.SearchHandler")) : searchHandlerClass};
    }

    public Vector getSupportedRules() throws ComponentException {
        Vector v = super.getSupportedRules();
        v.addElement("NumPerPage");
        return v;
    }

    public void init(Handler handler)
            throws ComponentException {

    }

    public void refreshHandler(Handler handler)
            throws ComponentException {

        // set to default
        if (getNumPerPage() == 0) {
            // The handler's maximum number of returnable documents is the first default; 0 there
            // falls through to the next fallback.
            setNumPerPage(((SearchHandler) handler).getMaximumReturnableDocuments());

            if (getNumPerPage() == 0) {
                // With _showWhenNoResults (true by default), or an unfetched null search, the size
                // is 500; otherwise it is the hit count, e.g. 42 hits gives 42, and a count beyond
                // int range wraps in the cast.
                if (_showWhenNoResults || (!_fetchNullQuery && isNullSearch(((SearchHandler) handler).getQuery()))) {
                    setNumPerPage(500);
                } else {
                    setNumPerPage((int) ((SearchHandler) handler).getNumHits());
                }
            }

            _allSet = true;
        } else {
            _allSet = false;
        }

        // set the range

        if (getNumPerPage() != -1) {
            // The page is reset after each range change; any failure is wrapped in a
            // ComponentException.
            try {
                ((SearchHandler) handler).setRange(getNumPerPage());
                ((SearchHandler) handler).resetPage();
            } catch (Exception e) {
                throw new ComponentException(e);
            }
        }
    }

    /**
     * Declared to throw but only returns the field.
     */
    public int getNumPerPage()
            throws ComponentException {
        return _numPerPage;
    }

    public void setNumPerPage(int i) {
        _numPerPage = i;
    }

    public Vector getValues() {
        return values;
    }

    public void addValue(Value v) {
        values.addElement(v);
    }

    public void setFetchNullQuery(boolean b) {
        _fetchNullQuery = b;
    }

    public boolean getFetchNullQuery() {
        return _fetchNullQuery;
    }

    public void setShowWhenNoResults(boolean b) {
        _showWhenNoResults = b;
    }

    /**
     * Unlike NumHits, this checks only the query, not the search term.
     */
    protected boolean isNullSearch(Query q) {

        if (q == null) {
            return true;
        }
        else if (q.toString() == null) {
            return true;
        }
        else if (q.toString().trim().equals("")) {
            return true;
        }
        else if (q.toString().trim().equals("*")) {
            return true;
        }

        return false;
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
