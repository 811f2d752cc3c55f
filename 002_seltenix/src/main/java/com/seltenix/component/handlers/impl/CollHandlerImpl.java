package com.seltenix.component.handlers.impl;

import com.seltenix.component.QueryCooking;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.UrlStorage;
import com.seltenix.component.handlers.CollHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.HighlightParameter;
import com.seltenix.component.handlers.Index;
import com.seltenix.component.handlers.SecureIndex;
import com.seltenix.search.AbstractDocumentResult;
import com.seltenix.search.AuthenticationFailure;
import com.seltenix.search.AuthenticationFailures;
import com.seltenix.search.Collections;
import com.seltenix.search.CredentialTypes;
import com.seltenix.search.Repositories;
import com.seltenix.search.Repository;
import com.seltenix.search.VFieldHighlightParameters;
import com.seltenix.search.VSearch;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.Query;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Implementation for the CollHandler interface.<p>
 *
 * <code>CollHandlerImpl</code> models the notion of a session with a search
 * engine. It buffers up the parameters of a search and any state information
 * held over from one query operation to the next, in addition to providing
 * the basic search functionality itself.<p>
 *
 * The methods in this class are in one of the several categories
 * of search engine services:<br>
 *
 * <ul>
 * <li> <b>Performing searches</b> - <code>getResults()</code>.
 * <li> <b>Managing the currently searched collections</b> -
 * 		<code>setIndices()</code>, <code>getIndices()</code>,
 * 		<code>addIndex()</code>, <code>getAllIndices()</code>.
 * <li> <b>Resetting to the default settings</b> - <code>reset()</code>,
 * 		<code>resetAll()</code>.
 * <li> <b>Cleaning up resources</b> - <code>invalidateIndices()</code>.
 * </ul><p>
 *
 * There are additional accessors to obtain information about the query,
 * the query results, or the index descriptions returned by the results or the
 * search engine's authorization failure.<p>
 *
 */
public class CollHandlerImpl extends SearchHandlerImpl implements CollHandler {

/**
	 * <code>XML_NAME</code> -
	 * the name of this component type in XML.
	 */
	public static final String XML_NAME = "CollContext";

	// initial values for search parameters
	protected Vector _colls;

	protected String quickSearch;

	private boolean _ignoreSecurityErrors;

	private Hashtable staticCharSetHashtable;
	
	private boolean _autoFlushQueryLogEntries = true;

	// cached search state

	protected transient VSearch _vSearch;

	protected transient AbstractDocumentResult _result;


	String searchPref;

	String fieldReadFlag;

	String javaEncoding;

	String charMap;

	String locale;

	String readFeatures;

	String defaultSortSpec;

	String urlStringsMode;

	String dateFormat;
	
	String searchType;


	/**
	 * <code>CollHandlerImpl()</code> -
	 * creates and sets up this object.
	 */
	public CollHandlerImpl() {
		_colls = new Vector();
    	try {
            super.setMaximumReturnableDocuments(500);
        } catch (Exception e) {
        }
	}

	/**
	 * <code>getSearcher()</code> -
	 * build the key search state in preparation for the search, establishing
	 * that the adjusted settings are kept in cache. This method either returns
	 * the the current search engine communication channel or the communication
	 * channel to be used if this happens to be the first time it is called.
	 * Failures are raised unless security errors are ignored.
	 */
	public VSearch getSearcher()
    throws ComponentException {
		// Security errors are raised by default; setIgnoreSecurityErrors(true) makes connection
		// failures fall back to whatever searcher is cached, possibly null.
		return getSearcher(!_ignoreSecurityErrors);
	}

	/**<code>getSearcher(boolean)</code> -
	 * initialize the key search state in preparation for the search. This
	 * method either returns the the current search engine communication
	 * channel or the communication channel to be used if this happens to
	 * be the first time it is called. If a connection to the search engine
	 * is desired and fails and the <code>raiseErrors</code> argument is
	 * <code>true</code>, then
	 * <code>ComponentException</code> is thrown.
	 * @param raiseErrors - <code>boolean</code> -
	 * Indicates whether or not the control
	 * should return ComponentException when unable to connect to Query Server.
	 * @return VSearch - a VSearch object
	 */
	protected synchronized VSearch getSearcher(boolean raiseErrors)
    throws ComponentException {
		// The built VSearch is cached in _vSearch until invalidateSearcher() clears it, so every
		// setter that changes search settings must call invalidateSearcher() or the old settings
		// stay in force.
		try {

			// if we have the search key state, return it.
			if (_vSearch != null) {
				return _vSearch;
			}

			VSearch search = new VSearch();
			try {
				search.setServerSpec(getServerSpec());
			} catch (NullPointerException exc) {
				throw new ComponentException("Server spec for " +
				getName() + " not specified");
			}
			// Results must be AbstractDocumentResult, because getResults() casts the search result
			// to that type.
			search.isAbstractResult  = true;
			// Character map precedence is the charMap property, then the handler charset, then
			// "utf8".
			if (charMap != null) {
				search.setCharMap(charMap);
			} else if (getCharset() != null) {
				search.setCharMap(getCharset());
			} else {
				search.setCharMap("utf8");
			}
			if (locale != null) {
				search.setLocale(locale);
			}

			Query sourceQuery = getSourceQuery();
			if (sourceQuery != null) {
				search.setSourceQuery(sourceQuery.toString());
				search.setSourceParser(sourceQuery.getParserString());
				search.setSourceThreshold((short)sourceQuery.getThreshold());
			}

			String encryption = getApp().getEncryption();
			if (encryption != null) {
				if ( (search.getEncryptionKey() == null) ||
				!search.getEncryptionKey().equals(encryption)) {
					search.setEncryptionKey(encryption);
				}
			}

			// if there are no collections, attempt to set them.
			if (_colls == null) {
				_colls = new Vector();
			}

			// With no collections configured, the searcher picks them itself: first collections in
			// state 2 that have no repositories, and only if there are none, every collection in
			// state 2.
			if (_colls.size() == 0) {
				Collections coll = search.uniqueCollectionsByAlias();
				if (coll != null) {
					// first take the ready collections without repositories
					for (int n = 0; n < coll.size(); n++) {
						if (coll.at(n) != null &&
						(coll.at(n).getRepositories() == null ||
						coll.at(n).getRepositories().size() <
						1) && coll.at(n).getState() == 2) {
							_colls.addElement(coll.at(n).alias);
						}
					}

					// now get any other collections
					if (_colls.size() == 0) {
						for (int n = 0; n < coll.size(); n++) {
							if (coll.at(n) != null &&
							coll.at(n).getState() == 2) {
								_colls.addElement(coll.at(n).alias);
							}
						}
					}

				}
			}

			// Collections already on the search key are cleared so the key holds exactly the
			// current _colls list.
			search.removeAllCollections();

			// add collections to search key.
			for (int n = 0; n < _colls.size(); n++) {
				try {
					search.addCollection((String)_colls.elementAt(n));
				} catch (Exception exc) {
					// When errors are not raised, a collection that cannot be added is skipped and
					// the search runs over the rest.
					if (raiseErrors) {
						throw new ComponentException(exc);
					}
				}
			}

			// set ticket
			if (getTicket() != null) {
				search.setK2Ticket(getTicket());
			}

			search.removeAllFields();
			// A failure while setting up passage summaries is ignored, so the search goes ahead
			// without the "vdkpbsummary" field.
			if (getPassageBasedSummary() != null) {
				try {
					search.setSummaryMaxPassageCount(getPassageBasedSummary().
					getCount());
					search.setSummaryMaxPassageBytes(getPassageBasedSummary().
					getBytes());
					search.addField("vdkpbsummary");
				} catch (Exception exc) {
					// silently fail passage based summarization.
				}
			}

			// setup any highlight boundaries that are lurking about.
			VFieldHighlightParameters fieldParams = search.getFieldHighlightParameters();
			HighlightParameter[] fields = getHighlights();
			if (fields != null) {
				for (int n = 0; n < fields.length; n++) {
					fieldParams.addFieldHighlight(fields[n].getField(), fields[n].getStart(), fields[n].getEnd());
				}
			}

			// the component by default supports k2dockey
			search.addField("k2dockey");

			// add other requested fields.
			String fields2[] = getFields();
			for (int n = 0; n < fields2.length; n++) {
				if (fields2[n] == null || fields2[n].trim().length() < 1) {
					continue;
				}
				search.addField(fields2[n]);
			}

			// set other initial values
			search.setMaxDocCount(getMaximumReturnableDocuments());
			if (searchType != null) {
				search.setSearchType(Short.parseShort(searchType));
			}
			if (searchPref != null) {
				search.setSearchPref(Short.parseShort(searchPref));
			}
			if (fieldReadFlag != null) {
				search.setFieldReadFlag(Short.parseShort(fieldReadFlag));
			}
			if (quickSearch != null) {
				search.setQuickSearch(Short.parseShort(quickSearch));
			}
			if (readFeatures != null) {
				search.setReadFeatures(Boolean.valueOf(readFeatures).booleanValue());
			}
			if (urlStringsMode != null) {
				search.setUrlStringsMode(Boolean.valueOf(urlStringsMode).booleanValue());
			}
			if (dateFormat != null) {
				search.setDateFormat(dateFormat);
			}

			// re-cache the key state.
			_vSearch = search;
			return search;
		} catch (ComponentException exc) {
			throw exc;
		} catch (RuntimeException exc) {
			exc.printStackTrace();
			throw new ComponentException(exc);
		} catch (Exception exc) {
			exc.printStackTrace();
			if (raiseErrors) {
				throw new ComponentException(exc);
			}
		}

		// Reached only when a checked exception is swallowed; returns the previous cached
		// searcher, which may be null.
		return _vSearch;
	}


	/**
	 * <code>getResults()</code> -
	 * do a search and return a result object with search results.
	 * Failures are raised unless security errors are ignored.
	 * @return AbstractDocumentResult - the results of the query.
	 */
	public AbstractDocumentResult getResults()
    throws ComponentException {
		// Results are cached in _result; range, page, collection and searcher changes clear the
		// cache through invalidateResults().
		return getResults(!_ignoreSecurityErrors);
	}

	/**
	 * set this <code>docRange</code> parameter. If this parameter is one
	 * which affects the underlying search function, then invalidate
	 * previously accessed results. 
	 * @param range - <code>int</code> - range
	 */
	public void setRange(int range) {
	    super.setRange(range);

	    invalidateResults();
	}

	/**
	 * set this <code>currentPage</code> parameter.
	 * If this parameter is one which affects the underlying search function,
	 * then invalidate previously accessed results. 
	 * @param page - <code>int</code> - current page
	 */
	public void setCurrentPage(int page) {
	    super.setCurrentPage(page);

		invalidateResults();
	}

	/**<code>getResults(boolean)</code> -
	 * perform the query and then returns the result of the query.
	 * If authentication fails for any collection and the
	 * <code>raiseErrors</code> argument is <code>true</code>, then
	 * <code>ComponentException</code> is thrown.
	 * @param raiseErrors - <code>boolean</code> -
	 * Indicates whether or not authentication failures
	 * should raise a ComponentException.
	 * @return AbstractDocumentResult - the results of the query.
	 */
	protected synchronized AbstractDocumentResult getResults(boolean raiseErrors)
    throws ComponentException {
		try {

			// if we have cached results, return them.
			if (_result != null) {
				return _result;
			}

			// cache the search key builder.
			VSearch search = getSearcher();

			// set the sort fields
			try {
				String sort = getSortSpec();
				if (sort != null && !sort.trim().equals("")) {
					search.setSortSpec(sort);
				}
			} catch (Exception exc) {
				// A sort spec the engine rejects is cleared so the next search does not fail on it
				// again.
				setSortSpec(null);
				throw new ComponentException(exc);
			}

			// Query log entries from an earlier search are removed first, so the entries logged
			// below belong to this search only.
			if (_autoFlushQueryLogEntries) {
					// remove all the query log entries
					// before the search is solicited.
					search.removeAllQueryLogEntries();
			}
			

			// crucial query string and search properties need to be set here
			search.setDocsStart(getBase());
			search.setDocsCount(getRange());

			// reset the cached search key builder.
			_vSearch = search;

			// set the query

			Query query = getQuery();
			// The original query text is logged before cooking replaces it, so the log keeps both
			// versions; queryStr is null when there is no query.
			QueryCooking queryCooking = getQueryCooking();
			if (queryCooking != null) {
				String queryStr = null;
				if (query != null) {
					queryStr = query.toString();
				}
				query = queryCooking.cookQuery(query, getApp().getServlet());
				search.addQueryLogEntry("OriginalQuery", queryStr);
			}
			// With a null query no query text is set, and the engine runs with whatever query
			// settings the cached searcher already holds.
			if (query != null) {
				search.setQueryText(query.toString());
				search.setQueryParser(query.getParserString());
				search.setQueryThreshold((short)query.getThreshold());
				search.setScorePrecision(query.getPrecision());
			}

			// pass on the query log entries collected at the application
			// level, after the query has been set.
			
			_vSearch = search;
			Properties queryLogEntries = getApp().getQueryLogEntries();
			for (Enumeration e = queryLogEntries.keys();e.hasMoreElements();) {
				String key = (String) e.nextElement();
				search.addQueryLogEntry(key,queryLogEntries.getProperty(key));
			}

				// solicit the search.
				AbstractDocumentResult results = (AbstractDocumentResult)search.getResult();

			// Each distinct failure message is collected once into a comma-separated list and
			// raised as one exception. The check is a substring match, so a message contained in
			// an earlier one is left out.
			if (raiseErrors) {
				// collect the distinct authentication failure messages
				// reported for the searched collections.
				AuthenticationFailures failures = results.failedCollections();
				String errorMsgs = "";
				for (int n = 0; n < failures.getCount(); n++) {
					AuthenticationFailure failure = failures.At(n);
					if ( (errorMsgs.indexOf(failure.getErrorMessage())) == -1) {
						if (!errorMsgs.equals("")) {
							errorMsgs +=", ";
						}
						errorMsgs += failure.getErrorMessage();
					}
				}

				// if the error message is not blank, then raise
				// the collected failure messages.
				if (!errorMsgs.equals("")) {
					throw new ComponentException(errorMsgs);
				}
			}

			// Results are cached only after the authentication check passes, so a failed search is
			// run again on the next call.
			_result = results;
			return results;
		} catch (ComponentException exc) {
				throw exc;
		} catch (RuntimeException exc) {
			throw new ComponentException(exc);
		} catch (Exception exc) {

			throw new ComponentException(exc);
		}
	}

	/**
	 * <code>fetchDocs</code> -
	 * returns the documents returned by the search.
	 * @return AbstractDocument[] - the documents from the query results.
	 */
	protected synchronized AbstractDocument[] fetchDocs()
    throws ComponentException {
		try {
			return getResults().getAbstractDocuments();
		} catch (ComponentException exc) {
			throw exc;
		} catch (Exception exc) {
			throw new ComponentException(exc);
		}
	}

	/**
	 * <code>invalidateSearcher()</code> -
	 * Call this if the search engine state has changed and should be
	 * reinitialized
	 */
	protected void invalidateSearcher() {
		// Discarding the searcher also discards results, since they were produced with the old
		// settings.
		_vSearch = null;

		invalidateResults();
	}

	/**
	 * <code>invalidateResults()</code> -
	 * flush any previously-established query results.
	 */
	protected void invalidateResults() {
		// Results and the documents derived from them are cleared together so the two always
		// match.
		_result = null;
	
		invalidateDocuments();
	}

	/**
	 * <code>getNumHits()</code> -
	 * return an indication of the number of documents found by the search.
	 * @return long - the number of documents found in the query results.
	 */
	public synchronized long getNumHits()
    throws ComponentException {
		try {
			// Hits are capped at the maximum returnable documents when that is positive; for
			// example, with a maximum of 500 and 1200 found, the result is 500. Any failure gives
			// -1.
			return ( ( (getMaximumReturnableDocuments() > 0) &&
				(getMaximumReturnableDocuments() < getResults().docsFound)) ?
				getMaximumReturnableDocuments() : getResults().docsFound);
		} catch (Exception e) {
			return (long) -1;
		}
	}

	/**
	 * <code>getSearchTimeMillis()</code> -
	 * return an indication of the time used by the search engine to
	 * conduct the search.
	 * @return long - the number of milliseconds used to search.
	 */
	public synchronized long getSearchTimeMillis()
    throws ComponentException {
		return getResults().getSearchTime();
	}

	/**
	 * <code>getAllIndices()</code> -
	 * return an array of <code>Index</code> objects
	 * describing the collections to be searched on.
	 * @return Index[] - the collections exposed in the application schema.
	 */
	public synchronized Index[] getAllIndices()
    throws ComponentException {

		// Builds one Index per unique collection alias. A collection becomes a SecureIndex only if
		// at least one of its repositories requires credentials, and is marked ready when its
		// state is 2.
		try {
			Index[] indices = null;
			VSearch search = getSearcher();
			if (search == null) {
				// This is reached only when getSearcher() swallowed an error and no searcher was
				// cached before.
				throw new Exception("Searcher has not been initialized");
			}
			Collections colls = search.uniqueCollectionsByAlias();
			if (colls == null) {
				return null;
			}
			indices = new Index[colls.size()];
			for (int n = 0; n < colls.size(); n++) {
				Repositories repos = colls.at(n).getRepositories();
				HashSet hashSet = new HashSet();
				for (int i = 0; repos != null && i < repos.getCount(); i++) {
					Repository repo = repos.at(i);

					if (repo.requiredCredentials() != null &&
					repo.requiredCredentials().size() > 0) {
						hashSet.add(new com.seltenix.component.handlers.
						Repository(colls.at(n).alias,
						repo.getName(),
						repo.getType(),
						repo.getSecurityModuleId(),
						convertCredentials(repo.requiredCredentials()),
						convertCredentials(repo.optionalCredentials())
						));

					}

				}
				if (hashSet.size() > 0) {
					indices[n] = new SecureIndex(colls.at(n).alias,
					null,

					(colls.at(n).getState() == 2),
					( (com.seltenix.component.handlers.Repository[])
					hashSet.toArray(new com.seltenix.component.handlers.
					Repository[hashSet.size()])));
				} else {
					indices[n] = new Index(colls.at(n).alias,
					null, (colls.at(n).getState() == 2)
					);
				}
			}

			// reconcile with the indices stored in the servlet and store
			// the result there for subsequent use.
			if (getApp() != null) {
				indices = resolveDifferences(indices,
				(Index[])getApp().getServlet().
				getAttribute("VRTY_IDX_"+
				getName()));
				getApp().getServlet().setAttribute("VRTY_IDX_"+getName(),
				indices);
			}


			return indices;
		} catch (RuntimeException exc) {
			throw new ComponentException(exc);
		} catch (Exception exc) {
			exc.printStackTrace();
			throw new ComponentException(exc);
		}
	}

	/**
	 * <code>addIndex()</code> -
	 * add a new collection name onto the list of collections being searched.
	 * @param index - <code>String</code> - the collection name to include.
	 */
	public synchronized void addIndex(String index)
    throws ComponentException {
		// Duplicates and empty names are not filtered here, unlike setIndices().
		_colls.addElement(index);

		invalidateSearcher();
	}

	/**
	 * <code>invalidateIndices</code> -
	 * reset the list of collections being searched to an empty list.
	 */
	public void invalidateIndices()
    throws ComponentException {
		_colls.removeAllElements();

		invalidateSearcher();
	}

	/**
	 * <code>setSearchPref</code> -
	 * set the query server search preference, parsed as a short.
	 * @param searchPref- <code>String</code> - the query server search preference.
	 */
	public void setSearchPref(String searchPref) {
		this.searchPref = searchPref;

		invalidateSearcher();
	}

	/**
	 * <code>setFieldReadFlag</code> -
	 * set the field read flag, parsed as a short.
	 * @param fieldReadFlag - <code>String</code>
	 */
	public void setFieldReadFlag(String fieldReadFlag) {
		this.fieldReadFlag = fieldReadFlag;

		invalidateSearcher();
	}

	/**
	 * <code>setJavaEncoding</code> -
	 * set this java encoding string
	 * @param javaEncoding- <code>String</code> -
	 * Java Encoding used in this query if any.
	 */
	public void setJavaEncoding(String javaEncoding) {
		this.javaEncoding = javaEncoding;
		invalidateSearcher();
	}

	/**<code>setCharMap</code> -
	 * set the use of this charmap.
	 * @param charMap- <code>String</code> -
	 */
	public void setCharMap(String charMap) {
		this.charMap = charMap;

		invalidateSearcher();
	}

	/**<code>setLocale</code> -
	 * set the use of this locale.
	 * @param locale - <code>String</code> -
	 */
	public void setLocale(String locale) {
		this.locale = locale;

		invalidateSearcher();
	}

	/**<code>setReadFeatures</code> -
	 * set the use of read features.
	 * @param readFeatures- <code>String</code> -
	 * "true" to enable read features.
	 */
	public void setReadFeatures(String readFeatures) {
		this.readFeatures = readFeatures;

		invalidateSearcher();
	}

	/**
	 * <code>setDefaultSortSpec</code> -
	 * Set the use of this default (server side) sort specification.
	 * @param defaultSortSpec - <code>String</code> -
	 */
	public void setDefaultSortSpec(String defaultSortSpec) {
		this.defaultSortSpec = defaultSortSpec;

		invalidateSearcher();
	}

	/**
	 * <code>setUrlStringsMode</code> -
	 * Convert all URLs returned by the query to strings instead of links.
	 * @param urlStringsMode - <code>String</code> - "true" to enable.
	 */
	public void setUrlStringsMode(String urlStringsMode) {
		this.urlStringsMode = urlStringsMode;

		invalidateSearcher();
	}

	/**
	 * <code>setDateFormat</code> -
	 * set the format in which dates are returned.
	 * @param dateFormat- <code>String</code>
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;

		invalidateSearcher();
	}

	/**<code>setSearchType</code> -
	 * Affects the underlying search type, parsed as a short.
	 * @param searchType <code>String</code>
	 */
	public void setSearchType(String searchType) {
		this.searchType = searchType;

		invalidateSearcher();
	}

	/**<code>setQuickSearch</code> -
	 * set the quick search mode, parsed as a short.
	 *@param quickSearch - <code>String</code>
	 */
	public void setQuickSearch(String quickSearch) {
		this.quickSearch = quickSearch;

		invalidateSearcher();
	}

	/**
	 * <code>reset()</code> -
	 * invalidate all cached search engine state.
	 */
	public void reset() {
		invalidateSearcher();
	}

	/**
	 * <code>resetAll()</code> -
	 * reset the handler state, any cached results, all results-related
	 * (document) state and the list of searched collections.
	 */
	public void resetAll()
    throws ComponentException {
	    super.resetAll();
		
     	invalidateSearcher();
		// invalidateIndices() also calls invalidateSearcher(), so the searcher is reset twice;
		// this costs nothing because both calls only clear caches.
		invalidateIndices();
	}

	/**
	 * <code>getFailedIndices</code> -
	 * returns the indices that failed because of authentication
	 * during the query.
	 * @return SecureIndex[] - indices that failed
	 */
	public synchronized SecureIndex[] getFailedIndices()
    throws ComponentException {
		// Entries whose collection is not found as a SecureIndex stay null, so the array can
		// contain nulls.
		AuthenticationFailures failedColls = getResults().failedCollections();
		SecureIndex[] indexList = new SecureIndex[failedColls.getCount()];
		for (int n = 0; n < failedColls.getCount(); n++) {
			Index index = findIndex(failedColls.At(n).getName());
			if (index instanceof SecureIndex) {
				indexList[n] = (SecureIndex)index;
			}
		}

		return indexList;
	}

	/**
	 * <code>getIndices()</code> -
	 * retrieve the list of collections
	 * that are currently being search by this search session.
	 * @return Index[] - indices configured for this handler
	 */
	public Index[] getIndices()
    throws ComponentException {
		Index[] indexList = new Index[_colls.size()];
		for (int n = 0; n < _colls.size(); n++) {
			indexList[n] = findIndex((String)_colls.elementAt(n));
		}

		return indexList;
	}

	/**
	 * <code>convertCredentials</code> -
	 * convert the credential types to array representation
	 * @return int[] - integer array of values
	 */
	protected int[] convertCredentials(CredentialTypes credentials) {
		// Assumes credentials is non-null; getAllIndices() passes optionalCredentials() unchecked.
		int[] values = new int[credentials.size()];
		for (int n = 0; n < credentials.size(); n++) {
			values[n] = credentials.at(n).getCredentialValue();
		}

		return values;
	}

	/**
	 * <code>setIgnoreSecurityErrors()</code> -
	 * allow this handler to ignore security errors when connecting to
	 * indices or repositories.
	 * @param ignoreSecurityErrors - <code>boolean</code> -
	 * Indicates whether security failures can be ignored.
	 */
	public void setIgnoreSecurityErrors(boolean ignoreSecurityErrors) {
		_ignoreSecurityErrors = ignoreSecurityErrors;
	}

	/**
	 * <code>setIndices()</code> -
	 * establish a list of collection names that are to be searched on
	 * by this search session.
	 * @param indices - <code>String[]</code> -
	 * the names of the collections to be searched on. Any previous state
	 * in this list is reset in this operation.
	 */
	public void setIndices(String[] indices)
    throws ComponentException {
		// Null and blank names are dropped; the list is cleared first, so the given array replaces
		// the old list entirely.
		invalidateIndices();
		for (int n = 0; n < indices.length; n++) {
			if (indices[n] != null  &&indices[n].trim().length() > 0) {
				_colls.addElement(indices[n]);
			}

		}

		invalidateSearcher();
	}

	/**
	 * <code>getCurrentIndices()</code> -
	 * retrieve the list of collection names that are currently being
	 * search by this search session.
	 * @return String[] - the names of the collections configured for this
	 * handler.
	 */
	public String[] getCurrentIndices()
    throws ComponentException {
		String[] indexList = new String[_colls.size()];
		_colls.copyInto(indexList);
		return indexList;
	}

	/**
	 * <code>storeState()</code> -
	 * stores certain settings in the scratch scope to avoid storing
	 * redundant information downstream.
	 * @param url - <code>UrlStorage</code> - the scratch scope object to receive
	 * the stored state.
	 * @param handler - <code>Handler</code> -
	 * the the base state within which this state
	 * is to be stored.
	 *
	 */
	public void storeState(UrlStorage url, Handler handler)
    throws ComponentException {
		super.storeState(url, handler);
		// The base handler must be a CollHandlerImpl or this throws ClassCastException. Indices
		// are written only when they differ from the base, which keeps the stored state small.
		CollHandlerImpl baseHandler = (CollHandlerImpl)handler;

		// if the index list is different, then store the
		// collection names under "Idx" in the scope.
		if (!_colls.equals(baseHandler._colls)) {
			url.storeValues("Idx", getCurrentIndices());
		}
	}

	/**
	 * <code>restoreState()</code> -
	 * unstores certain settings in the scratch scope.
	 * @param url - <code>UrlStorage</code> -
	 * the scratch scope object receiving the stored state.
	 *
	 */
	public void restoreState(UrlStorage url)
    throws ComponentException {
		super.restoreState(url);
		String[] idxList = null;

		// When "Idx" is absent the current collection list is kept unchanged.
		if ( (idxList = url.getValues("Idx")) != null) {
			setIndices(idxList);
		}
	}

	/**
	 * <code>convertCharset</code> -
	 * Converts javaEncoding to appropriate charset
	 * @param charset - <code>String</code> - the character set stored in the
	 * XML Object Value
	 *
	 */
	private String convertCharset(String charset)
    throws UnsupportedEncodingException {
		return VerityCharMap.reverseMapping(charset);
	}

	/**
	 * <code>getTotalDocumentCount()</code> -
	 * Returns the total number of documents searched.
	 */
	public long getTotalDocumentCount()
    throws ComponentException {
		return getResults().docsSearched;
	}
	
	/**
	 * <code>setAutoFlushQueryLogEntries()</code> -
	 * Tells the component whether to auto-flush the search
	 * query log entries server side. This value defaults to <b>true</b>.
	 * <p>
	 */
	public void setAutoFlushQueryLogEntries(boolean auto) {
		_autoFlushQueryLogEntries = auto;
	}
}
