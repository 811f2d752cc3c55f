/*
 * Holds shared constants for the profiler package; the short values are visible only within the
 * package, while the others are public.
 */
package com.seltenix.profiler;

public class VProfileConstants
{
	static final short VdkFlag_On = 11;
	static final short VdkFlag_Off = 10;
	
	/**
	 * Both request defaults have the same value as VdkFlag_On.
	 */
	static final short DEFAULT_REQUEST_FIELDNAME = 11;
	static final short DEFAULT_REQUEST_QUERIS = 11;
	
	public static final String DEFAULT_CHARMAP = "1252";

	public static final int DEFAULT_TIMEOUT = 0;

   public static final int MAX_APP_DATA_LEN = 1000;
   public static final int VdkCounterReset = -2;
}
