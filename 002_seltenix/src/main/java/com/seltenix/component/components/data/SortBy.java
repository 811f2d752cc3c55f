package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.Value;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.search.query.Query;
import com.seltenix.xml.VXMLGenerator;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This component sets the sort order of search results.
 * The sort can be given as a sortspec ("field direction"),
 * or with the sortfield and sortdirection parameters.
 * <pre><code>
 * &lt;component name="SortBy" class="SortBy"&gt;
 *   &lt;sortspec&gt;field direction&lt;/sortspec&gt;
 *   &lt;value&gt; &lt;name&gt;
 *	  &lt;alias&gt;&lt;/alias&gt;
 *     &lt;/name&gt;
 *   &lt;/value&gt;
 * &lt;/component&gt;
 * </code></pre>
 *
 * <dl>
 *   <dt>sortspec (optional)</dt>
 *     <dd>Sort field and direction separated by a space;
 *	  the direction defaults to asc.</dd>
 *   <dt>sortfield (optional)</dt>
 *     <dd>The field to sort by.</dd>
 *   <dt>sortdirection (optional)</dt>
 *     <dd>The sort direction, asc or desc.</dd>
 *   <dt>value (optional)</dt>
 *     <dd>A field that can be sorted by.</dd>
 *   <dt>value/name (optional)</dt>
 *     <dd>The name of the field.</dd>
 *   <dt>value/alias (optional)</dt>
 *     <dd>The alias is displayed.</dd>
 * </dl>
 * Outputs:
 * <pre><code>
 * &lt;SortField&gt;catalogdate&lt;/SortField&gt; 
 * &lt;SortDirection&gt;asc&lt;/SortDirection&gt; 
 * &lt;NumHits&gt;count&lt;/NumHits&gt; 
 * &lt;Fields&gt;
 *   &lt;Field selected="true" Alias="Catalog Date"&gt;catalogdate&lt;/Field&gt; 
 *   &lt;Field Alias="Price"&gt;catalogprice&lt;/Field&gt; 
 *   ..
 * &lt;/Fields&gt;
 * </code></pre>
 */

public class SortBy 
    extends Component 
{
    /**
     * A name representing this component.
     */
    public static final String XML_NAME = "SortByComponent";

    /**
     * Value objects offered as sortable fields, drawn in insertion order under Fields.
     */
    public Vector values;
    private boolean _fetchNullQuery = true;
    protected boolean _showWhenNoResults = true;

    private String sortField;
    private String sortDirection;

    public String getDataComponentName() throws ComponentException {
	return SortBy.XML_NAME;
    }

    public void setSortField(String sf) {
	this.sortField = sf;
    }

    public void setSortDirection(String sf) {
	this.sortDirection = sf;
    }

    /**
     * Splits at the last space: "a b desc" gives field "a b" and direction "desc". With no space
     * the direction is "asc". Null or blank clears both.
     */
    public void setSortSpec(String spec) {
	if (spec == null || spec.trim().length() < 1) {
	    sortDirection = null;
	    sortField = null;
	    return;
	}
	spec = spec.trim();
	int idx = spec.lastIndexOf(' ');
	if (idx != -1) {
	    sortField = spec.substring(0,idx);
	    sortDirection = spec.substring(idx+1);
	} else {
	    sortField = spec;
	    sortDirection = "asc";
	}
    }

    /**
     * Prints the result of setSortSpec for a spec with a direction, one without, a blank spec and
     * null.
     */
    public static void main(String [] argv) throws Exception {
	SortBy sb = new SortBy();
	sb.setSortSpec("field asc");
	System.out.println(""+sb.getSortField()+", "+sb.getSortDirection());
	sb.setSortSpec("field");
	System.out.println(""+sb.getSortField()+", "+sb.getSortDirection());
	sb.setSortSpec("");
	System.out.println(""+sb.getSortField()+", "+sb.getSortDirection());
	sb.setSortSpec(null);
	System.out.println(""+sb.getSortField()+", "+sb.getSortDirection());
    }

    public SortBy() {
	values = new Vector();
    }

    /**
     *  Draw component XML.
     *  @param g  Instance of VXMLGenerator.
     *  @param handler Component-specific handler for interacting with
     *	back-end.
     *  @throws ComponentException Data could not be retrieved
     *	from the back end.
     *  @return A boolean value indicating whether the component 
     *	believes that more results can be retrieved.
     */
    public boolean drawXml(VXMLGenerator g, Handler handler)
    throws ComponentException {

	// hide when there are no hits, unless an unfetched null query
	if(_showWhenNoResults == false) {
	    // With no hits the component draws nothing and returns false, unless the query is a null
	    // search that is not fetched.
	    if(_fetchNullQuery == false && this.isNullSearch(
		((SearchHandler)handler).getQuery())) {
		; // do nothing
	    } else if(((SearchHandler) handler).getNumHits() < 1) {
		return false;
	    }
	}

	String sortSpec = ((SearchHandler)handler).getSortSpec();
	boolean sortDescending = ((SearchHandler)handler).getSortDescending();
	// An empty spec falls back to the handler's sort field.
	if (sortSpec==null || sortSpec.trim().length()==0){
	    sortSpec=((SearchHandler)handler).getSortField();
	}
	// If the handler has neither, the fields from setSortSpec or the setters stay as they were.
	if (sortSpec != null) {
	    sortSpec = sortSpec.trim();
	    if (sortSpec.length() > 0) {
		// Splits at the first space, unlike setSortSpec: "a b desc" gives field "a" and direction
		// "b desc".
		int l =  sortSpec.indexOf(' ');
		if (l == -1) {
		    // A bare field takes its direction from the handler's descending flag.
		    sortDirection = sortDescending ? "desc" : "asc";
		    sortField = sortSpec;
		} else {
		    sortField = sortSpec.substring(0,l);
		    sortDirection = sortSpec.substring(l+1);
		}
	    }
	}

	g.openTag("SortField");
	g.setCharactersData(this.sortField);
	g.closeTag();

	g.openTag("SortDirection");
	g.setCharactersData(this.sortDirection);
	g.closeTag();

	g.openTag("NumHits");
	// A null search that is not fetched reports zero hits, as in the Search component.
	if(getFetchNullQuery() == false && 
	    this.isNullSearch(((SearchHandler)handler).getQuery())) {
	    g.setCharactersData("0");
	} else {
	    g.setCharactersData(""
		+((SearchHandler)handler).getNumHits());
	}
	g.closeTag();

	g.openTag("Fields");  
	if(this.getValues() != null) {
	    Enumeration e = this.getValues().elements();
	    while(e.hasMoreElements()) {
		Value v = (Value) e.nextElement();
		g.openTag("Field");
		// Marks the value whose name equals the current sort field exactly.
		if(v.getName().equals(this.getSortField())) {
		    g.setAttribute("selected", "true");
		}
		g.setAttribute("Alias", v.getAlias());
		g.setCharactersData(v.getName());
		g.closeTag();
	    }
	}
	g.closeTag();
	return true;
    }

    public Class[] getSupportedHandlers() throws ComponentException {
	// The class is looked up once and cached in a static field.
	return new Class[] { searchHandlerClass == null ? 
	    (searchHandlerClass = classForName(
		"com.seltenix.component.handlers.SearchHandler")) : 
		searchHandlerClass };
    }

    public Vector getSupportedRules() throws ComponentException {
	Vector v = super.getSupportedRules();
	v.addElement("SortDirection");
	v.addElement("SortField");
	return v;
    }

    public void init(Handler handler) 
    throws ComponentException
    { 
	// nothing to initialize
    }

    /**
     *  Reset any properties of a handler.
     */
    public void refreshHandler(Handler handler) 
    throws ComponentException
    {
	SearchHandler sh = (SearchHandler) handler;
	if (this.sortField != null && this.sortField.trim().length() > 0) {
	    if (sortDirection != null) {
		// Any direction starting with "asc", in any case, sorts ascending. "desc" or any other
		// text sorts descending.
		if (sortDirection.toLowerCase().startsWith("asc"))
		    sh.sortByField(this.sortField,false);
		else
		    sh.sortByField(this.sortField,true);
	    } else {
		// With no direction the handler picks its own order.
		sh.sortByField(this.sortField);
	    }
	} else {
	    // No usable field clears the handler's sort spec.
	    sh.setSortSpec(null);
	}
    }

    public String getSortField() {
	return this.sortField;
    }

    public String getSortDirection() {
	return this.sortDirection;
    }

    public Vector getValues() {
	return this.values;
    }

    public void addValue(Value v) {
	values.addElement(v);
    }

    public void setFetchNullQuery(boolean fetchNullQuery) {
	_fetchNullQuery = fetchNullQuery;
    }

    public boolean getFetchNullQuery() {
	return _fetchNullQuery;
    }

    public void setShowWhenNoResults(boolean showWhenNoResults) {
	_showWhenNoResults = showWhenNoResults;
    }

    /**
     * Null, a null or blank string, or "*" after trimming all count as a null search.
     */
    protected boolean isNullSearch(Query q) {
	if (q == null) {
	    return true;
	} else if (q.toString() == null) {
	    return true;
	} else if (q.toString().trim().equals("")) {
	    return true;
	} else if (q.toString().trim().equals("*")) {
	    return true;
	}
	return false;
    }

    static Class searchHandlerClass;

    /**
     * Turns the checked exception into an Error, so callers need no catch.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
