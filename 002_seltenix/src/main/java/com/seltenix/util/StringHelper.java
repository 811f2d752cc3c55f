package com.seltenix.util;

import java.util.StringTokenizer;

/**
 * String helpers.
 */
public class StringHelper
{
    /**
     * Splits a comma-separated list into its trimmed items, e.g. "a, b,c" gives {"a","b","c"}.
     *
     * @param list the list, or null
     * @return the items, or null for a null list
     */
    public static String[] explode(String list)
    {
        if (list == null)
            return null;
        // StringTokenizer skips empty items, so "a,,b" gives two items and "" gives an empty
        // array.
        StringTokenizer st = new StringTokenizer(list, ",");
        String[] items = new String[st.countTokens()];
        for (int i = 0; i < items.length; i++)
            items[i] = st.nextToken().trim();
        return items;
    }
}
