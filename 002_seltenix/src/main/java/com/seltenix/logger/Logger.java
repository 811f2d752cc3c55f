package com.seltenix.logger;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Logger provides some basic logging functionality. It provides the ability to
 * dump messages to up to 5 output streams:
 * <ul>
 * <li><b>Error stream</b>: Error messages dumped to this stream</li>
 * <li><b>Warning stream</b>: Warning messages dumped to this stream</li>
 * <li><b>Debug stream</b>: Debugging messages dumped to this stream</li>
 * <li><b>Debug stream 2</b>: Additional Debugging messages dumped to this
 * stream</li>
 * <li><b>Normal stream</b>: Normal, non-informative messages dumped to this
 * stream</li>
 * </ul>
 * Example usage:
 * 
 * <pre>
 * <code>
 * // Send error messages to err.log; warning messages to warn.log; debug messages to debug.log;
 * // debug2 messages to debug2.log; and normal messages to norm.log.
 * Logger log = new Logger("err.log", "warn.log", "debug.log", "debug2.log", "norm.log");
 * log.writeErrorWithDate("My error header", "An error entry"); // Writes error message with date header
 * log.writeError("My error header", "Another error entry");    // Writes error message without date header
 * log.writeErrorStackTrace("My error header", new Exception("My exception message"));
 *                                                              // Writes the stack trace associated with an exception
 * log.writeWarning(8, "My warning header", "Warning message");  // Writes warning message with an 8 space
 *                                                              // indent before the header
 * log.writeDebug(2, "My debug header", "Debug message");       // Writes debug message with an 2 space
 *                                                              // indent before the header
 * log.setLogging(false);                                       // Subsequent calls will have no effect
 * log.writeNormal(8, "My normal header", "Normal message");    // Nothing happens
 * log.setLogging(true);                                        // Writing re-enabled
 * </code>
 * </pre>
 */

public class Logger {
    /**
     * Output level constants; nothing in this class reads them.
     */
    public static final int NORMAL = 1;
    public static final int DEBUG = 2;
    public static final int DEBUG2 = 3;

    /**
     * One switch for every write method; when it is false, all write calls return without writing.
     */
    private boolean logging = true;

    private SimpleLogger errlog = null;
    private SimpleLogger warnlog = null;
    private SimpleLogger debuglog = null;
    private SimpleLogger debuglog2 = null;
    private SimpleLogger normlog = null;

    /**
     * Opens five files named from one base name, so "exp" gives exp-err.log, exp-wrn.log,
     * exp-dbg.log, exp-dbg2.log and exp-nrm.log. If any open fails, the LoggerException leaves the
     * logger unbuilt.
     */
    public Logger(String filename) throws LoggerException {
        errlog = new SimpleLogger(filename + "-err.log");
        warnlog = new SimpleLogger(filename + "-wrn.log");
        debuglog = new SimpleLogger(filename + "-dbg.log");
        debuglog2 = new SimpleLogger(filename + "-dbg2.log");
        normlog = new SimpleLogger(filename + "-nrm.log");
    }

    /**
     * Constructs a Logger instance. Output files for error, warning, debug,
     * debug2, and normal messages are provided.
     * 
     * @param errlogfile
     *            Filename of the error logfile
     * @param warnlogfile
     *            Filename of the warning logfile
     * @param debuglogfile
     *            Filename of the debug logfile
     * @param debuglogfile2
     *            Filename of the debug2 logfile
     * @param normlogfile
     *            Filename of the normal logfile
     */
    public Logger(String errlogfile, String warnlogfile,
            String debuglogfile, String debuglogfile2, String normlogfile)
            throws LoggerException {
        errlog = new SimpleLogger(errlogfile);
        warnlog = new SimpleLogger(warnlogfile);
        debuglog = new SimpleLogger(debuglogfile);
        debuglog2 = new SimpleLogger(debuglogfile2);
        normlog = new SimpleLogger(normlogfile);
    }

    /**
     * Constructs a Logger instance. Output streams for error, warning, debug,
     * and normal messages are provided. Any stream can be replaced by null,
     * causing no output to be sent to the stream.
     * 
     * @param errlogstream
     *            An instance of PrintWriter to use for error messages
     * @param warnlogstream
     *            An instance of PrintWriter to use for warning messages
     * @param debuglogstream
     *            An instance of PrintWriter to use for debug messages
     * @param normlogstream
     *            An instance of PrintWriter to use for normal messages
     */
    public Logger(PrintWriter errlogstream, PrintWriter warnlogstream,
            PrintWriter debuglogstream, PrintWriter normlogstream) {
        // No debug2 stream is given to this constructor, so debug2 output is not sent anywhere
        // on a Logger built this way.
        errlog = new SimpleLogger(errlogstream);
        warnlog = new SimpleLogger(warnlogstream);
        debuglog = new SimpleLogger(debuglogstream);
        debuglog2 = new SimpleLogger((PrintWriter) null);
        normlog = new SimpleLogger(normlogstream);
    }

    /**
     * Turns logging on or off. Writing methods of Logger have no effect when
     * logging is turned off.
     * 
     * @param b
     *            true turns logging on, false turns logging off
     */
    public void setLogging(boolean b) {
        logging = b;
    }

    /**
     * Writes out the passed in Throwable to the error logfile.
     * 
     * @param header
     *            A message describing the problem
     * @param error
     *            A Throwable, usually self-generated by an Exception
     */
    public void writeErrorStackTrace(String header, Throwable error) {
        if (logging == true)
            errlog.writeExceptionStackTrace(header, error);
    }

    /**
     * Writes out an error message with current date to the error logfile.
     * 
     * @param header
     *            A header that should be prepended to the error message
     * @param error
     *            A description of the actual error
     */
    public void writeErrorWithDate(String header, String error) {
        if (logging == true)
            errlog.writeWithDate(header, error);
    }

    /**
     * Writes out an error message with no indent to the error logfile.
     * 
     * @param header
     *            A header that should be prepended to the error message
     * @param error
     *            A description of the actual error
     */
    public void writeError(String header, String error) {
        if (logging == true)
            errlog.write(header, error);
    }

    /**
     * Writes out an error message with an indent of n spaces to the error
     * logfile.
     * 
     * @param n
     *            Indent the beginning of the line by this number of spaces
     * @param header
     *            A header that should be prepended to the error message
     * @param error
     *            A description of the actual error
     */
    public void writeError(int n, String header, String error) {
        if (logging == true)
            errlog.write(n, header, error);
    }

    /**
     * Writes out a warning message with current date to the warning logfile.
     * 
     * @param header
     *            A header that should be prepended to the warning message
     * @param warning
     *            A description of the actual warning
     */
    public void writeWarningWithDate(String header, String warning) {
        if (logging == true)
            warnlog.writeWithDate(header, warning);
    }

    /**
     * Writes out a warning message with no indent to the warning logfile.
     * 
     * @param header
     *            A header that should be prepended to the warning message
     * @param warning
     *            A description of the actual warning
     */
    public void writeWarning(String header, String warning) {
        if (logging == true)
            warnlog.write(header, warning);
    }

    /**
     * Writes out a warning message with an indent of n spaces to the warning
     * logfile.
     * 
     * @param n
     *            Indent the beginning of the line by this number of spaces
     * @param header
     *            A header that should be prepended to the warning message
     * @param warning
     *            A description of the actual warning
     */
    public void writeWarning(int n, String header, String warning) {
        if (logging == true)
            warnlog.write(n, header, warning);
    }

    /**
     * Writes out a debug message with current date to the debug logfile.
     * 
     * @param header
     *            A header that should be prepended to the debug message
     * @param debug
     *            A description of the actual debug
     */
    public void writeDebugWithDate(String header, String debug) {
        if (logging == true)
            debuglog.writeWithDate(header, debug);
    }

    /**
     * Writes out a debug message with no indent to the debug logfile.
     * 
     * @param header
     *            A header that should be prepended to the debug message
     * @param debug
     *            A description of the actual debug
     */
    public void writeDebug(String header, String debug) {
        if (logging == true)
            debuglog.write(header, debug);
    }

    /**
     * Writes out a debug message with an indent of n spaces to the debug
     * logfile.
     * 
     * @param n
     *            Indent the beginning of the line by this number of spaces
     * @param header
     *            A header that should be prepended to the debug message
     * @param debug
     *            A description of the actual debug
     */
    public void writeDebug(int n, String header, String debug) {
        if (logging == true)
            debuglog.write(n, header, debug);
    }

    /**
     * Writes out a debug2 message with current date to the debug2 logfile.
     * 
     * @param header
     *            A header that should be prepended to the debug message
     * @param debug
     *            A description of the actual debug
     */
    public void writeDebug2WithDate(String header, String debug) {
        if (logging == true)
            debuglog2.writeWithDate(header, debug);
    }

    /**
     * Writes out a debug2 message with no indent to the debug2 logfile.
     * 
     * @param header
     *            A header that should be prepended to the debug message
     * @param debug
     *            A description of the actual debug
     */
    public void writeDebug2(String header, String debug) {
        if (logging == true)
            debuglog2.write(header, debug);
    }

    /**
     * Writes out a debug2 message with an indent of n spaces to the debug2
     * logfile.
     * 
     * @param n
     *            Indent the beginning of the line by this number of spaces
     * @param header
     *            A header that should be prepended to the debug message
     * @param debug
     *            A description of the actual debug
     */
    public void writeDebug2(int n, String header, String debug) {
        if (logging == true)
            debuglog2.write(n, header, debug);
    }

    /**
     * Writes out a non-informative message with current date to the normal
     * logfile.
     * 
     * @param header
     *            A header that should be prepended to the message
     * @param message
     *            A non-informative message for the logfile
     */
    public void writeNormalWithDate(String header, String message) {
        if (logging == true)
            normlog.writeWithDate(header, message);
    }

    /**
     * Writes out a non-informative message with no indent to the normal
     * logfile.
     * 
     * @param header
     *            A header that should be prepended to the message
     * @param message
     *            A non-informative message for the logfile
     */
    public void writeNormal(String header, String message) {
        if (logging == true)
            normlog.write(header, message);
    }

    /**
     * Writes out a non-informative message with an indent of n spaces to the
     * normal logfile.
     * 
     * @param n
     *            Indent the beginning of the line by this number of spaces
     * @param header
     *            A header that should be prepended to the message
     * @param message
     *            A non-informative message for the logfile
     */
    public void writeNormal(int n, String header, String message) {
        if (logging == true)
            normlog.write(n, header, message);
    }

    /**
     * Outputs system information gathered from System.getProperties() to the
     * normal logfile. This method can be used to gather information that can be
     * useful for debugging purposes when necessary.
     */
    public void writeNormalSystemInfo() {
        // Writes are not dated, and a missing property is logged as the text "null".
        Properties props = System.getProperties();
        if (logging == true) {
            normlog.write("java.version", props.getProperty("java.version"));
            normlog.write("java.vendor", props.getProperty("java.vendor"));
            normlog.write("java.vendor.url", props
                    .getProperty("java.vendor.url"));
            normlog.write("java.home", props.getProperty("java.home"));
            normlog.write("java.class.version", props
                    .getProperty("java.class.version"));
            normlog.write("java.class.path", props
                    .getProperty("java.class.path"));
            normlog.write("os.name", props.getProperty("os.name"));
            normlog.write("os.arch", props.getProperty("os.arch"));
            normlog.write("os.version", props.getProperty("os.version"));
            normlog.write("file.separator", props
                    .getProperty("file.separator"));
            normlog.write("path.separator", props
                    .getProperty("path.separator"));
            normlog.write("line.separator", props
                    .getProperty("line.separator"));
            normlog.write("user.name", props.getProperty("user.name"));
            normlog.write("user.home", props.getProperty("user.home"));
            normlog.write("user.dir", props.getProperty("user.dir"));
        }
    }

    /**
     * The debug2 log is not included in this text.
     */
    public String toString() {
        String s = "{Logger: logging=";
        s += ((logging == true) ? "on" : "off");
        s += ", error log=" + errlog + ", warnings log=" + warnlog;
        s += ", debug log=" + debuglog + ", normal log=" + normlog + "}";

        return s;
    }

    /**
     * Demo run writing to the exp-*.log files. The entry written while logging is off must not
     * appear.
     */
    public static void main(String args[]) throws LoggerException {
        Logger e = new Logger("exp");
        String h = "My error prefix";
        String m = "An error entry";

        e.writeErrorWithDate(h, m);

        Exception newE = new Exception("My exception message");

        e.writeErrorStackTrace(h, newE);

        h = "My warning prefix";
        m = "A warning entry";

        e.writeWarning(h, m);

        h = "My warning prefix";
        m = "Another warning entry";

        e.writeWarning(8, h, m);

        h = "My debug prefix";
        m = "A debug entry";

        e.writeDebug(h, m);

        h = "My debug prefix";
        m = "Another debug entry";

        e.writeDebug(8, h, m);

        h = "My normal prefix";
        m = "A normal entry";

        e.writeNormal(h, m);

        h = "My normal prefix";
        m = "Another normal entry";

        e.writeNormal(8, h, m);

        e.setLogging(false);

        h = "My normal prefix";
        m = "You shouldn't see this entry";

        e.writeNormal(8, h, m);

        e.setLogging(true);

        h = "My normal prefix";
        m = "Last normal entry";

        e.writeNormal(8, h, m);
    }
}
