/*
 * Describes when a job runs: a start date, a frequency code, an optional weekday and week of
 * month, and an optional interval. The frequency, weekday and week setters accept only the listed
 * constants and throw ConfigurationException otherwise. The interval and start date setters take
 * any value. Each setter call that completes marks the object modified. Dates and intervals are
 * copied in and out, so callers cannot change the stored values through a returned object; the
 * copy constructor reads through the getters, duplicate relies on it, and toString renders the
 * frequency code as a word.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Calendar;
import java.util.Date;

public class JobSchedule extends AdminSupport {

	/**
	 * Frequency codes accepted by setFrequency; the field defaults to FREQUENCY_DAYMONTHLY, which
	 * toString prints as Monthly.
	 */
	public static final int FREQUENCY_DAYMONTHLY = 1;
	public static final int FREQUENCY_WEEKLY = 2;
	public static final int FREQUENCY_DAILY = 3;
	public static final int FREQUENCY_HOURLY = 4;
	public static final int FREQUENCY_WEEKDAY = 5;
	public static final int FREQUENCY_RUNONCE = 6;
	public static final int FREQUENCY_WEEKDAYMONTHLY = 7;
	public static final int FREQUENCY_MINUTE = 8;

	/**
	 * Weekday and week-of-month values are compared with equals, so matching is case-sensitive and
	 * "Monday" is rejected.
	 */
	public static final String WEEKDAY_SUNDAY = "sunday";
	public static final String WEEKDAY_MONDAY = "monday";
	public static final String WEEKDAY_TUESDAY = "tuesday";
	public static final String WEEKDAY_WEDNESDAY = "wednesday";
	public static final String WEEKDAY_THURSDAY = "thursday";
	public static final String WEEKDAY_FRIDAY = "friday";
	public static final String WEEKDAY_SATURDAY = "saturday";
	public static final String FIRST_WEEK_OF_MONTH = "first week";
	public static final String SECOND_WEEK_OF_MONTH = "second week";
	public static final String THIRD_WEEK_OF_MONTH = "third week";
	public static final String FOURTH_WEEK_OF_MONTH = "fourth week";
	public static final String LAST_WEEK_OF_MONTH = "last week";

	private Date m_startDate = null;
	private int m_frequency = JobSchedule.FREQUENCY_DAYMONTHLY;
	private String m_weekOfMonth = null;
	private String m_weekday = null;
	/**
	 * Null means no interval has been set; toString then prints "null".
	 */
	private Integer m_interval = null;

	public JobSchedule() {
	}

	/**
	 * A null source keeps the defaults: no start date, frequency 1, and no weekday, week or
	 * interval.
	 */
	public JobSchedule(JobSchedule hostReference) {
		super(hostReference);
		if (null != hostReference) {
			m_frequency = hostReference.getFrequency();
			m_startDate = hostReference.getStartDate();
			m_weekOfMonth = hostReference.getWeekOfMonth();
			m_weekday = hostReference.getWeekday();
			m_interval = hostReference.getInterval();
		}
	}

	@Override
	public AdminSupport duplicate() {
		return new JobSchedule(this);
	}

	public int getFrequency() {
		return m_frequency;
	}

	/**
	 * Set the frequency for the job schedule.
	 * 
	 * @param frequency
	 *            int
	 * @throws ConfigurationException
	 */
	public void setFrequency(int frequency) throws ConfigurationException {
		// An unknown code, such as 9, throws before any assignment, so both the frequency and the
		// modified flag stay as they were.
		switch (frequency) {
		case FREQUENCY_DAYMONTHLY:
		case FREQUENCY_WEEKLY:
		case FREQUENCY_DAILY:
		case FREQUENCY_HOURLY:
		case FREQUENCY_WEEKDAY:
		case FREQUENCY_RUNONCE:
		case FREQUENCY_WEEKDAYMONTHLY:
        case FREQUENCY_MINUTE:
			m_frequency = frequency;
			setModified(true);
			break;
		default:
			throw new ConfigurationException("Invalid Frequency");
		}
	}

	public String getWeekday() {
		return m_weekday;
	}

	/**
	 * Set the weekday for this schedule.
	 * 
	 * @param weekday
	 *            String
	 * @throws ConfigurationException
	 */
	public void setWeekday(String weekday) throws ConfigurationException {
		// Null clears the weekday and still marks the object modified; an unlisted string throws
		// before setModified is reached.
		if (weekday != null) {
			if (weekday.equals(WEEKDAY_SUNDAY)
					|| weekday.equals(WEEKDAY_MONDAY)
					|| weekday.equals(WEEKDAY_TUESDAY)
					|| weekday.equals(WEEKDAY_WEDNESDAY)
					|| weekday.equals(WEEKDAY_THURSDAY)
					|| weekday.equals(WEEKDAY_FRIDAY)
					|| weekday.equals(WEEKDAY_SATURDAY))
				m_weekday = weekday;
			else
				throw new ConfigurationException("Invalid week of month");
		} else
			m_weekday = null;

		setModified(true);
	}

	public String getWeekOfMonth() {
		return m_weekOfMonth;
	}

	/**
	 * Set the week of month for this schedule.
	 * 
	 * @param week
	 *            String
	 * @throws ConfigurationException
	 */
	public void setWeekOfMonth(String week) throws ConfigurationException {
		// Same rule as setWeekday: null clears the week, and an unlisted value throws and leaves
		// the field unchanged.
		if (week != null) {
			if (week.equals(FIRST_WEEK_OF_MONTH)
					|| week.equals(SECOND_WEEK_OF_MONTH)
					|| week.equals(THIRD_WEEK_OF_MONTH)
					|| week.equals(FOURTH_WEEK_OF_MONTH)
					|| week.equals(LAST_WEEK_OF_MONTH))
				m_weekOfMonth = week;
			else
				throw new ConfigurationException("Invalid week of month");
		} else
			m_weekOfMonth = null;

		setModified(true);
	}

	public Integer getInterval() {
		// Returns a new Integer holding the same value, or null when no interval is set.
		return (null == m_interval) ? null : new Integer(m_interval.intValue());
	}

	/**
	 * Set the interval for this schedule.
	 */
	public void setInterval(Integer interval) {
		// No range check is made, so zero or negative intervals are stored as given.
		m_interval = null;
		if (null != interval)
			m_interval = new Integer(interval.intValue());
		setModified(true);
	}

	public Date getStartDate() {
		Date tempDate = null;
		if (null != m_startDate)
			tempDate = new Date(m_startDate.getTime());
		return tempDate;
	}

	/**
	 * Set the job schedule start date.
	 * 
	 * @param startDate
	 *            Date
	 */
	public void setStartDate(Date startDate) {
		// The date is cut down to the whole minute with a Calendar in the default time zone and
		// locale; for example 10:15:42.500 becomes 10:15:00.000. Null clears the start date.
		m_startDate = null;
		if (null != startDate) {
			Calendar dateCalendar = Calendar.getInstance();
			dateCalendar.setTime(startDate);
			dateCalendar.set(Calendar.SECOND, 0);
			dateCalendar.set(Calendar.MILLISECOND, 0);
			m_startDate = dateCalendar.getTime();
		}
		setModified(true);
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();

		buff.append(super.toString());
		buff.append("  Start Date               :").append(m_startDate).append(
				"\n");
		buff.append("  Interval                 :").append(m_interval).append(
				"\n");
		// Each frequency code maps to one label, and setFrequency rejects all other codes, so one
		// Frequency line is always written.
		switch (m_frequency) {
		case JobSchedule.FREQUENCY_DAYMONTHLY:
			buff.append("  Frequency                :").append("Monthly")
					.append("\n");
			break;
		case JobSchedule.FREQUENCY_WEEKLY:
			buff.append("  Frequency                :").append("Weekly").append(
					"\n");
			break;
		case JobSchedule.FREQUENCY_DAILY:
			buff.append("  Frequency                :").append("Daily").append(
					"\n");
			break;
		case JobSchedule.FREQUENCY_HOURLY:
			buff.append("  Frequency                :")
					.append("Hourly").append("\n");
			break;
		case JobSchedule.FREQUENCY_WEEKDAY:
			buff.append("  Frequency                :").append("Weekday")
					.append("\n");
			break;
		case JobSchedule.FREQUENCY_RUNONCE:
			buff.append("  Frequency                :").append("Run Once")
					.append("\n");
			break;
		case JobSchedule.FREQUENCY_WEEKDAYMONTHLY:
			buff.append("  Frequency                :").append("Weekday Monthly").append("\n");
			break;
		case JobSchedule.FREQUENCY_MINUTE:
			buff.append("  Frequency                :").append("Minute")
					.append("\n");
			break;
		}
		buff.append("  Weekday                  :").append(m_weekday).append(
				"\n");
		buff.append("  Week In Month            :").append(m_weekOfMonth)
				.append("\n");

		return buff.toString();
	}
}
