/*
 * Names a weekday within a week of the month, such as the last Friday, using two short codes. It
 * turns those codes into display strings and sends them as two shorts in a fixed order, with no
 * version prefix.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class MonthWeekDay implements Xmitable
{

    /**
     * Week codes index strWeekArr, from 0 for the first week to 4 for the last.
     */
    public static final short MonthWeek_FirstWeek = 0;
    public static final short MonthWeek_SecondWeek = 1;
    public static final short MonthWeek_ThirdWeek = 2;
    public static final short MonthWeek_FourthWeek = 3;
    public static final short MonthWeek_LastWeek = 4;
    /**
     * Day codes index strWeekDayArr, with Sunday as 0 and Saturday as 6.
     */
    public static final short WeekDay_Sunday = 0;
    public static final short WeekDay_Monday = 1;
    public static final short WeekDay_Tuesday = 2;
    public static final short WeekDay_Wednesday = 3;
    public static final short WeekDay_Thursday = 4;
    public static final short WeekDay_Friday = 5;
    public static final short WeekDay_Saturday = 6;

    public short whichweek; //MonthWeek_FirstWeek,..
    public short weekday; //WeekDay_Sunday...

    public static final String strWeekArr[] =
    {
        "First", "Second", "Third", "Fourth", "Last"
    };
    public static final String strWeekDayArr[] =
    {
        "Sunday",  "Monday", "Tuesday", "Wednesday", "Thursday","Friday","Saturday"
    };

    public String getWeekString()
    {
        // Out-of-range codes give "undefined"; for example, whichweek 4 gives "Last" and 5 gives
        // "undefined".
        if (whichweek < 0 || whichweek >= strWeekArr.length)
            return "undefined";
        return strWeekArr [whichweek];
    }

    public String getWeekDayString()
    {
        // The same guard applies to days: weekday 5 gives "Friday", while 7 or -1 gives
        // "undefined".
        if (weekday < 0 || weekday >= strWeekDayArr.length)
            return "undefined";
        return strWeekDayArr [weekday];
    }

//==============================================================
// Xmit Functions
//==============================================================
       public void   sendViaXmit( XmitOutputStream output )
	       throws IOException, StreamException
	  {
	       // Writes the week and then the weekday; receiveViaXmit must read them in this order.
	       output.writeShort( whichweek );
	       output.writeShort( weekday );
	  }

	  public void   receiveViaXmit( XmitInputStream  input  )
	       throws IOException, StreamException
	  {
           whichweek = input.readShort();
           weekday = input.readShort();
	  }


}
