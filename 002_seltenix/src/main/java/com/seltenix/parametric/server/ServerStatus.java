package com.seltenix.parametric.server;

import java.io.Serializable;

/**
 * 
 * <tt> ServerStatus </tt> is an interface that defines the server status attributes.
 * <p>
 * Each vendor who wants to implement the VDK must provide an implementation 
 * to this interface. The following information is from the VDK K2 Server/Thesaurus 
 * specification. For more details on K2 please refer to that specification.
 * <p>
 * @see ServerInformation
 * 
 */
public interface ServerStatus extends Cloneable, Serializable {
    /**
     * Returns the number of searches per second on the server.
     */
    public  long getSearchPerSecond();
    /**
     * Returns the number of CPUs available to the server.
     */
    public  short getNumCPUs(); 
    /**
     * Returns the percentage of available CPU cycles in use for the server.
     */
    public  short getCPUUsage(); 
    /**
     * Returns the percentage of memory in use by the server.
     */
    public  short getMemUsage();
    /**
     * Returns the number of failed connections to the server (K2 only).
     */
    public  long getFailedConns();
    /**
     * Returns the number of matching documents per search (K2 only).
     */
    public  long getDocsPerSearch();
}
