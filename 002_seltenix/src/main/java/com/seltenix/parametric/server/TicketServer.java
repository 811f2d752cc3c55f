package com.seltenix.parametric.server;

import java.io.Serializable;

/**
 * 
 * <tt> TicketServer </tt> is an interface that defines the attributes of a 
 * VDK ticket server.
 * <p>
 * Each vendor who wants to implement the VDK must provide an implementation 
 * to this interface. The following information is from the VDK K2 Server/Thesaurus 
 * specification. For more details on K2 please refer to that specification.
 * <p>
 * 
 */
public interface TicketServer extends Cloneable, Serializable
{
    /**
     * Returns the server specification for the ticket server.
     */

    public String getServerSpec();
    /**
     * Returns the server alias.
     */
    public String getServerAlias();
    /**
     * Returns the number of threads allocated for the ticket server.
     */
    public short getNumThreads();
    /**
     * Returns the state of the ticket server (online or offline).
     */
    public short getState();
    /**
     * Returns a textual description of the ticket server.
     */
    public String getDescription();

}
