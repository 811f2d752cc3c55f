package com.seltenix.search;

import com.seltenix.k2.K2AbstractSearchArguments;
import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2Pair;
import com.seltenix.k2.K2SearchArguments;
import com.seltenix.k2.security.K2User;
import com.seltenix.net.Connection;
import com.seltenix.search.util.Dispenser;
import com.seltenix.search.util.JSDispenser;
import com.seltenix.search.util.URLDecoder;
import com.seltenix.vxmit.KeyMapper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
   VSearch object is a wrapper around the 
   search service offered by the K2 server. Results from a search are
   returned by methods contained by the VSearch object. <p>
   Only VSearch is needed to query and retrieve results
   from the K2 server.

   To perform a search through VSearch,
   implementation consists of
   the following steps:  
   <ol>
   <li>To start, parameters relating to the search can be set via the
   setXXX() methods associated with VSearch.
   <li>the search is performed by calling the search() 
   method. 
   <li>Once the search has been performed,
   results are contained in a Result object that
   can be used within the application.

   </ol>

   <p>
   Here is the default behavior:
   <ul>
   <li>The selectJavaEncoding method is used to set the Java
   encoding value that is used to convert tags and fields.
   The method addQueryLogEntry is used to add a key value pair
   to a list that is output in the log file as tag VdkVsLogEntry.
   <li>The  charMap, locale, dateFormat, queryParser
   parameters are set by calling the methods setCharMap, setLocale,
   setDateFormat and setQueryParser respectively.
   The default charMap is "UTF8".
   <li> The maxDocCount specifies at most how many documents
   are returned from the result collection.
   The value can be set by calling the method setMaxDocCount().
   The default is 200.
   <li> The sortSpec specifies the order of the result documents.
   The field names can be followed by "asc" for ascending order and
   "desc" for descending order. The orderbys can be separated by ","
   eg. "date desc,size asc". It is set via setSortSpec.
   <li> The sourceThreshold
   holds the minimal score required to appear in the results set
   of a recommend query. It can be set via the setSourceThreshold method.
   <li>The server spec
   determines the formatted string that identifies how the pooling mechanism
   will be invoked. It defaults to the dispenser's default pool spec.
   <li>The server timeout defaults to 60000.
   </ul>
*/


public class VSearch
{    
    
    public static KeyMapper     storedKeys          =   new KeyMapper();

           String       encryptionKey     = null;

    /** 
	Constant value indicating offline state of a collection or tree
    */
    public static final byte    OFFLINE                 =   0;
    /** 
	Constant value indicating hidden state of a collection or tree
    */
    public static final byte    HIDDEN              =   1;
    /** 
	Constant value indicating online state of a collection or tree
    */
    public static final byte    ONLINE                  =   2;

    /**
       Constant value indicating 'Refresh retrieved document Score' state
    */
    public static final byte    K2FieldReadFlagRefreshON  =   1;
    /**
       Constant value indicating 'DO NOT Refresh retrieved document Score' state
    */
    public static final byte    K2FieldReadFlagRefreshOFF =   0;
    
    /** 
       Constant value indicating 'Maximize Number of searched docs' search preference
    */
    public static final short  K2SearchPrefSecMaxDocsOpt =  0x80;
    /** 
       Constant value indicating 'Count all hit documents' search preference
    */
    public static final short  K2SearchPrefCountAllHitsOpt = 0x100;

    /** 
       Constant value indicating 'Quick search' state is ON.
       Refer to the setQuickSearch method
    */
    public static final short   PerformQuickSearchOn = 0x01;
    /** 
       Constant value indicating 'Quick search' state is OFF.
       Refer to the setQuickSearch method
     */
    public static final short   PerformQuickSearchOff = 0x00;
    
    /** 
	Constant value indicating 16 bit score precision
    */
    public static final int SCORE_16BITS   = 0;
    /** 
	Constant value indicating 8 bit score precision
    */
    public static final int SCORE_8BITS    = 1;
    /** 
	Constant value indicating 1 bit score precision
    */
    public static final int SCORE_1BIT     = 2;
    /** 
	Constant value indicating 32 bit score precision
    */
    public static final int SCORE_32BITS   = -1; 

    public boolean          isAbstractResult;
        
    private VSuggest        _suggest;
    private VFieldHighlightParameters _fieldHLParams;

    AuthRepositoryArguments         argAuthRepos;
    K2SearchArguments               argCollSearch;
    TreeDocSearchArguments          argDocSearch;
    TreeCatSearchArguments          argCatSearch;
    K2AbstractSearchArguments       activeArgSearchRef;

    /**
       This parameter is used to pass the SortSpec value
       to the K2SearchArgs object: this field is of the form
       "field1,field2 desc,field 3 desc".
    */     
           private String       sortSpec    = "";

    private boolean             k2ArgsReady = false;

            private Vector          selectFields;
                    boolean         hasAutoSelectFields =   true;
            private Vector          k2Nodes;

                    boolean         urlStringsMode;

            int             queryMode;
            Clustering      clusterObj =    null;
            boolean         clusteringAsked = false;    

            boolean         retainSearchHandle = false;
            boolean         retainTreeDocHandle = false;

            static final int QUERYMODE_DOC          =   701;
            static final int QUERYMODE_TREEDOC  =   702;
            static final int QUERYMODE_TREECAT  =   703;

    static final int K2NODETYPE_COLL    =   0;
    static final int K2NODETYPE_TREE    =   1;

            static final int K2LOGIN        =   0;
            static final int K2LOGOUT       =   1;
            static final int K2CHECKTICKET  =   2;
            static final int TICKETVAILD        =   0;


            String          password;
            String          userName;
            String          k2Ticket;

            static final int ALLUNIQUE      =   -77;
            int             uniqueAliasMode =   ALLUNIQUE;      // Mode for REIndexByAlias.
            String locale;
            String charMap      =   "UTF8";

            static final int UNDEFINED_INT              =   -77;
            int                     docsStart                   =   UNDEFINED_INT;
            int                     tempDocsCount               =   UNDEFINED_INT;

                int         docsEnd;
            short                   catsStart               =   UNDEFINED_INT;
            short                   tempCatsCount               =   UNDEFINED_INT;

                short       catsEnd;
            int             k2ConnTimeout       =   60000;
                    String          k2ResourceSpec;
                    boolean         setTrees    =   false;
                    int             nodeType;

    String          stateCollection     =   null;
    String          stateTree           =   null;
    byte    newState;
    int     k2LoginType;
    int     docSourceType;

    String      javaEncoding                    =   null;

                            private ProcessHierarchyInfo    pHierarchy      =   null;
                private ProcessK2UserGroupInfo  pUserGroup      =   null;
                private ProcessK2LoginOut       pLoginOff       =   null;
                private ProcessSetNodeState     pState          =   null;
                            private ProcessK2Info           pK2info         =   null;

    SecurityInfo                    secInfoHandle;
    AuthenticateUser                authHandle;
    K2User                          k2User;

    /** Search type: VDK-only search.
    */
    public static final  short  K2VdkOnlySearch=        0x00;
    /** Search type: AR search.
    */
    public static final  short  K2ARSearch=                     0x01;
    /** Search type: recommend documents.
    */
    public static final  short  K2RecommendDocs=        0x02;
    /** Search type: similar documents.
    */
    public static final  short  K2SimilarDocs=          0x03;

    private     static  int             instanceCount = 0;

    /**
       Default VSearch Object Constructor
    */
    public VSearch()
    {
        // The counter is static and shared by all instances, so the class lock keeps the numbers
        // unique across threads. Each object keeps its number in instance for id().
        synchronized (VSearch.class)
            { instanceCount++;instance = instanceCount; }
        // Collection mode has to be selected before anything else, because it creates
        // argCollSearch and activeArgSearchRef, which most setters dereference.
        selectQueryModeCollection();
        isAbstractResult=false;
        createK2UserObjectIfNone();
        // This must run before any addField or addCollection call, because it creates the vectors
        // those methods append to.
        initK2ArgsHelpers();
        // The pooling switch is static. Building any VSearch turns pooling back on for every
        // instance, undoing an earlier disableConnectionPooling(true).
        JSDispenser._poolingDisabled = false;
    }

    /**
       This method should be used to set the VSearch object
       in URLString mode. In this mode, string arguments passed to
       the setters are URL-decoded using the current charMap.
       Default value is false.
       @param      urlStringsMode
    */

    public void setUrlStringsMode(boolean urlStringsMode)
    {
        this.urlStringsMode = urlStringsMode;
    }
    
    /**
       This method gets the current URLString mode of the VSearch Object.
    */
    
    public boolean getUrlStringsMode()
    {
        return urlStringsMode;
    }

    void setTreeOnline(String stateTree)
    {
        nodeType        =   K2NODETYPE_TREE;
        this.stateTree  =   stateTree;
        newState        =   ONLINE;
        setState();
    }
    void setTreeOffline(String stateTree)
    {
        nodeType        =   K2NODETYPE_TREE;
        this.stateTree  =   stateTree;
        newState        =   OFFLINE;
        setState();
    }
    void setTreeHidden(String stateTree)
    {
        nodeType        =   K2NODETYPE_TREE;
        this.stateTree  =   stateTree;
        newState        =   HIDDEN;
        setState();
    }
    void setCollectionOnline(String stateCollection)
    {
        nodeType                        =   K2NODETYPE_COLL;
        this.stateCollection    =   stateCollection;
        newState                        =   ONLINE;
        setState();
    }
    void setCollectionOffline(String stateCollection)
    {
        nodeType                        =   K2NODETYPE_COLL;
        this.stateCollection    =   stateCollection;
        newState                        =   OFFLINE;
        setState();
    }
    void setCollectionHidden(String stateCollection)
    {
        nodeType                        =   K2NODETYPE_COLL;
        this.stateCollection    =   stateCollection;
        newState                        =   HIDDEN;
        setState();
    }

    /**
       This method is used to retain the Search Handle returned from k2.
    */
    public void 
      retainSearchHandle() 
    {
        retainSearchHandle = true;
    }

    String SearchHandle = null;

    public String 
      getSearchHandle() 
      { 
          return SearchHandle; 
      }


    /**
       This method is used to retain the Tree Doc
       Search Handle returned from k2.
    */
    public void
      retainTreeDocSearchHandle()
    {
        retainTreeDocHandle = true;
    }

    /**
       This method returns the Tree Doc
       Search Handle returned from k2. The method
       needs to invoked after a Tree Doc search is performed.
    */
    public  String
      getTreeDocSearchHandle()
    {
        return treeDocSearchHandle;
    }

    String treeDocSearchHandle = null;

    /**
       This method is used to select the
       Java encoding for converting tags and fields.
       @param    javaEncoding      Tag conversion on output
       */
    public void selectJavaEncoding(String javaEncoding)
    {
        this.javaEncoding   =   javaEncoding;
        activeArgSearchRef.setJavaEncoding    (javaEncoding); 
        dirty   =   true;
    }
    
    /**
       This method is used to add an entry to a
       list that is output in the log file as tag VdkVsLogEntry.
       @param    key        key of the Log Entry as a String
       @param    value      value of the Log Entry as a String
    */    
    public void addQueryLogEntry(String key, String value)
    {  
        // In URL string mode, key and value are both decoded with the charMap in effect at the
        // time of the call. Setting the charMap afterwards does not decode these again.
        if (this.urlStringsMode == true)
        {
            key     =   URLDecoder.decode(key, charMap);
        }
        if (this.urlStringsMode == true)
        {
            value   =   URLDecoder.decode(value, charMap);
        }
        
        K2Pair k2pair = new K2Pair(key,value);
        activeArgSearchRef.addQueryLogK2Pair(k2pair);
        dirty = true;
    }

    /**
       Removes all query log value pairs from the internal arg block
     */

    public void 
      removeAllQueryLogEntries()
    { 
        activeArgSearchRef.removeAllQueryLogK2Pairs(); 
    }
    
    /**
       This method is used to set the search query to a certain
       String value.
       @param   query   (String) the query
    */    
    public void setQueryText(String query)
    {
        if (this.urlStringsMode == true)
        {
            query   =   URLDecoder.decode(query, charMap);
        }
        activeArgSearchRef.setQuery (query);
        dirty = true;
    }
    
    /**
       This method is a wrapper to the setMaxDocCount method in K2SearchArgs Object.
       @param   maxDocCount (int) at most how many documents
       are returned from the search result collection.
       The default is 200.
       
    */
    
    public void setMaxDocCount(int maxDocCount)
    {
        // Tree category mode has no document count, so it throws here, like any unknown mode.
        if (queryMode == QUERYMODE_DOC)
        {
            argCollSearch.setMaxDocCount(maxDocCount);
        }
        else if (queryMode == QUERYMODE_TREEDOC)
        {
            getTreeDocSearch().setMaxDocCount(maxDocCount);
        }
        else 
        {
            throw new WrongQueryModeException();
        }
        dirty = true;
    }

    /**
       returns the max doc count set
    */

    public int
    getMaxDocCount()
    {
        // In tree doc mode this reads the tree doc arguments, which setMaxDocCount writes there;
        // otherwise the collection arguments. checkForParamErrors compares against this value in
        // every mode.
        if (queryMode == QUERYMODE_TREEDOC)
        {
            return argDocSearch.k2args.getMaxDocCount();
        }
        return argCollSearch.getMaxDocCount();
    }



    /**
       Sets the Character map
    */

    public void
    setCharMap(String inCharMap)
    {
        if (this.urlStringsMode == true)
        {
            // The character map is decoded with the single-argument decode, not with the current
            // charMap, because the value being decoded is the new charMap itself.
            inCharMap   =   URLDecoder.decode(inCharMap);
        }
        activeArgSearchRef.setCharMap(inCharMap);
        charMap = inCharMap;
    }


    /**
       Gets the Character map
    */

    public String
    getCharMap()
    {
        return charMap;
    }
    
    /**
       This method is used to set the search locale.
       @param   locale   (String) the locale
    */
    public void setLocale(String locale)
    {
        if (this.urlStringsMode == true)
        {
            locale  =   URLDecoder.decode(locale, charMap);
        }
        activeArgSearchRef.setLocale(locale);
        this.locale =   locale;
    }

    /**
       This method is used to get the search locale.
    */
    
    public String getLocale()
    {
        return activeArgSearchRef.getLocale();
    }

    
    /**
       This method is used to set the DateFormat as a String.
       Represents the date format used and expected for date values in the query.
       @param    inDateFormat  the desired date format
    */
    public void setDateFormat(String inDateFormat)
    {
        if (this.urlStringsMode == true)
        {
            inDateFormat    =   URLDecoder.decode(inDateFormat, charMap);
        }
        activeArgSearchRef.setDateFormat    (inDateFormat); 
        dirty   =   true;
    }

    /**
       This method is used to get the DateFormat as a String.
    */
    public String getDateFormat()
    {
        return activeArgSearchRef.getDateFormat ();
    }
    
    /**
       This method is used to select the query Parser.
       @param inParser (String) the query parser name
    */
    public void setQueryParser(String inParser)
    {
        if (this.urlStringsMode == true)
        {
            inParser    =   URLDecoder.decode(inParser, charMap);
        }
        activeArgSearchRef.setQueryParser   (inParser   );          
        dirty   =   true;
    }

    /**
       This method is used to get the query Parser as a String.
    */
    
    public String getQueryParser()
    {
        return activeArgSearchRef.getQueryParser    ();       
    }

    /**
       This method is used to select the right query  threshold
       @param inThreshold  as a short  value
    */
    public void setQueryThreshold(short inThreshold)
    {
        activeArgSearchRef.setQueryThreshold    (inThreshold);          
        dirty   =   true;
    }
    

    /**
       This method is used to get the right query threshold
    */
    
    public short getQueryThreshold()
    {
        return activeArgSearchRef.getQueryThreshold ();  
    }

    /**
       This method is used to get the search preference Options.
    */
    public short 
      getSearchPref() 
    {
        return activeArgSearchRef.getSearchPref();
    }

    /**
       This method is used to set the desired Search options.
       Possible Values are:
       <ul>
       <li> K2SearchPrefSecMaxDocsOpt   - maximize the number of searched documents.
       <li> K2SearchPrefCountAllHitsOpt - count all hit documents.
       </ul>
    */
    public void 
      setSearchPref(short searchPref) 
    {
        activeArgSearchRef.setSearchPref(searchPref);     
    }




    /**
       Returns the results scoring precision. See the
       setScorePrecision
       method for details.
    */

    public int
      getScorePrecision()
    {
        return activeArgSearchRef.getScorePrecision();
    }

    /**
       This method is used to set the score precision for the search results.
       Option can be set as:
       <ul>
       <li>SCORE_32BITS  | 32 bit precision
       <li>SCORE_16BITS  | 16 bit precision
       <li>SCORE_8BITS   | 8 bit precision
       <li>SCORE_1BIT    | 1 bit precision
       </ul>
       @param    precision
    */
    public void 
      setScorePrecision(int precision) 
    {
        activeArgSearchRef.setScorePrecision(precision);  
    }
    
    /**
       This method is used to set the read features flag.
       Only allowed in collection query mode.
       @param    rdFeatures      the read features flag
    */
    public void setReadFeatures(boolean rdFeatures)
    {
        if (queryMode != QUERYMODE_DOC )
        {
            throw   new WrongQueryModeException();
        }
        
        activeArgSearchRef.setReadFeatures    (rdFeatures);           
        dirty   =   true;
    }

    /**
       This method is used to check the read features flag.
    */
    public boolean getReadFeatures()
    {

        return activeArgSearchRef.getReadFeatures    ();        
    }    
    
    /**
       This method is used to set the source text parsing option.
       @param    srcParser    New source parser spec
    */
    public void setSourceParser(String srcParser)
    {
        if (this.urlStringsMode == true)
        {
            srcParser   =   URLDecoder.decode(srcParser, charMap);
        }
        activeArgSearchRef.setSourceParser  (srcParser  );          
        dirty   =   true;
    }

    /**
       This method is used to get the source text parsing option.
       Returns the value of the source text parsing option.
    */
    public String getSourceParser()
    {
        return activeArgSearchRef.getSourceParser   ();      
    }    

    /**
       This method is used to set the source query.
       Sets the recommendation source query string.
       @param    srcQuery New recommendation source query
    */
    public void setSourceQuery(String srcQuery)
    {
        if (this.urlStringsMode == true)
        {
            srcQuery    =   URLDecoder.decode(srcQuery, charMap);
        }
        activeArgSearchRef.setSourceQuery   (srcQuery );            
        dirty   =   true;
    }

    /**
       This method is used to get the source query.
       Returns the recommendation source query string
    */
    
    public String getSourceQuery()
    {
        return activeArgSearchRef.getSourceQuery    ();         
    }
    
    /**
       This method is used to set the threshold value when doing similar searches
       Sets the score above which we consider a document similar
       @param    threshold   Score above which we consider a document similar
    */
    public void setSourceThreshold(short threshold)
    {
        activeArgSearchRef.setSourceThreshold   (threshold);            
        dirty   =   true;
    }
    
    /**
       This method is used to get the threshold value when doing similar searches
       Returns the score threshold
    */
    public short getSourceThreshold()
    {
        return activeArgSearchRef.getSourceThreshold    ();       
    }


 
    /**
       Selects Query Mode Collection.
       This is the default value.
    */
    public void selectQueryModeCollection()
    {
        queryMode                               =   QUERYMODE_DOC;
        if (argCollSearch == null)
        {
            argCollSearch   =   new K2SearchArguments();
            argCollSearch.setMaxDocCount(200);
        }
        // Each mode keeps its own argument block, created once. Switching back to collection mode
        // restores the earlier collection settings instead of resetting them.
        activeArgSearchRef = argCollSearch;
    }
    
    /**
       This method selects TreeDoc as the requested QueryMode.
    */
    public void selectQueryModeTreeDoc()
    {
        queryMode=QUERYMODE_TREEDOC;
        if (argDocSearch == null)
        {
            argDocSearch   =   new TreeDocSearchArguments(this);
            argDocSearch.setMaxDocCount(200);
        }
        // The active argument block is the one owned by the tree doc arguments. Setters that go
        // through activeArgSearchRef then target tree doc searches until the mode is changed
        // again.
        activeArgSearchRef=argDocSearch.k2args;
    }
    
    int getNodeType()
    {
        if (queryMode == QUERYMODE_TREEDOC || queryMode == QUERYMODE_TREECAT)
        {
            return K2NODETYPE_TREE;
        }
        
        return K2NODETYPE_COLL;
    }
    
    /**
       This method selects TreeCat as the requested QueryMode.
    */
    
    public void selectQueryModeTreeCat()
    {
        // During TreeCat search, only Score and K2DOCKEY are a must
        // hence they are added upfront, to be further used in the session
        removeAllFields();
        addField("score");
        addField("k2dockey");

        // Fields are changed before the mode switch. That works because addField does not check
        // the query mode.
        queryMode = QUERYMODE_TREECAT;
        if (argCatSearch == null)
        {
            argCatSearch   =   new TreeCatSearchArguments(this);
        }
        activeArgSearchRef=argCatSearch.k2args;
    }
    
    
    /**
       Add a Collection name to the search in CollectionSearch mode
       @param  collection  the name of the collection to add
    */
    public void addCollection(String collection)
    {
        if (this.urlStringsMode == true)
        {
            collection  =   URLDecoder.decode(collection, charMap);
        }
        if(queryMode == QUERYMODE_DOC)
        {
            k2Nodes.addElement(collection);
            dirty   =   true;
        }
        else
        {
            throw   new WrongQueryModeException ();
        }
    } //addCollection
    
    /**
       Add a Tree name to the search in TreeDocSearch or TreeCatSearch mode
       @param  tree            the name of the tree to add
    */
    public void addTree(String tree)
    {
        if (this.urlStringsMode == true)
        {
            tree    =   URLDecoder.decode(tree, charMap);
        }
        if(queryMode == QUERYMODE_TREECAT || queryMode == QUERYMODE_TREEDOC )
        {
            k2Nodes.addElement(tree);
            dirty   =   true;
        }
        else
            throw   new WrongQueryModeException ();
    } //addTree
    
    /**
       Resets the search collections
    */
    public void removeAllCollections()
    {
        k2Nodes.removeAllElements();
        dirty   =   true;
    }
    /**
       Set Metaserver  connection timeout
       @param   timeout   The desired timeout
    */
    public void setServerTimeout(int timeout)
    {
        k2ConnTimeout   =   timeout;
    }

    /**
       Get Metaserver  connection timeout
    */

    public int
    getServerTimeout()
    {
        return k2ConnTimeout;
    }

    /**
       Passing the server spec information from
       the resource configuration
       @param    serverSpec   the desired server spec
    */
    public void setServerSpec(String serverSpec)
    {
        if (this.urlStringsMode == true)
        {
            serverSpec  =   URLDecoder.decode(serverSpec, charMap);
        }
        k2ResourceSpec  =   serverSpec;
    }

    public String
    getServerSpec()
    {
        return k2ResourceSpec;
    }

    
    
    /**
       Returns information on all existing collections
       @exception       IOException             if an I/O related error happens
       @exception       K2Exception     if a K2 specific error happens
    */
    public  Collections
    collectionsInfo() throws IOException, K2Exception
    {
        return getK2Info().getCollections();
    }
    
    /**
       Returns information on all existing REIndex(es)
       @exception       IOException             if an I/O related error happens
       @exception       K2Exception     if a K2 specific error happens
    */

    public REIndexes
    reIndexesInfo() throws IOException, K2Exception
    {
        return getK2Info().getREIndexes();
    }


    /**
       Sets the unique alias mode used for identification
       of REIndex by Alias. Accepted values are 0 to 3;
       any other value selects ALLUNIQUE.
       @param alias     Used for identification of REIndex by Alias
    */
    public void uniqueAliasMode ( int alias ) {
        // Only 0 to 3 are stored as given. Any other value falls back to ALLUNIQUE (-77), which is
        // also the initial mode.
        if (alias == 1)
            uniqueAliasMode = 1;

        else if (alias == 0)
            uniqueAliasMode = 0;

        else if (alias == 2)
            uniqueAliasMode = 2;

        else if (alias == 3)
            uniqueAliasMode = 3;

        else
            uniqueAliasMode = ALLUNIQUE;
    }

    public KTrees 
      uniqueKTreesByAlias()
       throws IOException, K2Exception
      {
          return (getK2Info().getTrees()).uniqueByAlias();
      }

    public REIndexes 
      uniqueREIndexesByAlias()
       throws IOException, K2Exception
      {
          return (getK2Info().getREIndexes()).uniqueByAlias(uniqueAliasMode);
      }
    
    public Collections 
      uniqueCollectionsByAlias()
       throws IOException, K2Exception
      {
          return (getK2Info().getCollections()).uniqueByAlias();
      }

    /**
       Returns a Collection object for a given Collection alias.
       @param   alias           (In) the alias for the collection requested.
    */
    public Collection 
      collectionByAlias(String alias) 
      throws IOException, K2Exception
    {
        return (getK2Info().getCollections()).collectionByAlias(alias);
    }

    /**
       Returns a REIndex object for a given Index alias,
       using the current unique alias mode.
       @param   alias           (In) the alias for the REIndex requested.
    */
    public REIndex 
      reIndexByAlias(String alias) 
      throws IOException, K2Exception
    {
        return (getK2Info().getREIndexes()).indexByAlias(alias,uniqueAliasMode);
    }

    /**
       Returns a K2Tree object for a given Index alias.
       @param   alias           (In) the alias for the KTree requested.
    */
    public KTree 
      ktreeByAlias (String alias) 
      throws IOException, K2Exception
    {
        return (getK2Info().getTrees()).KTreeByAlias(alias);
    }
    
    /**
       Returns an array of unique repositories where the documents in
       the collection/tree resides.
       @exception       IOException             if an I/O related error happens
       @exception       K2Exception     if a K2 specific error happens
    */
    public Repositories 
      uniqueRepositories() 
      throws IOException, K2Exception
    {
        Hashtable       hash    =   new Hashtable();
        String                  key     =   new String();
        // This makes two server requests only if the info is not yet cached; both calls go through
        // getK2Info.
        Collections localCollections            = collectionsInfo();
        KTrees              localTrees                      = treesInfo();


        for (int i=0; i<localCollections.size(); i++)
        {
            Collection thisCollection =  (Collection) localCollections.elementAt(i);
            Repositories collectionRepositories = thisCollection.getRepositories();

            for (int j=0; j<collectionRepositories.size(); j++)
            {
                Repository thisRepository = (Repository) collectionRepositories.elementAt(j);

                // A repository is unique by the concatenation of name, type and security module
                // id. The parts are joined with no separator, so different triples that
                // concatenate to the same text collapse into one entry. A later duplicate replaces
                // an earlier one, and trees are scanned after collections.
                key = thisRepository.getName() + thisRepository.getType() + thisRepository.getSecurityModuleId();
                hash.put(key, thisRepository);
            }
        }

        for (int i=0; i<localTrees.size(); i++)
        {
            KTree thisTree =  (KTree) localTrees.elementAt(i);
            Repositories treeRepositories = thisTree.getRepositories();

            for (int j=0; j<treeRepositories.size(); j++)
            {
                Repository thisRepository = (Repository) treeRepositories.elementAt(j);

                key = thisRepository.getName() + thisRepository.getType() + thisRepository.getSecurityModuleId();
                hash.put(key,thisRepository);
            }
        }

        Repositories    repositoriesResult      =       new Repositories();
        Enumeration     theValues = hash.elements();
        Repository      vdkRepository;

        // Hashtable enumeration order is unspecified, so the returned repositories have no defined
        // order.
        while (theValues.hasMoreElements())
        {
            vdkRepository = (Repository) theValues.nextElement();
            repositoriesResult.addElement(vdkRepository);
        }

        return repositoriesResult;
    } //uniqueRepositories
    
    /**
       Returns information on all existing trees
       @exception       IOException             if an I/O related error happens
       @exception       K2Exception     if a K2 specific error happens
       @see             java.io.IOException
    */
    public KTrees
    treesInfo()  throws IOException, K2Exception
    {   
        return   getK2Info().getTrees();
    }
    
    /**
       Returns information on all existing servers
       @exception       IOException             if an I/O related error happens
       @exception       K2Exception     if a K2 specific error happens
       @see             java.io.IOException
    */
    public K2Servers                
    serversInfo()  throws IOException, K2Exception
    {
        return   getK2Info().getServers();
    }
    void K2HierarchyInfo () throws IOException, K2Exception
    {
        getHierarchyInfo().getResult();
    }


    ProcessHierarchyInfo getHierarchyInfo ()
    {
        try
            {
                // Unlike getK2Info, hierarchy, group, login and state requests are submitted again
                // on every call. Any checked failure is rethrown as a RuntimeException that
                // carries only the message, so the cause and the exception type are lost.
                pHierarchy      =   new ProcessHierarchyInfo(this);
                pHierarchy.submit();
                live_id=pHierarchy.id();
            }
        catch   (Exception e)
            {
                throw   new RuntimeException(e.getMessage());
            }

        return pHierarchy;
    }

    ProcessK2UserGroupInfo groupInfo()
    {

        try
            {
                pUserGroup      =   new ProcessK2UserGroupInfo(this);
                pUserGroup.submit();
                live_id=pUserGroup.id();
            }
        catch   (Exception e)
            {
                throw   new RuntimeException(e.getMessage());
            }

        return pUserGroup;
    }

    ProcessK2LoginOut setLoginOff ()
    {

        try
            {
                pLoginOff    =   new ProcessK2LoginOut(this);
                pLoginOff.submit();
                live_id=pLoginOff.id();
            }
        catch   (Exception e)
            {
                throw   new RuntimeException(e.getMessage());
            }

        return pLoginOff;

    }


    /**
       Returns this object's ProcessSetNodeState submit object.
     */
    ProcessSetNodeState setState ()
    {

        try
            {
                pState    =   new ProcessSetNodeState(this);
                pState.submit();
                live_id=pState.id();
            }
        catch   (Exception e)
            {
                throw   new RuntimeException(e.getMessage());
            }

        return pState;

    }


    /**
       Returns this object's ProcessK2Info submit object.
    */
    ProcessK2Info getK2Info ()
    {
        // Server information is fetched once and then cached for this instance. Collections,
        // trees, indexes and servers all come from that first answer until a new VSearch is made.
        if (pK2info != null) 
	{
            return pK2info;
	}
        try
            {
                pK2info = new ProcessK2Info(this);
                pK2info.submit();
                live_id=pK2info.id();
            }
        catch   (Exception e)
            {
                throw   new RuntimeException(e.getMessage());
            }

        return pK2info;
    }

    /**
       This method retrieves the SecurityInfo Object of this class.
    */
    SecurityInfo getSecurityInfo()
    {
        if (secInfoHandle   ==   null)
	{
            secInfoHandle   =   new SecurityInfo(this);
	}
        return secInfoHandle;
    }
    /**
       This method retrieves the AuthenticateUser Object of this class.
    */
    AuthenticateUser getAuthenticateUser()
    {
        // A new AuthenticateUser is built on every call, whereas SecurityInfo is created once and
        // reused.
        authHandle      =   new AuthenticateUser(this);
        return authHandle;
    }
    void createK2UserObjectIfNone()
    { if (k2User == null) k2User = new K2User("Appdata");}
    

    public String getQueryText()
    {
	return activeArgSearchRef.getQuery();
    }

//--------------------------------------------------------------------------------------
//
// Methods dealing with K2SearchArgs Object maintains
//
//--------------------------------------------------------------------------------------

    /**
       Indicates the sort order of the result documents
       <p>
       The field names can be followed by "asc" for ascending order and
       "desc" for descending order. The orderbys can be separated by ","
       eg. "date desc,size asc"
       @param sortSpec        the sort specification
    */
    public void setSortSpec(String sortSpec)
    {
        if (this.urlStringsMode == true)
        {
            sortSpec    =   URLDecoder.decode(sortSpec, charMap);
        }
        this.sortSpec   =   sortSpec;
        dirty   =   true;
    }  
    
    /**
       Returns sort specs set.
    */
    
    public String getSortSpec()
    {
        return sortSpec;
    }

   

    
    /**
       The process docsStart defines the first document to be returned
       from the first collection in the list of collections
       specified. Values below 1 are ignored.
       @param startDoc Index of the start document
    */
    public void setDocsStart(int startDoc)
    {
        // Values below 1 leave the earlier setting in place, but they still mark the object dirty.
        // That forces a new wrap-up and a new search on the next result request.
        if (startDoc >=1) docsStart = startDoc;
        dirty   =   true;
    }

    /**
       Retrieves first document  to be returned. See the setDocsStart
       method for information.
    */
    public int getDocsStart() 
    { 
        return docsStart; 
    }

    /**
       Sets the number of documents to be returned.
       Values below 1 are ignored; by default 20 documents are returned.
       @param   workCount  Number of documents to return
    */
    public void setDocsCount(int workCount)
    {
        if (workCount >= 1) this.tempDocsCount = workCount;
        dirty   =   true;
    }

    /**
       Retrieves number of documents to be returned. See the 
       setDocsCount method for information.
    */
    public int getDocsCount() 
    { 
        return tempDocsCount; 
    }

    /**
       Use this  method to set the value of the 
       catsStart - index of the first Category to be returned. 
       By default, the value is set to 1.

       @param   startCat        Index of the start Category
    */
    public void setCatsStart(short startCat) 
    { 
        // A short is used here to match catsEnd. The rule is the same as for documents: values
        // below 1 are ignored, and the object is still marked dirty.
        if (startCat >= 1) this.catsStart = startCat; 
        dirty   =   true; 
    }

    /**
       Retrieves first category to be returned. See the setCatsStart
       method for information.
    */
    public short getCatsStart() 
    { 
        return catsStart; 
    }

    /**
       Use this  method to set the value of the 
       catsCount - number of category nodes to be returned.
       @param   workCount        number of categories to be returned.
    */
    public void setCatsCount(short workCount) 
    { 
        if (workCount >= 1) tempCatsCount = workCount; 
        dirty=true; 
    }  

    /**
       Retrieves number of Categories to be returned. See the 
       setCatsCount method for information.
    */
    public short getCatsCount() {return tempCatsCount; }


    
    /**
       adds a field to be returned
    */
    
    public void addField(String field)
    {
        if (this.urlStringsMode == true)
        {
            field   =   URLDecoder.decode(field, charMap);
        }
        selectFields.addElement(field);
        dirty   =   true;
    } 
    
    /**
       Remove all fields set 
    */

    public void removeAllFields()
    {
        selectFields.removeAllElements();
        hasAutoSelectFields=false;
        dirty   =   true;
    } 
    
    /**
       set Original query (same as setQueryForRE)
    */
    public void setOriginalQuery(String origQuery)
    {
        setQueryForRE(origQuery);
    }
    
    /**
       set query for PrecisionEngine (same as setQueryForRE)
    */

    public void setQueryForPE(String queryForPE)
    {
       setQueryForRE(queryForPE);
    }

    /**
       get query for Retrieval Engine
    */

    public String getQueryForRE()
    {
        return argCollSearch.queryForRE;
    }

    /**
       set query for Retrieval Engine
    */


    public void setQueryForRE(String queryForRE)
    {
        // The fields for the retrieval engine query, the parser, the search type, the user id and
        // the example document exist only on the collection arguments. The setters throw outside
        // collection mode, while the getters always read from the collection arguments.
        if (queryMode != QUERYMODE_DOC)
        {
            throw   new WrongQueryModeException();
        }
        if (this.urlStringsMode == true)
        {
            queryForRE  =   URLDecoder.decode(queryForRE, charMap);
        }
	argCollSearch.queryForRE = queryForRE;
        dirty           =       true;
    }
    
    /**
       set parser for QueryForPE (same as setParserForRE)
    */
    public void setParserForPE(String parserForPE)
    {
       setParserForRE(parserForPE);
    }

    /**
       get parser for QueryForRE
    */

    public String getParserForRE()
    {
        return argCollSearch.parserForRE;
    }

    /**
       set parser for QueryForRE
    */


    public void setParserForRE(String parserForRE)
    {
        if (queryMode != QUERYMODE_DOC)
        {
            throw   new WrongQueryModeException();
        }
        if (this.urlStringsMode == true)
        {
            parserForRE =   URLDecoder.decode(parserForRE, charMap);
        }
	argCollSearch.parserForRE = parserForRE;
        dirty           =       true;
    }

    /**
       set search type
    */
    public void setSearchType(short  sType)
    {
        if (queryMode != QUERYMODE_DOC)
        {
            throw   new WrongQueryModeException();
        }
        argCollSearch.searchType = sType;
        dirty   =   true;
    }

    /**
       get search type
    */
    public short getSearchType ()
    {
        return argCollSearch.searchType;
    }

    /**
       set userid
    */
    public void setUserid (String userid)
    {
        setUserID(userid);
    }

    /**
       Set User ID.
    */
    public void setUserID (String userid)
    {
        if (this.urlStringsMode == true)
        {
            userid  =   URLDecoder.decode(userid, charMap);
        }
        argCollSearch.userid = userid;
        dirty   =   true;
    }

    /**
       get userid
    */
    public String getUserid ()
    {
	return getUserID();
    }

    /**
       get userid
    */
    public String getUserID ()
    {
	return argCollSearch.userid;
    }

    /**
       set document key for basing a recommendation off an already existing
       document in the database.
       @param    docKey of the source document
    */
    public void setExampleDocument(String docKey)
    {
        if (this.urlStringsMode == true)
        {
            docKey  =   URLDecoder.decode(docKey, charMap);
        }
        argCollSearch.docKey    =   docKey;
        dirty   =   true;
    }

    /**
       Returns docKey set for a recommendation based on a source document.
    */
    public String getExampleDocument()
    {
	return argCollSearch.docKey;
    }

    
    public void setSearchServers (String[] k2SearchAreas)
    { 
        activeArgSearchRef.setSearchServers (k2SearchAreas);    
    } 
    
    public String[] getSearchServers ()
    {
	return activeArgSearchRef.getSearchServers ();  
    } 
    
    /**
       Returns the object used to perform clustering operations,
       creating it on the first call. Once requested, read features
       are enabled for the search.
       @return  A Clustering object.
    */
    public Clustering clustering()
    {
        // The Clustering object is created once and the flag is never cleared. Read features stay
        // enabled for all later searches on this instance.
        if (! clusteringAsked)
        {
            clusteringAsked = true;
            clusterObj  =   new Clustering();
        }

        return clusterObj;
    }
    
    /**
       get TreeDoc objects reference
       allows access to TreeDocArguments
    */
    public TreeDocSearchArguments getTreeDocSearch()
    {
        if(queryMode != QUERYMODE_TREEDOC)
            throw new RuntimeException("To use TreeDocArgs, VSearch.selectQueryModeTreeDoc must be called.");
        else
        {
            return argDocSearch;
        }
    }


    public TreeCatSearchArguments getTreeCatSearch()
    {
        if(queryMode != QUERYMODE_TREECAT)
            throw new RuntimeException("To use TreeCatArgs, VSearch.selectQueryModeTreeCat must be called.");
        else
        {
            // The argument holder is made here only if it is still missing. The active block is
            // set again only in that case; selectQueryModeTreeCat normally creates it first.
            if (argCatSearch==null)
            {
                argCatSearch=new TreeCatSearchArguments(this);
                activeArgSearchRef=argCatSearch.k2args;
            }
            return argCatSearch;
        }
    }

    public AuthRepositoryArguments getRepositoryArguments()
    {
        if(argAuthRepos==null)
            argAuthRepos=new AuthRepositoryArguments(this);

        return argAuthRepos;
    }


    /**
       Set password  for the current search
    */


    public void setK2Password(String password)
    {
        if (this.urlStringsMode == true)
        {
            password    =   URLDecoder.decode(password, charMap);
        }
        k2User.password=password;
    }

    /**
       Get password   for the current search
    */

    public String getK2Password()
    {
        return k2User.password;
    }


    /**
    Set username  for the current search
    */

  public  void setK2UserName(String userName)
    {
        if (this.urlStringsMode == true)
        {
            userName    =   URLDecoder.decode(userName, charMap);
        }
        this.k2User.user=userName;
    }

    /**
       Get username   for the current search
    */

    public String getK2UserName()
    {
        return k2User.user;
    }
    /**
       Set domain  for the current search
    */

    public void setK2Domain(String domainName)
    {
        if (this.urlStringsMode == true)
        {
            domainName  =   URLDecoder.decode(domainName, charMap);
        }
       this.k2User.domain=domainName;
    }

    /**
       Get domain   for the current search
    */

    public String getK2Domain()
    {
        return k2User.domain;
    }

    /**
    Add param tag for the user  for the current search
    */

    public void
    addUserParamCredential(String userParams)
    {
        if (this.urlStringsMode == true)
        {
            userParams  =   URLDecoder.decode(userParams, charMap);
        }
        this.k2User.userParams=userParams;
    }

    /**
       Set the KTicket for the user  for the current search
    */

    public void setK2Ticket(String k2ticket)
    {
        // Setting a ticket switches to ticket authentication (authType 1) without contacting the
        // server.
        k2User.userExists         =true;
        k2User.authType      =1;
        k2User.ticket               =k2ticket;
    }

    /**
       Get the KTicket for the user  for the current search
    */

    public String getK2Ticket()
    {
        return k2User.ticket;
    }

    /**
       Check K2 ticket. Returns 0 if ticket is still valid.
    */

    public int
    checkK2Ticket(String k2ticket)
    {
        k2User.ticket               =k2ticket;
        k2LoginType             =K2CHECKTICKET;
        setLoginOff();
        // This always returns TICKETVAILD (0). A failed check shows up as the RuntimeException
        // thrown from setLoginOff, not as the return value.
        return TICKETVAILD;
    }


    void setK2User(K2User pk2User)
    {
        this.k2User=pk2User;
    }

    /**
       Log on as  for the current search
    */

    public String k2Login()
    {
        // k2LoginType has to be set before setLoginOff, because the submitted process is built
        // from this object's fields. userExists is set only after the submit succeeds.
        k2LoginType             =K2LOGIN;
        k2User.authType         =1;
        k2User.charMap  =charMap;
        k2User.locale   =locale;
        setLoginOff();
        k2User.userExists       =true;
        return k2User.ticket;
    }

    /**
       Return K2 admin ticket.
    */

    public String
    k2AdminLogin()
    {
        k2LoginType             =K2LOGIN;
        k2User.authType         =2;
        setLoginOff();
        k2User.userExists       =true;
        return k2User.ticket;
    }


    /**
       Log Off  for the current session
    */

    public void k2Logoff(String sessionTicket)
    {
	    k2LoginType=K2LOGOUT;
        k2User.ticket               =sessionTicket;
        setLoginOff();
        // The user is marked as absent and unauthenticated only if the logout submit did not
        // throw.
        k2User.userExists         =false;
        k2User.authType        =0;
    }


    public void
    noCredEncryption()
    {
        k2User.appDataSz = 0;
    }


    /**
       Returns UserGroups of the user from the security module
    */


    public UserGroups
    userGroupInfo(String inTicket)
    {
        k2User.userExists         =true;
        k2User.authType         =1;
        k2User.ticket              =inTicket;
        return groupInfo().getResult();
    }
    
    
    private void initK2ArgsHelpers()
    {
	int i;
        k2ResourceSpec  =   Dispenser.DEFAULT_POOL_SPEC;
        selectFields            =   new     Vector();
        k2Nodes                 =   new Vector();
	// Assigning comKeys here repeats its field initializer; both give an empty Vector at
	// construction.
	comKeys		        =   new Vector();
        // The selection starts with every automatic field in autoselectFields order.
        // wellKnownFieldIndex relies on this order while hasAutoSelectFields is true.
        for (i=0; i   <   autoselectFields.length; i++)
        {
            selectFields.addElement(autoselectFields[i]);
        }


    } //initK2ArgsHelpers
    
    
    private void wrapupK2Args()
    {
        String[]        nodes;
	String[]        fields;
        
        // UNDEFINED_INT (-77) marks a value the caller never set. Both setters ignore values below
        // 1, so -77 cannot come from a caller. The defaults of 20 and 1 are written back into the
        // fields, so later getters return them.
        if (tempDocsCount == UNDEFINED_INT)
        {
            tempDocsCount = 20;
        }

        if (docsStart == UNDEFINED_INT)
        {
            docsStart =     1;
        }

        // Worked example with the defaults: docsStart 1 and tempDocsCount 20 give docsEnd 20;
        // docsStart 41 and a count of 10 give docsEnd 50. The end index is inclusive.
        docsEnd = docsStart + tempDocsCount - 1;

        // A count of -1 is kept in tempCatsCount and passed on through catsEnd, so the tree
        // category search receives an end before its start when no count was given.
        if (tempCatsCount == UNDEFINED_INT)
        {
            tempCatsCount = -1;
        }

        // A start value is kept only when an explicit count exists. Without a count, any catsStart
        // set earlier is replaced by 1.
        if ((catsStart == UNDEFINED_INT) || (tempCatsCount == -1 ))
        {
            catsStart = 1;
        }


        // When no category count was set, tempCatsCount is -1 and catsStart is forced to 1, so
        // catsEnd becomes 1 + (-1) - 1 = -1. Otherwise, for example, a start of 5 and a count of 3
        // give 7. The cast keeps the sum within short, so very large values wrap.
        catsEnd   =     (short) (catsStart + tempCatsCount - 1);

        fields  =       new String[selectFields.size()];
        selectFields.copyInto(fields);
	activeArgSearchRef.setFields            (fields);         

	activeArgSearchRef.setSortSpec          (sortSpec);   

        nodes   =       new String[k2Nodes.size()];
        k2Nodes.copyInto(nodes);
        // An empty node list leaves any previously set collections or trees in the argument block
        // untouched.
        if ((nodes.length   >   0))
        {
            if (queryMode == QUERYMODE_DOC )
            {
                argCollSearch.setCollections(nodes);
            }
            else if( queryMode  ==  QUERYMODE_TREEDOC )
            {
                argDocSearch.setTrees(nodes);
            }
            else if(queryMode  ==   QUERYMODE_TREECAT)
            {
                argCatSearch.setTrees(nodes);
            }
            
        }
        


        // Once clustering has been requested, read features are forced on at every wrap-up. This
        // overrides a false value from setReadFeatures.
        if (clusteringAsked)
        {
	    activeArgSearchRef.setReadFeatures          (true);
        }

	// The current user object is attached at wrap-up time. Credentials changed after a search is
	// cached reach the server only once a setter marks the object dirty.
	activeArgSearchRef.setUser (k2User);
                
        k2ArgsReady     =   true;
    } //wrapupK2Args
    
    public Result search () throws IOException, K2Exception
    {
        if(queryMode == QUERYMODE_DOC)
        {
            return getPSearch().getResult();
        }
        else{
            throw   new WrongQueryModeException();
        }
    }

    public Result           getResult()
     {
         if(queryMode == QUERYMODE_DOC)
         {
             return getPSearch().getResult();
         }
         else throw new WrongQueryModeException();
     }

    public TreeDocResult getTreeDocResult()
    {
        if(queryMode == QUERYMODE_TREEDOC)
        {
            return getPTreeDocSearch().getTreeDocResult();
        }
        else
            throw new WrongQueryModeException();
    }

    public TreeCatResult getTreeCatResult()
    {
        if (queryMode == QUERYMODE_TREECAT)
        {
            return getPTreeCatSearch().getTreeCatResult();
        }
        else
            throw new WrongQueryModeException();
    }

    public AuthenticationResult AuthenticateRepository()
    {
        return getPAuthRepo().getResult();
    }


    private ProcessAuthenticate pAuthRepos = null;

    ProcessAuthenticate getPAuthRepo()
    {
        try
        {
            // Arguments are wrapped up before every repository authentication, and a new process
            // is submitted each time. Afterwards the argument holder is replaced with a fresh one,
            // so values set on the old holder are not carried into the next call.
            wrapupK2Args();
            pAuthRepos          =       new ProcessAuthenticate(this);
            pAuthRepos.submit();
            live_id=pAuthRepos.id();
        }catch (Exception e)
        {
            throw   new RuntimeException(e.getMessage());
        }
        argAuthRepos            =       new AuthRepositoryArguments(this);
        return pAuthRepos;
    }
   
    
    private ProcessSearch   pSearch =       null;

    /**
     * Setters that do not set this flag, such as setCharMap, setLocale, setSearchPref,
     * setScorePrecision, setMaxHits and setQuickSearch, write straight into the argument block. On
     * their own they do not cause a cached ProcessSearch to be replaced.
     */
    private boolean dirty = true;   // true while settings still have to be wrapped up

    ProcessSearch getPSearch()
    {
        // After removeAllFields the caller's field list no longer holds the automatic fields. The
        // parent flag and parent keys fields are added back if missing, and matching ignores case.
        // Because addField sets dirty, this runs before the dirty check, so the fields added here
        // are wrapped up in the same pass.
        if (! hasAutoSelectFields)
        {
            boolean fnd1 =  false;
            boolean fnd2 =  false;
	    int k;
            // The loop stops early once both fields are found. The else-if means one element can
            // satisfy only one of the two flags.
            for (k=0 ;
                  k <   selectFields.size() && ! (fnd1 && fnd2);
                 k++)
            {
                if (! fnd1 &&
                    ((String)selectFields.elementAt(k)).equalsIgnoreCase(autoselectFields[AUTOSEL_VDKISPARENT]))
                    fnd1 =  true;
                else if (! fnd2 &&
                         ((String)selectFields.elementAt(k)).equalsIgnoreCase(autoselectFields[AUTOSEL_VDKPARENTKEYS]))
                    fnd2 =  true;
            }

            if (! fnd1)
                addField(autoselectFields[AUTOSEL_VDKISPARENT]);

            if (! fnd2)
                addField(autoselectFields[AUTOSEL_VDKPARENTKEYS]);
        }

        // Settings are wrapped up again only after some setter has marked the object dirty.
        // Dropping pSearch at the same time means the next step submits a new search rather than
        // returning a result built from the old settings.
        if (dirty)
        {
            wrapupK2Args();
            dirty           =       false;
            pSearch         =       null;
        }

        // This check runs on every call, even when a cached search is returned. A docsStart larger
        // than a positive maxDocCount throws before anything is submitted.
        checkForParamErrors();

        
        // A cached search is reused only while no setter has run since it was submitted. Calling
        // search() and then getResult() therefore share one submission.
        if (pSearch != null)
        {
            return pSearch;
        }

        try
            {
                // isAbstractResult is copied at submit time. Changing the public field later has
                // no effect on a search that is already cached.
                pSearch =       new ProcessSearch(this);
	        pSearch.isAbstractResult = isAbstractResult;
                pSearch.submit();
                // live_id records the id of the most recent submission of any kind, and it is
                // reported by id().
                live_id =       pSearch.id();
            }catch      (Exception e)
                {
                    throw   new RuntimeException(e.getMessage());
                }
        
        return pSearch;
    } //getPSearch
    
    private ProcessTreeDocSearch                            pTreeDocSearch;
    private ProcessTreeCatSearch                            pTreeCatSearch;
    
    ProcessTreeDocSearch getPTreeDocSearch()
    {
        checkForParamErrors();
        // A tree doc search is wrapped up and submitted again once a setter has marked the object
        // dirty. A tree category search is created once and then reused for the life of this
        // object, and is wrapped up only on first use.
        if (dirty)
        {
            dirty           =       false;
            pSearch         =       null;
            pTreeDocSearch  =       null;
        }
        if (pTreeDocSearch == null)
        {
            try
                {
                    wrapupK2Args();
                    pTreeDocSearch      =       new ProcessTreeDocSearch(this);
                    pTreeDocSearch.submit();
                    live_id=pTreeDocSearch.id();
                }
            catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage());
                }
        }
        
        return pTreeDocSearch;
    } //getPTreeDocSearch
    
    
    ProcessTreeCatSearch getPTreeCatSearch()
    {
        checkForParamErrors();
        if (pTreeCatSearch == null)
        {
            try
                {
                    wrapupK2Args();
                    pTreeCatSearch      =       new ProcessTreeCatSearch(this);
                    pTreeCatSearch.submit();
                    live_id=pTreeCatSearch.id();
                }
            catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage());
                }
        }
        
        return pTreeCatSearch;
    } //getPTreeCatSearch

    /**
       Mapping discriminator for automatically set search fields.
    */
    static final String[]
        autoselectFields =
            { "SCORE", "URL", "DOC", "FileName", "Snippet", "Size", "VdkVgwKey", "Title".intern(),
                    "K2DOCKEY", "VDK_IS_PARENT", "_VDK_PARENT_KEYS" };

    /**
     * These indexes must match the positions in autoselectFields. wellKnownFieldIndex returns them
     * directly as field positions while automatic fields are in use.
     */
    static final int AUTOSEL_Title =    7;
    static final int AUTOSEL_URL =      1;
    static final int AUTOSEL_DOC =      2;
    static final int AUTOSEL_FileName = 3;
    static final int AUTOSEL_Snippet =  4;
    static final int AUTOSEL_Size =     5;
    static final int AUTOSEL_VdkVgwKey =6;
    static final int AUTOSEL_SCORE =    0;
    static final int AUTOSEL_K2DOCKEY = 8;
    static final int AUTOSEL_VDKISPARENT=9;
    static final int AUTOSEL_VDKPARENTKEYS=10;

    // return the index of the field if it was selected, else
    // -1, unless hasAutoSelectFields, in which case discriminator is returned.

    int wellKnownFieldIndex(int discrim)
    {
        // In automatic field mode, the position of each field in the selection equals its
        // discriminator, because initK2ArgsHelpers copies autoselectFields in order. Once fields
        // have been removed, the position is looked up by name ignoring case, and -1 means the
        // field was not selected.
        if (hasAutoSelectFields)
        {
            return discrim;
        }
        for (int k = 0; k < selectFields.size(); k++)
            if (((String)selectFields.elementAt(k)).equalsIgnoreCase(autoselectFields[discrim]))
                return k;

        return -1;
    }
    
    void selectDocSourceFileName()
    {
        docSourceType   =   1;
    }
    
    void selectDocSourceGateWay()
    {
        docSourceType   =   2;
    }

/**
   Returns the K2 protocol version string this API targets.
   */

    public String	k2TargetBuild()
      { return "The protocol version is K2 501"; }

    //
    // utilities 
    //



        public String
    dumpSystemProperties()
    {
	return System.getProperties().toString();
    }

    private	int	instance;
    private		String	live_id = "; no connection info: this object instance never connected to K2.";

	public String	id()
		{ return "VSid:"+instance+","+live_id; }

        
        public static void addEncryptionKey(String keyName, char[] result)
        {
            // Null names or null key arrays are dropped silently. Otherwise the key is stored both
            // in the static KeyMapper and in Connection.
            if (keyName != null && result != null)
            {
                    storedKeys.addKey(keyName, result);
                    Connection.addEncryptionKey(keyName, result);
            }
        }

  	private Vector	comKeys = new Vector();
        public void addEncryptionKeyValue(char charValue)
        {
            Character aCharacter = new Character(charValue);
            comKeys.addElement(aCharacter);
        } // addEncryptionKeyValue
        
        public void addEncryptionKey (String keyName)
        {
            // The key is built from the characters queued by addEncryptionKeyValue, in the order
            // they were added. The queue is not cleared, so later calls keep appending to the same
            // characters.
            char [] result = new char [comKeys.size()];
            for (int i = 0; i < comKeys.size(); i++)
                result[i] = ((Character) comKeys.elementAt(i)).charValue();
            addEncryptionKey(keyName, result);
        }
        
        /**
         * Unlike addEncryptionKey, this stores the key only in storedKeys and not in Connection,
         * and it does not check keyName for null.
         */
        public static void addEncryptionKeyHC(String keyName)
        {
            // built-in key material (placeholder)
            char[] result = new char[6];
            result[0] = 'K';
            result[1] = 'E';
            result[2] = 'Y';
            result[3] = 'K';
            result[4] = 'E';
            result[5] = 'Y';
            storedKeys.addKey(keyName, result);
       }
        
        public void setEncryptionKey(String key)
        {
            this.encryptionKey = key;
        }
        
        public String getEncryptionKey()
        {
            return this.encryptionKey;
        }

	public int getMaxHits()
	{
		return activeArgSearchRef.getMaxHits();
	}

	public void setMaxHits(int m)
	{
		activeArgSearchRef.setMaxHits(m);
	}


	public int getMaxSearchTime()
	{
		return activeArgSearchRef.getMaxSearchTime();
	}

	public void setMaxSearchTime(int m)
	{
		activeArgSearchRef.setMaxSearchTime(m);
	}

	/**
		Set field read flag
		@param flag  Valid values are: K2FieldReadFlagRefreshOFF or K2FieldReadFlagRefreshON
	*/
	public void setFieldReadFlag(short flag)
	{
		activeArgSearchRef.setFieldReadFlag(flag);
	}

	/**
		Get field read flag value
	*/
	public short getFieldReadFlag()
	{
		return activeArgSearchRef.getFieldReadFlag();
	}

	/**
		Set a quick search option
		@param mode  Valid values are: PerformQuickSearchOn or PerformQuickSearchOff
	*/
	public void setQuickSearch(short mode)
	{
		activeArgSearchRef.setQuickSearch(mode);
	}

	/**
		Get the quick search option value
	*/
	public short getQuickSearch()
	{
		return activeArgSearchRef.getQuickSearch();
	}

        /**
           enable or disable the pooling mechanism.
           <p>
           The pooling is enabled by default.
           @param disabled      if true, disables pooling
        */

        public void
        disableConnectionPooling(boolean disabled)
        {
            // This changes a static flag that all instances share, not just this object.
            JSDispenser._poolingDisabled = disabled;
        }


        public VSuggest 
          getSuggest()
        {
            if (_suggest == null) {
                _suggest = new VSuggest(this);
            }
            return _suggest;
        }

        public VFieldHighlightParameters 
          getFieldHighlightParameters() 
        {
            if (_fieldHLParams == null) {
                _fieldHLParams = new VFieldHighlightParameters(this);
            }
            return _fieldHLParams;
        }

        public void
          setSummaryMaxPassageCount(int cnt)
        {
            // These summary passage limits are written straight into the active block without
            // setting dirty, so a cached search keeps its earlier limits.
            activeArgSearchRef.pbsMaxPsgCount = cnt;
        }

        public int
          getSummaryMaxPassageCount()
        {
            return activeArgSearchRef.pbsMaxPsgCount;
        }

        public void
          setSummaryMaxPassageBytes(int cnt)
        {
            activeArgSearchRef.pbsMaxPsgBytes = cnt;
        }

        public int
          getSummaryMaxPassageBytes()
        {
            return activeArgSearchRef.pbsMaxPsgBytes;
        }

//--------------------------------------------------------------------------------------------
// check various parameters that are set at the VSearch level and K2Arg level 
//--------------------------------------------------------------------------------------------
    private void
    checkForParamErrors()
    {
        // A maxDocCount of 0 or less turns this check off. Example: with maxDocCount 200, a
        // docsStart of 201 throws.
        if ((getMaxDocCount() > 0) && (getDocsStart() > getMaxDocCount()))
        {
            throw   new RuntimeException("docsStart exceeds maxDocsCount. Try increasing the " +
                "maxDocsCount to a value greater then docsStart");
        }

        return;

    }  //checkForParamErrors

    public void
    setExtensionCredential(String sz, String val)
   {
        // The user object is created here if it does not exist yet, in case setK2User was given
        // null.
        createK2UserObjectIfNone();
        k2User.setExtensionCredential(sz, val);
    }

}  //VSearch
