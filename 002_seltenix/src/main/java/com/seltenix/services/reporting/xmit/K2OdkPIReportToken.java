package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.Xmitable;

/**
 * <B>Xmit Class:</B> K2OdkPIReportToken <br>
 * <p>
 * This abstract class serves as the abstraction for the PI report tokens.
 * These tokens can fill specific places within the PI report (e.g. the dates
 * fields) or can form independent tables within the report.
 * </p>
 */
public abstract class K2OdkPIReportToken
    implements
        Xmitable
{    
    // CONSTANTS
    
    /**
     * <code>K2OdkPIReportTokenType_String</code> is the token type of the
     * T_ODK_PIREPORTTOKEN_STRING class of objects.
     */
    static public final int K2OdkPIReportTokenType_String = 0;                   
    /**
     * <code>K2OdkPIReportTokenType_Table</code> is the token type of the
     * T_ODK_PIREPORTTOKEN_TABLE class of objects.
     */
    static public final int K2OdkPIReportTokenType_Table  = 1;
}
