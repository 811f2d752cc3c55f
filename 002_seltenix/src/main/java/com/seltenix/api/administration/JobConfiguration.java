/*
 * Adds job behaviour to the common entity: a schedule, two Job lists (dependent jobs and job
 * dependencies), a chain-only-on-success flag and a job type. It also provides start, stop, abort
 * and no-chain start commands. The schedule is copied on the way in and out, as are the
 * single-entry list reads and the array setters' entries. Changing the dependency list also raises
 * a separate change flag. reset() clears that flag, the modified flag, the schedule's own state
 * and each dependency's modified flag. Status lookups and commands go through the persistence
 * layer and require the job to be saved first.
 */
package com.seltenix.api.administration;

import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.Job;
import com.seltenix.api.administration.support.JobSchedule;

import java.util.Vector;

public abstract class JobConfiguration
    extends EntityConfiguration {
    /**
     * Job type codes equal to ENTITY_USER_DEFINED_JOB and ENTITY_COLLECTION_JOB; setJobType
     * accepts only these two.
     */
    public static final int JOBTYPE_USERDEFINED = 8;
    public static final int JOBTYPE_COLLECTION = 9;

    /**
     * Status strings. retrieveJobStatus itself returns JOBSTATUS_INACTIVE for an unsaved job; for
     * a saved job the value comes from the persistence layer.
     */
    public static final String JOBSTATUS_UNKNOWN = "unknown";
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
     * Both lists start empty, chaining defaults to success-only, and the schedule starts null.
     */
    public JobConfiguration(Configurable persistence) throws
        ConfigurationException {
        super(persistence);
        m_dependentJobList = new Vector();
        m_jobDependencyList = new Vector();
        m_jobDependencyListChange = false;
        m_schedule = null;
        m_chainOnlyOnSuccess = true;
    }

    /**
     * Passes the stored schedule to the JobSchedule copy constructor, even while it is still null.
     */
    public JobSchedule getJobSchedule() {
        JobSchedule schedule;

        schedule = null;
        schedule = new JobSchedule(m_schedule);

        return (schedule);
    }

    public void setJobSchedule(JobSchedule schedule) {
        setModified(true);
        m_schedule = null;

        m_schedule = new JobSchedule(schedule);

        return;
    }

    /**
     * The array is new, but its elements are the stored Job objects, not copies.
     */
    public Job[] getDependentJobList() {
        Job[] jobList;

        jobList = new Job[m_dependentJobList.size()];

        m_dependentJobList.copyInto(jobList);

        return ( (Job[]) jobList);
    }

    /**
     * Returns a copy of one entry; an index outside 0..size-1 makes Vector.elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public Job getDependentJobList(int index) throws
        ArrayIndexOutOfBoundsException {
        Job job;

        job = null;
        job = new Job( (Job) m_dependentJobList.elementAt(index));

        return (job);
    }

    /**
     * Replaces the whole list with copies of the non-null entries, so the stored list can be
     * shorter than the array. For example, {a, null, b} stores two copies. A null array leaves an
     * empty list. Unlike the dependency setter, this does not raise the change flag.
     */
    public void setDependentJobList(Job[] jobList) throws
        ConfigurationException {
        m_dependentJobList = null;

        if (null != jobList) {
            m_dependentJobList = new Vector(jobList.length);

            for (int i = 0; i < jobList.length; ++i) {
                if (null != jobList[i]) {
                    m_dependentJobList.addElement(new Job(jobList[i]));
                }
            }
        } else {
            m_dependentJobList = new Vector();
        }

        setModified(true);

        return;
    }

    /**
     * Delegates the single-slot update to AdminHelper.setVector; the job is marked modified only
     * after that call returns.
     */
    public void setDependentJobList(int index, Job job) throws
        ArrayIndexOutOfBoundsException, ConfigurationException {
        AdminHelper.setVector(m_dependentJobList, index, job);

        setModified(true);

        return;
    }

    public Job[] getJobDependencyList() {
        Job[] jobList;

        jobList = new Job[m_jobDependencyList.size()];

        m_jobDependencyList.copyInto(jobList);

        return ( (Job[]) jobList);
    }

    public Job getJobDependencyList(int index) throws
        ArrayIndexOutOfBoundsException {
        Job job;

        job = null;
        job = new Job( (Job) m_jobDependencyList.elementAt(index));

        return (job);
    }

    /**
     * Uses the same copying rules as setDependentJobList, but also raises the dependency-change
     * flag, which keeps this kind of change distinct from other modifications.
     */
    public void setJobDependencyList(Job[] jobList) throws
        ConfigurationException {
        m_jobDependencyList = null;

        if (null != jobList) {
            m_jobDependencyList = new Vector(jobList.length);

            for (int i = 0; i < jobList.length; ++i) {
                if (null != jobList[i]) {
                    m_jobDependencyList.addElement(new Job(jobList[i]));
                }
            }
        } else {
            m_jobDependencyList = new Vector();
        }

        setJobDependencyListChange(true);
        setModified(true);

        return;
    }

    public void setJobDependencyList(int index, Job job) throws
        ArrayIndexOutOfBoundsException, ConfigurationException {
        AdminHelper.setVector(m_jobDependencyList, index, job);

        setJobDependencyListChange(true);
        setModified(true);

        return;
    }

    public boolean getChainOnlyOnSuccess() {
        return (m_chainOnlyOnSuccess);
    }

    public void setChainOnlyOnSuccess(boolean value) {
        setModified(true);
        m_chainOnlyOnSuccess = value;

        return;
    }

    public boolean isChainOnlyOnSuccess() {
        return (m_chainOnlyOnSuccess);
    }

    /**
     * Builds a fresh Job identified only by this configuration's host alias and alias.
     */
    public Job retrieveJobInformation() {
        Job job;

        job = null;
        job = new Job();

        job.setHostAlias(getHostAlias());
        job.setJobAlias(getAlias());

        return (job);
    }

    /**
     * An unsaved job reports inactive without calling the persistence layer. Otherwise the layer
     * is asked for the current state by alias.
     */
    public String retrieveJobStatus() throws ConfigurationException {
        String status;

        status = null;

        if (isNewlyCreated()) {
            status = JOBSTATUS_INACTIVE;
        } else {
            status = getPersistenceLayer().getCurrentState(getAlias());
        }

        return (status);
    }

    /**
     * Each job command requires the job to be saved first and sends its own code: 7 starts, 8
     * stops, 9 aborts, and 10 starts without chaining.
     */
    public void jobStart() throws ConfigurationException {
        if (isNewlyCreated()) {
            String msg = "Job has not yet been created by saving configuration object.";
            throw new ConfigurationException(msg);
        }

        getPersistenceLayer().command(7);

        return;
    }

    public void jobAbort() throws ConfigurationException {
        if (isNewlyCreated()) {
            String msg = "Job has not yet been created by saving configuration object.";
            throw new ConfigurationException(msg);
        }

        getPersistenceLayer().command(9);

        return;
    }

    public void jobStop() throws ConfigurationException {
        if (isNewlyCreated()) {
            String msg = "Job has not yet been created by saving configuration object.";
            throw new ConfigurationException(msg);
        }

        getPersistenceLayer().command(8);

        return;
    }

    public void jobStartNoChain() throws ConfigurationException {
        if (isNewlyCreated()) {
            String msg = "Job has not yet been created by saving configuration object.";
            throw new ConfigurationException(msg);
        }

        getPersistenceLayer().command(10);

        return;
    }

    public boolean getJobDependencyListChange() {
        return (m_jobDependencyListChange);
    }

    public void setJobDependencyListChange(boolean value) {
        m_jobDependencyListChange = value;

        return;
    }

    public boolean isJobDependencyListChange() {
        return (m_jobDependencyListChange);
    }

    /**
     * Clears the modified flag, the schedule state, the dependency-change flag and each dependency
     * Job's modified flag; the dependent job list is not visited. save() and delete() call this
     * after the layer succeeds.
     */
    public void reset() {
        Job job;

        setModified(false);

        if (null != m_schedule) {
            m_schedule.reset();
        }

        setJobDependencyListChange(false);

        for (int i = 0; i < m_jobDependencyList.size(); i++) {
            job = null;
            job = (Job) m_jobDependencyList.elementAt(i);
            job.setModified(false);
        }

        return;
    }

    public int getJobType() {
        return (m_jobType);
    }

    /**
     * Only 8 and 9 are valid; the field stays 0 until it is set.
     */
    public void setJobType(int type) throws ConfigurationException {
        if (JOBTYPE_COLLECTION != type &&
            JOBTYPE_USERDEFINED != type) {
            throw new ConfigurationException("Invalid job type entered");
        }

        m_jobType = type;

        return;
    }

    /**
     * Any exception from the status lookup is caught and shown as text, so printing does not fail
     * for that reason. The lists print through Vector's own toString, and an unknown job type
     * prints no type line.
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        String status = null;

        b.append(super.toString());

        try {
            status = retrieveJobStatus();
        } catch (Exception e) {
            status = "Error Retrieving Status";
        }

        switch (getJobType()) {
            case JOBTYPE_USERDEFINED:
                b.append("Job Type              : ").append(
                    "user defined").append("\n");

                break;

            case JOBTYPE_COLLECTION:
                b.append("Job Type              : ").append(
                    "collection index").append("\n");

                break;
        }

        b.append("Job Status            : ").append(status).append("\n");
        b.append("Job Dependency        : ").append(m_jobDependencyList).append(
            "\n");
        b.append("Dependent Jobs        : ").append(m_dependentJobList).append(
            "\n");
        b.append("Schedule              : ").append(m_schedule).append("\n");

        return (b.toString());
    }

    /**
     * m_jobDependencyListChange is raised by the dependency-list setters or by
     * setJobDependencyListChange, and cleared in reset().
     */
    private Vector m_dependentJobList;
    private Vector m_jobDependencyList;
    private boolean m_jobDependencyListChange;
    private JobSchedule m_schedule;

    private int m_jobType;
    private boolean m_chainOnlyOnSuccess;
}
