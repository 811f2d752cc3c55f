package com.seltenix.rpc.transport.k2;

/**
 * An XmitTransport that sends and reads strings in UTF-8 (named "UTF8", which both Java and VerityCharMap know), whatever the context's character set.
 */
public class UTF8XmitTransport extends XmitTransport {

    public UTF8XmitTransport() {
    }

    /**
     * Applies to the transport and to Internationalizable arguments and replies that have no
     * character set of their own.
     */
    protected String getCharSet() {
        return "UTF8";
    }
}
