/*
 * Holds one parametric search request and runs it, keeping the enum views in step with the result.
 * Setters write into a single K2PISearchNewArg under that object's lock. search takes the current
 * selections from the EnumManager and sends the argument to the PI service. It then stores the
 * returned handle and counts in the SharedContext and intersects the views. Each ParametricResult
 * it returns keeps this object as owner, and later fetches reach the enum manager, collection
 * fields and sort spec through it.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.impl.EnumContainer;
import com.seltenix.parametric.view.impl.EnumManager;
import com.seltenix.parametric.view.impl.SharedContext;
import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.query.Query;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PISearchNewArg;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class DocSearcherImpl implements ParaDocumentSearcher {
    /**
     * The one request argument that every search reuses; the setters and paraSearch all lock on
     * it, so a change never lands halfway through a search.
     */
    private K2PISearchNewArg _srchArg;
    private SharedContext _ctx;
    /**
     * Package-visible so PISearchContext and ParametricResult work with this same manager rather
     * than a copy of it.
     */
    EnumManager _enumManager;
    /**
     * Names of extra collection fields; ParametricResult.fetch passes them to calcCollFields to
     * build the field list of each fetch.
     */
    Vector _collectionFields;
    private String[] _docKeys;
    private AdaptiveRanker _ranker;
    private static final short IGNORE_EMPTY_SELECTION_FLAG = 1;
        
    DocSearcherImpl(SharedContext ctx) {
        _ctx = ctx;
        _srchArg = new K2PISearchNewArg();
        _enumManager = new EnumManager();
        _enumManager.setSharedContext(ctx);
        _ranker = new AdaptiveRanker();
        _collectionFields = new Vector();
    }

    // adaptive query tracking
    public AdaptiveRanker getAdaptiveRanker() {
        return _ranker;
    }


    public void addQueryLogEntry(String name, String value) {
        synchronized(_srchArg) {
            _srchArg._clientSpecificPairArray.addProperty(name, value);
        }
    }

    public void removeAllQueryLogEntries() {
        synchronized(_srchArg) {
            _srchArg._clientSpecificPairArray.clear();
        }
    }

    public void removeDocKeys() {
        synchronized(_srchArg) {
            _srchArg._docKeys = null;
        }
    }

    public void setDocKeys(String[] keys) {
        synchronized(_srchArg) {   
            _srchArg._docKeys = keys;
        }
    }

    
    public void setSourceQuery(Query query) {
        synchronized(_srchArg) {    
            _srchArg._sourceQuery = query;
        }
    }

    public Query getSourceQuery() {
        return _srchArg._sourceQuery;
    }
    public void setMaxDoc(long maxDoc) {
        synchronized(_srchArg) {    
            _srchArg._maxDocs = maxDoc;
        }
    }
    
    public long getMaxDoc() {
        return _srchArg._maxDocs;
    }

    public String getSortSpec() {
        return _srchArg._sortSpec;
    }
    
    public void setSortSpec(String sortSpec) {
        synchronized(_srchArg) {
            _srchArg._sortSpec = sortSpec;
        }
    }

    public void setDateOutputFormat(String dos) {
        synchronized(_srchArg) {
            _srchArg._dateOutputFormat = dos;
        }
    }
    
    public String getDateOutputFormat() {
        return _srchArg._dateOutputFormat;
    }
    
    /**
     * Sets or clears only bit 0 and leaves the other flag bits as they are; for example, flags 6
     * become 7 on true and go back to 6 on false. The enum manager gets the same flags so that it
     * applies the same rule.
     */
    public void ignoreEmptySelections(boolean flag) {
        synchronized(_srchArg) {
            if (flag)
                _srchArg._flags |= IGNORE_EMPTY_SELECTION_FLAG;
            else
                _srchArg._flags &= ~IGNORE_EMPTY_SELECTION_FLAG;
            _enumManager.setFlags(_srchArg._flags);
        }
    }


    public VResultSet search(Query query) throws IOException, SearchException {
        if (_ctx.isVerbose())
            System.out.println("parametric search and enum fetch completed");
        try {            
            ParametricResult result = paraSearch(query, _enumManager.getSelections());
            Enumeration eViews = _enumManager.getViewIterator();
            // After each new search, every view's sort state goes back to 0.
            while (eViews.hasMoreElements())               
                ((EnumContainer) eViews.nextElement()).sortState = 0;
            // A fresh handle object replaces the previous one in the shared context, so anything
            // that reads ctx.resultHandle sees this search's handle, hit count and processed
            // count.
            _ctx.resultHandle = new PISearchHandle();
            _ctx.resultHandle._handle = result.getSearchHandle();
            _ctx.resultHandle._numHits = result.getNumHits();
            _ctx.resultHandle._numProcs = result.getNumProcessed();
            // This runs after the handle is stored, so the enum manager, which was given this same
            // SharedContext, can see the new result when it intersects.
            _enumManager.intersect();
            return result;
        } catch (ParametricIOException e) {
            throw new IOException(e.getMessage());
        } catch (ParametricException e) {
            throw new SearchException(e.getMessage());
        }
    }
    
    public AttributeView getAttributeView(String attrName) {
        return (AttributeView)_enumManager.getEnumView(attrName);
    }

    public EnumView getEnumView(String enumViewName) {
        return _enumManager.getEnumView(enumViewName);
    }


    /**
     * Reruns only the intersect against the result already stored, without sending a new search; a
     * ParametricException becomes a SearchException.
     */
    public void refreshViews() throws IOException, SearchException {                
        try {
            _enumManager.intersect();
        } catch (ParametricException e) {
            throw new SearchException(e.getMessage());
        }
                
    }

    public void removeAllSelections() {
        _enumManager.removeAllSelections();
    }
    
    public KTreeView getKTreeView(String name) {
        return (KTreeView)_enumManager.getEnumView(name);
    }
    
    /**
     * Fills the shared argument and calls the PI service while holding its lock. When query is
     * null, the precision left over from the previous search stays in the argument. The returned
     * result carries this object as owner, plus the hit and processed counts from the service's
     * handle. IOException becomes ParametricIOException, ServerException becomes
     * ParametricException with its code in the message, and anything else becomes
     * ParametricException.
     */
    private ParametricResult paraSearch(Query query, K2PIBrowseSelect[] selectSpec)  throws ParametricException {
        synchronized(_srchArg) {
            setSearchSpec();
            _srchArg._query = query;
            _srchArg._selectArray = selectSpec;
            _srchArg._ranker = _ranker;
            if (query != null)
                _srchArg._precision = query.getPrecision();
            try {
                // The service call runs inside the lock, so neither a setter nor another search
                // changes the argument while it is in flight.
                PISearchHandle searchHandle = ServiceManager.getPIService(_ctx.getSearchContext()).search(_srchArg)._handle;
                ParametricResult result = new ParametricResult(query, searchHandle._handle);
                result.owner = this;
                result.setNumHits(searchHandle._numHits);
                result.setNumProcessed(searchHandle._numProcs);
                return result;                 
            }catch (IOException e) {
                throw new ParametricIOException(e.getMessage());
            }   catch (ServerException e) {
                throw new ParametricException("Server Exception #"+e.getCode()+": \n"+e.getMessage());
            }     
            catch (Exception e) {
                throw new ParametricException(e.getMessage());
            }
        }

    }

    /**
     * Java locks are reentrant, so calling this from inside paraSearch, which already holds the
     * lock, does not block.
     */
    private void setSearchSpec() {
        synchronized(_srchArg) {
            _srchArg._paraIndexNames =  _enumManager.pisToQuery();
        }
    }
    
    public Enumeration getAllViews() {
        return _enumManager.getViewIterator();
    }
    

    /**
     * Starts from a shallow copy, then gives the clone its own request argument, enum manager,
     * field list, key array and ranker. Searches and selections on one copy then do not change the
     * other, while the SharedContext stays shared.
     */
    public Object clone() throws CloneNotSupportedException {
        DocSearcherImpl other = (DocSearcherImpl)super.clone();
        if (_srchArg != null)
            other._srchArg = (K2PISearchNewArg)_srchArg.clone();
        if (_enumManager != null)
            other._enumManager = (EnumManager)_enumManager.clone();
        if (_collectionFields != null)
            other._collectionFields = (Vector) _collectionFields.clone();
        if (_docKeys != null)
            other._docKeys = (String[])_docKeys.clone();
        if (_ranker != null)
            other._ranker = (AdaptiveRanker)_ranker.clone();
        return other;
    }
}
