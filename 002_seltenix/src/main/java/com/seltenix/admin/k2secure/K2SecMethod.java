/*
 * Makes administration calls to a remote server. The constructor copies the server spec, timeout
 * and character set from an existing RemoteContext and takes the locale from the AdminMethod.
 * sendReceive then borrows a pooled Connection, invokes a numbered method of a named service
 * through UridiumInvoker, and fills the caller's Xmitable result. Each call logs the request under
 * the name getMethodString finds for the id, then logs the reply. It turns pool, socket, timeout
 * and server failures into IOException, StreamException or AdminException. The log level is a
 * static AdminLogger field, so every instance shares it.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.AdminMethod;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.administration.util.AdminLoggerConstants;
import com.seltenix.net.Connection;
import com.seltenix.resource.PoolingException;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.k2.UridiumInvoker;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

/**
 * API wrapper for the K2SecMethod interface
 */

public class K2SecMethod
   extends RemoteContext
   implements AdminLoggerConstants
{
    /**
     * Protocol version string handed to each UridiumInvoker built in sendReceive.
     */
    public static final String VERSION = "1.0";

    /**
     * The locale comes from admin, not from context. admin is also kept so sendReceive can build
     * an AdminException from a server error code.
     */
    public K2SecMethod(RemoteContext context, AdminMethod admin)
    {
        setServerSpec(context.getServerSpec());
        setTicket(context.getTicket());
        setTimeout(context.getTimeout());
        setCharSet(context.getCharSet());
        setLocale(admin.getLocale());

        this.admin = admin;

    }

    /**
     * Stores into this class's private field; the constructor's call writes the admin locale here.
     */
    public void setLocale(String locale)
    {
        this.locale = locale;
    }


    public String getLocale()
    {
        return locale;
    }


    /**
     * Make remote call to the server passing method parameters and return results.
     */
    void sendReceive(
        String service, short method_id, XmitParamList params, Xmitable result
    ) throws IOException, StreamException, AdminException
    {
        // Declared outside the try so the finally block can disconnect it and the catch blocks can
        // remove it from the pool. It stays null when getConnection throws.
        Connection conn = null;

        try {
            conn = Connection.getConnection(getServerSpec());
            // Applies this context's timeout to the borrowed connection for this one call.
            conn.setTimeOut(getTimeout());

            // A new invoker is built for every call around the borrowed connection, using VERSION
            // and the context's character set.
            UridiumInvoker r =
                new UridiumInvoker(conn, VERSION, getCharSet());

            // The request is logged before the invocation, so it appears in the log even when the
            // call fails. The method id is then sent as a one-character string, (char) method_id;
            // K2SecPing_Id 0x39, for example, goes out as "9".
            AdminLogger.logAPI(getMethodString(service, method_id), params.getParameters());

            // invoke remote method
            r.invokeXmitMethod(
                service, String.valueOf((char) method_id), params, result);

            // String.valueOf logs "null" for a null result instead of throwing; otherwise the
            // result's toString is logged.
            AdminLogger.logReceived(String.valueOf(result));

        } catch (PoolingException e) {
            // conn is still null here, so there is nothing to remove from the pool. The pool error
            // is rethrown as an IOException with a prefixed message.
            AdminLogger.logError(e);
            throw new IOException(new StringBuffer()
                .append("unable to obtain from connection pool: ")
                .append(e.getMessage())
                .toString());
                
        } catch (SocketException e) {
            // A socket failure removes the connection from the pool before finally disconnects it.
            // If the removal itself fails, an IOException replaces the socket error.
            AdminLogger.logError(e);
            
            try {
                conn.removeFromPool();
            } catch (PoolingException pe) {
                AdminLogger.logError(pe);
                
                throw new IOException(new StringBuffer()
                    .append("Unable to remove from pool: ")
                    .append(pe.getMessage())
                    .toString());
            }
            
            // Otherwise the socket error reaches the caller as an AdminException with code -2 and
            // the socket's message.
            throw new AdminException((short) -2, e.getMessage());
            
        } catch (InterruptedIOException e) {
            // java.net.SocketTimeoutException is a subclass of InterruptedIOException, so a read
            // timeout lands here. The connection is taken out of the pool the same way as for a
            // socket error.
            AdminLogger.logError(e);
            
            try {
                conn.removeFromPool();
            } catch (PoolingException pe) {
                IOException io = new IOException(new StringBuffer()
                    .append("Unable to remove from pool: ")
                    .append(pe.getMessage())
                    .toString());
                    
                AdminLogger.logError(io);
                throw io;
            } 
            
            // Only the message survives; the caller sees a plain IOException.
            throw new IOException(e.getMessage());
        } catch (ServerException e) {
            AdminLogger.logError(e);
            
            // The server code is narrowed to short, so values outside that range wrap: 70000
            // becomes 4464.
            short serverCode = (short)e.getCode();
            throw new AdminException(admin, serverCode);
        } catch (IOException e) {
            // Reached only for IOExceptions other than SocketException and InterruptedIOException,
            // since both are IOException subclasses caught above. The handlers must keep this
            // order, or the subclass handlers become unreachable and do not compile.
            AdminLogger.logError(e);
            throw new IOException(e.getMessage());
        } catch (StreamException e) {
            AdminLogger.logError(e);
            // A new StreamException carrying just the message is thrown after logging.
            throw new StreamException(e.getMessage());
        } finally {
            // release to connection pool
            if (conn != null) {
                // Runs on success and on every failure path, including after removeFromPool above.
                // The null check covers the case where getConnection failed.
                conn.disconnect();
                conn = null;
            }
        }
    }


    /**
     * Sets the level of logging.
     *
     * @param   level logging level
     *
     * @see AdminLoggerConstants
     */

    public void setLogLevel(int level)
    {
        // AdminLogger.logLevel is static, so setting it changes logging for every K2SecMethod and
        // for any other user of AdminLogger.
        AdminLogger.logLevel = level;
    }


    /**
     * Returns the default level of logging
     *
     * @return  the default logging level
     */

    public int getLogLevel()
    {
        return (AdminLogger.logLevel);
    }


    /**
     * Used only to label API log entries in sendReceive. Any service other than K2SECURE_SVC, or
     * an id without a case below, yields the default text.
     */
    protected String getMethodString(String service, short method_id)
    {
        String methodString = "unknown API call";

        // Ids are named only for this exact service string; the same number under another service
        // is logged as unknown.
        if ((K2SecMethod.K2SECURE_SVC).equals(service)) {
            switch (method_id) {
                case K2SecMethod.K2SecUserLogin_Id:
                    methodString = "K2SecUserLogin";
                    break;
                case K2SecMethod.K2SecUserLogout_Id:
                    methodString = "K2SecUserLogout";
                    break;
                case K2SecMethod.K2SecRepositoryGetInfo_Id:
                    methodString = "K2SecRepositoryGetInfo_Id";
                    break;
                case K2SecMethod.K2SecCredentialSetInfo_Id:
                    methodString = "K2SecCredentialSetInfo";
                    break;
                case K2SecMethod.K2SecCredentialDelInfo_Id:
                    methodString = "K2SecCredentialDelInfo";
                    break;
                case K2SecMethod.K2SecCredentialGetInfo_Id:
                    methodString = "K2SecCredentialGetInfo";
                    break;
                case K2SecMethod.K2SecWebCredentialSetInfo_Id:
                    methodString = "K2SecWebCredentialSetInfo";
                    break;
                case K2SecMethod.K2SecWebCredentialDelInfo_Id:
                    methodString = "K2SecWebCredentialDelInfo";
                    break;
                case K2SecMethod.K2SecWebCredentialGetInfo_Id:
                    methodString = "K2SecWebCredentialGetInfo";
                    break;
                case K2SecMethod.K2SecCollectionGetInfo_Id:
                    methodString = "K2SecCollectionGetInfo";
                    break;
                case K2SecMethod.K2SecGroupCheckAccess_Id:
                    methodString = "K2SecGroupCheckAccess";
                    break;
                case K2SecMethod.K2SecAdminSetInfo_Id:
                    methodString = "K2SecAdminSetInfo";
                    break;
                case K2SecMethod.K2SecAdminDelInfo_Id:
                    methodString = "K2SecAdminDelInfo";
                    break;
                case K2SecMethod.K2SecAdminGetInfo_Id:
                    methodString = "K2SecAdminGetInfo";
                    break;
                case K2SecMethod.K2SecAdminUserAdd_Id:
                    methodString = "K2SecAdminUserAdd";
                    break;
                case K2SecMethod.K2SecAdminUserDel_Id:
                    methodString = "K2SecAdminUserDel";
                    break;
                case K2SecMethod.K2SecAdminNodeListInfo_Id:
                    methodString = "K2SecAdminNodeListInfo";
                    break;
                case K2SecMethod.K2SecAdminNodeSetInfo_Id:
                    methodString = "K2SecAdminNodeSetInfo";
                    break;
                case K2SecMethod.K2SecAdminNodeDelInfo_Id:
                    methodString = "K2SecAdminNodeDelInfo";
                    break;
                case K2SecMethod.K2SecAdminNodeGetInfo_Id:
                    methodString = "K2SecAdminNodeGetInfo";
                    break;
                case K2SecMethod.K2SecAdminAccessNew_Id:
                    methodString = "K2SecAdminAccessNew";
                    break;
                case K2SecMethod.K2SecAdminAccessFree_Id:
                    methodString = "K2SecAdminAccessFree";
                    break;
                case K2SecMethod.K2SecAdminAccessGetInfo_Id:
                    methodString = "K2SecAdminAccessGetInfo";
                    break;
                case K2SecMethod.K2SecAdminAccessRecv_Id:
                    methodString = "K2SecAdminAccessRecv";
                    break;
                case K2SecMethod.K2SecFinger_Id:
                    methodString = "K2SecFinger";
                    break;
                case K2SecMethod.K2SecPing_Id:
                    methodString = "K2SecPing";
                    break;
                case K2SecMethod.K2SecAdminLNMGetInfo_Id:
                    methodString = "K2SecAdminLNMGetInfo";
                    break;
                case K2SecMethod.K2SecAdminPSMGetInfo_Id:
                    methodString = "K2SecAdminPSMGetInfo";
                    break;
                case K2SecMethod.K2SecAdminCollectionUpdateInfo_Id:
                    methodString = "K2SecAdminCollectionUpdateInfo";
                    break;
                case K2SecMethod.K2SecUserGroupGetInfo_Id:
                    methodString = "K2SecUserGroupGetInfo";
                    break;
                case K2SecMethod.K2SecTimeOut_Id:
                    methodString = "K2SecTimeOut";
                    break;
                case K2SecMethod.K2SecAdminCheckInfo_Id:
                    methodString = "K2SecAdminCheckInfo";
                    break;
                case K2SecMethod.K2SecUserCheck_Id:
                    methodString = "K2SecUserCheck";
                    break;
                case K2SecMethod.K2SecUserGetInfo_Id:
                    methodString = "K2SecUserGetInfo";
                    break;
                // K2SecLastCommand has its own case too, so 0x42 is logged by name rather than as
                // unknown.
                case K2SecMethod.K2SecLastCommand:
                    methodString = "K2SecLastCommand";
                    break;
                default:
                    break;
            }
        }

        return ((String) methodString);
    }


    private String serviceName;
    private String methodCallName;
    private String locale;

    protected AdminMethod admin;

    /**
     * Compared with equals in getMethodString. It is package-private, unlike the public id
     * constants.
     */
    static final String K2SECURE_SVC         = "[K2 V6.00]";
    /**
     * The ids run from 0x20 to 0x42, one apart and with no repeats, which the switch in
     * getMethodString needs because duplicate case labels do not compile. On the wire each id is
     * the character with that code, so 0x20 is sent as a space.
     */
    public static final short K2SecUserLogin_Id             = (short)   0x20;
    public static final short K2SecUserLogout_Id            = (short)   0x21;
    public static final short K2SecRepositoryGetInfo_Id     = (short)   0x22;
    public static final short K2SecCredentialSetInfo_Id     = (short)   0x23;
    public static final short K2SecCredentialDelInfo_Id     = (short)   0x24;
    public static final short K2SecCredentialGetInfo_Id     = (short)   0x25;
    public static final short K2SecWebCredentialSetInfo_Id  = (short)   0x26;
    public static final short K2SecWebCredentialDelInfo_Id  = (short)   0x27;
    public static final short K2SecWebCredentialGetInfo_Id  = (short)   0x28;
    public static final short K2SecCollectionGetInfo_Id     = (short)   0x29;
    public static final short K2SecGroupCheckAccess_Id      = (short)   0x2a;
    public static final short K2SecAdminSetInfo_Id          = (short)   0x2b;
    public static final short K2SecAdminDelInfo_Id          = (short)   0x2c;
    public static final short K2SecAdminGetInfo_Id          = (short)   0x2d;
    public static final short K2SecAdminUserAdd_Id          = (short)   0x2e;
    public static final short K2SecAdminUserDel_Id          = (short)   0x2f;
    public static final short K2SecAdminNodeListInfo_Id     = (short)   0x30;
    public static final short K2SecAdminNodeSetInfo_Id      = (short)   0x31;
    public static final short K2SecAdminNodeDelInfo_Id      = (short)   0x32;
    public static final short K2SecAdminNodeGetInfo_Id      = (short)   0x33;
    public static final short K2SecAdminAccessNew_Id        = (short)   0x34;
    public static final short K2SecAdminAccessFree_Id       = (short)   0x35;
    public static final short K2SecAdminAccessGetInfo_Id    = (short)   0x36;
    public static final short K2SecAdminAccessRecv_Id       = (short)   0x37;
    public static final short K2SecFinger_Id                = (short)   0x38;
    public static final short K2SecPing_Id                  = (short)   0x39;
    public static final short K2SecAdminLNMGetInfo_Id       = (short)   0x3a;
    public static final short K2SecAdminPSMGetInfo_Id       = (short)   0x3b;
    public static final short K2SecAdminCollectionUpdateInfo_Id= (short)0x3c;
    public static final short K2SecUserGroupGetInfo_Id      = (short)   0x3d;
    public static final short K2SecTimeOut_Id               = (short)   0x3e;
    public static final short K2SecAdminCheckInfo_Id        = (short)   0x3f;
    public static final short K2SecUserCheck_Id             = (short)   0x40;
    public static final short K2SecUserGetInfo_Id           = (short)   0x41;
    public static final short K2SecLastCommand              = (short)   0x42;

    public static final byte CERT_REMOVE         = (byte) 0x09;
    public static final byte AUTHENTICATE        = (byte) 0x0a;
}
