package com.seltenix.rpc;

import com.seltenix.context.Context;
import com.seltenix.security.k2.K2User;
import com.seltenix.services.ServiceRegistry;
import com.seltenix.services.k2.K2ServiceRegistry;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;

import java.io.IOException;

/**
 * Remote / RPC context definition.
 */
public class RemoteContext extends Context {

  static final String ENV_SERVERSPEC = "serverspec";
  static final String ENV_TICKET = "ticket";
  static final String ENV_ENCRYPTION = "encryption";
  static final String ENV_CHARSET = "charset";
  static final String ENV_TIMEOUT = "timeout";

  /**
     * Returns the server spec.
     *
     */
  public String getServerSpec() {
    return (String) getProperty(ENV_SERVERSPEC);
  }

  /**
     * Sets the server spec; null is stored as an empty string.
     */
  public void setServerSpec(String serverSpec) {
    // A null spec is stored as an empty string, so the getter never yields null once this setter
    // has run.
    setProperty(ENV_SERVERSPEC, (serverSpec == null ? "" : serverSpec));
  }

  /**
     * Sets the serverspec by providing the host name and port.
     */
  public void setServerSpec(String name, int port) {
    // Example: host "srv" and port 9920 give "srv:9920".
    setProperty(ENV_SERVERSPEC, name + ":" + port);
  }

  /**
     * Sets the charset to be used in this context.
     */
  public void setCharSet(String charset) {
    setProperty(ENV_CHARSET, (charset == null ? "" : charset));
  }

  /**
     * Gets the charset for this context.
     */

  public String getCharSet() {
    return (String) getProperty(ENV_CHARSET);
  }


  /**
     * Gets the ticket for this context
     * @return Ticket The ticket for this context
     */
  public Ticket getTicket() {
    return (Ticket) getProperty(ENV_TICKET);
  }

  /**
     * Sets the ticket for this context
     * @param ticket The ticket for this context
     */

  public void setTicket(Ticket ticket) {
    // A null ticket is ignored and leaves any ticket already set in place.
    if (ticket != null)
      setProperty(ENV_TICKET, ticket);
  }

  /**
     * This convenience function enables the user to login, via k2Login.
     * @param usr The user to login
     * @param pwd The password associated with the user.
     * @return ticket The ticket for this context
     * @exception SecurityException Thrown if the server rejects the login.
     * @exception IOException Thrown if the server cannot be contacted.
     */
  public Ticket login(String usr, String pwd)
        throws java.io.IOException, SecurityException{
    return login(usr, pwd, null);
  }

  /**
     * This convenience function enables the user to login, via k2Login.
     * @param usr The user to login
     * @param pwd The password associated with the user.
     * @param authProp Extended security parameters.
     * @return ticket The ticket for this context
     * @exception SecurityException Thrown if the server rejects the login.
     * @exception IOException Thrown if the server cannot be contacted.
     */
  public Ticket login(String usr, String pwd, AuthenticationProperties authProp)
        throws java.io.IOException, SecurityException {
    try {
      K2User k2User = K2User.k2Login(this, usr, pwd, authProp);
      // A K2User is stored directly as the context ticket.
      setTicket(k2User);
      return k2User;
    } catch (StreamException se) {
      // Stream failures become IOException and server rejections become SecurityException; only
      // the message is carried over.
      throw new IOException(se.getMessage());
    } catch (ServerException se) {
      throw new SecurityException(se.getMessage());
    }

  }

  /**
     * Create a ticket based on existing ticket information from another session.
     * @param ticketString String representation of an existing ticket.
     * @exception SecurityException Thrown the ticket is no longer valid for this context.
     * @exception IOException Thrown if a server communication takes place and an error communicating with the server occurs.
     */
  public Ticket login(String ticketString)
        throws java.io.IOException, SecurityException {
    K2User k2Ticket = new K2User(ticketString);

    // The ticket string is checked against this context, which may contact the server.
    if (!k2Ticket.valid(this))
      throw new SecurityException("Ticket no longer valid.");

    setTicket(k2Ticket);

    return k2Ticket;
  }


  /**
     * This convenience function disconnects the current context from the server.
     * @exception IOException Thrown if an active session cannot be ended correctly.
     */
  public void logout() throws java.io.IOException, SecurityException {

    // Throws NullPointerException if no ticket has been set; the ticket stays stored after logout.
    getTicket().logout(this);

  }

  /**
     * Sets the encryption to use.  This value must be set before invoking a login.
     * @param encryption the type of encryption to use
     */
  public void setEncryption(String encryption) {
    setProperty(ENV_ENCRYPTION, ((encryption == null) ? "" : encryption));
  }

  /**
     * Returns the encryption used for the context.
     *
     */
  public String getEncryption() {
    return (String) getProperty(ENV_ENCRYPTION);
  }

  /**
     * Sets the timeout when contacting the server
     */
  public void setTimeout(int timeout) {
    // Stored as text; getTimeout parses it back.
    setProperty(ENV_TIMEOUT, timeout + "");
  }

  /**
     * Gets the timeout when contacting the server, or 0 if it is not set or not a number.
     */
  public int getTimeout() {
    try {
      return Integer.parseInt((String) getProperty(ENV_TIMEOUT));
    } catch (Exception e) {
      // An unset or non-numeric value gives 0.
      return 0;
    }
  }

  /**
     * Gets the service registry associated to this context
     * @return the service registry of this context
     */
  public ServiceRegistry getServiceRegistry() {
    K2ServiceRegistry registry = K2ServiceRegistry.getInstance(this);
    // The shared registry instance is re-pointed at this context on every call.
    registry.setRemoteContext(this);
    return registry;
  }
}
