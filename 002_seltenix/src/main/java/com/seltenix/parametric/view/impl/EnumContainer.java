/*
 * Holds one named bucket set's selections and the values a browse response returned for it. Tree
 * selections, range selections and browse paths are edited under the shared `_selLock`.
 * `getChoices` or `getBrowsePaths` turns them into an array of `K2PIBrowseSelect` requests,
 * copying in this container's query, paging, sort spec and depths. `populateEnum` then loads a
 * `K2PIBrowseSet` into `fieldEnums`, replaces `selections` with the response's selection vector
 * and regroups the values by attribute name in `attrHash`. Sorting calls write into the
 * `DocumentSortSpec` that the `EnumManager` holds, and `sortState` remembers the direction this
 * set last asked for.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.entity.impl.TreePathImpl;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PIBrowseSet;
import com.seltenix.xmit.k2.para.K2PISelectRange;
import com.seltenix.xmit.k2.para.PIEnum;
import com.seltenix.xml.VXMLGenerator;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class EnumContainer implements EnumView,  AttributeView, KTreeView, Serializable, Cloneable
{
    /**
     * A Vector of `FieldAttribute` entries that share one attribute name. `order` is the position
     * where that name first appeared, and `getAttributeNames` uses it as the array index.
     */
    static class OrderedVec extends Vector
    {
        int order = 0;
        private final EnumContainer outer;

        public OrderedVec(EnumContainer outer)
        {
            this.outer = outer;
        }
    }
    /**
     * Selection strings, each either an enum path or a "key + separator + value" string built by
     * `formatAttrib`. In `getChoices` each one becomes one request per depth, and `populateEnum`
     * replaces this whole vector with the response's selection.
     */
    private Vector selections;
    /**
     * Holds the `K2PISelectRange` objects made by `addRangeSelection`, and `getChoices` appends
     * one request for each after the tree requests.
     */
    private Vector rangeSelections;
    private Vector browsePaths; //set of taxonomy paths to browse

    private String _query;
    
    private String name;

    private Vector fieldEnums;
    /**
     * Maps each enum name to the enum first added under it, so `fieldEnums` never holds two
     * entries with the same name.
     */
    private Hashtable enumDuplicateCheck;
    private EnumManager manager;

    String defaultSeparator;

    private String currentSeparator;

    private boolean _unCatOnly;

    /**
     * Monitor for the selection and browse-path edits that lock. `clone` leaves it shared, so a
     * clone and its source lock on the same object.
     */
    private Object _selLock;

    /**
     * Set to 1 when the shared spec ends up ascending after one of this set's sort calls, and to 2
     * when it ends up descending. `getCurrentSortState` drops it back to 0 once the spec names
     * another bucket set.
     */
    public short sortState = 0;

    private String bucketSetType = "";

    private Hashtable attrHash = new Hashtable(); // KEY = attributeName : VALUE = OrderedVec of FieldAttribute;

    long totalHits = 0;
    long totalPageSize = 0;
    long pageStart = 0;
    long pageSize = 0;
    short sortSpec = 0;
    boolean showStricts = false;

    /**
     * When null, `getChoices` and `getBrowsePaths` derive the depths from the bucket-set type
     * through `getDepths`.
     */
    private int[] _depths;

    public short getCurrentSortState()
    {
        // The sort spec is shared across bucket sets. If it now names a different set, this set's
        // state is reset to 0 and stays 0 until this set sorts again. A null name never resets it.
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            if (name != null && !name.equals(spec.getBSName()))
                sortState = 0; //another bucket set is sorted
        }
        return sortState;
    }

    void setType(String psType) {
        bucketSetType = psType;
    }
    String getType() {
        return bucketSetType;
    }

    /**
     * Clears selections, enums, attribute groups and totals when the object is collected.
     */
    protected void finalize()
    {
        manager = null;
        removeAllSelections();
        removeAllEnums();
    }

    public void setViewOnlyUncategorized(boolean psUnCatOnly)
    {
        _unCatOnly = psUnCatOnly;
    }

    public FieldEnum[] getFieldEnums()
    {
        // The returned array is a snapshot, so later edits to `fieldEnums` don't show in it.
        FieldEnum[] enums = new FieldEnum[ fieldEnums.size() ];
        fieldEnums.copyInto( enums );
        return enums;
    }

    public int size()
    {
        // Counts tree and range selections but not browse paths. `getChoices` treats a result of 0
        // as "no selections" and builds default requests.
        return selections.size() + rangeSelections.size();
    }

    public boolean hasChildren()
    {
        return (fieldEnums.size() > 0);
    }

    public void setDefaultSeparatorChar(String psChar) {
        defaultSeparator = psChar;
        currentSeparator = psChar;
    }

    EnumContainer(String psName, EnumManager lvManager)
    {
        this.name = psName;
        this.manager = lvManager;
        fieldEnums = new Vector();
        enumDuplicateCheck = new Hashtable();
        selections = new Vector();
        browsePaths = new Vector();
        rangeSelections = new Vector();
        // A zero-length array serves as the monitor. Unlike a plain Object it is Serializable, so
        // this field doesn't stop the container from being serialized.
        _selLock = new Object[0];
    }

    void setEnumManager(EnumManager manager)
    {
        this.manager = manager;
    }

    private void addFieldEnum(FieldEnum lvEnum)
    {
        String lsEnumName = lvEnum.getName();

        // The first enum added under a name wins. If "red" is added twice, only the first entry
        // and its hit count are kept.
        if (enumDuplicateCheck.get (lsEnumName) == null) {
            fieldEnums.addElement( lvEnum );
            enumDuplicateCheck.put (lsEnumName, lvEnum);
        }
    }

    public void setSelection(String psSelection)
    {
        // This also drops range selections. If the argument is null or empty, `addSelection`
        // ignores it and the container is left with no selections.
        removeAllSelections();
        addSelection(psSelection);
    }

    public void clearSelections() {
        removeAllSelections();
    }

    public void addSelection(String psSelection)
    {

      // Null and empty strings are skipped, which is why `formatAttrib` returning "" adds nothing.
      if (psSelection == null || psSelection.length() == 0)
            return;
      synchronized (_selLock) {
          selections.addElement( psSelection );
      }
    }

    public void setBrowsePath(String psBPath) {
       // Unlike `addSelection`, this keeps a null or blank path, stored as "".
       clearBrowsePaths();
       addBrowsePath(psBPath);
    }

    public void setBrowsePaths(String[] psaPaths) {
       synchronized (_selLock) {
           clearBrowsePaths();
           if (psaPaths == null)
               return;
           for (int i = 0; i < psaPaths.length; i++) {
               // Each element is trimmed, so every element must be non-null.
               browsePaths.addElement(psaPaths[i].trim());
           }
       }
    }

    public void addBrowsePath(String psBPath) {
       // explicitly allow for the presence of NULL/empty/whitespace browse paths
       String lsPath;
       if (psBPath == null)
           lsPath = "";
       else
           lsPath = psBPath.trim();

       synchronized (_selLock) {
           browsePaths.addElement(lsPath);
       }
    }

    public void clearBrowsePaths() {
        browsePaths.removeAllElements();
    }

    public void addRangeSelection(String psRMin, String psRMax)
    {
        // The limits are stored exactly as given, with no check that the minimum is below the
        // maximum.
        K2PISelectRange lvRSelect = new K2PISelectRange ();
        lvRSelect.rangeSpecified = true;
        lvRSelect.lowerLimit = psRMin;
        lvRSelect.upperLimit = psRMax;
        rangeSelections.addElement( lvRSelect );
    }

    public void unselectEnumVal(String psVal)
    {
        if (psVal == null)
            return;

        synchronized (_selLock) {
            // `removeElement` removes only the first equal entry. A string that was added twice
            // stays once.
            selections.removeElement( psVal );
        }
    }

    public void setSelections(String[] psaSelection)
    {
       synchronized (_selLock) {
            int llCnt;

            // Only tree selections are replaced here, and range selections are kept. A null array
            // leaves no tree selections.
            selections.removeAllElements();
            if (psaSelection == null)
                return;
            
            llCnt = psaSelection.length;
            for (int i = 0; i < llCnt; i++) {
                selections.addElement ( psaSelection[i].trim() );
            }
       }
    }

    public void removeAllSelections()
    {
        synchronized (_selLock) {
            selections.removeAllElements();
            rangeSelections.removeAllElements();
        }
    }

    /**
     * Selections and browse paths are left alone. Only the response-derived data and the totals
     * are reset.
     */
    void removeAllEnums()
    {
        fieldEnums.removeAllElements();
        enumDuplicateCheck.clear();
        attrHash.clear();

        totalHits = 0;
        totalPageSize = 0;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns "" only when both key and value are null or empty. Otherwise it concatenates them,
     * so with separator ":", ("color","red") gives "color:red", and a null key alone gives
     * "null:red".
     */
    private String formatAttrib(String psKey, String psVal)
    {
        if (psKey == null || psKey.length() == 0)
          if (psVal == null || psVal.length() == 0)
            return ("");
        return ( psKey + currentSeparator + psVal );
    }

    public void addAttribute(String psKey, String psVal)
    {
        String attrStr = formatAttrib(psKey, psVal);
        addSelection( attrStr );
    }

    public void unselectAttribute (String psKey, String psVal)
    {
        String attrStr = formatAttrib(psKey, psVal);
        unselectEnumVal( attrStr );
    }

    public void unselectAttributes (String psKey)
    {
        int llCnt;
        Vector lvVec;
        // With separator ":", the prefix "color:" drops "color:red" and "color:blue" but keeps
        // "colour:red". Removal works on a copy that then replaces `selections`, so the loop's
        // indexes over the original stay valid.
        String wildKey = psKey + this.getCurrentSeparator();
        synchronized (_selLock) {
            lvVec = (Vector) selections.clone();
            llCnt = selections.size();
            for (int i = 0; i < llCnt; i++) {
                String lsStr = (String) selections.elementAt(i);
                if (lsStr.startsWith(wildKey))
                    lvVec.removeElement(lsStr);
            }
            selections = lvVec;
        }
    }

    public void setAttributes(Properties psAttrs)
    {
        if (psAttrs == null)
            return;

        // All tree and range selections are cleared first. New attributes are added in the order
        // the Properties keys enumerate, which Hashtable does not define.
        removeAllSelections();
        Enumeration i;
        for ( i = psAttrs.keys(); i.hasMoreElements(); ) {
            String lsKey = (String) i.nextElement();
            String lsVal = psAttrs.getProperty(lsKey);
            addAttribute( lsKey , lsVal );
        }
    }

    /**
     * Groups `fieldEnums` by attribute name in list order. For example, names "color:red",
     * "size:L", "color:blue" with ":" give color at order 0 holding [red, blue] and size at order
     * 1 holding [L].
     */
    private void rebuildAttrHash()
    {
        attrHash.clear();
        FieldAttribute[] laAttrs = getAttributes();
        int llAttrCnt = 0;

        OrderedVec lvAttrs;
        int llAttrCntLen = laAttrs.length;

        for (int i = 0; i < llAttrCntLen ; i++) {
            String lsAttr = laAttrs[i].getAttributeName();
            lvAttrs = (OrderedVec) attrHash.get (lsAttr);

            if (lvAttrs == null) {
                lvAttrs = new OrderedVec(this);
                lvAttrs.order = llAttrCnt;

                // lsAttr-ATTRNAME : lvAttrs-VALUE : category list
                attrHash.put (lsAttr, lvAttrs);
                llAttrCnt++;
            }
             lvAttrs.addElement (laAttrs[i]);
        }
    }

    public EnumView createEnumView(String psName)
    {
        return new AttributeSelector(this, psName);
    }

    public FieldAttribute[] getAttributes()
    {
        // `copyInto` into a `FieldAttribute` array works because `populateEnum` only adds
        // `EnumImpl`, which implements both `FieldEnum` and `FieldAttribute`.
        FieldAttribute[] lvAttribs = new FieldAttribute[ fieldEnums.size() ];
        fieldEnums.copyInto( lvAttribs );
        return lvAttribs;
    }

    public int getAttributeCount()
    {
        // The number of distinct attribute names as of the last `rebuildAttrHash`, not the number
        // of values.
        return attrHash.size();
    }

    public FieldAttribute[] getAttributes     (String psAttrName)
    {
        // Returns null, not an empty array, for a name that has no group.
        OrderedVec lvAttrs = (OrderedVec) attrHash.get(psAttrName);
        FieldAttribute[] lvAttrsArray = null;
        if (lvAttrs != null) {
            lvAttrsArray = new FieldAttribute [lvAttrs.size()];
            lvAttrs.copyInto(lvAttrsArray);
        }
        return lvAttrsArray;
    }

    public long getTotalAttributeHits(String psAttrName)
    {
        // Sums the hit counts of the name's group, so values with 5 and 3 hits give 8. An unknown
        // name gives 0.
        OrderedVec lvAttrs = (OrderedVec) attrHash.get(psAttrName);
        long llTotal = 0;
        if (lvAttrs != null)    {
            for (int i = 0; i < lvAttrs.size(); i++)    {
                llTotal += ((FieldAttribute)lvAttrs.elementAt(i)).getHitCount();
            }
            return llTotal;
        } else {
            return 0;
        }
    }

    public String[] getAttributeNames()
    {
        // `rebuildAttrHash` numbers groups 0, 1, 2... with no gaps, and each group gets an element
        // when it is created. So every slot is filled and names come out in first-appearance
        // order, not Hashtable order.
        String[] lsKeys = new String [ attrHash.size() ];
        for (Enumeration e = attrHash.elements(); e.hasMoreElements();) {
            OrderedVec lvVec = (OrderedVec)e.nextElement();
            FieldAttribute lvAttr = (FieldAttribute) lvVec.elementAt(0);
            lsKeys[lvVec.order] = lvAttr.getAttributeName();
        }
        return lsKeys;
    }

    /** Sets the separator string - client applications responsibility to ensure that the same
     *      separator used to generate the enumName string is used to parse it.
     */
    public void setSeparatorChar(String psChar)
    {
        // Trimmed here but not in `setDefaultSeparatorChar`. The current value is used by
        // `formatAttrib` and `unselectAttributes`, and `populateEnum` passes it to each new enum.
        if (psChar != null)
            psChar = psChar.trim();
        currentSeparator = psChar;
    }

    public String getCurrentSeparator() {
        return currentSeparator;
    }

    public String getSeparator() {
        return currentSeparator;
    }

    public void setStart(String psStart) {
        setSelection(psStart);
    }

    /**
     * When there are no tree selections, `returnToRoot` runs `setSelection(null)`, which also
     * clears any range selections before "" is returned.
     */
    public String getStart() {
        if (selections.size() == 0)     {
            returnToRoot();
            return "";
        }
        else
            return (String) selections.elementAt(0);
    }

    public void traverse(int piDepth) {
        setDepth(piDepth);
    }

    public int getDepth() {
        // Only the first depth is reported, even when `setDepths` stored several.
        if (_depths != null && _depths.length > 0)
            return _depths[0];
        return 0;
    }

    public void returnToRoot()
    {
        setStart(null);
    }

    /** alias for getFieldEnums */
    public FieldEnum[]  getAvailableTaxonomy()
    {
        return getFieldEnums();
    }

    public void sort()
    {
        // `toggleDir` flips whatever direction the shared spec already held, so the result depends
        // on earlier sorts, possibly by other bucket sets.
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            spec.sortBy(getName(), null);
            spec.toggleDir();
            if (spec.sortDesc())
                sortState = 2; //-   //for myself (bucket set)
            else
                sortState = 1; //^
        }
    }

    public void sortBy(String psSortBy, boolean pbSortDesc)
    {
        // Sets the direction explicitly instead of toggling, then records it in `sortState`.
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            spec.sortBy(getName(), psSortBy);
            spec.setDir(pbSortDesc);
            if (spec.sortDesc())
                sortState = 2; //-   //for myself (bucket set)
            else
                sortState = 1; //^
        }
    }

    public void sortBy(String psSortBy)
    {
        // Same as `sortBy(String, boolean)`, but flips the spec's current direction instead of
        // setting it.
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            spec.sortBy(getName(), psSortBy);
            spec.toggleDir();
            if (spec.sortDesc())
                sortState = 2; //-   //for myself (bucket set)
            else
                sortState = 1; //^
        }
    }

    public void sort(boolean pDesc)
    {
        // Same as `sort()`, but sets the direction explicitly instead of toggling.
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            spec.sortBy(getName(), null);
            spec.setDir(pDesc);
            if (spec.sortDesc())
                sortState = 2; //-   //for myself (bucket set)
            else
                sortState = 1; //^
        }
    }

    public void sortByCategoryScore(boolean pDesc)
    {
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            // The sort key comes from `getStart`, so with no tree selections it is "" and range
            // selections are cleared as a side effect.
            spec.sortBy(getName(), getStart());
            spec.setCatScoreSort(true);
            spec.setDir(pDesc);
            if (spec.sortDesc())
                sortState = 2; //-   //for myself (bucket set)
            else
                sortState = 1; //^

        }
    }

    public void sortByCategoryScore()
    {
        // Like the boolean overload, but flips the spec's current direction instead of setting it.
        DocumentSortSpec spec = manager.getSortSpec();
        synchronized (spec) {
            spec.sortBy(getName(), getStart());
            spec.setCatScoreSort(true);
            spec.toggleDir();
            if (spec.sortDesc())
                sortState = 2; //-   //for myself (bucket set)
            else
                sortState = 1; //^
        }
    }

      public void resetSort()
      {
          DocumentSortSpec spec = manager.getSortSpec();
          // Only the shared spec is reset. `sortState` keeps its last value until
          // `getCurrentSortState` sees a different bucket-set name.
          spec.resetSort();
      }

      public void resetSortBy()
      {
          resetSort();
      }

      public void resetSortByCategoryScore()
      {
          resetSort();
      }


    private K2PIBrowseSelect defaultSelect(String psEnumName)
    {
        // Every request asks for all properties with "*", and carries this container's query,
        // strict flag, sort spec, page size and page start.
        String[] lsaDefProps = new String[] {"*"};
        K2PIBrowseSelect lvSelection = new K2PIBrowseSelect ();

        lvSelection._enumString = psEnumName;
        lvSelection._name = name;
        lvSelection._props = lsaDefProps;
        lvSelection._queryQuestion = _query;
        lvSelection._showStricts = showStricts;
        lvSelection._sortOrder = sortSpec;
        lvSelection._pageSize = pageSize;
        lvSelection._pageStart = pageStart;
        lvSelection._props = lsaDefProps;

        return lvSelection;
    }

    K2PIBrowseSelect[] getChoices (boolean pbApplyTrees)
    {
        K2PIBrowseSelect[] ret = null;

        // In uncategorized-only mode, one request with a null enum and the fixed query
        // "_Uncategorized" replaces everything. Depths, selections, the parametric query and
        // paging are not used.
        if (this._unCatOnly == true) {
            ret = new K2PIBrowseSelect[1];
            ret[0] = new K2PIBrowseSelect();
            ret[0]._enumString = null;
            ret[0]._queryQuestion = "_Uncategorized";
            ret[0]._name = this.name;
            ret[0]._props = new String[1];
            ret[0]._props[0] = "*";
            return ret;
        }

        //use the set depth if set or calculate depths
        int[] laDepths;
        if (_depths == null)
            laDepths = getDepths();
        else
            laDepths = _depths;

        // With trees off or no selections, one request per depth is built with an empty enum
        // string. For example, depths {2} give a single request.
        if (!pbApplyTrees
            || size() == 0) {
            ret = new K2PIBrowseSelect [ laDepths.length ];

            for (int i = 0; i < laDepths.length; i++) {
                K2PIBrowseSelect lvOne = defaultSelect("");
                lvOne._enumDepth = laDepths[i];
                ret[i] = lvOne;
            }

            return ret;
        }

        int llPosition = 0;
        int llTreeCnt = selections.size();
        int llRangeCnt = rangeSelections.size();

        //The length should be depth * num trees + num Ranges.
        ret = new K2PIBrowseSelect [ (laDepths.length * llTreeCnt) + llRangeCnt ];

        for (int i = 0; i < llTreeCnt; i++)
        {
            String lsTree = (String) selections.elementAt ( i );
            for (int dIdx = 0; dIdx < laDepths.length; dIdx++) {
                K2PIBrowseSelect lvOne = defaultSelect(lsTree);
                lvOne._enumDepth = laDepths[dIdx];
                ret[llPosition++] = lvOne;
            }
        }

        for (int i = 0; i < llRangeCnt; i++) {
            K2PISelectRange lvOne = (K2PISelectRange)rangeSelections.elementAt(i);
            // Range requests have a null enum string and no depth is set on them here.
            K2PIBrowseSelect lvQuizBiz = defaultSelect(null);
            lvQuizBiz._selectRange = lvOne;
            ret[llPosition++] = lvQuizBiz;
        }

        return ret;
    }

    K2PIBrowseSelect[] getBrowsePaths ()
    {
        // Explicit browse paths take priority. When any are present, selections, ranges and the
        // uncategorized-only mode are all ignored.
        int llPathCnt = browsePaths.size();

        // if we have no (explicit) browse paths to deal with then let the getChoices()
        // method deal with this...
        if (llPathCnt == 0)
            return getChoices();

        //use the set depth if set or calculate depths
        int[] laDepths;
        if (_depths == null)
            laDepths = getDepths();
        else
            laDepths = _depths;

        //need to translate the browsePaths -> selectPath
        // build the object
        K2PIBrowseSelect[] laBSelects = null;
        // Always true here because the zero case returned above. The array holds each path at
        // every depth, in path order.
        if (llPathCnt > 0) {
            int llPosition = 0;
            laBSelects = new K2PIBrowseSelect [ laDepths.length * llPathCnt ];
            for (int i = 0; i < llPathCnt; i++) {
                String lsPath = (String) browsePaths.elementAt(i);
                for (int dIdx = 0; dIdx < laDepths.length; dIdx++) {
                    K2PIBrowseSelect lvOne = defaultSelect(lsPath);
                    lvOne._enumDepth = laDepths[dIdx];
                    laBSelects[ llPosition++ ] = lvOne;
                }
            }
        }

        return laBSelects;
    }

    public String[] getSelections()
    {
        String[] lsaSelections = new String [ selections.size() ];
        selections.copyInto( lsaSelections );

        return lsaSelections;
    }

    K2PIBrowseSelect[] getChoices()
    {
        return getChoices(true);
    }

    public long  getTotalHits()
    {
        return totalHits;
    }

    public  long  getTotalPageSize()
    {
        return totalPageSize;
    }

    private int[] getDepths() {

        int[] depths = null;
        String type = getType();
        // need to know the depth being returned.
        if ("taxonomy".equalsIgnoreCase(type) || "tree".equalsIgnoreCase(type)) { //it is a taxonomy
            depths = new int[1];
            depths[0] = 2;
        }
        else if ("attribute".equalsIgnoreCase(type)) { //it is an attribute
            depths = new int[1];
            depths[0] = 0; // dont recurse attributes
        }
        else {
            depths = new int[1];
            depths[0] = 1;
        }

        return depths;
    }

    void populateEnum(K2PIBrowseSet pvSet)
    {
        // Totals are overwritten, but enums are appended to what `fieldEnums` already holds. A
        // name already present keeps its earlier entry and hit count.
        totalHits = pvSet._totalHits;
        totalPageSize = pvSet._totalPageSize;

        PIEnum[] enums = pvSet._enumArray;
        int len = enums.length;

        for (int i = 0; i< len; i++)
        {
            String val = enums[i].value;
            EnumImpl impl = new EnumImpl();
            impl.setName ( val );
            impl.setHitCount ( enums[i].hits );
            // The separator is copied at load time, so a later `setSeparatorChar` doesn't change
            // how already-loaded enums split their names.
            impl.setSeparator(getSeparator());

            // Category properties are looked up by the enum's value string. If none is found, null
            // is stored.
            CategoryProperties prop = (CategoryProperties)pvSet._propHash.get(val);
            if (prop != null)
                impl.setUserProperties(prop);
            else
                impl.setUserProperties(null);
            
            addFieldEnum (impl);
        }

        // `selections` now refers to the response's own Vector, and the attribute groups are
        // rebuilt only after all new enums have been added.
        selections = pvSet._selection;
        rebuildAttrHash();

    }

    public long getPageStart()
    {
        return pageStart;
    }

    public long getPageSize()
    {
        return pageSize;
    }

    public void setPageStart( long psStart )
    {
        pageStart = psStart;
    }

    public void setPageSize( long psSize )
    {
        pageSize = psSize;
    }

    public void setSortSpec( short psSpec )
    {
        sortSpec = psSpec;
    }

    public void showStricts( boolean pbSet )
    {
        showStricts = pbSet;
    }

    /**
     * Stores the caller's array itself, so later changes to that array change the depths used for
     * requests.
     */
    public void setDepths (int[] psaDepths) {
        _depths = null;
        _depths = psaDepths;
    }

    public void setDepth (int psDepth) {
        _depths = null;
        // Replaces any earlier depth list with this single depth.
        _depths = new int[1];
        _depths[0] = psDepth;
    }

    public TreePath[] getAvailPaths () {
        TreePath[] lvaPaths;

        int llPathCnt = fieldEnums.size();
        lvaPaths = new TreePath[llPathCnt];

        // Builds one `TreePath` per loaded enum, in `fieldEnums` order, with the enum's name as
        // the path plus its hit count and category properties.
        for (int i = 0; i < llPathCnt; i++) {
            lvaPaths[i] = new TreePathImpl();
            FieldEnum lvEnum =  (FieldEnum)fieldEnums.elementAt(i);
            ((TreePathImpl)lvaPaths[i]).setPath(lvEnum.getName());
            ((TreePathImpl)lvaPaths[i]).setHitCount(lvEnum.getHitCount());
            ((TreePathImpl)lvaPaths[i]).setCategoryProperties(lvEnum.getCategoryProperties());
        }

        return lvaPaths;
    }

    public String toString()
    {
        // Gives the name followed by each enum name with a trailing comma, for example "colors:
        // red,blue,".
        StringBuffer psbRet = new StringBuffer(100);
        psbRet.append(name + ": ");

        String ltEnumName;
        for (Enumeration e = fieldEnums.elements(); e.hasMoreElements();)
        {
          ltEnumName = ((FieldEnum)e.nextElement()).getName();
          psbRet.append(ltEnumName + ",");
        }

        return psbRet.toString();
    }

    public void setParametricQuery(String psQuery) {
        _query = psQuery;
    }

    public String toXML() {
        int llCnt, i;
        VXMLGenerator vxml = new VXMLGenerator();

        // Tag - Name
        vxml.openTag("View");
        // Produces a `View` element with `selections` (`selection` and `range` children) and
        // `values` (`value` children with hit counts). Each `openTag` is paired with a later
        // `closeTag`.
        vxml.setAttribute("name", getName().toLowerCase());
        vxml.setAttribute("separator", getSeparator());
        vxml.setAttribute("totalhits", this.getTotalHits() + "");

        // Tag - Selections
        vxml.openTag("selections");
        llCnt = this.selections.size();
        for (i = 0; i < llCnt; i++) {
            vxml.openTag("selection");
            vxml.setAttribute("enum", (String)this.selections.elementAt(i));
            vxml.closeTag();
        }
        llCnt = this.rangeSelections.size();
        for (i = 0; i < llCnt; i++) {
            K2PISelectRange lvRange = (K2PISelectRange)this.rangeSelections.elementAt(i);
            vxml.openTag("range");
            vxml.setAttribute("min", lvRange.lowerLimit);
            vxml.setAttribute("max", lvRange.upperLimit);
            vxml.closeTag();
        }
        vxml.closeTag();

        // Tag - Values
        vxml.openTag("values");
        llCnt = fieldEnums.size();
        for (i = 0; i < llCnt; i++) {
            FieldEnum lvEnum;
            vxml.openTag("value");
            lvEnum = (FieldEnum)fieldEnums.elementAt(i);
            vxml.setAttribute("enum", lvEnum.getName());
            vxml.setAttribute("hits", lvEnum.getHitCount() + "");
            vxml.closeTag();
        }
        vxml.closeTag();

        vxml.closeTag();

        return vxml.getXML();
    }

    /**
     * Copies the collection containers so selection edits on the clone stay separate; the
     * elements and _selLock stay shared.
     */
    public Object clone() 
        throws CloneNotSupportedException {
            
        // The Hashtable clones are shallow, so the `OrderedVec` groups inside `attrHash` are
        // shared with the source. The `_depths` array and the manager are shared as well.
        EnumContainer c = (EnumContainer) super.clone();
        
        if (this.selections != null)
            c.selections = (Vector) this.selections .clone();
        
        if (this.browsePaths != null)
            c.browsePaths = (Vector) this.browsePaths.clone();
        
        if (this.rangeSelections != null)
            c.rangeSelections = (Vector) this.rangeSelections.clone();
        
        if (this.fieldEnums != null) 
            c.fieldEnums = (Vector) this.fieldEnums.clone();
        
        if (this.enumDuplicateCheck != null)
            c.enumDuplicateCheck = (Hashtable) this.enumDuplicateCheck.clone();

        if (this.attrHash != null)
            c.attrHash = (Hashtable) this.attrHash.clone();
        return c;
    }    
}
