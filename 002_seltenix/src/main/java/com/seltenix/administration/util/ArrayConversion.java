package com.seltenix.administration.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 *  A generic utility class to perform common array functions. 
 *
 */




public class ArrayConversion
{

     /**
      * Utility method to convert from Enumeration to Array.
      */
    public static String[] getStringArray(Enumeration enumeration)
    {
        // A null enumeration gives null, while an empty one gives an empty array; any element that
        // is not a String causes an ArrayStoreException.
        if (enumeration == null)
            return null;
        Vector temp_v = new Vector();
        while (enumeration.hasMoreElements())
            temp_v.addElement(enumeration.nextElement());
        String[] array = new String[temp_v.size()];
        temp_v.copyInto(array);
        return array;
    }

    /**
     * Utility method to generate a Hashtable
     * from the keys/values arrays. If either of them
     * is null then it returns an empty hashtable.
     * If the keys and values arrays are not equal
     * in number then it throws an exception.
     */
    public static Hashtable getHashtable(String[] keys,
                                         String[] ivalues)
    {
        Hashtable table = new Hashtable();
        if (keys == null || ivalues == null)
            return table;
        // The lengths are checked only after the null check, so a null array never throws. A
        // duplicate key keeps its last value, and a null key or value throws from Hashtable.
        if (keys.length != ivalues.length)
            throw new RuntimeException("Unequal # of keys and values");

        for (int i=0 ; i< keys.length; i++)
            table.put(keys[i], ivalues[i]);
        return table;
    }


}
