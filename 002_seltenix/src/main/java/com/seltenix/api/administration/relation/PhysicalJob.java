package com.seltenix.api.administration.relation;

import java.util.Date;

/**
 * One scheduled physical job. Frequency is an int from 1 to 8 that selects which of the other
 * schedule fields apply; for example, weekday is meaningful only when frequency is 2, weekly.
 * Weekday and week-of-month values are lower-case strings.
 */
public interface PhysicalJob {
// **************************************************************
// *********************** Constants **************************
// *************************************************************

    /**
     * Values for frequency attribute.
     */
    public static final int FREQUENCY_DAYMONTHLY = 1;
    /**
     * The codes are stored and compared as plain ints, so renumbering them changes the meaning of
     * saved schedules.
     */
    public static final int FREQUENCY_WEEKLY = 2;
    public static final int FREQUENCY_DAILY = 3;
    public static final int FREQUENCY_HOURLY = 4;
    public static final int FREQUENCY_WEEKDAY = 5;
    public static final int FREQUENCY_RUNONCE = 6;
    public static final int FREQUENCY_WEEKDAYMONTHLY = 7;
    public static final int FREQUENCY_MINUTE = 8;


    /**
     * Values for week day attribute.
     */
    public static final String WEEKDAY_SUNDAY = "sunday";
    public static final String WEEKDAY_MONDAY = "monday";
    public static final String WEEKDAY_TUESDAY = "tuesday";
    public static final String WEEKDAY_WEDNESDAY = "wednesday";
    public static final String WEEKDAY_THURSDAY = "thursday";
    public static final String WEEKDAY_FRIDAY = "friday";
    public static final String WEEKDAY_SATURDAY = "saturday";

    /**
     * Values for Week of month attribute.
     */
    public static final String FIRST_WEEK_OF_MONTH = "first week";
    public static final String SECOND_WEEK_OF_MONTH = "second week";
    public static final String THIRD_WEEK_OF_MONTH = "third week";
    public static final String FOURTH_WEEK_OF_MONTH = "fourth week";
    public static final String LAST_WEEK_OF_MONTH = "last week";

    /**
     * Values for status attribute.
     */
    public static final String JOBSTATUS_UNKNOWN = "unknown";
    /**
     * Status strings are the values JobStatistics reports through getJobStatus.
     */
    public static final String JOBSTATUS_CREATED = "created";
    public static final String JOBSTATUS_INACTIVE = "inactive";
    public static final String JOBSTATUS_RUNNING = "running";
    public static final String JOBSTATUS_PAUSED = "paused";
    public static final String JOBSTATUS_STOPPING = "stopping";
    public static final String JOBSTATUS_STOPPED = "stopped";
    public static final String JOBSTATUS_FINISHED = "finished";
    public static final String JOBSTATUS_SCHEDULED = "scheduled";
    public static final String JOBSTATUS_ABORTED = "aborted";
    public static final String JOBSTATUS_PURGING = "purging";
    public static final String JOBSTATUS_DELETING = "deleting";
    public static final String JOBSTATUS_INTERRUPTED = "interrupted";
    public static final String JOBSTATUS_ABORTING = "aborting";

    /**
     * Gets the name of the job.
     *
     * @return Cannot be null
     */
    String getJobAlias();

    /**
     * Sets the name of the job.
     *
     * @param alias Cannot be null
     */
    void setJobAlias(String alias);

    /**
     * Gets the host for the physical job.
     * For Parametic/Recommendation indices, this can be null because
     * the host is not relevant in some situations.
     *
     * @return Can be null
     */
    String getHostAlias();

    /**
     * Sets the host for the job.
     * For Parametic/Recommendation indices, this can be null because
     * the host is not relevant in some situations.
     *
     * @param host Can be null
     */
    void setHostAlias(String host);

    /**
     * Gets the job type for this job.
     *
     * @return Cannot be null
     */
    String getJobType();

    /**
     * Gets description for this job.  By default the description is
     * null.
     *
     * @return job description the maximum length is 191 characters; the default value is nothing
     */
    String getDescription();

    /**
     * Sets description for this job.  By default the description is
     * null.
     *
     * @param description job description the maximum length is 191 characters; the default value is nothing
     */
    void setDescription(String description);

    /**
     * Gets frequency of job schedule.
     *
     * @return job frequency; the default value is FREQUENCY_DAILY.
     */
    int getFrequency();

    /**
     * Sets frequency of job schedule.
     *
     * @param frequency job frequency; the default value is FREQUENCY_DAILY.
     */
    void setFrequency(int frequency);


    /**
     * Gets start date of job.
     *
     * @return the date the job first begins to execute job; the default value is the current date (GMT). The client should call getTimeAsMS to extract time value from date object.
     */
    Date getStartDate();

    /**
     * Sets start date of job.
     *
     * @param startDate the date the job first begins to execute job; the default value is the current date (GMT). The client should call setTimeAsMS to extract time value from date object.
     */
    void setStartDate(Date startDate);


    /**
     * Gets Interval at which to execute job.
     *
     * @return interval at which to run job; the default value is one hour for hourly schedules; otherwise, the default value is one time per day. The value must be greater than one for hourly job schedules and greater than zero for monthly job schedules. If you specify a zero or negative integer for a daily, weekly, or weekdays job schedule, or specify zero for a monthly job schedule the system resets the value to one.
     */
    int getInterval();

    /**
     * Sets Interval at which to execute job.
     *
     * @param interval interval at which to run job; the default value is one hour for hourly schedules; otherwise, the default value is one time per day. The value must be greater than one for hourly job schedules and greater than zero for monthly job schedules. If you specify a zero or negative integer for a daily, weekly, or weekdays job schedule, or specify zero for a monthly job schedule the system resets the value to one.
     */
    void setInterval(int interval);

    /**
     * Gets schedule weekday on which to run job.
     * <p/>
     * It is valid only if the frequency is FREQUENCY_WEEKLY.
     *
     * @return weekday
     */
    String getWeekday();

    /**
     * Sets schedule weekday on which to run job.
     * <p/>
     * It is valid only if the frequency is FREQUENCY_WEEKLY.
     *
     * @param weekDay weekday
     */
    void setWeekday(String weekDay);


    /**
     * Gets weekOfMonth on which to run job.
     *
     * @return weekOfMonth
     */
    String getWeekOfMonth();

    /**
     * Sets weekOfMonth on which job should repeat.
     *
     * @param weekOfMonth weekOfMonth
     */
    void setWeekOfMonth(String weekOfMonth);


    /**
     * Gets job statistics for the job.
     *
     * @return job statistics for current run.  Can be null.
     */
    JobStatistics getJobStatistics();

    /**
     * Sets job statistics for the job.
     *
     * @param jobStatistics job statistics for current run.  Can be null.
     */
    void setJobStatistics(JobStatistics jobStatistics);

    /**
     * Gets list of related physical jobs.
     *
     * @return Array<PhysicalJob>. Can be null
     */
    PhysicalJob[] getDependentJobList();

    /**
     * Gets one PhysicalJob object relationship at the provided array index
     * that represents a physical job that is a related dependency
     * of this physical job.
     *
     * @param index array index
     * @return PhysicalJob object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    PhysicalJob getDependentJobList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of related physical jobs.
     *
     * @param relatedJobList Array<PhysicalJob>. Can be null
     */
    void setDependentJobList(PhysicalJob[] relatedJobList);

    /**
     * Sets one PhysicalJob object relationship at the provided array index
     * that represents a related physical job
     * of this physical job.
     *
     * @param index        array index.
     * @param relatedJob   A PhysicalJob object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    public void setDependentJobList(int index, PhysicalJob relatedJob) throws ArrayIndexOutOfBoundsException;

    /**
     * Gets list of related physical jobs that are dependencies of this physical job.
     *
     * @return Array<PhysicalJob>. Can be null
     */
    PhysicalJob[] getJobDependencyList();

    /**
     * Gets one PhysicalJob object relationship at the provided array index
     * that represents a physical job that is a related dependency
     * of this physical job.
     *
     * @param index array index
     * @return PhysicalJob object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    PhysicalJob getJobDependencyList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of related physical jobs that are dependencies to this physical job.
     *
     * @param jobDependencyList Array<PhysicalJob>. Can be null
     */
    void setJobDependencyList(PhysicalJob[] jobDependencyList);

    /**
     * Sets one PhysicalJob object relationship at the provided array index
     * that represents a physical job that is a required dependency
     * to this physical job.
     *
     * @param index         array index.
     * @param jobDependency A PhysicalJob object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setJobDependencyList(int index, PhysicalJob jobDependency) throws ArrayIndexOutOfBoundsException;
} // end PhysicalJob
