package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.TicketService;

/**
 * Administration service entity. It is both a service and a host: other entities list K2Admin
 * objects as their hosts.
 */
public interface K2Admin extends K2ServiceEntity, AuthenticationInterface {
    /**
     * Gets the computer name or IP address on which Administration
     * service entity resides.
     *
     * @return String
     */
    String getHostName();

    /**
     * Gets boolean indicating if this Administration service is
     * the master service within the storage set.
     *
     * @return boolean
     */
    boolean getMasterAdmin();

    /**
     * Determines if this Administration service is the master
     * service within the storage set.
     *
     * @return boolean
     */
    boolean isMasterAdmin();

    /**
     * Sets the master Administration service within the storage set.
     *
     * @param masterAdmin Boolean indicating if this Administration
     *                    service is the master service within the storage set.
     */
    public void setMasterAdmin(boolean masterAdmin);

    /**
     * Creates and returns a new empty TicketService object relationship that can be
     * connected to this Administration service entity as a ticket
     * service object.
     *
     * @return A new empty TicketService object relationship
     */
    TicketService createNewTicketServiceObject();

    /**
     * Determines if this service can do authentication
     *
     * @return boolean True if authentication can be done by this service; otherwise, false.
     */
    boolean isAuthenticated();

    /**
     * Indicates if manual restart needed on the service container node.
     *
     * @returns   a Boolean that is true if manual restart is needed for the service container node; otherwise, false.  Defaults to false if property is not specified.
     */
    boolean isManualRestartNeeded();

    /**
     * Gets Boolean indicating if manual restart needed on the service container node.
     *
     * @returns   a Boolean that is true if manual restart is needed for the service container node; otherwise, false.  Defaults to false if property is not specified.
     */
    Boolean getManualRestartNeeded();

    /**
     * Sets Boolean indicating if manual restart needed on the service container node.
     *
     * @param   part Boolean indicating if manual restart needed on the service container node.
     */
    void setManualRestartNeeded(Boolean part);
} // end K2Admin
