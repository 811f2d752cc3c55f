package com.seltenix.services.k2;

import com.seltenix.security.k2.xmit.K2CheckTicketArg;
import com.seltenix.security.k2.xmit.K2UserLoginArg;
import com.seltenix.security.k2.xmit.K2UserLogoutArg;
import com.seltenix.security.k2.xmit.XmitTicket;
import com.seltenix.services.k2.xmit.K2AssistSuggestArg;
import com.seltenix.services.k2.xmit.K2AssistSuggestOut;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.rmi.RemoteException;

/**
 * K2BaseService interface.
 *
 */
public interface K2BaseService {

    /**
     * A flag used by new services to indicate that all remote method 
     * parameters should be UTF-8 encoded, regardless of what character
     * encoding is specified in the methods.
     */    
public final static boolean utf8EncodingAlways = true;

	/**
	 * K2.ServerGetInfo.
	 *
	 * @param args An args object which contains input parameters and
	 *	output parameters.
	 * @return An output object which contains the return value and output 
	 *	parameters.
	 */
	public ServerGetInfoOut getServerInfo(ServerGetInfoArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IndexClassing.Login.
	 *
	 * @param args An args object which contains input parameters and
	 *	output parameters.
	 * @return An output object which contains the return value and output 
	 *	parameters.
	 */
	public XmitTicket login(K2UserLoginArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IndexClassing.Logout.
	 *
	 * @param args An args object which contains input parameters and
	 *	output parameters.
	 */
	public void logout(K2UserLogoutArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.IndexClassing.CheckTicket.
	 *
	 * @param args An args object which contains input parameters and
	 *	output parameters.
	 */
	public void checkTicket(K2CheckTicketArg args)
		throws RemoteException, ServerException;

	/**
	 * K2.assist.SpellSuggest.
	 *
	 * @param args An args object which contains input parameters and
	 *	output parameters.
	 * @return An output object which contains the return value and output 
	 *	parameters.
	 */
	public K2AssistSuggestOut spellSuggest(K2AssistSuggestArg args)
		throws RemoteException, ServerException;

}
