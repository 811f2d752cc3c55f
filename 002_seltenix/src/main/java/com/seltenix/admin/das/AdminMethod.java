/*
 * Sends administration requests, each addressed by a module ID and a method ID, over a pooled
 * connection and reads the replies into caller-supplied objects. Code that extends this class or
 * shares its package fills an XmitParamList and calls sendReceive, or sendReceiveStatus when the
 * reply ends with a status record. Each call borrows its own connection, logs the request under
 * the readable name from getMethodString, and turns pool, socket and server failures into
 * IOException or AdminException. A finally block disconnects any connection that was obtained.
 * Server error codes are translated by getErrorMessage(short), which also records the last code
 * and text on the instance for getErrorCode and getErrorMessage. Server spec, timeout and
 * character set come from the RemoteContext base, and locale and k2user are carried along with
 * them.
 */
package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.administration.util.AdminLoggerConstants;
import com.seltenix.administration.util.VString;
import com.seltenix.net.Connection;
import com.seltenix.resource.PoolingException;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitParamList;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.k2.K2ServerError;
import com.seltenix.xmit.k2.UridiumInvoker;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

/**
 * This class provides internal methods for performing Admin operations.
 */


public class AdminMethod extends RemoteContext implements AdminLoggerConstants
{

	// admin version
	public static final String VERSION = "1.0";

	// k2user object for security messages
	public K2User k2user;

    //Administration Module IDs
    public static final short SECURE    		  = 0x20;
    /**
     * Module IDs, continuing from SECURE above. sendReceive casts the module to a char and sends
     * it as a one-character string, so DAS_API (0x27) goes out as the single character with code
     * 0x27. SECERRMODULE, DAS_BACKUPMODULE, DAS_AUDITLOGMODULE and DAS_BROKERMODULE have no branch
     * in getMethodString, so their calls are logged as unknown API call.
     */
    public static final short DAS_CFG      		  = 0x24;
    public static final short DAS_FT      		  = 0x25;
    public static final short DAS_VCM      		  = 0x26;
    public static final short DAS_API      		  = 0x27;
    public static final short DAS_IDXJOB          = 0x28;
    public static final short SECERRMODULE        = 0x29;
    public static final short DAS_LICMODULE       = 0x2A;
    public static final short DAS_BACKUPMODULE    = 0x2B;
    public static final short DAS_AUDITLOGMODULE  = 0x2C;
    public static final short DAS_BROKERMODULE    = 0x2D;
    public static final short DAS_UDJJOBMODULE    = 0x2E;

    /* Index Job MODULE */
    protected static final short K2AdminIndexJobCreate_Id=32;		
    /**
     * Method IDs start again at 32 (0x20) in every module, so an ID only has meaning together with
     * its module. For example, 33 is IndexJobModify here but CfgFree, ServiceGetPID,
     * LicenseUpdateInfo or Finger in other groups. getMethodString lists these values in hex, 0x20
     * to 0x32 for this module.
     */
    protected static final short K2AdminIndexJobModify_Id=33; 	
    protected static final short K2AdminIndexJobStart_Id=34;	 	
    protected static final short K2AdminIndexJobStop_Id=35; 	 	
    protected static final short K2AdminIndexJobPause_Id=36; 		
    protected static final short K2AdminIndexJobResume_Id=37; 		
    protected static final short K2AdminIndexJobGetInfo_Id=38; 	
    protected static final short K2AdminIndexJobGetDetail_Id=39; 
    protected static final short K2AdminIndexJobRemove_Id=40; 	
    protected static final short K2AdminIndexJobAddIndex_Id=41; 	
    protected static final short K2AdminIndexJobRemoveIndex_Id=42; 	
    protected static final short K2AdminIndexJobPurge_Id=43; 
    protected static final short K2AdminIndexJobAbort_Id=44; 
    private static final short K2AdminIndexJobIndexerStart_Id=45;
    private static final short K2AdminIndexJobIndexerKill_Id=46;
    protected static final short K2AdminIndexCreate_Id=47;
    private static final short K2AdminIndexJobIndexPurge_Id = 48;
    protected static final short K2AdminIndexPurge_Id=49;
    private static final short K2AdminIndexOptimize_Id=50;


	/* UserDefinedJob Module */
	protected static final short K2AdminUserDefinedJobCreate_Id = 32;
	/**
	 * IDs for DAS_UDJJOBMODULE. They match the getMethodString cases 0x20 to 0x24, and their
	 * values overlap the index job IDs above.
	 */
	protected static final short K2AdminUserDefinedJobModify_Id = 33;
	protected static final short K2AdminUserDefinedJobRemove_Id = 34;
	protected static final short K2AdminJobControl_Id  = 35;
	protected static final short K2AdminUserDefinedJobGetInfo_Id = 36;

	/* Cfg Module */
	protected static final short K2AdminCfgNew_Id = 32;
	/**
	 * IDs for DAS_CFG, 32 to 36. Only the module ID sent with them tells them apart from the same
	 * numbers in other modules.
	 */
	protected static final short K2AdminCfgFree_Id = 33;
	protected static final short K2AdminCfgRead_Id = 34;
	protected static final short K2AdminCfgWrite_Id = 35;
	protected static final short K2AdminCfgRemove_Id = 36;

	/* FT Module */
	protected static final short K2AdminDelimiterGetInfo_Id = 32;
	/**
	 * IDs for DAS_FT, running from 32 to 48. Every value fits in the low byte, so each one goes
	 * out as a single character.
	 */
	protected static final short K2AdminFileEnumGetInfo_Id = 33;		
	protected static final short K2AdminFolderCreate_Id = 34;			
	protected static final short K2AdminFileNameInfo_Id = 35;		
	protected static final short K2AdminFileCopy_Id	= 36; 			
	protected static final short K2AdminFolderCopy_Id = 37;			  
	protected static final short K2AdminFolderDelete_Id	= 38;        
	protected static final short K2AdminListCopy_Id = 39;			  
	protected static final short K2AdminRename_Id =   40 ;           
	protected static final short K2AdminFileDelete_Id = 41;		      
	protected static final short K2AdminStatGetInfo_Id = 42;		
	protected static final short K2AdminAliasPathGetInfo_Id = 43;		
	private static final short K2AdminFileCopyCS_Id = 44;           
	private static final short K2AdminFolderCopyCS_Id = 45 ;        
	private static final short K2AdminListCopyCS_Id = 46 ;			
	protected static final short K2AdminPartialFileCopy_Id = 47 ; 
	private static final short K2AdminPartialFileCopyCS_Id = 48;       

	/* VCM Module */
	protected static final short K2AdminSignal_Id = 32;
	/**
	 * IDs for DAS_VCM, 32 to 45. getMethodString names them through cases 0x20 to 0x2d.
	 */
	protected static final short K2AdminServiceGetPID_Id = 33;
	protected static final short K2AdminServiceSignal_Id = 34;
	protected static final short K2AdminServiceStartup_Id = 35;
	protected static final short K2AdminLaunch_Id = 36;
	protected static final short K2AdminKillLaunched_Id = 37;
	protected static final short K2AdminServiceWatchedState_Id = 38;
	protected static final short K2AdminServerWSAdd_Id = 39;
	protected static final short K2AdminServerWSDel_Id = 40;
	protected static final short K2AdminServerWSDelAll_Id = 41;
	protected static final short K2AdminServerWSGet_Id = 42;
	protected static final short K2AdminServerWSGetAll_Id = 43;
	protected static final short K2AdminServerGetServiceState_Id = 44;
	protected static final short K2AdminVCMPing = 45;


	/* LICENSE Module */
	protected static final short K2AdminLicenseCheckInfo_Id = 32;
	/**
	 * IDs for DAS_LICMODULE, 32 to 37. They are named through cases 0x20 to 0x25 in
	 * getMethodString.
	 */
	protected static final short K2AdminLicenseUpdateInfo_Id = 33;
	protected static final short K2AdminLicenseServiceInfo_Id = 34;
	private static final short K2AdminLicenseTimerInfo_Id = 35;
	protected static final short K2AdminLicenseSetInfo_Id = 36;
	protected static final short K2AdminLicenseGetInfo_Id = 37;


    /* Admin Service Module */
    protected static final short K2AdminPing_Id = 32;
    /**
     * IDs for DAS_API. From 32 up to 125 (0x7D) the high byte is zero, so sendReceive sends each
     * one as a single character.
     */
    protected static final short K2AdminFinger_Id = 33;
    protected static final short K2AdminGetInfo_Id = 34;
    protected static final short K2AdminUpdateInfo_Id = 35;
    protected static final short K2AdminHierarchyGetInfo_Id = 36;
    protected static final short K2AdminHostGetInfo_Id = 37;
    protected static final short K2AdminIndexViewGetInfo_Id = 38;
    protected static final short K2AdminAdminServiceSetInfo_Id = 39;
    protected static final short K2AdminAdminServiceGetInfo_Id = 40;
    protected static final short K2AdminBrokerServiceSetInfo_Id = 41;
    protected static final short K2AdminBrokerServiceGetInfo_Id = 42;
    protected static final short K2AdminServerServiceSetInfo_Id = 43;
    protected static final short K2AdminServerServiceGetInfo_Id = 44;
    protected static final short K2AdminTicketServiceSetInfo_Id = 45;
    protected static final short K2AdminTicketServiceGetInfo_Id = 46;
    protected static final short K2AdminServiceDelInfo_Id = 47;
    protected static final short K2AdminServiceDetachInfo_Id = 48;
    protected static final short K2AdminBrokerAttachSetInfo_Id = 49;
    protected static final short K2AdminBrokerAttachGetInfo_Id = 50;
    protected static final short K2AdminBrokerAttachListGetInfo_Id = 51;
    protected static final short K2AdminTicketAttachSetInfo_Id = 52;
    protected static final short K2AdminTicketAttachGetInfo_Id = 53;
    protected static final short K2AdminTicketAttachListGetInfo_Id = 54;
    protected static final short K2AdminVersionSetInfo_Id = 55;
    protected static final short K2AdminServerVdkSettingSetInfo_Id = 56;
    protected static final short K2AdminSearchCacheSetInfo_Id = 57;
    protected static final short K2AdminSourceQueryCacheSetInfo_Id = 58;
    protected static final short K2AdminREOptionsSetInfo_Id = 59;
    protected static final short K2AdminRETxLogSetInfo_Id = 60;
    protected static final short K2AdminREUserSetInfo_Id = 61;
    protected static final short K2AdminCollGetInfo_Id = 62;
    protected static final short K2AdminCollSetInfo_Id = 63;
    protected static final short K2AdminTreeGetInfo_Id = 64;
    protected static final short K2AdminTreeSetInfo_Id = 65;
    protected static final short K2AdminParaGetInfo_Id = 66;
    protected static final short K2AdminParaSetInfo_Id = 67;
	protected static final short K2AdminIndexVdkSettingSetInfo_Id = 68;
    protected static final short K2AdminCollRESettingSetInfo_Id = 69;
    protected static final short K2AdminIndexViewDetailsSetInfo_Id = 70;
    protected static final short K2AdminIndexDelInfo_Id = 71;
    protected static final short K2AdminIndexDetachInfo_Id = 72;
    protected static final short K2AdminIndexAttachInfo_Id = 73;
    protected static final short K2AdminIndexStateSetInfo_Id = 74;
    protected static final short K2AdminIndexServerGetInfo_Id = 75;
    protected static final short K2AdminTrustedClientGetInfo_Id = 76;
    protected static final short K2AdminTrustedClientSetInfo_Id = 77;
    protected static final short K2AdminTrustedClientDelInfo_Id = 78;
    protected static final short K2AdminQueryLogGetInfo_Id = 79;
    protected static final short K2AdminQueryLogDelInfo_Id = 80;
    protected static final short K2AdminQueryLogSetInfo_Id = 81;
    protected static final short K2AdminQueryLogExcludeGetInfo_Id = 82;
    protected static final short K2AdminQueryLogExcludeSetInfo_Id = 83;
    protected static final short K2AdminQueryLogExcludeDelInfo_Id = 84;
    protected static final short K2AdminTicketLMGetInfo_Id = 85;
    protected static final short K2AdminTicketLMSetInfo_Id = 86;
    protected static final short K2AdminTicketPSMGetInfo_Id = 87;
    protected static final short K2AdminTicketPSMSetInfo_Id = 88;
    protected static final short K2AdminViewServiceGetInfo_Id = 89;
    protected static final short K2AdminViewServiceSetInfo_Id = 90;
    protected static final short K2AdminProfileDelInfo_Id = 91;
    protected static final short K2AdminProfileGetInfo_Id = 92;
    protected static final short K2AdminProfileSetInfo_Id = 93;
    protected static final short K2AdminProfileNetGetInfo_Id = 94;
    protected static final short K2AdminProfileNetDelInfo_Id = 95;
    protected static final short K2AdminProfileNetSetInfo_Id = 96;
    protected static final short K2AdminProfileNetStateSetInfo_Id = 97;
    protected static final short K2AdminStyleGetInfo_Id = 98;
    protected static final short K2AdminStyleDelInfo_Id = 99;
    protected static final short K2AdminStyleSetInfo_Id = 100;
    protected static final short K2AdminStyleStateSetInfo_Id = 101;
    protected static final short K2AdminServiceStatusLogSetInfo_Id = 102;
    protected static final short K2AdminServiceStatusLogGetInfo_Id = 103;
    protected static final short K2AdminViewSessionSetInfo_Id = 104;
    protected static final short K2AdminViewSessionDelInfo_Id = 105;
    protected static final short K2AdminViewSessionGetInfo_Id = 106;
    protected static final short K2AdminServiceCheckStateInfo_Id = 107;
    protected static final short K2AdminErrorMessageGetInfo_Id = 108;
    protected static final short K2AdminSpiderSetInfo_Id = 109;
    protected static final short K2AdminSpiderGetInfo_Id = 110;
    protected static final short K2AdminLabelXMLInfo_Id = 111;
    protected static final short K2AdminServerCPUSetInfo_Id = 112;
    protected static final short K2AdminREOptionsGetInfo_Id = 113;
    protected static final short K2AdminIndexServiceSetInfo_Id = 114;
    protected static final short K2AdminIndexServiceGetInfo_Id = 115;
    protected static final short K2AdminTopicSetSetInfo_Id = 116;
    protected static final short K2AdminTopicSetGetInfo_Id = 117;
    protected static final short K2AdminREIndexSourceSetInfo_Id = 118;
    protected static final short K2AdminREIndexSourceGetInfo_Id = 119;
    protected static final short K2AdminREIndexSourceDelInfo_Id = 120;
    protected static final short K2AdminREIndexSetInfo_Id = 121;
    protected static final short K2AdminREIndexGetInfo_Id = 122;
    protected static final short K2AdminREIndexTypeRelevanceSetInfo_Id = 123;
    protected static final short K2AdminREIndexTypeRelevanceGetInfo_Id = 124;
    protected static final short K2AdminREIndexTypeRelevanceDelInfo_Id = 125;
    /**
     * From here the IDs jump to 0x2120 and use both bytes. sendReceive sends the low byte first,
     * then the nonzero high byte, so 0x2120 goes out as the characters with codes 0x20 and 0x21.
     * That keeps it distinct from Ping's single-character 0x20. All values up to 0x212E stay
     * positive as shorts, so getMethodString's case labels match them directly.
     */
    protected static final short K2AdminREIndexTypeSetInfo_Id = 0x2120;
    protected static final short K2AdminREIndexTypeGetInfo_Id = 0x2121;
    protected static final short K2AdminREIndexTypeDelInfo_Id = 0x2122;
    protected static final short K2AdminRESetInfo_Id = 0x2123;
    protected static final short K2AdminREGetInfo_Id = 0x2124;
    protected static final short K2AdminHostDomainGetInfo_Id = 0x2125;
    protected static final short K2AdminHostDomainSetInfo_Id = 0x2126;
    protected static final short K2AdminCollStatGetInfo_Id = 0x2127;
    protected static final short K2AdminParaStatGetInfo_Id = 0x2128;
    private static final short K2AdminServiceServerSpecUpdateInfo_Id = 0x2129;
    protected static final short K2AdminLastUpdateInfo_Id = 0x212A;
    protected static final short K2AdminTopicSetCollDetachInfo_Id = 0x212B;
    protected static final short K2AdminTopicSetCollAttachInfo_Id = 0x212C;
    protected static final short K2AdminAdminAccessInfo_Id = 0x212D;
    protected static final short K2AdminLastCommand = 0x212E;
    /* ADVANCED DATA EDITOR API */
    protected static final short K2AdminReadMetaData_Id = 0x2020;
    protected static final short K2AdminAdvancedPageUpdate_Id = 0x2021;

	// error message
	private String m_errorMessage = "";
	/**
	 * Error state of the instance. getErrorMessage(short) sets the message and the code, and
	 * setStackTrace sets the trace plus, for an AdminException, the code. A successful call resets
	 * none of these, so they describe the last failure recorded rather than the latest call.
	 */
	private String m_stackTrace = "";
	/**
	 * Stays 0 until a server error passes through getErrorMessage(short), or an AdminException
	 * reaches setStackTrace.
	 */
	private short  m_errorCode = 0;
	/**
	 * Null until setLocale is called. Within this class it is only stored, read back and passed on
	 * by the copy constructor.
	 */
	private String m_locale = null;


	/**
	 * Default constructor
	 */

	public AdminMethod() {
	}


    /**
     * Allows the caller to specify the serverSpec.
     */
    public AdminMethod (String urlStr) {
		// Only the server spec is set here. Timeout and character set keep whatever RemoteContext
		// gives a new instance, and locale and k2user stay null.
		setServerSpec(urlStr);
	}
    
	/**
	 * Takes the serverSpec, timeout and character set from a
	 * RemoteContext, plus a locale and a k2user.
	 * @param serverSpec is a RemoteContext object
	 * @param locale is locale string
	 * @param k2user is k2User
	 */

	public AdminMethod (RemoteContext serverSpec, String locale, K2User k2user) {
		// Copies the three settings that sendReceive later reads through getServerSpec, getTimeout
		// and getCharSet. A null serverSpec throws NullPointerException on this line.
		setServerSpec (serverSpec.getServerSpec());
		setTimeout (serverSpec.getTimeout());
		setCharSet (serverSpec.getCharSet());
		setLocale(locale);
		// Stores the reference, so this instance and the caller share one K2User object.
		this.k2user = k2user;
	}
	

	/**
	 * Copies connection settings, locale and the k2user reference from another instance. Its error
	 * message, stack trace and error code are not copied; they start as empty strings and zero.
	 */
	public AdminMethod (AdminMethod admin) {
		setServerSpec (admin.getServerSpec());
		setTimeout (admin.getTimeout());
		setCharSet (admin.getCharSet());
		setLocale(admin.getLocale());
		this.k2user = admin.k2user;
	}
	
			
	
    /**
     * Set the locale for this instantiation of the class
	 * @param locale is local-specified string
     */
	
	public void setLocale (String locale) {
		// Any string, including null, is accepted as is.
		m_locale = locale;
	}
	

    /**
     * Get the locale for this object
	 * @return locale is locale-specified string
	 */
	
	public String getLocale() {
		// Returns null if setLocale was never called and no copied instance had a locale.
		return m_locale;
	}


	/**
	 * Store error message
	 * @param String message
	 */
	
	public void setErrorMessage(String message) {
		// Replaces only the message; the stored code and stack trace are left unchanged.
		m_errorMessage = message;
	}

	
	/**
	 * Get stored error message
	 * @return String
	 */
	
	public String getErrorMessage() {
		// Holds the text from the latest getErrorMessage(short) or setErrorMessage call; it starts
		// as an empty string.
		return m_errorMessage;
	}
	
	
	/**
	 * Store a stack trace 
	 * @param java.lang.Throwable exception
	 */
	
	public void setStackTrace(java.lang.Throwable e) {
		// The string from VString.getStackTrace replaces any earlier trace, so only the most
		// recent throwable is kept.
		m_stackTrace = VString.getStackTrace(e);
		
		// Only an AdminException carries a code. For any other throwable the previous code stays
		// in place, so getErrorCode may still report a code from an earlier failure.
		if (e instanceof AdminException) {
			m_errorCode = ((AdminException)e).getErrorCode();
		}
	}
	
	
	/**
	 * Get stored stack trace
 	 * @return String
	 */

	public String getStackTrace() {
		// Empty string until setStackTrace has been called.
		return m_stackTrace;
	}

	/**
	 * Get stored error code
	 * @return short
	 */
	
	public short getErrorCode() {
		// The socket path in the send methods throws AdminException code -2 without calling
		// getErrorMessage. This field therefore shows -2 only if the caller passes that exception
		// to setStackTrace.
		return m_errorCode;
	}
 
	/**
	 * Sends the request and reads the response into output.
	 * @param module
	 * @param method
	 * @param XmitParamList
	 * @param Xmitable
	 * @exception IOException
	 * @exception StreamException
	 * @exception AdminException
	 */

	protected void sendReceive(short module, short method, XmitParamList params, Xmitable output)
		throws IOException, StreamException, AdminException {
		
		// Declared outside the try so the catch blocks can evict the connection from the pool and
		// the finally block can disconnect it.
		Connection connection = null;
		try {
			// Encodes the method ID as one or two chars: the low byte first, then the high byte
			// only when it is nonzero. For 0x24 the result is one char with code 0x24. For 0x212A
			// it is the char with code 0x2A followed by the char with code 0x21.
			String methodStr = "" + (char)(method & 0xff);
			if( ((method & 0xff00) >> 8) != 0)
				methodStr = methodStr + (char)((method & 0xff00) >> 8);

			// A fresh connection is taken from the pool for each call and given this instance's
			// timeout before any request is written.
			connection = Connection.getConnection(getServerSpec());
			connection.setTimeOut(getTimeout());

			// A new invoker is built for every call, using the fixed VERSION string and the
			// instance's character set.
			UridiumInvoker invoker = new UridiumInvoker(connection, VERSION, getCharSet());

			// Logs the readable name and the parameters before sending, so a call that then fails
			// still appears in the log.
			AdminLogger.logAPI(getMethodString(module, method), params.getParameters());

			// The module is sent as a one-char string, and the invoker decodes the reply into the
			// caller's output object.
			invoker.invokeXmitMethod(((char)module) + "", methodStr, params, output);

			// Concatenating with an empty string logs the output's toString form after it has been
			// filled.
			AdminLogger.logReceived(output + "");

		} catch (PoolingException poolException) {
			// Pool failures become a plain IOException that carries the pool's message.
			AdminLogger.logError (poolException);
			throw new IOException("unable to obtain from connection pool: " + poolException.getMessage());

		} catch (SocketException socketException) {
			// On a socket error the connection is removed from the pool, so that connection is not
			// handed out again. The finally block still disconnects it afterwards.
			AdminLogger.logError (socketException);

			try {
				connection.removeFromPool();
			} catch (PoolingException poolException) {
				AdminLogger.logError (poolException);
				// If the eviction itself fails, this IOException is thrown in place of the socket
				// error.
				throw new IOException("Unable to remove from pool: " + poolException.getMessage());
			}
			// Socket failures reach the caller as AdminException code -2 with the socket message.
			// getErrorMessage is not called here, so the stored code and message are not updated.
			throw new AdminException((short)-2, socketException.getMessage());
		
		} catch (InterruptedIOException interruptedIOException) {
			// SocketException and InterruptedIOException are both subclasses of IOException. Their
			// catches must stay ahead of the general IOException catch, or the code will not
			// compile. InterruptedIOException also covers the standard SocketTimeoutException, and
			// the connection is evicted in the same way.
			AdminLogger.logError (interruptedIOException);
 			
 			try {
 				connection.removeFromPool();
 			} catch (PoolingException poolException) {
 				IOException e = new IOException("Unable to remove from pool: " + poolException.getMessage());
				AdminLogger.logError (e);
 				throw e;
 			}
 			// Unlike the socket case, this is rethrown as a plain IOException that keeps only the
 			// message. Callers cannot tell a timeout from other I/O errors by its type.
 			throw new IOException(interruptedIOException.getMessage());
	
		} catch (ServerException serverException) {
			AdminLogger.logError (serverException);
			// The server's code is cast to short and turned into text. getErrorMessage also stores
			// both values on the instance, so getErrorCode reports this code after the throw.
			short x = (short)serverException.getCode();
			throw new AdminException(x, getErrorMessage(x));

		} catch (IOException ioException) {
			// Any other I/O error is logged and rethrown as a new IOException that keeps only the
			// message.
			AdminLogger.logError (ioException);
			throw new IOException(ioException.getMessage());
		
		} catch (StreamException streamException) {
			AdminLogger.logError (streamException);
			// Stream errors are logged and rethrown as a new StreamException that keeps only the
			// message.
			throw new StreamException(streamException.getMessage());
	
 		} finally {
		
			// Runs on success and on every exception path, including after removeFromPool. A null
			// value means getConnection never returned a connection.
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}
	}

	/**
	 * only AdminService methods have return status, this wrapper will check the
	 * returned exception and throw it if error occured.
	 * @param module
	 * @param method
	 * @param XmitParamList
	 * @param Xmitable
	 * @exception IOException
	 * @exception AdminException
	 * @exception StreamException
	 */

	protected void sendReceiveStatus(short module, short method, XmitParamList params, Xmitable output)
		throws IOException, AdminException, StreamException {

		// Connection handling matches sendReceive. The difference is that this method reads the
		// reply itself, as a payload followed by a status record.
		Connection connection = null;
		
		try {
			// Same one- or two-char method encoding as in sendReceive; for example, 0x2121 becomes
			// the chars with codes 0x21 and 0x21.
			String methodStr = "" + (char)(method & 0xff);
			if( ((method & 0xff00) >> 8) != 0)
				methodStr = methodStr + (char)((method & 0xff00) >> 8);

			// One pooled connection per call, with the instance timeout set before use.
			connection = Connection.getConnection(getServerSpec());
			connection.setTimeOut(getTimeout());

		 	UridiumInvoker invoker = new UridiumInvoker(connection, VERSION, getCharSet());
			
 			// Logs the readable name and parameters before sending, as sendReceive does.
 			AdminLogger.logAPI(getMethodString(module, method), params.getParameters());

			// No output object is passed to the invoker; the reply is read below from the
			// invoker's response stream.
			invoker.invokeXmitMethod(((char)module) + "", methodStr, params, null);
			
 			// The stream must be read in the order the reply was written: payload first, then
 			// status.
 			XmitInputStream xmitStream = invoker.getResponseStream();
 			
 			// When output is null no payload is read, so the first object in the stream is taken
 			// as the status. A caller that passes null for a method that does send a payload would
 			// read the wrong object as status.
 			if (output != null) {
 				xmitStream.readObject(output);
 				AdminLogger.logReceived(output + "");
 			}
 			
			// The starting code 0 and text Success are overwritten by the status read from the
			// stream. This object only carries the result and is never thrown.
			AdminException status = new AdminException((short)0, "Success");
			
 			xmitStream.readObject(status);
 			AdminLogger.logReceived(status.toString());
 			
 			// A nonzero status becomes a new AdminException whose text comes from getErrorMessage,
 			// which also records the code. For example, status code 5 is thrown as
 			// AdminException(5, K2ServerError.toString(5)).
 			if (status.getErrorCode() != 0) {
 				AdminException adminException = new AdminException(status.getErrorCode(), getErrorMessage(status.getErrorCode()));
				AdminLogger.logError (adminException);
 				throw adminException;
 			}

 		} catch (PoolingException poolException) {
 			// Here the pool message is wrapped before logging, so the log shows the IOException
 			// rather than the PoolingException.
 			IOException exception = new IOException("unable to obtain from connection pool: " + poolException.getMessage());
 			AdminLogger.logError (exception);
 			throw exception;

 		} catch (SocketException socketException) {
			// Same eviction as in sendReceive: the connection leaves the pool, and a failed
			// eviction surfaces as IOException.
			AdminLogger.logError (socketException);
			try {
 				connection.removeFromPool();
			} catch (PoolingException poolException) {
				IOException e = new IOException("Unable to remove from pool: " + poolException.getMessage());
				AdminLogger.logError (e);
				throw e;
			}
			// Socket failures reach the caller as AdminException code -2, without updating the
			// stored error state.
			throw new AdminException((short)-2, socketException.getMessage());
			
 		} catch (InterruptedIOException interruptedIOException) {
			// Timeouts and other interrupted I/O evict the connection and are rethrown as a plain
			// IOException with only the message.
			AdminLogger.logError (interruptedIOException);
 			try {
				connection.removeFromPool();
 			} catch (PoolingException poolException) {
 				IOException e = new IOException("Unable to remove from pool: " + poolException.getMessage());
				AdminLogger.logError (e);
				throw e;
 			}
 			throw new IOException(interruptedIOException.getMessage());
	
		} catch (ServerException serverException) {
			// Server-side failures are mapped to an AdminException carrying the server code and
			// its translated text.
			AdminLogger.logError (serverException);
			short x = (short)serverException.getCode();
			throw new AdminException(x, getErrorMessage(x));

		} finally {
			// This method has no general IOException or StreamException catch. Those errors,
			// including read failures on the response stream, pass to the caller unchanged, but
			// this block still disconnects.
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}
	}
	
		
	/**
	 * Translates a server error code to text with K2ServerError and logs the text. As a side
	 * effect it records both code and text on the instance. Both send methods call it for every
	 * server-reported error, which is what makes getErrorCode and getErrorMessage reflect that
	 * failure afterwards.
	 */
	public String getErrorMessage(short errorCode) {
		
		String resultStr = K2ServerError.toString(errorCode);
		AdminLogger.logReceived(resultStr);
		m_errorCode = errorCode;
		m_errorMessage = resultStr;

		return resultStr;
	}
	
	
	
	/*****************************************************************
	 * 
	 *  The following routines are support routines used mainly
	 *  for debugging purposes.
	 * 
	 ****************************************************************/

	
	/**
	 * Set a global log level for this process 
	 * @param logLevel
	 */

	public void setLogLevel(int logLevel) {
		// AdminLogger.logLevel is a static field, so this changes logging for every instance in
		// the process, not only this one.
		AdminLogger.logLevel = logLevel;
	}

	
	/**
	 * Get the global logging level for this process
	 * @return int
	 */
	
	public int getLogLevel() {
		// Reads the shared static level, so the value may have been set through another instance.
		return AdminLogger.logLevel;
	}
	
	
	/**
	 * Get the string value of an method.
	 * @param int module number
	 * @param int method number
	 * @return String
	 */
	
	protected String getMethodString(short module, short method) {
		// Returned when the module has no branch below, or when the method has no case within its
		// module's switch.
		String result = "unknown API call";

        //Administration Module IDs
        
        if(module == SECURE) {
       		// The security module's cases are not contiguous: 0x20, 0x21 and then 0x40.
       		switch(method) {
    
            	case 0x20: 
                	result = "K2SecUserLogin"; 
                	break;
                		  case 0x21: 
                	result = "K2SecUserLogout"; 
                	break;
               	case 0x40: 
                	result = "K2SecUserCheck"; 
                	break;

            default:
                break;
      		}


        }  // End of module
        else {
        
        // Each else branch nests the next module test, so modules are tried in the order SECURE,
        // DAS_IDXJOB, DAS_UDJJOBMODULE, DAS_CFG, DAS_FT, DAS_VCM, DAS_LICMODULE and DAS_API.
        // Adding a module means adding another nested branch.
        if(module == DAS_IDXJOB) {
       		switch(method) {
    
            	// Cases are the hex form of the index job IDs above, from 0x20 (32) to 0x32 (50).
            	case 0x20: 
                	result = "K2AdminIndexJobCreate"; 
                	break;
            	case 0x21: 
                	result = "K2AdminIndexJobModify"; 
                	break;           
            	case 0x22: 
                	result = "K2AdminIndexJobStart"; 
                	break;
            	case 0x23: 
                	result = "K2AdminIndexJobStop"; 
                	break;
            	case 0x24: 
                	result = "K2AdminIndexJobPause"; 
                	break;
            	case 0x25: 
                	result = "K2AdminIndexJobResume"; 
                	break;
            	case 0x26: 
                	result = "K2AdminIndexJobGetInfo"; 
                	break;
            	case 0x27: 
                	result = "K2AdminIndexJobGetDetail"; 
                	break;
            	case 0x28: 
                	result = "K2AdminIndexJobRemove"; 
                	break;
            	case 0x29: 
                	result = "K2AdminIndexJobAddIndex"; 
                	break;
            	case 0x2a: 
                	result = "K2AdminIndexJobRemoveIndex"; 
                	break;
            	case 0x2b: 
                	result = "K2AdminIndexJobPurge"; 
                	break;
            	case 0x2c: 
                	result = "K2AdminIndexJobAbort"; 
                	break;
            	case 0x2d: 
                	result = "K2AdminIndexJobIndexerStart";
                	break;
            	case 0x2e: 
                	result = "K2AdminIndexJobIndexerKill";
                	break;
            	case 0x2f: 
                	result = "K2AdminIndexCreate";
                	break;
            	case 0x30: 
                	result = "K2AdminIndexJobIndexPurge"; 
                	break;
            	case 0x31: 
                	result = "K2AdminIndexPurge";
                	break;
            	case 0x32: 
                	result = "K2AdminIndexOptimize"; 
                	break;
            default:
                break;
      		}

        }  // End of module
        else {
        if(module == DAS_UDJJOBMODULE) {
       		switch(method) {
    
            	// Cases match the user-defined job IDs, 0x20 to 0x24.
            	case 0x20: 
                	result = "K2AdminUserDefinedJobCreate"; 
                	break;
            	case 0x21: 
                	result = "K2AdminUserDefinedJobModify"; 
                	break;
            	case 0x22: 
                	result = "K2AdminUserDefinedJobRemove"; 
                	break;
            	case 0x23: 
                	result = "K2AdminJobControl"; 
                	break;
            	case 0x24: 
                	result = "K2AdminUserDefinedJobGetInfo"; 
                	break;
            default:
                break;
      		}


        }  // End of module
        else {
         if(module == DAS_CFG) {
       		switch(method) {
    
            	// Cases match the DAS_CFG IDs, 0x20 to 0x24.
            	case 0x20: 
                	result = "K2AdminCfgNew"; 
                	break;
            	case 0x21: 
                	result = "K2AdminCfgFree"; 
                	break;
            	case 0x22: 
                	result = "K2AdminCfgRead"; 
                	break;
            	case 0x23: 
                	result = "K2AdminCfgWrite"; 
                	break;
            	case 0x24: 
                	result = "K2AdminCfgRemove"; 
                	break;
             default:
                break;
      		}


        }  // End of module
      else {
        // DAS Filetransfer Module
        if(module == DAS_FT) {
       		switch(method) {
    
            	// Cases match the DAS_FT IDs in hex, ending at 0x30 (48).
            	case 0x20: 
                	result = "K2AdminDelimiterGetInfo"; 
                	break;
            	case 0x22: 
                	result = "K2AdminFolderCreate"; 
                	break;
            	case 0x23: 
                	result = "K2AdminFileNameInfo"; 
                	break;
            	case 0x24: 
                	result = "K2AdminFileCopy"; 
                	break;
            	case 0x25: 
                	result = "K2AdminFolderCopy"; 
                	break;
            	case 0x26: 
                	result = "K2AdminFolderDelete"; 
                	break;
            	case 0x27: 
                	result = "K2AdminListCopy"; 
                	break;
            	case 0x28: 
                	result = "K2AdminRename"; 
                	break;
            	case 0x29: 
                	result = "K2AdminFileDelete"; 
                	break;
            	case 0x2a: 
                	result = "K2AdminStatGetInfo"; 
                	break;
            	case 0x2b: 
                	result = "K2AdminAliasPathGetInfo"; 
                	break;
            	case 0x2c: 
                	result = "K2AdminFileCopyCS"; 
                	break;
            	case 0x2d: 
                	result = "K2AdminFolderCopyCS"; 
                	break;
            	case 0x2e: 
                	result = "K2AdminListCopyCS"; 
                	break;
            	case 0x2f: 
                	result = "K2AdminPartialFileCopy"; 
                	break;
            	case 0x30: 
                	result = "K2AdminPartialFileCopyCS"; 
                	break;

            default:
                break;
      		}


        }  // End of module
    else {
       if(module == DAS_VCM) {
       		switch(method) {
    
            	// Cases match the DAS_VCM IDs, 0x20 to 0x2d.
            	case 0x20: 
                	result = "K2AdminSignal"; 
                	break;
            	case 0x21: 
                	result = "K2AdminServiceGetPID"; 
                	break;
            	case 0x22: 
                	result = "K2AdminServiceSignal"; 
                	break;
            	case 0x23: 
                	result = "K2AdminServiceStartup"; 
                	break;
            	case 0x24: 
                	result = "K2AdminLaunch"; 
                	break;
            	case 0x25: 
                	result = "K2AdminKillLaunched"; 
                	break;
            	case 0x26: 
                	result = "K2AdminServiceWatchedState"; 
                	break;
            	case 0x27: 
                	result = "K2AdminServerWSAdd"; 
                	break;
            	case 0x28: 
                	result = "K2AdminServerWSDel"; 
                	break;
            	case 0x29: 
                	result = "K2AdminServerWSDelAll"; 
                	break;
            	case 0x2a: 
                	result = "K2AdminServerWSGet"; 
                	break;
            	case 0x2b: 
                	result = "K2AdminServerWSGetAll"; 
                	break;
            	case 0x2c: 
                	result = "K2AdminServerGetServiceState"; 
                	break;
            	case 0x2d: 
                	result = "K2AdminVCMPing";
                	break;

            default:
                break;
      		}

        }  // End of module

	 else {

       if(module == DAS_LICMODULE) {
       		switch(method) {
    
            	// Cases match the DAS_LICMODULE IDs, 0x20 to 0x25.
            	case 0x20: 
                	result = "K2AdminLicenseCheckInfo"; 
                	break;
            	case 0x21: 
                	result = "K2AdminLicenseUpdateInfo"; 
                	break;
            	case 0x22: 
                	result = "K2AdminLicenseServiceInfo"; 
                	break;
            	case 0x23: 
                	result = "K2AdminLicenseTimerInfo"; 
                	break;
            	case 0x24: 
                	result = "K2AdminLicenseSetInfo"; 
                	break;
            	case 0x25: 
                	result = "K2AdminLicenseGetInfo"; 
                	break;

            default:
                break;
      		}

        }  // End of module

	 else {
       if(module == DAS_API) {
       		switch(method) {
    
            	// Cases run from 0x20 to 0x7D, then continue with the two-byte IDs starting at
            	// 0x2120.
            	case 0x20: 
                	result = "K2AdminPing"; 
                	break;
            	case 0x21: 
                	result = "K2AdminFinger"; 
                	break;
            	case 0x22: 
                	result = "K2AdminGetInfo"; 
                	break;
            	case 0x23: 
                	result = "K2AdminUpdateInfo"; 
                	break;
            	case 0x24: 
                	result = "K2AdminHierarchyGetInfo"; 
                	break;
            	case 0x25: 
                	result = "K2AdminHostGetInfo"; 
                	break;
            	case 0x26: 
                	result = "K2AdminIndexViewGetInfo"; 
                	break;
            	case 0x27: 
                	result = "K2AdminAdminServiceSetInfo"; 
                	break;
            	case 0x28: 
                	result = "K2AdminAdminServiceGetInfo"; 
                	break;
            	case 0x29: 
                	result = "K2AdminBrokerServiceSetInfo"; 
                	break;
            	case 0x2a: 
                	result = "K2AdminBrokerServiceGetInfo"; 
                	break;
            	case 0x2b: 
                	result = "K2AdminServerServiceSetInfo"; 
                	break;
            	case 0x2c: 
                	result = "K2AdminServerServiceGetInfo"; 
                	break;
            	case 0x2d: 
                	result = "K2AdminTicketServiceSetInfo_Id"; 
                	break;
            	case 0x2e: 
                	result = "K2AdminTicketServiceGetInfo"; 
                	break;
            	case 0x2f: 
                	result = "K2AdminServiceDelInfo"; 
                	break;
            	case 0x30: 
                	result = "K2AdminServiceDetachInfo"; 
                	break;
            	case 0x31: 
                	result = "K2AdminBrokerAttachSetInfo"; 
                	break;
            	case 0x32: 
                	result = "K2AdminBrokerAttachGetInfo"; 
                	break;
            	case 0x33: 
                	result = "K2AdminBrokerAttachListGetInfo"; 
                	break;
            	case 0x34: 
                	result = "K2AdminTicketAttachSetInfo"; 
                	break;
            	case 0x35: 
                	result = "K2AdminTicketAttachGetInfo"; 
                	break;
            	case 0x36: 
                	result = "K2AdminTicketAttachListGetInfo"; 
                	break;
            	case 0x37: 
                	result = "K2AdminVersionSetInfo"; 
                	break;
            	case 0x38: 
                	result = "K2AdminServerVdkSettingSetInfo"; 
                	break;
            	case 0x39: 
                	result = "K2AdminSearchCacheSetInfo"; 
                	break;
            	case 0x3a: 
                	result = "K2AdminSourceQueryCacheSetInfo"; 
                	break;
            	case 0x3b: 
                	result = "K2AdminREOptionsSetInfo"; 
                	break;
            	case 0x3c: 
                	result = "K2AdminRETxLogSetInfo"; 
                	break;
            	case 0x3d: 
                	result = "K2AdminREUserSetInfo"; 
                	break;
            	case 0x3e: 
                	result = "K2AdminCollGetInfo"; 
                	break;
            	case 0x3f: 
                	result = "K2AdminCollSetInfo"; 
                	break;
            	case 0x40: 
                	result = "K2AdminTreeGetInfo"; 
                	break;
            	case 0x41: 
                	result = "K2AdminTreeSetInfo"; 
                	break;
            	case 0x42: 
                	result = "K2AdminParaGetInfo"; 
                	break;
            	case 0x43: 
                	result = "K2AdminParaSetInfo"; 
                	break;
            	case 0x44: 
                	result = "K2AdminIndexVdkSettingSetInfo"; 
                	break;
            	case 0x45: 
                	result = "K2AdminCollRESettingSetInfo"; 
                	break;
            	case 0x46: 
                	result = "K2AdminIndexViewDetailsSetInfo"; 
                	break;
            	case 0x47: 
                	result = "K2AdminIndexDelInfo"; 
                	break;
            	case 0x48: 
                	result = "K2AdminIndexDetachInfo"; 
                	break;
            	case 0x49: 
                	result = "K2AdminIndexAttachInfo"; 
                	break;
            	case 0x4a: 
                	result = "K2AdminIndexStateSetInfo"; 
                	break;
            	case 0x4b: 
                	result = "K2AdminIndexServerGetInfo"; 
                	break;
            	case 0x4c: 
                	result = "K2AdminTrustedClientGetInfo"; 
                	break;
            	case 0x4d: 
                	result = "K2AdminTrustedClientSetInfo"; 
                	break;
            	case 0x4e: 
                	result = "K2AdminTrustedClientDelInfo"; 
                	break;
            	case 0x4f: 
                	result = "K2AdminQueryLogGetInfo"; 
                	break;
            	case 0x50: 
                	result = "K2AdminQueryLogDelInfo"; 
                	break;
            	case 0x51: 
                	result = "K2AdminQueryLogSetInfo"; 
                	break;
            	case 0x52: 
                	result = "K2AdminQueryLogExcludeGetInfo"; 
                	break;
            	case 0x53: 
                	result = "K2AdminQueryLogExcludeSetInfo"; 
                	break;
            	case 0x54: 
                	result = "K2AdminQueryLogExcludeDelInfo"; 
                	break;
            	case 0x55: 
                	result = "K2AdminTicketLMGetInfo"; 
                	break;
            	case 0x56: 
                	result = "K2AdminTicketLMSetInfo"; 
                	break;
            	case 0x57: 
                	result = "K2AdminTicketPSMGetInfo"; 
                	break;
            	case 0x58: 
                	result = "K2AdminTicketPSMSetInfo"; 
                	break;
            	case 0x59: 
                	result = "K2AdminViewServiceGetInfo"; 
                	break;
            	case 0x5a: 
                	result = "K2AdminViewServiceSetInfo"; 
                	break;
            	case 0x5b: 
                	result = "K2AdminProfileDelInfo"; 
                	break;
            	case 0x5c: 
                	result = "K2AdminProfileGetInfo"; 
                	break;
            	case 0x5d: 
                	result = "K2AdminProfileSetInfo"; 
                	break;
            	case 0x5e: 
                	result = "K2AdminProfileNetGetInfo"; 
                	break;
            	case 0x5f: 
                	result = "K2AdminProfileNetDelInfo"; 
                	break;
            	case 0x60: 
                	result = "K2AdminProfileNetSetInfo"; 
                	break;
            	case 0x61: 
                	result = "K2AdminProfileNetStateSetInfo"; 
                	break;
            	case 0x62: 
                	result = "K2AdminStyleGetInfo"; 
                	break;
            	case 0x63: 
                	result = "K2AdminStyleDelInfo"; 
                	break;
            	case 0x64: 
                	result = "K2AdminStyleSetInfo"; 
                	break;
            	case 0x65: 
                	result = "K2AdminStyleStateSetInfo"; 
                	break;
            	case 0x66: 
                	result = "K2AdminServiceStatusLogSetInfo"; 
                	break;
            	case 0x67: 
                	result = "K2AdminServiceStatusLogGetInfo"; 
                	break;
            	case 0x68: 
                	result = "K2AdminViewSessionSetInfo"; 
                	break;
            	case 0x69: 
                	result = "K2AdminViewSessionDelInfo"; 
                	break;
            	case 0x6a: 
                	result = "K2AdminViewSessionGetInfo"; 
                	break;
            	case 0x6b: 
                	result = "K2AdminServiceCheckStateInfo"; 
                	break;
            	case 0x6c: 
                	result = "K2AdminErrorMessageGetInfo"; 
                	break;
            	case 0x6d: 
                	result = "K2AdminSpiderSetInfo"; 
                	break;
            	case 0x6e: 
                	result = "K2AdminSpiderGetInfo"; 
                	break;
            	case 0x6f: 
                	result = "K2AdminLabelXMLInfo"; 
                	break;
            	case 0x70: 
                	result = "K2AdminServerCPUSetInfo"; 
                	break;
            	case 0x71: 
                	result = "K2AdminREOptionsGetInfo"; 
                	break;
            	case 0x72: 
                	result = "K2AdminIndexServiceSetInfo"; 
                	break;
            	case 0x73: 
                	result = "K2AdminIndexServiceGetInfo"; 
                	break;
            	case 0x74: 
                	result = "K2AdminTopicSetSetInfo"; 
                	break;
            	case 0x75: 
                	result = "K2AdminTopicSetGetInfo"; 
                	break;
            	case 0x76: 
                	result = "K2AdminREIndexSourceSetInfo"; 
                	break;
            	case 0x77: 
                	result = "K2AdminREIndexSourceGetInfo"; 
                	break;
            	case 0x78: 
                	result = "K2AdminREIndexSourceDelInfo"; 
                	break;
            	case 0x79: 
                	result = "K2AdminREIndexSetInfo"; 
                	break;
                case 0x7A:
                	result = "K2AdminREIndexGetInfo"; 
                	break;
                case 0x7B:
                	result = "K2AdminREIndexTypeRelevanceSetInfo"; 
                	break;
                case 0x7C:
                	result = "K2AdminREIndexTypeRelevanceGetInfo"; 
                	break;
                case 0x7D:
                	result = "K2AdminREIndexTypeRelevanceDelInfo"; 
                	break;
                // The switch compares the full short, so 0x2120 matches only here and never the
                // one-byte 0x20 case for Ping.
                case 0x2120:
                	result = "K2AdminREIndexTypeSetInfo"; 
                	break;
                case 0x2121:
                	result = "K2AdminREIndexTypeGetInfo"; 
                	break;
                case 0x2122:
                	result = "K2AdminREIndexTypeDelInfo"; 
                	break;
                case 0x2123:
                	result = "K2AdminRESetInfo"; 
                	break;		
                case 0x2124:
                	result = "K2AdminREGetInfo"; 
                	break;		
                case 0x2125:
                	result = "K2AdminHostDomainGetInfo"; 
                	break;		
                case 0x2126:
                	result = "K2AdminHostDomainSetInfo"; 
                	break;		
                case 0x2127:
                	result = "K2AdminCollStatGetInfo"; 
                	break;		
                case 0x2128:
                	result = "K2AdminParaStatGetInfo"; 
                	break;		
                case 0x2129:
                	result = "K2AdminServiceServerSpecUpdateInfo"; 
                	break;	
                case 0x212A:
                	result = "K2AdminLastUpdateInfo"; 
                	break;
                case 0x212B:
                	result = "K2AdminTopicSetCollDetachInfo"; 
                	break;
                case 0x212C:
                	result = "K2AdminTopicSetCollAttachInfo"; 
                	break;
                case 0x212D:
                	result = "K2AdminAdminAccessInfo"; 
                	break;
                // 0x212E is the highest ID named. A newer two-byte ID needs its own case here, or
                // it is logged as unknown API call.
                case 0x212E:
                	result = "K2AdminLastCommand"; 
                	break;
                
            default:
                break;
        		}
		
	}
        	}
        	

          }



        }


       }

        }

        }

		
		
        }
		// The send methods use this string only as a log label; the bytes sent over the wire never
		// depend on it.
		return result;

	} // getMethodString

}     // Class

 // EOF
