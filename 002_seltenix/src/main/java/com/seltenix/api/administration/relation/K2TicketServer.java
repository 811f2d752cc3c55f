package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.TicketService;

/**
 * This interface provides access to the Ticket Service Entity type offered by the high-level API.
 *
 */
public interface K2TicketServer extends K2ServiceEntity, RestartableInterface {
    /**
     * Creates and returns a new empty TicketService object relationship that can be
     * connected to this Server service entity as a ticket service object.
     *
     * @return A new empty TicketService object relationship
     */
    TicketService createNewTicketServiceObject();

    /**
     * Gets ticket server authentication service list. This defines which services use
     * this ticket server for authentication.
     *
     * @return TicketService[]
     */
    TicketService[] getAuthenticationList();

    /**
     * Gets indivual ticket server authentication item list. This defines which services use
     * this ticket server for authentication.
     *
     * @param index array position
     * @return TicketService
     */
    TicketService getAuthenticationList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets ticket server authentication service list. This defines which services use
     * this ticket server for authentication.
     *
     * @param authenticationList
     */
    void setAuthenticationList(TicketService[] authenticationList);

    /**
     * Sets indivual ticket server authentication item list. This defines which services use
     * this ticket server for authentication.
     *
     * @param index              array position
     * @param authenticationList
     */
    void setAuthenticationList(int index, TicketService authenticationList) throws ArrayIndexOutOfBoundsException;

    /**
     * Indicates if this ticket server is really a K2 external ticket server.
     *
     * @return true is K2 external ticket server is used by the instrumentation interface.
     */
    boolean isExternalTicket();

    /**
     * Sets whether the ticket server is really a K2 external ticket server.
     *
     * @param ticketServer
     */
    void setExternalTicket(boolean ticketServer);

    /**
     * Gets the login module used by the ticket server. This is only for the internal ticket server.
     *
     * @return String
     */
    String getLoginModule();

    /**
     * Sets the login module used by the ticket server. This is only for the internal ticket server.
     *
     * @param moduleName - login module name.
     */
    void setLoginModule(String moduleName);

    /**
     * Gets the persistence module used by the ticket server. This is only for the internal ticket server.
     *
     * @return String
     */
    String getPersistenceModule();

    /**
     * Sets the persistence module used by the ticket server. This is only for the internal ticket server.
     *
     * @param moduleName - persistence module name.
     */
    void setPersistenceModule(String moduleName);

    /**
     * Gets currently connected object services that are using this ticket server for authentication.
     *
     * @return TicketService[]
     */
    TicketService[] getServiceAuthenticationList();

    /**
     * Indicates if this ticket server authenticates with K2.
     *
     * @return True if K2 credentials are expected for this ticket server; false if domain credentials are expected.
     */
    boolean isAuthenticatesK2();

    /**
     * Checks and authenticates user credentials.  <b> This functionality is not yet supported.</b>
     *
     * @param     Admin VAdministration object
     * @param     User String
     * @param     Password String
     * @param     Domain String
     * @return    True if valid.
     */
    boolean isValidCredentials(VAdministration Admin, String User, String Password, String Domain);
}
