package com.seltenix.parametric.server;

import com.seltenix.parametric.ParametricIndex;

import java.io.Serializable;

/**
 * 
 * <tt> ServerInformation </tt> is an interface that defines the attributes
 * of the VDK Ticket Server. 
 * <p>
 * Each vendor who wants to implement the VDK must provide an implementation 
 * to this interface. The following information is from the VDK K2 Server/Thesaurus 
 * specification. For more details on K2 please refer to that specification.
 * <p> 
 * 
 * @see com.seltenix.parametric.entity.ParametricIndexServer
 *
 */
public interface ServerInformation extends Cloneable, Serializable
{ 
   /**
    * Returns the server specification sent by the server.
    */
    public String getServerSpec();

    /**
     * Returns the server alias sent from the server.
     */
    public String getServerAlias();
    /** 
     * Return the server status information.
     */
    public ServerStatus getServerStatus();
    /**
     * Returns an array of collection information sent by the 
     * server. 
     * @see Collection
     */
    public Collection[] getCollections(); 
    /**
     * Returns an array of Knowledge Tree information sent by the 
     * server. 
     * @see KnowledgeTree
     */
    public KnowledgeTree[] getKnowledgeTrees(); 
    /**
     * Returns an array of parametric index information sent by the server. 
     */
    public ParametricIndex[] getPIs(); 
    /**
     * Returns an array of Parametric Index names. 
     */
    public String[] getPINames();  
    /**
     * Returns an array of ticket server information sent by the 
     server.
     */
    public TicketServer[] getTicketServers(); 
    /**
     * Returns an array of server names maintained by the ticket server 
     * reg file.
     */
    public String[] getServers(); 
    /**
     * Returns an array of profile information sent by the 
     * server. 
     * @see Profiler
     */
    public Profiler[] getProfilers();
    /**
     * Returns an array of server process IDS. 
     */
    public short[] getProcessIDs();
    /**
     * Returns the flag indicating the PE user is enabled.
     */
    public boolean getPEUserEnabled();
    /**
     * Returns the server type.
     */
    public short getServerType();
}
