package com.seltenix.xmit;

/**
 * Raised when data read from or written to an xmit stream does not have the expected form,
 * for example a number that does not parse or a reply header that does not match.
 */
public class StreamException extends Exception {

    /**
     * Message only; UridiumInvoker wraps it in a K2ProtocolException.
     */
    public StreamException(String message) {
        super(message);
    }
}
