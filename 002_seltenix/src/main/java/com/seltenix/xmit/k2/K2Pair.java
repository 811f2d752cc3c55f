package com.seltenix.xmit.k2;

/**
 * A name/value pair, e.g. a client-specific pair sent with a view request; the same pair as
 * com.seltenix.k2.K2Pair.
 */
public class K2Pair extends com.seltenix.k2.K2Pair {

    /**
     * Only passes the name and value to the superclass.
     */
    public K2Pair(String name, String value) {
        super(name, value);
    }
}
