package com.seltenix.component.handlers.impl;

import com.seltenix.component.QueryCooking;
import com.seltenix.component.components.data.utils.FieldData;
import com.seltenix.component.components.data.utils.QueryGenerator;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.UrlStorage;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.HighlightParameter;
import com.seltenix.component.handlers.Index;
import com.seltenix.component.handlers.PassageBasedSummary;
import com.seltenix.component.handlers.Repository;
import com.seltenix.component.handlers.RepositoryAuthenticationHandler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.component.handlers.SecureIndex;
import com.seltenix.search.AuthRepositoryArguments;
import com.seltenix.search.AuthenticationResult;
import com.seltenix.search.VSearch;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.search.query.Query;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/** This SearchHandlerImpl class serves as the base implementation for all
  * other Search based handlers. 
    * @see SearchHandler
  */
public abstract class SearchHandlerImpl extends HandlerImpl implements SearchHandler, RepositoryAuthenticationHandler {
  private Query                              _query;
  private Query                              _sourceQuery;
  private HashSet						     highlights;	  
  private String                             _queryCookingClassName;
  private HashSet                            _fields = new HashSet();
  private int                                _range = 10;
  private int                                _currentPage = 1;
  private int                                _maxDocs = 0;
  protected int                              _maxRetries = 5;
  protected boolean                          _isPaging = false;
  private String                             _queryParser;
  private String                             _sortSpec;
  protected String                           _sortField;
  protected boolean                          _sortDesc = true;
  private PassageBasedSummary                pbs;
  int                                        _precision = -1;
  int                                        _threshold = 0;
  protected Hashtable                        _k2xkeys;
  private transient VSearch                  authObj;
  private transient QueryCooking             _queryCooking;
  private transient AbstractDocument[]       _docs;
  String                                     _ticket;
  protected boolean                          _searchWithinTerm;
  protected String                           _searchTerm;
  protected QueryGenerator                   _queryGenerator;
  private Vector                             _searchOverFields;
  static Class queryCookingClass;
  static Class simpleGeneratorClass;
  static Class queryGeneratorListClass;
  static Class stringClass;

  /** Base Constructor */
  public SearchHandlerImpl() {
    super();
	highlights =new HashSet();
  }
  /** Obtains the number of hits or documents that met the search criteria. 

    * @return The number of hits or documents that met the search criteria.
    */
  public abstract long getNumHits() throws ComponentException;
  /** Fetches the All documents that met the search criteria. 
    * 
    * @return An array of Documents objects that met the search criteria.
    * @exception Throws ComponentException if an error occurs while 
    * executeing this method.
    */
  protected abstract AbstractDocument[] fetchDocs() throws ComponentException;
  /** Invalidates the current searcher. 
    * 
    * @exception ComponentException if an error occurs while invalidating.
    */
  protected abstract void invalidateSearcher() throws ComponentException;
  /** Invalidates the current search results. 
    * 
    * @exception ComponentException if an error occurs while invalidating.
    */
  protected abstract void invalidateResults() throws ComponentException;
  protected void invalidateContext() throws ComponentException {
    invalidateSearcher();
  }
  /** Sets the sort specification and clears the current sort field.

    * @param sortSpec The sort specification, or <CODE>null</CODE> for none.
    * @exception Throws a ComponentException if an error occurs while executing
    * this method. 
    */
  public void setSortSpec(String sortSpec) throws ComponentException {
    _sortSpec = sortSpec;
    _sortField = null;
    _sortDesc = true;
    invalidateResults();
  }
  /** Retrieves Retrieves the sort specification. 

    * @return The current sort specification.
    * @exception Throws a ComponentException if an error occurs while executing
    * this method.
    */
  public String getSortSpec() throws ComponentException {
    return _sortSpec;
  }
  /** Allows the user to sort by a specific field. 

    * @param field The field name to sort by.
    * @param descending <CODE>true</CODE> for descending order; 
     * <CODE>false</CODE> otherwise.
    * @exception Throws a ComponentException if an error occurs while executing
    * this method.
    */
  public void sortByField(String field, boolean descending) throws ComponentException {
    // These are set before setSortSpec, which resets _sortField and _sortDesc, so a non-blank
    // field sets them again after setSortSpec.
    _sortField = field;
    _sortDesc = descending;
    if (field == null || field.trim().length() == 0) {
      setSortSpec(null);
      _sortDesc = true;							
    }
    else {
      if (field.endsWith(" desc")) {
        field = field.substring(0, field.length() - 4);
      }
      if (field.endsWith(" asc")) {
        field = field.substring(0, field.length() - 3);
      }
      // This produces a spec such as "title desc" or "title asc".
      if (descending == true) {
        setSortSpec(field + " desc");
      }
      else {
        setSortSpec(field + " asc");
      }
      _sortField = field;
      _sortDesc = descending;
    }
  }
  /** Allows the user to sort by a specific field, in either ascending or 
    * descending order. Essentially this method is a toggle. Ascending to descending
    * and vice versa.
    * @param field The field name to sort by.
    * @exception Throws a ComponentException if an error occurs while executing
    * this method.
    */
  public void sortByField(String field) throws ComponentException {
    // Repeating the current sort field toggles the direction. A " desc" or " asc" suffix on the
    // field overrides the toggle with an explicit direction.
    if (_sortField != null && field != null && field.equals(_sortField)) {
      _sortDesc = !_sortDesc;
    }
    if (field.endsWith(" desc")) {
      field = field.substring(0, field.length() - 5);
      _sortDesc = true;
    }
    if (field.endsWith(" asc")) {
      field = field.substring(0, field.length() - 4);
      _sortDesc = false;
    }
    _sortField = field;
    // Here field is non-null; a null field would already have failed at the endsWith calls above.
    sortByField(field, _sortDesc);
  }
  /** Returns the current field name being used for sorting, or <CODE>null</CODE>.
    * @return Either the current field name being used for sorting or 
    * <CODE>null</CODE> 
    */
  public String getSortField() throws ComponentException {
    return _sortField;
  }
  /** Returns true if sorting is in descending order or false if it is in ascending
    * order 
    * @return Either <CODE>true</CODE> if sorting is in descending order or 
    * <CODE>false</CODE> if it is in ascending order.
    */
  public boolean getSortDescending() throws ComponentException {
    return _sortDesc;
  }
  /** Sets an object of <CODE>PassageBasedSummary</CODE> class which represents
    * the set of properties required by the Summarizer
    * @param pbs An object of the PassageBasedSummary class which
    * represents the set of properties required by the Summarizer
    */
  public void setPassageBasedSummary(PassageBasedSummary pbs) throws ComponentException {
    this.pbs = pbs;
    invalidateSearcher();
  }
  /** Retrieves the PassageBasedSummary object, which holds the count of
    * passages and the number of bytes used by the Summarizer.
    */
  public PassageBasedSummary getPassageBasedSummary() {
    return pbs;
  }
  /** Sets properties needed for performing the Passage Based Summary.
    * The "Count" property defaults to 3 and the "Bytes" property to 512.
    *
               Example: Here the count and bytes are set as "5" and "2048" respectively.

                   <PRE>
                      Properties summaryProps = new Properties();
                      summaryProps.setProperty("Count", "5");
                      summaryProps.setProperty("Bytes", "2048");
                      setPBSDetails("Passage Based Summary", summaryProps);
                   </PRE>
    *
    * @param name Name of the component, typically "Passage Based Summary"
    * @param properties The set of properties.
    */		 
  public void setPBSDetails(String name, Properties properties) throws ComponentException {
    try {
      // Missing properties default to a count of 3 and a size of 512 bytes. A non-numeric value
      // becomes a ComponentException. Note that the PassageBasedSummary constructor takes bytes
      // first, then count.
      int count = Integer.parseInt(properties.getProperty("Count", "3"));
      int bytes = Integer.parseInt(properties.getProperty("Bytes", "512"));
      setPassageBasedSummary(new PassageBasedSummary(bytes, count));
    } catch (Exception e) {
      throw new ComponentException(e);
    }
  }    
  /**
           Returns highlight parameters passed in to the visualization components.
 
           @return Highlight parameters for the visualization component.
  */
  public HighlightParameter[] getHighlights()
  {
	 return (HighlightParameter[])highlights.toArray(new HighlightParameter[highlights.size()]);
  }
  /**
            Adds highlight parameter to the visualization component.
      
            @param highlight Highlight parameters.
  */
  public void addHighlight(HighlightParameter highlight)
  {
	highlights.add(highlight);
  }
  /** Retrieves all of the documents that met the search criteria. I.e., it retrieves all
    * the documents matching your query.
    *
    * @return  An array of Document objects that met the search criteria.
    * @exception Throws a ComponentException if an error occurs while executing
    * this method.
    */
  public AbstractDocument[] getDocs() throws ComponentException {
    // The documents are fetched once and cached until invalidateDocuments, setRange or
    // setCurrentPage clears the cache.
    if( _docs == null ) {
      _docs = fetchDocs();
    }
    return _docs;
  }
  /** Invalidates the target document cache, so the documents are fetched
    * again on the next request.
    */
  public void invalidateDocuments() {
    _docs = null;
  }
  /** Sets the search query for the Search Machine.
    *
    * @param  query  The query to set for the search machine.
    * @exception A ComponentException is thrown if an error occurs when 
    * executing this method.
    */
  public void setQuery(Query query) throws ComponentException {
    // A null query resets precision to -1 and threshold to 100. A positive precision from the
    // query replaces the stored one, and a zero or negative precision keeps the previous value.
    // The threshold is always copied.
    if (query == null) {
      _precision = -1;
      _threshold = 100;
    } 
    else {
      if (query.getPrecision() > 0) {
        _precision = query.getPrecision();
      }
      _threshold = query.getThreshold();
    }
    _query = query;
    // Setting a query drops the generator, search term and search-over fields. Otherwise getQuery
    // would regenerate text over the query just set.
    invalidateQueryGenerator();
    invalidateResults();
  }
  /** Sets the source query.
    *
    * @param query The source query.
    * @exception A ComponentException is thrown if an error occurs when 
    * executing this method.
    */
  public void setSourceQuery(Query query) throws ComponentException {
    _sourceQuery = query;
    invalidateResults();
  }
  /** Returns the search query from the Search Machine.
    * @return   The search query from the Search Machine
  */
  public Query getQuery() {
    // The query text is rebuilt from the generator or search term on every call. The generator
    // takes precedence over a plain search term. A blank generated string keeps the existing query
    // text. Any exception is swallowed, and the partially updated query is returned.
    try {
      if (_query == null) {
        _query = new GenericQuery(null); 
      }
      if (_queryGenerator != null) {
        if (_searchTerm != null) {
          _queryGenerator.setBaseQuery(_searchTerm);
          _query.setQuery(_queryGenerator.generateQuery(getApp().getServlet()));
        }
        else {
          String s = _queryGenerator.generateQuery(getApp().getServlet());
          if (!s.trim().equals("")) {
            _query.setQuery(s);
          }
        }
      }
      else if (_searchTerm != null) {
        _query.setQuery(_searchTerm);
      }
      if ((_query instanceof GenericQuery) && (_queryParser != null)) {
        ((GenericQuery)_query).setParserString(_queryParser);
      }
      // Precision and threshold from the handler are pushed onto the query each time. Values set
      // on the query object directly are therefore overwritten.
      _query.setPrecision(_precision);
      _query.setThreshold(_threshold);
      return _query;
    } 
    catch (Exception e) {
    }
    return _query;
  }
  /** Retrieves the source query.
    */
  public Query getSourceQuery() {
    return _sourceQuery;
  }
  /** Adds a field to the list of fields to be returned by the Search Machine.
    *
    * @param field A string representing the field to
    *  be included in the list of fields to be returned.
    *
    * @exception Throws a ComponentException if an error occurs
    * while executing this method.
    */
  public void addField(String field) throws ComponentException {
    if (field == null || field.trim().length() < 1) {
      return;
    }
    // Field names are stored lowercased in a set, so duplicates that differ only in case collapse.
    // Null or blank names are ignored.
    _fields.add(field.toLowerCase());
    invalidateSearcher();
  }
  /** Sets the fields to be returned by the Search Machine.
    *
    * @param fields Array of Strings representing
    * the fields to be returned.
    *
    * @exception Throws a ComponentException if an error occurs
    * while executing this method.
    */
  public void setFields(String[] fields) throws ComponentException {
    // A null array throws a NullPointerException after the existing fields are already cleared.
    _fields.clear();
    for (int i = 0; i < fields.length; i++) {
      addField(fields[i]);
    }
    invalidateSearcher();
  }
  /** Retrieves a list of all the fields that will be/are returned by the Search Machine.
    *
    * @return  The fields that currently are going to be/are returned by the
    * Search Machine.
    */
  public String[] getFields() {
    return (String[])_fields.toArray(new String[_fields.size()]);
  }
  
  /** Returns the base number for the current page of search results
    *
    * @return The base number to use for the current page of search results. The
    * base is used to set the first document to fetch from the result set.
    * For example: if page 1 has range 10 then the first base is 1. If page 2 
    * has range 10 then the second base is 11.
    */
  public int getBase() {
    // This gives the 1-based index of the first result on the page. For example, page 3 with range
    // 10 gives base 21.
    return (_currentPage - 1) * _range + 1;
  }
  /** Retrieves the maximum number of items in the search result page.
    *
    * @return   The range, which is the maximum number of items 
    * in the search result page.
    */
  public int getRange() {
    return _range; 
  }
  /** Sets the range.
    *
    * @param range   An integer representing the maximum number of items 
    * in the search result page.
    */
  public void setRange(int range) {
    // The document cache is cleared only when the range actually changes.
    if (_range != range) {
      _range = range;
      invalidateDocuments();
    }
  }
  /** Retrieves the current page in the search result set
    *
    * @return The current page in the search result set
    */
  public int getCurrentPage() {
    return _currentPage;
  }
  /** Sets the current page in the search result set.
    *
    * @param current The current page in the search result set.
    */
  public void setCurrentPage(int current) {
    _currentPage = current;   
    invalidateDocuments();
  }
  /** Initializes the current page in the search result set.
    *
    * @exception Throws a ComponentException if an error occurs while executing
    * this method.
    */
  public void resetPage() throws ComponentException {  
    setCurrentPage(1);
  }   
  /** Checks if search result page iteration is enabled.
    *
    * @return <CODE>true</CODE> if Enable Search Result Page Iteration 
    * is enabled, otherwise <CODE>false</CODE> if it is not enabled.
    */
  public boolean getIsPaging() {
    return _isPaging;
  }
  /** Sets the Enable Search Result Page Iteration.
    *
    * @param bool Use "true" to enable iteration through search results
    * pages or "false" to disable it.
    */
  public void setIsPaging(boolean bool) {
    _isPaging = bool;
  } 
  /** Resets the Search Machine back to its default setting.
    *
    * @exception Throws a ComponentException if an error occurs when executing
    * this method.
    */
  public void resetAll() throws ComponentException {
    setQuery(null);
    setSortSpec(null);
    resetPage();
  } 
  /** Sets the application query parser. 
    *
    * @param parser New query parser
    */    
  public void setQueryParser(String parser) {
    _queryParser = parser;
  }
  /** Returns the application query parser.
    *
    * @return The query parser
    */
  public String getQueryParser() {
    return getQuery().getParserString();
  }
  /** Sets the class used by the SearchHandler to be used to cook the query. 
    * Parameter is a class name; the class must implement the 
    * <CODE>com.seltenix.component.QueryCooking</CODE> interface.
    *
    * @param className The name of the query cooking class 
    * @see QueryCooking
    * @exception Throws a ComponentException if the class cannot be loaded 
    * or does not implement the interface.
    */    
  public void setQueryCooking(String className) throws ComponentException {
    _queryCookingClassName = className;
    getQueryCooking();
  }
  /** Retrieves the object used by this SearchHandler to
    * cook the query, creating it on first use. 
    */
  public QueryCooking getQueryCooking() throws ComponentException {
    try {
      // The cooking object is created once per name. Setting a new class name does not replace an
      // existing instance.
      if (_queryCooking == null && _queryCookingClassName != null) {
        Class klass = Class.forName(_queryCookingClassName);
        // The QueryCooking interface class is loaded once and cached in a static field. The named
        // class must implement it and have a public no-argument constructor.
        if (!(queryCookingClass == null ? queryCookingClass = loadClass("com.seltenix.component.QueryCooking") : queryCookingClass).isAssignableFrom(klass)) {
          throw new ComponentException("The class used for query cooking " + _queryCookingClassName + " must implement the " + (queryCookingClass == null ? queryCookingClass = loadClass("com.seltenix.component.QueryCooking") : queryCookingClass).getName() + " interface");
        }
        _queryCooking = (QueryCooking)klass.newInstance();
      }
      return _queryCooking;
    } 
    catch (Exception e) {
      throw new ComponentException(e);
    }
  }
  /** Sets the maximum number of documents that can be returned.
    *
    * @param max The maximum number of documents that can be returned.
    *
    * @exception Throws a ComponentException if an error occurs when executing
    * this method.
    */
  public void setMaximumReturnableDocuments(int max) throws ComponentException {
    _maxDocs = max;
    invalidateSearcher();
  }
  /** Retrieves the maximum number of documents that can be returned
    */
  public int getMaximumReturnableDocuments() {
    return _maxDocs;
  }
  /**
   * Two nulls are treated as equal, and a single null is not.
   */
  protected boolean compareStrings(String s1, String s2) {
    if (s1 == null || s2 == null) {
      if (s1 == null && s2 == null) {
        return true;
      }
      else return false;
    }
    else return s1.equals(s2);
  }
  /**
   * Each value is written to the URL only when it differs from the handler h, which serves as the
   * baseline. The query and source query are written whenever they are non-empty. The sort
   * direction is written only together with a changed sort field.
   */
  public void storeState(UrlStorage us, Handler h) throws ComponentException {
    try {
      super.storeState(us, h);
      SearchHandlerImpl shi = (SearchHandlerImpl)h;
      String str = null;
      if (_query != null) {
        if ((str = _query.toString()) != null) {
          if (str.length() > 0) {
            us.storeValue("Q", str);
          }
        }
      }
      if (_sourceQuery != null) {
        if ((str = _sourceQuery.toString()) != null) {
          if (str.length() > 0) {
            us.storeValue("SQ", str);
          }
        }
      }
      if (!_fields.equals(shi._fields)) {
        us.storeValues("Flds", getFields());
      }
      if (_range != shi._range) {
        us.storeValue("Range", Integer.toString(_range));
      }
      if (_precision != shi._precision) {
        us.storeValue("PSN", Integer.toString(_precision));
      }
      if (_threshold != shi._threshold) {
        us.storeValue("THD", Integer.toString(_threshold));
      }
      if (!compareStrings(_queryParser, shi._queryParser)) {
        us.storeValue("QP", _queryParser);
      }
      if (_currentPage != shi._currentPage) {
        us.storeValue("CP", _currentPage);
      }
      if (_maxDocs != shi._maxDocs) {
        us.storeValue("MaxD", _maxDocs);
      }
      if (_searchWithinTerm != shi._searchWithinTerm) {
        us.storeValue("SWT", _searchWithinTerm + "");
      }
      if (!compareStrings(_searchTerm, shi._searchTerm)) {
        us.storeValue("ST", _searchTerm);
      }
      if (pbs != null) {
        if (!pbs.equals(shi.pbs)) {
          us.storeValue("PBSC", pbs.getCount());
          us.storeValue("PBSB", pbs.getBytes());
        }
      }
      if (!compareStrings(_sortSpec, shi._sortSpec)) {
        us.storeValue("SortSpec", _sortSpec);
      }
      if (!compareStrings(_sortField, shi._sortField)) {
        us.storeValue("SortField", _sortField);
        us.storeValue("SortDesc", (new Boolean(_sortDesc)).toString());
      }
    } 
    catch (Exception e) {
      throw new ComponentException(e);
    }
  }

  /** Retrieve storage state to restore the search state
    */
  public void restoreState(UrlStorage us) throws ComponentException {
    try {
      String str = null;
      // A stored search term takes priority, and the stored query text is then not applied.
      // Calling setQuery also clears any generator and search term.
      if ((str = us.getValue("ST")) != null) {
        _searchTerm = str;
      }
      else if ((str = us.getValue("Q")) != null) {
        getQuery().setQuery(str);
        setQuery(_query);
      }

      if ((str = us.getValue("SQ")) != null) {     
        Query q = getSourceQuery();
        if (q == null) {
          q = new GenericQuery(null);
        }
        q.setQuery(str);
        setSourceQuery(q);
      }  

      String[] flds = null;
      if ((flds = us.getValues("Flds")) != null) {
        setFields(flds);
      }
      if ((str = us.getValue("Range")) != null) {
        setRange(Integer.parseInt(str));
      }
      if ((str = us.getValue("QP")) != null) {
        setQueryParser(str);
      }
      if ((str = us.getValue("CP")) != null) {
        setCurrentPage(Integer.parseInt(str));
      }
      if ((str = us.getValue("PSN")) != null) {
        setPrecision(Integer.parseInt(str));
      }
      if ((str = us.getValue("THD")) != null) {
        // The threshold is parsed as a short, so stored values outside -32768 to 32767 fail the
        // whole restore.
        setThreshold(Short.parseShort(str));
      }
      if ((str = us.getValue("MaxD")) != null) {
        setMaximumReturnableDocuments(Integer.parseInt(str));
      }
      if ((str = us.getValue("SWT")) != null) {
        setSearchWithinTerm(Boolean.valueOf(str).booleanValue());
      }
      // A passage summary is restored only when both the byte count and the passage count are
      // present.
      if ((str = us.getValue("PBSB")) != null) {
        int bytes = Integer.parseInt(str);
        if ((str = us.getValue("PBSC")) != null) {
          int count = Integer.parseInt(str);
          setPassageBasedSummary(new PassageBasedSummary(bytes, count));
        }
      }

      if ((str = us.getValue("SortSpec")) != null) {
        setSortSpec(str);
      }
      // The sort field and direction are assigned directly after setSortSpec, because setSortSpec
      // would reset them.
      if ((str = us.getValue("SortField")) != null) {
        _sortField = str;
        _sortDesc = Boolean.valueOf(us.getValue("SortDesc")).booleanValue();
      }
    } 
    catch (Exception e) {
      throw new ComponentException(e);
    }
  }
  /**
		Retrieves the application login ticket, which allows the application to maintain
		the session between pages. If the user is not logged in, the ticket is cleared
		and <CODE>null</CODE> is returned.

        @return The application login ticket, or <CODE>null</CODE>.
  */
  public String getTicket() {	
    // With an application, the ticket lives in the servlet attribute "VRTY_K2TICKET", shared per
    // servlet scope. Without one, it lives in the _ticket field. A ticket that fails isLoggedIn is
    // cleared, so null always means not logged in.
    try {
      String s = null;
      if (getApp() == null) {
        s = _ticket;
      }
      else {
        s = (String)getApp().getServlet().getAttribute("VRTY_K2TICKET");
      }
      if (s != null) {
	    if (isLoggedIn()) {
  	      return s;
		}
      }
	  setTicket(null);
    } 
    catch (Exception e) {
      setTicket(null);
    }
    return null;
  }
  /**
   * One VSearch is created lazily and reused for login, logoff, ticket checks and repository
   * authentication. The ticket is attached only when it is created. The method is synchronized so
   * concurrent callers do not create two instances.
   */
  private synchronized VSearch getAuthObj() {
    if (authObj == null) {
      authObj = new VSearch();
      authObj.setServerSpec(getServerSpec());
      if (getTicket() != null) {
        authObj.setK2Ticket(getTicket());
      }
    }
    return authObj;
  }

  /** Sets the maximum number of login retries
  */
  public void setMaxRetries(int r) {
    _maxRetries = r;
  }
  /** Logs the user in to the Search Server and stores the resulting ticket.
    *
	@param username The name of the user
	@param password The password of the user
	@param domain The domain of the user
	@param params Additional user parameter credentials
	@return <CODE>true</CODE> on success, <CODE>false</CODE> if the credentials were rejected
    * @exception Throws a ComponentException if an error occurs when executing
    * this method.
    */
  public boolean login(String username, String password, String domain, String[] params) throws ComponentException {
    // This runs before any login attempt. Once the stored retry count reaches _maxRetries, login
    // fails immediately, without contacting the server, until the counter is reset by a successful
    // login or by logoff.
    checkRetries();
    try {
      // An existing valid ticket skips the server login. The context and retry counter are still
      // reset and true is returned.
      if (getTicket() == null) {
        VSearch vs = getAuthObj();	     
        if (username != null) {
          vs.setK2UserName(username);
        }
        if (password != null) {
          vs.setK2Password(password);
        }
        if (domain != null) {
          vs.setK2Domain(domain);
        }
        if (params != null) {
          for (int i = 0; i < params.length; i++) {
            vs.addUserParamCredential(params[i]);
          }
        }
        // Extension keys set through setExtensionKey are sent with every login and repository
        // authentication until invalidateExtensionKeys clears them.
        if (_k2xkeys != null) {
          Enumeration e = _k2xkeys.keys();
          while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            vs.setExtensionCredential(key, (String)_k2xkeys.get(key));
          }
        }
        setTicket(vs.k2Login());
      }
      // The searcher is invalidated after login so that the next search picks up the new ticket.
      invalidateContext();
      invalidateCurrentRetries();
      return true;
    } catch (Exception e) {
      // Only the -1226 code counts as a rejected credential. It bumps the retry counter and
      // returns false, and every other failure becomes a ComponentException. A null exception
      // message would raise a NullPointerException here.
      if (e.getMessage().indexOf("-1226") != -1) {
        incCurrentRetries();
        return false;
      }
      throw new ComponentException(e);
    }
  }
  /** Logs the user off from the ticket server. 

    * @exception Throws a ComponentException if an error occurs when executing
    * this method.
    * @see login
    */
  public void logoff() throws ComponentException {
    // The cleanup runs before the ticket check, so local state is reset even when no ticket
    // exists. Errors from the server logoff are ignored, and the ticket is always cleared.
    invalidateCurrentRetries();
    invalidateContext();
    invalidateDocuments();
    invalidateIndices();
    if (getApp() != null) {
      getApp().getServlet().setAttribute("VRTY_IDX_" + getName(), null);
    }
    setQuery(null);
    if (getTicket() == null) {
      return;
    }
    try {
      getAuthObj().k2Logoff(getTicket());
    } 
    catch (Exception e) {
    }
    setTicket(null);
  }
  /** Determines whether the user has logged in or not. Applications must call this method to
    *  determine if the user has logged out, indicating that the application should take the user
    *  through the login procedure.
    *
    * @return <CODE>true</CODE> The logged in status
    */
  public boolean isLoggedIn() {
    // The status starts as nonzero, so an exception during the check is treated as logged out.
    int status = 1;
    try {
      if (getApp() == null) {
        status = getAuthObj().checkK2Ticket(_ticket);		
      }
      else {
        status = getAuthObj().checkK2Ticket((String)getApp().getServlet().getAttribute("VRTY_K2TICKET"));
      }
      if (status == 0) {
        return true;
      }
    } 
    catch (Exception e) {
    }
    // When not logged in, both the ticket and the cached index list for this handler are removed
    // from the servlet attributes.
    try {
      getApp().getServlet().setAttribute("VRTY_K2TICKET", null);
      getApp().getServlet().setAttribute("VRTY_IDX_" + getName(), null);
    } 
    catch (Exception e) {
    }
    return false;     
  }
  public synchronized void authenticate(Repository r) throws ComponentException {
    if (getTicket() == null) {
      throw new ComponentException("Login is required to authenticate a repository(-1704)");    
    }
    // The repository and its stored copy in the secure index are first marked unauthenticated. The
    // index list is then republished to the servlet attribute, so a failed attempt never leaves a
    // stale authenticated flag. Errors in this step are ignored.
    try {
      r.setPhaseAuthenticated(false);
      r.setAuthenticated(false);
      SecureIndex si = (SecureIndex)findIndex(r.getIndex());
      si.getRepository(r.getName(), r.getModuleID()).setPhaseAuthenticated(false);
      si.getRepository(r.getName(), r.getModuleID()).setAuthenticated(false);
      getApp().getServlet().setAttribute("VRTY_IDX_" + getName(), getIndices());
    }
    catch (Exception e) {
    }
    try {
      VSearch vs = getAuthObj();	     
      // The current ticket is set on every call because the shared VSearch object may have been
      // created before login.
      vs.setK2Ticket(getTicket());
      if (r == null) {
        return;
      }
      AuthRepositoryArguments ara = vs.getRepositoryArguments(); 
      if (ara == null) {
        return;
      }
      if (r.getName() == null || r.getType() == null) {
        return;
      }
      ara.setName(r.getName());
      ara.setType(r.getType());
      ara.setSecurityModuleId(r.getModuleID());
      int[] rv = r.getRequiredCredentials();
      Hashtable rvl = r.getRequiredCredentialsValues();
      // A credential is sent only if its id is listed and has a non-null value. Values are looked
      // up with Integer keys, so the Hashtable must be keyed by Integer, not by int or String.
      if (rvl != null && rv != null) {
        for (int i = 0; i < rv.length; i++) {
          if (rvl.get(new Integer(rv[i])) != null) {
            ara.requiredCredential(rv[i], (String)rvl.get(new Integer(rv[i])));
          }
        }
      }
      rv = r.getOptionalCredentials();
      rvl = r.getOptionalCredentialsValues();
      if (rvl != null && rv != null) {
        for (int i = 0; i < rv.length; i++) {
          if (rvl.get(new Integer(rv[i])) != null) {
            ara.optionalCredential(rv[i], (String)rvl.get(new Integer(rv[i])));
          }
        }
      }
      if (_k2xkeys != null) {
        for (Enumeration e = _k2xkeys.keys(); e.hasMoreElements(); ) {
          String key = (String)e.nextElement();
          ara.setExtensionCredential(key, (String)_k2xkeys.get(key));
        }
      }
      AuthenticationResult ar = vs.AuthenticateRepository();
      // Any nonzero authentication error is turned into an exception. The catch block then records
      // it on the repository and rethrows it as a ComponentException.
      if (ar.getAuthenticationError() != 0) {
        throw new Exception("Error authenticating (" + ar.getAuthenticationError() + ")"); 
      }
      // Only the phase flag is set to true here. The authenticated flag is left false for
      // isRepositoryAuthenticationNeeded to set after a successful probe.
      r.setPhaseAuthenticated(true);
      SecureIndex si = (SecureIndex)findIndex(r.getIndex());
      si.getRepository(r.getName(), r.getModuleID()).setPhaseAuthenticated(true);
      getApp().getServlet().setAttribute("VRTY_IDX_" + getName(), getIndices());
    } 
    catch (Exception e) {
      r.setError(e);	
      SecureIndex si = (SecureIndex)findIndex(r.getIndex());
      getApp().getServlet().setAttribute("VRTY_IDX_" + getName(), getIndices());
      throw new ComponentException(e);
    }  
  }
  public synchronized SecureIndex[] getUnauthorizedIndices() throws ComponentException {
    try {
      HashSet temp = new HashSet();
      Index[] idx = getIndices();
      for (int i = 0; i < idx.length; i++) {
        if (idx[i] != null && idx[i] instanceof SecureIndex) {
          // An index is included when it is not authenticated, or when it has authenticated
          // repositories.
          if (!((SecureIndex)idx[i]).isAuthenticated() || ((SecureIndex)idx[i]).hasAuthenticatedRepositories()) {
            temp.add(idx[i]);
          }
        }
      }
      return (SecureIndex[])temp.toArray(new SecureIndex[temp.size()]);
    } 
    catch (Exception e) {
      throw new ComponentException(e);
    }
  }
  public synchronized SecureIndex[] getSecureIndices() throws ComponentException {
    try {
      HashSet temp = new HashSet();
      Index[] idx = getIndices();
      for (int i = 0; i < idx.length; i++) {
        if (idx[i] != null && idx[i] instanceof SecureIndex) {
          temp.add(idx[i]);
        }
      }
      return (SecureIndex[])temp.toArray(new SecureIndex[temp.size()]);
    } 
    catch (Exception e) {
      throw new ComponentException(e);
    }
  }
  protected Index findIndex(String name) throws ComponentException {
    try {
      Index[] indices = getAllIndices();
      for (int i = 0; i < indices.length; i++) {
        if (indices[i].getIndexName().equalsIgnoreCase(name)) {
          return indices[i];
        }
      }
    } 
    catch (Exception e) {
      throw new ComponentException(e);
    }
    return null;
  }
  
  /**
   * This merges a freshly read index list with the one kept in session state. The result keeps the
   * order and length of newIndices. For an online index present in both lists as a SecureIndex,
   * the stored object is kept so its repository authentication flags survive. In every other case
   * the new object is used. If any error occurs, an empty array is returned.
   */
  protected Index[] resolveDifferences(Index[] newIndices, Index[] stateIndices) {
    try {
      // With no stored state there is nothing to merge.
      if (stateIndices == null) {
        return newIndices;
      }
      Index[] ret = new Index[newIndices.length];
      for (int j = 0; j < newIndices.length; j++) {
        for (int i = 0; i < stateIndices.length; i++) {
          if (stateIndices[i] == null || newIndices[j] == null) {
            continue;
          }
          if (stateIndices[i].getIndexName().equals(newIndices[j].getIndexName())) {
            ret[j] = newIndices[j];
            // Keep the stored secure index (with its authentication state) when the index is online
            if (newIndices[j].isOnline()) {
              if (newIndices[j] instanceof SecureIndex && stateIndices[i] instanceof SecureIndex) {
                ret[j] = stateIndices[i];
              }
            }
            break;
          }
        }
        if (ret[j] == null) {
          ret[j] = newIndices[j];
        }
      }
      return ret;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new Index[0];
  }
  
  public boolean isAuthenticated(Repository r) throws ComponentException {
    return r.isAuthenticated();
  }
  
  public void setTicket(String t) {
    try {
      if (getApp() == null) {
        _ticket = t;
      }
      else {
        getApp().getServlet().setAttribute("VRTY_K2TICKET",t);
      }
    } catch (Exception e) {}
  }
  /**
   * This temporarily clears the query, search term, source query, generator, search-over fields
   * and index list, then probes. The finally block restores them, so callers see the same search
   * state afterwards. The early returns inside the try still pass through that restore.
   */
  public boolean isRepositoryAuthenticationNeeded() throws ComponentException {
    Index[] orgIndices = getIndices();
    Query orgQuery = getQuery();
    String orgST = getSearchTerm();
    Query orgSQ = getSourceQuery();
    Vector orgOverFields = getSearchOverFields();
    QueryGenerator orgQG = _queryGenerator;
    _searchOverFields = null;
    _queryGenerator = null;
    _searchTerm = null;
    setSourceQuery(null);
    setQuery(null);   
    long numHits = 0;
    int max = getMaximumReturnableDocuments();
    try {
      SecureIndex[] idx = getUnauthorizedIndices();
      if (idx == null) {
        return false;
      }
      // Probe each unauthorized index with a wildcard query; no hits means authentication is needed
      for (int i = 0; i < idx.length; i++) {
        invalidateIndices();
        addIndex(idx[i].getIndexName());
        // The wildcard query is capped at one returnable document, because only the hit count
        // matters here. The original cap is put back in the finally block.
        setQuery(new GenericQuery("*"));
        setMaximumReturnableDocuments(1);
        getDocs();
        // Zero hits on an unauthorized index is taken to mean the user cannot see its content yet,
        // so authentication is needed.
        if (getNumHits() < 1) {
          return true;
        }
        // Once an index returns hits, every repository in it that has not failed is marked
        // authenticated. This means it will not be probed again as unauthenticated.
        Repository[] repos = idx[i].getRepositories();
        for (int j = 0; j < repos.length; j++) {
          if (!repos[j].hasFailed()) {
            repos[j].setAuthenticated(true);
          }
        }
      }
    } 
    catch (Exception e) {
      // Only exceptions whose message contains one of these codes count as needing authentication.
      // Any other exception falls through to false. A null message would raise a
      // NullPointerException out of this method.
      if (e.getMessage().indexOf("-80") != -1 || e.getMessage().indexOf("-14") != -1
          || e.getMessage().indexOf("-1226") != -1 || e.getMessage().indexOf("-1708") != -1) {
        return true;
      }
    } 
    finally {
      invalidateIndices();
      setQuery(orgQuery);
      _queryGenerator = orgQG;
      if (orgST != null) {
        setSearchTerm(orgST);
      }
      setSourceQuery(orgSQ);
      _searchOverFields = orgOverFields;
      setMaximumReturnableDocuments(max);
      // Indices are re-added by name only. The live index objects are rebuilt by addIndex rather
      // than reusing orgIndices.
      for (int i = 0; i < orgIndices.length; i++) {
        addIndex(orgIndices[i].getIndexName());
      }
    }
    return false;
  }
  /**
   * The retry count is kept per handler name in the servlet attribute "VRTY_CR" followed by the
   * name. Without an application, -1 is returned, which never reaches _maxRetries. A missing or
   * non-Integer attribute reads as 0.
   */
  private int getCurrentRetries() throws ComponentException {
    try {
      if (getApp() == null) {
        return -1;
      }
      Object d = getApp().getServlet().getAttribute("VRTY_CR" + getName());
      if (d == null) {
        throw new Exception();
      }
      if (!(d instanceof Integer)) {
        throw new Exception();
      }
      int r = ((Integer)d).intValue();
      return r;
    } 
    catch (Exception e) {
      if (getApp() == null) {
        getApp().getServlet().setAttribute("VRTY_CR" + getName(), new Integer(0));
      }
    }
    return 0;
  }
  private void setCurrentRetries(int v) throws ComponentException {
    getApp().getServlet().setAttribute("VRTY_CR" + getName(), new Integer(v));
  }
  private void checkRetries() throws ComponentException {
    int r = getCurrentRetries();
    if (r >= _maxRetries) {
      invalidateIndices();
      throw new ComponentException("Invalid user credentials (-1226)");
    }
  }
  private void incCurrentRetries() throws ComponentException {
    setCurrentRetries(getCurrentRetries() + 1);
  }
  private void invalidateCurrentRetries() throws ComponentException {
    if (getApp() != null) {
      getApp().getServlet().setAttribute("VRTY_CR" + getName(), new Integer(0));
    }
  }
  public void checkContextStatus() throws ComponentException {
    invalidateSearcher();
    getDocs();
  }
  public void checkLoginStatus() throws ComponentException {
    checkRetries();
  }  
  public void setSearchWithinTerm(boolean v) {
    _searchWithinTerm = v;
  }
  public void setSearchTerm(String s) {
    try 
	{
      // The query text is updated before _searchTerm is assigned. With _searchWithinTerm set, the
      // generator appends the previous term; otherwise it clears sub-queries and starts from the
      // new term.
      if (_query != null) {
        _query.setQuery(s);
      }
      if (_queryGenerator != null) {
        if ( _searchWithinTerm)
		{
          _queryGenerator.appendQuery(_searchTerm);
        }
        else
		{
          _queryGenerator.clearSubQuery();
          _queryGenerator.setBaseQuery(s);
        }
      }
      invalidateResults();
    } 
    catch (Exception e) {
	  e.printStackTrace();
    }
    // This is assigned even if the updates above threw.
    _searchTerm = s;
  }
  public void setQueryGenerator(String s) {
    try {
      if (s == null) {
        return;
      }
      if (s.trim().equals("")) {
        // An empty or blank name selects the "simple" entry.
        s = "simple";
      }
      Class k = simpleGeneratorClass == null ? simpleGeneratorClass = loadClass("com.seltenix.component.components.data.utils.impl.SimpleGenerator") : simpleGeneratorClass;
      try {
        // A fully qualified class name is tried first. The SimpleGenerator class loaded above
        // stays the default if neither lookup succeeds.
        k = Class.forName(s);
      } 
      catch (ClassNotFoundException e) {
        // Not a class name: look it up as a field of QueryGeneratorList holding the class name
        try {
          s = s.toLowerCase().trim();
          // The name is lowercased and trimmed, then used as a public static field name on
          // QueryGeneratorList. That field's value, turned into a string, is the class name that
          // gets loaded. Any failure here is swallowed, so k keeps its previous value.
          k = Class.forName((queryGeneratorListClass == null ? queryGeneratorListClass = loadClass("com.seltenix.component.components.data.utils.QueryGeneratorList") : queryGeneratorListClass).getField(s).get(null).toString());
        } 
        catch (Exception e1) {
        }
      }
      try {
        // The generator must have a public constructor taking a single String, which receives the
        // application charset. Generators without such a constructor are silently ignored.
        Object obj = k.getConstructor((stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass)).newInstance(getApp().getCharset());
        if (obj == null) {
          return;
        }
        if (obj instanceof QueryGenerator) {
          // The new generator replaces the current one only when there is none yet, or when the
          // current one is not an instance of the new object's class. Asking again for the same
          // generator type keeps the existing instance and its field constraints and sub-queries.
          if(_queryGenerator == null || !(obj.getClass()).isAssignableFrom(_queryGenerator.getClass())) {
            _queryGenerator = (QueryGenerator)obj;
          }
        }
      } 
      catch (Exception e) {
      }
    } 
    catch (Exception e) {
    }
  }
  public void invalidateQueryGenerator() {
    _searchOverFields = null;
    _queryGenerator = null;
    _searchTerm = null;
  }
  public void resetQueryGenerator() {
    try {
      _searchOverFields = null;
      if (_queryGenerator != null) {
        _queryGenerator.clearFields();
      }
      try {
        invalidateResults();
      } 
      catch (Exception e) {
      }
    } 
    catch (Exception e) {
    } 
  }
  public String getSearchTerm() {
    return _searchTerm;
  }
  /**
   * An empty new Vector is returned when unset, so additions to the returned value are not kept.
   */
  public Vector getSearchOverFields() {
    if (_searchOverFields == null) {
      return new Vector();
    }
    return _searchOverFields;
  }
  public void setThreshold(short threshold) {
    _threshold = threshold;
  }
  public void setPrecision(int precision) {
    _precision = precision;
  }
  public int getThreshold() {
    return _threshold;
  }
  public int getPrecision() {
    return _precision;
  }
  public synchronized void addSearchOverField(FieldData fd) {
    try {
      // The Vector is created even for a null argument. A non-null field is also added as a
      // constraint on the current generator, if there is one.
      if (_searchOverFields == null) {
        _searchOverFields = new Vector();
      }
      if (fd == null) {
        return;
      }
      _searchOverFields.addElement(fd);
      if (_queryGenerator != null) {
        _queryGenerator.addFieldConstraint(fd.getName(), fd.getPreExpression(), fd.getOperator(), fd.getPostExpression(), fd.getCurrentValue());
      }
    } 
    catch (Exception e) {
    }
  }
  /**
   * The cached results are dropped at the end of each page.
   */
  public void endOfPageCleanup() throws ComponentException {
    invalidateResults();
  }
  /**
   * This makes a login attempt with placeholder credentials. Only error codes -1202 or -1203 are
   * read as "no ticket server". Any other failure, including bad credentials, means a server
   * answered, so the result is true. Success is also true. A null exception message would throw.
   */
  public boolean hasTicketServer() throws ComponentException {
    try {
      String nt = getTicket();
      if (nt == null) {
        VSearch vs = getAuthObj();
        vs.setK2UserName("__VRTY__HASTICKETSERVER_USER");
        vs.setK2Password("__VRTY__HASTICKETSERVER_PASSWORD");
        vs.setK2Domain("__VRTY__HASTICKETSERVER_DOMAIN");
        vs.k2Login();
      }
    }
    catch (Exception e) {
      if (e.getMessage().indexOf("-1202") != -1 || e.getMessage().indexOf("-1203") != -1) {
        return false;
      }
    }
    return true;
  }
  /** 
      Sets the K2X security extension key-specific data relating to this handler. 

      @param key The key
      @param val The value
  */
  public void setExtensionKey(String key, String val) {
    if (_k2xkeys == null) {
      _k2xkeys = new Hashtable();
    }
    _k2xkeys.put(key, val);
  }
  /** 
      Invalidates the K2X security extension keys. 

  */
  public void invalidateExtensionKeys() {
    _k2xkeys = null;
  }
  /**
   * This wraps a missing class as NoClassDefFoundError. It is used to fill the static Class caches
   * lazily.
   */
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
