package com.seltenix.xmit;

/**
 * Raised when the server answers a call with a non-zero error code.
 */
public class ServerException extends Exception {

    /**
     * The error code sent by the server; 0 when the exception was built from a message only.
     */
    private int code;

    public ServerException(int code) {
        // Default message, e.g. code 12 gives "Server error 12".
        this(code, "Server error " + code);
    }

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * code stays 0, the same value as a server that sent code 0.
     */
    public ServerException(String message) {
        super(message);
    }

    /**
     * Returns the error code sent by the server.
     */
    public int getCode() {
        return code;
    }
}
