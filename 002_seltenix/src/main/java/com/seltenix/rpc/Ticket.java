package com.seltenix.rpc;

import java.io.IOException;
import java.io.Serializable;

/**
 * This public interface defines a Ticket built from user/password information.
 */
public interface Ticket extends Serializable {
  /**
     * Logs a user into K2.
     * @param remoteCxt The remote context
     * @param username   The user name to log in
     * @param password   The password corresponding to the user name
     * @exception IOException Thrown if the communications have an error.
     * @exception SecurityException If an invalid login occurs
     */
  public void login(RemoteContext remoteCxt, String username, String password)
        throws IOException, SecurityException;

  /**
     * Logs a user into K2.
     * @param remoteCxt The remote context
     * @param username   The user name to log in
     * @param password   The password corresponding to the user name
     * @param authProp Extended security parameters
     * @exception IOException Thrown if the communications have an error.
     * @exception SecurityException If an invalid login occurs
     */
  public void login(RemoteContext remoteCxt, String username, String password,
        AuthenticationProperties authProp) throws IOException, SecurityException;

  /**
     * Closes out a user's session
     * @param remoteCxt The remote context
     * @exception IOException Thrown if the communications have an error.
     * @exception SecurityException If an invalid logout occurs
     */
  public void logout(RemoteContext remoteCxt) throws IOException, SecurityException;

  /**
     * Tests a user's session
     * @param remoteCxt The remote context
     * @exception IOException Thrown if the communications have an error.
     * @exception SecurityException If an invalid authentication occurs
     */
  public boolean valid(RemoteContext remoteCxt) throws IOException, SecurityException;

  /**
     * Returns a string representation of this ticket.
     * This string can later be used to re-establish a ticket through
     * the use of login().
     * Clients of ticket should <b>not</b> be inspecting the ticket's content.
     * @return a ticketstring.
     */
  public String toString();
}
