/*
 * Builds an XML context from the queries and bucket selections of named collection and PI
 * handlers, sends it to a profiler, and turns the profiler's hits into Properties arrays of
 * promotion links. getPromotionsResults drives initResults, which resolves handler names through
 * the app, creates the profiler lazily, renders the context document and queries the profiler only
 * when that document differs from the one behind the cached results. Setters that change the
 * group, the security flag or the handler lists drop cached results or handler tables, so the next
 * call rebuilds them. When reporting is enabled, each fresh set of hits is also sent as a view
 * request to a reporting server.
 */
package com.seltenix.component.handlers.impl;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.CollHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.component.handlers.PromotionHandler;
import com.seltenix.profiler.VProfileQueryHit;
import com.seltenix.search.query.Query;
import com.seltenix.view.VVDocument;
import com.seltenix.view.VView;
import com.seltenix.xml.VXMLGenerator;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class PromotionHandlerImpl extends HandlerImpl 
    implements PromotionHandler
{
    public static final String   XML_NAME        = "PromotionContext";    
        
    /**
     * Created lazily by initProfiler and then reused; being transient, it is null again after
     * deserialization and initProfiler recreates it.
     */
    protected transient VProfilerHandlerImpl _profiler = null;
    /**
     * Context XML that produced _results; initResults compares it with the freshly built document
     * to decide whether the cached results still hold.
     */
    protected transient String     _previousDoc = null;
    /**
     * Promotion links from the last profiler query; null means the next initResults must query the
     * profiler again.
     */
    protected transient Properties[] _results = null;

    protected String _group = null;
    protected boolean _reportingEnabled = false;
    protected String _reportingServerSpec = null;
    protected boolean _secure = true;
    /**
     * Advanced once before each profiler query and passed to the profiler; reset to 0 whenever
     * initProfiler creates a new profiler.
     */
    protected int _serialId = 0;

    /**
     * Handler names kept in the order they were added, duplicates included; initHandlers resolves
     * them into the tables below.
     */
    protected Vector _collHandlerNames = new Vector();
    protected Vector _piHandlerNames = new Vector();
    /**
     * Name-to-handler tables rebuilt from the name lists on every initHandlers call, so they
     * always reflect the current names.
     */
    protected transient Hashtable _collHandlers = null;
    protected transient Hashtable _piHandlers = null;
            
    /**
     * Resolves each configured name through the app into fresh tables, throwing ComponentException
     * if the app is missing or a name does not resolve to a handler of the required kind; a
     * duplicate name only overwrites its own entry.
     */
    protected void initHandlers() throws ComponentException
    {
        _collHandlers = new Hashtable();
        _piHandlers = new Hashtable();

        if (getApp() == null)
            throw new ComponentException("Cannot find app");
        
        synchronized(_collHandlers)
        {
            for (int i = 0; i < _collHandlerNames.size(); ++i)
            {
                String name = (String)_collHandlerNames.elementAt(i);
                Handler h = getApp().getHandler(name);
                if (h == null || !(h instanceof CollHandler))
                    throw new ComponentException("Didn't find coll handler with name:"+name);
                _collHandlers.put(name,h);
            }
        }
        
        synchronized(_piHandlers)
        {
            for (int i = 0; i < _piHandlerNames.size(); ++i)
            {
                String name = (String)_piHandlerNames.elementAt(i);
                Handler h = getApp().getHandler(name);
                if (h == null || !(h instanceof PIHandler))
                    throw new ComponentException("Didn't find pi handler with name:"+name);
                _piHandlers.put(name,h);
            }
        }
    }
    
    /**
     * On first use, creates the profiler, forces UTF-8 and resets the serial id; otherwise it only
     * calls initProfiler on the existing instance.
     */
    protected void initProfiler() 
    {
        if (_profiler == null)
        {
            _profiler = new VProfilerHandlerImpl();
            //Whatever the case may be, set the character set to utf8
            _profiler.setCharSet(PromotionUtils.CHARMAP_UTF8);

            _profiler.initProfiler();
            _serialId = 0;
        }
        else
            _profiler.initProfiler();
    }
    
    protected void initResults() throws ComponentException
    {        
        initHandlers();
        initProfiler();
        
        String d = createVirtualDocument();

        // Results are dropped only when the context document has changed, so the profiler is
        // queried again only for a new context.
        if (_previousDoc == null || !_previousDoc.equals(d))
            invalidateResults();

        // Packs the date into one int as yyyymmdd: Calendar months count from 0, hence the +1, so
        // for year Y, month index 2 and day 7 the value is Y*10000 + 307.
        Calendar c =  Calendar.getInstance();
        int todaysDate = 
            ((((c.get(Calendar.YEAR)*100)+(c.get(Calendar.MONTH)+1))*100)+
             c.get(Calendar.DAY_OF_MONTH));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        
        // Reached with null results either because they were dropped above or because none were
        // computed yet; the serial id advances only when the profiler is actually queried.
        if (_results == null)
        {
            _serialId++;
            _profiler.setSerialId(_serialId);
            // Clears the previous query's fields before the date fields are set for this one.
            _profiler.clearFields();
            _profiler.setField("todaysdate", todaysDate);
            _profiler.setField("dayofweek", dayOfWeek);
            _profiler.setObject(d);
            VProfileQueryHit[] hits = _profiler.getProfileResults();
            _previousDoc = d;
            // _results is assigned before report runs, so if reporting throws, the results stay
            // cached and the same hits are not reported again on the next call for this context.
            _results = convertResults(hits);
            report(hits);
        }
    }
    
    /**
     * Flattens the links of every hit, in hit order, into one array; for example hits yielding 2,
     * 0 and 3 links give an array of 5.
     */
    protected Properties[] convertResults(VProfileQueryHit[] hits)
    {
        Vector results = new Vector();

        for (int i = 0; i < hits.length; ++i)
        {
            Properties[] links = convertResult(hits[i]);
            for (int j = 0; j < links.length; ++j)
                results.addElement(links[j]);
        }
        
        Properties[] returnValue = new Properties[results.size()];
        for (int i = 0; i < results.size(); ++i)
            returnValue[i] = (Properties)results.elementAt(i);
        
        return returnValue;
    }
    
    /**
     * The hit's primary path is parsed as the promotions XML read by PromotionUtils.convertLinks,
     * so an empty or unparsable path yields no links.
     */
    protected Properties[] convertResult(VProfileQueryHit h) 
    {
        return PromotionUtils.convertLinks(h.getPrimaryPath());
    }
    
    /**
     * Drops cached results and then the profiler's own state; the profiler object itself is kept
     * for reuse.
     */
    protected void invalidateProfiler()
    {
        invalidateResults();
        if (_profiler != null)
            _profiler.invalidateProfiler();
    }
    
    protected void invalidateResults()
    {
        _previousDoc = null;
        _results = null;
    }
    
    /**
     * Renders the context: a context element holding a group element named by _group and a
     * document element with one query element per handler query and the PI bucket selections.
     * initResults compares this string to decide whether to requery, and both handler tables must
     * already have been filled by initHandlers.
     */
    protected String createVirtualDocument() 
    {
        VXMLGenerator virtualDoc = new VXMLGenerator();
        
        virtualDoc.openTag(PromotionUtils.CONTEXT);
        virtualDoc.openTag(PromotionUtils.GROUP);
        virtualDoc.setAttribute(PromotionUtils.NAME,_group);
        virtualDoc.setCharactersData(PromotionUtils.TEST,false);
        virtualDoc.closeTag();
        
        virtualDoc.openTag(PromotionUtils.DOCUMENT);        
        
        addQueryFromCollHandlers(virtualDoc);
        addSelectionsFromPIHandlers(virtualDoc);

        virtualDoc.closeTag();
        virtualDoc.closeTag();

        return virtualDoc.getXML();
    }
    
    /**
     * Adds a query element for each collection handler whose query and its string form are
     * non-null, holding the table's lock while enumerating.
     */
    protected void addQueryFromCollHandlers(VXMLGenerator virtualDoc)
    {
        synchronized(_collHandlers)
        {
            Enumeration keys = _collHandlers.keys();
            
            while (keys.hasMoreElements())
            {
                Object key = keys.nextElement();
                CollHandler o = (CollHandler)_collHandlers.get(key);
                Query q = o.getQuery();
                if (q != null && q.toString() != null)
                    addQueryToVirtualDoc(virtualDoc,q);
            }
        }
    }

    protected void addQueryToVirtualDoc(VXMLGenerator virtualDoc, Query query)
    {
        if (query != null)
        {
            virtualDoc.openTag(PromotionUtils.QUERY);
            virtualDoc.setAttribute(PromotionUtils.VALUE,query.toString());
            virtualDoc.setCharactersData(PromotionUtils.TEST,false);
            virtualDoc.closeTag();
        }
    }
    
    /**
     * For each PI handler, adds its query and then one bucketselection per current index and
     * selected bucket. A ComponentException from any handler ends the loop, so later handlers add
     * nothing while elements already written stay in the document.
     */
    protected void addSelectionsFromPIHandlers(VXMLGenerator virtualDoc)
    {
        synchronized(_piHandlers)
        {
            try
            {
                Enumeration keys = _piHandlers.keys();

                while (keys.hasMoreElements())
                {
                    Object key = keys.nextElement();
                    PIHandler o = (PIHandler)_piHandlers.get(key);

                    Query q = o.getQuery();
                    if (q != null && q.toString() != null)
                        addQueryToVirtualDoc(virtualDoc,q);
                    
                    // The cast requires each PI handler in the table to be a PIHandlerImpl.
                    String[] indices = 
                        ((PIHandlerImpl)o).getCurrentIndices();
                    String[] bucketsets = o.getSelectedBucketSet();

                    for (int j = 0; j < bucketsets.length; ++j)
                    {
                        String[] selections = 
                            o.getSelections(bucketsets[j]);
                        if (selections != null && selections.length != 0)
                            addBucketSelectionToVirtualDoc(virtualDoc,
                                                           indices,
                                                           bucketsets[j],
                                                           selections);
                    }                                    
                }
            }
            catch (ComponentException e)
            {
                // XXX log this
            }
        }
    }
    
    /**
     * Writes the cross product of index names and buckets, skipping null entries: 2 index names
     * and 3 buckets give 6 elements. A null or empty argument writes nothing.
     */
    protected void addBucketSelectionToVirtualDoc(VXMLGenerator virtualDoc, 
                                                  String[] piNames,
                                                  String bucketsetName, 
                                                  String[] fullPathBuckets)
    {
        if (bucketsetName == null || piNames == null || 
            piNames.length == 0 || fullPathBuckets == null || 
            fullPathBuckets.length == 0)
            // XXX log this
            return;
        
        for (int i = 0; i < fullPathBuckets.length; ++i)
        {
            String bucket = fullPathBuckets[i];
            
            if (bucket == null)
                continue;
            
            for (int ii = 0; ii < piNames.length; ++ii)
            {
                if (piNames[ii] == null)
                    continue;
                virtualDoc.openTag(PromotionUtils.BUCKETSELECTION);
                virtualDoc.setAttribute(PromotionUtils.PI,piNames[ii]);
                virtualDoc.setAttribute(PromotionUtils.BUCKETSET,
                                        bucketsetName);
                virtualDoc.setAttribute(PromotionUtils.BUCKET,bucket);
                virtualDoc.setCharactersData(PromotionUtils.TEST,false);
                virtualDoc.closeTag();
            }
        }
    }

    // --------------------- public methods -----------------------

    public void setServerSpec(String in)
    {
        // After the inherited setter stores the spec, the profiler is created if needed and
        // receives the spec as read back through getServerSpec, plus the current security flag.
        super.setServerSpec(in);
        initProfiler();
        _profiler.setServerSpec(getServerSpec());
        _profiler.setUseSecurity(_secure);
    }
    
    public void setUseSecurity(boolean in)
    {
        // Setting the same value does nothing; a change resets the profiler and cached results and
        // then reapplies the server spec and security flag.
        if (_secure != in)
        {
            _secure = in;
            invalidateProfiler();
            initProfiler();
            _profiler.setServerSpec(getServerSpec());
            _profiler.setUseSecurity(_secure);
        }
    }

    public void addProfileNet(String netName)
    {
        // The profiler is created first if needed, so nets can be added before any server spec is
        // set.
        initProfiler();
        _profiler.addProfileNet(netName);
    }

    public void setGroupAlias(String groupAlias)
    {
        // The group name is part of the context document, so results are dropped and the next
        // getPromotionsResults queries the profiler again.
        invalidateResults();
        _group = groupAlias;
    }

    public void setReporting(String file, Properties rProps)
    {
        // Reads "enabled" (default false) and an optional "ServerSpec", falling back to this
        // handler's own spec; any exception, such as a null rProps, leaves reporting disabled.
        try
        {  
            _reportingEnabled = 
                Boolean.valueOf(rProps.getProperty("enabled", "false")).booleanValue();
            if (!_reportingEnabled)
            {
                _reportingServerSpec = null;
                return;
            }
            if (rProps.containsKey("ServerSpec"))
            {
                _reportingServerSpec = rProps.getProperty("ServerSpec");
            }
            else 
                _reportingServerSpec = getServerSpec();
        }                  
        catch (Exception e)
        {
            _reportingEnabled = false;
            _reportingServerSpec = null;
        }        
    }
    
    public void setReportingServerSpec(String spec)
    {
        // Replaces the spec chosen by setReporting without changing the enabled flag.
        _reportingServerSpec = spec;        
    }

    public void addCollContextName(String collHandlerName)
    {
        // The name is only stored here; the handler is looked up on the next initHandlers call.
        _collHandlerNames.addElement(collHandlerName);
        _collHandlers = null;
    }

    public void addPIContextName(String piHandlerName)
    {
        _piHandlerNames.addElement(piHandlerName);
        _piHandlers = null;
    }

    public Properties[] getPromotionsResults() throws ComponentException
    {
        // Returns the cached array itself, so callers share the same array until the context
        // changes.
        initResults();
        return _results;
    }
    
    /**
     * Sends one view request listing each hit with both a taxonomy name and a category id as a
     * PromotionShown pair "taxonomy:catid". Disabled reporting or null hits do nothing, enabled
     * reporting without a server spec throws, and every failure inside the try, including the
     * null-document exception, is rethrown as a ComponentException carrying the message.
     */
    protected void report(VProfileQueryHit[] hits) throws ComponentException
    {
        if (!_reportingEnabled)
            return;
        
        if (_reportingServerSpec == null)
            throw new ComponentException("Reporting Enabled, but not configured");

        if (hits == null)
            return;
        
        try
        {
            String shown = null, clicked = null, converted = null;

            VView view = new VView();

            for(int i=0; i < hits.length; i++)
            {
                String t = hits[i].getTaxonomyName();
                String c = hits[i].getCatID();
                if ((t != null) && (c != null))
                    view.setClientSpecificPair("PromotionShown", t + ":" + c);
            }
            VVDocument doc =
                view.getDocument("shown@promotion", (short) 0, 5,
                                 _reportingServerSpec);

            if(doc == null)
                throw new ComponentException(
                    "Cannot report as the Document is null");

            // The returned document's stream is opened and closed without being read.
            doc.openStream();
            doc.closeStream();
        }
        catch(Exception e)
        {
            throw new ComponentException("Error during reporting: "+ e.getMessage());
        }
    }
}
