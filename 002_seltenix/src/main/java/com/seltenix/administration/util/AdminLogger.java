/*
 * Appends diagnostic entries to a log file, gated by the shared static logLevel. Each method
 * checks the level first, then opens a fresh SimpleLogger on the path from getLogFilePath and
 * writes its entries. Errors and API calls are written at Status or Verbose, while received data
 * and labelled info are written only at Verbose. Any failure while logging surfaces to the caller
 * as a RuntimeException.
 */
package com.seltenix.administration.util;

import com.seltenix.logger.SimpleLogger;

import java.util.Vector;

public class AdminLogger implements AdminLoggerConstants
{
  /**
   * Public and static, so one setting governs every caller in the JVM; any value other than Status
   * (1) or Verbose (2) suppresses all output.
   */
  public static int logLevel = AdminLoggerConstants.VAdminLogLevel_None;
  
  public static String getLogLevelStr(int logLevel)
  {
    if (logLevel == AdminLoggerConstants.VAdminLogLevel_None)
      return "none";
    else if (logLevel == AdminLoggerConstants.VAdminLogLevel_Status)
      return "status";
    else if (logLevel == AdminLoggerConstants.VAdminLogLevel_Verbose)
      return "verbose";
    // Any level outside 0, 1 and 2 maps to the empty string, which then becomes the entry label in
    // logAPI.
    return "";
  }

  /**
   * With the property set to "logs" on a system whose separator is "/", the result is
   * "logs/vadmin.log"; unset or blank gives a bare "vadmin.log" relative to the working directory.
   */
  public static String getLogFilePath()
  {
    // check to see if there are logging properties
    String path = System.getProperty("VERITY_VADMIN_LOGDIR", "").trim();
        
    if (path.length() != 0)
    {
      String slash = System.getProperty("file.separator");
      // The separator is appended only when missing, so a configured directory that already ends
      // with it is not doubled.
      if (!path.endsWith(slash))
        path += slash;
    }
    return path + "vadmin.log";
  }

  public static void logError(Throwable t)
  {
    if (logLevel == AdminLoggerConstants.VAdminLogLevel_Status ||
        logLevel == AdminLoggerConstants.VAdminLogLevel_Verbose)
    {
      SimpleLogger logger = null;
      try
      {
        logger = new SimpleLogger(getLogFilePath());
        logger.writeWithDate("error", t.getMessage());
        logger.writeExceptionStackTrace("stacktrace", t);
      }
      catch (Exception oops)
      {
        // Logging failures are not swallowed; the checked exception is rethrown unchecked, keeping
        // only the cause's text.
        throw new RuntimeException(oops.toString());
      }
    }
  }

  public static void logAPI(String message, Vector v)
  {
    if (logLevel == AdminLoggerConstants.VAdminLogLevel_Status || 
        logLevel == AdminLoggerConstants.VAdminLogLevel_Verbose)
    {
      SimpleLogger logger = null;
      try
      {
        logger = new SimpleLogger(getLogFilePath());
        logger.writeWithDate(getLogLevelStr(logLevel), message);
        // At Status only the dated message line is written, labelled "status"; the parameter list
        // is added only at Verbose.
        if (logLevel == AdminLoggerConstants.VAdminLogLevel_Verbose && v != null)
        {
          int count = v.size();
          logger.write("Parameter count", String.valueOf(count));
          for (int i=0 ; i < count ; i++)
            logger.write("sent", String.valueOf(v.elementAt(i)));
        }
      }
      catch (Exception oops)
      {
        throw new RuntimeException(oops.toString());
      }
    }
  }

  public static void logReceived(String str)
  {
    // Unlike logError and logAPI, this writes nothing at Status.
    if (logLevel == AdminLoggerConstants.VAdminLogLevel_Verbose)
    {
      SimpleLogger logger = null;
      try
      {
        logger = new SimpleLogger(getLogFilePath());
        logger.write("received", str);
      }
      catch (Exception oops)
      {
        throw new RuntimeException(oops.toString());
      }
    }
  }    

  public static void logInfo(String label, String info)
  {
    if (logLevel == AdminLoggerConstants.VAdminLogLevel_Verbose)
    {
      SimpleLogger logger = null;
      try
      {
        logger = new SimpleLogger(getLogFilePath());
        logger.write(label, info);
      }
      catch (Exception oops)
      {
        throw new RuntimeException(oops.toString());
      }
    }
  }
}
