/*
 * Turns raw form field strings into typed values with fallbacks: trimmed strings, ints and shorts
 * that revert to a default on any parse failure, and checkbox text mapped to booleans. getYesNo
 * maps a boolean back to 1 or 0.
 */
package com.seltenix.administration.util;

/**
* Provides a library of functions used for formhandling applications 
* 
*/
public class HtmlFormHelper {
    public static String checkString(String inputstr) 
    {
        return checkString(inputstr, "");
    }
    
    public static String checkString(String inputstr, String defaultstr)
    {
        if (null == inputstr)
            return defaultstr;
        return inputstr.trim();        
    }
    
    public static int checkInt(String inputstr, int defaultstr)
    {
        try
        {
            // Input is not trimmed, so " 5" yields the default, as do null and out-of-range
            // values.
            return Integer.parseInt(inputstr);
        }
        catch (Exception e)
        {
            return defaultstr;
        }
        
    }
    
    public static short checkShort(String inputstr, short defaultstr)
    {
        try
        {
            return Short.parseShort(inputstr);
        }
        catch (Exception e)
        {
            return defaultstr;
        }
    }
    
    public static boolean getCheckbox(String inputstr)
    {
        boolean result = false;
        if (null != inputstr) 
        {
            // "on" and "true" match in any case and "1" exactly; anything else, such as "yes",
            // gives false.
            if ("on".equalsIgnoreCase(inputstr) || "1".equals(inputstr) || "true".equalsIgnoreCase(inputstr) )
                result = true;                  
        }
        return result;
    }
    
    public static int getYesNo(boolean test) 
    {
        if (true == test)
            return 1;
        return 0;
    }
}
