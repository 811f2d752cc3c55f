package com.seltenix.parametric.server;

import java.io.Serializable;

/**
 * 
 * <tt> Repository </tt> is an interface that describes a VDK Repository attributes.
 * <p>
 * Each vendor who wants to implement the VDK must provide an implementation 
 * to this interface. The following information is from the VDK K2 Server/Thesaurus 
 * specification. For more details on K2 please refer to that specification.
 * <p> 
 *
 */
public interface Repository extends Cloneable, Serializable {
    /**
     * Status Flag: Credentials is empty for this Repository
     */
    public static final short CredentialEmpty        = 0;
    /**
     * Status Flag: Default Credentials loaded for this Repository
     */
    public static final short CredentialDefault      = 1;
    /**
     * Status Flag: Stored Credentials loaded for this Repository 
     */
    public static final short CredentialStored       = 2; 
    /**
     * Status Flag: Credentials Valid for this Repository 
     */
    public static final short CredentialValid	     = 4; 
    /**
     * Status Flag: Credentials Invalid for this Repository 
     */
    public static final short CredentialInvalid      = 8; 
    /**
     * Status Flag: Status Credentials Unknown for this Repository 
     */
    public static final short CredentialUnknown      = 16; 

    /**
     * Returns the repository type.
     */
    public String getTypeName(); 

    /**
     * Returns the name received from the server.
     */
    public String getName(); 

    /**
     * Returns the Globally Unique ID received from the server.
     * @see #getID for the K2 ID for this repository
     */
    public String getGUID();

    /**
     * Returns the security model/module ID for this repository.
     */
    public int getSecurityModuleID(); 

    /**
     * Returns the K2-assigned ID for this repository.
     */
    public long getID(); 

    /**
     * Returns the status flag for this repository. For possible
     * values look at the static definitions (CredentialEmpty,
     * CredentialDefault, etc).
     */
    public short getCredState(); 

    /**
     * Returns the list of keys required by this repository.
     */
    public String[] getRequiredKeys(); 

    /**
     * Returns the list of optional keys for this repository.
     */
    public String[] getOptionalKeys(); 
}
