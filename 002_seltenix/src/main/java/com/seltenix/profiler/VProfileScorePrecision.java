package com.seltenix.profiler;

/**
 * This class is used by Application to specify scorePrecision.
 */
public class VProfileScorePrecision
{
    /**
     * 32-bit score precision
     */
    public static final short Score_Precision_32 = -1;

    /**
     * 16-bit score precision
     */
    public static final short Score_Precision_16 = 0;

    /**
     * 8-bit score precision
     */
    public static final short Score_Precision_8 = 1;

    /**
     * 1-bit score precision
     */
    public static final short Score_Precision_1 = 2;
}
