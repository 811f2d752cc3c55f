/*
 * Builds one reusable search request, runs it against the search service and wraps the resulting
 * handle in a VSearchResultSetImpl. Collections, fields, sort, date format, log entries and the
 * ranker accumulate on the searcher. search copies them into the shared K2SearchNewArg, sends it,
 * then asks for hit counts and timing. Because the request object is reused, settings from one
 * search stay in effect for the next unless changed.
 */
package com.seltenix.search.coll.impl;

import com.seltenix.coll.VCollection;
import com.seltenix.context.Context;
import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.coll.CollectionSearcher;
import com.seltenix.search.query.Query;
import com.seltenix.security.k2.K2User;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.search.K2SearchService;
import com.seltenix.services.search.xmit.K2SearchGetInfoArg;
import com.seltenix.services.search.xmit.K2SearchGetInfoOut;
import com.seltenix.services.search.xmit.K2SearchNewArg;
import com.seltenix.services.search.xmit.K2SearchNewOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CollectionSearcherImpl implements CollectionSearcher {

    private K2SearchNewArg _searchArg;
    private com.seltenix.context.Context _ctx;
    /**
     * Keyed by collection name, so a second collection with the same name replaces the first.
     */
    private Hashtable _colls;
    private Vector _fieldNames;
    private AdaptiveRanker _ranker;

    public CollectionSearcherImpl(com.seltenix.context.Context ctx) {
        _ctx = ctx;
        _ranker = new AdaptiveRanker();
        _searchArg = new K2SearchNewArg();
        _colls = new Hashtable();
        _fieldNames = new Vector();
        // Seeds the five fixed key, id, score and parent fields before any caller adds more.
        setFields(null);

    }

    public AdaptiveRanker getAdaptiveRanker() {
        return _ranker;
    }

    public void addQueryLogEntry(String name, String value) {
        // Locks the shared request so concurrent log edits do not interleave; search itself does
        // not take this lock.
        synchronized (_searchArg) {
            _searchArg._clientSpecificPairArray.addProperty(name, value);
        }

    }

    public void removeAllQueryLogEntries() {
        synchronized (_searchArg) {
            _searchArg._clientSpecificPairArray.clear();
        }
    }

    public void setCollections(Vector colls) {
        _colls.clear();
        if (colls == null) return;
        for (int i = 0; i < colls.size(); i++) {
            VCollection coll = (VCollection) colls.elementAt(i);
            _colls.put(coll.getName(), coll);
        }
    }

    public void removeCollection(String aCollName) {
        if (aCollName == null) return;
        _colls.remove(aCollName);
    }

    /**
     * Names are lower-cased before storing, e.g. addField("Title") stores "title"; duplicates are
     * kept.
     */
    public void addField(String fn) {
        if (fn == null) return;
        _fieldNames.addElement(fn.toLowerCase());
    }

    public void addFields(String[] fns) {
        if ((fns == null) || (fns.length <= 0)) return;
        for (int i = 0; i < fns.length; i++) {
            addField(fns[i]);
        }
    }

    public void setFields(String[] fns) {
        _fieldNames.removeAllElements();
        // These fixed names are stored as written, without the lower-casing addField applies, and
        // fns are appended after them.
        _fieldNames.addElement("k2dockey");
        _fieldNames.addElement("_docid");
        _fieldNames.addElement("score");
        _fieldNames.addElement("VDK_IS_PARENT");
        _fieldNames.addElement("_VDK_PARENT_KEYS");
        addFields(fns);
    }

    /**
     * Matches the exact stored string, so a field added as "Title" is removed only by passing
     * "title". Each call removes one occurrence.
     */
    public void removeField(String fn) {
        _fieldNames.removeElement(fn);
    }

    public void setMaxDoc(long aMaxDoc) {
        _searchArg.setMaxDoc(aMaxDoc);
    }

    public long getMaxDoc() {
        return _searchArg.getMaxDoc();
    }

    public void setSourceQuery(Query srcQuery) {
        _searchArg.setSrcQuery(srcQuery);
    }

    public Query getSourceQuery() {
        return _searchArg.getSrcQuery();
    }

    public String getSortSpec() {
        return _searchArg.getSortSpec();
    }

    public void setSortSpec(String aSpec) {
        _searchArg.setSortSpec(aSpec);
    }

    public void setDateOutputFormat(String aDateFormat) {
        _searchArg.setDateOutputFormat(aDateFormat);
    }

    public String getDateOutputFormat() {
        return _searchArg.getDateOutputFormat();
    }

    public com.seltenix.search.VResultSet search(Query query)
    throws java.rmi.RemoteException, com.seltenix.search.SearchException {
        try {
            K2SearchService searchSvc;
            searchSvc = ServiceManager.getK2SearchService(_ctx);

            // Collection names come from the table's keys in Hashtable enumeration order, which
            // has no defined relation to the order they were added.
            String[] collNames = new String[_colls.size()];
            Enumeration en = _colls.keys();
            int i = 0;
            while (en.hasMoreElements()) collNames[i++] = (String) en.nextElement();
            _searchArg.setCollNames(collNames);

            // The field list is copied, so the result set keeps the names used for this search
            // even if fields change afterwards.
            String[] fieldNames = new String[_fieldNames.size()];
            _fieldNames.copyInto(fieldNames);
            _searchArg.setQuery(query);
            _searchArg._ranker = _ranker;

            // Only a remote context supplies a ticket, cast to K2User; otherwise _user is left as
            // it was.
            if (_ctx instanceof com.seltenix.rpc.RemoteContext)
                _searchArg._user = (K2User) ((RemoteContext) _ctx).getTicket();
            K2SearchNewOut out = searchSvc.search(_searchArg);

            // search returns only a handle; this second call fetches the hit count, processed
            // count and search time for it.
            K2SearchGetInfoArg arg = new K2SearchGetInfoArg();
            arg._searchHandle = out._handle;
            K2SearchGetInfoOut out2 = searchSvc.searchGetInfo(arg);
            VSearchResultSetImpl rs =
                    new VSearchResultSetImpl(_ctx, query, out._handle, fieldNames);

            rs.setNumHits(out2._numHit);
            rs.setNumProcessed(out2._numProc);
            rs.setSearchTime(out2._searchTime);

            return rs;
        } catch (ServerException e1) {
            e1.printStackTrace();
            throw new SearchException(e1.getMessage());
        }
    }

    /**
     * A copy from Object.clone shares the same request, collection table, field list and ranker
     * with this searcher.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
