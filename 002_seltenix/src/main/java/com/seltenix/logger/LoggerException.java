/*
 * Checked exception carrying only a message text, declared by the file-based Logger constructors.
 */
package com.seltenix.logger;

public class LoggerException extends Exception {
    public LoggerException(String msg) {
        super(msg);
    }
}
