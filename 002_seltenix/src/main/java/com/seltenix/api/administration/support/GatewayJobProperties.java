package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * The GatewayJobProperties class contains the basic configuration for a collection.
 * The GatewayJobProperties is an abstract parent class for the web collection, filesystem collection, lotus notes collection,
 * Microsoft exchange collection, odbc collection, documentum collection and external collection.
 * <P>
 * This class contains the common characteristics of a collection.  These characteristic are as follows
 * <UL>
 * <LI>The type of collection.
 * <LI>The level and type of log messages produced during the collection operation.
 * <LI>Use regular expression to break up the url string.
 * <LI>Use case sensitive to break up the url string.
 * <LI>Set the maximum document count to be retrieved.
 * <LI>Set the Start URL String(s).
 * <LI>Dispatching a job document router on a collection.
 * <LI>Set the number of docs/rows to build up on a job before submitting it to the server.
 * <LI>A limit in number of document retrieves.
 * <LI>Set the maximum index memory limit (in KB).
 * <LI>Set the number of BIF index session for a collection job.
 * <LI>Set the BIF command.
 * <LI>Change the number of crawler threads.
 * <LI>Specifies the mapping between mime types and doctypes.
 * <LI>Specifies the mapping between metadata tag and section names.
 * <LI>Specifies reserved words to section name mapping.
 * <LI>Specifies date format for meta tag.
 * </UL>
 *
 *
 *
 * See the documentation listed on these subclasses/classes:
 * @see WebJobProperties
 * @see FilesysJobProperties
 * @see NotesJobProperties
 * @see ExchangeJobProperties
 * @see OdbcJobProperties
 * @see DctmJobProperties
 * @see ExternalJobProperties
 */
public abstract class GatewayJobProperties extends AdminSupport {
    /**
     * Type keys checked by createGatewayJobProperties with a case-sensitive equals, so "Web" is
     * not accepted.
     */
    public static final String  GATEWAYTYPE_WEB = "web";             //Web option
    public static final String  GATEWAYTYPE_FILESYS = "filesys";     //Filesys option
    public static final String  GATEWAYTYPE_NOTES = "notes";         //Notes option
    public static final String  GATEWAYTYPE_EXCHANGE = "exchange";    //Exchange option
    public static final String  GATEWAYTYPE_ODBC = "odbc";          //Database option
    public static final String  GATEWAYTYPE_DOCUMENTUM = "documentum";          //Documentum option
    public static final String  GATEWAYTYPE_EXTERNAL = "external";            //External collection type

    /**
     * Only these six values, 0 to 5, pass setLogLevel; anything else throws.
     */
    public static final short   INDEXLOGLEVEL_STDOUT = 0;   //Standard out log level
    public static final short   INDEXLOGLEVEL_SKIP = 1;     //Skip log level
    public static final short   INDEXLOGLEVEL_SUMMARY = 2;  //Summary log level
    public static final short   INDEXLOGLEVEL_VERBOSE = 3;  //Verbose log level
    public static final short   INDEXLOGLEVEL_DEBUG = 4;    //Debug log level
    public static final short   INDEXLOGLEVEL_TRACE = 5;    //Trace log level

    private String                m_gatewayType         = null; //gateway
    /**
     * Starts at 0, the stdout level, which is a valid value.
     */
    private short                 m_logLevel            = 0;    //log
    /**
     * Submission is off by default; it must be set to false explicitly.
     */
    private boolean               m_noSubmit            = true; //no submit
    private boolean               m_useRegularExpression= false;//regex
    private boolean               m_caseSensitive       = false;//case sensitive
    /**
     * Null numeric settings mean "not set"; each setter accepts null to clear the value.
     */
    private Integer               m_maxDocCount         = null; //max doc
    /**
     * The list vectors are never null: every list setter puts in a new empty Vector when given
     * null.
     */
    private Vector                m_startUrlList        = new Vector(); //start URLs
    private JobDocumentRouter     m_jobDocumentRouter    = null;    //JDR
    private Integer               m_submitSize          = null; //submit size
    private Integer               m_numPages            = null; //limits pages retrieved
    private Integer               m_maxIndexMemory      = null; //max memory size in KB
    private Short                 m_numberIndexSession  = null; //number of index sessions
    private String                m_bifCommand          = null; //BIF command
    private Integer               m_numberCrawlerThreads= null; //number of crawler threads
    private Vector                m_mimeMapList         = new Vector(); //Mime map list
    private Vector                m_metaMapList         = new Vector(); //Meta map list
    private Vector                m_prefixMapList       = new Vector(); //Prefix map list
    private String                m_dateFormat          = null; //date format
    /**
     * Optimisation is off by default, like submission.
     */
    private boolean               m_noOptimize          = true; //no optimize

    /**
     * Set by both start URL setters and cleared only by reset, so it tracks start URL edits since
     * the last reset.
     */
    private boolean               m_startURLListListChange = false;  //start URL list list changes






    /**
     * Constructs a new, blank instance of the GatewayJobProperties and set the constraints to their
     * default values.
     *
     */
    public GatewayJobProperties() {
    }

    /**
    * Constructs a new instance of the GatewayJobProperties initialised by the given GatewayJobProperties
    * parameter field.  The newly constructed field will have the same default object data as the
    * given GatewayJobProperties.
    *
    * @param gjp The Job properties used to set the new GatewayJobProperties.
    */

    public GatewayJobProperties(GatewayJobProperties gjp) {
        // The AdminSupport state is copied before the gateway fields.
        super(gjp);

        if (null!=gjp) {
            // The value comes from the source's getGatewayType, which the subclass decides.
            this.m_gatewayType          = gjp.getGatewayType();
            this.m_logLevel             = gjp.getLogLevel();
            this.m_noSubmit             = gjp.getNoSubmit();
            this.m_useRegularExpression = gjp.getUseRegularExpression();
            this.m_caseSensitive        = gjp.getCaseSensitive();
            this.m_maxDocCount          = gjp.getMaxDocCount();
            // Taken through the getter, which builds a new router object.
            this.m_jobDocumentRouter    = gjp.getJobDocumentRouter();

            // The array getters never return null, so this check always passes. The arraycopy
            // copies references only, so mapping objects in the lists below are shared with the
            // source.
            if (null!=gjp.getStartURLList()) {
                String[] temp = new String[gjp.getStartURLList().length];
                System.arraycopy(gjp.getStartURLList(), 0, temp, 0, gjp.getStartURLList().length);
                // Going through the setter marks the copy modified and sets the start URL change
                // flag.
                setStartURLList(temp);
            }

            this.m_submitSize           = gjp.getSubmitSize();
            this.m_numPages             = gjp.getNumPages();
            this.m_maxIndexMemory       = gjp.getMaxIndexMemory();
            this.m_numberIndexSession   = gjp.getNumberIndexSession();
            this.m_bifCommand           = gjp.getBIFcommand();
            this.m_numberCrawlerThreads = gjp.getNumberCrawlerThreads();
            if (null!=gjp.getMimeMapList()) {
                MimeMapping[] temp = new MimeMapping[gjp.getMimeMapList().length];
                System.arraycopy(gjp.getMimeMapList(), 0, temp, 0, gjp.getMimeMapList().length);
                setMimeMapList(temp);
            }
            if (null!=gjp.getMetaMapList()) {
                MetaMapping[] temp = new MetaMapping[gjp.getMetaMapList().length];
                System.arraycopy(gjp.getMetaMapList(), 0, temp, 0, gjp.getMetaMapList().length);
                setMetaMapList(temp);
            }
            if (null!=gjp.getPrefixMapList()) {
                PrefixMapping[] temp = new PrefixMapping[gjp.getPrefixMapList().length];
                System.arraycopy(gjp.getPrefixMapList(), 0, temp, 0, gjp.getPrefixMapList().length);
                setPrefixMapList(temp);
            }
            this.m_dateFormat           = gjp.getDateFormat();
            this.m_noOptimize           = gjp.getNoOptimize();
        }
    }


















    /**
     * Returns the gateway type of the configuration
     *
     * @return gateway type
     */
    public abstract String  getGatewayType();

    /**
     * Returns the level of log messages produced during the collection operation.
     *
     * @return The message level.
     *
     * @see #setLogLevel
     */
    public short getLogLevel() {
        return (m_logLevel);
    }

    /**
     * Set the level of log messages next collection should produced during a collection
     * operation.
     *
     * @param lvl The log level value to set.
     * @throws ConfigurationException
     *    <LI>If lvl is not any valid log level
     *
     * @see #INDEXLOGLEVEL_STDOUT
     * @see #INDEXLOGLEVEL_SKIP
     * @see #INDEXLOGLEVEL_SUMMARY
     * @see #INDEXLOGLEVEL_VERBOSE
     * @see #INDEXLOGLEVEL_DEBUG
     * @see #INDEXLOGLEVEL_TRACE
     * @see #getLogLevel
     */
    public void setLogLevel(short lvl) throws ConfigurationException {
        // Every valid case stores the value the same way. The switch only serves to reject values
        // outside 0 to 5.
        switch (lvl)   {
            case INDEXLOGLEVEL_STDOUT:
                m_logLevel = lvl;
                break;
            case INDEXLOGLEVEL_SKIP:
                m_logLevel = lvl;
                break;
            case INDEXLOGLEVEL_SUMMARY:
                m_logLevel = lvl;
                break;
            case INDEXLOGLEVEL_VERBOSE:
                m_logLevel = lvl;
                break;
            case INDEXLOGLEVEL_DEBUG:
                m_logLevel = lvl;
                break;
            case INDEXLOGLEVEL_TRACE:
                m_logLevel = lvl;
                break;
            default :
                // Thrown before setModified, so an invalid level leaves both the level and the
                // modified state as they were.
                throw new ConfigurationException("Invalid Log Level");
        }

        // Reached only for a valid level.
        setModified(true);
    }


    /**
     * Returns the use regular expression flag for a web gateway job which indicates
     * to break up the url string with regular expression or not.
     *
     * @return true (break up the url string) or false (don't break up the url string).
     *
     * @see #setUseRegularExpression
     */
    public boolean getUseRegularExpression() {
        return (m_useRegularExpression);
    }

    /**
     * Sets the use regular expression flag for a web gateway job which indicates
     * to break up the url string with regular expression or not.
     *
     * @param v The flag to break up the url where true (use regular expression to break up) and false (don't use regular expressions).
     *
     * @see #getUseRegularExpression
     */
    public void setUseRegularExpression(boolean v) {
        setModified(true);
        m_useRegularExpression = v;
    }
    
    /**
     * Returns the use regular expression flag for a web gateway job which indicates
     * to break up the url string with regular expression or not.
     *
     * @return true (break up the url string) or false (don't break up the url string).
     *
     * @see #setUseRegularExpression
     */
    public boolean isUseRegularExpression() {
        return (m_useRegularExpression);
    }

    /**
     * Returns the no submit flag to indicate whether to submit the newly indexed jobs to the server or not.
     *
     * @return true (do not submit the newly created jobs to the server) of false (submit the newly created jobs to the server)
     *
     * @see #setNoSubmit
     */
    public boolean getNoSubmit() {
        return (m_noSubmit);
    }

    /**
     * Sets the no submit flag which is to indicate whether to submit the newly indexed jobs to the server or not.
     *
     * @param ns By setting it to true indicates to not submit newly created jobs to the server.  Otherwise, the newly created jobs are to be sumbitted to the server.
     *
     * @see #getNoSubmit
     */
    public void setNoSubmit(boolean ns) {
        setModified(true);
        m_noSubmit = ns;
    }
    
    /**
     * Returns the no submit flag to indicate whether to submit the newly indexed jobs to the server or not.
     *
     * @return true (do not submit the newly created jobs to the server) of false (submit the newly created jobs to the server)
     *
     * @see #setNoSubmit
     */
    public boolean isNoSubmit() {
        return (m_noSubmit);
    }

    /**
     * Returns the case sensitive flag for the gateway job option which indicates to
     * split the url with case sensitive or not.
     *
     * @return true (split with case sensitive) and false (split without case sensitive)
     *
     * @see #setCaseSensitive
     */
    public boolean getCaseSensitive() {
        return (m_caseSensitive);
    }

    /**
     * Sets the case sensitive flag for the gateway job option which indicates to
     * split the url with case sensitive or not.
     *
     * @param v The option to split the url where true (split with case sensitive) and false (split without case sensitive)
     *
     * @see #getCaseSensitive
     */
    public void setCaseSensitive(boolean v) {
        setModified(true);
        m_caseSensitive = v;
    }
    
    /**
     * Returns the case sensitive flag for the gateway job option which indicates to
     * split the url with case sensitive or not.
     *
     * @return true (split with case sensitive) and false (split without case sensitive)
     *
     * @see #setCaseSensitive
     */
    public boolean isCaseSensitive() {
        return (m_caseSensitive);
    }


    /**
     * Returns the maximum number of documents that can be retrieved.
     *
     * @return The document count limit.  If no limit is set, null is returned.
     *
     * @see #setMaxDocCount
     */
    public Integer getMaxDocCount() {
        // A new Integer is returned, so callers never hold the stored instance.
        Integer ret = null;

        if (null!=m_maxDocCount) {
            ret = new Integer(m_maxDocCount.intValue());
        }

        return ( (Integer) ret);
    }

    /**
     * Set the maximum document count can be retrieved.
     *
     * @param i The document count to set.
     * @throws ConfigurationException If i is a negative number
     *
     * @see #getMaxDocCount
     */
    public void setMaxDocCount(Integer i) throws ConfigurationException {
        // Cleared first, so null means no document limit.
        m_maxDocCount = null;

        if (null!=i) {
            // Validates through checkPositiveValue before storing.
            checkPositiveValue(i);
            m_maxDocCount = new Integer(i.intValue());
        }

        setModified(true);
    }

    /**
     * Returns a list of all of the start URL string entries.
     *
     * @return The start URL string entry list
     *
     * @see #getStartURLList(int)
     * @see #setStartURLList(String[])
     */
    public String[] getStartURLList() {
        // The array is sized to the vector, so an empty list gives a zero-length array, never
        // null.
        String[] start = new String[m_startUrlList.size()];

        m_startUrlList.copyInto( (Object[]) start);

        return ( (String[]) start);
    }

    /**
     * Returns a particular start URL string entry.
     *
     * @return The start URL string entry.
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #setStartURLList(int, String)
     * @see #getStartURLList
     */
    public String getStartURLList(int index) throws ArrayIndexOutOfBoundsException {
        // Indexes follow the vector. Nulls were dropped when the list was set, so they can differ
        // from the positions in the array that was passed in.
        return ( (String) m_startUrlList.elementAt(index));
    }

    /**
     * Sets all the start URL string information.
     *
     * @param list Array of strings that is to replace the current start URL strings.
     *
     * @see #getStartURLList()
     * @see #setStartURLList(int, String)
     */
    public void setStartURLList(String[] list) {
        // Null entries are skipped. For example {"a", null, "b"} stores 2 entries, with "b" at
        // index 1.
        if (null!=list) {
            m_startUrlList = new Vector(list.length);

            for(int i=0;i < list.length; i++) {
                if (null!=list[i]) {
                    m_startUrlList.addElement(list[i]);
                }
            }
        }
        else {
            // A null list empties the start URLs rather than leaving them unchanged.
            m_startUrlList = new Vector();
        }

        setModified(true);
        // Set after every full replacement, even an empty one; reset clears it.
        m_startURLListListChange = true;
    }

    /**
     *  Sets a particular start URL string data.
     *
     * @param index Index of the start URL string array to set.
     * @param entry String to set at the given index.
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #getStartURLList(int)
     * @see #setStartURLList(String[])
     */
    public void setStartURLList(int index, String entry) throws ArrayIndexOutOfBoundsException {
        // The change flag is set before the helper runs, so it stays set even if the index is
        // rejected.
        m_startURLListListChange = true;
        // Bounds come from the current vector size.
        AdminHelper.setVector(m_startUrlList, index, entry);  //ArrayIndexOutOfBoundsException
        setModified(true);
    }

    /**
     * Returns the JobDocumentRouter for this configuration.
     *
     * @return The job document router to use for this configuration
     *
     * @see #setJobDocumentRouter
     * @see JobDocumentRouter
     */
    public JobDocumentRouter getJobDocumentRouter() {
        JobDocumentRouter jdr = null;

        // Each call hands back a new router built from the stored one, so edits to the result do
        // not reach this configuration.
        return (new JobDocumentRouter(m_jobDocumentRouter));
    }

    /**
     * Sets the Job document router for this configuration.
     *
     * @param jdr The job document router to adopt for this configuration
     *
     * @see #getJobDocumentRouter
     * @see JobDocumentRouter
     */
    public void setJobDocumentRouter(JobDocumentRouter jdr) {
        m_jobDocumentRouter = null;
        // The argument is copied, so the caller's router can be changed later without affecting
        // this one.
        m_jobDocumentRouter = new JobDocumentRouter(jdr);

        setModified(true);
    }

    /**
     * Returns the number of docs/rows that should be built up on job before submitting the job to the server.
     *
     * @return The number of docs/rows that should be built up on job before submitting the job to the server
     *
     * @see #setSubmitSize
     */
    public Integer getSubmitSize() {
        Integer ret = null;

        if (null!=m_submitSize) {
            // A new Integer is returned; null means not set.
            ret = new Integer(m_submitSize.intValue());
        }

        return ( (Integer) ret);
    }

    /**
     * Set the number of docs/rows to build up on job before submitting the job to the server.
     *
     * @param i The number of docs/rows to build up on job before submitting the job to the server
     *
     * @see #getSubmitSize
     */
    public void setSubmitSize(Integer i) throws ConfigurationException {
        // Cleared first, so null removes the submit size.
        m_submitSize = null;

        if (null!=i) {
            // Validates through checkPositiveValue before storing.
            checkPositiveValue(i);
            m_submitSize = new Integer(i.intValue());
        }

        setModified(true);
    }

    /**
     * Returns the number of pages option specifies a limit on the number of document retrieves during a job.
     *
     * @return The limit on the number of document per job
     * @see #setNumPages
     */
    public Integer getNumPages() {
        Integer ret = null;

        if (null!=m_numPages) {
            ret = new Integer(m_numPages.intValue());
        }

        return ( (Integer) ret);
    }

    /**
     * Set the number of pages to the number of document retrieves during a job.
     *
     * @param i The number of pages per job
     * @see #getNumPages
     */
    public void setNumPages(Integer i) throws ConfigurationException {
        // Cleared first, so null removes the page limit.
        m_numPages = null;

        if (null!=i) {
            // Validates through checkPositiveValue before storing.
            checkPositiveValue(i);
            m_numPages = new Integer(i.intValue());
        }

        setModified(true);
    }

    /**
     * Returns the maximum index memory limit (in KB).
     *
     * @return The memory size in KB that should be set
     *
     * @see #setMaxIndexMemory
     */
    public Integer getMaxIndexMemory() {
        Integer ret = null;

        if (null!=m_maxIndexMemory) {
            ret = new Integer(m_maxIndexMemory.intValue());
        }

        return ( (Integer) ret);
    }

    /**
     * Set the maximum index memory limit (in KB).
     *
     * @param i The memory size to be set in KB
     *
     * @see #getMaxIndexMemory()
     */
    public void setMaxIndexMemory(Integer i) throws ConfigurationException {
        // Cleared first, so null removes the memory limit. The value is in KB, so 2048 means 2 MB.
        m_maxIndexMemory = null;

        if (null!=i) {
            // Validates through checkPositiveValue before storing.
            checkPositiveValue(i);
            m_maxIndexMemory = new Integer(i.intValue());
        }

        setModified(true);
    }

    /**
     * Returns the number of crawler threads configured.  The number specifies
     * how many concurrent threads are to retrieve content from servers when
     * creating a collection.
     *
     * @return The number of crawler threads configured
     *
     * @see #setNumberCrawlerThreads
     */
    public Integer getNumberCrawlerThreads() {
        Integer ret = null;

        if (null!=m_numberCrawlerThreads) {
            ret = new Integer(m_numberCrawlerThreads.intValue());
        }

        return ( (Integer) ret);
    }

    /**
     * Set the number of crawler threads .  The number specifies how many
     * concurrent threads are to retrieve content from servers when creating a
     * collection.
     *
     * @param i  The number of crawler threads to set
     * @throws ConfigurationException
     *          <LI>If i is a negative number
     *
     * @see #getNumberCrawlerThreads()
     */
    public void setNumberCrawlerThreads(Integer i) throws ConfigurationException {
        // Cleared first, so null removes the thread setting.
        m_numberCrawlerThreads = null;

        if (null!=i) {
            // Validates through checkPositiveValue before storing.
            checkPositiveValue(i);

            m_numberCrawlerThreads = new Integer(i.intValue());
        }

        setModified(true);
    }

    /**
     * Returns the number of BIF index sessions for a newly gateway job.
     *
     * @return The number of BIF index sessions for configuration
     *
     * @see #setNumberIndexSession
     */
    public Short getNumberIndexSession() {
        Short ret = null;

        if (null!=m_numberIndexSession) {
            ret = new Short(m_numberIndexSession.shortValue());
        }

        return ( (Short) ret);
    }

    /**
     * Set the number of BIF index sessions for a newly gateway job.
     *
     * @param v The number of BIF index sessions to set for the configuration
     *
     * @see #getNumberIndexSession()
     */
    public void setNumberIndexSession(Short v) throws ConfigurationException {
        // Cleared first, so null removes the session count.
        m_numberIndexSession = null;

        if (null!=v) {
            // Validates through checkPositiveValue before storing.
            checkPositiveValue(v);

            m_numberIndexSession = new Short(v.shortValue());
        }

        setModified(true);
    }

    /**
     * Returns the options that is passed to the BIF executable.
     *
     * @return The BIF command to use for this job
     *
     * @see #setBIFcommand
     */
    public String getBIFcommand() {
        // Null means no BIF command has been set.
        String ret = null;

        if (null!=m_bifCommand) {
            ret = new String(m_bifCommand);
        }

        return ( (String) ret);
    }

    /**
     * Set the options that is passed to the BIF executable.
     *
     * @param v The BIF command to use for the configuration
     *
     * @see #getBIFcommand
     */
    public void setBIFcommand(String v) {
        // Null clears the command.
        m_bifCommand = null;

        if (null!=v) {
            m_bifCommand = new String(v);
        }

        setModified(true);
    }

    /**
     * Returns a list of all of the mime type to document type mapping in this configuration.
     *
     * @return List of mime mapping objects for this configuration.
     *
     * @see #getMimeMapList(int)
     * @see #setMimeMapList(MimeMapping[])
     */
    public MimeMapping[] getMimeMapList() {
        // Only the array is new; the MimeMapping objects in it are the stored ones.
        MimeMapping[] mime = new MimeMapping[m_mimeMapList.size()];

        m_mimeMapList.copyInto( (Object[]) mime);

        return ( (MimeMapping[]) mime);
    }

    /**
     * Returns a particular mime type to document type mapping.
     *
     * @return The mime type to document type mpping
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #setMimeMapList(int, MimeMapping)
     * @see #getMimeMapList()
     */
    public MimeMapping getMimeMapList(int index) throws ArrayIndexOutOfBoundsException {
        return ( (MimeMapping) m_mimeMapList.elementAt(index));
    }

    /**
     * Sets all the mime type to document type mappings.
     *
     * @param list Array of all of the the mime mapping objects to replace the current array.
     *
     * @see #getMimeMapList()
     * @see #setMimeMapList(int, MimeMapping)
     */
    public void setMimeMapList(MimeMapping[] list) {
        // Null entries are dropped, so later indexes move down; a null list empties the mappings.
        if (null!=list) {
            m_mimeMapList = new Vector(list.length);

            for(int i=0;i < list.length; i++) {
                if (null!=list[i]) {
                    m_mimeMapList.addElement(list[i]);
                }
            }
        }
        else {
            m_mimeMapList = new Vector();
        }

        setModified(true);
    }

    /**
     *  Sets a particular mime type to document type mapping data.
     *
     * @param index Index of the mime type to document type array to set.
     * @param mime the mappings to document type array
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #getMimeMapList(int)
     * @see #setMimeMapList(MimeMapping[])
     */
    public void setMimeMapList(int index, MimeMapping mime) throws ArrayIndexOutOfBoundsException
    {
        // Bounds come from the current vector size. This setter does not touch the start URL
        // change flag.
        AdminHelper.setVector(m_mimeMapList, index, mime);  //ArrayIndexOutOfBoundsException
        setModified(true);
    }

    /**
     * Returns a list of all of the meta tag to section name mapping in this configuration.
     *
     * @return List of meta mapping objects for this configuration.
     *
     * @see #getMetaMapList(int)
     * @see #setMetaMapList(MetaMapping[])
     */
    public MetaMapping[] getMetaMapList() {
        // Only the array is new; the MetaMapping objects in it are the stored ones.
        MetaMapping[] meta = new MetaMapping[m_metaMapList.size()];

        m_metaMapList.copyInto( (Object[]) meta);

        return ( (MetaMapping[]) meta);
    }

    /**
     * Returns a particular meta tag to section name mapping.
     *
     * @return The meta tag to section name mapping
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #setMetaMapList(int, MetaMapping)
     * @see #getMetaMapList()
     */
    public MetaMapping getMetaMapList(int index) throws ArrayIndexOutOfBoundsException {
        return ( (MetaMapping) m_metaMapList.elementAt(index));
    }

    /**
     * Sets all the meta tag to section name mappings.
     *
     * @param list Array of all of the the meta mapping objects to replace the current array.
     *
     * @see #getMetaMapList()
     * @see #setMetaMapList(int, MetaMapping)
     */
    public void setMetaMapList(MetaMapping[] list) {
        // Null entries are dropped and a null list empties the mappings, the same as for the other
        // lists.
        if (null!=list) {
            m_metaMapList = new Vector(list.length);

            for(int i=0;i < list.length; i++) {
                if (null!=list[i]) {
                    m_metaMapList.addElement(list[i]);
                }
            }
        }
        else {
            m_metaMapList = new Vector();
        }

        setModified(true);
    }

    /**
     *  Sets a particular meta tag to section name mapping data.
     *
     * @param index Index of the meta tag to section name array to set.
     * @param meta the mappings to meta tag array
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #getMetaMapList(int)
     * @see #setMetaMapList(MetaMapping[])
     */
    public void setMetaMapList(int index, MetaMapping meta) throws ArrayIndexOutOfBoundsException
    {
        AdminHelper.setVector(m_metaMapList, index, meta);  //ArrayIndexOutOfBoundsException
        setModified(true);
    }


    /**
     * Returns a list of all of the reserved word to section name mapping in this configuration.
     *
     * @return List of reserved word mapping objects for this configuration.
     *
     * @see #getPrefixMapList(int)
     * @see #setPrefixMapList(PrefixMapping[])
     */
    public PrefixMapping[] getPrefixMapList() {
        // Only the array is new; the PrefixMapping objects in it are the stored ones.
        PrefixMapping[] res = new PrefixMapping[m_prefixMapList.size()];

        m_prefixMapList.copyInto( (Object[]) res);

        return ( (PrefixMapping[]) res);
    }

    /**
     * Returns a particular reserved word to section mapping.
     *
     * @return The particular reserved word to section name mapping
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #setPrefixMapList(int, PrefixMapping)
     * @see #getPrefixMapList()
     */
    public PrefixMapping getPrefixMapList(int index) throws ArrayIndexOutOfBoundsException {
        return ( (PrefixMapping) m_prefixMapList.elementAt(index));
    }

    /**
     * Sets all the reserved word to section name mappings.
     *
     * @param list Array of all of the the reserved word to section name mapping objects to replace the current array.
     *
     * @see #getPrefixMapList()
     * @see #setPrefixMapList(int, PrefixMapping)
     */
    public void setPrefixMapList(PrefixMapping[] list) {
        // Null entries are dropped and a null list empties the mappings, the same as for the other
        // lists.
        if (null!=list) {
            m_prefixMapList = new Vector(list.length);

            for(int i=0;i < list.length; i++) {
                if (null!=list[i]) {
                    m_prefixMapList.addElement(list[i]);
                }
            }
        }
        else {
            m_prefixMapList = new Vector();
        }

        setModified(true);
    }

    /**
     *  Sets a particular reserved word to section name data.
     *
     * @param index Index of the reserved word to section name array to set.
     * @param res the reserved word to section name mapping
     * @exception ArrayIndexOutOfBoundsException If the given index is out of bounds.
     *
     * @see #getPrefixMapList(int)
     * @see #setPrefixMapList(PrefixMapping[])
     */
    public void setPrefixMapList(int index, PrefixMapping res) throws ArrayIndexOutOfBoundsException
    {
        AdminHelper.setVector(m_prefixMapList, index, res);  //ArrayIndexOutOfBoundsException
        setModified(true);
    }


    /**
     * Returns the format of the date string found in meta tagged documents.
     *
     * @return The format of the date string
     *
     * @see #setDateFormat
     */
    public String getDateFormat() {
        String ret = null;

        if (null!=m_dateFormat) {
            ret = new String(m_dateFormat);
        }

        return ( (String) ret);
    }

    /**
     * Sets the format of the date string found in meta tagged documents.
     *
     * @param v The format of the date string to set
     * @see #getDateFormat
     */
    public void setDateFormat(String v) {
        // Null clears the date format.
        m_dateFormat = null;

        if (null!=v) {
            m_dateFormat = new String(v);
        }

        setModified(true);
    }

    /**
     * Returns the no-optimize flag.
     *
     * @return The noOptimize flag
     *
     * @see #setNoOptimize
     */
    public boolean getNoOptimize() {
        return (m_noOptimize);
    }

    /**
     * Set the no-optimize flag.
     *
     * @param v The no-optimize flag
     *
     * @see #getNoOptimize
     */
    public void setNoOptimize(boolean v) {
        // Marked modified even when the flag keeps its value.
        setModified(true);
        m_noOptimize = v;
    }
    
    /**
     * Returns the no-optimize flag.
     *
     * @return The no-optimize flag
     *
     * @see #setNoOptimize
     */
    public boolean isNoOptimize() {
        return (m_noOptimize);
    }


    /**
     * Constructs a collection job properties of a particular gateway.
     *
     *
     * @return A new Gateway collection job properties
     * @throws ConfigurationException
     *    <LI>If type is set to invalid type
     */
    public static GatewayJobProperties createGatewayJobProperties(String type) throws ConfigurationException {
        GatewayJobProperties cr = null;

        // The match is exact and case-sensitive. A null type throws NullPointerException here
        // rather than ConfigurationException.
        if (type.equals(GATEWAYTYPE_WEB)) {
            cr = new WebJobProperties();
        }
        else if (type.equals(GATEWAYTYPE_FILESYS)) {
            cr = new FilesysJobProperties();
        }
        else if (type.equals(GATEWAYTYPE_NOTES)) {
            cr = new NotesJobProperties();
        }
        else if (type.equals(GATEWAYTYPE_EXCHANGE)) {
            cr = new ExchangeJobProperties();
        }
        else if (type.equals(GATEWAYTYPE_ODBC)) {
            cr = new OdbcJobProperties();
        }
        else if (type.equals(GATEWAYTYPE_DOCUMENTUM)) {
            cr = new DctmJobProperties();
        }
        else if (type.equals(GATEWAYTYPE_EXTERNAL)) {
            cr = new ExternalJobProperties();
        }
        else {
            // Any string not among the GATEWAYTYPE constants ends up here.
            throw new ConfigurationException("Unknown gateway type");
        }

        return ( (GatewayJobProperties) cr);
    }
    
    /**
     * Reset GatewayJobProperties to indicate that there has been no new updates after 
     * the last save() call.
     *
     */
    public void reset(){
        // Clears the AdminSupport state, then this class's start URL flag and the router's own
        // state. Subclasses reset their criteria after calling this.
        super.reset();
        m_startURLListListChange = false;
        if (m_jobDocumentRouter != null) {
            m_jobDocumentRouter.reset();
        }            
    }


    /**
     * Returns the default object data of this instance of the GatewayJobProperties in a string.
     *
     * @return This instance's default object data in a String format.
     */
    public String toString() {
        StringBuffer text = new StringBuffer();

        text.append(super.toString());
        text.append("  Gateway Type             :").append(getGatewayType()).append("\n");
        text.append("  Log Level                :").append(m_logLevel).append("\n");
        text.append("  No Submit                :").append(m_noSubmit).append("\n");
        text.append("  Use Regular Expressions  :").append(m_useRegularExpression).append("\n");
        text.append("  Case Sensitive           :").append(m_caseSensitive).append("\n");
        text.append("  Maximum Doc Count        :").append(m_maxDocCount).append("\n");
        // The Vector fields print in Vector's bracketed list form, for example "[a, b]"; null
        // numeric settings print as "null".
        text.append("  Start URL                :").append(m_startUrlList).append("\n");
        text.append("  Job Document Router      :").append(m_jobDocumentRouter).append("\n");
        text.append("  Submit Size              :").append(m_submitSize).append("\n");
        text.append("  Number of Pages          :").append(m_numPages).append("\n");
        text.append("  Maximum Index Memory     :").append(m_maxIndexMemory).append("\n");
        text.append("  Number sessions          :").append(m_numberIndexSession).append("\n");
        text.append("  BIF command              :").append(m_bifCommand).append("\n");
        text.append("  Number of Crawler threads:").append(m_numberCrawlerThreads).append("\n");
        text.append("  Mime Map List            :").append(m_mimeMapList).append("\n");
        text.append("  Meta Map List            :").append(m_metaMapList).append("\n");
        text.append("  Prefix Map List          :").append(m_prefixMapList).append("\n");
        text.append("  Date Format              :").append(m_dateFormat).append("\n");
        text.append("  No Optimize              :").append(m_noOptimize).append("\n");
        return (text.toString());
    }
}
