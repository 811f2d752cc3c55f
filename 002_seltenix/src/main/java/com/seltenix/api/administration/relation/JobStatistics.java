package com.seltenix.api.administration.relation;

/**
 * Runtime statistics for one job. The status string is expected to be one of the JOBSTATUS_ values
 * on PhysicalJob, and the isIdle, isDone and isShuttingDown flags summarize that status.
 */
public interface JobStatistics {
    /**
     * Returns the identifier for this Job.
     *
     * @return Returns a String identifying this job.
     */
    String getJobAlias();

    /**
     * Sets the identifier for this Job.
     *
     * @param alias Identifies a String identifying this job.
     */
    void setJobAlias(String alias);

    /**
     * Returns the status for this Job.  The value is one of the
     * JOBSTATUS_ constants listed on PhysicalJob interface.
     *
     * @return Returns a stringe indicating the status of this job.
     */
    public String getJobStatus();

    /**
     * Sets the status for this Job.  The value is one of the JOBSTATUS_
     * constants listed on PhysicalJob interface.
     *
     * @param status String indicating the status of this job.
     */
    public void setJobStatus(String status);

    /**
     * Determines whether this job is idle.
     *
     * @return Returns true if the job is resident on the computer but not actively processing; otherwise, false.  If the job is idle,
     * it is ready to accept processing demands.
     */
    boolean isIdle();

    /**
     * Determines whether this job is done.
     *
     * @return Returns true if this job is complete and terminated on the computer; otherwise, false.
     */
    boolean isDone();

    /**
     * Determines whether this job is in a shutting down state.
     *
     * @return Returns true if this job is shutting down on the computer; otherwise, false.
     */
    boolean isShuttingDown();
}
