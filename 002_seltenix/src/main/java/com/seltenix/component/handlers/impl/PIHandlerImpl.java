package com.seltenix.component.handlers.impl;

import com.seltenix.component.QueryCooking;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.TreeModel;
import com.seltenix.component.framework.UrlStorage;
import com.seltenix.component.handlers.BasicAuthenticationHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.HighlightParameter;
import com.seltenix.component.handlers.Index;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.component.handlers.PassageBasedSummary;
import com.seltenix.component.handlers.SecureIndex;
import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.parametric.ParametricException;
import com.seltenix.parametric.VParametricSearch;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.server.Collection;
import com.seltenix.parametric.server.Repository;
import com.seltenix.parametric.server.ServerInformation;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.PIBrowseException;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.Highlighter;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.Query;
import com.seltenix.security.k2.K2User;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Implementation of handler that provides Verity search capability against one or more Parametric Indices.
 * This handler extends the {@link com.seltenix.component.handlers.impl.SearchHandlerImpl} handler.
 * <p>
 * This handler in its XML representation looks like:
 * <pre>
 * <PIContext>
 *   <Connection>
 *     <Host>localhost</Host>
 *     <Port>920</Port>
 *     <VSPServer>vspexe</VSPServer>
 *   </Connection>
 *   <Idx>pi1</Idx>
 *   <Query>
 *     <TermGroup Op="Or">
 *       <Term>verity</Term>
 *     </TermGroup>
 *   </Query>
 *   <Range>50</Range>
 *   <CurrentPage>1</CurrentPage>
 * </PIContext>
 * </pre>
 * </p>
 * <p>
 * VSPSEVER values: "vspexe", "vspaxp", "vspnt".
 * </p>
 * <p>
 * Valid authentication parameters:
 * <ul>
 * <li><b>User</b> Verity Server User.
 * <li><b>Password</b> Password - Needed for NT if we are not using trusted login.
 * <li><b>LoginUser</b> k2 authentication.
 * <li><b>LoginPassword</b> k2 Password - required if LoginUser is used.
 * <li><b>Ticket</b> k2 authentication.
 * <li><b>Encryption</b> Encryption; values: "MD5", "" or absent for cleartext.  Remote Encryption passed to broker/CIS.
 * </ul>
 * The use of auth elements above is explained by the following rules:
 * <ol>
 * <li>if Ticket is present, it is used for authentication.
 * <li>If LoginUser is present, it plus LoginPassword is used for authentication.
 * <li>If Ticket and LoginUser are absent but User is present, authentication is perfomed
 *      via Password and Verity Server User (or over K2 via the user's operating system).
 * </ol>
 * </p>
 * <p>
 * XML Representation: "PIContext"<br>
 * XML Members: {@link com.seltenix.component.handlers.impl.SearchHandlerImpl},
 * {@link com.seltenix.component.handlers.PIHandler}, {@link com.seltenix.component.handlers.Passages}, {@link com.seltenix.component.handlers.FilterAware}.
 *
 * @see com.seltenix.component.handlers.Passages
 * @see com.seltenix.component.handlers.FilterAware
 * @see com.seltenix.component.handlers.Index
 * @see ViewInfo
 */
public class PIHandlerImpl extends SearchHandlerImpl implements PIHandler, BasicAuthenticationHandler {

    /**
     * XML Tag name for {@link PIHandlerImpl}. Value is: PIContext
     */
    public final static String XML_NAME = "PIContext";

    private Vector _pis;
    private Hashtable _viewsInfo;
    private Vector _selectedBucketSets;
    private Date _lastModification;

    private String _catLoggingSeparator = "=>";
    private boolean _ignoreEmptySelections = true;
    private String _sortByCategoryScoreField;
    private boolean _sortByCategoryScoreDescending = true;


    private transient VParametricSearch _parametricSearch;
    private transient RemoteContext _serverContext;
    private transient VResultSet _results;
    private transient Index[] _indicesCache;
    private transient Index[] _availablePis;

    /**
     * Constructs empty <code>PIHandlerImpl</code>.
     */
    public PIHandlerImpl() {
        super();

        this._pis = new Vector();
        this._viewsInfo = new Hashtable();
        this._selectedBucketSets = new Vector();
        this._lastModification = new Date();
    }

    /**
     * Gets a reference to the parametric search object associated with this handler.  If a search object doesn't
     * exist for this handler then one is created.
     *
     * @return the parametric search object
     * @throws ComponentException if an error occurs creating a <code>VParametricSearchException</code> or when
     * loading any of the Parametric Indices.
     */
    public VParametricSearch getParametricSearch() throws ComponentException {
        // The searcher is built lazily. All current indices are opened and loaded, and fields are
        // set, before the new searcher is stored. A failure part way through leaves the field
        // null, so the next call starts over.
        if (this._parametricSearch == null) {
            try {
                VParametricSearch parametricSearch = new VParametricSearch(getServerContext());

                String[] indices = getCurrentIndices();
                PI pi;

                for (int i = 0; i < indices.length; i++) {
                    pi = parametricSearch.openPI(indices[i]);
                    parametricSearch.loadPI(pi);
                }

                parametricSearch.setFields(getFields());

                this._parametricSearch = parametricSearch;

            } catch (IOException e) {
                throw new ComponentException(e);

            } catch (PIException e) {
                throw new ComponentException(e);
            }
        }
        return this._parametricSearch;
    }

    /**
     * Searches against the current query this handler is associated with.
     *
     * @return search results
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while searching
     */
    private VResultSet search() throws ComponentException {
        try {
            DocumentSearcher documentSearcher = getSearcher();
            // Log entries are cleared first so entries from an earlier search on the same searcher
            // are not carried into this one.
            documentSearcher.removeAllQueryLogEntries();

            Query query = getQuery();

            QueryCooking queryCooking = getQueryCooking();
            if (queryCooking != null) {
                String originalQuery = null;
                if (query != null) {
                    originalQuery = query.toString();
                }
                // The query text is captured before cooking so the log records what was asked, not
                // the rewritten query. It is null when no query was set.
                query = queryCooking.cookQuery(query, getApp().getServlet());
                documentSearcher.addQueryLogEntry("OriginalQuery", originalQuery);
            }

            if (getIsPaging()) {
                documentSearcher.addQueryLogEntry("EventType", "Paging");
                setIsPaging(false);
            }

            // Category log entries are added before the application-wide entries below, so an
            // application entry with the same key is added after them.
            logSearchedCategories(documentSearcher);

            Properties queryLogEntries = getApp().getQueryLogEntries();
            Enumeration enumeration = queryLogEntries.keys();
            String key;
            while (enumeration.hasMoreElements()) {
                key = (String) enumeration.nextElement();
                documentSearcher.addQueryLogEntry(key, queryLogEntries.getProperty(key));
            }

            if (getSortSpec() != null) {
                documentSearcher.setSortSpec(getSortSpec());
            }
            documentSearcher.setMaxDoc(getMaximumReturnableDocuments());
            documentSearcher.setSourceQuery(getSourceQuery());
            return documentSearcher.search(query);

        } catch (SearchException e) {
            throw new ComponentException(e);

        } catch (IOException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Perform search on provided <code>DocumentSearcher</code>.
     * <p>Since this search doesn't depend on the current searcher any information that
     * didn't come from the UI will be lost.</p>
     *
     * @param documentSearcher the <code>DocumentSearcher</code> to use for searching
     * @return search results
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while searching
     */
    private VResultSet search(DocumentSearcher documentSearcher) throws ComponentException {
        // Used on cloned searchers, so only the handler's current query, sort spec, max doc and
        // source query are applied. The query cooking and application log entries used by search()
        // are not applied here.
        try {
            documentSearcher.removeAllQueryLogEntries();
            documentSearcher.addQueryLogEntry("EventType", "ClonedSearch");

            if (getSortSpec() != null) {
                documentSearcher.setSortSpec(getSortSpec());
            }
            documentSearcher.setMaxDoc(getMaximumReturnableDocuments());
            documentSearcher.setSourceQuery(getSourceQuery());

            return documentSearcher.search(getQuery());

        } catch (SearchException e) {
            throw new ComponentException(e);

        } catch (IOException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Log the searched bucketsets in the query log.  The bucketset is the category value,
     * but only if there are selections chosen.
     *
     * @param documentSearcher   the searcher to add the querylog info to
     * @throws ComponentException if an error occurs while logging the information
     */
    private void logSearchedCategories(DocumentSearcher documentSearcher) throws ComponentException {
        // possibly add the searched categories
        for (int i = 0; i < this._selectedBucketSets.size(); i++) {
            // Get the next selected bucketset
            String bucketSet = (String) this._selectedBucketSets.elementAt(i);
            // Get the bucketset viewinfo
            ViewInfo viewInfo = getViewInfo(bucketSet);

            String[] selections = viewInfo.getSelections();
            String separator = viewInfo.getSeparator();

            // if there are selected, try to log them.
            if (selections != null && selections.length > 0 &&
                    selections[0] != null && selections[0].length() > 0) {
                // Builds "bucketSet" + "=>" + each selection followed by the separator, then drops
                // the final separator. For example, bucketset "color", separator "/" and
                // selections {"red","blue"} give "color=>red/blue/", which is logged as
                // "color=>red/blue".
                StringBuffer catEntry = new StringBuffer(bucketSet);
                catEntry.append(this._catLoggingSeparator);

                for (int j = 0; j < selections.length; j++) {
                    catEntry.append(selections[j]);
                    catEntry.append(separator);
                }

                String queryLogSelections = catEntry.toString();

                // append the entry to the log
                documentSearcher.addQueryLogEntry("Category",
                        queryLogSelections.substring(0, queryLogSelections.length() - separator.length()));
            }
        }
    }

    private RemoteContext createRemoteContext() {
        RemoteContext serverContext = new RemoteContext();

        serverContext.setServerSpec(getServerSpec());
        serverContext.setCharSet(getCharset());
        serverContext.setTimeout(60000);

        String ticket = getTicket();
        K2User user;
        // The K2 ticket is attached only when it is present. Other credentials are not set on this
        // context.
        if (ticket != null) {
            user = new K2User(ticket);
            serverContext.setTicket(user);
        }

        // Encryption is set only when the application provides a value, otherwise the context
        // default applies.
        String encryption = getApp().getEncryption();
        if (encryption != null) {
            serverContext.setEncryption(encryption);
        }

        return serverContext;

    }

    /**
     * Gets a reference to the remote context associated with this handler.  If the context
     * doesn't exist for this handler then one is created.
     *
     * @return <code>RemoteContext</code> object
     */
    public RemoteContext getServerContext() throws ComponentException {
        if (this._serverContext == null) {
            this._serverContext = createRemoteContext();
        }
        return this._serverContext;
    }

    /**
     * Gets the document searcher associated with this handler.  If a document searcher doesn't
     * exist for this handler then one is created.
     *
     * @return the <code>DocumentSearcher</code> object
     */
    public ParaDocumentSearcher getSearcher() throws ComponentException {
        ParaDocumentSearcher para =
                (ParaDocumentSearcher) getParametricSearch().getDocumentSearcher();

        // Applied on every call, so a later setIgnoreEmptySelections call reaches the searcher the
        // next time it is fetched.
        para.ignoreEmptySelections(this._ignoreEmptySelections);

        return para;

    }

    /**
     * Gets search results for this handler, optionally conducting a search first.
     *
     * @return the search results
     * @throws com.seltenix.component.framework.ComponentException
     *          of an error occurs while searching
     */
    public VResultSet getResultSet() throws ComponentException {
        // Results are cached until one of the invalidate methods clears _results. View settings
        // are pushed into the searcher before the search, and view state is read back after it,
        // because each bucketset's ViewInfo outlives the searcher.
        if (this._results == null) {
            // make sure the view parameters (hitcount sort spec and show strict options) are
            // updated in the searcher before we search
            updateSearcherInformation();

            // search() also clears the paging flag after it logs a paging event, so that flag
            // affects at most one search.
            this._results = search();

            // copy the view state of every bucketset from the searcher into the view info objects
            updateViewInfo();

            // update the summary info if needed.
            PassageBasedSummary summary = getPassageBasedSummary();

            if (summary != null) {
                this._results.setSummaryMaxPassageBytes(summary.getBytes());
                this._results.setSummaryMaxPassageCount(summary.getCount());
            }

            // highlighting.
            HighlightParameter[] highlights = getHighlights();

            if (highlights != null) {
                for (int i = 0; i < highlights.length; i++) {
                    Highlighter highlighter = new Highlighter();

                    highlighter.setStartTag(highlights[i].getStart());
                    highlighter.setEndTag(highlights[i].getEnd());
                    this._results.highlightField(highlights[i].getField(), highlighter);
                }
            }
        }
        // paging has been completed - reset
        setIsPaging(false);

        return this._results;
    }

    /**
     * Returns the total number of hits that match the query.
     *
     * @return the hit count
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while searching
     */
    public long getNumHits() throws ComponentException {
        return getResultSet().getNumHits();
    }

    /**
     * Returns the amount of time it took to perform the search.
     *
     * @return the number of milliseconds it took to perform the search.  Not implemented and returns -1.
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while searching.
     */
    public long getSearchTimeMillis() throws ComponentException {
        return -1;
    }

    /**
     * Fetches <code>AbstractDocument</code>s that matched the last search that was performed. This method
     * retrieves the documents based upon the base and range  properties.
     *
     * @return array of <code>AbstractDocument</code>s
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the search results
     * @see #setBase
     * @see #setRange
     */
    protected AbstractDocument[] fetchDocs() throws ComponentException {
        try {
            String sortField = getSortField();

            // When the sort field is a bucketset, that bucketset's EnumView is sorted. Otherwise a
            // configured category-score field sorts its KTreeView instead. The two sorts never
            // both run.
            if (sortField != null && isBucketSet(sortField)) {
                getEnumView(sortField, false, false).sort(getSortDescending());
            } else if (this._sortByCategoryScoreField != null) {
                getKTreeView(this._sortByCategoryScoreField, false).sortByCategoryScore(this._sortByCategoryScoreDescending);
            }

            // Sorting has to happen before this fetch, which calls getResultSet and may therefore
            // run the search.
            AbstractDocument[] docs = getResultSet().fetch(getBase(), getRange());

            return docs;

        } catch (SearchException e) {
            throw new ComponentException(e);

        } catch (IOException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Resets the server context and then invokes the super classes version of this method.
     *
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while invalidating this context
     */
    protected void invalidateContext() throws ComponentException {
        // Only the cached context is dropped. The next getServerContext call builds a fresh one
        // from the current settings.
        this._serverContext = null;

        super.invalidateContext();
    }

    /**
     * Invalidates the parametric searcher and underlying result set.
     *
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while invalidating the searcher
     */
    protected void invalidateSearcher() throws ComponentException {
        // Results are invalidated only when a searcher existed. With no searcher, no results can
        // have been cached from it.
        if (this._parametricSearch != null) {
            this._parametricSearch = null;
            invalidateResults();
        }
    }

    /**
     * Invalidates the query results and resets the current page back to 1 for the bucketsets.
     *
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while invalidating the results
     */
    protected void invalidateResults() throws ComponentException {
        // Order matters here: results are cleared first, then each bucketset's page is set back to
        // 1 through setCurrentPage.
        invalidateResultsNoResetPaging();
        resetViewsPaging();
    }

    /**
     * Invalidates the query results without reseting the current page back to 1 for the bucketsets.
     * The document page is reset and the documents are invalidated.
     *
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while invalidating the results
     */
    protected void invalidateResultsNoResetPaging() throws ComponentException {
        this._results = null;
        resetPage();
        invalidateDocuments();
    }

    /**
     * Get a clone of the parametric searcher.
     *
     * @return a cloned document searcher.
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while cloning the parametric search object.
     */
    private ParaDocumentSearcher getClonedSearcher() throws ComponentException {
        try {
            // Update the enumviews information
            updateSearcherInformation();

            ParaDocumentSearcher searcher =
                    (ParaDocumentSearcher) getSearcher().clone();

            return searcher;

        } catch (CloneNotSupportedException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Gets the <code>EnumView</code> with name <code>bucketSetName</code>.
     *
     * @param bucketSetName the bucketset name
     * @param refresh       whether to refresh the view
     * @param clonedSearch  whether to clone the searcher before searching.  The searcher
     *                      will only be cloned if there are selections.
     * @return the bucketset view associated with the bucket set name
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the enum view
     */
    private EnumView getEnumView(String bucketSetName, boolean refresh, boolean clonedSearch) throws ComponentException {
        EnumView view = null;
        ParaDocumentSearcher searcher;
        ViewInfo viewInfo = getViewInfo(bucketSetName);

        String[] selections = viewInfo.getSelections();

        // if there are selections we must clone
        if (clonedSearch && selections != null && selections.length > 0) {
            // we must clone the searcher

            searcher = getClonedSearcher();

            view = searcher.getEnumView(bucketSetName);
            view.setSelections(null);

            //show the starting point
            if (viewInfo.isSetStartingPoint()) {
                view.setSelections(new String[]{viewInfo.getStartingPoint()});
            }

            // this will perform a search but will not fetch the resultset
            search(searcher);
            // restore the selections after all its been done
            view.setSelections(selections);
        } else {
            searcher = getSearcher();

            // With refresh set, getResultSet runs the search first if the cached results were
            // invalidated, so the view reflects current settings.
            if (refresh) {
                getResultSet();
            }
            view = searcher.getEnumView(bucketSetName);

        }

        // A missing bucketset is reported as a ComponentException rather than as a null view.
        if (view == null) {
            throw new ComponentException("Can't find the bucketset: " + bucketSetName);
        }
        return view;
    }

    /**
     * Gets the <code>KTreeView</code> with name <code>bucketSetName</code>.
     *
     * @param bucketSetName the bucketset name
     * @param refresh       whether to refresh the view
     * @return the bucketset view associated with the bucket set name
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the enum view
     */
    private KTreeView getKTreeView(String bucketSetName, boolean refresh) throws ComponentException {
        if (refresh) {
            getResultSet();
        }

        KTreeView view = getSearcher().getKTreeView(bucketSetName);

        if (view == null) {
            throw new ComponentException("Can't find the bucketset: " + bucketSetName);
        }

        return view;
    }

    /**
     * Gets the <code>AttributeView</code> with name <code>bucketSetName</code>.
     *
     * @param bucketSetName the bucketset name
     * @param clonedSearch  whether to clone the searcher before searching.  The searcher
     *                      will only be cloned if there are selections.
     * @return the bucketset view associated with the bucket set name
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the attribute view
     */
    private AttributeView getAttributeView(String bucketSetName, boolean clonedSearch) throws ComponentException {
        return (AttributeView) getEnumView(bucketSetName, true, clonedSearch);
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getTreeModel
     */
    public TreeModel getTreeModel(String bucketSetName) throws ComponentException {
        try {
            KTreeView ktree = getKTreeView(bucketSetName, true);

            return new TreeModel(ktree, getApp().getCharset());

        } catch (ParametricException e) {
            throw new ComponentException(e);

        } catch (PIException e) {
            throw new ComponentException(e);
        }

    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getFieldEnumsFromPISQL
     */
    public FieldEnum[] getFieldEnumsFromPISQL(String bucketSetName, String piSQL)
            throws ComponentException {
        ParaDocumentSearcher searcher = getClonedSearcher();

        EnumView enumView = searcher.getEnumView(bucketSetName);
        enumView.setParametricQuery(piSQL);

        // this will perform a search but will not fetch the resultset
        search(searcher);

        return enumView.getFieldEnums();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getTreePaths
     */
    public TreePath[] getTreePaths(String bucketSetName)
            throws ComponentException {

        try {
            KTreeView kview = getKTreeView(bucketSetName, true);

            TreePath[] paths = kview.getAvailPaths();
            return paths;

        } catch (PIException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getTreePaths
     */
    public TreePath[] getTreePaths(String bucketSetName, String browsePath, int depth)
            throws ComponentException {

        try {
            ParaDocumentSearcher searcher = getClonedSearcher();
            KTreeView kview = searcher.getKTreeView(bucketSetName);

            kview.setBrowsePath(browsePath);
            kview.setDepth(depth);

            // this will perform a search but will not fetch the resultset
            search(searcher);

            TreePath[] paths = kview.getAvailPaths();
            return paths;

        } catch (PIException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#browse
     */
    public TreePath[] browse(String bucketSetName, String start, int depth)
            throws ComponentException {

        try {
            ParaDocumentSearcher searcher = getClonedSearcher();
            KTreeView kview = searcher.getKTreeView(bucketSetName);

            kview.setStart(start);
            kview.setDepth(depth);

            // this will perform a search but will not fetch the resultset
            search(searcher);

            TreePath[] paths = kview.getAvailPaths();
            return paths;

        } catch (PIBrowseException e) {
            throw new ComponentException(e);
        }
    }

    /**
     * Gets the result set's separator property for the given bucketset.
     *
     * @param bucketSetName the bucketset name
     * @return the bucketset's separator string
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the separator
     */
    public String getSeparator(String bucketSetName) throws ComponentException {
        return getSeparator(bucketSetName, false);
    }

    /**
     * Gets the result set's separator property for the given bucketset.
     *
     * @param bucketSetName the bucketset name
     * @param refresh       if the result set should be queried for the value
     * @return the bucketset's separator string
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the separator
     */
    public String getSeparator(String bucketSetName, boolean refresh) throws ComponentException {
        // Without refresh, the separator comes from the stored ViewInfo and no searcher is needed.
        if (refresh) {
            return getKTreeView(bucketSetName, false).getSeparator();
        }
        return getViewInfo(bucketSetName).getSeparator();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getLastModification
     */
    public Date getLastModification() {
        return this._lastModification;
    }

    /**
     * Sets a selection in a category.
     *
     * @param bucketSetName the bucketset name
     * @param selection     the selection
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the selection
     */
    public void setSelection(String bucketSetName, String selection) throws ComponentException {
        setSelections(bucketSetName, new String[]{selection});
    }

    /**
     * Sets the selections that apply to a category.
     *
     * @param bucketSetName the bucketset name
     * @param selections    the selections
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the selections
     */
    public void setSelections(String bucketSetName, String[] selections) throws ComponentException {
        // An empty selection or one equal to the startingPoint removes the selection
        // instead of setting it.

        ViewInfo viewInfo = getViewInfo(bucketSetName);
        String startingPoint = viewInfo.getStartingPoint();

        // A null array, an empty array, an empty first element, or a first element equal to the
        // starting point all clear the selection instead of storing it. Only the first element is
        // checked, so later elements may still be empty.
        if (selections == null || selections.length <= 0 ||
                selections[0] == null || selections[0].length() <= 0 ||
                (startingPoint != null && startingPoint.equals(selections[0]))) {
            removeSelection(bucketSetName);
        } else {
            viewInfo.setSelections(selections);

            // Keeps each bucketset name in _selectedBucketSets at most once, which holds as long
            // as callers use the same spelling each time. That list is not lowercased, unlike the
            // keys of _viewsInfo.
            if (!this._selectedBucketSets.contains(bucketSetName)) {
                this._selectedBucketSets.addElement(bucketSetName);
            }
        }
        // The modification time is updated even when the selection is only cleared.
        this._lastModification = new Date();

        // Any change to a selection drops the cached results and resets every bucketset back to
        // page 1.
        invalidateResults();
    }

    /*
    * Strip final separator from path.
    */
    private static String trimPath(String path, String separator) {
        if (path.endsWith(separator)) {
            path = path.substring(0, path.length() - separator.length());
        }
        return path;
    }

    /**
     * Merges new selections into existing selections. That is, new selections are added if they are not
     * yet present.  Any existing selection that is an ancestor or a descendant of one of the new
     * selections is replaced by the new selection.
     *
     * @param bucketSetName   the bucketset name
     * @param newSelections   the new selections to be merged into existing selections
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while merging the selections
     */
    public void mergeSelections(String bucketSetName, String[] newSelections) throws ComponentException {
        if (newSelections == null) {
            newSelections = new String[0];
        }

        ViewInfo viewInfo = getViewInfo(bucketSetName);
        String separator = viewInfo.getSeparator();
        // A TreeSet removes duplicates and keeps the merged selections in natural string order, so
        // the resulting order does not depend on the order of the input.
        TreeSet viewSelections = new TreeSet();
        String[] existingSelections = viewInfo.getSelections();
        // Assumes the ViewInfo never returns null selections here. A null value would throw at
        // this point.
        for (int i = 0; i < existingSelections.length; i++) {
            viewSelections.add(existingSelections[i]);
        }

        String newPath;
        String oldPath;
        for (int i = 0; i < newSelections.length; i++) {
            newPath = trimPath(newSelections[i], separator);
            for (int j = 0; j < existingSelections.length; j++) {
                oldPath = trimPath(existingSelections[j], separator);

                // Ancestors and descendants are found by string prefix after the trailing
                // separator is removed. For example, with separator "/", an existing "a/b/" is
                // dropped when the new selection is "a/", because "a/b" starts with "a".
                if (newPath.startsWith(oldPath) || oldPath.startsWith(newPath)) {
                    viewSelections.remove(existingSelections[j]);
                }
            }
        }

        // New selections are added in their untrimmed form, so a trailing separator given by the
        // caller is kept.
        for (int i = 0; i < newSelections.length; i++) {
            viewSelections.add(newSelections[i]);
        }

        setSelections(bucketSetName, (String[]) viewSelections.toArray(new String[viewSelections.size()]));
    }

    /**
     * Removes selections from the selections of a category.
     * <p>Every existing selection that starts with one of the selections to drop is removed.
     * For example, removing <b>4/</b> also removes an existing selection <b>4/5/</b>.</p>
     * <p>If <code>keepParents</code> is true, the parent path of each dropped selection
     * is added as a selection instead.</p>
     *
     * @param bucketSetName    the bucketset name
     * @param selectionsToDrop the selections that should be removed
     * @param keepParents      if the removed parent categories should be added
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while removing the selections
     */
    public void removeSelections(String bucketSetName, String[] selectionsToDrop, boolean keepParents) throws ComponentException {
        ViewInfo viewInfo = getViewInfo(bucketSetName);
        String separator = viewInfo.getSeparator();
        String[] existingSelections = viewInfo.getSelections();

        TreeSet viewSelections = new TreeSet();
        for (int i = 0; i < existingSelections.length; i++) {
            viewSelections.add(existingSelections[i]);
        }

        // A null selectionsToDrop throws here. Unlike mergeSelections, this method does not
        // replace null with an empty array.
        for (int i = 0; i < selectionsToDrop.length; i++) {
            String toRemove = trimPath(selectionsToDrop[i], separator);
            for (int j = 0; j < existingSelections.length; j++) {
                String existingSelection = trimPath(existingSelections[j], separator);

                // Every existing selection equal to, or below, a selection to drop is removed.
                // For example, dropping "4/" removes "4/" and "4/5/".
                if ((existingSelection + separator).startsWith(toRemove + separator)) {
                    viewSelections.remove(existingSelections[j]);

                    if (keepParents) {
                        // a top level selection has no parent to keep
                        int lastIndex = toRemove.lastIndexOf(separator);
                        if (lastIndex != -1) {
                            String newSelection = toRemove.substring(0, lastIndex);
                            viewSelections.add(newSelection);
                        }
                    }
                }
            }
        }
        setSelections(bucketSetName, (String[]) viewSelections.toArray(new String[viewSelections.size()]));
    }

    /**
     * Sets the context of an auxiliary tree to browse.
     * The view is refreshed and bucketset counts and tree structure will be relative
     * to this path.
     *
     * @param bucketSetName the bucketset name
     * @param browsePath    the path within the bucketset
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the browse path
     */
    public void setBrowsePath(String bucketSetName, String browsePath) throws ComponentException {
        getViewInfo(bucketSetName).setBrowsePath(browsePath);

        invalidateResults();
    }

    /**
     * Removes a category item from the selections.
     *
     * @param bucketSetName the bucketset name
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while removing the bucketset
     */
    public void removeSelection(String bucketSetName) throws ComponentException {
        this._selectedBucketSets.removeElement(bucketSetName);
        ViewInfo viewInfo = getViewInfo(bucketSetName);
        String startingPoint = viewInfo.getStartingPoint();
        // With a starting point set, clearing a bucketset falls back to that starting point
        // instead of leaving it empty.
        if (startingPoint != null && startingPoint.length() > 0) {
            viewInfo.setSelections(new String[]{startingPoint});
        } else {
            viewInfo.setSelections(null);
        }

        invalidateResults();
    }

    /**
     * Assigns query to this  handler.
     *
     * @param query Query to assign to this handler.
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the query
     */
    public void setQuery(Query query) throws ComponentException {
        // record the modification time
        this._lastModification = new Date();

        super.setQuery(query);
    }

    /**
     * Invokes the super classes version of <code>SetSearchTerm()</code> with the
     * provided search term.  It also stores the date in this handler.
     *
     * @param searchTerm the search term to use as the initial query
     */
    public void setSearchTerm(String searchTerm) {
        // record the modification time
        this._lastModification = new Date();

        super.setSearchTerm(searchTerm);
    }

    /**
     * Gets the current browsing depth of a bucketset.
     *
     * @param bucketSetName the bucketset name
     * @return the depth value
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs retrieving the depth
     */
    public int getDepth(String bucketSetName) throws ComponentException {
        return getViewInfo(bucketSetName).getDepth();
    }

    /**
     * Sets the depth that a bucketset will have the browsing depth of.
     *
     * @param bucketSetName the bucketset name
     * @param depth         the depth to set
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the depth
     */
    public void setDepth(String bucketSetName, int depth) throws ComponentException {
        ViewInfo viewInfo = getViewInfo(bucketSetName);
        int currentDepth = viewInfo.getDepth();

        // don't change an unlimited depth
        if (currentDepth == -1) {
            return;

            // don't set the depth unless it is unlimited or deeper than the current one
        } else if (depth != -1 && (currentDepth >= depth)) {
            return;
        }
        viewInfo.setDepth(depth);

        invalidateResults();
    }

    /**
     * Sorts the categories of a bucketset by hit count.
     *
     * @param bucketSetName the bucketset name
     * @param descending    true for descending sort, false for ascending
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while sorting
     */
    public void sortCategoriesByHitCount(String bucketSetName, boolean descending) throws ComponentException {
        // These short codes go to setViewSortSpec: 3 for descending hit count, 2 for ascending.
        // sortCategoriesByValue uses 1 and 0.
        int sortSpec = 3;
        if (!descending) {
            sortSpec = 2;
        }

        getViewInfo(bucketSetName).setViewSortSpec((short) sortSpec);
        invalidateResults();
    }

    /**
     * Sorts the categories of a bucketset by value.
     *
     * @param bucketSetName the bucketset name
     * @param descending    true for descending sort, false for ascending
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while sorting
     */
    public void sortCategoriesByValue(String bucketSetName, boolean descending) throws ComponentException {
        int sortSpec = 1;
        if (!descending) {
            sortSpec = 0;
        }

        getViewInfo(bucketSetName).setViewSortSpec((short) sortSpec);
        invalidateResults();
    }

    /**
     * Sets the show strict property of a category set.  If true, bucketset leaf items
     * that don't have direct hits will not appear (known in parametric search as strict matches)
     *
     * @param bucketSetName the bucketset name
     * @param strict        true to hide non-strict bucketset items
     * @throws com.seltenix.component.framework.ComponentException
     *                    if an error occurs while setting the strict mode
     */
    public void showStricts(String bucketSetName, boolean strict) throws ComponentException {
        getViewInfo(bucketSetName).setShowStricts(strict);

        invalidateResults();
    }

    /**
     * Sets the category item that will be considered the 'root' category
     *
     * @param bucketSetName the bucketset name
     * @param userStart     the item to set as the root category
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the user start of the bucketset.
     */
    public void setStartingPoint(String bucketSetName, String userStart) throws ComponentException {
        getViewInfo(bucketSetName).setStartingPoint(userStart);

        invalidateResults();
    }

    /**
     * Gets the starting point (userstart) from the viewinfo object.
     *
     * @param bucketSetName the bucketset name
     * @return the user start value
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the starting point
     */
    public String getStartingPoint(String bucketSetName) throws ComponentException {
        return getViewInfo(bucketSetName).getStartingPoint();
    }

    /*
     * Set sorting by document field.
     */
    public void sortByField(String field, boolean sortDesc) throws ComponentException {
        // Sorting by a bucketset, or clearing the sort with null, does not set a searcher sort
        // spec. The field is stored here and fetchDocs sorts the EnumView itself. The page is
        // reset and the documents are invalidated because no document parameter changes would
        // trigger that.
        if (field == null || isBucketSet(field)) {
            // we need to invalidate the documents because some of this handler's state
            // may have changed without actually setting doc parameters
            setSortSpec(null);
            resetPage();
            invalidateDocuments();

            this._sortField = field;
            this._sortDesc = sortDesc;
        } else {
            super.sortByField(field, sortDesc);
        }
    }

    public FieldEnum[] getFieldEnums(String bucketSetName, boolean clonedSearch) throws ComponentException {
        EnumView enumView = getEnumView(bucketSetName, true, clonedSearch);

        return enumView.getFieldEnums();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getTotalHits
     */
    public long getTotalHits(String bucketSetName) throws ComponentException {
        EnumView enumView = getEnumView(bucketSetName, true, false);

        return enumView.getTotalHits();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getTotalPageSize
     */
    public long getTotalPageSize(String bucketSetName) throws ComponentException {
        EnumView enumView = getEnumView(bucketSetName, true, false);

        return enumView.getTotalPageSize();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getBase
     */
    public long getBase(String bucketSetName) throws ComponentException {
        ViewInfo viewInfo = getViewInfo(bucketSetName);

        return viewInfo.getBase();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getRange
     */
    public int getRange(String bucketSetName) throws ComponentException {
        ViewInfo viewInfo = getViewInfo(bucketSetName);

        return viewInfo.getRange();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#setRange
     */
    public void setRange(String bucketSetName, int range) throws ComponentException {
        ViewInfo viewInfo = getViewInfo(bucketSetName);
        // Changing the range or the page keeps the other bucketsets' pages, while a selection
        // change would reset them all to 1.
        viewInfo.setRange(range);

        invalidateResultsNoResetPaging();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getCurrentPage
     */
    public int getCurrentPage(String bucketSetName) {
        return getViewInfo(bucketSetName).getCurrentPage();
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#setCurrentPage
     */
    public void setCurrentPage(String bucketSetName, int currentPage) throws ComponentException {
        ViewInfo viewInfo = getViewInfo(bucketSetName);
        viewInfo.setCurrentPage(currentPage);

        invalidateResultsNoResetPaging();
    }

    private void resetViewsPaging() throws ComponentException {
        Enumeration iterator = this._viewsInfo.keys();
        String bucketSetName;

        while (iterator.hasMoreElements()) {
            bucketSetName = (String) iterator.nextElement();
            // setCurrentPage also invalidates the results, without resetting paging, for every
            // bucketset in the loop.
            setCurrentPage(bucketSetName, 1);
        }
    }

    private void updateSearcherInformation() throws ComponentException {
        Enumeration enumViewsInfo = this._viewsInfo.keys();
        String bucketSetName;
        KTreeView ktree;

        while (enumViewsInfo.hasMoreElements()) {
            bucketSetName = (String) enumViewsInfo.nextElement();
            // Run before every search. It creates a searcher if none exists, and fails with a
            // ComponentException for a stored bucketset the searcher does not have.
            ktree = getKTreeView(bucketSetName, false);

            ViewInfo viewInfo = getViewInfo(bucketSetName);
            viewInfo.restoreSettings(ktree);
        }
    }

    private void updateViewInfo() throws ComponentException {

        Enumeration enumViewsInfo = this._viewsInfo.keys();
        String bucketSetName;
        EnumView view;

        while (enumViewsInfo.hasMoreElements()) {
            bucketSetName = (String) enumViewsInfo.nextElement();
            // Reads the views from the handler's own searcher without refreshing, which is why
            // getResultSet calls this only after the search has run.
            view = getEnumView(bucketSetName, false, false);

            ViewInfo viewInfo = getViewInfo(bucketSetName);
            viewInfo.update(view);
        }
    }

    /**
     * Gets the selections that have been made for the provided bucketset.
     *
     * @param bucketSetName  the bucketset name to retrieve the selections for
     * @return the selections for the bucketset
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the bucketset selections
     */
    public String[] getSelections(String bucketSetName) throws ComponentException {
        // A null name returns null instead of failing on the lowercase call in getViewInfo.
        if (bucketSetName == null) {
            return null;
        } else {
            // we need to call getresultset to trigger
            // search if handler is dirty
            getResultSet();

            return getViewInfo(bucketSetName).getSelections();
        }
    }

    /**
     * Resets the properties of the handler. This also resets the viewinfo object (for each bucketset) and
     * other fields and resets the categories sort order.
     *
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while resetting the handler
     */
    public void resetAll() throws ComponentException {
        // The searcher selections, every ViewInfo and the selected list are all cleared, and the
        // sort is reset to the default, before the superclass reset runs.
        ParaDocumentSearcher searcher = getSearcher();
        searcher.removeAllSelections();

        Enumeration viewsInfo = this._viewsInfo.keys();
        String bucketName;

        while (viewsInfo.hasMoreElements()) {
            bucketName = (String) viewsInfo.nextElement();
            ViewInfo viewInfo = getViewInfo(bucketName);
            viewInfo.resetAll();
        }

        this._selectedBucketSets.removeAllElements();

        // reset the sort order as well
        sortByField(null, true);

        super.resetAll();
    }

    /**
     * Returns if the provided name is a bucketset within the current result set.
     *
     * @param bucketSetName the bucketset name to check
     * @return <b>true</b> if the name specifies a bucketset, or <b>false</b> if it is another field
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while checking for the bucketset
     */
    public boolean isBucketSet(String bucketSetName) throws ComponentException {
        ParaDocumentSearcher searcher = getSearcher();
        EnumView view = searcher.getEnumView(bucketSetName);

        // Creates the parametric searcher if it does not exist yet, and any name without an
        // EnumView counts as an ordinary field.
        return (view != null);
    }

    /**
     * Gets the associated <code>ViewInfo</code> for a given bucketset.
     *
     * @param bucketSetName  the bucketset name to retrieve the information for
     * @return <code>ViewInfo</code> for this bucketset
     */
    private ViewInfo getViewInfo(String bucketSetName) {
        // Bucketset names are lowercased before lookup, so "Color" and "color" share one ViewInfo.
        // A missing entry is created and stored on first access, so this never returns null, and
        // merely reading a bucketset's state adds it to every later loop over _viewsInfo.
        String key = bucketSetName.toLowerCase();

        ViewInfo viewInfo = (ViewInfo) this._viewsInfo.get(key);
        if (viewInfo == null) {
            viewInfo = new ViewInfo(this, key);
            this._viewsInfo.put(key, viewInfo);
        }
        return viewInfo;
    }

    private Collection getCollection(String name, Collection[] collections) {
        Collection collection = null;
        for (int i = 0; i < collections.length; i++) {
            collection = collections[i];
            // Matching is exact and case-sensitive on the collection name. Returns null when
            // nothing matches, and callers must check for that.
            if (collection.getName().equals(name)) {
                return collection;
            }
        }
        return null;
    }

    /**
     * Gets the available PI indices on a server.
     *
     * @return array of {@link com.seltenix.component.handlers.Index} objects which represent the PI index
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the index list.
     */
    public Index[] getAllIndices() throws ComponentException {
        if (this._availablePis == null) {
            try {
                ServerInformation[] servers = getParametricSearch().getServerInfo();

                // indices are only listed when exactly one server is present.
                if (servers != null && servers.length == 1) {
                    String[] indices = servers[0].getPINames();
                    this._availablePis = new Index[indices.length];
                    PI pi = null;

                    for (int i = 0; i < indices.length; i++) {
                        pi = getParametricSearch().openPI(indices[i]);
                        if (pi == null) {
                            throw new ComponentException("Cannot load " + indices[i] + " PI");
                        }
                        PIInfo info = null;
                        try {
                            info = pi.getInfo(true);
                        } catch (PIException pie) {
                            // When the info cannot be read, the PI is still listed, with no
                            // bucketsets and flagged false, so one unreadable PI does not fail the
                            // whole listing. Because info stays null, the block below is skipped
                            // and this entry is kept.
                            this._availablePis[i] = new Index(indices[i], new String[0], false);
                        }
                        HashSet securedPis = new HashSet();

                        if (info != null) {
                            Collection collection = getCollection(info.getCollAlias(), servers[0].getCollections());

                            if (collection != null) {
                                Repository[] repos = collection.getRepositories();
                                String[] keys = null;

                                for (int j = 0; j < repos.length; j++) {
                                    keys = repos[j].getRequiredKeys();
                                    if (keys != null && keys.length > 0) {
                                        securedPis.add(
                                                new com.seltenix.component.handlers.Repository(indices[i],
                                                        repos[j].getName(),
                                                        repos[j].getTypeName(),
                                                        (short) repos[j].getSecurityModuleID(),
                                                        convertCredentials(keys),
                                                        convertCredentials(repos[j].getOptionalKeys()))
                                        );
                                    }
                                }
                            }

                            String[] bucketSetNames = null;

                            if (info != null) {
                                bucketSetNames = info.getBucketsetNames();
                            }

                            if (securedPis.size() > 0) {
                                // A PI with at least one repository that has required keys becomes
                                // a SecureIndex carrying those repositories. Otherwise it becomes
                                // a plain Index. Both are marked true, unlike the false entry made
                                // when reading the PI info fails.
                                this._availablePis[i] = new SecureIndex(indices[i], bucketSetNames, true,
                                        (com.seltenix.component.handlers.Repository[]) securedPis.toArray(
                                                new com.seltenix.component.handlers.Repository[securedPis.size()]));

                            } else {
                                this._availablePis[i] = new Index(indices[i], bucketSetNames, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new ComponentException(e);
            }
        }

        /* Reconcile with the index list stored as a servlet attribute
           and store the result back under the same attribute.
         */
        this._availablePis = resolveDifferences(this._availablePis,
                (Index[]) getApp().getServlet().getAttribute("VRTY_IDX_" + getName()));

        getApp().getServlet().setAttribute("VRTY_IDX_" + getName(),
                this._availablePis);
        return this._availablePis;
    }

    /**
     * Gets the current list of Parametric Indices that have been assigned to this handler.
     *
     * @return a string array of PI indices
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the index list
     */
    public String[] getCurrentIndices() throws ComponentException {
        String[] array = new String[this._pis.size()];
        this._pis.copyInto(array);
        return array;
    }

    /**
     * This method retrieves the index objects of the current PI Indices in the user's context.
     *
     * @return an array of <code>com.seltenix.component.handlers.Index</code> objects
     * @throws com.seltenix.component.framework.ComponentException
     */
    public Index[] getIndices() throws ComponentException {
        // Once built, this cache is returned until the index list changes.
        if (this._indicesCache != null) {
            return this._indicesCache;

        }

        this._indicesCache = new Index[this._pis.size()];
        for (int i = 0; i < this._pis.size(); i++) {
            String pi = (String) this._pis.elementAt(i);

            this._indicesCache[i] = findIndex(pi);
        }
        return this._indicesCache;
    }

    /**
     * Adds a PI index to the search context for this handler.
     *
     * @param name the name of the PI index to add
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while adding the index
     */
    public void addIndex(String name) throws ComponentException {
        // Duplicate names are not checked. Adding an index drops the searcher so that the next
        // access reloads every PI.
        this._pis.addElement(name);
        this._indicesCache = null;

        invalidateSearcher();
    }

    /**
     * Sets the current list of PI indices that this handler will search.
     *
     * @param indexNames  array of PI index names
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the index list
     */
    public void setIndices(String[] indexNames) throws ComponentException {
        // The index list is replaced, not merged. Null and blank names are skipped, and a null
        // array throws. _indicesCache is cleared by invalidateIndices.
        invalidateIndices();

        for (int i = 0; i < indexNames.length; i++) {
            String indexName = indexNames[i];

            if (indexName != null && indexName.trim().length() > 0) {
                this._pis.addElement(indexName);
            }
        }
        invalidateSearcher();
    }

    /**
     * Removes the current index list associated with this handler.
     *
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while setting the index list
     */
    public void invalidateIndices() throws ComponentException {
        // Only the list and the cached Index array are replaced. The searcher stays until
        // invalidateSearcher is called, as setIndices does.
        this._pis = new Vector();
        this._indicesCache = null;
    }

    protected int[] convertCredentials(String[] raw) {
        int[] result = new int[raw.length];
        for (int i = 0; i < raw.length; i++) {
            // Every key must be a decimal integer string. Otherwise Integer.parseInt throws
            // NumberFormatException, and getAllIndices wraps that in a ComponentException. A null
            // array also throws here.
            result[i] = Integer.parseInt(raw[i]);
        }
        return result;
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getSelectedBucketSet
     */
    public String[] getSelectedBucketSet() throws ComponentException {
        String[] array = new String[this._selectedBucketSets.size()];
        this._selectedBucketSets.copyInto(array);
        return array;
    }

    /**
     * Gets an array of attributes stored in a bucketset.  The categories that
     * represent the bucketset must have attributes associated with them and the 'show
     * attribute' option must have been set during bucketset creation.
     *
     * @param bucketSetName the bucketset name
     * @return the array of attributes
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the attributes
     */
    public FieldAttribute[] getAttributes(String bucketSetName) throws ComponentException {
        return getAttributeView(bucketSetName, false).getAttributes();
    }

    /**
     * Gets an array of the names of attributes stored in a bucketset.  The categories that
     * represent the bucketset must have attributes associated with them and the 'show
     * attribute' option must have been set during bucketset creation.
     *
     * @param bucketSetName the bucketset name
     * @return the array of attribute names
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the attributes
     */
    public String[] getAttributeNames(String bucketSetName) throws ComponentException {
        return getAttributeView(bucketSetName, false).getAttributeNames();
    }

    /**
     * Gets an array of attributes stored in a bucketset for a given name.  The
     * categories that represent the bucketset must have attributes associated
     * with them and the 'show attribute' option must have been set during
     * bucketset creation.
     *
     * @param bucketSetName the bucketset name
     * @param attrName the attribute name
     * @return the array of attributes
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the attributes
     */
    public FieldAttribute[] getAttributes(String bucketSetName, String attrName) throws ComponentException {
        return getAttributeView(bucketSetName, false).getAttributes(attrName);
    }

    /**
     * Gets the total aggregate hit count for the attributes stored in a category set.
     *
     * @param bucketSetName the bucketset name
     * @param attrName the attribute name
     * @return the total hit count
     * @throws com.seltenix.component.framework.ComponentException
     *          if an error occurs while retrieving the total hit count
     */
    public long getTotalAttributeHits(String bucketSetName, String attrName) throws ComponentException {
        return getAttributeView(bucketSetName, false).getTotalAttributeHits(attrName);
    }

    /**
     * Sets whether the searcher ignores empty bucketset selections.
     */
    public void setIgnoreEmptySelections(boolean ignore) {
        this._ignoreEmptySelections = ignore;
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getSortByCategoryScoreDescending
     */
    public boolean getSortByCategoryScoreDescending() {
        return this._sortByCategoryScoreDescending;
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#setSortByCategoryScoreDescending
     */
    public void setSortByCategoryScoreDescending(boolean descending) {
        this._sortByCategoryScoreDescending = descending;
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#getSortByCategoryScoreField
     */
    public String getSortByCategoryScoreField() {
        return this._sortByCategoryScoreField;
    }

    /**
     * @see com.seltenix.component.handlers.PIHandler#setSortByCategoryScoreField
     */
    public void setSortByCategoryScoreField(String categorySet) {
        this._sortByCategoryScoreField = categorySet;
    }

    public void storeState(UrlStorage storage, Handler viewHandler) throws ComponentException {
        /* Store state on super. */
        super.storeState(storage, viewHandler);

        PIHandlerImpl vh = (PIHandlerImpl) viewHandler;

        /* If the indices have changed store indexes. */
        if (!this._pis.equals(vh._pis)) {
            // Compares with the view handler's index list and writes "Idx" only when the two
            // differ. restoreState then calls setIndices only when that key is present.
            storage.storeValues("Idx", getCurrentIndices());
        }

        /* If there are selected bucket sets to be saved store the selections. */
        if (this._selectedBucketSets.size() > 0) {
            storage.storeValues("Sel", getSelectedBucketSet());
        }

        /* Store category view state. */
        Enumeration iterator = this._viewsInfo.keys();
        String bucketSetName;

        while (iterator.hasMoreElements()) {
            bucketSetName = (String) iterator.nextElement();
            ViewInfo viewInfo = getViewInfo(bucketSetName);
            // Each bucketset is compared with the view handler's entry of the same name. Calling
            // getViewInfo on the view handler creates that entry there if it is missing.
            ViewInfo viewInfoClient = vh.getViewInfo(bucketSetName);

            viewInfo.storeState(storage, viewInfoClient);
        }
    }

    public void restoreState(UrlStorage urlStorage) throws ComponentException {
        // Restore state onSuper.
        super.restoreState(urlStorage);
        String[] array;

        // If indices are saved restore them.
        if ((array = urlStorage.getValues("Idx")) != null) {
            setIndices(array);
        }

        // If bucketset selections are saved restore them.
        if ((array = urlStorage.getValues("Sel")) != null) {
            // Names are appended exactly as stored, with no check for duplicates already in the
            // list. setSelections and removeSelection are the methods that keep each name in the
            // list at most once.
            for (int i = 0; i < array.length; i++) {
                this._selectedBucketSets.addElement(array[i]);
            }
        }

        // Restore the category view state.
        Enumeration iterator = this._viewsInfo.keys();
        while (iterator.hasMoreElements()) {
            String bucketSetName = (String) iterator.nextElement();
            ViewInfo viewInfo = getViewInfo(bucketSetName);
            viewInfo.restoreState(urlStorage);
        }
    }

    public long getTotalDocumentCount() throws ComponentException {
        VResultSet results = getResultSet();
        // need to get process count not num hits
        return results.getNumProcessed();
    }

    public SecureIndex[] getFailedIndices() throws ComponentException{
        return new SecureIndex[0];
    }
}
