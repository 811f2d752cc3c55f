/*
 * Describes when a scheduled job runs: a mode, a frequency code, a calendar date, an optional
 * month weekday, a time of day and a minute interval. sendViaXmit and receiveViaXmit move these in
 * one fixed order. The helper methods split the interval into days, hours and minutes and format
 * the date, time and frequency as display text. The frequency codes index strFrequencyArr, so the
 * constants and the array must stay in step.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class Schedule implements Xmitable {
    
    public static final short Mode_Automatic        = 0;
    public static final short Mode_Manual           = 1;  
    
    /**
     * A new schedule starts in manual mode.
     */
    public short schedmode          = Mode_Manual;
    public short frequency;
    
    public short year;
    public short month;
    public short day;
    public MonthWeekDay weekday;
    public short hour;
    public short minute;
    public int   interval;
    
    public static final short Frequency_DayMonthly      = 0;
    public static final short Frequency_Weekly          = 1;
    public static final short Frequency_Daily           = 2;
    public static final short Frequency_Hourly          = 3;
    public static final short Frequency_Weekday         = 4;
    public static final short Frequency_RunOnce         = 5;
    public static final short Frequency_WeekdayMonthly  = 6;
    public static final short Frequency_Minute          = 7;
    
    /**
     * Entry order matches the Frequency_ codes: index 0 is Frequency_DayMonthly and index 7 is
     * Frequency_Minute.
     */
    public static final String strFrequencyArr[] = {"Day Monthly",
                                                    "Weekly",
                                                    "Daily",
                                                    "Hourly",
                                                    "Weekdays",
                                                    "Run Once",
                                                    "Weekdays Monthly",
                                                    "Minute"};
    
    public Schedule() { }

    public int  getDaysInFreqMinute(int itervalInMinutes)
    {
        // Integer division by 1440 minutes per day, so 1565 minutes gives 1 day. A negative
        // interval gives 0 from all three helpers.
        int days = itervalInMinutes / (24 * 60);
        if (days < 0)
            days = 0;
        return days;
    }
    
    public int getHoursInFreqMinute(int itervalInMinutes)
    {
        // Whole days are removed first, so 1565 leaves 125 minutes, which is 2 hours.
        int hoursInMinutes = itervalInMinutes - (getDaysInFreqMinute(itervalInMinutes) * (24 * 60));        
        int hours = hoursInMinutes / 60;
        if (hours < 0)
            hours = 0;
        return hours;
    }
    
    public int getMinsInFreqMinute(int itervalInMinutes)
    {

        // Continuing the example, 1565 minus 1440 minus 120 leaves 5 minutes.
        int minutes = itervalInMinutes - (getDaysInFreqMinute(itervalInMinutes) * (24 * 60));        
        minutes -= (getHoursInFreqMinute(itervalInMinutes) * 60);        
        if (minutes < 0)
            minutes = 0;

        return minutes;
    }
    
    
    public String getDateString()
    {
        String sYear  = Short.toString(year);
        String sMonth = Short.toString(month);
        String sDay   = Short.toString(day);
        // Month 3 and day 7 become "03" and "07"; the year is not padded.
        if (month < 10)
            sMonth = "0" + sMonth;
        if (day < 10)
            sDay = "0" + sDay;
        return sYear + "-" + sMonth + "-" + sDay;
    }

    public String getTimeString()
    {
        String sHr  = Short.toString(hour);
        String sMin = Short.toString(minute);
        // Hour 9 and minute 5 give "09:05".
        if (hour < 10)
            sHr = "0" + sHr;
        if (minute < 10)
            sMin = "0" + sMin;
        return sHr + ":" + sMin;
    }

    public String getFrequencyString()
    {
        // A code outside 0 to 7 gives "undefined" instead of an array index exception.
        if (frequency >= 0 && frequency < strFrequencyArr.length)
            return strFrequencyArr[frequency];
        return "undefined";
    }

    /**
     * Returns a new MonthWeekDay without assigning it to weekday.
     */
    public MonthWeekDay getNewMonthWeekDay() {
        MonthWeekDay mwd = new MonthWeekDay();
        return mwd;
    }   
    
    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException 
    {
        xos.writeShort((short)1);  // tag that its not null so you don't have to send all the zeroes.
        xos.writeShort(schedmode);
        xos.writeShort(frequency);
        xos.writeShort(year);
        xos.writeShort(month);
        xos.writeShort(day);
        // The weekday is optional, so a 0 or 1 short goes first and the receiver creates a
        // MonthWeekDay only when it is nonzero.
        if (weekday == null) {
            xos.writeShort((short)0);
        } else {
            xos.writeShort((short)1);
            xos.writeObject(weekday);
        }
        xos.writeShort(hour);
        xos.writeShort(minute);
        xos.writeInt(interval);
    }
    
    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
    {
        short nonEmptyFlag = xis.readShort();
        // A 0 leaves all fields unchanged; sendViaXmit always writes 1.
        if (nonEmptyFlag == (short)0)
            return;
        schedmode = xis.readShort();
        frequency = xis.readShort();
        year = xis.readShort();
        month = xis.readShort();
        day = xis.readShort();
        short hasWeekDay = xis.readShort();  // flag for whether there was a weekday
        if (hasWeekDay != (short)0) {        // embedded
            weekday = new MonthWeekDay();
            xis.readObject(weekday);
        } else {
            // Clears any earlier weekday so that a received schedule without one does not keep an
            // old value.
            weekday = null;
        }
        hour = xis.readShort();
        minute = xis.readShort();    
        interval = xis.readInt();
    }
}
