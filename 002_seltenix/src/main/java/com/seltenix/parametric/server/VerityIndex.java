package com.seltenix.parametric.server;

import java.io.Serializable;

/**
 * 
 * <tt> VerityIndex </tt> is a generic name for collection and knowledge tree 
 * and represents all common attributes and constants that are associated 
 * with the handling of VERITY vdk's collection and knowledge tree.
 * <p>
 * Each vendor who wants to implement the VDK must provide an implementation 
 * to this interface. The following information is from the VDK K2 Server/Thesaurus 
 * specification. For more details on K2 please refer to that specification.
 * <p>
 * 
 ** @see Collection
 * @see KnowledgeTree
 * 
 */
public interface VerityIndex extends Cloneable, Serializable {
    // Node states
    /**
     * K2 node state off line.
     */
    public static final short K2NodeOffLine = 0; 
    /**
     *  K2 node state hidden.
     */
    public static final short K2NodeHidden = 1; 
    /**
     *  K2 node state on line.
     */
    public static final short K2NodeOnLine = 2; 

    // Document Access
    /**
     * Document access -- public.
     */
    public static final short DocumentAccess_Public       = 0; 
    /**
     * Document access -- secure.
     */
    public static final short DocumentAccess_Secure		= 1; 
    /**
     * Document access -- anonymous.
     */
    public static final short DocumentAccess_Anonymous	= 2; 

    // Service types...bit-mapped, allowing for combinations of service types.
    /**
     * K2 service type unknown.
     */
    public static final short K2ServiceType_Unknown		= 0x0; 
    /**
     * K2 service type search.
     */
    public static final short K2ServiceType_Search		= 0x1; 
    /**
     * K2 service type view.
     */
    public static final short K2ServiceType_View			= 0x2; 
    /**
     * K2 service type profile.
     */
    public static final short K2ServiceType_Profile	= 0x4;		
	
    /**
     * Returns the name of this vdk component.
     */
    public String getName(); 

    /**
     * Returns the path for this vdk component.
     */
    public String getPath();
 
   /**
    * Returns the number of search threads active for this vdk component.
    */
    public short getNumThreads(); 

   /**
    * Returns the locale of the searched document set.
    */
    public String getLocale();

   /**
    * Returns the character encoding of the searched document set.
    */
    public String getCharSet(); 

   /**
    * Returns a textual description of the component.
    */
    public String getDescription(); 

   /**
    * Returns the node state. K2 nodes can be K2NodeOffLine,
    * K2NodeHidden, and K2NodeOnLine.
    */
    public short getState(); 
 }
