/*
 * Client-side stub for the base service. Each request method creates an empty result object,
 * passes it with the argument to the inherited xmit call, and returns it once xmit has filled it.
 * Logout and ticket checks pass null as the output, so they return nothing and can report failure
 * only by throwing. The static factory creates an instance and sets its remote context before
 * handing it back.
 */
package com.seltenix.svc.impl;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.security.k2.xmit.K2CheckTicketArg;
import com.seltenix.security.k2.xmit.K2UserLoginArg;
import com.seltenix.security.k2.xmit.K2UserLogoutArg;
import com.seltenix.security.k2.xmit.XmitTicket;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.k2.xmit.K2AssistSuggestArg;
import com.seltenix.services.k2.xmit.K2AssistSuggestOut;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.rmi.RemoteException;

/**
 * Client-side implementation of the K2 base service: server info,
 * login/logout, ticket checks and spelling suggestions.
 */

public class K2BaseSvcImpl
    extends AbstractSkel
    implements K2BaseService
{
    public ServerGetInfoOut getServerInfo(ServerGetInfoArg serverGetInfoArg)
                throws RemoteException, ServerException
    {
        ServerGetInfoOut serverGetInfoOut = new ServerGetInfoOut();
        // serverGetInfoOut starts empty and holds data only after xmit has written into it.
        xmit(null, serverGetInfoArg, serverGetInfoOut, true);
        return serverGetInfoOut;
    }
    public XmitTicket login(K2UserLoginArg userLoginArg)
                throws RemoteException, ServerException
    {
        XmitTicket xmitTicket = new XmitTicket();
        xmit(null, userLoginArg, xmitTicket, true);
        return xmitTicket;
    }

    public void logout(K2UserLogoutArg userLogoutArg)
                throws RemoteException, ServerException
    {
        // No output object is given, because logout has no result; failures surface as
        // RemoteException or ServerException.
        xmit(null,userLogoutArg,null,true);
    }

    public void checkTicket(K2CheckTicketArg checkTicketArg)
                throws RemoteException, ServerException
    {
        // As with logout, nothing is returned, so a failed check can be reported only by a thrown
        // exception.
        xmit(null,checkTicketArg,null,true);
    }

    public K2AssistSuggestOut spellSuggest(K2AssistSuggestArg spellSuggestArg)
                throws RemoteException, ServerException
    {
        K2AssistSuggestOut suggestOut = new K2AssistSuggestOut();
        xmit(null,spellSuggestArg,suggestOut,true);
        return suggestOut;
    }

    /**
     * Return actual K2BaseService as stub. The RemoteContext argument contains
     * information about the server to connect to.
     * 
     * @param remoteContext Information about the server to connect to.
     * @return The K2BaseService
     * @see RemoteContext
     */
    public static K2BaseService getK2BaseService(RemoteContext remoteContext)
    {
        // The instance is returned only after setRemoteContext, so callers never receive a stub
        // without connection details.
        K2BaseSvcImpl baseSvcImpl = new K2BaseSvcImpl();
        baseSvcImpl.setRemoteContext(remoteContext);
        return baseSvcImpl;
    }
}
