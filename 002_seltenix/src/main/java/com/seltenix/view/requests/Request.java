/*
 * Holds the short RPC method numbers that each argument class's getMethod turns into a string, so
 * one number names the request whose fields that class writes.
 */
package com.seltenix.view.requests;

/**
 * Bogus container class to hold RPCMethod IDs
 */

public class Request {
    public final static short K2ViewGetVServer_Id = 1024;
    public final static short K2ViewFIRST_ID = 1025;
    public final static short K2ViewGetHTMLTemplates_Id = 1026;
    /**
     * The DocStreamNew argument classes all return this as "1027".
     */
    public final static short K2ViewDocStreamNew_Id = 1027;
    public final static short K2ViewDocStreamFree_Id = 1028;
    public final static short K2ViewDocReadNextBlock_Id = 1029;
    /**
     * Both GetSubDoc argument classes send "1030".
     */
    public final static short K2ViewDocGetLink_Id = 1030;
    public final static short K2ViewDocGetLinks_Id = 1031;
    public final static short K2ViewParentChildRetrieve_Id = 1032;
    public final static short K2ViewParentChildGetInfo_Id = 1033;
    public final static short K2ViewLAST_ID = 1152;
}
