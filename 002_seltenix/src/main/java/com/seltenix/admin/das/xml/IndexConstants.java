package com.seltenix.admin.das.xml;

/**
 * IndexConstants - defines constants for index states and types.
 */

public interface IndexConstants {

    //
    // Index states
    // 
    public final short Index_Offline = 0;
    /**
     * The state codes 0 to 3 travel as shorts and must match the codes on the other end.
     */
    public final short Index_Hidden = 1;
    public final short Index_Online = 2;
    public final short Index_Unknown = 3;

    //
    // Document Access types.
    // 
    public final short DocAccess_Public = 0;
    /**
     * The docAccess field in CollDetails carries one of these values.
     */
    public final short DocAccess_Secure = 1;
    public final short DocAccess_Anonymous = 2;


    //
    // Index types.
    // 
    public final short IndexType_Unknown = 0;
    public final short IndexType_Collection = 1;
    public final short IndexType_Tree = 2;
    public final short IndexType_Parametric = 3;
    public final short IndexType_TopicSet = 4;
    public final short IndexType_Recommendation = 5;

    //
    // Options for index statistics.
    //
    public final int IndexStatsOpt_SkipSizeInfo = 1; 

}
// EOF
