/*
 * Checked exception carrying a short error code wrapped in an IdxError; toString returns that
 * IdxError's string form instead of the message.
 */
package com.seltenix.index;

public class IdxException extends Exception {
    public IdxException(short errorCode) { super(); this.code = new IdxError(errorCode); }
    public IdxException(short errorCode, String msg) { super(msg); this.code = new IdxError(errorCode); }
    public IdxError getErrorCode() { return code; }
    public String toString() { return code.toString(); }

    private IdxError code;
}
