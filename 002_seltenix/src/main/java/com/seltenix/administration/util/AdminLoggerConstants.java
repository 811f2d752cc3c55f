package com.seltenix.administration.util;

/**
 * The levels are cumulative; each higher value logs everything the lower one does.
 */
public interface AdminLoggerConstants
{
  public static final int VAdminLogLevel_None      = 0; //off
  public static final int VAdminLogLevel_Status    = 1; //log errors and API calls
  public static final int VAdminLogLevel_Verbose   = 2; //log everything
}
