package com.seltenix.rpc.transport;

/**
 * Raised when the arguments of a remote call are out of range.
 */
public class InvalidArgumentException extends Exception {

    /**
     * getMessage returns the given message unchanged.
     */
    public InvalidArgumentException(String message) {
        super(message);
    }
}
