package com.seltenix.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.oro.text.perl.MalformedPerl5PatternException;
import org.apache.oro.text.perl.Perl5Util;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Substitution;
import org.apache.oro.text.regex.Util;

public class MiscUtil {

/**
 * Provide a single, robust date parser: this parser takes a String containing
 * a date in a variety of formats and returns a date in default local timezone.
 * @param  s  String containing the date
 * @return date in default local timezone
 * @return null  String date parse was unsuccessful
 */
public static Date setDate (String s) {
   Date date = null;

   // A null argument throws NullPointerException here; only the empty string returns null.
   if (s.equals(""))
      return date;

   // The four locale styles are tried from FULL down to SHORT, so the first locale format that
   // accepts the text wins, before any of the custom normalisation runs.
   try {
      //full date pattern ["FULL"]
      date = DateFormat.getDateInstance(DateFormat.FULL).parse(s);
      return date;

   } catch (ParseException e1) {

      try {
      //long date pattern ["LONG"]
         date = DateFormat.getDateInstance(DateFormat.LONG).parse(s);
         return date;

      } catch (ParseException e2) {

         try {
         //medium date pattern ["MEDIUM"]
            date = DateFormat.getDateInstance(DateFormat.MEDIUM).parse(s);
            return date;

         } catch (ParseException e3) {

            try {
            //short date pattern ["SHORT"]
               date = DateFormat.getDateInstance(DateFormat.SHORT).parse(s);
               return date;

            } catch (ParseException e4) {

               // Custom fallback: normalise the text into month/day/year with slashes, then call
               // setDate again so a locale SHORT or MEDIUM format parses it. Example: "1991 Jan
               // 21" becomes "1991-jan-21", then "1991-01-21", then "01/21/1991".
               String formatted = null;
               try {

                  //our own pattern

                  //set string to lowercase, remove additional whitespace and commas
                  formatted = s.trim().toLowerCase();
                  // Commas become spaces, so "Jan 21, 1991" turns into "jan 21  1991" before the
                  // double spaces are collapsed.
                  formatted = formatted.replace(',',' ');
                  int whiteSpace;
                  // Each pass replaces a double space with a single one, so any run of spaces ends
                  // up as one space.
                  while ((whiteSpace = formatted.indexOf("  ")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + " " + formatted.substring(whiteSpace+2,formatted.length());
                  }

                  //replace any whitespace with dash
                  formatted = formatted.replace(' ','-');

                  //remove slash-dash and dash-slash
                  while ((whiteSpace = formatted.indexOf("-/")) != -1) {
                     // These three loops collapse the dash-slash, slash-dash and double-dash pairs
                     // that appear when spaced input such as "01 / 21 / 1991" is dashed, giving
                     // "01-21-1991".
                     formatted = formatted.substring(0,whiteSpace) + "-" + formatted.substring(whiteSpace+2,formatted.length());
                  }
                  while ((whiteSpace = formatted.indexOf("/-")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "-" + formatted.substring(whiteSpace+2,formatted.length());
                  }
                  while ((whiteSpace = formatted.indexOf("--")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "-" + formatted.substring(whiteSpace+2,formatted.length());
                  }

                  //replace any alphabetical month with number
                  if ((whiteSpace = formatted.indexOf("jan")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "01" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("feb")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "02" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("mar")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "03" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("apr")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "04" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("may")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "05" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("jun")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "06" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("jul")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "07" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("aug")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "08" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("sep")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "09" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("oct")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "10" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("nov")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "11" + formatted.substring(whiteSpace+3,formatted.length());
                  } else if ((whiteSpace = formatted.indexOf("dec")) != -1) {
                     formatted = formatted.substring(0,whiteSpace) + "12" + formatted.substring(whiteSpace+3,formatted.length());
                  }

                  //search for year (yyyy first or last)
                  if ((whiteSpace = formatted.indexOf("-")) != -1) {
                     if (whiteSpace == 4) {
                        //year first so rearrange
                        String yearDate = formatted.substring(0,whiteSpace);
                        String temp = formatted.substring(whiteSpace+1,formatted.length());
                        // If no second dash follows the year, indexOf returns -1 and substring
                        // throws StringIndexOutOfBoundsException, which the outer catch turns into
                        // null.
                        whiteSpace = temp.indexOf("-");
                        String monthDate = temp.substring(0,whiteSpace);
                        String dayDate = temp.substring(whiteSpace+1,temp.length());
                        // Anything past two characters is dropped, so "1991-jan-21-11:11:11" keeps
                        // "21" as the day. A single-digit day followed by a time would keep one
                        // stray character.
                        if (dayDate.length() > 2) {
                           //day and time have been included
                           dayDate = dayDate.substring(0,2);
                        }
                        formatted = monthDate + "/" + dayDate + "/" + yearDate;
                     } else {
                        //year last so replace dash with slash
                        formatted = formatted.replace('-','/');
                     }
                  }

                  whiteSpace = formatted.indexOf("/");
                  // Text with no slash is accepted only as exactly eight digits read as yyyymmdd,
                  // for example "19910121" becomes "01/21/1991". All other slash-free text returns
                  // null.
                  if (whiteSpace == -1) {
                     //format as yyyymmdd
                     if (formatted.length() == 8) {
                        try {
                           // parseInt is used only to reject non-digit text; its value is
                           // discarded.
                           Integer.parseInt(formatted);
                           String YYYY = formatted.substring(0,4);
                           String MM = formatted.substring(4,6);
                           String DD = formatted.substring(6,8);
                           formatted = MM + "/" + DD + "/" + YYYY;
                        } catch (NumberFormatException e5) {
                           date = null;
                           return date;
                        }
                     } else {
                        date = null;
                        return date;
                     }
                  }

                  // The recursion ends because the rewritten text either parses in one of the
                  // locale styles or fails the custom path again. Text that the rewrite leaves
                  // unchanged can't be parsed, and gives null.
                  return formatted.equals(s) ? null : setDate(formatted);

               } catch (StringIndexOutOfBoundsException e6) {
                  date = null;
                  return date;
               }
            }
         }
      }
   }
}


/**
 * get the date in "short" format mmdd followed by the year
 * @see #getDate(java.util.Date, String)
 */
public static String getDate (Date date) {
   return getDate(date, "SHORT");
}


/**
 * Format a date in the default locale in one of several styles.
 * @param  date the date to format
 * @param  format  "FULL" = returns a full-text date, e.g., Thursday, [July 23, 1998]
 *                 "LONG" = returns a long-text date, e.g., [July 23, 1998]
 *                 "MEDIUM" = returns a medium-text date, e.g.,  [Jul 23, 1998]
 *                 "SHORT" = returns a short-numeric form without slashes: mmdd followed by the year,
 *                           the same in every locale
 * @return the formatted date
 * @return ""  date is null or format is unknown
 */
public static String getDate (Date date, String format) {
   // A null format throws NullPointerException at the equalsIgnoreCase call below; only a null
   // date is turned into "".
   if (date == null)
      return "";

   if (format.equalsIgnoreCase("FULL"))
      //return a full-text date, e.g., Thursday, [July 23, 1998]
      return (DateFormat.getDateInstance(DateFormat.FULL).format(date));
   else if (format.equalsIgnoreCase("LONG"))
      //return a long-text date, e.g., [July 23, 1998]
      return (DateFormat.getDateInstance(DateFormat.LONG).format(date));
   else if (format.equalsIgnoreCase("MEDIUM"))
      //return a medium-text date, e.g.,  [Jul 23, 1998]
      return (DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
   else if (format.equalsIgnoreCase("SHORT")) {
      //return a short-numeric form with zero-padded month and day and the slashes removed
      String myDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(date);

      // The US SHORT style gives month/day/year with two slashes, as in "7/23/98" giving
      // "072398", whatever the default locale.
      int secondSlash = myDate.indexOf("/");
      String myMonth = myDate.substring(0,secondSlash);
      if (myMonth.length() == 1)
         myMonth = "0" + myMonth;

      int thirdSlash = myDate.indexOf("/",secondSlash+1);
      String myDay = myDate.substring(secondSlash+1,thirdSlash);
      if (myDay.length() == 1)
         myDay = "0" + myDay;

      String myYear = myDate.substring(thirdSlash+1,myDate.length());

      return (myMonth + myDay + myYear) ;
   } else
      return "";
}


/**
 * Returns the date of the given time in a UTC-8 zone with daylight saving, format YYMMDD
 * @return a String containing the date: YYMMDD
 */
public static String getCalendarDate (long milli) {
   String id = TimeZone.getDefault().getID();
   // The offset is fixed at -28800000 ms (UTC-8). The default zone's ID is only borrowed as a
   // label; its rules are not used.
   SimpleTimeZone pdt = new SimpleTimeZone( -28800000, id);
   // Daylight time runs from the first Sunday of April to the last Sunday of October, switching at
   // 7200000 ms (02:00). This is the same in all three getCalendar methods, so keep them in step
   // when changing it.
   pdt.setStartRule( Calendar.APRIL, 1, Calendar.SUNDAY, (7200000) );
   pdt.setEndRule( Calendar.OCTOBER, -1, Calendar.SUNDAY, (7200000) );
   Calendar cal = new GregorianCalendar(pdt);
   // Set time from milliseconds since 1/1/70
   cal.setTime(new Date(milli));
   // Dropping the first two digits of the year gives a two-digit year for four-digit years, for
   // example 1998 gives "98".
   String YY = Integer.toString(cal.get(Calendar.YEAR)).substring(2);
   String MM = Integer.toString(cal.get(Calendar.MONTH)+1);
   if (MM.length() == 1)
      MM = "0" + MM;
   String DD = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
   if (DD.length() == 1)
      DD = "0" + DD;
   return (YY + MM + DD);
}


/**
 * Returns the time of day of the given time in a UTC-8 zone with daylight saving, format HHMM
 * @return a String containing the time: HHMM
 */
public static String getCalendarTime (long milli) {
   String id = TimeZone.getDefault().getID();
   SimpleTimeZone pdt = new SimpleTimeZone( -28800000, id);
   pdt.setStartRule( Calendar.APRIL, 1, Calendar.SUNDAY, (7200000) );
   pdt.setEndRule( Calendar.OCTOBER, -1, Calendar.SUNDAY, (7200000) );
   Calendar cal = new GregorianCalendar(pdt);
   // Set time from milliseconds since 1/1/70
   cal.setTime(new Date(milli));
   // The hour is not zero-padded, so 09:05 gives "905" while 21:05 gives "2105"; the result is
   // three or four characters long.
   String HH = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
   String MM = Integer.toString(cal.get(Calendar.MINUTE));
   if (MM.length() == 1)
      MM = "0" + MM;
   return (HH + MM);
}


/**
 * Returns the given time in a UTC-8 zone with daylight saving as the 1 - 366 day of the year
 * @return a String containing the day of the year: DDD
 */
public static String getCalendarDay (long milli) {
   String id = TimeZone.getDefault().getID();
   SimpleTimeZone pdt = new SimpleTimeZone( -28800000, id);
   pdt.setStartRule( Calendar.APRIL, 1, Calendar.SUNDAY, (7200000) );
   pdt.setEndRule( Calendar.OCTOBER, -1, Calendar.SUNDAY, (7200000) );
   Calendar cal = new GregorianCalendar(pdt);
   // Set time from milliseconds since 1/1/70
   cal.setTime(new Date(milli));
   // The day of year is not padded, so 5 February gives "36", not "036".
   return (Integer.toString(cal.get(Calendar.DAY_OF_YEAR)));
}



/**
 * Format a BigDecimal by trimming it to have TRAILING zeroes removed.
 *
 * @param d the BigDecimal to trim
 * @return the trimmed BigDecimal
 */
public static BigDecimal trim(BigDecimal d) {
   if (d != null) {
      try {
         // Each step lowers the scale by one without rounding. setScale throws ArithmeticException
         // as soon as a non-zero digit would be lost, and the last exact value is returned.
         // Example: 12.3230000 becomes 12.323. For a value such as 1200, the scale goes negative,
         // giving 1.2E+3.
         while (true)
            d = d.setScale(d.scale() - 1);
      } catch(ArithmeticException aex) {
         return d;
      }
   }
   return (d);
}


/**
 * Format a BigDecimal by setting its scale with HALF_UP rounding
 *
 * @param d the BigDecimal to format
 * @param scale the desired scale
 * @return the formatted BigDecimal
 */
public static BigDecimal format(BigDecimal d, int scale) {
   // Example: 12.3253333 at scale 2 gives 12.33, and 12 at scale 2 gives 12.00. A null input gives
   // null.
   return ((d != null) ? d.setScale(scale, java.math.BigDecimal.ROUND_HALF_UP) : null);
}


/**
 * Generate a cross-platform, seeded random integer
 *
 * @return the random integer generated
 */
public static int randomInt() {
   // The generator is seeded with a constant, so every call returns the same integer. Java's
   // Random sequence is fixed for a given seed on all platforms.
   Random r = new Random(0x55555554);
   return (r.nextInt());
}


/**
 * Provide a copy function that doesn't do any substitution; lines are
 * trimmed and have control characters, runtime variables, xml tags and URLs fixed
 *
 * @param str1  base directory
 * @param str2  filename of input file
 * @param str3  filename of output file
 * @exception IOException  Reading or writing the files
 */
public static void noSubstituteCopy (String str1, String str2, String str3) throws IOException{

   // Save input file directory
   File inDir = null;
   // With no base directory, inDir stays null, and both names are resolved through
   // FileUtil.resolveFile with a null parent. The output file is resolved against the same base as
   // the input.
   if (str1 != null)
      inDir = FileUtil.resolveFile(null,str1);

   // Save input/output file name
   File inFile  = FileUtil.resolveFile(inDir,str2);
   File outFile = FileUtil.resolveFile(inDir,str3);

   // Create the reader and writer
   BufferedReader datFileIn = null;
   datFileIn = new BufferedReader(new FileReader(inFile));

   BufferedWriter fileOut = null;
   fileOut = new BufferedWriter(new FileWriter(outFile));

   // Process
   String line;
   // Each line is trimmed and stripped of control characters. Non-empty lines then go through path
   // resolution, XML tag fixing and URL fixing, in that order. Empty lines are written as blank
   // lines.
   while (null != (line = datFileIn.readLine())) {

      line = line.trim();
      int len = line.length();

      //remove control characters
      if (len > 0) {
         for (int i=0; i<len; i++) {
            // After a character is removed, i still advances, so the character that slid into
            // position i is not checked. Two control characters in a row leave the second in
            // place.
            if (Character.isISOControl(line.charAt(i))) {
               line = line.substring(0,i) + ((i+1 < len) ? line.substring(i+1,len) : "");
               len = line.length();
            }
         }
      }

      //resolve runtime variables
      if (len > 0) {
         line = FileUtil.resolvePath(line);

         //convert xml tagging
         line = fixXmlTags(line);

         //fix slashes in URLs
         line = fixURLs(line);

         len = line.length();
       }
      // len is re-read after the rewrites above, so the full rewritten line is written out.
      fileOut.write(line,0,len);
      fileOut.newLine();
   }

   // Close files
   fileOut.flush();
   // The streams are closed only on normal completion; an IOException during the loop leaves both
   // open.
   fileOut.close();
   datFileIn.close();
}


/**
 * Provide a simple copy function with regex pattern substitution capabilities
 *
 * @param strings  array of pattern/substitution pairs
 * @param str1  base directory
 * @param str2  filename of input file
 * @param str3  filename of output file
 * @exception IOException  Reading or writing the files
 */
public static void substituteCopy (String strings[], String str1, String str2, String str3) throws IOException{

   // Save input file directory
   File inDir = null;
   if (str1 != null)
      inDir = FileUtil.resolveFile(null,str1);

   // Save input/output file name
   File inFile  = FileUtil.resolveFile(inDir,str2);
   File outFile = FileUtil.resolveFile(inDir,str3);

   // Create the reader and writer
   BufferedReader datFileIn = null;
   datFileIn = new BufferedReader(new FileReader(inFile));

   BufferedWriter fileOut = null;
   fileOut = new BufferedWriter(new FileWriter(outFile));

   // Process
   String line;
   while (null != (line = datFileIn.readLine())) {

      line = line.trim();
      int len = line.length();

      //remove control characters
      if (len > 0) {
         for (int i=0; i<len; i++) {
            if (Character.isISOControl(line.charAt(i))) {
               line = line.substring(0,i) + ((i+1 < len) ? line.substring(i+1,len) : "");
               len = line.length();
            }
         }
      }

      //substitute parts of line, if line has content
      if (len > 0) {
         // strings holds regex and substitution pairs in order, each applied to the result of the
         // one before. An odd length throws at strings[i+1].
         int i = 0;
         while (i < strings.length) {
            line = substitute(new String[] {strings[i],strings[i+1],line});
            i += 2;
         }

         //resolve runtime variables
         line = FileUtil.resolvePath(line);

         //convert xml tagging
         line = fixXmlTags(line);

         //fix slashes in URLs
         line = fixURLs(line);

         len = line.length();
       }
      fileOut.write(line,0,len);
      fileOut.newLine();
   }

   // Close files
   fileOut.flush();
   fileOut.close();
   datFileIn.close();
}


/**
 * Copy caller's string for substitute()
 *
 * @param str  regex, substitution, input [, substitution limit [, interpolation limit]]
 * @return string  copy of input, with the substitutions applied
 */
public static String substitute (String[] str) throws IllegalArgumentException {
   // Fields are regex, substitution, input, then an optional substitution limit and an optional
   // interpolation limit. The limits must be integer text, or NumberFormatException is thrown.
   if (str.length < 3)
      throw new IllegalArgumentException("substitute() usage incorrect: String[] argument must include: regex substitution input [substitution limit] [interpolation limit])");

   Perl5Matcher matcher = new Perl5Matcher();
   Pattern pattern = null;
   PatternCompiler compiler = new Perl5Compiler();

   String regex = str[0];
   String substitution = str[1];
   String input = str[2];
   // A limit of -1 replaces every match, and an interpolation limit of 0 is passed as given to
   // Perl5Substitution.
   int limit = -1;
   int interpolationLimit = 0;

   if (str.length > 3)
      limit = Integer.parseInt(str[3]);

   if (str.length > 4)
      interpolationLimit = Integer.parseInt(str[4]);

   try {
      //compile the regex
      pattern = compiler.compile(regex);

   } catch (MalformedPatternException e) {
      // A bad regex is reported as IllegalArgumentException, so callers need not handle the ORO
      // checked exception.
      throw new IllegalArgumentException("bad pattern used with substitute(): " + e.getMessage());
   }

   //return string with substitutions
   return (Util.substitute(matcher,pattern,
                           new Perl5Substitution(substitution,interpolationLimit),
                           input,limit));
}


/**
 * Replace backslashes directly after "<" or directly before ">"
 * with forward slashes.
 *
 * @param  source  source string to be fixed
 * @return  fixed String
 */
public static String fixXmlTags(String source) {
   char[] buffer = source.toCharArray();

   //replace contents of string with substitute character
   for (int i=1; i<(buffer.length-1); i++) {
      if (buffer[i] == '\\' && ((buffer[i-1] == '<') || (buffer[i+1] == '>'))) {
         buffer[i] = '/';
      }
   }
   return (new String(buffer));
}


/**
 * Convert all "\" occurrences to "/" in every whitespace-separated token
 * that contains "http:" or "https:".
 *
 * @param  source  source string to be fixed
 * @return  fixed String
 */
public static String fixURLs(String source) {
   String token = null;
   char[] buff = null;
   StringBuffer  myData = new StringBuffer();

   //split the input on whitespace
   StringTokenizer space = new StringTokenizer(source," \t\n\r\f",true);
   while (space.hasMoreTokens()) {
      token = space.nextToken();
      buff = token.toCharArray();

      //replace contents of string with substitute character
      int posBegin = 0, posEnd = 0;
      // The loop only detects that "http:" appears somewhere in the token. Each pass converts
      // every backslash in the whole token, so repeated passes change nothing more. posEnd moves
      // the search past the match so the loop ends.
      while ((posBegin = token.indexOf("http:",posEnd)) != -1) {
         posEnd = posBegin + 4;

         for (int i=0; i<buff.length; i++) {
            if (buff[i] == '\\')
               buff[i] = '/';
         }
      }

      posBegin = 0;
      posEnd = 0;
      // The https pass is needed only for tokens without "http:"; for tokens that have both, it
      // repeats work the first loop has already done.
      while ((posBegin = token.indexOf("https:",posEnd)) != -1) {
         posEnd = posBegin + 5;

         for (int i=0; i<buff.length; i++) {
            if (buff[i] == '\\')
               buff[i] = '/';
         }
      }

      myData.append(new String(buff));
   }
   return (myData.toString());
}


/**
 * Perl grep syntax:  matches a pattern against a string, returns the matched text
 *
 * @param  pattern to search for
 * @param  input string to be searched
 * @return  matched text, null if no match, or the input if the pattern is empty
 */
public static String grep(String pattern, String input) throws IllegalArgumentException {
   if ((pattern != null) && (pattern.length() != 0)) {
      try {
         Perl5Util util = new Perl5Util();
         if (util.match(pattern, input)) {
            // Only the whole match (group 0) is returned. Perl5Util expects Perl-style delimited
            // patterns such as "/abc/".
            return (util.getMatch().group(0));
         } else {
            return (null);
         }
      } catch (MalformedPerl5PatternException me) {
         throw new IllegalArgumentException("bad pattern used with grep(): " + me.getMessage());
      }
   } else {
      // A null or empty pattern returns the input unchanged, including a null input.
      return (input);
   }
}


/**
 * Perl grep syntax:  matches a pattern against an input, returns the matched text
 *
 * @param  pattern to search for
 * @param  input to be searched
 * @return  matched text, null if no match, or the input if the pattern is empty
 */
public static String grep(String pattern, PatternMatcherInput input) throws IllegalArgumentException {
   if ((pattern != null) && (pattern.length() != 0)) {
      try {
         Perl5Util util = new Perl5Util();
         // Matching a PatternMatcherInput searches from its current offset, and each call moves
         // that offset forward, so repeated calls step through successive matches.
         if (util.match(pattern, input)) {
            return (util.getMatch().group(0));
         } else {
            return (null);
         }
      } catch (MalformedPerl5PatternException me) {
         throw new IllegalArgumentException("bad pattern used with grep(): " + me.getMessage());
      }
   } else {
      return ((String)input.getInput());
   }
}


/**
 * Perl diff syntax:  diff two strings w/o regard to whitespace
 *
 * @param  source1 first String
 * @param  source2 second String
 * @return true if same
 */
public static boolean diff(String source1, String source2) throws IOException {
   StringBuffer data1 = new StringBuffer();
   StringBuffer data2 = new StringBuffer();
   StringTokenizer tokens = null;

   //read in source1
   tokens = new StringTokenizer(source1);
   while (tokens.hasMoreTokens()) {
      // Every token gets one trailing space, so any run of whitespace counts as one separator. The
      // comparison ignores case as well as spacing.
      data1.append(tokens.nextToken() + ' ');
   }

   //read in source2
   tokens = new StringTokenizer(source2);
   while (tokens.hasMoreTokens()) {
      data2.append(tokens.nextToken() + ' ');
   }

   //compare (case insensitive)
   return (data2.toString().equalsIgnoreCase(data1.toString()));
}


/**
 * Perl diff syntax:  diff two files w/o regard to whitespace
 *
 * @param  str1 base directory
 * @param  str2 first file
 * @param  str3 second file
 * @return true if same
 */
public static boolean diff(String str1, String str2, String str3) throws IOException {

   // Save input file directory
   File inDir1 = null;
   if (str1 != null)
      inDir1 = FileUtil.resolveFile(null, str1);

   File file1 = FileUtil.resolveFile(inDir1, str2);
   File file2 = FileUtil.resolveFile(inDir1, str3);

   // readFile returns null for an empty file, which is treated as a file with no lines.
   String[] data1 = readFile(file1);
   String[] data2 = readFile(file2);
   if (data1 == null)
      data1 = new String[0];
   if (data2 == null)
      data2 = new String[0];
   StringBuffer sb1 = new StringBuffer();
   StringBuffer sb2 = new StringBuffer();
   StringTokenizer tokens = null;
   int i = 0;

   //read in file1
   for (i=0; i<data1.length; i++) {
      // The files are joined token by token across line breaks, so the same words split over
      // different lines compare equal.
      tokens = new StringTokenizer(data1[i]);
      while (tokens.hasMoreTokens()) {
         sb1.append(tokens.nextToken() + ' ');
      }
   }

   //read in file2
   for (i=0; i<data2.length; i++) {
      tokens = new StringTokenizer(data2[i]);
      while (tokens.hasMoreTokens()) {
         sb2.append(tokens.nextToken() + ' ');
      }
   }

   //compare (case insensitive)
   return (sb2.toString().equalsIgnoreCase(sb1.toString()));
}

/**
 * Read in the named file
 *
 * @param file filename to be read
 *
 * @return the array of file data, or null if the file is empty
 */
public static String[] readFile(String file) throws IOException {
   return (readFile(FileUtil.resolveFile(null,file)));
}


/**
 * Read in the file rqstFile
 *
 * @param rqstFile file to be read
 *
 * @return the array of file data, or null if the file is empty
 */
public static String[] readFile(File rqstFile) throws IOException {
   Vector data = null;
   int i = 0;

   // Open the file
   BufferedReader inFile = null;
   inFile = new BufferedReader(new FileReader(rqstFile));

   // Read in the lines from the file
   data = new Vector();
   String inLine = null;
   while (null != (inLine = inFile.readLine())) {
      inLine = inLine.trim();
      int len = inLine.length();

      //remove control characters
      if (len > 0) {
         for (int j=0; j<len; j++) {
            // As in the copy methods, after a removal the next character is not checked, so a
            // second control character in a row stays.
            if (Character.isISOControl(inLine.charAt(j))) {
               inLine = inLine.substring(0,j) + ((j+1 < len) ? inLine.substring(j+1,len) : "");
               len = inLine.length();
            }
         }
      }
      data.insertElementAt(inLine,i++);
   }
   inFile.close();

   // Build the return string array
   String stringArray[] = null;
   // An empty file gives null rather than an empty array; callers must check for null.
   if (data.size() > 0) {
      stringArray = new String[data.size()];
      for (i=0; i<data.size(); i++) {
         stringArray[i] = (String)data.elementAt(i);
      }
   }

   return (stringArray);
}


/**
 * For test purposes
 */
public static void main(String args[]) {

   String stringToFormat = "19910121";
   Date date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "Jan 21, 1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "Jan  21,  1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "Jan 21 1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "Jan  21  1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991 Jan 21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991  Jan  21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01/21/1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01 / 21 / 1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1/21/1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1 / 21 / 1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01/21/91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01 / 21 / 91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1/21/91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1 / 21 / 91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01-21-1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01 - 21 - 1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1-21-1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1 - 21 - 1991";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01-21-91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "01 - 21 - 91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1-21-91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1 - 21 - 91";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991-01-21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991 - 01 - 21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991-1-21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991 - 1 - 21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991-JAN-21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991-Jan-21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991-jan-21";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   stringToFormat = "1991-jan-21 11:11:11";
   date = setDate(stringToFormat);
   System.out.println(stringToFormat + " = " + getDate(date));

   long milli = System.currentTimeMillis();
   String YYMMDD = getCalendarDate(milli);
   System.out.println("Current date [YYMMDD] = " + YYMMDD);

   String HHMM = getCalendarTime(milli);
   System.out.println("Current time [HHMM] = " + HHMM);

   String DDD = getCalendarDay(milli);
   System.out.println("Day of year = " + DDD);

   BigDecimal trimMe = new BigDecimal("12.3230000");
   System.out.println("12.3230000 = " + trim(trimMe));

   trimMe = new BigDecimal("12.32300");
   System.out.println("12.32300 = " + trim(trimMe));

   trimMe = new BigDecimal("12.3253333");
   System.out.println("12.3253333 = " + format(trimMe,2));

   trimMe = new BigDecimal("12");
   System.out.println("12 = " + format(trimMe,2));

   stringToFormat = "WorkDir";
   System.out.print("Substituting 'D:/Collections' ");
   System.out.print("for '" + stringToFormat + "' ");
   System.out.print("in 'WorkDir/etc/personalization/dat/doc.dat' : ");
   stringToFormat = substitute(new String[] {stringToFormat,"D:/Collections","WorkDir/etc/personalization/dat/doc.dat"});
   System.out.println(stringToFormat);
}

}
