package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.FieldData;
import com.seltenix.component.framework.AnyParameter;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.component.handlers.impl.SearchHandlerImpl;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.search.query.Query;
import com.seltenix.xml.VXMLGenerator;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Component for processing search queries.
 * This component is used to control the 
 * {@link com.seltenix.component.handlers.impl.SearchHandlerImpl}.
 * Example:
 * <pre><code>
 * &lt;component name="searchcomponent" class="Search" id="1"&gt;
 * &lt;queryparser&gt;simple&lt;/queryparser&gt;
 * &lt;/component&gt;
 * </code></pre>
 *
 * <h4>Inputs</h4>
 * <table>
 *   <tr><td><i>name</i></td><td><i>loc</i></td>
 *       <td><i>reqd</i></td><td><i>description</i></td></tr>
 *   <tr><td>searchterm</td><td>parameter</td><td>optional</td>
 *	 <td>The search term string.</td></tr>
 *   <tr><td>query</td><td>parameter</td><td>optional</td>
 *	 <td>The search query string.</td></tr>
 *   <tr><td>queryparser</td><td>parameter</td><td>optional</td>
 *	 <td>The query parser; default is simple.</td></tr>
 *   <tr><td>threshold</td><td>parameter</td><td>optional</td>
 *	 <td>Threshold of the query; default is 5000.</td></tr>
 *   <tr><td>precision</td><td>parameter</td><td>optional</td>
 *	 <td>Precision indicates the exactness of the results.<br>
 *	 Name </td><td>Value</td><td>Description</td></tr>
 *	 <tr><td></td><td>documents</td>    <td>8</td>    
 *	 <td>Quickest method of searching, less accurate recall.</td></tr>
 *	 <tr><td></td><td>sections</td>     <td>16</td>   
 *	 <td>Medium speed, more precise.</td></tr>
 *	 <tr><td></td><td>sentences</td>    <td>1</td>    
 *	 <td>Most precise, slower.</td></tr>
 *	 <tr><td></td><td>best</td>         <td>32</td>   
 *	 <td>Best precision.</td></tr>
 *	 <tr><td></td><td>default</td>      <td>16</td>   
 *	 <td>Default value is 16.</td></tr>
 *   </td></tr>
 *   <tr><td>sourcequery</td><td>parameter</td><td>optional</td>
 *	 <td>A query that applies to the source collection.</td></tr>
 *   <tr><td>searchwithinresults</td><td>parameter</td>
 *       <td>optional</td>
 *	 <td>Allows the user to search within results.</td></tr>
 *   <tr><td>range</td><td>parameter</td><td>optional</td>
 *	 <td>Indicates the number of documents per page.</td></tr>
 * </table>					 
 *
 * <h4>Outputs</h4>
 * <pre><code>
 * &lt;SearchComponent value="terms"&gt;
 *   &lt;ValidationResults&gt;
 *     &lt;Error FieldName="field"&gt;message&lt;/Error&gt;
 *   &lt;/ValidationResults&gt;
 *   &lt;Request&gt;
 *     &lt;Param Name="name"&gt;value&lt;/Param&gt;
 *   &lt;/Request&gt;
 *   ... XML of each search field ...
 *   &lt;SearchTerm&gt;terms&lt;/SearchTerm&gt;
 *   &lt;HitCount&gt;count&lt;/HitCount&gt;
 *   &lt;NullSearch&gt;true|false&lt;/NullSearch&gt;
 *   &lt;SearchWithinResults Selected="true|false"/&gt;
 * &lt;/SearchComponent&gt;
 * </code></pre>
 * <dl>
 *   <dt>SearchTerm</dt>
 *     <dd>Search terms in the web page form that are 
 *	  used to generate queries. Based on the
 *	  searchterm parameter.</dd>
 *   <dt>HitCount</dt>
 *     <dd>Number of hits from the search results.</dd>
 *   <dt>NullSearch</dt>
 *     <dd>Indicates if both the query and the search term are
 *	  empty or "*".</dd>
 *   <dt>SearchWithinResults</dt>
 *     <dd>Allows search within the search results.</dd>
 * </dl>
 */

public class Search
	extends Component
	implements AnyParameter
{
	/**
	 * Value that represents the XML attribute name.
	 */
    public static final String XML_NAME = "SearchComponent";

    /**
     * Rebuilt by getQuery on every call, so it always carries the current parser, precision and
     * threshold.
     */
    private Query _query;
    private Query _sourceQuery;
    private String _docType;
    private String _queryParser;

    protected Vector inputs;
    protected String _searchTerm, _oldSearchTerm;

    private int _threshold;
    private int _precision;

    private boolean _fetchNullQuery = true;
    protected boolean searchWithinResults;
    protected String queryGenerator;

    int range = -1;

    protected boolean _getReqInfo = true;
    /**
     * Validation errors are reported only for a draw that follows a refresh.
     */
    protected boolean _checkFields = false; // set by refreshHandler, cleared by drawXml
 
    /**
     * Create a new Search component.
     */
    public Search() {
	inputs = new Vector();
    }

    /**
     * Returns name of component.
     * @return Name of SearchComponent.XML_NAME.
     */
    public String getDataComponentName() throws ComponentException {
	return Search.XML_NAME;
    }

    /**
     * Process properties of handler.
     * @param handler Use SearchHandlerImpl.
     * @throws ComponentException.
     */
    public void init(Handler handler) throws ComponentException {
        // Any failure, including a handler that is not a SearchHandlerImpl, is rethrown wrapped in
        // a ComponentException.
        try {
            SearchHandlerImpl sh = (SearchHandlerImpl) handler;
            // getQuery rebuilds _query here, so the handler gets the current parser, precision and
            // threshold.
            sh.setQuery(this.getQuery());

            if (_queryParser != null)
		sh.setQueryParser(_queryParser);

            // Without a configured generator, the parser string of the current query is used as
            // the generator.
            if (this.queryGenerator == null) {
                String parser = this.getQuery().getParserString();
                sh.setQueryGenerator(parser);
            } else {
                sh.setQueryGenerator(this.queryGenerator);
            }

            // Reset after choosing the generator so the handler starts from the generator just
            // set.
            sh.resetQueryGenerator();
            sh.setSearchWithinTerm(this.searchWithinResults);
            sh.setSearchTerm(_searchTerm);

            if (_sourceQuery != null)
		sh.setSourceQuery(_sourceQuery);

            sh.setPrecision(this._precision);
            // The narrowing cast keeps only the low 16 bits, so 70000 reaches the handler as 4464.
            sh.setThreshold((short) this._threshold);

            // Elements that are not FieldData are skipped.
            if (inputs != null) {
                Enumeration e = inputs.elements();
                while (e.hasMoreElements()) {
                    Object object = e.nextElement();
                    if (object instanceof FieldData) {
                        sh.addSearchOverField((FieldData) object);
                    }
                }
            }
        } catch(Exception e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Reset any properties of a handler.
     * @param handler Use SearchHandlerImpl.
     * @throws ComponentException.
     */
    public void refreshHandler(Handler handler) throws ComponentException {
        _checkFields = true; // validation errors are reported by drawXml

        try {
            // Every field is validated before the handler is touched.
            if (this.inputs != null) {
                Enumeration e = inputs.elements();
                while (e.hasMoreElements()) {
                    Object object = e.nextElement();
                    if (object instanceof FieldData) {
                        FieldData data = (FieldData) object;
                        data.validate(
			    getApp().getServlet().isJava());
                    }
                }
            }
        } catch(Exception e) {
	    // an invalid field leaves the handler unchanged
	    return;
        }

        // Reached only when every field validated without an exception.
        SearchHandlerImpl sh = (SearchHandlerImpl) handler;

	if (_sourceQuery != null)
	    sh.setSourceQuery(_sourceQuery);

        // Same generator choice as in init.
        if (this.queryGenerator == null) {
            String parser = this.getQuery().getParserString();
            sh.setQueryGenerator(parser);
        } else {
            sh.setQueryGenerator(this.queryGenerator);
        }

        sh.resetQueryGenerator();
        sh.setSearchWithinTerm(this.searchWithinResults);
        sh.setSearchTerm(_searchTerm);
        sh.setPrecision(this._precision);
        sh.setThreshold((short) this._threshold);

	if (inputs != null) {
            Enumeration e = inputs.elements();
            while (e.hasMoreElements()) {
                Object object = e.nextElement();
		if (object instanceof FieldData)
		    sh.addSearchOverField((FieldData) object);
            }
        }

	// -1 means no range was given, which leaves the handler's page size as it is.
	if (range != -1)
	    sh.setRange(range);

	// the search may have changed, so start again at the first page
        sh.resetPage();
    }

    /**
     * Get classes of supported handlers.
     * @return Class object of SearchHandlerImpl.
     * @throws ComponentException.
     */
    public Class[] getSupportedHandlers() throws ComponentException {
	// The class is looked up once and cached in a static field.
	return new Class[] {
	    searchHandlerImplClass == null ? 
		(searchHandlerImplClass = classForName(
		    "com.seltenix.component.handlers.impl.SearchHandlerImpl")) 
		    : searchHandlerImplClass
	};
    }

    /**
     * Get rules supported by this component.
     * @return A Vector containing the XML rule names supported by 
     *	    this component.
     * @throws ComponentException.
     */
    public Vector getSupportedRules() throws ComponentException {
	// SearchTerm is added to the rules of the base component.
	Vector v = super.getSupportedRules();
	v.addElement("SearchTerm");
	return v;
    }

    /**
     * Reconcile two vectors of FieldData objects.
     * FieldData objects defined by the application writer
     *	    take precedence over those defined by the user.
     *
     * @param overfields A Vector of FieldData objects.
     * @return A Vector of FieldData objects.
     */
    protected Vector resolveInputs(Vector overfields) {
	// count ends as the larger of the two sizes so the loop reaches the end of both vectors.
	int count = 0;
	if (inputs != null) {
	    if (inputs.size() > count)
	    	count = inputs.size();
    	} else {
	    // A null inputs or overfields is treated as empty, and inputs is replaced with a new
	    // Vector.
	    inputs = new Vector();
	}

	if (overfields != null) {
	    if (overfields.size() > count)
		count = overfields.size();
	} else {
	    overfields = new Vector();
	}

	// Both empty: the (possibly new) empty inputs is returned.
	if (overfields.size() == 0 && inputs.size() == 0)
	    return inputs;

	// keep the existing inputs and append the overfields
	// beyond the length of inputs
	for(int i=0; i < count; i++) {
	    // Positions already in inputs keep the application's own FieldData, whether or not
	    // overfields has the same name.
	    if(i < inputs.size()) {
	    	FieldData f = (FieldData) inputs.elementAt(i);
		if(findField(overfields, f.getName()) == null)
		    continue;
		else 
		    inputs.setElementAt(f, i);
	    } else {
	    	// Reached only when overfields is longer: with 2 inputs and 3 overfields, overfields
	    	// element 2 is appended.
	    	inputs.addElement(overfields.elementAt(i));
	    }
	}
	// inputs is changed in place and also returned.
	return inputs;
    }

    /**
     * Returns the first field whose trimmed name equals fieldName, or null. fieldName itself is
     * not trimmed.
     */
    private FieldData findField(Vector v, String fieldName) {
	for(int i=0; i < v.size(); i++) {
	    FieldData field = (FieldData) v.elementAt(i);
	    if(field.getName().trim().equals(fieldName)) 
		return field;
	}
	return null;
    }


    /**
     * Generate XML to communicate with client.
     * @param g Instance of VXMLGenerator that must be used
     *	to generate any XML.
     * @param handler Use SearchHandler.
     * @return A boolean value to indicate whether or not to 
     *	    close any tags that were left open.
     * @throws ComponentException.
     */
    public boolean drawXml(VXMLGenerator g, Handler handler)
	throws ComponentException
    {
        SearchHandler sh = (SearchHandler) handler;

	// Handler state is copied back so the XML shows what the handler actually ran.
	_queryParser = sh.getQueryParser();
	_searchTerm  = sh.getSearchTerm();
	_precision   = sh.getPrecision();
	_threshold   = sh.getThreshold();

	// Fields the handler knows of are merged into inputs before drawing.
	inputs = resolveInputs(sh.getSearchOverFields());

	// Falls back to a query built from the values just copied.
	_query  = sh.getQuery();
	if(_query == null)
	    _query = this.getQuery();

	g.setAttribute("value", _searchTerm == null ? "" : _searchTerm);
	g.openTag("ValidationResults");
	// Errors are written only when request info is enabled and refreshHandler has run since the
	// last draw.
	if(inputs != null && _getReqInfo == true && _checkFields == true) {
	    Enumeration e = inputs.elements();
	    while (e.hasMoreElements()) {
		Object object = e.nextElement();
		if (object instanceof FieldData) {
		    FieldData data = (FieldData) object;
		    try {
			data.validate(
			    getApp().getServlet().isJava());
		    } catch (Exception ve) {
			g.openTag("Error");
			g.setAttribute("FieldName", data.getName());
			g.setCharactersData(ve.getMessage());
			g.closeTag();
		    }
		}
	    }// while loop...
	}  // if (_getReqInfo)

	g.closeTag();
	// Cleared so a later draw without a refresh reports no errors.
	_checkFields = false;

	g.openTag("Request");
	try {
	    // Any failure while listing parameters is dropped, and the Request tag is still closed
	    // below.
	    String [] paramNames = getApp().getServlet().getParameterNames();
	    for (int i = 0; i < paramNames.length; i++) {
		// Names containing any of the characters listed in canBeElement are left out.
		if (canBeElement(paramNames[i])) {
		    g.openTag("Param");
		    g.setAttribute("Name", paramNames[i]);
		    g.setCharactersData(
			getApp().getServlet().getParameter(paramNames[i]));
		    g.closeTag();
		}
	    }
	} catch (Exception e) {
	} // suppress for now

        g.closeTag(); // closes the Request tag

	try {
	    Enumeration e = inputs.elements();
	    while(e.hasMoreElements()) {
		// Every input must be a FieldData here, or the cast fails and is rethrown as a
		// ComponentException.
		FieldData fd = (FieldData) e.nextElement();
		g.addXml(fd.toXml());
	    }
	} catch (Exception e) {
	    throw new ComponentException(e);
	}

	g.simpleTag("SearchTerm", getSearchTerm());
	// A null search that is not fetched reports zero hits whatever the handler holds.
	if (getFetchNullQuery() == false && isNullSearch())
	    g.simpleTag("HitCount", "0");
	else
	    g.simpleTag("HitCount", "" + sh.getNumHits());
	g.simpleTag("NullSearch", "" + isNullSearch());
	g.openTag("SearchWithinResults");
	if (searchWithinResults) {
	    g.setAttribute("Selected", "true");
	} else {
	    g.setAttribute("Selected", "false");
	}
	g.closeTag();
	return true;
    }

    /**
     * Get the search state.
     * @return A search query Object.
     */
    public Query getQuery() {
	// With no query yet, one is built from the search term. Otherwise the existing query text is
	// reparsed. "Simple" is the parser when none is set.
	if (_query == null) {
	    if (_queryParser != null) {
        	_query = new GenericQuery(_searchTerm, _queryParser);
	    } else {
        	_query = new GenericQuery(_searchTerm, "Simple");
	    }
	} else {
	    if (_queryParser != null) { 
	    	_query = new GenericQuery(_query.toString(), _queryParser);
	    } else {
	    	_query = new GenericQuery(_query.toString(), "Simple");
	    }
	}

	// Reapplied on every call, so precision and threshold follow the fields, not what was set on
	// the query directly.
	_query.setPrecision(this._precision);
	_query.setThreshold(this._threshold); 

	return _query;
    }

    /**
     * Set the search query.
     * @param query A search query String.
     * @param p A Properties object.
     */
    public void setQuery(String query, Properties p) {
	String parser;
	// A parser already set on the component wins over the "parser" property, which defaults to
	// "simple".
	if (_queryParser == null) {
            parser = p.getProperty("parser", "simple");
        } else {
	    parser = _queryParser;
	}

	_queryParser = parser;
	_query = new GenericQuery(query, parser);

	// 16 is the precision code assumed when the property is absent; it is also what fixThreshold
	// is given then.
	int precisionButN = 16;
	String t = p.getProperty("precision");
	if (t != null) {
	    // A non-numeric value throws NumberFormatException to the caller.
	    precisionButN = Integer.parseInt(t);
	    // Codes map to query precision: 1 to 2, 8 to 1, 16 to 0, 32 to -1. Any other code leaves
	    // the query's own precision.
	    switch (precisionButN) {
		case 1 : { 
		    _query.setPrecision(2);
		    break;
		}
		case 8 : {
		    _query.setPrecision(1);
		    break;
		}
		case 16 : {
		    _query.setPrecision(0);
		    break;
		}
		case 32 : {
		    _query.setPrecision(-1);
		    break;
		}
	    }
	}

	String thresholdStr = p.getProperty("threshold");
	// The default 5000 is used as is; only a threshold given as a property is adjusted by
	// fixThreshold.
	int threshold = 5000;
	if (thresholdStr != null) {
	    threshold = Integer.parseInt(thresholdStr);
	    threshold = fixThreshold(precisionButN, threshold);
	}

	// Stores the mapped query precision, not the code from the property.
	_precision = _query.getPrecision();
	_threshold = threshold;

	_query.setThreshold(_threshold);
    }

    public Query getSourceQuery() {
	return _sourceQuery;
    }

    /**
     * Set the query applied to the source collection.
     * @param sourcequery A search query String.
     * @param p A Properties object.
     */
    public void setSourceQuery(String sourcequery, Properties p) {

	// a non-blank query property overrides the given source query
	String sq = p.getProperty("query"); 
	// A blank "query" property is ignored and the argument is kept.
	if(sq != null && sq.trim().length() > 0)
	    sourcequery = sq;

	// The source query uses only the "parser" property, not _queryParser.
	String sourceQueryParser = p.getProperty("parser", "simple");
	_sourceQuery = new GenericQuery(sourcequery, sourceQueryParser);

	String thresholdStr = p.getProperty("threshold");
	// With no "threshold" property the source query keeps its own threshold.
	if(thresholdStr != null)
	    _sourceQuery.setThreshold(Integer.parseInt(thresholdStr));
    }

    /**
     * Get the search term.
     * @return The search terms String.
     */
    public String getSearchTerm() {
	return _searchTerm;
    }

    /**
     * Removes all leading and trailing spaces.
     * @param searchTerm Search terms String.
     */
    public void setSearchTerm(String searchTerm) {
        if (searchTerm != null) {
	    _searchTerm = searchTerm.trim();
	} else {
	    _searchTerm = null;
	}
    } 

    /**
     * Get document type.
     * @return The document type.
     */
    public String getDocumentType() {
	return this._docType;
    }

    /**
     * Set document type.
     * @param documentType A String indicating document type.
     */
    public void setDocumentType(String documentType) {
	this._docType = documentType;
    }

    /**
     * Get query parser.
     * @return Query parser String.
     */
    public String getQueryParser() {
        return _queryParser;
    }

    /**
     * Set query parser.
     * @param theQueryParser Query parser String.
     */
    public void setQueryParser(String theQueryParser) {

        if (theQueryParser == null) {
	    return;
	}

	// Stored even when the rebuild below fails.
	_queryParser = theQueryParser;

	// getQuery rebuilds _query with the new parser first, so the cast applies to that rebuilt
	// query.
	if (getQuery() != null) {
	    ((GenericQuery) _query).setParserString(theQueryParser);
	}
    }
 
    /**
     * Set range of results to be displayed at one time.
     * @param r Range is an integer String.
     */
    public void setRange(String r) throws ComponentException {
	// Null or blank leaves the previous range, -1 by default.
	if(r == null || r.trim().equals("")) 
	    return;

	try {
	    this.range = Integer.parseInt(r);
	} catch (Exception e) {
	    throw new ComponentException(e);
	}
    }

    /**
     * Set query generator.
     * @param queryGen Query generator String.
     */
    public void setQueryGenerator(String queryGen) {
	// Null keeps the previous generator, so refreshHandler falls back to the query's parser only
	// while none was ever set.
	if(queryGen == null)
	    return;
	queryGenerator = queryGen;
    }

    /**
     * Initialize last query to empty so searchterm not picked up.
     * @param b  A boolean value; true to set the last query to empty.
     */
    public void setInitQuery(boolean b) {
	if(b == true) {
	    // Has an effect only when no query exists yet; false does nothing.
	    if(_query == null) {
		_query = Query.buildQuery(null);
	    }
	}
    }

    public Object getAttribute(Handler handler, String name) {
	// Always a new empty string, whatever the name.
	return new String("");
    }

    /**
     * Sets only the first field with that exact name, from the first element of values, which must
     * be a String array.
     */
    public void setAttribute(Handler handler, String name, Object values) {
	for(int i=0; i < inputs.size(); i++) {
	    FieldData fd = (FieldData) inputs.elementAt(i);
	    if(fd.getName().equals(name)) {
		String[] val = (String[]) values;
		fd.setCurrentValue(val[0]);
		break;
	    }
	}

    }

    /** 
     * Adds a FieldData to the vector of fields
     * which each represent a search field.
     * @param fd A FieldData object.
     */
    public void addField(FieldData fd) {
	inputs.addElement(fd);
    }

    /**
     * Get fields.
     * @return a Vector containing FieldData objects.
     */
    public Vector getFields() {
	return inputs;
    }

    /**
     * Set whether a null query is fetched.
     * @param fetchNullQuery A boolean value.
     */
    public void setFetchNullQuery(boolean fetchNullQuery) {
	_fetchNullQuery = fetchNullQuery;
    }

    /**
     * Get null search query.
     * @return a boolean indicating whether null search is supported.
     */
    public boolean getFetchNullQuery() {
	return _fetchNullQuery;
    }

    /**
     * Set boolean to allow search-within.
     * @param value A boolean value.
     */
    public void setSearchWithinResults(String value) {
	// Only "true" after trimming, case-sensitive, turns it on. Null and anything else turn it off.
	if (value != null && value.trim().equals("true")) {
	    searchWithinResults = true;
	} else {
	    searchWithinResults = false;
	}
    }

    /**
     * Indicates if search term is null.
     * @return a boolean indicateing whether the search term is null.
     */
    protected boolean isNullSearch() {

	// A search is null only when both the query text and the search term are null, blank or "*".
	boolean nullflag = false;

        // Each getQuery call rebuilds _query.
        if (getQuery() == null) {
	    nullflag = true;
	} else if (getQuery().toString() == null) {
	    nullflag = true;
	} else if (getQuery().toString().trim().equals("")) {
	    nullflag = true;
	} else if (getQuery().toString().trim().equals("*")) {
	    nullflag = true;
	}

	// END OF NULL QUERY CHECKS
	if (nullflag != true) {
	    return false;
	}

	// NULL SEARCH TERM?
	nullflag = false;
	if (_searchTerm == null) {
	    nullflag = true;
	} else if (_searchTerm.trim().equals("")) {
	    nullflag = true;
	} else if (_searchTerm.trim().equals("*")) {
	    nullflag = true;
	}
	return nullflag;
    }

    /* 
     * Limits the threshold according to the precision:
     * sentences allow at most 1, documents and sections cut
     * larger values down to their first two or four digits.
     * A threshold below 1 becomes zero.
     */
    private int fixThreshold(int pxOffset, int tr) {
	// Examples: documents 12345 gives "12", so 12. Sections 123456 gives "1234". Sentences 7 gives
	// 1. Best keeps 12345.
	int thresh;
	String subthresh;
	String threshold = String.valueOf(tr);
	switch (pxOffset) {
            case 1 : { // sentences
	    	if(tr > 0)
		    thresh = 1;
		else 
		    thresh = 0;
                break;
	    }
            case 8 : {// documents
	    	if(tr < 1) {
	    	    thresh = 0;
		} else if(tr > 100) {
                    subthresh = threshold.substring(0,2);
                    thresh = Integer.parseInt(subthresh);
		} else {
		    thresh = tr;
		}
                break;
	    }
            case 16 : {// sections
	    	if(tr < 1) {
	    	    thresh = 0;
		} else if(tr > 10000) {
                    subthresh = threshold.substring(0,4);
                    thresh = Integer.parseInt(subthresh);
		} else {
		    thresh = tr;
		}
                break;
	    }
            case 32 : {// best
	    	thresh = tr;
                break;
	    }
	    default: {
		thresh = tr;
	    }
	}
	return thresh;	
    }

    private boolean canBeElement(String s) {
        // Compares the bytes of the platform default encoding, so multi-byte characters are never
        // rejected.
        byte [] b = s.getBytes();
        for (int i = 0; i < b.length; i++) {
            if (b[i] == (byte) ':' 
	    	|| b[i] == (byte) '#' 
		|| b[i] == (byte) '!'
		|| b[i] == (byte) '~'
		|| b[i] == (byte) '`'
		|| b[i] == (byte) '@'
		|| b[i] == (byte) '$'
		|| b[i] == (byte) '%'
		|| b[i] == (byte) '^'
		|| b[i] == (byte) '&'
		|| b[i] == (byte) '*'
		|| b[i] == (byte) '('
		|| b[i] == (byte) ')'
		|| b[i] == (byte) '['
		|| b[i] == (byte) ']'
		|| b[i] == (byte) '{'
		|| b[i] == (byte) '}'
		|| b[i] == (byte) ';' 
		|| b[i] == (byte) '"'
		|| b[i] == (byte) '/'
		|| b[i] == (byte) '\\'
		|| b[i] == (byte) '<'
		|| b[i] == (byte) '>'
		|| b[i] == (byte) ','
		|| b[i] == (byte) '|'
		|| b[i] == (byte) '\\'
		|| b[i] == (byte) '+'
		|| b[i] == (byte) '='
		|| b[i] == (byte) '\''
	        ) {
                return false;
	    }
        }
        return true;
    }

    /**
     * Set boolean indicating if you want pages to have the form's 
     * request information and value.
     * @param t A boolean value.
     */
    public void setSupplimentXMLWithRequestInfo(boolean t) {
	this._getReqInfo = t;
    }

    static Class searchHandlerImplClass;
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
