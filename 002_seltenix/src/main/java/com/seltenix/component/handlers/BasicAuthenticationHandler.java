/*
 * Declares the login contract on top of SearchHandler: logging in with a ticket, ticket server and
 * context name, checking login and context status, holding the ticket, logging off, and storing
 * extension key-value pairs that can be invalidated together.
 */
package com.seltenix.component.handlers;

import com.seltenix.component.framework.ComponentException;

public interface BasicAuthenticationHandler extends SearchHandler {

   public boolean login(String ticket, String ticketServer, String contextName, String[] optionalTicketServerSettings) throws ComponentException;
   public boolean hasTicketServer() throws ComponentException;
   public boolean isLoggedIn();

   public void checkContextStatus() throws ComponentException;
   public void checkLoginStatus() throws ComponentException;
   public void setMaxRetries(int retries);

   public String getTicket();
   public void setTicket(String ticket);

   public void logoff() throws ComponentException ;
   public void setExtensionKey(String key , String value);
   public void invalidateExtensionKeys();
   

}
