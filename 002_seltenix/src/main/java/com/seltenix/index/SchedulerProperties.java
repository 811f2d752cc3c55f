package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Contains the schedule of a job.
 */
public class SchedulerProperties implements Xmitable {

    /**
     * Indicates the scheduling mode of the job.
     */
    public String schedMode = "auto";

    /**
     * Indicates the frequency of the job.
     */
    public String frequency;

    /**
     * Indicates the starting year of the job.
     */
    public short year;

    /**
     * Indicates the starting month of the job.
     */
    public short month;

    /**
     * Indicates the starting day of the job.
     */
    public short day;

    /**
     * Indicates the starting hour of the job.
     */
    public short hour;

    /**
     * Indicates the starting minute of the job.
     */
    public short minute;

    /**
     * Indicates the number of repetitions.
     */
    public int repeat;


    /**
     * Internal method.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException {
        // Written in the order mode, frequency, year, month, day, hour, minute, then repeat.
        // receiveViaXmit reads them in that same order.
        xout.writeString(schedMode);
        xout.writeString(frequency);
        xout.writeShort(year);
        xout.writeShort(month);
        xout.writeShort(day);
        xout.writeShort(hour);
        xout.writeShort(minute);
        // The repeat count is the only int; every date and time field is a short.
        xout.writeInt(repeat);
    }

    /**
     * Internal method.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException {
        schedMode = xin.readString();
        frequency = xin.readString();
        year = xin.readShort();
        month = xin.readShort();
        day = xin.readShort();
        hour = xin.readShort();
        minute = xin.readShort();
        repeat = xin.readInt();
    }
}
