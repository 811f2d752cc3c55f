// Stand-in: small replacement for the com.quiotix.html.parser API used by the document toolkit.
package com.quiotix.html.parser;

/** Thrown when the HTML cannot be read, e.g. a tag or comment left open at the end of input. */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
