package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.ParametricException;
import com.seltenix.parametric.ParametricIOException;
import com.seltenix.parametric.ParametricRuntimeException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2PIBrowseArg;
import com.seltenix.xmit.k2.para.K2PIBrowseOut;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PIBrowseSet;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the loaded PIs and one EnumContainer (view) per bucket set asked for, builds the select
 * requests of a search, a browse or a document read from the views' state, and fills the views
 * from the server's browse reply. Field (bucket set) names are kept in lower case.
 */
public class EnumManager implements Serializable, Cloneable
{
    /**
     * Shared with the context and the searcher; clone() keeps the same object.
     */
    private SharedContext _ctx;
    private short _flags;
    private DocumentSortSpec _sortSpec = new DocumentSortSpec();
    /** Loaded PIs by name, in loading order. */
    private Hashtable _pis = new Hashtable();
    private Vector _piNames = new Vector();
    /** Bucket set definitions (BucketsetProperties) of the loaded PIs by lower-case name. */
    private Hashtable _fieldDefs = new Hashtable();
    /** The PI name each bucket set belongs to, by lower-case name. */
    private Hashtable _fieldPIs = new Hashtable();
    /** Views by name, and their names in the order they were added. */
    private Hashtable _views = new Hashtable();
    private Vector _viewNames = new Vector();

    public void setSharedContext(SharedContext ctx)
    {
        _ctx = ctx;
    }

    public SharedContext getSharedContext()
    {
        return _ctx;
    }

    public void setFlags(short flags)
    {
        _flags = flags;
    }

    public DocumentSortSpec getSortSpec()
    {
        return _sortSpec;
    }

    // ---------------------------------------------------------------- PIs

    /**
     * Loads a PI: reads its bucket set definitions from the server so that its bucket sets can be
     * added as fields.
     */
    public synchronized void loadPI(PI pi) throws IOException, PIException
    {
        PIInfo info = pi.getInfo(true);
        String[] names = info.getBucketsetNames();
        if (names != null)
            for (int i = 0; i < names.length; i++) {
                if (names[i] == null)
                    continue;
                String f = names[i].toLowerCase();
                // When two PIs have a bucket set of the same name, in any case, the PI loaded last
                // keeps the definition and ownership.
                _fieldDefs.put(f, info.getBucketsetProperties(names[i]));
                _fieldPIs.put(f, pi.getName());
            }
        // Reloading keeps the PI's place in loading order but replaces its object; existing views
        // are left as they are.
        if (!_piNames.contains(pi.getName()))
            _piNames.addElement(pi.getName());
        _pis.put(pi.getName(), pi);
    }

    /**
     * Unloads a PI with its bucket sets and their views.
     */
    public synchronized void unloadPI(String piName)
    {
        // A null or unloaded name does nothing.
        if (piName == null || _pis.remove(piName) == null)
            return;
        _piNames.removeElement(piName);
        // Names are gathered first so no map is changed while its keys are being enumerated.
        Vector gone = new Vector();
        for (Enumeration e = _fieldPIs.keys(); e.hasMoreElements();) {
            String f = (String) e.nextElement();
            if (piName.equals(_fieldPIs.get(f)))
                gone.addElement(f);
        }
        for (int i = 0; i < gone.size(); i++) {
            String f = (String) gone.elementAt(i);
            _fieldPIs.remove(f);
            _fieldDefs.remove(f);
            _views.remove(f);
            _viewNames.removeElement(f);
        }
    }

    public PI getPI(String name)
    {
        // PI names are case-sensitive, unlike field names.
        return name == null ? null : (PI) _pis.get(name);
    }

    /**
     * Returns the names of the loaded PIs that are enabled, which a search or browse runs over.
     */
    public synchronized String[] pisToQuery()
    {
        Vector v = new Vector();
        for (int i = 0; i < _piNames.size(); i++) {
            PI pi = (PI) _pis.get(_piNames.elementAt(i));
            // Disabled PIs stay loaded but are left out; the result may be empty.
            if (pi != null && pi.isEnabled())
                v.addElement(pi.getName());
        }
        String[] names = new String[v.size()];
        v.copyInto(names);
        return names;
    }

    public boolean isPIField(String f)
    {
        return f != null && _fieldDefs.containsKey(f.toLowerCase());
    }

    // ---------------------------------------------------------------- fields (views)

    /**
     * Adds a view for a bucket set of a loaded PI; a field already viewed is kept as it is.
     */
    public synchronized void addField(String f) throws UnspecifiedEnumException
    {
        // Checked before lower-casing; a null name fails here with "null" in the message.
        if (!isPIField(f))
            throw new UnspecifiedEnumException("not a bucket set of a loaded PI: " + f);
        f = f.toLowerCase();
        if (_views.get(f) != null)
            return;
        EnumContainer view = new EnumContainer(f, this);
        BucketsetProperties def = (BucketsetProperties) _fieldDefs.get(f);
        String sep = def == null ? null : def.getSeparator();
        // An empty or missing separator falls back to "/".
        view.setDefaultSeparatorChar(sep == null || sep.length() == 0 ? "/" : sep);
        view.setType(def == null || def.getType() == null ? "" : def.getType());
        _views.put(f, view);
        _viewNames.addElement(f);
    }

    /**
     * Removes the view of a field; an unknown field raises ParametricRuntimeException.
     */
    public synchronized void removeField(String f)
    {
        String key = f == null ? null : f.toLowerCase();
        // Unlike addField, an unknown or null name raises an unchecked exception.
        if (key == null || _views.remove(key) == null)
            throw new ParametricRuntimeException("not a parametric field: " + f);
        _viewNames.removeElement(key);
    }

    public synchronized void removeAllFields()
    {
        // The PIs and their bucket set definitions stay loaded.
        _views.clear();
        _viewNames.removeAllElements();
    }

    /**
     * Views every bucket set of the loaded PIs.
     */
    public synchronized void useDefaultFields()
    {
        // Fields are added in Hashtable key order, not loading order, so the view order is not
        // fixed; views already present are kept.
        for (Enumeration e = _fieldDefs.keys(); e.hasMoreElements();) {
            try {
                // addField locks this same object again, which Java's reentrant monitors allow.
                addField((String) e.nextElement());
            } catch (UnspecifiedEnumException ue) {
                // cannot happen: every key is a PI field
            }
        }
    }

    public EnumView getEnumView(String name)
    {
        // Case-insensitive lookup, not synchronized.
        return name == null ? null : (EnumView) _views.get(name.toLowerCase());
    }

    public synchronized String[] getViewNames()
    {
        String[] names = new String[_viewNames.size()];
        _viewNames.copyInto(names);
        return names;
    }

    /**
     * Enumerates the views (EnumContainer) in the order they were added.
     */
    public synchronized Enumeration getViewIterator()
    {
        // A snapshot, so callers may add or remove fields while enumerating without affecting it.
        Vector v = new Vector();
        for (int i = 0; i < _viewNames.size(); i++)
            v.addElement(_views.get(_viewNames.elementAt(i)));
        return v.elements();
    }

    public synchronized void removeAllSelections()
    {
        for (Enumeration e = getViewIterator(); e.hasMoreElements();)
            ((EnumContainer) e.nextElement()).removeAllSelections();
    }

    // ---------------------------------------------------------------- select requests

    private static void append(Vector v, K2PIBrowseSelect[] selects)
    {
        if (selects != null)
            for (int i = 0; i < selects.length; i++)
                v.addElement(selects[i]);
    }

    private static K2PIBrowseSelect[] toArray(Vector v)
    {
        K2PIBrowseSelect[] selects = new K2PIBrowseSelect[v.size()];
        v.copyInto(selects);
        return selects;
    }

    /**
     * The selections a search is restricted by: the requests of every view that has selections
     * or ranges.
     */
    public synchronized K2PIBrowseSelect[] getSelections()
    {
        Vector v = new Vector();
        for (Enumeration e = getViewIterator(); e.hasMoreElements();) {
            EnumContainer view = (EnumContainer) e.nextElement();
            // Views with no selections or ranges add nothing; true asks for only the selected
            // values.
            if (view.size() > 0)
                append(v, view.getChoices(true));
        }
        return toArray(v);
    }

    /**
     * The values a document read returns for each view: only those under the view's selections,
     * or with includeFullEnums all of them.
     */
    public synchronized K2PIBrowseSelect[] getChoices(boolean includeFullEnums)
    {
        Vector v = new Vector();
        for (Enumeration e = getViewIterator(); e.hasMoreElements();)
            append(v, ((EnumContainer) e.nextElement()).getChoices(!includeFullEnums));
        return toArray(v);
    }

    /**
     * As getChoices(boolean), with all values for the views named in includeFullEnumNames.
     */
    public synchronized K2PIBrowseSelect[] getChoices(String[] includeFullEnumNames)
    {
        // Names are lower-cased to match view names; {"Price"} gives view "price" all its values
        // and the others only their selections.
        Hashtable full = new Hashtable();
        if (includeFullEnumNames != null)
            for (int i = 0; i < includeFullEnumNames.length; i++)
                if (includeFullEnumNames[i] != null)
                    full.put(includeFullEnumNames[i].toLowerCase(), "");
        Vector v = new Vector();
        for (Enumeration e = getViewIterator(); e.hasMoreElements();) {
            EnumContainer view = (EnumContainer) e.nextElement();
            append(v, view.getChoices(full.get(view.getName()) == null));
        }
        return toArray(v);
    }

    /**
     * Browses every view over the latest search result (the whole PIs before any search) and
     * refills the views with the values returned.
     */
    public void intersect() throws ParametricException
    {
        K2PIBrowseArg arg = new K2PIBrowseArg();
        Vector views = new Vector();
        // The request is built under the lock from a snapshot of the views; the server call below
        // runs outside the lock.
        synchronized (this) {
            Vector v = new Vector();
            for (Enumeration e = getViewIterator(); e.hasMoreElements();) {
                EnumContainer view = (EnumContainer) e.nextElement();
                views.addElement(view);
                append(v, view.getBrowsePaths());
            }
            // With no views there is no server call and nothing changes.
            if (views.size() == 0)
                return;
            arg._piArray = pisToQuery();
            arg._selectArray = toArray(v);
            arg._flags = _flags;
            PISearchHandle h = _ctx == null ? null : _ctx.resultHandle;
            // Without a search handle the browse runs over the whole PIs.
            if (h != null)
                arg._search = h;
        }
        K2PIBrowseOut out;
        try {
            out = ServiceManager.getPIService(_ctx.getSearchContext()).piBrowse(arg);
        } catch (IOException e) {
            throw new ParametricIOException(e.getMessage());
        } catch (ServerException e) {
            throw new ParametricException("Server Exception #" + e.getCode() + ": \n" + e.getMessage());
        }
        // Views are cleared only after a reply, so a failed call leaves their old values; a view
        // with no matching set ends up empty.
        for (int i = 0; i < views.size(); i++) {
            EnumContainer view = (EnumContainer) views.elementAt(i);
            view.removeAllEnums();
            for (int j = 0; out._browseSet != null && j < out._browseSet.length; j++) {
                K2PIBrowseSet set = out._browseSet[j];
                // Reply sets are matched to views by name, ignoring case.
                if (set != null && set._name != null && set._name.equalsIgnoreCase(view.getName()))
                    view.populateEnum(set);
            }
        }
    }

    /**
     * Copies the views (and the sort spec) so that the copy's selections are its own; the shared
     * context and the loaded PIs stay shared.
     */
    public synchronized Object clone() throws CloneNotSupportedException
    {
        EnumManager other = (EnumManager) super.clone();
        other._sortSpec = (DocumentSortSpec) _sortSpec.clone();
        // Hashtable and Vector clones are shallow: PI objects and definitions are shared, and only
        // the maps are new.
        other._pis = (Hashtable) _pis.clone();
        other._piNames = (Vector) _piNames.clone();
        other._fieldDefs = (Hashtable) _fieldDefs.clone();
        other._fieldPIs = (Hashtable) _fieldPIs.clone();
        other._viewNames = (Vector) _viewNames.clone();
        other._views = new Hashtable();
        for (Enumeration e = _views.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            EnumContainer c = (EnumContainer) ((EnumContainer) _views.get(key)).clone();
            // Repointed so the copy's views call back into the copy, not into this manager.
            c.setEnumManager(other);
            other._views.put(key, c);
        }
        return other;
    }
}
