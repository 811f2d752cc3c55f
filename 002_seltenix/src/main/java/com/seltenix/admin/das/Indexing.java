/*
 * Builds index-job requests from a name-to-value parameter table and sends them, together with
 * single job and index commands, through the inherited sendReceive call. Callers fill the table
 * with setParameter and setArrayParameter, then call the String-based createIndexJob or
 * modifyIndexJob. Those methods turn the table into a CreateJobArg or ModifyJobArg through
 * setCollectionJobInfo, setRouting and setScheduling, and report failure as false plus an error
 * message. Every remote call puts its arguments in an XmitParamList in a fixed order and sends it
 * with a pair of short codes. The static encrypt and decrypt helpers encode form-login field
 * values with fixed class key material.
 */
package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.index.CollectionJobDocRouter;
import com.seltenix.admin.das.index.CollectionJobFormsAuth;
import com.seltenix.admin.das.index.CollectionJobFormsAuthField;
import com.seltenix.admin.das.index.CollectionJobInfo;
import com.seltenix.admin.das.index.CollectionJobRule;
import com.seltenix.admin.das.index.CollectionJobSsoModule;
import com.seltenix.admin.das.index.CreateIndexArg;
import com.seltenix.admin.das.index.CreateJobArg;
import com.seltenix.admin.das.index.GatewayTypes;
import com.seltenix.admin.das.index.HTMLSkip;
import com.seltenix.admin.das.index.HTMLSkipArray;
import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.index.IndexArray;
import com.seltenix.admin.das.index.IndexResult;
import com.seltenix.admin.das.index.IndexingHtmlForm;
import com.seltenix.admin.das.index.JobDetailsResult;
import com.seltenix.admin.das.index.JobInfoResult;
import com.seltenix.admin.das.index.MetaMap;
import com.seltenix.admin.das.index.MetaMapArray;
import com.seltenix.admin.das.index.MimeMap;
import com.seltenix.admin.das.index.MimeMapArray;
import com.seltenix.admin.das.index.ModifyJobArg;
import com.seltenix.admin.das.index.PrefixMap;
import com.seltenix.admin.das.index.PrefixMapArray;
import com.seltenix.admin.das.index.Schedule;
import com.seltenix.administration.util.HtmlFormHelper;
import com.seltenix.administration.util.K2EncryptHelper;
import com.seltenix.administration.util.VString;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;
import java.util.Hashtable;

public class Indexing
  extends AdminMethod
  implements GatewayTypes, IndexingHtmlForm
{

  private final static String VERITY_COMMON_RAWK = "RAW_KEY_PLACEHLD";
  private final static String VERITY_COMMON_IVEC = "IV_PLACEHOLDER16";

  /**
   * Encrypts clearText with K2EncryptHelper and returns Base64 text, using raw key bytes generated
   * from VERITY_COMMON_RAWK and the bytes of VERITY_COMMON_IVEC as the IV. enc is passed to the
   * helper as the character set; setCollectionJobInfo passes getCharSet().
   */
  public static String encrypt(String clearText, String enc)
      throws Exception {
    return K2EncryptHelper.encryptBase64(
        clearText,
        K2EncryptHelper.generateRawKey(VERITY_COMMON_RAWK.getBytes()),
        VERITY_COMMON_IVEC.getBytes(),
        enc);
  }

  /**
   * Counterpart of encrypt: it passes the same generated raw key and IV bytes to
   * K2EncryptHelper.decryptBase64, so text must be decoded with the charset name it was encoded
   * with.
   */
  public static String decrypt(String enciphered, String enc)
      throws Exception {
    return K2EncryptHelper.decryptBase64(
        enciphered,
        K2EncryptHelper.generateRawKey(VERITY_COMMON_RAWK.getBytes()),
        VERITY_COMMON_IVEC.getBytes(),
        enc);
  }

  /**
   * Holds either a String (from setParameter) or a String[] (from setArrayParameter) per name, and
   * stays null until the first set call. setCollectionJobInfo throws while it is null, so at least
   * one parameter must be set before the String-based create or modify methods can succeed.
   */
  private Hashtable m_parameterHash = null;

  public Indexing(AdminMethod method)
  {
    super(method);
  }

  public CreateJobArg getCreateJobArgs()
  {
    return new CreateJobArg();
  }

  /**
   * A null name is stored under the empty string and a null value as "", because Hashtable rejects
   * null keys and values. A later call with the same name replaces the earlier entry, including an
   * array entry.
   */
  public void setParameter(String name, String value)
  {
    if (null == m_parameterHash)
      m_parameterHash = new Hashtable();
    m_parameterHash.put(((null != name) ? name : ""), ((null != value) ? value : ""));
  }

  /**
   * A null array is stored as an empty array. Names stored here must be read only through
   * getParameterValues(String, String[]), because the scalar getters cast the stored object to
   * String.
   */
  public void setArrayParameter(String name, String[] values)
  {
    if (null == m_parameterHash)
      m_parameterHash = new Hashtable();
    m_parameterHash.put(((null != name) ? name : ""), ((null != values) ? values : new String[0]));
  }

  /**
   * Returns "" when the name is absent or the table was never created.
   */
  public String getParameter(String param)
  {
    return getParameter(param, "");
  }

  public void createIndexJob(CreateJobArg jobArgs) 
    throws IOException,
             AdminException,
             StreamException
  {
    // A null argument is rejected with AdminException code -13 before anything is sent, the same
    // check used by modifyIndexJob, addJobIndex, removeJobIndex and createIndex.
    if( jobArgs == null )
          throw new AdminException(this, (short) -13);
    // Argument order is charset, job arguments, then k2user, and the same charset-first, user-last
    // layout is used by every remote call here except createIndex. No result object is passed, so
    // only an exception reports failure.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobArgs);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 32, args, null);
  }

  /**
   * Creates an index job for a single collection from the stored parameters.
   * 
   * @param hostAlias Name of host system
   * @param jobName Name of job
   * @param collectionAlias Name of collection
   * @return True if create succeeded, otherwise false
   */
  public boolean createIndexJob(String jobName, String collectionAlias, String hostAlias) {
    // Any exception from building or sending the job is caught below, so callers get false and
    // must read the stored error message for the cause.
    boolean ret = true;
    try {
      CreateJobArg jobArg = new CreateJobArg();
      jobArg.jobName = jobName;
      jobArg.hostAlias = hostAlias;
      jobArg.description = getParameter("JD_Description", "");
      // The mapping is inverted: a checked JD_ForceChained gives 0 and an unchecked or absent one
      // gives 1.
      jobArg.forceChainedAction = getParameter("JD_ForceChained", false) ? (short) 0 : (short) 1;
      // These read array-valued entries: a single String entry becomes a one-element array, and an
      // absent entry gives an empty array.
      jobArg.triggeringJobs = getParameterValues("JD_ChainedJobs", new String[0]);
      jobArg.triggeringJobHosts = getParameterValues("JD_ChainJobHosts", new String[0]);
      
      // The named collection is added to the index array before setCollectionJobInfo runs, so
      // setRouting finds it and does not add a second index entry for the same host and
      // collection.
      Index index = jobArg.indexArray.getNewIndex();
      index.hostAlias = hostAlias;
      index.indexAlias = collectionAlias;
      index.indexType = 1;
      jobArg.indexArray.addIndex(index);
  
      // Both helpers read only the parameter table. setCollectionJobInfo throws AdminException -13
      // when no parameter has been set, which ends up as a false return.
      setCollectionJobInfo(jobArg.collIndexJobInfo, jobArg.indexArray);
      setScheduling(jobArg.jobsched);
      
      createIndexJob(jobArg);
    } catch (Exception exc) {
      setErrorMessage(exc.toString());
      setStackTrace(exc);
      ret = false;
    }
    return ret;
  }

  public ModifyJobArg getModifyJobArgs()
  {
    return new ModifyJobArg();
  }

  // modify a job
  public void modifyIndexJob(ModifyJobArg modifyJobArgs) 
    throws IOException,
             AdminException,
             StreamException
  {
    // Same flow as the create variant but with the second code 33, and only a null check on the
    // argument.
    if( modifyJobArgs == null )
      throw new AdminException(this, (short) -13);

    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(modifyJobArgs);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 33, args, null);
  }

  public boolean modifyIndexJob(String jobName, String hostAlias) {
    boolean ret = true;
    try {
      // Unlike the create variant, no index is added here, so the job's index array gets only the
      // server and collection entries that setRouting adds from ServerCollectionArray.
      ModifyJobArg jobArg = new ModifyJobArg();
      jobArg.jobName = jobName;
      jobArg.hostAlias = hostAlias;
      jobArg.description = getParameter("JD_Description", "");
      jobArg.forceChainedAction = getParameter("JD_ForceChained", false) ? (short) 0 : (short) 1;
      jobArg.triggeringJobs = getParameterValues("JD_ChainedJobs", new String[0]);
      jobArg.triggeringJobHosts = getParameterValues("JD_ChainJobHosts", new String[0]);
      
      setCollectionJobInfo(jobArg.collIndexJobInfo, jobArg.indexArray);
      setScheduling(jobArg.jobsched);
      
      modifyIndexJob(jobArg);
    } catch (Exception exc) {
      setErrorMessage(exc.toString());
      setStackTrace(exc);
      ret = false;
    }
    return ret;
  }

  /**
   * The result object is passed to sendReceive with codes 40 and 38 and returned to the caller.
   */
  public JobInfoResult getIndexJobInfo(String jobName, String hostAlias) 
    throws IOException,
             AdminException,
             StreamException
  {
    JobInfoResult result = new JobInfoResult();
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 38, args, result);
    return result;
  }

  /**
   * Sends the same arguments and the same code pair (40, 38) as getIndexJobInfo, and returns a new
   * JobInfoResult.
   */
  public JobInfoResult getIndexJobDetailInfo(String jobName, String hostAlias) 
    throws IOException,
             AdminException,
             StreamException
  {
    JobInfoResult result = new JobInfoResult();
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 38, args, result);
    return result;
  }

  /**
   * Uses code 39 and a JobDetailsResult instead of the JobInfoResult used by the two info calls.
   */
  public JobDetailsResult getIndexJobDetails(String jobName, String hostAlias) 
    throws IOException,
             AdminException,
             StreamException
  {
    XmitParamList args = new XmitParamList();
    JobDetailsResult jobResult = new JobDetailsResult();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 39, args, jobResult);
    return jobResult;
  }

  // starts index job
  public void startIndexJob(String jobName, String hostAlias, boolean follow)
      throws IOException, AdminException, StreamException {
    // The follow flag is sent between hostAlias and k2user, so its position in the list is fixed.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(follow);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 34, args, null);
  }

  /**
   * Sends charset, job name, host alias and user with code 36 and reads no result.
   */
  public void pauseIndexJob(String jobName, String hostAlias) 
    throws IOException,
		           AdminException,
               StreamException
  {
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 36, args, null);
  }

  // resume an index job
  public void resumeIndexJob(String jobName, String hostAlias) 
    throws IOException,
		       AdminException,
           StreamException
  {
    // Same argument layout as pauseIndexJob, sent with code 37.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 37, args, null);
  }

  // stops an index job
  public void stopIndexJob(String jobName, String hostAlias) 
    throws IOException,
		           AdminException,
               StreamException
  {
    // Same argument layout as pauseIndexJob, sent with code 35.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 35, args, null);
  }

  // remove a job
  public void removeIndexJob(String jobName, String hostAlias, short purgeIndex) 
    throws IOException,
		           AdminException,
               StreamException
  {
    // purgeIndex is sent as a short between hostAlias and k2user; its accepted values are not
    // checked here.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(purgeIndex);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 40, args, null);
  }

  // purge an index job
  public void purgeIndexJob(String jobName, String hostAlias) 
    throws IOException,
               AdminException,
               StreamException
  {
    // Same layout as the other job commands, sent with code 43.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 43, args, null);
  }

  // abort an index job
  public void abortIndexJob(String jobName, String hostAlias) 
    throws IOException,
               AdminException,
               StreamException
  {
    // Same layout as the other job commands, sent with code 44.
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 44, args, null);
  }

  // add a index/collection to an existing index job
  public IndexResult addJobIndex(String jobName, String hostAlias, IndexArray indexArray) 
    throws IOException,
               AdminException,
               StreamException
  {
    // The IndexResult passed to sendReceive is returned to the caller after the exchange.
    if( indexArray == null )
      throw new AdminException(this, (short) -13);

    XmitParamList args = new XmitParamList();
    IndexResult indexResult = new IndexResult();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(indexArray);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 41, args, indexResult);
    return indexResult;
  }

  // remove a index/collection from an existing index job
  public IndexResult removeJobIndex(String jobName, String hostAlias, IndexArray indexArray) 
    throws IOException,
               AdminException,
               StreamException
  {
    // Mirrors addJobIndex with code 42 instead of 41.
    if( indexArray == null )
      throw new AdminException(this, (short) -13);

    XmitParamList args = new XmitParamList();
    IndexResult indexResult = new IndexResult();
    args.addParameter(getCharSet());
    args.addParameter(jobName);
    args.addParameter(hostAlias);
    args.addParameter(indexArray);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 42, args, indexResult);
    return indexResult;
  }

  /**
   * Builds an Index from the three values instead of taking an IndexArray, and sends it with code
   * 49.
   */
  public void purgeIndex(String hostAlias, String indexAlias, short indexType) 
    throws IOException,
			     AdminException,
           StreamException
  {
    XmitParamList args = new XmitParamList();
    args.addParameter(getCharSet());
    Index index = new Index();
    index.hostAlias = hostAlias;
    index.indexAlias = indexAlias;
    index.indexType = indexType;
    args.addParameter(index);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 49, args, null);
  }

  public CreateIndexArg getCreateIndexArgs()
  {
    return new CreateIndexArg();
  }

  // create host/index/collection
  public void createIndex(CreateIndexArg createIndexArgs) 
    throws IOException,
			     AdminException,
           StreamException
  {
    if( createIndexArgs == null )
      throw new AdminException(this, (short) -13);
    // This call sends no charset argument: the list holds only the index arguments and k2user.
    XmitParamList args = new XmitParamList();
    args.addParameter(createIndexArgs);
    args.addParameter(k2user);
    sendReceive((short) 40, (short) 47, args, null);
  }

  /**
   * Copies gateway-dependent job properties, crawl criteria, routing, and for web jobs the
   * network, SSO and form-login settings from the parameter table into jobinfo. indexarray may
   * gain entries through setRouting. Scalar reads fall back to the given defaults when a name is
   * absent.
   */
  private void setCollectionJobInfo(CollectionJobInfo jobinfo, IndexArray indexarray)
    throws AdminException
  {
    if (null == m_parameterHash || null == jobinfo || null == indexarray) {
      throw new AdminException(this, (short) -13);
    }
    String gwtype = getParameter("GatewayType");
    // Defaults used when JP_CrawlThreads or JP_IndexThreads is absent: crawl threads become 6 for
    // "web", 4 for "filesys", and stay 1 for any other gateway type.
    int crawlthreads = 1, indexthreads = 2;
    
    if ("web".equals(gwtype) || "filesys".equals(gwtype)) {
      crawlthreads = ("web".equals(gwtype)) ? 6 : 4;
      jobinfo.jobProp.startArray = getParameterValues("StartPoints", new String[0]);
      // Each map is filled only when its entry exists. An absent entry leaves the existing map
      // unchanged instead of clearing it.
      if (null != m_parameterHash.get("FI_mimetype")) {
        setMimeMap(jobinfo.jobProp.mimeMap, getParameter("FI_mimetype"));
      }
      if (null != m_parameterHash.get("FI_metamap")) {
        setMetaMap(jobinfo.jobProp.metaMap, getParameter("FI_metamap"));
      }
      if (null != m_parameterHash.get("FI_prefixmap")) {
        setPrefixMap(jobinfo.jobProp.prefixMap, getParameter("FI_prefixmap"));
      }
    }

    // noCache is left untouched for file-system jobs and read from JP_NoCache for every other
    // type, including an absent GatewayType.
    if (!"filesys".equals(gwtype)) {
      jobinfo.jobProp.noCache = getParameter("JP_NoCache", false);
    }
    // A checked JP_MaxDocAll forces 0 and ignores JP_MaxDocCount; otherwise the count defaults to
    // 0 when absent.
    if (getParameter("JP_MaxDocAll", false)) {
      jobinfo.jobProp.maxDocCount = 0;
    } else {
      jobinfo.jobProp.maxDocCount = getParameter("JP_MaxDocCount", 0);
    }
    jobinfo.jobProp.abspath = getParameter("JP_Abspath", false);
    jobinfo.jobProp.casesen = getParameter("JP_Casesen", false);
    jobinfo.jobProp.gatewayType = gwtype;
    jobinfo.jobProp.logLevel = getParameter("JP_LogLevel", (short) 2);
    jobinfo.jobProp.numIndexSessions = getParameter("JP_IndexThreads", (short) indexthreads);
    jobinfo.jobProp.numCrawlThread = getParameter("JP_CrawlThreads", crawlthreads);
    jobinfo.jobProp.noOptimize = getParameter("JC_NoOptimize", false);
    jobinfo.jobProp.noSubmit = getParameter("JP_NoSubmit", false);
    jobinfo.jobProp.regexp = getParameter("JP_Regexp", false);
    jobinfo.jobProp.reparse = getParameter("JP_Reparse", false);
    jobinfo.jobProp.submitSize = getParameter("JP_SubmitSize", 0);
    jobinfo.jobProp.maxIndexMem = getParameter("JP_MaxIndMem", 8192);
    jobinfo.jobProp.numPages = getParameter("JP_NumPages", 64);

    if( "web".equals(gwtype) ) {
      jobinfo.criteria.collectLinkInfo = getParameter("JC_CollectLinkInfo", false);
      jobinfo.criteria.cgiok = getParameter("JC_Cgiok", false);
      // Multi-line text-area values are split on CRLF into arrays. An absent name is split as "".
      jobinfo.criteria.domainArray = getParameterValues("JC_DomainArray", "\r\n");
      jobinfo.criteria.followDup = getParameter("JC_FollowDup", false);
      jobinfo.criteria.hostArray = getParameterValues("JC_HostArray", "\r\n");
      jobinfo.criteria.https = getParameter("JC_Https", false);
      jobinfo.criteria.jumps = getParameter("JC_Jumps", (short)0);
      jobinfo.criteria.javaScriptOK = getParameter("JC_JavaScriptOK", false);
      jobinfo.criteria.noDocRobo = getParameter("JC_NoDocRobo", false);
      // The web flag is the negation of JC_DetectDupFile: a checked box gives noDupDetect false,
      // while the file-system branch below stores the same checkbox directly in detectDupFile.
      jobinfo.criteria.noDupDetect = !getParameter("JC_DetectDupFile", false);
      // Each CRLF-separated no-follow line is joined into one space-separated string, so "a\r\nb"
      // becomes "a b".
      jobinfo.criteria.noFollow = VString.join(getParameterValues("JC_NoFollow", "\r\n"), " ");
      jobinfo.criteria.noRobo = getParameter("JC_NoRobo", false);
      setHTMLSkip(jobinfo.criteria.skipArray, getParameterValues("JC_SkipArray", "\r\n"));
      setHTMLSkip(jobinfo.criteria.indSkipArray, getParameterValues("JC_IndSkipArray", "\r\n"));
    } else if( "filesys".equals(gwtype) ) {
      jobinfo.criteria.detectDupFile = getParameter("JC_DetectDupFile", false);
      jobinfo.criteria.followSymLink = getParameter("JC_FollowSymLink", false);
    }
    // These criteria are set for every gateway type, after the type-specific fields above.
    jobinfo.criteria.collectAnchorText = getParameter("JC_CollectAnchorText", false);
    jobinfo.criteria.lmd = getParameter("JC_lmd");
    jobinfo.criteria.maxDocSize = getParameter("JC_MaxDocSize", 0);
    jobinfo.criteria.minDocSize = getParameter("JC_MinDocSize", 0);
    jobinfo.criteria.pathLen = getParameter("JC_PathLen", 0);
    jobinfo.criteria.queryStr = getParameter("JC_QueryStr");
    jobinfo.criteria.refreshTime = getParameter("JC_RefreshTime");
    jobinfo.criteria.unlimited = getParameter("JC_Unlimited", false);
    jobinfo.criteria.includeArray = getParameterValues("JC_IncludeArray", "\r\n");
    jobinfo.criteria.excludeArray = getParameterValues("JC_ExcludeArray", "\r\n");
    jobinfo.criteria.mimeIncludeArray = getParameterValues("JC_MimeIncludeArray", "\r\n");
    jobinfo.criteria.mimeExcludeArray = getParameterValues("JC_MimeExcludeArray", "\r\n");
    jobinfo.criteria.indIncludeArray = getParameterValues("JC_IndIncludeArray", "\r\n");
    jobinfo.criteria.indExcludeArray = getParameterValues("JC_IndExcludeArray", "\r\n");
    jobinfo.criteria.indmimeIncludeArray = getParameterValues("JC_IndmimeIncludeArray", "\r\n");
    jobinfo.criteria.indmimeExcludeArray = getParameterValues("JC_IndmimeExcludeArray", "\r\n");

    // Routing runs after the criteria and before the web-only settings. It may append server and
    // collection entries to indexarray.
    setRouting(jobinfo.docRouter, indexarray);
    
    // set network setting if we're doing a web job
    if( "web".equals(gwtype) ) {
      jobinfo.netSetting.agentName = getParameter("NS_AgentName");
      jobinfo.netSetting.delay = getParameter("NS_Delay", (short)0);
      jobinfo.netSetting.retry = getParameter("NS_Retry", (short)4);
      jobinfo.netSetting.timeOut = getParameter("NS_TimeOut", (short)30);
      jobinfo.netSetting.headerArray = getParameterValues("NS_HeaderArray", "\r\n");
      jobinfo.netSetting.proxy.hostName = getParameter("NS_HostName");
      jobinfo.netSetting.proxy.portNum = getParameter("NS_PortNum", (short)0);
      jobinfo.netSetting.proxy.noProxyArray = getParameterValues("NS_NoProxyArray", "\r\n");
      // User name and password go through setLogin together; absent values arrive as "".
      jobinfo.netSetting.proxy.setLogin(getParameter("NS_UserName"), getParameter("NS_Password"));
      
      // SSO module settings
      int moduleCount = getParameter("SSO_ModuleCount", 0);
      // SSO modules are numbered from 1 to SSO_ModuleCount, each reading fields suffixed with its
      // number, for example SSO_AgentName_2 for the second module. A count of 0 or an absent count
      // adds none.
      for (int i = 1; i <= moduleCount; i++) {
        String num = String.valueOf(i);
        CollectionJobSsoModule module = new CollectionJobSsoModule();
        module.agentName = getParameter("SSO_AgentName_" + num);
        module.sharedSecret = getParameter("SSO_SharedSecret_" + num);
        // Checkbox values become shorts: checked gives 1, unchecked or absent gives 0. The same
        // mapping is used for preAuth.
        module.sharedSecretEncrypted = getParameter("SSO_SharedSecretEncrypt_" + num, false) ? (short) 1 : (short) 0;
        module.authenticationURL = getParameter("SSO_AuthenticationURL_" + num);
        module.policyServerIP = getParameter("SSO_PolicyServerIP_" + num);
        module.authenticationPort = getParameter("SSO_AuthenticationPort_" + num, 0);
        module.authorizationPort = getParameter("SSO_AuthorizationPort_" + num, 0);
        module.accountingPort = getParameter("SSO_AccountingPort_" + num, 0);
        module.connectionMin = getParameter("SSO_ConnectionMin_" + num, (short)0);
        module.connectionMax = getParameter("SSO_ConnectionMax_" + num, (short)0);
        module.connectionStep = getParameter("SSO_ConnectionStep_" + num, (short)0);
        module.timeOut = getParameter("SSO_TimeOut_" + num, (short)0);
        module.preAuth = getParameter("SSO_PreAuthenticate_" + num, false) ? (short) 1 : (short) 0;
        module.urlPattern = getParameterValues("SSO_URLPattern_" + num, new String[0]);
        
        jobinfo.ssoModuleArray.addCollectionJobSsoModule(module);
      }
      
      // Forms auth settings
      int formsCount = getParameter("FBA_FormCount", 0);
      // Forms are numbered from 1. A form whose FBA_Enabled_n box is not checked is skipped
      // entirely, and later forms are still processed.
      for (int i = 1; i <= formsCount; i++) {
        String num = String.valueOf(i);
        if (!getParameter("FBA_Enabled_" + num, false)) {
          continue;
        }
        CollectionJobFormsAuth ja = new CollectionJobFormsAuth();
        ja.formAlias = getParameter("FBA_Alias_" + num);
        ja.optForSearchView = getParameter("FBA_SearchView_" + num, (short) 0);
        ja.loginURL = getParameter("FBA_LoginUrl_" + num);
        ja.errorURL = getParameter("FBA_ErrorUrl_" + num);
        ja.htmlId = getParameter("FBA_HtmlId_" + num);
        ja.actionURL = getParameter("FBA_ActionUrl_" + num);
        // Only a case-insensitive "GET" gives 0. Any other text, including an absent value read as
        // "", gives 1.
        ja.method = "GET".equalsIgnoreCase(getParameter("FBA_Method_" + num)) ? (short) 0 : (short) 1;
        ja.characterSet = getParameter("FBA_Charset_" + num);
        ja.urlPattern = getParameterValues("FBA_URLPattern_" + num, new String[0]);
        
        int fieldCount = getParameter("FBA_FieldCount_" + num, 0);
        // Field keys carry both numbers, form then field: the third field of form 2 reads
        // FBA_FieldName_2_3. Fields with an empty name are skipped, and numbering is not
        // compacted.
        for (int j = 1; j <= fieldCount; j++) {
          String numOfField = String.valueOf(j);
          String name = getParameter("FBA_FieldName_" + num + "_" + numOfField);
          if (null != name && name.length() > 0) {
            CollectionJobFormsAuthField fa = new CollectionJobFormsAuthField();
            fa.fieldName = name;
            String value = getParameter("FBA_FieldValue_" + num + "_" + numOfField);
            boolean encrypt = getParameter("FBA_FieldEncrypt_" + num + "_" + numOfField, false);
            // When the field's encrypt box is checked, the value is replaced by its Base64
            // ciphertext using the connection charset, and isEncrypted is set to 1. A failure is
            // rethrown as AdminException code -14 with the cause's message.
            if (encrypt) {
              try {
                value = encrypt(value, getCharSet());
              } catch (Exception exc) {
                throw new AdminException((short) -14, exc.getMessage());
              }
            }
            fa.fieldValue = value;
            fa.isEncrypted = (short) (encrypt ? 1 : 0);
            ja.fieldArray.addCollectionJobFormsAuthField(fa);
          }
        }
        jobinfo.formAuthArray.addCollectionJobFormsAuth(ja);
      }
    }    
  }

  /**
   * Each non-null entry is trimmed and kept only if longer than two characters. The first token
   * from VString.split becomes the tag name, and the rest of the trimmed line after that token,
   * trimmed again, becomes the tag value. Null arguments add nothing.
   */
  private void setHTMLSkip(HTMLSkipArray skiparray, String[] skipvalues) 
  {
    if (skiparray == null || skipvalues == null) { return ;}
    for (int i = 0; i < skipvalues.length; i++) {
      if (null != skipvalues[i]) {
        String skipvalue = skipvalues[i].trim();
        if (skipvalue.length() > 2) {
          String[] tokens = VString.split(skipvalue);
          HTMLSkip skip = skiparray.getNewHTMLSkip();
          skip.tagName = tokens[0];
          skip.tagValue = skipvalue.substring(tokens[0].length()).trim();
          skiparray.addHTMLSkip(skip);
        }
      }
    }
  }

  /**
   * Rules are newline-separated. Each trimmed line needs at least two tokens, extension then MIME
   * type. Shorter lines are skipped and tokens after the second are ignored.
   */
  private void setMimeMap(MimeMapArray mimearray, String mimerules) 
  {
    String[] tokens = VString.split(mimerules, "\n");
    if (tokens == null) { return; }
    for (int i = 0; i < tokens.length; i++) {
      String[] mimetokens = VString.split(tokens[i].trim());
      if (mimetokens != null && mimetokens.length >= 2) {
        MimeMap item = mimearray.getNewMimeMap();
        item.fileExt = mimetokens[0];
        item.mimeType = mimetokens[1];
        mimearray.addMimeMap(item);
      }
    }
  }

  /**
   * Each line needs at least three tokens: destination field, source field, and an override flag
   * that is true only for "y" or "Y". Shorter lines are dropped.
   */
  private void setMetaMap(MetaMapArray metaarray, String metarules) 
  {
    String[] tokens = VString.split(metarules, "\n");
    if (tokens == null) { return; }
    for (int i = 0; i < tokens.length; i++) {
      String[] metatokens = VString.split(tokens[i].trim());
      if (metatokens != null && metatokens.length >= 3) {
        MetaMap item = metaarray.getNewMetaMap();
        item.destField = metatokens[0];
        item.srcField = metatokens[1];
        item.override = metatokens[2].equalsIgnoreCase("y");
        metaarray.addMetaMap(item);
      }
    }
  }

  /**
   * Lines are tokenized with splitQuoted and need at least four tokens. Each of the first four is
   * quoted with double quotes again when it contains a space, so the stored values keep their
   * quoting.
   */
  private void setPrefixMap(PrefixMapArray array, String rules) 
  {
    String[] tokens = VString.split(rules, "\n");
    if (tokens == null) { return; }
    for (int i = 0; i < tokens.length; i++) {
      String[] tokens2 = VString.splitQuoted(tokens[i].trim());
      if (tokens2 != null && tokens2.length >= 4) {
        PrefixMap item = array.getNewPrefixMap();
        item.srcField = VString.quoteIfContainsSpace(tokens2[0], "\"");
        item.srcPrefix = VString.quoteIfContainsSpace(tokens2[1], "\"");
        item.destField = VString.quoteIfContainsSpace(tokens2[2], "\"");
        item.destPrefix = VString.quoteIfContainsSpace(tokens2[3], "\"");
        // slashConvert is true only when a fifth token is exactly "/"; any other fifth token or
        // none leaves it false.
        if (tokens2.length > 4 && tokens2[4].equals("/")) {
           item.slashConvert = true;
        } else {
           item.slashConvert = false;
        }
        array.addPrefixMap(item);
      }
    }
  }

  /**
   * Maps the DR_RouterType name to a numeric router type and adds one rule per server and
   * collection pair in ServerCollectionArray, adding any pair not yet in indexarray. The parameter
   * defaults to "RoundRobin".
   */
  private void setRouting(CollectionJobDocRouter docRouter, IndexArray indexarray) 
  {
    String routerType = getParameter("DR_RouterType", "RoundRobin");
    int rt = 1;
    // RoundRobin and SingleCollection give 1, MimeType gives 4, KeyBased and Mirror give 2,
    // Profile gives 8. An unrecognized name keeps the initial 1.
    if ("RoundRobin".equals(routerType) || "SingleCollection".equals(routerType)) {
      rt = 1;
    }
    else if ("MimeType".equals(routerType)) {
      rt = 4;
    }
    else if ("KeyBased".equals(routerType) || "Mirror".equals(routerType)) {
      rt = 2;
    }
    else if ("Profile".equals(routerType)) {
      rt = 8;
    }
    docRouter.routerType = (short) rt;

    // Pairs are separated by ";;" and each pair is split on ":" into host alias then collection
    // alias, so "h1:c1;;h2:c2" gives two pairs.
    String[] servercolls = getParameterValues("ServerCollectionArray", ";;");
    if( servercolls == null )
      return;
    String[] spliteserver = null;
    for( int i = 0; i < servercolls.length; i++ ) {
      spliteserver = VString.split(servercolls[i], ":");

      // check to see if the server/collection being used is already
      // specified in the index array, if not then add it
      boolean foundServerColl = false;
      // Only entries whose indexType is 1 count as a match. This check keeps a collection that was
      // added earlier, such as the one added by createIndexJob, from being listed twice.
      for( int j = 0; j < indexarray.getCount(); j++ ) {
        if( 1 == indexarray.at(j).indexType &&
            indexarray.at(j).hostAlias.equals(spliteserver[0]) &&
            indexarray.at(j).indexAlias.equals(spliteserver[1])) {
          foundServerColl = true;
          break;
        }
      }

      if( !foundServerColl ) {
        Index index = indexarray.getNewIndex();
        index.hostAlias = spliteserver[0];
        index.indexAlias = spliteserver[1];
        index.indexType = 1;
        indexarray.addIndex(index);
      }

      // Add Collection Job Rule
      CollectionJobRule rule = new CollectionJobRule();
      rule.hostAlias = spliteserver[0];
      rule.collAlias = spliteserver[1];
      // Rule text comes from a parameter indexed by the zero-based pair position, so the first
      // pair reads "rule0" and the second "rule1". Mirror always uses "*". For an unrecognized
      // router type, rule.rule is not assigned here.
      if( "MimeType".equals(routerType) || "KeyBased".equals(routerType) || "Profile".equals(routerType) ) {
        rule.rule = getParameter( "rule" + i, "");
      }
      else if( "Mirror".equals(routerType) ) {
        rule.rule = "*";
      }
      else if( "SingleCollection".equals(routerType) || "RoundRobin".equals(routerType) ) {
        rule.rule = "";
      }
      docRouter.rulesArray.addCollectionJobRule(rule);
    }
  }

  // set the job scheduling data
  private void setScheduling(Schedule sched)
  {
    // interval starts at 1 and changes only when Frequency is 7, in which case SchedInterval is
    // read with a default of 1.
    sched.interval = 1;
    // SchedDate is expected as three dash-separated numbers, year, month and day. With fewer than
    // three parts the date fields are left as they were. Unparseable parts fall back to 0 through
    // checkShort.
    String[] dateTokens = VString.split(getParameter("SchedDate",""),"-");
    int bogus = 0;
    if( dateTokens != null && dateTokens.length >= 3 ) {
      sched.year = HtmlFormHelper.checkShort(dateTokens[0], (short)bogus);
      sched.month = HtmlFormHelper.checkShort(dateTokens[1], (short)bogus);
      sched.day = HtmlFormHelper.checkShort(dateTokens[2], (short)bogus);
    }
    short schedFreq = getParameter("Frequency", (short)bogus);
    sched.frequency = schedFreq;
    sched.weekday = null;
    if( schedFreq == 7 )
      sched.interval = getParameter("SchedInterval", 1);
    sched.hour = getParameter("SchedHour", (short)bogus);
    sched.minute = getParameter("SchedMinute", (short)bogus);

    // A checked Schedule box gives schedmode 0; unchecked or absent gives 1.
    if (getParameter("Schedule", false)) {
      sched.schedmode = 0;
    }
    else {
      sched.schedmode = 1;
    }
  }

  /**
   * Reads the entry as a single String and splits it on delim. Absent names are split as "", and
   * an array-valued entry would fail the String cast in getParameter.
   */
  private String[] getParameterValues(String name, String delim) {
    return VString.split(getParameter(name, ""), delim);
  }

  /**
   * A String entry is wrapped in a one-element array. An array entry is returned as stored, not
   * copied, so changes to the result affect the table. Absent names return the defaults array
   * itself.
   */
  private String[] getParameterValues(String name, String[] defaults) {
    String[] ret;
    if (null != m_parameterHash && null != m_parameterHash.get(name)) {
      Object obj = m_parameterHash.get(name);
      if (obj instanceof String) {
        ret = new String[] { (String) obj };
      } else {
        ret = (String[]) obj;
      }
    } else {
      ret = defaults;
    }
    return ret;
  }

  /**
   * The stored object is cast to String, so this must not be used for names set through
   * setArrayParameter.
   */
  private String getParameter(String name, String defValue) {
    String ret = defValue;
    if (null != m_parameterHash && null != m_parameterHash.get(name)) {
      ret = (String) m_parameterHash.get(name);
    }
    return ret;
  }

  /**
   * Parses the stored text with HtmlFormHelper.checkInt, giving it defValue as the fallback.
   * Absent names return defValue without parsing.
   */
  private int getParameter(String name, int defValue) {
    int ret = defValue;
    if (null != m_parameterHash && null != m_parameterHash.get(name)) {
      ret = HtmlFormHelper.checkInt((String) m_parameterHash.get(name), defValue);
    }
    return ret;
  }

  /**
   * Short counterpart of the int getter, parsing through HtmlFormHelper.checkShort with defValue
   * as the fallback.
   */
  private short getParameter(String name, short defValue) {
    short ret = defValue;
    if (null != m_parameterHash && null != m_parameterHash.get(name)) {
      ret = HtmlFormHelper.checkShort((String) m_parameterHash.get(name), defValue);
    }
    return ret;
  }

  /**
   * A present entry is interpreted by HtmlFormHelper.getCheckbox, so defValue applies only when
   * the name is absent, not when the stored text is empty.
   */
  private boolean getParameter(String name, boolean defValue) {
    boolean ret = defValue;
    if (null != m_parameterHash && null != m_parameterHash.get(name)) {
      ret = HtmlFormHelper.getCheckbox((String) m_parameterHash.get(name));
    }
    return ret;
  }
}
