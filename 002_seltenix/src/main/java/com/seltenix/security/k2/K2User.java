/*
 * Represents a remote user session identified by a ticket string. The static k2Login methods build
 * a K2UserLoginArg from a user name, a password and optional authentication properties, then look
 * up K2BaseService in the context's service registry and wrap the returned ticket in a new K2User.
 * The instance login, logout and valid methods reuse that path, or the service's logout and
 * checkTicket calls, with the held ticket. They turn StreamException into IOException and
 * ServerException into rpc SecurityException. The object also keeps a list of credentials and can
 * write and read itself on an Xmit stream.
 */
package com.seltenix.security.k2;

import com.seltenix.rpc.AuthenticationProperties;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.Ticket;
import com.seltenix.security.k2.xmit.K2CheckTicketArg;
import com.seltenix.security.k2.xmit.K2UserLoginArg;
import com.seltenix.security.k2.xmit.K2UserLogoutArg;
import com.seltenix.security.k2.xmit.XmitTicket;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  This class is a encapsulation of a user in Verity K2.
 */

public class K2User implements Serializable, Xmitable, Ticket
{
// Data members
    Object                  appData;

// static final class data
    public static final short       TicketEmpty         = (short)0;
    /**
     * Each value is a single bit of the short, so values combine with |; for example TicketValid |
     * TicketRefresh gives 0x11, and TicketSticky needs bit 8, beyond a byte.
     */
    public static final short       TicketValid         = (short)0x01;
    public static final short       TicketDefault       = (short)0x02;
    public static final short       TicketSysHigh       = (short)0x04;
    public static final short       TicketSysLow        = (short)0x08;
    public static final short       TicketRefresh       = (short)0x10;
    public static final short       TicketInvalid       = (short)0x20;
    public static final short       TicketDescriptor    = (short)0x40;
    public static final short       TicketToken         = (short)0x80;
    public static final short       TicketSticky        = (short)0x100;
    public static final short       TicketCredential    = (short)0x200;
    public static final short       TicketReserved1     = (short)0x400;
    public static final short       TicketReserved2     = (short)0x800;
    private static final short      K2SecUserLogin_Id   = 0x0222;
    private static final short      K2SecUserLogout_Id  = 0x0223;
    private static final short      K2SecUserCheck_Id   = 0x023D;

    /**
     * Null until a login succeeds or a constructor supplies it, and set back to null after a
     * successful logout; toString, the logout and check calls, and serialization all use it
     * exactly as stored.
     */
    public String                   ticket;
    /**
     * Holds credentials added through addCredential. It is created by the two public constructors
     * and replaced, not appended to, by receiveViaXmit.
     */
    private K2SecCredentialArray    credArray;


    /**
     * Returns the raw ticket, so a user that is not logged in prints as null.
     */
    public String toString()
    {
        return ticket;
    }

    /**
     *  login an user into K2 using the default K2UserLoginArgs
     *  ctx - remote context
     *  user - user name
     *  pswd - password
     */
    public void login(RemoteContext ctx, String user, String pswd) throws
    java.io.IOException, com.seltenix.rpc.SecurityException
    {
        // Passing null properties means only the user-name and password credentials are sent.
        login(ctx, user, pswd, null);
    }


    /**
     *  login an user into K2 using the default K2UserLoginArgs
     *  ctx - remote context
     *  user - user name
     *  pswd - password
     *  ap - optional authentication properties
     */
    public void login(RemoteContext ctx, String user, String pswd,
    AuthenticationProperties ap) throws java.io.IOException,
    com.seltenix.rpc.SecurityException
    {
        try
        {
            // k2Login returns a separate K2User, and only its ticket is copied here, so this
            // object's credentials and appData are left as they were. If the call throws, the
            // assignment never runs and the previous ticket stays.
            ticket  = k2Login(ctx, user, pswd, ap).ticket;
        }
        catch(StreamException stExp)
        {
            // Only the message is carried into the new exception; the cause is not attached.
            throw new java.io.IOException(stExp.getMessage());
        }
        catch(ServerException stExp)
        {
            throw new com.seltenix.rpc.SecurityException(stExp.getMessage());
        }
    }

    /**
     *  Logout a user
     */
    public void logout(RemoteContext ctx) throws java.io.IOException, com.seltenix.rpc.SecurityException
    {
        try
        {
            k2Logout(ctx);
            // Cleared only after the service call returns, so a rejected logout leaves the ticket
            // in place and the caller can retry.
            ticket  = null;
        }
        catch(StreamException stExp) {
            throw new java.io.IOException(stExp.getMessage());
        }
        catch(ServerException stExp){
            throw new com.seltenix.rpc.SecurityException(stExp.getMessage());
        }
    }

    public K2User()
    {
        // Gives an object with a null ticket and an empty credential list, ready for login.
        this(null);
    }

    public K2User(String ticket)
    {
        credArray   = new K2SecCredentialArray();
        this.ticket = ticket;
    }

    /**
     *  return the state of the ticket
     */
    public short getState()
    {
        return  2048;
    }

    /**
     *  get the ticket for this User
     */
    public String getTicket()
    {
        return ticket;
    }

    /**
     *  removes all added credentials
     */
    public void removeAllCredentials()
    {
        credArray.removeAllElements();
    }

    /**
     *  return an K2 User Credential Arg
     */
    public K2SecCredential getCredentialArgs()
    {
        // Returns a fresh, empty credential that is not attached to this user; the caller fills it
        // in and passes it to addCredential.
        return new K2SecCredential();
    }

    /**
     *  adds a credential to this user
     */
    public void addCredential(K2SecCredential cr)
    {
        credArray.addElement(cr);
    }

    public K2SecCredentialArray getCredentials()
    {
        return credArray;
    }

    /**
     * Sets only appData; ticket and credArray are left null.
     */
    K2User(Object ad)
    {
        appData = ad;
    }

    public static K2User k2Login(RemoteContext ctx, String user, String pswd)
    throws java.io.IOException, StreamException, ServerException
    {
        return k2Login(ctx, user, pswd, null);
    }

    public static K2User k2Login(RemoteContext ctx, String user, String pswd,
    AuthenticationProperties ap) throws java.io.IOException, StreamException,
    ServerException
    {
        // A null context raises ServerException instead of a NullPointerException; user and pswd
        // are not checked and may be null.
        if(ctx != null)
        {
            // authType 1 has the same value as K2UserLoginArg.AT_AuthenUser.
            K2UserLoginArg uA = new K2UserLoginArg((short)1);
            uA.charMap = ctx.getCharSet();
            uA.authType = (short)1;
            // credential types: 1 login, 2 password, 3 domain, 17 user param, 13 extension
            uA.addCredential(1, user, null, 0);
            // Credentials are added in a fixed order: user, then password, then domain and user
            // parameter if present, then extension entries.
            uA.addCredential(2, pswd, null, 0);
            if(ap != null)
            {
                if(ap.getDomain() != null)
                {
                    uA.addCredential(3,
                        ap.getDomain(), null, 0);
                }
                if(ap.getUserParam() != null)
                {
                    uA.addCredential(17,
                        ap.getUserParam(), null, 0);
                }

                // The table is enumerated without a null check, so the properties must supply a
                // non-null Hashtable. Keys and values are cast to String, each key becomes the
                // credential name, and the Hashtable decides the order.
                Hashtable custProp = ap.getExtensionCredential();
                Enumeration enumeration = custProp.keys();
                while(enumeration.hasMoreElements())
                {
                    String key = (String)enumeration.nextElement();
                    String value = (String)custProp.get(key);
                    uA.addCredential(13,
                        value, key, 0);
                }
            }

            return k2Login(ctx, uA);
        }
        else
        {
            throw new ServerException("Missing arguments");
        }
    }

    public static K2User k2Login(RemoteContext ctx, K2UserLoginArg args) throws
    java.io.IOException, StreamException, ServerException
    {
        if(ctx != null)
        {
            // The service is looked up by class name on every call and cast to K2BaseService.
            K2BaseService baseServiceStub =
                (K2BaseService)ctx.getServiceRegistry().
                lookup(K2BaseService.class.getName());
            XmitTicket xmitTicket = baseServiceStub.login(args);
            // The state in the reply is dropped; only the ticket string reaches the new K2User.
            return new K2User(xmitTicket.getTicket());
        }
        else
        {
            throw new ServerException("Missing arguments");
        }
    }


    /**
     * ctx must be non-null; unlike k2Login there is no guard, so null fails at the registry call.
     */
    public void k2Logout(RemoteContext ctx) throws java.io.IOException, StreamException, ServerException
    {
        K2BaseService baseServiceStub =
            (K2BaseService)ctx.getServiceRegistry().
            lookup(K2BaseService.class.getName());

        K2UserLogoutArg arg = new K2UserLogoutArg();
        // Sends the current ticket, which may be null if no login happened.
        arg.ticket = ticket;
        baseServiceStub.logout(arg);
    }

    /**
     * Returns normally when the service accepts the ticket; a rejection arrives as a
     * ServerException.
     */
    public void k2CheckUser(RemoteContext ctx) throws java.io.IOException, StreamException, ServerException
    {
         K2BaseService baseServiceStub =
            (K2BaseService)ctx.getServiceRegistry().
            lookup(K2BaseService.class.getName());

         K2CheckTicketArg arg = new K2CheckTicketArg();
         arg.ticket = ticket;

         baseServiceStub.checkTicket(arg);
    }

    /**
     * Validate this users ticket.  Returns 'true' if the ticket is still valid.
     */
    public boolean valid(RemoteContext ctx) throws java.io.IOException, com.seltenix.rpc.SecurityException
    {
        try
        {
            k2CheckUser(ctx);
            // Reaching this line means checkTicket raised nothing, which is the only signal of
            // validity.
            return true;
        }
        catch(StreamException stExp)
        {
            throw new java.io.IOException(stExp.getMessage());
        }
        catch(ServerException stExp)
        {
            // -1207: ticket is no longer valid
            if(stExp.getCode() == -1207)
                return false;
            else
                throw new com.seltenix.rpc.SecurityException(stExp.getMessage());
        }
    }


    public void sendViaXmit(XmitOutputStream xmit) throws IOException, StreamException
    {
        // A nonzero leading short tells receiveViaXmit that the ticket, int and credentials
        // follow; this method always writes 1.
        xmit.writeShort((short)1);
        xmit.writeString(ticket);
        // This int is written after the ticket; receiveViaXmit reads it and discards it, so the
        // two methods mirror each other.
        xmit.writeInt(2048);
        xmit.writeObject(credArray);
    }


    public void receiveViaXmit(XmitInputStream xmit) throws IOException, StreamException
    {
        // A zero marker ends the read with nothing else consumed, leaving ticket and credArray
        // unchanged.
        int sz = (int)xmit.readShort();
        if(sz != 0)
        {
            ticket = xmit.readString();
            xmit.readInt();
            // A new array replaces any credentials held before the read.
            credArray = new K2SecCredentialArray();
            xmit.readObject(credArray);
        }
    }
}
