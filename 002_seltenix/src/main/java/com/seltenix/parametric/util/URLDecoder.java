package com.seltenix.parametric.util;

/**
 * Decodes URL-encoded text ("+" for space, %xx escapes), as java.net.URLDecoder does.
 */
public class URLDecoder
{
    /**
     * Decodes in UTF-8.
     */
    public static String decode(String s)
    {
        // The Charset overload declares no checked exception; "a+b%21" decodes to "a b!".
        return java.net.URLDecoder.decode(s, java.nio.charset.StandardCharsets.UTF_8);
    }
}
