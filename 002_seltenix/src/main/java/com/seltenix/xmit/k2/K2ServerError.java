package com.seltenix.xmit.k2;

import java.util.Hashtable;

/**
 * Every code is a short constant so it can be used as a Hashtable key through ErrorsTable. Values
 * are shared across families, such as K2Error and VdkError, so the same number may be reached by
 * more than one name.
 */
public class K2ServerError
{
    /**
     *  K2Error
     */
    public static final short K2Success                          =      (0);    /* Operation succeeded                              */
    public static final short K2Fail                             =      (-2);   /* General failure.                                 */
    public static final short K2Warn                             =      (1);

    public static final short K2Error_BadArgStruct               =      (-10);  /* invalid argument structure                       */
    public static final short K2Error_BadHandleType              =      (-11);  /* wrong object type                                */
    public static final short K2Error_HandleNotFound             =      (-12);  /* Object not found                                 */
    public static final short K2Error_MissingArgs                =      (-13);  /* missing required arguments                       */
    public static final short K2Error_InvalidArgs                =      (-14);  /* invalid arguments                                */
    public static final short K2Error_Unsupported                =      (-19);  /* Using unsupported feature                        */
    public static final short K2Error_NoMsgDb                    =      (-20);  /* Message database cannot be located/opened        */
    public static final short K2Error_FatalError                 =      (-21);  /* Fatal problem                                    */
    public static final short K2Error_OutOfMemory                =      (-22);  /* Out of heap memory to complete the call                    */
    public static final short K2Error_DiskFull                   =      (-23);  /* Out of disk space to complete the call                      */
    public static final short K2Error_NoFileHandles              =      (-24);  /* Out of file handles to complete the call                   */
    public static final short K2Error_InvalidDoc                 =      (-25);  /* Invalid doc id/doc key is specified                        */
    public static final short K2Error_FileNotFound               =      (-26);  /* File not found                                             */
    public static final short K2Error_ArgTooLarge                =      (-27);
    public static final short K2Error_InvalidSortSpec            =      (-28);  /* Invalid sort specification                                 */
    public static final short K2Error_GatewayNotAvail            =      (-29);  /* Gateway driver is not available                            */
    public static final short K2Error_VersionMismatch            =      (-30);  /* Argument or VDK object mismatched/incompatible  */
    public static final short K2Error_StyleFiles                 =      (-31);  /* invalid style files       */
    public static final short K2Error_Permissions                =      (-32);  /* bad permission on file/dir      */
    public static final short K2Error_CollNotAvail               =      (-33);  /* collection is not available           */
    public static final short K2Error_CollIll                    =      (-34);  /* collection appears to be damaged      */
    public static final short K2Error_V3Legacy                   =      (-35);  /* Unsupported on legacy V3 database         */
    public static final short K2Error_CollRepair                 =      (-36);  /* Collection has been repaired              */
    public static final short K2Error_CollReadOnly               =      (-37);  /* readonly - no submits allowed                        */
    public static final short K2Error_CollPurge                  =      (-38);  /* error purging collection                             */
    public static final short K2Error_CollPathTooBig             =      (-39);  /* path to collection too big                */
    public static final short K2Error_QueryParse                 =      (-40);  /* Query had an error in parsing                        */

    public static final short K2Error_LicenseFile                =      (-51);  /* Invalid License file */

    public static final short K2Error_InvalidUser                =      (-80);  /* Login failed */

    public static final short K2Error_HostNotAvail               =      (-90);  
    public static final short K2Error_NotReEntrant               =      (-91);
    public static final short K2Error_CallDenied                 =      (-92);

    public static final short K2Error_NoInstallDir               =      (-100);
    public static final short K2Error_LocaleIncompat             =      (-101); /* Incompatible locale and session locale */
    public static final short K2Error_KBNotOpened                =      (-102);
    public static final short K2Error_LicenseInvalid             =      (-125); /* No license */
    public static final short K2Error_BadFile                    =      (-140);
    public static final short K2Error_EmptyFile                  =      (-141);
    public static final short K2Error_ProtectedFile              =      (-142);
    public static final short K2Error_FilterNotAvail             =      (-143);
    public static final short K2Error_FilterLoadFailed           =      (-144);
    public static final short K2Error_FileOpenFailed             =      (-145);

    public static final short K2Error_CouldntLoadDLL             =      (-200);
    public static final short K2Error_NoSuchFunction             =      (-201);

    public static final short K2Error_PINotAvail                 =      (-205); /* Trying to load a PI by name which is not available */

    /**
     * Warnings here reuse small positive values. Any other family that defines the same numbers,
     * such as VdkWarning, resolves to these messages.
     */
    public static final short K2Warning_CollectionDown           =      (10);   /* Collection down after opening                            */
    public static final short K2Warning_QueryComplex             =      (11);   /* Too many matching words                                  */
    public static final short K2Warning_LowMemory                =      (12);   /* Memory is too low for indexing                           */
    public static final short K2Warning_CollectionReadOnly       =      (13);   /* Collection is read-only                                  */

    public static final short K2Warning_DriverNotFound           =      (14);   /* Could not locate given driver                            */
    public static final short K2Warning_LargeToken               =      (15);   /* driver has returned a token > maxSize                    */

    public static final short K2Warning_ArgTooLarge              =      (16);   /* argument too large                                       */

    public static final short K2Warning_DataSrcNotAvail          =      (17);   /* can't locate collection data                             */

    public static final short K2Warning_SearchRestricted         =      (18);   /* Searching subset of collection                           */

    public static final short K2Error_NoConnectAvail             =      (-1100);
    public static final short K2Error_ConnectDenied              =      (-1101);
    public static final short K2Error_InvalidProtocol            =      (-1102);
    public static final short K2Error_ProtocolIncompat           =      (-1103);

    public static final short K2Error_K2TicketFail               =      (-1202);
    public static final short K2Error_TckServerNotAvail          =      (-1203);
    public static final short K2Error_NoThreads                  =      (-1204); /* Description: No working thread available */
    public static final short K2Error_NoListeners                =      (-1205); /* Description: No listener available to handle the request */
    public static final short K2Error_InvalidMessageDigest       =      (-1206); /* Description: MessageDigest mismatch. */ 
    public static final short K2Error_InvalidTicket              =      (-1207); /* Description: The ticket might be timed out or not authorized. */ 
    public static final short K2Error_LicenseThreads             =      (-1208); /* Description: Too many threads */ 
    public static final short K2Error_NoCredentialsAvail         =      (-1209);
    public static final short K2Error_InvalidInifile             =      (-1210);
    public static final short K2Error_LicenseView                =      (-1211); /* Description: Viewing Service licensed not granted */   
    public static final short K2Error_LicenseParaSrch            =      (-1212); /* Description:  no license for Parametric Search */ 
    public static final short K2Error_LicensePE                  =      (-1213); /* Description:  no license for personalization engine */
    public static final short K2Error_TriParaSrchLic             =      (-1214); /* Description:  trial Parametric Search license has expired */ 
    public static final short K2Error_TriPELicense               =      (-1215); /* Description:  trial personalization engine license has expired */
    public static final short K2Error_TriK2TicketLicense         =      (-1216); /* Description:  trial K2Ticket license has expired */ 
    public static final short K2Error_LicenseCatSrch             =      (-1217); /* Description:  no license for KTSearch */
    public static final short K2Error_TriCatSrchLic              =      (-1218); /* Description:  trial KTSearch license has expired */   
    public static final short K2Error_LicenseBroker              =      (-1219); /* Description:  no license for K2Broker */ 
    public static final short K2Error_LicenseCPU                 =      (-1220); /* Description:  too many CPUs is used */    
    public static final short K2Error_TriCPULicense              =      (-1221); /* Description:  trial CPU license has expired */ 
    public static final short K2Error_TriBrokerLic               =      (-1222); /* Description:  Trial K2Broker license has expired*/ 
    public static final short K2Error_CouldntLoadSymbol          =      (-1223); /* Description:  Failed to load/access a module symbol */ 
    public static final short K2Error_EntryPointFailed           =      (-1224); /* Description:  Failed to access module driver */
    public static final short K2Error_InvalidDriverClass         =      (-1225); /* Description:  Invalid module driver class */ 
    public static final short K2Error_InvalidCredentials         =      (-1226); /* Description:  Invalid Username / Password */
    public static final short K2Error_LicenseReporting           =      (-1227);

    public static final short K2Warning_ServerHotRestarted       =      (1500); /* Description: K2server has re-booted */

    public static final short K2Warning_NodesNoPermission        =      (1503); /* Description: No permission on some nodes */

    public static final short K2Error_EnvVarAccessFailed         =      (-1509); /* Description:  getenv/setenv calls failed */ 
    public static final short K2Error_SetDiagLogLevelFailed      =      (-1510); /* Description:  failed to set the diag log level  */

    public static final short K2Error_InvalidProcCount           =      (-1515); /* Description:  Invalid Proc Count for CPU binding */
    public static final short K2Error_UnknownEncryptionKey       =      (-1516); /* Description:  Invalid Encryption Key */
    public static final short K2Error_NoEncrpytionKeySet         =      (-1517); /* Description:  No Encryption Key set */
    public static final short K2Error_InvalidKeySpec             =      (-1518); /* Description:  Invalid Key spec */

    public static final short K2Error_AdminAccessRequired        =      (-1519); /* Description:  The function requires admin access */

    public static final short K2Warning_SearchTimeout            =      (1700);
    public static final short K2Error_InvalidCharmap             =      (-1700);

    public static final short K2Error_ClusteringFailed           =      (-1701); /* Description:  Cannot cluster documents */
    public static final short K2Error_InvalidClientSpecificPairCount =  (-1702); /* Description: count for query log client specific pairs is out of range */

    public static final short K2Error_PriorityRequestFailed      =      (-1703); /* Description: Internal queuing error - check K2Server TTL settings */

    public static final short K2Error_NoPermission               =      (-1704); /* Description: No permission for the specified Collection*/

    public static final short K2Error_NodeOffline                =      (-1705); /* Description: Collection is Offline */
    public static final short K2Error_NodeHidden                 =      (-1706); /* Description: Collection is Hidden */

    public static final short K2Error_ReposReAuth                =      (-1707); /* Description: Repos have already been authorized */
    public static final short K2Error_NoGWCertificate            =      (-1708); /* Description: Repository Authentication needed before performing search */

    public static final short K2Error_LocaleMismatch             =      (-1709); /*  Description: locale specified in the API does not match with locale of the index. */
    public static final short K2Error_LocaleIncompatibleWithCharmap = (-1710); /*  Description: Charmap specified in the API is not compatible with locale of the index. */

    public static final short K2Error_InvalidFieldForSortSpec    =      (-1711); /*  Description: Cannot specify nonexistent or VDK-internal fields in sortSpec. */

    public static final short K2Error_SearchServiceDisabled      =      (-1712); /*  Description: Search service disabled on server */ 

    public static final short K2Error_NoAppropNodeToForward      =      (-1713); /*  Description: No available node to forward requests to */ 

    public static final short K2Error_DifferentLocales           =      (-1900);
    public static final short K2Error_Search_Handle_Expired      =        -1901;
    public static final short K2Warning_CollectionsFailed        =        1900;

    /**
     *  K2VError
     */
    public static final short K2Error_TreeNotAvail = ( -2102);/* @{\tt K2Error_TreeNotAvail} KT is not available.    */
    public static final short K2Error_TaxonomyCorrupt = ( -2103);/* @{\tt K2Error_TaxonomyCorrupt} Taxonomy data is corrupt.   */
    public static final short K2Error_TreeInternalError = ( -2104);/* @{\tt K2Error_TreeInternalError}  Data internal structure is messed up.   */
    public static final short K2Error_VctFileOpenFailed = ( -2105);/* @{\tt K2Error_  VctFileOpenFailed}  Failed to open the TC vector Checkpoint file. Check if it exists.   */
    public static final short K2Error_VctReadFailed = ( -2106);/* @{\tt K2Error_ VctReadFailed} Failed to read in the data from TC Vector Checkpoint file. */
    public static final short K2Error_VctLoadFailed = ( -2107);/* @{\tt K2Error_ VctLoadFailed} Failed to load the TC vector object. */
    public static final short K2Error_ResolveTreePathFailed = ( -2108);/* @{\tt K2Error_ResolveTreePathFailed} Failed to find the knowledge tree path. */
    public static final short K2Error_VctFileLockFailed = ( -2109);/* @{\tt K2Error_VctFileLockFailed} Failed to lock the vector file. */

    /**
     *  K2PrfError/Warning  
     */

    /**
     * Profiling errors/warnings start from 2301. Should not overwrite error
     * codes 2101 to 2300.
     */
    public static final short K2PrfError_SourceAccessDenied = ( -2301); /* @{\tt K2PrfError_SourceAccessDenied} Access to the document source index ( collection or knowledge tree) denied. */
    public static final short K2PrfError_PrfNetAccessDenied = ( -2302); /* @{\tt K2PrfError_PrfNetAccessDenied} Access to Profile Net denied. */
    public static final short K2PrfError_PrfNetNotResolved = ( -2303); /* @{\tt K2PrfError_PrfNetNotResolved} Multiple Profile Nets with the same alias found. Cannot resolve uniquely. */
    public static final short K2PrfError_PrfNetNotFound = ( -2304); /* @{\tt K2PrfError_PrfNetNotFound} Profile Net not found. */
    public static final short K2PrfError_EvalNotAllowed = ( -2305);

    public static final short K2PrfError_DocSrcNotSupported = ( -2307); /* @{\tt K2PrfError_DocSrcNotSupported} Invalid document source type. */
    public static final short K2PrfError_InvalidDocKey = ( -2308); /* @{\tt K2PrfError_InvalidDocKey} Invalid document key. */
    public static final short K2PrfError_HighlightNotAllowed = ( -2309); /* @{\tt K2PrfError_HighlightNotAllowed} Document highlighting is not enabled */
    public static final short K2PrfError_PrfNetHidden = ( -2310);

    public static final short K2PrfError_PrfNetOffline = ( -2311);

    public static final short K2PrfError_InvalidQParser = ( -2312); /* @{\tt K2PrfError_InvalidQParser} Invalid query parser specified. */
    public static final short K2PrfError_StyleFileNotFound = ( -2313); /* @{\tt K2PrfError_StyleFileNotFound} Style files not configured for the specified gateway. */
    public static final short K2PrfError_SourceNotProfilable = ( -2314);

    public static final short K2PrfError_UnprofilableSource = ( -2315);

    public static final short K2PrfError_ServiceNotAvailable = ( -2316);
    public static final short K2PrfError_MissingAppData = ( -2317);
    public static final short K2PrfError_NonExistingQryId = ( -2318);
    public static final short K2PrfError_InvalidScorePrecision = ( -2319);
    public static final short K2PrfError_InvalidThreshold = ( -2320); /* @{\tt K2PrfError_InvalidThreshold} Input Threshold value is invalid. */
    public static final short K2PrfError_HighlightNotAvailable = ( -2321); /* @{\tt K2PrfError_HighlightNotAvailable} Highlight information is not available on server for profiled documents. */
    public static final short K2PrfError_InternalError = ( -2322);

    public static final short K2Warning_InvalidQueryParser = (2301); /* @{\tt K2Warning_InvalidQueryParser} Invalid query parser specified. */

    /**
     *  K2TCPError
     *
     */
    public static final short K2TcpError_Call_Connect      =    (-12544);
    public static final short K2TcpError_Call_Select       =    (-12800);
    public static final short K2TcpError_Call_Accept       =    (-13056);
    public static final short K2TcpError_Call_Listen       =    (-13312);
    public static final short K2TcpError_Call_Bind         =    (-13568);
    public static final short K2TcpError_Call_Socket       =    (-13824);
    public static final short K2TcpError_Call_Ioctl        =    (-14080);
    public static final short K2TcpError_Call_Recv         =    (-14336);
    public static final short K2TcpError_Call_Send         =    (-14592);
    public static final short K2TcpError_Call_DNS          =    (-14848);
    public static final short K2TcpError_WillBlock         =    (-15616);
    public static final short K2TcpError_ConnDrop          =    (-15872);
    public static final short K2TcpError_Memory            =    (-16128);

    /**
     *  K2LocalRemoteHostError
     * 
     */

    public static final short K2Warning_RemoteHostSyncFailed =    (101);   /* Sync failed */
    public static final short K2Warning_RemoteHostNotAvail   =    (100);   /* Remote host is not available */

    /**
     *  K2ParserError
     */
    public static final short K2Error_ParserInitialize          =   (-6000);/* Error initializing XML parser                                    */
    public static final short K2Error_Parser                    =   (-6001);/* General XML parsing error(s) occurred                            */
    public static final short K2Error_ParserXML                 =   (-6002);/* An error occurred during parsing XML                             */
    public static final short K2Error_ParserDOM                 =   (-6003);/* An error occurred during parsing DOM                             */
    public static final short K2Error_ParserException           =   (-6004);/* An error occurred during parsing                                 */
    public static final short K2Error_CfgKeyNotFound            =   (-6005);/* Failed to find configuration key                                 */
    public static final short K2Error_CfgKeyNotUnique           =   (-6006);/* Configuration key path is not unique                             */
    public static final short K2Error_ElementCacheFull          =   (-6007);/* No entries left in element cache                                 */
    public static final short K2Error_ElementCacheNotFound      =   (-6008);/* Failed to find element cache                                     */
    public static final short K2Error_CfgKeyLevelLimit          =   (-6009);/* Configuration key path reached the maximum limit                 */
    public static final short K2Error_AdminCfgNotUnique         =   (-6010);/* Multiple administration configuration data found                 */
    public static final short K2Error_AdminCfgNotFound          =   (-6011);/* Failed to find administration configuration data                 */
    public static final short K2Error_UnknownHostName           =   (-6012);/* Failed to detect host name                                       */
    public static final short K2Error_NodeReadOnly              =   (-6013);/* Node is read-only                                                */
    public static final short K2Error_NodeNotFound              =   (-6014);/* Node not found                                                   */
    public static final short K2Error_NodeRemoveFailed          =   (-6015);/* Failed to removed node                                           */
    public static final short K2Error_ElementInvalidChar        =   (-6016);/* Element name has invalid character(s)                            */
    public static final short K2Error_ElementCreateFailed       =   (-6017);/* Failed to create an element                                      */
    public static final short K2Error_ElementInvalid            =   (-6018);/* An element of wrong type in this key path                        */
    public static final short K2Error_ElementSetFailed          =   (-6019);/* Failed to set an element                                         */
    public static final short K2Error_AttributeOverflow         =   (-6020);/* Attribute name overflows DOM buffer                              */
    public static final short K2Error_AttributeReadOnly         =   (-6021);/* Attribute is read-only                                            */
    public static final short K2Error_AttributeFailed           =   (-6022);/* Failed an attribute                                              */
    public static final short K2Error_AttributeRemoveFailed     =   (-6023);/* Failed to remove an attribute                                    */
    public static final short K2Error_XMLOpenFailed             =   (-6024);/* Failed to open XML file for writing                              */
    public static final short K2Error_XMLWriteFailed            =   (-6025);/* Failed to write to XML file                                      */
    public static final short K2Error_XMLWriteException         =   (-6026);/* Exception caught during creation of XML file                     */
    public static final short K2Error_UnknownLoginModule        =   (-6027);/* Unknown login module                                             */
    public static final short K2Error_UnknownPersistModule      =   (-6028);/* Unknown persistent store module                                  */
    public static final short K2Error_JobExist                  =   (-6029);/* The job already existed.                                         */
    public static final short K2Error_JobNotFound               =   (-6030);/* The job not existed.                                             */
    public static final short K2Error_JobActionFailed           =   (-6031);/* The action on a job failed because of job status                 */
    public static final short K2Error_ConnLocalDASFailed        =   (-6032);/* Cannot connect to its local Administration Server                */
    public static final short K2Error_IndexJobIndexExist        =   (-6033);/* The indexing job already has this index attached.                 */
    public static final short K2Error_IndexJobIndexGWIncompat   =   (-6034);/* The gateway type of the attaching index is not compatible with
                                                                                the gateway of the indexing job.                            */
    public static final short K2Error_IndexJobIndexEmpty        =   (-6035);/* The indexing job does not have any index attached.               */
    public static final short K2Error_IndexJobIndexNotFound     =   (-6036);/* The indexing job does not have requested index attached.         */
    public static final short K2Error_JobHostNotFound           =   (-6037);/* The host where the job resides does not exist in the system.     */
    public static final short K2Error_IndexJobStartFailed       =   (-6038);/* The job cannot restart because errors of indexing component.     */
    public static final short K2Error_IndexExist                =   (-6039);/* The requested index already exists.                              */
    public static final short K2Error_LaunchIndexerFailed       =   (-6040);/* Failed to launch indexers automatically.                         */
    public static final short K2Error_InvalidIndexJob           =   (-6041);/* The configuration of an indexing job is not valid.               */
    public static final short K2Error_JobInvalidSched           =   (-6042);/* Invalid schedule when creating a job.                            */
    public static final short K2Error_BrokerAdminNotFound       =   (-6043);/* Unable to connect to MasterAdmin.  MasterAdmin location not found */
    public static final short K2Error_StyleRetrieveFailed       =   (-6044);/* Failed to retreieve style path                                   */
    public static final short K2Error_RouterIndexNotFound       =   (-6045);/* ListColls() failed to find a requested collection that is used as
                                                                               an index in the router.                                       */
    public static final short K2Error_CreateJobFileFailed       =   (-6046);/* Failed to create the local job INI file                          */
    public static final short K2Error_IndexServiceNotAvail      =   (-6047);/* K2 Spider service is not configured to run on the host.          */
    public static final short K2Error_FailedLocalHostDetection  =   (-6048);/* Unable to detect local host alias                                */
    public static final short K2Error_ProfileNetExists          =   (-6049);/* Profile Net exists on K2 Server                                  */
    public static final short K2Error_InvalidService            =   (-6050);/* Invalid service type defined                                     */
    public static final short K2Error_AliasNotFound             =   (-6051);/* Could not find alias in the system                               */
    public static final short K2Error_ServiceTypeMismatch       =   (-6052);/* Returned service type differs than that which is passed in       */
    public static final short K2Error_ServiceEntryNotFound       =   (-6053);/* Could not retrieve service data                                  */
    public static final short K2Error_ServiceNotFound           =   (-6054);/* Service specified is not found                                   */
    public static final short K2Error_InvalidAttachService      =   (-6055);/* Trying to attach an invalid service                                */
    public static final short K2Error_NoLoginModule             =   (-6056);/* No login module is defined                                       */
    public static final short K2Error_NoPersistModule           =   (-6057);/* No persistent store module is defined                            */
    public static final short K2Error_ProfileServiceNotFound    =   (-6058);/* Profile Service not found                                        */
    public static final short K2Error_ProfileServiceExists      =   (-6059);/* Profile Service exists                                           */
    public static final short K2Error_ProfileNetNotFound        =   (-6060);/* Profile Net not found                                            */
    public static final short K2Error_StyleSetNotFound          =   (-6061);/* Style set not found                                              */
    public static final short K2Error_StyleSetExists            =   (-6062);/* Style set exists. Entry is not inserted to the system                               */
    public static final short K2Error_InvalidIndex              =   (-6063);/* Invalid index type defined                                                                 */
    public static final short K2Error_IndexNotFound             =   (-6064);/* The index name does not exist                                                              */
    public static final short K2Error_IndexExists               =   (-6065);/* The index name  exist                                                                      */
    public static final short K2Error_IndexAttached             =   (-6066);/* The index has been attached to one or more k2server modules                                 */
    public static final short K2Error_InvalidIndexType          =   (-6067);/* Index type is invalid for this command                             */
    public static final short K2Error_BrokerAttached            =   (-6068);/* At least one broker module is still attached                                               */
    public static final short K2Error_ServerAttached            =   (-6069);/* At least one server module is still attached.                                             */
    public static final short K2Error_TicketAttached            =   (-6070);/* At least one ticket module is still attached.                                             */

    public static final short K2Error_ViewServiceNotFound       =   (-6071);/* Viewing Service type not found                                */
    public static final short K2Error_ViewSessionNotFound       =   (-6072);/* Viewing Service Session Pool type not found                   */
    public static final short K2Error_ViewSessionLocaleExists   =   (-6073);/* Locale for Viewing Service session Pool exists in the system  */
    public static final short K2Error_ViewSessionLocaleNotFound =   (-6074);/* Locale for Viewing Service session Pool does not exist        */
    public static final short K2Error_ServiceExists             =   (-6075);/* The specified service alias already exists                     */
    public static final short K2Error_SyncAdminServerNotFound   =   (-6080);/* Specified sync administration server not found                           */
    public static final short K2Error_UpdateAttachServiceNotFound = (-6081);/* Specified attach service for update is not found                         */
    public static final short K2Error_InvalidModifyType         =   (-6082);/* Modify type is neither update nor insert                                   */
    public static final short K2Error_InvalidListenerNumbers    =   (-6083);/* The number of listeners for a service is invalid                           */
    public static final short K2Error_InvalidBindFormat         =   (-6084);/* Invalid bind format                                    */
    public static final short K2Error_InvalidPortNumber         =   (-6085);/* Invalid Port number                                  */
    public static final short K2Error_HostOrPortMissing         =   (-6086);/* Host name or port number is missing                         */
    public static final short K2Error_InvalidQueryState         =   (-6087);/* Invalid query state during connection.                   */
    public static final short K2Error_ServiceMissing            =   (-6088);/* Service attribute is missing for K2Admin                */
    public static final short K2Error_AdminAttached             =   (-6089);/* At least one remote K2 Admin is still attached to the K2 Ticket service.
                                                                               Cannot remove                      */
    public static final short K2Error_InvalidDirAlias           =   (-6090);/* Directory alias was not found                                       */
    public static final short K2Error_InvalidObjAlias           =   (-6091);/* Object alias is not valid                                     */
    public static final short K2Error_InvalidDirExceeds256Chars =   (-6092);/* Directory exceeds 256 characters.                                */
    public static final short K2Error_PastJobScheduledDate      =   (-6093);/* Past job scheduled date set for job            */
    public static final short K2Error_DTDNotFound               =   (-6095);/* DTD was not found                                        */
    public static final short K2Error_InvalidAdminTxt           =   (-6096);/* Admin.dat file has no read/write/create access          */
    public static final short K2Error_InvalidAdminEntry         =   (-6097);/* The admin.dat entry has an entry which is not part of the backup range    */
    public static final short K2Error_UpdateAdminTxtFailed      =   (-6098);/* Failed to write active XML file to admin.dat.            */
    public static final short K2Error_InvalidXML                =   (-6099);/* Automatic backup detected invalid XML                                     */
    public static final short K2Error_OutOfSync                 =   (-6100);/* Administration Server's XML data does not match the master's copy        */
    public static final short K2Error_UpdatingAdminServer       =   (-6101);/* Administration Server is in the process of re-synchronizing XML datay     */
    public static final short K2Error_HostNotFound              =   (-6102);/* Administration server not found in the system                            */
    public static final short K2Error_InvalidSyncUpdate         =   (-6103);/* Administration Server failed to write synchronized data                           */
    public static final short K2Error_NoUpdateRequired          =   (-6104);/* Master and non-master Administration Server data match.  No update required*/
    public static final short K2Error_InvalidLicenseAlias       =   (-6105);/* Invalid license alias.   */
    public static final short K2Error_InvalidLabel              =   (-6106);/* Invalid label name.   */
    public static final short K2Error_InvalidNumProcessors      =   (-6107);/* Invalid number of processors. Must be >= 1.   */
    public static final short K2Error_InvalidStartProcessorId   =   (-6108);/* Invalid inital processor. ID must be >= 0.   */
    public static final short K2Error_PortNotAvailable          =   (-6109);/* A process is already running on the specified port.*/
    public static final short K2Error_ControllerNotStopped      =   (-6110);/* Modification requires Controller in a stopped state.   */
    public static final short K2Error_ControllerStateUnknown    =   (-6111);/* Failed to retrieve Controller state.  Modification can only occur when Controller in a stopped state */
    public static final short K2Error_ModifyTicketPortFailed    =   (-6112);/* Failed to modify K2 Ticket Server port number.  Modification can only occur when all Administration servers are detached.   */
    public static final short K2Error_ModifyAdminPort           =   (-6113);/* Modification of Administration server port number is not supported.     */
    public static final short K2Error_InvalidServiceAlias       =   (-6150);/* Service alias is invalid.   */
    public static final short K2Error_InvalidIndexAlias         =   (-6151);/* Index alias is invalid.   */
    public static final short K2Error_InvalidJobName            =   (-6152);/* Index Job alias is invalid.   */
    public static final short K2Error_InvalidProfileAlias       =   (-6153);/* Profile alias is invalid.   */
    public static final short K2Error_InvalidProfileNetAlias    =   (-6154);/* Profile net alias is invalid.   */
    public static final short K2Error_IndexJobAttached          =   (-6155);/* At least one Index Job is still attached, therefore it can not be removed.   */
    public static final short K2AdminErrorConnectionError                 =   (-6156);
    public static final short K2AdminErrorFileEnumerationError            =   (-6157);
    public static final short K2AdminErrorFolderCreateError               =   (-6158);
    public static final short K2AdminErrorFileCopyError                   =   (-6159);
    public static final short K2AdminErrorReadAccessError                 =   (-6160);
    public static final short K2AdminErrorWriteAccessError                =   (-6161);
    public static final short K2AdminErrorReadWriteAccessError            =   (-6162);
    public static final short K2AdminErrorMemoryError                     =   (-6163);
    public static final short K2AdminErrorFolderCopyError                 =   (-6164);
    public static final short K2AdminErrorFolderCopySomeFilesCopiedError  =   (-6165);
    public static final short K2AdminErrorFolderCopyNoFilesCopiedError    =   (-6166);
    public static final short K2AdminErrorBadServerNameError              =   (-6167);
    public static final short K2AdminErrorServerRunningAlready            =   (-6168);
    public static final short K2AdminErrorServerTypeDoesNotMatch          =   (-6169);
    public static final short K2AdminErrorServerNotRunning                =   (-6170);
    public static final short K2AdminErrorProgramNotAllowedToRun          =   (-6171);
    public static final short K2AdminErrorDirectoryAccessNotAllowed       =   (-6172);
    public static final short K2AdminErrorServerDoesExist                 =   (-6173);
    public static final short K2AdminErrorDeleteMasterAdminNotAllowed     =   (-6174);
    public static final short K2AdminErrorTimer                           =   (-6175);
    public static final short K2AdminHotRestartFailed                     =   (-6176);
    public static final short K2AdminColdRestartFailed                    =   (-6177);
    public static final short K2AdminShutDownFailed                       =   (-6178);           
    public static final short K2AdminStartUpFailedPathMissing             =   (-6179);
    public static final short K2AdminStartUpFailed                        =   (-6180);
    public static final short K2AdminKillFailed                           =   (-6181);
    public static final short K2AdminLaunchFailed                         =   (-6182);
    public static final short K2AdminCtrlBreakFailed                      =   (-6183);
    public static final short K2AdminVcmNotStartedWSCanNotBeChanged       =   (-6184);
    public static final short K2AdminVcmNotStartedCanNotGetState          =   (-6185);
    public static final short K2AdminCanNotDoServiceSignalOnAnAdmin       =   (-6186);
    public static final short K2AdminCanNotDeleteDirectoryRoot            =   (-6187);
    public static final short K2Error_InvalidFlag                         =   (-6188);/* Invalid flag was passed in*/
    public static final short K2Error_IncompatibleCommands                =   (-6189);/* Incompatible commands were passed in*/
    public static final short K2Error_IncompatibleWithState               =   (-6190);/* Incompatible command with current state*/
    public static final short K2Error_IncompatibleWithInsert              =   (-6191);/* Incompatible with insert*/
    public static final short K2Error_IncompatibleWithDelete              =   (-6192);/* Incompatible with delete*/
    public static final short K2Error_AliasNotUnique                      =   (-6193);/* More than one service available with the specified alias*/
    public static final short K2Error_InvalidAlias                        =   (-6194);/* Invalid or no alias specified within the files*/
    public static final short K2Error_InvalidFolder                       =   (-6195);/* Invalid folder*/
    public static final short K2Error_FileStatusFailed                    =   (-6196);/* A file stat failed*/
    public static final short K2Error_WebAuthFileNotFound                 =   (-6197);/* No web auth file found */
    public static final short K2Error_IndexJobPathNotFound                =   (-6198);/* Path for jobs not found */
    public static final short K2Error_SpiderPathNotFound                  =   (-6199);/* Path for spider not found */
    public static final short K2Error_CanNotDeleteFileName                =   (-6200);/* File or folder can not be deleted */
    public static final short K2Error_CanNotRenameFileName                =   (-6201);/* File or folder can not be renamed */
    public static final short K2Error_ChainedJobInLoop                    =   (-6202);/* Job chain contains a loop */
    public static final short K2Error_ChainedJobNotFound                  =   (-6203);/* A job in the Job Chain does not exist */
    public static final short K2Error_RemoveChainedJob                    =   (-6204);/* The removing job is in a job chain. */
    public static final short K2Error_UDJCommandArgFailed                 =   (-6205);/* Fail to resolve the command argument for UDJ */
    public static final short K2Error_UDJCommandLaunchFailed              =   (-6206);/* Fail to launch the program specified in UDJ */
    public static final short K2Error_JobDirectoryCreateFailed            =   (-6207);/* Fail to create the job directory */
    public static final short K2Error_JobDirectoryRemoveFailed            =   (-6208);/* Fail to remove the job directory */
    public static final short K2Error_IndexJobMissingGW                   =   (-6209);/* The gateway type is missing */
    public static final short K2Error_InvalidREIndexType                  =   (-6210);/* The RE Index type is invalid*/
    public static final short K2Error_REIndexTypeNotFound                 =   (-6211);/* The RE Index type can not be found*/
    public static final short K2Error_REIndexTypeExist                    =   (-6212);/* The RE Index type exists*/
    public static final short K2Error_REIndexTypeRelevanceNotFound        =   (-6213);/* The RE Relevance for a RE Index type can not be found*/
    public static final short K2Error_REIndexTypeRelevanceExist           =   (-6214);/* The RE Relevance exists*/
    public static final short K2Error_REIndexSourceNotFound               =   (-6215);/* The RE Index source can not be found*/
    public static final short K2Error_REIndexSourceExist                  =   (-6216);/* The RE Index source exists*/
    public static final short K2Error_InvalidREIndexSourceType            =   (-6217);/* The RE Index source type is invalid*/
    public static final short K2Error_REIndexTypeInUse                    =   (-6219);/* The RE Index type is in use by a RE Index*/
    public static final short K2Error_IndexCreateFailed                   =   (-6220);/* Fail to create the index. */
    public static final short K2Error_InvalidDomainAlias                  =   (-6221);/* Invalid Domain Alias */
    public static final short K2Error_AttachServiceExists                 =   (-6222);/* Attach service exists -- insert fails                   */
    public static final short K2Error_AttachServiceNotFound               =   (-6223);/* Attach service not found -- update failed                   */
    public static final short K2Error_IndexInUseByIndexServer             =   (-6224);/* The index is being used K2IndexServer, cannot deregister */
    public static final short K2Error_IndexServerAttached                 =   (-6225);/* At least one K2 IndexServer is still attached.                                             */
    public static final short K2Error_LocaleNotFound                      =   (-6226);/* The locale doesn't exist                                                                   */
    public static final short K2Error_LocaleNotInstalled                  =   (-6227);/* The locale is not installed in the system */
    public static final short K2Error_UDJIndexNotFound                    =   (-6228);/* The Index specified in UDJ can not be found */
    public static final short K2Error_InvalidComponent                    =   (-6229);/* The component is not licensed or not installed */
    public static final short K2Error_ServerNotProfiler                   =   (-6230);/* The server is not a profiler*/
    public static final short K2Error_IndexJobStartFailedIndexers         =   (-6231);/* The indexing job does not restart, too many indexers*/
    public static final short K2Error_IndexInReference                    =   (-6232);/* The index is referenced by other indexes*/
    public static final short K2Error_TooManyREIndexSource                =   (-6233);/* Too many RE index sources for this RE index*/
    public static final short K2Error_SrcIndexNotAttached                 =   (-6234);/* The source index of a RE index is not attached to k2server */
    public static final short K2Error_RefIndexAttached                    =   (-6235);/* The reference index still is attached to k2server */
    public static final short K2Error_ReservedREIndexType                 =   (-6236);/* the important RE index type is reserved */
    public static final short K2Error_IndexPurgeFailedJobRunning          =   (-6237);/* There are running job for this index */
    public static final short K2Error_IndexPurgeFailedIndexOpen           =   (-6238);/* Some K2Server is serviing this index */
    public static final short K2Error_IndexPurgeFailedIndexPurging        =   (-6239);/* The Index is in purging process */
    public static final short K2Error_IndexOptimizeFailedJobRunning       =   (-6240);/* There are running job for this index */
    public static final short K2Error_IndexOptimizeFailedIndexOpen        =   (-6241);/* Some K2Server is serviing this index */
    public static final short K2Error_IndexOptimizeFailedIndexOptimizing  =   (-6242);/* The Index is in optimizing process */
    public static final short K2Error_InvalidDocREIndexSourceAlias        =   (-6243);/* The DOC type RI's alias must be the same as its source */
    public static final short K2Error_XMLParserNotConfigured              =   (-6244);/* The XML parser is not configured on the system */
    public static final short K2Error_XMLParserError                      =   (-6245);/* XML parsing error, could not parse the xml input */
    public static final short K2Error_XMLParserInputError                 =   (-6246);/* XML input error, xml input is invalid */
    public static final short K2Error_TopicSetNotFound                    =   (-6247);/* Topic set was not found. */
    public static final short K2Error_TopicSetAttached                    =   (-6248);/* Topic set is already attached */
    public static final short K2Error_TopicSetCollAttached                =   (-6249);/* At least one collection is still attached to Topic Set. Therefore, it can not be removed. */
    public static final short K2Error_TopicSetProfileAttached             =   (-6250);/* At least one Profile Service is still attached to Topic Set. Cannot remove. */
    public static final short K2Error_UpdateLicenseFailed                 =   (-6251);/* Failed to update license key */
    public static final short K2Error_LoginURLNotSpecified                =   (-6252);/* Missing the form based authentication login URL for this Index Job */
    public static final short K2Error_NoSuchDirectory                     =   (-6253);/* The directory does not exist */



    /**
     *  K2VError
     */
    public static final short K2Error_InvalidParentDoc            =  (-2900); /* invalid parent doc key or doc handle                         */
    public static final short K2Error_ViewSessionNotAvail         =  (-2901); /* view session not available                                   */
    public static final short K2Error_ViewServerNotFound          =  (-2902); /* view server cannot be located                                */
    public static final short K2Error_InvalidDocType               =  (-2903); /* invalid doc type                                */
    public static final short K2VError_HTMLCacheInitFailed        =  (-2904); /* failed to initialize cache                                   */
    public static final short K2VError_HTMLCacheAddFailed         =  (-2905); /* failed to add entry to cache                                 */
    public static final short K2VError_HTMLCacheUpdtFailed        =  (-2906); /* failed to update entry in cache                              */
    public static final short K2VError_HTMLCacheRemFailed         =  (-2907); /* failed to remove entry from cache                            */
    public static final short K2VError_HTMLInvalidInputFile       =  (-2908); /* Invalid HTML cache source filename.                          */
    public static final short K2VError_HTMLInvalidOutputFile      =  (-2909); /* Invalid HTML cache output filename.                          */
    public static final short K2VError_HTMLConversionFailed       =  (-2910); /* HTML conversion failed                                       */
    public static final short K2VError_HTMLCreateOutDirFailed     =  (-2911); /* Failed to create the output directory in the cache directory.    */
    public static final short K2VError_HTMLInvalidCachePath       =  (-2912); /* Invalid html cache path                                          */
    public static final short K2VError_ViewServiceDisabled        =  (-2913); /* K2View Service disabled                                          */
    public static final short K2VError_StreamNotInitialized       =  (-2914); /* Stream not initialized                                           */
    public static final short K2VError_StreamInitializedAlready   =  (-2915); /* Stream already initialized                                       */
    public static final short K2Error_StyleFileNotFound           =  (-2916); /* Retreive Collection Style file failed                            */
    public static final short K2Error_ViewServiceSchedulerFailed  =  (-2917); /* K2View Service failed to create Scheduler                        */
    public static final short K2Error_HTMLTemplateNotFound        =  (-2918); /* Specified HTML Template cannot be found                          */
    public static final short K2Error_HTMLCreateProcessFailed     =  (-2919); /* K2View Service failed to create HTML conversion process           */
    public static final short K2Error_HTMLProcessWaitFailed       =  (-2920); /* K2View Service failed to wait for HTML conversion process        */
    public static final short K2Error_HTMLChildProcessTimeout     =  (-2921); /* HTML conversion process is not responding, process terminated     */
    public static final short K2VError_NotParentCompoundDocument  =  (-2922); /* Not a parent or compound document                                */
    public static final short K2VError_GatewayDocumentNotSupport  =  (-2923); /* Gateway documents not supported for this method call. */
    public static final short K2VError_QueryNotSpecified          =  (-2924); /* Query not specified to find matching children. */

    /**
     *  K2RecError
     */
    public static final short K2RecError                        = (-2700);     // indicates an error from Recommendation Engine 
    public static final short K2RecError_NoHeap                 = (-2701);     // If a heap intended for use in a method is null.
    public static final short K2RecError_EngineNotFound = (-2702);/*Recommendation Engine not found during request*/
    public static final short K2RecError_FileOpen = (-2703);/*Trouble opening file*/
    public static final short K2RecError_FileRead = (-2704);/*Trouble reading file*/
    public static final short K2RecError_FileWrite = (-2705);/*Trouble writing file*/
    public static final short K2RecError_FileNotFound = (-2706);/*Trouble finding file*/
    public static final short K2RecError_FailedI18N = (-2707);/*Trouble converting charMaps, locales, or some language-related issue.*/
    public static final short K2RecError_NoVdkSession = (-2708);/* Null VdkSession error  */
    public static final short K2RecWarning_FileNotFound = (-2710);/*Trouble finding file*/

    public static final short K2RecError_InvalidParameters         = (-2720);     /* Invalid input parameters to a Recommendation API. */
    public static final short K2RecError_IndexNotFound             = (-2721);     /* The node for an entity, RI or collection is not found. */
    public static final short K2RecError_EntityNotFound            = (-2722);     /* Implies that the entity was not found in the identified node. */
    public static final short K2RecError_NoUserOrQuerySpecified    = (-2723);     /* No User ID or query specified for document recommendation. */
    public static final short K2RecError_InvalidDocKeySpecified    = (-2724);     /* Invalid or no doc key specified for similar documents recommendation. */
    public static final short K2RecError_NoQueryOrDocKeySpecified  = (-2725);     /* Invalid query or doc key for expert location. */
    public static final short K2RecError_InvalidUserIdSpecified    = (-2726);     /* Invalid User ID for similar users. */
    public static final short K2RecError_DocRecNotAvailable        = (-2727);     /* Doc recommendation not available. */
    public static final short K2RecError_UserRecNotAvailable       = (-2728);     /* User recommendation not available. */
    public static final short K2RecWarning_NoIndexesAvailable      = (-2729);     /* No indexes found for the request. */

    public static final short K2RecTrError                                = (-2740);/* Transaction Recording general error */
    public static final short K2RecTrError_RecordingInactive              = (-2741); /* Transaction Recording inactive */
    public static final short K2RecTrError_ForwardFail                    = (-2742);/* Transaction Recording forwarding failed */
    public static final short K2RecTrError_UnableToConvertCharMaps        = (-2743);/* Heap or i18n component problem
                                                                                       converting to utf8 char map */
    public static final short K2RecTrError_SessionAlreadyTerminated       = (-2744);/* Attempt to terminate a session-based
                                                                                       profile permanently with no
                                                                                       temporary session profile present. */
    public static final short K2RecTrError_SessionProfileNotFound         = (-2745);/* Attempt to access a session-based profile that does not exists */
    public static final short K2RecTrError_NoSessionProfiles              = (-2746);/* Session profiles not found for the given index alias while attempting to access a session profile */
    public static final short K2RecTrStatus_RecordingSuspended            = (2770) ;/* Transaction Recording Suspended */
    public static final short K2RecTrStatus_RecordingResumed              = (2771) ;/* Transaction Recording Resumed */
    public static final short K2RecTrStatus_RecordingActive               = (2772) ;/* Transaction Recording active */
    public static final short K2RecTrStatus_RecordingReset                = (2773) ;/* Transaction Recording reset */
    public static final short K2RecTrStatus_TransactionSkipped            = (2774) ;/* Transaction skipped to due to sampling rate*/
    public static final short K2RecWarning_EmptyIndex                     = (2775) ;/* No entities in this index. */

    /**
     * K2AssistError
     */

    public static final short K2AssistError_CharsetIncompatible  =   (-3000);/* Input query is in non-supported charset */
    public static final short K2AssistError_VDKSearchFailed      =   (-3001);/* Query validation with VDK search returned error */
    public static final short K2AssistError_NotSupported         =   (-3002);/* Index does not support K2Spelling */
    public static final short K2AssistError_MixedCharset         =   (-3003);/* Input query contains non-supported characters. */

    /**
     *  K2SecError
     */
    public static final short K2SecError_FailedI18NInit            =   (-4000);/* Failed to initialize libvi18n library */
    public static final short K2SecError_FailedUserAdd             =   (-4001);/* Failed to add a new user */
    public static final short K2SecError_RepositoryNotFound        =   (-4004);/* Failed to find repository */
    public static final short K2SecError_EmptyUserID               =   (-4005);/* Empty User ID returned from login module authentication */
    public static final short K2SecError_NoCollectionSecurity      =   (-4006);/* Collection security not supported by persistent store module */
    public static final short K2SecError_NoUserCollectionSecurity  =   (-4007);/* User collection security not supported by persistent store module */
    public static final short K2SecError_FailedToDecrypt           =   (-4008);/* Failed to Decrypt data */
    public static final short K2SecError_NoLocksAvailable           =  (-4009);/* Failed to obtain Locks for element access */
    public static final short K2SecError_CacheElementNotFound      =   (-4010);/* Failure to find element in cache */
    public static final short K2SecError_PSMNoCollectionSecurity   =   (-4011);/* Persistent store module does not support coll-level sec. */
    public static final short K2SecError_InvalidParameter          =   (-4012);/* Bad parameter */
    public static final short K2SecError_NotImplemented            =   (-4014);/* Not implemented */
    public static final short K2SecError_NoCacheAvailable          =   (-4015);/* Cache not available for ticket.  Need to reprocess */
    public static final short K2SecError_InvalidTicket             =   (-4016);/* Invalid ticket */
    public static final short K2SecError_LNMException              =   (-4017);/* Unhandled exception from login module */
    public static final short K2SecError_PSMException              =   (-4018);/* Unhandled exception from persistent store module */
    public static final short K2SecError_CollectionAccessException =   (-4019);/* Unhandled exception from user collection access */
    public static final short K2SecError_InvalidInifile            =   (-4020);/* Failed to open or parse xml */
    public static final short K2SecError_InvalidInifileSecureSection               =   (-4021);/* Failed process secure section of xml */
    public static final short K2SecError_InvalidInifileLoginSection               =   (-4022);/* Failed process login section of xml */
    public static final short K2SecError_InvalidInifilePersistentSection          =   (-4023);/* Failed process persistent section of xml */
    public static final short K2SecError_InvalidLNMDrvNew                         =   (-4024);/* Login DrvNew API call is not defined */
    public static final short K2SecError_InvalidLNMSessionNew                     =   (-4026);/* Login SessionNew API call is not defined */
    public static final short K2SecError_InvalidLNMSessionGetInfo                 =   (-4027);/* Login SessionGetInfo API call is not defined */
    public static final short K2SecError_InvalidLNMAuthenticate                   =   (-4028);/* Login Authenticate API call is not defined */
    public static final short K2SecError_InvalidLNMAccessNew                      =   (-4029);/* Login AccessNew API call is not defined */
    public static final short K2SecError_InvalidLNMAccessFree                     =   (-4030);/* Login AccessFree API call is not defined */
    public static final short K2SecError_InvalidLNMAccessGetInfo                  =   (-4031);/* Login AccessGetInfo API call is not defined */
    public static final short K2SecError_InvalidLNMAccessRecv                     =   (-4032);/* Login AccessRecv API call is not defined */
    public static final short K2SecError_InvalidPSMDrvNew                         =   (-4033);/* Persistent store DrvNew API call is not defined */
    public static final short K2SecError_InvalidPSMSessionNew                     =   (-4034);/* Persistent store SessionNew API call is not defined */
    public static final short K2SecError_InvalidPSMSessionGetInfo                 =   (-4035);/* Persistent store SessionGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMUserLogin                      =   (-4036);/* Persistent store UserLogin API call is not defined */
    public static final short K2SecError_InvalidPSMUserLogout                     =   (-4037);/* Persistent store UserLogout API call is not defined */
    public static final short K2SecError_InvalidPSMRepositoryGetInfo              =   (-4038);/* Persistent store RepositoryGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMCredentialSetInfo              =   (-4039);/* Persistent store CredentialSetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMCredentialDelInfo              =   (-4040);/* Persistent store CredentialDelInfo API call is not defined */
    public static final short K2SecError_InvalidPSMCredentialGetInfo              =   (-4041);/* Persistent store CredentialGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMWebCredentialSetInfo           =   (-4042);/* Persistent store WebCredentialSetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMWebCredentialDelInfo           =   (-4043);/* Persistent store WebCredentialDelInfo API call is not defined */
    public static final short K2SecError_InvalidPSMWebCredentialGetInfo           =   (-4044);/* Persistent store WebCredentialGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMCollectionGetInfo              =   (-4045);/* Persistent store CollectionGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMCollectionAccessGetInfo        =   (-4046);/* Persistent store CollectionAccessGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminUserAdd                   =   (-4047);/* Persistent store AdminUserAdd API call is not defined */
    public static final short K2SecError_InvalidPSMAdminUserDel                   =   (-4048);/* Persistent store AdminUserDel API call is not defined */
    public static final short K2SecError_InvalidPSMAdminCollectionListInfo        =   (-4049);/* Persistent store AdminCollectionListInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminCollectionGetInfo         =   (-4050);/* Persistent store AdminCollectionGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminCollectionSetInfo         =   (-4051);/* Persistent store AdminCollectionSetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminCollectionDelInfo         =   (-4052);/* Persistent store AdminCollectionDelInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminCollectionUpdateInfo      =   (-4053);/* Persistent store AdminCollectionUpdateInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminSetInfo                   =   (-4054);/* Persistent store AdminSetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminDelInfo                   =   (-4055);/* Persistent store AdminDelInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminGetInfo                   =   (-4056);/* Persistent store AdminGetInfo API call is not defined */
    public static final short K2SecError_InvalidPSMAdminService                   =   (-4057);/* Persistent store AdminService API call is not defined */
    public static final short K2SecError_InvalidPSMAdminCheckInfo                 =   (-4058);/* Persistent store AdminCheckInfo API call is not defined */
    public static final short K2SecError_ExceptionLNMSessionGetInfo               =   (-4059);/* Exception from Login SessionGetInfo */
    public static final short K2SecError_ExceptionLNMAuthenticate                 =   (-4060);/* Exception from Login Authenticate */
    public static final short K2SecError_ExceptionLNMAccessNew                    =   (-4061);/* Exception from Login AccessNew */
    public static final short K2SecError_ExceptionLNMAccessFree                    =   (-4062);/* Exception from Login AccessFree */
    public static final short K2SecError_ExceptionLNMAccessGetInfo                =   (-4063);/* Exception from Login AccessGetInfo */
    public static final short K2SecError_ExceptionLNMAccessRecv                   =   (-4064);/* Exception from Login AccessRecv*/
    public static final short K2SecError_ExceptionPSMUserLogin                    =   (-4065);/* Exception from PSM UserLogin */
    public static final short K2SecError_ExceptionPSMUserLogout                   =   (-4066);/* Exception from PSM UserLogout */
    public static final short K2SecError_ExceptionPSMRepositoryGetInfo            =   (-4067);/* Exception from PSM RepositoryGetInfo */
    public static final short K2SecError_ExceptionPSMCredentialSetInfo            =   (-4068);/* Exception from PSM CredentialSetInfo */
    public static final short K2SecError_ExceptionPSMCredentialDelInfo            =   (-4069);/* Exception from PSM CredentialDelInfo*/
    public static final short K2SecError_ExceptionPSMCredentialGetInfo            =   (-4070);/* Exception from PSM CredentialGetInfo */
    public static final short K2SecError_ExceptionPSMWebCredentialSetInfo         =   (-4071);/* Exception from PSM WebCredentialSetInfo*/
    public static final short K2SecError_ExceptionPSMWebCredentialDelInfo         =   (-4072);/* Exception from PSM WebCredentialDelInfo */
    public static final short K2SecError_ExceptionPSMWebCredentialGetInfo         =   (-4073);/* Exception from PSM WebCredentialGetInfo */
    public static final short K2SecError_ExceptionPSMCollectionGetInfo            =   (-4074);/* Exception from PSM CollectionGetInfo */
    public static final short K2SecError_ExceptionPSMCollectionAccessGetInfo      =   (-4075);/* Exception from PSM CollectionAccessGetInfo */
    public static final short K2SecError_ExceptionPSMAdminUserAdd                 =   (-4076);/* Exception from PSM AdminUserAdd */
    public static final short K2SecError_ExceptionPSMAdminUserDel                 =   (-4077);/* Exception from PSM AdminUserDel */
    public static final short K2SecError_ExceptionPSMAdminCollectionListInfo      =   (-4078);/* Exception from PSM AdminCollectionListInfo */
    public static final short K2SecError_ExceptionPSMAdminCollectionGetInfo       =   (-4079);/* Exception from PSM AdminCollectionGetInfo */
    public static final short K2SecError_ExceptionPSMAdminCollectionSetInfo       =   (-4080);/* Exception from PSM AdminCollectionSetInfo */
    public static final short K2SecError_ExceptionPSMAdminCollectionDelInfo       =   (-4081);/* Exception from PSM AdminCollectionDelInfo */
    public static final short K2SecError_ExceptionPSMAdminCollectionUpdateInfo    =   (-4082);/* Exception from PSM AdminCollectionUpdateInfo */
    public static final short K2SecError_ExceptionPSMAdminSetInfo                 =   (-4083);/* Exception from PSM AdminSetInfo*/
    public static final short K2SecError_ExceptionPSMAdminDelInfo                 =   (-4084);/* Exception from PSM AdminDelInfo */
    public static final short K2SecError_ExceptionPSMAdminGetInfo                 =   (-4085);/* Exception from PSM AdminGetInfo */
    public static final short K2SecError_ExceptionPSMAdminService                 =   (-4086);/* Exception from PSM AdminService */
    public static final short K2SecError_ExceptionPSMSessionGetInfo               =   (-4087);/* Exception from PSM SessionGetInfo */
    public static final short K2SecError_ExceptionUserGroupGetInfo                =   (-4088);/* Exception in UserGroupGetInfo*/
    public static final short K2SecError_ExceptionPSMAdminCheckInfo               =   (-4089);/* Exception from PSM AdminCheckInfo */
    public static final short K2SecError_EmptyAccessNewSession                    =   (-4090);/* Login Module accessNew called returned an empty session */
    public static final short K2SecError_AdminCannotDeleteSelf                    =   (-4091);/* Admin cannot delete their own admin user name */

    public static final short K2SecLMNTError_FailedSetPrivilege   =   (-4200);/* Failed to set thread privilege */
    public static final short K2SecLMNTError_FailedOpenPolicy     =   (-4201);/* Failed to set POLICY_VIEW_LOCAL_INFORMATION */
    public static final short K2SecLMNTError_InvalidType          =   (-4202);/* Invalid type setting */
    public static final short K2SecLMNTError_DomainNotDefined     =   (-4203);/* Mode set to NT domain login with domain name not defined */
    public static final short K2SecLMNTError_ServerNotDefined     =   (-4204);/* Mode set to remote web server with server name not defined */
    public static final short K2SecLMNTError_ServerAccessDenied   =   (-4205);/* The user does not have access to the requested information.  */
    public static final short K2SecLMNTError_InvalidServer        =   (-4206);/* Could not access requested server. */
    public static final short K2SecLMNTError_FailedGroupAccess    =   (-4207);/* Could not access requested group. */
    public static final short K2SecLMNTError_FailedUserAccess     =   (-4208);/* Could not access requested user. */
    public static final short K2SecLMNTError_FailedDomainAccess   =   (-4209);/* Could not access requested domain. */
    public static final short K2SecLMNTError_CouldntLoadSymbol    =   (-4210);/* Unable to load nt login module dll */
    public static final short K2SecLMNTError_EntryPointFailed     =   (-4211);/* Unable to access nt login module SSP entry point */
    public static final short K2SecLMNTError_PackageInitFailed    =   (-4212);/* Unable to initialize nt login module SSP package */
    public static final short K2SecLMNTError_PackageAccessFailed  =   (-4213);/* Unable to access nt login module SSP package */
    public static final short K2SecLMNTError_FailedNetGetDCName   =   (-4214);/* Failed call to NetGetDCName */
    public static final short K2SecLMNTError_FailedLsaLookupName  =   (-4215);/* Failed call to LsaLookupName */
    public static final short K2SecLMNTError_FailedNetUserGetInfo =   (-4216);/* Failed call to NetUserGetInfo */
    public static final short K2SecLMNTError_FailedLSAOpenPolicy  =   (-4217);/* Failed call to LSAOpenPolicy */
    public static final short K2SecLMNTError_FailedLsaEnumerateTrustedDomains  =   (-4218);/* Failed call to LSAEnumerateTrustedDomains */
    public static final short K2SecLMNTError_FailedPolicyViewLocalInformation  =   (-4219);/* Failed call to open policy with POLICY_VIEW_LOCAL_INFORMATION */
    public static final short K2SecLMNTError_FailedLsaQueryInformationPolicy   =   (-4220);/* Failed call to LsaQueryInformationPolicy with PolicyAccountDomainInformation */
    public static final short K2SecLMNTError_DuplicateDomain      =   (-4221);/* Detected duplicate domain.  Domain not registered  */
    public static final short K2SecLMNTError_FailedDsGetDcName    =   (-4222);/* Failed call to DsGetDCName to obtain domain info.  */
    public static final short K2SecLMNTError_FailedADsOpenObject  =   (-4223);/* Failed call to ADsOpenObject to bind to domain */
    public static final short K2SecLMNTError_FailedDefaultNamingContext =   (-4224);/* failed to retrieve DefaultNamingContext from Active Directory domain */
    public static final short K2SecLMNTError_FailedSetSearchPreference  =   (-4225);/* failed to execute search in Active Directory domain */
    public static final short K2SecLMNTError_FailedExecuteSearch        =   (-4226);/* failed to set search preference for Active Directory domain */
    public static final short K2SecLMNTError_FailedUserNotFound         =   (-4227);/* failed to find user in Active Directory domain  */
    public static final short K2SecLMNTError_FailedQueryInterface       =   (-4228);/* failed call to QueryInterface */
    public static final short K2SecLMNTError_FailedTokenGroups          =   (-4229);/* failed call to retrieve tokenGroups attribute from Active Directory */
    public static final short K2SecLMNTError_FailedUnknownType          =   (-4230);/* failed to process unknow type */

    public static final short K2SecLMUXError_Failedgetpwnam      =   (-4250);/* Failed call to getpwnam */
    public static final short K2SecLMUXError_Failedgetspnam      =   (-4251);/* Failed call to getspnam */
    public static final short K2SecLMUXError_Failedgetgrnam      =   (-4252);/* Failed call to getgrnam */
    public static final short K2SecLMUXError_FailedGetGroupCount =   (-4253);/* Failed call to getGroupCount */

    public static final short K2SecLMLDAPError_ConnectionFailed =   (-4275);/*  Unable to connect to LDAP server */
    public static final short K2SecLMLDAPError_TransmitError    =   (-4276);/*  Error receiving or decoding data from LDAP server */
    public static final short K2SecLMLDAPError_VersionError     =   (-4277);/*  Operation not supported by version of LDAP on server */
    public static final short K2SecLMLDAPError_ServerError      =   (-4278);/*  Error reported by LDAP server */
    public static final short K2SecLMLDAPError_Timeout          =   (-4279);/*  LDAP server did not respond within time limit set by login module */

    public static final short K2SecPSMDMError_InvalidFileOpen    =   (-4300);/*  Failed to open credential store file */
    public static final short K2SecPSMDMError_InvalidFileSeek    =   (-4301);/*  Failed to seek credential store file */
    public static final short K2SecPSMDMError_InvalidFileRead    =   (-4302);/*  Failed to read credential store file */
    public static final short K2SecPSMDMError_InvalidFileWrite   =   (-4303);/*  Failed to write credential store file */
    public static final short K2SecPSMDMError_InvalidFileFormat  =   (-4304);/*  Invalid credential store File Format */
    public static final short K2SecPSMDMError_CStoreNotFound     =   (-4305);/*  Credential store not defined or no found */
    public static final short K2SecPSMDMError_InvalidFileLock    =   (-4306);/*  Failed to lock credential store file */
    public static final short K2SecPSMDMError_InvalidDefaultAdmin=   (-4307);/*  Failed to set default administrator user */
    public static final short K2SecPSMDMError_InvalidAdminAccess =   (-4308);/*  Invalid Administrator user or improper access level */
    public static final short K2SecPSMDMError_CStoreCorrupt      =   (-4309);/*  Invalid or corrupt credential store file */

    public static final short K2SecPSMLDAPError_InvalidUser      =   (-4400);/*  Unable to find user in repository */


    /**
       VPIError
    */
    public static final short VPIError_QueryParseMissingOperand         = (-2500); 
    public static final short VPIError_QueryParseMissingOperator        = (-2501); 
    public static final short VPIError_QueryParseMissingCloseBracket    = (-2502); 
    public static final short VPIError_QueryParseMissingCloseQuotes     = (-2504); 
    public static final short VPIError_QueryParseInvalidOperator        = (-2504); 
    public static final short VPIError_QueryParseBadlyFormedQuery       = (-2505); 
    public static final short VPIError_QueryParseFailedToCreateAssist   = (-2506); 
    public static final short VPIError_QueryParseFailedToGetAssistInfo  = (-2507); 
    public static final short VPIError_QueryParseNoStemKbInAssist       = (-2508); 
    public static final short VPIError_QueryParseFailedToExpandAssist   = (-2509); 
    public static final short VPIError_MismatchedVdkSession             = (-2510); 
    public static final short VPIError_MismatchedVdkCollection          = (-2511); 
    public static final short VPIError_MismatchedTaxonomyElement        = (-2512); 
    public static final short VPIError_PreviouslyAddedTaxonomyElement   = (-2513); 
    public static final short VPIError_PreviouslyUsedTaxonomyElement    = (-2514); 
    public static final short VPIError_NoCollectionAssociation          = (-2515); 
    public static final short VPIError_TooManyArgumentsSpecified        = (-2516); 
    public static final short VPIError_IncompatibleBinaryTaxPartition   = (-2517); 
    public static final short VPIError_FailedToCreateNewPIDirectory     = (-2518); 
    public static final short VPIError_FailedToOpenPIDirectory          = (-2519); 
    public static final short VPIError_XMLParserCouldNotOpenFile        = (-2520); 
    public static final short VPIError_XMLParserError                   = (-2521); 
    public static final short VPIError_ObjectAlreadyExists              = (-2522); 
    public static final short VPIError_ObjectDoesNotExist               = (-2523); 
    public static final short VPIError_CouldNotFindCatId                = (-2524); 
    public static final short VPIError_CouldNotFindCatByEnum            = (-2525); 
    public static final short VPIError_CouldNotFindBucketSet            = (-2526); 
    public static final short VPIError_CouldNotFindTaxonomy             = (-2527); 
    public static final short VPIError_CouldNotFindTaxDef               = (-2528); 
    public static final short VPIError_CouldNotFindPI                   = (-2529); 
    public static final short VPIError_BucketSetAlreadyExists           = (-2530); 
    public static final short VPIError_TaxonomyAlreadyExists            = (-2531); 
    public static final short VPIError_PIAlreadyExists                  = (-2532); 
    public static final short VPIError_CouldNotOpenFile                 = (-2533); 
    public static final short VPIError_CouldNotCreateFile               = (-2534); 
    public static final short VPIError_FileNameNotSpecified             = (-2535); 
    public static final short VPIError_FileIOError                      = (-2536); 
    public static final short VPIError_NodeCannotBeDeleted              = (-2537); 
    public static final short VPIError_InvalidBucketSet                 = (-2538); 
    public static final short VPIError_InvalidOutlineFile               = (-2539); 
    public static final short VPIError_APICallNotSupported              = (-2540); 
    public static final short VPIError_PopulationCancelledByCallBack    = (-2541); 
    public static final short VPIError_MissingExpectedXMLTag            = (-2542); 
    public static final short VPIError_FoundUnexpectedXMLTag            = (-2543); 
    public static final short VPIError_PartitionMissing                 = (-2544); 
    public static final short VPIError_InvalidTopicSetDef               = (-2545); 
    public static final short VPIError_InvalidDocumentKey               = (-2546); 
    public static final short VPIError_CouldNotDeletePartition          = (-2547); 
    public static final short VPIError_InvalidXMLExportStartNode        = (-2548); 
    public static final short VPIError_PIDefTagMissingFromOutline       = (-2549); 
    public static final short VPIError_InvalidXMLFieldParameter         = (-2550); 
    public static final short VPIError_CannotOpenBucketSet              = (-2551); 
    public static final short VPIError_CannotDeleteOpenTax              = (-2552); 
    public static final short VPIError_PIFormatIsNotCompatible          = (-2553); 
    public static final short VPIError_PITagMissingFromControlFile      = (-2554); 
    public static final short VPIError_IncompatiblePILocale             = (-2555); 
    public static final short VPIError_CategoryOutOfScope               = (-2556); 
    public static final short VPIError_DefaultValueNotSpecified         = (-2557); 
    public static final short VPIError_InvalidPIAlias                   = (-2558); 
    public static final short VPIError_CategoryIdCannotBeChanged        = (-2559); 
    public static final short VPIError_CannotMoveElementWithinSubtree   = (-2560); 
    public static final short VPIError_CharmapDriverMustBeUTF8          = (-2561); 
    public static final short VPIError_InvalidRequestCategoriesFlag     = (-2562); 
    public static final short VPIError_RefCategoryHasNoPrimaryCategory  = (-2563); 

    /**
        K2S_ 
    */
    public static final short K2S_IniErr                             =    (-23000);    /* Ini syntax and client execution error          */
    public static final short K2S_IniErr_Start                       =    (-23001);    /* K2S_IniErr_Start Invalid start points  */
    public static final short K2S_IniErr_Domain                      =    (-23002);    /* K2S_IniErr_Domain Invalid domain        */
    public static final short K2S_IniErr_Sched                       =    (-23003);    /* K2S_IniErr_Sched Invalid schedule       */
    public static final short K2S_IniErr_JobName                     =    (-23004);    /* K2S_IniErr_JobName Job or jobname.ini file does not exist */
    public static final short K2S_IniErr_GatewayType                 =    (-23005);    /* K2S_IniErr_GatewayType Invalid gateway type      */
    public static final short K2S_IniErr_Nocache                     =    (-23006);    /* K2S_IniErr_Nocache Invalid. No cache set         */
    public static final short K2S_IniErr_RefreshTime                 =    (-23007);    /* K2S_IniErr_RefreshTime Invalid refresh time      */
    public static final short K2S_IniErr_LogLevel                    =    (-23008);    /* K2S_IniErr_LogLevel Invalid log level          */
    public static final short K2S_IniErr_Indexers                    =    (-23009);    /* K2S_IniErr_Indexers Invalid Indexer specification  */
    public static final short K2S_IniErr_Crawlers                    =    (-23010);    /* K2S_IniErr_Crawlers Invalid Crawler specification  */
    public static final short K2S_IniErr_HostArray                   =    (-23011);    /* K2S_IniErr_HostArray Invalid host array specification */
    public static final short K2S_IniErr_Open                        =    (-23012);    /* K2S_IniErr_Open Could not open file.      */
    public static final short K2S_IniErr_Create                      =    (-23013);    /* K2S_IniErr_Create Could not create file.          */
    public static final short K2S_IniErr_Heap                        =    (-23014);    /* K2S_IniErr_Heap Heap allocation error.           */
    public static final short K2S_IniErr_Copy                        =    (-23015);    /* K2S_IniErr_Copy Error copying value.       */
    public static final short K2S_IniErr_Key                         =    (-23016);    /* K2S_IniErr_Key Invalid key.               */
    public static final short K2S_IniErr_NoSect                      =    (-23017);    /* K2S_IniErr_NoSect Section does not exist.         */
    public static final short K2S_IniErr_NoPair                      =    (-23018);    /* K2S_IniErr_NoPair Pair does not exist.          */
    public static final short K2S_IniErr_Memory                      =    (-23019);    /* K2S_IniErr_Memory Memory problem.               */
    public static final short K2S_IniErr_IniFormat                   =    (-23020);    /* K2S_IniErr_IniFormat Invalid INI file format.   */
    public static final short K2S_IniErr_AuthFormat                  =    (-23021);    /* K2S_IniErr_AuthFormat Invalid auth file format.  */
    public static final short K2S_IniErr_MetaFormat                  =    (-23022);    /* K2S_IniErr_MetaFormat Invalid meta file format.  */
    public static final short K2S_IniErr_MapFormat                   =    (-23023);    /* K2S_IniErr_MapFormat Invalid map file format.   */
    public static final short K2S_IniErr_PrexFormat                  =    (-23024);    /* K2S_IniErr_PrexFormat Invalid prefix file format.   */
    public static final short K2S_IniErr_MimeFormat                  =    (-23025);    /* K2S_IniErr_MimeFormat Invalid MIME file format.   */
    public static final short K2S_IniErr_IniNoFile                   =    (-23026);    /* K2S_IniErr_IniNoFile INI file does not exist.   */
    public static final short K2S_IniErr_AuthNoFile                  =    (-23027);    /* K2S_IniErr_AuthNoFile Auth file specified in INI file does not exist.   */
    public static final short K2S_IniErr_MetaNoFile                  =    (-23028);    /* K2S_IniErr_MetaNoFile Meta file specified in INI file does not exist.   */
    public static final short K2S_IniErr_MapNoFile                   =    (-23029);    /* K2S_IniErr_MapNoFile Map file specified in INI file does not exist.   */
    public static final short K2S_IniErr_PrexNoFile                  =    (-23030);    /* K2S_IniErr_PrexNoFile Prefix file specified in INI file does not exist.   */
    public static final short K2S_IniErr_MimeNoFile                  =    (-23031);    /* K2S_IniErr_MimeNoFile MIME file specified in INI file does not exist.   */
    public static final short K2S_IniErr_ProcessbifNoFile            =    (-23032);    /* K2S_IniErr_ProcessbifNoFile Processbif file specified in INI file does not exist.   */
    public static final short K2S_IniErr_CookieNoFile                =    (-23033);    /* K2S_IniErr_CookieNoFile Cookie file specified in INI file does not exist.   */
    public static final short K2S_IniErr_RuleNoFile                  =    (-23034);    /* K2S_IniErr_RuleNoFile Rule file specified in INI file does not exist.   */
    public static final short K2S_IniErr_IniSyntax                   =    (-23035);    /* K2S_IniErr_IniSyntax INI file syntax error.   */
    public static final short K2S_IniErr_AuthSyntax                  =    (-23036);    /* K2S_IniErr_AuthSyntax Auth file syntax error.   */
    public static final short K2S_IniErr_MetaSyntax                  =    (-23037);    /* K2S_IniErr_MetaSyntax Meta file syntax error.   */
    public static final short K2S_IniErr_MapSyntax                   =    (-23038);    /* K2S_IniErr_MapSyntax Map file syntax error.   */
    public static final short K2S_IniErr_PrexSyntax                  =    (-23039);    /* K2S_IniErr_PrexSyntax Prefix file syntax error.   */
    public static final short K2S_IniErr_MimeSyntax                  =    (-23040);    /* K2S_IniErr_MimeSyntax MIME file syntax error.   */
    public static final short K2S_IniErr_RouterType                  =    (-23041);    /* K2S_IniErr_RouterType Syntax error in document router type.   */
    public static final short K2S_IniErr_Lmd                         =    (-23042);    /* K2S_IniErr_Lmd Syntax error in lastmodified field.   */
    public static final short K2S_IniErr_RuleSyntax                  =    (-23043);    /* K2S_IniErr_RuleSyntax Rule syntax error or invalid Indexer.   */
    public static final short K2S_IniErr_MinDocSize                  =    (-23044);    /* K2S_IniErr_MinDocSize Invalid mindocsize specification.   */
    public static final short K2S_IniErr_MaxDocSize                  =    (-23045);    /* K2S_IniErr_MaxDocSize Invalid maxdocsize specification.   */
    public static final short K2S_IniErr_Jumps                       =    (-23046);    /* K2S_IniErr_Jumps Invalid jumps specification.   */
    public static final short K2S_IniErr_PathLen                     =    (-23047);    /* K2S_IniErr_PathLen Invalid pathlen specification.   */
    public static final short K2S_IniErr_PortNum                     =    (-23048);    /* K2S_IniErr_PortNum Invalid portNum specification.   */
    public static final short K2S_IniErr_TimeOut                     =    (-23049);    /* K2S_IniErr_TimeOut Invalid timeout specification.   */
    public static final short K2S_IniErr_Retry                       =    (-23050);    /* K2S_IniErr_Retry Invalid retry specification.   */
    public static final short K2S_IniErr_Delay                       =    (-23051);    /* K2S_IniErr_Delay Invalid delay specification.   */
    public static final short K2S_IniErr_MaxNumDocs                  =    (-23052);    /* K2S_IniErr_MaxNumDocs Invalid maxnumdocs specification.   */
    public static final short K2S_IniErr_Year                        =    (-23053);    /* K2S_IniErr_Year  Invalid year in [Schedule]   */
    public static final short K2S_IniErr_Month                       =    (-23054);    /* K2S_IniErr_Month Invalid month in [Schedule]            */
    public static final short K2S_IniErr_Day                         =    (-23055);    /* K2S_IniErr_Day Invalid day in [Schedule]          */
    public static final short K2S_IniErr_Hour                        =    (-23056);    /* K2S_IniErr_Hour Invalid hour in [Schedule]         */
    public static final short K2S_IniErr_Minute                      =    (-23057);    /* K2S_IniErr_Minute Invalid minutes in [Schedule]       */
    public static final short K2S_IniErr_Repeat                      =    (-23058);    /* K2S_IniErr_Repeat Invalid value for 'repeat' in [Schedule]       */
    public static final short K2S_IniErr_BadJobName                  =    (-23059);    /* K2S_IniErr_BadJobName Bad or mismatched job name         */
    public static final short K2S_IniErr_DupSect                     =    (-23060);    /* K2S_IniErr_DupSect Duplicate section in ini file            */
    public static final short K2S_IniErr_MissingSect                 =    (-23061);    /* K2S_IniErr_MissingSect Missing section in an ini file           */
    public static final short K2S_IniErr_InvalidBool                 =    (-23062);    /* K2S_IniErr_InvalidBool Invalid value for a boolean in the ini file          */
    public static final short K2S_IniErr_MaxNumDocsPerHost           =    (-23063);    /* K2S_IniErr_MaxNumDocsPerHost Invalid value for MaxNumDocsPerHost           */
    public static final short K2S_JobErr                             =    (-23064);    /* K2S_JobErr Job administration related error       */
    public static final short K2S_JobErr_Send                        =    (-23065);    /* K2S_JobErr_Send Error sending job to Crawler or Indexer          */
    public static final short K2S_JobErr_Stop                        =    (-23066);    /* K2S_JobErr_Stop Failed to stop a job              */
    public static final short K2S_JobErr_Pause                       =    (-23067);    /* K2S_JobErr_Pause Failed to pause a job             */
    public static final short K2S_JobErr_Start                       =    (-23068);    /* K2S_JobErr_Start Failed to start a job            */
    public static final short K2S_JobErr_Resume                      =    (-23069);    /* K2S_JobErr_Resume Failed to resume a job            */
    public static final short K2S_JobErr_Delete                      =    (-23070);    /* K2S_JobErr_Delete Failed to delete a job            */
    public static final short K2S_JobErr_Purge                       =    (-23071);    /* K2S_JobErr_Purge Failed to purge a job              */
    public static final short K2S_JobErr_JobId                       =    (-23072);    /* K2S_JobErr_JobId Failed to retrieve job ID from the INI file       */
    public static final short K2S_JobErr_Modify                      =    (-23073);    /* K2S_JobErr_Modify Failed to modify a job            */
    public static final short K2S_JobErr_Create                      =    (-23074);    /* K2S_JobErr_Create Failed to create a job           */
    public static final short K2S_JobErr_Exist                       =    (-23075);    /* K2S_JobErr_Exist Failed to create a job because the job already exists       */
    public static final short K2S_JobErr_MissCrawler                 =    (-23076);    /* K2S_JobErr_MissCrawler Crawler is missing                 */
    public static final short K2S_JobErr_MissIndexer                 =    (-23077);    /* K2S_JobErr_MissIndexer Indexer is missing                 */
    public static final short K2S_JobErr_OpenFile                    =    (-23078);    /* K2S_JobErr_OpenFile Error opening file               */
    public static final short K2S_JobErr_Invalid                     =    (-23079);    /* K2S_JobErr_Invalid Invalid job                   */
    public static final short K2S_JobErr_SubmitKeys                  =    (-23080);    /* K2S_JobErr_SubmitKeys Error submitting keys to the Controller      */
    public static final short K2S_JobErr_SubmitDoc                   =    (-23081);    /* K2S_JobErr_SubmitDoc Error submitting document to the Indexer        */
    public static final short K2S_JobErr_SubmitBif                   =    (-23082);    /* K2S_JobErr_SubmitBif Error submitting BIF file to the Indexer         */
    public static final short K2S_JobErr_DocRouterRules              =    (-23083);    /* K2S_JobErr_DocRouterRules Invalid document router rules         */
    public static final short K2S_JobErr_NoCrawler                   =    (-23084);    /* K2S_JobErr_NoCrawler The Crawler specified in the job INI file is not running     */
    public static final short K2S_JobErr_NoIndexer                   =    (-23085);    /* K2S_JobErr_NoIndexer The Indexer specified in the job INI file is not running     */
    public static final short K2S_JobErr_ShutDown                    =    (-23086);    /* K2S_JobErr_ShutDown Failed to shut down servers            */
    public static final short K2S_JobErr_CreateIni                   =    (-23087);    /* K2S_JobErr_CreateIni Error in creating INI file            */
    public static final short K2S_JobErr_State                       =    (-23088);    /* K2S_JobErr_State Job state does not allow the job action to proceed           */
    public static final short K2S_JobErr_Abort                       =    (-23089);    /* K2S_JobErr_Abort Failed to abort a job          */
    public static final short K2S_JobErr_NoCollCreateJob             =    (-23090);    /* K2S_JobErr_NoCollCreateJob Error during create job due to missing collection         */
    public static final short K2S_JobErr_SendJobCrwlIndx             =    (-23091);    /* Error while sending job to Crawler or Indexer */
    public static final short K2S_JobErr_SubmitBifExceededLimit      =    (-23092);    /* Processes have reached the limitation for submitting BIF's from K2Spider to K2Server */
    public static final short K2S_SvrErr                             =    (-23093);    /* K2S_SvrErr K2 Spider server error             */
    public static final short K2S_SvrErr_Memory                      =    (-23094);    /* K2S_SvrErr_Memory K2 Spider server memory error             */
    public static final short K2S_SvrErr_Heap                        =    (-23095);    /* K2S_SvrErr_Heap K2 Spider server heap allocation error             */
    public static final short K2S_SvrErr_State                       =    (-23096);    /* K2S_SvrErr_State Operation not allowed due to K2 Spider server state             */
    public static final short K2S_SvrErr_ArgErr                      =    (-23097);    /* K2S_SvrErr_ArgErr  Error in function argument                 */
    public static final short K2S_SvrErr_NoJob                       =    (-23098);    /* K2S_SvrErr_NoJob Job does not exist on K2 Spider server             */
    public static final short K2S_SvrErr_NoIndexer                   =    (-23099);    /* K2S_SvrErr_NoIndexer  No Indexer specified             */
    public static final short K2S_SvrErr_NoCrawler                   =   (-23100);/* K2S_SvrErr_NoCrawler No Crawler specified           */
    public static final short K2S_SvrErr_IO                          =    (-23101);    /* K2S_SvrErr_IO_ K2 Spider I/O error              */
    public static final short K2S_SvrErr_InvalidSubmitSize           =    (-23102);    /* K2S_SvrErr_InvalidSubmitSize Crawler or Indexer submit size is invalid    */
    public static final short K2S_SvrErr_InvalidThreadCount          =    (-23103);    /* K2S_SvrErr_InvalidThreadCount Crawler or Indexer thread count is invalid    */
    public static final short K2S_SvrErr_GatewaySetupFail            =    (-23104);    /* K2S_SvrErr_GatewaySetupFail  Gateway setup failure. Please check server log for details */
    public static final short K2S_SvrErr_ServerAlreadyConfiged       =    (-23105);    /* K2S_SvrErr_ServerAlreadyConfiged   Server is already configured for another repository type */
    public static final short K2S_SvrErr_AttachedToColl              =    (-23106);    /* K2S_SvrErr_AttachedToColl  Server is already attached to the collection */
    public static final short K2S_SvrErr_CollCreate                  =    (-23107);    /* K2S_SvrErr_CollCreate   Indexer error creating collection */
    public static final short K2S_SvrErr_IndxDatatype                =    (-23108);    /* K2S_SvrErr_IndxDatatype   Indexer data type is not correct */
    public static final short K2S_SvrErr_CrwlNotGateway              =    (-23109);    /* K2S_SvrErr_CrwlNotGateway  Crawler does not match gateway type.  Cannot create collection */
    public static final short K2S_SvrErr_CrwlDatatype                =    (-23110);    /* K2S_SvrErr_CrwlDatatype   Crawler data type is not correct */
    public static final short K2S_SvrErr_KeyNotFound                 =    (-23111);    /* K2S_SvrErr_KeyNotFound  Crawler could not find the key requested */
    public static final short K2S_IniErr_ModifyAttribute             =    (-23112);    /* Attempt to modify an attribute in the <job>.ini file that is not allowed to be modified */
    public static final short K2S_JobErr_InvalidRegExp               =    (-23113);    /* Error while parsing the regexp in job.ini file  */
    public static final short K2S_SvrErr_DiskSpace                   =    (-23114);    /* Available disk space is running low                   */

    public static final short OdkErrInvalidKBPath                    =    (-19500);    /* The path to the knowledge base (topicset) is invalid */
    public static final short OdkErrInvalidPIPath                    =    (-19502);    /* The path to the PI is invalid */
    public static final short OdkErrInvalidCollectionPath            =    (-19503);    /* The path to the collection is invalid */
    public static final short OdkErrInvalidVdkSession                =    (-19505);    /* The VDK session is invalid */
    public static final short OdkErrInvalidBIF                       =    (-19506);    /* The BIF file is not a valid BIF (not in BIF format) */
    public static final short OdkErrOpenFail                         =    (-19508);    /* Fail to open a directory or a file */
    public static final short OdkErrCreateDirFail                    =    (-19509);    /* Fail to create a directory */
    public static final short OdkErrCloseFail                        =    (-19510);    /* Fail to close a directory or a file */
    public static final short OdkErrInconsistLocaleCharset           =    (-19511);    /*The collection locale/charset is inconsistent with the VDK session */
    public static final short OdkErrNotImplemented                   =    (-19512);    /* The method has not been implemented */
    public static final short OdkErrNullParameter                    =    (-19513);    /* A NULL pointer has been passed to an ODK function.*/
    public static final short OdkErrInvalidVdkHandle                 =    (-19514);    /* An invalid VDK object handle was passed to an ODK function.*/
    public static final short OdkErrInvalidFilePath                  =    (-19515);    /* The file path is invalid or the file specified does not exist. */
    public static final short OdkErrInvalidVdkFields                 =    (-19518);    /* Invalid VDK fields */
    public static final short OdkErrInvalidQueryParser               =    (-19519);    /* The query parser is invalid  */
    public static final short OdkErrCollNotInSession                 =    (-19520);    /* The collection passed not in the current VDK session */
    public static final short OdkErrLockWarnObjectModified           =    (-19521);    /* Object on which a lock is obtained has been modified */
    public static final short OdkErrLockNotInitialized               =    (-19522);    /* Lock initialization error     */
    public static final short OdkErrNoCollection                     =    (-19523);    /* No collection attached to the session */
    public static final short OdkErrNoSpanword                       =    (-19524);    /* No spanword in collection */
    public static final short OdkErrCreateSpanword                   =    (-19525);    /* Fail to create spanword list    */
    public static final short OdkErrLicenseError                     =    (-19526);    /* Error occurs when checking license information    */
    public static final short OdkErrLicenseInvalid                   =    (-19527);    /* No valid license    */
    public static final short OdkErrLicenseExpired                   =    (-19528);    /* Trial license expired */

    public static final short OdkErrPiInvalidHandle                  =    (-19550);    /* The handle passed in is an invalid OdkPi handle */
    public static final short OdkErrPiGetInfoFail                    =    (-19551);    /* Fail to get PI info  */
    public static final short OdkErrPiInUse                          =    (-19552);    /* The PI is currently in use by others */
    public static final short OdkErrPiPopulateFail                   =    (-19553);    /* Fail to populate a PI   */
    public static final short OdkErrPiSearchNewFail                  =    (-19554);    /* Fail to perform PI search    */
    public static final short OdkErrPiBrowseFail                     =    (-19555);    /* Fail to perform PI browse  */
    public static final short OdkErrPiSearchInvalidHandle            =    (-19556);    /* The handle passed in is an invalid OdkPi search handle */
    public static final short OdkErrPiCollNotExist                   =    (-19557);    /* Collection not exist in PI  */
    public static final short OdkErrPiTaxDefNotExist                 =    (-19558);    /* TaxDef file not exist  */
    public static final short OdkErrPiTopicSetAddFail                =    (-19559);    /* Fail to add a topic set to the PI */
    public static final short OdkErrPiTopicSetRemoveFail             =    (-19560);    /* Fail to remove a topic set from the PI */
    public static final short OdkErrPiVdkFieldAddFail                =    (-19561);    /* Fail to add a VDK field to the PI */
    public static final short OdkErrPiVdkFieldRemoveFail             =    (-19562);    /* Fail to remove a VDK field from the PI */
    public static final short OdkErrPiPurgeFail                      =    (-19563);    /* Fail to purge documents from the PI */
    public static final short OdkErrPiSearchSortFail                 =    (-19564);    /* Fail to sort PI search results */
    public static final short OdkErrPiSearchGetInfoFail              =    (-19565);    /* Fail to get search info */
    public static final short OdkErrPiDocReadBatchFail               =    (-19566);    /* Fail to read documents returned by PI search */

    public static final short OdkErrTaxInvalidHandle                 =    (-19570);    /* The handle passed in is an invalid OdkTax handle */
    public static final short OdkErrTaxCatInvalidHandle              =    (-19571);    /* The handle passed in is an invalid OdkTaxCat handle */
    public static final short OdkErrTaxCatInvalidID                  =    (-19572);    /* The category ID is invalid */
    public static final short OdkErrTaxInvalidPropertyName           =    (-19573);    /* The property name is invalid */
    public static final short OdkErrTaxCatNotFound                   =    (-19574);    /* Category is not found */
    public static final short OdkErrTaxCatNewFail                    =    (-19575);    /* Fail to create a category */
    public static final short OdkErrTaxCatDeleteFail                 =    (-19576);    /* Fail to delete a category */
    public static final short OdkErrTaxCatGetChildrenFail            =    (-19577);    /* Fail to get child categories of a category */
    public static final short OdkErrTaxCatGetParentsFail             =    (-19578);    /* Fail to get parent categories of a category */
    public static final short OdkErrTaxGetPropertyFail               =    (-19579);    /* Fail to get the properties of a category */
    public static final short OdkErrTaxSetPropertyFail               =    (-19580);    /* Fail to set the properties of a category */
    public static final short OdkErrTaxImportFail                    =    (-19581);    /* Fail to import category definitions from tax file */
    public static final short OdkErrTaxExportFail                    =    (-19582);    /* Fail to export category definitions to tax file */
    public static final short OdkErrTaxSaveFail                      =    (-19583);    /* Fail to save taxonomy to disk  */
    public static final short OdkErrTaxDeleteFail                    =    (-19584);    /* Fail to delete a taxonomy from its PI */
    public static final short OdkErrTaxExists                        =    (-19585);    /* Attempted to create a taxonomy with the same name as an existing one*/
    public static final short OdkErrTaxPropertyReadOnly              =    (-19586);    /* Attempted to set a read only property   */
    public static final short OdkErrTaxGetInfoFail                   =    (-19587);    /* Fail to get taxonomy info */
    public static final short OdkErrTaxCatMoveFail                   =    (-19588);    /* Fail to move/copy a category */
    public static final short OdkErrTaxCatFindFail                   =    (-19589);    /* Fail to find a category by name or id */
    public static final short OdkErrTaxCatIDExists                   =    (-19590);    /* Attempt to create a new category with the same ID as an existing category*/
    public static final short OdkErrTaxCatCreateTopicFromCWFail      =    (-19591);
    public static final short OdkErrPiBucketSetInvalidHandle         =    (-19592);    /* The handle passed in is an invalid OdkPiBucketSet handle */
    public static final short OdkErrPiBucketSetInUse                 =    (-19593);    /* The PI BucketSet is currently in use by others */
    public static final short OdkErrPiBucketSetNotExist              =    (-19594);    /* No BucketSet associated with the opened taxonomy */
    public static final short OdkErrPiBucketSetDeleteFail            =    (-19595);    /* Fail to delete bucket set */
    public static final short OdkErrPiBucketSetGetInfoFail           =    (-19596);    /* Fail to get bucket set info */
    public static final short OdkErrPiBucketSetSetInfoFail           =    (-19597);    /* Fail to set bucket set info */
    public static final short OdkErrPiKTreeNotExist                  =    (-19598);    /* No KTree associated with the opened taxonomy */
    public static final short OdkErrTaxRefCatNotAllowed              =    (-19599);    /* Reference category is not allowed */

    public static final short OdkErrTaxCatHasNoConceptWords          =   (-19750);

    public static final short OdkErrTpsetInvalidHandle               =    (-19600);    /* The handle passed in is an invalid OdkTpset handle*/
    public static final short OdkErrTpsetInvalidPath                 =    (-19602);    /* Invalid path to the topicset */
    public static final short OdkErrTpsetOpenOtl                     =    (-19603);    /* Fail to open the OTL file */
    public static final short OdkErrTpsetImportOtl                   =    (-19604);    /* Fail to import an OTL file */
    public static final short OdkErrTpsetExportOtl                   =    (-19605);    /* Fail to export the topicset in an OTL file */
    public static final short OdkErrTpsetOpenFail                    =    (-19606);    /* Fail to open/create a topicset */
    public static final short OdkErrTpsetSaveFail                    =    (-19607);    /* Fail to save a topicset */
    public static final short OdkErrTpsetFull                        =    (-19608);    /* The topicset is full (check the limits on size, number of nodes, links...) */
    public static final short OdkErrTpsetEncrypted                   =    (-19609);    /* The topicset is encrypted */
    public static final short OdkErrTpsetIndexFail                   =    (-19610);    /* Error in indexing the topicset */
    public static final short OdkErrTpsetInvalidQueryText            =    (-19611);    /* The query string is invalid */
    public static final short OdkErrTpsetTpcInvalidHandle            =    (-19612);    /* Invalid Odk topic handle */
    public static final short OdkErrTpsetTpcInvalidName              =    (-19613);    /* The topic name is invalid */
    public static final short OdkErrTpsetTpcCreateFail               =    (-19614);    /* Fail to create a topic */
    public static final short OdkErrTpsetTpcDeleteFail               =    (-19615);    /* Fail to delete a topic */
    public static final short OdkErrTpsetTpcFindFail                 =    (-19616);    /* Fail to find a topic in the topicset */
    public static final short OdkErrTpsetCloseExKBFlagOff            =    (-19617);    /* The flag for closing existing KB(s) is not VdkFlag_On */
    public static final short OdkErrTpsetGetEvidenceFail             =    (-19618);    /* Fail to get topic evidences */
    public static final short OdkErrTpsetResetFail                   =    (-19619);    /* Fail to clear a topicset */
    public static final short OdkErrTpsetEncryptFail                 =    (-19620);    /* Fail to encrypy a topicset */
    public static final short OdkErrTpsetExtraKbOpen                 =    (-19621);    /* there is extra kb opened in session */
    public static final short OdkErrTpsetTpcIsReferenced             =    (-19622);    /* The topic is currently referenced by another topic */
    public static final short OdkErrTpsetPathTooLong                 =    (-19623);    /* Topicset path is too long to construct valid
                                                                                           file paths */
    public static final short OdkErrTpsetEditNotCommitted            =    (-19624);    /* Operation aborted due to changes on topicset not
                                                                                           committed */
    public static final short OdkErrTpsetPurgeFail                   =    (-19625);    /* Fail to clean up topicset std file on purge */
    public static final short OdkErrVqlParseFail                     =    (-19626);    /* Fail to parse the vql */
    public static final short OdkErrTpsetTpcOperatorPrecedenceViolation=    (-19627);    /* An operator precedence violation was encountered while creating or updating a topic */


    /**
     * The positive OdkWarn codes are separate table keys from the negative OdkErr codes of the
     * same size. For example, 19650 and -19650 each have their own message.
     */
    public static final short OdkWarnLrcStopProgress                 =    (19650);     /* LRC process is stopped */
    public static final short OdkWarnLrcNotAllTopicsCreated          =    (19651);     /* Successfully create some LRC topic(s), but others failed */
    public static final short OdkWarnVdkvgwkeywordsZone              =    (19652);     /* One or more attached collection(s) was built with a vdkvgwkeywords zone. */

    public static final short OdkErrLrcException                     =    (-19650);    /* Catch exception while processing LRC requests */
    public static final short OdkErrLrcStopProgress                  =    (-19651);    /* LRC process is stopped when creating OdkLrcNewHandle */
    public static final short OdkErrLrcCatRootMismatch               =    (-19652);    /* Some categories passed in are from Root, others from Unused */
    public static final short OdkErrLrcInvalidHandle                 =    (-19653);    /* The handle passed in is an invalid OdkLrc handle */
    public static final short OdkErrLrcStpFile                       =    (-19654);    /* Error in opening/loading the .stp file specified */
    public static final short OdkErrLrcInvalidDataPath               =    (-19655);    /* Invalid path to Lrc data path */
    public static final short OdkErrLrcCreateData                    =    (-19656);    /* Error in creating LRC cache data */
    public static final short OdkErrLrcReadData                      =    (-19657);    /* Error in reading LRC cache data  */
    public static final short OdkErrLrcSubSampleData                 =    (-19658);    /* Error in sub sampling data */
    public static final short OdkErrLrcRelevance                     =    (-19659);    /* Error in getting doc relevance */
    public static final short OdkErrLrcRootOrUnused                  =    (-19660);    /* The category is Root/Unused Can't create topic for it */
    public static final short OdkErrLrcMultiTax                      =    (-19661);    /* No multi-tax allowed in LRC  */
    public static final short OdkErrLrcNoPositive                    =    (-19662);    /* No positive docs are provided  */
    public static final short OdkErrLrcNoPositiveSelected            =    (-19663);    /* No positive docs are selected after feature selection */
    public static final short OdkErrLrcNoNegative                    =    (-19664);    /* No negative docs are provided */
    public static final short OdkErrLrcNoEvidence                    =    (-19665);    /* No evidence is found  */
    public static final short OdkErrLrcCreateTopic                   =    (-19666);    /* Error in creating an LRC topic */
    public static final short OdkErrLrcNoPositiveDocKey              =    (-19667);    /* No positive docs specified by VdkVgwKey are in collection(s) */
    public static final short OdkErrLrcNoNegativeDocKey              =    (-19668);    /* No negative docs specified by VdkVgwKey are in collection(s) */
    public static final short OdkErrLrcAmbiguousCategory             =    (-19669);    /* Multiple categories with the name specified have been found */

    public static final short OdkWarnTmStopProgress                  =    (19700);     /* TM process is stopped */

    public static final short OdkErrTmInvalidHandle                  =    (-19700);    /* The handle passed in is an invalid OdkTm handle  */
    public static final short OdkErrTmWorkPath                       =    (-19701);    /* Error while creating/writing to file in tmWorkPath specified */
    public static final short OdkErrTmCacheData                      =    (-19702);    /* Error opening/loading cache file in tmWorkPath specified  */
    public static final short OdkErrTmHome                           =    (-19703);    /* Error locating tmHome directory / Invalid path to tmHome directory */
    public static final short OdkErrTmStpFile                        =    (-19704);    /* Error locating/opening/loading the .stp file */
    public static final short OdkErrTmDocNum                         =    (-19705);    /* Error in the number of documents in the open collections / specified in the argument structure */
    public static final short OdkErrTmInvalidDocId                   =    (-19706);    /* Invalid docid in docIdArray  */
    public static final short OdkErrTmNoNounOrNP                     =    (-19707);    /* Noun / noun phrase is missing in one or more collection */
    public static final short OdkErrTmWordNetLabelingNotAvailable    =    (-19708);    /* Error from WordNet */
    public static final short OdkErrTmWordNet                        =    (-19709);    /* Error from WordNet */
    public static final short OdkErrTmNoConceptFound                 =    (-19710);    /* No concept found in current collection(s) */

    public static final short K2IndErr_UserNotAuthorized             =    (-5001);      /* User ID does not have sufficient Access to use this Index Server */
    public static final short K2IndErr_UserNotOwner                  =    (-5002);      /* Requester must be owner of Index Server  object to perform this operation */
    public static final short K2IndErr_InfoRetrieveFromAdminFailed   =    (-5006);      /* Index Server failure to read configuration information from K2Admin, check if K2Admin Configured and Available */
    public static final short K2IndErr_InputReceiveFromClientFailed  =    (-5007);      /* Index Server failure receiving input from Client, Contact Tech Support */
    public static final short K2IndErr_InternalUnknownMethod         =    (-5010);      /* Index Server internal protocol error,  unknown method for requested Service */
    public static final short K2IndErr_InternalUnexpectedError       =    (-5011);      /* Internal Index Server Error, Contact Tech Support */
    public static final short K2IndErr_UnsupportedService            =    (-5012);      /* Requested K2 Service not supported on Index Server */
    public static final short K2IdxErr_InvalidHandle                 =    (-5014);      /* Index Server object handle has been closed or is invalid */
    public static final short K2IdxErr_InternalHandleMgr             =    (-5015);      /* Index Server internal handle manager error, contact Tech Support */
    public static final short K2IdxErr_InternalHandleNotInited       =    (-5016);      /* Index Server internal handle error, contact Tech Support */
    public static final short K2IdxErr_TooManyOpenWorkSpaces         =    (-5017);      /* All available workers are allocated to open workspaces. Increase ODK Sync Threads to allow more active workspaces. */

    public static final short K2IndSvcErr_InternalError              =    (-5031);      /* Internal K2ODK Error, Contact Tech Support */
    public static final short K2IndSvcErr_NoAsyncSupport             =    (-5032);      /* Requested Index Server function not supported asynchronously at this time */
    public static final short K2IndSvcErr_FileXmitFailed             =    (-5033);      /* Index Server failed to read/write file when transferring to/from client, check permissions and available space */
    public static final short K2IndSvcErr_FileIOFailed               =    (-5034);      /* Failed to read/write file on Index Server, check permissions and available space */

    public static final short K2IndTaskErr_TaskCancelled             =    (-5051);      /* Reserved for future use */
    public static final short K2IndTaskErr_InvalidTaskHandle         =    (-5052);      /* Reserved for future use */
    public static final short K2IndTaskErr_InvalidStateTransition    =    (-5053);      /* Reserved for future use */
    public static final short K2IndTaskErr_InvalidState              =    (-5054);      /* Reserved for future use */
    public static final short K2IndTaskErr_InFinalState              =    (-5055);      /* Reserved for future use */
    public static final short K2IndTaskErr_NotInFinalState           =    (-5056);      /* Reserved for future use */
    public static final short K2IndTaskErr_PendingCancel             =    (-5057);      /* Reserved for future use */
    public static final short K2IndTaskErr_NonZeroRefCnt             =    (-5058);      /* Reserved for future use */
    public static final short K2IndTaskErr_WaiterExists              =    (-5059);      /* Reserved for future use */

    public static final short K2OdkErr_InvalidOdkInArgs              =    (-5100);      /* K2ODK received invalid input arguments for function */
    public static final short K2OdkErr_InternalObjectInUse           =    (-5113);      /* K2ODK internal object in use, contact Tech Support */
    public static final short K2OdkErr_InternalCacheDirNotFound      =    (-5115);      /* K2ODK could not build cache directory in K2 data, check permissions and available space */
    public static final short K2OdkErr_HandlesFromDifferentWS        =    (-5119);      /* Mixed handle usage from different workspaces on a single K2ODK call */
    public static final short K2OdkErr_WSDataDirOpenFail             =    (-5120);      /* K2ODK unable to enumerate workspace directory */
    public static final short K2OdkErr_WSNotFound                    =    (-5121);      /* K2ODK requested workspace does not exist */
    public static final short K2OdkErr_WSInvalidName                 =    (-5122);      /* K2ODK requested workspace name is blank or invalid */
    public static final short K2OdkErr_WSFileOpenFail               =    (-5123);      /* K2ODK failed to open workspace file. */
    public static final short K2OdkErr_WSFileParseFail               =    (-5124);      /* K2ODK failed to read workspace file, verify integrity of workspace.xml */
    public static final short K2OdkErr_WSFileWriteFail               =    (-5126);      /* K2ODK failed to write workspace file, check permissions and available space */
    public static final short K2OdkErr_WSInUse                       =    (-5128);      /* K2ODK workspace is in use by another user */
    public static final short K2OdkErr_WSCallNotCancelable           =    (-5129);      /* K2ODK unable to cancel current call */
    public static final short K2OdkErr_WSInternalOpenRace            =    (-5141);      /* K2ODK internal race error, contact Tech Support */
    public static final short K2OdkErr_WSDataDirDeleteFailed         =    (-5142);      /* K2ODK unable to remove directory for workspace, check permissions and available space */
    public static final short K2OdkErr_WSDataDirCreateFailed         =    (-5143);      /* K2ODK unable to create directory for new workspace, check permissions and available space */
    public static final short K2OdkErr_WSLocaleMismatch              =    (-5145);      /* K2ODK requested locale does not match workspace local that is already open */
    public static final short K2OdkErr_WSAlreadyExists               =    (-5146);      /* K2ODK attempt to create a workspace that already exists */
    public static final short K2OdkErr_InvalidNameInWSFile           =    (-5147);      /* K2ODK workspace path is inconsistent with workspace name in xml file */
    public static final short K2OdkErr_AppDataEncodingFailed         =    (-5149);      /* K2ODK workspace app data Encoding failed */
    public static final short K2OdkErr_AppDataDecodingFailed         =    (-5150);      /* K2ODK workspace app data decoding failed */
    public static final short K2OdkErr_TpsetOperateFileCreateFailed  =    (-5156);      /* K2ODK unable to build valid temp file name for TopicSet Operate usage, contact Tech Support */
    public static final short K2OdkErr_CollSubmitIncompatible        =    (-5160);      /* K2ODK unable to hold or release incompatable work to which was originally held */
    public static final short K2OdkErr_PIOutlineUnsupported          =    (-5170);      /* K2ODK only supports PI outline on initial PI open */
    public static final short K2OdkErr_UnsupportedPIReference        =    (-5171);      /* K2ODK does not support PI Reference type Knowledge Tree */


    /**
        Vdk_  
    */
    public static final short VdkError_BadArgStruct          =    (-10);
    public static final short VdkError_BadHandleType         =    (-11);
    public static final short VdkError_HandleNotFound        =    (-12);
    public static final short VdkError_MissingArgs           =    (-13);
    public static final short VdkError_InvalidArgs           =    (-14);
    public static final short VdkError_MultipleSesNew        =    (-16); /* SesNew called twice                                             */
    public static final short VdkError_NestedService         =    (-17); /* Service() called reentrantly                                    */
    public static final short VdkError_NestedFree            =    (-18); /* SesFree() called reentrantly                                    */
    public static final short VdkError_Unsupported           =    (-19);
    public static final short VdkError_KilledService         =    (-106); /* service() gracefully killed                                       */

    public static final short VdkError_NoMsgDb               =    (-20);
    public static final short VdkError_FatalError            =    (-21);
    public static final short VdkError_OutOfMemory           =    (-22);
    public static final short VdkError_DiskFull              =    (-23);
    public static final short VdkError_NoFileHandles         =    (-24); /* Out of file handles                                             */
    public static final short VdkError_InvalidDoc            =    (-25);
    public static final short VdkError_FileNotFound          =    (-26);
    public static final short VdkError_ArgTooLarge           =    (-27); /* Argument too large                                              */
    public static final short VdkError_InvalidSortSpec       =    (-28);
    public static final short VdkError_GatewayNotAvail       =    (-29);
    public static final short VdkError_VersionMismatch       =    (-30); /* Argument/VDK object mismatch                                    */

    public static final short VdkError_NoInstallDir          =    (-100);
    public static final short VdkError_BufferTooSmall        =    (-103); /* Buffer too small */
    public static final short VdkError_PathNotFound          =    (-104);
    public static final short VdkError_SystemResourceLimitation= (-105);
    public static final short VdkError_ParentChildSupport    =    (-152); /* Parent Child feature not available for collection              */

    public static final short VdkError_StyleFiles            =    (-31); /* Invalid Style files */
    public static final short VdkError_Permissions           =    (-32); /* Bad File/Dir permission */
    public static final short VdkError_CollNotAvail          =    (-33);
    public static final short VdkError_CollIll               =    (-34); /* Collection appears damaged          */
    public static final short VdkError_CollRepair            =    (-36); /* Collection has been repaired          */
    public static final short VdkError_CollReadOnly          =    (-37); /* Collection is R/O. No submits allowed. */
    public static final short VdkError_CollPurge             =    (-38); /* Purge failed           */

    public static final short VdkError_CollPathTooBig        =    (-39); /* Path to collection is too big                                   */
    public static final short VdkError_V3Legacy              =    (-35); /* Bad on legacy v3 databases                                        */

    public static final short VdkError_LocaleIncompat        =    (-101); /* Incompatible collection/session locales                           */
    public static final short VdkError_KBNotOpened           =    (-102); /* KB cannot be opened                                               */

    public static final short VdkError_CollExists          =    (-107); /* Collection already exists              */
    public static final short VdkError_TopicParse            =    (-108); /* Topic parsing error                    */
    public static final short VdkError_QueryParse            =    (-40); /* Query had an error in parsing                                  */
    public static final short VdkError_CharMapFailed         =    (-41);

    public static final short VdkError_Signature             =    (-50); /* Invalid/missing signature          */

    public static final short VdkError_LicenseFile           =    (-51); /* Invalid license file */
    public static final short VdkError_LicenseColl           =    (-52); /* Too many collections open */
    public static final short VdkError_LicenseVolume         =    (-53); /* Too many documents in collection */
    public static final short VdkError_LicenseAdvQuery       =    (-54); /* Unlicensed advanced query options */
    public static final short VdkError_LicenseGateway        =    (-55); /* Unlicensed collection gateway */
    public static final short VdkError_LicenseHetero         =    (-56); /* Unlicensed heterogeneous collections */
    public static final short VdkError_LicenseDataPrep       =    (-57); /* Unlicensed data prep/indexing services */
    public static final short VdkError_LicenseStreams        =    (-58); /* Unlicensed streams */
    public static final short VdkError_LicenseTopics         =    (-59); /* Unlicensed topics */
    public static final short VdkError_LicenseThes           =    (-60); /* Unlicensed thesaurus */
    public static final short VdkError_LicenseKeyview        =    (-61); /* Unlicensed Keyview */
    public static final short VdkError_LicenseV3Legacy       =    (-62); /* Unlicensed V3 legacy */
    public static final short VdkError_LicenseMultIndex      =    (-63); /* Unlicensed multiple indexer */
    public static final short VdkError_LicenseAdvFeat        =    (-64); /* Unlicensed Advanced features */
    public static final short VdkError_LicenseSesSpawn       =    (-65); /* Unlicensed spawning sessions */
    public static final short VdkError_LicenseWatchers       =    (-66); /* Unlicensed watchers */
    public static final short VdkError_LicenseAcrocoll       =    (-67); /* Unlicensed Acrobat collection gw */
    public static final short VdkError_LicenseProfile        =    (-68); /* Unlicensed profiling services           */
    public static final short VdkError_LicenseProfileLatency =    (-69); /* Unlicensed low-latency (fast) profiling services    */
    public static final short VdkError_LicensePrfCount       =    (-110); /* Too many profiles */
    public static final short VdkError_LicenseClustering     =    (-111); /* Unlicensed clustering */
    public static final short VdkError_LicenseSummarization  =    (-112); /* Unlicensed summarization */
    public static final short VdkError_LicenseNLQP           =    (-113); /* Unlicensed natural language queries.    */
    public static final short VdkError_LicenseQBE            =    (-114); /* Unlicensed query-by-example.    */
    public static final short VdkError_LicenseAdvSGML        =    (-115); /* Unlicensed advanced SGML search.    */
    public static final short VdkError_LicenseZone           =    (-116); /* Unlicensed zone search.             */
    public static final short VdkError_LicenseField          =    (-117); /* Unlicensed field search.            */
    public static final short VdkError_LicenseAccrue         =    (-118); /* Unlicensed accrue operator.         */
    public static final short VdkError_LicenseProximity      =    (-119); /* Unlicensed proximity operators.     */
    public static final short VdkError_LicenseStem           =    (-120); /* Unlicensed stemming.                */
    public static final short VdkError_LicenseWildcard       =    (-121); /* Unlicensed wildcard queries.        */
    public static final short VdkError_LicenseTypo           =    (-122); /* Unlicensed typo assist.             */
    public static final short VdkError_LicenseOperator       =    (-123); /* Unlicensed operator.                */
    public static final short VdkError_LicenseInso           =    (-124); /* Unlicensed inso.                    */
    public static final short VdkError_LicenseInvalid        =    (-125); /* no valid license                        */
    public static final short VdkError_LicenseVgw            =    (-126); /* no collection gateways              */
    public static final short VdkError_LicenseSoundex        =    (-127); /* no soundex queries                  */
    public static final short VdkError_LicenseSentpara       =    (-128); /* no sentence para                    */
    public static final short VdkError_LicenseScoreop        =    (-129); /* no score operators                  */
    public static final short VdkError_LicenseOpmod          =    (-130); /* no operator modifiers               */
    public static final short VdkError_LicenseSession        =    (-131); /* too many toplevel sessions          */
    public static final short VdkError_LicenseSecure         =    (-132); /* no Secure Docs                      */

    public static final short VdkError_InvalidUser           =    (-80); /* Login failed */
    public static final short VdkError_Access                =    (-81); /* Security: no access           */
    public static final short VdkError_InvalidMailBox        =    (-82); /* gw/filter: bad mailbox             */
    public static final short VdkError_GetSchemaFailed       =    (-83);/* general gw distinguish  getschema op           */  
                                                          /* from warmstartsession error                           */
    public static final short VdkError_TimeOut               =    (-84); /* general timeout message         */

    public static final short VdkError_HostNotAvail          =    (-90);
    public static final short VdkError_NotReEntrant          =    (-91);
    public static final short VdkError_CallDenied            =    (-92);

    public static final short VdkError_BadFile               =    (-140);
    public static final short VdkError_EmptyFile             =    (-141);
    public static final short VdkError_ProtectedFile         =    (-142);
    public static final short VdkError_FileOpenFailed        =    (-145);

    public static final short VdkError_FileLocking           =    (-146);
    public static final short VdkError_DirCreateFailed       =    (-147);

    public static final short VdkError_FileRenameFailed      =    (-148);

    public static final short VdkError_FileWriteFailed       =    (-149);

    public static final short VdkError_DirOpenFailed         =    (-150);

    public static final short VdkError_FilterNotAvail        =    (-143);
    public static final short VdkError_FilterLoadFailed      =    (-144);

    public static final short VdkError_DocumentSkipped       =    (-151);

    public static final short VdkError_DriverException       =    (-199);	/* exception thrown in driver */

    public static final short VdkError_CouldntLoadDLL        =    (-200);
    public static final short VdkError_NoSuchFunction        =    (-201);

    public static final short VdkWarning_CollectionDown      =    (10);
    public static final short VdkWarning_QueryComplex        =    (11);
    public static final short VdkWarning_LowMemory           =    (12);
    public static final short VdkWarning_CollectionReadOnly  =    (13);

    public static final short VdkWarning_DriverNotFound      =    (14);
    public static final short VdkWarning_LargeToken          =    (15); /* driver has returned a token > maxSize                    */
    public static final short VdkWarning_ArgTooLarge         =    (16); /* argument too large                                       */
    public static final short VdkWarning_DataSrcNotAvail     =    (17); /* can't locate collection data                             */
    public static final short VdkWarning_SearchRestricted    =    (18); /* Searching subset of collection and multiTimes used       */


    public static final short VdkPrfErrMemory                =    (-410);                   /* out of memory */
    public static final short VdkPrfErrCreate                =    (-411);                   /* general error creating profiler engine        */
    public static final short VdkPrfErrExecCreate            =    (-412);                   /* error creating process execution engine       */
    public static final short VdkPrfErrDocSource             =    (-413);                   /* bad VdkDocSource specified */
    public static final short VdkPrfErrParser                =    (-414);                   /* unused */
    public static final short VdkPrfErrThroughput            =    (-415);                   /* maximum throughput exceeded                   */
    public static final short VdkPrfErrDocSpec               =    (-416);                   /* bad VdkDocSpec specified */
    public static final short VdkPrfErrQuerySyntax           =    (-417);                   /* syntax error parsing query */
    public static final short VdkPrfErrMaxProfiles           =    (-418);                   /* maximum number of queries loaded            */
    public static final short VdkPrfErrQueryDefinition       =    (-419);                   /* query cannot be exported                      */
    public static final short VdkPrfErrPersistStore          =    (-420);                   /* write error in PersistentStore                */
    public static final short VdkPrfErrPersistLoad           =    (-421);                   /* read error in PersistentLoad                  */
    public static final short VdkPrfErrDocAccessDenied       =    (-422);                   /* Document Access Denied                        */

    public static final short VdkPrfMsgZoneSyntax            =    (410);                  /* invalid syntax for zone query */
    public static final short VdkPrfMsgBadTopicName          =    (411);                  /* query referenced invalid topic */
    public static final short VdkPrfMsgBadTopicDef           =    (412);                  /* query referenced topic w/ no def */


    /*
       Some general aliases.  The following are more readable names that can
       be used in GENERIC V-API programming, and are mapped to the rather
       esoteric "K2" nomenclature.
    */
    public static final short SUCCESS                    =    (K2Success);
    public static final short FAIL                       =    (K2Fail);
    public static final short BAD_ARG_STRUCTURE          =    (K2Error_BadArgStruct);
    public static final short BAD_HANDLE_TYPE            =    (K2Error_BadHandleType);
    public static final short ARGS_MISSING               =    (K2Error_MissingArgs);
    public static final short INVALID_ARGS               =    (K2Error_InvalidArgs);

    private short m_errCode = K2Success;
    private String m_errString = null;
    
    /**
     * Creating this instance at class load forces ErrorsTable, and so all of its messages, to load
     * as soon as K2ServerError loads. The field itself is never read; all access goes through the
     * static methods of ErrorsTable.
     */
    private static ErrorsTable errorCodes = new ErrorsTable();

    /**
     * Code defaults to K2Success and the text is filled on demand; toString then gives "Operation
     * succeeded. (0)".
     */
    public K2ServerError() {
    }
    /**
     * Looks the message up at construction time, so the text is fixed to what the table held at
     * that moment, even if the table changes later.
     */
    public K2ServerError(short code) {
        m_errCode = code;
        m_errString = K2ServerError.toString(code);
    }
    /**
     * errStr is stored exactly as given. If it is null, the text is looked up from the code the
     * first time toString is called.
     */
    public K2ServerError(short code, String errStr) {
        m_errCode = code;
        m_errString = errStr;
    }
    
    /**
     * Returns the raw code. Zero means success; most errors are negative and most warnings and
     * statuses are positive.
     */
    public short getCode() {
        return m_errCode;
    }
    
    /**
     * Fills the message lazily on first call and caches it in m_errString. A table change made
     * after that first call does not show in this object.
     */
    public String toString() {
        if (m_errString == null)
            m_errString = K2ServerError.toString(m_errCode);
        return m_errString;
    }
    /**
     * Builds the display text as message + " (" + code + ")". For example, -26 gives "File not
     * found. (-26)". An unknown code such as 1234 gives "Undefined error code (1234)". The result
     * is never null.
     */
    public static String toString(short errCode) {
        String errString = (String)ErrorsTable.get(errCode);
        if (errString == null)
            errString = "Undefined error code";
        return errString+" ("+errCode+")";
    }
    /**
     * A null description removes the code's entry, after which toString reports it as undefined. A
     * non-null description adds the entry or replaces the existing one. The change is global and
     * affects later lookups only. Objects that have already cached their text keep the old
     * message.
     */
    public static void addErrorCodeDescription(short errCode, String errDesc) {
        if (errDesc == null) {
            ErrorsTable.remove(errCode);
        } else {
            ErrorsTable.put(errCode, errDesc);
        }
    }

    /**
     * Holds the code-to-message lookup shared by every K2ServerError. It is one static table for
     * the whole process, so a change made through addErrorCodeDescription is seen by all callers.
     * The Hashtable synchronizes each single put, get and remove.
     */
    private static class ErrorsTable {
        /**
         * This field must stay declared above the static block. Static initializers run in source
         * order, so the puts below need the table to exist already; moved below, the first put
         * would throw a NullPointerException during class initialization.
         */
        static Hashtable table = new Hashtable();
        static {
        put(K2Success, "Operation succeeded.");
        put(K2Fail, "General failure.");
        put(K2Warn, "General warning.");

        put(K2Error_BadArgStruct, "Invalid argument structure.");
        put(K2Error_BadHandleType, "Wrong object type.");
        put(K2Error_HandleNotFound, "Object not found.");
        put(K2Error_MissingArgs, "Missing required arguments.");
        put(K2Error_InvalidArgs, "Invalid arguments.");
        put(K2Error_Unsupported, "Using unsupported feature.");
        put(K2Error_NoMsgDb, "Cannot find message database.");
        put(K2Error_FatalError, "Fatal error.");
        put(K2Error_OutOfMemory, "Out of memory.");
        put(K2Error_DiskFull, "Out of disk space.");
        put(K2Error_NoFileHandles, "Out of file handles.");
        put(K2Error_InvalidDoc, "Invalid document ID/key.");
        put(K2Error_FileNotFound, "File not found.");
        put(K2Error_ArgTooLarge, "Argument is too large.");
        put(K2Error_InvalidSortSpec, "Invalid sort specification.");
        put(K2Error_GatewayNotAvail, "Gateway driver is not available.");
        put(K2Error_VersionMismatch, "Argument or VDK object mismatch.");
        put(K2Error_StyleFiles, "Invalid style files.");
        put(K2Error_Permissions, "Bad file/directory permission.");
        put(K2Error_CollNotAvail, "The collection is not available.");
        put(K2Error_CollIll, "Collection appears to be damaged.");
        put(K2Error_V3Legacy, "Unsupported on legacy V3 database.");
        put(K2Error_CollRepair, "Collection has been repaired.");
        put(K2Error_CollReadOnly, "Read-only. No submits allowed.");
        put(K2Error_CollPurge, "Error purging collection.");
        put(K2Error_CollPathTooBig, "Collection path is too big.");
        put(K2Error_QueryParse, "Query has a parsing error.");
        put(K2Error_LicenseFile, "Invalid license file.");
        put(K2Error_InvalidUser, "Security: Invalid user name/password.");
        put(K2Error_HostNotAvail, "Remote: Cannot contact host.");
        put(K2Error_NotReEntrant, "Remote: Not re-entrant.");
        put(K2Error_CallDenied, "Remote: Call cannot be executed.");
        put(K2Error_NoInstallDir, "Cannot find installation directory.");
        put(K2Error_LocaleIncompat, "Incompatible collection and session locales.");
        put(K2Error_KBNotOpened, "Knowledge base cannot be opened.");
        put(K2Error_LicenseInvalid, "Invalid license.");
        put(K2Error_BadFile, "Corrupt or unreadable file.");
        put(K2Error_EmptyFile, "Empty file.");
        put(K2Error_ProtectedFile,"Password protected or encrypted.");

        put(K2Error_FilterNotAvail, "No appropriate filter.");
        put(K2Error_FilterLoadFailed, "Error during filter initialization.");
        put(K2Error_FileOpenFailed, "File could not be opened.");
        put(K2Error_CouldntLoadDLL, "Dispatch: Cannot load DLL.");
        put(K2Error_NoSuchFunction, "Dispatch: Function not available.");
        put(K2Error_PINotAvail, "The parametric index required is not available.");

        put(K2Warning_CollectionDown, "Collection down after opening.");
        put(K2Warning_QueryComplex, "Too many matching words.");
        put(K2Warning_LowMemory, "Memory is too low for indexing.");
        put(K2Warning_CollectionReadOnly, "Collection is read-only.");
        put(K2Warning_DriverNotFound, "Could not locate given driver.");
        put(K2Warning_LargeToken, "Returned a token > maxSize.");
        put(K2Warning_ArgTooLarge, "Argument too large.");
        put(K2Warning_DataSrcNotAvail, "Cannot locate collection data.");
        put(K2Warning_SearchRestricted, "Searching subset of collection.");

        put(K2Error_NoConnectAvail, "All listeners used at K2 Server.");
        put(K2Error_ConnectDenied, "The connection is denied.");
        put(K2Error_InvalidProtocol, "TCP/IP protocol mismatch.");
        put(K2Error_ProtocolIncompat, "Unsupported K2 protocol.");

        put(K2Error_K2TicketFail, "Call to Ticket Server failed.");
        put(K2Error_TckServerNotAvail, "Ticket Server is not available.");
        put(K2Error_NoThreads,  "No working thread available.");
        put(K2Error_NoListeners,  "No listener available to service the request.");
        put(K2Error_InvalidMessageDigest, "Failed to validate Message Digest.");
        put(K2Error_InvalidTicket, "User timed out or user not authorized."); 
        put(K2Error_LicenseThreads, "Too many threads."); 
        put(K2Error_NoCredentialsAvail, "No credentials available.");
        put(K2Error_InvalidInifile, "Missing nodes in INI files.");
        put(K2Error_LicenseView , "Viewing Service is not licensed.");
        put(K2Error_LicenseParaSrch, "No license for Parametric Search.");
        put(K2Error_LicensePE, "No license for Personalization Engine.");
        put(K2Error_TriParaSrchLic , "Trial Parametric Search license has expired.");
        put(K2Error_TriPELicense, "Trial Personalization Engine license has expired.");
        put(K2Error_TriK2TicketLicense, "Trial Ticket Server license has expired."); 
        put(K2Error_LicenseCatSrch, "No license for KnowledgeTree Search."); 
        put(K2Error_TriCatSrchLic, "Trial KnowledgeTree search license has expired.");
        put(K2Error_LicenseBroker, "No license for K2broker."); 
        put(K2Error_LicenseCPU, "Too many CPUs in use. Exceeding the licensed number."); 
        put(K2Error_TriCPULicense, "Trial CPU license has expired."); 
        put(K2Error_TriBrokerLic, "Trial K2 Broker license has expired.");
        put(K2Error_CouldntLoadSymbol, "Failed to access module symbols.");
        put(K2Error_EntryPointFailed, "Failed to access module drivers.");
        put(K2Error_InvalidDriverClass, "Invalid module driver class.");
        put(K2Error_InvalidCredentials, "Invalid user credentials.");
        put(K2Error_LicenseReporting,"No license for Reporting [K2Error_LicenseReporting].");
        put(K2Warning_ServerHotRestarted, "Server re-booted.");
        put(K2Warning_NodesNoPermission, "No permission on some nodes.");
        put(K2Error_EnvVarAccessFailed, "The OS call to getenv/setenv failed.");
        put(K2Error_SetDiagLogLevelFailed, "Failed to set the diag log level.");
        put(K2Error_InvalidProcCount, "Invalid number of processors specified for CPU Binding.");
        put(K2Error_UnknownEncryptionKey, "Encryption key is not valid.");
        put(K2Error_NoEncrpytionKeySet, "Encryption key is not set.");
        put(K2Error_InvalidKeySpec, "Invalid key specification.");

        put(K2Error_AdminAccessRequired, "Call failed because the user did not have admin access.");

        put(K2Warning_SearchTimeout, "K2 search timed out.");
        put(K2Error_InvalidCharmap, "Invalid charmap.");

        put(K2Error_ClusteringFailed, "Cannot cluster documents: invalid or non-existent feature vectors.");
        put(K2Error_InvalidClientSpecificPairCount, "Count for query log client specific pairs is out of range.");
        put(K2Error_PriorityRequestFailed, "Internal queuing error - check K2Server TTL settings.");

        put(K2Error_NoPermission, "No permission to search the collection.");

        put(K2Error_NodeOffline, "Node is offline.");
        put(K2Error_NodeHidden, "Node is hidden.");
        put(K2Error_ReposReAuth, "Repository has been authorized already.");
        put(K2Error_NoGWCertificate, "Repository Authentication needed before performing search.");

        put(K2Error_LocaleMismatch, "locale specified in the API does not match with locale of the index.");
        put(K2Error_LocaleIncompatibleWithCharmap, "Charmap specified in the API is not compatible with locale of the index.");

        put(K2Error_InvalidFieldForSortSpec, "Cannot specify nonexistent or VDK-internal fields in sortSpec.");

        put(K2Error_SearchServiceDisabled, "Search service disabled on  the server.");

        put(K2Error_NoAppropNodeToForward,"No available node to forward requests to.");

        put(K2Error_DifferentLocales, "Collections specified in search request have different locales.");
        put(K2Error_Search_Handle_Expired, "Search Handle expired, online squeeze has occurred since the last search.");
        put(K2Warning_CollectionsFailed, "Some collections failed in search.");

        put(K2Error_TreeNotAvail, "The knowledge tree is not available."); 
        put(K2Error_TaxonomyCorrupt, "The taxonomy is corrupt.");
        put(K2Error_TreeInternalError, "Internal inconsistency in tree structures.");
        put(K2Error_VctFileOpenFailed, "Failed to open VCT(internal KT data) file.");
        put(K2Error_VctReadFailed, "Failed to read VCT(internal KT data) file.");
        put(K2Error_VctLoadFailed, "Falied to load VCT(internal KT data) file."); 
        put(K2Error_ResolveTreePathFailed, "Invalid Knowledge Tree path."); 
        put(K2Error_VctFileLockFailed, "Failed to lock VCT(internal KT data) file.");

        put(K2PrfError_SourceAccessDenied, "Access to the document source index (collection or knowledge tree) denied.");
        put(K2PrfError_PrfNetAccessDenied, "Access to Profile Net denied.");
        put(K2PrfError_PrfNetNotResolved, "Multiple Profile Nets with the same alias found. Cannot resolve uniquely.");
        put(K2PrfError_PrfNetNotFound, "Profile Net not found.");
        put(K2PrfError_EvalNotAllowed, "Profiling Gateway document not supported at K2Broker level. Connect to K2 Server.");


        put(K2PrfError_DocSrcNotSupported, "Invalid document source type.");
        put(K2PrfError_InvalidDocKey, "Invalid document key.");
        put(K2PrfError_HighlightNotAllowed, "Document highlighting is not enabled.");
        put(K2PrfError_PrfNetHidden, "Profile Net is in hidden state.");

        put(K2PrfError_PrfNetOffline, "Profile Net is in offline state.");

        put(K2PrfError_InvalidQParser, "Invalid query parser specified.");
        put(K2PrfError_StyleFileNotFound, "Style files not configured for the specified gateway.");
        put(K2PrfError_SourceNotProfilable, "Unable to find the specified source document to profile.");

        put(K2PrfError_UnprofilableSource, "Either the source cannot be profiled or the Profile Net is not present.");

        put(K2PrfError_ServiceNotAvailable, "No Profile Service is available on K2 Server.");
        put(K2PrfError_MissingAppData, "No appData associated.");
        put(K2PrfError_NonExistingQryId, "Query Id does not exist.");
        put(K2PrfError_InvalidScorePrecision, "Input Score Precision is invalid.");
        put(K2PrfError_InvalidThreshold, "Input Threshold value is invalid.");
        put(K2PrfError_HighlightNotAvailable, "Highlight information is not available on server for profiled documents.");
        put(K2PrfError_InternalError, "Profiler internal error.");

        put(K2Warning_InvalidQueryParser, "Invalid query parser specified. Adding query with default query parser.");

        put(K2TcpError_Call_Connect, "TCP/IP Error: Call Connect.");
        put(K2TcpError_Call_Select, "TCP/IP Error: Call Select.");
        put(K2TcpError_Call_Accept, "TCP/IP Error: Call Accept.");
        put(K2TcpError_Call_Listen, "TCP/IP Error: Call Listen.");
        put(K2TcpError_Call_Bind, "TCP/IP Error: Call Bind.");
        put(K2TcpError_Call_Socket, "TCP/IP Error: Call Socket.");
        put(K2TcpError_Call_Ioctl, "TCP/IP Error: Call Ioctl.");
        put(K2TcpError_Call_Recv, "TCP/IP Error: Call Recv.");
        put(K2TcpError_Call_Send, "TCP/IP Error: Call Send.");
        put(K2TcpError_Call_DNS, "TCP/IP Error: Call DNS.");
        put(K2TcpError_WillBlock, "TCP/IP Error: WillBlock.");
        put(K2TcpError_ConnDrop, "TCP/IP Error: Connection Dropped.");
        put(K2TcpError_Memory, "TCP/IP Error: Memory.");
 
        put(K2Warning_RemoteHostSyncFailed, "Synchronization of data on remote Administration Server failed.");
        put(K2Warning_RemoteHostNotAvail, "Could not contact remote Administration Server to synchronize data.");

        put(K2Error_ParserInitialize, "Error initializing XML parser.");
        put(K2Error_Parser, "General XML parsing error(s) occurred.");
        put(K2Error_ParserXML, "Error occurred during parsing XML.");
        put(K2Error_ParserDOM, "Error occurred during parsing DOM.");
        put(K2Error_ParserException, "Error occurred during parsing.");
        put(K2Error_CfgKeyNotFound, "Failed to find configuration key.");
        put(K2Error_CfgKeyNotUnique, "Configuration key path is not unique.");
        put(K2Error_ElementCacheFull, "No entries left in element cache.");
        put(K2Error_ElementCacheNotFound, "Failed to find element cache.");
        put(K2Error_CfgKeyLevelLimit, "Configuration key path has reached the maximum limit.");
        put(K2Error_AdminCfgNotUnique, "Multiple administration configuration data found.");
        put(K2Error_AdminCfgNotFound, "Failed to find administration configuration data.");
        put(K2Error_UnknownHostName, "Failed to detect host name.");
        put(K2Error_NodeReadOnly, "Node is read-only.");
        put(K2Error_NodeNotFound, "Node not found.");
        put(K2Error_NodeRemoveFailed, "Failed to remove node.");
        put(K2Error_ElementInvalidChar, "Element name has invalid character(s).");
        put(K2Error_ElementCreateFailed, "Failed to create an element.");
        put(K2Error_ElementInvalid, "Element does not belong in this key path.");
        put(K2Error_ElementSetFailed, "Failed to set element.");
        put(K2Error_AttributeOverflow, "Attribute name overflows DOM buffer.");
        put(K2Error_AttributeReadOnly, "Attribute is read-only.");
        put(K2Error_AttributeFailed, "Attribute failed.");
        put(K2Error_AttributeRemoveFailed, "Failed to remove attribute.");
        put(K2Error_XMLOpenFailed, "Failed to open XML file for writing.");
        put(K2Error_XMLWriteFailed, "Failed to write to XML file.");
        put(K2Error_XMLWriteException, "Exception caught during creation of XML file.");
        put(K2Error_UnknownLoginModule, "Unknown login module.");
        put(K2Error_UnknownPersistModule, "Unknown persistent store module.");
        put(K2Error_JobExist, "The job already exists.");
        put(K2Error_JobNotFound, "The job does not exist.");
        put(K2Error_JobActionFailed, "The action on the job failed due to its status.");
        put(K2Error_ConnLocalDASFailed, "The Master Administration Server failed to connect to the local Administration Server.");
        put(K2Error_IndexJobIndexExist, "The index is already in the index job.");
        put(K2Error_IndexJobIndexGWIncompat, "The gateway type of the index is not compatible with the gateway associated with the index job.");
        put(K2Error_IndexJobIndexEmpty, "The index job has no index attached.");
        put(K2Error_IndexJobIndexNotFound, "The index is not in the index job.");
        put(K2Error_JobHostNotFound, "The host where this job resides does not exist.");
        put(K2Error_IndexJobStartFailed, "The index job failed to start due to errors from indexing component.");
        put(K2Error_IndexExist, "The index already exists.");
        put(K2Error_LaunchIndexerFailed, "Failed to launch indexers.");
        put(K2Error_InvalidIndexJob, "Invalid index job.");
        put(K2Error_JobInvalidSched, "Invalid schedule.");
        put(K2Error_BrokerAdminNotFound, "Unable to connect to the Master Administration Server. Its location was not found."); 
        put(K2Error_StyleRetrieveFailed, "Failed to retrieve style path.");
        put(K2Error_RouterIndexNotFound, "The collection in the router does not exist.");
        put(K2Error_CreateJobFileFailed, "Failed to create the local job INI file.");
        put(K2Error_IndexServiceNotAvail, "No K2 Spider available on the host to create an index or start an index job.");
        put(K2Error_FailedLocalHostDetection, "Failed to detect local host alias.");
        put(K2Error_ProfileNetExists, "Profile Net exists on K2 Server.");
        put(K2Error_InvalidService, "Invalid service type defined.");
        put(K2Error_AliasNotFound, "Alias is not found in the system.");
        put(K2Error_ServiceTypeMismatch, "Specified service type does not match the service retrieved.");
        put(K2Error_ServiceEntryNotFound, "Failed to retrieve service data from cache.");
        put(K2Error_ServiceNotFound, "Service alias not found.");
        put(K2Error_InvalidAttachService, "Attempted to attach an invalid service.");
        put(K2Error_NoLoginModule, "No login module defined in Ticket Server.");
        put(K2Error_NoPersistModule, "No persistent store module defined in Ticket Server.");
        put(K2Error_ProfileServiceNotFound, "Profile Service not found.");
        put(K2Error_ProfileServiceExists, "Profile Service exists.");
        put(K2Error_ProfileNetNotFound, "Profile Net not found.");
        put(K2Error_StyleSetNotFound, "StyleSet not found.");
        put(K2Error_StyleSetExists, "StyleSet exists. Cannot insert entry.");
        put(K2Error_InvalidIndex, "Invalid index type defined.");
        put(K2Error_IndexNotFound,   "Index not found.");
        put(K2Error_IndexExists, "Index exists. Cannot insert entry.");
        put(K2Error_IndexAttached, "One or more servers is attached to the index. Cannot remove.");
        put(K2Error_InvalidIndexType, "IndexType is invalid for this command.");
        put(K2Error_BrokerAttached, "At least one K2 Broker is still attached to the service. Cannot remove.");
        put(K2Error_ServerAttached, "At least one K2 Server is still attached to the service. Cannot remove.");
        put(K2Error_TicketAttached, "At least one Ticket Server is still attached to the service. Cannot remove.");
        put(K2Error_ViewServiceNotFound,"Cannot find ViewService entry.");
        put(K2Error_ViewSessionNotFound,"Cannot find ViewSessionPool entry.");
        put(K2Error_ViewSessionLocaleExists,"Locale already exists for a ViewSessionPool entry.");
        put(K2Error_ViewSessionLocaleNotFound,"Cannot find the locale for ViewSessionPool entry.");
        put(K2Error_ServiceExists,"A Service with the same alias already exists in the system.");
        put(K2Error_SyncAdminServerNotFound,"Sync failed. Administration Server not found.");
        put(K2Error_UpdateAttachServiceNotFound,"Attach service to be updated not found.");
        put(K2Error_InvalidModifyType,"Modify type is neither update nor insert.");
        put(K2Error_InvalidListenerNumbers,"Number of listeners is less than 1 for a service.");
        put(K2Error_InvalidBindFormat,"Bind is not in xxx.xxx.xxx.xxx format.");
        put(K2Error_InvalidPortNumber,"Port number is already used or is less than 1.");
        put(K2Error_HostOrPortMissing,"Module has no host name or port number.");
        put(K2Error_InvalidQueryState,"Query state is not valid.");
        put(K2Error_ServiceMissing,"Module has no service.");
        put(K2Error_AdminAttached,"At least one remote K2 Admin is still attached to the K2 Ticket service. Cannot remove.");
        put(K2Error_InvalidDirAlias,"Directory alias was not found.");
        put(K2Error_InvalidObjAlias,"Object alias is not valid.");
        put(K2Error_InvalidDirExceeds256Chars,"Directory exceeds 256 characters.");
        put(K2Error_PastJobScheduledDate,"The scheduled date/time for the job has passed.");
        put(K2Error_DTDNotFound,"DTD was not found.");
        put(K2Error_InvalidAdminTxt,"No read/write/create access to admin.dat.");
        put(K2Error_InvalidAdminEntry,"The admin.dat entry is not in backup range.");
        put(K2Error_UpdateAdminTxtFailed,"Failed to update admin.dat with the active XML file.");
        put(K2Error_InvalidXML,"Automatic backup detected invalid XML.");
        put(K2Error_OutOfSync,"Administration Server's XML data does not match the master copy.");
        put(K2Error_UpdatingAdminServer,"Administration Server is in the process of re-synchronizing its XML data file.");
        put(K2Error_HostNotFound,"Administration Server not found in the system.");
        put(K2Error_InvalidSyncUpdate,"Administration Server failed to write update data during synchronization.");
        put(K2Error_NoUpdateRequired,"Master and non-master Administration Server data match. No update required.");
        put(K2Error_InvalidLicenseAlias,"Invalid license alias.");
        put(K2Error_InvalidLabel,"Invalid label name.");
        put(K2Error_InvalidNumProcessors,"Invalid number of processors. It must be >= 1.");
        put(K2Error_InvalidStartProcessorId,"Invalid initial processor. ID must be >= 0.");
        put(K2Error_PortNotAvailable,"A process is already running on the specified port.");
        put(K2Error_ControllerNotStopped,"Modification requires Controller to be in a stopped state.");
        put(K2Error_ControllerStateUnknown,"Failed to retrieve Controller state. Modification can only occur when Controller is in a stopped state.");
        put(K2Error_ModifyTicketPortFailed,"Failed to modify K2 Ticket Server port number. Modification can only occur when all Administration Servers are detached.");
        put(K2Error_ModifyAdminPort,"Modification of Administration Server port number is not supported.");
        put(K2Error_InvalidServiceAlias,"Service alias is invalid.  It contains an illegal character.");
        put(K2Error_InvalidIndexAlias,"Index alias is invalid.  It contains an illegal character.");
        put(K2Error_InvalidJobName,"Index job name is invalid.  It contains an illegal character.");
        put(K2Error_InvalidProfileAlias,"Profile alias is invalid. It contains an illegal character.");
        put(K2Error_InvalidProfileNetAlias,"Profile net alias is invalid. It contains an illegal character.");
        put(K2Error_IndexJobAttached,"At least one Index Job is still attached to the service. Cannot remove.");
        put(K2AdminErrorConnectionError, "Administration Server is unable to connect to another Administration Server.");
        put(K2AdminErrorFileEnumerationError, "Error enumerating folder.");
        put(K2AdminErrorFolderCreateError, "Error creating folder.");
        put(K2AdminErrorFileCopyError, "Error copying file.");
        put(K2AdminErrorReadAccessError, "Read access error.");
        put(K2AdminErrorWriteAccessError, "Write access error.");
        put(K2AdminErrorReadWriteAccessError, "Read and write access error.");
        put(K2AdminErrorMemoryError, "Error allocating memory.");
        put(K2AdminErrorFolderCopyError, "Error copying folder.");
        put(K2AdminErrorFolderCopySomeFilesCopiedError, "Folder copy: some files copied.");
        put(K2AdminErrorFolderCopyNoFilesCopiedError, "Folder copy: no files copied.");
        put(K2AdminErrorBadServerNameError, "Bad service name.");
        put(K2AdminErrorServerRunningAlready, "Unable to start service. Service is already running.");
        put(K2AdminErrorServerTypeDoesNotMatch, "Service type does not match.");
        put(K2AdminErrorServerNotRunning, "Service is not running.");
        put(K2AdminErrorProgramNotAllowedToRun, "Program is not allowed to run. The program name must be specified in the verity.cfg file.");
        put(K2AdminErrorDirectoryAccessNotAllowed, "Access to directory is not allowed.");
        put(K2AdminErrorServerDoesExist, "Service does not exist.");
        put(K2AdminErrorDeleteMasterAdminNotAllowed, "Deleting a Master Administration Server is not allowed.");
        put(K2AdminErrorTimer, "Timer failed.");
        put(K2AdminHotRestartFailed, "Hot restart failed.");
        put(K2AdminColdRestartFailed, "Cold restart failed.");
        put(K2AdminShutDownFailed, "Shut down failed.");           
        put(K2AdminStartUpFailedPathMissing, "Startup failed. Command missing.");
        put(K2AdminStartUpFailed, "Startup failed.");
        put(K2AdminKillFailed, "Kill failed.");
        put(K2AdminLaunchFailed, "Launch failed.");
        put(K2AdminCtrlBreakFailed, "Control break sent to service failed.");
        put(K2AdminVcmNotStartedWSCanNotBeChanged, "VCM has not been started. Unable to change state.");
        put(K2AdminVcmNotStartedCanNotGetState, "VCM has not been started. Cannot get state of watched service.");
        put(K2AdminCanNotDoServiceSignalOnAnAdmin, "Cannot do a service signal on an Administration Server.");
        put(K2AdminCanNotDeleteDirectoryRoot, "Cannot delete root directory.");
        put(K2Error_InvalidFlag, "Flags are invalid.");
        put(K2Error_IncompatibleCommands, "Commands are incompatible.");
        put(K2Error_IncompatibleWithState, "Action incompatible with current state.");
        put(K2Error_IncompatibleWithInsert, "Action incompatible with insert operation.");
        put(K2Error_IncompatibleWithDelete, "Action incompatible with delete operation.");
        put(K2Error_AliasNotUnique, "More than one service available with specified alias.");
        put(K2Error_InvalidAlias, "Alias is empty or invalid.");
        put(K2Error_InvalidFolder, "Folder does not exist or is not valid.");
        put(K2Error_FileStatusFailed, "Cannot get status information on a file.");
        put(K2Error_WebAuthFileNotFound, "Cannot find web auth file.");
        put(K2Error_IndexJobPathNotFound, "Cannot find jobs path.");
        put(K2Error_SpiderPathNotFound, "Cannot find spider exe path.");
        put(K2Error_CanNotDeleteFileName, "OS failed to delete a file or folder.");
        put(K2Error_CanNotRenameFileName, "OS failed to rename a file ore folder.");
        put(K2Error_ChainedJobInLoop, "The job chain is a loop.");
        put(K2Error_ChainedJobNotFound, "A job in the job chain does not exist.");
        put(K2Error_RemoveChainedJob, "The job removal fails because a job is in a chain.");
        put(K2Error_UDJCommandArgFailed, "Fail to resolve the command argument for a user defined job.");
        put(K2Error_UDJCommandLaunchFailed, "Failed to launch the program specified in the user defined job.");
        put(K2Error_JobDirectoryCreateFailed, "Fail to create a job directory in the host.");
        put(K2Error_JobDirectoryRemoveFailed, "Fail to remove a job directory in the host.");
        put(K2Error_IndexJobMissingGW, "The gateway type is missing.");
        put(K2Error_InvalidREIndexType, "The RE Index type is invalid.");
        put(K2Error_REIndexTypeNotFound, "The RE Index type can not be found.");
        put(K2Error_REIndexTypeExist, "The RE Index type exists.");
        put(K2Error_REIndexTypeRelevanceNotFound, "The RE Relevance can not be found.");
        put(K2Error_REIndexTypeRelevanceExist, "The RE Relevance exists.");
        put(K2Error_REIndexSourceNotFound, "The RE Index source cannot be found.");
        put(K2Error_REIndexSourceExist, "The RE Index source exists.");
        put(K2Error_InvalidREIndexSourceType, "The RE Index source type is invalid.");
        put(K2Error_REIndexTypeInUse, "The RE Index type is referenced by a RE Index. Cannot remove.");
        put(K2Error_IndexCreateFailed, "Fail to create the index.");
        put(K2Error_InvalidDomainAlias, "Invalid Domain name. Domain cannot contain the following characters /.@ .");
        put(K2Error_AttachServiceExists, "Attach service exists.  Entry not inserted.");
        put(K2Error_AttachServiceNotFound, "Attach service not found.  Update failed.");
        put(K2Error_IndexInUseByIndexServer, "The index is being used K2IndexServer, cannot deregister.");
        put(K2Error_IndexServerAttached, "At least one K2 IndexServer is still attached to service, can not remove.");
        put(K2Error_LocaleNotFound, "The locale cannot be found.");
        put(K2Error_LocaleNotInstalled, "The locale is not installed.");
        put(K2Error_UDJIndexNotFound, "The index specified in the user defined job is not registered. The job cannot be started.");
        put(K2Error_InvalidComponent, "The component is not licensed or not installed on the host.");
        put(K2Error_ServerNotProfiler, "The server is not a profiler. Configuring profile service failed.");
        put(K2Error_IndexJobStartFailedIndexers, "The indexing job failed to start. The controller has too many indexers.");
        put(K2Error_IndexInReference, "The index is referenced by other indexes. Cannot be removed.");
        put(K2Error_TooManyREIndexSource, "Too many RE Index sources are attached to this RI. Only one collection for doc type RI.");
        put(K2Error_SrcIndexNotAttached, "The reference index is not attached. Cannot attach it to k2server.");
        put(K2Error_RefIndexAttached, "The reference index is attached. Cannot detach it from k2server.");
        put(K2Error_ReservedREIndexType, "The RE Index type is reserved. Cannot be deleted.");
        put(K2Error_IndexPurgeFailedJobRunning, "The index has some running jobs. Cannot be purged.");
        put(K2Error_IndexPurgeFailedIndexOpen, "The index is online and being serviced.. Cannot be purged.");
        put(K2Error_IndexPurgeFailedIndexPurging, "The index is being purged. Multiple purge cannot be performed at the same time.");
        put(K2Error_IndexOptimizeFailedJobRunning, "The index has some running jobs. Cannot be optimized.");
        put(K2Error_IndexOptimizeFailedIndexOpen, "The index is online and being serviced. Cannot be optimized.");
        put(K2Error_IndexOptimizeFailedIndexOptimizing, "The index is being optimized. Multiple optimization cannot performed at the same time.");
        put(K2Error_InvalidDocREIndexSourceAlias, "The alias of DOC type RI must be the same as its source alias.");
        put(K2Error_XMLParserNotConfigured, "The XML parser is not configured on the system.");
        put(K2Error_XMLParserError, "XML parsing error, could not parse the XML input.");
        put(K2Error_XMLParserInputError, "XML input error, xml input is invalid.");
        put(K2Error_TopicSetNotFound, "Topic set not found.");
        put(K2Error_TopicSetAttached, "Topic set is already attached.");
        put(K2Error_TopicSetCollAttached, "At least one collection is still attached to topic set, cannot remove.");
        put(K2Error_TopicSetProfileAttached, "At least one profile service is still attached to topic set, cannot remove.");
        put(K2Error_UpdateLicenseFailed, "Failed to update license key.");
        put(K2Error_LoginURLNotSpecified, "Missing the form based authentication login URL for this job.");
        put(K2Error_NoSuchDirectory, "The directory does not exist.");

        put(K2Error_InvalidParentDoc,    "The parent document key or document handle is invalid.");
        put(K2Error_ViewSessionNotAvail, "No session from the view session pool available.");
        put(K2Error_ViewServerNotFound,  "No available Viewing Service for the collection.");
        put(K2Error_InvalidDocType,      "Invalid viewing type option.");
        put(K2VError_HTMLCacheInitFailed,"Failed to initialize cache.");
        put(K2VError_HTMLCacheAddFailed,"Failed to add entry to cache.");
        put(K2VError_HTMLCacheUpdtFailed,"Failed to update entry in cache.");
        put(K2VError_HTMLCacheRemFailed,   "Failed to remove entry from cache.");
        put(K2VError_HTMLInvalidInputFile,"Invalid HTML cache input file.");
        put(K2VError_HTMLInvalidOutputFile,"Invalid HTML cache output file.");
        put(K2VError_HTMLConversionFailed,"HTML conversion failed.");
        put(K2VError_HTMLCreateOutDirFailed,"Cannot create output directory in HTML cache directory.");
        put(K2VError_HTMLInvalidCachePath,"Invalid HTML cache path.");
        put(K2VError_ViewServiceDisabled,"Viewing Service is disabled.");
        put(K2VError_StreamNotInitialized,"Stream is not initialized.");
        put(K2VError_StreamInitializedAlready,"Stream is already initialized.");
        put(K2Error_StyleFileNotFound,"Cannot retrive collection style file.");
        put(K2Error_ViewServiceSchedulerFailed,"K2view service scheduler failed.");
        put(K2Error_HTMLTemplateNotFound,"K2view service cannot find specified HTML Template.");
        put(K2Error_HTMLCreateProcessFailed,"K2view service failed to create HTML conversion process.");
        put(K2Error_HTMLProcessWaitFailed,"K2view service failed to wait for HTML conversion process, process terminated.");
        put(K2Error_HTMLChildProcessTimeout,"HTML conversion process is not responding, process terminated.");
        put(K2VError_NotParentCompoundDocument,"The document key provided is not a parent/compound document.");
        put(K2VError_GatewayDocumentNotSupport,"Gateway documents not supported for this method.");
        put(K2VError_QueryNotSpecified,"Query not specified to find matching children.");
        put(K2RecError,"Indicates an error from Recommendation Engine.");
        put(K2RecError_NoHeap,"If a heap intended for use in a method is null.");
        put(K2RecError_EngineNotFound,"RE Engine not found during request.");
        put(K2RecError_FileOpen,"trouble opening file.");
        put(K2RecError_FileRead,"trouble reading file.");
        put(K2RecError_FileWrite,"trouble writing file.");
        put(K2RecError_FileNotFound,"trouble finding file.");
        put(K2RecError_FailedI18N,"Trouble converting charMaps, locales, or some language-related issue.");
        put(K2RecError_NoVdkSession,"Null VdkSession error.");
        put(K2RecWarning_FileNotFound,"trouble finding file.");

        put(K2RecError_InvalidParameters, "Invalid input parameters to a Recommendation API.");
        put(K2RecError_IndexNotFound, "The node for an entity, RI or collection is not found..");
        put(K2RecError_EntityNotFound, "The entity was not found in the identified node..");
        put(K2RecError_NoUserOrQuerySpecified, "No User ID or query specified for document recommendation.");
        put(K2RecError_InvalidDocKeySpecified, "Invalid or no doc key specified for Similar documents recommendation.");
        put(K2RecError_NoQueryOrDocKeySpecified, "Invalid query or doc key for expert location.");
        put(K2RecError_InvalidUserIdSpecified, "Invalid User ID for similar users.");

        put(K2RecError_DocRecNotAvailable, "Doc Recommendation Not available.");
        put(K2RecError_UserRecNotAvailable, "User Recommendation Not Available.");
        put(K2RecWarning_NoIndexesAvailable, "No recommendation indexes available.");

        put(K2RecTrError, "Transaction Recording general error."); 
        put(K2RecTrError_RecordingInactive, "Transaction Recording inactive."); 
        put(K2RecTrError_ForwardFail, "Transaction Recording forwarding failed."); 
        put(K2RecTrError_UnableToConvertCharMaps, "Heap or i18n component problem converting to utf8 char map."); 
        put(K2RecTrError_SessionAlreadyTerminated, "Attempt to terminate a session-based profile permanently with no temporary session profile present."); 
        put(K2RecTrError_SessionProfileNotFound, "Attempt to access a session-based profile that does not exists."); 
        put(K2RecTrError_NoSessionProfiles, "Session profiles not found for the given index alias while attempting to access a session profile."); 
        put(K2RecTrStatus_RecordingSuspended, "Transaction Recording suspended."); 
        put(K2RecTrStatus_RecordingResumed, "Transaction Recording resumed."); 
        put(K2RecTrStatus_RecordingActive, "Transaction Recording active."); 
        put(K2RecTrStatus_RecordingReset, "Transaction Recording reset."); 
        put(K2RecTrStatus_TransactionSkipped, "Transaction skipped to due to sampling rate."); 
        put(K2RecWarning_EmptyIndex, "No entities in this index.");

        put(K2AssistError_CharsetIncompatible, "Input query is in non-supported charset.");
        put(K2AssistError_VDKSearchFailed, "Query validation with VDK search failed.");
        put(K2AssistError_NotSupported, "Index does not support K2Spelling.");
        put(K2AssistError_MixedCharset, "Input query contains non-supported characters.");

        put(K2SecError_FailedI18NInit, "Failed to initialize libvi18n library .");
        put(K2SecError_FailedUserAdd, "Failed to add a new user.");
        put(K2SecError_RepositoryNotFound, "Failed to find repository.");
        put(K2SecError_EmptyUserID, "Empty User ID returned from login module authentication.");
        put(K2SecError_NoCollectionSecurity, "Collection security not supported by persistent store module.");
        put(K2SecError_NoUserCollectionSecurity, "User collection security not supported by persistent store module.");
        put(K2SecError_FailedToDecrypt, "Failed to decrypt data.");
        put(K2SecError_NoLocksAvailable, "Failed to obtain Locks for element access.");
        put(K2SecError_CacheElementNotFound, "Failed to find element in cache.");
        put(K2SecError_PSMNoCollectionSecurity, "Persistent store module does not support collection level security.");
        put(K2SecError_InvalidParameter, "Parameter is invalid.");
        put(K2SecError_NotImplemented, "Not implemented.");
        put(K2SecError_NoCacheAvailable, "Cache not available. Need to reprocess.");
        put(K2SecError_InvalidTicket, "Invalid ticket.");
        put(K2SecError_LNMException, "Unhandled exception from login module.");
        put(K2SecError_PSMException, "Unhandled exception from persistent store module.");
        put(K2SecError_CollectionAccessException, "Unhandled exception from user collection access.");
        put(K2SecError_InvalidInifile, "Failed to open/parse XML.");
        put(K2SecError_InvalidInifileSecureSection, "Failed to retrieve entries in XML for secure section.");
        put(K2SecError_InvalidInifileLoginSection, "Failed to retrieve entries in XML for login section.");
        put(K2SecError_InvalidInifilePersistentSection, "Failed to retrieve entries in XML for persistent store section.");
        put(K2SecError_InvalidLNMDrvNew, "Login DrvNew API call is not defined.");
        put(K2SecError_InvalidLNMSessionNew, "Login SessionNew API call is not defined.");
        put(K2SecError_InvalidLNMSessionGetInfo, "Login SessionGetInfo API call is not defined.");
        put(K2SecError_InvalidLNMAuthenticate, "Login Authenticate API call is not defined.");
        put(K2SecError_InvalidLNMAccessNew, "Login AccessNew API call is not defined.");
        put(K2SecError_InvalidLNMAccessFree, "Login AccessNew API call is not defined.");
        put(K2SecError_InvalidLNMAccessGetInfo, "Login AccessGetInfo API call is not defined.");
        put(K2SecError_InvalidLNMAccessRecv, "Login AccessRecv API call is not defined.");
        put(K2SecError_InvalidPSMDrvNew, "Persistent store DrvNew API call is not defined.");
        put(K2SecError_InvalidPSMSessionNew, "Persistent store SessionNew API call is not defined.");
        put(K2SecError_InvalidPSMSessionGetInfo, "Persistent store SessionGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMUserLogin, "Persistent store UserLogin API call is not defined.");
        put(K2SecError_InvalidPSMUserLogout, "Persistent store UserLogout API call is not defined.");
        put(K2SecError_InvalidPSMRepositoryGetInfo, "Persistent store RepositoryGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMCredentialSetInfo, "Persistent store CredentialSetInfo API call is not defined.");
        put(K2SecError_InvalidPSMCredentialDelInfo, "Persistent store CredentialDelInfo API call is not defined.");
        put(K2SecError_InvalidPSMCredentialGetInfo, "Persistent store CredentialGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMWebCredentialSetInfo, "Persistent store WebCredentialSetInfo API call is not defined.");
        put(K2SecError_InvalidPSMWebCredentialDelInfo, "Persistent store WebCredentialDelInfo API call is not defined.");
        put(K2SecError_InvalidPSMWebCredentialGetInfo, "Persistent store WebCredentialGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMCollectionGetInfo, "Persistent store CollectionGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMCollectionAccessGetInfo, "Persistent store CollectionAccessGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminUserAdd, "Persistent store AdminUserAdd API call is not defined.");
        put(K2SecError_InvalidPSMAdminUserDel, "Persistent store AdminUserDel API call is not defined.");
        put(K2SecError_InvalidPSMAdminCollectionListInfo, "Persistent store AdminCollectionListInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminCollectionGetInfo, "Persistent store AdminCollectionGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminCollectionSetInfo, "Persistent store AdminCollectionSetInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminCollectionDelInfo, "Persistent store AdminCollectionDelInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminCollectionUpdateInfo, "Persistent store AdminCollectionUpdateInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminSetInfo, "Persistent store AdminSetInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminDelInfo, "Persistent store AdminDelInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminGetInfo, "Persistent store AdminGetInfo API call is not defined.");
        put(K2SecError_InvalidPSMAdminService, "Persistent store AdminService API call is not defined.");
        put(K2SecError_InvalidPSMAdminCheckInfo, "Persistent store AdminCheckInfo API call is not defined.");
        put(K2SecError_ExceptionLNMSessionGetInfo, "Unhandled exception from login module SessionGetInfo API.");
        put(K2SecError_ExceptionLNMAuthenticate, "Unhandled exception from login module Authenticate API.");
        put(K2SecError_ExceptionLNMAccessNew, "Unhandled exception from login module AccessNew API.");
        put(K2SecError_ExceptionLNMAccessFree, "Unhandled exception from login module AccessNew API.");
        put(K2SecError_ExceptionLNMAccessGetInfo, "Unhandled exception from login module AccessGetInfo API.");
        put(K2SecError_ExceptionLNMAccessRecv, "Unhandled exception from login module AccessRecv API.");
        put(K2SecError_ExceptionPSMUserLogin, "Unhandled exception from persistent store UserLogin API.");
        put(K2SecError_ExceptionPSMUserLogout, "Unhandled exception from persistent store UserLogout API.");
        put(K2SecError_ExceptionPSMRepositoryGetInfo, "Unhandled exception from persistent store RepositoryGetInfo API.");
        put(K2SecError_ExceptionPSMCredentialSetInfo, "Unhandled exception from persistent store CredentialSetInfo API.");
        put(K2SecError_ExceptionPSMCredentialDelInfo, "Unhandled exception from persistent store CredentialDelInfo API.");
        put(K2SecError_ExceptionPSMCredentialGetInfo, "Unhandled exception from persistent store CredentialGetInfo API.");
        put(K2SecError_ExceptionPSMWebCredentialSetInfo, "Unhandled exception from persistent store WebCredentialSetInfo API.");
        put(K2SecError_ExceptionPSMWebCredentialDelInfo, "Unhandled exception from persistent store WebCredentialDelInfo API.");
        put(K2SecError_ExceptionPSMWebCredentialGetInfo, "Unhandled exception from persistent store WebCredentialGetInfo API.");
        put(K2SecError_ExceptionPSMCollectionGetInfo, "Unhandled exception from persistent store CollectionGetInfo API.");
        put(K2SecError_ExceptionPSMCollectionAccessGetInfo, "Unhandled exception from persistent store CollectionAccessGetInfo API.");
        put(K2SecError_ExceptionPSMAdminUserAdd, "Unhandled exception from persistent store AdminUserAdd API.");
        put(K2SecError_ExceptionPSMAdminUserDel, "Unhandled exception from persistent store AdminUserDel API.");
        put(K2SecError_ExceptionPSMAdminCollectionListInfo, "Unhandled exception from persistent store AdminCollectionListInfo API.");
        put(K2SecError_ExceptionPSMAdminCollectionGetInfo, "Unhandled exception from persistent store AdminCollectionGetInfo API.");
        put(K2SecError_ExceptionPSMAdminCollectionSetInfo, "Unhandled exception from persistent store AdminCollectionSetInfo API.");
        put(K2SecError_ExceptionPSMAdminCollectionDelInfo, "Unhandled exception from persistent store AdminCollectionDelInfo API.");
        put(K2SecError_ExceptionPSMAdminCollectionUpdateInfo, "Unhandled exception from persistent store AdminCollectionUpdateInfo API.");
        put(K2SecError_ExceptionPSMAdminSetInfo, "Unhandled exception from persistent store AdminSetInfo API.");
        put(K2SecError_ExceptionPSMAdminDelInfo, "Unhandled exception from persistent store AdminDelInfo API.");
        put(K2SecError_ExceptionPSMAdminGetInfo, "Unhandled exception from persistent store AdminGetInfo API.");
        put(K2SecError_ExceptionPSMAdminService, "Unhandled exception from persistent store AdminService API.");
        put(K2SecError_ExceptionPSMSessionGetInfo, "Unhandled exception from persistent store SessionGetInfo API.");
        put(K2SecError_ExceptionUserGroupGetInfo, "Unhandled exception in UserGroupGetInfo.");
        put(K2SecError_ExceptionPSMAdminCheckInfo, "Unhandled exception from persistent store AdminCheckInfo API.");
        put(K2SecError_EmptyAccessNewSession, "Login Module accessNew called returned an empty session.");
        put(K2SecError_AdminCannotDeleteSelf,"An Administrator cannot delete their own administrative user name.");

        put(K2SecLMNTError_FailedSetPrivilege, "Failed to set thread privilege.");
        put(K2SecLMNTError_FailedOpenPolicy, "Failed to set POLICY_VIEW_LOCAL_INFORMATION.");
        put(K2SecLMNTError_InvalidType, "Invalid type setting.");
        put(K2SecLMNTError_DomainNotDefined, "Mode set to NT domain login with domain name not defined.");
        put(K2SecLMNTError_ServerNotDefined, "Mode set to remote web server with server name not defined.");
        put(K2SecLMNTError_ServerAccessDenied, "The user does not have access to the requested information.");
        put(K2SecLMNTError_InvalidServer, "Could not access requested server.");
        put(K2SecLMNTError_FailedGroupAccess, "Could not access requested group.");
        put(K2SecLMNTError_FailedUserAccess, "Could not access requested user.");
        put(K2SecLMNTError_FailedDomainAccess, "Could not access requested domain.");
        put(K2SecLMNTError_CouldntLoadSymbol, "Failed to load NT login module SSP dll.");
        put(K2SecLMNTError_EntryPointFailed, "Failed to access NT login module SSP entry point.");
        put(K2SecLMNTError_PackageInitFailed, "Failed to initialize NT login module SSP package.");
        put(K2SecLMNTError_PackageAccessFailed, "Failed to access NT login module SSP package.");
        put(K2SecLMNTError_FailedNetGetDCName, "Failed call to NetGetDCName.");
        put(K2SecLMNTError_FailedLsaLookupName, "Failed call to LsaLookupName.");
        put(K2SecLMNTError_FailedNetUserGetInfo, "Failed call to NetUserGetInfo.");
        put(K2SecLMNTError_FailedLSAOpenPolicy, "Failed call to LSAOpenPolicy.");
        put(K2SecLMNTError_FailedLsaEnumerateTrustedDomains, "Failed call to LSAEnumerateTrustedDomains.");
        put(K2SecLMNTError_FailedPolicyViewLocalInformation, "Failed call to open policy with POLICY_VIEW_LOCAL_INFORMATION.");
        put(K2SecLMNTError_FailedLsaQueryInformationPolicy, "Failed call to LsaQueryInformationPolicy with PolicyAccountDomainInformation.");
        put(K2SecLMNTError_DuplicateDomain, "Detected duplicate domain. Domain not registered.");
        put(K2SecLMNTError_FailedDsGetDcName, "Failed call to DsGetDCName to obtain domain info.");
        put(K2SecLMNTError_FailedADsOpenObject, "Failed call to ADsOpenObject to bind to domain.");
        put(K2SecLMNTError_FailedDefaultNamingContext, "Failed to retrieve DefaultNamingContext from Active Directory domain.");
        put(K2SecLMNTError_FailedSetSearchPreference, "Failed to execute search in Active Directory domain.");
        put(K2SecLMNTError_FailedExecuteSearch, "Failed to set search preference for Active Directory domain.");
        put(K2SecLMNTError_FailedUserNotFound, "Failed to find user in Active Directory domain.");
        put(K2SecLMNTError_FailedQueryInterface, "Failed call to QueryInterface.");
        put(K2SecLMNTError_FailedTokenGroups, "Failed call to retrieve tokenGroups attribute from Active Directory.");
        put(K2SecLMNTError_FailedUnknownType, "Failed to process unknown data type.");

        put(K2SecLMUXError_Failedgetpwnam, "Failed call to getpwnam.");
        put(K2SecLMUXError_Failedgetspnam, "Failed call to getspnam.");
        put(K2SecLMUXError_Failedgetgrnam, "Failed call to getgrnam.");
        put(K2SecLMUXError_FailedGetGroupCount, "Failed call to getGroupCount.");

        put(K2SecLMLDAPError_ConnectionFailed, "Unable to connect to LDAP server.");
        put(K2SecLMLDAPError_TransmitError, "Error receiving or decoding data from LDAP server.");
        put(K2SecLMLDAPError_VersionError, "Operation not supported by version of LDAP on server.");
        put(K2SecLMLDAPError_ServerError, "Error reported by LDAP server.");
        put(K2SecLMLDAPError_Timeout, "LDAP server did not respond within time limit set by login module.");

        put(K2SecPSMDMError_InvalidFileOpen, "Failed to open credential store file.");
        put(K2SecPSMDMError_InvalidFileSeek, "Failed to seek credential store file.");
        put(K2SecPSMDMError_InvalidFileRead, "Failed to read credential store file.");
        put(K2SecPSMDMError_InvalidFileWrite, "Failed to write credential store file.");
        put(K2SecPSMDMError_InvalidFileFormat, "Invalid credential store File Format.");
        put(K2SecPSMDMError_CStoreNotFound, "Credential store not defined or no found.");
        put(K2SecPSMDMError_InvalidFileLock, "Failed to lock credential store file.");
        put(K2SecPSMDMError_InvalidDefaultAdmin, "Failed to set default administrator user.");
        put(K2SecPSMDMError_InvalidAdminAccess, "Invalid Administrator user or improper access level.");
        put(K2SecPSMDMError_CStoreCorrupt, "Invalid or corrupt credential store file.");

        put(K2SecPSMLDAPError_InvalidUser, "Unable to find user in repository.");

        put(VPIError_QueryParseMissingOperand, "PISQL query missing an operand [VPIError_QueryParseMissingOperand].");
        put(VPIError_QueryParseMissingOperator,"PISQL query missing an operator [VPIError_QueryParseMissingOperator].");
        put(VPIError_QueryParseMissingCloseBracket,"PISQL query missing a closing bracket [VPIError_QueryParseMissingCloseBracket].");
        put(VPIError_QueryParseMissingCloseQuotes,"PISQL query missing a closing quote [VPIError_QueryParseMissingCloseQuotes].");
        put(VPIError_QueryParseBadlyFormedQuery,"PISQL query is badly formed [VPIError_QueryParseBadlyFormedQuery].");
        put(VPIError_QueryParseFailedToCreateAssist,"PISQL query requires stemming but assist failed to create [VPIError_QueryParseFailedToCreateAssist].");
        put(VPIError_QueryParseFailedToGetAssistInfo,"PISQL query requires stemming but assist failed to get info [VPIError_QueryParseFailedToGetAssistInfo].");
        put(VPIError_QueryParseNoStemKbInAssist,"PISQL query requires stemming but assist does not seem to have STEM kb [VPIError_QueryParseNoStemKbInAssist].");
        put(VPIError_QueryParseFailedToExpandAssist,"PISQL query requires stemming but assist failed to expand to get the stemmed words [VPIError_QueryParseFailedToExpandAssist].");
        put(VPIError_MismatchedVdkSession,"VDK Session does not match PI Open [VPIError_MismatchedVdkSession].");
        put(VPIError_MismatchedVdkCollection,"VDK Collection does not match PI Open [VPIError_MismatchedVdkCollection].");
        put(VPIError_MismatchedTaxonomyElement,"TaxElement does not belong to this taxonomy [VPIError_MismatchedTaxonomyElement].");
        put(VPIError_PreviouslyAddedTaxonomyElement,"TaxElement has been previously added to this taxonomy [VPIError_PreviouslyAddedTaxonomyElement].");
        put(VPIError_PreviouslyUsedTaxonomyElement,"TaxElement belongs to another taxonomy [VPIError_PreviouslyUsedTaxonomyElement].");
        put(VPIError_NoCollectionAssociation,"No Collection associated with the PIS [VPIError_NoCollectionAssociation].");
        put(VPIError_TooManyArgumentsSpecified,"Too many arguments specified [VPIError_TooManyArgumentsSpecified].");
        put(VPIError_IncompatibleBinaryTaxPartition,"Incompatible binary Tax partition [VPIError_IncompatibleBinaryTaxPartition].");
        put(VPIError_FailedToCreateNewPIDirectory,"Failed to create new PI directory [VPIError_FailedToCreateNewPIDirectory].");
        put(VPIError_FailedToOpenPIDirectory,"Failed to open existing PI directory [VPIError_FailedToOpenPIDirectory].");
        put(VPIError_XMLParserCouldNotOpenFile,"XML Parser could not open file [VPIError_XMLParserCouldNotOpenFile].");
        put(VPIError_XMLParserError,"XML Parser general parsing error [VPIError_XMLParserError].");
        put(VPIError_ObjectAlreadyExists,"Object already exists [VPIError_ObjectAlreadyExists].");
        put(VPIError_ObjectDoesNotExist,"Object does not exist [VPIError_ObjectDoesNotExist].");
        put(VPIError_CouldNotFindCatId,"Could not find category by catId [VPIError_CouldNotFindCatId].");
        put(VPIError_CouldNotFindCatByEnum,"Could not find cagegory by enum string [VPIError_CouldNotFindCatByEnum].");
        put(VPIError_CouldNotFindBucketSet,"Could not find bucketset [VPIError_CouldNotFindBucketSet].");
        put(VPIError_CouldNotFindTaxonomy,"Could not find taxonomy [VPIError_CouldNotFindTaxonomy].");
        put(VPIError_CouldNotFindTaxDef,"Could not find taxonomy definition [VPIError_CouldNotFindTaxDef].");
        put(VPIError_CouldNotFindPI,"Could not find PI [VPIError_CouldNotFindPI].");
        put(VPIError_BucketSetAlreadyExists,"BucketSet already exists in PI [VPIError_BucketSetAlreadyExists].");
        put(VPIError_TaxonomyAlreadyExists,"Taxonomy already exists in PI [VPIError_TaxonomyAlreadyExists].");
        put(VPIError_PIAlreadyExists,"PI already exists [VPIError_PIAlreadyExists].");
        put(VPIError_CouldNotOpenFile,"Could not open file [VPIError_CouldNotOpenFile].");
        put(VPIError_CouldNotCreateFile,"Could not create file [VPIError_CouldNotCreateFile].");
        put(VPIError_FileNameNotSpecified,"Filename not specified [VPIError_FileNameNotSpecified].");
        put(VPIError_FileIOError,"File IO error [VPIError_FileIOError].");
        put(VPIError_NodeCannotBeDeleted,"Taxonomy Node cannot be deleted [VPIError_NodeCannotBeDeleted].");
        put(VPIError_InvalidBucketSet,"Invalid BucketSet specified [VPIError_InvalidBucketSet].");
        put(VPIError_InvalidOutlineFile,"Invalid outline file found [VPIError_InvalidOutlineFile].");
        put(VPIError_APICallNotSupported,"API call not supported [VPIError_APICallNotSupported].");
        put(VPIError_PopulationCancelledByCallBack,"PI population cancelled by callback [VPIError_PopulationCancelledByCallBack].");
        put(VPIError_MissingExpectedXMLTag,"Missing expected XML Tag in file [VPIError_MissingExpectedXMLTag].");
        put(VPIError_FoundUnexpectedXMLTag,"Found an unexpected XML Tag in file [VPIError_FoundUnexpectedXMLTag].");
        put(VPIError_PartitionMissing,"PI Partiton missing [VPIError_PartitionMissing].");
        put(VPIError_InvalidTopicSetDef,"Invalid <TSDef> specified [VPIError_InvalidTopicSetDef].");
        put(VPIError_InvalidDocumentKey,"Invalid document key found [VPIError_InvalidDocumentKey].");
        put(VPIError_CouldNotDeletePartition,"Could not delete partition [VPIError_CouldNotDeletePartition].");
        put(VPIError_InvalidXMLExportStartNode,"Invalid XML Export start node [VPIError_InvalidXMLExportStartNode].");
        put(VPIError_PIDefTagMissingFromOutline,"<PIDef> is missing from outline file [VPIError_PIDefTagMissingFromOutline].");
        put(VPIError_InvalidXMLFieldParameter,"Invalid XML Field parameter [VPIError_InvalidXMLFieldParameter].");
        put(VPIError_CannotOpenBucketSet,"Could not open bucketset [VPIError_CannotOpenBucketSet].");
        put(VPIError_CannotDeleteOpenTax,"Could not delete a currently opened tax [VPIError_CannotDeleteOpenTax].");
        put(VPIError_PIFormatIsNotCompatible,"PI format is not compatible [VPIError_PIFormatIsNotCompatible].");
        put(VPIError_PITagMissingFromControlFile,"<PI> is missing from control.pi [VPIError_PITagMissingFromControlFile].");
        put(VPIError_IncompatiblePILocale,"Specified locale does not match PI locale [VPIError_IncompatiblePILocale].");
        put(VPIError_CategoryOutOfScope,"Category out of scope [VPIError_CategoryOutOfScope].");
        put(VPIError_DefaultValueNotSpecified,"Default value as not specified [VPIError_DefaultValueNotSpecified].");
        put(VPIError_InvalidPIAlias,"PI alias not found [VPIError_InvalidPIAlias].");
        put(VPIError_CategoryIdCannotBeChanged,"Category Id cannot be changed [VPIError_CategoryIdCannotBeChanged].");
        put(VPIError_CannotMoveElementWithinSubtree,"Category Id cannot be moved within its subtree [VPIError_CannotMoveElementWithinSubtree].");
        put(VPIError_CharmapDriverMustBeUTF8,"Charmap drive for the VDK session must be utf8 [VPIError_CharmapDriverMustBeUTF8].");
        put(VPIError_InvalidRequestCategoriesFlag,"Request categories flag is invalid [VPIError_InvalidRequestCategoriesFlag].");
        put(VPIError_RefCategoryHasNoPrimaryCategory,"Reference category does not have primary category which it supposed to reference [VPIError_RefCategoryHasNoPrimaryCategory].");

        put(K2S_IniErr                  ,     "Ini syntax and client execution error [K2S_IniErr].");
        put(K2S_IniErr_Start                  ,"Invalid start points."  );
        put(K2S_IniErr_Domain                 ,"Invalid domain."        );
        put(K2S_IniErr_Sched                  ,"Invalid schedule."      );
        put(K2S_IniErr_JobName                ,"Job or jobname.ini file does not exist." );
        put(K2S_IniErr_GatewayType            ,"Invalid gateway type."  );
        put(K2S_IniErr_Nocache                ,"Invalid. No cache set." );
        put(K2S_IniErr_RefreshTime            ,"Invalid refresh time."  );
        put(K2S_IniErr_LogLevel               ,"Invalid log level."     ); 
        put(K2S_IniErr_Indexers               ,"Invalid Indexer specification." );
        put(K2S_IniErr_Crawlers               ,"Invalid Crawler specification." ); 
        put(K2S_IniErr_HostArray              ,"Invalid host array specification." );
        put(K2S_IniErr_Open                   ,"Could not open file.");
        put(K2S_IniErr_Create                 ,"Could not create file."); 
        put(K2S_IniErr_Heap                   ,"Heap allocation error.");
        put(K2S_IniErr_Copy                   ,"Error copying value.");
        put(K2S_IniErr_Key                    ,"Invalid key.");
        put(K2S_IniErr_NoSect                 ,"Section does not exist.");
        put(K2S_IniErr_NoPair                 ,"Pair does not exist." );
        put(K2S_IniErr_Memory                 ,"Memory problem.");
        put(K2S_IniErr_IniFormat              ,"Invalid INI file format.");
        put(K2S_IniErr_AuthFormat             ,"Invalid auth file format.");
        put(K2S_IniErr_MetaFormat             ,"Invalid meta file format.");
        put(K2S_IniErr_MapFormat              ,"Invalid map file format.");
        put(K2S_IniErr_PrexFormat             ,"Invalid prefix file format.");
        put(K2S_IniErr_MimeFormat             ,"Invalid MIME file format.");
        put(K2S_IniErr_IniNoFile              ,"INI file does not exist.");
        put(K2S_IniErr_AuthNoFile             ,"Auth file specified in INI file does not exist."); 
        put(K2S_IniErr_MetaNoFile             ,"Meta file specified in INI file does not exist.");
        put(K2S_IniErr_MapNoFile              ,"Map file specified in INI file does not exist.");
        put(K2S_IniErr_PrexNoFile             ,"Prefix file specified in INI file does not exist.");
        put(K2S_IniErr_MimeNoFile             ,"MIME file specified in INI file does not exist.");
        put(K2S_IniErr_ProcessbifNoFile       ,"Processbif file specified in INI file does not exist.");
        put(K2S_IniErr_CookieNoFile           ,"Cookie file specified in INI file does not exist.");
        put(K2S_IniErr_RuleNoFile             ,"Rule file specified in INI file does not exist.");
        put(K2S_IniErr_IniSyntax              ,"INI file syntax error.");
        put(K2S_IniErr_AuthSyntax             ,"Auth file syntax error.");
        put(K2S_IniErr_MetaSyntax             ,"Meta file syntax error.");
        put(K2S_IniErr_MapSyntax              ,"Map file syntax error.");
        put(K2S_IniErr_PrexSyntax             ,"Prefix file syntax error.");
        put(K2S_IniErr_MimeSyntax             ,"MIME file syntax error.");
        put(K2S_IniErr_RouterType             ,"Syntax error in document router type.");
        put(K2S_IniErr_Lmd                    ,"Syntax error in lastmodified field.");
        put(K2S_IniErr_RuleSyntax             ,"Rule syntax error or invalid Indexer.");
        put(K2S_IniErr_MinDocSize             ,"Invalid mindocsize specification.");
        put(K2S_IniErr_MaxDocSize             ,"Invalid maxdocsize specification.");
        put(K2S_IniErr_Jumps                  ,"Invalid jumps specification.");
        put(K2S_IniErr_PathLen                ,"Invalid pathlen specification.");
        put(K2S_IniErr_PortNum                ,"Invalid portNum specification.");
        put(K2S_IniErr_TimeOut                ,"Invalid timeout specification.");
        put(K2S_IniErr_Retry                  ,"Invalid retry specification.");
        put(K2S_IniErr_Delay                  ,"Invalid delay specification.");
        put(K2S_IniErr_MaxNumDocs             ,"Invalid maxnumdocs specification.");
        put(K2S_IniErr_Year                   ,"Invalid year in [Schedule] [K2S_IniErr_Year]."  );
        put(K2S_IniErr_Month                  ,"Invalid month in [Schedule] [K2S_IniErr_Month]."           );
        put(K2S_IniErr_Day                    ,"Invalid day in [Schedule] [K2S_IniErr_Day]."         );
        put(K2S_IniErr_Hour                   ,"Invalid hour in [Schedule] [K2S_IniErr_Hour]."        );
        put(K2S_IniErr_Minute                 ,"Invalid minutes in [Schedule] [K2S_IniErr_Minute]."     );
        put(K2S_IniErr_Repeat                 ,"Invalid value for 'repeat' in [Schedule] [K2S_IniErr_Repeat].");
        put(K2S_IniErr_BadJobName             ,"Bad or mismatched job name [K2S_IniErr_BadJobName]."         );
        put(K2S_IniErr_DupSect                ,"Duplicate section in ini file [K2S_IniErr_DupSect]."              );
        put(K2S_IniErr_MissingSect            ,"Missing section in an ini file [K2S_IniErr_MissingSect]."            ); 
        put(K2S_IniErr_InvalidBool            ,"Invalid value for a boolean in the ini file [K2S_IniErr_InvalidBool]."           );
        put(K2S_IniErr_MaxNumDocsPerHost      ,"Invalid value for MaxNumDocsPerHost [K2S_IniErr_MaxNumDocsPerHost]."             );
        put(K2S_JobErr                  ,     "Job administration related error [K2S_JobErr].");
        put(K2S_JobErr_Send                   ,"Error sending job to Crawler or Indexer.");
        put(K2S_JobErr_Stop                   ,"Failed to stop a job.");
        put(K2S_JobErr_Pause                  ,"Failed to pause a job.");
        put(K2S_JobErr_Start                  ,"Failed to start a job.");
        put(K2S_JobErr_Resume                 ,"Failed to resume a job.");
        put(K2S_JobErr_Delete                 ,"Failed to delete a job.");
        put(K2S_JobErr_Purge                  ,"Failed to purge a job.");
        put(K2S_JobErr_JobId                  ,"Failed to retrieve job ID from the INI file.");
        put(K2S_JobErr_Modify                 ,"Failed to modify a job.");
        put(K2S_JobErr_Create                 ,"Failed to create a job.");
        put(K2S_JobErr_Exist                  ,"Failed to create a job because the job already exists.");
        put(K2S_JobErr_MissCrawler            ,"Crawler is missing.");
        put(K2S_JobErr_MissIndexer            ,"Indexer is missing.");
        put(K2S_JobErr_OpenFile               ,"Error opening file.");
        put(K2S_JobErr_Invalid                ,"Invalid job."                  ); 
        put(K2S_JobErr_SubmitKeys             ,"Error submitting keys to the Controller."      );
        put(K2S_JobErr_SubmitDoc              ,"Error submitting document to the Indexer."       );
        put(K2S_JobErr_SubmitBif              ,"Error submitting BIF file to the Indexer." );         
        put(K2S_JobErr_DocRouterRules         ,"Invalid document router rules." );        
        put(K2S_JobErr_NoCrawler              ,"The Crawler specified in the job INI file is not running." );           
        put(K2S_JobErr_NoIndexer              ,"The Indexer specified in the job INI file is not running." );           
        put(K2S_JobErr_ShutDown               ,"Failed to shut down servers."       );     
        put(K2S_JobErr_CreateIni              ,"Error in creating INI file."      );      
        put(K2S_JobErr_State                  ,"Job state does not allow the job action to proceed."          );    
        put(K2S_JobErr_Abort                  ,"Failed to abort a job."     );    
        put(K2S_JobErr_NoCollCreateJob        ,"Error during create job due to missing collection.");
        put(K2S_JobErr_SendJobCrwlIndx        ,"Error while sending job to Crawler or Indexer.");
        put(K2S_JobErr_SubmitBifExceededLimit ,"Error submitting bif because processes have reached the limit for BIF submission.");
        put(K2S_SvrErr                 ,"K2 Spider server error."            );    
        put(K2S_SvrErr_Memory                  ,"K2 Spider server memory error."            );
        put(K2S_SvrErr_Heap                    ,"K2 Spider server heap allocation error."            );
        put(K2S_SvrErr_State                   ,"Operation not allowed due to K2 Spider server state."            );
        put(K2S_SvrErr_ArgErr                  ,"Error in function argument."                );
        put(K2S_SvrErr_NoJob                   ,"Job does not exist on K2 Spider server."            );
        put(K2S_SvrErr_NoIndexer               ,"No Indexer specified."                );
        put(K2S_SvrErr_NoCrawler               ,"No Crawler specified.");          
        put(K2S_SvrErr_IO                      ,"K2 Spider I/O error."             );     
        put(K2S_SvrErr_InvalidSubmitSize       ,"Crawler or Indexer submit size is invalid.");
        put(K2S_SvrErr_InvalidThreadCount      ,"Crawler or Indexer thread count is invalid.");
        put(K2S_SvrErr_GatewaySetupFail        ,"Gateway setup failure. Please check server log for details.");
        put(K2S_SvrErr_ServerAlreadyConfiged   ,"Server is already configured for another repository type.");
        put(K2S_SvrErr_AttachedToColl          ,"Server is already attached to the collection.");
        put(K2S_SvrErr_CollCreate              ,"Indexer error creating collection.");
        put(K2S_SvrErr_IndxDatatype            ,"Indexer data type is not correct.");
        put(K2S_SvrErr_CrwlNotGateway          ,"Crawler does not match gateway type. Cannot create collection.");
        put(K2S_SvrErr_CrwlDatatype            ,"Crawler data type is not correct.");
        put(K2S_SvrErr_KeyNotFound             ,"Crawler could not find the key requested [K2S_SvrErr_KeyNotFound].");
        put(K2S_IniErr_ModifyAttribute         ,"Attempt to modify an attribute in the <job>.ini file that is not allowed to be modified.");
        put(K2S_JobErr_InvalidRegExp           ,"Error while parsing the regexp in job.ini file [K2S_JobErr_InvalidRegExp].");          
        put(K2S_SvrErr_DiskSpace               ,"Available disk space is running low. [K2S_SvrErr_DiskSpace].");

        put(OdkErrInvalidKBPath                   ,   "The path to the knowledge base (topicset) is invalid [OdkErrInvalidKBPath].");
        put(OdkErrInvalidPIPath                   ,   "The path to the PI is invalid [OdkErrInvalidPIPath].");
        put(OdkErrInvalidCollectionPath           ,   "The path to the collection is invalid [OdkErrInvalidCollectionPath].");
        put(OdkErrInvalidVdkSession               ,   "The VDK session is invalid [OdkErrInvalidVdkSession].");
        put(OdkErrInvalidBIF                      ,   "The BIF file is not a valid BIF (not in BIF format) [OdkErrInvalidBIF].");
        put(OdkErrOpenFail                        ,   "Fail to open a directory or a file [OdkErrOpenFail].");
        put(OdkErrCreateDirFail                   ,   "Fail to create a directory [OdkErrCreateDirFail].");
        put(OdkErrCloseFail                       ,   "Fail to close a directory or a file [OdkErrCloseFail].");
        put(OdkErrInconsistLocaleCharset          ,    "The collection locale/charset is inconsistent with the VDK session [OdkErrInconsistLocaleCharset].");
        put(OdkErrNotImplemented                  ,   "The method has not been implemented [OdkErrNotImplemented].");
        put(OdkErrNullParameter                   ,   "A NULL pointer has been passed to an ODK function [OdkErrNullParameter].");
        put(OdkErrInvalidVdkHandle                ,   "An invalid VDK object handle was passed to an ODK function [OdkErrInvalidVdkHandle].");
        put(OdkErrInvalidFilePath                 ,   "The file path is invalid or the file specified does not exist [OdkErrInvalidFilePath].");
        put(OdkErrInvalidVdkFields                ,   "Invalid VDK fields [OdkErrInvalidVdkFields].");
        put(OdkErrInvalidQueryParser              ,   "The query parser is invalid [OdkErrInvalidQueryParser].");
        put(OdkErrCollNotInSession                ,   "The collection(s) passed not in the current VDK session [OdkErrCollNotInSession].");
        put(OdkErrLockWarnObjectModified          ,   "Object on which a lock is obtained has been modified [OdkErrLockWarnObjectModified].");
        put(OdkErrLockNotInitialized              ,   "Lock initialization error [OdkErrLockNotInitialized].");
        put(OdkErrNoCollection                    ,   "No collection attached to the session [OdkErrNoCollection].");
        put(OdkErrNoSpanword                      ,   "No spanword in collection(s) [OdkErrNoSpanword].");
        put(OdkErrCreateSpanword                  ,   "Fail to create spanword list [OdkErrCreateSpanword].");
        put(OdkErrLicenseError                    ,   "Error occurs when checking license information [OdkErrLicenseError].");
        put(OdkErrLicenseInvalid                  ,   "A component is not licensed [OdkErrLicenseInvalid].");
        put(OdkErrLicenseExpired                  ,   "A component's trial license has expired [OdkErrLicenseExpired].");
        put(OdkErrPiInvalidHandle                 ,   "The handle passed in is an invalid OdkPi handle [OdkErrPiInvalidHandle].");
        put(OdkErrPiGetInfoFail                   ,   "Fail to get PI info [OdkErrPiGetInfoFail].");
        put(OdkErrPiInUse                         ,   "The PI is currently in use by others [OdkErrPiInUse].");
        put(OdkErrPiPopulateFail                  ,   "Fail to populate a PI [OdkErrPiPopulateFail].");
        put(OdkErrPiSearchNewFail                 ,   "Fail to perform PI search [OdkErrPiSearchNewFail].");
        put(OdkErrPiBrowseFail                    ,   "Fail to perform PI browse [OdkErrPiBrowseFail].");
        put(OdkErrPiSearchInvalidHandle           ,   "The handle passed in is an invalid OdkPi search handle [OdkErrPiSearchInvalidHandle].");
        put(OdkErrPiCollNotExist                  ,   "Collection not exist in PI [OdkErrPiCollNotExist].");
        put(OdkErrPiTaxDefNotExist                ,   "TaxDef file not exist [OdkErrPiTaxDefNotExist].");
        put(OdkErrPiTopicSetAddFail               ,   "Fail to add a topic set to the PI [OdkErrPiTopicSetAddFail].");
        put(OdkErrPiTopicSetRemoveFail            ,   "Fail to remove a topic set from the PI [OdkErrPiTopicSetRemoveFail].");
        put(OdkErrPiVdkFieldAddFail               ,   "Fail to add a VDK field to the PI [OdkErrPiVdkFieldAddFail].");
        put(OdkErrPiVdkFieldRemoveFail            ,   "Fail to remove a VDK field from the PI [OdkErrPiVdkFieldRemoveFail].");
        put(OdkErrPiPurgeFail                     ,   "Fail to purge documents from the PI [OdkErrPiPurgeFail].");
        put(OdkErrPiSearchSortFail                ,   "Fail to sort PI search results [OdkErrPiSearchSortFail].");
        put(OdkErrPiSearchGetInfoFail             ,   "Fail to get search info [OdkErrPiSearchGetInfoFail].");
        put(OdkErrPiDocReadBatchFail              ,   "Fail to read documents returned by PI search [OdkErrPiDocReadBatchFail].");
        put(OdkErrTaxInvalidHandle                ,   "The handle passed in is an invalid OdkTax handle [OdkErrTaxInvalidHandle].");
        put(OdkErrTaxCatInvalidHandle             ,   "The handle passed in is an invalid OdkTaxCat handle [OdkErrTaxCatInvalidHandle].");
        put(OdkErrTaxCatInvalidID                 ,   "The category ID is invalid [OdkErrTaxCatInvalidID].");
        put(OdkErrTaxInvalidPropertyName          ,   "The property name is invalid [OdkErrTaxInvalidPropertyName].");
        put(OdkErrTaxCatNotFound                  ,   "Category is not found [OdkErrTaxCatNotFound].");
        put(OdkErrTaxCatNewFail                   ,   "Fail to create a category [OdkErrTaxCatNewFail].");
        put(OdkErrTaxCatDeleteFail                ,   "Fail to delete a category [OdkErrTaxCatDeleteFail].");
        put(OdkErrTaxCatGetChildrenFail           ,   "Fail to get child categories of a category [OdkErrTaxCatGetChildrenFail].");
        put(OdkErrTaxCatGetParentsFail            ,   "Fail to get parent categories of a category [OdkErrTaxCatGetParentsFail].");
        put(OdkErrTaxGetPropertyFail              ,   "Fail to get the properties of a category [OdkErrTaxGetPropertyFail].");
        put(OdkErrTaxSetPropertyFail              ,   "Fail to set the properties of a category [OdkErrTaxSetPropertyFail].");
        put(OdkErrTaxImportFail                   ,   "Fail to import category definitions from tax file [OdkErrTaxImportFail].");
        put(OdkErrTaxExportFail                   ,   "Fail to export category definitions to tax file [OdkErrTaxExportFail].");
        put(OdkErrTaxSaveFail                     ,   "Fail to save taxonomy to disk [OdkErrTaxSaveFail].");
        put(OdkErrTaxDeleteFail                   ,   "Fail to delete a taxonomy from its PI [OdkErrTaxDeleteFail].");
        put(OdkErrTaxExists                       ,   "Attempted to create a taxonomy with the same name as an existing one [OdkErrTaxExists].");
        put(OdkErrTaxPropertyReadOnly             ,   "Attempted to set a read only property [OdkErrTaxPropertyReadOnly].");
        put(OdkErrTaxGetInfoFail                  ,   "Fail to get taxonomy info [OdkErrTaxGetInfoFail].");
        put(OdkErrTaxCatMoveFail                  ,   "Fail to move/copy a category [OdkErrTaxCatMoveFail].");
        put(OdkErrTaxCatFindFail                  ,   "Fail to find a category by name or id [OdkErrTaxCatFindFail].");
        put(OdkErrTaxCatIDExists                  ,   "Attempt to create a new category with the same ID as an existing category [OdkErrTaxCatIDExists].");
        put(OdkErrTaxCatCreateTopicFromCWFail     ,   "OdkErrTaxCatCreateTopicFromCWFail.");
        put(OdkErrPiBucketSetInvalidHandle        ,   "OdkErrPiBucketSetInvalidHandle.");
        put(OdkErrPiBucketSetInUse                ,   "The PI BucketSet is currently in use by others [OdkErrPiBucketSetInUse].");
        put(OdkErrPiBucketSetNotExist             ,   "No BucketSet associated with the opened taxonomy [OdkErrPiBucketSetNotExist].");
        put(OdkErrPiBucketSetDeleteFail           ,   "Fail to delete bucket set [OdkErrPiBucketSetDeleteFail].");
        put(OdkErrPiBucketSetGetInfoFail          ,   "Fail to get bucket set info [OdkErrPiBucketSetGetInfoFail].");
        put(OdkErrPiBucketSetSetInfoFail          ,   "Fail to set bucket set info [OdkErrPiBucketSetSetInfoFail].");
        put(OdkErrPiKTreeNotExist                 ,   "No KTree associated with the opened taxonomy [OdkErrPiKTreeNotExist].");
        put(OdkErrTaxRefCatNotAllowed             ,   "Reference category is not allowed [OdkErrTaxRefCatNotAllowed].");
        put(OdkErrTaxCatHasNoConceptWords         ,   "OdkErrTaxCatHasNoConceptWords.");
        put(OdkErrTpsetInvalidHandle              ,   "The handle passed in is an invalid OdkTpset handle [OdkErrTpsetInvalidHandle]."); 
        put(OdkErrTpsetInvalidPath                ,   "Invalid path to the topicset [OdkErrTpsetInvalidPath].");
        put(OdkErrTpsetOpenOtl                    ,   "Fail to open the OTL file [OdkErrTpsetOpenOtl].");
        put(OdkErrTpsetImportOtl                  ,   "Fail to import an OTL file [OdkErrTpsetImportOtl].");
        put(OdkErrTpsetExportOtl                  ,   "Fail to export the topicset in an OTL file [OdkErrTpsetExportOtl].");
        put(OdkErrTpsetOpenFail                   ,   "Fail to open/create a topicset [OdkErrTpsetOpenFail].");
        put(OdkErrTpsetSaveFail                   ,   "Fail to save a topicset [OdkErrTpsetSaveFail].");
        put(OdkErrTpsetFull                       ,   "The topicset is full (check the limits on size, number of nodes, links) [OdkErrTpsetFull].");
        put(OdkErrTpsetEncrypted                  ,   "The topicset is encrypted [OdkErrTpsetEncrypted].");
        put(OdkErrTpsetIndexFail                  ,   "Error in indexing the topicset [OdkErrTpsetIndexFail].");
        put(OdkErrTpsetInvalidQueryText           ,   "The query string is invalid [OdkErrTpsetInvalidQueryText].");
        put(OdkErrTpsetTpcInvalidHandle           ,   "Invalid Odk topic handle [OdkErrTpsetTpcInvalidHandle].");
        put(OdkErrTpsetTpcInvalidName             ,   "The topic name is invalid [OdkErrTpsetTpcInvalidName].");
        put(OdkErrTpsetTpcCreateFail              ,   "Fail to create a topic [OdkErrTpsetTpcCreateFail].");
        put(OdkErrTpsetTpcDeleteFail              ,   "Fail to delete a topic [OdkErrTpsetTpcDeleteFail].");
        put(OdkErrTpsetTpcFindFail                ,   "Fail to find a topic in the topicset [OdkErrTpsetTpcFindFail].");
        put(OdkErrTpsetCloseExKBFlagOff           ,   "The flag for closing existing KB(s) is not VdkFlag_On [OdkErrTpsetCloseExKBFlagOff].");
        put(OdkErrTpsetGetEvidenceFail            ,   "Fail to get topic evidences [OdkErrTpsetGetEvidenceFail].");
        put(OdkErrTpsetResetFail                  ,   "Fail to clear a topicset [OdkErrTpsetResetFail].");
        put(OdkErrTpsetEncryptFail                ,   "Fail to encrypy a topicset [OdkErrTpsetEncryptFail].");
        put(OdkErrTpsetExtraKbOpen                ,   "there is extra kb opened in session [OdkErrTpsetExtraKbOpen].");
        put(OdkErrTpsetTpcIsReferenced            ,   "The topic is currently referenced by another topic [OdkErrTpsetTpcIsReferenced].");
        put(OdkErrTpsetPathTooLong                ,   "Topicset path is too long to construct valid file paths [OdkErrTpsetPathTooLong].");
        put(OdkErrTpsetEditNotCommitted           ,   "Operation aborted due to changes on topicset not committed [OdkErrTpsetEditNotCommitted].");
        put(OdkErrTpsetPurgeFail                  ,   "Fail to clean up topicset std file on purge [OdkErrTpsetPurgeFail].");
        put(OdkErrVqlParseFail                    ,   "Fail to parse the vql [OdkErrVqlParseFail].");
        put(OdkErrTpsetTpcOperatorPrecedenceViolation, "An operator precedence violation was encountered while creating or updating a topic [OdkErrTpsetTpcOperatorPrecedenceViolation].");
        put(OdkWarnLrcStopProgress                ,   "LRC process is stopped [OdkWarnLrcStopProgress].");
        put(OdkWarnLrcNotAllTopicsCreated         ,   "Successfully create some LRC topic(s), but others failed [OdkWarnLrcNotAllTopicsCreated].");
        put(OdkWarnVdkvgwkeywordsZone             ,   "One or more attached collection(s) was built with a vdkvgwkeywords zone. [OdkWarnVdkvgwkeywordsZone].");
        put(OdkErrLrcException                    ,   "Catch exception while processing LRC requests [OdkErrLrcException].");
        put(OdkErrLrcStopProgress                 ,   "LRC process is stopped when creating an OdkLrcNewHandle [OdkErrLrcStopProgress].");
        put(OdkErrLrcCatRootMismatch              ,   "Some categories passed in are from Root, others from Unused [OdkErrLrcCatRootMismatch].");
        put(OdkErrLrcInvalidHandle                ,   "The handle passed in is an invalid OdkLrc handle [OdkErrLrcInvalidHandle].");
        put(OdkErrLrcStpFile                      ,   "Error in opening/loading the .stp file specified [OdkErrLrcStpFile].");
        put(OdkErrLrcInvalidDataPath              ,   "Invalid path to Lrc data path [OdkErrLrcInvalidDataPath].");
        put(OdkErrLrcCreateData                   ,   "Error in creating LRC cache data [OdkErrLrcCreateData].");
        put(OdkErrLrcReadData                     ,   "Error in reading LRC cache data [OdkErrLrcReadData].");
        put(OdkErrLrcSubSampleData                ,   "Error in sub sampling data [OdkErrLrcSubSampleData].");
        put(OdkErrLrcRelevance                    ,   "Error in getting doc relevance [OdkErrLrcRelevance].");
        put(OdkErrLrcRootOrUnused                 ,   "The category is Root/Unused Can't create topic for it [OdkErrLrcRootOrUnused].");
        put(OdkErrLrcMultiTax                     ,   "No multi-tax allowed in LRC [OdkErrLrcMultiTax].");
        put(OdkErrLrcNoPositive                   ,   "No positive docs are provided [OdkErrLrcNoPositive].");
        put(OdkErrLrcNoPositiveSelected           ,   "No positive docs are selected after feature selection [OdkErrLrcNoPositiveSelected].");
        put(OdkErrLrcNoNegative                   ,   "No negative docs are provided [OdkErrLrcNoNegative].");
        put(OdkErrLrcNoEvidence                   ,   "No evidence is found [OdkErrLrcNoEvidence].");
        put(OdkErrLrcCreateTopic                  ,   "Error in creating an LRC topic [OdkErrLrcCreateTopic].");
        put(OdkErrLrcNoPositiveDocKey             ,   "No positive docs specified by VdkVgwKey are in collection(s) [OdkErrLrcNoPositiveDocKey].");
        put(OdkErrLrcNoNegativeDocKey             ,   "No negative docs specified by VdkVgwKey are in collection(s) [OdkErrLrcNoNegativeDocKey].");
        put(OdkErrLrcAmbiguousCategory            ,   "Multiple categories with the name specified have been found [OdkErrLrcAmbiguousCategory].");
        put(OdkWarnTmStopProgress                 ,   "TM process is stopped [OdkWarnTmStopProgress].");
        put(OdkErrTmInvalidHandle                 ,   "The handle passed in is an invalid OdkTm handle [OdkErrTmInvalidHandle].");
        put(OdkErrTmWorkPath                      ,   "Error while creating/writing to file in tmWorkPath specified [OdkErrTmWorkPath].");
        put(OdkErrTmCacheData                     ,   "Error opening/loading cache file in tmWorkPath specified [OdkErrTmCacheData].");
        put(OdkErrTmHome                          ,   "Error locating tmHome directory / Invalid path to tmHome directory [OdkErrTmHome].");
        put(OdkErrTmStpFile                       ,   "Error locating/opening/loading the .stp file [OdkErrTmStpFile].");
        put(OdkErrTmDocNum                        ,   "Error in the number of documents in the open collections / specified in the argument structure [OdkErrTmDocNum].");
        put(OdkErrTmInvalidDocId                  ,   "Invalid docid in docIdArray [OdkErrTmInvalidDocId].");
        put(OdkErrTmNoNounOrNP                    ,   "Noun / noun phrase is missing in one or more collection [OdkErrTmNoNounOrNP].");
        put(OdkErrTmWordNetLabelingNotAvailable   ,   "Error from WordNet [OdkErrTmWordNetLabelingNotAvailable].");
        put(OdkErrTmWordNet                       ,   "Error from WordNet [OdkErrTmWordNet].");
        put(OdkErrTmNoConceptFound                ,   "No concept found in current collection(s) [OdkErrTmNoConceptFound].");
        put(K2IndErr_UserNotAuthorized            ,   "User ID does not have sufficient Access to use this Index Server [K2IndErr_UserNotAuthorized].");
        put(K2IndErr_UserNotOwner                 ,   "Requester must be owner of Index Server  object to perform this operation [K2IndErr_UserNotOwner].");
        put(K2IndErr_InfoRetrieveFromAdminFailed   ,  "Index Server failure to read configuration information from K2Admin, check if K2Admin Configured and Available [K2IndErr_InfoRetrieveFromAdminFailed].");
        put(K2IndErr_InputReceiveFromClientFailed ,   "Index Server failure receiving input from Client, Contact Tech Support [K2IndErr_InputReceiveFromClientFailed].");
        put(K2IndErr_InternalUnknownMethod        ,   "Index Server internal protocol error,  unknown method for requested Service [K2IndErr_InternalUnknownMethod].");
        put(K2IndErr_InternalUnexpectedError      ,   "Internal Index Server Error, Contact Tech Support [K2IndErr_InternalUnexpectedError].");
        put(K2IndErr_UnsupportedService           ,   "Requested K2 Service not supported on Index Server [K2IndErr_UnsupportedService].");
        put(K2IdxErr_InvalidHandle                ,   "Index Server object handle has been closed or is invalid [K2IdxErr_InvalidHandle].");
        put(K2IdxErr_InternalHandleMgr            ,   "Index Server internal handle manager error, contact Tech Support [K2IdxErr_InternalHandleMgr].");
        put(K2IdxErr_InternalHandleNotInited      ,   "Index Server internal handle error, contact Tech Support [K2IdxErr_InternalHandleNotInited].");
        put(K2IdxErr_TooManyOpenWorkSpaces        ,   "All available workers are allocated to open workspaces. Increase ODK Sync Threads to allow more active workspaces. [K2IdxErr_TooManyOpenWorkSpaces].");
        put(K2IndSvcErr_InternalError             ,   "Internal K2ODK Error, Contact Tech Support [K2IndSvcErr_InternalError].");
        put(K2IndSvcErr_NoAsyncSupport            ,   "Requested Index Server function not supported asynchronously at this time [K2IndSvcErr_NoAsyncSupport].");
        put(K2IndSvcErr_FileXmitFailed            ,   "Index Server failed to read/write file when transferring to/from client, check permissions and available space [K2IndSvcErr_FileXmitFailed].");
        put(K2IndSvcErr_FileIOFailed              ,   "Failed to read/write file on Index Server, check permissions and available space [K2IndSvcErr_FileIOFailed].");
        put(K2IndTaskErr_TaskCancelled            ,   "Reserved for future use [K2IndTaskErr_TaskCancelled].");
        put(K2IndTaskErr_InvalidTaskHandle        ,   "Reserved for future use [K2IndTaskErr_InvalidTaskHandle].");
        put(K2IndTaskErr_InvalidStateTransition   ,   "Reserved for future use [K2IndTaskErr_InvalidStateTransition].");
        put(K2IndTaskErr_InvalidState             ,   "Reserved for future use [K2IndTaskErr_InvalidState].");
        put(K2IndTaskErr_InFinalState             ,   "Reserved for future use [K2IndTaskErr_InFinalState].");
        put(K2IndTaskErr_NotInFinalState          ,   "Reserved for future use [K2IndTaskErr_NotInFinalState].");
        put(K2IndTaskErr_PendingCancel            ,   "Reserved for future use [K2IndTaskErr_PendingCancel].");
        put(K2IndTaskErr_NonZeroRefCnt            ,   "Reserved for future use [K2IndTaskErr_NonZeroRefCnt].");
        put(K2IndTaskErr_WaiterExists             ,   "Reserved for future use [K2IndTaskErr_WaiterExists].");
        put(K2OdkErr_InvalidOdkInArgs             ,   "K2ODK received invalid input arguments for function [K2OdkErr_InvalidOdkInArgs].");
        put(K2OdkErr_InternalObjectInUse          ,   "K2ODK internal object in use, contact Tech Support [K2OdkErr_InternalObjectInUse].");
        put(K2OdkErr_InternalCacheDirNotFound     ,   "K2ODK could not build cache directory in K2 data, check permissions and available space [K2OdkErr_InternalCacheDirNotFound].");
        put(K2OdkErr_HandlesFromDifferentWS       ,   "Mixed handle usage from different workspaces on a single K2ODK call [K2OdkErr_HandlesFromDifferentWS].");
        put(K2OdkErr_WSDataDirOpenFail            ,   "K2ODK unable to enumerate workspace directory [K2OdkErr_WSDataDirOpenFail].");
        put(K2OdkErr_WSNotFound                   ,   "K2ODK requested workspace does not exist [K2OdkErr_WSNotFound].");
        put(K2OdkErr_WSInvalidName                ,   "K2ODK requested workspace name is blank or invalid [K2OdkErr_WSInvalidName].");
        put(K2OdkErr_WSFileOpenFail               ,   "K2ODK failed to open workspace file. [K2OdkErr_WSFileOpenFail].");
        put(K2OdkErr_WSFileParseFail              ,   "K2ODK failed to read workspace file, verify integrity of workspace.xml [K2OdkErr_WSFileParseFail].");
        put(K2OdkErr_WSFileWriteFail              ,   "K2ODK failed to write workspace file, check permissions and available space [K2OdkErr_WSFileWriteFail].");
        put(K2OdkErr_WSInUse                      ,   "K2ODK workspace is in use by another user [K2OdkErr_WSInUse].");
        put(K2OdkErr_WSCallNotCancelable          ,   "K2ODK unable to cancel current call [K2OdkErr_WSCallNotCancelable].");
        put(K2OdkErr_WSInternalOpenRace           ,   "K2ODK internal race error, contact Tech Support [K2OdkErr_WSInternalOpenRace].");
        put(K2OdkErr_WSDataDirDeleteFailed        ,   "K2ODK unable to remove directory for workspace, check permissions and available space [K2OdkErr_WSDataDirDeleteFailed].");
        put(K2OdkErr_WSDataDirCreateFailed        ,   "K2ODK unable to create directory for new workspace, check permissions and available space [K2OdkErr_WSDataDirCreateFailed].");
        put(K2OdkErr_WSLocaleMismatch             ,   "K2ODK requested locale does not match workspace local that is already open [K2OdkErr_WSLocaleMismatch].");
        put(K2OdkErr_WSAlreadyExists              ,   "K2ODK attempt to create a workspace that already exists [K2OdkErr_WSAlreadyExists].");
        put(K2OdkErr_InvalidNameInWSFile          ,   "K2ODK workspace path is inconsistent with workspace name in xml file [K2OdkErr_InvalidNameInWSFile].");
        put(K2OdkErr_AppDataEncodingFailed        ,   "K2ODK workspace app data Encoding failed [K2OdkErr_AppDataEncodingFailed].");
        put(K2OdkErr_AppDataDecodingFailed        ,   "K2ODK workspace app data decoding failed [K2OdkErr_AppDataDecodingFailed].");
        put(K2OdkErr_TpsetOperateFileCreateFailed ,   "K2ODK unable to build valid temp file name for TopicSet Operate usage, contact Tech Support [K2OdkErr_TpsetOperateFileCreateFailed].");
        put(K2OdkErr_CollSubmitIncompatible       ,   "K2ODK unable to hold or release incompatable work to which was originally held [K2OdkErr_CollSubmitIncompatible].");
        put(K2OdkErr_PIOutlineUnsupported         ,   "K2ODK only supports PI outline on initial PI open [K2OdkErr_PIOutlineUnsupported].");
        put(K2OdkErr_UnsupportedPIReference       ,   "K2ODK does not support PI Reference type Knowledge Tree [K2OdkErr_UnsupportedPIReference].");

        put(VdkError_MultipleSesNew         ,   "SesNew() called twice [VdkError_MultipleSesNew].");
        put(VdkError_NestedService          ,   "Service() called reentrantly [VdkError_NestedService].");
        put(VdkError_NestedFree             ,   "SesFree() called reentrantly [VdkError_NestedFree].");
        put(VdkError_KilledService          ,   "Service() requested to die [VdkError_KilledService].");
        put(VdkError_BufferTooSmall         ,   "Buffer too small [VdkError_BufferTooSmall].");
        put(VdkError_PathNotFound           ,   "Path not found [VdkError_PathNotFound].");
        put(VdkError_SystemResourceLimitation,  "Out of OS resources [VdkError_SystemResourceLimitation].");
        put(VdkError_ParentChildSupport     ,   "Parent Child feature not available for collection [VdkError_ParentChildSupport].");
        put(VdkError_CollExists             ,   "Collection already exists [VdkError_CollExists].");
        put(VdkError_TopicParse             ,   "Topic parsing error [VdkError_TopicParse].");
        put(VdkError_CharMapFailed          ,   "Failed in charset mapping [VdkError_CharMapFailed].");
        put(VdkError_Signature              ,   "Invalid/missing signature [VdkError_Signature].");
        put(VdkError_LicenseColl            ,   "Too many collections open [VdkError_LicenseColl].");
        put(VdkError_LicenseVolume          ,   "Too many documents in coll [VdkError_LicenseVolume].");
        put(VdkError_LicenseAdvQuery        ,   "No advanced query capability [VdkError_LicenseAdvQuery].");
        put(VdkError_LicenseGateway         ,   "Not licensed for the gateway [VdkError_LicenseGateway].");
        put(VdkError_LicenseHetero          ,   "No heterogeneous collections [VdkError_LicenseHetero].");
        put(VdkError_LicenseDataPrep        ,   "No data prep/indexing [VdkError_LicenseDataPrep].");
        put(VdkError_LicenseStreams         ,   "Not licensed for streams [VdkError_LicenseStreams].");
        put(VdkError_LicenseTopics          ,   "Not licensed for topics [VdkError_LicenseTopics].");
        put(VdkError_LicenseThes            ,   "Not licensed for thesaurus [VdkError_LicenseThes].");
        put(VdkError_LicenseKeyview         ,   "Not licensed for Keyview [VdkError_LicenseKeyview].");
        put(VdkError_LicenseV3Legacy        ,   "Not licensed for V3 legacy [VdkError_LicenseV3Legacy].");
        put(VdkError_LicenseMultIndex       ,   "No muliple indexers [VdkError_LicenseMultIndex].");
        put(VdkError_LicenseAdvFeat         ,   "No advanced features [VdkError_LicenseAdvFeat].");
        put(VdkError_LicenseSesSpawn        ,   "No spawning sessions [VdkError_LicenseSesSpawn].");
        put(VdkError_LicenseWatchers        ,   "No watchers [VdkError_LicenseWatchers].");
        put(VdkError_LicenseAcrocoll        ,   "No access to Acrobat [VdkError_LicenseAcrocoll].");
        put(VdkError_LicenseProfile         ,   "No profilers [VdkError_LicenseProfile].");
        put(VdkError_LicenseProfileLatency  ,   "Low-speed profiler [VdkError_LicenseProfileLatency].");
        put(VdkError_LicensePrfCount        ,   "Too many profiles [VdkError_LicensePrfCount].");
        put(VdkError_LicenseClustering      ,   "No clustering [VdkError_LicenseClustering].");
        put(VdkError_LicenseSummarization   ,   "No sumarization [VdkError_LicenseSummarization].");
        put(VdkError_LicenseNLQP            ,   "No natural language queries [VdkError_LicenseNLQP].");
        put(VdkError_LicenseQBE             ,   "No query-by-example [VdkError_LicenseQBE].");
        put(VdkError_LicenseAdvSGML         ,   "No advanced SGML search [VdkError_LicenseAdvSGML].");
        put(VdkError_LicenseZone            ,   "No zone search [VdkError_LicenseZone].");
        put(VdkError_LicenseField           ,   "No field search [VdkError_LicenseField].");
        put(VdkError_LicenseAccrue          ,   "No accrue operator [VdkError_LicenseAccrue].");
        put(VdkError_LicenseProximity       ,   "No proximity operators [VdkError_LicenseProximity].");
        put(VdkError_LicenseStem            ,   "No stemming [VdkError_LicenseStem].");
        put(VdkError_LicenseWildcard        ,   "No wildcard queries [VdkError_LicenseWildcard].");
        put(VdkError_LicenseTypo            ,   "No typo assist [VdkError_LicenseTypo].");
        put(VdkError_LicenseOperator        ,   "Unlicensed Operator [VdkError_LicenseOperator].");
        put(VdkError_LicenseInso            ,   "Not licensed for Inso [VdkError_LicenseInso].");
        put(VdkError_LicenseVgw             ,   "No Collection Gateways [VdkError_LicenseVgw].");
        put(VdkError_LicenseSoundex         ,   "No Soundex [VdkError_LicenseSoundex].");
        put(VdkError_LicenseSentpara        ,   "No Sentence/Paragraph [VdkError_LicenseSentpara].");
        put(VdkError_LicenseScoreop         ,   "No Score operators [VdkError_LicenseScoreop].");
        put(VdkError_LicenseOpmod           ,   "No Operator Modifiers [VdkError_LicenseOpmod].");
        put(VdkError_LicenseSession         ,   "Too many toplevel sessions [VdkError_LicenseSession].");
        put(VdkError_LicenseSecure          ,   "No Secure Documents [VdkError_LicenseSecure].");
        put(VdkError_Access                 ,   "Security: no access [VdkError_Access].");
        put(VdkError_InvalidMailBox         ,   "gw/filter: bad mailbox [VdkError_InvalidMailBox].");
        put(VdkError_GetSchemaFailed        ,   "general gw distinguish  getschema op from VgwSession [VdkError_GetSchemaFailed].");
        put(VdkError_TimeOut                ,   "general timeout message [VdkError_TimeOut].");
        put(VdkError_FileLocking            ,   "File locking/unlocking error [VdkError_FileLocking].");
        put(VdkError_DirCreateFailed        ,   "Directory could not be created [VdkError_DirCreateFailed].");
        put(VdkError_FileRenameFailed       ,   "File could not be renamed [VdkError_FileRenameFailed].");
        put(VdkError_FileWriteFailed        ,   "File could not be written to [VdkError_FileWriteFailed].");
        put(VdkError_DirOpenFailed          ,   "Directory could not be opened [VdkError_DirOpenFailed].");
        put(VdkError_DocumentSkipped        ,   "Document skipped [VdkError_DocumentSkipped].");
        put(VdkError_DriverException        ,   "Exception thrown in driver [VdkError_DriverException].");
        put(VdkPrfErrMemory                 ,   "Out of memory [VdkPrfErrMemory].");
        put(VdkPrfErrCreate                 ,   "Error in creating profiler engine [VdkPrfErrCreate].");
        put(VdkPrfErrExecCreate             ,   "Unused [VdkPrfErrExecCreate].");
        put(VdkPrfErrDocSource              ,   "Bad VdkDocSource specified [VdkPrfErrDocSource].");
        put(VdkPrfErrParser                 ,   "Unused [VdkPrfErrParser].");
        put(VdkPrfErrThroughput             ,   "Maximum throughput exceeded [VdkPrfErrThroughput].");
        put(VdkPrfErrDocSpec                ,   "Bad VdkDocSpec specified [VdkPrfErrDocSpec].");
        put(VdkPrfErrQuerySyntax            ,   "Syntax error parsing query [VdkPrfErrQuerySyntax].");
        put(VdkPrfErrMaxProfiles            ,   "Maximum number of queries loaded [VdkPrfErrMaxProfiles].");
        put(VdkPrfErrQueryDefinition        ,   "Query cannot be exported [VdkPrfErrQueryDefinition].");
        put(VdkPrfErrPersistStore           ,   "Write error in Persistent Store [VdkPrfErrPersistStore].");
        put(VdkPrfErrPersistLoad            ,   "Read error in Persistent Load [VdkPrfErrPersistLoad].");
        put(VdkPrfErrDocAccessDenied        ,   "Document Access Denied [VdkPrfErrDocAccessDenied].");
        put(VdkPrfMsgZoneSyntax             ,   "Invalid syntax for zone query [VdkPrfMsgZoneSyntax].");
        put(VdkPrfMsgBadTopicName           ,   "Query referenced invalid topic [VdkPrfMsgBadTopicName].");
        put(VdkPrfMsgBadTopicDef            ,   "query referenced topic w/ no def [VdkPrfMsgBadTopicDef].");

        }

        /**
         * Keys are boxed as Short, so every lookup must also pass a short. A key built from an int
         * would box to Integer, would never equal a Short key, and would always miss.
         */
        static void put(short errCode, String message) {
            table.put(new Short(errCode), message);
        }
        /**
         * Returns null when the code has no entry. The caller turns that null into the "Undefined
         * error code" text.
         */
        public static String get(short errCode) {
            return (String)table.get(new Short(errCode));
        }
        /**
         * Returns the message that was removed, or null if the code had no entry.
         */
        public static String remove(short errCode) {
            return (String)table.remove(new Short(errCode));
        }
    }
}
