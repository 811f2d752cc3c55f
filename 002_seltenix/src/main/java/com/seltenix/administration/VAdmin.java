package com.seltenix.administration;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.XmitTicket;
import com.seltenix.admin.das.AdminMethod;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.AdminAccessInfo;
import com.seltenix.admin.das.xml.K2TicketServiceInfo;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.k2secure.Secure;
import com.seltenix.administration.util.VString;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.security.k2.K2Encrypt;
import com.seltenix.security.k2.K2User;
import com.seltenix.security.k2.xmit.K2UserLoginArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;
import java.util.Vector;

/**
 * Client for the admin server; the default connection is localhost:9950 until setConnection or
 * setServerSpec changes it. Each constructed instance bumps a shared counter that id() reports.
 */
public class VAdmin extends AdminMethod
{
	private static int instance = 0;
	static Class vAdminClass;

	public VAdmin() throws Exception {
    super("localhost:9950");
    if (vAdminClass == null)
      vAdminClass = classForName("com.seltenix.administration.VAdmin");
    ;
    // The class object serves as the lock, so increments of the static counter from concurrent
    // constructors are not lost.
    synchronized (vAdminClass)
    {
		  instance++;
    }

    // default timeout of 30 sec
    setTimeout(30*1000);

    try
    {
      // K2Encrypt must be initialized before any login or ticket call; any failure becomes an
      // AdminException with code -2.
      K2Encrypt.Initialize();
    }
    catch (Exception e)
    {
      throw new AdminException((short) -2, e.toString());
    }

    if (vAdminClass == null)
      vAdminClass = classForName("com.seltenix.administration.VAdmin");
    ;
    synchronized (vAdminClass)
    {
      // Reads the system property VERITY_VADMIN_LOGLEVEL as an integer, defaulting to 0 when it is
      // absent or not a number.
      setLogLevel(Integer.getInteger("VERITY_VADMIN_LOGLEVEL", 0).intValue());
    }
	}

  public void setConnection(String serverSpec)
        throws AdminException
  {
    // parsePort returns 0 when the port is missing or not numeric, so "host:" or "host:abc" is
    // accepted as host:0; only a spec without a colon is rejected.
    String host = VString.parseHost(serverSpec);
    int port = VString.parsePort(serverSpec);
    if (host == null)
    {
      throw new AdminException((short) -10, "Bad argument structure");
    }
    setServerSpec(host + ":" + port);
  }

	/*
	The K2 login facility disallows anonymous users.
	*/

    public K2User k2Login(String user, String password)
        throws IOException, StreamException, AdminException {
        return k2Login(user, password, null);
    }
    
	public K2User k2Login(String user, String password, String password2)
		throws IOException, StreamException, AdminException
	{
      // Credential slot 1 holds the user, 2 the password and 3 the optional second password, which
      // is only sent when non-empty.
      K2UserLoginArg args = new K2UserLoginArg((short) 2);
      args.locale = getLocale();
      args.charMap = getCharSet();
      args.authType = 2;
      args.addCredential(1, user, null, 0);
      args.addCredential(2, password, null, 0);
      if (password2 != null && password2.length() > 0) {
          args.addCredential(3, password2, null, 0);
      }
      // The returned user is also stored in k2user, which getDAS, getSecure and getAdminAccessInfo
      // depend on.
      k2user = k2Login(args);
      return k2user;	
  }

/**
  This method returns a K2UserLoginArg class using default values.
  Fill in values for the login credentials and pass it back to 
  k2Login(K2UserLoginArg args).
*/
  public K2UserLoginArg getLoginArgs()
  {
    K2UserLoginArg args = new K2UserLoginArg((short) 2);
    args.locale = getLocale();
    args.charMap = getCharSet();
    args.authType = 2;
    return args;
  }


/**
	The K2 login facility disallows anonymous users.
	*/
	public K2User k2Login(K2UserLoginArg args)
		throws IOException, StreamException, AdminException
	{
		if (args == null)
		throw new AdminException(this, (short) -13);
  	XmitParamList parameters = new XmitParamList();
	  parameters.addParameter(args);
		XmitTicket reply = new XmitTicket();
		sendReceive( (short) 32,
	  			   	 (short) 32,
			  		 parameters,
			  		 reply);	
		// Replaces any earlier k2user, even one from setK2Ticket.
		k2user = new K2User(reply.getTicket());
		return k2user;	
  }

  /**
   * Logout
   */
  public void k2Logout(K2User user)
		throws IOException, StreamException, AdminException
	{
      if (user == null)
      	throw new AdminException(this, (short) -13);
  	  XmitParamList parameters = new XmitParamList();
  	  // State must precede ticket in the parameter list; k2CheckUser sends the same order.
  	  parameters.addParameter(user.getState() );
  	  parameters.addParameter(user.getTicket() );
		  sendReceive( (short) 32,
			  	 		 (short) 33,
			 	 		 parameters,
					 	 null);	
  }

  /**
   * Check if the user ticket is still valid.
   */
  public void k2CheckUser(K2User user)
		throws IOException, StreamException, AdminException
  {
      if (user == null)
        throw new AdminException(this, (short) -13);
      XmitParamList parameters = new XmitParamList();
      parameters.addParameter(user.getState() );
      parameters.addParameter(user.getTicket() );
      // Returns normally when the ticket is valid; otherwise the failure comes out of sendReceive
      // as an exception.
      sendReceive((short) 32,
                  (short) 64,
                  parameters,
                  null);
  }



  /**
   * Set K2User object with an existing User Ticket. This allows connection to
	 * a Verity Server without an explicit k2Login() call.
	 */
   public K2User setK2Ticket(String ticket)
   {
    // No server call is made here, so an invalid ticket only shows up on the next request.
    k2user = new K2User(ticket);
    return k2user;
   }
   String getK2Ticket()
   {
    // Throws NullPointerException if no login or setK2Ticket has happened yet.
    return k2user.getTicket();
   }

   /**
        Get a DAS instance.<br>
			NOTE: Do not call k2Logout(k2user) method
				on user obtained from this method.
			Reason: the DAS method relies on the
				K2Login to remain valid.
    */
    public DAS getDAS()
    	throws AdminException, IOException, StreamException {
        try {
            // Code -4016 is raised when there is no logged-in user, matching getSecure(String).
            if (k2user == null || k2user.getTicket() == null)
                throw new AdminException(this, (short) -4016);
            // The DAS works on a clone so that it keeps its own connection state, yet carries the
            // current server spec.
            RemoteContext remote = (RemoteContext)clone();
            remote.setServerSpec(getServerSpec());
			return new DAS(remote, getLocale(), k2user);
        } catch (CloneNotSupportedException ex) {
            throw new AdminException((short) -2, ex.getMessage());
        }
    }

	/**
		Returns the first active ticket spec attached to the master DAS,
		or null if there is none. A k2login to a DAS must have taken place.
	*/
    public java.lang.String getTicketSpec()
		throws java.lang.Exception {
		String ticketSpec = null;
		// With checkState true, only tickets whose service state is 3 count.
		String [] tickets = getMasterDASAttachedTickets(true);
		if ((tickets != null) && (tickets.length > 0))
			ticketSpec = tickets[0];
		return ticketSpec;
	}

	/**
		Returns a list of ticket specs for all the tickets assigned to
		the master DAS (the DAS we are currently talking to).
		If checkState is TRUE then we will only return the ticket
		specs of those tickets whose service state is 3.
	*/
    public java.lang.String[] getMasterDASAttachedTickets(boolean checkState)
		throws java.lang.Exception {
        Vector tickspecs = new Vector();

		DAS das = getDAS();
		XML xmlmethod = das.getXML();
        TicketDetailsArray details = 
		    xmlmethod.getAttachTicketInfo(das.getDASAliasFromDASSpec(getServerSpec()), (short) 1, null);
		for (int i = 0; i < details.getCount(); i++) {
			TicketDetails detail = details.at(i);
			// The service info is fetched for every ticket, including those dropped by the state
			// check.
			K2TicketServiceInfo k2info = xmlmethod.getTicketServiceInfo(detail.alias);
			if (checkState) {
				// A ticket whose state cannot be read is skipped rather than failing the whole
				// list.
				try {
					if (das.getServiceState(detail.alias) == 3) {
						tickspecs.addElement(k2info.getServerSpec());
					}
				}
				catch (Exception e) {
				}
			}
			else {
				tickspecs.addElement(k2info.getServerSpec());
			}
		}
		String[] specs = new String[tickspecs.size()];
		tickspecs.copyInto(specs);
		return specs;
	}

	/**
		Returns a Secure object for a specified server.
	*/
	public Secure getTicketSecure(String ticketSpec)
        throws java.lang.Exception {
		// NOTE: caller is expecting someone else to logout the 
		// cloned remote.
		RemoteContext remote = new RemoteContext();
		remote.setCharSet(this.getCharSet());
		// Reuses this context's ticket, so the new context shares this session; unlike
		// getSecure(String), there is no login check here.
		remote.setTicket(getTicket());
		remote.setTimeout(getTimeout());
		remote.setServerSpec(ticketSpec);
		return new Secure(remote, this);
	}

	/**
		Returns a Secure instance for the admin access host and port of
		the DAS; if that is not available, falls back to the first active
		ticket attached to the DAS.
	*/
    public Secure getSecure()
		throws java.lang.Exception {
		String tickspec = null;
		try {
			// try for DAS.
			AdminAccessInfo info = getAdminAccessInfo(null);
			// A null host or port 0 means the DAS gave no usable address, so the ticket fallback
			// is used.
			if (info.host != null && info.port != 0)
				tickspec = info.host + ":" + info.port;
		}
		catch (Exception e) {
		}
		finally {
			// Runs whether or not getAdminAccessInfo threw; if no ticket is found either, tickspec
			// stays null and is passed on.
			if (tickspec == null)
				tickspec = getTicketSpec(); // fallback to any ticket on DAS
		}
		return getSecure(tickspec);
	}

	/**
		Returns a secure instance for a specified ticketspec.
		This throws if you are not logged into a DAS.
	*/
    public Secure getSecure(String tickspec)
		throws AdminException, IOException, StreamException {
		if (k2user == null || k2user.getTicket() == null)
		    throw new AdminException(this, (short) -4016);
		// NOTE: caller is expecting someone else to logout the 
		// cloned remote.
		RemoteContext remote = new RemoteContext();
		remote.setCharSet(getCharSet());
		remote.setTicket(getTicket());
		remote.setTimeout(getTimeout());
		remote.setServerSpec(tickspec);
		return new Secure(remote, this); // return secure instance.
	}

	/**
		Queries the DAS for administrative access information.
	*/
    public AdminAccessInfo getAdminAccessInfo(String alias)
    	throws IOException, AdminException, StreamException {
        AdminAccessInfo info = new AdminAccessInfo();
        XmitParamList parms = new XmitParamList();
        parms.addParameter(getCharSet());
        parms.addParameter(alias);
        parms.addParameter(k2user);
        // The parameter order is charset, alias, user, 0, in exactly that sequence.
        parms.addParameter(0);
        sendReceive(
            (short) 39,
            (short) 8493,
            parms,
            info);
        return info;
    }


  public String id()
  {
    return "Instance=" + instance;
  }  

  public String toString()
  {
    return "VAdmin " + id() + ", DAS serverSpec="+getServerSpec();
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Rethrown as an Error so that callers do not have to handle a checked exception.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
