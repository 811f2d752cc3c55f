/*
 * Static string helpers for splitting, quoting and joining text and for parsing "host:port"
 * addresses, dotted IPv4 strings and packed version numbers. None of them keeps state. Whitespace
 * splitting in split(str) also drives quoteIfContainsSpace.
 */
package com.seltenix.administration.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class VString
{
  /**
   * Splits on a literal delimiter and keeps empty fields: "a,,b" with "," gives [a, "", b], and
   * ",a" gives ["", a]; a null or empty delimiter falls back to whitespace splitting.
   */
  public static String[] split(String str, String delim)
  {
    if (str == null)
      return null;

    if (delim == null || delim.length() == 0)
      return split(str); //default

    Vector v = new Vector();
    
    int start = 0;
    int pos = 0;
    int delimLen = delim.length();
    int strLen = str.length();

    // An empty input never enters the loop and yields a zero-length array.
    while (start < strLen)
    {
      pos = str.indexOf(delim, start);
      if (pos == -1)
      {
        v.addElement(str.substring(start));
        break;
      }
      else
      {
        v.addElement(str.substring(start, pos));
        start = pos + delimLen;
        // Without this, a trailing delimiter would drop its final empty field, because the loop
        // ends once start reaches the end: "a," gives [a, ""].
        if (start >= strLen)
          v.addElement("");
      }
    }
    String[] result = new String[v.size()];
    v.copyInto(result);
    return result;
  }

  
  /**
   * Tokens come from StringTokenizer's default whitespace set, so runs of spaces or tabs produce
   * no empty entries.
   */
  public static String[] split(String str)
  {
    if (str == null)
      return null;
    
    StringTokenizer t = new StringTokenizer(str);
    String[] strs = new String[t.countTokens()];
    for (int i=0; i < strs.length; i++)
    {
      strs[i] = t.nextToken();
    }
    return strs;
  }
  
  /**
   * Splits on single spaces and treats a double-quoted run as one token without its quotes: a "b
   * c" d gives [a, b c, d]. Tabs stay inside tokens, an unclosed quote takes the rest of the
   * string, and null or empty input returns null.
   */
  public static String[] splitQuoted(String str)
  {
    if (str == null || str.length() == 0)
      return null;
    
    Vector v = new Vector();
    
    int pos = 0;
    
    // A single trailing carriage return is dropped so it does not stick to the last token.
    if (str.substring(str.length()-1).equals("\r"))
    {
      str = str.substring(0, str.length()-1);
    }
    for (int i=0; i < str.length(); i++)
    {
      if (!str.substring(i, i+1).equals(" "))
      {
        if (str.substring(i, i+1).equals("\""))
        {
          pos = str.indexOf("\"", i+1);
          if (pos == -1)
          {
            v.addElement(str.substring(i+1));
            i = str.length(); //end
          }
          else
          {
            v.addElement(str.substring(i+1, pos));
            // Leaving i on the closing quote lets the loop's increment resume right after it, so
            // "ab"cd gives [ab, cd].
            i = pos;
          }
        }
        else
        {
          pos = str.indexOf(" ", i);
          if (pos == -1)
          {
            v.addElement(str.substring(i));
            i = str.length(); //end
          }
          else
          {
            v.addElement(str.substring(i, pos));
            i = pos;
          }
        }
      }
    }
    String[] result = new String[v.size()];
    v.copyInto(result);
    return result;
  }

  /**
   * Quotes only when whitespace splitting finds more than one token: "a b" becomes "\"a b\"", but
   * "  a" is unchanged, and null stays null.
   */
  public static String quoteIfContainsSpace(String str, String quote)
  {
    String newstr = str;
    String[] s = split(str);
    if (s != null && s.length > 1)
    {
      if (quote == null)
        quote = "\"";
      newstr = quote + str + quote;
    }
    return newstr;
  }
  
  /**
   * Glue is skipped while the result is still empty, so leading empty elements vanish: ["", a, b]
   * with "," gives "a,b".
   */
  public static String join(String[] list, String glue)
  {
    if (list == null)
      return null;

    String ret = "";
    for (int i=0 ; i < list.length ; i++)
      ret += (ret.equals("") ? list[i] : glue + list[i]);
    return ret;
  }

  public static String getStackTrace(Throwable e)
  {
    if (e == null)
      return "";
    StringWriter w = new StringWriter();
    e.printStackTrace(new PrintWriter(w));
    return w.toString();
  }

  /**
   * Requires exactly four dot-separated fields, each parsing as a short in 0..255; StringTokenizer
   * skips empty fields, so "1..2.3.4" has three tokens and is rejected.
   */
  public static boolean isIPAddress(String str)
  {
    if (str == null)
      return false;

    boolean isIP = true;
    StringTokenizer t = new StringTokenizer(str, ".");
    if (t.countTokens() == 4)
    {
      while (t.hasMoreTokens())
      {
        try
        {
          String token = t.nextToken();
          short b = Short.parseShort(token);
          if (b < 0 || b > 255)
          {
            isIP = false;
            break;
          }
        }
        catch (NumberFormatException e)
        {
          isIP = false;
          break;
        }
      }
    }
    else
      isIP = false;
    return isIP;
  }    

  /**
   * Major is version / 256, minor the high nibble of the low byte, and patch the low nibble: 291
   * gives 1, then 35 / 16 = 2 and 35 % 16 = 3, so "1.2.3".
   */
  public static String getVersionString(int version)
  {
    return String.valueOf(version / 256) + "." +
      String.valueOf((version % 256) / 16) + "." +
      String.valueOf((version % 256) % 16);
  }

  /**
   * Returns the text before the first colon, so "host:9950" gives "host"; without a colon it
   * returns null, which setConnection in VAdmin reports as a bad argument.
   */
  public static String parseHost(String addr)
  {
     if (addr == null)
     {
       return null;
     }
     else
     {
       int n = addr.indexOf(":");
       if (n == -1)
       {
         return null;
       }
       return addr.substring(0,n);
     }
   }

   /**
    * Parses everything after the first colon; null, no colon or non-numeric text gives 0, so
    * "h:1:2" also gives 0, and the number is not range-checked.
    */
   public static int parsePort(String addr)
   {
     if (addr == null)
     {
       return 0;
     }
     else
     {
       int n = addr.indexOf(":");
       if (n == -1)
       {
         return 0;
       }
       int port = 0;
       try
       {
         port = Integer.parseInt(addr.substring(n+1));
       }
       catch (NumberFormatException e)
       {
         port = 0;
       }
       return port;
     }
   }
}
