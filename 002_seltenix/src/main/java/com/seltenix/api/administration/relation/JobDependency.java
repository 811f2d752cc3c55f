package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.Job;

import java.io.Serializable;

/**
 * Wraps a Job so it can be listed as a dependency. Equality depends on the job's host alias and
 * job alias, not on object identity.
 */
public class JobDependency implements Serializable {
    private Job m_job = null;


    public JobDependency() {
        m_job = null;
    }


    public JobDependency(Job job) {
        m_job = job;
    }

    /**
     * Returns the job that is a dependency.
     *
     * @return null means no job
     */
    public Job getJob() {
        return m_job;
    }

    /**
     * Sets the job that is a dependency.
     *
     * @param job null means no job
     */
    public void setJob(Job job) {
        m_job = job;
    }

    /**
     * Returns the host for the dependency  MUST not be null.
     *
     * @return null means no job
     */
    public String getHostAlias() {
        // Returns null when no job is set, even though the javadoc asks for a non-null value.
        String result = null;

        if (m_job != null) {
            result = m_job.getHostAlias();
        }

        return result;
    }

    /**
     * Returns job alias for the dependency.  MUST not be null.
     *
     * @return null means no job
     */
    public String getJobAlias() {
        String result = null;

        if (m_job != null) {
            result = m_job.getJobAlias();
        }

        return result;
    }

    /**
     * Determines if o is equal to this job
     */
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof JobDependency) {
            JobDependency dep = (JobDependency) o;

            // If either side has no job, or either alias is null, the result is unequal. This also
            // makes a dependency with no job unequal to itself.
            if ((dep.getHostAlias() == null) || (getHostAlias() == null) ||
                    (dep.getJobAlias() == null) || (getJobAlias() == null))

            {
                result = false;
            } else {
                result =
                        (dep.getHostAlias().equals(getHostAlias()) &&
                                dep.getJobAlias().equals(getJobAlias()));
            }
        }

        return result;
    }

    /**
     * Returns the hashcode of the job.
     */
    public int hashCode() {
        // Delegates to the job's own hash code rather than the two aliases that equals compares.
        // The two agree only if Job hashes by those aliases. Throws NullPointerException when no
        // job is set.
        return m_job.hashCode();
    }
} // end JobDependency
