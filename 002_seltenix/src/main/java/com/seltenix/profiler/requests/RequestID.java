/*
 * Defines the numeric ids that tag each profiler request on the wire. The profiler ids are offsets
 * chained from the base 1153. Examples: K2PrfNew_Id is 1154, K2PrfQryNew_Id is 1160,
 * K2PrfQrySetInfo_Id is 1162 and K2PrfCollectionClose_Id is 1170.
 */
package com.seltenix.profiler.requests;

/**
 * This class defines all the request ids used for communicating
 * with the verity server.
 *
 */
public class RequestID 
{
    public final static short K2PRFBASE_Id            = 1153;
    public final static short K2PrfNew_Id             = K2PRFBASE_Id + 1;
    public final static short K2PrfFree_Id            = K2PRFBASE_Id + 2;
    public final static short K2PrfSetInfo_Id         = K2PRFBASE_Id + 3;
    public final static short K2PrfGetInfo_Id         = K2PRFBASE_Id + 4;
    public final static short K2PrfPersistStore_Id    = K2PRFBASE_Id + 5;
    public final static short K2PrfPersistLoad_Id     = K2PRFBASE_Id + 6;

    public final static short K2PrfQryNew_Id          = K2PRFBASE_Id + 7;
    public final static short K2PrfQryFree_Id         = K2PRFBASE_Id + 8;
    public final static short K2PrfQrySetInfo_Id      = K2PRFBASE_Id + 9;
    /**
     * From here on, each id is the previous one plus 1. Inserting a constant into the chain would
     * shift every later id.
     */
    public final static short K2PrfQryGetInfo_Id      = K2PrfQrySetInfo_Id + 1;

    public final static short K2PrfDocEvaluate_Id     = K2PrfQryGetInfo_Id + 1;
    public final static short K2PrfDocResultFree_Id   = K2PrfDocEvaluate_Id + 1;
    public final static short K2PrfDocHighlight_Id    = K2PrfDocResultFree_Id + 1;

    public final static short K2PrfBatchDocEvaluate_Id    = K2PrfDocHighlight_Id + 1;
    public final static short K2PrfBatchDocResultFree_Id  = K2PrfBatchDocEvaluate_Id + 1;

    public final static short K2PrfCollectionOpen_Id      = K2PrfBatchDocResultFree_Id + 1;
    public final static short K2PrfCollectionClose_Id     = K2PrfCollectionOpen_Id +1;

    /**
     * Upper bound of the profiler id range, well above the last chained id of 1170.
     */
    public final static short K2PRFEND_Id             = 1296;

    /**
     * The server-info id lies outside the profiler range of 1153 to 1296.
     */
    public final static short K2ServerGetInfo_ID      = 527;
}
