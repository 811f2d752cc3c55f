package com.seltenix.parametric.server;

import java.io.Serializable;

/**
 * 
 * <tt> Profiler </tt> is an interface that defines and describes VDK Ticket 
 * server's profiler attributes.
 * <p>
 * Each vendor who wants to implement the VDK must provide an implementation 
 * to this interface. The following information is from the VDK K2 Server/Thesaurus 
 * specification. For more details on K2 please refer to that specification.
 * And also please refer to the documentation included with the implementation.
 * <p>
 * 
 */
public interface Profiler extends Cloneable, Serializable { 
    /**
     * Returns the name of the profiler.
     */
    public String getName(); 
    /**
     * Returns a textual description of the profile.
     */
    public String getDescription();
    /**
     * Returns the public or private access of the profiler.
     */
    public short getAccess();
    /**
     * Returns the null-delimited string of valid locales.
     */
    public String getLocale();
    /**
     * Returns the null-delimited string of valid character sets.
     */
    public String getCharSet();
    /**
     * Returns the new or old type of gateway.
     */
    public int getGWType();
    /**
     * Returns the null-delimited list of collection alias and path names.
     */
    public String[] getCollSrcList();
    /**
     * Returns the null-delimited list of knowledge tree alias and path names.
     */
    public String[] getTreeSrcList();
    /**
     * Returns a flag that indicates whether K2 should suppress HTML tags in the document
     * collection.  
     */
    public boolean suppressHighLight();
    /**
     * Returns the profiler state (online or offline).
     */
    public short getState();
}
