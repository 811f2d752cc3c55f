/*
 * Collects the HTML form field names used when an index request or job is built from a form or
 * reported back to one. The names fall into groups: crawl criteria, document routing, job
 * properties, network settings, forms-based authentication, SSO modules, scheduling and job
 * details. Each constant is only a field-name string, and implementers can use these names
 * unqualified. Most values carry a group prefix such as JC_, JP_ or NS_, but several do not, so a
 * value's group cannot be inferred from its text alone.
 */
package com.seltenix.admin.das.index;

/**
 * Contains HTML Form fields that a index request or job
 * could provide or get a response for.
 */
public interface IndexingHtmlForm {

    // Criteria
    public static final String CRITERIA_CGIOK = "JC_Cgiok";
    public static final String CRITERIA_COLLECTLINKINFO = "JC_CollectLinkInfo";
    public static final String CRITERIA_COLLECTANCHORTEXT = "JC_CollectAnchorText";
    public static final String CRITERIA_DETECTDUPFILE = "JC_DetectDupFile";
    public static final String CRITERIA_DOMAINARRAY = "JC_DomainArray";
    public static final String CRITERIA_EXCLUDEARRAY = "JC_ExcludeArray";
    public static final String CRITERIA_FOLLOWDUP = "JC_FollowDup";
    public static final String CRITERIA_FOLLOWSYMLINK = "JC_FollowSymLink";
    public static final String CRITERIA_HOSTARRAY = "JC_HostArray";
    public static final String CRITERIA_HTTPS = "JC_Https";
    public static final String CRITERIA_INCLUDEARRAY = "JC_IncludeArray";
    /**
     * The Ind-prefixed include, exclude, mime and skip arrays are distinct keys from their plain
     * counterparts such as JC_IncludeArray.
     */
    public static final String CRITERIA_INDINCLUDEARRAY = "JC_IndIncludeArray";
    public static final String CRITERIA_INDEXCLUDEARRAY = "JC_IndExcludeArray";
    public static final String CRITERIA_INDMIMEINCLUDEARRAY = "JC_IndmimeIncludeArray";
    public static final String CRITERIA_INDMIMEEXCLUDEARRAY = "JC_IndmimeExcludeArray";
    public static final String CRITERIA_INDSKIPARRAY = "JC_IndSkipArray";
    public static final String CRITERIA_JAVASCRIPTOK = "JC_JavaScriptOK";
    public static final String CRITERIA_JUMPS = "JC_Jumps";
    /**
     * The value keeps a lowercase lmd; Java string comparison is case-sensitive, so every value
     * here must be matched exactly as written.
     */
    public static final String CRITERIA_LMD = "JC_lmd";
    public static final String CRITERIA_MAXDOCSIZE = "JC_MaxDocSize";
    public static final String CRITERIA_MIMEINCLUDEARRAY = "JC_MimeIncludeArray";
    public static final String CRITERIA_MIMEEXCLUDEARRAY = "JC_MimeExcludeArray";
    public static final String CRITERIA_MINDOCSIZE = "JC_MinDocSize";
    public static final String CRITERIA_NODOCROBO = "JC_NoDocRobo";
    /**
     * This holds the same string as CRITERIA_DETECTDUPFILE, so both constants address one form
     * field and a form cannot carry separate values for them.
     */
    public static final String CRITERIA_NODUPDETECT = "JC_DetectDupFile";
    public static final String CRITERIA_NOFOLLOW = "JC_NoFollow";
    public static final String CRITERIA_NOROBO = "JC_NoRobo";
    public static final String CRITERIA_PATHLEN = "JC_PathLen";
    public static final String CRITERIA_REFRESHTIME = "JC_RefreshTime";
    public static final String CRITERIA_QUERYSTR = "JC_QueryStr";
    public static final String CRITERIA_SKIPARRAY = "JC_SkipArray";
    public static final String CRITERIA_UNLIMITED = "JC_Unlimited";  

    // Doc router
    public static final String DOCROUTER_ROUTERTYPE = "DR_RouterType";
    /**
     * Unlike its neighbour DR_RouterType, this value is the plain word rule with no DR_ prefix.
     */
    public static final String DOCROUTER_RULESARRAY = "rule";

    // Form fields
    public static final String FORMFIELD_INDEXARRAY = "ServerCollectionArray";

    // Job properties  
    public static final String JOBPROP_ABSPATH = "JP_Abspath";
    public static final String JOBPROP_CASESEN = "JP_Casesen";
    /**
     * GatewayType carries no JP_ prefix, although it sits among the job properties.
     */
    public static final String JOBPROP_GATEWAYTYPE = "GatewayType";
    public static final String JOBPROP_LOGLEVEL = "JP_LogLevel";
    public static final String JOBPROP_MAXDOCCOUNT = "JP_MaxDocCount";
    /**
     * The two FI_ keys sit among the job properties despite their different prefix.
     */
    public static final String JOBPROP_METAMAP = "FI_metamap";
    public static final String JOBPROP_MIMEMAP = "FI_mimetype";
    public static final String JOBPROP_NOCACHE = "JP_NoCache";
    /**
     * This constant is named as a job property, yet its value uses the JC_ criteria prefix.
     */
    public static final String JOBPROP_NOOPTIMIZE = "JC_NoOptimize";
    public static final String JOBPROP_NOSUBMIT = "JP_NoSubmit";
    public static final String JOBPROP_NUMINDEXSESSIONS = "JP_IndexThreads";
    public static final String JOBPROP_NUMCRAWLTHREAD = "JP_CrawlThreads";
    public static final String JOBPROP_PREFIXMAP = "FI_prefixmap";
    public static final String JOBPROP_REGEXP = "JP_Regexp";
    public static final String JOBPROP_REPARSE = "JP_Reparse";
    public static final String JOBPROP_STARTARRAY = "StartPoints";
    public static final String JOBPROP_SUBMITSIZE = "JP_SubmitSize";
    /**
     * This constant is named FORMFIELD_ but is listed with the job properties and given a JP_
     * value.
     */
    public static final String FORMFIELD_MAXDOCALL = "JP_MaxDocAll";
    public static final String JOBPROP_MAXINDMEM = "JP_MaxIndMem";
    public static final String JOBPROP_NUMPAGES = "JP_NumPages";

    // Network settings
    public static final String NETSETTING_AGENTNAME="NS_AgentName";
    public static final String NETSETTING_DELAY="NS_Delay";
    public static final String NETSETTING_HEADERARRAY="NS_HeaderArray";
    /**
     * The proxy constants drop PROXY from their values, e.g. NS_HostName rather than a proxy-named
     * string, so search for the constant and not for a guessed value.
     */
    public static final String NETSETTING_PROXY_HOSTNAME="NS_HostName";
    public static final String NETSETTING_PROXY_NOPROXYARRAY="NS_NoProxyArray";
    public static final String NETSETTING_PROXY_PORTNUM="NS_PortNum";
    public static final String NETSETTING_PROXY_PASSWORD="NS_Password";
    public static final String NETSETTING_PROXY_USERNAME="NS_UserName";
    public static final String NETSETTING_RETRY="NS_Retry";
    public static final String NETSETTING_TIMEOUT="NS_TimeOut";

    // Forms based authentication
    public static final String FORMS_BASED_AUTH_FORMCOUNT="FBA_FormCount";
    /**
     * From here on, each per-form key ends in an underscore, unlike FBA_FormCount, so each is
     * written as a prefix rather than as a whole field name.
     */
    public static final String FORMS_BASED_AUTH_ENABLED="FBA_Enabled_";
    public static final String FORMS_BASED_AUTH_ALIAS="FBA_Alias_";
    public static final String FORMS_BASED_AUTH_SEARCHVIEW="FBA_SearchView_";
    public static final String FORMS_BASED_AUTH_LOGINURL="FBA_LoginUrl_";
    public static final String FORMS_BASED_AUTH_ERRORURL="FBA_ErrorUrl_";
    public static final String FORMS_BASED_AUTH_HTMLID="FBA_HtmlId_";
    public static final String FORMS_BASED_AUTH_ACTIONURL="FBA_ActionUrl_";
    public static final String FORMS_BASED_AUTH_METHOD="FBA_Method_";
    public static final String FORMS_BASED_AUTH_CHARSET="FBA_Charset_";
    public static final String FORMS_BASED_AUTH_URLPATTERN="FBA_URLPattern_";
    public static final String FORMS_BASED_AUTH_FIELDCOUNT="FBA_FieldCount_";
    public static final String FORMS_BASED_AUTH_FIELDNAME="FBA_FieldName_";
    public static final String FORMS_BASED_AUTH_FIELDVALUE="FBA_FieldValue_";
    public static final String FORMS_BASED_AUTH_FIELDENCRYPT="FBA_FieldEncrypt_";
    //SSO Modules 
    public static final String SSO_MODULE_COUNT="SSO_ModuleCount";
    /**
     * These SSO keys line up by name and order with the CollectionJobSsoModule fields from
     * agentName through urlPattern. Like the forms keys, each ends in an underscore, while
     * SSO_ModuleCount does not.
     */
    public static final String SSO_MODULE_AGENTNAME="SSO_AgentName_";
    public static final String SSO_MODULE_SHAREDSECRET="SSO_SharedSecret_";
    public static final String SSO_MODULE_SHAREDSECRETENCRYPT="SSO_SharedSecretEncrypt_";
    public static final String SSO_MODULE_AUTHENTICATIONURL="SSO_AuthenticationURL_";
    public static final String SSO_MODULE_POLICYSERVERIP="SSO_PolicyServerIP_";
    public static final String SSO_MODULE_AUTHENTICATIONPORT="SSO_AuthenticationPort_";
    public static final String SSO_MODULE_AUTHORIZATIONPORT="SSO_AuthorizationPort_";
    public static final String SSO_MODULE_ACCOUNTINGPORT="SSO_AccountingPort_";
    public static final String SSO_MODULE_CONNECTIONMIN="SSO_ConnectionMin_";
    public static final String SSO_MODULE_CONNECTIONMAX="SSO_ConnectionMax_";
    public static final String SSO_MODULE_CONNECTIONSTEP="SSO_ConnectionStep_";
    public static final String SSO_MODULE_TIMEOUT="SSO_TimeOut_";
    /**
     * This key corresponds to the preAuth field, even though the two names differ.
     */
    public static final String SSO_MODULE_PREAUTHENTICATE="SSO_PreAuthenticate_";
    public static final String SSO_MODULE_URLPATTERN="SSO_URLPattern_";

    // Job Scheduling
    public static final String JOBSCHED_SCHEDMODE = "Schedule";
    /**
     * The scheduling keys carry no group prefix, and Schedule and Frequency lack even the Sched
     * stem.
     */
    public static final String JOBSCHED_HOUR = "SchedHour";
    public static final String JOBSCHED_MINUTE= "SchedMinute";
    public static final String JOBSCHED_DATE = "SchedDate";
    public static final String JOBSCHED_DAY = "SchedDay";
    public static final String JOBSCHED_MONTH = "SchedMonth";
    public static final String JOBSCHED_YEAR = "SchedYear";
    public static final String JOBSCHED_FREQUENCY = "Frequency";
    public static final String JOBSCHED_INTERVAL = "SchedInterval";
    
    /**
     * The job details keys, from here to the end, return to a prefix, JD_.
     */
    public static final String JOBDETAILS_DESCRIPTION = "JD_Description";
    public static final String JOBDETAILS_CHAINEDJOBS = "JD_ChainedJobs";
    public static final String JOBDETAILS_FORCECHAINED= "JD_ForceChained";
    public static final String JOBDETAILS_CHAINJOBHOSTS = "JD_ChainJobHosts";
}
