package com.seltenix.parameters.util;

import com.seltenix.logger.Logger;
import com.seltenix.logger.LoggerException;

/**
 * ParametersLogger is the default static logger for any internal
 * logging done by the parameters package.
 * <p> ParametersLogger is basically a wrapper around a debug Logger object.
 */
public class ParametersLogger {

	// name of this class
	private static final String sName = "ParametersLogger";

	// instance variable for the ParametersLogger
	private static Logger sLogger = null;

	// Constants
	private static final String sDefaultLogPath = "parameters";//$NON-NLS-1$

	// Make constructor private
	private ParametersLogger() {
	}

	/**
	 * The setLogger method sets the default logger for the package.
	 * 
	 * @param InLogger - The logger to use for the package.
	 */
	public static void setLogger(Logger InLogger) {
		// Replaces any earlier logger; passing null makes the next getLogger call build a default
		// one on the "parameters" path.
		sLogger = InLogger;
	}

	/**
	 * The setLogger method overloads the default setLogger method to accept a
	 * path instead of a Logger.  This method creates a logger using the InLogPath.
	 *
	 * This method also writes out normal system information.  If you want this information
	 * written out to a different logger, you must supply your own logger.
	 *
	 * @return boolean - success or not
	 */
	public static boolean setLogger(String InLogPath) {
		boolean success = true;

		// On failure the existing logger is kept and false is returned, so the caller decides
		// whether to fall back.
		Logger l = createLogger(InLogPath);

		if (l != null)
			sLogger = l;
		else
			success = false;

		return success;
	}

	/**
	 * The getLogger method returns the default logger for the package. If you
	 * have not supplied a logger, one is created using the default logger
	 * to the file 'parameters'.
	 * 
	 * @return Logger - Default Parameters Logger.
	 */
	public static Logger getLogger() {
		// Lazy and unsynchronized: two threads that both see null can each create a logger, and
		// the last assignment wins. Stays null if creation fails, so every later call retries.
		if (sLogger == null)
			sLogger = createLogger(sDefaultLogPath);

		return sLogger;
	}

	/**
     * The createLogger method creates a new Logger that is used for
     * the classes in this package.  It writes out normal system information.
     *
     * @param InLogPath path to write the log info to
     *
     * @return a new Logger for writing debug information, or null if it could not be created
     */
    private synchronized  static Logger createLogger(String InLogPath) {

    	Logger newLogger = null;
        try {
            // Any failure, whether in construction or in writing system info, is reported to
            // stdout and yields null instead of propagating.
            newLogger = new Logger(InLogPath);
            newLogger.writeNormalSystemInfo();     
        } catch(LoggerException e) {
            System.out.println(sName+": Cannot create the logger ("+InLogPath+"): "+e.getMessage());
            newLogger = null;
        } catch(Exception e) {
            System.out.println(sName+":Cannot create the logger ("+InLogPath+"): "+e.getMessage());
            newLogger = null;
        }

        return newLogger;
    }
}
