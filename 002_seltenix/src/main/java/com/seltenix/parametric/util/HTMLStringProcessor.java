package com.seltenix.parametric.util;

/**
 * Makes text safe to place in HTML content and attribute values.
 */
public class HTMLStringProcessor
{
    /**
     * Escapes &amp;, &lt;, &gt; and the double quote; null gives "".
     */
    public static String normalizeString(String s)
    {
        if (s == null)
            return "";
        // Sixteen spare chars cover a few escapes before the buffer grows; "a<b" becomes "a&lt;b".
        StringBuffer buf = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                // Escaping the quote keeps the text from closing a double-quoted attribute value.
                case '"': buf.append("&quot;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
