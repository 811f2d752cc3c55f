/*
 * Checked exception with an optional message; the no-argument form passes null as the message.
 */
package com.seltenix.search;

/**
 * Exceptions thrown from SearchContext
 */
public class SearchException extends Exception {

    public SearchException() {
        this(null);
    }

    public SearchException(String s) {
        super(s);
    }
}
